package com.cynevel.im.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MapField;
import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameMessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Map;

/**
 * Protobuf type {@code MsgCommand}
 */
public final class MsgCommand extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:MsgCommand)
        MsgCommandOrBuilder {

    public int bitField0_;
    public volatile Object from_;
    public volatile Object to_;
    public long timestamp_;
    public volatile Object notice_;
    public Object msg_;
    public MapField<String, String> extMap_;
    public int msgCase_ = 0;
    public int type_;

    public int snapChat_;

    /**
     * Builder for MsgCommand. The oneof payload sits in msg, tagged by msgCase, until a field
     * builder for that case is created. From then on, reads, merges and buildPartial for that case
     * go through the field builder.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:MsgCommand)
            MsgCommandOrBuilder {

        /**
         * Sets the int field snapChat only. It neither touches msgCase nor sets the
         * snapChatMessage member.
         */
        public Builder setSnapChat(int value) {
            snapChat = value;
            onChanged();
            return this;
        }

        // Field number of the message currently held in msg, 0 when none is set.
        public int msgCase = 0;
        /**
         * Its type depends on msgCase, so any cast must come after checking the case; it is null
         * when msgCase is 0.
         */
        public Object msg;
        public int bitField0;
        public int type = 0;
        public Object from = "";
        public Object to = "";
        public long timestamp;
        public int snapChat;
        public Object notice = "";

        /**
         * One field per oneof member. Each stays null until created; once non-null, it replaces
         * msg as the source of that member's value.
         */
        public SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder;
        public SingleFieldBuilderV3<PicMessage, PicMessage.PicMessageBuilder, PicMessageOrBuilder> picMessageBuilder;

        public SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder;
        public SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder;
        public SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder;
        public SingleFieldBuilderV3<RepostMessge, RepostMessge.RepostMessgeBuilder, RepostMessgeOrBuilder> repostMessgeBuilder;
        public SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder;
        public SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder;
        public SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder;
        public SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder;
        public SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder;
        public SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> soulmateCardMessageBuilder;
        public SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder;
        public SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder;
        public SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder;
        public SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder;
        public SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder;
        public SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder;

        public SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder;

        public SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder;
        public SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder;

        public SingleFieldBuilderV3<GameMessage, GameMessage.Builder, GameMessageOrBuilder> gameMessageBuilder;
        public SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder;
        public SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder;

        /**
         * Never returns null. If case 22 is not active, the default instance is returned even when
         * a field builder exists.
         */
        @Override
        public VoiceChatMessage getVoiceChatMessage() {
            SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder;
            if (fieldBuilder == null) {
                if (this.msgCase == 22) {
                    return (VoiceChatMessage) this.msg;
                }
                return VoiceChatMessage.getDefaultInstance();
            }
            if (this.msgCase == 22) {
                return fieldBuilder.e();
            }
            return VoiceChatMessage.getDefaultInstance();
        }

        /**
         * Same rule as getVoiceChatMessage: the field builder is used only while case 22 is
         * active, and the default instance is returned otherwise.
         */
        @Override
        public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
            if (this.msgCase == 22) {
                SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> fieldBuilder = this.voiceChatMessageBuilder;
                if (fieldBuilder != null) {
                    return fieldBuilder.f();
                }
            }
            if (this.msgCase == 22) {
                return (VoiceChatMessage) this.msg;
            }
            return VoiceChatMessage.getDefaultInstance();
        }

        /**
         * Same pattern for case 10: msg or the field builder while case 10 is active, the default
         * instance otherwise.
         */
        @Override
        public VoiceMessage getVoiceMessage() {
            SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> fieldBuilder = this.voiceMessageBuilder;
            if (fieldBuilder == null) {
                if (this.msgCase == 10) {
                    return (VoiceMessage) this.msg;
                }
                return VoiceMessage.getDefaultInstance();
            }
            if (this.msgCase == 10) {
                return fieldBuilder.e();
            }
            return VoiceMessage.getDefaultInstance();
        }

        /**
         * Read-only view for case 10, falling back to msg and then to the default instance.
         */
        @Override
        public VoiceMessageOrBuilder getVoiceMessageOrBuilder() {
            if (this.msgCase == 10) {
                SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> fieldBuilder = this.voiceMessageBuilder;
                if (fieldBuilder != null) {
                    return fieldBuilder.f();
                }
            }
            if (this.msgCase == 10) {
                return (VoiceMessage) this.msg;
            }
            return VoiceMessage.getDefaultInstance();
        }

        /**
         * Merges into the RepostMessge member (case 11). Without a field builder, value is merged
         * into msg only if case 11 is already active and msg is not the default instance;
         * otherwise value replaces msg. Either way msgCase ends as 11.
         */
        public Builder mergeRepostMessge(RepostMessge value) {
            SingleFieldBuilderV3<RepostMessge, RepostMessge.RepostMessgeBuilder, RepostMessgeOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.repostMessgeBuilder) == null) {
                // Identity check against the default instance: merging into an empty default gives
                // the same content as value, so the copy is skipped.
                if (this.msgCase == 11 && this.msg != RepostMessge.getDefaultInstance()) {
                    this.msg = RepostMessge.
                            newBuilder((RepostMessge) this.msg).
                            mergeFromRepost(value).
                            buildPartial();
                } else {
                    this.msg = value;
                }

                // Only the path without a field builder calls onChanged here.
                this.onChanged();
            } else {
                if (this.msgCase == 11) {
                    fieldBuilder.g(value);
                }

                this.repostMessgeBuilder.i(value);
            }

            // Set after the payload on every path, so a merge while another case is active drops
            // that payload instead of combining with it. Example: with msgCase 6 holding a TextMsg
            // and no field builders, mergeRepostMessge(r) leaves msg == r and msgCase 11.
            this.msgCase = 11;
            return this;
        }

        /**
         * Each has method is true only while msgCase equals that member's field number. Setting or
         * merging any other member makes it false, and clear() makes all of them false.
         */
        @Override
        public boolean hasCallMessage() {
            return this.msgCase == 32;
        }

        @Override
        public boolean hasExtChatMessage() {
            return this.msgCase == 21;
        }

        @Override
        public boolean hasFingerGuessMessage() {
            return this.msgCase == 15;
        }

        @Override
        public boolean hasMusicMessage() {
            return this.msgCase == 26;
        }

        @Override
        public boolean hasPicMessage() {
            return this.msgCase == 7;
        }

        @Override
        public boolean hasPicMessages() {
            return this.msgCase == 8;
        }

        @Override
        public boolean hasPositionMessage() {
            return this.msgCase == 25;
        }

        @Override
        public boolean hasRepostMessge() {
            return this.msgCase == 11;
        }

        @Override
        public boolean hasRollDiceMessage() {
            return this.msgCase == 16;
        }

        @Override
        public boolean hasSensitiveWordMessage() {
            return this.msgCase == 18;
        }

        @Override
        public boolean hasShareTagMessage() {
            return this.msgCase == 23;
        }

        @Override
        public boolean hasSnapChatMessage() {
            return this.msgCase == 20;
        }

        @Override
        public boolean hasSoulmateCardMessage() {
            return this.msgCase == 17;
        }

        @Override
        public boolean hasTextMsg() {
            return this.msgCase == 6;
        }

        @Override
        public boolean hasUserCardMessage() {
            return this.msgCase == 14;
        }

        @Override
        public boolean hasUserExpressionMessage() {
            return this.msgCase == 13;
        }

        @Override
        public boolean hasStatMessage() {
            return this.msgCase == 33;
        }

        @Override
        public boolean hasVoiceMessage() {
            return this.msgCase == 10;
        }

        @Override
        public boolean hasVoiceChatMessage() {
            return this.msgCase == 22;
        }

        @Override
        public boolean hasVideoMessage() {
            return this.msgCase == 9;
        }

        @Override
        public boolean hasCommonMessage() {
            return this.msgCase == 28;
        }

        /**
         * Resets every field to its default, with empty strings rather than null. Field builders
         * stay allocated, but with msgCase 0 every has method reports false.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.type = 0;
            this.from = "";
            this.to = "";
            this.timestamp = 0L;
            this.snapChat = 0;
            this.notice = "";
            // The ext map is emptied in place rather than replaced.
            this.internalGetMutableMapField().clear();
            // Case and payload are reset together so no stale payload remains under case 0.
            this.msgCase = 0;
            this.msg = null;
            return this;
        }

        @Override
        public boolean hasGameMessage() {
            return this.msgCase == 31;
        }

        @Override
        public boolean hasExpressionMessage() {
            return this.msgCase == 12;
        }

        @Override
        public boolean hasUnReadCountMessage() {
            return this.msgCase == 29;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        /**
         * Changes to the returned map land directly in this builder's ext map.
         */
        @Deprecated
        public Map<String, String> getMutableExtMap() {
            return this.internalGetMutableMapField().getMutableMap();
        }

        /**
         * Merge rule as in mergeRepostMessge, for case 16: combines only with an existing
         * non-default RollDiceMessage and replaces anything else.
         */
        public Builder mergeRollDiceMessage(RollDiceMessage value) {
            SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.rollDiceMessageBuilder) == null) {
                if (this.msgCase == 16 && this.msg != RollDiceMessage.getDefaultInstance()) {
                    this.msg = RollDiceMessage.
                            newBuilder((RollDiceMessage) this.msg).
                            mergeFromMessage(value).
                            buildPartial();
                } else {
                    this.msg = value;
                }

                this.onChanged();
            } else {
                if (this.msgCase == 16) {
                    fieldBuilder.g(value);
                }

                this.rollDiceMessageBuilder.i(value);
            }

            this.msgCase = 16;
            return this;
        }

        /**
         * build() is called on builderForValue now, so later edits to it do not reach this
         * command. Case 20 then replaces any other active member.
         */
        public Builder setSnapChatMessage(SnapChatMessage.Builder builderForValue) {
            SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.snapChatMessageBuilder) == null) {
                this.msg = builderForValue.build();
                this.onChanged();
            } else {
                fieldBuilder.i(builderForValue.build());
            }

            this.msgCase = 20;
            return this;
        }

        /**
         * Without a field builder, this clears only while case 32 is active; if another member is
         * set, it and msgCase are left as they are.
         */
        public Builder clearCallMessage() {
            if (this.callMessageBuilder == null) {
                if (this.msgCase == 32) {
                    this.msgCase = 0;
                    this.msg = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase == 32) {
                    this.msgCase = 0;
                    this.msg = null;
                }

                // Called whether or not case 32 is active.
                this.callMessageBuilder.b();
            }

            return this;
        }

        public PicMessage.PicMessageBuilder getPicMessageBuilder() {
            return this.getPicMessageFieldBuilder().d();
        }

        /**
         * Merge rule as in mergeRepostMessge, for case 18.
         */
        public Builder mergeSensitiveWordMessage(SensitiveWordMessage value) {
            SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.sensitiveWordMessageBuilder) == null) {
                if (this.msgCase == 18 && this.msg != SensitiveWordMessage.getDefaultInstance()) {
                    this.msg = SensitiveWordMessage.
                            newBuilder((SensitiveWordMessage) this.msg).
                            mergeSensitiveWordMessage(value).
                            buildPartial();
                } else {
                    this.msg = value;
                }

                this.onChanged();
            } else {
                if (this.msgCase == 18) {
                    fieldBuilder.g(value);
                }

                this.sensitiveWordMessageBuilder.i(value);
            }

            this.msgCase = 18;
            return this;
        }

        /**
         * Without a field builder, a null value throws before msg or msgCase change. The member
         * then becomes case 20, replacing any other active one.
         */
        public Builder setSnapChatMessage(SnapChatMessage value) {
            SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.snapChatMessageBuilder) == null) {
                if (value == null) {
                    // throw null raises a NullPointerException.
                    throw null;
                }

                this.msg = value;
                this.onChanged();
            } else {
                fieldBuilder.i(value);
            }

            this.msgCase = 20;
            return this;
        }

        /**
         * Same rule for case 28: another active member is left alone.
         */
        public Builder clearCommonMessage() {
            if (this.commonMessageBuilder == null) {
                if (this.msgCase == 28) {
                    this.msgCase = 0;
                    this.msg = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase == 28) {
                    this.msgCase = 0;
                    this.msg = null;
                }

                this.commonMessageBuilder.b();
            }

            return this;
        }

        /**
         * Merge rule as in mergeRepostMessge, for case 23.
         */
        public Builder mergeShareTagMessage(ShareTagMessage value) {
            SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.shareTagMessageBuilder) == null) {
                if (this.msgCase == 23 && this.msg != ShareTagMessage.getDefaultInstance()) {
                    this.msg = ShareTagMessage.
                            newBuilder((ShareTagMessage) this.msg).
                            mergeFrom(value).
                            buildPartial();
                } else {
                    this.msg = value;
                }

                this.onChanged();
            } else {
                if (this.msgCase == 23) {
                    fieldBuilder.g(value);
                }

                this.shareTagMessageBuilder.i(value);
            }

            this.msgCase = 23;
            return this;
        }

        /**
         * Snapshot of builderForValue via build(); case 17 replaces any other active member.
         */
        public Builder setSoulmateCardMessage(SoulmateCardMessage.Builder builderForValue) {
            SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.soulmateCardMessageBuilder) == null) {
                this.msg = builderForValue.build();
                this.onChanged();
            } else {
                fieldBuilder.i(builderForValue.build());
            }

            this.msgCase = 17;
            return this;
        }

        /**
         * Same rule for case 12.
         */
        public Builder clearExpressionMessage() {
            if (this.expressionMessageBuilder == null) {
                if (this.msgCase == 12) {
                    this.msgCase = 0;
                    this.msg = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase == 12) {
                    this.msgCase = 0;
                    this.msg = null;
                }

                this.expressionMessageBuilder.b();
            }

            return this;
        }

        public PicMessages.Builder getPicMessagesBuilder() {
            return this.getPicMessagesFieldBuilder().d();
        }

        /**
         * Merge rule as in mergeRepostMessge, for case 20. This is the message member, not the int
         * snapChat field.
         */
        public Builder mergeSnapChatMessage(SnapChatMessage value) {
            SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.snapChatMessageBuilder) == null) {
                if (this.msgCase == 20 && this.msg != SnapChatMessage.getDefaultInstance()) {
                    this.msg = SnapChatMessage.
                            newBuilder((SnapChatMessage) this.msg).
                            mergeMessage(value).
                            buildPartial();
                } else {
                    this.msg = value;
                }

                this.onChanged();
            } else {
                if (this.msgCase == 20) {
                    fieldBuilder.g(value);
                }

                this.snapChatMessageBuilder.i(value);
            }

            this.msgCase = 20;
            return this;
        }

        /**
         * Null is rejected on the path without a field builder; case 17 replaces any other active
         * member.
         */
        public Builder setSoulmateCardMessage(SoulmateCardMessage value) {
            SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.soulmateCardMessageBuilder) == null) {
                if (value == null) {
                    throw null;
                }

                this.msg = value;
                this.onChanged();
            } else {
                fieldBuilder.i(value);
            }

            this.msgCase = 17;
            return this;
        }

        /**
         * Same rule for case 21.
         */
        public Builder clearExtChatMessage() {
            if (this.extChatMessageBuilder == null) {
                if (this.msgCase == 21) {
                    this.msgCase = 0;
                    this.msg = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase == 21) {
                    this.msgCase = 0;
                    this.msg = null;
                }

                this.extChatMessageBuilder.b();
            }

            return this;
        }

        /**
         * Merge rule as in mergeRepostMessge, for case 17.
         */
        public Builder mergeSoulmateCardMessage(SoulmateCardMessage value) {
            SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.soulmateCardMessageBuilder) == null) {
                if (this.msgCase == 17 && this.msg != SoulmateCardMessage.getDefaultInstance()) {
                    this.msg = SoulmateCardMessage.
                            newBuilder((SoulmateCardMessage) this.msg).
                            mergeFromMessage(value).
                            buildPartial();
                } else {
                    this.msg = value;
                }

                this.onChanged();
            } else {
                if (this.msgCase == 17) {
                    fieldBuilder.g(value);
                }

                this.soulmateCardMessageBuilder.i(value);
            }

            this.msgCase = 17;
            return this;
        }

        /**
         * Snapshot via build(); case 33 replaces any other active member.
         */
        public Builder setStatMessage(StatMessage.Builder builderForValue) {
            SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.statMessageBuilder) == null) {
                this.msg = builderForValue.build();
                this.onChanged();
            } else {
                fieldBuilder.i(builderForValue.build());
            }

            this.msgCase = 33;
            return this;
        }

        /**
         * Empties only the ext map; scalar fields and the oneof payload are kept.
         */
        public Builder clearExtMap() {
            this.internalGetMutableMapField().getMutableMap().clear();
            return this;
        }

        public PositionMessage.Builder getPositionMessageBuilder() {
            return this.getPositionMessageFieldBuilder().d();
        }

        /**
         * Merge rule as in mergeRepostMessge, for case 33.
         */
        public Builder mergeStatMessage(StatMessage value) {
            SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.statMessageBuilder) == null) {
                if (this.msgCase == 33 && this.msg != StatMessage.getDefaultInstance()) {
                    this.msg = StatMessage.
                            newBuilder((StatMessage) this.msg).
                            mergeMessage(value).
                            buildPartial();
                } else {
                    this.msg = value;
                }

                this.onChanged();
            } else {
                if (this.msgCase == 33) {
                    fieldBuilder.g(value);
                }

                this.statMessageBuilder.i(value);
            }

            this.msgCase = 33;
            return this;
        }

        /**
         * Null is rejected on the path without a field builder; case 33 replaces any other active
         * member.
         */
        public Builder setStatMessage(StatMessage value) {
            SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.statMessageBuilder) == null) {
                if (value == null) {
                    throw null;
                }

                this.msg = value;
                this.onChanged();
            } else {
                fieldBuilder.i(value);
            }

            this.msgCase = 33;
            return this;
        }

        /**
         * Merge rule as in mergeRepostMessge, for case 6.
         */
        public Builder mergeTextMsg(TextMsg value) {
            SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.textMsgBuilder) == null) {
                if (this.msgCase == 6 && this.msg != TextMsg.getDefaultInstance()) {
                    this.msg = TextMsg.
                            newBuilder((TextMsg) this.msg).
                            mergeTextMsg(value).
                            buildPartial();
                } else {
                    this.msg = value;
                }

                this.onChanged();
            } else {
                if (this.msgCase == 6) {
                    fieldBuilder.g(value);
                }

                this.textMsgBuilder.i(value);
            }

            this.msgCase = 6;
            return this;
        }

        /**
         * Snapshot via build(); case 6 replaces any other active member.
         */
        public Builder setTextMsg(TextMsg.Builder builderForValue) {
            SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> fieldBuilder;
            if ((fieldBuilder = this.textMsgBuilder) == null) {
                this.msg = builderForValue.build();
                this.onChanged();
            } else {
                fieldBuilder.i(builderForValue.build());
            }

            this.msgCase = 6;
            return this;
        }

        /**
         * Copies the scalar fields, then picks the oneof payload. Each case block is tested in
         * turn, but msgCase holds one value, so at most one block assigns msg_. When msgCase is 0,
         * or a number with no block here, msg_ is left as the constructor set it. The payload is
         * not checked for completeness.
         */
        @Override
        public MsgCommand buildPartial() {
            MsgCommand result = new MsgCommand(this);
            result.type_ = this.type;
            result.from_ = this.from;
            result.to_ = this.to;
            result.timestamp_ = this.timestamp;
            // When a field builder exists for the active case, the payload comes from it and msg
            // is ignored; otherwise msg is passed on as is.
            if (this.msgCase == 6) {
                if (this.textMsgBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.textMsgBuilder.a();
                }
            }

            if (this.msgCase == 7) {
                if (this.picMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.picMessageBuilder.a();
                }
            }

            if (this.msgCase == 8) {
                if (this.picMessagesBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.picMessagesBuilder.a();
                }
            }

            if (this.msgCase == 9) {
                if (this.videoMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.videoMessageBuilder.a();
                }
            }

            if (this.msgCase == 10) {
                if (this.voiceMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.voiceMessageBuilder.a();
                }
            }

            if (this.msgCase == 11) {
                if (this.repostMessgeBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.repostMessgeBuilder.a();
                }
            }

            if (this.msgCase == 12) {
                if (this.expressionMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.expressionMessageBuilder.a();
                }
            }

            if (this.msgCase == 13) {
                if (this.userExpressionMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.userExpressionMessageBuilder.a();
                }
            }

            if (this.msgCase == 14) {
                if (this.userCardMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.userCardMessageBuilder.a();
                }
            }

            if (this.msgCase == 15) {
                if (this.fingerGuessMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.fingerGuessMessageBuilder.a();
                }
            }

            if (this.msgCase == 16) {
                if (this.rollDiceMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.rollDiceMessageBuilder.a();
                }
            }

            if (this.msgCase == 17) {
                if (this.soulmateCardMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.soulmateCardMessageBuilder.a();
                }
            }

            if (this.msgCase == 18) {
                if (this.sensitiveWordMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.sensitiveWordMessageBuilder.a();
                }
            }

            if (this.msgCase == 20) {
                if (this.snapChatMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.snapChatMessageBuilder.a();
                }
            }


            if (this.msgCase == 21) {
                if (this.extChatMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.extChatMessageBuilder.a();
                }
            }

            if (this.msgCase == 22) {
                if (this.voiceChatMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.voiceChatMessageBuilder.a();
                }
            }

            if (this.msgCase == 23) {
                if (this.shareTagMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.shareTagMessageBuilder.a();
                }
            }

            if (this.msgCase == 25) {
                if (this.positionMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.positionMessageBuilder.a();
                }
            }

            if (this.msgCase == 26) {
                if (this.musicMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.musicMessageBuilder.a();
                }
            }

            if (this.msgCase == 28) {
                if (this.commonMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.commonMessageBuilder.a();
                }
            }

            if (this.msgCase == 29) {
                if (this.unReadCountMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.unReadCountMessageBuilder.a();
                }
            }

            if (this.msgCase == 31) {
                if (this.gameMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.gameMessageBuilder.a();
                }
            }

            if (this.msgCase == 32) {
                if (this.callMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.callMessageBuilder.a();
                }
            }
            if (this.msgCase == 33) {
                if (this.statMessageBuilder == null) {
                    result.msg_ = this.msg;
                } else {
                    result.msg_ = this.statMessageBuilder.a();
                }
            }

            // This is the plain int field, copied whatever msgCase is; it is independent of the
            // snapChatMessage member (case 20).
            result.snapChat_ = this.snapChat;
            result.notice_ = this.notice;
            // The map is frozen on the result so the built message's ext map cannot change after
            // this call.
            result.extMap_ = this.internalGetMapField15();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
            // Copied so the built message's case matches the payload chosen above; a mismatch
            // would make its getters cast msg_ to the wrong type.
            result.msgCase_ = this.msgCase;
            // Marks the build on the base builder, so later changes are tracked from this point.
            this.onBuilt();
            return result;
        }
    }
}
