/*
 * Groups playback events into sessions and keeps the id of the active one; each session is a
 * SessionEntry stored in a HashMap under a supplied id. For each event, removeSessions drops
 * entries the event has moved past, finishes matching tracker sessions and clears their bandwidth
 * records. It then calls updateSessionsForEvent and updateSessionState, which find or create the
 * matching entry, mark it active and report it once through onSessionActive. updateSessions clears
 * every entry. The listener, which the code casts to PlaybackSessionTracker, must be set before
 * removeSessions or updateSessionState runs, because both require it to be non-null.
 */
package net.sydalor.android.playback;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.common.base.Supplier;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

import net.sydalor.android.common.RandomIdSupplier;
import net.sydalor.android.media.Timeline2;
import net.sydalor.android.source.MediaSourceEvents;
import net.sydalor.android.util.Constants;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Assigns session ids to playbacks and keeps track of the active session.
 */
public final class SessionManager2 {

  public static final Random random = new Random();
  public static final Supplier<String> defaultSessionIdSupplier = new RandomIdSupplier(2);

  public final Timeline2.Window2 window;
  /**
   * Scratch period reused by updateSessionState when it looks up an ad's period, so each lookup
   * overwrites the previous contents.
   */
  public final Timeline2.Period2 period;
  public final HashMap<String, SessionEntry> sessions;
  public final Supplier<String> sessionIdSupplier;

  public SessionListener listener;
  @Nullable public String activeSessionId;
  public Timeline2 timeline;

  /** Creates session manager. */
  public SessionManager2() {
    this(defaultSessionIdSupplier);
  }

  /**
   * Creates session manager which generates new session id using given session id supplier.
   *
   * @param sessionIdSupplier Supplier of new session ids.
   */
  public SessionManager2(Supplier<String> sessionIdSupplier) {
    this.sessionIdSupplier = sessionIdSupplier;
    window = new Timeline2.Window2();
    period = new Timeline2.Period2();
    sessions = new HashMap<>();
    timeline = Timeline2.EMPTY;
  }

  /**
   * Sets the listener for session updates.
   *
   * @param listener Listener for session updates.
   */
  public void setListener(SessionListener listener) {
    this.listener = listener;
  }

  /**
   * Finishes and removes all sessions.
   *
   * @param event The event that triggers removal of all sessions.
   */
  public synchronized void updateSessions(AnalyticsListener2.Event2 event) {
    // The active id is cleared before the loop so it never points at an entry the loop removes.
    activeSessionId = null;
    Iterator<SessionEntry> iterator = sessions.values().iterator();
    while (iterator.hasNext()) {
      SessionEntry entry = iterator.next();
      iterator.remove();
      if (entry.isActive) {
        SessionListener sessionListener = listener;
        if (sessionListener != null) {
          String sessionId = entry.sessionId;
          PlaybackSessionTracker tracker = (PlaybackSessionTracker) sessionListener;
          MediaSourceEvents.MediaPeriodId mediaPeriodId = event.mediaPeriodId;
          // The tracker's current session is finished only when the event is not inside an ad, and
          // the id's bandwidth records are dropped either way. Inactive entries are removed with
          // no tracker call, and a null listener skips these calls too.
          if ((mediaPeriodId == null || !mediaPeriodId.isAd())
              && sessionId.equals(tracker.currentSessionId)) {
            tracker.finishCurrentSession();
          }
          tracker.bandwidthTimeMs.remove(sessionId);
          tracker.bandwidthBytes.remove(sessionId);
        }
      }
    }
  }

  /**
   * Removes the sessions that the event ends, then updates the sessions for the event.
   *
   * @param event The event.
   * @param reason Unused.
   */
  public synchronized void removeSessions(AnalyticsListener2.Event2 event, int reason) {
    // Throws NullPointerException if setListener was never called, before any entry is touched.
    Objects.requireNonNull(listener);
    Iterator<SessionEntry> iterator = sessions.values().iterator();
    while (iterator.hasNext()) {
      SessionEntry entry = iterator.next();
      if (entry.shouldBeRemovedFor(event)) {
          iterator.remove();
          if (entry.isActive) {
            if (entry.sessionId.equals(activeSessionId)) {
              activeSessionId = null;
            }
            String sessionId = entry.sessionId;
            PlaybackSessionTracker tracker = (PlaybackSessionTracker) listener;
            Objects.requireNonNull(tracker);
            MediaSourceEvents.MediaPeriodId mediaPeriodId = event.mediaPeriodId;
            if ((mediaPeriodId == null || !mediaPeriodId.isAd())
                && sessionId.equals(tracker.currentSessionId)) {
              tracker.finishCurrentSession();
            }
            tracker.bandwidthTimeMs.remove(sessionId);
            tracker.bandwidthBytes.remove(sessionId);
          }
      }
    }
    updateSessionsForEvent(event);
  }

