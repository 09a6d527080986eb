package data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;

/**
 * The saved game. save() writes the record store "RobinsonSave_1" (whose presence GameScreen
 * tests at start to offer Continue) and the map's object layer "BIGislandObjects" (through the
 * world holder's stageRecord/commit, as the daily island save does).
 *
 * Continue runs in this order: prepareForMenuChoice(0) (main menu, before the transition) reads the save into
 * this object's fields and sets the clock values adjustMetersForTimeAway reads at transition step 70;
 * step 0 clears the inventory lists and step 60 sets the meters to full; applyMeters() (step 70,
 * before adjustMetersForTimeAway) puts the saved meters back, so adjustMetersForTimeAway lowers them by the time away;
 * applySavedState() (step 100, after the level is prepared) puts back the rest: the player's place, the
 * lists and the event flags. The object layer is read back by the world holder (DialogController
 * setUpIsland / GameController step 0).
 *
 * Record layout: one record (id 1), written with DataOutputStream, see writeState/readState.
 */
public final class GameData {

    private static final String SAVE_NAME = "RobinsonSave_1";

    private static final String OBJECTS_NAME = "BIGislandObjects";

    private GameScreen game;

    /** Set by prepareForMenuChoice(0) when the save was read; applySavedState() and applyMeters() do nothing otherwise. */
    private boolean loaded = false;

    private boolean metersPending = false;

    // clock: the real time of the save (same day/hour/minute scale as ScreenPainter.updateTime)
    private long saveDay;
    private long saveHour;
    private long saveMinute;
    private long firstDay;
    private int hintStep;

    // meters
    private float hungerWidth;
    private float thirstWidth;
    private float healthWidth;
    private float driftX;
    private float driftY;
    private float driftSpeed;
    private int driftSpeedProgress;

    // the player's place
    private int savedPlayerCol;
    private int savedPlayerRow;
    private int savedViewCol;
    private int savedViewRow;
    private int savedScrollOffsetX;
    private int savedScrollOffsetY;
    private int offsetTileX;
    private int offsetTileY;
    private int cellUpLeftOfPlayer;
    private boolean facingLeft;
    private boolean facingRight;
    private boolean facingUp;
    private boolean facingDown;
    private boolean carrying;

    // inventory
    private int inventorySize;
    private byte[] inventoryTypes;
    private int[] inventoryCounts;
    // key items
    private int savedKeyItemCount;
    private byte[] savedKeyItemIds;
    private int[] savedKeyItemAmounts;
    // name list
    private int savedNameListSize;
    private String[] savedNameListNames;
    private int[] savedNameListAmounts;
    // wardrobe
    private int[] savedHats;
    private int[] savedShirts;
    private int[] savedTrousers;
    private int[] savedShoes;
    private int savedHatCount;
    private int savedShirtCount;
    private int savedTrousersCount;
    private int savedShoesCount;
    private int savedWornHat;
    private int savedWornShirt;
    private int savedWornTrousers;
    private int savedWornShoes;
    // queues
    private int longChatQueueIndex;
    private int[] longChatQueue;
    private int shortChatQueueIndex;
    private int[] shortChatQueue;

    // events done
    private int doorState;
    private int eventFrame17;
    private int eventFrame18;
    private String eventName17;
    private String eventDescription17;
    private boolean[] savedIngredientToolFlags;

    public GameData(final GameScreen screen) {
        game = screen;
    }

    /**
     * Main menu choice: 0 continue, 1 new game. Called right before the transition starts.
     * Continue reads the save and sets the clock values the transition's step 70 needs; a new
     * game drops any save read before and restarts the day count.
     */
    public final void prepareForMenuChoice(final int choice) {
        loaded = false;
        metersPending = false;
        if (choice == 0) {
            if (!load()) {
                return;
            }
            loaded = true;
            metersPending = true;
            long now = System.currentTimeMillis();
            // adjustMetersForTimeAway: days = currentDay - startDay, hours = clockHour - savedAtHour,
            // minutes clockMinute vs savedAtMinute; "now" against the moment of the save.
            game.currentDay = Clock.dayOf(now);
            game.clockHour = hourOf(now);
            game.clockMinute = minuteOf(now);
            game.gameController.startDay = saveDay;
            game.savedAtHour = saveHour;
            game.savedAtMinute = saveMinute;
            game.hintStep = hintStep;
            // The day count keeps counting from the saved game's first day (updateTime records
            // firstClockDay only while firstDayPending is set).
            game.firstClockDay = firstDay;
            game.firstDayPending = false;
        } else {
            game.hintStep = 0;
            // The next updateTime records today as the first day of the new game.
            game.firstDayPending = true;
        }
    }

