package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class AnyPredicateFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        // There is no arity check here; the whole argument list goes to higherOrderPredicate.
        return interpreter.higherOrderPredicate(p0, p2, interpreter.predicates::anyPredicate)
    }
}
