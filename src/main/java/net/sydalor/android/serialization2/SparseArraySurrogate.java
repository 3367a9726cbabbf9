/*
 * A serializable holder of two parallel lists, keys and values, registered with
 * kotlinx.serialization under the descriptor name given in the static block. The static
 * initializer builds the child-serializer table and a descriptor with two required elements. The
 * first constructor takes the two lists directly. The second is the plugin path used when
 * decoding, and it checks a presence bitmask before storing the fields.
 */
package net.sydalor.android.serialization2;

import androidx.savedstate.serialization.serializers.SparseArraySerializer$SparseArraySurrogate$Companion;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import net.sydalor.android.factories.LazyValueFactory;
import net.sydalor.android.util.LazyUtils;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class SparseArraySurrogate<T> {
    @NotNull
    public static final SparseArraySerializer$SparseArraySurrogate$Companion Companion = new SparseArraySerializer$SparseArraySurrogate$Companion(null);
    /**
     * Holds one entry per element, in declaration order. The keys slot is created lazily with
     * PUBLICATION mode, and the values slot is null.
     */
    public static final Lazy[] childSerializers;
    public static final PluginGeneratedSerialDescriptor descriptor;
    public final List keys;
    public final List values;

    static {
        Lazy[] lazyArr = new Lazy[2];
        lazyArr[0] = LazyUtils.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(23));
        lazyArr[1] = null;
        childSerializers = lazyArr;
        // The descriptor is named after the serializer's surrogate class. The 2 is the element
        // count and must match the addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate", null, 2);
        // Both elements are added with isOptional set to false, so decoding needs both of them.
        pluginGeneratedSerialDescriptor.addElement("keys", false);
        pluginGeneratedSerialDescriptor.addElement("values", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public SparseArraySurrogate(ArrayList list, ArrayList list2) {
        this.keys = list;
        this.values = list2;
    }

    public SparseArraySurrogate(List list, int i, List list2) {
        // Bit 0 marks keys as present and bit 1 marks values, so i & 3 must equal 3. For example,
        // i = 1 (only keys) gives 1 != 3, which throws the missing-field exception for the absent
        // element.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, descriptor);
        }
        this.keys = list;
        this.values = list2;
    }
}
