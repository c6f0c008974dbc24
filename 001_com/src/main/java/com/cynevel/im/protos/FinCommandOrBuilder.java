/*
 * Read-only view shared by FinCommand and its Builder: presence checks and getters for both oneof
 * members and the active case.
 */
package com.cynevel.im.protos;

import com.google.protobuf.MessageOrBuilder;

public interface FinCommandOrBuilder extends
    MessageOrBuilder {

  boolean hasSyncFin();
  SyncFin getSyncFin();
  SyncFinOrBuilder getSyncFinOrBuilder();
  boolean hasMsgFin();
  MsgFin getMsgFin();
  MsgFinOrBuilder getMsgFinOrBuilder();
  public FinCommand.CmdCase getCmdCase();
}
