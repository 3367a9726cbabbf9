package com.braze.enums.inappmessage

/** Stand-in for the Braze SDK's in-app message click actions (com.braze:android-sdk-base, not served). */
enum class ClickAction { NEWS_FEED, URI, NONE }
