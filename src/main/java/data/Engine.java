package data;

/**
 * The island world's frame base, per-frame game step and the level's resources.
 */
public final class Engine {

    private GameScreen game;

    /** Sprite sheets the island view draws: creatures 2, player 3/5/6/9, objects 2/5/6/9/13. */
    private static final int[] WORLD_SHEETS = {2, 3, 5, 6, 9, 13};

    /**
     * Island-map colours of terrain types 0..15 (MenuRenderer.drawInfoText), used as the plain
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
     * MapObjectLoader draws. Cell (col, row) is at x = menuOffset + (col - gaugeL) * tileSize +
     * gaugeE, y = menuRows + (row - gaugeM) * tileSize + gaugeF, the same cells and geometry as
     * MapObjectLoader.drawObjects. A type outside 0..15 keeps the colour of the cell before it, as
     * on the island map.
     */
    public final void clearFrame() {
        int color = 0;
        game.graphics.setColor(0);
        game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
        for (int row = game.gaugeM - 1; row <= game.gaugeM + game.barStep + 2; row++) {
            for (int col = game.gaugeL - 1; col < game.gaugeL + game.barNow + 2; col++) {
                if (row >= 0 && col >= 0 && row < 180 && col < 180) {
                    int type = game.terrainVisited[row * 180 + col];
                    if (type >= 0 && type < 16) {
                        color = TERRAIN_COLORS[type];
                    }
                    game.graphics.setColor(color);
                    game.graphics.fillRect(game.menuOffset + (col - game.gaugeL) * game.tileSize + game.gaugeE,
                            game.menuRows + (row - game.gaugeM) * game.tileSize + game.gaugeF,
                            game.tileSize, game.tileSize);
                }
            }
        }
        drawDecor();
        game.recipes.drawObjects();
        game.dialog.creaturesMoving = true;
        game.recipes.updateObjects();
        game.dialog.creaturesMoving = false;
    }

    /**
     * Per-frame game step in actionState 6: the meters drain with the clock
     * (InventoryHandler.applyStatDrain, called nowhere else) and the daily island save at hour 4
     * (InventoryHandler.handleIslandReset, called nowhere else).
     */
    public final void tick() {
        game.inventory.applyStatDrain();
        game.inventory.handleIslandReset();
    }

    /**
     * Loads the sprite sheets of the island view before actionState 6 starts, and sets the decor
     * sprite ids (itemSlots, read by CellDecorPainter) to the frames of the decor sheet 13, whose
     * frame 2 CellDecorPainter also draws by its id.
     */
    public final void loadAssets() {
        for (int i = 0; i < WORLD_SHEETS.length; i++) {
            game.sprites.getSlot(WORLD_SHEETS[i]);
        }
        for (int i = 0; i < game.itemSlots.length; i++) {
            game.itemSlots[i] = 851968 + i;
        }
    }

    /**
     * Decor layer (terrainObjects, codes 1..54 from /island.map) between the terrain and the
     * objects: each code draws the CellDecorPainter stack of that number, in the painter's order.
     * The painter puts map column c at col = c - gaugeL + 2 (its anchor is two cells back); its
     * stacks reach two cells sideways and seven rows up, so cells that far outside the view are
     * drawn too.
     */
    private void drawDecor() {
        for (int row = game.gaugeM - 1; row <= game.gaugeM + game.barStep + 8; row++) {
            for (int col = game.gaugeL - 3; col < game.gaugeL + game.barNow + 3; col++) {
                if (row >= 0 && col >= 0 && row < 180 && col < 180 && game.terrainObjects[row * 180 + col] > 0) {
                    drawDecor(game.terrainObjects[row * 180 + col], col - game.gaugeL + 2, row - game.gaugeM + 2);
                }
            }
        }
    }

