/*
 * An AtomicHelper that updates the Waiter and AbstractFuture fields through five caller-supplied
 * AtomicReferenceFieldUpdaters, one per field. The put methods use lazySet, which is an ordered
 * store without a full fence. The three cas methods loop on compareAndSet, so they report false
 * only when another writer has really replaced the expected value.
 */
package net.sydalor.android.futures;

import androidx.work.impl.utils.futures.AbstractFuture;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import net.sydalor.android.cast.AtomicHelper;

public final class UnsafeAtomicHelper extends AtomicHelper {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater waiterUpdater;
   public final AtomicReferenceFieldUpdater listenersUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   /**
    * Each updater must be built for the matching field and owning class. The constructor stores
    * them without checking, so a mismatch surfaces only at the first call.
    */
   public UnsafeAtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waiterUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.waiterUpdater = waiterUpdater;
      this.listenersUpdater = listenersUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final void putThread(Waiter waiter, Thread newValue) {
      // lazySet does not force immediate visibility, so another thread may observe the new thread
      // reference somewhat later.
      this.threadUpdater.lazySet(waiter, newValue);
   }

   @Override
   public final void putNext(Waiter s, Waiter newValue) {
      this.nextUpdater.lazySet(s, newValue);
   }

   @Override
   public final boolean casWaiter(AbstractFuture future, Waiter expect, Waiter update) {
      // After a failed compareAndSet the loop re-reads the field and retries while it still equals
      // expect. A false result therefore means another thread actually changed the waiter head.
      do {
         if (this.waiterUpdater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(this.waiterUpdater.get(future) == expect);

      return false;
   }

   @Override
   public final boolean casListeners(AbstractFuture future, Listener expect, Listener update) {
      do {
         if (this.listenersUpdater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(this.listenersUpdater.get(future) == expect);

      return false;
   }

   @Override
   public final boolean casValue(AbstractFuture future, Object expect, Object update) {
      do {
         if (this.valueUpdater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(this.valueUpdater.get(future) == expect);

      return false;
   }
}
