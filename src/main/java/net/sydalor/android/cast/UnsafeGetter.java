/*
 * Finds the sun.misc.Unsafe instance by scanning the fields Unsafe declares; as a
 * PrivilegedExceptionAction it can run under AccessController.doPrivileged.
 */
package net.sydalor.android.cast;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeGetter implements PrivilegedExceptionAction {
    public static final UnsafeGetter INSTANCE = new UnsafeGetter();

    public UnsafeGetter() {
    }

    @Override
    public final Object run() throws IllegalAccessException {
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object obj = field.get(null);
            // Returns the first field whose value is an Unsafe; if none is, NoSuchFieldError is
            // thrown.
            if (Unsafe.class.isInstance(obj)) {
                return (Unsafe) Unsafe.class.cast(obj);
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }
}
