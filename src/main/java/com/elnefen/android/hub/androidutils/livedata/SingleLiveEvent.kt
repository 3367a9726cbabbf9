/*
 * Wraps MutableLiveData so each value set reaches at most one observer delivery: setValue raises
 * the pending flag, and each wrapping observer forwards a value only if it atomically clears that
 * flag first.
 */
package com.elnefen.android.hub.androidutils.livedata

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Log.d("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    fun dispatch() {
        // postValue later calls the overridden setValue on the main thread, so a posted null also
        // marks the event pending.
        postValue(null)
    }

    @MainThread
    fun call() {
        value = null
    }
}
