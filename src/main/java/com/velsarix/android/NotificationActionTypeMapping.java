/*
 * Maps PNNotificationActionType ordinals to switch case numbers: DISMISS to 1, OPEN_URL to 2.
 */
package com.velsarix.android;

import com.velsarix.android.enums.PNNotificationActionType;

// Ordinal-to-case table used by switches over PNNotificationActionType.
public abstract class NotificationActionTypeMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    // Constants not assigned below keep the default 0, and a missing constant's NoSuchFieldError
    // is swallowed.
    int[] mapping = new int[PNNotificationActionType.values().length];
    try {
      mapping[PNNotificationActionType.DISMISS.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[PNNotificationActionType.OPEN_URL.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}
