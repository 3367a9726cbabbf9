/*
 * Closing first updates the SDK metrics with MetricUpdateAction kind 0 and only then disposes the
 * held subscription; an exception from the update leaves the subscription undisposed.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.Sdk;

import io.reactivex.disposables.Disposable;

import java.io.Closeable;

  public final class SdkSubscriptionHandle implements Closeable {
    public final Sdk sdk;
    public final Disposable subscription;

    public SdkSubscriptionHandle(Sdk sdk, Disposable subscription) {
      this.sdk = sdk;
      this.subscription = subscription;
    }

    @Override public final void close() {
      sdk.getMetricUpdater().updateMetrics(new MetricUpdateAction(0));
      subscription.dispose();
    }
  }
