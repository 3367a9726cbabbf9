package com.torneren.android.app.utils

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for Google Play services' fused location provider, which no test device has: the
 * client answers with the device's last GPS fix (Robolectric's LocationManager shadow).
 */
@Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
class ShadowFusedLocationClient {
    @Implementation
    protected fun getLastLocation(): Task<Location?> = Tasks.forResult(lastFix())

    @Implementation
    protected fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location?> = Tasks.forResult(lastFix())

    private fun lastFix() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        .getLastKnownLocation(LocationManager.GPS_PROVIDER)
}
