// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.audio.sound;

public class SoundFactory {
	private static String sAssetBasePath = "";

	/**
	 * Keeps any path; AndEngine's throws unless empty or ending '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
