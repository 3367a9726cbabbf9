/*
 * Holds a shared companion instance and that companion class's simple name, for use as a log tag.
 */
package com.velsarix.android;

public abstract class LiveActivitiesHolder {

  public static final LiveActivitiesImpl$Companion companion = new LiveActivitiesImpl$Companion(null);

  public static final String tag = LiveActivitiesImpl$Companion.class.getSimpleName();

}
