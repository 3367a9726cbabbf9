package com.velsarix.android

/** Public live-activity calls (PushSDK.LiveActivities); live activities arrive as pushes (PNMessageHandler). */
interface LiveActivities

class LiveActivitiesImpl : LiveActivities
