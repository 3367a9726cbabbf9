package com.pubmatic.openwrap;

/** Stand-in for PubMatic's OpenWrap video bid request (not served). */
public final class POWAdRequest {
    /**
     * These values are only stored and nothing here reads them, whereas OpenWrap sends them with
     * its bid request.
     */
    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private final POWAdSize adSize;
    private boolean debugEnable;
    private boolean testEnable;
    private String userAgent;

    public POWAdRequest(String publisherId, int profileId, String adUnitId, POWAdSize adSize) {
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    public void setDebugEnable(boolean debugEnable) { this.debugEnable = debugEnable; }

    public void setTestEnable(boolean testEnable) { this.testEnable = testEnable; }

    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    public static final class POWAdSize {
        private final int width;
        private final int height;

        public POWAdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
