/*
 * Assembles an SdkComponent through a builder. The builder takes three required modules,
 * SdkModule, NetworkModule and ActionRecorderModule, each through its own setter that rejects
 * null. build checks that all three were set and passes them to SdkComponentImpl. The setters may
 * be called in any order, but all three must happen before build.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import net.sydalor.android.clock.SdkComponentImpl;

@DaggerGenerated
public final class DaggerSdkComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until sdkModule is called. The same holds for the two fields below, and build
     * treats null as "not provided".
     */
    public SdkModule sdkModule;

    public NetworkModule networkModule;

    public ActionRecorderModule actionRecorderModule;

    public Builder sdkModule(SdkModule sdkModule) {
      // A null argument throws immediately, so a stored field is either unset or non-null.
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder actionRecorderModule(ActionRecorderModule actionRecorderModule) {
      this.actionRecorderModule = Preconditions.checkNotNull(actionRecorderModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder errorReporterModule(ErrorReporterModule errorReporterModule) {
      // The argument is discarded, but passing null still throws.
      Preconditions.checkNotNull(errorReporterModule);
      return this;
    }

    public SdkComponent build() {
      // checkBuilderRequirement throws if the module was never supplied. The checks run in this
      // order, so the first missing module is the one reported.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(actionRecorderModule, ActionRecorderModule.class);
      return new SdkComponentImpl(sdkModule, networkModule, actionRecorderModule);
    }
  }
}
