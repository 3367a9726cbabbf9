package com.velsarix.android.appmessages;

import com.velsarix.android.PushStateListener;

/**
 * Wraps a message view as the PushStateListener of its draggable layout: a swipe away dismisses it.
 */
public final class ControllerHolder implements PushStateListener {
    public final AppMessageView controller;

    public ControllerHolder(AppMessageView controller) {
        this.controller = controller;
    }

    @Override
    public void onDismissed() {
        controller.dismissFromHandler(controller);
    }
}
