package data;

/**
 * Applies the settings screen's choices at once (InputController.handleSettings). Row 0 is the
 * sound on/off toggle (GameScreen.soundSetting, drawn as text 47/48 by
 * ScreenPainter.drawToggleMenu, stored by Settings.storeSoundEnabled); row 1, the text style, is
 * applied by InputController itself through TextRenderer.setStyle.
 */
public final class Menus {

    /** Effect id of the preview tone played when sound is switched on. */
    private static final int PREVIEW_SOUND = 0;

    private GameScreen game;

    public Menus(GameScreen screen) {
        game = screen;
    }

    /**
     * Called right after soundSetting flipped: switching on plays a short preview tone (Sounds.play
     * is silent while soundSetting is off, and a tone ends by itself).
     */
    public final void playSoundPreview() {
        game.sounds.play(PREVIEW_SOUND);
    }
}
