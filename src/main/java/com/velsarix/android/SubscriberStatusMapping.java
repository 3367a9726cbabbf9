/*
 * Maps PNSubscriberStatus ordinals to switch case numbers: DENIED to 1 and DISMISSED to 2. Every
 * other status keeps 0, which matches no case.
 */
package com.velsarix.android;

import com.velsarix.android.enums.PNSubscriberStatus;

// Ordinal-to-case table used by switches over PNSubscriberStatus.
public abstract class SubscriberStatusMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    // Sized from the enum's current values; a constant missing at run time leaves only its own
    // slot at 0.
    int[] mapping = new int[PNSubscriberStatus.values().length];
    try {
      mapping[PNSubscriberStatus.DENIED.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[PNSubscriberStatus.DISMISSED.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}
