package com.iab.omid.library.nativo.adsession.media;

/** Stand-in for the nativo partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served). */
public enum PlayerState { NORMAL, FULLSCREEN }
