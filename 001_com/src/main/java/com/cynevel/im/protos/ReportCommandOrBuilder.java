package com.cynevel.im.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read side shared by ReportCommand and its Builder, so code can read either one without building
 * first.
 */
public interface ReportCommandOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>.ReportCommand.Type type = 1;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.ReportCommand.Type type = 1;</code>
   * @return The type.
   */
  ReportCommand.Type getType();

  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   * @return Whether the loginReportCommand field is set.
   */
  boolean hasLoginReportCommand();
  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   * @return The loginReportCommand.
   */
  LoginReportCommand getLoginReportCommand();
  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   */
  LoginReportCommandOrBuilder getLoginReportCommandOrBuilder();

  /**
   * Tells which oneof member is set. getLoginReportCommand() gives the default instance unless
   * this returns LOGINREPORTCOMMAND.
   */
  public ReportCommand.ReportCase getReportCase();
}
