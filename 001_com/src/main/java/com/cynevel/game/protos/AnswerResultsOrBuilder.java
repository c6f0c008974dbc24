/*
 * Read access to the repeated AnswerResult entries, shared by the AnswerResults message and its
 * Builder so that callers can read either through one type.
 */
package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface AnswerResultsOrBuilder extends MessageOrBuilder {
  List<AnswerResult> 
      getAnswerResultsList();
  AnswerResult getAnswerResults(int index);
  int getAnswerResultsCount();
  List<? extends AnswerResultOrBuilder> 
      getAnswerResultsOrBuilderList();
  AnswerResultOrBuilder getAnswerResultsOrBuilder(
      int index);
}
