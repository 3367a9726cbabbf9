/*
 * Forwards reads to the delegate okio Source and records any exception they throw in
 * lastException. Successful reads never clear it, so an old failure stays visible until the next
 * one.
 */
package net.sydalor.android.stream;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

// Remembers the last exception thrown by the delegate source before rethrowing it.
public final class ExceptionCapturingSource extends ForwardingSource {
    public Exception lastException;

    public ExceptionCapturingSource(Source delegateSource) {
        super(delegateSource);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            lastException = e;
            throw e;
        }
    }
}
