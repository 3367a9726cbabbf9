/*
 * Bundles two ResponseOption values under didSubscribe and noSubscribe; Serializable as a whole.
 */
package com.elnefen.dialogflow.domain.model

import java.io.Serializable

data class ResponseOptionsSet(
    val didSubscribe: ResponseOption,
    val noSubscribe: ResponseOption
) : Serializable
