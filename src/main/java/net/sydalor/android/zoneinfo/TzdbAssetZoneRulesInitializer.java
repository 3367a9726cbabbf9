/*
 * Supplies ThreeTen zone rules from a TZDB data file in the app's assets: when ThreeTen first asks
 * for zone providers, initializeProviders reads the file at assetPath into a TzdbZoneRulesProvider
 * and registers it.
 */
package net.sydalor.android.zoneinfo;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class TzdbAssetZoneRulesInitializer extends ZoneRulesInitializer {

    public final Context context;
    public final String assetPath;

    public TzdbAssetZoneRulesInitializer(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override public final void initializeProviders() {
        InputStream is = null;
        TzdbZoneRulesProvider provider;
        try {
            is = context.getAssets().open(assetPath);
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an IllegalStateException whose message carries
            // the path.
            throw new IllegalStateException(assetPath + " missing from assets", e);
        } finally {
            // The provider has already read the stream in its constructor, so the stream is closed
            // here and close errors are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // registerProvider throws if any of the provider's zone IDs is already registered.
        ZoneRulesProvider.registerProvider(provider);
    }
}
