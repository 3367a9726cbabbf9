/*
 * Only two settings here; the SDK's class also has debug mode.
 */
package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's ImaSdkSettings (com.google.ads.interactivemedia.v3, not served). */
public final class ImaSdkSettings {
    private String language = "en";
    private boolean autoPlayAdBreaks = true;

    public String getLanguage() { return language; }

    public void setLanguage(String language) { this.language = language; }

    public boolean getAutoPlayAdBreaks() { return autoPlayAdBreaks; }

    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) { this.autoPlayAdBreaks = autoPlayAdBreaks; }
}
