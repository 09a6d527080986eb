package data;

/**
 * The island world's frame base, per-frame game step and the level's resources.
 */
public final class Engine {

    private GameScreen game;

    /** Sprite sheets the island view draws: creatures 2, player 3/5/6/9, objects 2/5/6/9/13. */
    private static final int[] WORLD_SHEETS = {2, 3, 5, 6, 9, 13};

    /**
     * Island-map colours of terrain types 0..15 (MenuRenderer.drawMapPage), used as the plain
     * terrain fill while the terrain art is blank.
     */
    private static final int[] TERRAIN_COLORS = {
        13421721, 6723891, 13395558, 6710835, 6750156, 3407871, 39372, 3355443,
        13408563, 13056, 10053171, 6697779, 3355392, 13107, 3368499, 3342387
    };

    public Engine(GameScreen screen) {
        game = screen;
    }

    /**
     * First layer of the world frame: clears the frame, paints the terrain of every cell in view
     * as a filled cell in its type's colour, then the decor, the map objects and the roamers that
     * MapObjectLoader draws. Cell (col, row) is at x = mapViewLeft + (col - viewFirstCol) *
     * tileSize + viewScrollX, y = mapViewTop + (row - viewFirstRow) * tileSize + viewScrollY, the
     * same cells and geometry as MapObjectLoader.drawObjects. A type outside 0..15 keeps the colour
     * of the cell before it, as on the island map.
     */
    public final void drawWorldBase() {
        int color = 0;
        game.graphics.setColor(0);
        game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
        for (int row = game.viewFirstRow - 1; row <= game.viewFirstRow + game.viewHeightCells + 2; row++) {
            for (int col = game.viewFirstCol - 1; col < game.viewFirstCol + game.viewWidthCells + 2; col++) {
                if (row >= 0 && col >= 0 && row < 180 && col < 180) {
                    int type = game.terrainTypes[row * 180 + col];
                    if (type >= 0 && type < 16) {
                        color = TERRAIN_COLORS[type];
                    }
                    game.graphics.setColor(color);
                    game.graphics.fillRect(game.mapViewLeft + (col - game.viewFirstCol) * game.tileSize + game.viewScrollX,
                            game.mapViewTop + (row - game.viewFirstRow) * game.tileSize + game.viewScrollY,
                            game.tileSize, game.tileSize);
                }
            }
        }
        drawDecor();
        game.mapObjectLoader.drawObjects();
        game.dialog.creaturesMoving = true;
        game.mapObjectLoader.drawAndUpdateRoamers();
        game.dialog.creaturesMoving = false;
    }

    /**
     * Per-frame game step in actionState 6: the meters drain with the clock
     * (InventoryHandler.applyStatDrain, called nowhere else) and the daily island save at hour 4
     * (InventoryHandler.checkDailyIslandSave, called nowhere else).
     */
    public final void tick() {
        game.inventory.applyStatDrain();
        game.inventory.checkDailyIslandSave();
    }

    /**
     * Loads the sprite sheets of the island view before actionState 6 starts, and sets the decor
     * sprite ids (decorSpriteIds, read by CellDecorPainter) to the frames of the decor sheet 13, whose
     * frame 2 CellDecorPainter also draws by its id.
     */
    public final void loadAssets() {
        for (int i = 0; i < WORLD_SHEETS.length; i++) {
            game.sprites.getSlot(WORLD_SHEETS[i]);
        }
        for (int i = 0; i < game.decorSpriteIds.length; i++) {
            game.decorSpriteIds[i] = 851968 + i;
        }
    }

    /**
     * Decor layer (terrainDecorCodes, codes 1..54 from /island.map) between the terrain and the
     * objects: each code draws the CellDecorPainter stack of that number, in the painter's order.
     * The painter puts map column c at col = c - viewFirstCol + 2 (its anchor is two cells back); its
     * stacks reach two cells sideways and seven rows up, so cells that far outside the view are
     * drawn too.
     */
    private void drawDecor() {
        for (int row = game.viewFirstRow - 1; row <= game.viewFirstRow + game.viewHeightCells + 8; row++) {
            for (int col = game.viewFirstCol - 3; col < game.viewFirstCol + game.viewWidthCells + 3; col++) {
                if (row >= 0 && col >= 0 && row < 180 && col < 180 && game.terrainDecorCodes[row * 180 + col] > 0) {
                    drawDecor(game.terrainDecorCodes[row * 180 + col], col - game.viewFirstCol + 2, row - game.viewFirstRow + 2);
                }
            }
        }
    }

