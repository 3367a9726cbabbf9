/*
 * A Runnable that copies the outcome of a source ListenableFuture into its owner AbstractFuture.
 * It acts only while the owner's b field still refers to this Runnable, and the compare-and-set
 * through AbstractFuture.g lets a single writer win. Only that winner goes on to call
 * AbstractFuture.b.
 */
package net.sydalor.android.futures;

import androidx.work.impl.utils.futures.AbstractFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletion implements Runnable {
   public final AbstractFuture owner;
   public final ListenableFuture source;

   public FutureCompletion(AbstractFuture owner, ListenableFuture source) {
      this.owner = owner;
      this.source = source;
   }

   @Override
   public final void run() {
      if (this.owner.b == this) {
         Object valueToSet = AbstractFuture.e(this.source);
         if (AbstractFuture.g.casValue(this.owner, this, valueToSet)) {
            AbstractFuture.b(this.owner);
         }
      }
   }
}
