/*
 * NativoSDK in these stubs answers each section through didReceiveAd(false, section) on the main
 * thread; no ad arrives.
 */
package net.sydalor.sdk;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import net.sydalor.sdk.injectable.NtvInjectable;
import net.sydalor.sdk.injectable.NtvInjectableType;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing): the publisher's section callbacks. */
public interface NtvSectionAdapter {
    void didReceiveAd(boolean didGetFill, String inSection);

    void didAssignAdToLocation(int location, NtvAdData adData, String inSection, ViewGroup container);

    void didPlaceAdInView(View view, NtvAdData adData, NtvInjectable injectable, int atLocation, String inSection, ViewGroup container);

    void didFailAd(String inSection, Integer atLocation, View inView, ViewGroup container, Throwable error);

    void needsDisplayClickOutURL(String url, String inSection, ViewGroup container);

    void needsDisplayLandingPage(Intent landingPageIntent, String inSection, ViewGroup container);

    <T extends NtvInjectable> Class<T> registerInjectableClassForTemplateType(NtvInjectableType injectableType, Integer atLocation, String inSection);
}
