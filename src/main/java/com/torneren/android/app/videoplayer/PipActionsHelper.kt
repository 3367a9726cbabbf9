/*
 * Builds picture-in-picture parameters with a single play or pause button, and routes taps on that
 * button back to the caller's callbacks. Which button is shown depends on the flag set by
 * updatePlaybackState, so the caller must update it and then rebuild and apply the params for the
 * button to flip. Taps arrive as broadcasts scoped to this package, and they reach the callbacks
 * only between registerReceiver and unregisterReceiver.
 */
package com.torneren.android.app.videoplayer

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import torneren.android.feature_common.R

@RequiresApi(Build.VERSION_CODES.O)
class PipActionsHelper(
    private val context: Context,
    private val onPlayRequested: () -> Unit,
    private val onPauseRequested: () -> Unit
) {

    companion object {
        internal const val ACTION_CONTROL_PIP = "com.torneren.android.PIP_CONTROL"
        internal const val EXTRA_CONTROL_TYPE = "control_type"
        internal const val CONTROL_PLAY = 1
        internal const val CONTROL_PAUSE = 2
    }

    private var isPlaying = false

    /**
     * Intents with any other action are ignored, and so are control types other than play or
     * pause; a missing extra reads as 0, which matches neither.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (intent?.action == ACTION_CONTROL_PIP) {
                when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                    CONTROL_PLAY -> onPlayRequested()
                    CONTROL_PAUSE -> onPauseRequested()
                }
            }
        }
    }

    fun buildPipParams(autoEnterEnabled: Boolean = true): PictureInPictureParams {
        val actions = if (isPlaying) {
            // The request code equals the control type, so the play and pause pending intents stay
            // distinct rather than one reusing the other's extras.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                CONTROL_PAUSE,
                Intent(ACTION_CONTROL_PIP).apply {
                    putExtra(EXTRA_CONTROL_TYPE, CONTROL_PAUSE)
                    // Setting the package makes the broadcast explicit to this app, which matches
                    // the receiver's non-exported registration.
                    setPackage(context.packageName)
                },
                PendingIntent.FLAG_IMMUTABLE
            )

            listOf(
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.vector_pause),
                    "Pause",
                    "Pause playback",
                    pendingIntent
                )
            )
        } else {
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                CONTROL_PLAY,
                Intent(ACTION_CONTROL_PIP).apply {
                    putExtra(EXTRA_CONTROL_TYPE, CONTROL_PLAY)
                    setPackage(context.packageName)
                },
                PendingIntent.FLAG_IMMUTABLE
            )

            listOf(
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.vector_play),
                    "Play",
                    "Resume playback",
                    pendingIntent
                )
            )
        }

        // The ratio is fixed at 16:9; auto-enter is applied only on Android 12 (S) and later,
        // because the builder method does not exist on earlier releases.
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setActions(actions)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setAutoEnterEnabled(autoEnterEnabled)
                }
            }
            .build()
    }

    fun registerReceiver() {
        val filter = IntentFilter(ACTION_CONTROL_PIP)
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun unregisterReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; that
        // exception is swallowed, so repeated calls are harmless.
        try {
            context.unregisterReceiver(broadcastReceiver)
        } catch (_: IllegalArgumentException) {
            // Already unregistered
        }
    }

    fun updatePlaybackState(isPlaying: Boolean) {
        // This only stores the flag; the PiP window keeps its old button until buildPipParams runs
        // again and the result is applied.
        this.isPlaying = isPlaying
    }
}
