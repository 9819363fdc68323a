// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A sprite one tile of its region in size. An animation shows a range of tiles, each for its own
 * milliseconds, and advances in the sprite's frame update; a looping one starts the range again,
 * the others stop on the last tile, which stays showing.
 */
public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mLastTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mTileMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public void nextTile() {
		getTextureRegion().nextTile();
	}

	/** Loops every tile, each for the same milliseconds. */
	public void animate(final long pFrameDurationEach) {
		final long[] frameDurations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, frameDurations.length - 1, true);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLastTileIndex = pLastTileIndex;
		this.mLoop = pLoop;
		this.mTileMillis = 0;
		this.mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	/** Plays the range and stops on its last tile. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount) {
		// pLoopCount is ignored here, so the range always plays once and stops; in AndEngine it
		// sets how many times the range repeats.
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, false);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mAnimationRunning) {
			return;
		}
		this.mTileMillis += pSecondsElapsed * 1000;
		// The frame of the range that shows; a tile set from outside the range counts as its nearest end.
		int frame = Math.min(Math.max(getCurrentTileIndex() - this.mFirstTileIndex, 0), this.mLastTileIndex - this.mFirstTileIndex);
		while (this.mAnimationRunning && this.mTileMillis >= this.mFrameDurations[frame]) {
			this.mTileMillis -= this.mFrameDurations[frame];
			if (frame < this.mLastTileIndex - this.mFirstTileIndex) {
				frame++;
			} else if (this.mLoop) {
				frame = 0;
			} else {
				this.mAnimationRunning = false;
			}
		}
		setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
