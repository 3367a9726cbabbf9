package net.sydalor.sdk.ntvadtype.video;

/** Stand-in for the native-ads SDK shipped inside the app (its public API classes are missing), older API: why a video ad stopped. */
public class VideoPlaybackError extends Exception {}
