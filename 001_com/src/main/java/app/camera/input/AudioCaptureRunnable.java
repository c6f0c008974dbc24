/*
 * Produces 1024-sample PCM frames with microsecond timestamps for an audio encode target. The
 * frames are either read from the microphone or, in timed mode, taken from a zero-filled buffer
 * and paced by sleeping. startCapture opens an AudioRecord, trying each source in turn, and starts
 * a worker thread that executes run(); stop and setTimedMode clear running and join that thread.
 * nextTimestamp, guarded by this instance's monitor, keeps baseTime, lastTime, remainderNanos and
 * timeOffset so stamps advance by one frame duration and snap back to the clock on drift.
 * encodeTarget is replaced under frameLock, which the microphone loop also holds while encoding.
 */
package app.camera.input;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordChannelIndex;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecorder;

import app.log.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.Arrays;

import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

public class AudioCaptureRunnable implements Runnable {
	public static final String TAG = "FIAudioSourceRunnable";

	public TDFastImageAudioEncodeTarget encodeTarget;
	public Context context;
	public int channels = 2; // 1,2声道
	public int bitsPerSample = 16;

	public int sampleRate = 44100;

	public AudioRecord audioRecord = null;

	/**
	 * Tried in this order by startCapture; the first source whose AudioRecord reaches
	 * STATE_INITIALIZED is kept.
	 */
	public static final int[] AUDIO_SOURCES = new int[] {
			MediaRecorder.AudioSource.MIC,
			MediaRecorder.AudioSource.DEFAULT,
			MediaRecorder.AudioSource.CAMCORDER,
	};

	public boolean running;

	public Thread thread = null;

	/**
	 * Duration of one 1024-sample frame in microseconds (1000000 per second), split into quotient
	 * and remainder of 1024000000 / sampleRate; at 48000 Hz these are 21333 and 16000.
	 */
	public long frameNanos, frameRemainder;
	/**
	 * Microsecond timestamp state for nextTimestamp; remainderNanos carries leftover fractions in
	 * units of 1/sampleRate microsecond until they add up to a whole one.
	 */
	public long baseTime = 0, lastTime = 0, remainderNanos;
	/**
	 * Set when nextTimestamp adopts an external lastTime ahead of baseTime: how far
	 * System.nanoTime()/1000 is ahead of that lastTime, used by the drift check.
	 */
	public long timeOffset = 0;
	public boolean useTimer;
	/**
	 * Zero-filled frame sent repeatedly in timed mode; 8192 bytes exceeds the largest frame, 1024
	 * samples * 2 channels * 2 bytes = 4096.
	 */
	public byte[] buffer = new byte[1024 * 8];

    //////音频特效
	/** 降噪 */
    public NoiseSuppressor mNoiseSuppressor;
    public AcousticEchoCanceler echoCanceler;

	/**
	 * Held by setEncodeTarget and around each microphone-loop encode, so the target cannot be
	 * swapped during an encode call.
	 */
	public Object frameLock = new Object();

	// placeholder
	public static final long keyId = 0L;
	// placeholder
	public static final byte[] keyBytes = new byte[32];



	public AudioCaptureRunnable(final Context context, int channels,
			int sampleRate, int bitsPerSample) {
		// Accepts at most 2 channels, a rate of 22050, 44100 or 48000, and 8 or 16 bits; anything
		// else throws before any field is set.
		if ((channels < 0) || (channels > 2)
				|| ((sampleRate != 22050) && (sampleRate != 44100) && (sampleRate != 48000))
				|| ((bitsPerSample != 8) && (bitsPerSample != 16))) {
			throw new InvalidParameterException("audio parameter is invalid");
		}

		this.context = context;
		this.channels = channels;
		this.sampleRate = sampleRate;
		this.bitsPerSample = bitsPerSample;
		frameNanos = 1024 * 1000000L / sampleRate;
		frameRemainder = 1024 * 1000000L % sampleRate;
		Arrays.fill(buffer, (byte) 0);
	}

	private void enableAudioEffects() {
	    if (NoiseSuppressor.isAvailable()) {
	        // Effects attach to the recorder's audio session, so audioRecord must already be
	        // initialized; create can return null, hence the checks.
	        mNoiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            if (mNoiseSuppressor != null) {
                mNoiseSuppressor.setEnabled(true);
            }
        }
        // The null check stops a repeated startCapture from creating a second canceler while one
        // is held; run() releases and nulls both effects when recording ends.
        if (AcousticEchoCanceler.isAvailable() && echoCanceler == null) {
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
            String message = "initAEC: ---->" + echoCanceler + "\t" + audioRecord.getAudioSessionId();
            AcousticEchoCanceler canceler = echoCanceler;
            if (canceler != null) {
                canceler.setEnabled(true);
            }
        }
    }


