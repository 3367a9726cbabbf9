package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

class TimeEqualFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        // Takes one argument, unlike the two of PropertyTimeEqualFunction. The argument must
        // evaluate to a Number, or the cast throws.
        return if (p2.size == 1) {
            interpreter.a.timeEqual(interpreter.c(p0, p2[0]) as Number)
        } else {
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
