/*
 * Acts as a second property reference to ImageStub.w, and its get reads that width from a
 * receiver.
 */
package net.sydalor.android.width

import com.elnefen.magnumapi.network.model.content.support.ImageStub
import kotlin.jvm.internal.PropertyReference1Impl

class ImageStubWidthPropertyAlt(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not an ImageStub throws ClassCastException, and the Int comes back boxed.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageStub).w

    companion object {
        @JvmField
        val widthProperty = ImageStubWidthPropertyAlt(ImageStub::class.java, "w", "getW()I", 0)
    }
}
