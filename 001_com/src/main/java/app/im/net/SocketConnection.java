/*
 * Owns the TCP socket to the IM server together with its reader, writer and heartbeat. connect
 * closes any previous socket, opens a new one with a timeout guarded on a background thread, then
 * starts the PacketReader and PacketWriter, logs in and prepares a fresh Heartbeat that
 * startHeartbeat later runs. PacketReader resets missedPings and lastPingTime when a pong arrives,
 * and the heartbeat reads them to decide when to reconnect. Errors go through handleError, which
 * drops the connection, schedules a reconnect and notifies ConnectionManager's listeners.
 */
package app.im.net;

import android.os.SystemClock;

import cn.talvafen.android.net.winter.dns.Domain;
import cn.talvafen.imlib.connection.ReConnector;
import cn.talvafen.imlib.exception.ConnectTimeoutException;
import cn.talvafen.imlib.packet.Packet;

import app.im.IMClient;
import app.im.LoginManager;
import app.im.packet.HeartbeatPacket;

import im.core.env.ServerConfig;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Raw TCP socket connection to the IM server with connect, disconnect, and heartbeat.
 */
public class SocketConnection {

    public static final int CONNECT_TIMEOUT = 10 * 1000;

    public Socket socket = null;
    public PacketReader reader = null;
    public PacketWriter writer = null;
    public Domain currentDomain;

    public Heartbeat heartbeat;

    public boolean closing = false;

    /**
     * Volatile because it is written under this object's lock but read without it by sendPacket
     * and triggerPing on other threads.
     */
    public volatile boolean connected = false;

    // heartbeat tracking
    public int missedPings;
    /**
     * Together with missedPings, reset by connect, by the heartbeat before a reconnect and by
     * PacketReader on each pong.
     */
    public long lastPingTime;
    public HeartbeatPacket pingPacket = new HeartbeatPacket();

    public final ServerConfig config;

    public static class SocketConnectionHolder {
        public static SocketConnection instance = new SocketConnection();
    }

    public static SocketConnection getInstance() {
        return SocketConnectionHolder.instance;
    }

    public SocketConnection() {
        config = ServerConfig.getInstance();
    }

    public ServerConfig getConfig() {
        return config;
    }

