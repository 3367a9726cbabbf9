/*
 * Plain-function forms of the location extensions that take the client as a parameter; both return
 * null instead of failing or waiting past the limit.
 */
package com.elnefen.android.hub.googleapiutils

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient

suspend fun getFreshLocationWithTimeout(client: FusedLocationProviderClient, millis: Long): Location? =
    client.getFreshLocationWithTimeout(millis)

suspend fun getLastKnownLocationOrNull(client: FusedLocationProviderClient, millis: Long): Location? =
    client.getLastKnownLocationOrNull(millis)
