/*
 * Console logging helpers that write one line per call to standard output as "tag LEVEL: msg". The
 * receiver-based forms take their tag from the caller's class name, and the top-level forms take
 * an explicit tag. The error and warning forms also print the stack trace of a throwable when one
 * is given.
 */
package com.elnefen.android.hub

fun Any.d(msg: String) = println("$LOG_TAG D: $msg")
fun Any.v(msg: String) = println("$LOG_TAG V: $msg")
fun Any.i(msg: String) = println("$LOG_TAG I: $msg")
fun Any.e(msg: String, throwable: Throwable? = null) {
    println("$LOG_TAG E: $msg")
    throwable?.printStackTrace()
}
fun Any.w(msg: String, throwable: Throwable? = null) {
    println("$LOG_TAG W: $msg")
    throwable?.printStackTrace()
}

/**
 * A null tag prints as the text "null".
 */
fun d(tag: String?, msg: String) = println("${tag} D: $msg")
fun v(tag: String?, msg: String) = println("${tag} V: $msg")
fun i(tag: String, msg: String) = println("${tag} I: $msg")
@JvmOverloads
fun e(tag: String, msg: String, throwable: Throwable? = null) {
    println("${tag} E: $msg")
    throwable?.printStackTrace()
}
@JvmOverloads
fun w(tag: String, msg: String, throwable: Throwable? = null) {
    println("${tag} W: $msg")
    throwable?.printStackTrace()
}

// Simple class name of the receiver, with a trailing "$Companion" dropped
val Any.LOG_TAG: String
    get() {
        val className = javaClass.name
        return className
                .removeSuffix("\$Companion")
                .split(".")
                .lastOrNull() ?: ""
    }
