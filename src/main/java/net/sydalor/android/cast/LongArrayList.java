/*
 * A growable list of primitive longs held in values, where only the first size slots count and
 * later slots may hold stale numbers. Each mutator calls ensureMutable before changing anything,
 * and out-of-range indexes found by add or checkIndex go to b_2.g with text from zzxd.a. The
 * Object methods box and unbox, so a non-Long passed to add or set throws ClassCastException. zzf
 * makes a copy with a chosen capacity.
 */
package net.sydalor.android.cast;

import com.google.android.gms.internal.cast.zzxd;
import com.google.android.gms.internal.cast.zzyk;
import com.google.android.gms.internal.cast.zzym;
import com.pubmatic.sdk.crashanalytics.b_2;
import net.sydalor.android.allocator.Failures;
import net.sydalor.android.util.StringFormatter;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends MutableListBase implements RandomAccess, zzyk {
    public static final long[] EMPTY_ARRAY = new long[0];
    /**
     * Shared empty list built with false for MutableListBase; zzf copies pass true instead.
     */
    public static final LongArrayList EMPTY_LIST = new LongArrayList(EMPTY_ARRAY, 0, false);
    public long[] values;
    public int size;

    public LongArrayList(long[] jArr, int i, boolean z) {
        super(z);
        this.values = jArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        long longValue = (Long) obj;
        ensureMutable();
        if (i >= 0) {
            if (i <= size) {
                long[] lArr;
                // Room left: shift the tail right in place. Example: size 3, length 5, inserting
                // at 1 moves elements 1..2 to 2..3, then writes index 1 and size becomes 4.
                if (size < values.length) {
                    lArr = values;
                    System.arraycopy(lArr, i, lArr, i + 1, size - i);
                } else {
                    // Full: copy into a larger array sized by StringFormatter.growCapacity,
                    // leaving the gap at i in the same pass rather than copying and then shifting.
                    lArr = new long[StringFormatter.growCapacity(values.length, 3, 2, 1, 10)];
                    System.arraycopy(values, 0, lArr, 0, i);
                    System.arraycopy(values, i, lArr, i + 1, size - i);
                    values = lArr;
                }
                values[i] = longValue;
                size++;
                modCount++;
                return;
            }
        }
        // Reached for i below 0 or above size; i equal to size appends.
        b_2.g(zzxd.a(size, i, (byte) 13, "Index:", ", Size:"));
    }

    @Override
    public final boolean add(Object obj) {
        long longValue = (Long) obj;
        ensureMutable();
        int length;
        if (size == values.length) {
            length = size;
            long[] lArr = new long[StringFormatter.growCapacity(length, 3, 2, 1, 10)];
            System.arraycopy(values, 0, lArr, 0, size);
            values = lArr;
        }
        values[size] = longValue;
        size++;
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = zzym.a;
        // Throws NullPointerException for a null collection before any other work.
        collection.getClass();
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList longArrayList = (LongArrayList) collection;
        int i = longArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = size;
        // Guards the int sum: with size 5 and 3 incoming the new size is 8, but a sum past
        // Integer.MAX_VALUE throws OutOfMemoryError.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        i += i2;
        if (i > values.length) {
            // Grows to exactly the new size, with no spare room.
            values = Arrays.copyOf(values, i);
        }
        System.arraycopy(longArrayList.values, 0, values, size, longArrayList.size);
        size = i;
        modCount++;
        return true;
    }

    public final long getLong(int i) {
        checkIndex(i);
        return values[i];
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= size) {
            b_2.g(zzxd.a(size, i, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LongArrayList)) {
            return super.equals(object);
        }
        LongArrayList longArrayList = (LongArrayList) object;
        if (size != longArrayList.size) {
            return false;
        }
        long[] longArray = longArrayList.values;
        // Compares only the first size slots of each array, so spare capacity and stale values
        // never affect equality.
        int i = 0;
        int i2;
        do {
            i2 = i;
            if (i2 >= size) {
                return true;
            }
            i = i2 + 1;
        } while (values[i2] == longArray[i2]);
        return false;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return values[i];
    }

    @Override
    public final int hashCode() {
        // Same formula as List.hashCode with Long.hashCode per element, so the list [1] gives 31 *
        // 1 + 1 = 32.
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            long j = values[i2];
            Charset charset = zzym.a;
            i = (i * 31) + ((int) (j ^ (j >>> 32)));
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // A non-Long, such as Integer 1, is never found even when 1L is stored.
        if (!(obj instanceof Long)) {
            return -1;
        }
        long longValue = ((Long) obj).longValue();
        int i = size;
        for (int i2 = 0; i2 < i; i2++) {
            if (values[i2] == longValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        long[] jArr = values;
        long j = jArr[i];
        // Skips the shift when removing the last element. Example: size 4, removing index 1 copies
        // indices 2..3 down to 1..2.
        if (i < size - 1) {
            System.arraycopy(jArr, i + 1, jArr, i, (size - i) - 1);
        }
        size--;
        modCount++;
        return Long.valueOf(j);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 >= i) {
            long[] lArr = values;
            // Closes the gap by moving the tail left: size 5, range 1..3 copies indices 3..4 to
            // 1..2 and size drops to 3.
            System.arraycopy(lArr, i2, lArr, i, size - i2);
            size -= i2 - i;
            modCount++;
            return;
        }
        b_2.g("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        long longValue = ((Long) obj).longValue();
        ensureMutable();
        checkIndex(i);
        long[] jArr = values;
        long j = jArr[i];
        jArr[i] = longValue;
        return Long.valueOf(j);
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final zzyk zzf(int i) {
        // i is the new capacity and must be at least size; a zero capacity reuses EMPTY_ARRAY,
        // which happens only when the list is empty.
        if (i >= size) {
            return new LongArrayList(i == 0 ? EMPTY_ARRAY : Arrays.copyOf(values, i), size, true);
        }
        Failures.rejectCapacity();
        return null;
    }
}
