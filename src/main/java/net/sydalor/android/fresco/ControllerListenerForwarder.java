/*
 * A final subclass of ForwardingControllerListener that adds no behavior of its own.
 */
package net.sydalor.android.fresco;

import com.facebook.drawee.controller.ForwardingControllerListener;

public final class ControllerListenerForwarder extends ForwardingControllerListener {
}
