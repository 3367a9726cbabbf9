/*
 * Sends one HTTP request to the given URL to signal that the player started, logs the outcome, and
 * then quits the HandlerThread it was given. run opens the connection, requires it to be an
 * HttpURLConnection, connects, judges success first by the error stream and then by the response
 * code, and disconnects through finally. Any Exception, including one thrown while connecting, is
 * logged rather than rethrown, so run still reaches the thread quit on those paths.
 */
package selvito.internal;

import android.os.HandlerThread;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import selvito.internal.LogOutput;

public final class InitSignalTask implements Runnable {
    public final HandlerThread handlerThread;
    public final URL url;

    public InitSignalTask(URL url, HandlerThread handlerThread) {
        this.url = url;
        this.handlerThread = handlerThread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            URLConnection urlConnection = this.url.openConnection();
            HttpURLConnection connection = null;
            if (urlConnection instanceof HttpURLConnection) {
                connection = (HttpURLConnection) urlConnection;
            }

            if (connection != null) {
                try {
                connection.connect();
                // A non-null error stream counts as failure before the response code is read.
                if (connection.getErrorStream() != null) {
                    LogLevel level = LogLevel.ERROR;
                    // Logs only when LogConfig.enabled; ordinal 0 logs as warning, 1 as debug, 2
                    // as error, and any other ordinal logs nothing.
                    if (LogConfig.enabled) {
                        int ordinal = level.ordinal();
                        if (ordinal == 0) {
                            Log.w("InternalSelvitoPlayer", level.prefix() + " Error signalling earliest player initialization");
                        } else if (ordinal == 1) {
                            Log.d("InternalSelvitoPlayer", level.prefix() + " Error signalling earliest player initialization");
                        } else if (ordinal == 2) {
                            Log.e("InternalSelvitoPlayer", level.prefix() + " Error signalling earliest player initialization");
                        }
                    }
                } else {
                    int responseCode = connection.getResponseCode();
                    // Only 2xx is success: 204 passes, while 301 or 404 fall to the failure log.
                    boolean success = responseCode >= 200 && responseCode < 300;
                    if (success) {
                        // Logged at DEBUG, whose ordinal picks the Log method as described above.
                        LogLevel level = LogLevel.DEBUG;
                        if (LogConfig.enabled) {
                            int ordinal = level.ordinal();
                            if (ordinal == 0) {
                                Log.w("InternalSelvitoPlayer", level.prefix() + " Successfully signalled earliest player initialization");
                            } else if (ordinal == 1) {
                                Log.d("InternalSelvitoPlayer", level.prefix() + " Successfully signalled earliest player initialization");
                            } else if (ordinal == 2) {
                                Log.e("InternalSelvitoPlayer", level.prefix() + " Successfully signalled earliest player initialization");
                            }
                        }
                    } else {
                        LogLevel level = LogLevel.ERROR;
                        if (LogConfig.enabled) {
                            int ordinal = level.ordinal();
                            if (ordinal == 0) {
                                Log.w("InternalSelvitoPlayer", level.prefix() + " Failed to signal earliest player initialization");
                            } else if (ordinal == 1) {
                                Log.d("InternalSelvitoPlayer", level.prefix() + " Failed to signal earliest player initialization");
                            } else if (ordinal == 2) {
                                Log.e("InternalSelvitoPlayer", level.prefix() + " Failed to signal earliest player initialization");
                            }
                        }
                    }
                }
                } finally {
                    // Runs after every outcome inside the try, including a throwing
                    // getResponseCode, so the connection is released before the outer catch logs.
                    connection.disconnect();
                }
            } else {
                // Reached when the URL's connection is not HTTP, such as for a file: URL; no
                // request is made.
                LogLevel level = LogLevel.ERROR;
                if (LogConfig.enabled) {
                    int ordinal = level.ordinal();
                    if (ordinal == 0) {
                        Log.w("InternalSelvitoPlayer", level.prefix() + " Failed to cast URLConnection to HttpURLConnection");
                    } else if (ordinal == 1) {
                        Log.d("InternalSelvitoPlayer", level.prefix() + " Failed to cast URLConnection to HttpURLConnection");
                    } else if (ordinal == 2) {
                        Log.e("InternalSelvitoPlayer", level.prefix() + " Failed to cast URLConnection to HttpURLConnection");
                    }
                }
            }
        } catch (Exception e) {
            LogLevel level = LogLevel.ERROR;
            // The message includes the exception's toString, giving its class and message.
            String message = "Failed to signal earliest player initialization: " + e;
            if (LogConfig.enabled) {
                int ordinal = level.ordinal();
                if (ordinal == 0) {
                    Log.w("InternalSelvitoPlayer", level.prefix() + " " + message);
                } else if (ordinal == 1) {
                    // Ordinals 1 and 2 go through LogOutput helpers with a space separator instead
                    // of calling Log directly.
                    LogOutput.logDebug(level, ' ', message, "InternalSelvitoPlayer");
                } else if (ordinal == 2) {
                    LogOutput.logError(level, ' ', message, "InternalSelvitoPlayer");
                }
            }
        }

        // Quits the HandlerThread's looper once the signal attempt is over, whether it succeeded,
        // failed or threw an Exception.
        this.handlerThread.quit();
    }
}
