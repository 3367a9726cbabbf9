/*
 * Collects thirty unrelated argument-free actions behind one Kotlin Function0, picked by an int
 * set at construction. Kinds 0 to 6 call static BrazeUser methods, 13 to 16 call
 * BrazeConfig.Builder methods, and 17 onward call BrazeConfigurationProvider methods. The kinds in
 * between return Unit, a fixed string, the current time, a dependency looked up in Koin, or an
 * executor. Each invoke recomputes its answer, so the time branch gives a fresh value on every
 * call.
 */
package net.sydalor.android.braze;

import com.braze.BrazeUser;
import com.braze.configuration.BrazeConfig;
import com.braze.configuration.BrazeConfigurationProvider;
import com.torneren.android.app.utils.WeatherDrawableResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import me.relex.largeimage.FrescoImageLoader;

import org.koin.core.context.GlobalContext;

public final class ConfigNoArgCall implements Function0 {
    public final int kind;

    public ConfigNoArgCall(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeUser.Y();
            case 1:
                return BrazeUser.h();
            case 2:
                return BrazeUser.b();
            case 3:
                return BrazeUser.O();
            case 4:
                return BrazeUser.M();
            case 5:
                return BrazeUser.J();
            case 6:
                return BrazeUser.e0();
            case 7:
                // Kinds 7 and 8 do no work and just return the Kotlin Unit singleton.
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                // Resolves WeatherDrawableResolver from Koin's root scope with no qualifier and no
                // parameters. Koin must already be started with that type declared in the root
                // scope, or the lookup throws instead of returning.
                return (WeatherDrawableResolver) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeatherDrawableResolver.class), null, null);
            case 10:
                return "JAVASCRIPT: updateSession";
            case 11:
                // Boxes the wall-clock milliseconds read when invoke runs, not at construction, so
                // a stored instance reports the moment it was run.
                return Long.valueOf(System.currentTimeMillis());
            case 12:
                FrescoImageLoader.Companion companion = FrescoImageLoader.Companion;
                // Adapts Kotlin's IO coroutine dispatcher into a plain
                // java.util.concurrent.Executor, so tasks handed to it run on the IO thread pool.
                return ExecutorsKt.asExecutor(Dispatchers.getIO());
            case 13:
                return BrazeConfig.Builder.b();
            case 14:
                return BrazeConfig.Builder.e();
            case 15:
                return BrazeConfig.Builder.c();
            case 16:
                return BrazeConfig.Builder.d();
            case 17:
                return BrazeConfigurationProvider.o();
            case 18:
                return BrazeConfigurationProvider.h();
            case 19:
                return BrazeConfigurationProvider.k();
            case 20:
                return BrazeConfigurationProvider.g();
            case 21:
                return BrazeConfigurationProvider.r();
            case 22:
                return BrazeConfigurationProvider.p();
            case 23:
                return BrazeConfigurationProvider.i();
            case 24:
                return BrazeConfigurationProvider.m();
            case 25:
                return BrazeConfigurationProvider.u();
            case 26:
                return BrazeConfigurationProvider.j();
            case 27:
                return BrazeConfigurationProvider.n();
            case 28:
                return BrazeConfigurationProvider.s();
            default:
                return BrazeConfigurationProvider.t();
        }
    }
}
