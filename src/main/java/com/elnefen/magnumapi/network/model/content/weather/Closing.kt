package com.elnefen.magnumapi.network.model.content.weather

import java.io.Serializable

/**
 * Institutions whose names start with [letter].
 */
data class Closing(
    val letter: String,
    val institutions: List<Institution>
) : Serializable
