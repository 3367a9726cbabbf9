/*
 * Wraps one string for a later invoke that either passes it to one of twenty-four static BrazeUser
 * methods or builds a short text from it. Kinds 0 to 23 delegate, kind 24 and kinds 27 onward
 * append a colon, and kinds 25 and 26 wrap the string in an error message.
 */
package net.sydalor.android.braze;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

public final class StringArgCall implements Function0 {
    public final int kind;
    public final String text;

    public StringArgCall(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.P(this.text);
            case 1:
                return BrazeUser.d(this.text);
            case 2:
                return BrazeUser.a(this.text);
            case 3:
                return BrazeUser.B(this.text);
            case 4:
                return BrazeUser.c0(this.text);
            case 5:
                return BrazeUser.I(this.text);
            case 6:
                return BrazeUser.f0(this.text);
            case 7:
                return BrazeUser.D(this.text);
            case 8:
                return BrazeUser.q(this.text);
            case 9:
                return BrazeUser.L(this.text);
            case 10:
                return BrazeUser.l(this.text);
            case 11:
                return BrazeUser.u(this.text);
            case 12:
                return BrazeUser.C(this.text);
            case 13:
                return BrazeUser.n(this.text);
            case 14:
                return BrazeUser.H(this.text);
            case 15:
                return BrazeUser.k(this.text);
            case 16:
                return BrazeUser.K(this.text);
            case 17:
                return BrazeUser.N(this.text);
            case 18:
                return BrazeUser.b0(this.text);
            case 19:
                return BrazeUser.X(this.text);
            case 20:
                return BrazeUser.G(this.text);
            case 21:
                return BrazeUser.W(this.text);
            case 22:
                return BrazeUser.v(this.text);
            case 23:
                return BrazeUser.w(this.text);
            case 24:
                // For text "email" this returns "email:". A null text gives "null:", since Java
                // string concatenation prints null rather than throwing.
                return this.text + ":";
            case 25:
                // For text "sync" the result is "Error sync - unable to reach servers".
                StringBuilder sb = new StringBuilder("Error ");
                sb.append(this.text);
                sb.append(" - unable to reach servers");
                return sb.toString();
            case 26:
                StringBuilder sb2 = new StringBuilder("Error ");
                sb2.append(this.text);
                // Uses the same frame as kind 25 with " - unknown" as the tail, so "sync" becomes
                // "Error sync - unknown".
                sb2.append(" - unknown");
                return sb2.toString();
            case 27:
                // Kinds 27, 28 and the default produce exactly the same colon-suffixed text as
                // kind 24.
                return this.text + ":";
            case 28:
                return this.text + ":";
            default:
                // Any kind outside 0 to 28 reaches this branch, so an unexpected value still
                // yields text rather than an error.
                return this.text + ":";
        }
    }
}