  @RequiresNonNull("listener")
  public void updateSessionsForEvent(AnalyticsListener2.Event2 event) {
      if (event.timeline.isEmpty()) {
          // No session is active for an empty timeline.
          activeSessionId = null;
          return;
      }
      SessionEntry previousPlayingActiveSession = sessions.get(activeSessionId);
      SessionEntry sessionEntry = getOrCreateSession(event.windowIndex, event.mediaPeriodId);
      // Because the active id is set before updateSessionState runs, that method sees the chosen
      // entry as active and may send its onSessionActive report.
      activeSessionId = sessionEntry.sessionId;
      updateSessionState(event);

      if (event.mediaPeriodId != null && event.mediaPeriodId.isAd()) {
          // Example: if the previous active entry has sequence number 4, ad group 1 and index 0,
          // an ad event with sequence 4, group 1 and index 0 returns early; any difference
          // continues.
          if (previousPlayingActiveSession != null
                  && previousPlayingActiveSession.lastEventTimeMs == event.mediaPeriodId.windowSequenceNumber
                  && previousPlayingActiveSession.mediaPeriodId != null
                  && previousPlayingActiveSession.mediaPeriodId.adGroupIndex == event.mediaPeriodId.adGroupIndex
                  && previousPlayingActiveSession.mediaPeriodId.adIndexInAdGroup == event.mediaPeriodId.adIndexInAdGroup) {
              // The previously active session already covers this ad.
              return;
          }
          MediaSourceEvents.MediaPeriodId mediaPeriodId =
                  new MediaSourceEvents.MediaPeriodId(
                          event.mediaPeriodId.periodUid, event.mediaPeriodId.windowSequenceNumber);
          getOrCreateSession(event.windowIndex, mediaPeriodId);
          Objects.requireNonNull(listener);
      }
  }

  public synchronized void updateSessionState(
      AnalyticsListener2.Event2 event) {
    Objects.requireNonNull(listener);
    if (event.timeline.isEmpty()) {
      return;
    }

    SessionEntry activeSession = sessions.get(activeSessionId);
    MediaSourceEvents.MediaPeriodId eventMediaPeriodId = event.mediaPeriodId;

    if (eventMediaPeriodId != null && activeSession != null) {
      // Older events are ignored. With an active entry at sequence number 5, an event with
      // sequence 4 returns, while 5 or 6 continues. If that entry has no sequence yet (-1), the
      // window index decides instead.
      if ((activeSession.lastEventTimeMs == -1
          ? activeSession.windowIndex != event.windowIndex
          : eventMediaPeriodId.windowSequenceNumber < activeSession.lastEventTimeMs)) {
        return;
      }
    }

    SessionEntry currentSession = getOrCreateSession(event.windowIndex, eventMediaPeriodId);

    if (activeSessionId == null) {
      activeSessionId = currentSession.sessionId;
    }

    if (event.mediaPeriodId != null && event.mediaPeriodId.isAd()) {
      // Ad events get a second entry built from the ad's group index, window sequence number and
      // period uid, and that entry is marked active when it is not active yet.
      MediaSourceEvents.MediaPeriodId mediaPeriodId =
          new MediaSourceEvents.MediaPeriodId(
              event.mediaPeriodId.adGroupIndex,
              event.mediaPeriodId.windowSequenceNumber,
              event.mediaPeriodId.periodUid);
      SessionEntry entryForAd = getOrCreateSession(event.windowIndex, mediaPeriodId);
      if (!entryForAd.isActive) {
        entryForAd.isActive = true;
        event.timeline.getPeriodByUid(event.mediaPeriodId.periodUid, period);
        long adStartTimeMs =
            Constants.usToMs(period.getAdGroupTimeUs(event.mediaPeriodId.adGroupIndex));
        Math.max(0L, Constants.usToMs(period.positionInWindowUs) + adStartTimeMs);
        Objects.requireNonNull(listener);
      }
    }
    if (!currentSession.isActive) {
      currentSession.isActive = true;
      Objects.requireNonNull(listener);
    }
    // isCreated is set only here and never cleared, so onSessionActive fires at most once per
    // entry, and only for the active entry.
    if (currentSession.sessionId.equals(activeSessionId) && !currentSession.isCreated) {
      currentSession.isCreated = true;
      ((PlaybackSessionTracker) listener).onSessionActive(event, currentSession.sessionId);
    }
  }

