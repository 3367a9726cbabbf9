/*
 * Describes the failures of the player's JavaScript element API calls as one sealed exception
 * family, where each subclass carries the details of one failed operation. Subclasses ending in
 * JSError hold the console message returned by the script. Decode, Cast, Serialization and
 * Encoding errors wrap the exception thrown while converting a result, and a few subclasses carry
 * no payload at all. The code property maps each subclass to a fixed number, and message builds
 * readable text from the subclass fields and also writes it to the log when LogConfig is enabled.
 * Both getters switch exhaustively over the sealed subclasses, so every new subclass needs a
 * branch in each.
 */
package com.quadator.connatixplayersdk.external.exceptions

import android.util.Log
import selvito.internal.LogConfig
import selvito.internal.LogLevel
import selvito.internal.LogOutput as LogHelpers

/**
 * Each subclass's constructor supplies logTag, which is used only as the Android log tag when
 * message is read. The Exception superclass is built without a message, so all text comes from the
 * overridden message getter.
 */
sealed class ElementsAPIException(private val logTag: String) : Exception() {

    /**
     * Recomputed on each read by matching the runtime subclass; for example, a GetSizeJSError
     * gives 843. The numbers are not contiguous: 818 to 820 and 845 to 854 are unassigned, and
     * GetSizeSerializationError jumps to 855. A code therefore cannot be derived from a subclass's
     * position in this list, so check the existing values before choosing one for a new subclass.
     */
    val code: Int
        get() = when (this) {
            is GetVideoDetailsJSError -> 800
            is GetVideoDetailsDecodeError -> 801
            is GetVideoCurrentPositionJSError -> 802
            is GetVideoCurrentPositionCastError -> 803
            is GetVideoDurationJSError -> 804
            is GetVideoDurationCastError -> 805
            is GetVideoIndexJSError -> 806
            is GetVideoIndexCastError -> 807
            is SetVideoIndexJSError -> 808
            is SetAutoQualityJSError -> 809
            is ToggleFullscreenJSError -> 810
            is ToggleSubtitlesJSError -> 811
            is GetSubtitlesJSError -> 812
            is GetSubtitlesDecodeError -> 813
            is SetSubtitleJSError -> 814
            is GetAvailableQualitiesJSError -> 815
            is GetAvailableQualitiesDecodeError -> 816
            is GetAvailableQualitiesCastError -> 817
            is GetPlayerTypeJSError -> 821
            is GetPlayerTypeCastError -> 822
            is GetPlaylistIdJSError -> 823
            is GetPlaylistIdCastError -> 824
            is GetPlaylistDetailsJSError -> 825
            is GetPlaylistDetailsDecodeError -> 826
            is GetPlaylistDetailsSerializationError -> 827
            is SetPlaylistDetailsJSError -> 828
            is SetPlaylistDetailsEncodingError -> 829
            is SetPlaylistDetailsUTF8StringError -> 830
            is GetAllMetadataJSError -> 831
            is GetAllMetadataDecodeError -> 832
            is GetAllMetadataSerializationError -> 833
            is SetVideoPositionJSError -> 834
            is GetApiConfigJSError -> 835
            is GetApiConfigDecodeError -> 836
            is GetApiConfigSerializationError -> 837
            is TrackCustomClickJSError -> 838
            is LoadExternalMediaJSError -> 839
            is LoadExternalMediaEncodingError -> 840
            is LoadExternalMediaUTF8StringError -> 841
            is SetSizeJSError -> 842
            is GetSizeJSError -> 843
            is GetSizeDecodeError -> 844
            is GetSizeSerializationError -> 855
            is ToggleFullscreenButtonJSError -> 856
            is PrevVideoJSError -> 857
            is NextVideoJSError -> 858
            is DisableAdsInBackgroundJSError -> 859
            is EnableAdsInBackgroundJSError -> 860
            is UpdateJsQueryTargetingJSError -> 861
            is UpdateJsQueryTargetingJSONObjectError -> 862
            is UpdateJsQueryTargetingJSONStringError -> 863
            is RemoveJsQueryTargetingJSError -> 864
            is UpdateDynamicCuePointsJSError -> 865
        }

