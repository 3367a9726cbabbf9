/*
 * Two device form factors, phone and tablet, carrying no data.
 */
package com.velsarix.android.enums

enum class PNDeviceIdiom { PHONE, TABLET }
