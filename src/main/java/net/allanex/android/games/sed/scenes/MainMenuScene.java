/*
 * Builds the main menu as an AndEngine scene with a MenuScene child for its buttons, and two
 * toggle sprites and a player box attached to the scene itself. Clicks arrive in onMenuItemClicked
 * by item id: play flips the visibility of the three mode items, the modes hand off to
 * SceneManager, and the Google Play, settings and store actions run on the UI thread. The settings
 * dialog and the toggles write to the default SharedPreferences. The constructor builds everything
 * except the background, which createScene adds, and updatePlayerBox reads the helper's sign-in
 * state and the save game's global score.
 */
package net.allanex.android.games.sed.scenes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import net.allanex.android.games.sed.Const;
import net.allanex.android.games.sed.R;
import net.allanex.android.games.sed.ToggleButtonSprite;
import net.allanex.android.games.sed.ToggleButtonSpriteInterface;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.managers.SceneManager.SceneType;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.util.GLState;

/**
 * Main menu: play (which shows the three modes), achievements, leaderboard, settings, rate and
 * info, promo, the sound and vibration toggles and the player box. Built once; SceneManager
 * reuses it and refreshes the player box each time it is set.
 */
public class MainMenuScene extends BaseScene implements IOnMenuItemClickListener {

	/**
	 * Request code passed with the achievements and leaderboard screens; this scene does not read
	 * their results.
	 */
	final int RC_UNUSED = 5001;

	private MenuScene menuChildScene;
	/**
	 * Item ids that onMenuItemClicked switches on; each must differ from the others, since the
	 * action is picked by id alone.
	 */
	private final int PLAY = 0, SINGLE_PLAYER = 1, MULTIPLAYER = 2, CONTINUAL = 3, SETTINGS = 4,
			RATE_AND_INFO = 5, ACHIEVEMENTS = 7, LEADERBOARD = 9, SE3_PROMO = 323;

	private IMenuItem singlePlayerItem, multiplayerItem, continualItem;
	private Sprite playerBox;

	/**
	 * Everything built here uses BaseScene fields such as camera, vbom, activity and
	 * gameResourcesManager, so they must already hold values when this body runs.
	 */
	public MainMenuScene() {
		createMenuChildScene();
		createToggleButtons();
		createPlayerBox();
	}

	@Override
	public void createScene() {
		// The ad banner is shown each time the scene is created.
		activity.setAdMobVisible();
		createBackground();
	}

