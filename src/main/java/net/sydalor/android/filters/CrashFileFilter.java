/*
 * Accepts file names by one of five fixed rules picked by the variant; only variant 2 looks at the
 * directory argument.
 */
package net.sydalor.android.filters;

import com.braze.Braze;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class CrashFileFilter implements FilenameFilter {
    public final int variant;

    public CrashFileFilter(int i) {
        this.variant = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.variant) {
            case 0:
                Charset charset = CrashlyticsReportPersistence.e;
                return str.startsWith("event");
            case 1:
                Charset charset2 = CrashlyticsReportPersistence.e;
                // Like variant 0, but also rejects names ending in an underscore, so event1 passes
                // and event1_ does not.
                return str.startsWith("event") && !str.endsWith("_");
            case 2:
                return Braze.Companion.n(file, str);
            case 3:
                // Prefix checks are case-sensitive, so a name such as AQS.x is rejected.
                return str.startsWith("aqs.");
            default:
                return str.startsWith(".ae");
        }
    }
}
