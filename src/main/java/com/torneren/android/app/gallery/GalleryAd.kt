/*
 * Marks a place in the slide list where an ad is shown.
 */
package com.torneren.android.app.gallery

class GalleryAd : GalleryItem()
