/*
 * Function object that returns interpreter.predicates.id(); it accepts no arguments, and require
 * throws IllegalArgumentException when any are given, before the predicate is built.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class IdPredicate<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.isEmpty())

        return interpreter.predicates.id()
    }
}
