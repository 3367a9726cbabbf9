/*
 * Interpreter command that builds a session-count query from an event identifier and a
 * one-argument function, after filling in defaults.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import net.sydalor.android.l5.MessageFormatter
import com.welredor.queryengine.interpreter.DefaultArguments

class SessionCountQuery<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(context: EvalContext, name: String, args: List<QJson>): Any? {
        // Defaults are applied toward a count of 2 with whereDefault. The require below rejects
        // any size other than two.
        val all = interpreter.addDefaults(args, 2, DefaultArguments.whereDefault)
        require(all.size == 2)
        // The first entry is resolved as an event identifier, not evaluated. The second must
        // evaluate to a function of arity 1.
        return interpreter.queries.sessionCount(interpreter.toEventIdentifier(context, all[0]), MessageFormatter.toFunction(interpreter, context, all[1], 1))
    }
}
