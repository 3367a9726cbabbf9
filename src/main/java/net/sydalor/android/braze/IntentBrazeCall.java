/*
 * Defers one of two static Braze calls that receive an Intent and a Braze instance, in that order,
 * behind a Kotlin Function0 so they can run later.
 */
package net.sydalor.android.braze;

import android.content.Intent;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class IntentBrazeCall implements Function0 {
    public final Braze braze;
    public final Intent intent;
    public final int kind;

    public IntentBrazeCall(Intent intent, Braze braze, int i) {
        this.kind = i;
        this.intent = intent;
        this.braze = braze;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Intent intent = this.intent;
        Braze braze = this.braze;
        // Kind 0 calls Y0, and any other value calls A with the same two arguments.
        switch (i) {
            case 0:
                return Braze.Y0(intent, braze);
            default:
                return Braze.A(intent, braze);
        }
    }
}
