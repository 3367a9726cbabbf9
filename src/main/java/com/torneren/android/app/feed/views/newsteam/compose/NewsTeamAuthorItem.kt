/*
 * Renders one clickable author row for a list: an avatar, the author's name on a single line and
 * an optional divider below. The showImage flag only switches the palette, to white text with a
 * translucent white divider or to the gray constants at the end of the file, while the avatar is
 * drawn either way. The accessibility description and the test tag are built from the author's
 * name and identifiers, so each row can be found on its own.
 */
package com.torneren.android.app.feed.views.newsteam.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.torneren.android.app.ui.compose.AuthorAvatar
import com.torneren.android.app.ui.compose.sourceSansProFontFamily
import torneren.android.feature_common.R

@Composable
fun NewsTeamAuthorItem(
    author: AuthorStub,
    modifier: Modifier = Modifier,
    showImage: Boolean = false,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
) {
    val imageSize = dimensionResource(id = R.dimen.author_image_dimension)
    val textColor = if (showImage) Color.White else sectionTextColor
    val dividerColor = if (showImage) weatherDividerColor else listDividerColor

    // A null name becomes an empty string, so the visible text and the formatted description both
    // get a non-null value.
    val name = author.name.orEmpty()
    val testTagDescription = stringResource(R.string.content_by_author, name)

    val itemModifier = modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .semantics {
            this.contentDescription = testTagDescription
        }
        .testTag(
            "news_team_author_item_${author.uuid ?: author.coid}"
        )

    val nameStyle = MaterialTheme.typography.bodyLarge.copy(
        fontFamily = sourceSansProFontFamily,
    )

    // The caller's modifier comes first in the chain, so its constraints apply before this
    // composable adds its width, click handling and tags.
    Column(
        modifier = itemModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AuthorAvatar(
                author.img,
                null,
                size = imageSize,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The weight of 1f gives the name only the width left after the avatar and the 10dp
            // spacer, so a long name is cut with an ellipsis instead of widening the row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTag(
                        "news_team_author_name",
                    ),
                text = name,
                color = textColor,
                softWrap = false,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = nameStyle,
            )
        }
        if (showDivider) {
            HorizontalDivider(
                thickness = 1.dp,
                color = dividerColor,
            )
        }
    }
}

val sectionTextColor = Color(0xFF333333)
val listDividerColor = Color(0xFFCCCCCC)
/**
 * An alpha byte of 0x4D is 77 out of 255, so this white is about 30% opaque.
 */
val weatherDividerColor = Color(0x4DFFFFFF)
