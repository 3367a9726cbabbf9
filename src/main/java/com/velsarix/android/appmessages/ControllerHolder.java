package com.velsarix.android.appmessages;

import com.velsarix.android.PushStateListener;

/**
 * Wraps a controller as a PushStateListener. No listener methods are overridden here.
 */
public final class ControllerHolder implements PushStateListener {
    public final AppMessageController controller;

    public ControllerHolder(AppMessageController controller) {
        this.controller = controller;
    }
}
