package com.elnefen.dialogflow.domain

/** A request was made before initializeSession succeeded. */
class SessionNotInitializedException : Exception("DialogFlow session is not initialized")

/** The access token expired (locally, or the agent answered 401); start a new session. */
class TokenExpiredException : Exception("DialogFlow access token expired")
