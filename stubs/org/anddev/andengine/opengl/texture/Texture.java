// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.opengl.texture;

/** The images are read by their regions; nothing is uploaded. */
public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
