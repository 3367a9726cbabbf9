/*
 * Turns the string result of a JavaScript call into a list of video qualities: a JSON array of
 * integers is decoded, each value is mapped to a VideoQuality, and the list is passed to
 * onSuccess, with failures sent to onError. The owner's console listener queue is advanced
 * afterwards in every case.
 */
package selvito.internal

import com.quadator.connatixplayersdk.external.exceptions.ElementsAPIException
import com.quadator.connatixplayersdk.external.models.VideoQuality
import java.util.NoSuchElementException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AvailableQualitiesCallback(
    private val onSuccess: (List<VideoQuality>) -> Unit,
    private val onError: ((ElementsAPIException) -> Unit)?,
    private val owner: CallbackOwner
) : (String) -> Unit {
    override fun invoke(result: String) {
        // A literal "null" result, as evaluateJavascript gives for a null or undefined value,
        // calls neither callback.
        if (result != "null") {
            try {
                // Decode the result into a List<Int>
                val json = Json { ignoreUnknownKeys = true }
                val intArray: List<Int> = json.decodeFromString(result)
                // Convert each Int to VideoQuality using the companion object function
                val mappedQualities = intArray.map { value ->
                    VideoQuality.fromInt(value)
                }
                // Pass the qualities to the success callback
                onSuccess.invoke(mappedQualities)
            } catch (e: Exception) {
                // NoSuchElementException becomes a cast error and any other exception, including
                // one thrown by onSuccess, becomes a decode error; a null onError drops it.
                if (e is NoSuchElementException) {
                    onError?.invoke(
                        ElementsAPIException.GetAvailableQualitiesCastError(
                            "InternalElementsPlayer",
                            e
                        )
                    )
                } else {
                    onError?.invoke(
                        ElementsAPIException.GetAvailableQualitiesDecodeError(
                            "InternalElementsPlayer",
                            e
                        )
                    )
                }
            }
        }

        // Advance the console listener queue regardless of success or failure
        owner.jsConsoleListenerQueue.next()
    }
}
