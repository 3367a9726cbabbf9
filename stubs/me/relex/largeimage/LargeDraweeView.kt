/*
 * Fetches the image through Fresco's pipeline and draws a copy of each decoded bitmap through one
 * matrix. fit() sets the base scale once both the bitmap and the view size exist; a 1000×500 image
 * in a 500×500 view gets 0.5 and is shifted 125 down. zoomBy() keeps the scale between that base
 * and eight times it, and applyMatrix() re-centres or edge-aligns the image after every change. A
 * failed fetch is ignored and leaves the view empty.
 */
package me.relex.largeimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Replacement for LargeImage's zoomable Fresco view (me.relex.largeimage, not served): shows an image
 * fetched through Fresco's pipeline, fitted to the view; pinch to zoom (up to 8x the fit), drag to
 * pan, double-tap to zoom in or back to the fit.
 */
class LargeDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val imageMatrix = Matrix()
    private var bitmap: Bitmap? = null
    private var fitScale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            imageMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (currentScale() > fitScale * 1.01f) fit() else zoomBy(2.5f, e.x, e.y)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun load(info: LargeImageInfo) {
        val url = info.imageUrl.orEmpty()
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context.applicationContext)
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), null).subscribe(
            object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    // The pipeline recycles its bitmap after this call, so the view keeps a copy.
                    bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)?.let { show(it) }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
            },
            UiThreadImmediateExecutorService.getInstance(),
        )
    }

    private fun show(image: Bitmap) {
        bitmap = image
        setImageBitmap(image)
        fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    private fun fit() {
        val image = bitmap ?: return
        if (width == 0 || height == 0) return
        fitScale = minOf(width.toFloat() / image.width, height.toFloat() / image.height)
        imageMatrix.setScale(fitScale, fitScale)
        imageMatrix.postTranslate((width - image.width * fitScale) / 2, (height - image.height * fitScale) / 2)
        applyMatrix()
    }

    private fun currentScale(): Float = FloatArray(9).also { imageMatrix.getValues(it) }[Matrix.MSCALE_X]

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val target = (currentScale() * factor).coerceIn(fitScale, fitScale * 8)
        val applied = target / currentScale()
        imageMatrix.postScale(applied, applied, focusX, focusY)
        applyMatrix()
    }

    /** Keeps the image on screen: centred along an axis where it is smaller than the view, edge to edge otherwise. */
    private fun applyMatrix() {
        val image = bitmap ?: return
        val bounds = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()).also { imageMatrix.mapRect(it) }
        val dx = when {
            bounds.width() <= width -> (width - bounds.width()) / 2 - bounds.left
            bounds.left > 0 -> -bounds.left
            bounds.right < width -> width - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= height -> (height - bounds.height()) / 2 - bounds.top
            bounds.top > 0 -> -bounds.top
            bounds.bottom < height -> height - bounds.bottom
            else -> 0f
        }
        imageMatrix.postTranslate(dx, dy)
        setImageMatrix(imageMatrix)
    }
}
