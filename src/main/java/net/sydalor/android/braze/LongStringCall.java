/*
 * Keeps a string and a long for a later invoke that either passes them to BrazeUser.F or qc.b, or
 * builds a new TextFieldState from them.
 */
package net.sydalor.android.braze;

import androidx.compose.foundation.text.input.TextFieldState;

import bo.app.qc;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

public final class LongStringCall implements Function0 {
    public final String text;
    public final long timestamp;
    public final int kind;

    /**
     * Kind comes first and the long comes before the string, in a different order from the field
     * declarations.
     */
    public LongStringCall(int i, long value, String str) {
        this.kind = i;
        this.text = str;
        this.timestamp = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.F(this.timestamp, this.text);
            case 1:
                return qc.b(this.text, this.timestamp);
            default:
                // Builds a fresh TextFieldState on every invoke, so repeated calls never share an
                // instance.
                return new TextFieldState(this.text, this.timestamp, null);
        }
    }
}
