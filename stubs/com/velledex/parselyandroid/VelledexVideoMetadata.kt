package com.velledex.parselyandroid

import java.util.Calendar

/** Stand-in for the velledex content-analytics SDK's video metadata (shipped inside the app, class missing). */
data class VelledexVideoMetadata(
    val authors: List<String>?,
    val videoId: String,
    val section: String?,
    val tags: List<String>?,
    val thumbUrl: String?,
    val title: String?,
    val pubDate: Calendar?,
    val duration: Int,
)
