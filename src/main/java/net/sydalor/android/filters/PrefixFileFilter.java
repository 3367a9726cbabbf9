/*
 * Accepts a file when its name starts with the prefix given at construction; the parent directory
 * is ignored and the match is case-sensitive.
 */
package net.sydalor.android.filters;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFileFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFileFilter(String str) {
        this.prefix = str;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return str.startsWith(this.prefix);
    }
}
