package com.appboy.models.outgoing;

/** Stand-in for the old Appboy event properties (com.appboy:android-sdk-base, not served). */
public class AppboyProperties extends com.braze.models.outgoing.BrazeProperties {}
