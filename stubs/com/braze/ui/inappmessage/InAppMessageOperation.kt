package com.braze.ui.inappmessage

/** Stand-in for the Braze SDK's in-app message display decision (com.braze:android-sdk-ui, not served). */
enum class InAppMessageOperation { DISPLAY_NOW, DISPLAY_LATER, DISCARD }
