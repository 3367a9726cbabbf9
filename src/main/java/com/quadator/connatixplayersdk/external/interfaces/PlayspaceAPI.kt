/*
 * Declares the Playspace player contract on BaseAPI in the same callback style as ElementsAPI, but
 * its failures arrive as PlayspaceAPIException. Story position and layout each have a matching
 * setter and getter, so a value read with one can be passed to the other. Every onException
 * defaults to null.
 */
package com.quadator.connatixplayersdk.external.interfaces

import com.quadator.connatixplayersdk.external.exceptions.PlayspaceAPIException
import com.quadator.connatixplayersdk.external.models.PlayspaceConfig
import com.quadator.connatixplayersdk.external.models.StoryLayout
import com.quadator.connatixplayersdk.external.models.StoryMetadata

/**
 * Public contract for Playspace-specific capabilities.
 *
 * Follows the same style as [ElementsAPI]:
 *   • Queries ––> getX(onResult, onException?) • Commands ––> doX(...)
 */
interface PlayspaceAPI : BaseAPI {

    /* ────────────────────── Story / Layout ────────────────────── */

    fun setStoryPosition(index: Int, onException: ((PlayspaceAPIException) -> Unit)? = null)
    /**
     * Returns the position as an Int, the same type setStoryPosition takes.
     */
    fun getStoryPosition(onResult: (Int) -> Unit, onException: ((PlayspaceAPIException) -> Unit)? = null)

    fun setLayout(layoutType: StoryLayout, onException: ((PlayspaceAPIException) -> Unit)? = null)
    /**
     * Reports the StoryLayout value that setLayout accepts.
     */
    fun getLayout(onResult: (StoryLayout) -> Unit, onException: ((PlayspaceAPIException) -> Unit)? = null)

    /**
     * slideIndex picks the slide whose label is set; this interface offers no getter to read
     * labels back.
     */
    fun setCtaLabel(slideIndex: Int, label: String, onException: ((PlayspaceAPIException) -> Unit)? = null)

    /* ────────────────────── Metadata / IDs ────────────────────── */

    fun getStoryMetadata(onResult: (List<StoryMetadata>) -> Unit, onException: ((PlayspaceAPIException) -> Unit)? = null)
    /**
     * The id comes back as a non-null String, unlike getStoryTimeline, whose list and elements may
     * both be null.
     */
    fun getStoryId(onResult: (String) -> Unit, onException: ((PlayspaceAPIException) -> Unit)? = null)

    /* ─────────────────────── Config ────────────────────────── */

    fun getApiConfig(onResult: (PlayspaceConfig) -> Unit, onException: ((PlayspaceAPIException) -> Unit)? = null)

    /* ─────────────────────── Timeline ────────────────────────── */

    fun getStoryTimeline(onResult: (List<Int?>?) -> Unit, onException: ((PlayspaceAPIException) -> Unit)? = null)
}
