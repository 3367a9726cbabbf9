package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class IsGreaterEqualLiteral(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.size == 1)

        // Requires exactly a Double: an Int 5 fails the cast, while 5.0 passes.
        return interpreter.a.isGreaterEqual(interpreter.c(context, args[0]) as Double)
    }
}
