/*
 * Routes callbacks from many unrelated listener, factory and supplier interfaces into one object
 * that casts the stored target to whatever type each callback needs and forwards to it. Where one
 * interface serves several uses (invoke, onComplete, onSuccess, consume, get, test), kind picks
 * the branch, and any kind without an explicit case falls to the else branch. Target and kind must
 * be paired correctly at construction, because a mismatched target only fails with
 * ClassCastException when the callback first runs. The apply method posts a gzip-compressed JSON
 * body over HttpURLConnection and turns the status, redirect location and parsed wait time into a
 * Response2, while attachCompleter resolves a future from a connection holder's state.
 */
package net.sydalor.android.dispatch5

import android.content.Intent
import android.view.Display
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.ts.SeiReader
import androidx.media3.extractor.ts.c_2
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.u
import bo.app.n8
import coil.EventListener
import coil.request.ImageRequest
import com.braze.location.GooglePlayLocationUtils
import com.braze.managers.IBrazeGeofenceLocationUpdateListener
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.encoders.EncodingException
import com.torneren.android.app.R
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import io.reactivex.functions.Predicate
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.file.attribute.FileAttribute
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import net.sydalor.android.fetch.Fetcher
import net.sydalor.android.fetch.NetworkFetcher
import net.sydalor.android.files.Consumer2
import net.sydalor.android.files.UserSource
import net.sydalor.android.geofence.GeofenceCallback
import net.sydalor.android.location.LocationCallback
import net.sydalor.android.media.Sink
import net.sydalor.android.messaging.IntentHandler
import net.sydalor.android.messaging.TaskHolder
import net.sydalor.android.network.Client
import net.sydalor.android.platform.DisplayMonitor
import net.sydalor.android.platform.IOSupplier
import net.sydalor.android.playback.Dispatcher
import net.sydalor.android.playback.EventBus2
import net.sydalor.android.request.LoadRequest
import net.sydalor.android.result.Completion
import net.sydalor.android.result.Outcome
import net.sydalor.android.thirdparty.Filter2
import net.sydalor.android.tracks.Source2
import net.sydalor.android.transport.BackendConfig
import net.sydalor.android.transport.Request2
import net.sydalor.android.transport.Response2
import net.sydalor.android.trusted.ConnectionHolder
import net.sydalor.android.usage.UsageFilter
import net.sydalor.android.video.DisplayRateTracker

