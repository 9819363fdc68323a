// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
