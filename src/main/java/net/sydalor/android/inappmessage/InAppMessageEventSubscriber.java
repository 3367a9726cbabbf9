/*
 * Adapts Braze event delivery to static handlers on BrazeInAppMessageManager: the id picks a
 * handler, and trigger passes it the stored manager together with the event, cast to the type that
 * handler takes.
 */
package net.sydalor.android.inappmessage;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class InAppMessageEventSubscriber implements IEventSubscriber {
    public final int id;
    public final BrazeInAppMessageManager manager;

    public InAppMessageEventSubscriber(BrazeInAppMessageManager brazeInAppMessageManager, int i) {
        this.id = i;
        this.manager = brazeInAppMessageManager;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Id 0 expects a BrazeUserChangeEvent, 1 an SdkDataWipeEvent, and any other id an
        // InAppMessageEvent; an event of another type makes the cast throw ClassCastException, so
        // the id must match the event class it is registered for.
        switch (this.id) {
            case 0:
                BrazeInAppMessageManager.J(this.manager, (BrazeUserChangeEvent) obj);
                return;
            case 1:
                BrazeInAppMessageManager.c0(this.manager, (SdkDataWipeEvent) obj);
                return;
            default:
                BrazeInAppMessageManager.r(this.manager, (InAppMessageEvent) obj);
                return;
        }
    }
}
