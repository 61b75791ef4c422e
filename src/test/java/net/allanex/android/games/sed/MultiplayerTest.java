/*
 * Plays real-time multiplayer through the activity. The test answers the games screens by handing
 * results to the shadow activity, and plays the opponent by feeding 12-byte messages to the
 * manager's listener. The helpers build on each other: launchToMultiplayerMenu presses play,
 * chooseLevel goes through the multiplayer loading scene and chooser to the multiplayer menu, and
 * quickMatch then accepts the waiting room so a LevelScene is running. Shared state lives in the
 * MultiplayerManager singleton (mMultiplayer, mMyId, scores per participant) and in static
 * registries of rooms, sent messages, leaderboard scores and achievement steps, which the tests
 * read back.
 */
package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.scenes.LevelChooserScene;
import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.MultiplayerFinishedScene;
import net.allanex.android.games.sed.scenes.MultiplayerMenuScene;
import net.allanex.android.games.sed.scenes.WaitingScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Multiplayer through MasterActivity: the test plays the games UI (activity results) and the
 * opponent (a message handed to the manager's listener). Level buttons of the chooser sit at
 * LEVEL_X/LEVEL_Y; the multiplayer menu's quick match, invite and inbox buttons at y 80.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest extends GameTestSupport {

	/**
	 * Index i gives level i's button on the chooser, so both arrays must stay in step and hold an
	 * entry for every level the tests choose.
	 */
	private static final float[] LEVEL_X = { 200, 330, 470, 600, 60, 740, 60, 740, 330, 470 };
	private static final float[] LEVEL_Y = { 420, 420, 420, 420, 335, 335, 145, 145, 60, 60 };
	/**
	 * ME is the local participant and PEER the auto-matched opponent. Invited players show up as
	 * p_ plus their player id, as the room asserts below show.
	 */
	private static final String ME = "p_player_1", PEER = "p_auto_player_1";

	private MultiplayerManager manager() {
		// A single instance, so its flags and scores carry across every step within a test.
		return MultiplayerManager.getInstance();
	}

	@Test
	public void quickMatchFromTheLevelChooserPlaysThatLevel() {
		LevelScene match = quickMatch(3);

		assertEquals(3, match.getLevel());
		assertTrue(manager().mMultiplayer);
		// Exactly one room is expected, so the first value is the match's room.
		Room room = RealTimeMultiplayer.ROOMS.values().iterator().next();
		// The room variant carries the level as level plus MULTIPLAYER_TAG_ADVANCER, so level 3
		// gives 3 + advancer. The invitation tests build variants the same way to pick a level.
		assertEquals(3 + Const.MULTIPLAYER_TAG_ADVANCER, room.getVariant());
		assertEquals(ME, manager().mMyId);
		// Both participants start the match with a score of 0.
		assertEquals(Arrays.asList(0, 0), Arrays.asList(manager().scores.get(ME), manager().scores.get(PEER)));
	}

	@Test
	public void invitingChosenPlayersOpensTheirRoomOnTheLevel() {
		launchToMultiplayerMenu(4);
		tap(400, 80);
		IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 10000 marks the select-opponents screen; the inbox uses 10001 and the
		// waiting room 10002.
		assertEquals(10000, select.requestCode);
		assertEquals(RealTimeMultiplayer.ACTION_SELECT_OPPONENTS, select.intent.getAction());
		// Cancelled: no room, the menu stays.
		shadowOf(activity).receiveResult(select.intent, Activity.RESULT_CANCELED, null);
		assertTrue(RealTimeMultiplayer.ROOMS.isEmpty());
		assertTrue(scene() instanceof MultiplayerMenuScene);

		tap(400, 80);
		select = shadowOf(activity).getNextStartedActivityForResult();
		// An OK carrying one player id creates the room and shows the waiting scene. The tick then
		// lets the waiting room be started.
		shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(Multiplayer.EXTRA_PLAYER_IDS, new ArrayList<>(Arrays.asList("friend_1"))));
		assertTrue(scene() instanceof WaitingScene);
		tick(0.1f);
		waitingRoomReturns(Activity.RESULT_OK);

		Room room = RealTimeMultiplayer.ROOMS.values().iterator().next();
		// The inviter is listed first, followed by the invited player with the p_ prefix.
		assertEquals(Arrays.asList(ME, "p_friend_1"), room.getParticipantIds());
		assertEquals(4, ((LevelScene) scene()).getLevel());
		assertTrue(manager().scores.containsKey("p_friend_1"));
	}

	@Test
	public void anInvitationFromTheInboxJoinsItsRoom() {
		launchToMultiplayerMenu(0);
		tap(170, 80);
		IntentForResult inbox = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(10001, inbox.requestCode);
		assertEquals(Invitations.ACTION_SHOW_INVITATIONS, inbox.intent.getAction());
		// The variant 7 + advancer means level 7, while the button chosen before was level 0.
		Invitation invitation = new Invitation("inbox_invitation", "friend_2", 7 + Const.MULTIPLAYER_TAG_ADVANCER);
		shadowOf(activity).receiveResult(inbox.intent, Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, invitation));
		assertTrue(scene() instanceof WaitingScene);
		tick(0.1f);
		waitingRoomReturns(Activity.RESULT_OK);

		// The invitation's level, not the button's.
		assertEquals(7, ((LevelScene) scene()).getLevel());
		assertTrue(manager().mMultiplayer);
		// Joining from an invitation lists the inviter before the local player.
		assertEquals(Arrays.asList("p_friend_2", ME), RealTimeMultiplayer.ROOMS.values().iterator().next().getParticipantIds());
	}

	@Test
	public void anInvitationThatSignInBringsJoinsItsRoomAtStart() {
		Bundle hint = new Bundle();
		// The sign-in connection hint carries the invitation, so the activity joins its room as
		// soon as it connects, with no menu taps.
		hint.putParcelable(Multiplayer.EXTRA_INVITATION, new Invitation("sign_in_invitation", "friend_3", 2 + Const.MULTIPLAYER_TAG_ADVANCER));
		GoogleApiClient.setNextConnectionHint(hint);
		launch();
		tick(0.2f);
		assertTrue(scene() instanceof WaitingScene);
		waitingRoomReturns(Activity.RESULT_OK);
		assertEquals(2, ((LevelScene) scene()).getLevel());

		// The splash's end leaves the match on screen.
		tick(3.5f);
		assertTrue(scene() instanceof LevelScene);
		assertTrue(manager().mMultiplayer);
		assertTrue(manager().scores.containsKey("p_friend_3"));
	}

	@Test
	public void aShotIsSentToThePeerAndCountedForMe() {
		LevelScene match = quickMatch(0);
		// Level 0's targets sit under the TL_TAG layer with tags 10 to 49, forty bottles in four
		// groups of ten; 15 is in the first group.
		IEntity bottle = target(match, 15);
		aimAt(bottle.getX(), bottle.getY());

		tap(600, 300);

		assertEquals(1, RealTimeMultiplayer.SENT_MESSAGES.size());
		RealTimeMultiplayer.SentMessage sent = RealTimeMultiplayer.SENT_MESSAGES.get(0);
		assertEquals(PEER, sent.recipientParticipantId);
		ByteBuffer data = ByteBuffer.wrap(sent.messageData);
		// The message is three ints: the layer tag, the target tag and the points. A level 0
		// bottle is worth 40 here, with no saved counts to raise it.
		assertEquals(Arrays.asList(Const.TL_TAG, 15, 40), Arrays.asList(data.getInt(), data.getInt(), data.getInt()));
		assertEquals(40, (int) manager().scores.get(ME));
		assertFalse(match.firstCondition.contains(bottle));
	}

	@Test
	public void aPopperHitOutsideHeadAndCenterCountsThirty() {
		// In single player the same body hit scores 30 / 0.6 = 50 before multipliers, so a score
		// of 30 shows the popper's scale does not enter the match score.
		LevelScene match = quickMatch(2); // first group: poppers of scale 0.6 at y 195, x 260 to 500
		aimAt(380, 180);
		tap(600, 300);
		assertEquals(30, (int) manager().scores.get(ME));
		assertEquals(30, match.getScore());
	}

	@Test
	public void aPeersShotRemovesItsTargetAndCountsForThePeer() {
		LevelScene match = quickMatch(0);
		IEntity bottle = target(match, 12);

		peerShoots(12);
		// The asserts follow one engine tick, so any change made on the scene's update is visible.
		tick(0.05f);

		assertFalse(match.firstCondition.contains(bottle));
		assertFalse(bottle.isVisible());
		assertEquals(40, (int) manager().scores.get(PEER));
		assertEquals(0, (int) manager().scores.get(ME));
		// A shot received from the peer is counted for the peer and never sent back out.
		assertTrue(RealTimeMultiplayer.SENT_MESSAGES.isEmpty());
	}

	@Test
	public void theMatchFinishesWonOrLostAndCountsIt() {
		// Won: one hit, then misses until the last bullet ends the match.
		LevelScene match = quickMatch(0);
		// With the aim held on tag 15, the first tap scores 40 and the rest miss because the
		// bottle is gone, until the last bullet ends the match.
		aimAt(target(match, 15).getX(), target(match, 15).getY());
		String winsBoard = activity.getString(R.string.leaderboard_multiplayer_wins);
		for (int shot = 0; shot < Const.BULLETS[0]; shot++) {
			tap(600, 300);
		}
		// 2.5 s outlasts the 2 s delay before the finished scene.
		tick(2.5f);
		assertTrue(scene() instanceof MultiplayerFinishedScene);
		assertEquals(1, activity.mSaveGame.getLevelPoints(Const.MATCH_WINS));
		assertEquals(1, activity.mSaveGame.getLevelPoints(Const.MATCHES_PLAYED));
		// A win is recorded in the save game, as a leaderboard score of 1 and as one step of the
		// ten-match achievement.
		assertEquals(Long.valueOf(1), Leaderboards.SCORES.get(winsBoard));
		assertEquals(Integer.valueOf(1), Achievements.STEPS.get(activity.getString(R.string.achievement_10_match_winner)));
		// Back from the finished scene leaves the room and returns to the multiplayer menu, which
		// the quick match below depends on.
		pressBack();
		assertTrue(RealTimeMultiplayer.ROOMS.isEmpty());
		assertTrue(scene() instanceof MultiplayerMenuScene);

		// Lost: the peer shoots every target of the level, which ends the match here too.
		tap(630, 80);
		tick(0.1f);
		waitingRoomReturns(Activity.RESULT_OK);
		tick(0.1f);
		// Tags 10 to 49 cover all 40 targets of level 0, so the peer scores 40 × 40 = 1600 against
		// 0 and the local player loses.
		for (int tag = 10; tag < 50; tag++) {
			peerShoots(tag);
		}
		tick(2.5f);
		assertTrue(scene() instanceof MultiplayerFinishedScene);
		// A loss raises only matches played; wins and the leaderboard score stay at 1.
		assertEquals(1, activity.mSaveGame.getLevelPoints(Const.MATCH_WINS));
		assertEquals(2, activity.mSaveGame.getLevelPoints(Const.MATCHES_PLAYED));
		assertEquals(Long.valueOf(1), Leaderboards.SCORES.get(winsBoard));
		// Saved: pausing writes the save game to the local store.
		controller.pause().resume();
		assertEquals(1, activity.mSaveGame.getLevelPoints(Const.MATCH_WINS));
		assertEquals(2, activity.mSaveGame.getLevelPoints(Const.MATCHES_PLAYED));
		// The finished scene's menu button also leaves the room.
		tap(660, 60); // menu
		assertTrue(RealTimeMultiplayer.ROOMS.isEmpty());
		assertTrue(scene() instanceof MultiplayerMenuScene);
	}

	@Test
	public void leavingTheWaitingRoomOrTheMatchLeavesTheRoom() {
		launchToMultiplayerMenu(0);
		tap(630, 80);
		tick(0.1f);
		// Cancelling the waiting room leaves the room, and half a second later the main menu is
		// back.
		waitingRoomReturns(Activity.RESULT_CANCELED);
		assertTrue(RealTimeMultiplayer.ROOMS.isEmpty());
		tick(0.5f);
		assertTrue(scene() instanceof MainMenuScene);

		// The modes are still shown after that return, so chooseLevel's multiplayer tap works
		// without pressing play.
		chooseLevel(0);
		tap(630, 80);
		tick(0.1f);
		waitingRoomReturns(Activity.RESULT_OK);
		assertTrue(manager().mMultiplayer);
		// Back during a match leaves the room and clears the manager's multiplayer flag before the
		// main menu returns.
		pressBack();
		assertTrue(RealTimeMultiplayer.ROOMS.isEmpty());
		assertFalse(manager().mMultiplayer);
		tick(0.5f);
		assertTrue(scene() instanceof MainMenuScene);
	}

	// ---------------------------------------------

	/** Starts with an accelerometer, presses play in the main menu (the modes show), then chooses the level. */
	private void launchToMultiplayerMenu(int level) {
		// The accelerometer is added before launch so the device has the sensor from the start.
		addAccelerometer();
		launchToMenu();
		tap(400, 310);
		chooseLevel(level);
	}

	/** Multiplayer in the main menu (modes showing), the chooser after its loading scene, the level's button. */
	private void chooseLevel(int level) {
		tap(400, 210);
		// 5.5 s outlasts the loading scene, which ends between 3.9 and 5.2 s.
		tick(5.5f);
		assertTrue(scene() instanceof LevelChooserScene);
		tap(LEVEL_X[level], LEVEL_Y[level]);
		// From the multiplayer chooser, a level button opens the multiplayer menu instead of the
		// level.
		assertTrue(scene() instanceof MultiplayerMenuScene);
	}

	/** Quick match and the waiting room's OK: the match is on, its targets placed. */
	private LevelScene quickMatch(int level) {
		launchToMultiplayerMenu(level);
		// Quick match sits at 630,80, so no opponents screen is shown; the tick lets the waiting
		// room be started.
		tap(630, 80);
		assertTrue(scene() instanceof WaitingScene);
		tick(0.1f);
		waitingRoomReturns(Activity.RESULT_OK);
		tick(0.1f);
		return (LevelScene) scene();
	}

	private void waitingRoomReturns(int resultCode) {
		IntentForResult waiting = shadowOf(activity).getNextStartedActivityForResult();
		// 10002 and ACTION_WAITING_ROOM identify the waiting room among the started activities.
		assertEquals(10002, waiting.requestCode);
		assertEquals(RealTimeMultiplayer.ACTION_WAITING_ROOM, waiting.intent.getAction());
		shadowOf(activity).receiveResult(waiting.intent, resultCode, null);
	}

	private IEntity target(LevelScene match, int tag) {
		// Targets are children of the TL_TAG layer, looked up by their own tag.
		return match.getChildByTag(Const.TL_TAG).getChildByTag(tag);
	}

	private void peerShoots(int targetTag) {
		// The same three-int layout as a sent shot, in ByteBuffer's default big-endian order:
		// layer tag, target tag, 40 points.
		byte[] shot = ByteBuffer.allocate(12).putInt(Const.TL_TAG).putInt(targetTag).putInt(40).array();
		// Handed straight to the listener as if PEER had sent it, so no room traffic is involved.
		manager().onRealTimeMessageReceived(new RealTimeMessage(PEER, shot));
	}

	private void pressBack() {
		// A down then an up event, as a real key press would produce.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
