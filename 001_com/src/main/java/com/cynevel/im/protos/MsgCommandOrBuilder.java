/*
 * Declares the read-only view of a MsgCommand that both the message and its builder can offer, so
 * callers can read a command without caring which one they hold. It covers the sender and receiver
 * ids, a numeric type, a snap-chat value, a notice text, a long timestamp and a string-to-string
 * extension map. Each kind of payload message gets its own has, get and getOrBuilder trio. Text
 * fields come in pairs, one returning a String and one returning a ByteString.
 */
package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameMessageOrBuilder;

import java.util.Map;

/**
 * Extends the protobuf MessageOrBuilder contract, so implementations also expose descriptor-based
 * field access besides these typed getters.
 */
public interface MsgCommandOrBuilder extends
    // @@protoc_insertion_point(interface_extends:MsgCommand)
    MessageOrBuilder {

  /**
   * getFrom and getFromBytes read the same field; the Bytes form gives its UTF-8 encoding rather
   * than decoded text.
   */
  String getFrom();
  ByteString getFromBytes();

  String getTo();
  ByteString getToBytes();

  /**
   * getTypeValue gives the raw stored number, while getType gives that number as a MsgCommand.Type
   * constant.
   */
  int getTypeValue();
  MsgCommand.Type getType();

  int getSnapChat();

  /**
   * Each has method tells whether that payload is present, which the getter alone cannot show; the
   * OrBuilder variant returns the same payload through its read-only interface.
   */
  boolean hasTextMsg();
  TextMsg getTextMsg();
  TextMsgOrBuilder getTextMsgOrBuilder();

  boolean hasCallMessage();
  CallMessage getCallMessage();
  CallMessageOrBuilder getCallMessageOrBuilder();

  boolean hasExpressionMessage();
  ExpressionMessage getExpressionMessage();
  ExpressionMessageOrBuilder getExpressionMessageOrBuilder();

  boolean hasCommonMessage();
  CommonMessage getCommonMessage();
  CommonMessageOrBuilder getCommonMessageOrBuilder();

  boolean hasUserCardMessage();
  UserCardMessage getUserCardMessage();
  UserCardMessageOrBuilder getUserCardMessageOrBuilder();

  boolean hasGameMessage();
  GameMessage getGameMessage();
  GameMessageOrBuilder getGameMessageOrBuilder();

  boolean hasPicMessage();
  PicMessage getPicMessage();
  PicMessageOrBuilder getPicMessageOrBuilder();

  boolean hasPicMessages();
  PicMessages getPicMessages();
  PicMessagesOrBuilder getPicMessagesOrBuilder();

  boolean hasVoiceMessage();
  VoiceMessage getVoiceMessage();
  VoiceMessageOrBuilder getVoiceMessageOrBuilder();

  boolean hasExtChatMessage();
  ExtChatMessage getExtChatMessage();
  ExtChatMessageOrBuilder getExtChatMessageOrBuilder();

  boolean hasVideoMessage();
  VideoMessage getVideoMessage();
  VideoMessageOrBuilder getVideoMessageOrBuilder();

  String getNotice();
  ByteString getNoticeBytes();

  boolean hasFingerGuessMessage();
  FingerGuessMessage getFingerGuessMessage();
  FingerGuessMessageOrBuilder getFingerGuessMessageOrBuilder();

  boolean hasSnapChatMessage();
  SnapChatMessage getSnapChatMessage();
  SnapChatMessageOrBuilder getSnapChatMessageOrBuilder();

  boolean hasRepostMessge();
  RepostMessge getRepostMessge();
  RepostMessgeOrBuilder getRepostMessgeOrBuilder();

  boolean hasVoiceChatMessage();
  VoiceChatMessage getVoiceChatMessage();
  VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder();

  /**
   * <pre>
   * 分享音乐
   * </pre>
   */
  boolean hasMusicMessage();
  /**
   * <pre>
   * 分享音乐
   * </pre>
   */
  MusicMessage getMusicMessage();
  /**
   * <pre>
   * 分享音乐
   * </pre>
   */
  MusicMessageOrBuilder getMusicMessageOrBuilder();

  /**
   * <pre>
   * 灵魂伴侣卡消息
   * </pre>
   */
  boolean hasSoulmateCardMessage();
  /**
   * <pre>
   * 灵魂伴侣卡消息
   * </pre>
   */
  SoulmateCardMessage getSoulmateCardMessage();
  /**
   * <pre>
   * 灵魂伴侣卡消息
   * </pre>
   */
  SoulmateCardMessageOrBuilder getSoulmateCardMessageOrBuilder();

  /**
   * <pre>
   * 投骰子
   * </pre>
   */
  boolean hasRollDiceMessage();
  /**
   * <pre>
   * 投骰子
   * </pre>
   */
  RollDiceMessage getRollDiceMessage();
  /**
   * <pre>
   * 投骰子
   * </pre>
   */
  RollDiceMessageOrBuilder getRollDiceMessageOrBuilder();

  /**
   * <pre>
   * 分享标签
   * </pre>
   */
  boolean hasShareTagMessage();
  /**
   * <pre>
   * 分享标签
   * </pre>
   */
  ShareTagMessage getShareTagMessage();
  /**
   * <pre>
   * 分享标签
   * </pre>
   */
  ShareTagMessageOrBuilder getShareTagMessageOrBuilder();

  boolean hasSensitiveWordMessage();
  SensitiveWordMessage getSensitiveWordMessage();
  SensitiveWordMessageOrBuilder getSensitiveWordMessageOrBuilder();

  /**
   * <pre>
   * 位置消息
   * </pre>
   */
  boolean hasPositionMessage();
  /**
   * <pre>
   * 位置消息
   * </pre>
   */
  PositionMessage getPositionMessage();
  /**
   * <pre>
   * 位置消息
   * </pre>
   */
  PositionMessageOrBuilder getPositionMessageOrBuilder();

  /**
   * <pre>
   * 未读数
   * </pre>
   */
  boolean hasUnReadCountMessage();
  /**
   * <pre>
   * 未读数
   * </pre>
   */
  UnReadCountMessage getUnReadCountMessage();
  /**
   * <pre>
   * 未读数
   * </pre>
   */
  UnReadCountMessageOrBuilder getUnReadCountMessageOrBuilder();

  boolean hasStatMessage();
  StatMessage getStatMessage();
  StatMessageOrBuilder getStatMessageOrBuilder();

  /**
   * <pre>
   * 表情消息
   * </pre>
   */
  boolean hasUserExpressionMessage();
  /**
   * <pre>
   * 表情消息
   * </pre>
   */
  UserExpressionMessage getUserExpressionMessage();
  /**
   * <pre>
   * 表情消息
   * </pre>
   */
  UserExpressionMessageOrBuilder getUserExpressionMessageOrBuilder();

  /**
   * A long here, unlike MsgFin, whose timestamp field is a string.
   */
  long getTimestamp();

  /**
   * getExtMapCount gives the number of entries in the extension map; containsExtMap checks a
   * single key.
   */
  int getExtMapCount();
  boolean containsExtMap(
      String key);
  /**
   * Use {@link #getExtMapMap()} instead.
   */
  @Deprecated
  Map<String, String>
  getExtMap();
  Map<String, String>
  getExtMapMap();

  /**
   * Lets a caller supply a fallback for a missing key instead of testing containsExtMap first.
   */
  String getExtMapOrDefault(
      String key,
      String defaultValue);

  /**
   * Unlike getExtMapOrDefault this takes no fallback, so use it for keys expected to be present.
   */
  String getExtMapOrThrow(
      String key);

  /**
   * Returns a MsgCommand.MsgCase constant that callers can switch on instead of calling each has
   * method in turn.
   */
  public MsgCommand.MsgCase getMsgCase();
}
