/*
 * Audio file helpers: deleting and path-making for recorded files, a loudness level for 16-bit
 * little-endian PCM buffers, and building WAV files by writing a 44-byte header from WavHeader
 * followed by raw PCM. writePcmToWav takes one in-memory buffer at fixed 44100 Hz mono, while
 * mergePcmFiles streams several PCM files in list order behind a single header whose sizes are
 * their summed lengths. resampleAudio converts a file to 44100 Hz mono through the resampler. The
 * two public static tuning fields are shared by every measureVolume call.
 */
package app.audio.encode;

import app.camera.dictionary.MediaPaths;
import app.media.storage.MediaFiles;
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

/**
 * desc   : 录音工具包
 *
 */
public class AudioFileUtils {

    /**
     * Noise floor in dB that measureVolume subtracts; levels at or below it report 0. It is public
     * and static, so changing it affects every caller.
     */
    public static int thresholdDb = 13;
    /**
     * Multiplier applied to the level left after the noise floor has been subtracted.
     */
    public static float gain = 1.4f;


    /**
     * Deletes each path that exists; any exception, including one from a null entry, is caught and
     * ignored so the remaining paths are still tried.
     */
    public static void deleteFiles(String... paths) {
        for (String path : paths) {
            try {
                if (new File(path).exists()) {
                    new File(path).delete();
                }
            } catch (Exception e) {

            }
        }
    }

    public static void deleteFile(String path) {
        deleteFiles(path);
    }

    /**
     * Returns false for null instead of throwing.
     */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The path with its folder made, ready for a recorder or an encoder to write. */
    public static String encodePath(String path) {
        // Creates any missing parent folders; the mkdirs result is not checked, so a failure only
        // shows up when something writes to the path.
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return path;
    }

    /** A new .m4a file named name in the app's audio cache folder. */
    public static String createOutputPath(String name) {
        return encodePath(MediaPaths.cachePath + "/audio/" + name + ".m4a");
    }

    /**
     * Unlike deleteFiles, nothing is caught here, so a null list or entry throws.
     */
    public static void deleteFileList(List<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }


    //计算录音buffer音量db
    public static double measureVolume(byte[] recordAudio) {
        double sum = 0;
        int digital;
        // Steps two bytes per sample and reads byte i+1, so the buffer length must be even.
        for (int i = 0; i < recordAudio.length; i += 2) { // 16bit sample 2 byte
            //语音信号量化
            int voiceValue = ((recordAudio[i] & 0xFF) | ((recordAudio[i + 1] & 0xFF) << 8));
            // Values from 32768 up are negative samples and become -(65535 - v); e.g. bytes 00 80
            // give 32768 and then -32767, while FF FF gives 0.
            if (voiceValue >= 32768) {
                voiceValue = 65535 - voiceValue;
                digital = 0 - voiceValue;
            } else {
                digital = voiceValue;
            }
            sum += Math.abs(digital);


        }
        //平均值
        double amplitude = sum / recordAudio.length / 2;
        // The +1 keeps the log at 0 for silence; e.g. an amplitude of 99 gives 10*log10(100) = 20,
        // which with the defaults becomes (20 - 13) * 1.4 = 9.8.
        double decibel = 10 * Math.log10(amplitude + 1);
        //抗噪音
        double denoiseDb = decibel - thresholdDb;
        // Negative levels are clamped to 0 before the gain is applied, so the result is never
        // below 0.
        if (denoiseDb < 0) {
            denoiseDb = 0d;
        } else {
            //音量放大
            denoiseDb = gain * denoiseDb;
        }
        return denoiseDb;
    }


