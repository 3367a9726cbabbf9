/*
 * Supplies one of two values for a HeaderLoader, chosen by kind. Kind 0 builds a coroutine context
 * on the default dispatcher with a supervisor job, named after the loader's log tag. Any other
 * kind builds a LifecycleAwareTicker whose tick action is a DispatchFunction2 bound to the loader.
 */
package net.sydalor.android.appsetup;

import com.torneren.android.app.application.HeaderLoader;
import com.torneren.android.app.utils.LifecycleAwareTicker;
import com.torneren.android.app.utils.kotlinextensions.LogExtensionsKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import net.sydalor.android.dispatch2.DispatchFunction2;

public final class HeaderTickerProvider implements Function0 {
    public final int kind;
    public final HeaderLoader loader;

    public HeaderTickerProvider(HeaderLoader headerLoader, int i) {
        this.kind = i;
        this.loader = headerLoader;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch(this.kind) {
            case 0:
                // The supervisor job keeps one failed child coroutine from cancelling the others
                // run in this context.
                return Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)).plus(new CoroutineName(LogExtensionsKt.getLOG_TAG(this.loader)));
            default:
                // Ticks every 60 seconds; the second constructor argument is left to its default.
                return new LifecycleAwareTicker(60000L, null, new DispatchFunction2(this.loader, 14), 2, null);
        }
    }
}
