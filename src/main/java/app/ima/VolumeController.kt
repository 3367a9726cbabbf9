package app.ima

import android.media.MediaPlayer

/**
 * Applies a volume (0 to 1) to both channels of a prepared ad video's MediaPlayer.
 */
class VolumeController(private val mediaPlayer: MediaPlayer) {
    fun invoke(volume: Float) {
        mediaPlayer.setVolume(volume, volume)
    }
}
