/*
 * Builds a third-party query from exactly four arguments. They are evaluated in order, cast to
 * String, String, Boolean and String, and passed to interpreter.queries.thirdPartyQuery.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.internal.Lambda

class ThirdPartyQuery<P>(private val interpreter: Interpreter<P>) :
    Lambda<Any?>(3), (EvalContext, String, List<QJson>) -> Any? {
    override fun invoke(
        context: EvalContext,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Position matters: the Boolean must come third, and a wrong type in any slot fails its
        // cast.
        require(args.size == 4)

        return interpreter.queries.thirdPartyQuery(
            interpreter.evaluate(context, args[0]) as String,
            interpreter.evaluate(context, args[1]) as String,
            interpreter.evaluate(context, args[2]) as Boolean,
            interpreter.evaluate(context, args[3]) as String,
        )
    }
}
