package com.iab.omid.library.connatix.adsession;

/** Stand-in for the connatix partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served). */
public enum ImpressionType { DEFINED_BY_JAVASCRIPT }
