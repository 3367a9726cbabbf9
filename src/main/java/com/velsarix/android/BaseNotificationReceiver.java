package com.velsarix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A simple Activity that handles trampolining to the {@link PNNotificationOpenedProcessor}
 * for the purpose of handling click actions.
 */
public abstract class BaseNotificationReceiver extends Activity {

  /**
   * This activity only passes the click intent on and then closes, so it never shows any UI.
   */
  @Override
  public final void onCreate(Bundle savedInstanceData) {
    super.onCreate(savedInstanceData);

    PNNotificationOpenedProcessor.Companion.processIntent(this, getIntent());

    // Finishing inside onCreate tears the activity down right away.
    this.finish();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    PNNotificationOpenedProcessor.Companion.processIntent(this, intent);

    this.finish();
  }
}
