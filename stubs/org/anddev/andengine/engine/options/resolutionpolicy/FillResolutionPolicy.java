// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The view fills the screen; touches are scaled from it to the camera. */
public class FillResolutionPolicy {
}
