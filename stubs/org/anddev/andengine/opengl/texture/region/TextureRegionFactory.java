// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The texture and the position arguments are ignored here; AndEngine places the region at that
	 * point on the texture.
	 */
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		return new TextureRegion(pTexture, pContext, sAssetBasePath + pAssetPath);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		return new TiledTextureRegion(pTexture, pContext, sAssetBasePath + pAssetPath, pTileColumns, pTileRows);
	}
}
