/*
 * Reads the eight-byte header of a RIFF-style chunk into an id and a size. Each reader fills the
 * first eight bytes of a caller-supplied buffer, rewinds it to position 0 and decodes two fields,
 * so the buffer must hold at least eight bytes.
 */
package net.sydalor.android.wav;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import com.google.android.gms.internal.ads.zzafz;
import com.google.android.gms.internal.ads.zzet;

import java.io.IOException;

public final class ChunkHeader {
    public final int chunkId;
    public final long chunkSize;

    public ChunkHeader(int chunkId, long chunkSize) {
        this.chunkId = chunkId;
        this.chunkSize = chunkSize;
    }

    /**
     * peekFully copies bytes without advancing the input's read position, so after this call the
     * header bytes are still there to be skipped or read by the caller.
     */
    public static ChunkHeader readHeader(ExtractorInput input, ParsableByteArray array) throws IOException {
        input.peekFully(array.getData(), 0, 8);
        array.setPosition(0);
        // The id is read as a big-endian int, and the size as a little-endian unsigned 32-bit
        // value kept in a long, so sizes above Integer.MAX_VALUE stay positive.
        int chunkId = array.readInt();
        long chunkSize = array.readLittleEndianUnsignedInt();
        return new ChunkHeader(chunkId, chunkSize);
    }

    /**
     * Counterpart of readHeader for the zzafz input and zzet buffer types. It passes the same
     * offset 0 and length 8, then builds the header from the two values it reads next.
     */
    public static ChunkHeader readHeaderFromAds(zzafz input, zzet array) throws IOException {
        input.zzi(array.zzi(), 0, 8);
        array.zzh(0);
        int chunkId = array.zzB();
        long chunkSize = array.zzA();
        return new ChunkHeader(chunkId, chunkSize);
    }
}
