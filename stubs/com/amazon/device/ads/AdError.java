package com.amazon.device.ads;

/** Stand-in for Amazon APS/DTB's AdError (com.amazon.android:aps-sdk, not served). */
public final class AdError {
    /**
     * Only NO_FILL exists here; the SDK's ErrorCode has more codes.
     */
    public enum ErrorCode { NO_FILL }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() { return code; }

    public String getMessage() { return message; }
}
