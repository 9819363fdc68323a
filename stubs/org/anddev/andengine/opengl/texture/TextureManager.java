// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;

public class TextureManager {
	private final ArrayList<Texture> mTextures = new ArrayList<Texture>();

	public void loadTextures(final Texture... pTextures) {
		this.mTextures.addAll(Arrays.asList(pTextures));
	}
}
