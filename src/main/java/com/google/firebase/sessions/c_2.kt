/*
 * Builds a session event from the given details, the registered subscribers and the installation's
 * fid and auth token, and passes it to attemptLoggingSessionEvent, unless shouldLogSession is
 * false.
 */
package com.google.firebase.sessions

import com.google.firebase.sessions.api.FirebaseSessionsDependencies

internal suspend fun SessionFirelogPublisherImpl.c_2(sessionDetails: SessionDetails) {
  if (!shouldLogSession()) return
  val installations = InstallationId.create(b)
  attemptLoggingSessionEvent(
    SessionEvents.buildSession(
      a,
      sessionDetails,
      c,
      FirebaseSessionsDependencies.getRegisteredSubscribers(),
      installations.fid,
      installations.authToken,
    )
  )
}
