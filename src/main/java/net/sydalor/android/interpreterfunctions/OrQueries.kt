/*
 * Interpreter command that evaluates each argument to a Query and combines them with the queries'
 * orQueries.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.queries.Query

class OrQueries<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(context: EvalContext, name: String, args: List<QJson>): Any? {
        // At least two queries are required, so a single query throws. Each argument must evaluate
        // to a Query, or the cast fails.
        require(args.size >= 2)
        return interpreter.queries.orQueries(args.map { interpreter.evaluate(context, it) as Query })
    }
}
