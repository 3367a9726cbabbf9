/*
 * Holds a 25-second duration in milliseconds: 25000.
 */
package bo.app;

import java.util.concurrent.TimeUnit;

public abstract class x8 {
    public static final int a = (int) TimeUnit.SECONDS.toMillis(25L);
}
