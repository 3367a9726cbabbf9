/*
 * Builds a timeLess predicate from two arguments. The first is resolved to a property identifier;
 * the second is evaluated in the same context and must be a Number.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class PropertyTimeLess<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Any other argument count throws IllegalArgumentException before the property is
        // resolved.
        require(args.size == 2)

        return interpreter.predicates.timeLess(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.evaluate(context, args[1]) as Number,
        )
    }
}
