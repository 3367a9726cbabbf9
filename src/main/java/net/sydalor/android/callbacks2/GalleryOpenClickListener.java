/*
 * Opens the gallery browser when a gallery header is clicked, passing the stored context and the
 * gallery of the holder's current item to the holder's navigator. Both kind values run the same
 * code, so the kind changes no behaviour.
 */
package net.sydalor.android.callbacks2;

import android.content.Context;
import android.view.View;

import com.torneren.android.feature_article_details.domain.model.GalleryHeader;
import com.torneren.android.feature_article_details.ui.viewholders.header.GalleryHeaderViewHolder;
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder;

public final class GalleryOpenClickListener implements View.OnClickListener {
    public final int kind;
    public final GalleryHeaderViewHolder holder;
    public final Context context;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Context context = this.context;
        // The holder is read through its HeaderViewHolder supertype and cast back. The current
        // item must be a GalleryHeader, or the click fails with ClassCastException.
        HeaderViewHolder headerViewHolder = this.holder;
        switch (i) {
            case 0:
                GalleryHeaderViewHolder.Companion companion = GalleryHeaderViewHolder.Companion;
                ((GalleryHeaderViewHolder) headerViewHolder).getNavigator().startBrowseGalleryActivity(context, ((GalleryHeader) ((GalleryHeaderViewHolder) headerViewHolder).getCurrentItem()).getGallery());
                break;
            default:
                GalleryHeaderViewHolder.Companion companion2 = GalleryHeaderViewHolder.Companion;
                ((GalleryHeaderViewHolder) headerViewHolder).getNavigator().startBrowseGalleryActivity(context, ((GalleryHeader) ((GalleryHeaderViewHolder) headerViewHolder).getCurrentItem()).getGallery());
                break;
        }
    }

    public GalleryOpenClickListener(GalleryHeaderViewHolder galleryHeaderViewHolder, Context context, int i) {
        this.kind = i;
        this.holder = galleryHeaderViewHolder;
        this.context = context;
    }
}
