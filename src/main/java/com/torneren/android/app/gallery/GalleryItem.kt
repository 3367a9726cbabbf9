/*
 * Sealed root for the row types a gallery list can hold.
 */
package com.torneren.android.app.gallery

sealed class GalleryItem
