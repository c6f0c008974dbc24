package com.cynevel.slmediasdkandroid.shortVideo.transcode;

import app.audio.encode.WavHeader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps a file of raw 16-bit PCM in a WAV file of the given sample rate and channel count.
 */
public class PcmToWavUtil {

    private final int sampleRate;
    private final int channels;

    public PcmToWavUtil(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public boolean pcmToWav(String inFilename, String outFilename) {
        try (FileOutputStream out = new FileOutputStream(outFilename)) {
            copy(inFilename, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean pcmToWav(String inFilename, FileDescriptor outFd) {
        try (FileOutputStream out = new FileOutputStream(outFd)) {
            copy(inFilename, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void copy(String inFilename, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(inFilename)) {
            int dataSize = (int) new File(inFilename).length();
            WavHeader header = new WavHeader();
            header.chunkSize = 36 + dataSize;
            header.subchunk1Size = 16;
            header.audioFormat = 1;
            header.numChannels = (short) channels;
            header.sampleRate = sampleRate;
            header.bitsPerSample = 16;
            header.blockAlign = (short) (channels * 2);
            header.byteRate = sampleRate * channels * 2;
            header.subchunk2Size = dataSize;
            out.write(header.toBytes());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
