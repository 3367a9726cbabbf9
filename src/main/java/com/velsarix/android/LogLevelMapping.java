/*
 * Maps each PNLogLevel ordinal to a fixed case number from 1 to 6, in the order VERBOSE to
 * CRITICAL, for use by switch statements.
 */
package com.velsarix.android;

import com.velsarix.android.enums.PNLogLevel;

// Ordinal-to-case table used by switches over PNLogLevel.
public abstract class LogLevelMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    // The array is sized from the enum's current values, so any level not assigned below keeps 0,
    // which matches no case.
    int[] mapping = new int[PNLogLevel.values().length];
    try {
      // Each assignment sits in its own try block. A constant missing at run time raises
      // NoSuchFieldError, which is ignored, so only that slot stays 0. For example, WARN's slot
      // holds 4.
      mapping[PNLogLevel.VERBOSE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[PNLogLevel.DEBUG.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[PNLogLevel.INFO.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[PNLogLevel.WARN.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[PNLogLevel.ERROR.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[PNLogLevel.CRITICAL.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}
