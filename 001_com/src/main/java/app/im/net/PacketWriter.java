/*
 * Writes outgoing packets to an output stream from one background thread. sendPacket logs each
 * packet and puts it on an unbounded queue. The WriteLoop thread created by start takes packets in
 * order, encrypts every body except heartbeats, writes a header sized to the final body and
 * flushes. start and reset share the running flag, the queue, the stream and the thread. On a
 * failed write, the loop closes the stream and reports to the listener while holding lock.
 */
package app.im.net;

import cn.talvafen.imlib.encryption.EncryptUtils;
import cn.talvafen.imlib.packet.Packet;

import app.im.packet.HeartbeatPacket;
import app.im.packet.SauthPacket;

import im.util.ImConstants;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PacketWriter {

    /**
     * Receives handleError when the loop stops on an exception. reset sets it to null, so after a
     * reset nothing reports errors until it is assigned again.
     */
    public SocketConnection listener = null;
    public StoppableThread writer = null;
    public final BlockingQueue<Packet> queue;
    /**
     * Writer-wide stop flag; the loop returns when either this or its own thread flag is false.
     */
    public boolean running = false;
    public OutputStream output = null;
    /**
     * Held around every handleError call, so error reports from the loop's catch blocks never run
     * at the same time.
     */
    public Lock lock = new ReentrantLock();

    public PacketWriter(SocketConnection listener) {
        this.listener = listener;
        this.queue = new LinkedBlockingQueue();
    }

    /**
     * Only replaces output without starting a thread; start wraps the stream it is given in its
     * own buffer.
     */
    public void setOutput(OutputStream out) throws IOException {
        this.output = new BufferedOutputStream(out);
    }

    public StoppableThread newWriteLoop() {
        return this.new WriteLoop();
    }

    /**
     * running is cleared before the interrupt, so the loop, once woken from take, returns at its
     * next check. Queued packets are dropped, and the stream is closed after the thread has been
     * told to stop.
     */
    public void reset() {
        this.running = false;

        try {
            this.queue.clear();
        } catch (Exception ignored) {
            ;
        }

        if (this.writer != null) {
            this.writer.running = false;

            try {
                this.writer.interrupt();
            } catch (Exception ignored) {
                ;
            }

            this.writer = null;
        }

        if (this.output != null) {
            try {
                this.output.close();
            } catch (IOException ignored) {
                ;
            }

            this.output = null;
        }

        this.listener = null;
    }

    public synchronized void shutdown() {
        this.reset();
    }

    /**
     * Restarting a running writer resets it first, which also clears listener. The queue is
     * cleared before the new thread starts, so packets sent before start are discarded.
     */
    public synchronized void start(OutputStream out) throws IOException {
        if (this.running) {
            this.reset();
        }
        this.running = true;
        queue.clear();
        this.output = new BufferedOutputStream(out);
        this.writer = this.newWriteLoop();
        this.writer.start();
    }

    /**
     * A null packet throws on the log line, because instanceof is false for null. Heartbeats are
     * not logged.
     */
    public void sendPacket(Packet packet) {
        if (!(packet instanceof HeartbeatPacket)) {
            ImConstants.logMessage("发送消息 " + ImConstants.getMsgTypeName(packet.getMsgType()) + ", messageId=" + packet.getMsgId() + ", type=" + packet.getMsgSubType());
        }
        try {
            // The loop keeps its flag while the queue is empty and blocks in take; it ends only
            // through reset, which clears running and interrupts take, or a failed write. The
            // queue is unbounded, so put never waits for space.
            this.queue.put(packet);
        } catch (InterruptedException ignored) {
            // If the calling thread is already interrupted, put throws: the packet is not queued
            // and the interrupt status is lost.
            ;
        }

    }

    /**
     * Adds a per-thread stop flag that WriteLoop checks alongside the writer's own flag.
     */
    public abstract static class StoppableThread extends Thread {

        public boolean running = true;

        public StoppableThread() {
        }
    }

    /**
     * An inner class, so it reads the enclosing writer's queue, output, lock and listener afresh
     * at each use.
     */
    public final class WriteLoop extends PacketWriter.StoppableThread {
        public WriteLoop() {
        }

        @Override
        public void run() {
            try {
                // The body sets this to false on every pass, so the loop condition always holds;
                // the loop ends only through the return below or an exception reaching the outer
                // catch.
                boolean encrypted = true;
                do {
                    if (!this.running || !PacketWriter.this.running) {
                        return;
                    }
                    try {
                        // Blocks until a packet arrives, however long the queue stays empty. The
                        // interrupt from reset lands here and goes to the catch below.
                        Packet pkt = queue.take();
                        boolean encryption = false;
                        // Heartbeats go out as plain bytes; SauthPacket and every other packet are
                        // encrypted.
                        if (pkt instanceof HeartbeatPacket) {
                            encryption = false;
                        } else if (pkt instanceof SauthPacket) {
                            encryption = true;
                        } else {
                            encryption = true;
                        }
                        byte[] body = pkt.getBody();
                        if (encryption) {
                            body = EncryptUtils.encryptMessage(body);
                        }
                        // The header is built from the length after encryption, because that is
                        // the number of bytes that follow it; a null body gives length 0.
                        byte[] header = pkt.getHeader(body == null ? 0 : body.length);
                        if (header != null && header.length > 0) {
                            output.write(header);
                        }
                        if (body != null && body.length >= 0) {
                            output.write(body);
                        }
                        // Flushing after each packet stops the buffered stream from holding a
                        // packet back until the next one arrives.
                        output.flush();
                    } catch (Exception ex) {
                        // Clearing the thread flag makes the next pass return, so a failed write
                        // stops the loop after one report.
                        this.running = false;
                        if (output != null) {
                            // If close itself throws, control jumps to the outer catch, which
                            // reports that exception instead.
                            output.close();
                        }
                        lock.lock();
                        try {
                            if (listener != null) {
                                listener.handleError("packetwriter stoped", ex);
                            }
                        } catch (Throwable ignored) {
                        } finally {
                            lock.unlock();
                        }
                    }
                    encrypted = false;
                } while (!encrypted);
            } catch (Exception ex) {
                this.running = false;
                lock.lock();
                try {
                    if (listener != null) {
                        listener.handleError("packetwriter stoped", ex);
                    }
                } catch (Throwable ignored) {
                } finally {
                    lock.unlock();
                }
            } finally {
                // Packets still queued when the thread ends are dropped.
                queue.clear();
            }

        }
    }
}
