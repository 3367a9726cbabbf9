package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's AdError (com.google.ads.interactivemedia.v3, not served). */
public final class AdError extends Exception {
    public enum AdErrorCode {
        /**
         * The only code defined in this stub; the real enum has many more.
         */
        VAST_EMPTY_RESPONSE(1009);

        private final int number;

        AdErrorCode(int number) { this.number = number; }

        public int getErrorNumber() { return number; }
    }

    private final AdErrorCode errorCode;

    public AdError(AdErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AdErrorCode getErrorCode() { return errorCode; }

    public int getErrorCodeNumber() { return errorCode.getErrorNumber(); }
}
