/*
 * Builds four transparent rectangles that frame the 800 by 480 camera area and attaches them to a
 * given scene, keeping them in public fields so other code can reach them later. A single lazily
 * created instance holds these fields, and it takes its vertex buffer manager from the resources
 * manager when it is created.
 */
package net.allanex.android.games.sed;

import net.allanex.android.games.sed.managers.GameResourcesManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class BackgroundCreator {

    /** Singleton pattern **/
    private static BackgroundCreator INSTANCE;
    public static BackgroundCreator getInstance(){
        if(INSTANCE == null){
            INSTANCE = new BackgroundCreator();
        }
        return INSTANCE;
    }

    public Rectangle mBoundsGround, mBoundsRoof;
	public Rectangle mBoundsLeft, mBoundsRight;

	/**
	 * Read once, when the single instance is built, so the resources manager's vbom must already
	 * be set by the first getInstance call.
	 */
	private final VertexBufferObjectManager vbom = GameResourcesManager.getInstance().vbom;

	/**
	 * Each call builds and attaches a new set of rectangles; rectangles from an earlier call stay
	 * attached to their scene, though these fields no longer point to them.
	 */
	public void createPhysicsBounds(Scene pScene) {
		mBoundsGround = new Rectangle(Const.CAMERA_WIDTH/2, 0.0f, Const.CAMERA_WIDTH, 8.0f, vbom);
		// The roof sits 110 below the camera height (480 - 110 = 370), not at the top edge.
		mBoundsRoof = new Rectangle(Const.CAMERA_WIDTH/2, Const.CAMERA_HEIGHT - 110.0f,  Const.CAMERA_WIDTH, 8.0f, vbom);
		mBoundsLeft = new Rectangle(0.0f, Const.CAMERA_HEIGHT/2, 8.0f, Const.CAMERA_HEIGHT, vbom);
		mBoundsRight = new Rectangle(Const.CAMERA_WIDTH, Const.CAMERA_HEIGHT/2, 8.0f, Const.CAMERA_HEIGHT, vbom);

        mBoundsGround.setColor(Color.TRANSPARENT);
        mBoundsRoof.setColor(Color.TRANSPARENT);
        mBoundsLeft.setColor(Color.TRANSPARENT);
        mBoundsRight.setColor(Color.TRANSPARENT);

		pScene.attachChild(mBoundsGround);
		pScene.attachChild(mBoundsRoof);
		pScene.attachChild(mBoundsLeft);
		pScene.attachChild(mBoundsRight);
	}

}
