package app.engine;

/**
 * 频道信息类
 * 用于存储和管理Agora RTC SDK的频道相关信息
 */
public class ChannelInfo {
    // 应用ID (App ID) - 在Agora控制台获取
    public String appId;

    // 用户ID，唯一标识频道中的每个用户
    public int uid;
    public String channelName;    // 频道名称

    public int profile;
    public int status;

    /**
     * Clears only the name. appId, uid, profile and status are kept.
     */
    public void clearChannelName() {
        channelName = null;
    }
}
