package com.elnefen.magnumapi.network.model.config

/** What a menu item opens; each constant is the JSON "type" string. */
enum class MenuType {
    alerts,
    alerts_custom,
    ccpa,
    closings,
    content,
    feed,
    search,
    settings,
    webview
}
