/*
 * HTTP verbs, each holding its exact uppercase method string.
 */
package com.velsarix.android.http

internal enum class HttpMethod(val value: String) { GET("GET"), POST("POST"), PUT("PUT"), PATCH("PATCH"), DELETE("DELETE") }
