/*
 * Turns the raw sample bytes of a WAV data chunk into timed samples for one track. The constructor
 * checks that the header's block size matches the channel count and bit depth, then derives the
 * bitrate and a per-sample size cap and builds the track Format. startSeek publishes the seek map,
 * format and duration; readSamples moves input bytes into the track and commits whole blocks as
 * timed samples; setTimeOffset resets the buffered count and frame counter at a new position.
 * pendingBytes and framesWritten carry partial blocks and timing between readSamples calls.
 */
package net.sydalor.android.wav;

import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

public final class WavExtractor implements SampleSource {
    public final ExtractorOutput extractorOutput;
    public final TrackOutput trackOutput;
    public final WavHeader header;
    public final Format format;
    public final int maxInputSize;
    public int pendingBytes;
    public long framesWritten;
    public long timeOffsetUs;

    public WavExtractor(ExtractorOutput extractorOutput, TrackOutput trackOutput, WavHeader header, String mimeType, int pcmEncoding) throws ParserException {
        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        this.header = header;
        int channels = header.channels;
        int sampleRate = header.sampleRate;
        // For 16-bit stereo the expected block size is 16*2/8 = 4 bytes, and a header that
        // declares any other block size is rejected as malformed.
        int expectedBlockSize = header.bitsPerSample * channels / 8;
        int blockSize = header.blockSize;
        if (blockSize != expectedBlockSize) {
            throw ParserException.createForMalformedContainer("Expected block size: " + expectedBlockSize + "; got: " + blockSize, null);
        }
        int bytesPerSecond = sampleRate * expectedBlockSize;
        int bitrate = bytesPerSecond * 8;
        // The cap is about a tenth of a second of audio but never less than one block. At 44100 Hz
        // with 4-byte blocks, bytesPerSecond is 176400, the bitrate is 1411200, and the cap is
        // max(4, 17640) = 17640 bytes.
        this.maxInputSize = Math.max(expectedBlockSize, bytesPerSecond / 10);
        this.format = new Format.Builder().setContainerMimeType("audio/wav").setSampleMimeType(mimeType).setAverageBitrate(bitrate)
                .setPeakBitrate(bitrate).setMaxInputSize(maxInputSize).setChannelCount(channels).setSampleRate(sampleRate).setPcmEncoding(pcmEncoding).build();
    }

    @Override
    public final boolean readSamples(ExtractorInput input, long bytesLeft) throws IOException {
        // Bytes are pulled until either the chunk's remaining bytes are used up or a full cap's
        // worth is buffered; hitting the cap breaks out early so the buffered data gets committed.
        while (bytesLeft > 0L) {
            int pending = this.pendingBytes;
            int maxInputSize = this.maxInputSize;
            if (pending >= maxInputSize) {
                break;
            }
            int toRead = (int) Math.min(maxInputSize - pending, bytesLeft);
            int sampleData = this.trackOutput.sampleData(input, toRead, true);
            // A result of -1 means the input ended; setting bytesLeft to 0 stops the loop and
            // makes the method report completion.
            if (sampleData == -1) {
                bytesLeft = 0L;
            } else {
                this.pendingBytes += sampleData;
                bytesLeft -= sampleData;
            }
        }
        WavHeader header = this.header;
        int blockSize = header.blockSize;
        // Only whole blocks are committed, and any partial block stays pending for the next call.
        // For example, 10 pending bytes with a 4-byte block commit 8 bytes as 2 frames and keep 2.
        int blocks = this.pendingBytes / blockSize;
        if (blocks > 0) {
            // Each block is one frame, so the timestamp is the offset plus framesWritten converted
            // at the sample rate; after 44100 frames at 44100 Hz that adds 1,000,000 microseconds.
            long timeUs = this.timeOffsetUs + Util.scaleLargeTimestamp(this.framesWritten, 1000000L, header.sampleRate);
            int bytesToWrite = blocks * blockSize;
            int remainingBytes = this.pendingBytes - bytesToWrite;
            // The offset argument equals the leftover byte count because the committed sample ends
            // that many bytes before the last byte written to the track.
            this.trackOutput.sampleMetadata(timeUs, 1, bytesToWrite, remainingBytes, null);
            this.framesWritten += blocks;
            this.pendingBytes = remainingBytes;
        }
        // Returns true only once no chunk bytes remain, so a false result tells the caller to call
        // again.
        return bytesLeft <= 0L;
    }

    @Override
    public final void startSeek(int startPosition, long endPosition) {
        // Passes 1 as frames per block, matching the one-frame-per-block timing used in
        // readSamples.
        WavSeekMap seekMap = new WavSeekMap(this.header, 1, startPosition, endPosition);
        this.extractorOutput.seekMap(seekMap);
        Format format = this.format;
        this.trackOutput.format(format);
        this.trackOutput.durationUs(seekMap.durationUs);
    }

    @Override
    public final void setTimeOffset(long timeOffsetUs) {
        // Clearing the pending bytes and frame count makes timestamps restart from the new offset
        // and drops any partial block from before the seek.
        this.timeOffsetUs = timeOffsetUs;
        this.pendingBytes = 0;
        this.framesWritten = 0L;
    }
}
