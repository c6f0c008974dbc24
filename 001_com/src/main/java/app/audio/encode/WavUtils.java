/*
 * Converts between little-endian bytes and Java integers, and uses these helpers for WAV and raw
 * 16-bit PCM work. The work covers a WebRTC noise-suppression and gain-control pass over a PCM
 * file, a two-input mix written out as WAV, and WAV concatenation. parseWavHeader walks the RIFF
 * header to find the two size fields and the start of the sample data, and leaves its stream open
 * at that point. concatenateWavFiles therefore copies data straight from that stream, then patches
 * the output's size fields at the offsets it recorded.
 */
package app.audio.encode;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;

import cn.talvafen.android.webrtc.AudioMixer;
import cn.talvafen.lib.basic.app.MartianApp;

import com.sws.jni.WebRtcUtils;

import app.rx.consumer.RxUtils;

import app.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

public class WavUtils {

    /**
     * Result of parseWavHeader: byte offsets of the two size fields, plus the stream left open at
     * dataStart; whoever calls parseWavHeader must close inputStream.
     */
    public static class WavHeader {
        public FileInputStream inputStream ;
        public int riffSizeOffset ; // Offset of the "RIFF size" block
        /**
         * Value read from the RIFF size field, which is the file length minus 8 for a well-formed
         * file.
         */
        public int riffSize ;
        public int dataChunkOffset ; // Offset of the data size field
        /**
         * Byte count stored in the data size field as read, not checked against the real file
         * length.
         */
        public int dataSize ;
        public int dataStart ; // Offset of the actual raw data
    }

    /**
     * 读取小端write的整型
     */
    public static int readIntLittleEndian(byte[] b) {
        // Reads the first four bytes as one int, low byte first: {0x24, 0x08, 0, 0} gives 2084;
        // fewer than four bytes throws BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getInt();
    }

    /**
     * 读取小端write的短整型
     */
    public static short readShortLittleEndian(byte[] b) {
        // Same as the int reader, but for the first two bytes only.
        ByteBuffer buffer = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort();
    }


