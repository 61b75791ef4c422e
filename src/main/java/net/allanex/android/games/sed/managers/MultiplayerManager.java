package net.allanex.android.games.sed.managers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.HUDHandler;
import net.allanex.android.games.sed.ShootingProcessing;
import net.allanex.android.games.sed.activities.MasterActivity;
import net.allanex.android.games.sed.scenes.WaitingScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.IEntity;

/**
 * Real-time multiplayer: sets up the room (quick match, invited players or an accepted invitation),
 * starts the match on the room's level and keeps every participant's match score. Each shot is sent
 * to the other participants as three ints (layer tag, target tag, value); a shot received removes
 * that target here too and counts its value for the sender.
 */
public class MultiplayerManager implements RoomUpdateListener, RealTimeMessageReceivedListener {

	private static final String TAG = "MultiplayerManager";

	// Request codes of the games UI; MasterActivity hands their results back here.
	public static final int RC_SELECT_PLAYERS = 10000;
	public static final int RC_INVITATION_INBOX = 10001;
	public static final int RC_WAITING_ROOM = 10002;

	private static MultiplayerManager instance;

	// True from the start of a match until the room is left.
	public boolean mMultiplayer;
	// Match score of every participant, by participant id.
	public HashMap<String, Integer> scores = new HashMap<String, Integer>();
	// My participant id in the current room.
	public String mMyId;

	private String mRoomId;
	private ArrayList<String> mParticipantIds;
	// The level's multiplayer id (toMultiplayer), also the room's variant.
	private int mLevelId;
	private int mBoxesIter;

	private MultiplayerManager() {
	}

	public static MultiplayerManager getInstance() {
		if (instance == null) {
			instance = new MultiplayerManager();
		}
		return instance;
	}

	public int toMultiplayer(int level) {
		return level + Const.MULTIPLAYER_TAG_ADVANCER;
	}

	public int fromMultiplayer(int levelId) {
		return levelId - Const.MULTIPLAYER_TAG_ADVANCER;
	}

	public void setLevelId(int levelId) {
		mLevelId = levelId;
	}

	public void setBoxesIter(int boxesIter) {
		mBoxesIter = boxesIter;
	}

	private MasterActivity getActivity() {
		return GameResourcesManager.getInstance().activity;
	}

	private GoogleApiClient getApiClient() {
		return getActivity().mHelper.getApiClient();
	}

	// ---------------------------------------------
	// SETTING UP THE ROOM
	// ---------------------------------------------

