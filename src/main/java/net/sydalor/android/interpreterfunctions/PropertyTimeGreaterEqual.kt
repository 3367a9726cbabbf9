package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class PropertyTimeGreaterEqual(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly two arguments; other counts throw.
        require(args.size == 2)

        // Property overload: the property from args[0] comes first, then a non-null Number bound
        // from args[1].
        return interpreter.a.timeGreaterEqual(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.c(context, args[1]) as Number,
        )
    }
}
