package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2

class StringArrayContainsAlternate(private val interpreter: Interpreter<Any>) :
    Function3<a_2, String, List<QJson>, Any?> {

    override fun invoke(context: a_2, functionName: String, args: List<QJson>): Any {
        // Exactly two arguments are allowed; any other count throws IllegalArgumentException.
        require(args.size == 2)
        // The cast checks only that the value is a List; the elements are not verified as strings.
        return interpreter.a.binaryStringArrayContains_(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.c(context, args[1]) as List<String>
        )
    }

}