	public static void logInitError(int errorCode) {
		Logger.log(TAG + " -->:: onInitSDK errorCode = " + errorCode);
	}

	// 将录制回调的数据拼成固定大小的帧送去编码
	private void onAudioRecordData(ByteBuffer frameBuffer, ZegoMediaRecorder recorder, int frameSize, byte[] data,
			int audioSampleRate, int audioChannels, int audioBitDepth, int audioType) {
		// Once running is false the partial frame is discarded and the recorder's main channel is
		// stopped.
		if (!running) {
			((Buffer) frameBuffer).clear();
			recorder.stopRecord(ZegoMediaRecordChannelIndex.MAIN);
			return;
		}
		// Regroups callback data into frameSize chunks; the strict > sends data that exactly fills
		// the gap to the else branch so the frame is encoded at once. Example: frameSize 4096,
		// position 4000, 200 bytes: 96 complete the frame, it is encoded, and the other 104 start
		// the next one.
		if (frameSize - frameBuffer.position() > data.length) {
			frameBuffer.put(data);
		} else {
			int remaining = frameSize - frameBuffer.position();
			if (remaining != 0) {
				frameBuffer.put(data, 0, remaining);
			}
			// After clear() limit equals capacity, so frameBuffer is expected to be allocated at
			// exactly frameSize bytes.
			encodeTarget.encodeAudioFrame(frameBuffer.array(), 0, frameBuffer.limit(), nextTimestamp());
			((Buffer) frameBuffer).clear();
			frameBuffer.put(data, remaining, data.length - remaining);
		}
	}

	/**
	 * Blocks until the worker leaves run(), which in microphone mode stops and releases the
	 * AudioRecord.
	 */
	public void stop() {
		running = false;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		thread = null;
	}

	public long nextTimestamp() {
		synchronized (this) {
			// Contiguous case, taken while baseTime is set and lastTime is within 1 s of it: each
			// call adds one frame duration plus carried whole microseconds. At 48000 Hz the carry
			// goes 16000, 32000, 48000, so the fourth call adds 21334 and three frames total
			// exactly 64000. A result more than 0.5 s off the clock minus timeOffset snaps to that
			// clock and clears the carry.
			if ((baseTime != 0) && (Math.abs(lastTime - baseTime) <= 1000000L)) {
				long result = baseTime + frameNanos + remainderNanos / sampleRate;
				remainderNanos = remainderNanos % sampleRate + frameRemainder;
				baseTime = lastTime = result;
				long t1 = System.nanoTime() / 1000L;
				long drift = Math.abs(t1 - timeOffset - result);
				if (drift > 500000) {
					result = t1 - timeOffset;
					lastTime = baseTime = result;
					remainderNanos = 0;
				}
				return result;
			} else {
				// Taken on the first call or after setLastTime moved lastTime over 1 s away:
				// restart from lastTime if it is ahead of baseTime, recording the clock's lead in
				// timeOffset, otherwise from the current clock.
				timeOffset = 0;
				if (lastTime > baseTime) {
					baseTime = lastTime;
					timeOffset = ((System.nanoTime() / 1000L) - lastTime);
				} else {
					baseTime = System.nanoTime() / 1000L;
					lastTime = baseTime;
				}
				return baseTime;
			}
		}
	}

	/**
	 * Restarts only when a worker exists, joining the old one first so two loops never run at
	 * once; otherwise the mode just applies to the next startCapture.
	 */
	public void setTimedMode(boolean useTimer) {
		this.useTimer = useTimer;
		if (this.thread != null) {
			running = false;
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			thread = null;
			running = true;
			if (this.useTimer) {
				thread = new Thread(this);
				thread.start();
			} else {
				startCapture();
			}
		}
	}

