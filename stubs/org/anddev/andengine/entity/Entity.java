// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.entity;

import org.anddev.andengine.input.touch.TouchEvent;

/** A rectangle on the camera: x and y are its top-left corner. */
public class Entity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private boolean mVisible = true;

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.mWidth && pY >= this.mY && pY <= this.mY + this.mHeight;
	}

	/** The rectangles overlap. */
	public boolean collidesWith(final Entity pOther) {
		// This stub tests only axis-aligned boxes; AndEngine's shapes compare their rotated and
		// scaled corners.
		return this.mX < pOther.mX + pOther.mWidth && pOther.mX < this.mX + this.mWidth
				&& this.mY < pOther.mY + pOther.mHeight && pOther.mY < this.mY + this.mHeight;
	}

	/** A registered touch area that contains a touch gets it here; true takes it. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
