package com.velsarix.android;

/**
 * Told when the user swiped a draggable message away.
 */
public interface PushStateListener {
    void onDismissed();
}
