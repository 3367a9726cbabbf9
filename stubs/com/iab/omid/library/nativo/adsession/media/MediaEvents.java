package com.iab.omid.library.nativo.adsession.media;

import com.iab.omid.library.nativo.adsession.AdSession;

/** Stand-in for the nativo partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): a session's video events; none is reported. */
public final class MediaEvents {
    private MediaEvents() {}

    public static MediaEvents createMediaEvents(AdSession session) { return new MediaEvents(); }

    public void firstQuartile() {}

    public void midpoint() {}

    public void thirdQuartile() {}

    public void complete() {}

    public void pause() {}

    public void resume() {}

    public void skipped() {}

    public void volumeChange(float volume) {}

    public void playerStateChange(PlayerState state) {}
}
