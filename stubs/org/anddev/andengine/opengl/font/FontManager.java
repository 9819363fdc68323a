// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}
}
