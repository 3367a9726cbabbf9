/*
 * Builds one of several Media3 or audio components for a context, with the integer kind fixed at
 * construction choosing which one. Kinds 1, 2, 8, 10, 11, 12 and the default construct a new
 * object on each get call. Kinds 0 and 9 return DefaultBandwidthMeter's shared singleton, and
 * kinds 3 through 7 return whatever the called helpers give. CachedMediaSourceSupplier wraps kind
 * 2 in Suppliers.memoize so that only one instance is kept.
 */
package net.sydalor.android.player;

import android.content.Context;

import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.common.base.Supplier;

import net.sydalor.android.media.audio.AudioComponents;

public final class MediaComponentSupplier implements Supplier {
    /**
     * Selector for get: 0 and 9 give the bandwidth meter, and 1, 10 and 11 give a renderers
     * factory. 2 gives a media source factory built from the context alone, 8 gives a track
     * selector, and 12 and every other value give a media source factory with an explicit
     * DefaultExtractorsFactory.
     */
    public final int kind;
    public final Context context;

    public MediaComponentSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The shared singleton is returned, so repeated calls yield the same meter.
                return DefaultBandwidthMeter.getSingletonInstance(this.context);
            case 1:
                return new DefaultRenderersFactory(this.context);
            case 2:
                return new DefaultMediaSourceFactory(this.context);
            case 3:
                return AudioManagerCompat.getAudioManager(this.context);
            case 4:
                return AudioComponents.obtain(this.context);
            case 5:
                return AudioComponents.build(this.context);
            case 6:
                return AudioComponents.create(this.context);
            case 7:
                return AudioComponents.newInstance(this.context);
            case 8:
                Object defaults = DefaultTrackSelector.k;
                return new DefaultTrackSelector(this.context);
            case 9:
                return DefaultBandwidthMeter.getSingletonInstance(this.context);
            case 10:
                return new DefaultRenderersFactory(this.context);
            case 11:
                return new DefaultRenderersFactory(this.context);
            case 12:
                DefaultExtractorsFactory factory = new DefaultExtractorsFactory();
                return new DefaultMediaSourceFactory(this.context, factory);
            // Any kind outside 0 to 12, including negative values, ends up here and behaves
            // exactly like kind 12.
            default:
                factory = new DefaultExtractorsFactory();
                return new DefaultMediaSourceFactory(this.context, factory);
        }
    }
}
