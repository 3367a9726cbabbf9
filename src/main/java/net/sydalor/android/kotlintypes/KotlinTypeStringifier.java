/*
 * Single shared Function1 that turns a KotlinType into its toString text. Any argument that is not
 * a KotlinType throws ClassCastException.
 */
package net.sydalor.android.kotlintypes;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class KotlinTypeStringifier implements Function1 {
   /**
    * Holds no state, so one instance serves every caller.
    */
   public static final KotlinTypeStringifier INSTANCE = new KotlinTypeStringifier();

   @Override
   public final Object invoke(Object value) {
      KotlinType type = (KotlinType)value;
      IntegerLiteralTypeConstructor.Companion companion = IntegerLiteralTypeConstructor.Companion;
      return type.toString();
   }
}
