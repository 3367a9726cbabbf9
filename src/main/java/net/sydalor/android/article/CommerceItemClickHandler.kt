/*
 * Turns the article adapter's commerce-item click callback into a plain function value, so each
 * call passes the clicked item on to onCommerceItemClicked.
 */
package net.sydalor.android.article

import com.torneren.android.feature_article_details.domain.model.ArticleCommerce
import com.torneren.android.feature_article_details.ui.ArticleAdapter

class CommerceItemClickHandler(private val adapter: ArticleAdapter): (ArticleCommerce.Item) -> Unit {
    override fun invoke(p1: ArticleCommerce.Item) {
        adapter.onCommerceItemClicked(p1)
    }
}
