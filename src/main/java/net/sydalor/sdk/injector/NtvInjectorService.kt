/*
 * Maps ad types to injectable kinds and hands out the injector that renders an ad. That injector
 * is either a custom one, built by reflection from a class the section adapter registers for a
 * template type, or one of four shared default injectors held in public fields. The object also
 * keeps process-wide state that injectors read and write: a weak reference to the current
 * container and a weak map from container views to the ad data shown in them. Each custom injector
 * is recorded by its class's simple name when it is created.
 */
package net.sydalor.sdk.injector

import android.view.View
import android.view.ViewGroup

import com.sydalor.core.Log

import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import java.util.LinkedHashMap
import java.util.WeakHashMap

import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.NtvAdData.AdType
import net.sydalor.sdk.injectable.NtvInjectableType
import net.sydalor.sdk.injectable.NtvLandingPageInjectable
import net.sydalor.sdk.injectable.NtvNativeAdInjectable
import net.sydalor.sdk.injectable.NtvStandardDisplayInjectable
import net.sydalor.sdk.injectable.NtvVideoAdInjectable
import net.sydalor.sdk.section.NtvSectionConfig

object NtvInjectorService {

    /**
     * Injectors built by createInjector, keyed by the injectable class's simple name; a later
     * class with the same simple name replaces the earlier entry while keeping its insertion
     * position.
     */
    private val injectors = LinkedHashMap<String, NtvInjector<*>>()
    /**
     * Weak keys let an entry disappear once its view is no longer strongly held elsewhere;
     * NtvLandingPageInjector stores the shown ad's data here under the current container.
     */
    private val adDataByView = WeakHashMap<View, NtvAdData?>()
    /**
     * Set from outside and read by injectors to find the container that ad data is recorded
     * against; either the reference or its target may be null.
     */
    private var containerRef: WeakReference<ViewGroup>? = null

    @JvmStatic
    fun setContainerRef(ref: WeakReference<ViewGroup>?) {
        containerRef = ref
    }

    /**
     * Returns the live map rather than a copy, so a caller's put changes the shared state
     * directly.
     */
    @JvmStatic
    fun getAdDataByView(): WeakHashMap<View, NtvAdData?> {
        return adDataByView
    }

    @JvmStatic
    fun getContainerRef(): WeakReference<ViewGroup>? {
        return containerRef
    }

    @JvmStatic
    fun toInjectableType(adType: NtvAdData.AdType): NtvInjectableType? {
        // Exhaustive over AdType: NATIVE, DISPLAY and STORY share the native injectable, both
        // video kinds share the video one, and NO_FILL yields null because there is nothing to
        // render.
        return when (adType) {
            AdType.NATIVE, AdType.DISPLAY, AdType.STORY -> NtvInjectableType.NATIVE
            AdType.VIDEO_CLICK_TO_PLAY, AdType.VIDEO_SCROLL_TO_PLAY -> NtvInjectableType.VIDEO
            AdType.NO_FILL -> null
            AdType.STANDARD_DISPLAY -> NtvInjectableType.STANDARD_DISPLAY
        }
    }

    /**
     * Looks first for a custom injector from the section's adapter, then falls back to the default
     * field for the injectable type. For example, if the adapter returns a class for (NATIVE,
     * templateType), createInjector builds an injector and the return inside try hands it back.
     */
    @JvmStatic
    fun getInjectorForTemplateType(
        injectableType: NtvInjectableType,
        nativoSection: NtvSectionConfig?,
        templateType: Int?
    ): NtvInjector<*>? {
        var injectorRtn: NtvInjector<*>? = null

        try {
            if (nativoSection != null && nativoSection.adapter != null) {
                val adapter = nativoSection.adapter!!

                // Check in section adapter config for custom registered template types
                val injectableClass =
                    adapter.registerInjectableClassForTemplateType(injectableType, templateType, nativoSection.sectionUrl)

                if (injectableClass != null) {
                    injectorRtn = createInjector(injectableClass, injectableType)
                }
            }

            if (injectorRtn != null) {
                return injectorRtn
            }
        } catch (ex: Exception) {
            Log.error("getInjectorForTemplateType: " + ex.message)
        } finally {
            // Runs on every path, but when the try has already returned, the returned value was
            // fixed before this block ran, so the reassignment does not replace a custom injector.
            // With no section, no adapter, a null class or a logged exception, the default chosen
            // here is what the final return yields, which is null if that field was never
            // assigned.
            when (injectableType) {
                NtvInjectableType.NATIVE -> injectorRtn = nativeAdInjector
                NtvInjectableType.VIDEO -> injectorRtn = videoAdInjector
                NtvInjectableType.STANDARD_DISPLAY -> injectorRtn = standardDisplayAdInjector
                NtvInjectableType.LANDING_PAGE -> injectorRtn = landingPageInjector
            }
        }

        return injectorRtn
    }

    /**
     * Picks the injector by the first interface the class implements, testing native, video,
     * standard display and landing page in that order, so a class implementing several gets the
     * earliest match. It throws when no interface matches or when the class has no simple name,
     * such as an anonymous class, and getInjectorForTemplateType then falls back to a default.
     * Each success is also recorded in injectors.
     */
    @JvmStatic
    @Throws(Exception::class)
    @Suppress("UNCHECKED_CAST")
    fun createInjector(clazz: Class<*>, injectableType: NtvInjectableType): NtvInjector<*> {
        val key = clazz.simpleName

        if (key.length > 0) {
            // See what type of injectable the class inherits from
            var injector: NtvInjector<*>? = null

            if (NtvNativeAdInjectable::class.java.isAssignableFrom(clazz)) {
                injectableType === NtvInjectableType.NATIVE
                injector = NtvNativeAdInjector<NtvNativeAdInjectable>(clazz as Class<in NtvNativeAdInjectable>)
            } else if (NtvVideoAdInjectable::class.java.isAssignableFrom(clazz)) {
                injectableType === NtvInjectableType.NATIVE
                injector = NtvVideoAdInjector<NtvVideoAdInjectable>(clazz as Class<in NtvVideoAdInjectable>)
            } else if (NtvStandardDisplayInjectable::class.java.isAssignableFrom(clazz)) {
                injectableType === NtvInjectableType.NATIVE
                injector = NtvStandardDisplayAdInjector<NtvStandardDisplayInjectable>(
                    clazz as Class<in NtvStandardDisplayInjectable>
                )
            } else if (NtvLandingPageInjectable::class.java.isAssignableFrom(clazz)) {
                injectableType === NtvInjectableType.NATIVE
                injector = NtvLandingPageInjector<NtvLandingPageInjectable>(clazz as Class<in NtvLandingPageInjectable>)
            } else {
                throw InvalidParameterException("Unsupported class type: " + clazz)
            }

            injectors.put(key, injector)

            return injector
        } else {
            throw Exception("Could not get class name from: " + clazz)
        }
    }

    // --------------------------------------------------------------------------
    // ====================== Static Variables ========================
    // --------------------------------------------------------------------------
    @JvmField
    var nativeAdInjector: NtvNativeAdInjector<*>? = null
    /**
     * These public, mutable default injectors (with nativeAdInjector above) are the fallbacks that
     * getInjectorForTemplateType returns per type, so they have to be assigned before lookups or
     * those lookups return null.
     */
    @JvmField
    var videoAdInjector: NtvVideoAdInjector<*>? = null
    @JvmField
    var landingPageInjector: NtvLandingPageInjector<*>? = null
    @JvmField
    var standardDisplayAdInjector: NtvStandardDisplayAdInjector<*>? = null
}
