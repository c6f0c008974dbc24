package app.engine;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * Agora RTC SDK引擎事件监听器
 * 用于处理Agora引擎的各种事件回调
 */
public abstract class RtcEventListener {
  /**
   * 用户加入频道的回调
   * @param uid 用户ID
   * @param elapsed 耗时
   */
  public abstract void onUserJoined(int uid, int elapsed);

  /**
   * 成功加入频道的回调
   * @param channel 频道名称
   * @param uid 用户ID
   * @param elapsed 耗时
   */
  public abstract void onJoinChannelSuccess(String channel, int uid, int elapsed);

  /**
   * 用户离线的回调
   * @param uid 用户ID
   * @param reason 离线原因
   */
  public abstract void onUserOffline(int uid, int reason);

  /**
   * 重新加入频道成功的回调
   * @param channel 频道名称
   * @param uid 用户ID
   * @param elapsed 耗时
   */
  public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
  }

  /**
   * 离开频道的回调
   * @param rtcStats RTC统计信息
   */
  public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
  }

  /**
   * 网络质量变化的回调
   * @param uid 用户ID
   * @param txQuality 上行网络质量
   * @param rxQuality 下行网络质量
   */
  public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
  }

  /**
   * 远端视频首帧解码的回调
   * @param uid 用户ID
   * @param width 宽度
   * @param height 高度
   * @param elapsed 耗时
   */
  public abstract void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

  /**
   * 远端音频统计信息的回调
   * @param stats 远端音频统计信息
   */
  public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
  }

  /**
   * 远端视频状态改变的回调
   * @param uid 用户ID
   * @param state 状态
   * @param reason 原因
   * @param elapsed 耗时
   */
  public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
  }

  /**
   * 远端音频质量好的回调
   */
  public void onRemoteAudioGood() {
  }

  /**
   * 远端音频质量不好的回调
   */
  public void onRemoteAudioBad() {
  }

  /**
   * 网络质量好的回调
   * @param uid 用户ID
   */
  public void onNetWorkGood(int uid) {
  }

  /**
   * 网络质量不好的回调
   * @param uid 用户ID
   */

  public void onNetWorkBad(int uid) {
  }

  /**
   * 网络质量很差的回调
   * @param uid 用户ID
   */
  public void onNetWorkTerrible(int uid) {
  }

  /**
   * 与服务器连接丢失的回调
   */
  public void onConnectionLost() {
  }

  /**
   * 与服务器连接状态变化回调
   * @param state 状态
   */
  public void onConnectionStateChanged(int state) {
  }

  /**
   * 声音播放路由位置回调
   * @param routing 路由位置
   */
  public void onAudioRouteChanged(int routing) {
  }

  /**
   * 音乐播放结束回调
   */
  public void onMusicPlayEnd() {
  }

  /**
   * 播放音效结束回调
   */
  public void onEffectPlayFinished() {
  }

  /**
   * 声音混音播放状态回调
   * @param state 状态
   * @param errorCode 错误码
   */
  public void onAudioMixingStateChanged(int state, int errorCode) {
  }

  /**
   * 音频体验质量回调
   * @param uid 用户ID
   * @param quality 体验质量
   * @param delay 延迟
   * @param lost 丢包率
   */
  public void onAudioQuality(int uid, int quality, short delay, short lost) {

  }

  /**
   * token即将过期回调
   * @param token token
   */
  public void onTokenPrivilegeWillExpire(String token) {

  }

  /**
   * 用户音量提示回调
   * @param speakers 用户音量信息
   * @param totalVolume 总音量
   */
  public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
  }

  /**
   * 自己的网络质量回调
   * @param quality 质量
   */
  public void onLastMileQuality(int quality) {
  }

}
