/*
 * Declares the serializable text, image and URL properties that every native ad data subclass must
 * supply on top of CoreAdData.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable

@Serializable
abstract class CoreNativeAdAbstract : CoreAdData() {

    abstract val title: String
    abstract val description2: String
    abstract val callToAction: String
    abstract val sponsoredBy: String
    abstract val mainImage: ISIContent?
    abstract val iconUrl: String
    abstract val clickUrl2: String
    abstract val impressionUrl: String

}
