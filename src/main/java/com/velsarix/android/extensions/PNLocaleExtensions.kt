package com.velsarix.android.extensions

import java.util.Locale

object PNLocaleExtensions {
    /** The locale as language and country joined by "_", e.g. "en_US". */
    fun toTagString(locale: Locale): String = locale.toString()
}
