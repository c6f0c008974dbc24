/*
 * Callback contract a voice bubble uses to report a tap and the end of raw-data playback.
 */
package com.cynevel.android.chat;

/**
 * 该类用途：语音气泡事件
 */
public interface BubbleVoiceListener
{

	public void onVoiceClick();

	/**
	 * 通知原始数据播放完毕
	 */
	public void onPlayComplete();
}
