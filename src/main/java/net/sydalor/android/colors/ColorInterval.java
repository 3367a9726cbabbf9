/*
 * Immutable value holding two int colors and a float duration, with positional component
 * accessors, a copy factory, and content-based equality, hashing and text form, so two instances
 * with the same fields compare and hash alike.
 */
package net.sydalor.android.colors;

import net.sydalor.android.hashing.EngineLogFormatter;

import org.jetbrains.annotations.NotNull;

/**
 * A single interval between [color1] and [color2] lasting [duration].
 */
public final class ColorInterval {
    public final int color1;
    public final int color2;
    public final float duration;

    public ColorInterval(int color1, int color2, float duration) {
        this.color1 = color1;
        this.color2 = color2;
        this.duration = duration;
    }

    public final int component1() {
        return this.color1;
    }

    public final int component2() {
        return this.color2;
    }

    public final float component3() {
        return this.duration;
    }

    /**
     * Builds a new instance from the three arguments alone; nothing from this instance is carried
     * over.
     */
    @NotNull
    public final ColorInterval copy(int color1, int color2, float duration) {
        return new ColorInterval(color1, color2, duration);
    }

    /**
     * Compares color1, then color2, then duration via Float.compare, so two NaN durations count as
     * equal while 0.0f and -0.0f do not, matching how Float.hashCode treats them.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorInterval)) {
            return false;
        }
        ColorInterval other = (ColorInterval) o;
        if (this.color1 != other.color1) {
            return false;
        }
        if (this.color2 != other.color2) {
            return false;
        }
        return Float.compare(this.duration, other.duration) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from color1's hash scaled by 31, hands that and color2 to combineHash, then adds
        // the duration's hash, so the hash covers the same three fields equals checks.
        int colorHash = Integer.hashCode(this.color1) * 31;
        int result = EngineLogFormatter.combineHash(this.color2, colorHash, 31);
        return Float.hashCode(this.duration) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = net.sydalor.android.strings.ComposeNodeHelper.startWithTwoInts(this.color1, this.color2, "ColorInterval(color1=", ", color2=", ", duration=");
        return net.sydalor.android.formatting.StringFormatter.finishWithFloat(sb, ")", this.duration);
    }
}
