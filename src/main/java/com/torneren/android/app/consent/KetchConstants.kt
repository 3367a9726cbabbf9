/*
 * Holds fixed values for the consent setup: an organization code, a log tag, a template padding
 * value, the opt-out-of-sale purpose key, and a lookup from station code to property code.
 */
package com.torneren.android.app.consent

class KetchConstants {
    companion object {
        const val KETCH_TEMPLATE_BOTTOM_PADDING = 40
        const val TAG = "KetchManager"
        const val ORGANIZATION = "elnefen_tv"

        const val US_OPT_OUT_SALE = "us_opt_out_of_sale_targeted_advertising"

        /**
         * Keys are lower-case station codes. The values follow no single pattern, so they cannot
         * be built from the key: "kmbc" gives "kmbc_android", "wesh" gives "wesh" and "kcra" gives
         * "kcra_com". A lookup with a missing or differently cased key returns null.
         */
        val STATION_TO_PROPERTY_CODE_MAP =
            mapOf(
                "kmbc" to "kmbc_android",
                "khbs" to "tv4029_android",
                "koat" to "koat_android",
                "koco" to "koco_android",
                "wapt" to "wapt_android",
                "wbal" to "wbaltv_android",
                "wbbh" to "gulf_coast_news_now_android",
                "wcvb" to "wcvb_android",
                "wdsu" to "wdsu_android",
                "wesh" to "wesh",
                "wgal" to "wgal_android",
                "wisn" to "wisn_android",
                "wjcl" to "wjcl_android",
                "wlky" to "wlky_android",
                "wlwt" to "wlwt_android",
                "wmtw" to "wmtw_android",
                "wpbf" to "wpbf_android",
                "wptz" to "mynbc_5_android",
                "wtae" to "wtae_android",
                "wvtm" to "wvtm13_android",
                "wxii" to "wxii12_android",
                "wyff" to "wyff4_android",
                "wmor" to "mor_tv_android",
                "kcra" to "kcra_com",
                "ksbw" to "ksbw_com",
                "wmur" to "wmur_com",
                "kcci" to "kcci_com",
                "ketv" to "ketv_com",
                "khtv" to "khtv_android",
            )
    }
}