/**
 * One callback object for many listener types; [kind] selects the behaviour
 * where an interface is shared by several uses, and [target] is the bound value.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : DisplayMonitor.Listener,
    DisplayRateTracker.Watcher.Listener,
    ReorderingBufferQueue.OutputConsumer,
    Consumer2<Any?>,
    Predicate<Any>,
    OnCompleteListener<Any?>,
    Fetcher.Factory,
    OnSuccessListener<Any?>,
    OnFailureListener,
    AccessibilityViewCommand,
    GoogleMap.OnCameraMoveStartedListener,
    u,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    IOSupplier,
    EventListener.Factory,
    AnimationBackend.Listener,
    Function<Request2, Response2, IOException>,
    CallbackToFutureAdapter.Resolver<Any>,
    ListenerSet.Event<Any> {

    /**
     * The display may be null and is passed to the tracker unchanged.
     */
    override fun onDisplayChanged(display: Display?) {
        (target as DisplayRateTracker).updateDisplay(display)
    }

    /**
     * A new fetcher is built from the target client on every call; nothing is cached here.
     */
    override fun create(request: LoadRequest): Fetcher {
        return NetworkFetcher.Creator.create(target as Client, request)
    }

    /**
     * The controller, descriptor and routes are forwarded unchanged to the target's nested object.
     */
    override fun a(
        controller: MediaRouteProvider.DynamicGroupRouteController,
        descriptor: MediaRouteDescriptor,
        routes: Collection<MediaRouteProvider.DynamicGroupRouteController.DynamicRouteDescriptor>,
    ) {
        (target as androidx.mediarouter.media.w).i.g(controller, descriptor, routes)
    }

    /**
     * The target exception is delivered to the value cast as an Outcome.Callback, so a null value
     * or one of another type fails the cast.
     */
    override fun accept(value: Any?) {
        Completion.deliverError(target as Exception, value as Outcome.Callback)
    }

    /**
     * One blocking POST: headers are set, the compressed body is written, then the status code
     * chooses between an error response, a parsed 200 body and a redirect.
     */
    override fun apply(input: Request2): Response2 {
        val config = target as BackendConfig
        Logging.i("CctTransportBackend", "Making request to: %s", input.url)
        val connection = input.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend config.
        connection.connectTimeout = 30000
        connection.readTimeout = config.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so the 301/302/307 branch below can read the
        // Location header itself and hand it back in the response.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = input.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Only failures while writing the request body are mapped to error responses.
        try {
            // The inner use block closes the GZIPOutputStream before the connection stream, which
            // finishes the compressed data before the status is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    config.encoder.encode(input.payload, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so these
            // clauses must come before the IOException clause or connection failures would be
            // reported as 400 instead of 500.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return Response2(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return Response2(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return Response2(400, null, 0L)
        } catch (e: IOException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return Response2(400, null, 0L)
        }
        // Reading the status code is the step that waits for the server; an IOException here is
        // not mapped and propagates to the caller.
        val responseCode = connection.responseCode
        Logging.i("CctTransportBackend", "Status Code: %d", responseCode)
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Any status other than 301, 302 or 307 stays in this branch; for example 404 returns
        // Response2(404, null, 0), and 303 or 308 are treated the same way with no URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return Response2(responseCode, null, 0L)
            }
            // The body is decompressed only when Content-Encoding is exactly "gzip"; the parsed
            // JSON's nextRequestWaitMillis becomes the response's third value.
            return connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val nextRequestWaitMillis =
                        LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    Response2(responseCode, null, nextRequestWaitMillis)
                }
            }
        }
        // For a redirect the Location header becomes the response URL, and the wait time is 0.
        val headerField = connection.getHeaderField("Location")
        return Response2(responseCode, URL(headerField), 0L)
    }

    /**
     * State 0 queues the completer, 1 completes it at once with the connection, 3 rethrows the
     * stored failure, and 2 or any other value reports an error; the returned string is a label
     * for the future, e.g. "ConnectionHolder, state = 1".
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        val holder = target as ConnectionHolder
        val state = holder.state
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state == 3) {
                        throw holder.failure
                    }
                    StateErrors.fail("Connection state is invalid")
                    // Null is returned once StateErrors.fail has been called, so the completer is
                    // not set on this path.
                    return null
                }
                StateErrors.fail("Service has been disconnected.")
                return null
            }
            val connection = holder.connection
            // State 1 is expected to come with a connection, so a missing one is reported as an
            // inconsistent state instead of completing with null.
            if (connection == null) {
                StateErrors.fail("ConnectionHolder state is incorrect.")
                return null
            }
            completer.set(connection)
        } else {
            // In state 0 the completer is only stored in holder.completers and is not completed
            // here.
            holder.completers.add(completer)
        }
        return "ConnectionHolder, state = " + holder.state
    }

    /**
     * Kind 4 takes the SEI path with the SeiReader's field; every other kind uses consumeCcData
     * with the c_2 target's field.
     */
    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        when (kind) {
            4 -> CeaUtil.consume(presentationTimeUs, seiBuffer, (target as SeiReader).c)
            else -> CeaUtil.consumeCcData(presentationTimeUs, seiBuffer, (target as c_2).b)
        }
    }

    /**
     * The request is ignored; every request shares the same target listener.
     */
    override fun create(request: ImageRequest): EventListener {
        return target as EventListener
    }

    /**
     * Kind 6 supplies the UserSource target as the attribute; any other kind treats the target as
     * the cause and throws a new IOException wrapping it.
     */
    override fun get(): FileAttribute<*> {
        when (kind) {
            6 -> return target as UserSource
            else -> {
                val cause = target as IOException
                throw IOException("Could not find user", cause)
            }
        }
    }

    /**
     * Kind 0 sends the owner's current state, 1 and 2 deliver a Source2 or Sink, 28 sends media
     * metadata, and any other kind sends audio attributes.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> {
                val holder = target as Dispatcher.Holder
                (listener as EventBus2.Listener).onStateChanged(holder.owner.state)
            }
            1 -> Dispatcher.Holder.deliver(target as Source2, listener as EventBus2.Listener)
            2 -> Dispatcher.Holder.deliver(target as Sink, listener as EventBus2.Listener)
            28 -> {
                val metadata = target as MediaMetadata
                (listener as Player.Listener).onMediaMetadataChanged(metadata)
            }
            else -> {
                val attributes = target as AudioAttributes
                (listener as Player.Listener).onAudioAttributesChanged(attributes)
            }
        }
    }

    /**
     * The load notification is passed on to the drawable's inner listener.
     */
    override fun onAnimationLoaded() {
        val drawable = target as AnimatedDrawable2
        drawable.o_2.onAnimationLoaded()
    }

    /**
     * The reason is ignored: any camera move disables list scrolling if a layout manager is set,
     * marks the camera as away from the user, shows the search button and resets the location
     * icon.
     */
    override fun onCameraMoveStarted(reason: Int) {
        val holder = target as UtilityMapViewHolder
        holder.layoutManager?.setScrollEnabled(false)
        holder.currentMapState.cameraAtUserLocation = false
        holder.currentMapState.showSearchButton = true
        holder.binding.utilityMapLocationButton.setIconResource(R.drawable.ic_location)
    }

    /**
     * Kind 10 hands the task on, 20 completes the intent, 21 resolves the holder's completion
     * without failing if it is already set, and any other kind cancels the scheduled future
     * without interrupting a running run.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            10 -> n8.a(target as n8, task)
            20 -> IntentHandler.completeIntent(target as Intent)
            21 -> (target as TaskHolder).completion.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        val button = target as MaterialButton
        // The corner size is scaled and truncated, so a corner size of 20 gives 2.2, which becomes
        // 2.
        val size = (cornerSize * 0.11f).toInt()
        // The button is updated and redrawn only when the derived value changes, so repeated equal
        // sizes cost nothing.
        if (button.y != size) {
            button.y = size
            button.i()
            button.invalidate()
        }
    }

    /**
     * The failure is forwarded together with the geofence update listener held as the target.
     */
    override fun onFailure(e: Exception) {
        GooglePlayLocationUtils.K(target as IBrazeGeofenceLocationUpdateListener, e)
    }

    /**
     * Kinds 12 and 13 forward the result to two different location handlers; any other kind
     * forwards it to the geofence handler.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            12 -> GooglePlayLocationUtils.i(target as LocationCallback, result)
            13 -> GooglePlayLocationUtils.B(target as LocationCallback, result)
            else -> GooglePlayLocationUtils.n(target as GeofenceCallback, result)
        }
    }

    /**
     * The command's result is whatever the drag handle returns; the view and arguments are
     * ignored.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return (target as BottomSheetDragHandleView).a()
    }

    /**
     * Kind 8 uses the Filter2 target and any other kind the UsageFilter; a non-Boolean result
     * fails the cast.
     */
    override fun test(value: Any): Boolean {
        when (kind) {
            8 -> return (target as Filter2).invoke(value) as Boolean
            else -> return (target as UsageFilter).invoke(value) as Boolean
        }
    }
}
