package net.sydalor.sdk.ntvadtype.landing;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.sydalor.sdk.ntvadtype.NtvBaseInterface;

import java.util.Date;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing), older API: the publisher's sponsored landing page layout. */
public interface NtvLandingPageInterface extends NtvBaseInterface {
    WebView getContentWebView();

    TextView getTitleLabel();

    TextView getAuthorNameLabel();

    ImageView getAuthorImageView();

    ImageView getPreviewImageView();

    TextView getPreviewTextLabel();

    TextView getDateLabel();

    String formatDate(Date date);

    boolean contentWebViewShouldScroll();

    void contentWebViewOnPageFinished();

    void contentWebViewOnReceivedError(String error);
}
