/*
 * Like ResponseOptionsSet, except didSubscribe also carries per-permission-state response maps.
 */
package com.elnefen.dialogflow.domain.model

import java.io.Serializable

data class WxResponseOptionsSet(
    val didSubscribe: ResponseOptionWithLocPermissionState,
    val noSubscribe: ResponseOption
) : Serializable
