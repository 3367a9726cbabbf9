package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import com.welredor.queryengine.queries.Query
import kotlin.jvm.internal.Lambda

class AndQuery(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Fixed binary form; AndQueries accepts two or more operands.
        require(args.size == 2)

        // Both operands must resolve to Query; the left one is resolved and cast before the right.
        return interpreter.b.andQuery(
            interpreter.c(context, args[0]) as Query,
            interpreter.c(context, args[1]) as Query,
        )
    }
}
