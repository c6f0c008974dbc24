package com.cynevel.im.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by OrderCommand and its Builder, so code can read either one without
 * building first.
 */
public interface OrderCommandOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
   *
   * @return Whether the kickoutOrderCommand field is set.
   */
  boolean hasKickoutOrderCommand();

  /**
   * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
   */
  KickoutOrderCommand getKickoutOrderCommand();

  /**
   * <code>KickoutOrderCommand kickoutOrderCommand = 2;</code>
   */
  KickoutOrderCommandOrBuilder getKickoutOrderCommandOrBuilder();

  /**
   * Never null for values set through the message or builder, which only ever use 0 or 2.
   */
  OrderCommand.OrderCase getOrderCase();

  /**
   * <code>Type type = 1;</code>
   *
   * @return The type.
   */
  OrderCommand.Type getType();

  /**
   * <code>Type type = 1;</code>
   *
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
}
