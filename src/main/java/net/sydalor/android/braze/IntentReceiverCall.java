/*
 * Wraps a single Intent so that a later invoke can pass it to one of eleven static methods spread
 * across Braze, BrazeBootReceiver, BrazeFlushPushDeliveryReceiver, BrazeNotificationUtils, the
 * BrazePushReceiver companion and NotificationTrampolineActivity.
 */
package net.sydalor.android.braze;

import android.content.Intent;

import com.braze.Braze;
import com.braze.BrazeBootReceiver;
import com.braze.BrazeFlushPushDeliveryReceiver;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.push.NotificationTrampolineActivity;

import kotlin.jvm.functions.Function0;

public final class IntentReceiverCall implements Function0 {
    public final Intent intent;
    public final int kind;

    /**
     * Kind comes first in this constructor, ahead of the Intent.
     */
    public IntentReceiverCall(int i, Intent intent) {
        this.kind = i;
        this.intent = intent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.C1(this.intent);
            case 1:
                return BrazeBootReceiver.b(this.intent);
            case 2:
                return BrazeBootReceiver.d(this.intent);
            case 3:
                return BrazeBootReceiver.c(this.intent);
            case 4:
                return BrazeFlushPushDeliveryReceiver.a(this.intent);
            case 5:
                return BrazeNotificationUtils.A(this.intent);
            case 6:
                return BrazeNotificationUtils.X(this.intent);
            case 7:
                // Kinds 7 to 9 go through the BrazePushReceiver companion object rather than a
                // static method.
                return BrazePushReceiver.Companion.b(this.intent);
            case 8:
                return BrazePushReceiver.Companion.l(this.intent);
            case 9:
                return BrazePushReceiver.Companion.q(this.intent);
            // Kind 10 and every value outside 0 to 10 pass the Intent to
            // NotificationTrampolineActivity.c.
            default:
                return NotificationTrampolineActivity.c(this.intent);
        }
    }
}
