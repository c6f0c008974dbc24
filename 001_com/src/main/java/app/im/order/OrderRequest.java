/*
 * Base for order commands. The constructor starts an OrderCommand builder with the given type, and
 * a subclass must assign command before calling buildCommand. buildCommand then wraps it in an
 * ORDER CommandMessage stored in commandMessage2.
 */
package app.im.order;

import app.im.packet.command.CommandPacket;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.OrderCommand;

public class OrderRequest extends CommandPacket {

  public OrderCommand.Builder builder;
  public OrderCommand                     command;

  public OrderRequest(OrderCommand.Type type) {
    builder = OrderCommand.newBuilder();
    builder.setType(type);
  }

  public void buildCommand() {
    commandMessage2 = commandBuilder2.setType(CommandMessage.Type.ORDER).setOrderCommand(command).build();
  }
}
