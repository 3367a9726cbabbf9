package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import net.sydalor.android.di.DependenciesComponentImpl;

@DaggerGenerated
public final class DaggerDependenciesComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(). This works because the builder has no required modules, and each
   * call yields a new component.
   */
  public static DependenciesComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder errorReporterModule(ErrorReporterModule errorReporterModule) {
      // The module is discarded, yet a null argument still throws NullPointerException.
      Preconditions.checkNotNull(errorReporterModule);
      return this;
    }

    public DependenciesComponent build() {
      return new DependenciesComponentImpl(2);
    }
  }
}
