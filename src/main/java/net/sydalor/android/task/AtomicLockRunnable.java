/*
 * Deferred task that clears a shared pending flag and then applies an enabled/stay-awake pair,
 * captured at construction, to a wake-lock manager or a Wi-Fi-lock manager, chosen by kind. The
 * flag is set to false before the lock update is called. So it already reads false while the
 * update runs, and it stays false even if the update throws.
 */
package net.sydalor.android.task;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicLockRunnable implements Runnable {

    /**
     * Picks the target type. Kind 0 means the target is a WakeLockManager and any other value
     * means a WifiLockManager. A mismatched pair fails with ClassCastException inside run.
     */
    public final int kind;
    public final boolean enabled;
    public final boolean stayAwake;
    public final Object target;
    /**
     * Shared with whoever built this task; run only ever writes false to it.
     */
    public final AtomicBoolean pending;

    public AtomicLockRunnable(Object target, AtomicBoolean pending, boolean enabled, boolean stayAwake, int kind) {
        this.kind = kind;
        this.target = target;
        this.pending = pending;
        this.enabled = enabled;
        this.stayAwake = stayAwake;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean stayAwake = this.stayAwake;
        boolean enabled = this.enabled;
        AtomicBoolean atomicBoolean = this.pending;
        Object obj = this.target;

        switch (kind) {
            case 0: {
                WakeLockManager wakeLockManager = (WakeLockManager) obj;
                atomicBoolean.set(false);
                WakeLockUpdater.update(wakeLockManager.a, enabled, stayAwake);
                return;
            }
            default: {
                WifiLockManager wifiLockManager = (WifiLockManager) obj;
                atomicBoolean.set(false);
                wifiLockManager.a.l(enabled, stayAwake);
                return;
            }
        }
    }
}
