/*
 * A sealed parent whose only two subclasses are enter and exit.
 */
package com.torneren.android.app.support.events

sealed class ClickedFullscreenEvent

class ClickedEnterFullscreenEvent : ClickedFullscreenEvent()

class ClickedExitFullscreenEvent : ClickedFullscreenEvent()
