/*
 * Serializable wrapper holding one string of content.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable

@Serializable
data class ISIContent(val content: String)
