package net.sydalor.sdk.ntvconstant;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing), older API: the ad type at a list index. */
public enum NativoAdType { AD_TYPE_NONE, AD_TYPE_NATIVE, AD_TYPE_VIDEO }