    /**
     * Connect using a socket with timeout protection.
     */
    private Socket connectSocket(String host, int port) throws Exception {
        // Single-element arrays and atomics let the background task hand its socket, exception and
        // outcome back to the waiting caller.
        final Socket[] holder = new Socket[1];
        final Exception[] exHolder = new Exception[1];
        final Object lock = new Object();
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        final AtomicBoolean succeeded = new AtomicBoolean(false);

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    holder[0] = new Socket();
                    // The socket's own timeout (12 s) is longer than the caller's wait (10 s), so
                    // the caller normally gives up first and a late connection is closed through
                    // the cancelled flag.
                    holder[0].connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT + 2000);
                    if (cancelled.get()) {
                        // timeout already fired -- close the orphan socket immediately
                        holder[0].close();
                        holder[0] = null;
                    } else {
                        succeeded.set(true);
                    }
                } catch (Exception e) {
                    exHolder[0] = e;
                } finally {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            }
        });

        synchronized (lock) {
            try {
                // A connect that has already ended notified before this wait, so it is not waited
                // for. Waking alone proves nothing. The outcome is read from exHolder and succeeded
                // below.
                if (!succeeded.get() && exHolder[0] == null) {
                    lock.wait(CONNECT_TIMEOUT);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (exHolder[0] != null) {
            // inner task failed -- close any partial socket
            closeSocket(holder[0]);
            throw exHolder[0];
        }
        // Reaching here with no exception and no success means the wait ran out; closeSocket
        // catches any exception, including the one from a still-null holder[0].
        if (!succeeded.get()) {
            // timed out -- mark cancelled and close any partial socket
            cancelled.set(true);
            closeSocket(holder[0]);
            throw new ConnectTimeoutException("[" + host + ":" + port
                    + "] connect timeout, total time=" + CONNECT_TIMEOUT);
        }
        return holder[0];
    }

    /**
     * Perform the TCP connection and set up reader/writer threads.
     *
     * @throws Exception if the socket cannot be connected
     */
    public void connect() throws Exception {
        // Counters are reset first so the heartbeat for the new connection starts from zero missed
        // pings and a fresh timestamp.
        missedPings = 0;
        lastPingTime = System.currentTimeMillis();
        // Drops any existing connection, a no-op when not connected, before resolving the address.
        disconnect();
        try {
            ImConstants.logMessage("开始连接");
            currentDomain = config.getAddress();
            socket = connectSocket(currentDomain.getIp(),
                    Integer.parseInt(currentDomain.getPort()));
            ImConstants.logMessage("连接成功" + " address:" + socket.getInetAddress().getHostAddress()
                    + ":" + currentDomain.getPort());
        } catch (Exception e) {
            // A failed connect bumps the shared static retry count and rethrows to
            // ConnectionManager.connect, which passes it to handleError.
            config.incrementRetry();
            throw e;
        }
        // The setup runs under the same lock disconnect takes, so a concurrent disconnect waits
        // until reader, writer and heartbeat are in place.
        synchronized (this) {
            connected = true;
            reader = new PacketReader(this);
            writer = new PacketWriter(this);
            reader.startReading(socket.getInputStream());
            writer.start(socket.getOutputStream());

            LoginManager.getInstance().login();

            if (heartbeat != null) {
                heartbeat.stop();
            }
            // The heartbeat is only created here, not started; its interval is config.maxRetries
            // in seconds, so the default of 5 gives a 5-second tick.
            heartbeat = new Heartbeat(config.maxRetries);
        }
    }

    private void closeSocket(Socket s) {
        try {
            s.close();
        } catch (Exception e) {
        }
    }

    private void closeResources() {
        if (reader != null) {
            reader.close();
        }
        if (writer != null) {
            writer.shutdown();
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    public synchronized void disconnect() {
        // Returns early when already disconnected, so repeated calls from connect, handleError and
        // ConnectionManager do nothing.
        if (!isConnected()) {
            return;
        }
        ImConstants.logMessage("断开连接");
        // connected is cleared and the heartbeat stopped before the streams close, so sendPacket
        // and triggerPing refuse new packets while resources shut down.
        connected = false;
        if (heartbeat != null) {
            heartbeat.stop();
        }
        heartbeat = null;
        closeResources();
    }

    public boolean isConnected() {
        return connected;
    }

    // ========================================================================
    // Error handling
    // ========================================================================

    /**
     * Handle connection error and notify connection manager listeners.
     */
    public void handleError(String errorMsg, Throwable e) {
        ImConstants.logMessage("连接出错，errorMsg: " + e.getMessage());
        int reason = 0;
        // An interrupt reports reason 4 and leaves the connection as it is; any other error
        // disconnects, schedules a reconnect and reports reason 1.
        if (e instanceof InterruptedException) {
            reason = 4;
        } else {
            // not an interrupt: drop the connection and schedule a reconnect
            disconnect();
            ReConnector.getInstance().scheduleReconnect();
            reason = 1;
        }
        ConnectionManager.getInstance().notifyDisconnect(errorMsg, reason);
    }

    // ========================================================================
    // Packet sending
    // ========================================================================

    public void sendPacket(Packet packet) throws Exception {
        // Packets sent while disconnected are dropped without an error.
        if (!isConnected()) {
            return;
        }
        writer.sendPacket(packet);
    }

    // ========================================================================
    // Heartbeat
    // ========================================================================

    public void startHeartbeat() {
        // Heartbeat.start runs its loop on the calling thread, so it is launched on a background
        // thread; nothing happens when no heartbeat exists yet.
        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                if (heartbeat != null) {
                    heartbeat.start();
                }
            }
        }));
    }

    /**
     * Heartbeat loop running on its own thread. Triggers a reconnect when more than
     * 3 pings went unanswered or 20 seconds passed since the last pong or reset.
     */
    public class Heartbeat implements Runnable {

        public boolean running;
        public int intervalSec;

        public Heartbeat(int interval) {
            this.intervalSec = interval;
        }

        public void start() {
            this.running = true;
            run();
        }

        public void stop() {
            this.running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // With the default 5-second tick and no pongs, ticks one to four each ping and
                    // raise missedPings to 4; the fifth tick, about 20 s in, finds 4 > 3 and
                    // reconnects.
                    if (missedPings > 3 || (System.currentTimeMillis() - lastPingTime) > 20000) {
                        // Counters are reset before the reconnect is posted so the next ticks do
                        // not post another one while it runs.
                        missedPings = 0;
                        lastPingTime = System.currentTimeMillis();
                        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
                            @Override
                            public void run() {
                                ImConstants.logMessage("超过3次未收到心跳，尝试重连");
                                IMClient.getInstance().connectQuietly();
                            }
                        }));
                    } else {
                        triggerPing();
                        missedPings++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loop notices stop() only after this sleep ends.
                SystemClock.sleep(intervalSec * 1000);
            }
        }
    }

    /**
     * Send a ping if connected. No-op if disconnected.
     */
    private void triggerPing() {
        if (!isConnected()) {
            return;
        }
        ImConstants.logMessage("ping");
        writer.sendPacket(pingPacket);
    }
}
