package app.message;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

import game.message.GameMessage;
import com.google.protobuf.ExtensionRegistryLite;

public final class MessageProto {
    public static final Descriptor chatMessageDescriptor;
    public static final FieldAccessorTable chatMessageTable;
    public static final Descriptor chatRoomDescriptor;
    public static final FieldAccessorTable chatRoomTable;
    public static final Descriptor chatRoomMapEntryDescriptor;
    public static final FieldAccessorTable chatRoomMapEntryTable;
    public static final Descriptor clientInfoDescriptor;
    public static final FieldAccessorTable clientInfoTable;
    public static final Descriptor commandDescriptor;
    public static final FieldAccessorTable commandTable;
    public static final Descriptor commonDescriptor;
    public static final FieldAccessorTable commonTable;
    public static final Descriptor orderCommandDescriptor;
    public static final FieldAccessorTable orderCommandTable;
    public static final Descriptor callDescriptor;
    public static final FieldAccessorTable callTable;
    public static final Descriptor commandListDescriptor;
    public static final FieldAccessorTable commandListTable;
    public static final Descriptor commandMessageDescriptor;
    public static final FieldAccessorTable commandMessageTable;
    public static final Descriptor contentDescriptor;
    public static final FieldAccessorTable contentTable;
    public static final Descriptor contentMapEntryDescriptor;
    public static final FieldAccessorTable contentMapEntryTable;
    public static final Descriptor deviceDescriptor;
    public static final FieldAccessorTable deviceTable;
    public static final Descriptor errorDescriptor;
    public static final FieldAccessorTable errorTable;
    public static final Descriptor fromContentDescriptor;
    public static final FieldAccessorTable fromContentTable;
    public static final Descriptor kickRecordDescriptor;
    public static final FieldAccessorTable kickRecordTable;
    public static final Descriptor loginDescriptor;
    public static final FieldAccessorTable loginTable;
    public static final Descriptor loginReportDescriptor;
    public static final FieldAccessorTable loginReportTable;
    public static final Descriptor markDescriptor;
    public static final FieldAccessorTable markTable;
    public static final Descriptor contentMessageDescriptor;
    public static final FieldAccessorTable contentMessageTable;
    public static final Descriptor contentTypeDescriptor;
    public static final FieldAccessorTable contentTypeTable;
    public static final Descriptor statusDescriptor;
    public static final FieldAccessorTable statusTable;
    public static final Descriptor messageDescriptor;
    public static final FieldAccessorTable messageTable;
    public static final Descriptor messageEntryDescriptor;
    public static final FieldAccessorTable messageEntryTable;
    public static final Descriptor messageContentDescriptor;
    public static final FieldAccessorTable messageContentTable;
    public static final Descriptor diceDescriptor;
    public static final FieldAccessorTable diceTable;
    public static final Descriptor fingerDescriptor;
    public static final FieldAccessorTable fingerTable;
    public static final Descriptor imageDescriptor;
    public static final FieldAccessorTable imageTable;
    public static final Descriptor infoDescriptor;
    public static final FieldAccessorTable infoTable;
    public static final Descriptor infoMessageDescriptor;
    public static final FieldAccessorTable infoMessageTable;
    public static final Descriptor keyDescriptor;
    public static final FieldAccessorTable keyTable;
    public static final Descriptor placeholderDescriptor;
    public static final FieldAccessorTable placeholderTable;
    public static final Descriptor locationDescriptor;
    public static final FieldAccessorTable locationTable;
    public static final Descriptor musicDescriptor;
    public static final FieldAccessorTable musicTable;
    public static final Descriptor readLastDescriptor;
    public static final FieldAccessorTable readLastTable;
    public static final Descriptor readStateDescriptor;
    public static final FieldAccessorTable readStateTable;
    public static final Descriptor readStatusDescriptor;
    public static final FieldAccessorTable readStatusTable;
    public static final Descriptor remoteImageDescriptor;
    public static final FieldAccessorTable remoteImageTable;
    public static final Descriptor roamDescriptor;
    public static final FieldAccessorTable roamTable;
    public static final Descriptor tagDescriptor;
    public static final FieldAccessorTable tagTable;
    public static final Descriptor userInfoDescriptor;
    public static final FieldAccessorTable userInfoTable;
    public static final Descriptor urlDescriptor;
    public static final FieldAccessorTable urlTable;
    public static final Descriptor textDescriptor;
    public static final FieldAccessorTable textTable;
    public static final Descriptor voiceDescriptor;
    public static final FieldAccessorTable voiceTable;
    public static final Descriptor pictureDescriptor;
    public static final FieldAccessorTable pictureTable;
    public static final Descriptor picMessagesDescriptor;
    public static final FieldAccessorTable picMessagesTable;
    public static final Descriptor orderTypeDescriptor;
    public static final FieldAccessorTable orderTypeTable;
    public static final Descriptor notificationDescriptor;
    public static final FieldAccessorTable notificationTable;
    public static final Descriptor notificationMapEntryDescriptor;
    public static final FieldAccessorTable notificationMapEntryTable;
    public static final Descriptor notifyMessageDescriptor;
    public static final FieldAccessorTable notifyMessageTable;
    public static final Descriptor notifyTypeDescriptor;
    public static final FieldAccessorTable notifyTypeTable;
    public static final Descriptor pushDescriptor;
    public static final FieldAccessorTable pushTable;
    public static final Descriptor pushDataMapEntryDescriptor;
    public static final FieldAccessorTable pushDataMapEntryTable;
    public static final Descriptor pushUserInfoMapEntryDescriptor;
    public static final FieldAccessorTable pushUserInfoMapEntryTable;
    public static final Descriptor resultDescriptor;
    public static final FieldAccessorTable resultTable;
    public static final Descriptor unreadCountDescriptor;
    public static final FieldAccessorTable unreadCountTable;
    public static final Descriptor businessDescriptor;
    public static final FieldAccessorTable businessTable;
    public static FileDescriptor fileDescriptor;

