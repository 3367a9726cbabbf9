/*
 * Pairs an error code with its message, both fixed at construction.
 */
package com.pubmatic.sdk.common;

/** Stand-in for PubMatic OpenWrap's POBError (com.pubmatic.sdk:openwrap, not served). */
public final class POBError {
    public static final int NO_ADS_AVAILABLE = 1002;

    private final int errorCode;
    private final String errorMessage;

    public POBError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }

    @Override public String toString() { return "POBError(" + errorCode + ", " + errorMessage + ")"; }
}
