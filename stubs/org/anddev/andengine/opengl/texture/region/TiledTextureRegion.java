// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * An image cut into columns by rows of tiles, numbered row by row. The current tile lives here, so
 * sprites that share a region share it; clone() gives a copy with its own.
 */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		super(pTexture, pContext, pAssetPath);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	protected TiledTextureRegion(final TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
		this.mTileColumns = pTiledTextureRegion.mTileColumns;
		this.mTileRows = pTiledTextureRegion.mTileRows;
		this.mCurrentTileIndex = pTiledTextureRegion.mCurrentTileIndex;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	public int getTileWidth() {
		return getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return getHeight() / this.mTileRows;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/** The next tile, wrapping to 0 after the last. */
	public void nextTile() {
		this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % getTileCount();
	}

	@Override
	public TiledTextureRegion clone() {
		return new TiledTextureRegion(this);
	}
}
