package com.cynevel.im.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read accessors shared by CommandGroup and its Builder, so code can read the commands list from
 * either one without building first.
 */
public interface CommandGroupOrBuilder extends
        MessageOrBuilder {
    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    List<CommandMessage>
    getCommandsList();
    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    CommandMessage getCommands(int index);
    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    int getCommandsCount();
    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    List<? extends CommandMessageOrBuilder>
    getCommandsOrBuilderList();
    /**
     * <code>repeated CommandMessage commands = 1;</code>
     */
    CommandMessageOrBuilder getCommandsOrBuilder(
            int index);
}
