/*
 * Turns the string result of each player script into a typed value or a queue step. Getter
 * callbacks decode the result with a lenient shared Json or a number parser, hand the value to
 * onSuccess, and turn parse failures into a wrapped API exception. Setter callbacks only advance
 * the queue. Both kinds pop the head of the owner's jsConsoleListenerQueue, so the queued console
 * listeners stay lined up with the scripts still pending. Getters pop after every result; setters
 * pop only when they were given an error callback.
 */
package selvito.internal

import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException
import com.quadator.connatixplayersdk.external.exceptions.ElementsAPIException
import com.quadator.connatixplayersdk.external.models.ConnectionType
import com.quadator.connatixplayersdk.external.models.ElementsConfig
import com.quadator.connatixplayersdk.external.models.PlayerSize
import com.quadator.connatixplayersdk.external.models.PlayerType
import com.quadator.connatixplayersdk.external.models.PlaylistDetails
import com.quadator.connatixplayersdk.external.models.SessionDataConfig
import com.quadator.connatixplayersdk.external.models.Track
import com.quadator.connatixplayersdk.external.models.VideoDetails
import com.quadator.connatixplayersdk.external.models.VideoQuality
import kotlinx.serialization.json.Json

/**
 * This tag is passed into every API exception built below.
 */
private const val TAG = "InternalSelvitoPlayer"
/**
 * ignoreUnknownKeys lets a result carry fields the model classes lack; a missing required field or
 * a wrong type still throws and reaches onFailure.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * Result of a getter script (same shape as AvailableQualitiesCallback): "null" delivers nothing,
 * a result that cannot be read goes to onFailure, and the call's console listener is dequeued
 * either way.
 */
open class ScriptResultCallback<T : Any>(
    private val decode: (String) -> T,
    private val onSuccess: (T) -> Unit,
    private val onFailure: (Exception) -> Unit,
    private val owner: CallbackOwner,
) : (String) -> Unit {
    /**
     * For example, with GetVideoIndexCallback, "42" decodes to 42 and goes to onSuccess, while
     * "abc" throws NumberFormatException and goes to onFailure instead.
     */
    override fun invoke(result: String) {
        // The literal "null" skips both callbacks, so nothing is delivered and no error is raised,
        // but the queue still advances.
        if (result != "null") {
            val value = try {
                decode(result)
            } catch (e: Exception) {
                onFailure(e)
                // A null here marks a failure so that onSuccess is skipped; a successful decode is
                // never null because T is bounded by Any.
                null
            }
            value?.let(onSuccess)
        }
        // This runs whether the result was "null", decoded or failed, so one queued listener is
        // dropped per getter result; on an empty queue, next does nothing.
        owner.jsConsoleListenerQueue.next()
    }
}

/**
 * Result of a setter script: a console listener was queued for it only when it has an error
 * callback, so only then is one dequeued.
 */
open class ScriptDoneCallback(private val onError: Any?, private val owner: CallbackOwner) : (String) -> Unit {
    override fun invoke(result: String) {
        // This must mirror the enqueue condition in each setter. InternalPlayer.setAutoQuality
        // queues a listener only when onError is non-null, and popping in any other case would
        // drop another call's listener.
        if (onError != null) owner.jsConsoleListenerQueue.next()
    }
}

/**
 * Decodes with the shared json into the type inferred at the call site, so ::decoded passed to
 * ScriptResultCallback<T> targets T.
 */
private inline fun <reified T> decoded(result: String): T = json.decodeFromString(result)

/**
 * A decode failure becomes GetApiConfigDecodeError, which carries the cause; when onError is null,
 * the failure is dropped.
 */
