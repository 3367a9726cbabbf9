/*
 * Defines a sealed family of exceptions for player API calls, one subclass per failed operation
 * and failure kind, such as a JavaScript call, a cast, decoding or encoding. Each subclass keeps
 * the tag used for logging and the details of the failed request. The `code` getter maps each
 * subclass to a fixed number from 900 upward, and the `message` getter builds readable text from
 * the stored details. Each time `message` is read, it also writes that text to the log when
 * logging is enabled.
 */
package com.quadator.connatixplayersdk.external.exceptions

import android.util.Log
import selvito.internal.LogConfig
import selvito.internal.LogLevel
import selvito.internal.LogOutput as LogUtil2

/**
 * `logTag` is read only inside the `message` getter, as the log tag. Because the class is sealed,
 * both `when` blocks cover every case without an `else`, so a new subclass will not compile until
 * it gets a branch in each.
 */
sealed class BaseAPIException(
    private val logTag: String
) : Exception() {

    /**
     * Subclasses ending in JSError carry the nullable console output from the script. A null value
     * is inserted into the message as the text "null".
     */
    class PlayJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    class PauseJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    /**
     * The requested volume is stored so the message can state what was asked for, e.g. "Error
     * setting player volume to 0.5: …".
     */
    class SetVolumeJSError(logTag: String, val volume: Float, val consoleMessage: String?) : BaseAPIException(logTag)

    class SetQualityJSError(logTag: String, val quality: Int, val consoleMessage: String?) : BaseAPIException(logTag)

    class GetQualityJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    /**
     * The wrapped exception is kept only as a field and inserted into the message through its
     * `toString`. The base `Exception` is built with no cause.
     */
    class GetQualityCastError(logTag: String, val exception: Exception) : BaseAPIException(logTag)

    /**
     * Carries no details, so its message is fixed text.
     */
    class GetQualityPlayspaceImageStoryError(logTag: String) : BaseAPIException(logTag)

    class DisableAdvertisingJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    class EnableAdvertisingJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    /**
     * The macros string is stored as given and inserted into the message without escaping.
     */
    class SetMacrosJSError(logTag: String, val macros: String, val consoleMessage: String?) : BaseAPIException(
        logTag
    )

    /**
     * `seconds` is inserted into the message as a whole number of seconds.
     */
    class SetPreRollBreakJSError(logTag: String, val seconds: Int, val consoleMessage: String?) : BaseAPIException(
        logTag
    )

    class SetPostRollBreakJSError(logTag: String, val seconds: Int, val consoleMessage: String?) : BaseAPIException(
        logTag
    )

    /**
     * Unlike the JS errors, the friendly-obstruction errors keep the thrown exception rather than
     * console output.
     */
    class AddFriendlyObstructionError(logTag: String, val exception: Exception) : BaseAPIException(logTag)

    class RemoveFriendlyObstructionError(logTag: String, val exception: Exception) : BaseAPIException(logTag)

    class UpdateConnectionTypeJSError(logTag: String, val type: Int, val consoleMessage: String?) : BaseAPIException(
        logTag
    )

    class GetVolumeJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    class GetVolumeCastError(logTag: String, val exception: Exception) : BaseAPIException(logTag)

    class GetSessionDataConfigJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(
        logTag
    )

    class GetSessionDataConfigDecodeError(logTag: String, val exception: Exception) : BaseAPIException(
        logTag
    )

    class GetSessionDataConfigSerializationError(logTag: String, val exception: Exception) : BaseAPIException(
        logTag
    )

    class GetConnectionTypeJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    /**
     * Cast failures with no payload, like this one and `IsViewableCastError`, produce fixed
     * messages.
     */
    class GetConnectionTypeCastError(logTag: String) : BaseAPIException(logTag)

    class IsViewableJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    class IsViewableCastError(logTag: String) : BaseAPIException(logTag)

    class GetMacroValueJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    class SetLineItemMetadataJSError(logTag: String, val consoleMessage: String?) : BaseAPIException(logTag)

    class SetLineItemMetadataEncodingError(logTag: String, val exception: Exception) : BaseAPIException(
        logTag
    )

    class SetLineItemMetadataUTF8StringError(logTag: String) : BaseAPIException(logTag)

    /**
     * Each subclass maps to a constant code, for example `SetVolumeJSError` gives 902. The numbers
     * rise in declaration order, but no subclass maps to 917 or 918.
     */
    val code: Int
        get() = when (this) {
            is PlayJSError -> 900
            is PauseJSError -> 901
            is SetVolumeJSError -> 902
            is SetQualityJSError -> 903
            is GetQualityJSError -> 904
            is GetQualityCastError -> 905
            is GetQualityPlayspaceImageStoryError -> 906
            is DisableAdvertisingJSError -> 907
            is EnableAdvertisingJSError -> 908
            is SetMacrosJSError -> 909
            is SetPreRollBreakJSError -> 910
            is SetPostRollBreakJSError -> 911
            is AddFriendlyObstructionError -> 912
            is RemoveFriendlyObstructionError -> 913
            is UpdateConnectionTypeJSError -> 914
            is GetVolumeJSError -> 915
            is GetVolumeCastError -> 916
            is GetSessionDataConfigJSError -> 919
            is GetSessionDataConfigDecodeError -> 920
            is GetSessionDataConfigSerializationError -> 921
            is GetConnectionTypeJSError -> 922
            is GetConnectionTypeCastError -> 923
            is IsViewableJSError -> 924
            is IsViewableCastError -> 925
            is GetMacroValueJSError -> 926
            is SetLineItemMetadataJSError -> 927
            is SetLineItemMetadataEncodingError -> 928
            is SetLineItemMetadataUTF8StringError -> 929
        }

    /**
     * Overrides the Throwable message, so anything that reads it, such as `toString` or
     * stack-trace printing, goes through this getter and triggers the logging below.
     */
    override val message: String
        get() = when (this) {
            is PlayJSError -> "Error setting the player to \"play\" state: $consoleMessage"
            is PauseJSError -> "Error setting the player to \"pause\" state: $consoleMessage"
            is SetVolumeJSError -> "Error setting player volume to $volume: $consoleMessage"
            is SetQualityJSError -> "Error setting video quality to $quality: $consoleMessage"
            is GetQualityJSError -> "Error getting video quality: $consoleMessage"
            is GetQualityCastError -> "Error getting video quality: $exception"
            is GetQualityPlayspaceImageStoryError -> "Error getting video quality. Current Playspace story is of image type, not video"
            is DisableAdvertisingJSError -> "Error disabling advertising: $consoleMessage"
            is EnableAdvertisingJSError -> "Error enabling advertising: $consoleMessage"
            is SetMacrosJSError -> "Error setting custom macros to $macros: $consoleMessage"
            is SetPreRollBreakJSError -> "Error setting pre-roll break to $seconds seconds: $consoleMessage"
            is SetPostRollBreakJSError -> "Error setting pos-troll break to $seconds seconds: $consoleMessage"
            is AddFriendlyObstructionError -> "Error adding friendly obstruction: $exception"
            is RemoveFriendlyObstructionError -> "Error removing friendly obstruction: $exception"
            is UpdateConnectionTypeJSError -> "Error updating connection to $type type: $consoleMessage"
            is GetVolumeJSError -> "Error getting player volume: $consoleMessage"
            is GetVolumeCastError -> "Error getting player volume. Could not cast JavaScript result to Float"
            is GetSessionDataConfigJSError -> "Error getting session data config: $consoleMessage)"
            is GetSessionDataConfigDecodeError -> "Error decoding to SessionDataConfig object: $exception"
            is GetSessionDataConfigSerializationError -> "Error creating data from JSON object: $exception"
            is GetConnectionTypeJSError -> "Error getting connection type: $consoleMessage"
            is GetConnectionTypeCastError -> "Error getting connection type. Could not cast JavaScript result to ConnectionType"
            is IsViewableJSError -> "Error getting viewability: $consoleMessage"
            is IsViewableCastError -> "Error getting viewability. Could not cast JavaScript result to Bool"
            is GetMacroValueJSError -> "Error getting macro value: $consoleMessage"
            is SetLineItemMetadataJSError -> "Error setting line item metadata: $consoleMessage"
            is SetLineItemMetadataEncodingError -> "Error encoding LineItemMetadata: $exception"
            is SetLineItemMetadataUTF8StringError -> "Could not create UTF-8 String from LineItemMetadata data"
        }.also {
            // Every read of the message is logged as an error when logging is enabled
            val level = LogLevel.ERROR
            // Nothing is logged while `LogConfig.enabled` is false, but the text is still
            // returned.
            if (LogConfig.enabled) {
                // The output is chosen by the ordinal of the fixed level. Any ordinal other than
                // 0, 1 or 2 matches no branch, and the read produces no log entry.
                when (level.ordinal) {
                    // Ordinal 0 writes straight to the Android warning log, with the level prefix
                    // and a space before the text.
                    0 -> Log.w(logTag, level.prefix() + " " + it)
                    // Ordinal 1 passes the level, a space separator, the text and the tag to
                    // `logInfo`.
                    1 -> LogUtil2.logInfo(level, ' ', it, logTag)
                    // Ordinal 2 passes the same arguments to `logError`.
                    2 -> LogUtil2.logError(level, ' ', it, logTag)
                }
            }
        }
}
