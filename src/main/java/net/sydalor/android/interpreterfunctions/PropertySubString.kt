/*
 * Builds a propertySubString predicate from two arguments. The first becomes a property identifier
 * and the second a literal identifier, both resolved by the interpreter in one context.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class PropertySubString<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly two arguments are required; otherwise IllegalArgumentException is thrown.
        require(args.size == 2)

        return interpreter.predicates.propertySubString(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.toLiteralIdentifier(context, args[1]),
        )
    }
}
