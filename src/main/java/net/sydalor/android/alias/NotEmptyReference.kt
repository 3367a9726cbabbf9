/*
 * True exactly when the given list has at least one element.
 */
package net.sydalor.android.alias

object NotEmptyReference : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean {
        return (p1 as List<*>).isNotEmpty()
    }

}
