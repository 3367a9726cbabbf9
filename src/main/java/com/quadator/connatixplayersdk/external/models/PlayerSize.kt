/*
 * Player width and height as integers, serializable with kotlinx.serialization.
 */
package com.quadator.connatixplayersdk.external.models

import kotlinx.serialization.Serializable

@Serializable
data class PlayerSize(val width: Int, val height: Int)
