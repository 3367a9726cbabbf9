package net.sydalor.sdk.ntvcore;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing), older API: an ad; the stand-in never has one. */
public class NtvAdData {
    public enum NtvAdTemplateType { NATIVE, VIDEO }
}
