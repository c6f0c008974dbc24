package app.chatroom.zego;

/**
 * The engine that ChatRoomFacade.EngineType.ENGINE_LOCAL selects: a voice-room engine of its own,
 * made anew for each initEngine, where ENGINE_SHARED hands out the one shared ZegoChatEngine.
 */
public class LocalChatRoomEngine extends ZegoChatEngine {
}
