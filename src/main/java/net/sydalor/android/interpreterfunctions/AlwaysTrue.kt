/*
 * Function object that returns interpreter.predicates.always(); it takes no arguments, and require
 * throws IllegalArgumentException when any are passed, before the predicate is built.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class AlwaysTrue<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.isEmpty())

        return interpreter.predicates.always()
    }
}
