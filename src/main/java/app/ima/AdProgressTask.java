/*
 * A timer task that, on each tick, reports the current ad playback progress to every IMA player
 * callback registered on the container view. It reads the callbacks, the video ad player and the
 * ad media list from that shared container, so their state at tick time decides what is sent. A
 * tick that finds no progress provider or no progress update sends nothing.
 */
package app.ima;

import selvito.internal.LogConfig;
import selvito.internal.LogLevel;
import selvito.internal.LogOutput;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.AdProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.Iterator;
import java.util.TimerTask;

import kotlin.collections.CollectionsKt;

public final class AdProgressTask extends TimerTask {
    public final ImaAdContainerView adsManager;

    public AdProgressTask(ImaAdContainerView adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public final void run() {
        // The provider and its progress are fetched again for each callback, so callbacks in one
        // tick may receive slightly different positions.
        Iterator it = this.adsManager.callbacks.iterator();
        while (it.hasNext()){
            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)it.next();
            AdProgressProvider progressProvider = this.adsManager.getVideoAdPlayer();
            VideoProgressUpdate videoProgressUpdate = null;
            if (progressProvider != null) {
                videoProgressUpdate = progressProvider.getAdProgress();
            }

            if (videoProgressUpdate != null) {
                try {
                    // first throws when adMediaInfos is empty; the catch logs that and moves on to
                    // the next callback, so one failure does not stop the tick.
                    callback.onAdProgress((AdMediaInfo) CollectionsKt.first(adsManager.adMediaInfos), videoProgressUpdate);
                }catch (Exception e){
                    LogLevel level = LogLevel.ERROR;
                    String message = "IMA with no AdMediaInfo: "+e.getMessage();
                    if (LogConfig.enabled) {
                        LogOutput.error(level, ' ', message, "IMAPlayerContainer");
                    }
                }
            }
        }
    }
}
