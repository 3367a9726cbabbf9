package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

class PropertyGreaterEqualFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        // Two arguments only: the property to compare and a value that must evaluate to a Number.
        // Null or another type throws.
        return if (p2.size == 2) {
            interpreter.a.propertyGreaterEqual__1ah8FJ8(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.c(p0, p2[1]) as Number
            )
        } else {
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
