package net.allanex.android.games.sed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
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
import net.allanex.android.games.sed.managers.GameResourcesManager;
import net.allanex.android.games.sed.managers.MultiplayerManager;
import net.allanex.android.games.sed.managers.SceneManager;
import net.allanex.android.games.sed.scenes.levels.LevelAssistant;

import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