    /**
     * Built fresh on every access, so each read logs again when logging is enabled.
     * Throwable.toString and printStackTrace read getLocalizedMessage, which by default returns
     * this property, so printing the exception also logs it. A null consoleMessage is rendered as
     * the text null: GetVideoDetailsJSError(tag, null) yields "Error getting the video details:
     * null". Exception fields are rendered through their own toString.
     */
    override val message: String
        get() {
            // Exhaustive over the sealed subclasses, so no else branch is needed and the compiler
            // rejects a missing case. Subclasses without a payload, such as GetPlayerTypeCastError
            // or SetPlaylistDetailsUTF8StringError, return fixed text.
            val message = when (this) {
                is GetVideoDetailsJSError -> "Error getting the video details: $consoleMessage"
                is GetVideoDetailsDecodeError -> "Error getting the video details: $exception"

                is GetVideoCurrentPositionJSError -> "Error getting the current video timestamp: $consoleMessage)"
                is GetVideoCurrentPositionCastError -> "Error getting the current video timestamp: $exception"

                is GetVideoDurationJSError -> "Error getting the current video duration: $consoleMessage"
                is GetVideoDurationCastError -> "Error getting the current video duration: $exception"

                is GetVideoIndexJSError -> "Error getting current video index: $consoleMessage"
                is GetVideoIndexCastError -> "Error getting current video index: $exception"

                is SetVideoIndexJSError -> "Error setting video index: $consoleMessage"

                is SetAutoQualityJSError -> "Error setting video quality to Auto: $consoleMessage"

                is ToggleFullscreenJSError -> "Error toggling fullscreen state: $consoleMessage"

                is ToggleSubtitlesJSError -> "Error toggling subtitles visibility to $shouldShow): $consoleMessage"

                is GetSubtitlesJSError -> "Error getting subtitles: $consoleMessage"
                is GetSubtitlesDecodeError -> "Error decoding to List<Track> object: $exception"

                is SetSubtitleJSError -> "Error setting subtitle: $consoleMessage"

                is GetAvailableQualitiesJSError -> "Error getting the current video available qualities: $consoleMessage"
                is GetAvailableQualitiesDecodeError -> "Error decoding to List<Int> object: $exception"
                is GetAvailableQualitiesCastError -> "Error getting the current video available qualities: $exception"

                is GetPlayerTypeJSError -> "Error getting player type: $consoleMessage"
                is GetPlayerTypeCastError -> "Error getting the current player type. Could not cast JavaScript result to Int"

                is GetPlaylistIdJSError -> "Error getting playlist ID: $consoleMessage"
                is GetPlaylistIdCastError -> "Error getting the current playlist ID. Could not cast JavaScript result to String"

                is GetPlaylistDetailsJSError -> "Error getting playlist details: $consoleMessage"
                is GetPlaylistDetailsDecodeError -> "Error decoding to PlaylistDetails object: $exception"
                is GetPlaylistDetailsSerializationError -> "Error creating data from JSON object: $exception"

                is SetPlaylistDetailsJSError -> "Error setting playlist details: $consoleMessage"
                is SetPlaylistDetailsEncodingError -> "Error encoding PlaylistMetadata: $exception"
                is SetPlaylistDetailsUTF8StringError -> "Could not create UTF-8 String from PlaylistMetadata data"

                is GetAllMetadataJSError -> "Error getting the all video metadata from JavaScript: $consoleMessage"
                is GetAllMetadataDecodeError -> "Error decoding to [VideoDetails] object: $exception"
                is GetAllMetadataSerializationError -> "Error creating data from JSON object: $exception"


                is SetVideoPositionJSError -> "Error setting video position: $consoleMessage"

                is GetApiConfigJSError -> "Error getting API config from JavaScript: $consoleMessage"
                is GetApiConfigDecodeError -> "Error decoding to ElementsConfig object: $exception"
                is GetApiConfigSerializationError -> "Error creating data from JSON object: $exception"

                is TrackCustomClickJSError -> "Error tracking custom media click: $consoleMessage"

                is LoadExternalMediaJSError -> "Error setting external media: $consoleMessage"
                is LoadExternalMediaEncodingError -> "Error encoding ExternalMedia: $exception"
                is LoadExternalMediaUTF8StringError -> "Could not create UTF-8 String from ExternalMedia data"

                is SetSizeJSError -> "Could not set size: $consoleMessage"

                is GetSizeJSError -> "Error getting the current player size: $consoleMessage"
                is GetSizeDecodeError -> "Error decoding to PlayerSize object: $exception"
                is GetSizeSerializationError -> "Error creating data from JSON object: $exception"

                is ToggleFullscreenButtonJSError -> "Error toggling fullscreen button: $consoleMessage"
                is PrevVideoJSError -> "Error going to previous video: $consoleMessage"
                is NextVideoJSError -> "Error going to next video: $consoleMessage"

                is DisableAdsInBackgroundJSError -> "Error disabling ads in background: $consoleMessage"
                is EnableAdsInBackgroundJSError -> "Error enabling ads in background: $consoleMessage"

                is UpdateJsQueryTargetingJSError -> "Error setting jsQueryTargeting to $macros: $consoleMessage)"
                is UpdateJsQueryTargetingJSONObjectError -> "Error casting jsQueryTargeting to JSON: $exception"
                is UpdateJsQueryTargetingJSONStringError -> "Error casting jsQueryTargeting to JSON String"
                is RemoveJsQueryTargetingJSError -> "Could not remove keys from JS query targeting: $consoleMessage"
                is UpdateDynamicCuePointsJSError -> "Error updating dynamic cue points: $consoleMessage"
            }

            // Logs the message at error level when logging is enabled
            val level = LogLevel.ERROR
            // LogConfig.enabled is checked before any log call, so with logging off the getter
            // only builds and returns the text.
            if (LogConfig.enabled) {
                // Chooses the output by the ordinal of level. Ordinal 0 writes through Log.w, with
                // the level's prefix and a space joined before the text. Ordinal 1 goes to
                // logDebug and 2 to logInfo, each passed the level, a space character, the text
                // and the tag. Any other ordinal writes nothing.
                when (level.ordinal) {
                    0 -> Log.w(logTag, level.prefix() + " " + message)
                    1 -> LogHelpers.logDebug(level, ' ', message, logTag)
                    2 -> LogHelpers.logInfo(level, ' ', message, logTag)
                }
            }
            // The same text is returned whether or not it was logged.
            return message
        }

