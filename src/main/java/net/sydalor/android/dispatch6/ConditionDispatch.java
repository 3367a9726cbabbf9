/*
 * Bundles a boolean flag, an untyped target and a kind code into a no-argument function that runs
 * one of eight conditional actions later. On invoke the kind selects a branch, casts the target to
 * the type that branch expects, and uses the flag to decide whether the action happens or which
 * variant runs. A target whose type does not match the kind fails with ClassCastException at
 * invoke time, not at construction. Most branches return Unit; the default branch returns a
 * Boolean.
 */
package net.sydalor.android.dispatch6;

import android.database.SQLException;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.ui.window.PopupProperties;
import androidx.fragment.app.Fragment;
import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLite;

import bo.app.o6;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.koin.androidx.scope.FragmentExtKt;

public final class ConditionDispatch implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final Object target;

    public ConditionDispatch(boolean enabled, Object target, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    /**
     * Takes the same two values as the first constructor in swapped order and stores them in the
     * same fields, so both constructors produce identical state.
     */
    public ConditionDispatch(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Read only by the default branch, which returns it whenever the pull-refresh check does
        // not produce false.
        boolean fallback = true;
        Object target = this.target;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                return bo.app.b_2.b(target, enabled);
            case 1:
                return o6.a(enabled, (o6) target);
            case 2:
                MutableSharedFlow flow = (MutableSharedFlow) target;
                int basicTextFieldFlag = BasicTextFieldKt.b;
                // Emits a single Unit into the flow only when enabled; tryEmit does not suspend,
                // so invoke stays synchronous either way.
                if (enabled) {
                    flow.tryEmit(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 3:
                LegacyPlatformTextInputServiceAdapter adapter = (LegacyPlatformTextInputServiceAdapter) target;
                // Stylus handwriting starts only when enabled; otherwise the branch does nothing
                // and still returns Unit.
                if (enabled) {
                    adapter.startStylusHandwriting();
                }
                return Unit.INSTANCE;
            case 4:
                ConnectionPoolImpl impl = (ConnectionPoolImpl) target;
                // The flag only chooses which pool the message names, with true giving reader and
                // false giving writer; both pools are then written into the message, writer first,
                // each under its own heading.
                String poolName = enabled ? "reader" : "writer";
                StringBuilder builder = new StringBuilder();
                builder.append("Timed out attempting to acquire a " + poolName + " connection.");
                builder.append("\n\nWriter pool:\n");
                impl.d.d(builder);
                builder.append("Reader pool:");
                builder.append('\n');
                impl.c.d(builder);
                String message = builder.toString();
                try {
                    // The error code and message go to throwSQLiteException, whose Kotlin result
                    // type is Nothing, so it does not return normally and control passes to the
                    // catch; the following throw runs only if it returns anyway.
                    SQLite.throwSQLiteException(5, message);
                    throw new KotlinNothingValueException();
                } catch (SQLException exception) {
                    // impl.i decides what happens to the timeout error: 1 rethrows it to the
                    // caller, 2 prints its stack trace and returns Unit, and any other value drops
                    // it and returns Unit.
                    int mode = impl.i;
                    if (mode == 1) {
                        throw exception;
                    }
                    if (mode == 2) {
                        exception.printStackTrace();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                return FragmentExtKt.createFragmentScope((Fragment) target, enabled);
            case 6:
                Function0 function = (Function0) target;
                PopupProperties popupProperties = ContextMenuUiKt.a;
                // The captured function is invoked only when enabled, and its own result is
                // discarded in favour of Unit.
                if (enabled) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            default:
                PullRefreshState state = (PullRefreshState) target;
                float indicatorThreshold = PullRefreshIndicatorKt.a;
                // Returns true when enabled, or when the state's position is above 0.5 whatever
                // the flag; it returns false only when disabled and the position is at most 0.5.
                // For example, disabled with position 0.3 gives false, and disabled with 0.8 gives
                // true.
                return !enabled && !(state.getPosition$material() > 0.5F) ? false : fallback;
        }
    }
}
