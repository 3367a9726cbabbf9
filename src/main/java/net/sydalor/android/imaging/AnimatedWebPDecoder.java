/*
 * Decodes animated WebP data through the AnimatedImageFactoryImpl stored on the shared
 * AnimatedFactoryV2Impl. That instance is built on the first decode from a kind-1
 * AnimatedBackendProvider plus the factory's a and k values. SwitchingImageDecoder fills the same
 * field the same way, so whichever decoder runs first creates the instance the other reuses.
 */
package net.sydalor.android.imaging;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.animated.factory.AnimatedImageFactoryImpl;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

public final class AnimatedWebPDecoder implements ImageDecoder {
    public final AnimatedFactoryV2Impl factory;

    public AnimatedWebPDecoder(AnimatedFactoryV2Impl factory) {
        this.factory = factory;
    }

    @Override
    public CloseableImage decode(
            final EncodedImage encodedImage,
            int length,
            QualityInfo qualityInfo,
            ImageDecodeOptions options) {
        if (factory.e == null) {
            AnimatedBackendProvider backendProvider = new AnimatedBackendProvider(factory, 1);
            factory.e =
                    new AnimatedImageFactoryImpl(
                            backendProvider, factory.a, factory.k);
        }
        // length and qualityInfo are ignored; options must be non-null because its
        // animatedBitmapConfig is read.
        return factory.e.decodeWebP(encodedImage, options, options.animatedBitmapConfig);
    }
}
