package app.ima

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * What an ImaVideoView reports its playback to: the IMA video ad player that owns it.
 */
interface AdDelegate : VideoAdPlayer
