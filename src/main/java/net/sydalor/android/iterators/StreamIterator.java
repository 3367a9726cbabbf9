/*
 * Iterates read-only over one of three sources chosen by mode, with position counting the elements
 * already returned. Mode 0 walks the Object array b of a Stream. Mode 1 walks the list b of a
 * zziml and, once that list is used up, appends elements pulled from its iterator c, so later
 * iterators over the same zziml read the cached elements first. Any other mode walks one chunk of
 * a ChunkedStorage through a ChunkCursor.
 */
package net.sydalor.android.iterators;

import com.github.zafarkhaja.semver.util.Stream;
import com.google.android.gms.internal.ads.zziml;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

import net.sydalor.android.dn.ChunkCursor;
import net.sydalor.android.dispatch5.PlayerHelpers;
import net.sydalor.android.cast.ChunkedStorage;

public final class StreamIterator implements Iterator {
    public final int mode;
    public final Iterable source;
    public int position;

    public StreamIterator(AbstractCollection abstractCollection, int i) {
        this.mode = i;
        this.source = abstractCollection;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.position < ((Stream) this.source).b.length;
            case 1:
                // More elements exist while cached ones remain or the backing iterator still has
                // more.
                if (this.position < ((zziml) this.source).b.size() || ((zziml) this.source).c.hasNext()) {
                    return true;
                }
                return false;
            default:
                ChunkCursor chunkCursor = (ChunkCursor) this.source;
                int a = chunkCursor.startOffset();
                ChunkedStorage chunkedStorage = (ChunkedStorage) chunkCursor.storage;
                int[] iArr = chunkedStorage.offsets;
                int i = chunkCursor.chunkIndex;
                // The chunk ends at offsets[chunkIndex + 1] and position is counted from
                // startOffset(); for example, a start of 10 and a next offset of 14 allow
                // positions 0 to 3, which return items[10] to items[13].
                if (this.position < iArr[i + 1] - a) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                int i = this.position;
                Object[] objArr = ((Stream) this.source).b;
                if (i < objArr.length) {
                    this.position = i + 1;
                    return objArr[i];
                }
                PlayerHelpers.throwNoSuchElement();
                return null;
            case 1:
                int i2 = this.position;
                zziml lazyList = (zziml) this.source;
                List list = lazyList.b;
                if (i2 < list.size()) {
                    return list.get(this.position++);
                }
                // Past the cache, one element is pulled and appended, and the recursive call then
                // returns it. For example, with position 2 and a list of size 2, the list grows to
                // 3, get(2) is returned and position becomes 3.
                list.add(lazyList.c.next());
                return next();
            default:
                ChunkCursor chunkCursor = (ChunkCursor) this.source;
                int a = chunkCursor.startOffset();
                ChunkedStorage chunkedStorage = (ChunkedStorage) chunkCursor.storage;
                int[] iArr = chunkedStorage.offsets;
                int i3 = chunkCursor.chunkIndex;
                int i4 = this.position;
                if (i4 < iArr[i3 + 1] - a) {
                    this.position = i4 + 1;
                    return chunkedStorage.items[chunkCursor.startOffset() + i4];
                }
                PlayerHelpers.throwNoSuchElement();
                return null;
        }
    }

    @Override
    public final void remove() {
        // Removal is rejected in every mode.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Starts at the Stream's c instead of 0, so iteration begins partway into b; with c = 2 and
     * five elements, b[2] to b[4] are returned.
     */
    public StreamIterator(Stream stream) {
        this.mode = 0;
        this.source = stream;
        this.position = stream.c;
    }
}
