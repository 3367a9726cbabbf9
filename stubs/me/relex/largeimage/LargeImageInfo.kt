package me.relex.largeimage

/** Replacement for LargeImage's image description (me.relex.largeimage, not served): the image to show. */
class LargeImageInfo private constructor(val imageUrl: String?) {
    class Builder {
        private var imageUrl: String? = null

        fun imageUrl(imageUrl: String): Builder = apply { this.imageUrl = imageUrl }

        fun build(): LargeImageInfo = LargeImageInfo(imageUrl)
    }
}
