package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Ad Manager's AdManagerAdView (play-services-ads, not served). There is no ad
 * server: a load shows a plain placeholder of the first ad size (a grey box saying "Ad") and reports
 * a failed load (no fill) to the listener.
 */
public class AdManagerAdView extends FrameLayout {
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }

    public AdSize[] getAdSizes() { return adSizes; }

    public AdSize getAdSize() { return adSizes == null || adSizes.length == 0 ? null : adSizes[0]; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdManagerAdRequest request) {
        showPlaceholder();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        AdSize size = getAdSize();
        float density = getResources().getDisplayMetrics().density;
        // Unlike a real ad view, this draws a placeholder: BANNER at density 2 gives 640 by 100
        // px, while FLUID (-3 by -4) or no size gets full width and 50 dp.
        boolean fixed = size != null && size.getWidth() > 0 && size.getHeight() > 0;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setTextColor(Color.DKGRAY);
        addView(placeholder, new LayoutParams(
                fixed ? Math.round(size.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                fixed ? Math.round(size.getHeight() * density) : Math.round(50 * density),
                Gravity.CENTER));
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
