package com.velsarix.android

/**
 * Subclass of BaseNotificationReceiver adding no members; all behaviour is inherited.
 */
class PNNotificationOpenedReceiver : BaseNotificationReceiver()
