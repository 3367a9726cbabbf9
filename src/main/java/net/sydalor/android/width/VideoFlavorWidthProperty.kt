/*
 * Acts as a property reference to VideoFlavor.w, and its get reads that width from a receiver.
 */
package net.sydalor.android.width

import com.elnefen.magnumapi.network.model.content.support.VideoFlavor
import kotlin.jvm.internal.PropertyReference1Impl

class VideoFlavorWidthProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not a VideoFlavor throws ClassCastException, and the Int comes back
     * boxed.
     */
    override fun get(receiver: Any?): Any? = (receiver as VideoFlavor).w

    companion object {
        @JvmField
        val widthProperty = VideoFlavorWidthProperty(VideoFlavor::class.java, "w", "getW()I", 0)
    }
}
