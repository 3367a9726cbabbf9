/*
 * Renders a news-team feed unit: an upper-cased headline above a list of authors, in a plain and a
 * weather-themed form. Both public entry points delegate to NewsTeamContent, and the weather form
 * passes centered = true. That flag switches the headline colour and alignment, adds a white
 * divider, clears the author list background and turns on author images. Each author row reports
 * taps through onAuthorClick with that row's AuthorStub. createSampleAuthors supplies fixed data
 * with no dependencies.
 */
package com.torneren.android.app.feed.views.newsteam.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import torneren.android.feature_common.R
import java.util.Locale

/**
 * Headline colour for the non-centered form; the centered form uses white instead.
 */
private val headlineGrey = Color(0xFF999999)

/** Translucent black overlay for weather variants. */
val TranslucentBlack = Color(0x1A000000)

private const val DefaultIndex = 0

/**
 * Upper-cased headline followed by the list of authors.
 * When centered, the headline is centered and white, a white divider follows it and the
 * author list has a transparent instead of a white background.
 */
@Composable
internal fun NewsTeamContent(
    title: String,
    authors: List<AuthorStub>,
    modifier: Modifier = Modifier,
    centered: Boolean = false,
    onAuthorClick: (AuthorStub) -> Unit = {},
) {
    // This one margin is shared by the headline padding, the divider inset and the author column's
    // horizontal padding, so the three stay lined up.
    val margin = dimensionResource(R.dimen.feed_unit_margin)
    // Only the headline follows this alignment; both columns keep Alignment.Start.
    val textAlignModifier = if (centered) Alignment.CenterHorizontally else Alignment.Start
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Locale.ROOT keeps the upper-casing the same whatever the device locale is, so
        // locale-specific rules such as Turkish dotted i do not apply. The heading semantics let
        // screen readers treat the title as a heading.
        Text(
            text = title.uppercase(Locale.ROOT),
            modifier = Modifier
                .align(alignment = textAlignModifier)
                .padding(margin)
                .semantics { heading() }
                .testTag("news_team_headline"),
            color = if (centered) Color.White else headlineGrey,
            fontSize = 18.sp,
        )
        // The divider appears only in the centered form and sits between the headline and the
        // authors.
        if (centered) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = margin),
                thickness = 2.dp,
                color = Color.White,
            )
        }
        // In the centered form a transparent background lets the weather overlay behind it show
        // through; otherwise the list sits on white.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (centered) Color.Transparent else Color.White)
                .padding(horizontal = margin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty authors list renders no rows, but the headline is still shown.
            authors.forEachIndexed { index: Int, author: AuthorStub ->
                val isLast = index < authors.size - 1
                // Author images appear only in the centered form.
                NewsTeamAuthorItem(
                    author = author,
                    showImage = centered,
                    showDivider = isLast,
                    onClick = { onAuthorClick(author) },
                )
            }
        }
    }
}

/**
 * News team feed unit: the headline and authors on a transparent full-width surface.
 */
@Composable
internal fun NewsTeamUnit(
    title: String,
    authors: List<AuthorStub>,
    modifier: Modifier = Modifier,
    onAuthorClick: (AuthorStub) -> Unit = {},
) {
    // The transparent surface leaves the parent's background visible. NewsTeamContent gets no
    // modifier here, so it falls back to its own full-width default.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .testTag("news_team_unit"),
        color = Color.Transparent,
    ) {
        NewsTeamContent(
            title = title,
            authors = authors,
            onAuthorClick = onAuthorClick,
        )
    }
}

/**
 * Weather-themed variant of [NewsTeamUnit] for the weather feed unit. Shows the centered
 * content over a translucent black rounded overlay.
 */
@Composable
internal fun NewsTeamWeatherUnit(
    title: String,
    authors: List<AuthorStub>,
    modifier: Modifier = Modifier,
    onAuthorClick: (AuthorStub) -> Unit = {},
) {
    val margin = dimensionResource(R.dimen.feed_unit_margin)
    val marginBottom = dimensionResource(R.dimen.feed_unit_margin_bottom)
    // The start, end and bottom padding insets both children, so the overlay ends at the same
    // edges as the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = margin, end = margin, bottom = marginBottom)
            .testTag("news_team_weather_unit"),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize sizes the overlay to the Box as measured by its other child without
        // affecting that measurement. Because it is declared first, it draws behind the content.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    color = TranslucentBlack,
                    shape = RoundedCornerShape(3.dp),
                ),
        )
        // centered = true gives the white headline and divider, the transparent list and author
        // images over the dark overlay.
        NewsTeamContent(
            title = title,
            authors = authors,
            centered = true,
            onAuthorClick = onAuthorClick,
        )
    }
}

/**
 * Creates dummy authors for previews and tests.
 */
internal fun createSampleAuthors(): List<AuthorStub> = listOf(
    AuthorStub(
        uuid = "author-1",
        name = "John Smith",
        img = ImageStub(
            url = "https://example.com/author1.jpg",
            w = 100,
            h = 100,
        ),
    ),
    AuthorStub(
        uuid = "author-2",
        name = "Jane Doe",
        img = ImageStub(
            url = "https://example.com/author2.jpg",
            w = 100,
            h = 100,
        ),
    ),
    AuthorStub(
        uuid = "author-3",
        name = "Bob Johnson",
        img = ImageStub(
            url = "https://example.com/author3.jpg",
            w = 100,
            h = 100,
        ),
    ),
)
