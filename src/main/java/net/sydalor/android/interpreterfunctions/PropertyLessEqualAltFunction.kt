package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

/**
 * Takes the same arguments as PropertyLessEqualFunction but calls the double-underscore
 * propertyLessEqual__1ah8FJ8. Keep the two mappings separate.
 */
class PropertyLessEqualAltFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            interpreter.a.propertyLessEqual__1ah8FJ8(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.c(p0, p2[1]) as Number
            )
        } else {
            // Null is returned only if this call returns.
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
