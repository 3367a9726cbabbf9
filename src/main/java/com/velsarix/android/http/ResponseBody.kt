package com.velsarix.android.http

import java.io.InputStream

internal class ResponseBody(val text: String)

/** A null stream (no body) reads as an empty text. */
internal fun readResponseBody(stream: InputStream?) = ResponseBody(stream?.bufferedReader()?.use { it.readText() } ?: "")