	/**
	 * An auto-matched room for one opponent on the given (single-player) level.
	 */
	public void startQuickGame(int level) {
		mLevelId = toMultiplayer(level);
		RoomConfig.Builder builder = makeRoomConfigBuilder();
		builder.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0));
		builder.setVariant(mLevelId);
		createRoom(builder.build());
	}

	public void invitePlayers() {
		Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(getApiClient(), 1, 3);
		getActivity().startActivityForResult(intent, RC_SELECT_PLAYERS);
	}

	/**
	 * The chosen players (and auto-matched ones, if asked for) are invited to a room on the level
	 * stored by setLevelId.
	 */
	public void handleSelectPlayersResult(int response, Intent data) {
		if (response != Activity.RESULT_OK) {
			Log.w(TAG, "Select players UI cancelled, " + response);
			return;
		}
		ArrayList<String> invitees = data.getStringArrayListExtra(Multiplayer.EXTRA_PLAYER_IDS);
		int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
		int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);

		RoomConfig.Builder builder = makeRoomConfigBuilder();
		if (invitees != null) {
			builder.addPlayersToInvite(invitees);
		}
		if (minAutoMatchPlayers > 0) {
			builder.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0));
		}
		builder.setVariant(mLevelId);
		createRoom(builder.build());
	}

	public void showInvitationInbox() {
		Intent intent = Games.Invitations.getInvitationInboxIntent(getApiClient());
		getActivity().startActivityForResult(intent, RC_INVITATION_INBOX);
	}

	public void handleInvitationInboxResult(int response, Intent data) {
		if (response != Activity.RESULT_OK) {
			Log.w(TAG, "Invitation inbox UI cancelled, " + response);
			return;
		}
		Invitation invitation = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);
		// The invitation's variant is the level's multiplayer id.
		mLevelId = invitation.getVariant();
		acceptInvitation(invitation.getInvitationId());
	}

	/**
	 * Joins the room of the invitation that sign-in brought. Sign-in may finish before the engine
	 * runs, and SceneManager.doItAfterSplash then loads nothing, so the resources are loaded and the
	 * room joined from the update thread.
	 */
	public void onSignInSucceeded() {
		final String invitationId = getActivity().mHelper.getInvitationId();
		if (invitationId == null) {
			return;
		}
		getActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (!GameResourcesManager.getInstance().menuResourcesLoaded) {
					GameResourcesManager.getInstance().loadMenuResources();
				}
				if (!GameResourcesManager.getInstance().gameResourcesLoaded) {
					GameResourcesManager.getInstance().loadGameResources();
				}
				acceptInvitation(invitationId);
			}
		});
	}

	private void acceptInvitation(String invitationId) {
		RoomConfig.Builder builder = makeRoomConfigBuilder();
		builder.setInvitationIdToAccept(invitationId);
		leave();
		Games.RealTimeMultiplayer.join(getApiClient(), builder.build());
		SceneManager.getInstance().showWaitingScene();
	}

	private RoomConfig.Builder makeRoomConfigBuilder() {
		RoomConfig.Builder builder = RoomConfig.builder(this);
		builder.setMessageReceivedListener(this);
		return builder;
	}

	private void createRoom(RoomConfig config) {
		// A room still open (a finished match) is left before the next one.
		leave();
		Games.RealTimeMultiplayer.create(getApiClient(), config);
		SceneManager.getInstance().showWaitingScene();
	}

	// ---------------------------------------------
	// ROOM UPDATES
	// ---------------------------------------------

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		onRoomReady(statusCode, room);
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		onRoomReady(statusCode, room);
	}

	/**
	 * The room exists; the waiting room shows until its peers have connected (MasterActivity
	 * handles its result).
	 */
	private void onRoomReady(int statusCode, Room room) {
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e(TAG, "Room not created or joined, status " + statusCode);
			mRoomId = null;
			SceneManager.getInstance().loadMenuScene();
			return;
		}
		mRoomId = room.getRoomId();
		Intent intent = Games.RealTimeMultiplayer.getWaitingRoomIntent(getApiClient(), room, Integer.MAX_VALUE);
		getActivity().startActivityForResult(intent, RC_WAITING_ROOM);
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e(TAG, "Room not connected, status " + statusCode);
			leaveRoom();
			return;
		}
		mRoomId = room.getRoomId();
		mParticipantIds = room.getParticipantIds();
		mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(getApiClient()));
		mLevelId = room.getVariant();
	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {
		Log.d(TAG, "Left room " + roomId + ", status " + statusCode);
	}

	/**
	 * Leaves the room, if there is one, and ends the match. From the waiting room the player goes
	 * back to the menu; the scenes that call this choose their next scene themselves.
	 */
	public void leaveRoom() {
		leave();
		if (GameResourcesManager.getInstance().engine.getScene() instanceof WaitingScene) {
			SceneManager.getInstance().loadMenuScene();
		}
	}

	private void leave() {
		mMultiplayer = false;
		if (mRoomId != null) {
			Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomId);
			mRoomId = null;
		}
	}

	// ---------------------------------------------
	// THE MATCH
	// ---------------------------------------------

	public void startGame() {
		mMultiplayer = true;
		scores.clear();
		if (mParticipantIds != null) {
			for (String participantId : mParticipantIds) {
				scores.put(participantId, 0);
			}
		}
		if (!GameResourcesManager.getInstance().gameResourcesLoaded) {
			GameResourcesManager.getInstance().loadGameResources();
		}
		SceneManager.getInstance().setLevel(fromMultiplayer(mLevelId));
	}

	private int getScore(String participantId) {
		Integer score = scores.get(participantId);
		return score == null ? 0 : score;
	}

	/**
	 * Counts my shot and sends it reliably to every other participant.
	 */
	public void broadcastTargetShot(int layerTag, int targetTag, int value) {
		scores.put(mMyId, getScore(mMyId) + value);
		if (mRoomId == null || mParticipantIds == null) {
			return;
		}
		byte[] message = ByteBuffer.allocate(12).putInt(layerTag).putInt(targetTag).putInt(value).array();
		for (String participantId : mParticipantIds) {
			if (!participantId.equals(mMyId)) {
				Games.RealTimeMultiplayer.sendReliableMessage(getApiClient(), null, message, mRoomId, participantId);
			}
		}
	}

	/**
	 * Another participant's shot: its value counts for the sender, and its target goes from the
	 * current level, so that the match ends on both sides when all targets are gone.
	 */
	@Override
	public void onRealTimeMessageReceived(RealTimeMessage message) {
		ByteBuffer buffer = ByteBuffer.wrap(message.getMessageData());
		final int layerTag = buffer.getInt();
		final int targetTag = buffer.getInt();
		int value = buffer.getInt();
		String sender = message.getSenderParticipantId();
		scores.put(sender, getScore(sender) + value);

		getActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				LevelScene scene = SceneManager.getInstance().getCurrentLevelScene();
				if (!mMultiplayer || scene == null) {
					return;
				}
				IEntity layer = scene.getChildByTag(layerTag);
				IEntity target = layer == null ? null : layer.getChildByTag(targetTag);
				if (target == null) {
					return;
				}
				ShootingProcessing.getInstance().shootResponseForMultiplayer(scene, target);
				// A target already gone here (shot by me as well) does not end the level twice.
				boolean removed = scene.firstCondition.remove(target) | scene.secondCondition.remove(target)
						| scene.thirdCondition.remove(target) | scene.fourthCondition.remove(target)
						| scene.fifthCondition.remove(target);
				if (removed) {
					HUDHandler.getInstance().checkIfIsGameOver();
				}
			}
		});
	}
}
