/*
 * Coordinates the single socket connection for callers. connect resets acknowledgement state,
 * connects through SocketConnection and tells registered listeners about connecting and success on
 * the main thread, while failures go to the connection's own error handling. init must run first,
 * since connection stays null until then. sendPacket serializes writes from any thread through one
 * lock.
 */
package app.im.net;

import cn.talvafen.imlib.connection.ReConnector;
import cn.talvafen.imlib.listener.ConnectionListener;
import cn.talvafen.imlib.packet.Packet;

import com.cynevel.im.protos.MsgFin;

import app.im.handler.AckHandler;

import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Connection manager coordinating connect, disconnect, and listener notification.
 */
public class ConnectionManager {

    public SocketConnection connection;
    /**
     * Plain list; notifications iterate it on the main thread and skip null entries.
     */
    public ArrayList<ConnectionListener> listeners = new ArrayList<ConnectionListener>();
    public boolean initialized = false;
    public Lock lock;

    public static class ConnectionManagerHolder {
        public static ConnectionManager instance = new ConnectionManager();
    }

    public ConnectionManager() {
        lock = new ReentrantLock();
    }

    public static ConnectionManager getInstance() {
        return ConnectionManagerHolder.instance;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        connection = SocketConnection.getInstance();
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Establish connection. Notifies listeners on success.
     */
    public void connect() {
        try {
            notifyConnecting();
            // Reset ack handler for new connection
            AckHandler.setStatus(MsgFin.Status.TODO);
            connection.connect();
            notifyConnectSuccess();
            ReConnector.getInstance().resetLevels();
        } catch (Exception e) {
            // Any failure, including a connect timeout, goes to SocketConnection.handleError,
            // which disconnects and schedules a reconnect unless interrupted, then notifies
            // onDisConnect.
            connection.handleError(e.getMessage(), e);
        }
    }

    /**
     * Reset the reconnector and disconnect.
     */
    public void disconnect() {
        ReConnector.getInstance().resetLevels();
        connection.disconnect();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public void startHeartbeat() {
        connection.startHeartbeat();
    }

    /**
     * Posted to the main thread inside a SafeRunnable, so onDoing runs there even when connect is
     * called from a background thread.
     */
    private void notifyConnecting() {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (ConnectionListener l : listeners) {
                    if (l != null) {
                        l.onDoing();
                    }
                }
            }
        }));
    }

    private void notifyConnectSuccess() {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (ConnectionListener l : listeners) {
                    if (l != null) {
                        l.onConnectSuccess();
                    }
                }
            }
        }));
    }

    public void notifyDisconnect(final String errorMsg, final int errorNo) {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (ConnectionListener l : listeners) {
                    if (l != null) {
                        l.onDisConnect(errorMsg, errorNo);
                    }
                }
            }
        }));
    }

    /**
     * Send a packet. Blocks until the lock is acquired.
     */
    public void sendPacket(Packet packet) {
        if (packet == null) {
            return;
        }
        // The lock orders concurrent sends; an exception from the write is printed and swallowed,
        // so callers get no failure signal.
        lock.lock();
        try {
            connection.sendPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lock.unlock();
    }
}
