/*
 * Gives read access to one AnswerResult message: question, answer and their descriptions as
 * Strings with matching UTF-8 ByteString forms, a right flag, a long ts and a String-to-String
 * extMap.
 */
package com.cynevel.game.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface AnswerResultOrBuilder extends MessageOrBuilder {
  String getQuestion();

  ByteString getQuestionBytes();

  String getAnswer();

  ByteString getAnswerBytes();

  boolean getRight();

  String getQuestionDesc();

  ByteString getQuestionDescBytes();

  String getAnswerDesc();

  ByteString getAnswerDescBytes();

  long getTs();

  int getExtMapCount();

  boolean containsExtMap(String key);

  /**
   * Deprecated alias for getExtMapMap.
   */
  @Deprecated
  Map<String, String> getExtMap();

  Map<String, String> getExtMapMap();

  String getExtMapOrDefault(String key, String defaultValue);

  String getExtMapOrThrow(String key);
}
