/*
 * Turns each incoming item into a Single through StateSyncStep with kind 3 and merges the results
 * with flatMapSingle. With several items in flight, results can arrive in a different order from
 * the inputs.
 */
package net.sydalor.android.permutiveengine;

import com.welredor.android.engine.StateSyncManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class StateSyncTransformer implements ObservableTransformer {

   public final StateSyncManager manager;

   public StateSyncTransformer(StateSyncManager manager) {
      this.manager = manager;
   }

   @Override
   public final ObservableSource apply(Observable observable) {
      StateSyncManager.Companion companion = StateSyncManager.Companion;

      observable.getClass();
      StateSyncStep step = new StateSyncStep(manager, 3);
      return observable.flatMapSingle(new InvokingFunction(step, 1));
   }
}
