/*
 * Adapts a Ktor Output so that its buffered bytes go to either a WritableByteChannel or an
 * OutputStream, chosen once by the constructor used. The constructor stores the mode flag and
 * destination together, and every later call dispatches on that flag. flush_62zg_DM is where each
 * buffered region gets written. closeDestination closes whichever destination is held. Checked I/O
 * exceptions from the destination are rethrown unchanged through sneakyThrow.
 */
package net.sydalor.android.ktorio;

import io.ktor.utils.io.bits.MemoryJvmKt;
import io.ktor.utils.io.core.Output;
import io.ktor.utils.io.pool.ObjectPool;
import io.ktor.utils.io.streams.ByteArraysKt;

import java.io.Closeable;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class ChannelOrStreamOutput extends Output {
    // 0: destination is a WritableByteChannel, 1: destination is an OutputStream
    public final int mode;
    /**
     * Held as Closeable so that either kind fits; each use casts it back according to mode.
     */
    public final Closeable destination;

    public ChannelOrStreamOutput(ObjectPool pool, OutputStream outputStream) {
        super(pool);
        this.mode = 1;
        this.destination = outputStream;
    }

    @Override // io.ktor.utils.io.core.Output
    public final void closeDestination() {
        try {
            // Mode 0 closes the channel, and every other mode closes the destination as an
            // OutputStream.
            int i = this.mode;
            if (i == 0) {
                ((WritableByteChannel) this.destination).close();
            } else if (i != 1) {
                ((OutputStream) this.destination).close();
            } else {
                ((OutputStream) this.destination).close();
            }
        } catch (Throwable thrown) {
            // The overridden method cannot declare IOException, so sneakyThrow passes the original
            // exception to the caller without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override // io.ktor.utils.io.core.Output
    public final void flush_62zg_DM(ByteBuffer byteBuffer, int offset, int length) {
        try {
            int currentMode = this.mode;
            Closeable closeable = this.destination;
            if (currentMode == 0) {
                // A channel write may accept fewer bytes than remain, so the loop keeps writing
                // until the slice covering offset..offset+length is drained; when length is 0
                // nothing is written.
                ByteBuffer slice = MemoryJvmKt.sliceSafe(byteBuffer, offset, length);
                while (slice.hasRemaining()) {
                    ((WritableByteChannel) closeable).write(slice);
                }
                return;
            }
            if (currentMode != 1) {
                OutputStream outputStream = (OutputStream) closeable;
                // A writable heap buffer is written straight from its backing array, which is why
                // arrayOffset must be added to offset.
                if (byteBuffer.hasArray() && !byteBuffer.isReadOnly()) {
                    outputStream.write(byteBuffer.array(), byteBuffer.arrayOffset() + offset, length);
                    return;
                }
                // Other buffers are copied through a pooled array in pieces of min(remaining,
                // chunk.length); with a 4096-byte chunk, 10000 bytes go out as 4096, 4096 and
                // 1808, and then a count of 0 ends the loop.
                byte[] chunk = (byte[]) ByteArraysKt.getByteArrayPool().borrow();
                ByteBuffer slice = MemoryJvmKt.sliceSafe(byteBuffer, offset, length);
                try {
                    while (true) {
                        int count = Math.min(slice.remaining(), chunk.length);
                        if (count == 0) {
                            return;
                        }
                        slice.get(chunk, 0, count);
                        outputStream.write(chunk, 0, count);
                    }
                } finally {
                    // Recycling in finally returns the borrowed array to the pool even when a
                    // write throws.
                    ByteArraysKt.getByteArrayPool().recycle(chunk);
                }
            } else {
                OutputStream outputStream2 = (OutputStream) closeable;
                if (byteBuffer.hasArray() && !byteBuffer.isReadOnly()) {
                    outputStream2.write(byteBuffer.array(), byteBuffer.arrayOffset() + offset, length);
                    return;
                }
                byte[] chunk2 = (byte[]) ByteArraysKt.getByteArrayPool().borrow();
                ByteBuffer slice2 = MemoryJvmKt.sliceSafe(byteBuffer, offset, length);
                try {
                    while (true) {
                        int count2 = Math.min(slice2.remaining(), chunk2.length);
                        if (count2 == 0) {
                            return;
                        }
                        slice2.get(chunk2, 0, count2);
                        outputStream2.write(chunk2, 0, count2);
                    }
                } finally {
                    ByteArraysKt.getByteArrayPool().recycle(chunk2);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the channel before the pool, the reverse of the stream constructor's argument order.
     */
    public ChannelOrStreamOutput(WritableByteChannel writableByteChannel, ObjectPool objectPool) {
        super(objectPool);
        this.mode = 0;
        this.destination = writableByteChannel;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
