/*
 * Holds the shared state of a decoded ad: abstract properties that each sealed subclass supplies
 * from JSON, plus runtime flags that callers set after decoding. Fields marked @Transient and all
 * delegated properties are left out of serialization, so after decoding they hold their defaults
 * until assigned; CoreAdDataFactory fills in adType. The tracking flags are set to true through
 * the mark methods and are backed by atomics, so a value written on one thread is seen on another.
 */
package com.sydalor.core

import co.touchlab.stately.concurrency.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public sealed class CoreAdData {
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    @Transient
    lateinit var sysInfo: CoreSystemConfig
    @Transient
    var adType: CoreAdType = CoreAdType.NO_FILL
    @Transient
    var loadTime: Long = 0

    public abstract val adSlotId: String?
    public abstract val creativeUrl: String?
    public abstract val adSource: String
    public abstract val adDescriptor: String

    /**
     * Atomic delegates let a flag be flipped on one thread and read on another without extra
     * locking.
     */
    var isInvalidAtomic: Boolean by AtomicBoolean(false)

    fun markDidTrack() {
        didTrack = true
    }

    fun markDidTrackInView() {
        didTrackInView = true
    }

    fun markDidTrackViewability() {
        didTrackViewability = true
    }

    public fun markShouldNotTrack() {
        shouldNotTrack = true
    }

    abstract val slideCount: Int

    @Transient
    var index: Int = 0

    /**
     * Any caller can read this, but only this module can write it because the setter is internal.
     */
    public var locationIdentifier: Any? by AtomicReference<Any?>(null)
        internal set

    var sectionUrl: String by AtomicReference("")

    var container: Any? by AtomicReference<Any?>(null)
        internal set

    var shouldNotTrack: Boolean by AtomicBoolean(false)

    /**
     * Whether the tracking URLs have been called.
     */
    var didTrack: Boolean by AtomicBoolean(false)

    /**
     * Whether the in-view tracker has been called.
     */
    var didTrackInView: Boolean by AtomicBoolean(false)

    /**
     * Whether the viewability tracker has been called.
     */
    var didTrackViewability: Boolean by AtomicBoolean(false)

    public abstract val adServerUrl: String

    /**
     * The unique ID of the ad data
     */
    public abstract val adId: Int

    public abstract val position: Int

    abstract val imageUrls: List<String>?

    public abstract val headline: String
    public abstract val description: String

    public abstract val metadata: Map<String, String>?

    public abstract val clickUrl: String?

    abstract val viewCount: Int

    /**
     * Holds -1 until a caller stores a slide number.
     */
    var slideNum: Int by AtomicInteger(-1)

    var clickTrackerGAM: String? by AtomicReference<String?>(null)

    var trackDidShareCallback: ((Any?) -> Unit)? by AtomicReference<((Any?) -> Unit)?>(null)

    /**
     * An ad with its own OMSDK tracking data is tracked whatever the global setting is; with null
     * omsdkTrackingData and tracking disabled in CoreConfigService, this gives false.
     */
    val isTrackingEnabled: Boolean
        get() = omsdkTrackingData != null || CoreConfigService.getInstance().isTrackingEnabled

    public abstract val adSlotName: String?

    abstract val omsdkTrackingData: List<OMSDKTrackingData>?

    abstract val adUnitId: String

    abstract val secondaryText: String

    abstract val optionalId: Int?

    var isLoading: Boolean by AtomicBoolean(false)

    var isPlaceholderAtomic: Boolean by AtomicBoolean(false)

    override fun toString(): String {
        return """${super.toString()} isValid:$isInvalidAtomic adType:$adType location:$locationIdentifier adID:$adId"""
    }

    companion object
}
