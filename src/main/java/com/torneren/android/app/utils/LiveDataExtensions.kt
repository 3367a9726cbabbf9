/*
 * Observes LiveData through a lifecycle owner and forwards each value; the extension form
 * delegates here.
 */
package com.torneren.android.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> doOnChange(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
    liveData.observe(owner) { action(it) }

fun <T> LiveData<T>.doOnChange(owner: LifecycleOwner, action: (T) -> Unit) = doOnChange(owner, this, action)
