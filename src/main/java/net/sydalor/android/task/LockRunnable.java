/*
 * Deferred task that applies an enabled/stay-awake pair, captured at construction, to a wake-lock
 * manager when kind is 0, or to a Wi-Fi-lock manager for any other kind. Unlike AtomicLockRunnable
 * it touches no shared flag, so each instance applies its own captured values whenever it runs.
 */
package net.sydalor.android.task;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

public final class LockRunnable implements Runnable {

    /**
     * Any value other than 0 selects the Wi-Fi branch, so the target must then be a
     * WifiLockManager.
     */
    public final int kind;
    public final boolean enabled;
    public final Object target;
    public final boolean stayAwake;

    /**
     * The argument order differs from AtomicLockRunnable: kind comes first here.
     */
    public LockRunnable(int kind, Object target, boolean enabled, boolean stayAwake) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.stayAwake = stayAwake;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean stayAwake = this.stayAwake;
        boolean enabled = this.enabled;
        Object obj = this.target;

        switch (kind) {
            case 0: {
                WakeLockManager wakeLockManager = (WakeLockManager) obj;
                WakeLockUpdater.update(wakeLockManager.a, enabled, stayAwake);
                return;
            }
            default: {
                WifiLockManager wifiLockManager = (WifiLockManager) obj;
                wifiLockManager.a.l(enabled, stayAwake);
                return;
            }
        }
    }
}
