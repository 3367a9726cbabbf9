/*
 * Handles clicks for a PlaylistOverlayView in two ways chosen by type: type 0 dismisses the
 * overlay, and any other type passes the clicked view to the overlay's item handler.
 */
package net.sydalor.android.playerui;

import android.view.View;

import com.torneren.android.app.videoplayer.ui.PlaylistOverlayView;

public final class PlaylistOverlayClickListener implements View.OnClickListener {
    public final PlaylistOverlayView overlay;
    // Selects which click action this listener performs.
    public final int type;

    public PlaylistOverlayClickListener(PlaylistOverlayView playlistOverlayView, int i) {
        this.type = i;
        this.overlay = playlistOverlayView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        PlaylistOverlayView overlay = this.overlay;
        switch (i) {
            case 0:
                int i2 = PlaylistOverlayView.$stable;
                // 8 is View.GONE, so the hidden overlay also gives up its layout space.
                overlay.setVisibility(8);
                return;
            default:
                PlaylistOverlayView.handleItemClick(overlay, view);
                return;
        }
    }
}
