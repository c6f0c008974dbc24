/*
 * Turns the socket's byte stream into protocol messages. startReading wraps the stream in a
 * buffered stream and starts a SocketReader thread, which loops on read and hands each chunk to
 * parsePackets. parsePackets recognizes two-byte pongs, joins partial frames through the shared
 * pending and incomplete fields, decodes each complete frame as a CommandGroup (decrypted when the
 * fifth header byte is non-zero) and queues it on MessageDispatcher. A read error or end of stream
 * is reported to SocketConnection.handleError only by the current reader.
 */
package app.im.net;

import cn.talvafen.imlib.encryption.EncryptUtils;

import com.cynevel.im.protos.CommandGroup;

import app.im.packet.BasePacket;
import app.message.queue.MessageDispatcher;

import im.util.ByteUtils;
import im.util.ImConstants;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Reads packets from the socket input stream on a dedicated reader thread.
 * Handles framing (5-byte header), decryption, and dispatching to the message queue.
 */
public class PacketReader {

    public static final int BUFFER_SIZE = 8192;

    public boolean running;
    public SocketConnection connection = null;
    public ReaderThread readerThread = null;
    public InputStream inputStream = null;
    public Lock lock = new ReentrantLock();

    /**
     * Together with pending, carries a frame whose header arrived but whose payload did not;
     * hasPendingData needs this flag set and pending non-empty.
     */
    public boolean incomplete = false;
    public byte[] pending;

    public PacketReader(SocketConnection connection) {
        this.connection = connection;
    }

    /**
     * Start reading from the given input stream. If already running, restarts reading on the new stream.
     */
    public void start(InputStream is) throws IOException {
        // stop, which startReading calls when already running, nulls connection, so this branch
        // saves and restores it; otherwise the new reader would have no connection to report
        // errors to.
        if (!isRunning()) {
            startReading(is);
        } else {
            SocketConnection current = connection;
            startReading(is);
            connection = current;
        }
    }

