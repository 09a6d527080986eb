package data;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * The world holder (GameScreen `dialog`): loads the island layers, keeps the creatures, answers the
 * passability checks of the player and the creatures, saves the object layer and keeps the
 * dialog text box state that GameController zeroes.
 *
 * Cells are row-major on the 180 x 180 map: cell = row * 180 + col. Direction codes of the checks
 * are 0 left (cell - 1), 1 right (cell + 1), 2 up (cell - 180), 3 down (cell + 180); every check
 * answers false for a cell off the map.
 */
public final class DialogController {

    private GameScreen game;

    /** Terrain as read from /island.map (low tide); applyTide derives the high tide from it. */
    private byte[] startTerrain = new byte[32400];
    /** Object layer as read from /island.map: a new game starts from it. */
    private byte[] startObjects = new byte[32400];

    /** Pending record for commit(): set by stageRecord. */
    private String saveName = null;
    private byte[] saveData = null;

    // Dialog text box state (GameController zeroes all of them before a new game).
    public int frame = 0;
    public int pageIndex = 0;
    public int lineIndex = 0;
    public int charIndex = 0;
    public int lineCount = 0;
    public int pageCount = 0;
    public int speedLevel = 0;
    public int maxLines = 0;
    public int textColor = 0;
    public int textX = 0;
    public int textY = 0;
    public int alignment = 0;
    public int direction = 0;
    public int optionCount = 0;
    public int selectedOption = 0;
    public int answer = 0;
    public int choice = 0;
    public int scrollY = 0;
    public int scrollMaxY = 0;
    public int fontSize = 0;
    public int lastKey = 0;
    public int pressCount = 0;
    public int timer = 0;
    public int waitTicks = 0;

    // Creatures, built by setUpIsland() from the codes in terrainOccupants (one per cell, home = that cell).
    /** Roamer codes 51, 52, 53, 54, 55, 63, 64. */
    public Roamer[] roamers51 = new Roamer[0];
    public Roamer[] roamers52 = new Roamer[0];
    public Roamer[] roamers53 = new Roamer[0];
    public Roamer[] roamers54 = new Roamer[0];
    public Roamer[] roamers55 = new Roamer[0];
    public Roamer[] roamers63 = new Roamer[0];
    public Roamer[] roamers64 = new Roamer[0];
    public int roamerCount51 = 0;
    public int roamerCount52 = 0;
    public int roamerCount53 = 0;
    public int roamerCount54 = 0;
    public int roamerCount55 = 0;
    public int roamerCount63 = 0;
    public int roamerCount64 = 0;
    /** Enemy codes 43, 44, 49, 50. */
    public Enemy[] harmfulEnemies43 = new Enemy[0];
    public Enemy[] harmfulEnemies44 = new Enemy[0];
    public Enemy[] harmfulEnemies49 = new Enemy[0];
    public Enemy[] harmfulEnemies50 = new Enemy[0];
    public int harmfulEnemyCount43 = 0;
    public int harmfulEnemyCount44 = 0;
    public int harmfulEnemyCount49 = 0;
    public int harmfulEnemyCount50 = 0;
    /** Enemy codes 5, 45, 46, 47. */
    public Enemy[] harmlessEnemies5 = new Enemy[0];
    public Enemy[] harmlessEnemies45 = new Enemy[0];
    public Enemy[] harmlessEnemies46 = new Enemy[0];
    public Enemy[] harmlessEnemies47 = new Enemy[0];
    public int harmlessEnemyCount5 = 0;
    public int harmlessEnemyCount45 = 0;
    public int harmlessEnemyCount46 = 0;
    public int harmlessEnemyCount47 = 0;
    /** GhostWander codes 42, 48, 62. */
    public GhostWander[] wanderers42 = new GhostWander[0];
    public GhostWander[] wanderers48 = new GhostWander[0];
    public GhostWander[] wanderers62 = new GhostWander[0];
    public int wandererCount42 = 0;
    public int wandererCount48 = 0;
    public int wandererCount62 = 0;
    /** GhostPatrol code 56 (water only). */
    public GhostPatrol[] waterPatrols = new GhostPatrol[0];
    public int waterPatrolCount = 0;

