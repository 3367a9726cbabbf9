package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2

class IsNotEqualLiteralRef(private val interpreter: Interpreter<Any>) :
    Function3<a_2, String, List<QJson>, Any?> {
  /**
   * The argument count is not checked; args[0] alone is used, so an empty list throws.
   */
  override fun invoke(context: a_2, functionName: String, args: List<QJson>) =
      interpreter.a.isNotEqualLitRef(
          interpreter.toLiteralIdentifier(context, args[0]))
}
