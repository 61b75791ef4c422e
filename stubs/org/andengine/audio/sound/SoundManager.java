// Stands in for the AndEngine engine: the manager of sounds. No audio is played, so it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
