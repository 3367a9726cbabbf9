/*
 * Models one metadata record that Gson fills from the JSON keys named in each @SerializedName, and
 * that is Serializable so it can be passed as a whole. The constructor properties hold raw
 * nullable values. The snake_case properties below are aliases over those same values, not
 * separate storage. The String getters near the end and the two helper methods read the same
 * fields and turn null or missing data into an empty string or false, so callers never need null
 * checks.
 */
package com.elnefen.magnumapi.network.model.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter defaults to null, so an instance can be built with no arguments and any key
 * missing from the JSON simply stays null.
 */
data class Meta(
    @SerializedName("nav_context")
    var navContext: Array<String>? = null,

    @SerializedName("analytics_cat")
    var analyticsCat: String? = null,

    @SerializedName("ad_cat")
    var adCat: String? = null,

    @SerializedName("analytics_screenname")
    var analyticsScreenname: String? = null,

    @SerializedName("preroll_tagV2")
    var prerollTagV2: String? = null,

    @SerializedName("preroll_firetv")
    var prerollFiretv: String? = null,

    @SerializedName("preroll_vod")
    var prerollVod: String? = null,

    @SerializedName("preroll_vod_rdp")
    var prerollVodRdp: String? = null,

    @SerializedName("preroll_tag_rdp")
    var prerollTagRdp: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("collection")
    var collection: String? = null,

    @SerializedName("ad_dfp_tagV2")
    var adDfpTagV2: String? = null,

    @SerializedName("source_site")
    var sourceSiteValue: String? = null,

    @SerializedName("publish_date")
    var publishDateValue: String? = null,

    @SerializedName("section")
    var section: String? = null,

    @SerializedName("subsection")
    var subsection: String? = null,

    @SerializedName("all_collections")
    var allCollections: String? = null,

    @SerializedName("preroll_firetv_dvr")
    val prerollFiretvDvr: String? = null

) : Serializable {

    /**
     * These deprecated aliases have no backing field: reads and writes go straight to the
     * camelCase property, so both names always show the same value, and Gson, which works on
     * fields, never serializes them twice.
     */
    @Deprecated("Use navContext instead", ReplaceWith("navContext"))
    var nav_context: Array<String>?
        get() = navContext
        set(value) {
            navContext = value
        }

    @Deprecated("Use analyticsCat instead", ReplaceWith("analyticsCat"))
    var analytics_cat: String?
        get() = analyticsCat
        set(value) {
            analyticsCat = value
        }

    @Deprecated("Use adCat instead", ReplaceWith("adCat"))
    var ad_cat: String?
        get() = adCat
        set(value) {
            adCat = value
        }

    @Deprecated("Use analyticsScreenname instead", ReplaceWith("analyticsScreenname"))
    var analytics_screenname: String?
        get() = analyticsScreenname
        set(value) {
            analyticsScreenname = value
        }

    @Deprecated("Use prerollTagV2 instead", ReplaceWith("prerollTagV2"))
    var preroll_tagV2: String?
        get() = prerollTagV2
        set(value) {
            prerollTagV2 = value
        }

    @Deprecated("Use prerollFiretv instead", ReplaceWith("prerollFiretv"))
    var preroll_firetv: String?
        get() = prerollFiretv
        set(value) {
            prerollFiretv = value
        }

    @Deprecated("Use prerollVod instead", ReplaceWith("prerollVod"))
    var preroll_vod: String?
        get() = prerollVod
        set(value) {
            prerollVod = value
        }

    @Deprecated("Use prerollVodRdp instead", ReplaceWith("prerollVodRdp"))
    var preroll_vod_rdp: String?
        get() = prerollVodRdp
        set(value) {
            prerollVodRdp = value
        }

    @Deprecated("Use prerollTagRdp instead", ReplaceWith("prerollTagRdp"))
    var preroll_tag_rdp: String?
        get() = prerollTagRdp
        set(value) {
            prerollTagRdp = value
        }

    @Deprecated("Use adDfpTagV2 instead", ReplaceWith("adDfpTagV2"))
    var ad_dfp_tagV2: String?
        get() = adDfpTagV2
        set(value) {
            adDfpTagV2 = value
        }

    @Deprecated("Use sourceSiteValue instead", ReplaceWith("sourceSiteValue"))
    var source_site: String?
        get() = sourceSiteValue
        set(value) {
            sourceSiteValue = value
        }

    @Deprecated("Use publishDateValue instead", ReplaceWith("publishDateValue"))
    var publish_date: String?
        get() = publishDateValue
        set(value) {
            publishDateValue = value
        }

    @Deprecated("Use allCollections instead", ReplaceWith("allCollections"))
    var all_collections: String?
        get() = allCollections
        set(value) {
            allCollections = value
        }

    /**
     * This alias has no setter because prerollFiretvDvr is a val and cannot be reassigned.
     */
    @Deprecated("Use prerollFiretvDvr instead", ReplaceWith("prerollFiretvDvr"))
    val preroll_firetv_dvr: String?
        get() = prerollFiretvDvr

    /**
     * Returns an empty string when adDfpTagV2 is null, so a missing key reads as "" rather than
     * null.
     */
    val adDfpTag: String
        get() = adDfpTagV2 ?: ""

    val publishDate: String
        get() = publishDateValue ?: ""

    val sourceSite: String
        get() = sourceSiteValue ?: ""

    fun isEcommerce(): Boolean {
        // The match is exact and case-sensitive, so "Ecommerce" gives false, and a null collection
        // also gives false through the elvis operator.
        return collection?.equals("ecommerce") ?: false
    }

    /**
     * A null array and an empty array both give ""; for example, ["news", "sports"] gives
     * "sports".
     */
    fun lastNavContext(): String {
        return navContext?.lastOrNull() ?: ""
    }

    /**
     * contentToString prints the array's elements, such as [a, b], or "null" for a null array,
     * instead of the array reference that the generated data-class toString would show.
     */
    override fun toString() =
        "Meta(navContext=${navContext.contentToString()}, analyticsCat=$analyticsCat, adCat=$adCat, " +
            "analyticsScreenname=$analyticsScreenname, prerollTagV2=$prerollTagV2, " +
            "prerollFiretv=$prerollFiretv, prerollVod=$prerollVod, prerollVodRdp=$prerollVodRdp, " +
            "prerollTagRdp=$prerollTagRdp, url=$url, collection=$collection, adDfpTagV2=$adDfpTagV2, " +
            "sourceSiteValue=$sourceSiteValue, publishDateValue=$publishDateValue, section=$section, " +
            "subsection=$subsection, allCollections=$allCollections, prerollFiretvDvr=$prerollFiretvDvr)"
}
