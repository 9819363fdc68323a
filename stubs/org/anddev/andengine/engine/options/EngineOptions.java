// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation {
		PORTRAIT
	}

	private final Camera mCamera;

	/**
	 * Only the camera is kept, here and in the setters; AndEngine's EngineOptions keeps every
	 * option.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}
}
