// Stands in for the AndEngine engine: an engine that ticks the given number of times per second
// and hands each tick exactly one step (1 / steps seconds), whatever time really passed.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	private final int mStepsPerSecond;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		this.mStepsPerSecond = pStepsPerSecond;
	}

	@Override
	protected double getStepMillis() {
		return 1000.0 / this.mStepsPerSecond;
	}

	@Override
	protected float getSecondsElapsed(final long pNowMillis, final long pLastTickMillis) {
		return 1f / this.mStepsPerSecond;
	}
}
