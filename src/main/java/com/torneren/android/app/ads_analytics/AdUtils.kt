/*
 * Builds the pieces for banner ads: CCPA privacy JSON, ad size lists, rewritten ad tag query
 * strings, and the AdManagerAdView or POBBannerView shown in a container. setupAd is the entry
 * point. It clears the container and looks for a recycled or cached view. It reuses that view when
 * its tag equals the cache key; otherwise createAdView asks AdLoaderManager to load into it or
 * into a new view. The view's tag is the shared state: createAdView stamps it with the cache key
 * and setupAd compares against it. Both SDK listeners report success or failure through the same
 * onAdLoaded callback.
 */
package com.torneren.android.app.ads_analytics

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG as HUB_LOG_TAG
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.config.convertToMrecSizes
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import androidx.core.view.children
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

const val JSON_PRIVACY_OBJECT_KEY = "aps_privacy"
const val JSON_PRIVACY_OBJECT_VALUE_OPT_OUT = "1YYY"
const val JSON_PRIVACY_OBJECT_VALUE_OPT_IN = "1YNY"

/**
 * Opting out of sale selects the opt-out constant; anything else selects the opt-in constant.
 */
fun createCCPAPrivacyString(isOptedOutOfSale: Boolean): String {
    return if (isOptedOutOfSale) JSON_PRIVACY_OBJECT_VALUE_OPT_OUT
    else JSON_PRIVACY_OBJECT_VALUE_OPT_IN
}

