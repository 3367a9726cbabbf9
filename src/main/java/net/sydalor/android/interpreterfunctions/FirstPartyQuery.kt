/*
 * Builds a first-party query from a single argument, which is evaluated in the given context and
 * must produce a String for interpreter.queries.firstPartyQuery.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class FirstPartyQuery<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Any count but one throws IllegalArgumentException.
        require(args.size == 1)

        return interpreter.queries.firstPartyQuery(interpreter.evaluate(context, args[0]) as String)
    }
}
