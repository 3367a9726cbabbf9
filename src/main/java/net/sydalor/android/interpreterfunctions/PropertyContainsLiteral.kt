/*
 * Builds a propertyContainsLitRef predicate from two arguments. interpreter.toPropertyIdentifier
 * resolves the first and toLiteralIdentifier resolves the second, both in the same context.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class PropertyContainsLiteral<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly two arguments are required; otherwise require throws IllegalArgumentException.
        require(args.size == 2)

        return interpreter.predicates.propertyContainsLitRef(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.toLiteralIdentifier(context, args[1]),
        )
    }
}