    /**
     * Called every frame while the phase-6 event popup shows, next to the clearing of the other
     * two phase-5 text lists (talkCraftableNames, otherCraftableNames): clears the third list of that set,
     * craftableNames, as every other reset of the lists does (InputController.handleCommandSelect,
     * ScreenPainter.reset).
     */
    public final void clearTitleLines() {
        for (int i = 0; i < game.craftableNames.length; i++) {
            game.craftableNames[i] = "";
        }
        game.craftableNameCount = 0;
    }

    /**
     * Saves the game: the record store "RobinsonSave_1" and the object layer "BIGislandObjects".
     * Must run before GameController.resetGame clears the lists (pause -> quit to the menu).
     */
    public final void save() {
        saveState();
        game.dialog.stageRecord(OBJECTS_NAME, game.terrainOccupants);
        game.dialog.commit();
    }

    /**
     * Writes only "RobinsonSave_1" (for a caller that has just written the object layer itself,
     * such as the daily island save). Sets saveFound, so the main menu offers Continue.
     */
    public final void saveState() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            writeState(out);
            out.close();
            // Written as record 1 by the world holder's record-store writer, like the object layer.
            game.dialog.stageRecord(SAVE_NAME, bytes.toByteArray());
            if (game.dialog.commit()) {
                game.saveFound = true;
            }
        } catch (Exception e) {
            // Storage full or not available: the game goes on unsaved.
        }
    }

    /**
     * Transition step 70 of Continue, before adjustMetersForTimeAway: puts the saved meters back over the
     * full meters of step 60, so adjustMetersForTimeAway lowers (or raises) them by the time away.
     */
    public final void applyMeters() {
        if (!metersPending) {
            return;
        }
        metersPending = false;
        game.hungerWidth = hungerWidth;
        game.thirstWidth = thirstWidth;
        game.healthWidth = healthWidth;
        game.driftX = driftX;
        game.driftY = driftY;
        game.driftSpeed = driftSpeed;
        game.driftSpeedProgress = driftSpeedProgress;
    }

    /**
     * Transition step 100 of Continue, after the level is prepared: puts back the player's place,
     * the inventory, key-item, name and wardrobe lists, the queues and the event flags. Runs once
     * per prepareForMenuChoice(0).
     */
    public final void applySavedState() {
        if (!loaded) {
            return;
        }
        loaded = false;
        game.playerCol = savedPlayerCol;
        game.playerRow = savedPlayerRow;
        game.viewFirstCol = savedViewCol;
        game.viewFirstRow = savedViewRow;
        game.viewScrollX = savedScrollOffsetX;
        game.viewScrollY = savedScrollOffsetY;
        game.offsetTileX = offsetTileX;
        game.offsetTileY = offsetTileY;
        game.cellUpLeftOfPlayer = cellUpLeftOfPlayer;
        game.facingLeft = facingLeft;
        game.facingRight = facingRight;
        game.facingUp = facingUp;
        game.facingDown = facingDown;
        game.carryingObject = carrying;

        game.inventorySize = inventorySize;
        copy(inventoryTypes, game.inventoryTypes);
        copy(inventoryCounts, game.inventoryCounts);
        game.heldToolCount = savedKeyItemCount;
        copy(savedKeyItemIds, game.heldToolIds);
        copy(savedKeyItemAmounts, game.heldToolAmounts);
        game.slotNamesSize = savedNameListSize;
        for (int i = 0; i < game.slotNames.length; i++) {
            game.slotNames[i] = i < savedNameListNames.length ? sameName(savedNameListNames[i]) : null;
        }
        copy(savedNameListAmounts, game.slotNameAmounts);

        game.hatIds = savedHats;
        game.shirtIds = savedShirts;
        game.trouserIds = savedTrousers;
        game.shoeIds = savedShoes;
        game.ownedHatCount = savedHatCount;
        game.ownedShirtCount = savedShirtCount;
        game.ownedTrousersCount = savedTrousersCount;
        game.ownedShoesCount = savedShoesCount;
        game.wornHatIndex = savedWornHat;
        game.wornShirtIndex = savedWornShirt;
        game.wornTrouserIndex = savedWornTrousers;
        game.wornShoeIndex = savedWornShoes;

        game.longChatQueueIndex = longChatQueueIndex;
        copy(longChatQueue, game.longChatQueue);
        game.shortChatQueueIndex = shortChatQueueIndex;
        copy(shortChatQueue, game.shortChatQueue);

        game.doorState = doorState;
        game.objectSpriteIds[17] = eventFrame17;
        game.objectSpriteIds[18] = eventFrame18;
        game.objectNames[17] = eventName17;
        game.objectDescriptions[17] = eventDescription17;
        game.hasIngredient1 = savedIngredientToolFlags[0];
        game.hasIngredient2 = savedIngredientToolFlags[1];
        game.hasIngredient3 = savedIngredientToolFlags[2];
        game.hasIngredient4 = savedIngredientToolFlags[3];
        game.hasIngredient5 = savedIngredientToolFlags[4];
        game.hasIngredient6 = savedIngredientToolFlags[5];
        game.hasTool1 = savedIngredientToolFlags[6];
        game.hasTool2 = savedIngredientToolFlags[7];
        game.hasTool3 = savedIngredientToolFlags[8];
        game.hasTool4 = savedIngredientToolFlags[9];
        game.hasTool5 = savedIngredientToolFlags[10];
        game.hasTool6 = savedIngredientToolFlags[11];
        // The object layer is read back by the world holder itself ("BIGislandObjects":
        // DialogController.setUpIsland at step 20 of the first run, GameController step 0 later).
    }

    private void writeState(final DataOutputStream out) throws Exception {
        long now = System.currentTimeMillis();
        // clock
        out.writeLong(Clock.dayOf(now));
        out.writeLong(hourOf(now));
        out.writeLong(minuteOf(now));
        out.writeLong(game.firstClockDay);
        out.writeInt(game.hintStep);
        // meters
        out.writeFloat(game.hungerWidth);
        out.writeFloat(game.thirstWidth);
        out.writeFloat(game.healthWidth);
        out.writeFloat(game.driftX);
        out.writeFloat(game.driftY);
        out.writeFloat(game.driftSpeed);
        out.writeInt(game.driftSpeedProgress);
        // place
        out.writeInt(game.playerCol);
        out.writeInt(game.playerRow);
        out.writeInt(game.viewFirstCol);
        out.writeInt(game.viewFirstRow);
        out.writeInt(game.viewScrollX);
        out.writeInt(game.viewScrollY);
        out.writeInt(game.offsetTileX);
        out.writeInt(game.offsetTileY);
        out.writeInt(game.cellUpLeftOfPlayer);
        out.writeBoolean(game.facingLeft);
        out.writeBoolean(game.facingRight);
        out.writeBoolean(game.facingUp);
        out.writeBoolean(game.facingDown);
        out.writeBoolean(game.carryingObject);
        // lists
        out.writeInt(game.inventorySize);
        writeBytes(out, game.inventoryTypes);
        writeInts(out, game.inventoryCounts);
        out.writeInt(game.heldToolCount);
        writeBytes(out, game.heldToolIds);
        writeInts(out, game.heldToolAmounts);
        out.writeInt(game.slotNamesSize);
        writeStrings(out, game.slotNames);
        writeInts(out, game.slotNameAmounts);
        writeInts(out, game.hatIds);
        writeInts(out, game.shirtIds);
        writeInts(out, game.trouserIds);
        writeInts(out, game.shoeIds);
        out.writeInt(game.ownedHatCount);
        out.writeInt(game.ownedShirtCount);
        out.writeInt(game.ownedTrousersCount);
        out.writeInt(game.ownedShoesCount);
        out.writeInt(game.wornHatIndex);
        out.writeInt(game.wornShirtIndex);
        out.writeInt(game.wornTrouserIndex);
        out.writeInt(game.wornShoeIndex);
        out.writeInt(game.longChatQueueIndex);
        writeInts(out, game.longChatQueue);
        out.writeInt(game.shortChatQueueIndex);
        writeInts(out, game.shortChatQueue);
        // events done
        out.writeInt(game.doorState);
        out.writeInt(game.objectSpriteIds[17]);
        out.writeInt(game.objectSpriteIds[18]);
        writeString(out, game.objectNames[17]);
        writeString(out, game.objectDescriptions[17]);
        out.writeBoolean(game.hasIngredient1);
        out.writeBoolean(game.hasIngredient2);
        out.writeBoolean(game.hasIngredient3);
        out.writeBoolean(game.hasIngredient4);
        out.writeBoolean(game.hasIngredient5);
        out.writeBoolean(game.hasIngredient6);
        out.writeBoolean(game.hasTool1);
        out.writeBoolean(game.hasTool2);
        out.writeBoolean(game.hasTool3);
        out.writeBoolean(game.hasTool4);
        out.writeBoolean(game.hasTool5);
        out.writeBoolean(game.hasTool6);
    }

    private void readState(final DataInputStream in) throws Exception {
        saveDay = in.readLong();
        saveHour = in.readLong();
        saveMinute = in.readLong();
        firstDay = in.readLong();
        hintStep = in.readInt();
        hungerWidth = in.readFloat();
        thirstWidth = in.readFloat();
        healthWidth = in.readFloat();
        driftX = in.readFloat();
        driftY = in.readFloat();
        driftSpeed = in.readFloat();
        driftSpeedProgress = in.readInt();
        savedPlayerCol = in.readInt();
        savedPlayerRow = in.readInt();
        savedViewCol = in.readInt();
        savedViewRow = in.readInt();
        savedScrollOffsetX = in.readInt();
        savedScrollOffsetY = in.readInt();
        offsetTileX = in.readInt();
        offsetTileY = in.readInt();
        cellUpLeftOfPlayer = in.readInt();
        facingLeft = in.readBoolean();
        facingRight = in.readBoolean();
        facingUp = in.readBoolean();
        facingDown = in.readBoolean();
        carrying = in.readBoolean();
        inventorySize = in.readInt();
        inventoryTypes = readBytes(in);
        inventoryCounts = readInts(in);
        savedKeyItemCount = in.readInt();
        savedKeyItemIds = readBytes(in);
        savedKeyItemAmounts = readInts(in);
        savedNameListSize = in.readInt();
        savedNameListNames = readStrings(in);
        savedNameListAmounts = readInts(in);
        savedHats = readInts(in);
        savedShirts = readInts(in);
        savedTrousers = readInts(in);
        savedShoes = readInts(in);
        savedHatCount = in.readInt();
        savedShirtCount = in.readInt();
        savedTrousersCount = in.readInt();
        savedShoesCount = in.readInt();
        savedWornHat = in.readInt();
        savedWornShirt = in.readInt();
        savedWornTrousers = in.readInt();
        savedWornShoes = in.readInt();
        longChatQueueIndex = in.readInt();
        longChatQueue = readInts(in);
        shortChatQueueIndex = in.readInt();
        shortChatQueue = readInts(in);
        doorState = in.readInt();
        eventFrame17 = in.readInt();
        eventFrame18 = in.readInt();
        eventName17 = readString(in);
        eventDescription17 = readString(in);
        savedIngredientToolFlags = new boolean[12];
        for (int i = 0; i < 12; i++) {
            savedIngredientToolFlags[i] = in.readBoolean();
        }
    }

    /** Reads "RobinsonSave_1"; false when it is missing or unreadable. */
    private boolean load() {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(SAVE_NAME, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            readState(in);
            in.close();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            close(rs);
        }
    }

    // The real clock on ScreenPainter.updateTime's scale (the day number is Clock.dayOf): hours
    // from the epoch shifted by 17257200, the hour of that day plus 1 (2 in summer time) and the
    // minute.
    private long hourOf(final long millis) {
        long shifted = 17257200L + millis / 3600000L;
        return shifted - (shifted / 24L) * 24L + (game.summerTime ? 2L : 1L);
    }

    private long minuteOf(final long millis) {
        return (millis - (millis / 3600000L) * 3600000L) / 60000L;
    }

    // InventoryHandler matches name-list entries against objectNames by reference (==), so a
    // name read back is replaced by the objectNames entry with the same text.
    private String sameName(final String s) {
        if (s != null) {
            for (int i = 0; i < game.objectNames.length; i++) {
                if (s.equals(game.objectNames[i])) {
                    return game.objectNames[i];
                }
            }
        }
        return s;
    }

    private static void copy(final byte[] from, final byte[] to) {
        for (int i = 0; i < to.length; i++) {
            to[i] = i < from.length ? from[i] : 0;
        }
    }

    private static void copy(final int[] from, final int[] to) {
        for (int i = 0; i < to.length; i++) {
            to[i] = i < from.length ? from[i] : 0;
        }
    }

    private static void writeBytes(final DataOutputStream out, final byte[] a) throws Exception {
        out.writeInt(a.length);
        out.write(a, 0, a.length);
    }

    private static byte[] readBytes(final DataInputStream in) throws Exception {
        byte[] a = new byte[in.readInt()];
        in.readFully(a);
        return a;
    }

    private static void writeInts(final DataOutputStream out, final int[] a) throws Exception {
        out.writeInt(a.length);
        for (int i = 0; i < a.length; i++) {
            out.writeInt(a[i]);
        }
    }

    private static int[] readInts(final DataInputStream in) throws Exception {
        int[] a = new int[in.readInt()];
        for (int i = 0; i < a.length; i++) {
            a[i] = in.readInt();
        }
        return a;
    }

    private static void writeString(final DataOutputStream out, final String s) throws Exception {
        out.writeBoolean(s != null);
        if (s != null) {
            out.writeUTF(s);
        }
    }

    private static String readString(final DataInputStream in) throws Exception {
        return in.readBoolean() ? in.readUTF() : null;
    }

    private static void writeStrings(final DataOutputStream out, final String[] a) throws Exception {
        out.writeInt(a.length);
        for (int i = 0; i < a.length; i++) {
            writeString(out, a[i]);
        }
    }

    private static String[] readStrings(final DataInputStream in) throws Exception {
        String[] a = new String[in.readInt()];
        for (int i = 0; i < a.length; i++) {
            a[i] = readString(in);
        }
        return a;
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