	public boolean startCapture() {
		// Timed mode opens no AudioRecord; the worker emits silence instead.
		if (!useTimer) {
			int channels = this.channels == 1 ? AudioFormat.CHANNEL_IN_MONO
					: AudioFormat.CHANNEL_IN_STEREO;
			int audioFormat = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT
					: AudioFormat.ENCODING_PCM_16BIT;
			int buf_size1 = AudioRecord.getMinBufferSize(sampleRate, channels,
					audioFormat);
			// Starts at 1024 * channels * bitsPerSample and grows only below the platform minimum,
			// rounding that minimum up to the next multiple of 1024 before scaling.
			int buf_size = 1024 * this.channels * bitsPerSample;
			if (buf_size < buf_size1) {
				buf_size = ((buf_size1 / 1024) + 1) * 1024 * this.channels
						* bitsPerSample / 8;
			}
			String message = "buffer_size:" + buf_size + "min buffer size:"
					+ buf_size1;

			for (final int source : AUDIO_SOURCES) {
				try {
					audioRecord = new AudioRecord(source, sampleRate, channels,
							audioFormat, buf_size);
					// An uninitialized recorder is released and the next source tried; an
					// exception also moves on to the next source.
					if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
						audioRecord.release();
						audioRecord = null;
					} else {
						//打开音频特效
						enableAudioEffects();
						break;
					}
				} catch (final Exception e) {
					audioRecord = null;
				}
			}
		}
		// Returns false only when microphone mode found no usable source; an existing thread is
		// kept rather than started twice.
		if (useTimer || (audioRecord != null)) {
			running = true;
			if (thread == null) {
				thread = new Thread(this);
				thread.start();
			}
			return true;
		}
		return false;
	}

	public void setEncodeTarget(TDFastImageAudioEncodeTarget encodeTarget) {
		synchronized (frameLock) {
			this.encodeTarget = encodeTarget;
		}
	}

	/**
	 * nextTimestamp compares this external microsecond value with baseTime and resynchronises when
	 * they differ by more than 1 s.
	 */
	public void setLastTime(long lastTime) {
		synchronized (this) {
			this.lastTime = lastTime;
		}
	}

	@Override
	public void run() {
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		if (!useTimer) {
			if (audioRecord != null) {
				try {
					// One frame is 1024 samples per channel, e.g. 1024 * 2 * 16 / 8 = 4096 bytes
					// for stereo 16-bit.
					int localSize = 1024 * this.channels * this.bitsPerSample / 8;
					byte[] localBuf = new byte[localSize];
					audioRecord.startRecording();
					try {
						while (running) {
							int resultBytes = 0;
							// Up to three reads fill the frame; if it is still short, or a read
							// returned a negative code, error -1 goes to the target and the loop
							// ends.
							for (int i = 0; resultBytes < localSize && (i < 3)
									&& (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING); i++) {
								final int len = audioRecord.read(localBuf,
										resultBytes, localSize - resultBytes);
								resultBytes += len;
							}
							if (resultBytes == localSize) {
								synchronized (frameLock) {
									if (encodeTarget != null) {
										encodeTarget.encodeAudioFrame(localBuf, 0,
												resultBytes, nextTimestamp());
									}
								}
							} else {
								if (encodeTarget != null) {
									encodeTarget.audioCaptureError(-1);
								}
								break;
							}
						}
					} finally {
						audioRecord.stop();
					}
				} finally {
				    // Effects are released before the recorder whose session they were created on.
				    if (mNoiseSuppressor != null) {
                        mNoiseSuppressor.release();
                        mNoiseSuppressor = null;
                    }
                    if (echoCanceler != null) {
                        echoCanceler.release();
                        echoCanceler = null;
                    }
					audioRecord.release();
				}
			}
		} else {
			int localSize = 1024 * this.channels * bitsPerSample / 8;
			// delta fixes the offset between the first stamp and the clock; each pass sleeps whole
			// milliseconds until clock plus delta reaches the next stamp, giving one frame about
			// every 23 ms at 44100 Hz.
			long presentationTimeUs = nextTimestamp();
			final long delta = presentationTimeUs - (System.nanoTime() / 1000L);
			while (running) {
				// Reads encodeTarget once into a local so a concurrent setEncodeTarget cannot null
				// it between the check and the call.
				TDFastImageAudioEncodeTarget target = encodeTarget;
				if (target != null) {
					target.encodeAudioFrame(buffer, 0, localSize,
							presentationTimeUs);
				}
				presentationTimeUs = nextTimestamp();
				long mInterval = (presentationTimeUs - (System.nanoTime() / 1000L + delta)) / 1000L;
				if (mInterval > 0) {
					try {
						Thread.sleep(mInterval);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
