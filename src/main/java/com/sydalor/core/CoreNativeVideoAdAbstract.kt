/*
 * Extends the native ad contract with the video data a video ad must supply.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable

@Serializable
abstract class CoreNativeVideoAdAbstract : CoreNativeAdAbstract() {
    abstract val videoData: CoreVideoData
}
