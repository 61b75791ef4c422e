// Stands in for the AndEngine engine: the view the game shows in. Nothing is drawn; it creates the
// game once when first resumed, and turns its MotionEvents into touches in camera coordinates for
// the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;
	private BaseGameActivity mActivity;
	private boolean mGameCreated;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pActivity) {
		this.mEngine = pEngine;
		this.mActivity = pActivity;
	}

	/**
	 * The first call has the activity create the game (resources, scene, then onResumeGame); the
	 * activity's onResumeGame calls back here, which then does nothing.
	 */
	public void onResume() {
		if (this.mActivity != null && !this.mGameCreated) {
			this.mGameCreated = true;
			this.mActivity.onCreateGame();
		}
	}

	/**
	 * View pixels become camera units (x to the camera's width, y to its height and flipped upwards);
	 * a view without a size takes the event's coordinates as pixels of an 800 x 480 view.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if (this.mEngine == null) {
			return false;
		}
		final Camera camera = this.mEngine.getCamera();
		final float viewWidth = (this.getWidth() > 0 && this.getHeight() > 0) ? this.getWidth() : 800;
		final float viewHeight = (this.getWidth() > 0 && this.getHeight() > 0) ? this.getHeight() : 480;
		final int pointerIndex = pMotionEvent.getActionIndex();
		final float x = pMotionEvent.getX(pointerIndex) * camera.getWidth() / viewWidth;
		final float y = camera.getHeight() - pMotionEvent.getY(pointerIndex) * camera.getHeight() / viewHeight;
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			default:
				action = TouchEvent.ACTION_CANCEL;
				break;
		}
		this.mEngine.onTouchEvent(new TouchEvent(action, x, y, pMotionEvent));
		return true;
	}
}
