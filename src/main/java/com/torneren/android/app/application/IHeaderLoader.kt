/*
 * Contract for anything whose header content can be asked to refresh.
 */
package com.torneren.android.app.application

interface IHeaderLoader {
    fun triggerUpdate()
}
