package net.sydalor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.sydalor.sdk.injectable.NtvLandingPageInjectable;
import net.sydalor.sdk.ntvadtype.landing.NtvLandingPageInterface;
import net.sydalor.sdk.ntvadtype.nativead.NtvNativeAdInterface;
import net.sydalor.sdk.ntvadtype.video.NtvVideoAdInterface;
import net.sydalor.sdk.ntvconstant.NativoAdType;

import java.util.Map;

/**
 * Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing): the SDK's facade, both its static API and
 * the older instance API. There is no ad server: a section is told it got no fill and no ad is ever
 * placed.
 */
public final class NativoSDK {
    private static final NativoSDK INSTANCE = new NativoSDK();

    private NativoSDK() {}

    public static void registerClassForNativeAd(Class<?> injectableClass) {}

    public static void registerClassForVideoAd(Class<?> injectableClass) {}

    public static void registerClassForLandingPage(Class<?> injectableClass) {}

    public static void initSectionWithAdapter(NtvSectionAdapter adapter, String sectionUrl, Context context) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.didReceiveAd(false, sectionUrl));
    }

    public static boolean placeAdInView(View view, RecyclerView recyclerView, String sectionUrl, int location) {
        return false;
    }

    /** Builds the registered landing page into its activity: the publisher's layout, bound to the page. */
    public static void initLandingPage(NtvLandingPageInjectable landingPage) {
        Activity activity = (Activity) landingPage;
        View page = activity.getLayoutInflater().inflate(landingPage.getLayout(activity), null);
        activity.setContentView(page);
        landingPage.bindViews(page);
    }

    public static NativoSDK getInstance() { return INSTANCE; }

    public void init(Context context) {}

    public void registerNativeAd(NtvNativeAdInterface nativeAd) {}

    public void registerVideoAd(NtvVideoAdInterface videoAd) {}

    public void registerLandingPage(NtvLandingPageInterface landingPage) {}

    public void prefetchAdForSection(String sectionUrl, net.sydalor.sdk.ntvcore.NtvSectionAdapter adapter, Map<String, String> targeting) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onFail(sectionUrl));
    }

    public NativoAdType getAdTypeForIndex(String sectionUrl, RecyclerView recyclerView, int index) {
        return NativoAdType.AD_TYPE_NONE;
    }

    public boolean placeAdInView(View view, RecyclerView recyclerView, String sectionUrl, int index,
                                 net.sydalor.sdk.ntvcore.NtvSectionAdapter adapter, Map<String, String> targeting) {
        return false;
    }

    public void initLandingPage(Activity activity, String sectionUrl, int containerHash, int campaignId, Class<?> landingPageClass) {}

    public void onResume() {}

    public void onPause() {}

    public void onConfigurationChanged(Configuration newConfig) {}
}
