/*
 * Function object that draws a GraphicsLayer into a DrawScope. When the layer's n and clip flags
 * are both set and l is non-null, the canvas is saved, intersected with that path, drawn via b,
 * then handed to ComposeNodeHelper.restore; otherwise b runs without clipping.
 */
package net.sydalor.android.layer

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import net.sydalor.android.util.ComposeNodeHelper

class LayerClipDrawLambda(private val layer: GraphicsLayer) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        layer.run {
            val clipPath = l
            if (n && clip && clipPath != null) {
                scope.drawContext.let { ctx ->
                    val size = ctx.size
                    ctx.canvas.save()
                    try {
                        ctx.transform.clipPath(clipPath, ClipOp.Intersect)
                        layer.b(scope)
                    } finally {
                        // Running in finally means this call happens even when b throws, with the
                        // size read before drawing began.
                        ComposeNodeHelper.restore(ctx, size)
                    }
                }
            } else b(scope)
        }
    }
}
