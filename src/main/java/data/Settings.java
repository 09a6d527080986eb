package data;

/**
 * The settings kept across starts: the settings screen's on/off toggle (GameScreen.inputReady)
 * and its text style 0..4 (GameScreen.currentMode, applied with TextRenderer.setStyle).
 * GameScreen's first frame reads them back with isReady() and getMode().
 *
 * Record store "RobinsonSettings", record 1: boolean toggle, int level (DataOutputStream). A
 * missing store or record gives the defaults true and 0.
 */
public final class Settings {

    private static final String STORE_NAME = "RobinsonSettings";

    private GameScreen game;

    private boolean loaded = false;

    private boolean toggle = true;

    private int level = 0;

    public Settings(final GameScreen screen) {
        game = screen;
    }

    /** The on/off toggle stored last, true when nothing is stored. */
    public final boolean isReady() {
        load();
        return toggle;
    }

    /** The text style 0..4 stored last, 0 when nothing is stored. */
    public final int getMode() {
        load();
        return level;
    }

    /** Stores the toggle at once (settings screen confirm). */
    public final void storeToggle(final boolean on) {
        load();
        toggle = on;
        write();
    }

    /** Stores the text style 0..4 at once (settings screen confirm). */
    public final void storeLevel(final int value) {
        load();
        level = value;
        write();
    }

    /**
     * Drops the values held in memory, so the next read comes from the record store again. The
     * stored values are kept.
     */
    public final void reset() {
        loaded = false;
        toggle = true;
        level = 0;
    }

    /**
     * InputController.confirmStart calls this with GameScreen.saveSlot, which is always 0: the
     * settings have one record, so there is nothing to select.
     */
    public final void selectSlot(final int n) {
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Without a stored record the defaults stand: toggle on, text style 0.
        byte[] data = {1, 0, 0, 0, 0};
        game.dialog.readResource(STORE_NAME, data);
        toggle = data[0] != 0;
        level = data[4];
    }

    /** Record 1 as DataOutputStream writes a boolean and an int (the style is 0..4). */
    private void write() {
        game.dialog.saveArray(STORE_NAME, new byte[] {(byte) (toggle ? 1 : 0), 0, 0, 0, (byte) level});
        game.dialog.commit();
    }
}
