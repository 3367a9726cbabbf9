/*
 * Filters directory entries by name. Mode 0 accepts every name except dso_state, dso_lock and
 * dso_deps, and any other mode accepts only names beginning with cs_cache_.
 */
package net.sydalor.android.startup;

import java.io.File;
import java.io.FilenameFilter;

public final class NativeLibraryFileFilter implements FilenameFilter {
    public final int mode;

    public NativeLibraryFileFilter(int i) {
        this.mode = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.mode) {
            case 0:
                if (str.equals("dso_state") || str.equals("dso_lock") || str.equals("dso_deps")) {
                    return false;
                }
                return true;
            default:
                return str.startsWith("cs_cache_");
        }
    }
}
