/*
 * Adapts a Kotlin Function1 into an RxJava Function so it can be passed to map, flatMap or
 * flatMapSingle. apply null-checks the value with getClass, forwards it to the wrapped mapper and
 * casts the result to the type that kind selects. Examples are SingleSource for a flatMap on a
 * Single and Boolean for a map. The cast only checks the type: if the mapper returns anything
 * else, it throws ClassCastException, which RxJava delivers as an error signal.
 */
package net.sydalor.android.permutiveengine;

import arrow.core.Tuple4;

import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class InvokingFunction implements Function {

   /**
    * Callers must choose the kind that matches both their mapper and the operator;
    * StateSyncInitializer uses 17 and 11 for flatMap, 12 for a Boolean map and 13 for an Integer
    * map.
    */
   public final int kind;
   public final Function1 mapper;

   public InvokingFunction(Function1 function, int kind) {
      this.kind = kind;
      this.mapper = function;
   }

   @Override
   public final Object apply(Object value) {
      int kind = this.kind;
      Function1 mapper = this.mapper;
      switch (kind) {
         case 0:
            // Every branch runs this null check first, so a null value throws NullPointerException
            // before the mapper is called.
            value.getClass();

            return (CompletableSource)mapper.invoke(value);
         case 1:
            value.getClass();

            // Kinds 1, 4, 6, 7, 9, 11, 17, 23 and 28 all cast to SingleSource and behave
            // identically.
            return (SingleSource)mapper.invoke(value);
         case 2:
            value.getClass();

            return (Pair)mapper.invoke(value);
         case 3:
            value.getClass();

            return (ObservableSource) mapper.invoke(value);
         case 4:
            value.getClass();

            return (SingleSource) mapper.invoke(value);
         case 5:
            value.getClass();

            return ((Boolean)mapper.invoke(value));
         case 6:
            value.getClass();

            return (SingleSource) mapper.invoke(value);
         case 7:
            value.getClass();

            return (SingleSource) mapper.invoke(value);
         case 8:
            value.getClass();

            return (Boolean)mapper.invoke(value);
         case 9:
            value.getClass();

            return (SingleSource)mapper.invoke(value);
         case 10:
            value.getClass();

            return (Tuple4)mapper.invoke(value);
         case 11:
            value.getClass();

            return (SingleSource) mapper.invoke(value);
         case 12:
            value.getClass();

            return ((Boolean)mapper.invoke(value));
         case 13:
            value.getClass();

            return (Integer)mapper.invoke(value);
         case 14:
            value.getClass();

            return (CompletableSource)mapper.invoke(value);
         case 15:
            value.getClass();

            return (List)mapper.invoke(value);
         case 16:
            value.getClass();

            return (Pair)mapper.invoke(value);
         case 17:
            value.getClass();

            return (SingleSource)mapper.invoke(value);
         case 18:
            value.getClass();

            return (Tuple4) mapper.invoke(value);
         case 19:
            value.getClass();

            return (Triple)mapper.invoke(value);
         case 20:
            value.getClass();

            return (Pair)mapper.invoke(value);
         case 21:
            value.getClass();

            return (Integer)mapper.invoke(value);
         case 22:
            value.getClass();

            return (MaybeSource)mapper.invoke(value);
         case 23:
            value.getClass();

            return (SingleSource)mapper.invoke(value);
         case 24:
            value.getClass();

            return (MaybeSource)mapper.invoke(value);
         case 25:
            value.getClass();

            return (MaybeSource)mapper.invoke(value);
         case 26:
            value.getClass();

            return (Pair)mapper.invoke(value);
         case 27:
            value.getClass();

            return (Pair)mapper.invoke(value);
         case 28:
            value.getClass();

            return (SingleSource)mapper.invoke(value);
         // Any kind outside 0 to 28, including negative values, lands here and must get a
         // MaybeSource from the mapper.
         default:
            value.getClass();

            return (MaybeSource)mapper.invoke(value);
      }
   }
}
