// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mWidth;
	private final float mHeight;

	/**
	 * This stub drops pX and pY; AndEngine's Camera keeps them as its bounds.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
