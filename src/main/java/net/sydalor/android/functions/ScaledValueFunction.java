/*
 * A Kotlin zero-argument function that holds a double and, when invoked, passes it to one of two
 * static BannerJavascriptInterface methods: kind 0 selects j, and any other kind selects h.
 */
package net.sydalor.android.functions;

import com.braze.ui.banners.jsinterface.BannerJavascriptInterface;

import kotlin.jvm.functions.Function0;

public final class ScaledValueFunction implements Function0 {
    public final int kind;
    public final double value;

    public ScaledValueFunction(double d, int kind) {
        this.kind = kind;
        value = d;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                return BannerJavascriptInterface.j(value);
            default:
                return BannerJavascriptInterface.h(value);
        }
    }
}
