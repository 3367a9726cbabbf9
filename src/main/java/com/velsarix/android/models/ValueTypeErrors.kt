/*
 * Two exceptions whose messages name the key or value concerned.
 */
package com.velsarix.android.models

class ValueTypeMismatch(key: String) : Exception("Value for key '$key' is missing or of another type")

class ValueTypeUnsupported(value: String?) : Exception("Unsupported meta value: $value")
