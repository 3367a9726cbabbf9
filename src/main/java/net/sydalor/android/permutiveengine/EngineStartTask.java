/*
 * Starts a state-sync engine for one user as a deferred Function0 task: the constructor only
 * captures its inputs, and invoke does all the work. invoke treats the engine as a
 * StateSyncEngineStateTracker and calls create, setEventsCache, updateInternalState and start on
 * it in that order. As a result, the tracker already holds the events and query states when start
 * receives the EngineData. It returns Unit.INSTANCE, the Kotlin result for a function with no
 * value.
 */
package net.sydalor.android.permutiveengine;

import com.welredor.android.engine.StateSyncEngine;
import com.welredor.android.engine.StateSyncEngineStateTracker;
import com.welredor.android.engine.StateSyncManager;
import com.welredor.android.engine.model.EngineData;
import com.welredor.android.engine.model.Event;
import com.welredor.android.engine.model.LookalikeData;
import com.welredor.android.event.UserIdAndSessionId;
import com.welredor.android.event.db.model.EventEntity;
import com.welredor.android.event.db.model.EventEntityKt;
import com.welredor.queryengine.queries.QueryStates;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.sydalor.android.collection.CollectionUtils;

public final class EngineStartTask implements Function0 {

   public final StateSyncEngine engine;
   public final String userId;
   public final List events;
   public final QueryStates states;
   public final UserIdAndSessionId userIdAndSession;
   public final Map attributes;
   public final Pair segmentsPair;
   public final LookalikeData lookalikeData;
   public final StateSyncManager manager;

   public EngineStartTask(StateSyncEngine engine, String userId, List events, QueryStates states,
                          UserIdAndSessionId userIdAndSession, Map attributes, Pair segmentsPair,
                          LookalikeData lookalikeData, StateSyncManager manager) {
      this.engine = engine;
      this.userId = userId;
      this.events = events;
      this.states = states;
      this.userIdAndSession = userIdAndSession;
      this.attributes = attributes;
      this.segmentsPair = segmentsPair;
      this.lookalikeData = lookalikeData;
      this.manager = manager;
   }

   @Override
   public final Object invoke() {
      StateSyncManager.Companion companion = StateSyncManager.Companion;
      // getClass() acts as a null check: a null userId throws NullPointerException before the
      // engine is touched.
      this.userId.getClass();
      // Сохраняем ссылку на engine
      StateSyncEngineStateTracker stateTracker = (StateSyncEngineStateTracker) this.engine;

      // The cast above throws ClassCastException if the engine is not a
      // StateSyncEngineStateTracker; create receives the constructor's second argument.
      stateTracker.create(this.userId);

      Iterable eventEntities = (Iterable) this.events;
      // Each EventEntity becomes an Event in the original order, with the list pre-sized through
      // collectionSizeOrDefault and 10 passed as the fallback; a non-EventEntity element throws
      // ClassCastException.
      ArrayList<Event> mappedEvents = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(eventEntities, 10));

      for (Object item : eventEntities) {
         mappedEvents.add(EventEntityKt.mapToEvent((EventEntity) item));
      }
      // Это внешнее поле engine (тип StateSyncEngineStateTracker), на котором вызываются методы
      stateTracker.setEventsCache(mappedEvents);

      stateTracker.updateInternalState(this.states);
      String currentUserId = this.userIdAndSession.getUserId();
      String sessionId = this.userIdAndSession.getSessionId();

      Map attributesMap = this.attributes;
      // As with userId, null attributes or null lookalike data fail here with
      // NullPointerException.
      attributesMap.getClass();

      // Only the second element of segmentsPair reaches EngineData.
      Set segments = (Set) this.segmentsPair.getSecond();
      LookalikeData lookalike = this.lookalikeData;
      lookalike.getClass();

      String userIdForLookup = this.userIdAndSession.getUserId();

      // The user id is read again and passed through manager.a; that result becomes the last
      // EngineData argument, while currentUserId stays as read.
      String mappedUserId = this.manager.a(userIdForLookup);

      EngineData engineData = new EngineData(currentUserId, sessionId, attributesMap, segments, lookalike, mappedUserId);
      stateTracker.start(engineData);

      return Unit.INSTANCE;
   }
}
