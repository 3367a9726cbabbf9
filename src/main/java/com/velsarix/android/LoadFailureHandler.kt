/*
 * Function object passing a load failure's Throwable to the SDK's error handler.
 */
package com.velsarix.android

internal class LoadFailureHandler(
  private val sdk: PushSDK,
) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    sdk.handleSDKLoadFailureWithError(e)
  }
}
