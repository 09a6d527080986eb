package data;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * Sound effects. The project has no audio data, so each effect is a single short tone made by
 * the MIDP tone generator (Manager.playTone), which needs no data file. Sound is heard only while
 * the settings screen's on/off toggle (GameScreen.soundSetting, text 47/48) is on.
 */
public final class Sounds {

    /** Lowest note used (MIDI 60, middle C); the effect id picks a semitone above it. */
    private static final int BASE_NOTE = 60;

    /** Tone length in milliseconds. */
    private static final int DURATION = 120;

    /** Tone volume, 0..100. */
    private static final int VOLUME = 60;

    private GameScreen game;

    public Sounds(GameScreen screen) {
        game = screen;
    }

    /**
     * Plays effect id (e.g. 14 when a game is started from the main menu,
     * InputController.handleMainMenu). Silent while the sound toggle is off. No result, no state
     * change besides the tone.
     */
    public final void play(int id) {
        if (!game.soundSetting) {
            return;
        }
        try {
            Manager.playTone(BASE_NOTE + id % 24, DURATION, VOLUME);
        } catch (MediaException e) {
            // The device cannot play the tone: the effect stays silent.
        }
    }
}
