/*
 * Function object that forwards a loaded application config to the SDK's initial-load handler.
 */
package com.velsarix.android

import com.velsarix.android.models.PNApplicationConfig

internal class ConfigLoadCompletedHandler(
  private val sdk: PushSDK,
) : (PNApplicationConfig) -> Unit {

  override fun invoke(config: PNApplicationConfig) {
    sdk.handleSDKAppConfigInitialLoadCompleted(config)
  }
}
