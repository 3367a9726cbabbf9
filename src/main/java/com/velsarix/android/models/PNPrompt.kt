package com.velsarix.android.models

import androidx.annotation.VisibleForTesting
import kotlinx.serialization.Serializable

/**
 * The prompt associated with the push notification.
 *
 * @property id The prompt id.
 * @property type The type of prompt, or null.
 */
@Serializable
data class PNPrompt(
  val id: Int,
  val type: String? = null,
) {

  /**
   * The "type" entry is always present, holding null when no type was given.
   */
  open fun toSimpleObject(): Map<String, *> = hashMapOf(
    "id" to id,
    "type" to type,
  )

  override fun toString(): String = "PNPrompt(id=$id, type=$type)"

  fun type(): PromptType = PromptType.fromValue(type)

  companion object {
    @VisibleForTesting
    val TAG = "PNPrompt"
  }
}
