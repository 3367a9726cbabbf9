package net.sydalor.sdk.ntvadtype.video;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.sydalor.sdk.ntvadtype.NtvBaseInterface;

import java.util.Date;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing), older API: the publisher's video ad layout and player callbacks. */
public interface NtvVideoAdInterface extends NtvBaseInterface {
    View getRootView();

    TextureView getTextureView();

    ImageView getPreviewImage();

    ImageView getPlayButton();

    ImageView getRestartButton();

    ProgressBar getProgressBar();

    ImageView getMuteIndicator();

    ImageView getAdChoicesImageView();

    TextView getTitleLabel();

    TextView getAuthorLabel();

    ImageView getAuthorImageView();

    TextView getDateLabel();

    TextView getPreviewTextLabel();

    void displaySponsoredIndicators(boolean isSponsored);

    String formatDate(Date date);

    void onVideoEnteredFullscreen();

    void onVideoExitedFullscreen();

    void onVideoPlay();

    void onVideoPause();

    void onVideoPlaybackError(VideoPlaybackError error);

    void onVideoPlaybackCompleted();
}
