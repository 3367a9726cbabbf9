package net.sydalor.android.bridge2

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.JsonTreeReader

/**
 * Reads one element. The branch is picked by the lexer's next token code:
 * 1 and 0 are plain values, 6 opens an object, 8 opens an array.
 */
fun JsonTreeReader.readElement(): suspend DeepRecursiveScope<Unit, JsonElement>.(Unit) -> JsonElement = {
    when (lexer.peekNextToken().toInt()) {
        // Tokens 1 and 0 both read a plain value but pass different flags; any other token fails
        // through the lexer.
        1 -> readValue(true)
        0 -> readValue(false)
        6 -> readObject()
        8 -> readArray()
        else -> lexer.fail("Can't begin reading element, unexpected token")
    }
}
