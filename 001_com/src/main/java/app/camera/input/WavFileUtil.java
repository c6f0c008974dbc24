/*
 * Static helpers for 16-bit PCM audio: deleting paths, scoring a buffer's loudness, wrapping raw
 * PCM in a 44-byte WAV header, concatenating raw pieces under one header, and resampling a file.
 * Both WAV writers fill a WavHeader from the payload size, require it to serialize to 44 bytes,
 * replace any existing target, then stream header and data. They report failure by returning false
 * rather than throwing.
 */
package app.camera.input;

import cn.talvafen.android.webrtc.AudioResampler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.audio.encode.WavHeader;
import app.media.storage.MediaFiles;

public class WavFileUtil {

    /**
     * Loudness below thresholdDb scores 0 in measureVolume; above it the excess is multiplied by
     * gain. Both are mutable statics shared by every caller.
     */
    public static int thresholdDb = 13;
    public static float gain = 1.40F;

    /**
     * 删除文件
     *
     * @param filePaths:欲删除的文件名
     */
    public static void deleteFiles(String... filePaths) {
        // Missing paths are skipped and any exception is swallowed, so one bad path does not stop
        // the rest.
        for (String filePath : filePaths) {
            try {
                if (new File(filePath).exists()) {
                    new File(filePath).delete();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 删除文件目录列表
     *
     * @param filePathList：文件目录列表
     */
    public static void deleteFileList(List<String> filePathList) {
        // Unlike deleteFiles, an exception here is not caught and ends the loop.
        for (int i = 0; i < filePathList.size(); ++i) {
            File temFile = new File(filePathList.get(i));
            if (temFile.exists()) {
                temFile.delete();
            }
        }
    }

    /**
     * 测量pcm音频流数据的音量大小
     */
    public static double measureVolume(byte[] buffer) {
        double sum = 0;
        // 取出小端16位采样，累加绝对值
        for (int i = 0; i < buffer.length; i += 2) {
            int sample = (buffer[i] & 0xFF) + ((buffer[i + 1] & 0xFF) << 8);
            // Values 32768 to 65535 are negative in two's complement; 65535 - sample turns 0xFFFF
            // (-1) into 0 and 0x8000 (-32768) into 32767.
            if (sample >= 32768) {
                sample = 65535 - sample;
            }
            sum += Math.abs(sample);
        }

        // sum is divided by twice the byte length and 1 added so silence gives 0 dB. Example: 100
        // samples of magnitude 1000 in 200 bytes give 100000 / 200 / 2 + 1 = 251, about 24.0 dB,
        // minus 13 = 11.0, times 1.40 is about 15.4.
        double amplitude = 10 * Math.log10(sum / buffer.length / 2.0 + 1);
        return !(amplitude - thresholdDb < 0) ? gain * (amplitude - thresholdDb) : 0;
    }

    /**
     * pcm音频流转wav音频文件(需要加上44字节的相应的头部信息，就可以播放)
     */
    public static boolean pcmToWavFile(
            byte[] pcmData,
            String fileName) {
        // The header is always mono, 16-bit, 44100 Hz, whatever the data holds.
        int size = pcmData.length;
        WavHeader header = new WavHeader();
        // 这里长度是根据不同数据格式等来定的
        header.chunkSize = 36 + size;
        header.subchunk1Size = 16;
        header.bitsPerSample = 16;
        header.numChannels = 1;
        header.audioFormat = 1;
        header.sampleRate = 44100;
        // With numChannels 1 and bitsPerSample 16 this is 2, so byteRate becomes 44100 * 2 = 88200.
        header.blockAlign = (short) (header.numChannels * header.bitsPerSample / 8);
        header.byteRate = header.sampleRate * header.blockAlign;
        header.subchunk2Size = size;
        byte[] header_byte;
        try {
            header_byte = header.toBytes();// 其实这个是44个byte
        } catch (IOException e) {
            e.getMessage();
            return false;
        }
        // Any other header length would shift the data away from the fixed 44-byte offset.
        if (header_byte.length != 44) {
            return false;
        }
        // 这里就是路径了
        File file = new File(fileName);
        // 如果存在就删除
        if (file.exists()) {
            file.delete();
        }
        OutputStream output = null;
        try {
            // 写入文件数据
            output = new BufferedOutputStream(new FileOutputStream(fileName));
            // 这里生成的头部信息是byte[44],刚好写在文件的最前端
            output.write(header_byte, 0, header_byte.length);// 这是文件的头部信息
            output.write(pcmData);// 输出文件的主体音频信息
            // Closing inside try surfaces a flush failure as IOException; closeQuietly in finally
            // covers the early-exit paths.
            output.close();
        } catch (FileNotFoundException e) {
            e.getMessage();
            return false;
        } catch (IOException e) {
            e.getMessage();
            return false;
        } finally {
            MediaFiles.closeQuietly(output);
        }

        String temp = "makePCMStreamToWAVFile  success!" + new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date());
        return true;
    }

    /**
     * 将WAV未定音频文件合成音频文件
     */
    public static boolean mergeFilesToWav(
            List<String> pieceFilePathList,
            String dstFilePath,
            int sampleRate,
            int channelCount) {


        // Pieces are copied byte for byte, so they are expected to be raw PCM without their own
        // headers, at the given rate and channel count; their lengths are summed into an int.
        File[] tempFiles = new File[pieceFilePathList.size()];
        int nTotalAudLen = 0;
        for (int i = 0; i < pieceFilePathList.size(); ++i) {
            tempFiles[i] = new File(pieceFilePathList.get(i));
            nTotalAudLen += tempFiles[i].length();
        }
        WavHeader header = new WavHeader();
        // 这里长度是根据不同数据格式等来定的
        header.chunkSize = 36 + nTotalAudLen;
        header.subchunk1Size = 16;
        header.bitsPerSample = 16;
        header.numChannels = (short) channelCount;
        header.audioFormat = 1;
        header.sampleRate = sampleRate;
        // With channelCount 2 this is 2 * 16 / 8 = 4, so at sampleRate 44100, byteRate becomes 176400.
        header.blockAlign = (short) (header.numChannels * header.bitsPerSample / 8);
        header.byteRate = header.sampleRate * header.blockAlign;
        header.subchunk2Size = nTotalAudLen;
        byte[] header_byte;
        try {
            header_byte = header.toBytes();// 其实这个是44个byte
        } catch (IOException e) {
            e.getMessage();
            return false;
        }
        if (header_byte.length != 44) {
            return false;
        }
        // 这里就是路径了
        File file = new File(dstFilePath);
        // 如果存在就删除
        if (file.exists()) {
            file.delete();
        }
        OutputStream output = null;
        InputStream input = null;
        try {
            // 写入文件数据
            byte data[] = new byte[4096];
            output = new BufferedOutputStream(new FileOutputStream(dstFilePath));
            // 这里生成的头部信息是byte[44],刚好写在文件的最前端
            output.write(header_byte, 0, header_byte.length);// 这是文件的头部信息
            // Copies each piece in 4096-byte chunks; input is nulled after closing so finally does
            // not close it again.
            for (int i = 0; i < pieceFilePathList.size(); i++) {
                input = new BufferedInputStream(new FileInputStream(tempFiles[i]));
                int len = input.read(data);
                while (len != -1) {
                    output.write(data, 0, len);
                    len = input.read(data);
                }
                input.close();
                input = null;
            }
            output.close();
        } catch (FileNotFoundException e) {
            e.getMessage();
            return false;
        } catch (IOException e) {
            e.getMessage();
            return false;
        } finally {
            MediaFiles.closeQuietly(input);
            MediaFiles.closeQuietly(output);
        }

        //合成成功，删除临时文件
        deleteFileList(pieceFilePathList);

        // Pieces are deleted only on this path, so a failed merge leaves them on disk.
        return true;
    }


    /**
     * 音频文件重采样
     *
     * @param inputPath       重采样源文件路径
     * @param outPath         重采样结果文件路径
     * @param channels        声道数
     * @param currentSampling 原始音频采样率
     */
    public static void resampleAudioFile(String inputPath, String outPath, int channels, long currentSampling) {
        // Returns without any result when the source is missing.
        File inputFile = new File(inputPath);
        if (!inputFile.exists()) {
            return;
        }
        File outFile = new File(outPath);
        // An existing output is replaced by a fresh empty file; a missing one is not created here.
        if (outFile.exists()) {
            outFile.delete();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AudioResampler audioResampler = new AudioResampler();
        // The source rate is narrowed from long to int; the two arguments after the output path
        // are fixed.
        audioResampler.resample(inputFile.getAbsolutePath(), (int) currentSampling, channels, outFile.getAbsolutePath(), 44100, 1);
    }

}
