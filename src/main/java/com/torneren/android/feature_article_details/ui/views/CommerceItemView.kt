/*
 * Inflates a commerce item layout into itself and binds an optional ArticleCommerce.Item's title
 * and image.
 */
package com.torneren.android.feature_article_details.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_article_details.databinding.CommerceItemBinding
import com.torneren.android.feature_article_details.domain.model.ArticleCommerce

/** One product of an article's commerce block; hidden without an item. */
class CommerceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = CommerceItemBinding.inflate(LayoutInflater.from(context), this)

    fun setup(item: ArticleCommerce.Item?) {
        // Visibility is set before the null check, so passing null hides a previously bound view
        // while leaving its old title and image in place.
        setVisible(item != null)
        item ?: return
        binding.commerceItemTitleTV.text = item.title
        binding.commerceItemImage.setImageURI(item.imageUrl)
    }
}
