/*
 * Guava Supplier whose single get method switches on kind to choose what to produce from the
 * source object. Kind 0 builds audio components from a factory. Kind 1 reads a session's
 * playbackState. Kinds 2 and 3 return descriptive strings. Kinds 4 to 8 return the source itself,
 * with the cast checking that it is the expected media3 type. The source is captured once, so each
 * get repeats the same work.
 */
package net.sydalor.android.dispatch5;

import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AbstractExecutionThreadService;

import net.sydalor.android.core.PlayerComponents.AudioComponents;
import net.sydalor.android.core.PlayerSession;
import net.sydalor.android.services.ServiceHolder;
import net.sydalor.android.source.MediaSourceEvents;

public final class ServiceSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public ServiceSupplier(Object source, int type) {
        this.kind = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return AudioComponents.create((MediaSourceEvents.Factory) source);
            case 1:
                return ((PlayerSession) source).playbackState;
            case 2: {
                // Returns the service's own serviceName; the holder's service must be an
                // AbstractExecutionThreadService.
                String serviceName = ((AbstractExecutionThreadService) ((ServiceHolder) source).service).serviceName();
                return serviceName;
            }
            case 3: {
                com.google.common.util.concurrent.g service = (com.google.common.util.concurrent.g) source;
                // The result joins the serviceName of the t field, a space and the state text.
                String serviceName = service.t.serviceName() + " " + service.state();
                return serviceName;
            }
            case 4: {
                // Kinds 4 to 8 create nothing; the cast only confirms the type before the same
                // object is returned.
                LoadControl control = (LoadControl) source;
                return control;
            }
            case 5: {
                BandwidthMeter meter = (BandwidthMeter) source;
                return meter;
            }
            case 6: {
                MediaSource.Factory factory = (MediaSource.Factory) source;
                return factory;
            }
            case 7: {
                TrackSelector selector = (TrackSelector) source;
                return selector;
            }
            default: {
                RenderersFactory factory = (RenderersFactory) source;
                return factory;
            }
        }
    }
}
