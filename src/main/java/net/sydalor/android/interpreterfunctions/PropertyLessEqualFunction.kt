package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

class PropertyLessEqualFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p1: a_2, p2: String, p3: List<QJson>): Any? {
        // Exactly two arguments: a property, then a value that must evaluate to a Number. Null or
        // any other type throws at the cast.
        return if (p3.size == 2) {
            interpreter.a.propertyLessEqual_1ah8FJ8(
                interpreter.toPropertyIdentifier(p1, p3[0]),
                interpreter.c(p1, p3[1]) as Number
            )
        } else {
            // Null is returned only if this call returns.
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
