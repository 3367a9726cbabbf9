/*
 * Maps playback times to byte offsets in a WAV data region made of fixed-size blocks. The
 * constructor counts whole blocks between the start and end positions and converts that count to a
 * duration, and getSeekPoints turns a requested time into the nearest block at or before it, plus
 * the following block when the request falls between them.
 */
package net.sydalor.android.wav;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class WavSeekMap implements SeekMap {
    public final WavHeader header;
    public final int framesPerBlock;
    public final long startPosition;
    public final long blockCount;
    public final long durationUs;

    public WavSeekMap(WavHeader header, int framesPerBlock, long startPosition, long endPosition) {
        this.header = header;
        this.framesPerBlock = framesPerBlock;
        this.startPosition = startPosition;
        // Integer division drops a trailing partial block. For example, 1,764,001 bytes with a
        // 4-byte block give 441,000 blocks, which is 10,000,000 microseconds at 44100 Hz with one
        // frame per block.
        this.blockCount = (endPosition - startPosition) / header.blockSize;
        this.durationUs = Util.scaleLargeTimestamp(blockCount * framesPerBlock, 1000000L, header.sampleRate);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        WavHeader header = this.header;
        long scaledFrames = header.sampleRate * timeUs;
        int framesPerBlock = this.framesPerBlock;
        // Converts the time to a block index, rounding down. For 1,000,010 microseconds at 44100
        // Hz, 44100*1000010 / 1,000,000 gives block 44100.
        long blockIndex = scaledFrames / (framesPerBlock * 1000000L);
        long lastBlockIndex = this.blockCount - 1;
        // Clamping keeps the index inside the data, so times past the end map to the last block
        // and negative times map to block 0.
        long clampedBlockIndex = Util.constrainValue(blockIndex, 0L, lastBlockIndex);
        int blockSize = header.blockSize;
        long startPosition = this.startPosition;
        long seekTimeUs = Util.scaleLargeTimestamp(clampedBlockIndex * framesPerBlock, 1000000L, header.sampleRate);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, blockSize * clampedBlockIndex + startPosition);
        // When the block start is earlier than the request and a later block exists, the next
        // block is returned as well, so the pair brackets the time. In the example, block 44100
        // starts at 1,000,000 microseconds and block 44101 at 1,000,022.
        if (seekTimeUs < timeUs && clampedBlockIndex != lastBlockIndex) {
            long nextBlockIndex = clampedBlockIndex + 1;
            long nextSeekTimeUs = Util.scaleLargeTimestamp(nextBlockIndex * framesPerBlock, 1000000L, header.sampleRate);
            SeekPoint nextSeekPoint = new SeekPoint(nextSeekTimeUs, blockSize * nextBlockIndex + startPosition);
            return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
        }
        return new SeekMap.SeekPoints(seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        // Always seekable, because every block has a fixed size and its offset can be computed
        // directly.
        return true;
    }
}
