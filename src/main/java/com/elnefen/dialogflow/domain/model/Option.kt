/*
 * A selectable option made of display text and a type string.
 */
package com.elnefen.dialogflow.domain.model

import java.io.Serializable

data class Option(val text: String, val type: String) : Serializable