    public ReaderThread createReader(InputStream is) {
        return new SocketReader(is);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public void stop() {
        connection = null;
        running = false;
        if (readerThread != null) {
            readerThread.running = false;
            try {
                readerThread.interrupt();
            } catch (Exception e) {
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
            inputStream = null;
        }
    }

    public synchronized void close() {
        stop();
    }

    /**
     * Stops any previous reader first (clearing its flag, interrupting it and closing its stream),
     * then starts a new thread on a fresh buffered stream.
     */
    public synchronized void startReading(InputStream is) throws IOException {
        if (running) {
            stop();
        }
        running = true;
        inputStream = new BufferedInputStream(is, BUFFER_SIZE);
        readerThread = createReader(inputStream);
        readerThread.start();
    }

    private boolean hasPendingData() {
        return incomplete && pending != null && pending.length > 0;
    }

    private boolean isPacketHeader(byte[] data) {
        return data[0] == BasePacket.HEADER_FLAG && data[1] == 2;
    }

    /**
     * Parse protocol packets from the raw buffer.
     * Handles packet framing: [flag][0x02][length:2 bytes][encrypted:1 byte][payload]
     */
    private void parsePackets(byte[] buffer, int bytesRead) {
        // A pong [5, 0] at the head of a longer read, with no partial frame pending, is taken as the
        // pong, and the rest of the read is parsed.
        if (bytesRead > 2 && !hasPendingData() && buffer[0] == BasePacket.HEADER_FLAG && buffer[1] == 0) {
            parsePackets(buffer, 2);
            // The tail is copied into a new array so it starts at index 0, as parsePackets
            // expects.
            parsePackets(Arrays.copyOfRange(buffer, 2, bytesRead), bytesRead - 2);
            return;
        }
        // A read of exactly the two pong bytes, with no partial frame pending, counts as a pong and
        // resets the singleton's ping counters.
        if (bytesRead == 2 && !hasPendingData() && buffer[0] == BasePacket.HEADER_FLAG && buffer[1] == 0) {
            ImConstants.logMessage("pong");
            SocketConnection.getInstance().missedPings = 0;
            SocketConnection.getInstance().lastPingTime = System.currentTimeMillis();
            return;
        }
        // A chunk that does not start a frame, or any chunk while a frame is pending, is appended
        // to pending and the whole joined buffer is parsed as one.
        if (!isPacketHeader(buffer) || hasPendingData()) {
            byte[] newData = new byte[bytesRead];
            System.arraycopy(buffer, 0, newData, 0, bytesRead);
            pending = ByteUtils.concat(pending, newData);
            buffer = new byte[pending.length];
            System.arraycopy(pending, 0, buffer, 0, pending.length);
            bytesRead = pending.length;
        }

        // If the joined bytes still do not start with a frame header they are discarded and the
        // partial state cleared, so parsing resumes at the next chunk that begins a frame.
        if (!isPacketHeader(buffer)) {
            incomplete = false;
            pending = new byte[0];
            return;
        }

        // Payload length is taken from bytes 2-3
        byte[] lengthBytes = new byte[5];
        lengthBytes[0] = 0;
        lengthBytes[1] = 0;
        // Bytes 2 and 3 fill the low positions of a zero-padded array read as a big-endian int;
        // e.g. 0x01 and 0x2C give 300.
        lengthBytes[2] = buffer[2];
        lengthBytes[3] = buffer[3];
        int payloadLength = ByteUtils.readIntBigEndian(lengthBytes, 0);

        // Five header bytes precede the payload; e.g. a 200-byte read announcing 300 leaves
        // remaining 195, so the frame is kept in pending until more bytes arrive.
        int remaining = bytesRead - 5;
        if (payloadLength > remaining) {
            // incomplete packet -- store and wait for more data
            pending = new byte[bytesRead];
            System.arraycopy(buffer, 0, pending, 0, bytesRead);
            incomplete = true;
            return;
        }

        incomplete = false;
        pending = new byte[0];
        byte[] payload = new byte[payloadLength];
        System.arraycopy(buffer, 5, payload, 0, payloadLength);

        try {
            // A frame that fails to decrypt or parse is dropped with a printed trace; parsing
            // continues with any bytes after it.
            if (buffer[4] != 0) {
                // Encrypted message
                CommandGroup group = CommandGroup.parseFrom(EncryptUtils.decryptMessage(payload));
                MessageDispatcher.getInstance().enqueue(group);
            } else {
                // Plain message
                CommandGroup group = CommandGroup.parseFrom(payload);
                MessageDispatcher.getInstance().enqueue(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bytes past this frame are parsed as a new chunk; e.g. two back-to-back frames with
        // 10-byte payloads read as 30 bytes give remaining 25, payload 10 and a 15-byte leftover
        // for the second frame.
        if (payloadLength < remaining) {
            // more data in the buffer -- recurse
            int leftoverLength = remaining - payloadLength;
            byte[] leftover = new byte[leftoverLength];
            System.arraycopy(buffer, payloadLength + 5, leftover, 0, leftoverLength);
            parsePackets(leftover, leftoverLength);
        }
    }

    // ========================================================================
    // Internal classes
    // ========================================================================

    public abstract static class ReaderThread extends Thread {
        public boolean running = true;
    }

    /**
     * Reads packets from the socket input stream in a loop, then dispatches them for parsing.
     */
    public final class SocketReader extends ReaderThread {

        public InputStream stream = null;
        public byte[] buffer = new byte[BUFFER_SIZE];
        public byte[] scratch;
        public int offset = 0;
        public ByteArrayOutputStream output = new ByteArrayOutputStream();

        public SocketReader(InputStream stream) {
            this.stream = stream;
        }

        private void handleError(Exception e) {
            running = false;
            lock.lock();
            try {
                // Reports only while a connection is set and this thread is still the current
                // reader, so a reader replaced by startReading or stopped by stop stays silent.
                if (connection != null && readerThread == this) {
                    connection.handleError("网络断开了", e);
                }
            } catch (Throwable th) {
            }
            lock.unlock();
        }

        @Override
        public void run() {
            // Runs until this thread or the whole reader is stopped; both flags are checked again
            // after each read so bytes read after a stop are not parsed.
            while (running && PacketReader.this.running) {
                try {
                    int bytesRead = stream.read(buffer);
                    // A read of -1 means the server closed the stream; handleError clears running,
                    // which ends the loop.
                    if (bytesRead <= 0) {
                        handleError(new RuntimeException("服务器close 了 socket"));
                    } else {
                        if (running && PacketReader.this.running) {
                            try {
                                parsePackets(buffer, bytesRead);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    }
                } catch (Exception e2) {
                    handleError(e2);
                }
            }
        }
    }
}
