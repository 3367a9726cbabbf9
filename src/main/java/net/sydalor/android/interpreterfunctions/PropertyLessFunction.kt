package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

class PropertyLessFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        // Property first, then a Number-valued second argument. The cast throws when that argument
        // evaluates to null or a non-Number.
        return if (p2.size == 2) {
            interpreter.a.propertyLess__1ah8FJ8(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.c(p0, p2[1]) as Number
            )
        } else {
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
