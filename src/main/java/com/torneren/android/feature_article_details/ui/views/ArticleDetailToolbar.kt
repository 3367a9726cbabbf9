/*
 * Inflates AppbarArticleDetailBinding into itself and exposes setters so callers never touch the
 * inner views; the click setters take plain lambdas that ignore the clicked view.
 */
package com.torneren.android.feature_article_details.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_article_details.databinding.AppbarArticleDetailBinding

/** The article screens' app bar: back arrow, section title and share icon. */
class ArticleDetailToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this as parent, so the layout is attached during construction.
     */
    private val binding = AppbarArticleDetailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Backed by the title view's text rather than a field, so reading returns whatever is
     * currently shown.
     */
    var title: CharSequence?
        get() = binding.appbarTitleTV.text
        set(value) { binding.appbarTitleTV.text = value }

    fun setAppbarTitle(title: String?) {
        this.title = title
    }

    fun toggleShareIconVisibility(visible: Boolean) {
        binding.appbarShareIV.setVisible(visible)
    }

    fun setBackArrowClickListener(action: () -> Unit) {
        binding.appbarBackArrow.setOnClickListener { action() }
    }

    fun setShareIconClickListener(action: () -> Unit) {
        binding.appbarShareIV.setOnClickListener { action() }
    }
}
