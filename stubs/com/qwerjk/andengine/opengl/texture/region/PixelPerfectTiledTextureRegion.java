// Stand-in for the pixel-perfect collision extension class of this name: the placeholder images are solid, so rectangles are exact.
package com.qwerjk.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {
	public PixelPerfectTiledTextureRegion(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		super(pTexture, pContext, pAssetPath, pTileColumns, pTileRows);
	}
}
