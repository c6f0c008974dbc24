/*
 * Builds a KICKOUT order command from a location client type, a from client type and an info
 * string. It sets the result as the command on the inherited order builder, then calls
 * buildCommand to wrap it; getMsgSubType reports 0.
 */
package app.im.order;

import com.cynevel.im.protos.ClientType;
import com.cynevel.im.protos.KickoutOrderCommand;
import com.cynevel.im.protos.OrderCommand;

public class KickoutOrderRequest extends OrderRequest {

  public KickoutOrderRequest(ClientType location, ClientType from, String info) {
    super(OrderCommand.Type.KICKOUT);

    KickoutOrderCommand kickoutOrderCommand = KickoutOrderCommand.newBuilder()
        .setLocation(location)
        .setFrom(from)
        .setInfo(info)
        .build();

    command = builder.setKickoutOrderCommand(kickoutOrderCommand).build();

    buildCommand();
  }

  @Override
  public int getMsgSubType() {
    return 0;
  }
}
