// Stands in for the AndEngine engine: a change to an entity spread over time and advanced by the
// entity's update on each tick.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Advances by up to pSecondsElapsed and returns the seconds actually used (less once it finishes). */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	/** Back to the start, so it runs again. */
	void reset();

	/** Told when a modifier starts and when it finishes. */
	public interface IEntityModifierListener {
		void onModifierStarted(IEntityModifier pModifier, IEntity pItem);

		void onModifierFinished(IEntityModifier pModifier, IEntity pItem);
	}
}
