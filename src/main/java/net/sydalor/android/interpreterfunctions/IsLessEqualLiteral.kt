/*
 * Interpreter command that evaluates one literal and passes it to the predicates' isLessEqual.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson

class IsLessEqualLiteral<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(context: EvalContext, name: String, args: List<QJson>): Any? {
        // One argument only. It must evaluate to a Double: a boxed Int or Long result fails the
        // cast.
        require(args.size == 1)
        return interpreter.predicates.isLessEqual(interpreter.evaluate(context, args[0]) as Double)
    }
}
