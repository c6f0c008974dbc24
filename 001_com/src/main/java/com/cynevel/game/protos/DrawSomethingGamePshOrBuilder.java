package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read API shared by DrawSomethingGamePsh and its Builder. getTypeValue returns the raw wire
 * number for type, so a value that this enum does not list can still be read. For each push
 * payload, check its has-method before relying on its getter.
 */
public interface DrawSomethingGamePshOrBuilder extends
        // @@protoc_insertion_point(interface_extends:DrawSomethingGamePsh)
        MessageOrBuilder {

    /**
     * <pre>
     * 协议类型
     * </pre>
     *
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();

    /**
     * <pre>
     * 协议类型
     * </pre>
     *
     * @return The type.
     */
    DrawSomethingGamePsh.Type getType();

    /**
     * <pre>
     * 邀请结束
     * </pre>
     *
     * @return Whether the inviteDonePsh field is set.
     */
    boolean hasInviteDonePsh();

    /**
     * <pre>
     * 邀请结束
     * </pre>
     *
     * @return The inviteDonePsh.
     */
    InviteDonePsh getInviteDonePsh();

    /**
     * <pre>
     * 邀请结束
     * </pre>
     */
    InviteDonePshOrBuilder getInviteDonePshOrBuilder();

    /**
     * <pre>
     * 准备结束
     * </pre>
     *
     * @return Whether the readyDonePsh field is set.
     */
    boolean hasReadyDonePsh();

    /**
     * <pre>
     * 准备结束
     * </pre>
     *
     * @return The readyDonePsh.
     */
    ReadyDonePsh getReadyDonePsh();

    /**
     * <pre>
     * 准备结束
     * </pre>
     */
    ReadyDonePshOrBuilder getReadyDonePshOrBuilder();

    /**
     * <pre>
     * 回合开始
     * </pre>
     *
     * @return Whether the roundStartPsh field is set.
     */
    boolean hasRoundStartPsh();

    /**
     * <pre>
     * 回合开始
     * </pre>
     *
     * @return The roundStartPsh.
     */
    RoundStartPsh getRoundStartPsh();

    /**
     * <pre>
     * 回合开始
     * </pre>
     */
    RoundStartPshOrBuilder getRoundStartPshOrBuilder();

    /**
     * <pre>
     * 题目出题结束
     * </pre>
     *
     * @return Whether the questionSetDonePsh field is set.
     */
    boolean hasQuestionSetDonePsh();

    /**
     * <pre>
     * 题目出题结束
     * </pre>
     *
     * @return The questionSetDonePsh.
     */
    QuestionSetDonePsh getQuestionSetDonePsh();

    /**
     * <pre>
     * 题目出题结束
     * </pre>
     */
    QuestionSetDonePshOrBuilder getQuestionSetDonePshOrBuilder();

    /**
     * <pre>
     * 回复回答结果
     * </pre>
     *
     * @return Whether the answerResult field is set.
     */
    boolean hasAnswerResult();

    /**
     * <pre>
     * 回复回答结果
     * </pre>
     *
     * @return The answerResult.
     */
    AnswerResult getAnswerResult();

    /**
     * <pre>
     * 回复回答结果
     * </pre>
     */
    AnswerResultOrBuilder getAnswerResultOrBuilder();

    /**
     * <pre>
     * 答题阶段结束
     * </pre>
     *
     * @return Whether the answerSetDonePsh field is set.
     */
    boolean hasAnswerSetDonePsh();

    /**
     * <pre>
     * 答题阶段结束
     * </pre>
     *
     * @return The answerSetDonePsh.
     */
    AnswerSetDonePsh getAnswerSetDonePsh();

    /**
     * <pre>
     * 答题阶段结束
     * </pre>
     */
    AnswerSetDonePshOrBuilder getAnswerSetDonePshOrBuilder();

    /**
     * <pre>
     * 回合结束
     * </pre>
     *
     * @return Whether the roundDonePsh field is set.
     */
    boolean hasRoundDonePsh();

    /**
     * <pre>
     * 回合结束
     * </pre>
     *
     * @return The roundDonePsh.
     */
    RoundDonePsh getRoundDonePsh();

    /**
     * <pre>
     * 回合结束
     * </pre>
     */
    RoundDonePshOrBuilder getRoundDonePshOrBuilder();

    /**
     * <pre>
     * 游戏结束时结果
     * </pre>
     *
     * @return Whether the gameoverPsh field is set.
     */
    boolean hasGameoverPsh();

    /**
     * <pre>
     * 游戏结束时结果
     * </pre>
     *
     * @return The gameoverPsh.
     */
    GameoverPsh getGameoverPsh();

    /**
     * <pre>
     * 游戏结束时结果
     * </pre>
     */
    GameoverPshOrBuilder getGameoverPshOrBuilder();

    /**
     * <pre>
     * 拓展信息map
     * </pre>
     */
    int getExtMapCount();

    /**
     * <pre>
     * 拓展信息map
     * </pre>
     */
    boolean containsExtMap(
            String key);

    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Deprecated
    Map<String, String>
    getExtMap();

    /**
     * <pre>
     * 拓展信息map
     * </pre>
     */
    Map<String, String>
    getExtMapMap();

    /**
     * <pre>
     * 拓展信息map
     * </pre>
     */

    String getExtMapOrDefault(
            String key,
            String defaultValue);

    /**
     * <pre>
     * 拓展信息map
     * </pre>
     */

    String getExtMapOrThrow(
            String key);

    /**
     * Reports which case of cmd is set. Check it before reading a payload instead of testing each
     * has-method in turn.
     */
    public DrawSomethingGamePsh.CmdCase getCmdCase();
}
