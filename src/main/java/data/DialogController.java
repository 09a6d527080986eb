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

    /** Terrain as read from /island.map (low tide); setActive derives the high tide from it. */
    private byte[] startTerrain = new byte[32400];
    /** Object layer as read from /island.map: a new game starts from it. */
    private byte[] startObjects = new byte[32400];

    /** Pending record for commit(): set by saveArray. */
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

    // Creatures, built by open() from the codes in terrainDecor (one per cell, home = that cell).
    /** Roamer codes 51, 52, 53, 54, 55, 63, 64. */
    public Roamer[] roamersA = new Roamer[0];
    public Roamer[] roamersB = new Roamer[0];
    public Roamer[] roamersC = new Roamer[0];
    public Roamer[] roamersD = new Roamer[0];
    public Roamer[] roamersE = new Roamer[0];
    public Roamer[] roamersF = new Roamer[0];
    public Roamer[] roamersG = new Roamer[0];
    public int roamerCountA = 0;
    public int roamerCountB = 0;
    public int roamerCountC = 0;
    public int roamerCountD = 0;
    public int roamerCountE = 0;
    public int roamerCountF = 0;
    public int roamerCountG = 0;
    /** Enemy codes 43, 44, 49, 50. */
    public Enemy[] ghostsA = new Enemy[0];
    public Enemy[] ghostsB = new Enemy[0];
    public Enemy[] ghostsC = new Enemy[0];
    public Enemy[] ghostsD = new Enemy[0];
    public int ghostCountA = 0;
    public int ghostCountB = 0;
    public int ghostCountC = 0;
    public int ghostCountD = 0;
    /** Enemy codes 5, 45, 46, 47. */
    public Enemy[] wandersA = new Enemy[0];
    public Enemy[] wandersB = new Enemy[0];
    public Enemy[] wandersC = new Enemy[0];
    public Enemy[] wandersD = new Enemy[0];
    public int wanderCountA = 0;
    public int wanderCountB = 0;
    public int wanderCountC = 0;
    public int wanderCountD = 0;
    /** GhostWander codes 42, 48, 62. */
    public GhostWander[] wanderersA = new GhostWander[0];
    public GhostWander[] wanderersB = new GhostWander[0];
    public GhostWander[] wanderersC = new GhostWander[0];
    public int countA = 0;
    public int countB = 0;
    public int countC = 0;
    /** GhostPatrol code 56 (water only). */
    public GhostPatrol[] nodes = new GhostPatrol[0];
    public int nodeCount = 0;

    /** Per creature, the cell that held its code after its last update, or CAUGHT (see caught). */
    private Hashtable heldCells = new Hashtable();
    private static final Integer CAUGHT = new Integer(-1);
    /** True while the creatures move: a creature clears the cell it leaves (see objectsAllow). */
    public boolean creaturesMoving = false;

    /**
     * Range, speed level and pause base of every creature. The code gives none, so these are
     * plain small values: range 3 cells; speed level 1 (level n moves centerX / (7 - n) px per
     * update; centerX 16 gives 2 px, 3 px while an Enemy chases, the player walks 4); pause base
     * 20, i.e. pauses of 2 to 7 seconds.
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

    /** Terrain layer (0..15) into terrainVisited; tileTypes[i] = i. */
    public final void openFirst() {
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
        System.arraycopy(startTerrain, 0, game.terrainVisited, 0, 32400);
    }

    /** Object/creature layer (code = item id + 1) into the pristine copy and terrainDecor. */
    public final void openSecond() {
        try {
            DataInputStream data = openMap(32400);
            if (data != null) {
                data.readFully(startObjects);
                data.close();
            }
        } catch (Exception e) {
        }
        System.arraycopy(startObjects, 0, game.terrainDecor, 0, 32400);
    }

    /** Per-cell text ids into terrainIds, then the event type, event param and decor layers. */
    public final void openThird() {
        try {
            DataInputStream data = openMap(64800);
            if (data != null) {
                for (int i = 0; i < 32400; i++) {
                    game.terrainIds[i] = data.readShort();
                }
                data.readFully(game.eventTypeMap);
                data.readFully(game.eventParamMap);
                data.readFully(game.terrainObjects);
                data.close();
            }
        } catch (Exception e) {
        }
    }

    // ---------------------------------------------------------------- new game / continue (GameController step 20)

    /**
     * New game (recordMissing 1): the object layer is the island's start. Continue (recordMissing
     * 0): the saved layer from "BIGislandObjects" (the start when there is no save). Then the
     * terrain follows the current tide and the creatures are built from the codes.
     */
    public final void open() {
        System.arraycopy(startObjects, 0, game.terrainDecor, 0, 32400);
        if (game.recordMissing == 0) {
            readResource("BIGislandObjects", game.terrainDecor);
        }
        setActive(game.flagR);
        buildCreatures();
    }

    private void buildCreatures() {
        int[] counts = new int[65];
        for (int i = 0; i < 32400; i++) {
            int code = game.terrainDecor[i];
            if (code > 0 && code < 65) {
                counts[code]++;
            }
        }
        roamersA = new Roamer[counts[51]];
        roamersB = new Roamer[counts[52]];
        roamersC = new Roamer[counts[53]];
        roamersD = new Roamer[counts[54]];
        roamersE = new Roamer[counts[55]];
        roamersF = new Roamer[counts[63]];
        roamersG = new Roamer[counts[64]];
        ghostsA = new Enemy[counts[43]];
        ghostsB = new Enemy[counts[44]];
        ghostsC = new Enemy[counts[49]];
        ghostsD = new Enemy[counts[50]];
        wandersA = new Enemy[counts[5]];
        wandersB = new Enemy[counts[45]];
        wandersC = new Enemy[counts[46]];
        wandersD = new Enemy[counts[47]];
        wanderersA = new GhostWander[counts[42]];
        wanderersB = new GhostWander[counts[48]];
        wanderersC = new GhostWander[counts[62]];
        nodes = new GhostPatrol[counts[56]];
        roamerCountA = roamerCountB = roamerCountC = roamerCountD = 0;
        roamerCountE = roamerCountF = roamerCountG = 0;
        ghostCountA = ghostCountB = ghostCountC = ghostCountD = 0;
        wanderCountA = wanderCountB = wanderCountC = wanderCountD = 0;
        countA = countB = countC = 0;
        nodeCount = 0;
        heldCells.clear();
        for (int row = 0; row < 180; row++) {
            for (int col = 0; col < 180; col++) {
                byte code = game.terrainDecor[row * 180 + col];
                switch (code) {
                    case 51: roamersA[roamerCountA++] = newRoamer(code, col, row); break;
                    case 52: roamersB[roamerCountB++] = newRoamer(code, col, row); break;
                    case 53: roamersC[roamerCountC++] = newRoamer(code, col, row); break;
                    case 54: roamersD[roamerCountD++] = newRoamer(code, col, row); break;
                    case 55: roamersE[roamerCountE++] = newRoamer(code, col, row); break;
                    case 63: roamersF[roamerCountF++] = newRoamer(code, col, row); break;
                    case 64: roamersG[roamerCountG++] = newRoamer(code, col, row); break;
                    case 43: ghostsA[ghostCountA++] = newEnemy(code, col, row); break;
                    case 44: ghostsB[ghostCountB++] = newEnemy(code, col, row); break;
                    case 49: ghostsC[ghostCountC++] = newEnemy(code, col, row); break;
                    case 50: ghostsD[ghostCountD++] = newEnemy(code, col, row); break;
                    case 5: wandersA[wanderCountA++] = newEnemy(code, col, row); break;
                    case 45: wandersB[wanderCountB++] = newEnemy(code, col, row); break;
                    case 46: wandersC[wanderCountC++] = newEnemy(code, col, row); break;
                    case 47: wandersD[wanderCountD++] = newEnemy(code, col, row); break;
                    case 42: wanderersA[countA++] = newWanderer(code, col, row); break;
                    case 48: wanderersB[countB++] = newWanderer(code, col, row); break;
                    case 62: wanderersC[countC++] = newWanderer(code, col, row); break;
                    case 56:
                        nodes[nodeCount++] = new GhostPatrol(game, code, col, row, SPEED,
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
     * objectIds); code 55 has no sprite at all and borrows 54's frames.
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

    // ---------------------------------------------------------------- tide (InventoryHandler togglePickWalk)

    /**
     * Sets the terrain for the tide half flagR. false: the island as loaded. true (high tide, a
     * choice: the code does not say which half is which): water rises one ring, i.e. shore (4)
     * next to water (5/6) becomes water 5 and sand (0) next to shore becomes shore 4.
     * InventoryHandler then moves the player and the GhostWanders off 5/6 and the sea creatures
     * off dry cells.
     */
    public final void setActive(boolean highTide) {
        System.arraycopy(startTerrain, 0, game.terrainVisited, 0, 32400);
        if (!highTide) {
            return;
        }
        for (int row = 0; row < 180; row++) {
            for (int col = 0; col < 180; col++) {
                int t = startTerrain[row * 180 + col];
                if (t == 4 && nextTo(col, row, 5, 6)) {
                    game.terrainVisited[row * 180 + col] = 5;
                } else if (t == 0 && nextTo(col, row, 4, 4)) {
                    game.terrainVisited[row * 180 + col] = 4;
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
        return game.terrainVisited[row * 180 + col];
    }

    /** Terrain: walkable unless water 5 or 6 (shore 4 is waded). */
    public final boolean canMove(int cell, int dir) {
        if (!onMap(cell)) {
            return false;
        }
        int t = game.terrainVisited[cell];
        return t != 5 && t != 6;
    }

    /** Terrain while carrying object 95: as canMove, but no wading through shore 4 either. */
    public final boolean canMoveCarrying(int cell, int dir) {
        return canMove(cell, dir) && game.terrainVisited[cell] != 4;
    }

    /**
     * Occupancy 1: empty, or for the player an object/creature code MapObjectLoader.isWalkableTile
     * lets pass. A creature clears the cell it leaves, so it only enters empty cells.
     */
    public final boolean objectsAllow(int cell, int dir) {
        if (!onMap(cell)) {
            return false;
        }
        int code = game.terrainDecor[cell];
        return code == 0 || (!creaturesMoving && game.recipes.isWalkableTile(code));
    }

    /** Occupancy 2: no creature code (5, 42..56, 62..64) on the cell. */
    public final boolean charactersAllow(int cell, int dir) {
        if (!onMap(cell)) {
            return false;
        }
        int code = game.terrainDecor[cell];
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
        return canMove(cell, 0);
    }

    /** InventoryHandler.findPath: 0 when the occupancy-1 check passes at (col, row), else 1. */
    public final int tileFlagB(int col, int row) {
        if (!onMap(col, row)) {
            return 1;
        }
        return objectsAllow(row * 180 + col, 1) ? 0 : 1;
    }

    /** InventoryHandler.findPath: 0 when the occupancy-2 check passes at (col, row), else 1. */
    public final int tileFlagC(int col, int row) {
        if (!onMap(col, row)) {
            return 1;
        }
        return charactersAllow(row * 180 + col, 1) ? 0 : 1;
    }

    /** InventoryHandler.findPath: 0 when the occupancy-3 check passes at (col, row), else 1. */
    public final int tileFlagD(int col, int row) {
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
    public final void removeTile(int cell) {
        if (onMap(cell)) {
            game.terrainDecor[cell] = 0;
        }
    }

    // ---------------------------------------------------------------- creatures per world frame

    private boolean inView(int col, int row) {
        return row >= game.gaugeM - 1 && row <= game.gaugeM + game.barStep + 2 && col >= game.gaugeL - 1 && col <= game.gaugeL + game.barNow + 2;
    }

    /**
     * Draws every creature in the view window, row by row (the order of
     * MapObjectLoader.drawObjects), then updates them unless phase is 2. Roamers in state 1 are
     * left to MapObjectLoader.updateObjects. Creatures out of view are not updated (as
     * MapObjectLoader.updateObjects does for roamers).
     */
    public final void updateSprites() {
        for (int row = game.gaugeM - 1; row <= game.gaugeM + game.barStep + 2; row++) {
            drawRoamers(roamersA, roamerCountA, row);
            drawRoamers(roamersB, roamerCountB, row);
            drawRoamers(roamersC, roamerCountC, row);
            drawRoamers(roamersD, roamerCountD, row);
            drawRoamers(roamersE, roamerCountE, row);
            drawRoamers(roamersF, roamerCountF, row);
            drawRoamers(roamersG, roamerCountG, row);
            drawEnemies(ghostsA, ghostCountA, row);
            drawEnemies(ghostsB, ghostCountB, row);
            drawEnemies(ghostsC, ghostCountC, row);
            drawEnemies(ghostsD, ghostCountD, row);
            drawEnemies(wandersA, wanderCountA, row);
            drawEnemies(wandersB, wanderCountB, row);
            drawEnemies(wandersC, wanderCountC, row);
            drawEnemies(wandersD, wanderCountD, row);
            drawWanderers(wanderersA, countA, row);
            drawWanderers(wanderersB, countB, row);
            drawWanderers(wanderersC, countC, row);
            for (int i = 0; i < nodeCount; i++) {
                if (nodes[i].tileY == row && inView(nodes[i].tileX, row)) {
                    nodes[i].draw(nodes[i].tileX - game.gaugeL + 1, row - game.gaugeM + 1);
                }
            }
        }
        if (game.phase == 2) {
            return;
        }
        creaturesMoving = true;
        updateRoamers(roamersA, roamerCountA);
        updateRoamers(roamersB, roamerCountB);
        updateRoamers(roamersC, roamerCountC);
        updateRoamers(roamersD, roamerCountD);
        updateRoamers(roamersE, roamerCountE);
        updateRoamers(roamersF, roamerCountF);
        updateRoamers(roamersG, roamerCountG);
        updateEnemies(ghostsA, ghostCountA);
        updateEnemies(ghostsB, ghostCountB);
        updateEnemies(ghostsC, ghostCountC);
        updateEnemies(ghostsD, ghostCountD);
        updateEnemies(wandersA, wanderCountA);
        updateEnemies(wandersB, wanderCountB);
        updateEnemies(wandersC, wanderCountC);
        updateEnemies(wandersD, wanderCountD);
        updateWanderers(wanderersA, countA);
        updateWanderers(wanderersB, countB);
        updateWanderers(wanderersC, countC);
        for (int i = 0; i < nodeCount; i++) {
            if (inView(nodes[i].tileX, nodes[i].tileY)) {
                nodes[i].update();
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
        if (held != null && held.equals(new Integer(cell)) && game.terrainDecor[cell] != code) {
            heldCells.put(creature, CAUGHT);
        }
        return heldCells.get(creature) == CAUGHT;
    }

    /** After an update: the creature's cell, when its code stands there. */
    private void hold(Object creature, int cell, byte code) {
        if (game.terrainDecor[cell] == code) {
            heldCells.put(creature, new Integer(cell));
        } else {
            heldCells.remove(creature);
        }
    }

    private void drawRoamers(Roamer[] a, int n, int row) {
        for (int i = 0; i < n; i++) {
            if (a[i].state != 1 && a[i].row == row && inView(a[i].col, row) && !caught(a[i], row * 180 + a[i].col, a[i].marker)) {
                a[i].draw(a[i].col - game.gaugeL + 1, row - game.gaugeM + 1);
            }
        }
    }

    private void drawEnemies(Enemy[] a, int n, int row) {
        for (int i = 0; i < n; i++) {
            if (a[i].row == row && inView(a[i].col, row) && !caught(a[i], row * 180 + a[i].col, a[i].kind)) {
                a[i].draw(a[i].col - game.gaugeL + 1, row - game.gaugeM + 1);
            }
        }
    }

    private void drawWanderers(GhostWander[] a, int n, int row) {
        for (int i = 0; i < n; i++) {
            if (a[i].tileY == row && inView(a[i].tileX, row) && !caught(a[i], row * 180 + a[i].tileX, a[i].tileCode)) {
                a[i].draw(a[i].tileX - game.gaugeL + 1, row - game.gaugeM + 1);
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

    /** Keeps the array for commit() (InventoryHandler calls saveArray then commit). */
    public final void saveArray(String name, byte[] data) {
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
    public final void readResource(String name, byte[] into) {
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
    public final void close() {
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
