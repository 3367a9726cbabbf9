/*
 * Re-exposes the hub library's dispatcher provider under this app's package.
 */
package com.torneren.android.app.utils

interface CoroutineDispatcherProvider : com.elnefen.android.hub.CoroutineDispatcherProvider
