package net.sydalor.android.interpreterfunctions

import com.welredor.queryengine.interpreter.Interpreter
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.interpreter.a_2
import com.welredor.queryengine.queries.Predicates
import net.sydalor.android.adapters.BoundFunctionAdapter
import kotlin.jvm.functions.Function3

class AnyPredicateFunction(private val interpreter: Interpreter<Any>) : Function3<a_2, String, List<QJson>, Any?> {
    override fun invoke(p0: a_2, p1: String, p2: List<QJson>): Any? {
        // There is no arity check here; the whole argument list goes to higherOrderPredicate. The
        // descriptor string spells out anyPredicate's two-List signature returning Function1.
        return interpreter.higherOrderPredicate(p0, p2, BoundFunctionAdapter(2, interpreter.a, Predicates::class.java, "anyPredicate", "anyPredicate-1ah8FJ8(Ljava/util/List;Ljava/util/List;)Lkotlin/jvm/functions/Function1;", 0, 21))
    }
}
