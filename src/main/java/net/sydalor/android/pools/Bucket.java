/*
 * Holds a LinkedList of free objects together with size limits. The constructor checks those
 * limits through Preconditions.checkState: maxCount must be positive, and maxBytes and
 * currentBytes must be non-negative. add and poll are the hooks that SoftBucket overrides to wrap
 * entries.
 */
package net.sydalor.android.pools;

import com.facebook.common.internal.Preconditions;

import java.util.LinkedList;

public class Bucket {
    public final LinkedList freeList;
    public final int maxBytes;
    public final int maxCount;
    public int currentBytes;
    public final boolean fixedSize;

    public Bucket(int maxCount, int maxBytes, int currentBytes, boolean z) {
        Preconditions.checkState(maxCount > 0);
        Preconditions.checkState(maxBytes >= 0);
        Preconditions.checkState(currentBytes >= 0);
        this.maxCount = maxCount;
        this.maxBytes = maxBytes;
        this.freeList = new LinkedList();
        this.currentBytes = currentBytes;
        this.fixedSize = z;
    }

    public void add(Object obj) {
        this.freeList.add(obj);
    }

    /**
     * Returns null when the list is empty.
     */
    public Object poll() {
        return this.freeList.poll();
    }
}
