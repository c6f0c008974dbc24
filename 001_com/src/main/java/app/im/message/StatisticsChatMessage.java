/*
 * Builds and sends a STATISTICS packet. The constructor wraps the given info as the message id of
 * an Android StatMessage, and sendStatistics creates one packet and hands it to the shared
 * ConnectionManager to send.
 */
package app.im.message;

import app.im.net.ConnectionManager;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.StatMessage;

public class StatisticsChatMessage extends ChatMsgPacket {

  public StatisticsChatMessage(String channelId, String packetId, String statisticsInfo) {
    // packetId fills the chat id slot, and the ChatMessage argument is null.
    super(channelId, 0, MsgCommand.Type.STATISTICS, packetId, null);

    StatMessage statMessage = StatMessage.newBuilder()
        .setDevice(StatMessage.Device.Android)
        .setMsgId(statisticsInfo == null ? "" : statisticsInfo).build();

    msgCommand = msgCommandBuilder.setStatMessage(statMessage).build();
    buildPacket();
  }

  public static void sendStatistics(String channelId, String packetId, String statisticsInfo) {
    StatisticsChatMessage statisticsChatMessage =
        new StatisticsChatMessage(channelId, packetId, statisticsInfo);
    ConnectionManager.getInstance().sendPacket(statisticsChatMessage);
  }
}
