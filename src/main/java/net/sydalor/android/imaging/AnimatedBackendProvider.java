/*
 * Hands Fresco an AnimatedDrawableBackendImpl for each decoded animated image and its bounds. Each
 * backend is built with one AnimatedDrawableUtil kept on the shared AnimatedFactoryV2Impl, created
 * the first time it is needed, plus the factory's d value. Both branches of get build the same
 * backend, so the result does not depend on kind.
 */
package net.sydalor.android.imaging;

import android.graphics.Rect;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl;
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider;
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil;

public final class AnimatedBackendProvider implements AnimatedDrawableBackendProvider {
	public final int kind;
	public final AnimatedFactoryV2Impl factory;
    
    public AnimatedBackendProvider(AnimatedFactoryV2Impl factory, int kind) {
		this.kind = kind;
		this.factory = factory;
	}
	
    @Override
    public AnimatedDrawableBackend get(
            final AnimatedImageResult image, final Rect bounds) {
		switch(kind) {
			case 0:
				// Lazily create the shared drawable util on the factory
				if (factory.g == null) {
					factory.g = new AnimatedDrawableUtil();
				}
				return
						new AnimatedDrawableBackendImpl(
								factory.g,
								image,
								bounds,
								factory.d);
			default:
				// Every kind other than 0, including the 1 passed by both decoders here, takes
				// this copy of case 0.
				if (factory.g == null) {
					factory.g = new AnimatedDrawableUtil();
				}
				return
						new AnimatedDrawableBackendImpl(
								factory.g,
								image,
								bounds,
								factory.d);
		}
    }
}
