/*
 * Subclass of ActivityEventHandler that only holds the NotificationPermissionManager given to its
 * constructor, in the public delegate field.
 */
package com.velsarix.android;

import com.velsarix.android.activities.ActivityEventHandler;

public final class ActivityEventDelegate extends ActivityEventHandler {

  public final NotificationPermissionManager delegate;

  public ActivityEventDelegate(NotificationPermissionManager delegate) {
    this.delegate = delegate;
  }
}
