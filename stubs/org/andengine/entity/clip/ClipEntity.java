// Stands in for the AndEngine engine: an entity that clips its children's drawing to its box
// (nothing is drawn here, so it is a plain entity of that size).
package org.andengine.entity.clip;

import org.andengine.entity.Entity;

public class ClipEntity extends Entity {
	public ClipEntity(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