  /**
   * Returns the matching entry with the smallest known sequence number, or stores and returns a
   * new one made from the id supplier. With no period id, only the window index must match. An
   * entry without a period id matches only a non-ad id with an equal sequence number. An entry
   * with a period id must match the sequence number, ad group and ad index.
   */
  public SessionEntry getOrCreateSession(int windowIndex, @Nullable MediaSourceEvents.MediaPeriodId mediaPeriodId) {
    long bestMatchStartTimeMs = Long.MAX_VALUE;
    SessionEntry bestMatch = null;
    for (SessionEntry existingSession : sessions.values()) {
      // This applies to every looped entry, matched or not: an entry still at -1 in the same
      // window adopts the given period's sequence number, even when a different entry is returned.
      if (existingSession.lastEventTimeMs == -1
          && windowIndex == existingSession.windowIndex
          && mediaPeriodId != null) {
        // A session created without a period id takes the sequence number of the given period id.
        existingSession.lastEventTimeMs = mediaPeriodId.windowSequenceNumber;
      }
      if (mediaPeriodId == null) {
          if (windowIndex != existingSession.windowIndex) {
              continue;
          }
      } else {
          MediaSourceEvents.MediaPeriodId existingSessionMediaPeriodId = existingSession.mediaPeriodId;
          if (existingSessionMediaPeriodId == null) {
              if (mediaPeriodId.isAd()
                      || mediaPeriodId.windowSequenceNumber != existingSession.lastEventTimeMs) {
                  continue;
              }
          } else {
              if (mediaPeriodId.windowSequenceNumber != existingSessionMediaPeriodId.windowSequenceNumber
                      || mediaPeriodId.adGroupIndex != existingSessionMediaPeriodId.adGroupIndex
                      || mediaPeriodId.adIndexInAdGroup != existingSessionMediaPeriodId.adIndexInAdGroup) {
                  continue;
              }
          }
      }
      long lastEventTimeMs = existingSession.lastEventTimeMs;
      // An entry still at -1 always replaces the current best, while an entry with a known
      // sequence number must be strictly smaller to replace it. Example: matches at sequences 3
      // and then 2 pick 2. On a tie, the later entry wins only if both entries carry a period id.
      if (lastEventTimeMs != -1 && lastEventTimeMs >= bestMatchStartTimeMs) {
        if (lastEventTimeMs == bestMatchStartTimeMs) {
          int sdkInt = Constants.SDK_INT;
          if (bestMatch.mediaPeriodId != null && existingSession.mediaPeriodId != null) {
            bestMatch = existingSession;
          }
        }
        continue;
      }
      bestMatchStartTimeMs = lastEventTimeMs;
      bestMatch = existingSession;
    }

    if (bestMatch == null) {
      String sessionId = sessionIdSupplier.get();
      bestMatch = new SessionEntry(sessionId, windowIndex, mediaPeriodId);
      sessions.put(sessionId, bestMatch);
    }
    return bestMatch;
  }

  public static String generateSessionId() {
    // Twelve random bytes encode to a 16-character URL-safe Base64 string with no padding or line
    // breaks.
    byte[] randomBytes = new byte[12];
    random.nextBytes(randomBytes);
    return Base64.encodeToString(randomBytes, Base64.NO_WRAP | Base64.URL_SAFE);
  }

  /** Data class to hold session information. */
  public final class SessionEntry {

    public final String sessionId;

    /**
     * Holds the window sequence number of the period this entry was made for, or -1 until
     * getOrCreateSession supplies one.
     */
    public long lastEventTimeMs;
    public int windowIndex;
    public MediaSourceEvents.MediaPeriodId mediaPeriodId;

    public boolean isCreated;

    public boolean isActive;

    public SessionEntry(
        String sessionId, int windowIndex, @Nullable MediaSourceEvents.MediaPeriodId mediaPeriodId) {
      this.sessionId = sessionId;
      this.windowIndex = windowIndex;
      this.lastEventTimeMs = mediaPeriodId == null ? -1 : mediaPeriodId.windowSequenceNumber;
      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
          this.mediaPeriodId = mediaPeriodId;
      }
    }

    public boolean shouldBeRemovedFor(AnalyticsListener2.Event2 event) {
      if (event.mediaPeriodId == null) {
        return windowIndex != event.windowIndex;
      }
      if (lastEventTimeMs == -1) {
          return false;
      }
      // A later window sequence ends the entry: an entry at sequence 3 and an event at sequence 4
      // give true. Content entries with no period id are kept when the event's sequence is equal
      // or earlier.
      if (event.mediaPeriodId.windowSequenceNumber > lastEventTimeMs) {
          return true;
      }
      if (mediaPeriodId == null) {
          return false;
      }
      int eventPeriodIndex = event.timeline.getIndexOfPeriod(event.mediaPeriodId.periodUid);
      int entryPeriodIndex = event.timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
      // For an ad entry, the event must be no older and in no earlier period, and an event in a
      // later period ends the entry outright.
      if (event.mediaPeriodId.windowSequenceNumber >= mediaPeriodId.windowSequenceNumber
              && eventPeriodIndex >= entryPeriodIndex) {
          if (eventPeriodIndex > entryPeriodIndex) {
              return true;
          }
          if (event.mediaPeriodId.isAd()) {
              // Example: for an entry at ad group 1, index 0, an ad event at group 1, index 1, or
              // at group 2 removes it.
              if ((event.mediaPeriodId.adGroupIndex > mediaPeriodId.adGroupIndex
                      || (event.mediaPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex
                          && event.mediaPeriodId.adIndexInAdGroup > mediaPeriodId.adIndexInAdGroup))) {
                  return true;
              }
          } else {
              // A content event removes the ad entry when no ad group follows (-1) or when the
              // next group is past the entry's. A next group of 2 removes an entry at group 1,
              // while a next group of 1 keeps it.
              if (event.mediaPeriodId.nextAdGroupIndex == -1
                      || event.mediaPeriodId.nextAdGroupIndex > mediaPeriodId.adGroupIndex) {
                  return true;
              }
          }
      }
      return false;
    }
  }
}
