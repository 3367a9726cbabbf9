/*
 * Creates objects for Gson without running a constructor, by calling a stored static Method
 * reflectively with the target class and Object.class as its two arguments. Types that
 * ConstructorConstructor.checkInstantiable rejects are refused before any call is made.
 */
package net.sydalor.android.allocator;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.sydalor.android.dispatch6.CallbackHub;

public final class MethodUnsafeAllocator extends UnsafeAllocator {
    public final Method method;

    public MethodUnsafeAllocator(Method method) {
        this.method = method;
    }

    @Override public final <T> T newInstance(Class<T> c) throws IllegalAccessException, InvocationTargetException {
        String message = ConstructorConstructor.checkInstantiable(c);
        if (message != null) {
            // When the check returns a message, the type is never passed to the method, and null
            // is returned after the assertion call.
            CallbackHub.throwAssertion("UnsafeAllocator is used for non-instantiable type: " + message);
            return null;
        }
        //noinspection unchecked
        return (T) method.invoke(null, c, Object.class);
    }

}
