package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

/**
 * Handles a two-argument call: a property reference followed by a numeric threshold.
 */
class PropertyTimeGreater(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.size == 2)

        // args[0] is resolved before args[1]; a null or non-Number result for args[1] fails the
        // cast.
        return interpreter.a.timeGreater(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.c(context, args[1]) as Number,
        )
    }
}
