// Stand-in for the pixel-perfect collision extension class of this name: the placeholder images are solid, so rectangles are exact.
package com.qwerjk.andengine.entity.sprite;

import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class PixelPerfectAnimatedSprite extends AnimatedSprite {
	public PixelPerfectAnimatedSprite(final float pX, final float pY, final PixelPerfectTiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
}
