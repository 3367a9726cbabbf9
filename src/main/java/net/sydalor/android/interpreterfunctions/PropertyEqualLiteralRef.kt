package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2

class PropertyEqualLiteralRef(private val interpreter: Interpreter<Any>) :
    Function3<a_2, String, List<QJson>, Any?> {
  override fun invoke(context: a_2, functionName: String, args: List<QJson>): Any {
    // Exactly two arguments, property first and literal second; any other count throws
    // IllegalArgumentException.
    require(args.size == 2)
    return interpreter.a.propertyEqualLitRef(
        interpreter.toPropertyIdentifier(context, args[0]),
        interpreter.toLiteralIdentifier(context, args[1]))
  }
}
