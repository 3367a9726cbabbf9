/*
 * Implements Fresco's ImageDecoder in two modes fixed by kind. Kind 0 treats delegate as an
 * AnimatedFactoryV2Impl and decodes GIFs through its lazily built AnimatedImageFactoryImpl, the
 * same instance AnimatedWebPDecoder shares. Any other kind treats delegate as a
 * DefaultImageDecoder and routes the image by its detected format to that decoder's methods. A
 * delegate whose type does not match kind fails with ClassCastException at the cast.
 */
package net.sydalor.android.imaging;

import android.graphics.ColorSpace;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.animated.factory.AnimatedImageFactoryImpl;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imagepipeline.decoder.DefaultImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

public final class SwitchingImageDecoder implements ImageDecoder {
	public final int kind;
	public final Object delegate;
	
	public SwitchingImageDecoder(Object delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}
	
	@Override
	public CloseableImage decode(
			EncodedImage encodedImage,
			int length,
			QualityInfo qualityInfo,
			ImageDecodeOptions options
	) {
		switch(kind) {
			case 0:
				AnimatedFactoryV2Impl factory = (AnimatedFactoryV2Impl)delegate;
			
				if (factory.e == null) {
					AnimatedBackendProvider backendProvider = new AnimatedBackendProvider(factory, 1);
					factory.e = new AnimatedImageFactoryImpl(backendProvider, factory.a, factory.k);
				}
				return factory.e.decodeGif(encodedImage, options, options.animatedBitmapConfig);
			default:
				ImageFormat imageFormat = encodedImage.getImageFormat();
			
				DefaultImageDecoder decoder = ((DefaultImageDecoder)delegate);
				
				ColorSpace overrideColorSpace;
				// When the decoder's e flag reads true, an explicit options.colorSpace wins and
				// the image's own color space is the fallback; otherwise only the option counts,
				// and it may be null.
				if (decoder.e.get()) {
					overrideColorSpace = options.colorSpace != null ? options.colorSpace : encodedImage.getColorSpace();
				} else {
					overrideColorSpace = options.colorSpace;
				}
				
				CloseableImage result;
				// Only the JPEG path receives overrideColorSpace.
				if (imageFormat == DefaultImageFormats.JPEG) {
					result = decoder.decodeJpeg(encodedImage, length, qualityInfo, options, overrideColorSpace);
				} else if (imageFormat == DefaultImageFormats.GIF) {
					result = decoder.decodeGif(encodedImage, length, qualityInfo, options);
				} else if (imageFormat == DefaultImageFormats.WEBP_ANIMATED) {
					result = decoder.decodeAnimatedWebp(encodedImage, length, qualityInfo, options);
				} else if (imageFormat == DefaultImageFormats.BINARY_XML) {
					// Binary XML needs the decoder's optional c decoder; without one the result is
					// null instead of an exception.
					ImageDecoder nullableDecoder = decoder.c;
					result = nullableDecoder != null ? nullableDecoder.decode(encodedImage, length, qualityInfo, options) : null;
				} else if (imageFormat == ImageFormat.UNKNOWN) {
					// Unrecognized data fails with an exception here, while any other recognized
					// format falls through to decodeStaticImage.
					throw new DecodeException("unknown image format", encodedImage);
				} else {
					result = decoder.decodeStaticImage(encodedImage, options);
				}
				
				return result;
		}
	}
}