    // Builds the file descriptor and the field accessor tables of its message types.
    static {
        String[] descriptorData = {""};
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(FileDescriptor descriptor) {
                setDescriptor(descriptor);
                return null;
            }
        };
        String[] clientInfoFields;
        String[] businessFields;
        String[] commandFields;
        String[] commandListFields;
        String[] orderCommandFields;
        String[] kickRecordFields;
        String[] loginReportFields;
        String[] loginFields;
        String[] errorFields;
        String[] readStateFields;
        String[] roamFields;
        String[] placeholderFields;
        String[] readLastFields;
        String[] readStatusFields;
        String[] messageFields;
        String[] messageEntryFields;
        String[] pushFields;
        String[] pushDataMapEntryFields;
        String[] pushUserInfoMapEntryFields;
        String[] chatRoomFields;
        String[] chatRoomMapEntryFields;
        String[] contentFields;
        String[] contentMapEntryFields;
        String[] commandMessageFields;
        String[] notifyMessageFields;
        String[] orderTypeFields;
        String[] notifyTypeFields;
        String[] unreadCountFields;
        String[] messageContentFields;
        String[] chatMessageFields;
        String[] locationFields;
        String[] musicFields;
        String[] commonFields;
        String[] callFields;
        String[] deviceFields;
        String[] markFields;
        String[] contentMessageFields;
        String[] statusFields;
        String[] diceFields;
        String[] fingerFields;
        String[] imageFields;
        String[] infoFields;
        String[] infoMessageFields;
        String[] tagFields;
        String[] userInfoFields;
        String[] urlFields;
        String[] picMessagesFields;
        String[] voiceFields;
        String[] pictureFields;
        String[] remoteImageFields;
        String[] notificationFields;
        String[] notificationMapEntryFields;
        String[] textFields;
        String[] contentTypeFields;
        String[] resultFields;
        String[] keyFields;
        String[] fromContentFields;
        FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new FileDescriptor[] { GameMessage.getDescriptor() },
                assigner);
        clientInfoDescriptor = getDescriptor().getMessageTypes().get(0);
        clientInfoFields = new String[] { "SoulId", "Uid", "", "ClientType", "ClientVersion",
                "DeviceId", "DeviceVendor", "DeviceModel", "DeviceOsName",
                "DeviceOsVersion", "IsRetrying", "Label"};
        clientInfoTable = new FieldAccessorTable(
                clientInfoDescriptor,
                clientInfoFields);
        businessDescriptor = getDescriptor().getMessageTypes().get(1);
        businessFields = new String[] { "Business", "ChannelType"};
        businessTable = new FieldAccessorTable(
                businessDescriptor,
                businessFields);
        commandDescriptor = getDescriptor().getMessageTypes().get(2);
        commandFields = new String[] { "SoulId", "CmdId", "Type", "AcceptedMsgId", "MsgCommand",
                "RespCommand", "PshCommand", "AckCommand", "SyncCommand",
                "FinCommand", "NotifyCommand", "PushMessage", "", "",
                "TransCommand", "ReportCommand", "OrderCommand",
                "ChatRoomCommand", "MapCommand", "RoamCommand", "GroupCommand",
                "ClientType", "", "EncryptedUserId", "Timestamp", "Cmd"};
        commandTable = new FieldAccessorTable(
                commandDescriptor,
                commandFields);
        commandListDescriptor = getDescriptor().getMessageTypes().get(3);
        commandListFields = new String[] { "Commands"};
        commandListTable = new FieldAccessorTable(
                commandListDescriptor,
                commandListFields);
        orderCommandDescriptor = getDescriptor().getMessageTypes().get(4);
        orderCommandFields = new String[] { "Type", "KickoutOrderCommand", "Order"};
        orderCommandTable = new FieldAccessorTable(
                orderCommandDescriptor,
                orderCommandFields);
        kickRecordDescriptor = getDescriptor().getMessageTypes().get(5);
        kickRecordFields = new String[] { "UserId", "Kicker", "Asser", "Timestamp"};
        kickRecordTable = new FieldAccessorTable(
                kickRecordDescriptor,
                kickRecordFields);
        loginReportDescriptor = getDescriptor().getMessageTypes().get(6);
        loginReportFields = new String[] { "Type", "LoginReportCommand", "Report"};
        loginReportTable = new FieldAccessorTable(
                loginReportDescriptor,
                loginReportFields);
        loginDescriptor = getDescriptor().getMessageTypes().get(7);
        loginFields = new String[] { "LoginType", "ClientType", "From", "",
                "Timestamp", "DeviceId"};
        loginTable = new FieldAccessorTable(
                loginDescriptor,
                loginFields);
        errorDescriptor = getDescriptor().getMessageTypes().get(8);
        errorFields = new String[] { "Type", "ErrorMsg"};
        errorTable = new FieldAccessorTable(
                errorDescriptor,
                errorFields);
        readStateDescriptor = getDescriptor().getMessageTypes().get(9);
        readStateFields = new String[] { "Remain", "ReadLastMsgId", "Timestamp", "Type"};
        readStateTable = new FieldAccessorTable(
                readStateDescriptor,
                readStateFields);
        roamDescriptor = getDescriptor().getMessageTypes().get(10);
        roamFields = new String[] { "StartMsgId", "EndMsgId", "StartTimestamp",
                "EndTimestamp", "WithFrom", "Type", "RoomId", "RoamUserId",
                "RequestId"};
        roamTable = new FieldAccessorTable(
                roamDescriptor,
                roamFields);
        placeholderDescriptor = getDescriptor().getMessageTypes().get(11);
        placeholderFields = new String[] { "", "", ""};
        placeholderTable = new FieldAccessorTable(
                placeholderDescriptor,
                placeholderFields);
        readLastDescriptor = getDescriptor().getMessageTypes().get(12);
        readLastFields = new String[] { "ReadLastMsgId", "Timestamp"};
        readLastTable = new FieldAccessorTable(
                readLastDescriptor,
                readLastFields);
        readStatusDescriptor = getDescriptor().getMessageTypes().get(13);
        readStatusFields = new String[] { "ReadLastMsgId", "Timestamp", "Status"};
        readStatusTable = new FieldAccessorTable(
                readStatusDescriptor,
                readStatusFields);
        messageDescriptor = getDescriptor().getMessageTypes().get(14);
        messageFields = new String[] { "Type", "From", "", "Timestamp",
                "TextMsg", "PicMessage", "PicMessages", "VideoMessage",
                "VoiceMessage", "RepostMessge", "ExpressionMessage",
                "UserExpressionMessage", "UserCardMessage",
                "FingerGuessMessage", "RollDiceMessage", "SoulmateCardMessage",
                "SensitiveWordMessage", "SnapChatMessage", "ExtChatMessage",
                "VoiceChatMessage", "ShareTagMessage", "PositionMessage",
                "MusicMessage", "CommonMessage", "UnReadCountMessage",
                "GameMessage", "CallMessage", "StatMessage", "SnapChat", "Notice",
                "", "Msg"};
        messageTable = new FieldAccessorTable(
                messageDescriptor,
                messageFields);
        messageEntryDescriptor = messageDescriptor.getNestedTypes().get(0);
        messageEntryFields = new String[] { "Key", "Value"};
        messageEntryTable = new FieldAccessorTable(
                messageEntryDescriptor,
                messageEntryFields);
        pushDescriptor = getDescriptor().getMessageTypes().get(15);
        pushFields = new String[] { "Type", "Savedb", "Text", "UserId", "DataMap",
                "UserInfoMap", "GroupId", "Timestamp", "ToUids",
                "OfflinePush"};
        pushTable = new FieldAccessorTable(
                pushDescriptor,
                pushFields);
        pushDataMapEntryDescriptor = pushDescriptor.getNestedTypes().get(0);
        pushDataMapEntryFields = new String[] { "Key", "Value"};
        pushDataMapEntryTable = new FieldAccessorTable(
                pushDataMapEntryDescriptor,
                pushDataMapEntryFields);
        pushUserInfoMapEntryDescriptor = pushDescriptor.getNestedTypes().get(1);
        pushUserInfoMapEntryFields = new String[] { "Key", "Value"};
        pushUserInfoMapEntryTable = new FieldAccessorTable(
                pushUserInfoMapEntryDescriptor,
                pushUserInfoMapEntryFields);
        chatRoomDescriptor = getDescriptor().getMessageTypes().get(16);
        chatRoomFields = new String[] { "Type", "RoomId", "UserId", "Timestamp",
                "ChatRoomMsg", "ChatRoomOrder", "ChatRoomNofity", "Avatar",
                "BgColor", "NickName", "RoomMap", "Room"};
        chatRoomTable = new FieldAccessorTable(
                chatRoomDescriptor,
                chatRoomFields);
        chatRoomMapEntryDescriptor = chatRoomDescriptor.getNestedTypes().get(0);
        chatRoomMapEntryFields = new String[] { "Key", "Value"};
        chatRoomMapEntryTable = new FieldAccessorTable(
                chatRoomMapEntryDescriptor,
                chatRoomMapEntryFields);
        contentDescriptor = getDescriptor().getMessageTypes().get(17);
        contentFields = new String[] { "Type", "ContentMap"};
        contentTable = new FieldAccessorTable(
                contentDescriptor,
                contentFields);
        contentMapEntryDescriptor = contentDescriptor.getNestedTypes().get(0);
        contentMapEntryFields = new String[] { "Key", "Value"};
        contentMapEntryTable = new FieldAccessorTable(
                contentMapEntryDescriptor,
                contentMapEntryFields);
        commandMessageDescriptor = getDescriptor().getMessageTypes().get(18);
        commandMessageFields = new String[] { "RequestId", "CommandMessage"};
        commandMessageTable = new FieldAccessorTable(
                commandMessageDescriptor,
                commandMessageFields);
        notifyMessageDescriptor = getDescriptor().getMessageTypes().get(19);
        notifyMessageFields = new String[] { "TextMsg", "PicMessage", "CommonMessage",
                "Type", "Notice", "Msg"};
        notifyMessageTable = new FieldAccessorTable(
                notifyMessageDescriptor,
                notifyMessageFields);
        orderTypeDescriptor = getDescriptor().getMessageTypes().get(20);
        orderTypeFields = new String[] { "OrderType"};
        orderTypeTable = new FieldAccessorTable(
                orderTypeDescriptor,
                orderTypeFields);
        notifyTypeDescriptor = getDescriptor().getMessageTypes().get(21);
        notifyTypeFields = new String[] { "Type", "NofityType", ""};
        notifyTypeTable = new FieldAccessorTable(
                notifyTypeDescriptor,
                notifyTypeFields);
        unreadCountDescriptor = getDescriptor().getMessageTypes().get(22);
        unreadCountFields = new String[] { "UnReadCount", "Type"};
        unreadCountTable = new FieldAccessorTable(
                unreadCountDescriptor,
                unreadCountFields);
        messageContentDescriptor = getDescriptor().getMessageTypes().get(23);
        messageContentFields = new String[] { "MessageType", "Content"};
        messageContentTable = new FieldAccessorTable(
                messageContentDescriptor,
                messageContentFields);
        chatMessageDescriptor = getDescriptor().getMessageTypes().get(24);
        chatMessageFields = new String[] { "From", "", "Timestamp", "MessageType",
                "Content"};
        chatMessageTable = new FieldAccessorTable(
                chatMessageDescriptor,
                chatMessageFields);
        locationDescriptor = getDescriptor().getMessageTypes().get(25);
        locationFields = new String[] { "Title", "Address", "Lng", "Lat"};
        locationTable = new FieldAccessorTable(
                locationDescriptor,
                locationFields);
        musicDescriptor = getDescriptor().getMessageTypes().get(26);
        musicFields = new String[] { "CoverUrl", "Author", "Name", "Url", "Duration",
                "Platform"};
        musicTable = new FieldAccessorTable(
                musicDescriptor,
                musicFields);
        commonDescriptor = getDescriptor().getMessageTypes().get(27);
        commonFields = new String[] { "Signature", "AvatarColor", "AvatarName",
                "ChannelId", "Content", "Type", "FirstRequestTimeStamp"};
        commonTable = new FieldAccessorTable(
                commonDescriptor,
                commonFields);
        callDescriptor = getDescriptor().getMessageTypes().get(28);
        callFields = new String[] { "Type", "CallType", "VoiceChatMessage"};
        callTable = new FieldAccessorTable(
                callDescriptor,
                callFields);
        deviceDescriptor = getDescriptor().getMessageTypes().get(29);
        deviceFields = new String[] { "Device", "MsgId"};
        deviceTable = new FieldAccessorTable(
                deviceDescriptor,
                deviceFields);
        markDescriptor = getDescriptor().getMessageTypes().get(30);
        markFields = new String[] { "Mark"};
        markTable = new FieldAccessorTable(
                markDescriptor,
                markFields);
        contentMessageDescriptor = getDescriptor().getMessageTypes().get(31);
        contentMessageFields = new String[] { "Content"};
        contentMessageTable = new FieldAccessorTable(
                contentMessageDescriptor,
                contentMessageFields);
        statusDescriptor = getDescriptor().getMessageTypes().get(32);
        statusFields = new String[] { "Status"};
        statusTable = new FieldAccessorTable(
                statusDescriptor,
                statusFields);
        diceDescriptor = getDescriptor().getMessageTypes().get(33);
        diceFields = new String[] { "DicePoints"};
        diceTable = new FieldAccessorTable(
                diceDescriptor,
                diceFields);
        fingerDescriptor = getDescriptor().getMessageTypes().get(34);
        fingerFields = new String[] { "Finger"};
        fingerTable = new FieldAccessorTable(
                fingerDescriptor,
                fingerFields);
        imageDescriptor = getDescriptor().getMessageTypes().get(35);
        imageFields = new String[] { "ImageW", "ImageH", "ImageUrl"};
        imageTable = new FieldAccessorTable(
                imageDescriptor,
                imageFields);
        infoDescriptor = getDescriptor().getMessageTypes().get(36);
        infoFields = new String[] { "Info"};
        infoTable = new FieldAccessorTable(
                infoDescriptor,
                infoFields);
        infoMessageDescriptor = getDescriptor().getMessageTypes().get(37);
        infoMessageFields = new String[] { "Info"};
        infoMessageTable = new FieldAccessorTable(
                infoMessageDescriptor,
                infoMessageFields);
        tagDescriptor = getDescriptor().getMessageTypes().get(38);
        tagFields = new String[] { "TagId", "TagName"};
        tagTable = new FieldAccessorTable(
                tagDescriptor,
                tagFields);
        userInfoDescriptor = getDescriptor().getMessageTypes().get(39);
        userInfoFields = new String[] { "UserInfo"};
        userInfoTable = new FieldAccessorTable(
                userInfoDescriptor,
                userInfoFields);
        urlDescriptor = getDescriptor().getMessageTypes().get(40);
        urlFields = new String[] { "Url"};
        urlTable = new FieldAccessorTable(
                urlDescriptor,
                urlFields);
        picMessagesDescriptor = getDescriptor().getMessageTypes().get(41);
        picMessagesFields = new String[] { "PicMessages"};
        picMessagesTable = new FieldAccessorTable(
                picMessagesDescriptor,
                picMessagesFields);
        voiceDescriptor = getDescriptor().getMessageTypes().get(42);
        voiceFields = new String[] { "RemoteUrl", "Duration", "Word"};
        voiceTable = new FieldAccessorTable(
                voiceDescriptor,
                voiceFields);
        pictureDescriptor = getDescriptor().getMessageTypes().get(43);
        pictureFields = new String[] { "ImageW", "ImageH", "ImageUrl"};
        pictureTable = new FieldAccessorTable(
                pictureDescriptor,
                pictureFields);
        remoteImageDescriptor = getDescriptor().getMessageTypes().get(44);
        remoteImageFields = new String[] { "RemoteUrl", "Width", "Height"};
        remoteImageTable = new FieldAccessorTable(
                remoteImageDescriptor,
                remoteImageFields);
        notificationDescriptor = getDescriptor().getMessageTypes().get(45);
        notificationFields = new String[] { "Title", "Text", "", "Sender", "Receiver"};
        notificationTable = new FieldAccessorTable(
                notificationDescriptor,
                notificationFields);
        notificationMapEntryDescriptor = notificationDescriptor.getNestedTypes().get(0);
        notificationMapEntryFields = new String[] { "Key", "Value"};
        notificationMapEntryTable = new FieldAccessorTable(
                notificationMapEntryDescriptor,
                notificationMapEntryFields);
        textDescriptor = getDescriptor().getMessageTypes().get(46);
        textFields = new String[] { "Text", "Type"};
        textTable = new FieldAccessorTable(
                textDescriptor,
                textFields);
        contentTypeDescriptor = getDescriptor().getMessageTypes().get(47);
        contentTypeFields = new String[] { "Content", "Type"};
        contentTypeTable = new FieldAccessorTable(
                contentTypeDescriptor,
                contentTypeFields);
        resultDescriptor = getDescriptor().getMessageTypes().get(48);
        resultFields = new String[] { "Type", "Status", "ErrorMsg",
                "Timestamp", "ErrorCode", "SauthParam", "Resp"};
        resultTable = new FieldAccessorTable(
                resultDescriptor,
                resultFields);
        keyDescriptor = getDescriptor().getMessageTypes().get(49);
        keyFields = new String[] { "Key"};
        keyTable = new FieldAccessorTable(
                keyDescriptor,
                keyFields);
        fromContentDescriptor = getDescriptor().getMessageTypes().get(50);
        fromContentFields = new String[] { "Content", "Type", "From", ""};
        fromContentTable = new FieldAccessorTable(
                fromContentDescriptor,
                fromContentFields);
        GameMessage.getDescriptor();
    }

    public static FileDescriptor setDescriptor(FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    public static FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensionsLite(registry);
    }

    public static void registerAllExtensionsLite(ExtensionRegistryLite registry) {
    }
}
