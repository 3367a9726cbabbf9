package com.welredor.queryengine.queries

data class EventIdentifier(val name: String)

data class PropertyIdentifier(val path: List<String>)

data class LiteralIdentifier(val value: String?)

/**
 * A parsed subexpression with its index in the subexpressions lookup.
 */
data class SubexpressionIdentifier(val value: Any, val index: Int)

/**
 * An Aho-Corasick automaton: from state i, chars[i][j] leads to targets[i][j]; suffixLinks[i] is
 * where a failed match continues, terminals[i] whether a term ends in state i.
 */
class FSMIdentifier(
    val chars: Array<CharArray>,
    val targets: Array<IntArray>,
    val suffixLinks: IntArray,
    val terminals: BooleanArray
) {
    fun search(text: String): Boolean {
        var state = 0
        for (c in text) {
            while (true) {
                val i = chars[state].indexOf(c)
                if (i >= 0) {
                    state = targets[state][i]
                    break
                }
                if (state == 0) break
                state = suffixLinks[state]
            }
            if (terminals[state]) return true
        }
        return false
    }
}
