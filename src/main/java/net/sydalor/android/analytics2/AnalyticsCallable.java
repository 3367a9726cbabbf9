/*
 * Wraps a FirebaseAnalytics instance as a Callable whose result depends on kind: 0 returns zzG
 * from the analytics field a, and any other kind returns zzH.
 */
package net.sydalor.android.analytics2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsCallable implements Callable {
	public final int kind;
    public final FirebaseAnalytics analytics;
    
    public AnalyticsCallable(final FirebaseAnalytics analytics, final int kind) {
    	this.kind = kind;
        this.analytics = analytics;
    }
    
    public final Object call() {
    	switch (kind) {
    		case 0: return this.analytics.a.zzG();
    		default: return this.analytics.a.zzH();
    	}
    }
}
