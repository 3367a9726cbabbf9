/*
 * Routes player control clicks to one CorePlayerUIImpl, with type choosing the control: captions
 * toggle, error retry, back, fullscreen enter and exit through posted events, playlist overlay,
 * and picture-in-picture for any other value. Each action works on the captured player UI or its
 * adapter rather than on the clicked view.
 */
package net.sydalor.android.playerui;

import android.view.View;

import com.torneren.android.app.support.events.ClickedEnterFullscreenEvent;
import com.torneren.android.app.support.events.ClickedExitFullscreenEvent;
import com.torneren.android.app.support.events.HTVEventBusKt;
import com.torneren.android.app.videoplayer.PlayerAdapter;
import com.torneren.android.app.videoplayer.ui.CorePlayerUIImpl;

public final class PlayerClickListener implements View.OnClickListener {
    public final CorePlayerUIImpl playerUi;
    // Selects which player control this listener handles.
    public final int type;

    public PlayerClickListener(CorePlayerUIImpl corePlayerUIImpl, int i) {
        this.type = i;
        this.playerUi = corePlayerUIImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        CorePlayerUIImpl corePlayerUIImpl = this.playerUi;
        switch (i) {
            case 0:
                PlayerAdapter playerAdapter = corePlayerUIImpl.adapter;
                // Reads the adapter's current caption state and sets the opposite, so repeated
                // clicks switch captions on and off in turn.
                playerAdapter.enableCaptions(!playerAdapter.isCaptionsEnabled());
                return;
            case 1:
                // The error container is hidden before refresh starts, so the error view is gone
                // while the player reloads.
                corePlayerUIImpl.toggleErrorContainer(false);
                corePlayerUIImpl.adapter.refresh();
                return;
            case 2:
                corePlayerUIImpl.onBackButtonClick.invoke();
                return;
            case 3:
                HTVEventBusKt.postEvent(corePlayerUIImpl, new ClickedEnterFullscreenEvent());
                return;
            case 4:
                HTVEventBusKt.postEvent(corePlayerUIImpl, new ClickedExitFullscreenEvent());
                return;
            case 5:
                corePlayerUIImpl.togglePlaylistOverlay(true);
                return;
            default:
                // Any type outside 0 to 5 reaches this picture-in-picture callback.
                corePlayerUIImpl.onPipButtonClick.invoke();
                return;
        }
    }
}
