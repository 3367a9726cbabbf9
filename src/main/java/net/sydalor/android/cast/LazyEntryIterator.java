/*
 * Wraps a map-entry iterator so entries whose value is a zzys come out as EntryView wrappers,
 * while hasNext and remove pass straight through.
 */
package net.sydalor.android.cast;

import com.google.android.gms.internal.cast.zzys;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator implements Iterator {
    public final Iterator iterator;

    public LazyEntryIterator(Iterator it) { this.iterator = it; }

    @Override
    public final boolean hasNext() { return iterator.hasNext(); }

    @Override
    public final void remove() { iterator.remove(); }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) iterator.next();
        // Other entries, including those with null values, are returned unchanged.
        if (entry.getValue() instanceof zzys) {
            return new EntryView(entry);
        }
        return entry;
    }
}
