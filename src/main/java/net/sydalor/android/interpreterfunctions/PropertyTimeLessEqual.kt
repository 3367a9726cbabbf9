package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class PropertyTimeLessEqual(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly two arguments; other counts throw.
        require(args.size == 2)

        // args[0] is the property and args[1] the bound; a null or non-Number bound fails before
        // timeLessEqual runs.
        return interpreter.a.timeLessEqual(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.c(context, args[1]) as Number,
        )
    }
}
