package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import com.welredor.queryengine.queries.Query
import net.sydalor.android.dispatch6.CallbackHub
import kotlin.jvm.functions.Function3

class ViewQueryFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        // One argument that evaluates to a Query, passed to interpreter.b rather than
        // interpreter.a.
        return if (p2.size == 1) {
            interpreter.b.viewQuery(interpreter.c(p0, p2[0]) as Query)

        } else {
            // Null is returned only if this call returns.
            CallbackHub.throwArgumentMessage("Failed requirement.")
            null
        }
    }
}
