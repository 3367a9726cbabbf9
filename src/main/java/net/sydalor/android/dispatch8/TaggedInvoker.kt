/*
 * Holds a payload and an integer tag and, when called as a no-argument function, casts the payload
 * to the type its tag expects and runs one fixed action on it, returning that action's result.
 * Each call reads only the two constructor values, so one instance can be invoked many times and
 * its outcome follows the payload's state at call time. A payload of the wrong type for its tag
 * fails with ClassCastException at the cast. Tags outside 0 through 28 fall to the last branch,
 * which treats the payload as a CoroutineScope, and the image-decoding branch carries most of the
 * logic.
 */
package net.sydalor.android.dispatch8

import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.ViewGroup
import androidx.compose.animation.core.durationScale
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode
import androidx.compose.foundation.text.contextmenu.modifier.collectTextContextMenuData
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.runtime.saveable.a_2
import androidx.compose.ui.node.requireView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateReader
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.SavedStateWriter
import androidx.window.core.Version
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitController
import androidx.window.embedding.c_2
import coil.compose.AsyncImagePainter
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.DecodeUtils
import coil.decode.ExifData
import coil.decode.ExifUtils
import coil.decode.ResourceMetadata
import coil.decode.isRotated
import coil.decode.isSwapped
import coil.request.Options
import coil.size._Sizes
import coil.util._Bitmaps
import coil.util._Utils
import com.braze.models.outgoing.AttributionData
import com.google.firebase.sessions.UuidGenerator
import com.elnefen.android.hub.twcapi.data.remote.TwcDataStoreImpl
import com.elnefen.magnumapi.network.ApiServiceImpl
import com.torneren.android.app.feed.views.utilitymap.marker.MapMarkerBitmapStore
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.feature_article_details.data.history.ArticleDatabase_Impl
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.welredor.android.engine.EngineType
import com.welredor.android.event.EnrichmentSourceProvider
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.queryengine.queries.QueryStates
import com.velsarix.android.PushSDK
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.jvm.internal.KTypeParameterBase
import kotlin.jvm.internal.KotlinGenericDeclaration
import net.sydalor.android.checks.ValueChecks
import net.sydalor.android.collections.MapUtils
import net.sydalor.android.compose2.RetainedValueObserver
import net.sydalor.android.failure.Failures
import net.sydalor.android.math.DensityRounder
import net.sydalor.android.node.DelegatingNodeHolder
import net.sydalor.android.stream.ExceptionCapturingSource
import net.sydalor.android.text.LogFormatter
import okio.buffer
import org.json.JSONException
import org.koin.core.parameter.parametersOf

// Runs one of several deferred actions on [payload], selected by [tag].
class TaggedInvoker(val payload: Any?, val tag: Int) : () -> Any? {

