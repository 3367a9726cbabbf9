/*
 * Suspending function value that ignores its argument and always returns true.
 */
package net.sydalor.android.resume

val ReturnTrueSuspend: suspend (Any?) -> Boolean = { true }
