package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface LabelOrBuilder extends MessageOrBuilder {


}
