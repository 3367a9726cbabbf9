/*
 * Holds one value that serves two roles: a Kotlin read-write property delegate that refuses to
 * return or accept null, and an RxJava Predicate that tests equality with that value. The kind
 * chosen at construction only affects toString().
 */
package io.reactivex.internal.functions;

import com.google.common.collect.b5;

import io.reactivex.functions.Predicate;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import net.sydalor.android.errors.ExceptionReporter;
import net.sydalor.android.util.LogUtil2;

public final class NotNullProperty implements Predicate, ReadWriteProperty {

    public final int kind;
    /**
     * The value is null until it is set, and getValue throws while it stays null.
     */
    public Object value;

    public NotNullProperty(int kind) {
        this.kind = kind;
    }

    public NotNullProperty(Object value) {

        kind = 0;
        this.value = value;
    }

    public NotNullProperty() {

        kind = 2;
        this.value = null;
    }

    /**
     * Stores the new object only when the current value is the same reference as expectedObject.
     * On a mismatch the failure is reported and the value stays unchanged.
     */
    public void replaceIfCurrent(Object expectedObject, b5 newObject) {

        if(value != expectedObject) {
            ExceptionReporter.reportFailure();
            return;
        }
        this.value = newObject;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {

        property.getClass();
        // After reporting, the method throws, so a caller never receives null.
        if(this.value == null) {
            ExceptionReporter.reportError("Property ", property.getName(), " should be initialized before get.");
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return value;
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object valueParameter) {

        property.getClass();
        // Calling getClass() on a null argument throws NullPointerException, so setValue can never
        // store null.
        valueParameter.getClass();
        this.value = valueParameter;
    }

    @Override
    public boolean test(Object o)
    {
        return ObjectHelper.equals(o, value);
    }

    @Override
    public String toString()
    {
        switch (kind) {
            case 3:
                // Only kind 3 has a descriptive form. The value and no-argument constructors set
                // kinds 0 and 2, so only the int constructor can reach this branch.
                return LogUtil2.appendAndBuild(new StringBuilder("NotNullProperty("), this.value != null ? "value=" + value : "value not initialized yet", ')');
            default:
                return super.toString();
        }
    }
}
