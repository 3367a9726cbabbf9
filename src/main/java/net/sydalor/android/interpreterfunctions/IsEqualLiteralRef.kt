package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2

class IsEqualLiteralRef(private val interpreter: Interpreter<Any>) :
    Function3<a_2, String, List<QJson>, Any?> {
  /**
   * Only args[0] is read, so extra arguments are ignored and an empty list throws
   * IndexOutOfBoundsException.
   */
  override fun invoke(context: a_2, functionName: String, args: List<QJson>) =
      interpreter.a.isEqualLitRef(interpreter.toLiteralIdentifier(context, args[0]))
}
