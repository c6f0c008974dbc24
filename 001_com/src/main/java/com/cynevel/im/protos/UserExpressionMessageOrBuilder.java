/*
 * Read access shared by UserExpressionMessage and its Builder to the width, the height and the
 * url, the url available both as a String and as bytes.
 */
package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UserExpressionMessageOrBuilder extends
        MessageOrBuilder {

    ///
    /// 表情高
    ///
    float getImageH();
    ///
    /// 表情url
    ///
    String getImageUrl();
    ///
    /// <pre>
    ///
    /// 表情url
    ///
    /// </pre>
    ///
    /// <code>string imageUrl = 3;</code>
    ByteString
    getImageUrlBytes();
    ///
    /// 表情宽
    ///
    float getImageW();
}
