package com.torneren.android.app.utils

import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for Google Play services' fused location provider, which no test device has: the
 * client answers with the device's last GPS fix (Robolectric's LocationManager shadow), and a
 * request for updates gets that fix at once.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
class ShadowFusedLocationClient {
    @Implementation
    protected fun getLastLocation(): Task<Location?> = Tasks.forResult(lastFix())

    @Implementation
    protected fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location?> = Tasks.forResult(lastFix())

    @Implementation
    protected fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        lastFix()?.let { Handler(looper ?: Looper.getMainLooper()).post { callback.onLocationResult(LocationResult.create(listOf(it))) } }
        return Tasks.forResult(null)
    }

    @Implementation
    protected fun removeLocationUpdates(callback: LocationCallback): Task<Void?> = Tasks.forResult(null)

    private fun lastFix() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        .getLastKnownLocation(LocationManager.GPS_PROVIDER)
}
