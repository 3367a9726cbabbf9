/*
 * Same table as SubscriberStatusMapping, built separately: DENIED to 1, DISMISSED to 2, all other
 * statuses 0. The two arrays are distinct objects.
 */
package com.velsarix.android;

import com.velsarix.android.enums.PNSubscriberStatus;

// Ordinal-to-case table used by switches over PNSubscriberStatus.
public abstract class SubscriberStatusMappingCopy {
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
