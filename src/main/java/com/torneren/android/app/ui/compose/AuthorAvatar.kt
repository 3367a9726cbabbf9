/*
 * Shows an author image as a circle of one fixed size, loaded through AppAsyncImage, with the
 * author_noimage drawable used as placeholder, error and null-url image. The ImageStub overload
 * only takes the stub's url and passes it on, so a null stub shows that drawable too.
 */
package com.torneren.android.app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import torneren.android.feature_common.R

@Composable
fun AuthorAvatar(
    stub: ImageStub?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    AuthorAvatar(modifier, stub?.url, contentDescription, size = size)
}

@Composable
fun AuthorAvatar(
    modifier: Modifier = Modifier,
    url: String?,
    contentDescription: String?,
    size: Dp = 40.dp,
) {
    val fallback = painterResource(id = R.drawable.author_noimage)
    val sizeModifier = modifier.size(size)

    // The same size goes in as width and height, so the request asks for a square bitmap, e.g.
    // 40.dp at density 2 gives 80x80 px.
    AppAsyncImage(
        url = url,
        width = size,
        height = size,
        contentDescription = contentDescription,
        modifier = sizeModifier.clip(CircleShape),
        placeholder = fallback,
        error = fallback,
        fallback = fallback,
    )
}
