/*
 * Declares a subclass of BaseNotificationReceiver with no members of its own.
 */
package com.velsarix.android

import android.annotation.SuppressLint

@Suppress("unused")
@SuppressLint("InlinedApi")
class PNNotificationOpenedReceiverAndroid22AndOlder : BaseNotificationReceiver()
