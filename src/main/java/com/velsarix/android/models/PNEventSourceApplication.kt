/*
 * Plain record of an application's name and version, with no serialization annotation.
 */
package com.velsarix.android.models

data class PNEventSourceApplication(val name: String, val version: String)
