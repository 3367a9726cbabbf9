package com.torneren.android.app.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Google Play services as a phone has them, which no test device has (it has no Play services
 * package): present and up to date.
 */
@Implements(GoogleApiAvailabilityLight::class, isInAndroidSdk = false)
class ShadowPlayServicesPresent {
    @Implementation
    protected fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
