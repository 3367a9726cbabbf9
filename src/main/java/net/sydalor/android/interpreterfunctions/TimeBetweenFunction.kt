package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

class TimeBetweenFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        // Both values are evaluated first to last and must be Numbers. Null or any other type
        // throws at the cast.
        return if (p2.size == 2) {
            interpreter.a.timeBetween(
                interpreter.c(p0, p2[0]) as Number,
                interpreter.c(p0, p2[1]) as Number
            )
        } else {
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
