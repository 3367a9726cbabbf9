/*
 * Java-style getter that returns the package's shared LOG_TAG for any receiver.
 */
package com.elnefen.android.hub

fun Any.getLOG_TAG(): String = LOG_TAG
