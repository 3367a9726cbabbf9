package com.torneren.android.app.videoplayer

import androidx.fragment.app.FragmentManager

/** Gives a screen the player fragment in its container, adding one when there is none yet. */
interface VideoPlayerFragmentProvider {
    fun retrieveOrCreatePlayerFragment(fragmentManager: FragmentManager, containerId: Int): PlayerAdapter
}
