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

    /** In-game music on; sound is a blank placeholder, so only the state is kept. */
    public boolean musicPlaying = false;

    public Engine(GameScreen screen) {
        game = screen;
    }

    /**
     * First layer of the world frame: clears the frame, paints the terrain of every cell in view
     * as a filled cell in its type's colour, then the map objects and the roamers that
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
        game.recipes.drawObjects();
        game.recipes.updateObjects();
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

    /** Loads the sprite sheets of the island view before actionState 6 starts. */
    public final void loadAssets() {
        for (int i = 0; i < WORLD_SHEETS.length; i++) {
            game.sprites.getSlot(WORLD_SHEETS[i]);
        }
    }

    /**
     * Builds the level: the object tables, item names and /objects.csv (MapObjectLoader.initTables,
     * once per new game: flagAd is set by the new-game transition and cleared by initTables).
     */
    public final void prepareLevel() {
        if (game.flagAd) {
            game.recipes.initTables();
        }
    }

    /** Pause, then quit to the main menu: the game is saved, the music stops and the island's sheets are released. */
    public final void releaseResources() {
        game.gameData.save();
        musicPlaying = false;
        for (int i = 0; i < WORLD_SHEETS.length; i++) {
            game.sprites.releaseSlot(WORLD_SHEETS[i]);
        }
    }

    /** Continue, step 100: the in-game music is on when the sound setting (inputReady) is on. */
    public final void startMusic() {
        musicPlaying = game.inputReady;
    }
}
