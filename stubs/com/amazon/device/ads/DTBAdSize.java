package com.amazon.device.ads;

import org.json.JSONObject;

/** Stand-in for Amazon APS/DTB's slot size (com.amazon.android:aps-sdk, not served). */
public class DTBAdSize {
    private final int width;
    private final int height;
    private final String slotUUID;
    private JSONObject pubSettings;

    public DTBAdSize(int width, int height, String slotUUID) {
        this.width = width;
        this.height = height;
        this.slotUUID = slotUUID;
    }

    /**
     * Stored but never read in this stub, unlike the SDK's, which sends it with the bid request.
     */
    public void setPubSettings(JSONObject pubSettings) { this.pubSettings = pubSettings; }

    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int width, int height, String slotUUID) {
            super(width, height, slotUUID);
        }
    }
}
