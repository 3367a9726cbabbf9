/*
 * Text foreground style backed by a ShaderBrush and alpha; its color is always Unspecified, and
 * equality compares both brush and alpha.
 */
package net.sydalor.android.textstyle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.text.style.TextForegroundStyle

data class BrushTextStyle(
    override val brush: ShaderBrush,
    override val alpha: Float
) : TextForegroundStyle {
    override val color: Color
        get() = Color.Unspecified

    override fun toString(): String = "BrushStyle(value=$brush, alpha=$alpha)"
}
