/*
 * Supplies the player for a container by reusing the HTVCoreVideoPlayerFragment already in it, or
 * by creating and attaching a new one.
 */
package com.torneren.android.app.videoplayer.fragment

import androidx.annotation.OptIn
import androidx.fragment.app.FragmentManager
import androidx.media3.common.util.UnstableApi
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.app.videoplayer.VideoPlayerFragmentProvider

/** The fragment survives configuration changes (retained), so an existing one is reused. */
@OptIn(UnstableApi::class)
class CoreVideoPlayerFragmentProvider : VideoPlayerFragmentProvider {
    /**
     * A fragment of another type in the container fails the cast, so it is replaced rather than
     * reused.
     */
    override fun retrieveOrCreatePlayerFragment(fragmentManager: FragmentManager, containerId: Int): PlayerAdapter =
        fragmentManager.findFragmentById(containerId) as? HTVCoreVideoPlayerFragment
            ?: HTVCoreVideoPlayerFragment().also {
                // commitNow attaches the fragment before it is returned, so the caller can use it
                // at once; it must not be called while the manager is already executing
                // transactions.
                fragmentManager.beginTransaction().replace(containerId, it).commitNow()
            }
}
