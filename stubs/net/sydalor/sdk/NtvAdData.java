package net.sydalor.sdk;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing): an ad; the stand-in never has one. */
public class NtvAdData {}
