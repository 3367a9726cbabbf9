/*
 * Holds the setup for an Elements player: a player id, a customer id and replaceable app settings
 * are required, and the settings, media id list, playlist id, serving rule id and five custom
 * parameters are optional. Kotlin serialization of the class goes through
 * ElementsConfigSerializer. Two shorter constructors set the unused optional fields to null.
 */
package com.quadator.connatixplayersdk.external.models

import app.settings.ElementsConfigSerializer
import com.quadator.connatixplayersdk.external.interfaces.PlayerConfig
import kotlinx.serialization.Serializable

/**
 * The plugin builds no serializer from these properties, so encoding and decoding follow
 * ElementsConfigSerializer's own code.
 */
@Serializable(with = ElementsConfigSerializer::class)
data class ElementsConfig(

    override val playerId: String,

    override val customerId: String,

    override var appSettings: AppSettings,

    val settings: ElementsSettings?,

    val mediaIdList: List<String>?,

    val useMediaIdListAsPlaylist:Boolean?,

    val playlistId: String?,

    val servingRuleId: String?,

    val customParam1: String?,

    val customParam2: String?,

    val customParam3: String?,

    val customParam4: String?,

    val customParam5: String?

) : PlayerConfig {
    /**
     * Keeps the given settings and sets every other optional field to null.
     */
    constructor(playerId: String, customerId: String, appSettings: AppSettings, settings: ElementsSettings) : this(
        playerId = playerId,
        customerId = customerId,
        appSettings = appSettings,
        settings = settings,
        mediaIdList = null,
        useMediaIdListAsPlaylist = null,
        playlistId = null,
        servingRuleId = null,
        customParam1 = null,
        customParam2 = null,
        customParam3 = null,
        customParam4 = null,
        customParam5 = null
    )
    /**
     * Takes only the three required values, so settings and all other optional fields are null.
     */
    constructor(playerId: String, customerId: String, appSettings: AppSettings) : this(
        playerId = playerId,
        customerId = customerId,
        appSettings = appSettings,
        settings = null,
        mediaIdList = null,
        useMediaIdListAsPlaylist = null,
        playlistId = null,
        servingRuleId = null,
        customParam1 = null,
        customParam2 = null,
        customParam3 = null,
        customParam4 = null,
        customParam5 = null
    )
}
