/*
 * Maps RelativeDateDisplayMetric ordinals to switch case numbers: MINUTES to 1, HOURS to 2, DAYS
 * to 3. Any other constant stays 0 and matches no case.
 */
package com.velsarix.android;

import com.velsarix.android.enums.RelativeDateDisplayMetric;

// Ordinal-to-case table used by switches over RelativeDateDisplayMetric.
public abstract class RelativeDateMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    // Each assignment sits in its own try block, so a constant missing at run time leaves only its
    // own slot at 0.
    int[] mapping = new int[RelativeDateDisplayMetric.values().length];
    try {
      mapping[RelativeDateDisplayMetric.MINUTES.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[RelativeDateDisplayMetric.HOURS.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[RelativeDateDisplayMetric.DAYS.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}
