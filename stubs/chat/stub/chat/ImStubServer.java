/*
 * STAND-IN for the app's IM server, which can't be had here (ServerConfig names a fixed address that no run
 * may call; the talvafen.im.address setting points the app here). One small server on 127.0.0.1 with a free
 * port that speaks the app's own frames (app.im.packet, app.im.net.PacketReader):
 * - client to server: heartbeat [5, 0]; login [5, 1, len(2), 2, 0, 1, 1] + SauthMessage;
 *   command [5, 2, len(2), flag] + CommandMessage;
 * - server to client: pong [5, 0]; [5, 2, len(2), 0] + CommandGroup (flag 0: plain).
 * A login with a user id (soulId) and token (sid) is answered RESP SAUTH SUCCESS, else ERROR; a chat message
 * (MSG) goes to its recipient's connection as the logged-in sender's, or waits for the recipient's next login,
 * and the sender gets RESP MSG SUCCESS for its cmdId. A second login of a user pushes the user's earlier
 * connection a kick-out (PSH, type 1). A room's order of type 1 (CHAT_ROOM ORDER, sent when a client joins a
 * room) makes the connection a member of that room, and a room's message or notice (CHAT_ROOM MSG, NOTIFY) goes
 * to the room's other members as the logged-in sender's, the sender answered as for a chat message. A push
 * (PUSH, as the system account "0" sends a support reply) goes to every other signed-in connection as the sender's.
 * Other commands are read and left unanswered.
 * The app's payload encryption uses a key held in its native library; the stand-in holds none and reads
 * payloads as they arrive (under the host the app's encryption falls back to plain bytes).
 */
package stub.chat;

