/*
 * Suspend lambda that discards its input and always yields true.
 */
package net.sydalor.android.resume

val ReturnTrueSuspendTwo: suspend (Any?) -> Boolean = {
    true
}
