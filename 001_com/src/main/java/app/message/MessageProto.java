/*
 * Builds, once per class load, the protobuf runtime descriptions of a group of message types from
 * an embedded serialized file descriptor that depends on the descriptor of GameMessage. The static
 * initializer passes the data and that dependency to
 * FileDescriptor.internalBuildGeneratedFileFrom. Its callback stores the built FileDescriptor in
 * the shared static field through setDescriptor, and only after that can getDescriptor feed the
 * rest of the block. Each top-level or nested message type is then picked by position, paired with
 * a FieldAccessorTable built from an ordered list of camel-case names, and published as a public
 * static constant. The extension hooks register nothing.
 */
package app.message;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

import game.message.GameMessage;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Holds only static members, and the static block fills them. The JVM runs that block once, under
 * its class-initialization lock, the first time the class is used. A thread that touches the class
 * while another is initializing it waits, so any code that gets past initialization sees fully
 * built descriptors and tables.
 */
public final class MessageProto {
    /**
     * Like every other final Descriptor and FieldAccessorTable declared here, this is assigned
     * exactly once in the static block below; the compiler rejects the class if any is left
     * unassigned or assigned twice. This one takes top-level message type 24 of the built file.
     */
    public static final Descriptor chatMessageDescriptor;
    /**
     * Accessor table for the type in chatMessageDescriptor. It holds only the descriptor and names
     * until ensureFieldAccessorsInitialized is called on it with a message class and a builder
     * class; the reflective lookup of getter and setter methods happens at that call, not here.
     */
    public static final FieldAccessorTable chatMessageTable;
    public static final Descriptor chatRoomDescriptor;
    public static final FieldAccessorTable chatRoomTable;
    /**
     * A nested type of chatRoomDescriptor, index 0 of its nested types, rather than a top-level
     * one; it can only be read once chatRoomDescriptor has been set.
     */
    public static final Descriptor chatRoomMapEntryDescriptor;
    public static final FieldAccessorTable chatRoomMapEntryTable;
    /**
     * Top-level message type 0, the first one taken from the built file.
     */
    public static final Descriptor clientInfoDescriptor;
    public static final FieldAccessorTable clientInfoTable;
    /**
     * Top-level message type 2; its table has the longest name list in the block.
     */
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
    /**
     * Top-level message type 14; its nested type 0 becomes messageEntryDescriptor.
     */
    public static final Descriptor messageDescriptor;
    public static final FieldAccessorTable messageTable;
    /**
     * Nested type 0 of messageDescriptor, paired with a two-name table of Key and Value.
     */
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
    /**
     * Top-level message type 45; its nested type 0 becomes notificationMapEntryDescriptor.
     */
    public static final Descriptor notificationDescriptor;
    public static final FieldAccessorTable notificationTable;
    public static final Descriptor notificationMapEntryDescriptor;
    public static final FieldAccessorTable notificationMapEntryTable;
    public static final Descriptor notifyMessageDescriptor;
    public static final FieldAccessorTable notifyMessageTable;
    public static final Descriptor notifyTypeDescriptor;
    public static final FieldAccessorTable notifyTypeTable;
    /**
     * Top-level message type 15, the only type here from which two nested types are taken, index 0
     * and index 1.
     */
    public static final Descriptor pushDescriptor;
    public static final FieldAccessorTable pushTable;
    /**
     * Nested type 0 of pushDescriptor.
     */
    public static final Descriptor pushDataMapEntryDescriptor;
    public static final FieldAccessorTable pushDataMapEntryTable;
    /**
     * Nested type 1 of pushDescriptor; swapping it with index 0 would attach each table to the
     * other nested type.
     */
    public static final Descriptor pushUserInfoMapEntryDescriptor;
    public static final FieldAccessorTable pushUserInfoMapEntryTable;
    public static final Descriptor resultDescriptor;
    public static final FieldAccessorTable resultTable;
    public static final Descriptor unreadCountDescriptor;
    public static final FieldAccessorTable unreadCountTable;
    /**
     * Top-level message type 1.
     */
    public static final Descriptor businessDescriptor;
    public static final FieldAccessorTable businessTable;
    /**
     * Not final, because it is written from setDescriptor, a method called back during the build;
     * a static final field could only be assigned directly in the initializer. It stays null until
     * that callback runs, and every getMessageTypes lookup in the static block reads it through
     * getDescriptor.
     */
    public static FileDescriptor fileDescriptor;

