/*
 * One operation: clean whatever the given identifier refers to.
 */
package com.torneren.android.app.support

interface IResourceCleaner<T> {
    fun clean(identifier: T)
}
