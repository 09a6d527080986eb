package data;

/**
 * Applies the settings screen's choices at once (IC handleSettings). Row 0 is the sound on/off
 * toggle (GS inputReady, drawn as text 47/48 by ScreenPainter.drawToggleMenu, stored by
 * Settings.storeToggle and read back as the in-game music switch by Engine.startMusic); row 1,
 * the text style, is applied by IC itself through TextRenderer.setStyle.
 */
public final class Menus {

    /** Effect id of the preview tone played when sound is switched on. */
    private static final int PREVIEW_SOUND = 0;

    private GameScreen game;

    public Menus(GameScreen screen) {
        game = screen;
    }

    /**
     * Called right after inputReady flipped: switching on plays a short preview tone, switching
     * off silences any sound at once.
     */
    public final void applyToggle() {
        if (game.inputReady) {
            game.sounds.play(PREVIEW_SOUND);
        } else {
            game.sounds.stop();
        }
    }
}
