/*
 * Supplies the media source factory used for playback, reading data through a cache when the cache
 * field has been set. A memoized MediaComponentSupplier of kind 2 builds a single
 * DefaultMediaSourceFactory on the first request. get returns the mediaSourceFactory field when it
 * is non-null. Otherwise it takes that shared instance and, if a cache exists, points its data
 * source at a CacheDataSource.
 */
package net.sydalor.android.player;

import android.content.Context;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class CachedMediaSourceSupplier implements Supplier {
    public final Context context;
    public final Supplier factorySupplier;
    public Cache cache;
    public MediaSource.Factory mediaSourceFactory;

    public CachedMediaSourceSupplier(Context context) {
        this.context = context;
        // Memoizing means every get call that reaches the else branch receives the same
        // DefaultMediaSourceFactory instance, so its data source factory is set again on each such
        // call.
        this.factorySupplier = Suppliers.memoize(new MediaComponentSupplier(context, 2));
    }

    @Override
    public final Object get() {
        MediaSource.Factory existing = this.mediaSourceFactory;
        if (existing != null) {
            return existing;
        } else {
            DefaultMediaSourceFactory factory = (DefaultMediaSourceFactory)this.factorySupplier.get();
            Cache cache = this.cache;
            // With no cache set, the factory keeps the data source it was built with.
            if (cache != null) {
                // Cache misses are read from a DefaultDataSource for this context. A null write
                // sink factory means fetched data is not written back into the cache.
                factory.setDataSourceFactory(new CacheDataSource.Factory().setUpstreamDataSourceFactory(new DefaultDataSource.Factory(this.context)).setCache(cache).setCacheWriteDataSinkFactory(null));
            }

            return factory;
        }
    }
}