    // Builds the file descriptor and the field accessor tables of its message types.
    static {
        // The serialized FileDescriptorProto of this file's message types, as the message classes
        // declare them (field numbers, types, oneofs, enums and map entries).
        String[] descriptorData = {
                "\012\015message.proto\022\002im\032\012game.proto\"\226\003\012\014SauthMess" +
                    "age\022\026\012\006soulId\030\001 \001(\011R\006soulId\022\020\012\003uid\030" +
                    "\002 \001(\011R\003uid\022\020\012\003sid\030\003 \001(\011R\003sid\022.\012" +
                    "\012clientType\030\004 \001(\0162\016.im.ClientTypeR\012clientType\022$\012\015" +
                    "clientVersion\030\005 \001(\011R\015clientVersion\022\032\012\010deviceId\030" +
                    "\006 \001(\011R\010deviceId\022\"\012\014deviceVendor\030\007 \001(\011R\014" +
                    "deviceVendor\022 \012\013deviceModel\030\010 \001(\011R\013deviceModel\022\"" +
                    "\012\014deviceOsName\030\011 \001(\011R\014deviceOsName\022(\012\017deviceOs" +
                    "Version\030\012 \001(\011R\017deviceOsVersion\022\036\012\012isRetrying\030\013" +
                    " \001(\010R\012isRetrying\022$\012\005label\030\014 \001(\0132\016.im.FinCom" +
                    "mandR\005label\"\012\012\010Business\"\364\012\012\016CommandMessage\022\026" +
                    "\012\006soulId\030\001 \001(\011R\006soulId\022\025\012\006cmd_id\030\002 \001" +
                    "(\011R\005cmdId\022+\012\004type\030\003 \001(\0162\027.im.CommandMessage.Ty" +
                    "peR\004type\022$\012\015acceptedMsgId\030\004 \001(\011R\015acceptedMsgId\022" +
                    "0\012\012msgCommand\030\005 \001(\0132\016.im.MsgCommandH\000R\012msgCommand" +
                    "\0223\012\013respCommand\030\006 \001(\0132\017.im.RespCommandH\000R\013resp" +
                    "Command\0220\012\012pshCommand\030\007 \001(\0132\016.im.FinCommandH\000R\012" +
                    "pshCommand\0220\012\012ackCommand\030\010 \001(\0132\016.im.AckCommandH\000R" +
                    "\012ackCommand\0223\012\013syncCommand\030\011 \001(\0132\017.im.SyncCommand" +
                    "H\000R\013syncCommand\0220\012\012finCommand\030\012 \001(\0132\016.im.FinCo" +
                    "mmandH\000R\012finCommand\0229\012\015notifyCommand\030\013 \001(\0132\021.i" +
                    "m.NotifyCommandH\000R\015notifyCommand\0223\012\013pushMessage\030\014 \001(" +
                    "\0132\017.im.PushMessageH\000R\013pushMessage\022'\012\007syncFin\030\015 \001" +
                    "(\0132\013.im.SyncFinH\000R\007syncFin\022$\012\006msgFin\030\016 \001(\0132" +
                    "\012.im.MsgFinH\000R\006msgFin\0226\012\014transCommand\030\017 \001(\0132\020" +
                    ".im.TransCommandH\000R\014transCommand\0229\012\015reportCommand\030\020 \001" +
                    "(\0132\021.im.ReportCommandH\000R\015reportCommand\0226\012\014orderCommand\030" +
                    "\021 \001(\0132\020.im.OrderCommandH\000R\014orderCommand\022?\012\017chatRo" +
                    "omCommand\030\025 \001(\0132\023.im.ChatRoomCommandH\000R\017chatRoomCommand" +
                    "\0220\012\012mapCommand\030\027 \001(\0132\016.im.MapCommandH\000R\012mapCom" +
                    "mand\0223\012\013roamCommand\030\030 \001(\0132\017.im.RoamCommandH\000R\013" +
                    "roamCommand\0226\012\014groupCommand\030\032 \001(\0132\020.im.GroupCommandH" +
                    "\000R\014groupCommand\022.\012\012clientType\030\022 \001(\0162\016.im.Clien" +
                    "tTypeR\012clientType\022\020\012\003crc\030\023 \001(\011R\003crc\022(\012\017" +
                    "encryptedUserId\030\024 \001(\011R\017encryptedUserId\022\034\012\011timesta" +
                    "mp\030\031 \001(\003R\011timestamp\"\322\001\012\004Type\022\007\012\003MSG\020" +
                    "\000\022\010\012\004SYNC\020\001\022\007\012\003PSH\020\002\022\007\012\003A" +
                    "CK\020\003\022\007\012\003FIN\020\004\022\010\012\004RESP\020\005\022\012\012" +
                    "\006NOTIFY\020\006\022\010\012\004PUSH\020\007\022\014\012\010SYNC_FIN\020\010" +
                    "\022\013\012\007MSG_FIN\020\011\022\016\012\012FIRST_SYNC\020\012\022\015\012" +
                    "\011TRANS_CMD\020\013\022\012\012\006REPORT\020\014\022\011\012\005ORDER\020" +
                    "\015\022\015\012\011CHAT_ROOM\020\016\022\007\012\003MAP\020\017\022\010\012" +
                    "\004ROAM\020\020\022\011\012\005GROUP\020\021B\005\012\003cmd\">\012\014Comm" +
                    "andGroup\022.\012\010commands\030\001 \003(\0132\022.im.CommandMessageR\010c" +
                    "ommands\"\244\001\012\014OrderCommand\022)\012\004type\030\001 \001(\0162\025" +
                    ".im.OrderCommand.TypeR\004type\022K\012\023kickoutOrderCommand\030\002 \001(" +
                    "\0132\027.im.KickoutOrderCommandH\000R\023kickoutOrderCommand\"\023\012\004T" +
                    "ype\022\013\012\007KICKOUT\020\000B\007\012\005order\"y\012\023KickoutOrderC" +
                    "ommand\022*\012\010location\030\001 \001(\0162\016.im.ClientTypeR\010locatio" +
                    "n\022\"\012\004from\030\002 \001(\0162\016.im.ClientTypeR\004from\022\022\012" +
                    "\004info\030\003 \001(\011R\004info\"\251\001\012\015ReportCommand\022*\012\004" +
                    "type\030\001 \001(\0162\026.im.ReportCommand.TypeR\004type\022H\012\022login" +
                    "ReportCommand\030\002 \001(\0132\026.im.LoginReportCommandH\000R\022loginRep" +
                    "ortCommand\"\030\012\004Type\022\020\012\014LOGIN_REPORT\020\000B\010\012\006" +
                    "report\"\243\002\012\022LoginReportCommand\022>\012\011loginType\030\001 \001" +
                    "(\0162 .im.LoginReportCommand.LoginTypeR\011loginType\022.\012\012clientType" +
                    "\030\002 \001(\0162\016.im.ClientTypeR\012clientType\022\022\012\004from\030" +
                    "\003 \001(\011R\004from\022\016\012\002to\030\004 \001(\011R\002to\022\034\012" +
                    "\011timestamp\030\005 \001(\011R\011timestamp\022\032\012\010deviceId\030\006" +
                    " \001(\011R\010deviceId\"?\012\011LoginType\022\013\012\007CONNECT\020\000\022" +
                    "\016\012\012DISCONNECT\020\001\022\011\012\005LOGIN\020\002\022\012\012\006L" +
                    "OGOUT\020\003\"\007\012\005Error\"\212\001\012\012AckCommand\022\026\012\006" +
                    "remain\030\003 \001(\010R\006remain\022'\012\020read_last_msg_id\030\001 \001" +
                    "(\011R\015readLastMsgId\022\034\012\011timestamp\030\002 \001(\011R\011times" +
                    "tamp\022\035\012\012type_value\030\004 \001(\005R\011typeValue\"\350\002\012" +
                    "\013SyncCommand\022\036\012\012startMsgId\030\001 \001(\011R\012startMsgId\022" +
                    "\032\012\010endMsgId\030\002 \001(\011R\010endMsgId\022&\012\016startTimesta" +
                    "mp\030\003 \001(\011R\016startTimestamp\022\"\012\014endTimestamp\030\004 \001" +
                    "(\011R\014endTimestamp\022\032\012\010withFrom\030\005 \001(\010R\010withFro" +
                    "m\022(\012\004type\030\006 \001(\0162\024.im.SyncCommand.TypeR\004type\022\026" +
                    "\012\006roomId\030\007 \001(\011R\006roomId\022\036\012\012roamUserId\030\010" +
                    " \001(\011R\012roamUserId\022\034\012\011requestId\030\011 \001(\011R\011req" +
                    "uestId\"5\012\004Type\022\016\012\012SINGLECHAT\020\000\022\014\012\010ROOMC" +
                    "HAT\020\001\022\017\012\013ROAMINGCHAT\020\002\"b\012\012FinCommand\022'\012" +
                    "\007syncFin\030\001 \001(\0132\013.im.SyncFinH\000R\007syncFin\022$\012\006m" +
                    "sgFin\030\002 \001(\0132\012.im.MsgFinH\000R\006msgFinB\005\012\003cmd\"M\012" +
                    "\007SyncFin\022$\012\015readLastMsgId\030\001 \001(\011R\015readLastMsgId\022" +
                    "\034\012\011timestamp\030\002 \001(\011R\011timestamp\"\240\001\012\006MsgFi" +
                    "n\022$\012\015readLastMsgId\030\001 \001(\011R\015readLastMsgId\022\034\012\011" +
                    "timestamp\030\002 \001(\011R\011timestamp\022)\012\006status\030\003 \001(\016" +
                    "2\021.im.MsgFin.StatusR\006status\"'\012\006Status\022\010\012\004TODO\020\000" +
                    "\022\011\012\005DOING\020\001\022\010\012\004DONE\020\002\"\356\021\012\012M" +
                    "sgCommand\022'\012\004type\030\001 \001(\0162\023.im.MsgCommand.TypeR\004typ" +
                    "e\022\022\012\004from\030\002 \001(\011R\004from\022\016\012\002to\030\003 \001" +
                    "(\011R\002to\022\034\012\011timestamp\030\004 \001(\003R\011timestamp\022'\012" +
                    "\007textMsg\030\006 \001(\0132\013.im.TextMsgH\000R\007textMsg\0220\012\012p" +
                    "icMessage\030\007 \001(\0132\016.im.PicMessageH\000R\012picMessage\0223\012\013" +
                    "picMessages\030\010 \001(\0132\017.im.PicMessagesH\000R\013picMessages\0226\012" +
                    "\014videoMessage\030\011 \001(\0132\020.im.VideoMessageH\000R\014videoMessag" +
                    "e\0226\012\014voiceMessage\030\012 \001(\0132\020.im.VoiceMessageH\000R\014v" +
                    "oiceMessage\0226\012\014repostMessge\030\013 \001(\0132\020.im.RepostMessgeH" +
                    "\000R\014repostMessge\022I\012\021expressionMessage\030\014 \001(\0132\031.i" +
                    "m.UserExpressionMessageH\000R\021expressionMessage\022Q\012\025userExpressio" +
                    "nMessage\030\015 \001(\0132\031.im.UserExpressionMessageH\000R\025userExpres" +
                    "sionMessage\022?\012\017userCardMessage\030\016 \001(\0132\023.im.UserCardMe" +
                    "ssageH\000R\017userCardMessage\022H\012\022fingerGuessMessage\030\017 \001(\013" +
                    "2\026.im.FingerGuessMessageH\000R\022fingerGuessMessage\022?\012\017rollDice" +
                    "Message\030\020 \001(\0132\023.im.RollDiceMessageH\000R\017rollDiceMessage\022" +
                    "K\012\023soulmateCardMessage\030\021 \001(\0132\027.im.SoulmateCardMessageH\000" +
                    "R\023soulmateCardMessage\022D\012\024sensitiveWordMessage\030\022 \001(\0132" +
                    "\016.im.FinCommandH\000R\024sensitiveWordMessage\022?\012\017snapChatMessage" +
                    "\030\024 \001(\0132\023.im.SnapChatMessageH\000R\017snapChatMessage\022<\012" +
                    "\016extChatMessage\030\025 \001(\0132\022.im.ExtChatMessageH\000R\016extChat" +
                    "Message\022B\012\020voiceChatMessage\030\026 \001(\0132\024.im.VoiceChatMess" +
                    "ageH\000R\020voiceChatMessage\022?\012\017shareTagMessage\030\027 \001(\0132" +
                    "\023.im.ShareTagMessageH\000R\017shareTagMessage\022?\012\017positionMessage" +
                    "\030\031 \001(\0132\023.im.PositionMessageH\000R\017positionMessage\0226\012" +
                    "\014musicMessage\030\032 \001(\0132\020.im.MusicMessageH\000R\014musicMessag" +
                    "e\0229\012\015commonMessage\030\034 \001(\0132\021.im.CommonMessageH\000R\015" +
                    "commonMessage\022H\012\022unReadCountMessage\030\035 \001(\0132\026.im.UnRea" +
                    "dCountMessageH\000R\022unReadCountMessage\0225\012\013gameMessage\030\037 \001" +
                    "(\0132\021.game.GameMessageH\000R\013gameMessage\0223\012\013callMessage\030" +
                    "  \001(\0132\017.im.CallMessageH\000R\013callMessage\0223\012\013statMessage" +
                    "\030! \001(\0132\017.im.StatMessageH\000R\013statMessage\022\032\012\010snap" +
                    "Chat\030\023 \001(\005R\010snapChat\022\026\012\006notice\030\030 \001(\011R" +
                    "\006notice\0222\012\006extMap\030\036 \003(\0132\032.im.MsgCommand.ExtMapEnt" +
                    "ryR\006extMap\0329\012\013ExtMapEntry\022\020\012\003key\030\001 \001(\011R\003" +
                    "key\022\024\012\005value\030\002 \001(\011R\005value:\0028\001\"\362\003\012" +
                    "\004Type\022\010\012\004TEXT\020\000\022\007\012\003PIC\020\001\022\015\012\011" +
                    "MULTI_PIC\020\002\022\011\012\005VIDEO\020\003\022\011\012\005VOICE\020\004\022" +
                    "\012\012\006REPOST\020\005\022\016\012\012EXPRESSION\020\006\022\023\012\017" +
                    "USER_EXPRESSION\020\007\022\012\012\006RECALL\020\010\022\012\012\006PROMPT\020" +
                    "\011\022\015\012\011USER_CARD\020\012\022\020\012\014FINGER_GUESS\020\013\022" +
                    "\015\012\011ROLL_DICE\020\014\022\012\012\006CUSTOM\020\015\022\021\012\015S" +
                    "OULMATE_CARD\020\016\022\020\012\014FOLLOW_TOAST\020\017\022\026\012\022SHAR" +
                    "EBG_INVITATION\020\020\022\022\012\016SENSITIVE_WORD\020\021\022\016\012\012" +
                    "VOICE_CHAT\020\022\022\007\012\003TAG\020\023\022\010\012\004POST\020\024\022" +
                    "\014\012\010POSITION\020\025\022\011\012\005MUSIC\020\026\022\012\012\006COM" +
                    "MON\020\027\022\013\012\007READALL\020\030\022\016\012\012INPUTSTART\020\031" +
                    "\022\014\012\010INPUTEND\020\032\022\010\012\004READ\020\033\022\012\012\006" +
                    "REPORT\020\034\022\014\012\010SNAPCHAT\020\035\022\013\012\007EXT_CMD\020\036" +
                    "\022\015\012\011MEDIACALL\020\037\022\010\012\004GAME\020 \022\016\012\012ST" +
                    "ATISTICS\020!\022\017\012\013UNREADCOUNT\020\"B\005\012\003msg\"\264\004\012" +
                    "\014GroupCommand\022\022\012\004type\030\001 \001(\005R\004type\022\026\012\006" +
                    "savedb\030\002 \001(\010R\006savedb\022\022\012\004text\030\003 \001(\011R\004" +
                    "text\022\026\012\006userId\030\004 \001(\011R\006userId\0227\012\007dataMap\030" +
                    "\005 \003(\0132\035.im.GroupCommand.DataMapEntryR\007dataMap\022C\012\013use" +
                    "rInfoMap\030\006 \003(\0132!.im.GroupCommand.UserInfoMapEntryR\013userInfoMa" +
                    "p\022\030\012\007groupId\030\007 \001(\011R\007groupId\022\034\012\011timest" +
                    "amp\030\010 \001(\003R\011timestamp\022\026\012\006toUids\030\011 \003(\011R" +
                    "\006toUids\022>\012\013offlinePush\030\012 \001(\0162\034.im.GroupCommand.Of" +
                    "flinePushR\013offlinePush\032:\012\014DataMapEntry\022\020\012\003key\030\001" +
                    " \001(\011R\003key\022\024\012\005value\030\002 \001(\011R\005value:\0028\001" +
                    "\032>\012\020UserInfoMapEntry\022\020\012\003key\030\001 \001(\011R\003key\022" +
                    "\024\012\005value\030\002 \001(\011R\005value:\0028\001\"B\012\013OfflinePus" +
                    "h\022\017\012\013PushAndMark\020\000\022\020\012\014PushNoneMark\020\001\022" +
                    "\020\012\014NonePushMark\020\002\"\311\004\012\017ChatRoomCommand\022,\012\004" +
                    "type\030\001 \001(\0162\030.im.ChatRoomCommand.TypeR\004type\022\026\012\006" +
                    "roomId\030\002 \001(\011R\006roomId\022\026\012\006userId\030\003 \001(\011R" +
                    "\006userId\022\034\012\011timestamp\030\004 \001(\003R\011timestamp\0223\012" +
                    "\013chatRoomMsg\030\005 \001(\0132\017.im.ChatRoomMsgH\000R\013chatRoomMsg\022" +
                    "9\012\015chatRoomOrder\030\006 \001(\0132\021.im.ChatRoomOrderH\000R\015chat" +
                    "RoomOrder\022<\012\016chatRoomNofity\030\007 \001(\0132\022.im.ChatRoomNofit" +
                    "yH\000R\016chatRoomNofity\022\026\012\006avatar\030\010 \001(\011R\006avatar" +
                    "\022\030\012\007bgColor\030\011 \001(\011R\007bgColor\022\032\012\010nickNam" +
                    "e\030\012 \001(\011R\010nickName\022:\012\007roomMap\030\013 \003(\0132 .im." +
                    "ChatRoomCommand.RoomMapEntryR\007roomMap\032:\012\014RoomMapEntry\022\020\012" +
                    "\003key\030\001 \001(\011R\003key\022\024\012\005value\030\002 \001(\011R\005" +
                    "value:\0028\001\">\012\004Type\022\007\012\003MSG\020\000\022\011\012\005ORD" +
                    "ER\020\001\022\012\012\006NOTIFY\020\002\022\010\012\004PING\020\003\022\014" +
                    "\012\010ROOMINFO\020\004B\006\012\004room\"\240\001\012\012MapCommand\022\022" +
                    "\012\004type\030\001 \001(\011R\004type\022?\012\013content_map\030\002 \003" +
                    "(\0132\036.im.MapCommand.ContentMapEntryR\012contentMap\032=\012\017ContentM" +
                    "apEntry\022\020\012\003key\030\001 \001(\011R\003key\022\024\012\005value\030" +
                    "\002 \001(\011R\005value:\0028\001\"g\012\013RoamCommand\022\034\012\011requ" +
                    "estId\030\001 \001(\011R\011requestId\022:\012\016commandMessage\030\002 \003" +
                    "(\0132\022.im.CommandMessageR\016commandMessage\"\223\002\012\013ChatRoomMsg" +
                    "\022'\012\007textMsg\030\001 \001(\0132\013.im.TextMsgH\000R\007textMsg\0220" +
                    "\012\012picMessage\030\002 \001(\0132\016.im.PicMessageH\000R\012picMessage\022" +
                    "9\012\015commonMessage\030\003 \001(\0132\021.im.CommonMessageH\000R\015comm" +
                    "onMessage\022(\012\004type\030\004 \001(\0162\024.im.ChatRoomMsg.TypeR\004ty" +
                    "pe\022\026\012\006notice\030\005 \001(\011R\006notice\"%\012\004Type\022\010" +
                    "\012\004TEXT\020\000\022\007\012\003PIC\020\001\022\012\012\006COMMON\020\002" +
                    "B\005\012\003msg\".\012\015ChatRoomOrder\022\035\012\012order_type\030\001 \001" +
                    "(\005R\011orderType\"\251\001\012\016ChatRoomNofity\022+\012\004type\030\001" +
                    " \001(\0162\027.im.ChatRoomNofity.TypeR\004type\022\037\012\013nofity_type\030" +
                    "\002 \001(\005R\012nofityType\022\016\012\002to\030\003 \001(\011R\002to\"9\012" +
                    "\004Type\022\007\012\003ALL\020\000\022\015\012\011APPOINTED\020\001\022\012" +
                    "\012\006OTHERS\020\002\022\015\012\011ROOMOWNER\020\003\"r\012\022UnReadCoun" +
                    "tMessage\022)\012\021all_un_read_count\030\001 \001(\005R\016allUnReadCount\022" +
                    "1\012\025channel_un_read_count\030\002 \001(\005R\022channelUnReadCount\"K\012" +
                    "\015CommonMessage\022 \012\013messageType\030\001 \001(\011R\013messageType\022" +
                    "\030\012\007content\030\002 \001(\011R\007content\"\214\001\012\014TransComm" +
                    "and\022\022\012\004from\030\001 \001(\011R\004from\022\016\012\002to\030\002" +
                    " \001(\011R\002to\022\034\012\011timestamp\030\003 \001(\003R\011timestamp\022" +
                    " \012\013messageType\030\004 \001(\011R\013messageType\022\030\012\007conten" +
                    "t\030\005 \001(\011R\007content\"e\012\017PositionMessage\022\024\012\005tit" +
                    "le\030\001 \001(\011R\005title\022\030\012\007address\030\002 \001(\011R\007" +
                    "address\022\020\012\003lng\030\003 \001(\001R\003lng\022\020\012\003lat\030\004" +
                    " \001(\001R\003lat\"\205\001\012\014MusicMessage\022\033\012\011cover_url\030" +
                    "\001 \001(\011R\010coverUrl\022\026\012\006author\030\002 \001(\011R\006auth" +
                    "or\022\022\012\004name\030\003 \001(\011R\004name\022\020\012\003url\030\004" +
                    " \001(\011R\003url\022\032\012\010platform\030\005 \001(\011R\010platform\"\372" +
                    "\001\012\020VoiceChatMessage\022\034\012\011signature\030\001 \001(\011R\011" +
                    "signature\022!\012\014avatar_color\030\002 \001(\011R\013avatarColor\022\037" +
                    "\012\013avatar_name\030\003 \001(\011R\012avatarName\022\035\012\012channel_" +
                    "id\030\004 \001(\011R\011channelId\022\030\012\007content\030\005 \001(\011R" +
                    "\007content\022\022\012\004type\030\006 \001(\005R\004type\0227\012\030first" +
                    "_request_time_stamp\030\007 \001(\003R\025firstRequestTimeStamp\"\216\003\012" +
                    "\013CallMessage\022(\012\004type\030\001 \001(\0162\024.im.CallMessage.TypeR" +
                    "\004type\0224\012\010callType\030\002 \001(\0162\030.im.CallMessage.CallType" +
                    "R\010callType\022@\012\020voiceChatMessage\030\004 \001(\0132\024.im.VoiceCh" +
                    "atMessageR\020voiceChatMessage\"\202\001\012\004Type\022\011\012\005Voice\020" +
                    "\000\022\011\012\005Video\020\001\022\017\012\013SwitchVideo\020\002\022\017" +
                    "\012\013PermitVideo\020\003\022\017\012\013RefuseVideo\020\004\022\017\012\013" +
                    "SwitchAudio\020\005\022\017\012\013PermitAudio\020\006\022\017\012\013Refuse" +
                    "Audio\020\007\"X\012\010CallType\022\012\012\006CallUp\020\000\022\017\012\013" +
                    "Call_No_Res\020\001\022\017\012\013Call_Reject\020\002\022\017\012\013Call_C" +
                    "ancel\020\003\022\015\012\011Call_Busy\020\004\"s\012\013StatMessage\022.\012" +
                    "\006device\030\001 \001(\0162\026.im.StatMessage.DeviceR\006device\022\024\012" +
                    "\005msgId\030\002 \001(\011R\005msgId\"\036\012\006Device\022\007\012\003Ios" +
                    "\020\000\022\013\012\007Android\020\001\"%\012\017SnapChatMessage\022\022\012" +
                    "\004mark\030\001 \001(\005R\004mark\"\020\012\016ContentMessage\"-\012\023So" +
                    "ulmateCardMessage\022\026\012\006status\030\001 \001(\005R\006status\"2\012\017" +
                    "RollDiceMessage\022\037\012\013dice_points\030\001 \001(\005R\012dicePoints\"" +
                    ",\012\022FingerGuessMessage\022\026\012\006finger\030\001 \001(\005R\006fing" +
                    "er\"c\012\025UserExpressionMessage\022\026\012\006imageW\030\001 \001(\002R\006" +
                    "imageW\022\026\012\006imageH\030\002 \001(\002R\006imageH\022\032\012\010ima" +
                    "geUrl\030\003 \001(\011R\010imageUrl\"\"\012\014RepostMessge\022\022\012\004" +
                    "info\030\001 \001(\011R\004info\"\015\012\013InfoMessage\"C\012\017ShareTagM" +
                    "essage\022\025\012\006tag_id\030\001 \001(\011R\005tagId\022\031\012\010tag_" +
                    "name\030\002 \001(\011R\007tagName\".\012\017UserCardMessage\022\033\012\011" +
                    "user_info\030\001 \001(\011R\010userInfo\"\005\012\003Url\"?\012\013PicMessa" +
                    "ges\0220\012\013picMessages\030\001 \003(\0132\016.im.PicMessageR\013picMess" +
                    "ages\"]\012\014VoiceMessage\022\035\012\012remote_url\030\001 \001(\011R\011" +
                    "remoteUrl\022\032\012\010duration\030\002 \001(\005R\010duration\022\022\012" +
                    "\004word\030\003 \001(\011R\004word\"X\012\012PicMessage\022\026\012\006imag" +
                    "eW\030\001 \001(\002R\006imageW\022\026\012\006imageH\030\002 \001(\002R\006" +
                    "imageH\022\032\012\010imageUrl\030\003 \001(\011R\010imageUrl\"[\012\014Vide" +
                    "oMessage\022\035\012\012remote_url\030\001 \001(\011R\011remoteUrl\022\024\012" +
                    "\005width\030\002 \001(\005R\005width\022\026\012\006height\030\003 \001(\005" +
                    "R\006height\"\250\001\012\013PushMessage\022\024\012\005title\030\001 \001(\011" +
                    "R\005title\022\022\012\004text\030\002 \001(\011R\004text\0224\012\007ext_ma" +
                    "p\030\003 \003(\0132\033.im.PushMessage.ExtMapEntryR\006extMap\0329\012\013E" +
                    "xtMapEntry\022\020\012\003key\030\001 \001(\011R\003key\022\024\012\005value" +
                    "\030\002 \001(\011R\005value:\0028\001\"c\012\007TextMsg\022\022\012\004text" +
                    "\030\001 \001(\011R\004text\022\022\012\004type\030\002 \001(\005R\004type\022" +
                    "\027\012\007image_w\030\003 \001(\005R\006imageW\022\027\012\007image_h\030\004" +
                    " \001(\005R\006imageH\">\012\016ExtChatMessage\022\030\012\007content\030\001" +
                    " \001(\011R\007content\022\022\012\004type\030\002 \001(\005R\004type\"\335\002" +
                    "\012\013RespCommand\022(\012\004type\030\001 \001(\0162\024.im.RespCommand.T" +
                    "ypeR\004type\022.\012\006status\030\002 \001(\0162\026.im.RespCommand.Status" +
                    "R\006status\022\032\012\010errorMsg\030\003 \001(\011R\010errorMsg\022\034\012" +
                    "\011timestamp\030\004 \001(\004R\011timestamp\022\034\012\011errorCode\030\006" +
                    " \001(\005R\011errorCode\0220\012\012sauthParam\030\005 \001(\0132\016.im.Sa" +
                    "uthParamH\000R\012sauthParam\"@\012\004Type\022\011\012\005SAUTH\020\000\022" +
                    "\007\012\003MSG\020\001\022\013\012\007GENERAL\020\002\022\014\012\010CHATRO" +
                    "OM\020\003\022\011\012\005Group\020\004\" \012\006Status\022\013\012\007SUCC" +
                    "ESS\020\000\022\011\012\005ERROR\020\001B\006\012\004resp\"\036\012\012Sauth" +
                    "Param\022\020\012\003key\030\001 \001(\011R\003key\"H\012\015NotifyCommand\022" +
                    "\030\012\007content\030\002 \001(\011R\007content\022\035\012\012type_value\030" +
                    "\001 \001(\005R\011typeValue*\036\012\012ClientType\022\007\012\003APP\020\000" +
                    "\022\007\012\003WEB\020\001b\006proto3"
        };
        // The callback that internalBuildGeneratedFileFrom invokes once the FileDescriptor is
        // built and linked to its dependencies. During initialization it is the only code that
        // writes fileDescriptor.
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(FileDescriptor descriptor) {
                // The store has to happen inside this callback, because getDescriptor is read as
                // soon as the build returns. Without it, the first getMessageTypes call would
                // throw NullPointerException and the class would fail to initialize.
                setDescriptor(descriptor);
                // Returning null tells the protobuf runtime that it has no extension registry to
                // re-parse the descriptor with, so the descriptor built from the data is kept as
                // it is.
                return null;
            }
        };
        // These name arrays are declared here and each one is assigned once below, right before
        // its table is built. They are locals of the static block, so only the tables refer to
        // them afterwards.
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
        // Parses the embedded data and builds a FileDescriptor against the given dependency array,
        // resolving references to types in the dependency's file. If the data is malformed or a
        // dependency it names is not in the array, the call throws. Static initialization then
        // fails with ExceptionInInitializerError, and later uses of the class raise
        // NoClassDefFoundError. Evaluating GameMessage.getDescriptor() for the array also makes
        // that class initialize before this build runs.
        FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new FileDescriptor[] { GameMessage.getDescriptor() },
                assigner);
        // getMessageTypes lists the file's top-level message types in declaration order. The block
        // walks it by index from 0 to 50 with no gaps, so it takes 51 top-level types plus 6
        // nested ones, 57 descriptor and table pairs in all. get throws IndexOutOfBoundsException
        // if the built file has fewer types, and inserting or reordering types in the data shifts
        // the type behind every later index.
        clientInfoDescriptor = getDescriptor().getMessageTypes().get(0);
        // FieldAccessorTable pairs these names by position with the descriptor's fields, in the
        // descriptor's order, and then with its oneofs. When accessors are initialized, each name
        // is turned into method names such as getSoulId and setSoulId on the message and builder
        // classes. If one entry is dropped or moved, every later name points at the wrong field.
        clientInfoFields = new String[] { "SoulId", "Uid", "", "ClientType", "ClientVersion",
                "DeviceId", "DeviceVendor", "DeviceModel", "DeviceOsName",
                "DeviceOsVersion", "IsRetrying", "Label"};
        // Built once and shared by every message of this type that is read or written through
        // reflection. The constructor only keeps the descriptor and names and defers the method
        // lookup.
        clientInfoTable = new FieldAccessorTable(
                clientInfoDescriptor,
                clientInfoFields);
        // Index 1, the second top-level type. Its two names are matched first against its fields
        // and then against any oneofs it declares.
        businessDescriptor = getDescriptor().getMessageTypes().get(1);
        businessFields = new String[] { "Business", "ChannelType"};
        businessTable = new FieldAccessorTable(
                businessDescriptor,
                businessFields);
        // Index 2. The name list below is positional, so its 26 entries cover that type's fields
        // and then its oneofs, one slot each.
        commandDescriptor = getDescriptor().getMessageTypes().get(2);
        // With 26 names, the 26th entry, "Cmd", goes to whichever slot comes 26th when fields are
        // counted first and oneofs after them. Adding a field to the type means adding its name
        // before any oneof names, not at the end.
        commandFields = new String[] { "SoulId", "CmdId", "Type", "AcceptedMsgId", "MsgCommand",
                "RespCommand", "PshCommand", "AckCommand", "SyncCommand",
                "FinCommand", "NotifyCommand", "PushMessage", "", "",
                "TransCommand", "ReportCommand", "OrderCommand",
                "ChatRoomCommand", "MapCommand", "RoamCommand", "GroupCommand",
                "ClientType", "", "EncryptedUserId", "Timestamp", "Cmd"};
        commandTable = new FieldAccessorTable(
                commandDescriptor,
                commandFields);
        // Index 3, a type paired with a single name.
        commandListDescriptor = getDescriptor().getMessageTypes().get(3);
        commandListFields = new String[] { "Commands"};
        commandListTable = new FieldAccessorTable(
                commandListDescriptor,
                commandListFields);
        // Index 4. If this type declares two fields, the third name, "Order", falls into the first
        // oneof slot, because FieldAccessorTable counts fields before oneofs.
        orderCommandDescriptor = getDescriptor().getMessageTypes().get(4);
        orderCommandFields = new String[] { "Type", "KickoutOrderCommand", "Order"};
        orderCommandTable = new FieldAccessorTable(
                orderCommandDescriptor,
                orderCommandFields);
        // Index 5, paired with four names in field order.
        kickRecordDescriptor = getDescriptor().getMessageTypes().get(5);
        kickRecordFields = new String[] { "UserId", "Kicker", "Asser", "Timestamp"};
        kickRecordTable = new FieldAccessorTable(
                kickRecordDescriptor,
                kickRecordFields);
        // Index 6. Its name list follows the same fields-then-oneofs layout as the one at index 4:
        // two field names, then one more entry.
        loginReportDescriptor = getDescriptor().getMessageTypes().get(6);
        loginReportFields = new String[] { "Type", "LoginReportCommand", "Report"};
        loginReportTable = new FieldAccessorTable(
                loginReportDescriptor,
                loginReportFields);
        // Index 7. The fourth entry is empty, but positions still count, so "Timestamp" stays
        // paired with the fifth slot.
        loginDescriptor = getDescriptor().getMessageTypes().get(7);
        loginFields = new String[] { "LoginType", "ClientType", "From", "",
                "Timestamp", "DeviceId"};
        loginTable = new FieldAccessorTable(
                loginDescriptor,
                loginFields);
        // Index 8, with two names.
        errorDescriptor = getDescriptor().getMessageTypes().get(8);
        errorFields = new String[] { "Type", "ErrorMsg"};
        errorTable = new FieldAccessorTable(
                errorDescriptor,
                errorFields);
        // Index 9, paired with four names in descriptor order.
        readStateDescriptor = getDescriptor().getMessageTypes().get(9);
        readStateFields = new String[] { "Remain", "ReadLastMsgId", "Timestamp", "Type"};
        readStateTable = new FieldAccessorTable(
                readStateDescriptor,
                readStateFields);
        // Index 10; its nine names must keep the descriptor's field order, as with every table
        // here.
        roamDescriptor = getDescriptor().getMessageTypes().get(10);
        roamFields = new String[] { "StartMsgId", "EndMsgId", "StartTimestamp",
                "EndTimestamp", "WithFrom", "Type", "RoomId", "RoamUserId",
                "RequestId"};
        roamTable = new FieldAccessorTable(
                roamDescriptor,
                roamFields);
        // Index 11, with three entries.
        placeholderDescriptor = getDescriptor().getMessageTypes().get(11);
        placeholderFields = new String[] { "", "", ""};
        placeholderTable = new FieldAccessorTable(
                placeholderDescriptor,
                placeholderFields);
        // Index 12, a two-name table.
        readLastDescriptor = getDescriptor().getMessageTypes().get(12);
        readLastFields = new String[] { "ReadLastMsgId", "Timestamp"};
        readLastTable = new FieldAccessorTable(
                readLastDescriptor,
                readLastFields);
        // Index 13, whose names match the first two of index 12 and add a third; the tables stay
        // separate because each one is tied to its own descriptor.
        readStatusDescriptor = getDescriptor().getMessageTypes().get(13);
        readStatusFields = new String[] { "ReadLastMsgId", "Timestamp", "Status"};
        readStatusTable = new FieldAccessorTable(
                readStatusDescriptor,
                readStatusFields);
        // Index 14, the type whose nested type is read next; it must be assigned first, because
        // the nested lookup goes through this descriptor.
        messageDescriptor = getDescriptor().getMessageTypes().get(14);
        // The entries keep the descriptor's slot order: field names first, then the trailing oneof
        // name "Msg". Reordering them to look tidier would move getters onto the wrong fields.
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
        // One table serves every field of the type, including the message-valued ones, which share
        // the slot order set by the list above.
        messageTable = new FieldAccessorTable(
                messageDescriptor,
                messageFields);
        // getNestedTypes lists the types declared inside messageDescriptor's type, in declaration
        // order. Index 0 is the first of them, and its table gets Key and then Value, paired with
        // its two fields by position.
        messageEntryDescriptor = messageDescriptor.getNestedTypes().get(0);
        messageEntryFields = new String[] { "Key", "Value"};
        messageEntryTable = new FieldAccessorTable(
                messageEntryDescriptor,
                messageEntryFields);
        // Index 15, the parent of the two nested types read just below.
        pushDescriptor = getDescriptor().getMessageTypes().get(15);
        // Ten names, all paired with this type's fields in descriptor order.
        pushFields = new String[] { "Type", "Savedb", "Text", "UserId", "DataMap",
                "UserInfoMap", "GroupId", "Timestamp", "ToUids",
                "OfflinePush"};
        pushTable = new FieldAccessorTable(
                pushDescriptor,
                pushFields);
        // Nested type 0 of pushDescriptor, with Key then Value.
        pushDataMapEntryDescriptor = pushDescriptor.getNestedTypes().get(0);
        pushDataMapEntryFields = new String[] { "Key", "Value"};
        pushDataMapEntryTable = new FieldAccessorTable(
                pushDataMapEntryDescriptor,
                pushDataMapEntryFields);
        // Nested type 1 of the same parent, with the same two names. The two nested tables are
        // distinct because each is built from a different descriptor.
        pushUserInfoMapEntryDescriptor = pushDescriptor.getNestedTypes().get(1);
        pushUserInfoMapEntryFields = new String[] { "Key", "Value"};
        pushUserInfoMapEntryTable = new FieldAccessorTable(
                pushUserInfoMapEntryDescriptor,
                pushUserInfoMapEntryFields);
        // Index 16, assigned before its nested type is read.
        chatRoomDescriptor = getDescriptor().getMessageTypes().get(16);
        // Twelve names; the last one, "Room", lands in whatever slot follows the eleven before it.
        chatRoomFields = new String[] { "Type", "RoomId", "UserId", "Timestamp",
                "ChatRoomMsg", "ChatRoomOrder", "ChatRoomNofity", "Avatar",
                "BgColor", "NickName", "RoomMap", "Room"};
        chatRoomTable = new FieldAccessorTable(
                chatRoomDescriptor,
                chatRoomFields);
        // Nested type 0 of chatRoomDescriptor.
        chatRoomMapEntryDescriptor = chatRoomDescriptor.getNestedTypes().get(0);
        chatRoomMapEntryFields = new String[] { "Key", "Value"};
        chatRoomMapEntryTable = new FieldAccessorTable(
                chatRoomMapEntryDescriptor,
                chatRoomMapEntryFields);
        // Index 17, parent of the nested type read next.
        contentDescriptor = getDescriptor().getMessageTypes().get(17);
        contentFields = new String[] { "Type", "ContentMap"};
        contentTable = new FieldAccessorTable(
                contentDescriptor,
                contentFields);
        // Nested type 0 of contentDescriptor, with the usual Key and Value names.
        contentMapEntryDescriptor = contentDescriptor.getNestedTypes().get(0);
        contentMapEntryFields = new String[] { "Key", "Value"};
        contentMapEntryTable = new FieldAccessorTable(
                contentMapEntryDescriptor,
                contentMapEntryFields);
        // Index 18, a two-name table.
        commandMessageDescriptor = getDescriptor().getMessageTypes().get(18);
        commandMessageFields = new String[] { "RequestId", "CommandMessage"};
        commandMessageTable = new FieldAccessorTable(
                commandMessageDescriptor,
                commandMessageFields);
        // Index 19. Its six names end with "Msg", which by the fields-then-oneofs layout sits
        // after all of this type's field names.
        notifyMessageDescriptor = getDescriptor().getMessageTypes().get(19);
        notifyMessageFields = new String[] { "TextMsg", "PicMessage", "CommonMessage",
                "Type", "Notice", "Msg"};
        notifyMessageTable = new FieldAccessorTable(
                notifyMessageDescriptor,
                notifyMessageFields);
        // Index 20, a single-name table.
        orderTypeDescriptor = getDescriptor().getMessageTypes().get(20);
        orderTypeFields = new String[] { "OrderType"};
        orderTypeTable = new FieldAccessorTable(
                orderTypeDescriptor,
                orderTypeFields);
        // Index 21, three entries, the last one empty.
        notifyTypeDescriptor = getDescriptor().getMessageTypes().get(21);
        notifyTypeFields = new String[] { "Type", "NofityType", ""};
        notifyTypeTable = new FieldAccessorTable(
                notifyTypeDescriptor,
                notifyTypeFields);
        // Index 22, two names.
        unreadCountDescriptor = getDescriptor().getMessageTypes().get(22);
        unreadCountFields = new String[] { "UnReadCount", "Type"};
        unreadCountTable = new FieldAccessorTable(
                unreadCountDescriptor,
                unreadCountFields);
        // Index 23, two names; index 24 below reuses the last two.
        messageContentDescriptor = getDescriptor().getMessageTypes().get(23);
        messageContentFields = new String[] { "MessageType", "Content"};
        messageContentTable = new FieldAccessorTable(
                messageContentDescriptor,
                messageContentFields);
        // Index 24, published as chatMessageDescriptor. Its last two names repeat those of index
        // 23, but each table resolves them against its own descriptor and classes.
        chatMessageDescriptor = getDescriptor().getMessageTypes().get(24);
        chatMessageFields = new String[] { "From", "", "Timestamp", "MessageType",
                "Content"};
        chatMessageTable = new FieldAccessorTable(
                chatMessageDescriptor,
                chatMessageFields);
        // Index 25, with four names.
        locationDescriptor = getDescriptor().getMessageTypes().get(25);
        locationFields = new String[] { "Title", "Address", "Lng", "Lat"};
        locationTable = new FieldAccessorTable(
                locationDescriptor,
                locationFields);
        // Index 26, five names in the descriptor's field order.
        musicDescriptor = getDescriptor().getMessageTypes().get(26);
        musicFields = new String[] { "CoverUrl", "Author", "Name", "Url", "Platform"};
        musicTable = new FieldAccessorTable(
                musicDescriptor,
                musicFields);
        // Index 27, seven names.
        commonDescriptor = getDescriptor().getMessageTypes().get(27);
        commonFields = new String[] { "Signature", "AvatarColor", "AvatarName",
                "ChannelId", "Content", "Type", "FirstRequestTimeStamp"};
        commonTable = new FieldAccessorTable(
                commonDescriptor,
                commonFields);
        // Index 28; its third name is also used as a name in the list at index 2, but here it is
        // resolved only against this type.
        callDescriptor = getDescriptor().getMessageTypes().get(28);
        callFields = new String[] { "Type", "CallType", "VoiceChatMessage"};
        callTable = new FieldAccessorTable(
                callDescriptor,
                callFields);
        // Index 29, two names.
        deviceDescriptor = getDescriptor().getMessageTypes().get(29);
        deviceFields = new String[] { "Device", "MsgId"};
        deviceTable = new FieldAccessorTable(
                deviceDescriptor,
                deviceFields);
        // Index 30, one name.
        markDescriptor = getDescriptor().getMessageTypes().get(30);
        markFields = new String[] { "Mark"};
        markTable = new FieldAccessorTable(
                markDescriptor,
                markFields);
        // Index 31, one name.
        contentMessageDescriptor = getDescriptor().getMessageTypes().get(31);
        contentMessageFields = new String[] { "Content"};
        contentMessageTable = new FieldAccessorTable(
                contentMessageDescriptor,
                contentMessageFields);
        // Index 32, one name.
        statusDescriptor = getDescriptor().getMessageTypes().get(32);
        statusFields = new String[] { "Status"};
        statusTable = new FieldAccessorTable(
                statusDescriptor,
                statusFields);
        // Index 33, one name.
        diceDescriptor = getDescriptor().getMessageTypes().get(33);
        diceFields = new String[] { "DicePoints"};
        diceTable = new FieldAccessorTable(
                diceDescriptor,
                diceFields);
        // Index 34, one name.
        fingerDescriptor = getDescriptor().getMessageTypes().get(34);
        fingerFields = new String[] { "Finger"};
        fingerTable = new FieldAccessorTable(
                fingerDescriptor,
                fingerFields);
        // Index 35. Its three names are the same as those at index 43, yet the two tables are
        // separate objects tied to different descriptors.
        imageDescriptor = getDescriptor().getMessageTypes().get(35);
        imageFields = new String[] { "ImageW", "ImageH", "ImageUrl"};
        imageTable = new FieldAccessorTable(
                imageDescriptor,
                imageFields);
        // Index 36. The next index uses the same single name but gets its own table.
        infoDescriptor = getDescriptor().getMessageTypes().get(36);
        infoFields = new String[] { "Info"};
        infoTable = new FieldAccessorTable(
                infoDescriptor,
                infoFields);
        // Index 37, the second table with the single name "Info".
        infoMessageDescriptor = getDescriptor().getMessageTypes().get(37);
        infoMessageFields = new String[] { "Info"};
        infoMessageTable = new FieldAccessorTable(
                infoMessageDescriptor,
                infoMessageFields);
        // Index 38, two names.
        tagDescriptor = getDescriptor().getMessageTypes().get(38);
        tagFields = new String[] { "TagId", "TagName"};
        tagTable = new FieldAccessorTable(
                tagDescriptor,
                tagFields);
        // Index 39, one name.
        userInfoDescriptor = getDescriptor().getMessageTypes().get(39);
        userInfoFields = new String[] { "UserInfo"};
        userInfoTable = new FieldAccessorTable(
                userInfoDescriptor,
                userInfoFields);
        // Index 40, one name.
        urlDescriptor = getDescriptor().getMessageTypes().get(40);
        urlFields = new String[] { "Url"};
        urlTable = new FieldAccessorTable(
                urlDescriptor,
                urlFields);
        // Index 41, one name.
        picMessagesDescriptor = getDescriptor().getMessageTypes().get(41);
        picMessagesFields = new String[] { "PicMessages"};
        picMessagesTable = new FieldAccessorTable(
                picMessagesDescriptor,
                picMessagesFields);
        // Index 42, three names.
        voiceDescriptor = getDescriptor().getMessageTypes().get(42);
        voiceFields = new String[] { "RemoteUrl", "Duration", "Word"};
        voiceTable = new FieldAccessorTable(
                voiceDescriptor,
                voiceFields);
        // Index 43, the same name list as index 35.
        pictureDescriptor = getDescriptor().getMessageTypes().get(43);
        pictureFields = new String[] { "ImageW", "ImageH", "ImageUrl"};
        pictureTable = new FieldAccessorTable(
                pictureDescriptor,
                pictureFields);
        // Index 44, three names.
        remoteImageDescriptor = getDescriptor().getMessageTypes().get(44);
        remoteImageFields = new String[] { "RemoteUrl", "Width", "Height"};
        remoteImageTable = new FieldAccessorTable(
                remoteImageDescriptor,
                remoteImageFields);
        // Index 45, the parent of the last nested type taken in this block.
        notificationDescriptor = getDescriptor().getMessageTypes().get(45);
        // Five entries, the third one empty; by position, "Sender" and "Receiver" take the fourth
        // and fifth slots.
        notificationFields = new String[] { "Title", "Text", "", "Sender", "Receiver"};
        notificationTable = new FieldAccessorTable(
                notificationDescriptor,
                notificationFields);
        // Nested type 0 of notificationDescriptor, with Key then Value.
        notificationMapEntryDescriptor = notificationDescriptor.getNestedTypes().get(0);
        notificationMapEntryFields = new String[] { "Key", "Value"};
        notificationMapEntryTable = new FieldAccessorTable(
                notificationMapEntryDescriptor,
                notificationMapEntryFields);
        // Index 46, four names.
        textDescriptor = getDescriptor().getMessageTypes().get(46);
        textFields = new String[] { "Text", "Type", "ImageW", "ImageH"};
        textTable = new FieldAccessorTable(
                textDescriptor,
                textFields);
        // Index 47, two names.
        contentTypeDescriptor = getDescriptor().getMessageTypes().get(47);
        contentTypeFields = new String[] { "Content", "Type"};
        contentTypeTable = new FieldAccessorTable(
                contentTypeDescriptor,
                contentTypeFields);
        // Index 48, whose seven names end with "Resp", which fills the slot after the six before
        // it.
        resultDescriptor = getDescriptor().getMessageTypes().get(48);
        resultFields = new String[] { "Type", "Status", "ErrorMsg",
                "Timestamp", "ErrorCode", "SauthParam", "Resp"};
        resultTable = new FieldAccessorTable(
                resultDescriptor,
                resultFields);
        // Index 49, one name.
        keyDescriptor = getDescriptor().getMessageTypes().get(49);
        keyFields = new String[] { "Key"};
        keyTable = new FieldAccessorTable(
                keyDescriptor,
                keyFields);
        // Index 50, the last top-level type taken; any type after it in the file gets no constant
        // here.
        fromContentDescriptor = getDescriptor().getMessageTypes().get(50);
        fromContentFields = new String[] { "Content", "Type", "From", ""};
        fromContentTable = new FieldAccessorTable(
                fromContentDescriptor,
                fromContentFields);
        // The result is discarded. The call only ensures that the GameMessage class is
        // initialized, and evaluating the dependency array for the build has already done that.
        GameMessage.getDescriptor();
    }

    /**
     * Stores the given FileDescriptor as the shared one and returns the argument unchanged. The
     * assigner callback uses it during initialization. After any later call, getDescriptor returns
     * what was stored last, while the static constants keep the types taken during initialization.
     */
    public static FileDescriptor setDescriptor(FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    /**
     * Returns the shared FileDescriptor. Code outside the class can only call this after
     * initialization has completed, so it sees the file built there unless setDescriptor has been
     * called since.
     */
    public static FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Takes a full ExtensionRegistry, which is a subclass of ExtensionRegistryLite, and forwards
     * it, so both entry points do the same thing.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensionsLite(registry);
    }

    /**
     * The body is empty: no extensions are added, so any registry passed in, including null, is
     * left untouched and the call cannot fail.
     */
    public static void registerAllExtensionsLite(ExtensionRegistryLite registry) {
    }
}
