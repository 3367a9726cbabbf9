package com.elnefen.magnumapi.network.model

import com.elnefen.magnumapi.network.Success
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.runBlocking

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

/**
 * Fills the [Mappable] fields of [mappable] whose value is a placeholder "{source=key}" with the
 * weather of the active zip, then calls postMap. Each weather source is fetched at most once; a
 * placeholder that cannot be filled becomes null.
 */
fun map(mappable: ApiMappable) {
    val weather = mutableMapOf<String, JsonElement?>()
    generateSequence<Class<*>>(mappable.javaClass) { it.superclass }
        .flatMap { it.declaredFields.asSequence() }
        .filter { it.type == String::class.java && it.isAnnotationPresent(Mappable::class.java) }
        .forEach { field ->
            field.isAccessible = true
            val placeholder = (field.get(mappable) as? String)
                ?.let { ApiMappableKeyValueRegex.executeRegex(it) } ?: return@forEach
            val data = weather.getOrPut(placeholder.field) { fetchWeather(placeholder.field) }
            field.set(mappable, data?.let { valueAt(it, placeholder.value) })
        }
    mappable.postMap()
}

private fun fetchWeather(source: String): JsonElement? {
    val zip = ApiMappable.activeZipProvider?.invoke() ?: return null
    val getter = ApiMappable.weatherDataGetter ?: return null
    val data: Any? = runBlocking {
        when (source) {
            "simple" -> getter.simple(zip).let { if (it is Success) it.data else null }
            "full" -> getter.full(zip).let { if (it is Success) it.data.data else null }
            else -> null
        }
    }
    return data?.let { Gson().toJsonTree(it) }
}

/** Follows a dotted path of keys and list indexes ("daily.0.high_f") to a primitive value. */
private fun valueAt(root: JsonElement, path: String): String? {
    var node: JsonElement? = root
    path.split('.').forEach { key ->
        node = when {
            node?.isJsonObject == true -> node?.asJsonObject?.get(key)
            node?.isJsonArray == true -> key.toIntOrNull()?.let { node?.asJsonArray?.takeIf { a -> it < a.size() }?.get(it) }
            else -> null
        }
    }
    return node?.takeIf { it.isJsonPrimitive }?.asString
}