    /** Per creature, the cell that held its code after its last update, or CAUGHT (see caught). */
    private Hashtable heldCells = new Hashtable();
    private static final Integer CAUGHT = new Integer(-1);
    /** True while the creatures move: a creature clears the cell it leaves (see objectsAllow). */
    public boolean creaturesMoving = false;

    /**
     * Range, speed level and pause base of every creature. The code gives none, so these are
     * plain small values: range 3 cells; speed level 1 (level n moves creatureSpeedBase / (7 - n)
     * px per update; creatureSpeedBase 16 gives 2 px, 3 px while an Enemy chases, the player walks
     * 4); pause base 20, i.e. pauses of 2 to 7 seconds.
     */
    private static final int RANGE = 3;
    private static final int SPEED = 1;
    private static final int PAUSE = 20;

    // Only stores the reference: this runs during GameScreen's field initialisation.
    public DialogController(GameScreen screen) {
        game = screen;
    }

    // ---------------------------------------------------------------- island data (intro 60/70/80)

    /** Opens /island.map and skips the first skip bytes; null when the resource is missing. */
    private DataInputStream openMap(int skip) throws java.io.IOException {
        InputStream in = getClass().getResourceAsStream("/island.map");
        if (in == null) {
            return null;
        }
        DataInputStream data = new DataInputStream(in);
        while (skip > 0) {
            int n = data.skipBytes(skip);
            if (n <= 0) {
                data.readByte();
                n = 1;
            }
            skip -= n;
        }
        return data;
    }

    /** Terrain layer (0..15) into terrainTypes; tileTypes[i] = i. */
    public final void loadTerrainLayer() {
        for (int i = 0; i < 16; i++) {
            game.tileTypes[i] = i;
        }
        try {
            DataInputStream data = openMap(0);
            if (data != null) {
                data.readFully(startTerrain);
                data.close();
            }
        } catch (Exception e) {
        }
        System.arraycopy(startTerrain, 0, game.terrainTypes, 0, 32400);
    }

    /** Object/creature layer (code = item id + 1) into the pristine copy and terrainOccupants. */
    public final void loadObjectLayer() {
        try {
            DataInputStream data = openMap(32400);
            if (data != null) {
                data.readFully(startObjects);
                data.close();
            }
        } catch (Exception e) {
        }
        System.arraycopy(startObjects, 0, game.terrainOccupants, 0, 32400);
    }

    /** Per-cell text ids into terrainIds, then the event type, event param and decor layers. */
    public final void loadCellDataLayers() {
        try {
            DataInputStream data = openMap(64800);
            if (data != null) {
                for (int i = 0; i < 32400; i++) {
                    game.terrainIds[i] = data.readShort();
                }
                data.readFully(game.eventTypeMap);
                data.readFully(game.eventParamMap);
                data.readFully(game.terrainDecorCodes);
                data.close();
            }
        } catch (Exception e) {
        }
    }

    // ---------------------------------------------------------------- new game / continue (GameController step 20)

    /**
     * New game (mainMenuRow 1): the object layer is the island's start. Continue (mainMenuRow
     * 0): the saved layer from "BIGislandObjects" (the start when there is no save). Then the
     * terrain follows the current tide and the creatures are built from the codes.
     */
    public final void setUpIsland() {
        System.arraycopy(startObjects, 0, game.terrainOccupants, 0, 32400);
        if (game.mainMenuRow == 0) {
            readRecord("BIGislandObjects", game.terrainOccupants);
        }
        applyTide(game.isHighTide);
        buildCreatures();
    }

