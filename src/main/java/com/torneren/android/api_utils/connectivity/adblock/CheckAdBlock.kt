package com.torneren.android.api_utils.connectivity.adblock

/** Tells whether an ad blocker seems to be active on the device. */
interface CheckAdBlock {
    suspend fun execute(): Boolean
}
