package net.sydalor.sdk.injectable;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing): the publisher's sponsored landing page. */
public interface NtvLandingPageInjectable extends NtvInjectable {
    WebView getContentWebView();

    void contentWebViewOnPageFinished();

    void contentWebViewOnReceivedError(String description);

    boolean contentWebViewShouldScroll();

    TextView getTitleLabel();

    TextView getAuthorNameLabel();

    ImageView getAuthorImageView();

    ImageView getPreviewImageView();

    TextView getPreviewTextLabel();

    TextView getDateLabel();

    String formatDate(Date date);

    void setShareUrl(String shareUrl);
}
