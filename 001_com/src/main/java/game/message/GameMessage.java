/*
 * Builds the protobuf runtime's reflective description of a set of game messages, once, when the
 * class loads, and exposes it through static fields. The static block parses an embedded
 * serialized file descriptor. It receives the parsed root through a callback that stores it with
 * setDescriptor. It then reads each top-level message type by position, plus the first nested type
 * of most of them. Each descriptor is paired with a FieldAccessorTable built from camel-case
 * names, which the runtime uses to reach getters and setters by reflection. Order matters: the
 * root must be stored before any lookup, and each parent descriptor must be assigned before its
 * nested type is read.
 */
package game.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Holds only static members, and every final field is filled by the static block during class
 * initialization, so the first use of any member runs the whole build.
 */
public final class GameMessage {
	
	/**
	 * Casts to the lite supertype so both overloads share one body; ExtensionRegistry extends
	 * ExtensionRegistryLite, so the cast cannot fail.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}
	
	/**
	 * The body is empty, so the registry passed in comes back unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}
	
	/**
	 * Descriptor of the message type at index 0 of the built file, with its accessor table; both
	 * are assigned once in the static block and cannot be reassigned afterwards.
	 */
	public static final Descriptors.Descriptor gameMessageDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable gameMessageFieldAccessorTable;

	/**
	 * Each field ending in EntryDescriptor holds the first nested type of the descriptor assigned
	 * just above it, not another top-level type.
	 */
	public static final Descriptors.Descriptor gameMessageEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable gameMessageEntryFieldAccessorTable;
	/**
	 * The remaining top-level pairs map, in the order declared here, to getMessageTypes() indexes
	 * 1 through 18 in the static block. Go by that index rather than the field name when tracing
	 * which message a field describes.
	 */
	public static final Descriptors.Descriptor propertiesDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable propertiesFieldAccessorTable;

	public static final Descriptors.Descriptor propertiesEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable propertiesEntryFieldAccessorTable;
	public static final Descriptors.Descriptor inviteGameDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable inviteGameFieldAccessorTable;

	public static final Descriptors.Descriptor inviteGameEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable inviteGameEntryFieldAccessorTable;
	public static final Descriptors.Descriptor phaseDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable phaseFieldAccessorTable;

	public static final Descriptors.Descriptor phaseEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable phaseEntryFieldAccessorTable;
	public static final Descriptors.Descriptor drawSomethingPlayDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable drawSomethingPlayFieldAccessorTable;

	public static final Descriptors.Descriptor drawSomethingGameoverDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable drawSomethingGameoverFieldAccessorTable;

	public static final Descriptors.Descriptor answerResultsDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable answerResultsFieldAccessorTable;

	public static final Descriptors.Descriptor questionDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable questionFieldAccessorTable;

	public static final Descriptors.Descriptor questionEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable questionEntryFieldAccessorTable;
	public static final Descriptors.Descriptor drawSomethingGamePshDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable drawSomethingGamePshFieldAccessorTable;

	public static final Descriptors.Descriptor drawSomethingGamePshEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable drawSomethingGamePshEntryFieldAccessorTable;
	public static final Descriptors.Descriptor pshDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable pshFieldAccessorTable;

	public static final Descriptors.Descriptor pshEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable pshEntryFieldAccessorTable;
	public static final Descriptors.Descriptor gameStateDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable gameStateFieldAccessorTable;

	public static final Descriptors.Descriptor gameStateEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable gameStateEntryFieldAccessorTable;
	public static final Descriptors.Descriptor scoreDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable scoreFieldAccessorTable;

	public static final Descriptors.Descriptor scoreEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable scoreEntryFieldAccessorTable;
	public static final Descriptors.Descriptor roundDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable roundFieldAccessorTable;

	public static final Descriptors.Descriptor roundEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable roundEntryFieldAccessorTable;
	public static final Descriptors.Descriptor timerDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable timerFieldAccessorTable;

	public static final Descriptors.Descriptor timerEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable timerEntryFieldAccessorTable;
	public static final Descriptors.Descriptor hintDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable hintFieldAccessorTable;

	public static final Descriptors.Descriptor hintEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable hintEntryFieldAccessorTable;
	public static final Descriptors.Descriptor rankDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable rankFieldAccessorTable;

