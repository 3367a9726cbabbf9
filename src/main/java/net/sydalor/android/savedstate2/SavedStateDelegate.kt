/*
 * Backs a delegated property with an entry in a SavedStateHandle. The first read or write
 * registers this object as that entry's provider. A read restores the value by decoding the stored
 * Bundle, or calls the initializer when nothing is stored, and saveState encodes the current value
 * whenever state is saved. The value field holds a sentinel until first access, which keeps "never
 * touched" apart from a stored null.
 */
package net.sydalor.android.savedstate2

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.internal.CanonicalName_jvmKt
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.savedState
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedStateNullable
import androidx.savedstate.serialization.encodeToSavedStateNullable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import kotlinx.serialization.KSerializer

import net.sydalor.android.text.LogUtils

class SavedStateDelegate(
  @JvmField val handle: SavedStateHandle,
  @JvmField val serializer: KSerializer<Any?>,
  @JvmField val key: String?,
  @JvmField val configuration: SavedStateConfiguration,
  @JvmField val initializer: Function0<Any?>
) : ReadWriteProperty<Any?, Any?>, SavedStateRegistry.SavedStateProvider {
  // Holds the sentinel until the value is first read or written
  @JvmField var value: Any? = UninitializedValue.INSTANCE

  /**
   * An explicit key wins. Otherwise a property count on an instance of com.x.Foo gets
   * "com.x.Foo.count", and with a null thisRef the key is just "count".
   */
  fun resolveStorageKey(thisRef: Any?, property: KProperty<*>): String {
    val key = this.key
    if (key != null) {
      return key
    }
    return LogUtils.newStringBuilder(if (thisRef != null)
        "${CanonicalName_jvmKt.getCanonicalName(thisRef::class)}." else "")
      .append(property.name).toString()
  }

  override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
    if (this.value == UninitializedValue.INSTANCE) {
      val key = this.resolveStorageKey(thisRef, property)
      // The provider is registered before the stored value is read, so later saves write under the
      // same key.
      this.handle.setSavedStateProvider(key, this)
      val dto: Bundle? = this.handle.get<Bundle>(key)
      this.value = if (dto == null) {
        this.initializer.invoke()
      } else {
        decodeFromSavedStateNullable(this.serializer, dto, this.configuration)
      }
    }
    return this.value
  }

  /**
   * Before the first access there is no value to encode, so an empty saved state is returned.
   */
  override fun saveState(): Bundle {
    if (this.value == UninitializedValue.INSTANCE) {
      return savedState()
    }
    return encodeToSavedStateNullable(this.serializer, this.value, this.configuration)
  }

  /**
   * Setting before any read skips both the stored Bundle and the initializer: the written value
   * replaces them, and later reads return it.
   */
  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
    if (this.value == UninitializedValue.INSTANCE) {
      this.handle.setSavedStateProvider(this.resolveStorageKey(thisRef, property), this)
    }
    this.value = value
  }
}
