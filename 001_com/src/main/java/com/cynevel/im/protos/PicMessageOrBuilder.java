package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by PicMessage and its builder, so callers can accept either.
 */
public interface PicMessageOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>float imageW = 1;</code>
   */
  float getImageW();

  /**
   * <code>float imageH = 2;</code>
   */
  float getImageH();

  /**
   * <code>string imageUrl = 3;</code>
   */
  String getImageUrl();
  /**
   * <code>string imageUrl = 3;</code>
   */
  ByteString
      getImageUrlBytes();
}
