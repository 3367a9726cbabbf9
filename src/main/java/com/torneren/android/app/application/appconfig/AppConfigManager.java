package com.torneren.android.app.application.appconfig;

import com.elnefen.magnumapi.network.model.config.AppConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds the app config: read it at once with {@link #getAppConfig()} or follow its changes through
 * {@link #getAppConfigFlow()}. Written in Java so Kotlin callers can use either appConfig or
 * getAppConfig().
 */
public interface AppConfigManager {
    /**
     * Null until {@link #initialize()} has loaded a config.
     */
    @Nullable
    AppConfig getAppConfig();

    @NotNull
    StateFlow<AppConfig> getAppConfigFlow();

    /**
     * Loads the config, blocking until one is found, and starts the periodic refresh.
     */
    void initialize();
}