	private void createMenuChildScene() {
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(400f, 240f);

		// Each wrapped item is drawn at 1.2 times its size while selected and at its normal size
		// otherwise.
		IMenuItem playItem = new ScaleMenuItemDecorator(new SpriteMenuItem(PLAY,
				gameResourcesManager.play_button_region, vbom), 1.2f, 1);
		singlePlayerItem = new ScaleMenuItemDecorator(new SpriteMenuItem(SINGLE_PLAYER,
				gameResourcesManager.singleplayer_button_region, vbom), 1.2f, 1);
		multiplayerItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MULTIPLAYER,
				gameResourcesManager.multiplayer_button_region, vbom), 1.2f, 1);
		continualItem = new ScaleMenuItemDecorator(new SpriteMenuItem(CONTINUAL,
				gameResourcesManager.continual_button_region, vbom), 1.2f, 1);
		IMenuItem achievementsItem = new ScaleMenuItemDecorator(new SpriteMenuItem(ACHIEVEMENTS,
				gameResourcesManager.menuAchievementsTR, vbom), 1.2f, 1);
		IMenuItem leaderboardItem = new ScaleMenuItemDecorator(new SpriteMenuItem(LEADERBOARD,
				gameResourcesManager.menuLeaderboardTR, vbom), 1.2f, 1);

		// The settings icon sits at the centre of its button.
		SpriteMenuItem settingsSprite = new SpriteMenuItem(SETTINGS, gameResourcesManager.settings_region, vbom);
		// Attached to the inner sprite, not to the decorator, so the icon is part of the item and
		// follows it when the item is scaled or moved.
		settingsSprite.attachChild(new Sprite(settingsSprite.getWidth() / 2f, settingsSprite.getHeight() / 2f,
				gameResourcesManager.settings_child_region, vbom));
		IMenuItem settingsItem = new ScaleMenuItemDecorator(settingsSprite, 1.2f, 1);

		IMenuItem rateAndInfoItem = new ScaleMenuItemDecorator(new SpriteMenuItem(RATE_AND_INFO,
				gameResourcesManager.rate_and_info_button_region, vbom), 1.2f, 1);
		IMenuItem se3PromoItem = new ScaleMenuItemDecorator(new SpriteMenuItem(SE3_PROMO,
				gameResourcesManager.se3PromoMainMenuRegion, vbom), 1.2f, 1);

		// The add order only feeds the layout of buildAnimations, and every position is
		// overwritten after it.
		menuChildScene.addMenuItem(playItem);
		menuChildScene.addMenuItem(singlePlayerItem);
		menuChildScene.addMenuItem(multiplayerItem);
		menuChildScene.addMenuItem(continualItem);
		menuChildScene.addMenuItem(achievementsItem);
		menuChildScene.addMenuItem(leaderboardItem);
		menuChildScene.addMenuItem(settingsItem);
		menuChildScene.addMenuItem(rateAndInfoItem);
		menuChildScene.addMenuItem(se3PromoItem);

		menuChildScene.buildAnimations();
		// With the background off, the menu child draws nothing behind its items, so the scene's
		// own background sprite shows through.
		menuChildScene.setBackgroundEnabled(false);

		// Set after buildAnimations so its own layout does not win. Offsets from the menu centre
		// (400,240): play in the middle, the three modes in a row under it, four buttons along the
		// bottom and the promo in the top right corner.
		playItem.setPosition(0, 70);
		singlePlayerItem.setPosition(-210, -30);
		multiplayerItem.setPosition(0, -30);
		continualItem.setPosition(210, -30);
		achievementsItem.setPosition(-270, -170);
		leaderboardItem.setPosition(-90, -170);
		settingsItem.setPosition(90, -170);
		rateAndInfoItem.setPosition(270, -170);
		se3PromoItem.setPosition(290, 175);

		// The modes stay hidden until play is pressed.
		singlePlayerItem.setVisible(false);
		multiplayerItem.setVisible(false);
		continualItem.setVisible(false);

		menuChildScene.setOnMenuItemClickListener(this);
		setChildScene(menuChildScene);
	}

	/**
	 * The toggles are touch areas of this scene, away from every menu item, so a touch on them
	 * passes through the menu child, which handles only its items.
	 */
	private void createToggleButtons() {
		// The default preferences are shared with the settings dialog; a key never saved reads as
		// true, so sound and vibration start on.
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

		ToggleButtonSprite soundButton = new ToggleButtonSprite(350, 420, gameResourcesManager.sound_button_region, vbom,
				preferences.getBoolean(Const.SOUND, true), new ToggleButtonSpriteInterface() {
			@Override
			public void onOnClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// onOnClick runs when the button was on before the touch, so the setting is now
				// off. Example: sound true shows tile 0, a tap shows tile 1 and stores false.
				preferences.edit().putBoolean(Const.SOUND, false).apply();
			}

			@Override
			public void onOffClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				preferences.edit().putBoolean(Const.SOUND, true).apply();
			}
		});

		ToggleButtonSprite vibrationButton = new ToggleButtonSprite(450, 420, gameResourcesManager.vibration_button_region, vbom,
				preferences.getBoolean(Const.VIBRATION, true), new ToggleButtonSpriteInterface() {
			@Override
			public void onOnClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same pattern as sound: the button was on, so vibration is stored as false.
				preferences.edit().putBoolean(Const.VIBRATION, false).apply();
			}

			@Override
			public void onOffClick(ToggleButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				preferences.edit().putBoolean(Const.VIBRATION, true).apply();
			}
		});

		attachChild(soundButton);
		attachChild(vibrationButton);
		// Without registering, the sprites' onAreaTouched is never called, so the buttons would
		// show but never toggle.
		registerTouchArea(soundButton);
		registerTouchArea(vibrationButton);
	}

	private void createPlayerBox() {
		// Top left corner, on the same row as the toggles at x 350 and 450.
		playerBox = new Sprite(140, 420, gameResourcesManager.player_box_background_region, vbom);
		// Name on the upper third, global score on the lower third.
		Text playerName = new Text(playerBox.getWidth() / 2f, 2 * playerBox.getHeight() / 3f, gameResourcesManager.mMenuFontWhite, "", 50, vbom);
		// The tags let updatePlayerBox find the two texts again without fields for them; each text
		// holds at most 50 characters.
		playerName.setTag(Const.PBOX_NAME);
		Text playerScore = new Text(playerBox.getWidth() / 2f, playerBox.getHeight() / 3f, gameResourcesManager.mPlayFontWhite, "", 50, vbom);
		playerScore.setTag(Const.PBOX_SCORE);
		playerBox.attachChild(playerName);
		playerBox.attachChild(playerScore);
		attachChild(playerBox);
	}

	/**
	 * Shows the signed-in player's name (empty when signed out) and the saved global score.
	 * SceneManager calls this each time the menu is set.
	 */
	public void updatePlayerBox() {
		String name = "";
		// The player is asked for only while the client is connected; signed out, the name is
		// shown empty.
		if (activity.mHelper.isSignedIn()) {
			name = Games.Players.getCurrentPlayer(activity.mHelper.getApiClient()).getDisplayName();
		}
		((Text) playerBox.getChildByTag(Const.PBOX_NAME)).setText(name);
		((Text) playerBox.getChildByTag(Const.PBOX_SCORE)).setText("" + activity.mSaveGame.getLevelPoints(Const.GLOBAL_SCORE));
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Every known id returns true, marking the click as handled; only an unknown id returns
		// false.
		switch (pMenuItem.getID()) {
		case PLAY:
			// Shows the three modes, or hides them again.
			boolean showModes = !singlePlayerItem.isVisible();
			// Example: on the first press the modes are hidden, so showModes is true and all three
			// appear; a second press hides them again.
			singlePlayerItem.setVisible(showModes);
			multiplayerItem.setVisible(showModes);
			continualItem.setVisible(showModes);
			return true;

		// A hidden mode item can still be clicked, so each checks its visibility first.
		case SINGLE_PLAYER:
			// The second argument is false here and true for multiplayer; it is the only
			// difference between the two modes' calls.
			if (singlePlayerItem.isVisible())
				SceneManager.getInstance().loadLevelScene(Const.LOAD_LEVEL_SCENE, false);
			return true;

		case MULTIPLAYER:
			if (multiplayerItem.isVisible())
				SceneManager.getInstance().loadLevelScene(Const.LOAD_LEVEL_SCENE, true);
			return true;

		case CONTINUAL:
			if (continualItem.isVisible())
				SceneManager.getInstance().setContinualGame();
			return true;

		case ACHIEVEMENTS:
			// Starting another activity or a sign-in is moved to the UI thread, since menu clicks
			// are handled on the engine's thread.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// Signed out, the click starts a sign-in instead of opening the screen; the
					// player has to click again once connected.
					if (activity.mHelper.isSignedIn()) {
						activity.startActivityForResult(
								Games.Achievements.getAchievementsIntent(activity.mHelper.getApiClient()), RC_UNUSED);
					} else
						activity.mHelper.beginUserInitiatedSignIn();
				}
			});
			return true;

		case LEADERBOARD:
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (activity.mHelper.isSignedIn()) {
						// The leaderboard id is read from a string resource, so it must match the
						// id of the leaderboard in the games services console.
						activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.mHelper.getApiClient(),
								activity.getResources().getString(R.string.leaderboard_global_score)), RC_UNUSED);
					} else
						activity.mHelper.beginUserInitiatedSignIn();
				}
			});
			return true;

		case SETTINGS:
			// The dialog builds Android views, which have to be made on the UI thread.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					showSettingsDialog();
				}
			});
			return true;

		case RATE_AND_INFO:
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Opens this game's own page through the store app's scheme.
					intent.setData(Uri.parse("market://details?id=net.allanex.android.games.sed"));
					activity.startActivity(intent);
				}
			});
			return true;

		case SE3_PROMO:
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Opens the page of another app through a web address instead of the store
					// scheme.
					intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=net.allanex.games.oa"));
					activity.startActivity(intent);
				}
			});
			return true;

		default:
			return false;
		}
	}

	/**
	 * Invert up/down, auto calibration and the shooter speed (1 to 16, 8 when never saved), saved
	 * on OK under the keys MasterActivity and SceneManager read.
	 */
	private void showSettingsDialog() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

		// The views are built in code and stacked in the dialog in the order they are added below.
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		final CheckBox invertUpDown = new CheckBox(activity);
		invertUpDown.setText("Invert up/down");
		invertUpDown.setChecked(preferences.getBoolean(Const.INVERT_UP_DOWN, false));

		final CheckBox autoCalibration = new CheckBox(activity);
		autoCalibration.setText("Auto calibration");
		autoCalibration.setChecked(preferences.getBoolean(Const.AUTOCALIBRATION, false));

		final TextView speedText = new TextView(activity);
		final SeekBar shooterSpeed = new SeekBar(activity);
		// The bar runs from 0 to 15 for the speeds 1 to 16.
		shooterSpeed.setMax(15);
		// Example: nothing saved gives 8, so progress 7 and the label reads "Shooter speed: 8"; a
		// saved 16 gives progress 15, the end of the bar.
		shooterSpeed.setProgress(preferences.getInt(Const.SHOOTER_SPEED, 8) - 1);
		speedText.setText("Shooter speed: " + (shooterSpeed.getProgress() + 1));
		shooterSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only the label follows the bar while it moves; nothing is saved before OK.
				speedText.setText("Shooter speed: " + (progress + 1));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		layout.addView(invertUpDown);
		layout.addView(autoCalibration);
		layout.addView(speedText);
		layout.addView(shooterSpeed);

		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("Settings");
		alert.setView(layout);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The three values are written in one apply, so Cancel or dismissing the dialog
				// leaves every saved setting as it was.
				preferences.edit()
						.putBoolean(Const.INVERT_UP_DOWN, invertUpDown.isChecked())
						.putBoolean(Const.AUTOCALIBRATION, autoCalibration.isChecked())
						.putInt(Const.SHOOTER_SPEED, shooterSpeed.getProgress() + 1)
						.apply();
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Canceled.
			}
		});
		alert.show();
	}

	private void createBackground() {
		// Placed at the same centre the menu child uses, so the background lines up with the item
		// offsets.
		this.attachChild(new Sprite(400, 240, this.gameResourcesManager.menuBackgroundTR, this.vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is switched on just before this sprite draws; nothing here switches it
				// off again.
				pGLState.enableDither();
			}
		});
	}

	@Override
	public void onBackKeyPressed() {
		// Back on the main menu closes the activity instead of going to another scene.
		activity.finish();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Kept: SceneManager builds the menu once and sets it again each time.
	}

	@Override
	public boolean isPlayable() {
		return false;
	}
}
