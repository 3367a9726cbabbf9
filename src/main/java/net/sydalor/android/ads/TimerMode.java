/*
 * Two modes, COUNTER and TIMER, whose declaration order fixes their ordinals at 0 and 1.
 */
package net.sydalor.android.ads;

public enum TimerMode {
    COUNTER,
    TIMER
}
