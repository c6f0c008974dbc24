package com.cynevel.game.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view implemented by both the message and its Builder, so read-only code can accept either.
 */
public interface DrawSomethingGameoverGameMessageOrBuilder extends MessageOrBuilder {

    /**
     * @return Whether the answerResults field is set.
     */
    boolean hasAnswerResults();

    /**
     * @return The answerResults.
     */
    AnswerResults getAnswerResults();

    AnswerResultsOrBuilder getAnswerResultsOrBuilder();
}
