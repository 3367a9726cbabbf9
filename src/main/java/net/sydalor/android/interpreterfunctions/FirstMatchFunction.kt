/*
 * Interpreter command that builds a first-match query from four arguments: an event identifier, a
 * one-argument function, a property identifier and a second one-argument function.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.EvalContext
import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import net.sydalor.android.l5.MessageFormatter
import com.welredor.queryengine.interpreter.DefaultArguments

class FirstMatchFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(context: EvalContext, name: String, args: List<QJson>): Any? {
        // Defaults are applied toward a count of 4 with whereDefault, and the require below
        // rejects any other size.
        val all = interpreter.addDefaults(args, 4, DefaultArguments.whereDefault)
        require(all.size == 4)
        // The arguments are converted in order, from index 0 to 3, so the first conversion that
        // fails stops the rest and no query is built.
        return interpreter.queries.firstMatch(
            interpreter.toEventIdentifier(context, all[0]),
            MessageFormatter.toFunction(interpreter, context, all[1], 1),
            interpreter.toPropertyIdentifier(context, all[2]),
            MessageFormatter.toFunction(interpreter, context, all[3], 1),
        )
    }
}
