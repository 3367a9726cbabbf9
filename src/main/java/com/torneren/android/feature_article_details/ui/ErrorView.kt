/*
 * Compose screens for the article detail states: a centred error with an illustration above a
 * title, and a centred progress spinner.
 */
package com.torneren.android.feature_article_details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import torneren.android.feature_common.R

/**
 * Picks the error illustration: TIMEOUT uses the connectivity drawable, REMOVED the data drawable.
 */
enum class ErrorType { REMOVED, TIMEOUT }

@Composable
fun ErrorView(title: String, errorType: ErrorType) {
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative image, so contentDescription is null and screen readers read only the title
        // below it.
        Image(
            painter = painterResource(if (errorType == ErrorType.TIMEOUT) R.drawable.error_connectivity else R.drawable.error_data),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 10.dp)
        )
        // The title arrives as a resolved string; centred alignment keeps multi-line titles under
        // the image.
        Text(text = title, fontSize = 20.sp, textAlign = TextAlign.Center)
    }
}

/**
 * Full-screen box centring an indeterminate spinner while content loads.
 */
@Composable
fun LoadingStateComposeContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
