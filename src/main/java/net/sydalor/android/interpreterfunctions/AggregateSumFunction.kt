/*
 * Interpreter command that passes all its unevaluated arguments to higherOrderPredicate, together
 * with the predicates' allPredicates combinator, and returns whatever that call builds.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson

/**
 * Like AnyPredicateFunction, but every predicate must hold.
 */
class AggregateSumFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    /**
     * No argument count is checked here, and the args go to higherOrderPredicate as raw QJson.
     */
    override fun invoke(context: EvalContext, name: String, args: List<QJson>): Any? {
        return interpreter.higherOrderPredicate(context, args, interpreter.predicates::allPredicates)
    }
}
