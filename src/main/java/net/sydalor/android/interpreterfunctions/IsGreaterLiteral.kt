package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class IsGreaterLiteral(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.size == 1)

        // Casts to Double, not Number: a resolved Int, Long or Float fails here, unlike the time
        // functions.
        return interpreter.a.isGreater(interpreter.c(context, args[0]) as Double)
    }
}
