/*
 * Composables for an ad label and a matching spacer. The label shows the localized ad text in
 * medium gray at 14sp, with a small top margin, and is marked as a heading for accessibility. The
 * spacer draws nothing and sizes itself to zero.
 */
package com.torneren.android.app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import torneren.android.feature_common.R

@Composable
fun MrecAdLabel(modifier: Modifier = Modifier) {
    // The heading semantics let screen-reader users jump to the label. The top padding is added
    // after the caller's modifier.
    Text(
        text = stringResource(R.string.ad),
        modifier = modifier
            .padding(top = dimensionResource(R.dimen.small_margin))
            .semantics { heading() },
        color = colorResource(R.color.medium_gray),
        fontSize = 14.sp,
    )
}

@Composable
fun MrecAdLabelSpacer(modifier: Modifier = Modifier) {
    // At size zero the spacer takes no space of its own, but padding in the caller's modifier
    // still applies.
    Box(modifier = modifier.size(0.dp))
}
