package com.appboy.configuration;

/** Stand-in for the old Appboy configuration provider (com.appboy:android-sdk-base, not served). */
public class AppboyConfigurationProvider {}
