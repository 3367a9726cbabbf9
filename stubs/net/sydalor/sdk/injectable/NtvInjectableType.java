package net.sydalor.sdk.injectable;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing): the kinds of publisher layouts. */
public enum NtvInjectableType { NATIVE, VIDEO, STANDARD_DISPLAY, LANDING_PAGE }
