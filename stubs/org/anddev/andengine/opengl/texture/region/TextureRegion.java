// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

/** An image placed on a texture: its asset's name and size, and a horizontal flip. */
public class TextureRegion {
	private final String mName;
	private final int mWidth;
	private final int mHeight;
	private boolean mFlippedHorizontal;

	/** Reads the asset's size; a missing asset throws. */
	public TextureRegion(final Texture pTexture, final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset " + pAssetPath, e);
		}
		this.mName = pAssetPath.substring(pAssetPath.lastIndexOf('/') + 1);
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	protected TextureRegion(final TextureRegion pTextureRegion) {
		this.mName = pTextureRegion.mName;
		this.mWidth = pTextureRegion.mWidth;
		this.mHeight = pTextureRegion.mHeight;
		this.mFlippedHorizontal = pTextureRegion.mFlippedHorizontal;
	}

	public String getName() {
		return this.mName;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public boolean isFlippedHorizontal() {
		return this.mFlippedHorizontal;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}
}
