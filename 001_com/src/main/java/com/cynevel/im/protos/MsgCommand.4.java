package com.cynevel.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MapField;
import com.google.protobuf.WireFormat;
import com.cynevel.game.protos.GameMessage;
import com.cynevel.game.protos.GameMessageOrBuilder;

import com.google.protobuf.MapEntry;
import com.google.protobuf.SingleFieldBuilderV3;
import app.message.MessageProto;

/**
 * Generated protobuf message type. Its oneof "msg" holds at most one payload message, and the
 * active payload is identified by its field number.
 */
public final class MsgCommand extends GeneratedMessageV3 implements MsgCommandOrBuilder {

    /**
     * Shared default entry for the attributes map, with string keys and string values. Both the
     * read path and the mutable path build from this entry, so every attributes map uses the same
     * entry type.
     */
    public static final class DefaultEntryHolder  {
        public static final MapEntry<String, String> defaultEntry = MapEntry.newDefaultInstance(MessageProto.messageEntryDescriptor,
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.STRING,
            "");
    }


    /**
     * Only one payload member can be active at a time. Setting, clearing or requesting a nested
     * builder for one member changes msgCase_, so a second set replaces the first payload instead
     * of adding to it.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MsgCommandOrBuilder {
        // field number of the message currently held in msg_, 0 when none is set
        public int msgCase_ = 0;

        /**
         * Holds the payload itself only while that member's field builder (its SingleFieldBuilderV3 field) is null.
         * Once the field builder exists, msg_ is set to null and the builder holds the value.
         */
        public Object msg_;

        /**
         * Reset by clearMessageFlags.
         */
        public int snapChat_ ;

        /**
         * Reset by clearMessageType.
         */
        public int type_ = 0;

        public long timestamp_ ;

        /**
         * Holds either a String (from setFrom) or a ByteString (from setFromBytes), so readers
         * must handle both types.
         */
        public Object from_ = "";

        /**
         * Holds an Object like from_. clearTo resets it to the default instance's value.
         */
        public Object to_ = "";

        /**
         * Stays null until the first mutable access. Reads on a fresh builder fall back to a map
         * field that is built on each call and never assigned here.
         */
        public MapField<String, String> attributes_;

        /**
         * Each payload field builder stays null until its field builder is first requested. After
         * that, setters and clears for that member go through the builder instead of msg_.
         */
        public SingleFieldBuilderV3<TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder_;

        public SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder_;

        public SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder_;

        public SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder_;

        public SingleFieldBuilderV3<PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder_ ;

        public SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder_ ;

        public SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder_ ;

        public SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder_ ;

        public SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder_ ;

        public SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder_ ;

        public SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder_ ;

        public SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder_ ;

        public SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder_ ;

        public SingleFieldBuilderV3<SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> soulmateCardMessageBuilder_ ;

        public SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder_ ;

        public SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder_ ;

        public SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder_ ;

        public SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder_ ;

        public SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_ ;

        public SingleFieldBuilderV3<GameMessage, GameMessage.Builder, GameMessageOrBuilder> gameMessageBuilder_ ;

        public SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder_ ;

        public SingleFieldBuilderV3<UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder_ ;

        public SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder_ ;

