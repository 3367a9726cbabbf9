/*
 * Shared Compose building blocks for feed screens: a gradient breaking-news banner, a full-screen
 * loading spinner, full-screen error views with a refresh prompt, and a text helper bound to a
 * fixed icon font. Each composable takes a caller modifier plus a test tag, with the tag appended
 * after the component's own sizing. ErrorTimeoutView only fills in ErrorView's parameters, so any
 * change to ErrorView's layout also changes the timeout screen.
 */
package com.torneren.android.app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import torneren.android.feature_common.R

/**
 * Grey used for every message, title and body text in the loading and error views.
 */
val messageColor = Color(0xFF999999)
val refreshButtonColor = Color(0xFF336699)
/**
 * Left and right stops of the banner's horizontal gradient.
 */
val breakingNewsStartColor = Color(0xFF460606)
val breakingNewsEndColor = Color(0xFFCE0000)

@Composable
fun BreakingNewsBar(modifier: Modifier = Modifier, tag: String = "breaking_news_bar") {
    // The background is drawn before the padding, so the gradient covers the padded area too.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    listOf(
                        breakingNewsStartColor,
                        breakingNewsEndColor
                    )
                )
            )
            .padding(horizontal = 15.dp, vertical = 6.dp)
            .testTag(tag),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = stringResource(id = R.string.breaking_news),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserratFontFamily
        )
    }
}

/**
 * Without text only the spinner is shown; with text, the message sits 10 dp below it.
 */
@Composable
fun LoadingView(modifier: Modifier = Modifier, text: String? = null, tag: String = "loading_view") {
    // The caller's modifier comes first, so its settings apply outside the forced full size, white
    // background and dimension-resource padding.
    Column(
        modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(dimensionResource(R.dimen.feed_unit_margin))
            .testTag(tag),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = 10.dp),
                color = messageColor
            )
        }
    }
}

/**
 * The whole surface is one tap target, so the refresh label is a visual prompt rather than its own
 * button.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ErrorView(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    @DrawableRes icon: Int = R.drawable.error_data,
    refreshText: String = stringResource(id = R.string.loading_timeout_text_refresh),
    tag: String = "error_view"
) {
    // Because clickable comes after the 16 dp padding, taps in that outer border do not reach
    // onClick, while the white background still fills it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp)
            .testTag(tag)
            .clickable(onClick = onClick)
            // Expose the test tags as resource ids for UI tests
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Decorative only, since it has no content description, and it always renders even
            // when no title is given.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 10.dp)
            )
            // A null title leaves the icon directly above the message.
            if (title != null) {
                Text(
                    text = title,
                    color = messageColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                text = text,
                modifier = Modifier.padding(top = 5.dp),
                color = messageColor,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
            )
            // Its tag is derived from the view's tag, e.g. the default gives
            // "error_view_refresh_button" and ErrorTimeoutView's default gives
            // "error_timeout_view_refresh_button".
            Text(
                text = refreshText,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .testTag("${tag}_refresh_button"),
                color = refreshButtonColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
        }

    }
}

@Composable
fun ErrorTimeoutView(onClick: () -> Unit, modifier: Modifier = Modifier, tag: String = "error_timeout_view") {
    // Supplies the timeout message, header and connectivity icon, but keeps ErrorView's default
    // refresh label.
    ErrorView(
        text = stringResource(id = R.string.loading_timeout_text),
        onClick = onClick,
        modifier = modifier,
        icon = R.drawable.error_connectivity,
        title = stringResource(id = R.string.loading_timeout_text_header),
        tag = tag
    )
}

/**
 * Unspecified color and size, like the null weight, let the surrounding text style decide, so only
 * the font family is forced.
 */
@Composable
fun FontAwesomeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontAwesomeFontFamily
    )
}
