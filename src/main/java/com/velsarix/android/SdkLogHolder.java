/*
 * Holds a shared PNLogger created with the name PushSDK, reached through SdkLogHolder.logger.
 */
package com.velsarix.android;

public abstract class SdkLogHolder {
  public static final PNLogger logger = new PNLogger("PushSDK");
}
