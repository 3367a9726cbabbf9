package com.ketch.android.data

/** Stand-in for the Ketch SDK's consent (com.ketch.android, not served): purpose code to granted. */
data class Consent(val purposes: Map<String, Boolean>? = null, val vendors: List<String>? = null)
