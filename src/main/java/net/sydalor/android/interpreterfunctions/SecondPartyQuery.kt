package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class SecondPartyQuery(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Same four-argument shape as ThirdPartyQuery: String, String, Boolean, String.
        require(args.size == 4)

        // Each cast fails on null or a wrong type; later arguments are not resolved once one
        // fails.
        return interpreter.b.secondPartyQuery(
            interpreter.c(context, args[0]) as String,
            interpreter.c(context, args[1]) as String,
            interpreter.c(context, args[2]) as Boolean,
            interpreter.c(context, args[3]) as String,
        )
    }
}
