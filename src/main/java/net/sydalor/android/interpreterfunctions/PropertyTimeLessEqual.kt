/*
 * Builds a timeLessEqual predicate from two arguments. The first goes through
 * toPropertyIdentifier; the second is evaluated and cast to Number.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class PropertyTimeLessEqual<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Any other argument count throws IllegalArgumentException before the property is
        // resolved.
        require(args.size == 2)

        return interpreter.predicates.timeLessEqual(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.evaluate(context, args[1]) as Number,
        )
    }
}
