package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.functions.Function3

class SubstringCheckFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, args: List<QJson>): Any? {
        // There is no count check. An empty list throws IndexOutOfBoundsException, and arguments
        // after the first are ignored.
        return interpreter.a.isSubstring_VRp7_cw(interpreter.toLiteralIdentifier(p0, args[0]))
    }
}
