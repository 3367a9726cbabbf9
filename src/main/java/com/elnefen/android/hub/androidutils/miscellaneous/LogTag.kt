/*
 * Getter-style accessor on any object for this package's forwarded LOG_TAG.
 */
package com.elnefen.android.hub.androidutils.miscellaneous

fun Any.getLOG_TAG(): String = LOG_TAG
