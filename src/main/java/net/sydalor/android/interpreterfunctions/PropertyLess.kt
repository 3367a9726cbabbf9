package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2

class PropertyLess(private val interpreter: Interpreter<Any>) :
    Function3<a_2, String, List<QJson>, Any?> {

    override fun invoke(context: a_2, functionName: String, args: List<QJson>): Any {
        require(args.size == 2)
        // args[1] must evaluate to a Number; null or any other type makes the cast throw.
        return interpreter.a.propertyLess(
            interpreter.toPropertyIdentifier(context, args[0]),
            interpreter.c(context, args[1]) as Number
        )
    }

}
