package com.torneren.android.app.utils

import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertyConstants

/**
 * Reads the app's meta tags from the HTML of an in-app message.
 */
object IamMetaTagParser {

    data class IamMetaData(val isWelcomeGate: Boolean, val solicitType: String?)

    private val META_TAG = Regex("<meta\\s+[^>]*>", RegexOption.IGNORE_CASE)
    private val NAME = Regex("name\\s*=\\s*[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
    private val CONTENT = Regex("content\\s*=\\s*[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)

    /**
     * Null for null or blank HTML. A solicit type outside the valid ones is left out.
     */
    fun parse(html: String?): IamMetaData? {
        if (html.isNullOrBlank()) return null
        val tags = META_TAG.findAll(html).mapNotNull { tag ->
            val name = NAME.find(tag.value)?.groupValues?.get(1) ?: return@mapNotNull null
            name to CONTENT.find(tag.value)?.groupValues?.get(1)?.trim()
        }.toMap()
        val welcomeGate = tags[FirebaseUserPropertyConstants.META_TAG_WELCOME_GATE]
        val solicitType = tags[FirebaseUserPropertyConstants.META_TAG_SOLICIT_TYPE]?.lowercase()
        return IamMetaData(
            isWelcomeGate = welcomeGate.equals(FirebaseUserPropertyConstants.VALUE_TRUE, ignoreCase = true),
            solicitType = solicitType?.takeIf { it in FirebaseUserPropertyConstants.VALID_SOLICIT_TYPES },
        )
    }
}
