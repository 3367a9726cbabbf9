/*
 * Serves as one of two Kotlin callbacks over a ConfigRepository and a key, chosen by kind. Kind 0
 * passes a fetched SdkConfiguration to repository.b.store under the key and returns Unit. Any
 * other kind turns a fetch error into a Single: when shouldTryRepository accepts the error and
 * repository.b.get returns a value for the key, it emits that configuration, otherwise it emits
 * the original error.
 */
package net.sydalor.android.welredor2;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.OptionKt;
import arrow.core.Some;

import com.welredor.android.config.ConfigRepository;
import com.welredor.android.config.ConfigRepositoryKt;
import com.welredor.android.config.api.model.SdkConfiguration;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.dispatch5.PlayerHelpers;

public final class ConfigFallbackFunction implements Function1 {
    public final int kind;
    public final ConfigRepository repository;
    public final String key;

    public ConfigFallbackFunction(ConfigRepository configRepository, String str, int i) {
        this.kind = i;
        this.repository = configRepository;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SdkConfiguration configuration = (SdkConfiguration) obj;
                this.repository.b.store(this.key, configuration);
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) obj;
                // Fall back to the stored configuration only for errors that allow it.
                Option option = OptionKt.some(error);
                // Starts as Some(error), then becomes None when the error is not one to recover
                // from, so the lookup below is skipped.
                if (!(option instanceof None)) {
                    if (!(option instanceof Some)) {
                        PlayerHelpers.noWhenBranchMatched();
                        return null;
                    }
                    Object value = ((Some) option).getValue();
                    if (ConfigRepositoryKt._access$shouldTryRepository(error)) {
                        option = new Some<>(value);
                    } else {
                        option = None.INSTANCE;
                    }
                }
                if (!(option instanceof None)) {
                    if (!(option instanceof Some)) {
                        PlayerHelpers.noWhenBranchMatched();
                        return null;
                    }
                    // toOption maps a null lookup result to None, so a missing entry ends in
                    // Single.error rather than a null emission.
                    option = OptionKt.toOption(this.repository.b.get(this.key));
                }
                Single single;
                if (option instanceof None) {
                    // The original throwable is passed on unchanged, keeping its type for
                    // downstream handlers.
                    single = Single.error(error);
                } else {
                    if (!(option instanceof Some)) {
                        PlayerHelpers.noWhenBranchMatched();
                        return null;
                    }
                    single = Single.just((SdkConfiguration) ((Some) option).getValue());
                }
                return single;
            }
        }
    }
}
