/*
 * Handles two gallery screen buttons for one BrowseGalleryActivity: type 0 forwards a share
 * request to the activity's GalleryViewModel, and any other type closes the activity with finish.
 * Neither branch reads the clicked view.
 */
package net.sydalor.android.gallery;

import android.view.View;

import com.torneren.android.feature_gallery.ui.BrowseGalleryActivity;
import com.torneren.android.feature_gallery.ui.GalleryViewModel;

public final class BrowseGalleryClickListener implements View.OnClickListener {
    public final BrowseGalleryActivity activity;
    // Selects which click action this listener performs.
    public final int type;

    public BrowseGalleryClickListener(BrowseGalleryActivity browseGalleryActivity, int i) {
        this.type = i;
        this.activity = browseGalleryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        BrowseGalleryActivity activity = this.activity;
        switch (i) {
            // The view model is fetched through the activity's viewModel holder on every click and
            // cast to GalleryViewModel.
            case 0:
                int i2 = BrowseGalleryActivity.DEFAULT_VALUE;
                ((GalleryViewModel) activity.viewModel.getValue()).onShareClicked();
                return;
            default:
                int i3 = BrowseGalleryActivity.DEFAULT_VALUE;
                activity.finish();
                return;
        }
    }
}
