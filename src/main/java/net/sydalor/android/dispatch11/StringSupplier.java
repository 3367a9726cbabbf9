/*
 * Feeds the single stored string to one of many static Braze functions, or to
 * RemoteDataSource.valueFor, chosen by kind, and returns whatever that function returns. The
 * string is passed on exactly as stored, with no null or empty check here. Any kind of 23 or more,
 * and any negative kind, goes to BrazeActionParser.d.
 */
package net.sydalor.android.dispatch11;

import com.braze.support.h;
import com.braze.support.i;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.elnefen.magnumapi.network.magnum.RemoteDataSource;

import kotlin.jvm.functions.Function0;

public final class StringSupplier implements Function0 {
    public final int kind;
    public final String text;

    /**
     * The string comes first and the kind second, the reverse of the order UtilsSupplier and
     * ImageSupplier use for their extra data.
     */
    public StringSupplier(String str, int kind) {
        this.kind = kind;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.support.d_2.a(this.text);
            case 1:
                return h.b(this.text);
            case 2:
                return i.a(this.text);
            case 3:
                // The only kind that leaves the Braze classes. It passes the text to a network
                // data source lookup.
                return RemoteDataSource.valueFor(this.text);
            case 4:
                return BrazeWebViewActivity$createWebViewClient$1.a(this.text);
            case 5:
                return BrazeWebViewClient.b(this.text);
            case 6:
                return JavascriptInterfaceBase.b(this.text);
            case 7:
                return JavascriptInterfaceBase.c(this.text);
            case 8:
                return JavascriptInterfaceBase.a(this.text);
            case 9:
                return UserJavascriptInterfaceBase.x(this.text);
            case 10:
                return UserJavascriptInterfaceBase.z(this.text);
            case 11:
                return UserJavascriptInterfaceBase.D(this.text);
            case 12:
                return UserJavascriptInterfaceBase.o(this.text);
            case 13:
                return UserJavascriptInterfaceBase.G(this.text);
            case 14:
                return UserJavascriptInterfaceBase.c(this.text);
            case 15:
                return UserJavascriptInterfaceBase.s(this.text);
            case 16:
                return UserJavascriptInterfaceBase.r(this.text);
            case 17:
                return UserJavascriptInterfaceBase.d(this.text);
            case 18:
                return UserJavascriptInterfaceBase.F(this.text);
            case 19:
                return UriAction.m(this.text);
            case 20:
                return UriAction.a(this.text);
            case 21:
                return UriAction.h(this.text);
            case 22:
                return BrazeActionParser.a(this.text);
            // Catches every kind not listed above, so a mistyped kind still produces a result
            // instead of failing.
            default:
                return BrazeActionParser.d(this.text);
        }
    }
}
