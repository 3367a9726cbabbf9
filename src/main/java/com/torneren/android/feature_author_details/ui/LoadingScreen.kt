/*
 * Compose building blocks for the author screen: a full-screen centred spinner, and an error
 * screen with an icon above a string resource text.
 */
package com.torneren.android.feature_author_details.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import torneren.android.feature_common.R

@Composable
fun LoadingScreen() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** A tap anywhere retries. */
@Composable
fun ErrorScreen(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.error_data,
    onClick: () -> Unit,
) {
    // clickable on the Column that fills the screen makes the whole screen the retry target, not
    // just the image or text.
    Column(
        modifier.fillMaxSize().clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative icon with no content description; it defaults to the data error drawable
        // unless the caller passes another.
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.padding(bottom = 10.dp))
        // The text is a string resource id, resolved here during composition.
        Text(stringResource(text), textAlign = TextAlign.Center)
    }
}