    /**
     * The when is an expression, so the chosen branch's last value is what invoke returns;
     * branches that only cause side effects end in Unit explicitly.
     */
    override fun invoke(): Any? = when (tag) {
        // Packs three values into one BigInteger, 32 bits apart: with b=1, c=2, d=3 the result is
        // ((1 shl 32) or 2) shl 32 or 3, which is 2^64 + 2·2^32 + 3.
        0 -> (payload as Version).let { it.b.toBigInteger().shl(32)
            .or(it.c.toBigInteger()).shl(32).or(it.d.toBigInteger()) }
        1 -> (payload as PassthroughConnectionPool).let { it.b.open(it.c) }
        // A null b always yields SPLIT_UNAVAILABLE, and below API 31 a non-null b yields
        // SPLIT_AVAILABLE without the c_2 check.
        2 -> (payload as ExtensionEmbeddingBackend).let { if (it.b != null)
            if (Build.VERSION.SDK_INT >= 31) c_2.a(it.a) else SplitController.SplitSupportStatus.SPLIT_AVAILABLE
        else SplitController.SplitSupportStatus.SPLIT_UNAVAILABLE }
        // Wraps the ViewGroup in Koin parameters so it can be passed to an injected definition.
        3 -> parametersOf(payload as ViewGroup)
        4 -> ArticleDatabase_Impl.createArticleHistoryDAO(payload as ArticleDatabase_Impl)
        5 -> (payload as ArticlesViewedTracker)
            .let { it.dispatchers.bg.plus(SupervisorJob()).plus(CoroutineName(it.LOG_TAG)) }
        6 -> (payload as KTypeParameterBase)
            .let { (it.b as? KotlinGenericDeclaration)?.findJavaDeclaration() }
        7 -> (payload as TextContextMenuDataProvider).data()
        8 -> (payload as TextContextMenuSession).let { it.close(); Unit }
        9 -> (payload as RemoteAction).let { TextClassificationHelperApi28.sendPendingIntent(it.actionIntent); Unit }
        10 -> (payload as AsyncImagePainter).request
        // Decodes the drawable again on every call; BitmapFactory returns null when the resource
        // cannot be decoded.
        11 -> (payload as MapMarkerBitmapStore).let { BitmapFactory.decodeResource(it.context.resources, com.torneren.android.app.R.drawable.exclamation) }
        12 -> (payload as TextContextMenuToolbarHandlerNode)
            .let { if (it.isAttached) collectTextContextMenuData(it) else TextContextMenuData.empty }
        13 -> (payload as RetainedValueObserver)
            .let { it.contentEntered = true; it.retainedStore.onContentEnteredComposition(); Unit }
        14 -> payload as Fragment
        // Decodes in two passes over one buffered source: a bounds-only pass that reads size and
        // MIME type, then a full decode using options derived from them and from the request
        // Options.
        15 -> (payload as BitmapFactoryDecoder).let { decoder ->
            val options: BitmapFactory.Options = BitmapFactory.Options()
            val options2: Options = decoder.b
            // Reads go through this wrapper so that after each pass lastException can be rethrown,
            // since BitmapFactory reports read failures only as a null result.
            val source = ExceptionCapturingSource(decoder.a.source())
            val bufferedSource = source.buffer()
            options.inJustDecodeBounds = true
            // peek reads ahead without consuming, so the EXIF read and the full decode still start
            // at the first byte.
            BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
            source.lastException?.let { throw it }
            options.inJustDecodeBounds = false
            val exifData: ExifData =
                ExifUtils.getExifData(options.outMimeType, bufferedSource, decoder.d)
            source.lastException?.let { throw it }
            options.inMutable = false
            val cfg = options2.colorSpace
            if (cfg != null) options.inPreferredColorSpace = cfg
            options.inPremultiplied = options2.premultipliedAlpha
            val config = options2.config
            var config2: Bitmap.Config? = config
            // Flipped or rotated images get a software config from toSoftware before
            // reverseTransformations redraws them.
            if (exifData.isFlipped || exifData.isRotated) {
                config2 = _Bitmaps.toSoftware(config)
            }
            // RGB_565 is chosen only for JPEG with ARGB_8888 requested and allowRgb565 set, since
            // JPEG carries no alpha.
            if (options2.allowRgb565 && config2 === Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config2 = Bitmap.Config.RGB_565
            }
            val rgbaF16 = Bitmap.Config.RGBA_F16
            // A source that reports RGBA_F16 keeps F16 unless HARDWARE was requested.
            options.inPreferredConfig = if (options.outConfig == rgbaF16 && config2 !== Bitmap.Config.HARDWARE) rgbaF16 else config2
            val decodingMetadata = decoder.a.metadata
            // A resource at original size is scaled by density alone: inDensity 160 and a 480 dpi
            // display give a 3x bitmap with no sampling.
            if (decodingMetadata is ResourceMetadata && _Sizes.isOriginal(options2.size)) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = decodingMetadata.density
                options.inTargetDensity = options2.context.resources.displayMetrics.densityDpi
            } else if (options.outWidth <= 0 || options.outHeight <= 0) {
                options.inSampleSize = 1
                options.inScaled = false
            } else {
                // h takes outWidth and w takes outHeight unless EXIF swaps the axes: a 4000x3000
                // source flagged as swapped gives h=3000, w=4000.
                val h = if (exifData.isSwapped) options.outHeight else options.outWidth
                val w = if (exifData.isSwapped) options.outWidth else options.outHeight
                val size2 = options2.size
                val density2 = options2.scale
                // An original-size request targets the source's own dimensions, so no reduction is
                // asked for.
                val px = if (_Sizes.isOriginal(size2)) h else _Utils.toPx(size2.width, density2)
                val size3 = options2.size
                val density3 = options2.scale
                val px2 = if (_Sizes.isOriginal(size3)) w else _Utils.toPx(size3.height, density3)
                options.inSampleSize = DecodeUtils.calculateInSampleSize(h, w, px, px2, options2.scale)
                // The multiplier is computed on the already sampled dimensions, so it only
                // corrects what inSampleSize left over.
                var multiplier = DecodeUtils.computeSizeMultiplier(
                    (h / options.inSampleSize.toDouble()),
                    (w / options.inSampleSize.toDouble()), px, px2, options2.scale
                )
                if (options2.allowInexactSize) {
                    // Capping at 1.0 lets an inexact-size request shrink the image but never
                    // enlarge it.
                    multiplier = multiplier.coerceAtMost(1.0)
                }
                val isMultiplierEqualToOne = multiplier == 1.0
                options.inScaled = !isMultiplierEqualToOne
                if (!isMultiplierEqualToOne) {
                    if (multiplier > 1.0) {
                        // BitmapFactory scales by inTargetDensity/inDensity; for multiplier 2.0
                        // this gives about 1073741824 over 2147483647, a ratio near 2, and the
                        // large base keeps rounding error small.
                        options.inDensity = DensityRounder.roundToInt(Integer.MAX_VALUE / multiplier)
                        options.inTargetDensity = Integer.MAX_VALUE
                    } else {
                        options.inDensity = Integer.MAX_VALUE
                        // For multiplier 0.5, inDensity is 2147483647 and inTargetDensity is about
                        // 1073741824, giving a ratio near 0.5.
                        options.inTargetDensity = DensityRounder.roundToInt(Integer.MAX_VALUE * multiplier)
                    }
                }
            }
            // use closes the buffered source after the full decode, on success or failure.
            val bitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
            source.lastException?.let { throw it }
            bitmap?.let { decoded ->
                decoded.density = options2.context.resources.displayMetrics.densityDpi
                val transformed = ExifUtils.reverseTransformations(decoded, exifData)
                // isSampled is true when sampling or density scaling changed the size, so a caller
                // can tell the result is not at full resolution.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                DecodeResult(
                    BitmapDrawable(options2.context.resources, transformed),
                    isSampled
                )
            } ?: run {
                // Reached when decodeStream returned null and the wrapper captured no exception.
                Failures.illegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                null
            }
        }
        16 -> LogFormatter.join("Starting state migration for engine type: ", (payload as EngineType).value)
        17 -> (payload as Function2<Any?, Any?, Any?>)
            .let { PushSDK.Companion.a(it) }
        18 -> (payload as a_2).let { holder -> (holder.b).let { saver ->
            val value = holder.e
            if (value != null) {
                // The value is saved through the saver in scope only when it is non-null; null
                // goes to ValueChecks.fail.
                with(saver) { holder.save(value) }
            } else {
                ValueChecks.fail("Value should be initialized")
                null
            }
        } }
        19 -> (payload as SaveableStateRegistryWrapper).let {
            // With no registry the branch yields null.
            it.d?.let { registry ->
                val classMap: Map<String, Any?> = MapUtils.emptyMap()
                var array: Array<Pair<String, Any?>> = arrayOf()
                val keys = classMap.keys
                if (!keys.isEmpty()) {
                    array = Array(keys.size) { index ->
                        val key = keys.elementAt(index)
                        Pair(key, classMap.get(key))
                    }
                }
                val bundle = bundleOf(*array)
                SavedStateWriter(bundle)
                registry.performSave(bundle)
                val reader = SavedStateReader(bundle)
                // The bundle is returned only when performSave wrote something, so null means
                // nothing was saved.
                if (!reader.isEmpty()) {
                    bundle
                } else {
                    null
                }
            }
        }
        20 -> (payload as SavedStateRegistryOwner)
            .let { it.lifecycle.addObserver(Recreator(it)); Unit }
        21 -> (payload as JSONException).let { AttributionData.a(it) }
        // Returns a newly generated id as a string on every call.
        22 -> (payload as UuidGenerator).let { it.next().toString() }
        23 -> (payload as TwcDataStoreImpl).let { TwcDataStoreImpl.createDataStore(it) }
        24 -> (payload as DelegatingNodeHolder).let { ComposeInputMethodManager(it.requireView()) }
        25 -> (payload as ApiServiceImpl).let { ApiServiceImpl.remoteDataSourceOf(it) }
        26 -> (payload as EnrichmentSourceProvider).let { it.a.geoInformation() }
        // Builds a log line from the processor's field i, concatenated into the string.
        27 -> "SegmentEventProcessor::setSegmentState - old segments: " + (payload as SegmentEventProcessorImpl).i
        28 -> (payload as QueryStates).let { "SegmentEventProcessor::queryState $it" }
        else -> (payload as CoroutineScope).let { it.coroutineContext.durationScale }
    }
}
