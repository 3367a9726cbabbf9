/*
 * Builds a timeGreater predicate that compares a property against a number. toPropertyIdentifier
 * resolves the property from the first argument, and the second argument is evaluated as a Number.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class PropertyTimeGreater<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.size == 2)

        // The Number cast accepts Int, Long or Double alike, unlike the Double cast in
        // IsGreaterLiteral.
        return interpreter.predicates.timeGreater(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.evaluate(context, args[1]) as Number,
        )
    }
}
