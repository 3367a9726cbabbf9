/*
 * A white box with a centred column holding a bold title, body text and a try-again text button,
 * and an optional close icon button in its top end corner. The title and body come from string
 * resources. The button label is a fixed English string in the theme's primary colour. The close
 * callback defaults to doing nothing and can only fire while the button is shown.
 */
package com.torneren.android.app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import torneren.android.feature_common.R

/**
 * A message with a try-again button and, optionally, a close button in its corner.
 */
@Composable
fun TryAgainAlert(
    @StringRes titleResId: Int,
    @StringRes textResId: Int,
    onTryButtonTapped: () -> Unit,
    modifier: Modifier = Modifier,
    closeButtonVisible: Boolean = false,
    onCloseButtonTapped: () -> Unit = {},
) {
    // The background comes after the caller's modifier, so any padding the caller adds lies
    // outside the white area.
    Box(modifier = modifier.background(Color.White)) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(titleResId),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(textResId),
                modifier = Modifier.padding(top = 8.dp),
            )
            TextButton(onClick = onTryButtonTapped, modifier = Modifier.padding(top = 8.dp)) {
                Text(text = "Try again", color = MaterialTheme.colorScheme.primary)
            }
        }
        // The Box draws its children in order, so this button sits above the column and can
        // overlap the title.
        if (closeButtonVisible) {
            IconButton(onClick = onCloseButtonTapped, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.drawer_close),
                )
            }
        }
    }
}
