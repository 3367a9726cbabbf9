package com.torneren.android.app.articledetail

import com.elnefen.magnumapi.network.model.content.Content

// A limited view of the ArticleAdapter
interface ArticleAdapterInfoFacade {
    /**
     * returns true if we are currently showing the view at provided position.
     */
    fun positionIsVisible(position: Int): Boolean

    /**
     * Returns the Article View type for the corresponding content at index, defaulting to Embed if null
     * @param [item] the content at the position, may be null
     */
    fun getArticleViewType(position: Int, item: Content?): ArticleViewType

    /**
     * Returns the article content item at the specified position.
     *
     * @param position The position of the article in the adapter.
     * @return The article content item.
     */
    fun getItem(position: Int) : Content

    /**
     * Returns the item (article) view type of the article content item at the specified position.
     *
     * The ViewType indicates what layout cell to use in the the RecyclerView Cells. Returns the value of
     * [ArticleViewType.Embed] if it can't figure out what the article content type is.
     *
     * @param position The position of the article in the adapter.
     * @return The ViewType of the article content item.
     */
    fun getItemViewType(position: Int): Int
}
