/*
 * Passes reads, skip and close straight to the wrapped stream, while available() reports
 * remaining. That starts at 1073741824 (1024 * 1024 * 1024, within int range) and drops to 0 for
 * good once any read overload returns -1. Bytes read never lower the count and skip never touches
 * it, so skipping to the end leaves the large value in place.
 */
package net.sydalor.android.stream;

import java.io.IOException;
import java.io.InputStream;

// Reports a large available() count until the wrapped stream reaches its end.
public final class LimitedInputStream extends InputStream {
    public final InputStream wrapped;
    public int remaining;

    public LimitedInputStream(InputStream wrapped) {
        this.wrapped = wrapped;
        this.remaining = 1024 * 1024 * 1024;
    }

    @Override
    public int read() throws IOException {
        int b = wrapped.read();
        if (b == -1) {
            remaining = 0;
        }
        return b;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // An empty array makes read return 0, not -1, so remaining stays unchanged.
        int n = wrapped.read(b);
        if (n == -1) {
            remaining = 0;
        }
        return n;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = wrapped.read(b, off, len);
        if (n == -1) {
            remaining = 0;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        return wrapped.skip(n);
    }

    @Override
    public int available() {
        return remaining;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }
}
