package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import com.welredor.queryengine.queries.Query
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

class FirstNFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        // The order is query, event, then number. The first must evaluate to a Query and the last
        // to a Number, or the casts throw.
        return if (p2.size == 3) {
            interpreter.b.firstN_y47MpnA(
                interpreter.c(p0, p2[0]) as Query,
                interpreter.toEventIdentifier(p0, p2[1]),
                interpreter.c(p0, p2[2]) as Number
            )
        } else {
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }

}
