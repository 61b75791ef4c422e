/*
 * Static helpers that build tagged bottle and popper targets from shared game resources, each call
 * overwriting the stored previous target.
 */
package net.allanex.android.games.sed.targets;

import java.util.Random;

import net.allanex.android.games.sed.managers.GameResourcesManager;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TargetFactory {

	private static Bottle mBottle;
	private static Popper mPopper;
	/**
	 * Read once, when the class is first used, so GameResourcesManager must already hold its vbom
	 * by then.
	 */
	private static VertexBufferObjectManager vbom = GameResourcesManager
			.getInstance().vbom;

	public static Bottle createBottle(float pBottleX, float pBottleY, int tag) {

		mBottle = new Bottle(pBottleX, pBottleY, GameResourcesManager
				.getInstance().mBottleGrayTR, vbom);
		mBottle.setTag(tag);
		// Each RGB component is an independent random float in [0, 1), tinting the gray bottle
		// texture.
		mBottle.setColor(new Random().nextFloat(), new Random().nextFloat(),
				new Random().nextFloat());

		return mBottle;
	}

	public static Popper createPopper(float pPopperX, float pPopperY, int tag) {

		mPopper = new Popper(pPopperX, pPopperY, GameResourcesManager
				.getInstance().mPoperTiledTextureRegion, vbom);
		mPopper.setTag(tag);

		return mPopper;
	}

}
