/*
 * Runnable that takes audio chunks from a shared blocking queue until its thread is interrupted.
 * The queue, the pcm list and the lock are passed in by the caller, so they are shared with
 * whoever created the consumer.
 */
package com.cynevel.slmediasdkandroid.shortVideo.soundTouch;

import cn.talvafen.android.libsoundtouch.SoundTouch;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class SoundTouchConsumer implements Runnable {

    public static final int BITS_PER_SAMPLE = 16;
    public static final int OUTPUT_BUFFER_SIZE = 4096;

    public SoundTouch soundTouch;
    public int bytesPerSample;
    public byte[] outputBuffer;
    public final BlockingQueue<QueueElement> queue;
    public final LinkedList<QueueElement> pcmQueue;
    public final ReentrantLock lock;

    public SoundTouchConsumer(@NonNull SoundTouch soundTouch, int channels,
                       BlockingQueue<QueueElement> queue, LinkedList<QueueElement> pcmQueue, ReentrantLock lock) {
        outputBuffer = new byte[OUTPUT_BUFFER_SIZE];
        this.soundTouch = soundTouch;
        this.queue = queue;
        this.pcmQueue = pcmQueue;
        this.lock = lock;

        // Bytes per sample frame for 16-bit PCM: stereo gives 2 * 2 = 4, so the 4096-byte output
        // buffer holds 1024 frames.
        bytesPerSample = channels * (BITS_PER_SAMPLE / 8);
    }

    @Override
    public void run() {
        QueueElement pcmElement;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                pcmElement = queue.take();
            } catch (InterruptedException e) {
                // take() clears the interrupt flag when it throws, so the flag is set again here
                // to make the while condition end the loop.
                setInterrupt();
                e.printStackTrace();
            }
        }
    }

    public void setInterrupt() {
        Thread.currentThread().interrupt();
    }

}
