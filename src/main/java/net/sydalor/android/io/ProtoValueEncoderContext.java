/*
 * Adapts a single scalar to the c_2 encoder: each add overload forwards its value, along with the
 * current descriptor and alwaysEncode flag, to one encoder method and then returns this. The
 * caller sets descriptor and alwaysEncode beforehand, since both are public mutable state read on
 * every add. The encoded flag allows one add per use; any further add throws until encoded is
 * cleared again.
 */
package net.sydalor.android.io;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

public final class ProtoValueEncoderContext implements ValueEncoderContext {

    /**
     * Set by the first add, and left set even if that add then fails.
     */
    public boolean encoded = false;
    public final c_2 encoder;
    public boolean alwaysEncode = false;
    /**
     * Passed to the encoder as is, with no null check here.
     */
    public FieldDescriptor descriptor;

    public ProtoValueEncoderContext(c_2 encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        ensureNotEncoded();
        encoder.e(descriptor, value, alwaysEncode);
        return this;
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        ensureNotEncoded();
        encoder.a(descriptor, value, alwaysEncode);
        return this;
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        ensureNotEncoded();
        encoder.c(descriptor, value, alwaysEncode);
        return this;
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        ensureNotEncoded();
        encoder.d(descriptor, value, alwaysEncode);
        return this;
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        ensureNotEncoded();
        encoder.b(descriptor, value, alwaysEncode);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        ensureNotEncoded();
        // Booleans reuse the int path, so true is encoded exactly like add(1) and false like
        // add(0).
        encoder.c(descriptor, value ? 1 : 0, alwaysEncode);
        return this;
    }

    @Override
    public final ValueEncoderContext add(byte[] value) throws IOException {
        ensureNotEncoded();
        encoder.e(descriptor, value, alwaysEncode);
        return this;
    }

    // Only a single value may be encoded through this context.
    public final void ensureNotEncoded() {
        // The flag is set before the encoder call, so a call that throws still leaves the context
        // marked as used.
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
    }
}
