/*
 * Bundles four startup callbacks for the Application behind one Function1, with kind choosing the
 * one that runs. Kind 0 configures a Koin application with the Android context and the full module
 * list. Kind 1 reacts to a finished app update by showing an update dialog over the active
 * activity. Kind 2 sets the OpenWrap Play Store URL on the shared POWConfiguration, and any other
 * kind logs a failure to fetch that URL.
 */
package net.sydalor.android.appsetup;

import com.torneren.android.app.application.Application;
import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.di.ModulesListKt;
import com.torneren.android.app.support.events.IForeground;
import com.torneren.android.app.utils.kotlinextensions.LogExtensionsKt;
import com.torneren.android.app.videoplayer.openwrap.OpenWrapConfig;
import com.torneren.android.feature_app_update.presentation.DialogAppUpdate;
import com.pubmatic.openwrap.POWConfiguration;
import com.pubmatic.openwrap.models.POWApplicationInfo;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.dispatch.DispatchingSupplier;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;

import timber.log.Timber;

public final class AppStartupCallback implements Function1 {
    // Selects which callback body runs.
    public final int kind;
    public final Application application;

    public AppStartupCallback(Application application, int i) {
        this.kind = i;
        this.application = application;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0:
                KoinApplication koinApplication = (KoinApplication) obj;
                // Level.NONE keeps Koin from writing its own log output.
                KoinExtKt.androidLogger(koinApplication, Level.NONE);
                KoinExtKt.androidContext(koinApplication, application);
                koinApplication.modules(ModulesListKt.getAllModules());
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                Timber.tag(LogExtensionsKt.getLOG_TAG(application));
                Timber.d("AppUpdate Finished, showing Update dialog", new java.lang.Object[0]);
                // The dialog needs an activity to attach to, so the one reported by the foreground
                // delegate is used. When none is active, only a warning is logged.
                HTVActivity activeActivity = ((IForeground) application.foregroundDelegate.getValue()).getActiveActivity();
                if (activeActivity != null) {
                    // Objects.requireNonNull throws NullPointerException if the app name resource
                    // comes back null, before any dialog is built.
                    new DialogAppUpdate(activeActivity, Objects.requireNonNull(application.getString(com.torneren.android.app.R.string.app_name)), new DispatchingSupplier(application, 26)).showAppUpdateDialog();
                } else {
                    Timber.tag(LogExtensionsKt.getLOG_TAG(application));
                    Timber.w("No active activity found, skipping the Update dialog", new java.lang.Object[0]);
                }
                return Unit.INSTANCE;
            case 2:
                OpenWrapConfig openWrapConfig = (OpenWrapConfig) obj;
                // The application info is built from this Application and given the store URL,
                // then replaces the app info held by the POWConfiguration singleton.
                POWApplicationInfo pOWApplicationInfo = new POWApplicationInfo(application);
                pOWApplicationInfo.setStoreURL(openWrapConfig.getPlayStoreUrl());
                POWConfiguration.getInstance().setAppInfo(pOWApplicationInfo);
                return Unit.INSTANCE;
            default:
                // The throwable is logged as a warning with the store URL message and is not
                // rethrown.
                Throwable th = (Throwable) obj;
                Timber.tag(LogExtensionsKt.getLOG_TAG(application));
                Timber.w(th, "Could not fetch and set OpenWrap store URL", new java.lang.Object[0]);
                return Unit.INSTANCE;
        }
    }
}
