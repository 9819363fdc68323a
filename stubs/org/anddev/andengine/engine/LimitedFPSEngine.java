// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

/** An Engine that runs at most the given frames a second. */
public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mFrameMillis = 1000 / pFramesPerSecond;
	}
}
