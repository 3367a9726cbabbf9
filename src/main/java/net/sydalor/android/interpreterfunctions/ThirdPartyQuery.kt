package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class ThirdPartyQuery(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Four arguments: String, String, Boolean, String; any other count throws
        // IllegalArgumentException.
        require(args.size == 4)

        // Casts run in argument order, so the first mismatched argument is the one that fails.
        return interpreter.b.thirdPartyQuery(
            interpreter.c(context, args[0]) as String,
            interpreter.c(context, args[1]) as String,
            interpreter.c(context, args[2]) as Boolean,
            interpreter.c(context, args[3]) as String,
        )
    }
}
