/*
 * Resolves a property identifier and evaluates a Number bound from exactly two arguments, then
 * hands both to propertyLessEqual_ and returns its result.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext
import kotlin.jvm.functions.Function3

/**
 * Takes the same arguments as PropertyLessEqualFunction but calls
 * propertyLessEqual_. Keep the two mappings separate.
 */
class PropertyLessEqualAltFunction<P>(private val interpreter: Interpreter<P>) : Function3<EvalContext, String, List<QJson>, Any?> {
    override fun invoke(p0: EvalContext, p1: String, p2: List<QJson>): Any? {
        return if (p2.size == 2) {
            // If the second argument evaluates to null or a non-Number, the cast throws after the
            // property lookup has already run.
            interpreter.predicates.propertyLessEqual_(
                interpreter.toPropertyIdentifier(p0, p2[0]),
                interpreter.evaluate(p0, p2[1]) as Number
            )
        } else {
            throw IllegalArgumentException("Failed requirement.")
        }
    }
}
