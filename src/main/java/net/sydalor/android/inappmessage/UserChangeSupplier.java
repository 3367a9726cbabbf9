/*
 * Defers a call on the user-change event captured at construction: id 0 passes it to
 * BrazeInAppMessageManager, 1 to d0.a and any other id to d0.b, and invoke returns the result.
 */
package net.sydalor.android.inappmessage;

import bo.app.d0;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class UserChangeSupplier implements Function0 {
    public final int id;
    public final BrazeUserChangeEvent event;

    public UserChangeSupplier(BrazeUserChangeEvent brazeUserChangeEvent, int i) {
        this.id = i;
        this.event = brazeUserChangeEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any id other than 0 or 1, for example 2 or -5, selects d0.b.
        switch (this.id) {
            case 0:
                return BrazeInAppMessageManager.X(this.event);
            case 1:
                return d0.a(this.event);
            default:
                return d0.b(this.event);
        }
    }
}
