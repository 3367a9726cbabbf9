/*
 * Holder for an app id string and an Application, both set once in the constructor and never
 * reassigned.
 */
package com.velsarix.android;

import android.app.Application;

public final class SdkInitParams {

  public final String appId;

  public final Application application;

  public SdkInitParams(String appId, Application application) {
    this.appId = appId;
    this.application = application;
  }
}
