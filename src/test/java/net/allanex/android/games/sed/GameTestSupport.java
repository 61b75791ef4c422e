package net.allanex.android.games.sed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import net.allanex.android.games.sed.activities.MasterActivity;
import net.allanex.android.games.sed.managers.ArsManager;
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.scenes.levels.LevelAssistant;
import net.allanex.android.games.sed.scenes.levels.LevelScene;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the game as Android does and drives it: the engine ticks on the main looper, touches go
 * through the render view in camera coordinates. The game's singletons live across tests in one
 * sandbox, as they would across launches without the process exit, so each test starts them anew.
 */
public abstract class GameTestSupport {

	protected ActivityController<MasterActivity> controller;
	protected MasterActivity activity;

	@Before
	public void resetGame() throws Exception {
		for (Class<?> c : new Class<?>[] { SceneManager.class, HUDHandler.class, ShootingProcessing.class, Shooter.class,
				ShooterMovingHandler.class, BackgroundCreator.class, LevelAssistant.class, MultiplayerManager.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		Field resources = GameResourcesManager.class.getDeclaredField("INSTANCE");
		resources.setAccessible(true);
		resources.set(null, new GameResourcesManager());
		Leaderboards.SCORES.clear();
		Achievements.UNLOCKED.clear();
		Achievements.STEPS.clear();
		AppStateManager.SLOTS.clear();
		RealTimeMultiplayer.ROOMS.clear();
		RealTimeMultiplayer.SENT_MESSAGES.clear();
	}

	/** Creates, starts and resumes MasterActivity; the splash is showing. */
	protected MasterActivity launch() {
		controller = Robolectric.buildActivity(MasterActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Launches and waits out the 3 s splash: the main menu is showing. */
	protected MasterActivity launchToMenu() {
		launch();
		tick(3.5f);
		return activity;
	}

	/**
	 * Menu, play, single player, the loading scene, then level index (0 to 9) as its chooser button
	 * starts it. Returns before the level's first tick.
	 */
	protected LevelScene startLevel(int index) {
		launchToMenu();
		tap(400, 310);
		tap(190, 210);
		tick(4.1f);
		SceneManager.getInstance().setLevel(index);
		return (LevelScene) scene();
	}

	protected void tick(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** A tap (down, then up) at camera coordinates x, y (y upwards). */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Gives the device an accelerometer; call before launch() so that the game listens to it. */
	protected void addAccelerometer() {
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/**
	 * Tilts the device as a player does (default settings: speed 8, not inverted, no auto
	 * calibration), a reading each tick, until the shooting point rests on x, y; then holds it level.
	 */
	protected void aimAt(float x, float y) {
		Sprite point = Shooter.getInstance().mShootingPoint;
		float lastX = point.getX(), lastY = point.getY();
		for (int i = 0; i < 600; i++) {
			float vx = (point.getX() - lastX) * 60, vy = (point.getY() - lastY) * 60;
			lastX = point.getX();
			lastY = point.getY();
			if (Math.abs(x - lastX) < 2 && Math.abs(y - lastY) < 2 && Math.abs(vx) < 10 && Math.abs(vy) < 10) {
				break;
			}
			// Gravity in m/s2 (32 px a metre) = (25 error - 8 speed) / 32; x = ax * 8, y = (ay + 6.537767) * 8.
			tilt((25 * (x - lastX) - 8 * vx) / 256f, (25 * (y - lastY) - 8 * vy) / 256f - 6.537767f);
			tick(1 / 60f);
		}
		tilt(0, -6.537767f);
	}

	/** One accelerometer reading: ax, ay in m/s2. */
	protected void tilt(float ax, float ay) {
		SensorManager sensors = sensorManager();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { ax, ay, 0 }).setTimestamp(SystemClock.uptimeMillis()).build());
	}

	/** Writes a save game of these names and points to the local store, as saveLocal does. */
	protected void storeResults(Object... namesAndPoints) {
		SaveGame save = new SaveGame();
		for (int i = 0; i < namesAndPoints.length; i += 2) {
			save.setLevelPoints((String) namesAndPoints[i], (Integer) namesAndPoints[i + 1]);
		}
		save.save(store(), "level_stats");
	}

	/** The local store as MasterActivity opens it. */
	protected ArsManager store() {
		return new ArsManager(RuntimeEnvironment.getApplication(), "prefs", "YOUR_PREFS_KEY", true);
	}

	/** The text of the HUD's text field of that name. */
	protected static String hud(String textField) {
		return ((Text) field(HUDHandler.getInstance(), textField)).getText().toString();
	}

	/** The back key pressed. */
	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Reads a field that no accessor shows (declared in the object's class or a superclass). */
	protected static Object field(Object object, String name) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(object);
			} catch (NoSuchFieldException e) {
				// on to the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	private SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		View render = findRender(view);
		float w = render.getWidth() > 0 ? render.getWidth() : 800;
		float h = render.getHeight() > 0 ? render.getHeight() : 480;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * w / 800f, (480f - y) * h / 480f, 0);
		render.dispatchTouchEvent(e);
		e.recycle();
	}

	private View findRender(View v) {
		if (v instanceof org.andengine.opengl.view.RenderSurfaceView) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findRender(g.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
