package data;

import javax.microedition.media.Manager;

/**
 * Sound effects. The project has no audio data, so each effect is a single short tone made by
 * the MIDP tone generator (Manager.playTone), which needs no data file. Sound is heard only while
 * the settings screen's on/off toggle (GS inputReady, text 47/48) is on.
 */
public final class Sounds {

    /** Lowest note used (MIDI 60, middle C); the effect id picks a semitone above it. */
    private static final int BASE_NOTE = 60;

    /** Tone length in milliseconds. */
    private static final int DURATION = 120;

    /** Tone volume, 0..100. */
    private static final int VOLUME = 60;

    private GameScreen game;

    /** Set once the device has no tone generator; later calls then stay silent. */
    private boolean unavailable = false;

    public Sounds(GameScreen screen) {
        game = screen;
    }

    /**
     * Plays effect id (e.g. 14 when a game is started from the main menu, IC runPendingAction).
     * Silent while the sound toggle is off. No result, no state change besides the tone.
     */
    public final void play(int id) {
        if (!game.inputReady || unavailable) {
            return;
        }
        try {
            Manager.playTone(BASE_NOTE + (id & 0x7fffffff) % 24, DURATION, VOLUME);
        } catch (Throwable e) {
            unavailable = true;
        }
    }

    /** Stops whatever sound runs now: the in-game music (Engine.musicPlaying); tones end by themselves. */
    public final void stop() {
        game.engine.musicPlaying = false;
    }
}
