package app.ima

import android.media.MediaPlayer

/**
 * Shows the ad video view, which starts transparent, once its first frame is rendered.
 */
class ImaInfoListener(private val view: ImaVideoView) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            view.alpha = 1.0f
            return true
        }
        return false
    }
}
