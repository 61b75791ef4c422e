// Stands in for the AndEngine engine: a loaded sound. No audio is played here, so play and stop make no sound.
package org.andengine.audio.sound;

public class Sound {
	public Sound(final SoundManager pSoundManager) {
	}

	public void play() {
	}

	public void stop() {
	}
}
