/*
 * Wraps an optional platform log session id, kept in a nested holder that exists only on API 31
 * and above. Loading the outer class runs its static block once. Below API 31 that block builds an
 * empty instance; otherwise it loads the nested class, whose own static block calls
 * PlayerMetricsInit.initialize.
 */
package net.sydalor.android.playback;

import android.media.metrics.LogSessionId;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import net.sydalor.android.metrics.PlayerMetricsInit;
import net.sydalor.android.util.Assertions;
import net.sydalor.android.util.Constants;

/**
 * Wrapper for an optional log session id.
 */
public final class SessionIdHolder {

  @Nullable public final LogSessionIdHolder logSessionIdHolder;

  static {
    if (Constants.SDK_INT < 31) {
      new SessionIdHolder();
    } else {
      // Reading the field initializes the API 31 holder class.
      int defaultValue = LogSessionIdHolder.defaultValue;
    }
  }

  @RequiresApi(31)
  public SessionIdHolder(LogSessionId logSessionId) {
    this(new LogSessionIdHolder(logSessionId));
  }

  public SessionIdHolder(@Nullable LogSessionIdHolder logSessionIdHolder) {
    this.logSessionIdHolder = logSessionIdHolder;
  }

  /**
   * The check that SDK_INT is below 31 ties this empty form to older platforms, where no log
   * session id exists.
   */
  public SessionIdHolder() {
    this((LogSessionIdHolder) null);
    Assertions.checkState(Constants.SDK_INT < 31);
  }

  @RequiresApi(31)
  public static final class LogSessionIdHolder {

    public static final int defaultValue;

    public final LogSessionId logSessionId;

    static {
      defaultValue = 0;
      PlayerMetricsInit.initialize();
    }

    public LogSessionIdHolder(LogSessionId logSessionId) {
      this.logSessionId = logSessionId;
    }
  }
}
