/*
 * Counts the bytes written to it without keeping them, so byteCount ends up as the total size of
 * everything streamed through.
 */
package net.sydalor.android.io;

import java.io.OutputStream;

import net.sydalor.android.p6.ExceptionReporter;

public final class CountingOutputStream extends OutputStream {

    public long byteCount;

    @Override
    public final void write(byte[] bArr) {
        this.byteCount += bArr.length;
    }

    @Override
    public final void write(int i) {
        this.byteCount++;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // An out-of-range offset or length, including an i + i2 that overflows to a negative sum,
        // adds nothing to the count.
        if (i < 0 || i > bArr.length || i2 < 0 || (i + i2) > bArr.length || (i + i2) < 0) {
            ExceptionReporter.v();
            return;
        }
        this.byteCount += i2;
    }
}
