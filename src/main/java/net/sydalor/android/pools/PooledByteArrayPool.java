/*
 * A GenericByteArrayPool whose f hook creates SoftBucket instances, so free arrays sit behind
 * OOMSoftReference wrappers. Each bucket receives getSizeInBytes(i), c.maxNumThreads, zero current
 * bytes and false.
 */
package net.sydalor.android.pools;

import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.GenericByteArrayPool;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

import java.util.LinkedList;

public final class PooledByteArrayPool extends GenericByteArrayPool {
    public PooledByteArrayPool(MemoryTrimmableRegistry memoryTrimmableRegistry, PoolParams poolParams, PoolStatsTracker poolStatsTracker) {
        super(memoryTrimmableRegistry, poolParams, poolStatsTracker);
    }

    @Override
    public final Bucket f(int i) {
        SoftBucket softBucket = new SoftBucket(getSizeInBytes(i), this.c.maxNumThreads, 0, false);
        // freeReferences must be set before the first add or poll, because SoftBucket uses it
        // without a null check.
        softBucket.freeReferences = new LinkedList();
        return softBucket;
    }
}