    /**
     * Paired subclasses split one operation's failure by stage. The JSError variant holds what the
     * script reported, which may be null. The DecodeError variant wraps the exception raised while
     * turning the script's result into a Kotlin object.
     */
    class GetVideoDetailsJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class GetVideoDetailsDecodeError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class GetVideoCurrentPositionJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    /**
     * Cast errors wrap the exception from converting the raw script result to the expected number
     * type.
     */
    class GetVideoCurrentPositionCastError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class GetVideoDurationJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class GetVideoDurationCastError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class GetVideoIndexJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    /**
     * Unlike the neighbouring cast errors, exception here is nullable, and a null value appears as
     * null in message.
     */
    class GetVideoIndexCastError(logTag: String, val exception: Exception?) : ElementsAPIException(logTag)

    class SetVideoIndexJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    class SetAutoQualityJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    class ToggleFullscreenJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    /**
     * shouldShow records the requested subtitle visibility and is placed in the message ahead of
     * the console text.
     */
    class ToggleSubtitlesJSError(logTag: String, val shouldShow: Boolean, val consoleMessage: String?) : ElementsAPIException(logTag)

    class GetSubtitlesJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class GetSubtitlesDecodeError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class SetSubtitleJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    class GetAvailableQualitiesJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class GetAvailableQualitiesDecodeError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)
    class GetAvailableQualitiesCastError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class GetPlayerTypeJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    /**
     * Carries no cause, so its message is fixed text saying the script result could not be cast to
     * Int.
     */
    class GetPlayerTypeCastError(logTag: String) : ElementsAPIException(logTag)

    class GetPlaylistIdJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    /**
     * Also has no cause; its fixed message reports that the result could not be cast to String.
     */
    class GetPlaylistIdCastError(logTag: String) : ElementsAPIException(logTag)

    class GetPlaylistDetailsJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class GetPlaylistDetailsDecodeError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)
    /**
     * Serialization errors wrap the exception from creating data out of the JSON object, a
     * separate step from the decoding covered by the DecodeError beside it.
     */
    class GetPlaylistDetailsSerializationError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class SetPlaylistDetailsJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    /**
     * Encoding and UTF8String errors cover the outgoing direction. The first wraps a failure to
     * encode PlaylistMetadata. The second has no cause and reports that the encoded data could not
     * be turned into a UTF-8 string.
     */
    class SetPlaylistDetailsEncodingError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)
    class SetPlaylistDetailsUTF8StringError(logTag: String) : ElementsAPIException(logTag)

    class GetAllMetadataJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class GetAllMetadataDecodeError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)
    class GetAllMetadataSerializationError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class SetVideoPositionJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    class GetApiConfigJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class GetApiConfigDecodeError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)
    class GetApiConfigSerializationError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class TrackCustomClickJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    class LoadExternalMediaJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    /**
     * Mirrors the playlist setter: encoding of ExternalMedia can fail with a wrapped exception,
     * and the UTF-8 conversion failure below carries no cause.
     */
    class LoadExternalMediaEncodingError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)
    class LoadExternalMediaUTF8StringError(logTag: String) : ElementsAPIException(logTag)

    class SetSizeJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    class GetSizeJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class GetSizeDecodeError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)
    class GetSizeSerializationError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)

    class ToggleFullscreenButtonJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    /**
     * Previous and next navigation each have only a script-side failure, holding the console
     * message.
     */
    class PrevVideoJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class NextVideoJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    /**
     * Enabling and disabling ads in background are kept as separate subclasses with distinct
     * codes, 860 and 859.
     */
    class DisableAdsInBackgroundJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class EnableAdsInBackgroundJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    /**
     * macros holds the targeting value that was being set and appears in the message before the
     * console text. The JSONObject and JSONString variants below cover failures in building the
     * JSON before the script call, and only the JSONObject variant keeps a cause.
     */
    class UpdateJsQueryTargetingJSError(logTag: String, val macros: String, val consoleMessage: String?) : ElementsAPIException(logTag)
    class UpdateJsQueryTargetingJSONObjectError(logTag: String, val exception: Exception) : ElementsAPIException(logTag)
    class UpdateJsQueryTargetingJSONStringError(logTag: String) : ElementsAPIException(logTag)
    class RemoveJsQueryTargetingJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)

    /**
     * Like the other JSError subclasses, it keeps only the console message, and its code 865 is
     * the highest assigned.
     */
    class UpdateDynamicCuePointsJSError(logTag: String, val consoleMessage: String?) : ElementsAPIException(logTag)
}
