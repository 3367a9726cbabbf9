/*
 * Receiver form of doOnChange: it observes liveData with this owner.
 */
package com.torneren.android.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.doOnChange(liveData: LiveData<T>, action: (T) -> Unit) = doOnChange(this, liveData, action)
