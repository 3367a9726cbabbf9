/*
 * Error for a successful ad request that found no section for its URL.
 */
package com.sydalor.core

class InvalidSectionError(val sectionUrl: String): Error() {
    /**
     * Built once, quoting sectionUrl.
     */
    override val message: String =
        "The ad request was successful but no section was found for '" + sectionUrl + "'. Please check that you have the correct section URL and/or contact a representative at sdksupport@adsdk.example."
}
