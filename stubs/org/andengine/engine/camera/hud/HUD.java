// Stands in for the AndEngine engine: the heads-up display, a scene fixed to the camera. Its
// coordinates are camera coordinates; the engine gives it touches before the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
