// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
