/*
 * Click listener for an embedded gallery item that opens the holder's shop-now link.
 */
package net.sydalor.android.listeners2;

import android.view.View;

import com.torneren.android.feature_article_details.ui.viewholders.EmbeddedGalleryListItemViewHolder;

public final class EmbeddedGalleryClickListener implements View.OnClickListener {
    public final int variant;
    public final EmbeddedGalleryListItemViewHolder holder;

    public EmbeddedGalleryClickListener(EmbeddedGalleryListItemViewHolder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Both branches make the same call, so any variant value, including 0, ends in
        // openShopNowLink on the holder passed at construction.
        switch (variant) {
            case 0:
                {
                    EmbeddedGalleryListItemViewHolder.Companion companion = EmbeddedGalleryListItemViewHolder.Companion;
                    holder.openShopNowLink();
                    return;
                }
            default:
                {
                    EmbeddedGalleryListItemViewHolder.Companion companion = EmbeddedGalleryListItemViewHolder.Companion;
                    holder.openShopNowLink();
                    return;
                }
        }
    }
}
