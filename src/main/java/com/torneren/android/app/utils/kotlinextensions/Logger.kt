/*
 * Wraps Timber so each call sets a one-shot tag and then logs the message. The Any extensions tag
 * with the receiver's simple class name through LOG_TAG, while the top-level functions take an
 * explicit tag.
 */
@file:JvmName("LogExtensionsKt")

package com.torneren.android.app.utils.kotlinextensions

import timber.log.Timber

fun Any.v(msg: String) {
    Timber.tag(LOG_TAG)
    Timber.v(msg)
}

fun Any.d(msg: String) {
    Timber.tag(LOG_TAG)
    Timber.d(msg)
}

fun Any.i(msg: String) {
    Timber.tag(LOG_TAG)
    Timber.i(msg)
}

fun Any.w(msg: String, throwable: Throwable? = null) {
    Timber.tag(LOG_TAG)
    Timber.w(throwable, msg)
}

fun Any.e(msg: String, throwable: Throwable? = null) {
    Timber.tag(LOG_TAG)
    Timber.e(throwable, msg)
}

fun v(tag: String?, msg: String) {
    // A null tag becomes the literal string "null" through toString.
    Timber.tag(tag.toString())
    Timber.v(msg)
}

fun d(tag: String?, msg: String) {
    Timber.tag(tag.toString())
    Timber.d(msg)
}

fun i(tag: String, msg: String) {
    Timber.tag(tag)
    Timber.i(msg)
}

@JvmOverloads
fun w(tag: String, msg: String, throwable: Throwable? = null) {
    Timber.tag(tag)
    Timber.w(throwable, msg)
}

@JvmOverloads
fun e(tag: String, msg: String, throwable: Throwable? = null) {
    Timber.tag(tag)
    Timber.e(throwable, msg)
}

/**
 * Takes the last dot-separated segment after dropping a trailing "$Companion", so
 * "a.b.Foo$Companion" gives "Foo" and "a.b.Outer$Inner" gives "Outer$Inner".
 */
val Any.LOG_TAG: String
    inline get() {
        return this.javaClass.name
            .removeSuffix("\$Companion")
            .split(".")
            .lastOrNull() ?: ""
    }