    private void drawDecor(int code, int col, int row) {
        CellDecorPainter d = game.decor;
        switch (code) {
            case 1: d.drawDecorStack1(col, row); break;
            case 2: d.drawDecorStack2(col, row); break;
            case 3: d.drawDecorStack3(col, row); break;
            case 4: d.drawDecorStack4(col, row); break;
            case 5: d.drawDecorStack5(col, row); break;
            case 6: d.drawDecorStack6(col, row); break;
            case 7: d.drawDecorStack7(col, row); break;
            case 8: d.drawDecorStack8(col, row); break;
            case 9: d.drawDecorStack9(col, row); break;
            case 10: d.drawDecorStack10(col, row); break;
            case 11: d.drawDecorStack11(col, row); break;
            case 12: d.drawDecorStack12(col, row); break;
            case 13: d.drawDecorStack13(col, row); break;
            case 14: d.drawDecorStack14(col, row); break;
            case 15: d.drawDecorStack15(col, row); break;
            case 16: d.drawDecorStack16(col, row); break;
            case 17: d.drawDecorStack17(col, row); break;
            case 18: d.drawDecorStack18(col, row); break;
            case 19: d.drawDecorStack19(col, row); break;
            case 20: d.drawDecorStack20(col, row); break;
            case 21: d.drawDecorStack21(col, row); break;
            case 22: d.drawDecorStack22(col, row); break;
            case 23: d.drawDecorStack23(col, row); break;
            case 24: d.drawDecorStack24(col, row); break;
            case 25: d.drawDecorStack25(col, row); break;
            case 26: d.drawDecorStack26(col, row); break;
            case 27: d.drawDecorStack27(col, row); break;
            case 28: d.drawDecorStack28(col, row); break;
            case 29: d.drawDecorStack29(col, row); break;
            case 30: d.drawDecorStack30(col, row); break;
            case 31: d.drawDecorStack31(col, row); break;
            case 32: d.drawDecorStack32(col, row); break;
            case 33: d.drawDecorStack33(col, row); break;
            case 34: d.drawDecorStack34(col, row); break;
            case 35: d.drawDecorStack35(col, row); break;
            case 36: d.drawDecorStack36(col, row); break;
            case 37: d.drawDecorStack37(col, row); break;
            case 38: d.drawDecorStack38(col, row); break;
            case 39: d.drawDecorStack39(col, row); break;
            case 40: d.drawDecorStack40(col, row); break;
            case 41: d.drawDecorStack41(col, row); break;
            case 42: d.drawDecorStack42(col, row); break;
            case 43: d.drawDecorStack43(col, row); break;
            case 44: d.drawDecorStack44(col, row); break;
            case 45: d.drawDecorStack45(col, row); break;
            case 46: d.drawDecorStack46(col, row); break;
            case 47: d.drawDecorStack47(col, row); break;
            case 48: d.drawDecorStack48(col, row); break;
            case 49: d.drawDecorStack49(col, row); break;
            case 50: d.drawDecorStack50(col, row); break;
            case 51: d.drawDecorStack51(col, row); break;
            case 52: d.drawDecorStack52(col, row); break;
            case 53: d.drawDecorStack53(col, row); break;
            case 54: d.drawDecorStack54(col, row); break;
            default: break;
        }
    }

    /**
     * Builds the level: the object tables, item names and /objects.csv (MapObjectLoader.initTables,
     * once per new game: tablesNeedInit is set by the new-game transition and cleared by initTables).
     */
    public final void prepareLevel() {
        if (game.tablesNeedInit) {
            game.mapObjectLoader.initTables();
            // The four worn lists start with their "nothing worn" entry -1 (the wardrobe shows it
            // first; 0 would be item 0).
            game.mapObjectLoader.resetOutfitLists();
        }
    }

    /** Pause, then quit to the main menu: the game is saved and the island's sheets are released. */
    public final void saveAndReleaseSheets() {
        game.gameData.save();
        for (int i = 0; i < WORLD_SHEETS.length; i++) {
            game.sprites.releaseSlot(WORLD_SHEETS[i]);
        }
    }

    /** Continue, step 100 (GameController). The game has no music, so nothing starts. */
    public final void startMusic() {
    }
}
