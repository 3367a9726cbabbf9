/*
 * Supplies a new DrawablePainter$callback$2$1 bound to the given painter on every invoke, so a
 * caller that needs one shared callback must keep the first result.
 */
package net.sydalor.android.ui

import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.`DrawablePainter$callback$2$1`

class DrawablePainterCallbackFactory(
    private val painter: DrawablePainter,
) : () -> `DrawablePainter$callback$2$1` {
    override fun invoke(): `DrawablePainter$callback$2$1` {
        return `DrawablePainter$callback$2$1`(painter)
    }
}
