package com.torneren.android.app.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.elnefen.android.hub.googleapiutils.getFreshLocationWithTimeout
import com.elnefen.android.hub.googleapiutils.getLastKnownLocationOrNull
import com.torneren.android.app.application.BrazeGeoHashSetter
import com.torneren.android.app.utils.DataUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Location is only requested after checkForErrorInLocationCapabilities reports no error, in
 * getCurrentZip.
 */
@SuppressLint("MissingPermission")
class ZipGetter(private val context: Context,
                private val addressResolver: AddressResolver,
                private val brazeGeoHashSetter: BrazeGeoHashSetter) : KoinComponent, IZipGetter {

  /**
   * Holds a single listener; setting a new one replaces the old. When null, results are only
   * returned.
   */
  private var zipResultListener: ZipResultListener? = null

  private val locationDisclaimerManager: ILocationDisclaimerManager by inject()


  /**
   * Fetches a location using FusedLocationProviderClient and returns a [Location] that
   * is either recent or the most recent from FLP's cache
   *
   * @param context Context - the context
   * @return Location the location under the current FLP policies
   */
  private suspend fun fetchLocation(context: Context): Location? {
    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    // Worst case is about 3.5 s: up to 3000 ms for a fresh fix, then up to 500 ms for the cached
    // one before returning null.
    return fusedLocationClient.getFreshLocationWithTimeout(millis = 3000) // First, try to get a fresh location (this times out after 3 segs)
        ?: fusedLocationClient.getLastKnownLocationOrNull(millis = 500) // Then try to see the most recent location in the cache (this times out after 0.5 segs)
  }

  /**
   * Every path reports the same ZipResult to the listener, if any, and also returns it.
   */
  override suspend fun getCurrentZip(): ZipResult {
    val locationRequest = LocationRequest.create()
    val (locationError, providerDisabledException) = checkForErrorInLocationCapabilities(context, locationRequest, locationDisclaimerManager)
    if (locationError != null) {
      val zip = ZipResult.Error(locationError, providerDisabledException)
      zipResultListener?.onZipResult(zip)
      return zip
    } else {
      val location = fetchLocation(context) // try to get a location, this might return null in some cases
      if (location == null) {
        val zip = ZipResult.Error(LocationError.FAILED_TO_GET_LOCATION)
        zipResultListener?.onZipResult(zip)
        return zip
      } else {
        // The geo hash is set before the zip lookup, so it is updated even when no valid zip is
        // found.
        brazeGeoHashSetter.setBrazeUserGeoHash(location) // Update user GeoHash in Braze
        val zip = getZipForLocation(location) // try to convert the location to a zip
        zipResultListener?.onZipResult(zip)
        return zip
      }
    }
  }

  /**
   * Unlike getCurrentZip, this does not notify the listener.
   */
  override suspend fun getZipForLocation(location: Location): ZipResult {
    val address = addressResolver.getAddressFromLocation(location.latitude, location.longitude)
    // A null address, a missing zip and a zip failing isZipValid all give COULD_NOT_GET_LOC_NAME.
    val validZip = address?.zip?.takeIf { DataUtils.isZipValid(it) }
    return if (validZip == null) ZipResult.Error(LocationError.COULD_NOT_GET_LOC_NAME)
    else ZipResult.Ok(validZip)
  }

  override fun setZipResultListener(listener: ZipResultListener) {
    zipResultListener = listener
  }
}
