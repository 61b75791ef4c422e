// Stands in for the AndEngine engine: holds the camera, the scene and the managers, and while
// started ticks on the main looper (a Handler posting itself every 1/60 s). Each tick runs the
// runnables given to runOnUpdateThread, the engine's update handlers, the scene and the camera
// (with its HUD). Touches come in from the render view; vibration and the accelerometer go
// through the Android services.
package org.andengine.engine;

import java.util.ArrayList;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final int STEPS_PER_SECOND = 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private double mNextTickMillis;
	private long mLastTickMillis;
	private Vibrator mVibrator;
	private SensorManager mSensorManager;
	private SensorEventListener mSensorEventListener;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	// Ticking

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mNextTickMillis = this.mLastTickMillis + this.getStepMillis();
			this.mHandler.postAtTime(this.mTick, Math.round(this.mNextTickMillis));
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	/** The time between two ticks. */
	protected double getStepMillis() {
		return 1000.0 / STEPS_PER_SECOND;
	}

	/** The seconds one tick hands on: the time since the last tick. */
	protected float getSecondsElapsed(final long pNowMillis, final long pLastTickMillis) {
		return (pNowMillis - pLastTickMillis) / 1000f;
	}

	private void onTick() {
		if (!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = this.getSecondsElapsed(now, this.mLastTickMillis);
		this.mLastTickMillis = now;
		// Posted first, so that a stop() during the update takes it back.
		this.mNextTickMillis += this.getStepMillis();
		this.mHandler.postAtTime(this.mTick, Math.round(this.mNextTickMillis));
		this.onUpdate(secondsElapsed);
	}

	/** One tick: the update-thread runnables, the update handlers, the scene, then the camera and its HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[0]);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** Runs the runnable at the start of the next tick. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	// Touch

	/** A touch in camera coordinates: the camera's HUD gets it first, then the scene (moved by the camera's offset). */
	public boolean onTouchEvent(final TouchEvent pCameraTouchEvent) {
		final HUD hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(pCameraTouchEvent)) {
			return true;
		}
		if (this.mScene == null) {
			return false;
		}
		final TouchEvent sceneTouchEvent = new TouchEvent(pCameraTouchEvent.getAction(), pCameraTouchEvent.getX() + this.mCamera.getXMin(), pCameraTouchEvent.getY() + this.mCamera.getYMin(), pCameraTouchEvent.getMotionEvent());
		return this.mScene.onSceneTouchEvent(sceneTouchEvent);
	}

	// Vibration

	public boolean enableVibrator(final Context pContext) {
		this.mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return this.mVibrator != null;
	}

	/** Vibrates for the given milliseconds; nothing happens before enableVibrator. */
	public void vibrate(final long pMilliseconds) {
		if (this.mVibrator != null) {
			this.mVibrator.vibrate(pMilliseconds);
		}
	}

	// Accelerometer

	/** Hands every accelerometer reading to the listener until disabled; false when there is no accelerometer. */
	public boolean enableAccelerationSensor(final Context pContext, final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		final Sensor sensor = (sensorManager == null) ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		this.disableAccelerationSensor(pContext);
		this.mSensorManager = sensorManager;
		this.mSensorEventListener = new SensorEventListener() {
			private AccelerationData mLastData = new AccelerationData(0, 0);

			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				this.mLastData = new AccelerationData(pEvent.values[0], pEvent.values[1]);
				pAccelerationListener.onAccelerationChanged(this.mLastData);
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				pAccelerationListener.onAccelerationAccuracyChanged(this.mLastData);
			}
		};
		sensorManager.registerListener(this.mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		return true;
	}

	public boolean disableAccelerationSensor(final Context pContext) {
		if (this.mSensorEventListener == null) {
			return false;
		}
		this.mSensorManager.unregisterListener(this.mSensorEventListener);
		this.mSensorEventListener = null;
		this.mSensorManager = null;
		return true;
	}
}
