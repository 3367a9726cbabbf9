package com.quadator.connatixplayersdk.external.models

import kotlinx.serialization.Serializable

@Serializable
public data class SessionDataConfig(
    public val playerInstanceID: String
)
