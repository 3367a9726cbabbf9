package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import net.sydalor.android.util.MessageFormatter
import kotlin.jvm.internal.Lambda

class LookalikeModelQuery(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    /**
     * The cast only checks for a one-argument function; parameter and return types are erased,
     * hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.size == 2)

        return interpreter.b.lookalikeModelQuery(
            interpreter.c(context, args[0]) as String,
            MessageFormatter.createFunction(interpreter, context, args[1], 1)
                as (Any?) -> Any?,
        )
    }
}
