package net.allanex.android.games.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import net.allanex.android.games.sed.scenes.MainMenuScene;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings dialog (settings button 490,70) and the sound and vibration toggles (350,420 and
 * 450,420) change what a level reads: the shooter's gravity from the accelerometer, the HUD's
 * sounds and the vibration on a shot.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends GameTestSupport {

	/** The y reading that gives no vertical gravity without auto calibration. */
	private static final float LEVEL_Y = -6.537767f;

	@Before
	public void giveTheDeviceAnAccelerometer() {
		addAccelerometer();
	}

	@Test
	public void invertUpDownFlipsAndShooterSpeedScalesTheVerticalGravity() {
		launchToMenu();
		AlertDialog dialog = openSettings();
		assertFalse(views(dialog, CheckBox.class).get(0).isChecked());
		assertEquals(7, views(dialog, SeekBar.class).get(0).getProgress()); // speed 8
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		playLevelOne();
		float up = driftAfterTilt(0, LEVEL_Y + 1)[1];
		assertTrue(up > 10);

		back();
		tick(0.2f);
		dialog = openSettings();
		views(dialog, CheckBox.class).get(0).performClick(); // invert up/down
		views(dialog, SeekBar.class).get(0).setProgress(15); // speed 16
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		playLevelOne();
		assertEquals(-2 * up, driftAfterTilt(0, LEVEL_Y + 1)[1], 0.5f);

		back();
		tick(0.2f);
		dialog = openSettings(); // shows what was saved
		assertTrue(views(dialog, CheckBox.class).get(0).isChecked());
		assertEquals(15, views(dialog, SeekBar.class).get(0).getProgress());
	}

	@Test
	public void autoCalibrationTakesTheReadingAtLevelStartAsLevel() {
		launchToMenu();
		AlertDialog dialog = openSettings();
		views(dialog, CheckBox.class).get(1).performClick(); // auto calibration
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tilt(2f, 3f); // the device is held this way while the level is chosen
		playLevelOne();

		float[] held = driftAfterTilt(2f, 3f);
		assertEquals(0, held[0], 0.5f);
		assertEquals(0, held[1], 0.5f);
		float[] tilted = driftAfterTilt(2f, 4f);
		assertEquals(0, tilted[0], 0.5f);
		assertTrue(tilted[1] > 10);
	}

	@Test
	public void soundAndVibrationTogglesSilenceAndStillTheShots() {
		launchToMenu();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		tap(350, 420); // sound off
		tap(450, 420); // vibration off
		playLevelOne();
		tap(400, 240);
		tick(0.1f);
		assertFalse(HUDHandler.getInstance().soundEnabled);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());

		back();
		tick(0.2f);
		tap(350, 420); // sound on
		tap(450, 420); // vibration on
		playLevelOne();
		tap(400, 240);
		tick(0.1f);
		assertTrue(HUDHandler.getInstance().soundEnabled);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	private AlertDialog openSettings() {
		tap(490, 70);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Single player (play first while the modes are hidden), then level 1; returns before the level's first tick. */
	private void playLevelOne() {
		tap(190, 210);
		if (scene() instanceof MainMenuScene) {
			tap(400, 310);
			tap(190, 210);
		}
		tick(5.2f);
		tap(200, 420);
		for (int i = 0; i < 60 && !(scene() instanceof LevelScene); i++) {
			tick(0.016f);
		}
		assertTrue(scene() instanceof LevelScene);
	}

	/** Holds the reading for half a second: how far the shooting point moved, x and y. */
	private float[] driftAfterTilt(float x, float y) {
		tilt(x, y);
		Sprite point = Shooter.getInstance().mShootingPoint;
		float x0 = point.getX();
		float y0 = point.getY();
		tick(0.5f);
		return new float[] { point.getX() - x0, point.getY() - y0 };
	}

	private static <T extends View> List<T> views(AlertDialog dialog, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(shadowOf(dialog).getView(), type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
