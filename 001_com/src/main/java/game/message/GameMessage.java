package game.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

import com.google.protobuf.ExtensionRegistryLite;

public final class GameMessage {
	
	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}
	
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}
	
	public static final Descriptors.Descriptor gameMessageDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable gameMessageFieldAccessorTable;

	public static final Descriptors.Descriptor gameMessageEntryDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable gameMessageEntryFieldAccessorTable;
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
	
	public static Descriptors.FileDescriptor descriptor;
	
	public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor d) {
		descriptor = d;
		return d;
	}
	
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	
	static {
		String[] descriptorData = {""};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = 
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			
			@Override
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				setDescriptor(root);
				return null;
			}
		};

		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, 
				new Descriptors.FileDescriptor[] {
		}, assigner);
		gameMessageDescriptor =
				getDescriptor().getMessageTypes().get(0);
		String[] gameMessageDescriptorFields = {
				"", "GameId", "Type", "Phase", "PingGameMessage", "InviteGameMessage", "ReadyGameMessage", "PlayGameMessage", "GameoverGameMessage", "", "Cmd", 
				};
		gameMessageFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				gameMessageDescriptor,
				gameMessageDescriptorFields);
		gameMessageEntryDescriptor = gameMessageDescriptor.getNestedTypes().get(0);
		String[] gameMessageEntryDescriptorFields = {
				"Key", "Value", 
				};
		gameMessageEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				gameMessageEntryDescriptor,
				gameMessageEntryDescriptorFields);
		propertiesDescriptor =
				getDescriptor().getMessageTypes().get(1);
		String[] propertiesDescriptorFields = {
				"", "", 
				};
		propertiesFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				propertiesDescriptor,
				propertiesDescriptorFields);
		propertiesEntryDescriptor = propertiesDescriptor.getNestedTypes().get(0);
		String[] propertiesEntryDescriptorFields = {
				"Key", "Value", 
				};
		propertiesEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				propertiesEntryDescriptor,
				propertiesEntryDescriptorFields);
		inviteGameDescriptor =
				getDescriptor().getMessageTypes().get(2);
		String[] inviteGameDescriptorFields = {
				"Inviter", "Invitee", "", 
				};
		inviteGameFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				inviteGameDescriptor,
				inviteGameDescriptorFields);
		inviteGameEntryDescriptor = inviteGameDescriptor.getNestedTypes().get(0);
		String[] inviteGameEntryDescriptorFields = {
				"Key", "Value", 
				};
		inviteGameEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				inviteGameEntryDescriptor,
				inviteGameEntryDescriptorFields);
		phaseDescriptor =
				getDescriptor().getMessageTypes().get(3);
		String[] phaseDescriptorFields = {
				"Type", "", 
				};
		phaseFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				phaseDescriptor,
				phaseDescriptorFields);
		phaseEntryDescriptor = phaseDescriptor.getNestedTypes().get(0);
		String[] phaseEntryDescriptorFields = {
				"Key", "Value", 
				};
		phaseEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				phaseEntryDescriptor,
				phaseEntryDescriptorFields);
		drawSomethingPlayDescriptor =
				getDescriptor().getMessageTypes().get(4);
		String[] drawSomethingPlayDescriptorFields = {
				"DrawSomethingPlayGameMessage", "Cmd", 
				};
		drawSomethingPlayFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				drawSomethingPlayDescriptor,
				drawSomethingPlayDescriptorFields);
		drawSomethingGameoverDescriptor =
				getDescriptor().getMessageTypes().get(5);
		String[] drawSomethingGameoverDescriptorFields = {
				"DrawSomethingGameoverGameMessage", "Cmd", 
				};
		drawSomethingGameoverFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				drawSomethingGameoverDescriptor,
				drawSomethingGameoverDescriptorFields);
		answerResultsDescriptor =
				getDescriptor().getMessageTypes().get(6);
		String[] answerResultsDescriptorFields = {
				"AnswerResults", 
				};
		answerResultsFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				answerResultsDescriptor,
				answerResultsDescriptorFields);
		questionDescriptor =
				getDescriptor().getMessageTypes().get(7);
		String[] questionDescriptorFields = {
				"Round", "MaxRound", "Type", "Question", "QuestionDesc", "Answer", "AnswerDesc", "", 
				};
		questionFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				questionDescriptor,
				questionDescriptorFields);
		questionEntryDescriptor = questionDescriptor.getNestedTypes().get(0);
		String[] questionEntryDescriptorFields = {
				"Key", "Value", 
				};
		questionEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				questionEntryDescriptor,
				questionEntryDescriptorFields);
		drawSomethingGamePshDescriptor =
				getDescriptor().getMessageTypes().get(8);
		String[] drawSomethingGamePshDescriptorFields = {
				"Type", "DrawSomethingGamePsh", "", "Cmd", 
				};
		drawSomethingGamePshFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				drawSomethingGamePshDescriptor,
				drawSomethingGamePshDescriptorFields);
		drawSomethingGamePshEntryDescriptor = drawSomethingGamePshDescriptor.getNestedTypes().get(0);
		String[] drawSomethingGamePshEntryDescriptorFields = {
				"Key", "Value", 
				};
		drawSomethingGamePshEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				drawSomethingGamePshEntryDescriptor,
				drawSomethingGamePshEntryDescriptorFields);
		pshDescriptor =
				getDescriptor().getMessageTypes().get(9);
		String[] pshDescriptorFields = {
				"Type", "InviteDonePsh", "ReadyDonePsh", "QuestionSetDonePsh", "AnswerSetDonePsh", "RoundStartPsh", "RoundDonePsh", "GameoverPsh", "AnswerResult", "", "Cmd", 
				};
		pshFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				pshDescriptor,
				pshDescriptorFields);
		pshEntryDescriptor = pshDescriptor.getNestedTypes().get(0);
		String[] pshEntryDescriptorFields = {
				"Key", "Value", 
				};
		pshEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				pshEntryDescriptor,
				pshEntryDescriptorFields);
		gameStateDescriptor =
				getDescriptor().getMessageTypes().get(10);
		String[] gameStateDescriptorFields = {
				"", "", 
				};
		gameStateFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				gameStateDescriptor,
				gameStateDescriptorFields);
		gameStateEntryDescriptor = gameStateDescriptor.getNestedTypes().get(0);
		String[] gameStateEntryDescriptorFields = {
				"Key", "Value", 
				};
		gameStateEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				gameStateEntryDescriptor,
				gameStateEntryDescriptorFields);
		scoreDescriptor =
				getDescriptor().getMessageTypes().get(11);
		String[] scoreDescriptorFields = {
				"", "", "", 
				};
		scoreFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				scoreDescriptor,
				scoreDescriptorFields);
		scoreEntryDescriptor = scoreDescriptor.getNestedTypes().get(0);
		String[] scoreEntryDescriptorFields = {
				"Key", "Value", 
				};
		scoreEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				scoreEntryDescriptor,
				scoreEntryDescriptorFields);
		roundDescriptor =
				getDescriptor().getMessageTypes().get(12);
		String[] roundDescriptorFields = {
				"", "", "", 
				};
		roundFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				roundDescriptor,
				roundDescriptorFields);
		roundEntryDescriptor = roundDescriptor.getNestedTypes().get(0);
		String[] roundEntryDescriptorFields = {
				"Key", "Value", 
				};
		roundEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				roundEntryDescriptor,
				roundEntryDescriptorFields);
		timerDescriptor =
				getDescriptor().getMessageTypes().get(13);
		String[] timerDescriptorFields = {
				"", "", "", 
				};
		timerFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				timerDescriptor,
				timerDescriptorFields);
		timerEntryDescriptor = timerDescriptor.getNestedTypes().get(0);
		String[] timerEntryDescriptorFields = {
				"Key", "Value", 
				};
		timerEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				timerEntryDescriptor,
				timerEntryDescriptorFields);
		hintDescriptor =
				getDescriptor().getMessageTypes().get(14);
		String[] hintDescriptorFields = {
				"", "", "", 
				};
		hintFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				hintDescriptor,
				hintDescriptorFields);
		hintEntryDescriptor = hintDescriptor.getNestedTypes().get(0);
		String[] hintEntryDescriptorFields = {
				"Key", "Value", 
				};
		hintEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				hintEntryDescriptor,
				hintEntryDescriptorFields);
		rankDescriptor =
				getDescriptor().getMessageTypes().get(15);
		String[] rankDescriptorFields = {
				"", "", "", 
				};
		rankFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				rankDescriptor,
				rankDescriptorFields);
		rankEntryDescriptor = rankDescriptor.getNestedTypes().get(0);
		String[] rankEntryDescriptorFields = {
				"Key", "Value", 
				};
		rankEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				rankEntryDescriptor,
				rankEntryDescriptorFields);
		statusDescriptor =
				getDescriptor().getMessageTypes().get(16);
		String[] statusDescriptorFields = {
				"", "", 
				};
		statusFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				statusDescriptor,
				statusDescriptorFields);
		statusEntryDescriptor = statusDescriptor.getNestedTypes().get(0);
		String[] statusEntryDescriptorFields = {
				"Key", "Value", 
				};
		statusEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				statusEntryDescriptor,
				statusEntryDescriptorFields);
		answerDescriptor =
				getDescriptor().getMessageTypes().get(17);
		String[] answerDescriptorFields = {
				"Question", "QuestionDesc", "Answer", "AnswerDesc", "Right", "", "", 
				};
		answerFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				answerDescriptor,
				answerDescriptorFields);
		answerEntryDescriptor = answerDescriptor.getNestedTypes().get(0);
		String[] answerEntryDescriptorFields = {
				"Key", "Value", 
				};
		answerEntryFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				answerEntryDescriptor,
				answerEntryDescriptorFields);
		answerWrapperDescriptor =
				getDescriptor().getMessageTypes().get(18);
		String[] answerWrapperDescriptorFields = {
				"AnswerResults", 
				};
		answerWrapperFieldAccessorTable = new 
				GeneratedMessageV3.FieldAccessorTable(
				answerWrapperDescriptor,
				answerWrapperDescriptorFields);
	}

}