    /**
     * Runs the raw 16-bit little-endian PCM in sourcePcm through WebRTC noise suppression and then
     * automatic gain control, and writes the result to desPath; an existing file is reused, and
     * the output stream truncates it. Both engines are initialised for sampleRate before the loop
     * and freed after it, also when an IOException was caught and printed.
     */
    public static void processPcmFile(String desPath, File sourcePcm ,  int sampleRate) {
        File file = new File(desPath);
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WebRtcUtils.webRtcAgcInit(0L, 255L, sampleRate);
        WebRtcUtils.webRtcNsInit(sampleRate);
        try (FileInputStream fileInputStream = new FileInputStream(sourcePcm);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Frame bytes are the rate divided by 50, so 8000 Hz gives 160 bytes or 80 samples;
            // any rate other than 16000 or 32000 keeps 160.
            int bufferSize = 160;
            if (sampleRate == 8000) {
                bufferSize = 160;
            } else if (sampleRate == 16000) {
                bufferSize = 320;
            }else if (sampleRate == 32000){
                bufferSize = 640;
            }
            byte[] buffer = new byte[bufferSize];
            int readSize;
            while ((readSize = fileInputStream.read(buffer)) != -1) {
                // A short final read is padded with zeros so the engines always get a full frame;
                // 100 bytes read into a 160-byte buffer zero bytes 100 to 159.
                if (readSize < buffer.length) {
                    Arrays.fill(buffer, readSize, buffer.length, (byte) 0);
                }
                short[] shorts = new short[buffer.length >> 1];
                short[] outPal = new short[buffer.length >> 1];
                ByteBuffer wrap = ByteBuffer.wrap(buffer)
                        .order(ByteOrder.LITTLE_ENDIAN);
                // Decodes the frame into samples low byte first, matching shortsToBytes on the way
                // out.
                wrap.asShortBuffer().get(shorts);

                // The noise suppression output becomes the gain control input, and outPal receives
                // the final samples.
                short[] longSizeData = WebRtcUtils.webRtcNsProcess(buffer.length >> 1,shorts);
                WebRtcUtils.webRtcAgcProcess(longSizeData,outPal,longSizeData.length);
                byte[] bytes = shortsToBytes(outPal);
                // Only readSize bytes are written, so the zero padding never reaches the output
                // and its length matches the source.
                fileOutputStream.write(bytes, 0, readSize);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        WebRtcUtils.webRtcNsFree();
        WebRtcUtils.webRtcAgcFree();
    }

    /**
     * write整型到字节（小端）
     */
    public static byte[] intToBytes(int i) {
        // Encodes i low byte first, the order WAV size fields use; 1536 becomes {0x00, 0x06, 0,
        // 0}.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array();
    }

    /**
     * write短整型到字节（小端）
     */
    public static byte[] shortToBytes(short s) {
        // Two-byte form of intToBytes, also low byte first.
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(s).array();
    }

    /**
     * Packs each sample as two bytes, low byte first, into an array twice as long: 0x1234 becomes
     * 0x34, 0x12, and -1 becomes 0xFF, 0xFF.
     */
    public static byte[] shortsToBytes(short[] src) {
        int count = src.length;
        byte[] dest = new byte[count << 1];
        for (int i = 0, j = 0; i != count; ++i, j += 2) {
            dest[j] = (byte) (src[i] & 0xff);
            // Masking before the shift keeps the sign bits out, so the result is the high byte
            // alone.
            dest[j + 1] = (byte) ((src[i] & 0xff00) >> 8);
        }
        return dest;
    }

    /**
     * 判断是否是Data块
     *
     * @param b      字节
     * @param offset 偏移
     */
    public static boolean isDataChunk(byte[] b, int offset) {
        // Compares four ASCII bytes starting at offset; offset + 3 must lie inside b, or the
        // lookup throws.
        return b[offset] == 'd' && b[(offset + 1)] == 'a' && b[(offset + 2)] == 't' && b[(offset + 3)] == 'a';
    }

    /**
     * 判断是否是Fmt块
     *
     * @param b      字节
     * @param offset 偏移
     */
    public static boolean isFmtChunk(byte[] b, int offset) {
        // Matches the four-byte id ending in a space, the form a format chunk id takes in a WAV
        // header.
        return b[offset] == 'f' && b[(offset + 1)] == 'm' && b[(offset + 2)] == 't' && b[(offset + 3)] == ' ';
    }

    /**
     * 判断是否是Riff块
     *
     * @param b      字节
     * @param offset 偏移
     */
    public static boolean isRiffChunk(byte[] b, int offset) {
        return b[offset] == 'R' && b[(offset + 1)] == 'I' && b[(offset + 2)] == 'F' && b[(offset + 3)] == 'F';
    }

    /**
     * 混合保存
     *
     * @param pcmFileList pcm文件集合
     * @param desWav      混合完的音频文件
     */
    public static void mixAudioFiles(List<File> pcmFileList, File desWav){
        // An empty list does nothing; otherwise only the first file is used, as the first mix
        // input.
        if (pcmFileList.size() < 1) {
            return;
        }
        // The work runs inside the lambda given to RxUtils.emitTrueDefault, and IOExceptions there
        // are swallowed, so no error reaches the caller.
        RxUtils.emitTrueDefault(observableEmitter -> {
            try {
                InputStream is=new FileInputStream(pcmFileList.get(0));
                // available() sets the length of both input buffers and of the output, so the
                // result is as long as the first file; a shorter second file leaves the tail of
                // buffer2 as zeros.
                int length = is.available();
                byte buffer1[] = new byte[length];
                is.read(buffer1);
                is.close();
                String desPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pcm/temp";
                // The second input is always this fixed file under external storage, created empty
                // if missing so that the read below finds a file.
                File desFile = new File(desPath + "8000"+".pcm");
                if (!desFile.exists()) {
                    desFile.createNewFile();
                }
                InputStream is2=new FileInputStream(desFile);
                byte buffer2[] = new byte[length];
                is2.read(buffer2);
                is2.close();

                AudioManager audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The mix weight is the music stream volume as a fraction of its maximum; 7 of 15
                // gives about 0.47.
                float volumeValue = currentVolume / maxVolume;
                Logger.debug("current / max" + volumeValue);
                AudioMixer amp  = new AudioMixer();
                byte[] outBuf = new byte[length];
                amp.mix(outBuf, buffer1, buffer2, volumeValue);
                AudioFileUtils.writePcmToWav(outBuf,desWav.getAbsolutePath());

            } catch (IOException e) {
                // 读写失败时忽略
            }
        });
    }

    /**
     * 将多个wav文件拼接起来
     *
     * @param wavFileList wav文件列表
     * @param desWav      拼接完的desc文件
     */
    public static void concatenateWavFiles(List<File> wavFileList, File desWav) throws IOException {
        // An empty list returns without creating desWav.
        if (wavFileList.size() < 1) {
            return;
        }
        FileInputStream fileInputStream = new FileInputStream(wavFileList.get(0));
        FileOutputStream fileOutputStream = null;
        byte[] buffer = new byte[2048];
        int totalLength = 0;
        int bytesRead = 0;
        int frameSize;
        try {
            // The first file is copied whole, header included, and its header becomes the output's
            // header.
            fileOutputStream = new FileOutputStream(desWav);
            while ((bytesRead = fileInputStream.read(buffer)) > -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
                totalLength += bytesRead;
            }
            fileInputStream.close();

            // Assumes a 44-byte header on the first file, so frameSize starts as its sample byte
            // count: a 1044-byte file gives 1000.
            frameSize = totalLength - 44;
            for (int i = 1; i < wavFileList.size(); i++) {
                // parseWavHeader leaves the stream at dataStart, so only the sample bytes of later
                // files are appended and added to frameSize.
                WavHeader wavHeader = parseWavHeader(wavFileList.get(i));
                fileInputStream = wavHeader.inputStream;
                bytesRead = 0;
                while ((bytesRead = fileInputStream.read(buffer)) > -1) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                    frameSize += bytesRead;
                }
                fileInputStream.close();
            }
            fileOutputStream.flush();
            fileOutputStream.close();
        } finally {
            // Closes the last input stream again on every path; closing an already closed
            // FileInputStream has no effect.
            fileInputStream.close();
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        // Re-reads the output's own header to locate its size fields; only the offsets are needed,
        // so the stream is closed at once.
        WavHeader wavHeader = parseWavHeader(desWav);
        wavHeader.inputStream.close();
        RandomAccessFile f = new RandomAccessFile(desWav, "rw");
        try {
            f.seek(wavHeader.riffSizeOffset);
            // The RIFF size counts everything after its own 8-byte prefix: with dataStart 44 and
            // 1500 sample bytes, it is 44 + 1500 - 8 = 1536.
            int chunkSize = wavHeader.dataStart + frameSize - 8;
            // 填充ChunkSize数据
            byte[] size = intToBytes(chunkSize);
            f.write(size, 0, size.length);
            // 填充dataSize数据
            f.seek(wavHeader.dataChunkOffset);
            byte[] dataSize = intToBytes(frameSize);
            f.write(dataSize, 0, dataSize.length);
        } finally {
            f.close();
        }
    }

    /**
     * Reads the header fields in order with four-byte reads while tracking offset, and checks none
     * of the ids before the optional second chunk. For a plain 44-byte header, offset is 36 after
     * the 16 fmt bytes and 40 after the data id. The data size read leaves it there, so
     * dataChunkOffset is 40 and dataStart is 44.
     */
    public static WavHeader parseWavHeader(File wavFile) throws IOException {
        FileInputStream inputStream = new FileInputStream(wavFile);

        byte[] temp = new byte[4];
        byte[] buffer = new byte[2048];
        WavHeader wavHeader = new WavHeader();

        // 当前offset
        int offset = 0;

        // 1 读取RIFF标识
        inputStream.read(temp);
        offset += 4;
        // 2 读取wav文件大小，除了8个字节
        inputStream.read(temp);
        offset += 4;
        // Always 4, right after the RIFF id.
        wavHeader.riffSizeOffset = 4;
        wavHeader.riffSize = readIntLittleEndian(temp);

        // 4 Read the WAVE chunk ID
        inputStream.read(temp);
        offset += 4;

        // 5 读取存储格式“fmt”
        inputStream.read(temp);
        offset += 4;

        // 6 读取fmt-size
        inputStream.read(temp);
        offset += 4;
        int fmtSize = readIntLittleEndian(temp);

        // 7 读取fmt-data
        inputStream.read(buffer, 0, fmtSize);
        offset += fmtSize;
        // 8 读取4个字节 等于data或者data以后才是pcm数据
        inputStream.read(temp);
        offset += 4;
        // 9 如果当前内容是fmt块的辅助信息
        if (isFmtChunk(temp, 0)) {

            //9.1此处应该再读4个字节
            inputStream.read(temp);
            offset += 4;

            //9.2再f+ [4个字节的大小]获得
            int skipsize = readIntLittleEndian(temp);
            inputStream.read(buffer, 0, skipsize);
            offset += skipsize;

            // 9.3读取接下来的data标识
            inputStream.read(temp);
            offset += 4;
        }

        // 获取pcm数据的大小
        inputStream.read(temp);
        int dataSize = readIntLittleEndian(temp);
        wavHeader.dataSize = dataSize;
        wavHeader.dataChunkOffset = offset;

        wavHeader.dataStart = offset + 4;

        // The stream stays open, positioned at dataStart, for the caller to read samples from.
        wavHeader.inputStream = inputStream;
        return wavHeader;
    }


}
