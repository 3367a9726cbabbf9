/*
 * Returns true for a collection holding at least one element.
 */
package net.sydalor.android.flow

object CollectionNotEmptyPredicate: (Collection<*>) -> Boolean {
    override fun invoke(it: Collection<*>): Boolean {
        return !it.isEmpty()
    }
}
