package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

/**
 * Calls the single-underscore propertyNotEqualLitRef_v8N2nxk. PropertyNotEqualLiteralFunction
 * calls the double-underscore variant, so keep the two mappings distinct.
 */
class PropertyNotEqualReferenceFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            interpreter.a.propertyNotEqualLitRef_v8N2nxk(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.toLiteralIdentifier(p0, p2[1])
            )
        } else {
            // Null is returned only if this call returns.
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