import com.cynevel.im.protos.ChatRoomCommand;
import com.cynevel.im.protos.CommandGroup;
import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.PshCommand;
import com.cynevel.im.protos.RespCommand;
import com.cynevel.im.protos.SauthMessage;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ImStubServer implements Closeable {
    private static final int VERSION = 5;

    private final ServerSocket serverSocket;
    private final Map<String, Connection> online = new ConcurrentHashMap<>();
    private final Map<String, List<CommandMessage>> waiting = new ConcurrentHashMap<>();
    /** The connections that joined each room, by room id. */
    private final Map<String, Set<Connection>> rooms = new ConcurrentHashMap<>();

    private ImStubServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Starts the server on 127.0.0.1 with a free port. */
    public static ImStubServer start() throws IOException {
        ImStubServer server = new ImStubServer(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")));
        Thread accept = new Thread(server::acceptLoop, "im-stub-accept");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** "host:port", the form of the talvafen.im.address setting. */
    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Connection c : online.values()) {
            c.socket.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Connection c = new Connection(serverSocket.accept());
                Thread t = new Thread(c::readLoop, "im-stub-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        final Socket socket;
        final DataInputStream in;
        final OutputStream out;
        String userId;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = socket.getOutputStream();
        }

        void readLoop() {
            try {
                while (true) {
                    if (in.readUnsignedByte() != VERSION) {
                        break;
                    }
                    int kind = in.readUnsignedByte();
                    if (kind == 0) {
                        write(new byte[]{VERSION, 0});
                    } else if (kind == 1) {
                        int length = in.readUnsignedShort();
                        in.readFully(new byte[4]);
                        login(SauthMessage.parseFrom(body(length)));
                    } else if (kind == 2) {
                        int length = in.readUnsignedShort();
                        in.readUnsignedByte();
                        command(CommandMessage.parseFrom(body(length)));
                    } else {
                        break;
                    }
                }
            } catch (IOException e) {
                // the client closed the socket or sent a frame the server can't read
            } finally {
                if (userId != null) {
                    online.remove(userId, this);
                }
                rooms.values().forEach(members -> members.remove(this));
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        byte[] body(int length) throws IOException {
            byte[] body = new byte[length];
            in.readFully(body);
            return body;
        }

        void login(SauthMessage sauth) throws IOException {
            boolean ok = !sauth.getSoulId().isEmpty() && !sauth.getSid().isEmpty();
            RespCommand.Builder resp = RespCommand.newBuilder().setType(RespCommand.Type.SAUTH)
                    .setStatus(ok ? RespCommand.Status.SUCCESS : RespCommand.Status.ERROR)
                    .setTimestamp(System.currentTimeMillis());
            if (!ok) {
                resp.setErrorMsg("user id and token are required");
            }
            send(CommandMessage.newBuilder().setType(CommandMessage.Type.RESP).setRespCommand(resp).build());
            if (!ok) {
                return;
            }
            userId = sauth.getSoulId();
            Connection earlier = online.put(userId, this);
            if (earlier != null && earlier != this) {
                earlier.send(CommandMessage.newBuilder().setType(CommandMessage.Type.PSH)
                        .setPshCommand(PshCommand.newBuilder().setTypeValue(1)).build());
            }
            List<CommandMessage> held = waiting.remove(userId);
            if (held != null) {
                for (CommandMessage m : held) {
                    send(m);
                }
            }
        }

        void command(CommandMessage cmd) throws IOException {
            if (userId != null && cmd.getType() == CommandMessage.Type.CHAT_ROOM) {
                room(cmd);
                return;
            }
            if (userId != null && cmd.getType() == CommandMessage.Type.PUSH) {
                CommandMessage relayed = cmd.toBuilder().setSoulId(userId).setTimestamp(System.currentTimeMillis()).build();
                for (Connection other : online.values()) {
                    if (other != this) {
                        other.send(relayed);
                    }
                }
                return;
            }
            if (userId == null || cmd.getType() != CommandMessage.Type.MSG) {
                return;
            }
            MsgCommand msg = cmd.getMsgCommand().toBuilder().setFrom(userId)
                    .setTimestamp(System.currentTimeMillis()).build();
            CommandMessage relayed = cmd.toBuilder().setMsgCommand(msg).build();
            Connection to = online.get(msg.getTo());
            if (to != null) {
                to.send(relayed);
            } else {
                waiting.computeIfAbsent(msg.getTo(), k -> new ArrayList<>()).add(relayed);
            }
            send(CommandMessage.newBuilder().setType(CommandMessage.Type.RESP).setCmdId(cmd.getCmdId())
                    .setRespCommand(RespCommand.newBuilder().setType(RespCommand.Type.MSG)
                            .setStatus(RespCommand.Status.SUCCESS).setTimestamp(msg.getTimestamp())).build());
        }

        void room(CommandMessage cmd) throws IOException {
            ChatRoomCommand room = cmd.getChatRoomCommand();
            Set<Connection> members = rooms.computeIfAbsent(room.getRoomId(), k -> ConcurrentHashMap.newKeySet());
            if (room.getType() == ChatRoomCommand.Type.ORDER && room.getChatRoomOrder().getOrderType() == 1) {
                members.add(this);
            }
            if (room.getType() != ChatRoomCommand.Type.MSG && room.getType() != ChatRoomCommand.Type.NOTIFY) {
                return;
            }
            long now = System.currentTimeMillis();
            CommandMessage relayed = cmd.toBuilder()
                    .setChatRoomCommand(room.toBuilder().setUserId(userId).setTimestamp(now)).build();
            for (Connection member : members) {
                if (member != this) {
                    member.send(relayed);
                }
            }
            send(CommandMessage.newBuilder().setType(CommandMessage.Type.RESP).setCmdId(cmd.getCmdId())
                    .setRespCommand(RespCommand.newBuilder().setType(RespCommand.Type.MSG)
                            .setStatus(RespCommand.Status.SUCCESS).setTimestamp(now)).build());
        }

        void send(CommandMessage cmd) throws IOException {
            byte[] body = CommandGroup.newBuilder().addCommands(cmd).build().toByteArray();
            byte[] frame = new byte[5 + body.length];
            frame[0] = VERSION;
            frame[1] = 2;
            frame[2] = (byte) (body.length >> 8);
            frame[3] = (byte) body.length;
            System.arraycopy(body, 0, frame, 5, body.length);
            write(frame);
        }

        synchronized void write(byte[] frame) throws IOException {
            out.write(frame);
            out.flush();
        }
    }
}
