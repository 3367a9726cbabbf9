package com.welredor.queryengine.interpreter

/**
 * A query definition as the interpreter reads it: literals, arrays, and calls of commands.
 */
sealed class QJson {
    sealed class QJsonPrimitive : QJson() {
        object QNull : QJsonPrimitive()
        data class QLong(val value: Long) : QJsonPrimitive()
        data class QDouble(val value: Double) : QJsonPrimitive()
        data class QBoolean(val value: Boolean) : QJsonPrimitive()
        data class QString(val value: String) : QJsonPrimitive()
    }

    data class QArray(val value: List<QJson>) : QJson()

    data class FunctionCall(val command: String, val params: List<QJson>) : QJson()

    /**
     * A command named without parameters; it runs with none, or with each element of an array
     * when passed to a higher-order predicate.
     */
    data class FunctionRef(val command: String) : QJson()
}
