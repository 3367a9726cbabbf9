package com.velsarix.android;

/**
 * Marker interface with no methods.
 */
public interface PushStateListener {
}
