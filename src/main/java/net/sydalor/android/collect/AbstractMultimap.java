/*
 * Base for multimaps that build their key, value and map views on first request through the
 * abstract factories, then cache them. Equality, hashing, text and the value search in zzr all
 * read the map view from zzu().
 */
package net.sydalor.android.collect;

import com.google.android.gms.internal.ads.zzgxu;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements zzgxu {
    /**
     * Transient, so default serialization skips these caches; a null field makes the next getter
     * call rebuild the view.
     */
    public transient Set keySetView;
    public transient Collection valuesView;
    public transient Map asMapView;

    public AbstractMultimap() {}

    // Abstract components
    public abstract Set createKeySet();

    public abstract Collection createValues();

    public abstract Map createAsMap();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof zzgxu)) {
            return false;
        }
        zzgxu map = (zzgxu) other;
        // Any zzgxu with an equal map view counts as equal, whatever its class.
        return zzu().equals((map.zzu()));
    }

    @Override
    public final int hashCode() {
        return zzu().hashCode();
    }

    @Override
    public final String toString() {
        return zzu().toString();
    }

    public boolean zzr(Object value) {
        // Each map value is treated as a Collection and searched in turn; an empty map yields
        // false.
        for (Collection collection : (Collection<Collection>) zzu().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    public final Set zzs() {
        if (keySetView == null) {
            keySetView = createKeySet();
        }
        return keySetView;
    }

    @Override
    public Collection zzt() {
        if (valuesView == null) {
            valuesView = createValues();
        }
        return valuesView;
    }

    @Override
    public Map zzu() {
        if (asMapView == null) {
            asMapView = createAsMap();
        }
        return asMapView;
    }

    public AbstractMultimap(int i) {}
}
