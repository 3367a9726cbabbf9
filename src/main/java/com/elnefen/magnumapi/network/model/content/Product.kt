package com.elnefen.magnumapi.network.model.content

import java.io.Serializable

/**
 * This binds to a singular commerce product information.
 */
class Product(val id: String? = null,
              val title: String? = null,
              val description: String? = null,
              val image: String? = null,
              val originalPrice: String? = null,
              val price: String? = null,
              val url: String? = null,
              val link: String? = null) : Serializable
