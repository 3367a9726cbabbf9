package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class TimeLessLiteral(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        require(args.size == 1)

        // Only the bound is passed, with no property identifier. A null or non-Number result fails
        // the cast.
        return interpreter.a.timeLess(interpreter.c(context, args[0]) as Number)
    }
}
