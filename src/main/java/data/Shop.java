package data;

/**
 * Harvest sources and the harvest in progress. A harvestable source (item ids 21, 38, 93, map
 * codes 22, 39, 94) stays on the map while it is being harvested: InventoryHandler raises isHarvesting
 * and restarts harvestTimer, and ScreenPainter.drawCommandBar removes the source when harvestTimer
 * reaches 999. This object also draws the player in the world frame.
 */
public final class Shop {

    private GameScreen game;

    public Shop(GameScreen screen) {
        game = screen;
    }

    /**
     * true if the item is a harvestable source (the same ids MapObjectLoader.isHarvestableObject marks
     * for the harvest progress sprite), so the caller leaves it on the map and starts the
     * harvest.
     */
    public final boolean isHarvestSource(int itemId) {
        return game.mapObjectLoader.isHarvestableObject(itemId);
    }

    /**
     * Drops the harvest in progress: called when the map under the player changes (tide change,
     * daily island save, a carried object taken, a new session).
     */
    public final void cancelHarvest() {
        game.isHarvesting = false;
        game.harvestTimer = 0L;
        game.progressDone = false;
    }

    /** Transition step 40: the session starts with no harvest running. */
    public final void cancelHarvestOnStart() {
        cancelHarvest();
    }

    /** New game, step 80: the state of the saved session is dropped. */
    public final void cancelHarvestForNewGame() {
        cancelHarvest();
    }

    /**
     * Continue with flagAg: the cached item strings were dropped just before; they are filled
     * again from the item names.
     */
    public final void restoreCachedNames() {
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
    public final void drawPlayer() {
        if (game.carryingObject) {
            game.moveController.drawCarrying();
        } else {
            game.moveController.draw();
        }
    }

    /**
     * World frame part drawn while flagX is set. Nothing sets flagX, and no caller shows what it
     * draws, so it draws nothing.
     */
    public final void drawShop() {
    }
}
