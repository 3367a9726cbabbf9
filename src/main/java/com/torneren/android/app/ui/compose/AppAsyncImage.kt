package com.torneren.android.app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size

/**
 * Обёртка над [AsyncImage] с настройкой кэширования.
 *
 * Для URL, содержащих `/dynamic/` в пути, дисковое кэширование Coil
 * отключается ([CachePolicy.DISABLED]). Для остальных URL дисковый кэш
 * включён. Кэш в памяти включён всегда.
 *
 * @param url              URL изображения (при ``null`` используется [fallback]).
 * @param contentDescription Описание для screen-reader.
 * @param modifier         Стандартный Compose modifier.
 * @param width            Ширина запрашиваемого изображения; учитывается вместе с [height].
 * @param height           Высота запрашиваемого изображения; учитывается вместе с [width].
 * @param placeholder      Painter пока загружается.
 * @param error            Painter при ошибке загрузки.
 * @param fallback         Painter при [url] = ``null``.
 * @param contentScale     Режим масштабирования Compose.
 */
@Composable
fun AppAsyncImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    width: Dp? = null,
    height: Dp? = null,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // The request is built from the caller's context and density.
    val context = LocalContext.current
    val density = LocalDensity.current
    // URL с /dynamic/ не сохраняются в дисковый кэш Coil.
    val isDynamicUrl = url?.contains("/dynamic/") == true
    // The match can occur anywhere in the string. A null url yields false, so disk caching stays
    // enabled.
    val diskPolicy = if (isDynamicUrl) CachePolicy.DISABLED else CachePolicy.ENABLED
    val request = ImageRequest.Builder(context)
        .data(url)
        .apply {
            // Size is fixed only when both width and height are given. If either is null, Coil
            // resolves the size itself.
            if (width != null && height != null) {
                // Dp is converted to whole pixels; for example, 40.dp at density 2.0 requests
                // 80×80 px.
                size(with(density) { Size(width.roundToPx(), height.roundToPx()) })
            }
        }
        .crossfade(150)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(diskPolicy)
        .build()
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        contentScale = contentScale,
    )
}
