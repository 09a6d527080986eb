package data;

/**
 * Harvest sources and the harvest in progress. A harvestable source (item ids 21, 38, 93, map
 * codes 22, 39, 94) stays on the map while it is being harvested: InventoryHandler raises flagMa
 * and restarts elapsedSave, and ScreenPainter.paintNavigation removes the source when elapsedSave
 * reaches 999. This object also draws the player in the world frame.
 */
public final class Shop {

    private GameScreen game;

    public Shop(GameScreen screen) {
        game = screen;
    }

    /**
     * true if the item is a harvestable source (the same ids MapObjectLoader.isMarkerTile marks
     * for the harvest progress sprite), so the caller leaves it on the map and starts the
     * harvest.
     */
    public final boolean canUse(int itemId) {
        return game.recipes.isMarkerTile(itemId);
    }

    /**
     * Drops the harvest in progress: called when the map under the player changes (tide change,
     * daily island save, a carried object taken, a new session).
     */
    public final void resetShop() {
        game.flagMa = false;
        game.elapsedSave = 0L;
        game.progressDone = false;
    }

    /** Transition step 40: the session starts with no harvest running. */
    public final void openShop() {
        resetShop();
    }

    /** New game, step 80: the state of the saved session is dropped. */
    public final void closeShop() {
        resetShop();
    }

    /**
     * Continue with flagAg: the cached item strings were dropped just before; they are filled
     * again from the item names.
     */
    public final void loadShop() {
        for (int i = 0; i < 120; i++) {
            if (game.objectNames[i] != null) {
                game.cachedStrings[i] = game.objectNames[i];
            }
        }
    }

    /**
     * Every world frame, after the objects and the creatures: draws the player (the carrying pose
     * while object 95 is carried).
     */
    public final void updateShop() {
        if (game.flagTt) {
            game.pathfinder.drawCarrying();
        } else {
            game.pathfinder.draw();
        }
    }

    /**
     * World frame part drawn while flagX is set. Nothing sets flagX, and no caller shows what it
     * draws, so it draws nothing.
     */
    public final void drawShop() {
    }
}