    /**
     * 将pcm写入wave文件（44100Hz，单声道，16bit）
     *
     * @param rawAudioData 原始音频数据（一维字节数组）
     * @param rawFilePath  需要将接收到的音频数据存放的路径（文件名称以.wav结尾）
     * @return 返回是否写入成功的标识 <code>true</code> 如果WAV文件被正确写入<br/>
     * WAV文件的音频输出子块中包含8个子Bytes，具体描述如下：
     * <table border = "1">
     * <tr>
     * <td>子块ID</td><td>内容是字符串"data"，Big-Endian格式</td>
     * </tr>
     * <tr>
     * <td>子块大小</td><td>文件中真正音频数据的大小，Little-Endian格式</td>
     * </tr>
     * </table>
     */
    public static boolean writePcmToWav(byte[] rawAudioData, String rawFilePath) {
        //是否写入成功标识
        boolean mark;
        //音频原始数据尺寸，获取到的音频数据的长度
        int rawAudioDataSize = rawAudioData.length;
        //新创建的一个WavHeader对象，这个对象包含WAV头文件的44个子Bytes
        WavHeader wavHeader = new WavHeader();

        //下面对wavHeader的各属性进行赋值
        //整个wave文件已音频原始数据尺寸为主，加上WAV头文件44子Bytes的长度-前8个子Bytes的长度。
        wavHeader.chunkSize = rawAudioDataSize + 36;
        wavHeader.subchunk1Size = 16; //子块一大小定值为16
        wavHeader.bitsPerSample = 16; //量化精度，每个音频采样的Bit位数
        wavHeader.numChannels = 1; //音频的声道数
        wavHeader.audioFormat = 1; //编码方式，PCM格式的编码方式均为1
        wavHeader.sampleRate = 44100; //音频采样频率
        // With the fixed values here, blockAlign is 1*16/8 = 2 bytes and byteRate is 44100*2 =
        // 88200 bytes per second.
        wavHeader.blockAlign = (short) (wavHeader.numChannels * wavHeader.bitsPerSample / 8); //采样块大小
        wavHeader.byteRate = wavHeader.sampleRate * wavHeader.blockAlign; //每秒字节数
        wavHeader.subchunk2Size = rawAudioDataSize; //音频内容大小，音频的实际大小为音频原始数据尺寸

        //调用WavHeader类中的toBytes方法，将wavHeader对应的数据转换为字节，存储为header字节数组
        byte[] header = null;
        // If the header cannot be encoded, the method returns false before touching the target
        // file.
        try {
            //将wavHeader对应的数据转换为字节数组，存储为字节数组header
            header = wavHeader.toBytes();
        } catch (IOException e) {
            e.getMessage();
            return false;
        }

        //校验构建的头部长度是否为44
        if (header.length != 44) {
            // A header of any other length means nothing is written and false is returned.
            mark = false;
        } else {
            //新建一个file对象，对应音频文件的路径
            File file = new File(rawFilePath);
            //如果这个文件已经存在，则删除该文件，待新文件生成
            if (file.exists()) {
                // Any old file is removed first; the delete result is ignored.
                file.delete();
            }

            //调用outputStream对象，向音频文件卸入数据
            OutputStream output = null;
            try {
                output = new BufferedOutputStream(new FileOutputStream(rawFilePath)); //目标文件的输出流
                output.write(header, 0, header.length); //向输出流中写入WAV文件的头文件
                output.write(rawAudioData); //向输出流中写入原始音频数据
                // Closing inside the try flushes the buffered stream, so a flush failure is
                // reported as false; the closeQuietly in finally only matters on the error paths.
                output.close();
                mark = true;
            } catch (FileNotFoundException e) {
                mark = false;
                e.getMessage();
            } catch (IOException e) {
                mark = false;
                e.getMessage();
            } finally {
                MediaFiles.closeQuietly(output);
            }

            //将获取的音频数据写入存储路径生成的文件成功
            if (mark == true) {
                //构建成功信息
                String s = "makePCMStreamToWAVFile  success!" + new SimpleDateFormat("yyyy-MM-dd hh:mm")
                        .format(new Date());
            }
        }
        // True only when both header and data were written and the stream closed without an
        // exception.
        return mark;
    }


