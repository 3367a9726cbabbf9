/*
 * Receives values from a Kotlin flow and forwards them to the Application, with the kind field
 * choosing how each value is read. Kind 0 treats each value as an AppConfig, logs its arrival and
 * hands it to onAppConfigUpdated. Any other kind treats values as ForegroundEvent instances and
 * routes them to the foreground or background handler.
 */
package net.sydalor.android.appsetup;

import com.elnefen.magnumapi.network.model.config.AppConfig;
import com.torneren.android.app.application.Application;
import com.torneren.android.app.support.events.ForegroundEvent;
import com.torneren.android.app.utils.kotlinextensions.LogExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import timber.log.Timber;

public final class AppEventCollector implements FlowCollector {
    /**
     * 0 selects config handling; every other value selects foreground-event handling, and a value
     * of the wrong type fails its cast with ClassCastException.
     */
    public final int kind;
    public final Application application;

    public AppEventCollector(Application application, int i) {
        this.kind = i;
        this.application = application;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final java.lang.Object emit(java.lang.Object obj, Continuation continuation) {
        int i = this.kind;
        Application application = this.application;
        switch (i) {
            case 0:
                AppConfig appConfig = (AppConfig) obj;
                Timber.tag(LogExtensionsKt.getLOG_TAG(application));
                Timber.d("AppConfig received", new java.lang.Object[0]);
                application.onAppConfigUpdated(appConfig);
                break;
            default:
                ForegroundEvent foregroundEvent = (ForegroundEvent) obj;
                // ForegroundEvent subtypes other than these two are accepted and ignored.
                if (foregroundEvent instanceof ForegroundEvent.AppForegrounded) {
                    application.handleAppForegrounded();
                } else if (foregroundEvent instanceof ForegroundEvent.AppBackgrounded) {
                    application.handleAppBackgrounded();
                }
                break;
        }
        // Returning Unit rather than suspending lets the flow go straight on to its next value.
        return Unit.INSTANCE;
    }
}
