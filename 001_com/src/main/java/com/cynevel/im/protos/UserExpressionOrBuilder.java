/*
 * Declares read access to a url, both as a String and as a ByteString.
 */
package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UserExpressionOrBuilder extends
        MessageOrBuilder {

    String getUrl();

    ByteString
    getUrlBytes();

}
