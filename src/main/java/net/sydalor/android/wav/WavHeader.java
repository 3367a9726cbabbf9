/*
 * Holds WAV format fields and also acts as a SampleReader over a zzet buffer. The six-argument
 * constructor fills channels, sample rate, block size and bit depth for WavExtractor and
 * WavSeekMap. The zzfy constructor instead keeps the source's zzet in data and reuses the fields
 * for reading: sampleRate chooses the sample width, blockSize counts samples read, and
 * bitsPerSample holds the byte currently being split. readSample casts data to zzet, so it needs
 * the zzfy constructor; with the six-argument one, data holds a byte array and the cast fails.
 */
package net.sydalor.android.wav;

import com.google.android.gms.internal.ads.zzet;
import com.google.android.gms.internal.ads.zzfy;

import net.sydalor.android.collect.SampleReader;

public final class WavHeader implements SampleReader {
    public final int channels;
    public final int sampleRate;
    public int blockSize;
    public int bitsPerSample;
    public final Object data;

    /**
     * The type argument is not stored; extraData is kept as data.
     */
    public WavHeader(int type, int channels, int sampleRate, int blockSize, int bitsPerSample, byte[] extraData) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.blockSize = blockSize;
        this.bitsPerSample = bitsPerSample;
        this.data = extraData;
    }

    public WavHeader(zzfy source) {
        this.data = source.zza;
        ((zzet) this.data).zzh(12);
        // The first value read is masked with 0xff so it lands in 0 to 255 before readSample
        // compares it with 8 and 16.
        this.sampleRate = ((zzet) this.data).zzH() & 0xff;
        this.channels = ((zzet) this.data).zzH();
    }

    @Override
    public final int getChannels() {
        return this.channels;
    }

    @Override
    public final int getFixedSampleSize() {
        return -1;
    }

    @Override
    public final int readSample() {
        zzet buffer = (zzet) this.data;
        int sampleRate = this.sampleRate;
        // A sampleRate field of 8 or 16 reads a whole value per call; any other value selects the
        // packed 4-bit path below.
        if (sampleRate == 8) {
            return buffer.zzs();
        }
        if (sampleRate == 16) {
            return buffer.zzt();
        }
        // blockSize starts at 0 in the zzfy constructor, so the first call is even and reads a
        // fresh byte. Odd calls reuse that byte, so byte 0xA7 yields 10 and then 7.
        int count = this.blockSize;
        this.blockSize = count + 1;
        // Two 4-bit samples are packed into each byte: high nibble first, then low nibble.
        if (count % 2 == 0) {
            this.bitsPerSample = buffer.zzs();
            return (this.bitsPerSample & 240) >> 4;
        }
        return this.bitsPerSample & 15;
    }
}
