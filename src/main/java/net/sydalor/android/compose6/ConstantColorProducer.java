/*
 * Hands a color fixed at construction to Compose as a ColorProducer.
 */
package net.sydalor.android.compose6;

import androidx.compose.ui.graphics.ColorProducer;

public final class ConstantColorProducer implements ColorProducer {
    public final int kind;
    public final long color;

    public ConstantColorProducer(long color, int kind) {
        this.kind = kind;
        this.color = color;
    }

    @Override // androidx.compose.ui.graphics.ColorProducer
    public final long invoke_0d7_KjU() {
        // Both branches return the stored color, so kind never changes the result.
        switch (this.kind) {
            case 0:
                return this.color;
            default:
                return this.color;
        }
    }
}
