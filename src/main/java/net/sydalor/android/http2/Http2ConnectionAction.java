/*
 * Captures an OkHttp HTTP/2 connection, a stream id and an ErrorCode so that a static
 * Http2Connection call can run later as a Function0. The mode, the last constructor argument,
 * decides which of two calls runs. The other three values are passed on unchanged.
 */
package net.sydalor.android.http2;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ConnectionAction implements Function0 {

    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;
    public final int mode;

    /**
     * The stream id and error code are stored as given. No check ties the id to a stream that is
     * open on the connection.
     */
    public Http2ConnectionAction(Http2Connection http2Connection, int i, ErrorCode errorCode, int i2) {
        this.mode = i2;
        this.connection = http2Connection;
        this.streamId = i;
        this.errorCode = errorCode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 calls h(connection, streamId, errorCode). Any other mode calls b with the same
        // three arguments in the same order.
        switch (this.mode) {
            case 0:
                int i = this.streamId;
                ErrorCode errorCode = this.errorCode;
                return Http2Connection.h(this.connection, i, errorCode);
            default:
                int i2 = this.streamId;
                ErrorCode errorCode2 = this.errorCode;
                return Http2Connection.b(this.connection, i2, errorCode2);
        }
    }
}
