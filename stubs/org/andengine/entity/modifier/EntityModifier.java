// Stands in for the AndEngine engine: the common part of every entity modifier, which tells its
// listeners (and its onModifierStarted/onModifierFinished hooks) when it starts and finishes.
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final ArrayList<IEntityModifierListener> mModifierListeners = new ArrayList<IEntityModifierListener>();
	protected boolean mStarted;
	protected boolean mFinished;

	public void addModifierListener(final IEntityModifierListener pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	protected void onModifierStarted(final IEntity pItem) {
		for (final IEntityModifierListener listener : this.mModifierListeners) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final IEntity pItem) {
		for (final IEntityModifierListener listener : this.mModifierListeners) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