    private void buildCreatures() {
        int[] counts = new int[65];
        for (int i = 0; i < 32400; i++) {
            int code = game.terrainOccupants[i];
            if (code > 0 && code < 65) {
                counts[code]++;
            }
        }
        roamers51 = new Roamer[counts[51]];
        roamers52 = new Roamer[counts[52]];
        roamers53 = new Roamer[counts[53]];
        roamers54 = new Roamer[counts[54]];
        roamers55 = new Roamer[counts[55]];
        roamers63 = new Roamer[counts[63]];
        roamers64 = new Roamer[counts[64]];
        harmfulEnemies43 = new Enemy[counts[43]];
        harmfulEnemies44 = new Enemy[counts[44]];
        harmfulEnemies49 = new Enemy[counts[49]];
        harmfulEnemies50 = new Enemy[counts[50]];
        harmlessEnemies5 = new Enemy[counts[5]];
        harmlessEnemies45 = new Enemy[counts[45]];
        harmlessEnemies46 = new Enemy[counts[46]];
        harmlessEnemies47 = new Enemy[counts[47]];
        wanderers42 = new GhostWander[counts[42]];
        wanderers48 = new GhostWander[counts[48]];
        wanderers62 = new GhostWander[counts[62]];
        waterPatrols = new GhostPatrol[counts[56]];
        roamerCount51 = roamerCount52 = roamerCount53 = roamerCount54 = 0;
        roamerCount55 = roamerCount63 = roamerCount64 = 0;
        harmfulEnemyCount43 = harmfulEnemyCount44 = harmfulEnemyCount49 = harmfulEnemyCount50 = 0;
        harmlessEnemyCount5 = harmlessEnemyCount45 = harmlessEnemyCount46 = harmlessEnemyCount47 = 0;
        wandererCount42 = wandererCount48 = wandererCount62 = 0;
        waterPatrolCount = 0;
        heldCells.clear();
        for (int row = 0; row < 180; row++) {
            for (int col = 0; col < 180; col++) {
                byte code = game.terrainOccupants[row * 180 + col];
                switch (code) {
                    case 51: roamers51[roamerCount51++] = newRoamer(code, col, row); break;
                    case 52: roamers52[roamerCount52++] = newRoamer(code, col, row); break;
                    case 53: roamers53[roamerCount53++] = newRoamer(code, col, row); break;
                    case 54: roamers54[roamerCount54++] = newRoamer(code, col, row); break;
                    case 55: roamers55[roamerCount55++] = newRoamer(code, col, row); break;
                    case 63: roamers63[roamerCount63++] = newRoamer(code, col, row); break;
                    case 64: roamers64[roamerCount64++] = newRoamer(code, col, row); break;
                    case 43: harmfulEnemies43[harmfulEnemyCount43++] = newEnemy(code, col, row); break;
                    case 44: harmfulEnemies44[harmfulEnemyCount44++] = newEnemy(code, col, row); break;
                    case 49: harmfulEnemies49[harmfulEnemyCount49++] = newEnemy(code, col, row); break;
                    case 50: harmfulEnemies50[harmfulEnemyCount50++] = newEnemy(code, col, row); break;
                    case 5: harmlessEnemies5[harmlessEnemyCount5++] = newEnemy(code, col, row); break;
                    case 45: harmlessEnemies45[harmlessEnemyCount45++] = newEnemy(code, col, row); break;
                    case 46: harmlessEnemies46[harmlessEnemyCount46++] = newEnemy(code, col, row); break;
                    case 47: harmlessEnemies47[harmlessEnemyCount47++] = newEnemy(code, col, row); break;
                    case 42: wanderers42[wandererCount42++] = newWanderer(code, col, row); break;
                    case 48: wanderers48[wandererCount48++] = newWanderer(code, col, row); break;
                    case 62: wanderers62[wandererCount62++] = newWanderer(code, col, row); break;
                    case 56:
                        waterPatrols[waterPatrolCount++] = new GhostPatrol(game, code, col, row, SPEED,
                                new int[] {0x2005A, 0x2005A, 0x2005A}, new int[] {0x2005A, 0x2005A, 0x2005A});
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private Roamer newRoamer(byte code, int col, int row) {
        int[][] f = framesOf(code);
        // No flee frames exist in the code: the walk frames stand in for them.
        return new Roamer(game, code, col, row, RANGE, SPEED, PAUSE, f[0], f[1], f[0], f[1], f[2]);
    }

    private Enemy newEnemy(byte code, int col, int row) {
        int[][] f = framesOf(code);
        return new Enemy(game, code, col, row, RANGE, SPEED, PAUSE, f[0], f[1], f[2]);
    }

    private GhostWander newWanderer(byte code, int col, int row) {
        int[][] f = framesOf(code);
        return new GhostWander(game, code, col, row, RANGE, SPEED, PAUSE, f[0], f[1], f[2]);
    }

    /**
     * Left, right and pause frames per creature code (sheet 2, ArcherScene.initTargets, id =
     * code - 1). Codes 46 and 51 have none there and use their object sprite (MapObjectLoader
     * objectSpriteIds); code 55 has no sprite at all and borrows 54's frames.
     */
    private int[][] framesOf(int code) {
        switch (code) {
            case 5: return frames(0x20000, 0x20001, 0x20002, 0x20003, 0x20004, 0x20005);
            case 42: return frames(0x20028, 0x20029, 0x20028, 0x20029, 0x20028, 0x20029);
            case 43: return frames(0x2000E, 0x2000F, 0x20010, 0x20011, 0x20010, 0x20011);
            case 44: return frames(0x20056, 0x20057, 0x20058, 0x20059, 0x20058, 0x20059);
            case 45: return frames(0x2000A, 0x2000B, 0x2000C, 0x2000D, 0x2000C, 0x2000D);
            case 46: return frames(0xd0017, 0xd0017, 0xd0017, 0xd0017, 0xd0017, 0xd0017);
            case 47: return frames(0x20012, 0x20013, 0x20014, 0x20015, 0x20014, 0x20015);
            case 48: return frames(0x20006, 0x20007, 0x20008, 0x20009, 0x20008, 0x20008);
            case 49: return frames(0x20034, 0x20035, 0x20036, 0x20037, 0x20038, 0x20039);
            case 50: return frames(0x2002E, 0x2002F, 0x20030, 0x20031, 0x20032, 0x20033);
            case 51: return frames(0xd0049, 0xd0049, 0xd0049, 0xd0049, 0xd0049, 0xd0049);
            case 52: return frames(0x2006A, 0x2006B, 0x2006C, 0x2006D, 0x20066, 0x20067);
            case 53: return frames(0x2004A, 0x2004B, 0x2004C, 0x2004D, 0x20046, 0x20047);
            case 62: return frames(0x2002A, 0x2002B, 0x2002C, 0x2002D, 0x2002C, 0x2002C);
            case 63: return frames(0x20076, 0x20077, 0x20078, 0x20079, 0x20076, 0x20077);
            case 64: return frames(0x20072, 0x20073, 0x20074, 0x20075, 0x20070, 0x20071);
            default: return frames(0x20052, 0x20053, 0x20054, 0x20055, 0x2004E, 0x2004F); // 54, 55
        }
    }

    private int[][] frames(int l0, int l1, int r0, int r1, int p0, int p1) {
        return new int[][] {new int[] {l0, l1}, new int[] {r0, r1}, new int[] {p0, p1}};
    }

    // ---------------------------------------------------------------- tide (InventoryHandler updateTide)

    /**
     * Sets the terrain for the tide half isHighTide. false: the island as loaded. true (high tide, a
     * choice: the code does not say which half is which): water rises one ring, i.e. shore (4)
     * next to water (5/6) becomes water 5 and sand (0) next to shore becomes shore 4.
     * InventoryHandler then moves the player and the GhostWanders off 5/6 and the sea creatures
     * off dry cells.
     */
    public final void applyTide(boolean highTide) {
        System.arraycopy(startTerrain, 0, game.terrainTypes, 0, 32400);
        if (!highTide) {
            return;
        }
        for (int row = 0; row < 180; row++) {
            for (int col = 0; col < 180; col++) {
                int t = startTerrain[row * 180 + col];
                if (t == 4 && nextTo(col, row, 5, 6)) {
                    game.terrainTypes[row * 180 + col] = 5;
                } else if (t == 0 && nextTo(col, row, 4, 4)) {
                    game.terrainTypes[row * 180 + col] = 4;
                }
            }
        }
    }

    /** true when a side neighbour of (col, row) has loaded terrain a or b. */
    private boolean nextTo(int col, int row, int a, int b) {
        return isType(col - 1, row, a, b) || isType(col + 1, row, a, b) || isType(col, row - 1, a, b) || isType(col, row + 1, a, b);
    }

    private boolean isType(int col, int row, int a, int b) {
        if (!onMap(col, row)) {
            return false;
        }
        int t = startTerrain[row * 180 + col];
        return t == a || t == b;
    }

    // ---------------------------------------------------------------- passability

    private boolean onMap(int cell) {
        return cell >= 0 && cell < 32400;
    }

    private boolean onMap(int col, int row) {
        return col >= 0 && row >= 0 && col < 180 && row < 180;
    }

    /** MoveController: the cell index of (col, row), no bounds. */
    public final int cellAt(int col, int row) {
        return row * 180 + col;
    }

    /** Terrain type of (col, row); -1 off the map. */
    public final int tileTypeAt(int col, int row) {
        if (!onMap(col, row)) {
            return -1;
        }
        return game.terrainTypes[row * 180 + col];
    }

    /** Terrain: walkable unless water 5 or 6 (shore 4 is waded). */
    public final boolean terrainAllows(int cell, int dir) {
        if (!onMap(cell)) {
            return false;
        }
        int t = game.terrainTypes[cell];
        return t != 5 && t != 6;
    }

    /** Terrain while carrying object 95: as terrainAllows, but no wading through shore 4 either. */
    public final boolean terrainAllowsCarrying(int cell, int dir) {
        return terrainAllows(cell, dir) && game.terrainTypes[cell] != 4;
    }

    /**
     * Occupancy 1: empty, or for the player an object/creature code MapObjectLoader.isWalkableTile
     * lets pass. A creature clears the cell it leaves, so it only enters empty cells.
     */
    public final boolean objectsAllow(int cell, int dir) {
        if (!onMap(cell)) {
            return false;
        }
        int code = game.terrainOccupants[cell];
        return code == 0 || (!creaturesMoving && game.mapObjectLoader.isWalkableTile(code));
    }

    /** Occupancy 2: no creature code (5, 42..56, 62..64) on the cell. */
    public final boolean charactersAllow(int cell, int dir) {
        if (!onMap(cell)) {
            return false;
        }
        int code = game.terrainOccupants[cell];
        return code != 5 && (code < 42 || code > 56) && (code < 62 || code > 64);
    }

    /** Occupancy 3: no event cell (eventTypeMap != 0); event cells are faced, not entered. */
    public final boolean triggersAllow(int cell, int dir) {
        if (!onMap(cell)) {
            return false;
        }
        return game.eventTypeMap[cell] == 0;
    }

    /** InputController: the player's own cell allows building/writing when its terrain is walkable. */
    public final boolean isWalkable(int cell) {
        return terrainAllows(cell, 0);
    }

    /** InventoryHandler.movePlayerOffWater: 0 when the occupancy-1 check passes at (col, row), else 1. */
    public final int objectsBlockAt(int col, int row) {
        if (!onMap(col, row)) {
            return 1;
        }
        return objectsAllow(row * 180 + col, 1) ? 0 : 1;
    }

    /** InventoryHandler.movePlayerOffWater: 0 when the occupancy-2 check passes at (col, row), else 1. */
    public final int charactersBlockAt(int col, int row) {
        if (!onMap(col, row)) {
            return 1;
        }
        return charactersAllow(row * 180 + col, 1) ? 0 : 1;
    }

    /** InventoryHandler.movePlayerOffWater: 0 when the occupancy-3 check passes at (col, row), else 1. */
    public final int triggersBlockAt(int col, int row) {
        if (!onMap(col, row)) {
            return 1;
        }
        return triggersAllow(row * 180 + col, 1) ? 0 : 1;
    }

    /** MoveController, on every step: counts the player's steps (GameController.resetGame zeroes the count). */
    public final void onPlayerStep() {
        game.stepCounter++;
    }

    /** ScreenPainter: a harvested object leaves the map (the caller also clears the cell). */
    public final void removeObjectAt(int cell) {
        if (onMap(cell)) {
            game.terrainOccupants[cell] = 0;
        }
    }

    // ---------------------------------------------------------------- creatures per world frame

    private boolean inView(int col, int row) {
        return row >= game.viewFirstRow - 1 && row <= game.viewFirstRow + game.viewHeightCells + 2 && col >= game.viewFirstCol - 1 && col <= game.viewFirstCol + game.viewWidthCells + 2;
    }

    /**
     * Draws every creature in the view window, row by row (the order of
     * MapObjectLoader.drawObjects), then updates them unless phase is 2. Roamers in state 1 are
     * left to MapObjectLoader.drawAndUpdateRoamers. Creatures out of view are not updated (as
     * MapObjectLoader.drawAndUpdateRoamers does for roamers).
     */
    public final void drawAndUpdateCreatures() {
        for (int row = game.viewFirstRow - 1; row <= game.viewFirstRow + game.viewHeightCells + 2; row++) {
            drawRoamers(roamers51, roamerCount51, row);
            drawRoamers(roamers52, roamerCount52, row);
            drawRoamers(roamers53, roamerCount53, row);
            drawRoamers(roamers54, roamerCount54, row);
            drawRoamers(roamers55, roamerCount55, row);
            drawRoamers(roamers63, roamerCount63, row);
            drawRoamers(roamers64, roamerCount64, row);
            drawEnemies(harmfulEnemies43, harmfulEnemyCount43, row);
            drawEnemies(harmfulEnemies44, harmfulEnemyCount44, row);
            drawEnemies(harmfulEnemies49, harmfulEnemyCount49, row);
            drawEnemies(harmfulEnemies50, harmfulEnemyCount50, row);
            drawEnemies(harmlessEnemies5, harmlessEnemyCount5, row);
            drawEnemies(harmlessEnemies45, harmlessEnemyCount45, row);
            drawEnemies(harmlessEnemies46, harmlessEnemyCount46, row);
            drawEnemies(harmlessEnemies47, harmlessEnemyCount47, row);
            drawWanderers(wanderers42, wandererCount42, row);
            drawWanderers(wanderers48, wandererCount48, row);
            drawWanderers(wanderers62, wandererCount62, row);
            for (int i = 0; i < waterPatrolCount; i++) {
                if (waterPatrols[i].tileY == row && inView(waterPatrols[i].tileX, row)) {
                    waterPatrols[i].draw(waterPatrols[i].tileX - game.viewFirstCol + 1, row - game.viewFirstRow + 1);
                }
            }
        }
        if (game.phase == 2) {
            return;
        }
        creaturesMoving = true;
        updateRoamers(roamers51, roamerCount51);
        updateRoamers(roamers52, roamerCount52);
        updateRoamers(roamers53, roamerCount53);
        updateRoamers(roamers54, roamerCount54);
        updateRoamers(roamers55, roamerCount55);
        updateRoamers(roamers63, roamerCount63);
        updateRoamers(roamers64, roamerCount64);
        updateEnemies(harmfulEnemies43, harmfulEnemyCount43);
        updateEnemies(harmfulEnemies44, harmfulEnemyCount44);
        updateEnemies(harmfulEnemies49, harmfulEnemyCount49);
        updateEnemies(harmfulEnemies50, harmfulEnemyCount50);
        updateEnemies(harmlessEnemies5, harmlessEnemyCount5);
        updateEnemies(harmlessEnemies45, harmlessEnemyCount45);
        updateEnemies(harmlessEnemies46, harmlessEnemyCount46);
        updateEnemies(harmlessEnemies47, harmlessEnemyCount47);
        updateWanderers(wanderers42, wandererCount42);
        updateWanderers(wanderers48, wandererCount48);
        updateWanderers(wanderers62, wandererCount62);
        for (int i = 0; i < waterPatrolCount; i++) {
            if (inView(waterPatrols[i].tileX, waterPatrols[i].tileY)) {
                waterPatrols[i].update();
            }
        }
        creaturesMoving = false;
    }

    /**
     * A creature that still stands on the cell that held its code after its last update, with the
     * code gone from it, was caught (ArcherScene clears the cell): it is no longer drawn or moved.
     */
    private boolean caught(Object creature, int cell, byte code) {
        Object held = heldCells.get(creature);
        if (held != null && held.equals(new Integer(cell)) && game.terrainOccupants[cell] != code) {
            heldCells.put(creature, CAUGHT);
        }
        return heldCells.get(creature) == CAUGHT;
    }

    /** After an update: the creature's cell, when its code stands there. */
    private void hold(Object creature, int cell, byte code) {
        if (game.terrainOccupants[cell] == code) {
            heldCells.put(creature, new Integer(cell));
        } else {
            heldCells.remove(creature);
        }
    }

    private void drawRoamers(Roamer[] a, int n, int row) {
        for (int i = 0; i < n; i++) {
            if (a[i].state != 1 && a[i].row == row && inView(a[i].col, row) && !caught(a[i], row * 180 + a[i].col, a[i].marker)) {
                a[i].draw(a[i].col - game.viewFirstCol + 1, row - game.viewFirstRow + 1);
            }
        }
    }

    private void drawEnemies(Enemy[] a, int n, int row) {
        for (int i = 0; i < n; i++) {
            if (a[i].row == row && inView(a[i].col, row) && !caught(a[i], row * 180 + a[i].col, a[i].kind)) {
                a[i].draw(a[i].col - game.viewFirstCol + 1, row - game.viewFirstRow + 1);
            }
        }
    }

    private void drawWanderers(GhostWander[] a, int n, int row) {
        for (int i = 0; i < n; i++) {
            if (a[i].tileY == row && inView(a[i].tileX, row) && !caught(a[i], row * 180 + a[i].tileX, a[i].tileCode)) {
                a[i].draw(a[i].tileX - game.viewFirstCol + 1, row - game.viewFirstRow + 1);
            }
        }
    }

    private void updateRoamers(Roamer[] a, int n) {
        for (int i = 0; i < n; i++) {
            if (a[i].state != 1 && inView(a[i].col, a[i].row) && !caught(a[i], a[i].row * 180 + a[i].col, a[i].marker)) {
                a[i].update();
                hold(a[i], a[i].row * 180 + a[i].col, a[i].marker);
            }
        }
    }

    private void updateEnemies(Enemy[] a, int n) {
        for (int i = 0; i < n; i++) {
            if (inView(a[i].col, a[i].row) && !caught(a[i], a[i].row * 180 + a[i].col, a[i].kind)) {
                a[i].update();
                hold(a[i], a[i].row * 180 + a[i].col, a[i].kind);
            }
        }
    }

    private void updateWanderers(GhostWander[] a, int n) {
        for (int i = 0; i < n; i++) {
            if (inView(a[i].tileX, a[i].tileY) && !caught(a[i], a[i].tileY * 180 + a[i].tileX, a[i].tileCode)) {
                a[i].update();
                hold(a[i], a[i].tileY * 180 + a[i].tileX, a[i].tileCode);
            }
        }
    }

    // ---------------------------------------------------------------- record stores

    /** Keeps the array for commit() (InventoryHandler calls stageRecord then commit). */
    public final void stageRecord(String name, byte[] data) {
        saveName = name;
        saveData = new byte[data.length];
        System.arraycopy(data, 0, saveData, 0, data.length);
    }

    /**
     * Writes the kept array as record 1 of its record store (created if absent); true when it was
     * written.
     */
    public final boolean commit() {
        if (saveName == null) {
            return false;
        }
        boolean written = false;
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(saveName, true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, saveData, 0, saveData.length);
            } else {
                store.addRecord(saveData, 0, saveData.length);
            }
            written = true;
        } catch (Exception e) {
        }
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
        saveName = null;
        saveData = null;
        return written;
    }

    /** Reads record 1 of the named store into `into` (as many bytes as both hold); nothing if absent. */
    public final void readRecord(String name, byte[] into) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            if (store.getNumRecords() > 0) {
                byte[] data = store.getRecord(1);
                if (data != null) {
                    System.arraycopy(data, 0, into, 0, data.length < into.length ? data.length : into.length);
                }
            }
        } catch (Exception e) {
        }
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    // ---------------------------------------------------------------- dialog text box

    /** The world has no dialog text box: there is nothing to clear, draw or type. */
    public final void clearText() {
    }

    public final void showText() {
    }

    public final void updateText() {
    }

    /** New game step 80: the text box is closed and emptied. */
    public final void resetTextBox() {
        frame = 0;
        pageIndex = 0;
        lineIndex = 0;
        charIndex = 0;
        lineCount = 0;
        pageCount = 0;
        optionCount = 0;
        selectedOption = 0;
        answer = 0;
        choice = 0;
        scrollY = 0;
        scrollMaxY = 0;
        lastKey = 0;
        pressCount = 0;
        timer = 0;
        waitTicks = 0;
    }
}
