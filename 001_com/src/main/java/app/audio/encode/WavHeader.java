package app.audio.encode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The 44-byte header of a PCM WAV file: "RIFF" chunk, "fmt " sub-chunk and "data" sub-chunk, ids
 * big-endian and numbers little-endian.
 */
public class WavHeader {
    public int chunkSize;
    public int subchunk1Size;
    public short audioFormat;
    public short numChannels;
    public int sampleRate;
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public int subchunk2Size;

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(44);
        out.write("RIFF".getBytes("US-ASCII"));
        writeInt(out, chunkSize);
        out.write("WAVEfmt ".getBytes("US-ASCII"));
        writeInt(out, subchunk1Size);
        writeShort(out, audioFormat);
        writeShort(out, numChannels);
        writeInt(out, sampleRate);
        writeInt(out, byteRate);
        writeShort(out, blockAlign);
        writeShort(out, bitsPerSample);
        out.write("data".getBytes("US-ASCII"));
        writeInt(out, subchunk2Size);
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >> (8 * i));
        }
    }

    private static void writeShort(ByteArrayOutputStream out, short value) {
        out.write(value);
        out.write(value >> 8);
    }
}
