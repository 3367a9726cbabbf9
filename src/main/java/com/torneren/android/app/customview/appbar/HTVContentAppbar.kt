/*
 * Extends the appcompat Toolbar with setters for a title TextView and a share ImageView, each
 * found as the first child of that type.
 */
package com.torneren.android.app.customview.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.torneren.android.app.utils.kotlinextensions.setVisible

/**
 * THIS CLASS IS DEPRECATED BECAUSE IT IS A MESS.
 * Write your own Toolbar like ArticleDetailToolbar instead.
 */
@Deprecated("This class is a mess. Write your own Toolbar like ArticleDetailToolbar.")
class HTVContentAppbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {
    /**
     * The lookup is lazy and runs on first access; if no matching child exists at that moment, the
     * null result is cached, and later calls do nothing even after children are added.
     */
    private val appbarTitleView: TextView? by lazy {
        children.filterIsInstance<TextView>().firstOrNull()
    }
    private val appbarShareIconView: ImageView? by lazy {
        children.filterIsInstance<ImageView>().firstOrNull()
    }

    fun setAppbarTitle(title: String) {
        when {
            // An empty title only hides the view and leaves its previous text in place.
            title.isEmpty() -> {
                appbarTitleView?.visibility = View.GONE
            }
            else -> {
                appbarTitleView?.text = title
                appbarTitleView?.visibility = View.VISIBLE
            }
        }
    }

    fun setShareIconVisibility(isVisible: Boolean) {
        appbarShareIconView?.setVisible(isVisible)
    }
}
