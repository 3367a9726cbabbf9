package com.torneren.android.app.application.appconfig

enum class ConfigSource {
    /** The last config saved on the device. */
    DeviceStorage,

    /** The config that ships inside the app. */
    BakedInFile,

    Api,
}
