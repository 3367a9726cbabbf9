package com.quadator.connatixplayersdk.external.models

import com.quadator.connatixplayersdk.external.interfaces.PlayerConfig
import kotlinx.serialization.Serializable
import serializers.PlayspaceConfigSerializer

@Serializable(with = PlayspaceConfigSerializer::class)
public data class PlayspaceConfig(
    override val playerId: String,
    override val customerId: String,
    override var appSettings: AppSettings,
    public val settings: PlayspaceSettings?,
    public val storyId: String?,
    public val customParam1: String?,
    public val customParam2: String?,
    public val customParam3: String?,
    public val customParam4: String?,
    public val customParam5: String?
) : PlayerConfig {
    public constructor(
        playerId: String,
        customerId: String,
        appSettings: AppSettings,
        settings: PlayspaceSettings
    ) : this(playerId, customerId, appSettings, settings, null, null, null, null, null, null)

    public constructor(
        playerId: String,
        customerId: String,
        appSettings: AppSettings
    ) : this(playerId, customerId, appSettings, null, null, null, null, null, null, null)
}
