/*
 * Holds two conversion functions and returns them through the TwoWayConverter getters, so Compose
 * animation can turn a value into an animation vector and back.
 */
package net.sydalor.android.composeconverters;

import androidx.compose.animation.core.TwoWayConverter;

import kotlin.jvm.functions.Function1;

public final class VectorConverter implements TwoWayConverter {
   public final Function1 convertToVector;
   public final Function1 convertFromVector;

   /**
    * Argument order matters: the to-vector function comes first. Swapping the two would quietly
    * break both directions of conversion.
    */
   public VectorConverter(Function1 toVector, Function1 fromVector) {
      this.convertToVector = toVector;
      this.convertFromVector = fromVector;
   }

   @Override
   public final Function1 getConvertFromVector() {
      return this.convertFromVector;
   }

   @Override
   public final Function1 getConvertToVector() {
      return this.convertToVector;
   }
}
