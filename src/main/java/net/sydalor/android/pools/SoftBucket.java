/*
 * A Bucket that stores each free item inside an OOMSoftReference and reuses emptied wrappers
 * through freeReferences, so repeated add/poll cycles allocate no new wrappers. Whoever creates
 * the bucket must assign freeReferences first.
 */
package net.sydalor.android.pools;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.OOMSoftReference;

import java.util.LinkedList;

public final class SoftBucket extends Bucket {
    public LinkedList freeReferences;

    public SoftBucket(int maxCount, int maxBytes, int currentBytes, boolean z) {
        super(maxCount, maxBytes, currentBytes, z);
    }

    @Override
    public final void add(Object obj) {
        // A new wrapper is made only when no spare one is waiting.
        OOMSoftReference oOMSoftReference = (OOMSoftReference) this.freeReferences.poll();
        if (oOMSoftReference == null) {
            oOMSoftReference = new OOMSoftReference();
        }
        oOMSoftReference.set(obj);
        this.freeList.add(oOMSoftReference);
    }

    @Override
    public final Object poll() {
        OOMSoftReference oOMSoftReference = (OOMSoftReference) this.freeList.poll();
        // Polling an empty bucket fails here instead of returning null. get can still return null
        // once the reference has been cleared.
        Preconditions.checkNotNull(oOMSoftReference);
        Object obj = oOMSoftReference.get();
        // Clearing the wrapper before pooling it drops its hold on the item.
        oOMSoftReference.clear();
        this.freeReferences.add(oOMSoftReference);
        return obj;
    }
}
