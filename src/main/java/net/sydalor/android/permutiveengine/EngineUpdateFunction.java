/*
 * Bridges tuple-shaped stream values to a state-sync engine, with kind choosing the behavior. Kind
 * 0 unpacks a Triple of attributes map, lookalike data and a Pair of string and set into an
 * UpdateData and pushes it to the engine. Every other kind picks elements six to eight of a
 * Tuple10 and returns them with the engine as a Tuple4.
 */
package net.sydalor.android.permutiveengine;

import arrow.core.Tuple10;
import arrow.core.Tuple4;

import com.welredor.android.engine.StateSyncEngine;
import com.welredor.android.engine.StateSyncManager;
import com.welredor.android.engine.model.LookalikeData;
import com.welredor.android.engine.model.UpdateData;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EngineUpdateFunction implements Function1 {

   public final int kind;
   public final StateSyncEngine engine;

   public EngineUpdateFunction(StateSyncEngine engine, int i) {
      this.kind = i;
      this.engine = engine;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      switch (kind) {
         case 0: {
            Triple triple = (Triple)value;
            StateSyncManager.Companion companion = StateSyncManager.Companion;
            Map map = (Map)triple.component1();
            LookalikeData data = (LookalikeData)triple.component2();
            Pair pair = (Pair)triple.component3();
            // The Pair's string becomes UpdateData's first argument and its set the last; a Pair
            // holding other types throws ClassCastException.
            UpdateData updateData = new UpdateData((String)pair.component1(), map, data, (Set)pair.component2());
            this.engine.updateData(updateData);
            return Unit.INSTANCE;
         }
         default: {
            Tuple10 tuple = (Tuple10)value;
            StateSyncManager.Companion companion = StateSyncManager.Companion;
            tuple.getClass();
            // Elements six, seven and eight match the third-party map, lookalike data and segments
            // pair that StateSyncInitializer reads from the same Tuple10 positions.
            Map map = (Map)tuple.component6();
            LookalikeData data = (LookalikeData)tuple.component7();
            Pair pair = (Pair)tuple.component8();
            return new Tuple4(engine, map, data, pair);
         }
      }
   }
}
