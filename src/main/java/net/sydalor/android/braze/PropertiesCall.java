/*
 * Defers a call that takes a string and a BrazeProperties object: Braze.H2 for kind 0, Braze.I2
 * for kind 1 and j1.b for every other kind.
 */
package net.sydalor.android.braze;

import bo.app.j1;

import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;

import kotlin.jvm.functions.Function0;

public final class PropertiesCall implements Function0 {
    public final int kind;
    public final BrazeProperties properties;
    public final String text;

    public PropertiesCall(String str, BrazeProperties brazeProperties, int i) {
        this.kind = i;
        this.text = str;
        // The properties object is kept by reference, so the callee receives whatever it holds
        // when invoke runs.
        this.properties = brazeProperties;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Braze.H2(this.text, this.properties);
            case 1:
                return Braze.I2(this.text, this.properties);
            default:
                return j1.b(this.text, this.properties);
        }
    }
}
