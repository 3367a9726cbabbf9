package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import com.welredor.queryengine.queries.Query
import kotlin.jvm.internal.Lambda

class AndQueries(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // At least two operands; zero or one throws IllegalArgumentException rather than producing
        // a trivial query.
        require(args.size >= 2)

        return interpreter.b.andQueries(
            args.map {
                // map keeps argument order; the first non-Query element aborts the whole call.
                interpreter.c(context, it) as Query
            },
        )
    }
}
