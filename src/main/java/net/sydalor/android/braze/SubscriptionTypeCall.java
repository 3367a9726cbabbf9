/*
 * Defers a BrazeUser call on a NotificationSubscriptionType. Kind 0 calls BrazeUser.o, any other
 * kind calls BrazeUser.d0, and the result is returned as an Object.
 */
package net.sydalor.android.braze;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;

import kotlin.jvm.functions.Function0;

public final class SubscriptionTypeCall implements Function0 {
    public final NotificationSubscriptionType subscriptionType;
    public final int kind;

    public SubscriptionTypeCall(NotificationSubscriptionType notificationSubscriptionType, int i) {
        // The subscription type is passed on unchanged, and invoke does no null check of its own,
        // so null handling rests with the BrazeUser method.
        this.kind = i;
        this.subscriptionType = notificationSubscriptionType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        NotificationSubscriptionType notificationSubscriptionType = this.subscriptionType;
        switch (i) {
            case 0:
                return BrazeUser.o(notificationSubscriptionType);
            default:
                return BrazeUser.d0(notificationSubscriptionType);
        }
    }
}
