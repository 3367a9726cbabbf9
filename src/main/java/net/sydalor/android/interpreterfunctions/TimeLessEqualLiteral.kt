package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class TimeLessEqualLiteral(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly one argument; other counts throw.
        require(args.size == 1)

        // Only the bound is passed; PropertyTimeLessEqual takes a property as well. Null or
        // non-Number fails the cast.
        return interpreter.a.timeLessEqual(
            interpreter.c(context, args[0]) as Number,
        )
    }
}