fun createJsonObjectWithCCPAPrivacyString(isOptedOutOfSale: Boolean): JSONObject {
    val privacyValue = createCCPAPrivacyString(isOptedOutOfSale)

    // If put throws, the exception is only printed and the returned object lacks the privacy key.
    return JSONObject().also {
        try {
            it.put(JSON_PRIVACY_OBJECT_KEY, privacyValue)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

fun Array<AdSize>.getAdSizesAsString(): String {
    // The default separator is ", ", so sizes 300x250 and 320x50 become "300x250, 320x50".
    return this.joinToString() { it.width.toString() + "x" + it.height.toString() }
}

fun AdManagerAdView.getAdSizesAsString(): String {
    // A view with no sizes set yields an empty string.
    return this.adSizes?.getAdSizesAsString().orEmpty()
}

fun getMrecSizes(isArticleScreen: Boolean = false, appConfig: AppConfig?): Array<AdSize> {
    // Configured sizes are used only on article screens and only when the converted list is
    // non-empty; a null config, a non-article screen or an empty list all fall back to
    // MREC_SIZE_ARRAY. Each pair maps first to width and second to height.
    return appConfig?.mrecSizes?.convertToMrecSizes()?.takeIf{ isArticleScreen }?.takeIf { it.isNotEmpty() }?.toTypedArray()?.let { mrecSizeSet ->
        mrecSizeSet.map { AdSize(it.first, it.second) }.toTypedArray()
    } ?: run {
        MREC_SIZE_ARRAY
    }
}

/**
 * Any other content type, or null, yields null.
 */
fun getPgTypeForContentType(contentType: ContentType?): String? {
    return when (contentType) {
        ContentType.article -> "article"
        ContentType.gallery -> "gallery"
        ContentType.listicle -> "listicle"
        ContentType.video -> "video"
        else -> null
    }
}

fun convertAdSizeArrayToPOBAdSizeArray(adSizes: Array<AdSize>): Array<POBAdSize> {
    // FLUID entries are dropped, so [FLUID, 300x250] becomes a single POBAdSize(300, 250).
    return adSizes.filterNot { it == AdSize.FLUID }.map { POBAdSize(it.width, it.height) }.toTypedArray()
}

fun convertAdSizeArrayToAdaptiveAdSizeArray(adSizes: Array<AdSize>): Array<AdSize> {
    // Applies the same FLUID filter, then rebuilds each remaining size from its width and height.
    return adSizes.filterNot { it == AdSize.FLUID }.map { AdSize(it.width, it.height) }.toTypedArray()
}

fun formatAdTagCustParams(
    adTagUrl: String?,
    additionalParams: Map<String, String>?,
    paramToReplace: String = "cust_params"
): String? {
    // A blank URL or an empty param map returns the input unchanged.
    if (adTagUrl.isNullOrBlank() || additionalParams.isNullOrEmpty()) return adTagUrl

    val path = adTagUrl.substringBeforeLast('?')
    val map: MutableMap<String, String> = getQueryAsMap(adTagUrl.substringAfterLast('?'))

    val paramStringOrNull: String? = map[paramToReplace]
    // Only %3D and %26 are decoded, which is just enough for getQueryAsMap to split the nested
    // key-value pairs.
    val rawParamString =
        paramStringOrNull
            ?.replace("%3D", "=")
            ?.replace("%26", "&")

    // Additional params overwrite nested keys with the same name. For "p?iu=1&cust_params=a%3D1"
    // plus {b=2}, the nested string becomes "a%3D1%26b%3D2".
    val newParamString = getQueryAsMap(rawParamString ?: "").let { paramMap: MutableMap<String, String> ->

        paramMap.putAll(additionalParams)
        buildEncodedStringFromParamsMap(paramMap)
    }

    // If the URL had no such key, it is appended after the existing parameters, because the map
    // keeps insertion order.
    map[paramToReplace] = newParamString

    // Other top-level values are written back exactly as they were parsed, with no re-encoding.
    val queryString = map.entries.map { "${it.key}=${it.value}" }.joinToString("&")
    return "$path?$queryString"
}

/**
 * Pairs with a blank key or value are dropped. Commas become %2C, and no other characters are
 * encoded.
 */
fun buildEncodedStringFromParamsMap(params: Map<String, String>): String {
    // URL encoding should be handled by user of the param map. Pre-encoding here to avoid inconsistencies with potential double encoding
    return params.filterNot { it.key.isBlank() || it.value.isBlank() }.entries.joinToString("%26") { "${it.key}%3D${it.value}" }.replace(",", "%2C")
}

fun getQueryAsMap(queryString: String): MutableMap<String, String> {
    return queryString
        .split("&")
        .mapNotNull { paramStr ->
            paramStr.split("=").let {
                // Pieces without exactly one "=", such as "flag" or "a=b=c", are skipped, and an
                // empty string yields an empty map. When a key repeats, its last value wins.
                if (it.size == 2) Pair(it[0], it[1]) else null
            }
        }
        .toMap().toMutableMap()
}

fun addQueryParameters(url: String, additionalParams: Map<String, String>): String {
    val path = url.substringBeforeLast('?')
    val map: MutableMap<String, String> = getQueryAsMap(url.substringAfterLast('?'))
    // Keys already in the query are overwritten in place; new keys go at the end. Values are not
    // encoded.
    additionalParams.forEach { (key, value) ->
        map[key] = value
    }
    val queryString = map.entries.map { "${it.key}=${it.value}" }.joinToString("&")
    return "$path?$queryString"
}

fun getAdListenerInstance(onAdLoaded: (Boolean) -> Unit): AdListener {
    // The super calls run the LoggingAdListener handling before the outcome is forwarded as true
    // or false.
    return object : LoggingAdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            onAdLoaded.invoke(true)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            onAdLoaded.invoke(false)
        }
    }
}

fun <T> setupAd(
    activity: HTVActivity,
    adViewCache: ViewCache<in T>? = null,
    cacheKey: T,
    recycledAdView: View? = null,
    adContainer: ViewGroup,
    adSizes: Array<AdSize>,
    pos: String,
    pgType: String,
    meta: Meta? = activity.meta,
    onAdLoaded: (Boolean) -> Unit
) {
    // The container is emptied first, so a failed or pending load leaves it blank rather than
    // showing an old ad.
    adContainer.removeAllViews()

    // A passed-in recycled view takes priority over the cache entry. Views that are not one of the
    // two ad view types are ignored and a new one is built.
    var nativoOrOpenWrapAdView: View? = recycledAdView ?: adViewCache?.get(cacheKey)
    val adView: View? =
        if (nativoOrOpenWrapAdView !is AdManagerAdView && nativoOrOpenWrapAdView !is POBBannerView) {
            // Build an ad view
            createAdView(activity, adViewCache, cacheKey, adSizes, meta, pos, pgType, null, onAdLoaded)
        } else {
            (nativoOrOpenWrapAdView as ViewGroup).let { oldAdView ->
                if (oldAdView.tag == cacheKey) {
                    // recycle the ad view
                    attachAdToContainer(oldAdView, adContainer)
                    // The view already holds the ad for this key, so the caller gets true
                    // immediately and no new request is made.
                    onAdLoaded.invoke(true)
                    // Returning here skips the cache write below.
                    return
                }
                // request a new ad, passing the old ad view
                createAdView(activity, adViewCache, cacheKey, adSizes, meta, pos, pgType, oldAdView, onAdLoaded)
            }
        }

    // createAdView can return null; then nothing is cached or attached.
    if (adView != null) {
        // Save newly created ad view in the cache
        adViewCache?.set(cacheKey, adView)

        // Attach the ad view to the container
        attachAdToContainer(adView, adContainer)
    }
}

/**
 * Handles either a single ad view or the direct children of a ViewGroup; ad views nested deeper
 * are not reached.
 */
fun destroyAllPublisherAdViews(rootView: View?) {
    when (rootView) {
        is AdManagerAdView -> {
            (rootView.parent as? ViewGroup)?.removeView(rootView)

            rootView.removeAllViews()
            rootView.destroy()
        }
        is POBBannerView -> {
            (rootView.parent as? ViewGroup)?.removeView(rootView)

            rootView.removeAllViews()
            rootView.destroy()
        }
        is ViewGroup -> {
            // toList takes a snapshot, so removing children during the loop does not change the
            // sequence being iterated.
            rootView.children.filterIsInstance<AdManagerAdView>().toList().forEach {
                (it.parent as? ViewGroup)?.removeView(it)

                it.removeAllViews()
                it.destroy()
            }
            rootView.children.filterIsInstance<POBBannerView>().toList().forEach {
                (it.parent as? ViewGroup)?.removeView(it)

                it.removeAllViews()
                it.destroy()
            }
        }
    }
}

fun createAdView(
    hostingActivity: HTVActivity,
    cache: ViewCache<*>?,
    keyInCache: Any?,
    adSizes: Array<AdSize>,
    meta: Meta?,
    pos: String,
    pgType: String,
    currentAdView: ViewGroup?,
    onAdLoaded: (Boolean) -> Unit
): View? {
    // A loader is requested on each call. Its Google and OpenWrap listeners both forward to
    // onAdLoaded, and the returned view is tagged with the key that setupAd later compares.
    return AdLoaderManager.getInstance().getAdLoader(
        hostingActivity = hostingActivity,
        adSizes = adSizes,
        meta = meta,
        pos = pos,
        pgType = pgType,
        adListener = getAdListenerInstance { isLoaded ->
            onAdLoaded.invoke(isLoaded)
        },
        pobBannerViewListener = createPOBBannerViewListener { isLoaded ->
            onAdLoaded.invoke(isLoaded)
        }
    ).loadNewAdRequest(currentAdView)?.apply { tag = keyInCache }
}

/**
 * Only received and failed events reach the callback; the other events are just logged.
 */
fun createPOBBannerViewListener(onAdLoaded: (Boolean) -> Unit): POBBannerView.POBBannerViewListener {
    return object : POBBannerView.POBBannerViewListener() {
        override fun onAdReceived(pobBannerView: POBBannerView) {
            Timber.tag(HUB_LOG_TAG).d("OpenWrap onAdReceived")
            onAdLoaded.invoke(true)
        }

        override fun onAdFailed(pobBannerView: POBBannerView, pobError: POBError) {
            Timber.tag(HUB_LOG_TAG).d("OpenWrap onAdFailed")
            onAdLoaded.invoke(false)
        }

        override fun onAdOpened(pobBannerView: POBBannerView) {
            Timber.tag(HUB_LOG_TAG).d("OpenWrap onAdOpened")
        }

        override fun onAdClosed(pobBannerView: POBBannerView) {
            Timber.tag(HUB_LOG_TAG).d("OpenWrap onAdClosed")
        }

        override fun onAdClicked(pobBannerView: POBBannerView) {
            Timber.tag(HUB_LOG_TAG).d("OpenWrap Ad Clicked")
        }

        override fun onAppLeaving(pobBannerView: POBBannerView) {
            Timber.tag(HUB_LOG_TAG).d("OpenWrap onAppLeaving")
        }
    }
}

private fun attachAdToContainer(adView: View, adContainer: ViewGroup) {
    // Android refuses to add a view that already has a parent, so the view is detached from any
    // other parent first.
    if (adView.parent != adContainer) {
        try {
            // Remove ad view from its parent
            (adView.parent as? ViewGroup)?.removeView(adView)
        } catch (e: Exception) {
            Timber.tag(adView.LOG_TAG).e(e, "removeViewFromParent")
        }
    }
    if (adView !in adContainer.children) {
        // Other ad views already in the container are destroyed before this one is added. adView
        // is not yet a child at this point, so it is not affected.
        destroyAllPublisherAdViews(adContainer)

        // Add ad view into the container
        adContainer.addView(adView)
    }
}