	public static final Descriptors.Descriptor rankEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable rankEntryFieldAccessorTable;
	public static final Descriptors.Descriptor statusDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable statusFieldAccessorTable;

	public static final Descriptors.Descriptor statusEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable statusEntryFieldAccessorTable;
	public static final Descriptors.Descriptor answerDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable answerFieldAccessorTable;

	public static final Descriptors.Descriptor answerEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable answerEntryFieldAccessorTable;
	public static final Descriptors.Descriptor answerWrapperDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable answerWrapperFieldAccessorTable;
	
	/**
	 * Root of the built file. It is public and not final, so setDescriptor can still replace it
	 * after initialization. Replacing it does not update any descriptor field already derived from
	 * the old root.
	 */
	public static Descriptors.FileDescriptor descriptor;
	
	/**
	 * Stores its argument and hands the same object back. The assigner callback in the static
	 * block calls it, so the root is in place before any lookup that follows the build call.
	 */
	public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor d) {
		descriptor = d;
		return d;
	}
	
	/**
	 * Returns null until the build step has invoked setDescriptor. Every getMessageTypes() lookup
	 * in the static block relies on that having happened first, or it would throw a
	 * NullPointerException.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	
	static {
		// The serialized FileDescriptorProto of this file's message types, as the message classes
		// declare them (field numbers, types, oneofs, enums and map entries).
		String[] descriptorData = {
			"\012\012game.proto\022\004game\"\330\005\012\013GameMessage\022\016\012\002i" +
			    "d\030\001 \001(\011R\002id\022\026\012\006gameId\030\002 \001(\011R\006gameI" +
			    "d\022*\012\004type\030\003 \001(\0162\026.game.GameMessage.TypeR\004type\022" +
			    "-\012\005phase\030\004 \001(\0162\027.game.GameMessage.PhaseR\005phase\022A\012" +
			    "\017pingGameMessage\030\005 \001(\0132\025.game.PingGameMessageH\000R\017pin" +
			    "gGameMessage\022G\012\021inviteGameMessage\030\006 \001(\0132\027.game.Invit" +
			    "eGameMessageH\000R\021inviteGameMessage\022D\012\020readyGameMessage\030\007" +
			    " \001(\0132\026.game.ReadyGameMessageH\000R\020readyGameMessage\022A\012\017" +
			    "playGameMessage\030\010 \001(\0132\025.game.PlayGameMessageH\000R\017playGam" +
			    "eMessage\022M\012\023gameoverGameMessage\030\011 \001(\0132\031.game.Gameove" +
			    "rGameMessageH\000R\023gameoverGameMessage\0225\012\006extMap\030\012 \003(\013" +
			    "2\035.game.GameMessage.ExtMapEntryR\006extMap\0329\012\013ExtMapEntry\022\020" +
			    "\012\003key\030\001 \001(\011R\003key\022\024\012\005value\030\002 \001(\011" +
			    "R\005value:\0028\001\"'\012\004Type\022\013\012\007GENERAL\020\000\022\022\012" +
			    "\016DRAW_SOMETHING\020\001\"@\012\005Phase\022\010\012\004PING\020\000\022\012" +
			    "\012\006INVITE\020\001\022\011\012\005READY\020\002\022\010\012\004PLAY\020\003" +
			    "\022\014\012\010GAMEOVER\020\004B\005\012\003cmd\"G\012\017PingGameMessage\032" +
			    "4\012\006Entry0\022\020\012\003key\030\001 \001(\011R\003key\022\024\012\005" +
			    "value\030\002 \001(\011R\005value:\0028\001\"\277\001\012\021InviteGameMessa" +
			    "ge\022\030\012\007inviter\030\004 \001(\011R\007inviter\022\030\012\007invit" +
			    "ee\030\005 \001(\011R\007invitee\022;\012\006extMap\030\006 \003(\0132#.game" +
			    ".InviteGameMessage.ExtMapEntryR\006extMap\0329\012\013ExtMapEntry\022\020\012" +
			    "\003key\030\001 \001(\011R\003key\022\024\012\005value\030\002 \001(\011R\005" +
			    "value:\0028\001\"\334\001\012\020ReadyGameMessage\022/\012\004type\030\004 \001" +
			    "(\0162\033.game.ReadyGameMessage.TypeR\004type\022:\012\006extMap\030\006 \003" +
			    "(\0132\".game.ReadyGameMessage.ExtMapEntryR\006extMap\0329\012\013ExtMapEntr" +
			    "y\022\020\012\003key\030\001 \001(\011R\003key\022\024\012\005value\030\002 " +
			    "\001(\011R\005value:\0028\001\" \012\004Type\022\011\012\005READY\020\000\022" +
			    "\015\012\011NOT_READY\020\001\"\202\001\012\017PlayGameMessage\022h\012\034d" +
			    "rawSomethingPlayGameMessage\030\005 \001(\0132\".game.DrawSomethingPlayGameM" +
			    "essageH\000R\034drawSomethingPlayGameMessageB\005\012\003cmd\"\222\001\012\023" +
			    "GameoverGameMessage\022t\012 drawSomethingGameoverGameMessage\030\005 \001(\013" +
			    "2&.game.DrawSomethingGameoverGameMessageH\000R drawSomethingGameoverGameMess" +
			    "ageB\005\012\003cmd\"]\012 DrawSomethingGameoverGameMessage\0229\012\015answ" +
			    "erResults\030\001 \001(\0132\023.game.AnswerResultsR\015answerResults\"\322\003" +
			    "\012\034DrawSomethingPlayGameMessage\022\024\012\005round\030\003 \001(\005R" +
			    "\005round\022\032\012\010maxRound\030\004 \001(\005R\010maxRound\022;\012\004" +
			    "type\030\005 \001(\0162'.game.DrawSomethingPlayGameMessage.TypeR\004type\022" +
			    "\032\012\010question\030\006 \001(\011R\010question\022\"\012\014questionDes" +
			    "c\030\007 \001(\011R\014questionDesc\022\026\012\006answer\030\010 \001(\011" +
			    "R\006answer\022\036\012\012answerDesc\030\011 \001(\011R\012answerDesc\022F\012" +
			    "\006extMap\030\012 \003(\0132..game.DrawSomethingPlayGameMessage.ExtMapEntry" +
			    "R\006extMap\0329\012\013ExtMapEntry\022\020\012\003key\030\001 \001(\011R\003" +
			    "key\022\024\012\005value\030\002 \001(\011R\005value:\0028\001\"H\012\004Typ" +
			    "e\022\020\012\014QUESTION_SET\020\000\022\016\012\012ANSWER_SET\020\001\022\010" +
			    "\012\004DRAW\020\002\022\011\012\005GUESS\020\003\022\011\012\005TIMER\020\004" +
			    "\"_\012\024DrawSomethingGamePsh\032G\012\031DrawSomethingGamePshEntry\022\020" +
			    "\012\003key\030\001 \001(\011R\003key\022\024\012\005value\030\002 \001(\011" +
			    "R\005value:\0028\001\"=\012\003Psh\0326\012\010PshEntry\022\020\012\003key\030" +
			    "\001 \001(\011R\003key\022\024\012\005value\030\002 \001(\011R\005value:\002" +
			    "8\001\"\223\001\012\015InviteDonePsh\022\016\012\002ts\030\004 \001(\003R\002" +
			    "ts\0227\012\006extMap\030\010 \003(\0132\037.game.InviteDonePsh.ExtMapEntryR" +
			    "\006extMap\0329\012\013ExtMapEntry\022\020\012\003key\030\001 \001(\011R\003" +
			    "key\022\024\012\005value\030\002 \001(\011R\005value:\0028\001\"A\012\005Sco" +
			    "re\0328\012\012ScoreEntry\022\020\012\003key\030\001 \001(\011R\003key\022\024" +
			    "\012\005value\030\002 \001(\011R\005value:\0028\001\"A\012\005Round\0328\012" +
			    "\012RoundEntry\022\020\012\003key\030\001 \001(\011R\003key\022\024\012\005v" +
			    "alue\030\002 \001(\011R\005value:\0028\001\"\267\001\012\020AnswerSetDonePsh" +
			    "\022\034\012\011nextRound\030\003 \001(\005R\011nextRound\022\016\012\002ts\030" +
			    "\004 \001(\003R\002ts\022:\012\006extMap\030\010 \003(\0132\".game.AnswerSet" +
			    "DonePsh.ExtMapEntryR\006extMap\0329\012\013ExtMapEntry\022\020\012\003key\030" +
			    "\001 \001(\011R\003key\022\024\012\005value\030\002 \001(\011R\005value:\002" +
			    "8\001\"?\012\004Hint\0327\012\011HintEntry\022\020\012\003key\030\001 \001(\011" +
			    "R\003key\022\024\012\005value\030\002 \001(\011R\005value:\0028\001\"\251\001" +
			    "\012\015RoundStartPsh\022\024\012\005round\030\003 \001(\005R\005round\022\016" +
			    "\012\002ts\030\004 \001(\003R\002ts\0227\012\006extMap\030\010 \003(\0132\037" +
			    ".game.RoundStartPsh.ExtMapEntryR\006extMap\0329\012\013ExtMapEntry\022\020\012" +
			    "\003key\030\001 \001(\011R\003key\022\024\012\005value\030\002 \001(\011R\005" +
			    "value:\0028\001\"\217\001\012\013GameoverPsh\022\016\012\002ts\030\004 \001(" +
			    "\003R\002ts\0225\012\006extMap\030\010 \003(\0132\035.game.GameoverPsh.ExtMa" +
			    "pEntryR\006extMap\0329\012\013ExtMapEntry\022\020\012\003key\030\001 \001(\011" +
			    "R\003key\022\024\012\005value\030\002 \001(\011R\005value:\0028\001\"\237\002" +
			    "\012\014AnswerResult\022\032\012\010question\030\003 \001(\011R\010question\022" +
			    "\"\012\014questionDesc\030\004 \001(\011R\014questionDesc\022\026\012\006ans" +
			    "wer\030\005 \001(\011R\006answer\022\036\012\012answerDesc\030\006 \001(\011" +
			    "R\012answerDesc\022\024\012\005right\030\007 \001(\010R\005right\022\016\012" +
			    "\002ts\030\010 \001(\003R\002ts\0226\012\006extMap\030\011 \003(\0132\036.ga" +
			    "me.AnswerResult.ExtMapEntryR\006extMap\0329\012\013ExtMapEntry\022\020\012\003" +
			    "key\030\001 \001(\011R\003key\022\024\012\005value\030\002 \001(\011R\005val" +
			    "ue:\0028\001\"I\012\015AnswerResults\0228\012\015answerResults\030\001 \003(" +
			    "\0132\022.game.AnswerResultR\015answerResults*\252\001\012\011ErrorCode\022\006" +
			    "\012\002OK\020\000\022\012\012\006UNKOWN\020\001\022\027\012\023LOGIN_ACCOUN" +
			    "T_ERROR\020\013\022\025\012\021LOGIN_TOKEN_ERROR\020\014\022\027\012\023LOGI" +
			    "N_VERSION_ERROR\020\016\022\027\012\023GAME_QUESTION_ERROR\020e\022\025\012\021" +
			    "GAME_ANSWER_ERROR\020f\022\020\012\014GAME_HAS_END\020gb\006proto3"
		};
		// Callback the protobuf runtime invokes with the finished root, partway through
		// internalBuildGeneratedFileFrom, before that call returns.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = 
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			
			@Override
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				// Publishing the root here, inside the build call, is what lets the lines after
				// the build read it through getDescriptor().
				setDescriptor(root);
				// Returning null tells the runtime there are no extensions to apply, so it does
				// not parse the descriptor data a second time.
				return null;
			}
		};

		// Joins the string chunks, parses them as a FileDescriptorProto and builds it against the
		// dependency array. That array is empty, so every type the data refers to must be defined
		// in the data itself. Any parse or build failure is thrown during class initialization,
		// and later uses of the class then fail with NoClassDefFoundError.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, 
				new Descriptors.FileDescriptor[] {
		}, assigner);
		// Top-level types are looked up by their zero-based position in declaration order. An
		// index past the last type throws IndexOutOfBoundsException and fails class
		// initialization.
		gameMessageDescriptor =
				getDescriptor().getMessageTypes().get(0);
		// Names pair positionally with the descriptor's fields, and any names past the field count
		// are taken as oneof names. This array has eleven entries: ten from Id through ExtMap,
		// then Cmd.
		String[] gameMessageDescriptorFields = {
				"Id", "GameId", "Type", "Phase", "PingGameMessage", "InviteGameMessage", "ReadyGameMessage", "PlayGameMessage", "GameoverGameMessage", "ExtMap", "Cmd", 
				};
		// The constructor only records the descriptor and names. Accessor objects are created
		// later, when ensureFieldAccessorsInitialized is called with the message and builder
		// classes. That call prefixes these names, for example Id becomes getId and setId, and
		// finds the methods by reflection.
		gameMessageFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				gameMessageDescriptor,
				gameMessageDescriptorFields);
		// Nested types are also positional, so reordering nested declarations in the data would
		// bind this field to a different type.
		gameMessageEntryDescriptor = gameMessageDescriptor.getNestedTypes().get(0);
		// Every Entry table in this class uses exactly these two names, Key then Value.
		String[] gameMessageEntryDescriptorFields = {
				"Key", "Value", 
				};
		gameMessageEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				gameMessageEntryDescriptor,
				gameMessageEntryDescriptorFields);
		// Index 1. Each block from here repeats the same steps: look up the type by index, list
		// its names, build the table, and optionally read its first nested type. A new message
		// type therefore needs one more block with the next index.
		propertiesDescriptor =
				getDescriptor().getMessageTypes().get(1);
		String[] propertiesDescriptorFields = {
				"", "", 
				};
		propertiesFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				propertiesDescriptor,
				propertiesDescriptorFields);
		// Read from propertiesDescriptor, so this line must stay after the assignment above it;
		// moved earlier, it would not compile, because a final static field cannot be read before
		// it is assigned.
		propertiesEntryDescriptor = propertiesDescriptor.getNestedTypes().get(0);
		String[] propertiesEntryDescriptorFields = {
				"Key", "Value", 
				};
		propertiesEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				propertiesEntryDescriptor,
				propertiesEntryDescriptorFields);
		// Index 2. Like every lookup here, it must come after the build call, because
		// getDescriptor() returns null before then.
		inviteGameDescriptor =
				getDescriptor().getMessageTypes().get(2);
		// Inviter and Invitee pair with the first two fields of the type at index 2, in that
		// order.
		String[] inviteGameDescriptorFields = {
				"Inviter", "Invitee", "", 
				};
		inviteGameFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				inviteGameDescriptor,
				inviteGameDescriptorFields);
		// First nested type of index 2, read only after inviteGameDescriptor is assigned.
		inviteGameEntryDescriptor = inviteGameDescriptor.getNestedTypes().get(0);
		String[] inviteGameEntryDescriptorFields = {
				"Key", "Value", 
				};
		inviteGameEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				inviteGameEntryDescriptor,
				inviteGameEntryDescriptorFields);
		// Index 3, whose table begins with the name Type.
		phaseDescriptor =
				getDescriptor().getMessageTypes().get(3);
		String[] phaseDescriptorFields = {
				"Type", "", 
				};
		phaseFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				phaseDescriptor,
				phaseDescriptorFields);
		// First nested type of index 3; its table reuses the Key and Value pair.
		phaseEntryDescriptor = phaseDescriptor.getNestedTypes().get(0);
		String[] phaseEntryDescriptorFields = {
				"Key", "Value", 
				};
		phaseEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				phaseEntryDescriptor,
				phaseEntryDescriptorFields);
		// Index 4. Unlike its neighbours, it has no nested Entry lookup after it, and neither do
		// indexes 5, 6 and 18.
		drawSomethingPlayDescriptor =
				getDescriptor().getMessageTypes().get(4);
		// The array length must equal the field count plus the oneof count of the type at index 4;
		// with two names here, that total is two.
		String[] drawSomethingPlayDescriptorFields = {
				"DrawSomethingPlayGameMessage", "Cmd", 
				};
		drawSomethingPlayFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				drawSomethingPlayDescriptor,
				drawSomethingPlayDescriptorFields);
		// Index 5, which also has a two-name table and no nested lookup.
		drawSomethingGameoverDescriptor =
				getDescriptor().getMessageTypes().get(5);
		String[] drawSomethingGameoverDescriptorFields = {
				"DrawSomethingGameoverGameMessage", "Cmd", 
				};
		drawSomethingGameoverFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				drawSomethingGameoverDescriptor,
				drawSomethingGameoverDescriptorFields);
		// Index 6, whose table holds a single name, AnswerResults.
		answerResultsDescriptor =
				getDescriptor().getMessageTypes().get(6);
		String[] answerResultsDescriptorFields = {
				"AnswerResults", 
				};
		answerResultsFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				answerResultsDescriptor,
				answerResultsDescriptorFields);
		// Index 7. The descriptor comes from that position, whatever the field name suggests.
		questionDescriptor =
				getDescriptor().getMessageTypes().get(7);
		// Eight names, beginning with Round, MaxRound and Type, so a getter such as getMaxRound is
		// resolved from the second entry.
		String[] questionDescriptorFields = {
				"Round", "MaxRound", "Type", "Question", "QuestionDesc", "Answer", "AnswerDesc", "", 
				};
		questionFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				questionDescriptor,
				questionDescriptorFields);
		// First nested type of index 7, read once questionDescriptor is assigned.
		questionEntryDescriptor = questionDescriptor.getNestedTypes().get(0);
		String[] questionEntryDescriptorFields = {
				"Key", "Value", 
				};
		questionEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				questionEntryDescriptor,
				questionEntryDescriptorFields);
		// Index 8, whose table lists four names starting with Type.
		drawSomethingGamePshDescriptor =
				getDescriptor().getMessageTypes().get(8);
		String[] drawSomethingGamePshDescriptorFields = {
				"Type", "DrawSomethingGamePsh", "", "Cmd", 
				};
		drawSomethingGamePshFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				drawSomethingGamePshDescriptor,
				drawSomethingGamePshDescriptorFields);
		// First nested type of index 8, built with the shared Key and Value table.
		drawSomethingGamePshEntryDescriptor = drawSomethingGamePshDescriptor.getNestedTypes().get(0);
		String[] drawSomethingGamePshEntryDescriptorFields = {
				"Key", "Value", 
				};
		drawSomethingGamePshEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				drawSomethingGamePshEntryDescriptor,
				drawSomethingGamePshEntryDescriptorFields);
		// Index 9.
		pshDescriptor =
				getDescriptor().getMessageTypes().get(9);
		// One of two arrays with eleven names, the other being the one for index 0. Changing a
		// field of this type means keeping this list in step with the data.
		String[] pshDescriptorFields = {
				"Type", "InviteDonePsh", "ReadyDonePsh", "QuestionSetDonePsh", "AnswerSetDonePsh", "RoundStartPsh", "RoundDonePsh", "GameoverPsh", "AnswerResult", "", "Cmd", 
				};
		pshFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				pshDescriptor,
				pshDescriptorFields);
		// First nested type of index 9.
		pshEntryDescriptor = pshDescriptor.getNestedTypes().get(0);
		String[] pshEntryDescriptorFields = {
				"Key", "Value", 
				};
		pshEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				pshEntryDescriptor,
				pshEntryDescriptorFields);
		// Index 10, with a two-name table of Ts and ExtMap.
		gameStateDescriptor =
				getDescriptor().getMessageTypes().get(10);
		String[] gameStateDescriptorFields = {
				"Ts", "ExtMap", 
				};
		gameStateFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				gameStateDescriptor,
				gameStateDescriptorFields);
		// First nested type of index 10.
		gameStateEntryDescriptor = gameStateDescriptor.getNestedTypes().get(0);
		String[] gameStateEntryDescriptorFields = {
				"Key", "Value", 
				};
		gameStateEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				gameStateEntryDescriptor,
				gameStateEntryDescriptorFields);
		// Index 11.
		scoreDescriptor =
				getDescriptor().getMessageTypes().get(11);
		String[] scoreDescriptorFields = {
				"", "", "", 
				};
		scoreFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				scoreDescriptor,
				scoreDescriptorFields);
		// First nested type of index 11.
		scoreEntryDescriptor = scoreDescriptor.getNestedTypes().get(0);
		String[] scoreEntryDescriptorFields = {
				"Key", "Value", 
				};
		scoreEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				scoreEntryDescriptor,
				scoreEntryDescriptorFields);
		// Index 12.
		roundDescriptor =
				getDescriptor().getMessageTypes().get(12);
		String[] roundDescriptorFields = {
				"", "", "", 
				};
		roundFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				roundDescriptor,
				roundDescriptorFields);
		// First nested type of index 12.
		roundEntryDescriptor = roundDescriptor.getNestedTypes().get(0);
		String[] roundEntryDescriptorFields = {
				"Key", "Value", 
				};
		roundEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				roundEntryDescriptor,
				roundEntryDescriptorFields);
		// Index 13, whose names are NextRound, Ts and ExtMap, in field order.
		timerDescriptor =
				getDescriptor().getMessageTypes().get(13);
		String[] timerDescriptorFields = {
				"NextRound", "Ts", "ExtMap", 
				};
		timerFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				timerDescriptor,
				timerDescriptorFields);
		// First nested type of index 13.
		timerEntryDescriptor = timerDescriptor.getNestedTypes().get(0);
		String[] timerEntryDescriptorFields = {
				"Key", "Value", 
				};
		timerEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				timerEntryDescriptor,
				timerEntryDescriptorFields);
		// Index 14.
		hintDescriptor =
				getDescriptor().getMessageTypes().get(14);
		String[] hintDescriptorFields = {
				"", "", "", 
				};
		hintFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				hintDescriptor,
				hintDescriptorFields);
		// First nested type of index 14.
		hintEntryDescriptor = hintDescriptor.getNestedTypes().get(0);
		String[] hintEntryDescriptorFields = {
				"Key", "Value", 
				};
		hintEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				hintEntryDescriptor,
				hintEntryDescriptorFields);
		// Index 15, with names Round, Ts and ExtMap.
		rankDescriptor =
				getDescriptor().getMessageTypes().get(15);
		String[] rankDescriptorFields = {
				"Round", "Ts", "ExtMap", 
				};
		rankFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				rankDescriptor,
				rankDescriptorFields);
		// First nested type of index 15.
		rankEntryDescriptor = rankDescriptor.getNestedTypes().get(0);
		String[] rankEntryDescriptorFields = {
				"Key", "Value", 
				};
		rankEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				rankEntryDescriptor,
				rankEntryDescriptorFields);
		// Index 16, with the same two names as index 10: Ts and ExtMap.
		statusDescriptor =
				getDescriptor().getMessageTypes().get(16);
		String[] statusDescriptorFields = {
				"Ts", "ExtMap", 
				};
		statusFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				statusDescriptor,
				statusDescriptorFields);
		// First nested type of index 16.
		statusEntryDescriptor = statusDescriptor.getNestedTypes().get(0);
		String[] statusEntryDescriptorFields = {
				"Key", "Value", 
				};
		statusEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				statusEntryDescriptor,
				statusEntryDescriptorFields);
		// Index 17, with seven names, from Question through ExtMap, that pair with its fields in
		// order.
		answerDescriptor =
				getDescriptor().getMessageTypes().get(17);
		String[] answerDescriptorFields = {
				"Question", "QuestionDesc", "Answer", "AnswerDesc", "Right", "Ts", "ExtMap", 
				};
		answerFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				answerDescriptor,
				answerDescriptorFields);
		// First nested type of index 17, the last nested lookup in the block.
		answerEntryDescriptor = answerDescriptor.getNestedTypes().get(0);
		String[] answerEntryDescriptorFields = {
				"Key", "Value", 
				};
		answerEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				answerEntryDescriptor,
				answerEntryDescriptorFields);
		// Index 18 is the highest position used, so the data must hold at least 19 top-level
		// message types or class initialization fails here.
		answerWrapperDescriptor =
				getDescriptor().getMessageTypes().get(18);
		String[] answerWrapperDescriptorFields = {
				"AnswerResults", 
				};
		// Last table built. Once this line runs, every public static final field above has been
		// given a non-null value.
		answerWrapperFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				answerWrapperDescriptor,
				answerWrapperDescriptorFields);
	}

}
