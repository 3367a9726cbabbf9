/*
 * Reads the prebid section of the loaded app config into an OpenWrapConfig. It returns Left with
 * an IllegalStateException when the config or its prebid node is null, or when header bidding is
 * set to another mode.
 */
package com.torneren.android.app.videoplayer.openwrap

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.application.appconfig.AppConfigManager
import timber.log.Timber

class GetOpenWrapConfig(
    private val appConfigManager: AppConfigManager,
) {
    fun execute(): Either<Throwable, OpenWrapConfig> =
        appConfigManager.appConfig?.run {
            prebid?.run {
                // Only this exact value enables OpenWrap; any other value, including null, yields
                // Left.
                if (imaHeaderBidding != "openWrapAndAmazon") {
                    Either.Left(IllegalStateException("OpenWrap prebid is disabled in Magnum."))
                } else {
                    // Missing ids fall back to empty strings, and a missing or non-numeric profile
                    // id falls back to 0, so the config is still built; for example "12a" gives
                    // profileId 0.
                    val config = OpenWrapConfig(
                        publisherId = openwrapPublisherid ?: "",
                        adUnitId = androidOpenwrapAdunitVideo ?: "",
                        adSize = Pair(640, 480),
                        profileId = openwrapProfileidVideo?.toIntOrNull() ?: 0,
                        playStoreUrl = coreAndroidAppstoreurl ?: ""
                    )
                    Timber.tag(this@GetOpenWrapConfig.LOG_TAG)
                    Timber.d("openWrapConfig: $config")
                    Either.Right(config)
                }
            } ?: Either.Left(IllegalStateException("Could not get OpenWrap request params because appconfig.prebid node is null!"))
        } ?: Either.Left(IllegalStateException("Could not get OpenWrap request params because appconfig is null!"))
}
