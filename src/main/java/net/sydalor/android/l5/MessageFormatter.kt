package net.sydalor.android.l5

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import kotlin.jvm.internal.TypeIntrinsics

/**
 * Helper of the query-engine commands that take a function as an argument.
 */
object MessageFormatter {
    /**
     * Evaluates value, which must give a function of the given arity, or the query is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    fun toFunction(interpreter: Interpreter<*>, context: EvalContext, value: QJson, arity: Int): (Any?) -> Boolean {
        val function = interpreter.evaluate(context, value)
        require(TypeIntrinsics.isFunctionOfArity(function, arity)) { "Not a function of arity $arity: $value" }
        return function as (Any?) -> Boolean
    }
}