    private void drawDecor(int code, int col, int row) {
        CellDecorPainter d = game.decor;
        switch (code) {
            case 1: d.drawPieceSetA(col, row); break;
            case 2: d.drawPieceSetB(col, row); break;
            case 3: d.drawPieceSetC(col, row); break;
            case 4: d.drawPieceSetD(col, row); break;
            case 5: d.drawPieceSetE(col, row); break;
            case 6: d.drawPieceSetF(col, row); break;
            case 7: d.drawPieceSetG(col, row); break;
            case 8: d.drawPanelFrame(col, row); break;
            case 9: d.drawPanelDetails(col, row); break;
            case 10: d.drawHeaderTrim(col, row); break;
            case 11: d.drawFooterTrim(col, row); break;
            case 12: d.drawLeftEdgeTrim(col, row); break;
            case 13: d.drawRightEdgeMark(col, row); break;
            case 14: d.drawCrestOrnament(col, row); break;
            case 15: d.drawBannerOrnament(col, row); break;
            case 16: d.drawCellGroupA(col, row); break;
            case 17: d.drawCellGroupB(col, row); break;
            case 18: d.drawCellGroupC(col, row); break;
            case 19: d.drawCellGroupD(col, row); break;
            case 20: d.drawCellGroupE(col, row); break;
            case 21: d.drawCellGroupF(col, row); break;
            case 22: d.drawCellPartsA(col, row); break;
            case 23: d.drawCellPartsB(col, row); break;
            case 24: d.drawCellPartsC(col, row); break;
            case 25: d.drawCellPartsD(col, row); break;
            case 26: d.drawFlagOverlay(col, row); break;
            case 27: d.drawShadowOverlay(col, row); break;
            case 28: d.drawCrestOverlay(col, row); break;
            case 29: d.drawBannerOverlay(col, row); break;
            case 30: d.drawTrimOverlay(col, row); break;
            case 31: d.drawRimOverlay(col, row); break;
            case 32: d.drawOverlayA(col, row); break;
            case 33: d.drawOverlayB(col, row); break;
            case 34: d.drawOverlayC(col, row); break;
            case 35: d.drawOverlayD(col, row); break;
            case 36: d.drawOverlayE(col, row); break;
            case 37: d.drawOverlayF(col, row); break;
            case 38: d.drawCellDecorA(col, row); break;
            case 39: d.drawCellDecorB(col, row); break;
            case 40: d.drawCellDecorC(col, row); break;
            case 41: d.drawCellDecorD(col, row); break;
            case 42: d.drawCellDecorE(col, row); break;
            case 43: d.drawCellDecorF(col, row); break;
            case 44: d.drawPoseOne(col, row); break;
            case 45: d.drawPoseTwo(col, row); break;
            case 46: d.drawPoseThree(col, row); break;
            case 47: d.drawPoseFour(col, row); break;
            case 48: d.drawPoseFive(col, row); break;
            case 49: d.drawPoseSix(col, row); break;
            case 50: d.drawPoseSeven(col, row); break;
            case 51: d.drawCornerMarks(col, row); break;
            case 52: d.drawEdgeMarks(col, row); break;
            case 53: d.drawCenterMarksA(col, row); break;
            case 54: d.drawCenterMarksB(col, row); break;
            default: break;
        }
    }

    /**
     * Builds the level: the object tables, item names and /objects.csv (MapObjectLoader.initTables,
     * once per new game: flagAd is set by the new-game transition and cleared by initTables).
     */
    public final void prepareLevel() {
        if (game.flagAd) {
            game.recipes.initTables();
            // The four worn lists start with their "nothing worn" entry -1 (the wardrobe shows it
            // first; 0 would be item 0).
            game.recipes.resetFlags();
        }
    }

    /** Pause, then quit to the main menu: the game is saved and the island's sheets are released. */
    public final void releaseResources() {
        game.gameData.save();
        for (int i = 0; i < WORLD_SHEETS.length; i++) {
            game.sprites.releaseSlot(WORLD_SHEETS[i]);
        }
    }

    /** Continue, step 100 (GameController). The game has no music, so nothing starts. */
    public final void startMusic() {
    }
}