    /**
     * 将多个动作的PCM音频合并成一个总音频
     *
     * @param pathList 每个动作的pcm路径
     * @param filePath 合并后的音频文件名称或地址
     * @return true 成功
     */
    public static boolean mergePcmFiles(List<String> pathList, String filePath, int sampleRateInHz, int channel) {
        //是否写入成功标识
        boolean mark;

        //用来存放音频的合并
        File[] files = new File[pathList.size()];
        // Total PCM bytes across all inputs, taken from their file lengths and held in an int; a
        // missing file adds 0 here and fails later when opened.
        int dataLength = 0;
        for (int i = 0, length = pathList.size(); i < length; i++) {
            File file = new File(pathList.get(i));
            files[i] = file;
            dataLength += file.length();
        }
        //新创建的一个WavHeader对象，这个对象包含WAV头文件的44个子Bytes
        WavHeader wavHeader = new WavHeader();
        //下面对wavHeader的各属性进行赋值
        //整个wave文件已音频原始数据尺寸为主，加上WAV头文件44子Bytes的长度-前8个子Bytes的长度。
        wavHeader.chunkSize = dataLength + 36;
        wavHeader.subchunk1Size = 16; //子块一大小定值为16
        wavHeader.bitsPerSample = 16; //量化精度，每个音频采样的Bit位数
        wavHeader.numChannels = (short) channel; //音频的声道数
        wavHeader.audioFormat = 1; //编码方式，PCM格式的编码方式均为1
        wavHeader.sampleRate = sampleRateInHz; //音频采样频率
        // Header fields come from the caller; e.g. 16000 Hz with 2 channels gives blockAlign
        // 2*16/8 = 4 and byteRate 64000, while bits per sample stay 16.
        wavHeader.blockAlign = (short) (wavHeader.numChannels * wavHeader.bitsPerSample / 8); //采样块大小
        wavHeader.byteRate = wavHeader.sampleRate * wavHeader.blockAlign; //每秒字节数
        wavHeader.subchunk2Size = dataLength; //音频内容大小，音频的实际大小为音频原始数据尺寸

        //调用WavHeader类中的toBytes方法，将wavHeader对应的数据转换为字节，存储为header字节数组
        byte[] header = null;
        try {
            header = wavHeader.toBytes();
        } catch (IOException e) {
            e.getMessage();
            return false;
        }
        if (header.length != 44) {//确保构建的wavHeader的正确性
            mark = false;
        } else {
            File finalFile = new File(filePath);
            if (finalFile.exists()) {
                finalFile.delete();
            }
            // A 4 KB copy buffer reused for every input file.
            byte[] buffer = new byte[1024 * 4];
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {//先写header
                outputStream = new BufferedOutputStream(new FileOutputStream(filePath)); //目标文件的输出流
                outputStream.write(header, 0, header.length); //向输出流中写入WAV文件的头文件
                // Files are appended in list order with nothing stripped, so each input must be
                // headerless PCM in the declared format.
                for (int i = 0; i < pathList.size(); i++) {//写入pcm数据
                    inputStream = new BufferedInputStream(new FileInputStream(files[i]));
                    int size = inputStream.read(buffer);
                    while (size != -1) {
                        outputStream.write(buffer, 0, size);
                        size = inputStream.read(buffer);
                    }
                    // Each input is closed once fully copied; the finally block only closes the
                    // last stream opened.
                    inputStream.close();
                }
                outputStream.close();
                mark = true;
            } catch (FileNotFoundException e) {
                // If an input cannot be opened, false is returned and the target keeps whatever
                // was written before it.
                mark = false;
                e.getMessage();
            } catch (IOException e) {
                mark = false;
                e.getMessage();
            } finally {
                MediaFiles.closeQuietly(inputStream);
                MediaFiles.closeQuietly(outputStream);
            }
        }

        return mark;
    }


    /**
     * 将音频文件重采样为44100Hz单声道
     */
    public static void resampleAudio(String input, String output, int inChannels, long inSampalRate) {
        int outChannels = 1; //输出声道数
        int outSampleRate = 44100; //输出采样率
        File inF = new File(input);
        // A missing input returns silently without creating the output.
        if (!inF.exists()) {
            return;
        }
        File outF = new File(output);
        // An existing output is replaced by a fresh empty file; a creation failure is only printed
        // and the resample still runs.
        if (outF.exists()) {
            outF.delete();
            try {
                outF.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AudioResampler resampler = new AudioResampler();
        // Output is fixed at 44100 Hz mono, and the long input rate is cast to int. Nothing is
        // returned, so callers learn of success only by checking the output file.
        resampler.resample(inF.getAbsolutePath(),
                (int) inSampalRate,
                inChannels,
                outF.getAbsolutePath(),
                outSampleRate,
                outChannels);
    }
    
}
