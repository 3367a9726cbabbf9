package model

import android.view.View
import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException
import com.quadator.connatixplayersdk.external.models.ObstructionPurpose

/**
 * A view the app asked Open Measurement to leave out of viewability, kept until the player renders.
 */
data class FriendlyObstruction(
    val view: View,
    val purpose: ObstructionPurpose,
    val detailedReason: String?,
    val onError: ((BaseAPIException) -> Unit)?
)
