package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class TimeGreaterEqualLiteral(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Only the bound is passed, with no property identifier, unlike PropertyTimeGreaterEqual.
        require(args.size == 1)

        // Any Number subtype passes the cast; null does not.
        return interpreter.a.timeGreaterEqual(
            interpreter.c(context, args[0]) as Number,
        )
    }
}
