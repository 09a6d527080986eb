package data;

/**
 * The settings kept across starts: the settings screen's on/off toggle (GameScreen.soundSetting)
 * and its text style 0..4 (GameScreen.textStyleSetting, applied with TextRenderer.setStyle).
 * GameScreen's first frame reads them back with isSoundEnabled() and getTextStyle().
 *
 * Record store "RobinsonSettings", record 1: boolean soundEnabled, int textStyle
 * (DataOutputStream). A missing store or record gives the defaults true and 0.
 */
public final class Settings {

    private static final String STORE_NAME = "RobinsonSettings";

    private GameScreen game;

    private boolean loaded = false;

    private boolean soundEnabled = true;

    private int textStyle = 0;

    public Settings(final GameScreen screen) {
        game = screen;
    }

    /** The on/off toggle stored last, true when nothing is stored. */
    public final boolean isSoundEnabled() {
        load();
        return soundEnabled;
    }

    /** The text style 0..4 stored last, 0 when nothing is stored. */
    public final int getTextStyle() {
        load();
        return textStyle;
    }

    /** Stores the toggle at once (settings screen confirm). */
    public final void storeSoundEnabled(final boolean on) {
        load();
        soundEnabled = on;
        write();
    }

    /** Stores the text style 0..4 at once (settings screen confirm). */
    public final void storeTextStyle(final int value) {
        load();
        textStyle = value;
        write();
    }

    /**
     * Drops the values held in memory, so the next read comes from the record store again. The
     * stored values are kept.
     */
    public final void reset() {
        loaded = false;
        soundEnabled = true;
        textStyle = 0;
    }

    /**
     * InputController.confirmRestOrQuit calls this with GameScreen.saveSlot, which is always 0: the
     * settings have one record, so there is nothing to select.
     */
    public final void selectSlot(final int slot) {
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Without a stored record the defaults stand: toggle on, text style 0.
        byte[] data = {1, 0, 0, 0, 0};
        game.dialog.readRecord(STORE_NAME, data);
        soundEnabled = data[0] != 0;
        textStyle = data[4];
    }

    /** Record 1 as DataOutputStream writes a boolean and an int (the style is 0..4). */
    private void write() {
        game.dialog.stageRecord(STORE_NAME, new byte[] {(byte) (soundEnabled ? 1 : 0), 0, 0, 0, (byte) textStyle});
        game.dialog.commit();
    }
}