class GetApiConfigCallback(onSuccess: (ElementsConfig) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<ElementsConfig>(::decoded, onSuccess, { onError?.invoke(ElementsAPIException.GetApiConfigDecodeError(TAG, it)) }, owner)

/**
 * There is no error path. The result must be a JSON string literal, so a quoted value decodes,
 * while bare text fails silently and only the queue advances.
 */
class GetPlaylistIdCallback(onSuccess: (String) -> Unit, owner: CallbackOwner) :
    ScriptResultCallback<String>(::decoded, onSuccess, {}, owner)

class GetPlaylistDetailsCallback(onSuccess: (PlaylistDetails) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<PlaylistDetails>(::decoded, onSuccess, { onError?.invoke(ElementsAPIException.GetPlaylistDetailsDecodeError(TAG, it)) }, owner)

/**
 * String.toInt gives 3 for "3", but "3.0" and an overflowing "3000000000" both throw and become
 * GetVideoIndexCastError.
 */
class GetVideoIndexCallback(onSuccess: (Int) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<Int>(String::toInt, onSuccess, { onError?.invoke(ElementsAPIException.GetVideoIndexCastError(TAG, it)) }, owner)

class GetVideoCurrentPositionCallback(onSuccess: (Double) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<Double>(String::toDouble, onSuccess, { onError?.invoke(ElementsAPIException.GetVideoCurrentPositionCastError(TAG, it)) }, owner)

class GetVideoDurationCallback(onSuccess: (Double) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<Double>(String::toDouble, onSuccess, { onError?.invoke(ElementsAPIException.GetVideoDurationCastError(TAG, it)) }, owner)

class GetVideoDetailsCallback(onSuccess: (VideoDetails) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<VideoDetails>(::decoded, onSuccess, { onError?.invoke(ElementsAPIException.GetVideoDetailsDecodeError(TAG, it)) }, owner)

class GetSizeCallback(onSuccess: (PlayerSize) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<PlayerSize>(::decoded, onSuccess, { onError?.invoke(ElementsAPIException.GetSizeDecodeError(TAG, it)) }, owner)

/**
 * A non-integer result and anything PlayerType.fromInt throws both land in onFailure; this error
 * is built without the cause.
 */
class GetPlayerTypeCallback(onSuccess: (PlayerType) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<PlayerType>({ PlayerType.fromInt(it.toInt()) }, onSuccess, { onError?.invoke(ElementsAPIException.GetPlayerTypeCastError(TAG)) }, owner)

class GetSubtitlesCallback(onSuccess: (List<Track>) -> Unit, onError: ((ElementsAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<List<Track>>(::decoded, onSuccess, { onError?.invoke(ElementsAPIException.GetSubtitlesDecodeError(TAG, it)) }, owner)

class GetSessionDataConfigCallback(onSuccess: (SessionDataConfig) -> Unit, onError: ((BaseAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<SessionDataConfig>(::decoded, onSuccess, { onError?.invoke(BaseAPIException.GetSessionDataConfigDecodeError(TAG, it)) }, owner)

class GetQualityCallback(onSuccess: (VideoQuality) -> Unit, onError: ((BaseAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<VideoQuality>({ VideoQuality.fromInt(it.toInt()) }, onSuccess, { onError?.invoke(BaseAPIException.GetQualityCastError(TAG, it)) }, owner)

/**
 * toFloat turns "0.5" into 0.5f, while "" or "loud" becomes GetVolumeCastError.
 */
class GetVolumeCallback(onSuccess: (Float) -> Unit, onError: ((BaseAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<Float>(String::toFloat, onSuccess, { onError?.invoke(BaseAPIException.GetVolumeCastError(TAG, it)) }, owner)

/**
 * toBooleanStrict accepts only exact "true" or "false", so "True" or "1" becomes
 * IsViewableCastError, which carries no cause.
 */
class IsViewableCallback(onSuccess: (Boolean) -> Unit, onError: ((BaseAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<Boolean>(String::toBooleanStrict, onSuccess, { onError?.invoke(BaseAPIException.IsViewableCastError(TAG)) }, owner)

class GetConnectionTypeCallback(onSuccess: (ConnectionType) -> Unit, onError: ((BaseAPIException) -> Unit)?, owner: CallbackOwner) :
    ScriptResultCallback<ConnectionType>({ ConnectionType.fromInt(it.toInt()) }, onSuccess, { onError?.invoke(BaseAPIException.GetConnectionTypeCastError(TAG)) }, owner)

/**
 * Passes the raw result text through unchanged; an identity decode cannot throw, so the empty
 * onFailure is unreachable.
 */
class MacroValueCallback(onSuccess: (String) -> Unit, owner: CallbackOwner) :
    ScriptResultCallback<String>({ it }, onSuccess, {}, owner)

/**
 * The setter callbacks below differ only in name. Each pops the queue only when built with a
 * non-null onError, so its caller must queue a listener in exactly that case.
 */
class SetPlaylistDetailsCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class SetVideoIndexCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class SetVideoPositionCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class SetSizeCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class NextVideoCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class PrevVideoCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class EnableAdvertisingCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class DisableAdvertisingCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class EnableAdsInBackgroundCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class DisableAdsInBackgroundCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class SetSubtitleCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class SetSubtitleTrackCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class ToggleSubtitlesCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class ToggleFullScreenCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class ToggleFullScreenButtonCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class TrackCustomClickCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class LoadExternalMediaCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class UpdateJsQueryTargetingCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class RemoveJsQueryTargetingCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class UpdateDynamicCuePointsCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class SetAutoQualityCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class PlayCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class PauseCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class VolumeCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class QualityCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class SetMacrosCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class LineItemMetadataCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class PreRollBreakCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class PostRollBreakCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
class ConnectionTypeCallback(onError: Any?, owner: CallbackOwner) : ScriptDoneCallback(onError, owner)
