/*
 * Keeps the clicked video's coid and position, the saved scroll state and the loaded coids and
 * adapter items in a fragment that is retained across configuration changes.
 */
package com.torneren.android.feature_article_details.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.os.Parcelable
import com.elnefen.magnumapi.network.model.content.Content

class VideoFragment : Fragment() {
    var clickedVideoCoid = 0
    var clickedVideoPosition = -1
    var scrollState: Parcelable? = null

    val coids = arrayListOf<Int>()
    val adapterData = arrayListOf<Content>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prevent Android from destroying the Fragment if there's a config change.
        retainInstance = true
    }

    /**
     * Turns retention off so the next configuration change destroys this fragment, and returns
     * every field to its initial value.
     */
    fun reset() {
        retainInstance = false
        clickedVideoCoid = 0
        clickedVideoPosition = -1
        coids.clear()
        adapterData.clear()
        scrollState = null
    }
}
