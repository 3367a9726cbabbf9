/*
 * Defines the error types for a JavaScript-backed story player API, one subclass per failed call
 * or failed result conversion. Each subclass keeps a log tag plus either the JavaScript console
 * message or the caught exception. The numeric code and the message text are both chosen by an
 * exhaustive when over the subclasses, so a new subclass needs a branch in each. Reading message
 * builds the text and, when logging is on, writes it to the log before returning it.
 */
package com.quadator.connatixplayersdk.external.exceptions

import android.util.Log
import selvito.internal.LogConfig
import selvito.internal.LogLevel
import selvito.internal.LogOutput as LogWriter

/**
 * logTag is private and is read only when message writes its log line; nothing is passed to the
 * Exception constructor, so message and code come only from the overrides below.
 */
sealed class PlayspaceAPIException(private val logTag: String) : Exception() {
    /**
     * consoleMessage may be null; a string template prints a null value as the word null.
     */
    class SetStoryPositionJSError(logTag: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    class GetStoryPositionJSError(logTag: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    /**
     * Cast and Decode variants keep the caught exception, whose toString() goes into the message
     * text.
     */
    class GetStoryPositionCastError(logTag: String, val exception: Exception) : PlayspaceAPIException(logTag)
    class GetStoryIdJSError(logTag: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    class GetStoryTimelineJSError(logTag: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    class GetStoryTimelineDecodeError(logTag: String, val exception: Exception) : PlayspaceAPIException(logTag)
    class SetLayoutJSError(logTag: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    class GetLayoutJSError(logTag: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    class GetLayoutCastError(logTag: String, val exception: Exception) : PlayspaceAPIException(logTag)
    /**
     * For example, slideIndex 2 with label Buy and a null consoleMessage gives: Error updating
     * Call to Action button of slide 2 to "Buy": null.
     */
    class SetCtaLabelJSError(logTag: String, val slideIndex: Int, val label: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    class GetStoryMetadataJSError(logTag: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    class GetStoryMetadataDecodeError(logTag: String, val exception: Exception) : PlayspaceAPIException(logTag)
    class GetApiConfigJSError(logTag: String, val consoleMessage: String?) : PlayspaceAPIException(logTag)
    class GetApiConfigDecodeError(logTag: String, val exception: Exception) : PlayspaceAPIException(logTag)
    class GetApiConfigSerializationError(logTag: String, val exception: Exception) : PlayspaceAPIException(logTag)

    /**
     * Codes run 700 to 711, then 715 to 717; 712 to 714 are not used by any subclass here.
     */
    val code: Int
        get() = when (this) {
            is SetStoryPositionJSError -> 700
            is GetStoryPositionJSError -> 701
            is GetStoryPositionCastError -> 702
            is GetStoryIdJSError -> 703
            is GetStoryTimelineJSError -> 704
            is GetStoryTimelineDecodeError -> 705
            is SetLayoutJSError -> 706
            is GetLayoutJSError -> 707
            is GetLayoutCastError -> 708
            is SetCtaLabelJSError -> 709
            is GetStoryMetadataJSError -> 710
            is GetStoryMetadataDecodeError -> 711
            is GetApiConfigJSError -> 715
            is GetApiConfigDecodeError -> 716
            is GetApiConfigSerializationError -> 717
        }

    /**
     * Nothing is cached, so each read rebuilds the text and, when logging is enabled, logs it
     * again.
     */
    override val message: String
        get() {
            val text = when (this) {
                is SetStoryPositionJSError -> "Error setting story position: $consoleMessage"
                is GetStoryPositionJSError -> "Error getting story position: $consoleMessage"
                is GetStoryPositionCastError -> "Error getting story position: $exception"
                is GetStoryIdJSError -> "Error getting current story ID: $consoleMessage"
                is GetStoryTimelineJSError -> "Error getting story timeline: $consoleMessage"
                is GetStoryTimelineDecodeError -> "Error decoding to List<Int> object: $exception"
                is SetLayoutJSError -> "Error setting story player layout: $consoleMessage"
                is GetLayoutJSError -> "Error getting story player layout: $consoleMessage"
                is GetLayoutCastError -> "Error getting story player layout: $exception"
                is SetCtaLabelJSError -> "Error updating Call to Action button of slide $slideIndex to \"$label\": $consoleMessage"
                is GetStoryMetadataJSError -> "Error getting story metadata: $consoleMessage"
                is GetStoryMetadataDecodeError -> "Error decoding to List<StoryMetadata> object: $exception"
                is GetApiConfigJSError -> "Error getting API config from JavaScript: $consoleMessage"
                is GetApiConfigDecodeError -> "Error decoding to PlayspaceConfig object: $exception"
                is GetApiConfigSerializationError -> "Error creating data from JSON object: $exception"
            }
            // Log the message at error level when logging is enabled
            val level = LogLevel.ERROR
            // LogConfig.enabled is checked on every read, so turning logging off takes effect at
            // the next read.
            if (LogConfig.enabled) {
                // The log call is picked by the level's ordinal, and an ordinal outside 0 to 2
                // writes nothing.
                when (level.ordinal) {
                    0 -> Log.w(logTag, level.prefix() + " " + text)
                    1 -> LogWriter.logDebug(level, ' ', text, logTag)
                    2 -> LogWriter.logError(level, ' ', text, logTag)
                }
            }
            // The text is returned whether or not it was logged.
            return text
        }
}
