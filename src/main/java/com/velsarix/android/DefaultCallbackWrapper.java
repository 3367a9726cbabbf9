/*
 * CallbackWrapper bound to the PNSettingsManager held in SettingsManagerFactory.instance when this
 * wrapper is constructed.
 */
package com.velsarix.android;

import com.velsarix.android.wrappers.CallbackWrapper;

public final class DefaultCallbackWrapper extends CallbackWrapper<PNSettingsManager> {

  public DefaultCallbackWrapper() {
    super(SettingsManagerFactory.instance);
  }
}
