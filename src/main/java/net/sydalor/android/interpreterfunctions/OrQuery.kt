package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import com.welredor.queryengine.queries.Query
import kotlin.jvm.internal.Lambda

class OrQuery(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly two operands; other counts throw IllegalArgumentException.
        require(args.size == 2)

        // Operands are resolved left to right; each must be a non-null Query or the cast throws.
        return interpreter.b.orQuery(
            interpreter.c(context, args[0]) as Query,
            interpreter.c(context, args[1]) as Query,
        )
    }
}
