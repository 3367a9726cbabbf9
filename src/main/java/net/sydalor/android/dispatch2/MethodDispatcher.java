/*
 * Binds a Method into a Function1 whose selector picks which TriggersProviderImpl operation runs
 * with it. Selectors 0 to 4 pass the method and the argument to static helpers; every one except 1
 * casts the argument to List. Selector 5 and every other value treat the argument as
 * RunningDependencies and call querySegments or cohorts on its provider.
 */
package net.sydalor.android.dispatch2;

import com.welredor.android.TriggersProviderImpl;
import com.welredor.android.internal.Method;
import com.welredor.android.internal.RunningDependencies;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MethodDispatcher implements Function1 {
    public final int selector;
    public final Method method;

    public MethodDispatcher(int selector, Method method) {
        this.selector = selector;
        this.method = method;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.selector) {
            case 0: {
                return TriggersProviderImpl.A(this.method, (List) p0);
            }
            case 1: {
                return TriggersProviderImpl.a(this.method, p0);
            }
            case 2: {
                return TriggersProviderImpl.n(this.method, (List) p0);
            }
            case 3: {
                return TriggersProviderImpl.o(this.method, (List) p0);
            }
            case 4: {
                return TriggersProviderImpl.e(this.method, (List) p0);
            }
            case 5: {
                // The argument must be a RunningDependencies, or the cast throws; any selector
                // other than 0 to 5 reaches cohorts below.
                return ((RunningDependencies) p0).getTriggersProviderImpl().querySegments(this.method);
            }
            default: {
                return ((RunningDependencies) p0).getTriggersProviderImpl().cohorts(this.method);
            }
        }
    }
}
