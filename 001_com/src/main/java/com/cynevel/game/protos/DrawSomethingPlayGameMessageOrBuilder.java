package com.cynevel.game.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by DrawSomethingPlayGameMessage and its builder.
 */
public interface DrawSomethingPlayGameMessageOrBuilder extends MessageOrBuilder {

    /**
     * @return The enum numeric value on the wire for type.
     */
    int getTypeValue();

    /**
     * @return The type.
     */
    DrawSomethingPlayGameMessage.Type getType();

    /**
     * @return The round.
     */
    int getRound();

    /**
     * @return The maxRound.
     */
    int getMaxRound();

    /**
     * @return The question.
     */
    String getQuestion();

    /**
     * @return The bytes for question.
     */
    ByteString
    getQuestionBytes();

    /**
     * @return The questionDesc.
     */
    String getQuestionDesc();

    /**
     * @return The bytes for questionDesc.
     */
    ByteString
    getQuestionDescBytes();

    /**
     * @return The answer.
     */
    String getAnswer();

    /**
     * @return The bytes for answer.
     */
    ByteString
    getAnswerBytes();

    /**
     * @return The answerDesc.
     */
    String getAnswerDesc();

    /**
     * @return The bytes for answerDesc.
     */
    ByteString
    getAnswerDescBytes();

    /**
     * Number of entries in the string-to-string extMap.
     */
    int getExtMapCount();

    /**
     * Tests for a key without fetching its value.
     */
    boolean containsExtMap(
            String key);

    /**
     * Older accessor for the same map as getExtMapMap.
     */
    @Deprecated
    java.util.Map<String, String>
    getExtMap();

    java.util.Map<String, String>
    getExtMapMap();

    /**
     * Returns defaultValue when key is absent.
     */
    String getExtMapOrDefault(
            String key,
            String defaultValue);

    /**
     * Throws when key is absent, unlike getExtMapOrDefault.
     */
    String getExtMapOrThrow(
            String key);
}
