package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import kotlin.jvm.internal.Lambda

class PropertyContainsLiteral(private val interpreter: Interpreter<Any>) :
    Lambda<Any?>(3), (a_2, String, List<QJson>) -> Any? {
    override fun invoke(
        context: a_2,
        name: String,
        args: List<QJson>,
    ): Any? {
        // Exactly two arguments; other counts throw.
        require(args.size == 2)

        // Resolution is positional: swapping the arguments would treat the literal as a property
        // identifier and the property as a literal.
        return interpreter.a.propertyContainsLitRef(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.toLiteralIdentifier(context, args[1]),
        )
    }
}
