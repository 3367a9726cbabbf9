package com.velsarix.android.exceptions

/** The app-message service does not know this subscriber. */
class AppMessageException : Exception("Subscriber not found")
