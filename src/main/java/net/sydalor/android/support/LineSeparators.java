/*
 * Caches the system line separator once at class load, throwing NullPointerException if the
 * property is unset.
 */
package net.sydalor.android.support;

public abstract class LineSeparators {
  public static final String lineSeparator;

  static {
    final String property =
      System.getProperty("line.separator");

    property.getClass();
    lineSeparator = property;
  }
}
