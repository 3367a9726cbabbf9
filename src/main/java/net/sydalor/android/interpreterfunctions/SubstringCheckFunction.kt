/*
 * Resolves the first argument as a literal identifier and returns the result of isSubstring for
 * it.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

class SubstringCheckFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, args: List<QJson>): Any? {
        // With no size check, an empty list throws IndexOutOfBoundsException, and elements after
        // the first are not read.
        return interpreter.predicates.isSubstring(interpreter.toLiteralIdentifier(p0, args[0]))
    }
}
