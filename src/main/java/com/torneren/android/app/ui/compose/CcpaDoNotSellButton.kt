/*
 * Draws a white box with a thin grey rounded border and black left-aligned text. It is at least 44
 * dp tall, sized to its content, and calls onClick on tap.
 */
package com.torneren.android.app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import torneren.android.feature_common.R

private val borderColor = Color(0xFF999999)
private const val zeroValue = 0

@Composable
fun CcpaDoNotSellButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val roundedShape = RoundedCornerShape(3.dp)
    val margin = dimensionResource(R.dimen.feed_unit_margin)
    // Remembered so the same source survives recomposition. Because indication is null, a press
    // draws no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // Clip comes after border so the white background stays inside the rounded corners. Padding
    // comes before clickable, so taps on the padded margin do not reach onClick. Only the inner
    // text area does.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .heightIn(min = 44.dp)
            .wrapContentWidth()
            .border(1.dp, borderColor, roundedShape)
            .clip(roundedShape)
            .background(Color.White)
            .padding(margin)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = text,
            color = Color.Black,
            fontSize = 18.sp,
        )
    }
}
