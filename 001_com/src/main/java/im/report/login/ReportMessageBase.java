/*
 * Serves as the shared base for report packets. The constructor creates a ReportCommand builder
 * with the given type. A subclass fills in the body, assigns reportCommand and then calls
 * buildPacket, which wraps it in a CommandMessage of type REPORT.
 */
package im.report.login;

import app.im.packet.command.CommandPacket;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.ReportCommand;

public class ReportMessageBase extends CommandPacket {
    public ReportCommand reportCommand;
    public ReportCommand.Builder reportBuilder;

    public ReportMessageBase(ReportCommand.Type type) {
        reportBuilder = ReportCommand.newBuilder();
        reportBuilder.setType(type);
    }

    public void buildPacket() {
        this.commandMessage2 = commandBuilder2.setType(CommandMessage.Type.REPORT)
                .setReportCommand(reportCommand)
                .build();
    }

}
