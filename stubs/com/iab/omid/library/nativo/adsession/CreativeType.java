package com.iab.omid.library.nativo.adsession;

/** Stand-in for the nativo partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served). */
public enum CreativeType { NATIVE_DISPLAY, VIDEO }
