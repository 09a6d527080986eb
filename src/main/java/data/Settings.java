package data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;

/**
 * The settings kept across starts: the settings screen's on/off toggle (GS inputReady) and its
 * text style 0..4 (GS currentMode, applied with TextRenderer.setStyle). GameScreen's first frame
 * reads them back with isReady() and getMode().
 *
 * Record store "RobinsonSettings", one record per slot (record id = slot + 1, slot 0 by
 * default): boolean toggle, int level (DataOutputStream). A missing or unreadable record gives
 * the defaults true and 0.
 */
public final class Settings {

    private static final String STORE_NAME = "RobinsonSettings";

    private GameScreen game;

    private boolean loaded = false;

    private boolean toggle = true;

    private int level = 0;

    private int slot = 0;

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
        if (value >= 0 && value <= 4) {
            level = value;
        } else {
            level = 0;
        }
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

    /** Selects the slot (record) the values are read from and stored to; negative counts as 0. */
    public final void selectSlot(final int n) {
        if (n < 0) {
            slot = 0;
        } else {
            slot = n;
        }
        loaded = false;
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        toggle = true;
        level = 0;
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(STORE_NAME, false);
            int id = slot + 1;
            if (id < rs.getNextRecordID()) {
                byte[] data = rs.getRecord(id);
                if (data != null && data.length >= 5) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                    boolean t = in.readBoolean();
                    int l = in.readInt();
                    in.close();
                    toggle = t;
                    if (l >= 0 && l <= 4) {
                        level = l;
                    }
                }
            }
        } catch (Exception e) {
            // No store yet or an unreadable record: the defaults stand.
        } finally {
            close(rs);
        }
    }

    private void write() {
        RecordStore rs = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(toggle);
            out.writeInt(level);
            out.close();
            byte[] data = bytes.toByteArray();
            rs = RecordStore.openRecordStore(STORE_NAME, true);
            int id = slot + 1;
            // Record ids are handed out in order, so the lower slots get the same data as
            // placeholders until they are stored themselves.
            while (rs.getNextRecordID() <= id) {
                rs.addRecord(data, 0, data.length);
            }
            rs.setRecord(id, data, 0, data.length);
        } catch (Exception e) {
            // Storage full or not available: the values stay in memory for this session.
        } finally {
            close(rs);
        }
    }

    private static void close(final RecordStore rs) {
        if (rs != null) {
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
