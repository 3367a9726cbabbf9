/*
 * Defers one of two storage-companion calls that take a nullable Boolean and a String, both bound
 * at construction.
 */
package net.sydalor.android.dispatch10;

import com.braze.storage.BannersDataStoreProvider$Companion;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class StorageInvoker implements Function0 {

    public final int mode;
    public final Boolean flag;
    public final String text;

    /**
     * The parameter order is (type, text, flag), but invoke() passes flag before text to both
     * targets. Nothing checks the range of the type.
     */
    public StorageInvoker(int type, String text, Boolean boolStr) {
        this.mode = type;
        this.flag = boolStr;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Mode 0 goes to the banners companion. Any other mode goes to the feature-flags companion
        // with the same two arguments.
        switch (this.mode) {
            case 0:
                return BannersDataStoreProvider$Companion.a(this.flag, this.text);
            default:
                return FeatureFlagsDataStoreProvider$Companion.i(this.flag, this.text);
        }
    }
}
