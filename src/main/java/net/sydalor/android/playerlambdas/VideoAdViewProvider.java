/*
 * Gives media3 ad playback the overlay frame of the fragment's PlayerView as its ad container. The
 * view is looked up on every call, and null is returned while the fragment has no player view.
 */
package net.sydalor.android.playerlambdas;

import android.view.ViewGroup;

import androidx.media3.common.AdViewProvider;
import androidx.media3.ui.PlayerView;

import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment;

public final class VideoAdViewProvider implements AdViewProvider {

    public final HTVBaseVideoPlayerFragment fragment;

    public VideoAdViewProvider(HTVBaseVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public ViewGroup getAdViewGroup() {
        PlayerView playerView = fragment.getPlayerView();
        return playerView != null ? playerView.getOverlayFrameLayout() : null;
    }
}
