/*
 * Wraps one no-argument static call as a Kotlin Function0, chosen by the mode from a fixed table
 * of storage-provider companions. Each invoke() runs that same call again and returns its result
 * unchanged, and the object holds nothing but the mode. The cases are grouped by provider: content
 * cards 0–3, the base DataStoreProvider 4–5, event duplication 6–7, feature flags 8–13, push
 * delivery 14–15, push max 16–17, SDK metadata 18–20, server config 21–24, session storage 25–26
 * and trigger from 27 on.
 */
package net.sydalor.android.dispatch10;

import com.braze.storage.ContentCardsDataStoreProvider$Companion;
import com.braze.storage.DataStoreProvider;
import com.braze.storage.EventDuplicationValidatorDataStoreProvider$Companion;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;
import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.SdkMetadataDataStoreProvider$Companion;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;
import com.braze.storage.SessionStorageDataStoreProvider$Companion;
import com.braze.storage.TriggerDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class DataStoreNoArgInvoker implements Function0 {

    public final int mode;

    /**
     * The type is not range-checked. An out-of-range value is accepted here and only shows up at
     * invoke time, as the default branch.
     */
    public DataStoreNoArgInvoker(int type) {
        this.mode = type;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ContentCardsDataStoreProvider$Companion.b();
            case 1:
                return ContentCardsDataStoreProvider$Companion.f();
            case 2:
                return ContentCardsDataStoreProvider$Companion.g();
            case 3:
                return ContentCardsDataStoreProvider$Companion.a();
            // Mode 4 calls a static method on DataStoreProvider itself, while mode 5 goes through
            // its nested Companion object. These are two separate entry points.
            case 4:
                return DataStoreProvider.i();
            case 5:
                return DataStoreProvider.Companion.b();
            case 6:
                return EventDuplicationValidatorDataStoreProvider$Companion.c();
            case 7:
                return EventDuplicationValidatorDataStoreProvider$Companion.a();
            case 8:
                return FeatureFlagsDataStoreProvider$Companion.d();
            case 9:
                return FeatureFlagsDataStoreProvider$Companion.g();
            case 10:
                return FeatureFlagsDataStoreProvider$Companion.c();
            case 11:
                return FeatureFlagsDataStoreProvider$Companion.e();
            case 12:
                return FeatureFlagsDataStoreProvider$Companion.f();
            case 13:
                return FeatureFlagsDataStoreProvider$Companion.h();
            case 14:
                return PushDeliveryDataStoreProvider$Companion.a();
            case 15:
                return PushDeliveryDataStoreProvider$Companion.d();
            case 16:
                return PushMaxDataStoreProvider$Companion.d();
            case 17:
                return PushMaxDataStoreProvider$Companion.b();
            case 18:
                return SdkMetadataDataStoreProvider$Companion.c();
            case 19:
                return SdkMetadataDataStoreProvider$Companion.a();
            case 20:
                return SdkMetadataDataStoreProvider$Companion.d();
            case 21:
                return ServerConfigDataStoreProvider$Companion.e();
            case 22:
                return ServerConfigDataStoreProvider$Companion.c();
            case 23:
                return ServerConfigDataStoreProvider$Companion.f();
            case 24:
                return ServerConfigDataStoreProvider$Companion.g();
            case 25:
                return SessionStorageDataStoreProvider$Companion.d();
            case 26:
                return SessionStorageDataStoreProvider$Companion.a();
            case 27:
                return TriggerDataStoreProvider$Companion.e();
            case 28:
                return TriggerDataStoreProvider$Companion.f();
            // Mode 29, and any value outside 0..28 such as 42 or -1, ends up here and calls
            // TriggerDataStoreProvider$Companion.c().
            default:
                return TriggerDataStoreProvider$Companion.c();
        }
    }
}
