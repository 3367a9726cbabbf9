/*
 * Click handler for an embedded image row. Indexes 0 and 1 both open the shop-now link, and any
 * other index enlarges the current item's crops through the navigator.
 */
package net.sydalor.android.listeners2

import android.view.View
import com.torneren.android.feature_article_details.ui.viewholders.EmbeddedImageViewHolder

class EmbeddedImageClickListener(val holder: EmbeddedImageViewHolder, val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> holder.openShopNowLink()
            1 -> holder.openShopNowLink()
            else -> holder.navigator.enlargeImage(holder.itemView.context, holder.currentItem.crops)
        }
    }
}