        public SingleFieldBuilderV3<StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProto.messageDescriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (MsgCommand.alwaysUseFieldBuilders) {
            }
        }


        /**
         * Read-only access. It never assigns attributes_, so reading alone leaves the builder's
         * map unset.
         */
        private MapField<String, String> internalGetAttributes() {
            if (attributes_ == null) {
                return MapField.g(
                    DefaultEntryHolder.defaultEntry);
            }
            return attributes_;
        }

        /**
         * Callers must use the returned value and not a previously read attributes_, because the
         * field may be replaced here instead of changed in place.
         */
        private MapField<String, String>
        internalGetMutableAttributes() {
            onChanged();
            if (attributes_ == null) {
                attributes_ = MapField.p(
                    DefaultEntryHolder.defaultEntry);
            }
            // The stored map field can be swapped for a new instance here. Any reference held from
            // before this call may no longer be the one this builder uses.
            if (!attributes_.m()) {
                attributes_ = attributes_.f();
            }
            return attributes_;
        }


        /**
         * Clearing an inactive member never touches the active one. The case and msg_ are reset
         * only when field 6 is the current case.
         */
        public Builder clearTextMsg() {
            if (textMsgBuilder_ == null) {
                if (msgCase_ == 6) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 6) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                // With a field builder present, its content is cleared even when another member is
                // active. The builder object itself stays non-null, so later sets for field 6
                // still go through it.
                textMsgBuilder_.b();
            }

            return this;
        }

        public TextMsg.Builder getTextMsgBuilder() {
            return getTextFieldBuilder().d();
        }


        public Builder clearUserCardMessage() {
            if (userCardMessageBuilder_ == null) {
                if (msgCase_ == 14) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 14) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                userCardMessageBuilder_.b();
            }
            return this;
        }

        public UserCardMessage.Builder getUserCardMessageBuilder() {
            return getUserCardMessageFieldBuilder().d();
        }


        /**
         * Lazily creates the nested builder for field 14 and makes field 14 the active member.
         * Merely requesting it switches the oneof. For example, with a video payload (9) held in
         * msg_, this call replaces it with a default UserCardMessage, and the video value is
         * dropped.
         */
        private SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder>
            getUserCardMessageFieldBuilder() {
            if (userCardMessageBuilder_ == null) {
                // Seeds the new builder from msg_ only when msg_ already holds field 14. Without
                // this guard, the cast below would throw ClassCastException whenever msg_ holds a
                // different member's payload.
                if (!(msgCase_ == 14)) {
                    msg_ = UserCardMessage.getDefaultInstance();
                }
                userCardMessageBuilder_ = new SingleFieldBuilderV3<UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder>((UserCardMessage) msg_,
                    getParentForChildren(), isClean());
                // The builder now holds the value, so msg_ is set to null to keep a single place
                // for the payload.
                msg_ = null;
            }
            // The case is set even when the builder already existed. A later request for this
            // builder therefore takes over from whatever member was set in between.
            msgCase_ = 14;
            onChanged();
            return userCardMessageBuilder_;
        }

        /**
         * Same lazy-creation pattern as getUserCardMessageFieldBuilder, for field 7. Requesting it
         * makes field 7 active.
         */
        private SingleFieldBuilderV3<PicMessage, PicMessage.Builder, PicMessageOrBuilder>
            getPicMessageFieldBuilder() {
            if (picMessageBuilder_ == null) {
                if (!(msgCase_ == 7)) {
                    msg_ = PicMessage.getDefaultInstance();
                }
                picMessageBuilder_ = new SingleFieldBuilderV3<PicMessage, PicMessage.Builder, PicMessageOrBuilder>((PicMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 7;
            onChanged();
            return picMessageBuilder_;
        }


        /**
         * Same pattern for field 8. The guard against casting another member's payload applies
         * here too.
         */
        private SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder>
            getPicMessagesFieldBuilder() {
            if (picMessagesBuilder_ == null) {
                if (!(msgCase_ == 8)) {
                    msg_ = PicMessages.getDefaultInstance();
                }
                picMessagesBuilder_ = new SingleFieldBuilderV3<PicMessages, PicMessages.Builder, PicMessagesOrBuilder>((PicMessages) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 8;
            onChanged();
            return picMessagesBuilder_;
        }


        public Builder clearVideoMessage() {
            if (videoMessageBuilder_ == null) {
                if (msgCase_ == 9) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 9) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                videoMessageBuilder_.b();
            }
            return this;
        }

        public VideoMessage.Builder getVideoMessageBuilder() {
            return getVideoMessageFieldBuilder().d();
        }

        /**
         * builderForValue has no explicit null check. A null argument fails at build() with
         * NullPointerException before any state changes.
         */
        public Builder setVideoMessage(
            VideoMessage.Builder builderForValue) {
            if (videoMessageBuilder_ == null) {
                // Stores the built message itself in msg_, so the argument builder is not retained
                // by this builder.
                msg_ = builderForValue.build();
                onChanged();
            } else {
                videoMessageBuilder_.i(builderForValue.build());
            }
            // The case is set after either branch, so field 9 becomes active whether the value
            // went to msg_ or to the field builder.
            msgCase_ = 9;
            return this;
        }

        /**
         * Null is rejected only in the branch without a field builder. Once the field builder
         * exists, the value is handed to it unchecked here.
         */
        public Builder setVideoMessage(VideoMessage value) {
            if (videoMessageBuilder_ == null) {
                if (value == null) {
                    // Throwing null raises NullPointerException, and it does so before msg_ or
                    // msgCase_ is changed.
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                videoMessageBuilder_.i(value);
            }
            msgCase_ = 9;
            return this;
        }

        /**
         * Same pattern for field 9, which is shared with setVideoMessage and clearVideoMessage.
         */
        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder>
            getVideoMessageFieldBuilder() {
            if (videoMessageBuilder_ == null) {
                if (!(msgCase_ == 9)) {
                    msg_ = VideoMessage.getDefaultInstance();
                }
                videoMessageBuilder_ = new SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder>((VideoMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 9;
            onChanged();
            return videoMessageBuilder_;
        }


        /**
         * Same as the video setter, for field 10.
         */
        public Builder setVoiceMessage(
            VoiceMessage.Builder builderForValue) {
            if (voiceMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                voiceMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 10;
            return this;
        }

        public Builder setVoiceMessage(VoiceMessage value) {
            if (voiceMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                voiceMessageBuilder_.i(value);
            }
            msgCase_ = 10;
            return this;
        }

        /**
         * Same pattern for field 10.
         */
        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder>
            getVoiceMessageFieldBuilder() {
            if (voiceMessageBuilder_ == null) {
                if (!(msgCase_ == 10)) {
                    msg_ = VoiceMessage.getDefaultInstance();
                }
                voiceMessageBuilder_ = new SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder>((VoiceMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 10;
            onChanged();
            return voiceMessageBuilder_;
        }


        /**
         * Same pattern for field 11.
         */
        private SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder>
            getRepostMessgeFieldBuilder() {
            if (repostMessgeBuilder_ == null) {
                if (!(msgCase_ == 11)) {
                    msg_ = RepostMessge.getDefaultInstance();
                }
                repostMessgeBuilder_ = new SingleFieldBuilderV3<RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder>((RepostMessge) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 11;
            onChanged();
            return repostMessgeBuilder_;
        }


        /**
         * Same as the video setter, for field 12.
         */
        public Builder setExpressionMessage(
            ExpressionMessage.Builder builderForValue) {
            if (expressionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                expressionMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 12;
            return this;
        }

        public Builder setExpressionMessage(ExpressionMessage value) {
            if (expressionMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                expressionMessageBuilder_.i(value);
            }
            msgCase_ = 12;
            return this;
        }

        /**
         * Same pattern for field 12.
         */
        private SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder>
            getExpressionMessageFieldBuilder() {
            if (expressionMessageBuilder_ == null) {
                if (!(msgCase_ == 12)) {
                    msg_ = ExpressionMessage.getDefaultInstance();
                }
                expressionMessageBuilder_ = new SingleFieldBuilderV3<ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder>((ExpressionMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 12;
            onChanged();
            return expressionMessageBuilder_;
        }


        public Builder setUserExpressionMessage(
            UserExpressionMessage.Builder builderForValue) {
            if (userExpressionMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                userExpressionMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 13;
            return this;
        }

        public Builder setUserExpressionMessage(UserExpressionMessage value) {
            if (userExpressionMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                userExpressionMessageBuilder_.i(value);
            }
            msgCase_ = 13;
            return this;
        }

        /**
         * Resets the case only when field 13 is active, and clears an existing field builder
         * regardless of the current case.
         */
        public Builder clearUserExpressionMessage() {
            if (userExpressionMessageBuilder_ == null) {
                if (msgCase_ == 13) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 13) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                userExpressionMessageBuilder_.b();
            }
            return this;
        }

        public UserExpressionMessage.Builder getUserExpressionMessageBuilder() {
            return getUserExpressionMessageFieldBuilder().d();
        }

        /**
         * Same pattern for field 13.
         */
        private SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder>
            getUserExpressionMessageFieldBuilder() {
            if (userExpressionMessageBuilder_ == null) {
                if (!(msgCase_ == 13)) {
                    msg_ = UserExpressionMessage.getDefaultInstance();
                }
                userExpressionMessageBuilder_ = new SingleFieldBuilderV3<UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder>((UserExpressionMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 13;
            onChanged();
            return userExpressionMessageBuilder_;
        }


        /**
         * Same as the video setter, for field 15.
         */
        public Builder setFingerGuessMessage(
            FingerGuessMessage.Builder builderForValue) {
            if (fingerGuessMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                fingerGuessMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 15;
            return this;
        }

        public Builder setFingerGuessMessage(FingerGuessMessage value) {
            if (fingerGuessMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                fingerGuessMessageBuilder_.i(value);
            }
            msgCase_ = 15;
            return this;
        }

        /**
         * Same pattern for field 15.
         */
        private SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder>
            getFingerGuessMessageFieldBuilder() {
            if (fingerGuessMessageBuilder_ == null) {
                if (!(msgCase_ == 15)) {
                    msg_ = FingerGuessMessage.getDefaultInstance();
                }
                fingerGuessMessageBuilder_ = new SingleFieldBuilderV3<FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder>((FingerGuessMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 15;
            onChanged();
            return fingerGuessMessageBuilder_;
        }


        /**
         * Field 21 is out of sequence with its neighbors. Only the number in msgCase_ links this
         * setter to its getter and clear.
         */
        public Builder setExtChatMessage(
            ExtChatMessage.Builder builderForValue) {
            if (extChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                extChatMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 21;
            return this;
        }

        public Builder setExtChatMessage(ExtChatMessage value) {
            if (extChatMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                extChatMessageBuilder_.i(value);
            }
            msgCase_ = 21;
            return this;
        }

        /**
         * Same pattern for field 21.
         */
        private SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder>
            getExtChatMessageFieldBuilder() {
            if (extChatMessageBuilder_ == null) {
                if (!(msgCase_ == 21)) {
                    msg_ = ExtChatMessage.getDefaultInstance();
                }
                extChatMessageBuilder_ = new SingleFieldBuilderV3<ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder>((ExtChatMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 21;
            onChanged();
            return extChatMessageBuilder_;
        }



        /**
         * Clears field 20 only when it is active.
         */
        public Builder clearSnapChatMessage() {
            if (snapChatMessageBuilder_ == null) {
                if (msgCase_ == 20) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 20) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                snapChatMessageBuilder_.b();
            }
            return this;
        }

        /**
         * Same pattern for field 20.
         */
        private SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder>
            getSnapChatMessageFieldBuilder() {
            if (snapChatMessageBuilder_ == null) {
                if (!(msgCase_ == 20)) {
                    msg_ = SnapChatMessage.getDefaultInstance();
                }
                snapChatMessageBuilder_ = new SingleFieldBuilderV3<SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder>((SnapChatMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 20;
            onChanged();
            return snapChatMessageBuilder_;
        }


        /**
         * Clears field 16 only when it is active.
         */
        public Builder clearRollDiceMessage() {
            if (rollDiceMessageBuilder_ == null) {
                if (msgCase_ == 16) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 16) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                rollDiceMessageBuilder_.b();
            }
            return this;
        }

        /**
         * Same pattern for field 16.
         */
        private SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder>
            getRollDiceMessageFieldBuilder() {
            if (rollDiceMessageBuilder_ == null) {
                if (!(msgCase_ == 16)) {
                    msg_ = RollDiceMessage.getDefaultInstance();
                }
                rollDiceMessageBuilder_ = new SingleFieldBuilderV3<RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder>((RollDiceMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 16;
            onChanged();
            return rollDiceMessageBuilder_;
        }


        /**
         * Clears field 17 only when it is active.
         */
        public Builder clearSoulmateCardMessage() {
            if (soulmateCardMessageBuilder_ == null) {
                if (msgCase_ == 17) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 17) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                soulmateCardMessageBuilder_.b();
            }
            return this;
        }


        /**
         * Clears field 18 only when it is active.
         */
        public Builder clearSensitiveWordMessage() {
            if (sensitiveWordMessageBuilder_ == null) {
                if (msgCase_ == 18) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 18) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                sensitiveWordMessageBuilder_.b();
            }
            return this;
        }

        /**
         * Same pattern for field 18.
         */
        private SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder>
            getSensitiveWordMessageFieldBuilder() {
            if (sensitiveWordMessageBuilder_ == null) {
                if (!(msgCase_ == 18)) {
                    msg_ = SensitiveWordMessage.getDefaultInstance();
                }
                sensitiveWordMessageBuilder_ = new SingleFieldBuilderV3<SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder>((SensitiveWordMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 18;
            onChanged();
            return sensitiveWordMessageBuilder_;
        }


        /**
         * Clears field 23 only when it is active.
         */
        public Builder clearShareTagMessage() {
            if (shareTagMessageBuilder_ == null) {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                shareTagMessageBuilder_.b();
            }
            return this;
        }

        /**
         * Same pattern for field 23.
         */
        private SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder>
            getShareTagMessageFieldBuilder() {
            if (shareTagMessageBuilder_ == null) {
                if (!(msgCase_ == 23)) {
                    msg_ = ShareTagMessage.getDefaultInstance();
                }
                shareTagMessageBuilder_ = new SingleFieldBuilderV3<ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder>((ShareTagMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 23;
            onChanged();
            return shareTagMessageBuilder_;
        }


        /**
         * Same pattern for field 25.
         */
        private SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder>
            getPositionMessageFieldBuilder() {
            if (positionMessageBuilder_ == null) {
                if (!(msgCase_ == 25)) {
                    msg_ = PositionMessage.getDefaultInstance();
                }
                positionMessageBuilder_ = new SingleFieldBuilderV3<PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder>((PositionMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 25;
            onChanged();
            return positionMessageBuilder_;
        }


        /**
         * Same as the video setter, for field 26.
         */
        public Builder setMusicMessage(
            MusicMessage.Builder builderForValue) {
            if (musicMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                musicMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 26;
            return this;
        }

        /**
         * Same pattern for field 26.
         */
        private SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder>
            getMusicMessageFieldBuilder() {
            if (musicMessageBuilder_ == null) {
                if (!(msgCase_ == 26)) {
                    msg_ = MusicMessage.getDefaultInstance();
                }
                musicMessageBuilder_ = new SingleFieldBuilderV3<MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder>((MusicMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 26;
            onChanged();
            return musicMessageBuilder_;
        }


        /**
         * Same as the video setter, for field 22.
         */
        public Builder setVoiceChatMessage(
            VoiceChatMessage.Builder builderForValue) {
            if (voiceChatMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                voiceChatMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 22;
            return this;
        }

        public Builder setVoiceChatMessage(VoiceChatMessage value) {
            if (voiceChatMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                voiceChatMessageBuilder_.i(value);
            }
            msgCase_ = 22;
            return this;
        }

        /**
         * Requesting this builder makes field 22 the active member.
         */
        public VoiceChatMessage.Builder getVoiceChatMessageBuilder() {
            return getVoiceChatMessageFieldBuilder().d();
        }

        /**
         * Same pattern for field 22.
         */
        private SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder>
        getVoiceChatMessageFieldBuilder() {
            if (voiceChatMessageBuilder_ == null) {
                if (!(msgCase_ == 22)) {
                    msg_ = VoiceChatMessage.getDefaultInstance();
                }
                voiceChatMessageBuilder_ = new SingleFieldBuilderV3<VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder>((VoiceChatMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 22;
            onChanged();
            return voiceChatMessageBuilder_;
        }


        /**
         * The payload type comes from another package, but it still shares msg_ and msgCase_
         * (field 31) with the other members.
         */
        public Builder setGameMessage(
            GameMessage.Builder builderForValue) {
            if (gameMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                gameMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 31;
            return this;
        }

        public Builder setGameMessage(GameMessage value) {
            if (gameMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                gameMessageBuilder_.i(value);
            }
            msgCase_ = 31;
            return this;
        }

        /**
         * Same pattern for field 31.
         */
        private SingleFieldBuilderV3<GameMessage, GameMessage.Builder, GameMessageOrBuilder>
        getGameMessageFieldBuilder() {
            if (gameMessageBuilder_ == null) {
                if (!(msgCase_ == 31)) {
                    msg_ = GameMessage.getDefaultInstance();
                }
                gameMessageBuilder_ = new SingleFieldBuilderV3<GameMessage, GameMessage.Builder, GameMessageOrBuilder>((GameMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 31;
            onChanged();
            return gameMessageBuilder_;
        }


        /**
         * Same as the video setter, for field 28.
         */
        public Builder setCommonMessage(
            CommonMessage.Builder builderForValue) {
            if (commonMessageBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                commonMessageBuilder_.i(builderForValue.build());
            }
            msgCase_ = 28;
            return this;
        }

        public Builder setCommonMessage(CommonMessage value) {
            if (commonMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                commonMessageBuilder_.i(value);
            }
            msgCase_ = 28;
            return this;
        }

        /**
         * Same pattern for field 28.
         */
        private SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder>
            getCommonMessageFieldBuilder() {
            if (commonMessageBuilder_ == null) {
                if (!(msgCase_ == 28)) {
                    msg_ = CommonMessage.getDefaultInstance();
                }
                commonMessageBuilder_ = new SingleFieldBuilderV3<CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder>((CommonMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 28;
            onChanged();
            return commonMessageBuilder_;
        }

        public UnReadCountMessage.Builder getUnReadCountMessageBuilder() {
            return getUnReadCountFieldBuilder().d();
        }

        /**
         * Clears field 29 only when it is active.
         */
        public Builder clearUnReadCountMessage() {
            if (unReadCountMessageBuilder_ == null) {
                if (msgCase_ == 29) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 29) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                unReadCountMessageBuilder_.b();
            }
            return this;
        }

        /**
         * Same null rule as the video setter, for field 32.
         */
        public Builder setCallMessage(CallMessage value) {
            if (callMessageBuilder_ == null) {
                if (value == null) {
                    throw null;
                }
                msg_ = value;
                onChanged();
            } else {
                callMessageBuilder_.i(value);
            }
            msgCase_ = 32;
            return this;
        }

        /**
         * Same pattern for field 32.
         */
        private SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder>
            getCallMessageFieldBuilder() {
            if (callMessageBuilder_ == null) {
                if (!(msgCase_ == 32)) {
                    msg_ = CallMessage.getDefaultInstance();
                }
                callMessageBuilder_ = new SingleFieldBuilderV3<CallMessage, CallMessage.Builder, CallMessageOrBuilder>((CallMessage) msg_,
                    getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 32;
            onChanged();
            return callMessageBuilder_;
        }

        /**
         * Clears field 33 only when it is active.
         */
        public Builder clearStatMessage() {
            if (statMessageBuilder_ == null) {
                if (msgCase_ == 33) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 33) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                statMessageBuilder_.b();
            }
            return this;
        }

        public StatMessage.Builder getStatMessageBuilder() {
            return getStatFieldBuilder().d();
        }

        /**
         * Resets snapChat_, which is separate from the oneof. The active payload and msgCase_ are
         * left unchanged.
         */
        public Builder clearMessageFlags() {
            snapChat_ = 0;
            onChanged();
            return this;
        }

        public Builder clearMessageType() {
            type_ = 0;
            onChanged();
            return this;
        }

        public Builder clearTimestamp() {
            timestamp_ = 0L;
            onChanged();
            return this;
        }

        /**
         * A null value throws NullPointerException, and from_ keeps its previous value.
         */
        public Builder setFrom(
            String value) {
            if (value == null) {
                throw null;
            }

            from_ = value;
            onChanged();
            return this;
        }

        /**
         * Both checks run before the assignment. A null or invalid value therefore leaves from_
         * unchanged.
         */
        public Builder setFromBytes(
            ByteString value) {
            if (value == null) {
                throw null;
            }
            // Throws IllegalArgumentException when the bytes are not valid UTF-8.
            checkByteStringIsUtf8(value);

            from_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets from the default instance and not from a literal, so the cleared value always
         * matches the message's declared default.
         */
        public Builder clearTo() {

            to_ = getDefaultInstance().getTo();
            onChanged();
            return this;
        }

        /**
         * No field-specific handling. Setting a oneof member through this path is left to the
         * superclass.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }
    }


}
