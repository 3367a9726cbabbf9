/*
 * Wraps a blocking ReadableByteChannel as a Ktor Input. fill_62zg_DM reads straight into the
 * requested region of Ktor's buffer, and closeSource closes the channel, rethrowing checked
 * exceptions unchanged.
 */
package net.sydalor.android.ktorio;

import io.ktor.utils.io.bits.MemoryJvmKt;
import io.ktor.utils.io.core.Input;
import io.ktor.utils.io.pool.ObjectPool;

import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;

import kotlin.ranges.RangesKt;

import net.sydalor.android.dispatch6.CallbackHub;

public final class ReadableChannelInput extends Input {
    public final ReadableByteChannel channel;

    public ReadableChannelInput(ReadableByteChannel readableByteChannel, ObjectPool objectPool) {
        super(null, 0L, objectPool, 3, null);
        this.channel = readableByteChannel;
        // A non-blocking selectable channel is rejected at construction, because its read may
        // return 0 while no data is ready.
        if ((readableByteChannel instanceof SelectableChannel) && !((SelectableChannel) readableByteChannel).isBlocking()) {
            CallbackHub.throwArgumentMessage("Non-blocking channels are not supported");
            throw null;
        }
    }

    @Override // io.ktor.utils.io.core.Input
    public final void closeSource() {
        try {
            this.channel.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // io.ktor.utils.io.core.Input
    public final int fill_62zg_DM(ByteBuffer byteBuffer, int offset, int length) {
        try {
            // read returns -1 at end of stream, and coerceAtLeast turns that into 0, so 512 bytes
            // read gives 512 while -1 gives 0.
            return RangesKt.coerceAtLeast(this.channel.read(MemoryJvmKt.sliceSafe(byteBuffer, offset, length)), 0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
