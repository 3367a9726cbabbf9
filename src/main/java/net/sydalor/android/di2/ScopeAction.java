/*
 * Wraps a Scope in a no-argument Kotlin function whose behaviour is set by kind. Kind 0 looks up
 * the active zip through IActiveZipTracker and is used by DefinitionFactory's case 12 as a
 * supplier; any other value closes the scope.
 */
package net.sydalor.android.di2;

import com.torneren.android.app.di.KoinModulesKt;
import com.torneren.android.app.utils.location.IActiveZipTracker;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeCallback;

public final class ScopeAction implements Function0 {
    public final int kind;
    public final Scope scope;

    public ScopeAction(Scope scope, int i) {
        this.kind = i;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Scope scope = this.scope;
        switch (i) {
            case 0:
                Module module = KoinModulesKt.appModule;
                IActiveZipTracker iActiveZipTracker = (IActiveZipTracker) scope.get(Reflection.getOrCreateKotlinClass(IActiveZipTracker.class), null, null);
                // Resolved again on every invoke, so each call reflects the tracker's current zip.
                return iActiveZipTracker.getActiveZip();
            default:
                // Closes the scope: notifies callbacks, clears state and unregisters it
                Koin koin = scope.e;
                koin.getLogger().debug("|- (-) Scope - id:'" + scope.b + "'");
                // Each entry of h is cast to ScopeCallback and runs before h is cleared, so
                // callbacks see the scope while its state is still in place.
                Iterator it = scope.h.iterator();
                while (it.hasNext()) {
                    ((ScopeCallback) it.next()).onScopeClose(scope);
                }
                scope.h.clear();
                scope.j = true;
                scope.g = null;
                ThreadLocal threadLocal = scope.i_2;
                if (threadLocal != null) {
                    // ThreadLocal.get reaches only the calling thread's deque, so deques held by
                    // other threads are not cleared here; setting the field to null afterwards
                    // drops this reference.
                    ArrayDeque arrayDeque = (ArrayDeque) threadLocal.get();
                    if (arrayDeque != null) {
                        arrayDeque.clear();
                    }
                }
                scope.i_2 = null;
                // Unregistering from the registry comes last, after the scope's own state has been
                // cleared.
                koin.getScopeRegistry().deleteScope$koin_core(scope);
                return Unit.INSTANCE;
        }
    }
}
