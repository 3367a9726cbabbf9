/*
 * An AtomicHelper that makes each compare-and-set on an AbstractFuture's waiter, listener and
 * value fields a single step by locking on the future itself. Callers therefore see the same
 * true/false contract as the updater-based helper.
 */
package net.sydalor.android.futures;

import androidx.work.impl.utils.futures.AbstractFuture;

import net.sydalor.android.cast.AtomicHelper;

public final class SynchronizedAtomicHelper extends AtomicHelper {
   /**
    * Writes the field directly and takes no lock.
    */
   @Override
   public final void putThread(Waiter waiter, Thread newValue) {
      waiter.thread = newValue;
   }

   @Override
   public final void putNext(Waiter s, Waiter newValue) {
      s.next = newValue;
   }

   @Override
   public final boolean casWaiter(AbstractFuture future, Waiter expect, Waiter update) {
      // The test is reference identity (==), not equals. On false the field is left unchanged.
      synchronized(future) {
         if (future.d == expect) {
            future.d = update;
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final boolean casListeners(AbstractFuture future, Listener expect, Listener update) {
      synchronized(future) {
         if (future.c == expect) {
            future.c = update;
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * The same lock guards all three fields, so a value swap and a waiter swap on one future never
    * run at the same time.
    */
   @Override
   public final boolean casValue(AbstractFuture future, Object expect, Object update) {
      synchronized(future) {
         if (future.b == expect) {
            future.b = update;
            return true;
         } else {
            return false;
         }
      }
   }
}
