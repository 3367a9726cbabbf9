package net.sydalor.sdk.ntvadtype.nativead;

import android.widget.ImageView;
import android.widget.TextView;

import net.sydalor.sdk.ntvadtype.NtvBaseInterface;

import java.util.Date;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing), older API: the publisher's native ad layout. */
public interface NtvNativeAdInterface extends NtvBaseInterface {
    TextView getTitleLabel();

    TextView getAuthorLabel();

    ImageView getAuthorImageView();

    TextView getDateLabel();

    TextView getPreviewTextLabel();

    ImageView getPreviewImageView();

    ImageView getAdChoicesImageView();

    void displaySponsoredIndicators(boolean shouldDisplay);

    String formatDate(Date date);
}
