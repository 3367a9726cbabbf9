package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2

class PropertyEqualLiteralRefAlternate(private val interpreter: Interpreter<Any>) :
    Function3<a_2, String, List<QJson>, Any?> {

    override fun invoke(context: a_2, functionName: String, args: List<QJson>): Any {
        // Order matters: args[0] resolves as a property and args[1] as a literal. Any other count
        // throws.
        require(args.size == 2)
        return interpreter.a.propertyEqualLitRef_(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.toLiteralIdentifier(context, args[1])
        )
    }
}
