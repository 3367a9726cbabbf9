package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Stand-in for Google Cast's UIMediaController (play-services-cast-framework, not served): it binds
 * controls to the current cast session's player. There is never a session, so the bound views are
 * left as they are.
 */
public class UIMediaController {
    private RemoteMediaClient.Listener postRemoteMediaClientListener;

    public UIMediaController(Activity activity) {}

    public void setPostRemoteMediaClientListener(RemoteMediaClient.Listener listener) { postRemoteMediaClientListener = listener; }

    public void bindImageViewToImageOfCurrentItem(ImageView view, int imageType, int placeholderResId) {}

    public void bindViewToLoadingIndicator(View view) {}

    public void bindTextViewToStreamPosition(TextView view, boolean showPlaceholderWhenEmpty) {}

    public void bindTextViewToStreamDuration(TextView view) {}

    public void bindSeekBar(SeekBar seekBar) {}

    public void bindImageViewToPlayPauseToggle(ImageView view, Drawable playDrawable, Drawable pauseDrawable,
                                               Drawable stopDrawable, View loadingIndicator, boolean hideWhenLoading) {}

    public void bindViewToClosedCaption(View view) {}

    public void bindViewToRewind(View view, long skipStepMs) {}

    public void bindViewToForward(View view, long skipStepMs) {}

    public void dispose() { postRemoteMediaClientListener = null; }
}
