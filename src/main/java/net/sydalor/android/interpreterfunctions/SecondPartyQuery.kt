/*
 * Builds a second-party query from exactly four arguments. They are evaluated in order, cast to
 * String, String, Boolean and String, and passed to interpreter.queries.secondPartyQuery.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class SecondPartyQuery<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Position matters: the Boolean must be third, and a wrong type in any slot fails its
        // cast.
        require(args.size == 4)

        return interpreter.queries.secondPartyQuery(
            interpreter.evaluate(context, args[0]) as String,
            interpreter.evaluate(context, args[1]) as String,
            interpreter.evaluate(context, args[2]) as Boolean,
            interpreter.evaluate(context, args[3]) as String,
        )
    }
}
