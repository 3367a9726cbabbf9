/*
 * Holds a string and a boolean and, on invoke, passes them to Braze.o0 for kind 0, Braze.N2 for
 * kind 1, or BrazeNotificationUtils.k0 for any other kind.
 */
package net.sydalor.android.braze;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class StringBooleanCall implements Function0 {
    public final boolean flag;
    public final int kind;
    public final String text;

    /**
     * Kind is the first constructor argument here, ahead of the string and the flag.
     */
    public StringBooleanCall(int i, String str, boolean flag) {
        this.kind = i;
        this.text = str;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.o0(this.text, this.flag);
            case 1:
                return Braze.N2(this.text, this.flag);
            default:
                return BrazeNotificationUtils.k0(this.text, this.flag);
        }
    }
}
