/*
 * Matches exactly one char and renders it as CharMatcher.is(...) holding a backslash, a u and four
 * uppercase hex digits.
 */
package net.sydalor.android.collect;

import net.sydalor.android.util.MessageFormatter;

public final class SingleCharMatcher extends CharMatcher {
    public final char matchChar;

    public SingleCharMatcher(char c) {
        matchChar = c;
    }

    @Override
    public final boolean zzb(char arg1) {
        return arg1 == matchChar;
    }

    @Override
    public final String toString() {
        char[] buffer = new char[6];
        buffer[0] = '\\';
        buffer[1] = 'u';
        buffer[2] = 0;
        buffer[3] = 0;
        buffer[4] = 0;
        buffer[5] = 0;
        char matchChar = this.matchChar;
        // Four nibbles cover all 16 bits and are written right to left; 'A' (0x41) yields the
        // digits 0041.
        for (int i = 0; i < 4; i++) {
            buffer[5 - i] = "0123456789ABCDEF".charAt(matchChar & 0xF);
            matchChar >>= 4;
        }
        String value = String.copyValueOf(buffer);
        // The capacity is the 6-char escape plus 18 for the two literal pieces.
        return MessageFormatter.concat(new StringBuilder(value.length() + 18), "CharMatcher.is('", value, "')");
    }
}
