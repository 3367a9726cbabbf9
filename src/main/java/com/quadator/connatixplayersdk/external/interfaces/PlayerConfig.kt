/*
 * Identifies a player and customer and holds mutable app settings.
 */
package com.quadator.connatixplayersdk.external.interfaces

import com.quadator.connatixplayersdk.external.models.AppSettings

interface PlayerConfig {
    val playerId: String
    val customerId: String
    var appSettings: AppSettings
}
