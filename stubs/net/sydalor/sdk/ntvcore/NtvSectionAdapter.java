package net.sydalor.sdk.ntvcore;

import android.view.View;

import net.sydalor.sdk.ntvadtype.NtvBaseInterface;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing), older API: the publisher's section callbacks. */
public interface NtvSectionAdapter {
    boolean shouldPlaceAdAtIndex(String sectionUrl, int index);

    Class<?> registerLayoutClassForIndex(int index, NtvAdData.NtvAdTemplateType templateType);

    void hasbuiltView(View view, NtvBaseInterface adInterface, NtvAdData adData);

    void onReceiveAd(String sectionUrl, NtvAdData ad);

    void onFail(String sectionUrl);

    void needsDisplayLandingPage(String sectionUrl, int adId);

    void needsDisplayClickOutURL(String sectionUrl, String url);
}
