/*
 * Gallery viewing flags; RecommendedGalleryChooser reads and replaces viewedGalleries as coid
 * strings.
 */
package com.torneren.android.feature_gallery.domain

interface GalleryStore {
    var userViewedAGallery: Boolean
    var viewedGalleries: Set<String>
}
