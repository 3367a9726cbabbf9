/*
 * Keeps one composable lambda with an empty body, created once under a fixed integer key, and
 * hands it out through a getter typed as a plain Composer-and-Int function.
 */
package com.torneren.android.feature_article_details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instance used by the article detail screen.
object `ComposableSingletons$ArticleDetailActivityKt` {
    private val lambda: ComposableLambda = composableLambdaInstance(-1626810229, false) { _: Composer, _: Int -> }

    @Suppress("UNCHECKED_CAST")
    internal val `lambda$-1626810229`: Function2<Composer, Int, Unit>
        get() = lambda as Function2<Composer, Int, Unit>
}
