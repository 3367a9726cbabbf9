package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

/**
 * The second argument is resolved as an FSM identifier, not a literal. This calls the
 * single-underscore method, unlike AhoCorasickSearchAltFunction.
 */
class AhoCorasickSearchFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            interpreter.a.propertyAhoCorasickSearch_1ah8FJ8(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.toFSMIdentifier(p0, p2[1])
            )
        } else {
            // Any argument count other than two ends here.
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
