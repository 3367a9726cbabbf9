/*
 * Starts animation playback as soon as Fresco sets the final image, doing nothing when the image
 * supplies no Animatable.
 */
package net.sydalor.android.fresco;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

public final class AnimatedStartListener extends BaseControllerListener {
    @Override
    public final void onFinalImageSet(String str, Object obj, Animatable animatable) {
        if (animatable != null) {
            animatable.start();
        }
    }
}
