/*
 * Wraps a bound function reference so that calling it with a direction slides the
 * RotationController held as its receiver.
 */
package net.sydalor.android.appbar

import com.torneren.android.app.customview.appbar.carousel.Carousel

class CarouselSlideReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<Carousel.Direction, Any?> {

    /**
     * The cast throws ClassCastException if the bound receiver is not a RotationController.
     */
    override fun invoke(p1: Carousel.Direction): Any? =
        (this.receiver as Carousel.RotationController).slide(p1)
}
