/*
 * Turns a two-argument query call into the interpreter's array-contains predicate. The first
 * argument is resolved as a property identifier and the second as a literal identifier, both in
 * the caller's evaluation context.
 */
package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.EvalContext

class ArrayContainsLiteralRef<P>(private val interpreter: Interpreter<P>) :
    Function3<EvalContext, String, List<QJson>, Any?> {
  override fun invoke(context: EvalContext, functionName: String, args: List<QJson>): Any {
    // Any other argument count throws IllegalArgumentException before either argument is resolved.
    require(args.size == 2)
    return interpreter.predicates.arrayContainsLitRef_(
        interpreter.toPropertyIdentifier(context, args[0]),
        interpreter.toLiteralIdentifier(context, args[1]))
  }
}
