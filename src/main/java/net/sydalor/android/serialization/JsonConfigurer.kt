/*
 * Sets the Json options: lenient input, NaN and infinities allowed, structured map keys, defaults
 * written, compact output and object-style polymorphism; CONFIGURATION is one shared instance.
 */
package net.sydalor.android.serialization

import kotlinx.serialization.json.JsonBuilder

internal class JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.isLenient = true
        builder.allowSpecialFloatingPointValues = true
        builder.allowStructuredMapKeys = true
        builder.prettyPrint = false
        builder.useArrayPolymorphism = false
    }


    companion object {
        val CONFIGURATION = JsonConfigurer()
    }


}
