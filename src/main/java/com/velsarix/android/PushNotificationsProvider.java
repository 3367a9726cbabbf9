/*
 * Holds one PushNotificationsImpl, created at class load and shared by every reader of instance.
 */
package com.velsarix.android;

public abstract class PushNotificationsProvider {

  public static final PushNotificationsImpl instance = new PushNotificationsImpl();

}
