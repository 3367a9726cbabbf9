/*
 * Builds binaryStringArrayContains from a property identifier and the evaluated second argument,
 * cast to a list of strings; exactly two arguments are required.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext

class StringArrayContainsFactory<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(context: EvalContext, functionName: String, args: List<QJson>): Any {
        require(args.size == 2)
        return interpreter.predicates.binaryStringArrayContains(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.evaluate(context, args[1]) as List<String>
        )
    }
}
