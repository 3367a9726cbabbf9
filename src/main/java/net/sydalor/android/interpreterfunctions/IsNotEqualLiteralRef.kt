/*
 * Builds the interpreter's inequality predicate from the first argument, resolved as a literal
 * identifier in the evaluation context; an empty argument list throws IndexOutOfBoundsException.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext

class IsNotEqualLiteralRef<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any?> {
  override fun invoke(context: EvalContext, functionName: String, args: List<QJson>) =
      interpreter.predicates.isNotEqualLitRef(
          interpreter.toLiteralIdentifier(context, args[0]))
}
