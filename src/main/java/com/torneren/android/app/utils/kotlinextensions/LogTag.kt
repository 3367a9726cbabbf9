/*
 * Function form of LOG_TAG; it returns the same tag for any receiver.
 */
package com.torneren.android.app.utils.kotlinextensions

fun Any.getLOG_TAG(): String = LOG_TAG
