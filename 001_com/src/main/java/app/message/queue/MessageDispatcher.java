/*
 * Queues command groups and sorts each group's commands by type value before passing them to
 * handlers from MessageHandlerRegistry. The singleton is created on the first getInstance call,
 * and its constructor starts a single DispatchThread. That thread takes groups from an unbounded
 * queue one at a time, so groups are handled in the order they were enqueued. Within a group, type
 * 2 and 5 commands are handled at once, while the other known types are collected and handed on as
 * batches in a fixed order. The last type 3 command in a group decides the ack flag for the type
 * 0, 17 and 7 batches. stop ends the thread, and the thread clears the queue on its way out.
 */
package app.message.queue;

import com.cynevel.im.protos.CommandGroup;
import com.cynevel.im.protos.CommandMessage;

import app.im.handler.MessageHandlerRegistry;
import im.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageDispatcher {

    public MessageHandlerRegistry handlers = MessageHandlerRegistry.getInstance();
    public BlockingQueue<CommandGroup> queue = new LinkedBlockingQueue<>();
    public DispatchThread thread;
    public boolean started;

    public void enqueue(CommandGroup commandGroup) {
        try {
            // The queue is an unbounded LinkedBlockingQueue, so put never waits for space. If the
            // caller is interrupted, the interrupt status is restored and the group is still queued.
            queue.put(commandGroup);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            queue.offer(commandGroup);
        }
    }

    /**
     * Runs until running is false. An exception from take or from dispatching is caught inside the
     * loop, so one bad group does not end the thread.
     */
    public final class DispatchThread extends Thread {
        public boolean running = true;

        @Override
        public void run() {
            try {
                while (running) {
                    try {
                        // Blocks while the queue is empty. The interrupt sent by stop wakes this
                        // call so the loop can see running is false.
                        CommandGroup commandGroup = queue.take();
                        dispatchCommands(commandGroup);
                    } catch (Exception e) {
                        String text = "异常 =  " + e.getMessage();
                    }
                }
            } catch (Exception e) {

            } finally {
                // Any groups still waiting when the thread ends are dropped, never dispatched.
                queue.clear();
            }
        }
    }


    /**
     * Example: a group of [type 0, type 3 whose ack type is 1, type 0, type 7] gives chatList two
     * commands, sets needAckPush and gives syncCommandList one command. Handler 0 then gets both
     * chat commands with needAck true, handler 3 gets the ack command, and handler 7 gets the sync
     * command with needAck true. Type values with no case are dropped.
     */
    private void dispatchCommands(CommandGroup group) {// 归类
        int commonCount = group.getCommandsCount();
        // An empty group returns before any lists are built or any handler is called.
        if (commonCount == 0) {
            return;
        }
        List<CommandMessage> chatList = null;
        List<CommandMessage> messageTypeList = null;
        List<CommandMessage> syncCommandList = null;
        List<CommandMessage> readCommandList = null;
        List<CommandMessage> pullHistoryCommandList = null;
        List<CommandMessage> pullContentCommandList = null;
        List<CommandMessage> revokeCommandList = null;
        List<CommandMessage> platformList = null;
        List<CommandMessage> securityCommandList = null;
        CommandMessage needAckPush = null;
        for (int index = 0; index < commonCount; index++) {
            CommandMessage commandMessage = group.getCommands(index);
            int type = commandMessage.getTypeValue();
            switch (type) {
                case 0: {
                    // Each list is created only when its type first appears, so a type missing
                    // from the group leaves its list null, and the isCollectionEmpty checks below
                    // skip it.
                    if (chatList == null) {
                        chatList = new ArrayList<>();
                    }
                    chatList.add(commandMessage);
                    break;
                }
                case 2:
                case 5: {
                    // 这两类消息直接交给对应的 Handler 处理
                    try {
                        // These run in their position during the loop, so they finish before any
                        // batched handler below, even when they come later in the group.
                        handlers.getHandler(commandMessage.getTypeValue()).handleMessage(commandMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 3: {
                    // Only the last type 3 command in the group is kept. Earlier ones are
                    // overwritten and never passed to a handler.
                    needAckPush = commandMessage;
                    break;
                }
                case 6: {
                    if (messageTypeList == null) {
                        messageTypeList = new ArrayList<>();
                    }
                    messageTypeList.add(commandMessage);
                    break;
                }
                case 7: {
                    if (syncCommandList == null) {
                        syncCommandList = new ArrayList<>();
                    }
                    syncCommandList.add(commandMessage);
                    break;
                }
                case 11: {
                    if (readCommandList == null) {
                        readCommandList = new ArrayList<>();
                    }
                    readCommandList.add(commandMessage);
                    break;
                }
                case 12: {
                    if (pullHistoryCommandList == null) {
                        pullHistoryCommandList = new ArrayList<>();
                    }
                    pullHistoryCommandList.add(commandMessage);
                    break;
                }
                case 14: {
                    if (pullContentCommandList == null) {
                        pullContentCommandList = new ArrayList<>();
                    }
                    pullContentCommandList.add(commandMessage);
                    break;
                }
                case 15: {
                    if (revokeCommandList == null) {
                        revokeCommandList = new ArrayList<>();
                    }
                    revokeCommandList.add(commandMessage);
                    break;
                }
                case 16: {
                    if (platformList == null) {
                        platformList = new ArrayList<>();
                    }
                    platformList.add(commandMessage);
                    break;
                }
                case 17: {
                    if (securityCommandList == null) {
                        securityCommandList = new ArrayList<>();
                    }
                    securityCommandList.add(commandMessage);
                    break;
                }
                default:
                    break;
            }
        }
        // Each handler call has its own try, so an exception in one batch does not skip the rest.
        // The order is 0, 17, 3, 7, 6, 11, 12, 14, 16, 15.
        try {
            if (!CollectionUtils.isCollectionEmpty(chatList)) {
                // needAck is true only when the group has a type 3 command and that command's ack
                // type value is 1. With no type 3 command it is false.
                boolean needAck = needAckPush != null && needAckPush.getAckCommand().getTypeValue() == 1;
                handlers.getHandler(0).handleMessages(chatList, needAck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CollectionUtils.isCollectionEmpty(securityCommandList)) {
                boolean needAck = needAckPush != null && needAckPush.getAckCommand().getTypeValue() == 1;
                handlers.getHandler(17).handleMessages(securityCommandList, needAck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (needAckPush != null) {
                // The ack command is handled after the type 0 and 17 batches but before the type 7
                // batch.
                handlers.getHandler(3).handleMessage(needAckPush);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CollectionUtils.isCollectionEmpty(syncCommandList)) {
                boolean needAck = needAckPush != null && needAckPush.getAckCommand().getTypeValue() == 1;
                handlers.getHandler(7).handleMessages(syncCommandList, needAck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CollectionUtils.isCollectionEmpty(messageTypeList)) {
                handlers.getHandler(6).handleMessages(messageTypeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CollectionUtils.isCollectionEmpty(readCommandList)) {
                handlers.getHandler(11).handleMessages(readCommandList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CollectionUtils.isCollectionEmpty(pullHistoryCommandList)) {
                handlers.getHandler(12).handleMessages(pullHistoryCommandList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CollectionUtils.isCollectionEmpty(pullContentCommandList)) {
                handlers.getHandler(14).handleMessages(pullContentCommandList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CollectionUtils.isCollectionEmpty(platformList)) {
                handlers.getHandler(16).handleMessages(platformList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CollectionUtils.isCollectionEmpty(revokeCommandList)) {
                handlers.getHandler(15).handleMessages(revokeCommandList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------  线程 --------------------------------------------

    private synchronized void startThread() {
        // The method is synchronized and checks this flag, so only one thread is started even if
        // it is called more than once.
        if (started) {
            return;
        }
        started = true;
        thread = new DispatchThread();
        thread.start();
    }

    public void stop() {
        // stop does not wait for the thread to end. A group that is already being dispatched runs
        // to completion before the loop exits.
        started = false;
        if (thread != null) {
            thread.running = false;
            try {
                thread.interrupt();
            } catch (Exception ignored) {
            }
        }
    }

    public void clearQueue() {
        // Drops waiting groups but leaves the thread running, so groups enqueued afterwards are
        // still dispatched.
        queue.clear();
    }

    //----------------------------------------- 单例 -----------------------------------------------

    public MessageDispatcher() {
        startThread();
    }

    public static MessageDispatcher getInstance() {
        // The holder class is initialized on the first call, and the JVM runs that initialization
        // only once, so getInstance always returns the same dispatcher. Each instance made with
        // the public constructor starts its own thread and queue.
        return MessageDispatcher.InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static MessageDispatcher instance = new MessageDispatcher();
    }
}
