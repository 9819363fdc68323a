// Stand-in for the pixel-perfect collision extension class of this name: the placeholder images are solid, so rectangles are exact.
package com.qwerjk.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;

public class PixelPerfectTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		// The texture position arguments are ignored; the extension's factory places the image
		// there.
		return new PixelPerfectTiledTextureRegion(pTexture, pContext, sAssetBasePath + pAssetPath, pTileColumns, pTileRows);
	}
}
