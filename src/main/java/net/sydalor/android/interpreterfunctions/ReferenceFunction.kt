package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson

/**
 * The subexpression at the given index, parsed once for every query that refers to it.
 */
class ReferenceFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(context: EvalContext, name: String, args: List<QJson>): Any? {
        require(args.size == 1)
        return interpreter.toSubexpressionIdentifier(context, args[0]).value
    }
}
