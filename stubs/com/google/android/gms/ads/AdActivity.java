package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdActivity (play-services-ads, not served): the full-screen ad activity type. */
public final class AdActivity extends android.app.Activity {}
