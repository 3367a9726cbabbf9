package com.elnefen.magnumapi.network.model

/**
 * Key-value pair parsed from an input of the form `{field=value}`.
 *
 * Holds the whole matched input, the field name and the value.
 */
private data class ApiMappableKeyValueRegex(
    val input: String,
    val field: String,
    val value: String
) {

    companion object {
        /**
         * Greedy groups split at the last '=': "{a=b=c}" gives field "a=b", value "c".
         */
        val PATTERN = "\\{(.+)=(.+)\\}".toRegex()

        fun executeRegex(input: String): ApiMappableKeyValueRegex? {
            // Input must be exactly the braces form; any surrounding text yields null.
            val groupValues = PATTERN.matchEntire(input)?.groupValues
                ?.let { groups -> if (groups.size == 3) groups else null }
                ?: return null
            return ApiMappableKeyValueRegex(groupValues[0], groupValues[1], groupValues[2])
        }
    }
}
