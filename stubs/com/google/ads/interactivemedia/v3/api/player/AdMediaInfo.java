package com.google.ads.interactivemedia.v3.api.player;

/** Stand-in for the IMA SDK's AdMediaInfo (com.google.ads.interactivemedia.v3, not served): the media of one ad. */
public final class AdMediaInfo {
    private final String url;

    public AdMediaInfo(String url) { this.url = url; }

    public String getUrl() { return url; }
}
