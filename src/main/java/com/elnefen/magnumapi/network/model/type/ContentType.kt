package com.elnefen.magnumapi.network.model.type

/**
 * Content kinds of the content API; each constant is the JSON "type" string.
 */
enum class ContentType {
    article,
    author,
    dataviz,
    footer_ad,
    gallery,
    graf,
    html,
    image,
    link,
    listicle,
    livevideo,
    mrec,
    product_gallery,
    related,
    unknown,
    video,
    webview
}

/**
 * The name the API writes for a type whose constant name had to be joined with "_":
 * product_gallery is sent as "productgallery".
 */
fun getUnformattedName(type: ContentType): String = type.name.replace("_", "")
