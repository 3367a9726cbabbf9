package com.sydalor.core

/**
 * Thrown when a no fill error occurred, i.e. no ad was found for the request.
 *
 * @property sectionUrl section URL of the ad request
 * @property location location of the ad request
 */
class NoFillError(val sectionUrl: String, val location: Any): Error() {
    /**
     * Location is rendered through its toString(); sectionUrl is left out here.
     */
    override val message: String = "No fill for ad request at " + location
}
