// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager extends ArrayList<Music> {
}
