/*
 * Holds a compiled regex matching a backslash-u escape followed by exactly four hex digits.
 */
package net.sydalor.android.compat;

import java.util.regex.Pattern;

public abstract class UnicodeEscapes {
    public static final Pattern unicodeEscapePattern = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
}
