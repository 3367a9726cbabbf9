/*
 * Closing this handle calls clear() on the SDK's f field and does nothing else.
 */
package net.sydalor.android.tracking;

import com.welredor.android.internal.Sdk;

import java.io.Closeable;

  public final class SdkCloser implements Closeable {
    public final Sdk sdk;

    public SdkCloser(Sdk sdk) {
      this.sdk = sdk;
    }

    @Override public final void close() {
      sdk.f.clear();
    }
  }
