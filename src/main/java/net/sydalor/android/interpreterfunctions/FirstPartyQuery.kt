package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class FirstPartyQuery(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly one argument; any other count throws IllegalArgumentException before anything is
        // resolved.
        require(args.size == 1)

        // The resolved value must be a non-null String, or the cast throws.
        return interpreter.b.firstPartyQuery(interpreter.c(context, args[0]) as String)
    }
}
