package data;

public final class InventoryHandler {
    private GameScreen gameState;
    private boolean itemMissing = true;
    /**
     * Scratch copies for shifting list entries down, 120 long like the item-id loops.
     */
    private int[] tempCounts = new int[120];
    public boolean itemAdded = true;
    /**
     * Last clockMinute step handled by applyStatDrain.
     */
    private long lastDrainTick = 0L;
    private boolean dailySaveDone = false;
    /**
     * Kept between calls of useFacedObject.
     */
    private int facedCell = 0;
    private boolean statChanged = false;
    private byte[] tempBytes = new byte[120];
    /**
     * Cleared by the first isHighTide change, so that change does not raise skipInputOnce.
     */
    private boolean firstTideChange = true;
    /**
     * Cleared at the end of every movePlayerOffWater call that makes no move.
     */
    private boolean pathSearched = true;
    /**
     * Required amounts of the recipe's ingredient sections 1..6 (recipeInputs columns 1, 3, ..., 11),
     * set by MenuRenderer.drawRecipeMenu and consumed by consumeRecipeIngredients.
     */
    public int requiredAmount1 = 0;
    public int requiredAmount2 = 0;
    public int requiredAmount3 = 0;
    public int requiredAmount4 = 0;
    public int requiredAmount5 = 0;
    public int requiredAmount6 = 0;

    public InventoryHandler(GameScreen game) { gameState = game; }

    public final void takeFacedObject() {
        // Percentages truncate. With fullMeterWidth 250 and healthWidth 187, healthPct is 74, not 74.8. Adding 10
        // gives 84, and healthWidth becomes 210, so each round trip can lose just under one point.
        int healthPct = (int)(gameState.healthWidth * 100.0F / gameState.fullMeterWidth);
        int driftYPct = (int)(gameState.driftY * 100.0F / gameState.fullMeterWidth);
        int driftXPct = (int)(gameState.driftX * 100.0F / gameState.fullMeterWidth);
        gameState.pickupRemovesObject = true;
        itemAdded = true;
        // objectKinds[targetObject] picks the list. 1 uses heldToolIds/heldToolAmounts, counted by heldToolCount.
        // 0, and any value without its own branch, uses inventoryTypes/inventoryCounts, counted by inventorySize.
        // 3 and 5 use slotNames/slotNameAmounts, counted by slotNamesSize. 10, 7, 8 and 9 use the four wearable
        // lists.
        if (gameState.objectKinds[gameState.targetObject] == 1) {
            // The loop does not break, so every entry with this id is incremented. A new entry
            // with count 1 is appended at index heldToolCount only when none matched. The same
            // (byte) cast on both sides keeps stored and searched ids comparable.
            for (int i = 0; i < gameState.heldToolCount; i++) {
                if (gameState.heldToolIds[i] == (byte)gameState.targetObject) {
                    gameState.heldToolAmounts[i]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.heldToolIds[gameState.heldToolCount] = (byte)gameState.targetObject;
                gameState.heldToolAmounts[gameState.heldToolCount] = 1;
                gameState.heldToolCount++;
            }
        } else if (gameState.objectKinds[gameState.targetObject] == 0) {
            for (int i = 0; i < gameState.inventorySize; i++) {
                if (gameState.inventoryTypes[i] == (byte)gameState.targetObject) {
                    gameState.inventoryCounts[i]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.inventoryTypes[gameState.inventorySize] = (byte)gameState.targetObject;
                gameState.inventoryCounts[gameState.inventorySize] = 1;
                gameState.inventorySize++;
            }
        } else if (gameState.objectKinds[gameState.targetObject] == 3) {
            for (int i = 0; i < gameState.slotNamesSize; i++) {
                if (gameState.slotNames[i] == gameState.objectNames[gameState.targetObject]) {
                    gameState.slotNameAmounts[i]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.slotNames[gameState.slotNamesSize] = gameState.objectNames[gameState.targetObject];
                gameState.slotNameAmounts[gameState.slotNamesSize] = 1;
                gameState.slotNamesSize++;
            }
        } else if (gameState.objectKinds[gameState.targetObject] == 5) {
            for (int i = 0; i < gameState.slotNamesSize; i++) {
                if (gameState.slotNames[i] == gameState.objectNames[gameState.targetObject]) {
                    gameState.slotNameAmounts[i]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.slotNames[gameState.slotNamesSize] = gameState.objectNames[gameState.targetObject];
                gameState.slotNameAmounts[gameState.slotNamesSize] = 1;
                gameState.slotNamesSize++;
            }
        } else if (gameState.objectKinds[gameState.targetObject] == 10) { // hat
            // Wearable lists keep no count: an id already present is ignored, and otherwise it is
            // appended.
            for (int i = 0; i < gameState.ownedHatCount; i++) {
                if (gameState.hatIds[i] == gameState.targetObject) {
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.hatIds[gameState.ownedHatCount] = gameState.targetObject;
                gameState.ownedHatCount++;
            }
        } else if (gameState.objectKinds[gameState.targetObject] == 7) { // shirt
            for (int i = 0; i < gameState.ownedShirtCount; i++) {
                if (gameState.shirtIds[i] == gameState.targetObject) {
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.shirtIds[gameState.ownedShirtCount] = gameState.targetObject;
                gameState.ownedShirtCount++;
            }
        } else if (gameState.objectKinds[gameState.targetObject] == 8) { // trousers
            for (int i = 0; i < gameState.ownedTrousersCount; i++) {
                if (gameState.trouserIds[i] == gameState.targetObject) {
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.trouserIds[gameState.ownedTrousersCount] = gameState.targetObject;
                gameState.ownedTrousersCount++;
            }
        } else if (gameState.objectKinds[gameState.targetObject] == 9) { // shoes
            for (int i = 0; i < gameState.ownedShoesCount; i++) {
                if (gameState.shoeIds[i] == gameState.targetObject) {
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.shoeIds[gameState.ownedShoesCount] = gameState.targetObject;
                gameState.ownedShoesCount++;
            }
        } else {
            for (int i = 0; i < gameState.inventorySize; i++) {
                if (gameState.inventoryTypes[i] == (byte)gameState.targetObject) {
                    gameState.inventoryCounts[i]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.inventoryTypes[gameState.inventorySize] = (byte)gameState.targetObject;
                gameState.inventoryCounts[gameState.inventorySize] = 1;
                gameState.inventorySize++;
            }
        }
        // Bonuses apply only when miniGameItemIds is not -1 and requiredItemIds is -1. Each is in percentage points
        // of fullMeterWidth and capped at 100, with no lower cap. The one exception is health: at 0 or
        // below die() runs, and the value is still stored afterwards.
        if (gameState.miniGameItemIds[gameState.targetObject] != -1) {
            if (gameState.requiredItemIds[gameState.targetObject] == -1) {
                if (gameState.driftYBonuses[gameState.targetObject] != 0) {
                    driftYPct += gameState.driftYBonuses[gameState.targetObject];
                    if (driftYPct > 100) { driftYPct = 100; }
                    gameState.driftY = driftYPct * gameState.fullMeterWidth / 100.0F;
                }
                if (gameState.driftXBonuses[gameState.targetObject] != 0) {
                    driftXPct += gameState.driftXBonuses[gameState.targetObject];
                    if (driftXPct > 100) { driftXPct = 100; }
                    gameState.driftX = driftXPct * gameState.fullMeterWidth / 100.0F;
                }
                if (gameState.healthBonuses[gameState.targetObject] != 0) {
                    healthPct += gameState.healthBonuses[gameState.targetObject];
                    if (healthPct > 100) { healthPct = 100; }
                    if (healthPct <= 0) { die(); }
                    gameState.healthWidth = healthPct * gameState.fullMeterWidth / 100.0F;
                }
            }
        }
        // When the shop accepts the item, pickupRemovesObject is cleared, so the faced object stays and no chat
        // is queued. harvestTimer restarts and isHarvesting is raised.
        if (gameState.shop.isHarvestSource(gameState.targetObject)) {
            gameState.harvestTimer = 0L;
            gameState.isHarvesting = true;
            gameState.pickupRemovesObject = false;
        }
        // With 180 cells per row, +1, +180, +182 and +361 are the cells above, left of, right of
        // and below cellUpLeftOfPlayer + 181. The direction flag picks one, and the object there is
        // cleared.
        if (gameState.pickupRemovesObject) {
            if (gameState.facingLeft) {
                if (gameState.objectKinds[gameState.targetObject] == 0) {
                    // Type-0 items 93, 21 and 38 queue their text on the 70-entry long queue, and
                    // others on the 20-entry short queue. The text is the faced cell's terrainIds
                    // entry.
                    if (gameState.targetObject == 93 || gameState.targetObject == 21 || gameState.targetObject == 38) {
                        queueLongChat(gameState.cellUpLeftOfPlayer + 180);
                    } else {
                        queueShortChat(gameState.cellUpLeftOfPlayer + 180);
                    }
                }
                gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180] = 0;
            } else if (gameState.facingRight) {
                if (gameState.objectKinds[gameState.targetObject] == 0) {
                    if (gameState.targetObject == 93 || gameState.targetObject == 21 || gameState.targetObject == 38) {
                        queueLongChat(gameState.cellUpLeftOfPlayer + 180 + 2);
                    } else {
                        queueShortChat(gameState.cellUpLeftOfPlayer + 180 + 2);
                    }
                }
                gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180 + 2] = 0;
            } else if (gameState.facingUp) {
                if (gameState.objectKinds[gameState.targetObject] == 0) {
                    if (gameState.targetObject == 93 || gameState.targetObject == 21 || gameState.targetObject == 38) {
                        queueLongChat(gameState.cellUpLeftOfPlayer + 1);
                    } else {
                        queueShortChat(gameState.cellUpLeftOfPlayer + 1);
                    }
                }
                gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 1] = 0;
            } else if (gameState.facingDown) {
                if (gameState.objectKinds[gameState.targetObject] == 0) {
                    if (gameState.targetObject == 93 || gameState.targetObject == 21 || gameState.targetObject == 38) {
                        queueLongChat(gameState.cellUpLeftOfPlayer + 360 + 1);
                    } else {
                        queueShortChat(gameState.cellUpLeftOfPlayer + 360 + 1);
                    }
                }
                gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 360 + 1] = 0;
            }
            // Runs only when the faced object was taken, so stats are recomputed once per pickup.
            gameState.phase = 0;
            gameState.inventory.clampListCursors();
            gameState.redraw = true;
        }
    }

    /**
     * Enters the dead state: actionState 8, alive false, endMessageTimer restarted. mainMenuRow ends
     * as 1 only when saveFound is false.
     */
    public final void die() {
        gameState.actionState = 8;
        gameState.redraw = true;
        gameState.alive = false;
        gameState.endMessageTimer = 0L;
        gameState.mainMenuRow = 0;
        if (gameState.saveFound) {
            gameState.mainMenuRow = 0;
        } else {
            gameState.mainMenuRow = 1;
        }
    }
    
    /**
     * Ring of 20: after the 20th entry the write index wraps to 0 and the oldest entries are
     * overwritten, so shortChatQueue must hold at least 20.
     */
    private void queueShortChat(int index) {
        gameState.shortChatQueue[gameState.shortChatQueueIndex] = gameState.terrainIds[index];
        gameState.shortChatQueueIndex++;
        if (gameState.shortChatQueueIndex == 20) { gameState.shortChatQueueIndex = 0; }
    }

    /**
     * Empties the whole short queue and rewinds its write index to 0.
     */
    private void clearShortChatQueue() {
        for (int i = 0; i < gameState.shortChatQueue.length; i++) {
            gameState.shortChatQueue[i] = 0;
        } 
        gameState.shortChatQueueIndex = 0;
    }
    
    /**
     * The same kind of ring, with 70 entries in longChatQueue, indexed by longChatQueueIndex.
     */
    public final void queueLongChat(int index) {
        gameState.longChatQueue[gameState.longChatQueueIndex] = gameState.terrainIds[index];
        gameState.longChatQueueIndex++;
        if (gameState.longChatQueueIndex == 70) { gameState.longChatQueueIndex = 0; }
    }
    
    /**
     * isResting stays true until updateRest fires after restTimer passes 10000.
     */
    public final void startResting() {
        gameState.isResting = true;
        gameState.phase = 0;
        gameState.openMenuPage = 0;
        gameState.restTimer = 0L;
    }
    
    public final void updateRest() {
        // Fires once per period: the timer restarts and healthWidth gains 30 percentage points through
        // adjustHealth, capped at 100.
        if (gameState.restTimer > 10000L) {
            gameState.isResting = false;
            gameState.restTimer = 0L;
            adjustHealth(30);
        }
    }
    
    public final void startPendingHookGame() {
        // The timer restarts here, so startHookGame, phase 7 and miniGameKind 0 happen once per period
        // above 2000.
        if (gameState.hookGameDelayTimer > 2000L) {
            gameState.hookGamePending = false;
            gameState.hookGameDelayTimer = 0L;
            gameState.miniGame.startHookGame();
            gameState.phase = 7;
            gameState.miniGameKind = 0;
            gameState.redraw = true;
        }
    }
    
    public final void applyStatDrain() {
        // With godMode, nothing drains. Any call made while redraw is set refills all three values
        // to fullMeterWidth.
        if (gameState.godMode) {
            if (gameState.redraw) {
                gameState.hungerWidth = gameState.fullMeterWidth;
                gameState.thirstWidth = gameState.fullMeterWidth;
                gameState.healthWidth = gameState.fullMeterWidth;
            }
        } else {
            // Resynchronises to the current step, so the next drain comes one step later instead
            // of at once.
            if (gameState.resyncStatDrain) {
                lastDrainTick = gameState.clockMinute;
                gameState.resyncStatDrain = false;
            }
            // Drains only when clockMinute is exactly one step past lastDrainTick, 59 to 0 included
            // (clockMinute is the minute). With fullMeterWidth 200, that takes 20 from hungerWidth, 28 from
            // thirstWidth and 8 from healthWidth. A jump of two or more steps drains nothing.
            if (gameState.clockMinute == (lastDrainTick + 1L) % 60L) {
                gameState.hungerWidth -= gameState.fullMeterWidth / 100.0F * 10.0F;
                gameState.thirstWidth -= gameState.fullMeterWidth / 100.0F * 14.0F;
                gameState.healthWidth -= gameState.fullMeterWidth / 100.0F * 4.0F;
                if (gameState.hungerWidth < 0.0F) {
                    gameState.hungerWidth = 0.0F;
                }
                if (gameState.thirstWidth < 0.0F) {
                    gameState.thirstWidth = 0.0F;
                }
                if (gameState.healthWidth < 0.0F) {
                    gameState.healthWidth = 0.0F;
                }
            }
            // lastDrainTick follows every change of clockMinute, so the drain fires once per step
            // and goes on past the hour (lastDrainTick < clockMinute stopped it at 59 -> 0).
            if (lastDrainTick != gameState.clockMinute) {
                lastDrainTick = gameState.clockMinute;
            }
            // Exactly 0 in any value enters the dead state as die() does, except that
            // mainMenuRow stays 0 whatever saveFound is.
            if (gameState.hungerWidth == 0.0F || gameState.thirstWidth == 0.0F || gameState.healthWidth == 0.0F) {
                gameState.actionState = 8;
                gameState.redraw = true;
                gameState.alive = false;
                gameState.endMessageTimer = 0L;
                gameState.mainMenuRow = 0;
                return;
            }
        }
    }
    
    /**
     * Applies the bonuses of the item in the selected inventoryTypes entry (itemListSelection) and consumes one unit
     * of it.
     */
    public final void useSelectedItem() {
        int hungerPct = (int)(gameState.hungerWidth * 100.0F / gameState.fullMeterWidth);
        int thirstPct = (int)(gameState.thirstWidth * 100.0F / gameState.fullMeterWidth);
        int healthPct = (int)(gameState.healthWidth * 100.0F / gameState.fullMeterWidth);
        int driftYPct = (int)(gameState.driftY * 100.0F / gameState.fullMeterWidth);
        int driftXPct = (int)(gameState.driftX * 100.0F / gameState.fullMeterWidth);
        for (int i = 0; i < 120; i++) {
            // The first i that matches acts and ends the loop, so one item definition acts per
            // call, even after the removal has shifted the list.
            if (gameState.inventoryTypes[gameState.itemListSelection] == (byte)i) {
                // Items whose requiredItemIds is neither 0 nor -1 apply all their stats at once and remove
                // a single unit.
                if (gameState.requiredItemIds[i] != -1 && gameState.requiredItemIds[i] != 0) {
                    // -1 in hungerBonuses or thirstBonuses means no effect for that stat, as below.
                    if (gameState.hungerBonuses[i] != -1) {
                        gameState.gameController.addDriftSpeedProgress(gameState.hungerBonuses[i]);
                        hungerPct += gameState.hungerBonuses[i];
                        if (hungerPct > 100) { hungerPct = 100; }
                        gameState.hungerWidth = hungerPct * gameState.fullMeterWidth / 100.0F;
                    }
                    if (gameState.thirstBonuses[i] != -1) {
                        thirstPct += gameState.thirstBonuses[i];
                        if (thirstPct > 100) { thirstPct = 100; }
                        gameState.thirstWidth = thirstPct * gameState.fullMeterWidth / 100.0F;
                    }
                    final int bonus = gameState.healthBonuses[i];
                    healthPct += bonus;
                    if (healthPct > 100) { healthPct = 100; }
                    if (healthPct <= 0) { die(); }
                    gameState.healthWidth = healthPct * gameState.fullMeterWidth / 100.0F;
                    if (gameState.requiredItemIds[i] != 0 || gameState.requiredItemIds[i] != -1) {
                        if (gameState.driftYBonuses[i] != 0) {
                            driftYPct += gameState.driftYBonuses[i];
                            if (driftYPct > 100) { driftYPct = 100; }
                            gameState.driftY = driftYPct * gameState.fullMeterWidth / 100.0F;
                        }
                        if (gameState.driftXBonuses[i] != 0) {
                            driftXPct += gameState.driftXBonuses[i];
                            if (driftXPct > 100) { driftXPct = 100; }
                            gameState.driftX = driftXPct * gameState.fullMeterWidth / 100.0F;
                        }
                    }
                    removeSelectedItem();
                } else {
                    // -1 in hungerBonuses or thirstBonuses, and 0 in healthBonuses, mean no effect for that stat.
                    if (gameState.hungerBonuses[i] != -1) {
                        gameState.gameController.addDriftSpeedProgress(gameState.hungerBonuses[i]);
                        hungerPct += gameState.hungerBonuses[i];
                        if (hungerPct > 100) { hungerPct = 100; }
                        gameState.hungerWidth = hungerPct * gameState.fullMeterWidth / 100.0F;
                        removeSelectedItem();
                    }
                    if (gameState.thirstBonuses[i] != -1) {
                        thirstPct += gameState.thirstBonuses[i];
                        if (thirstPct > 100) { thirstPct = 100; }
                        gameState.thirstWidth = thirstPct * gameState.fullMeterWidth / 100.0F;
                        removeSelectedItem();
                    }
                    if (gameState.healthBonuses[i] != 0) {
                        final int bonus = gameState.healthBonuses[i];
                        healthPct += bonus;
                        if (healthPct > 100) { healthPct = 100; }
                        if (healthPct <= 0) { die(); }
                        gameState.healthWidth = healthPct * gameState.fullMeterWidth / 100.0F;
                        removeSelectedItem();
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Consumes one unit of the selected inventoryTypes entry, plus any linked item named by requiredItemIds for its
     * id.
     */
    public final void removeSelectedItem() {
        int itemId = -1;
        int typeIdx = -1;
        int linkedIdx = -1;
        boolean notFound = true;
        // itemRemovedThisCommand is set by every call that gets past this test, so later calls do nothing until
        // itemRemovedThisCommand is cleared. useSelectedItem relies on this when it calls removeSelectedItem
        // once per stat: only the first call removes anything.
        if (!gameState.itemRemovedThisCommand) {
            if (gameState.inventoryCounts[gameState.itemListSelection] > 1) {
                int n = gameState.inventoryCounts[gameState.itemListSelection];
                --n;
                gameState.inventoryCounts[gameState.itemListSelection] = n;
                // itemId ends up equal to the id held in the selected entry, and it indexes
                // per-item tables such as requiredItemIds.
                for (int i = 0; i <= 120; i++) {
                    if (gameState.inventoryTypes[gameState.itemListSelection] == i) {
                        itemId = i;
                        break;
                    }
                } 
                // An requiredItemIds value of 3 counts uses in slingshotGame.wearCount. Only when wearCount
                // is already 5, on the sixth use, does it take one unit of item 3 from the list (when
                // the list holds it), and then wearCount restarts at 0.
                if (gameState.requiredItemIds[itemId] == 3) {
                    if (gameState.slingshotGame.wearCount < 5) {
                        gameState.slingshotGame.wearCount++;
                    } else {
                        for (int j = 0; j < gameState.inventorySize; j++) {
                            if (gameState.inventoryTypes[j] == 3) {
                                typeIdx = j;
                                break;
                            }
                        } 
                        if (typeIdx != -1 && --gameState.inventoryCounts[typeIdx] == 0) {
                            for (int k = 0; k <= gameState.inventorySize; k++) {
                                tempBytes[k] = gameState.inventoryTypes[k];
                                tempCounts[k] = gameState.inventoryCounts[k];
                            } 
                            // Removal: the list is copied into tempBytes/tempCounts and every
                            // later entry moves down one. The copy runs up to inventorySize inclusive,
                            // so the 120-long scratch arrays need inventorySize below 120.
                            for (int m = typeIdx; m < gameState.inventorySize - 1; m++) {
                                gameState.inventoryTypes[m] = tempBytes[m + 1];
                                gameState.inventoryCounts[m] = tempCounts[m + 1];
                            } 
                            gameState.inventorySize--;
                            // The selection moves back one row. listFirstRow, the first visible row,
                            // scrolls up only when itemListSelection did not have to be clamped at 0.
                            --gameState.itemListSelection;
                            if (gameState.itemListSelection < 0) {
                                gameState.itemListSelection = 0;
                            } else if (gameState.listFirstRow > 0) {
                                --gameState.listFirstRow;
                            }
                        }
                        gameState.slingshotGame.wearCount = 0;
                    }
                } else if (gameState.requiredItemIds[itemId] != 0 && gameState.requiredItemIds[itemId] != -1 && gameState.requiredItemIds[itemId] != 3) {
                    for (int j = 0; j < gameState.inventorySize; j++) {
                        if (gameState.inventoryTypes[j] == gameState.requiredItemIds[itemId]) {
                            linkedIdx = j;
                            notFound = false;
                            break;
                        }
                    }
                    if (!notFound) {
                        if (gameState.inventoryCounts[linkedIdx] > 1) {
                            n = gameState.inventoryCounts[linkedIdx];
                            --n;
                            gameState.inventoryCounts[linkedIdx] = n;
                        } else {
                            for (int k = 0; k <= gameState.inventorySize; k++) {
                                tempBytes[k] = gameState.inventoryTypes[k];
                                tempCounts[k] = gameState.inventoryCounts[k];
                            }
                            for (int m = linkedIdx; m < gameState.inventorySize - 1; m++) {
                                gameState.inventoryTypes[m] = tempBytes[m + 1];
                                gameState.inventoryCounts[m] = tempCounts[m + 1];
                            }
                            gameState.inventorySize--;
                            --gameState.itemListSelection;
                            if (gameState.itemListSelection < 0) {
                                gameState.itemListSelection = 0;
                            } else if (gameState.listFirstRow > 0) {
                                --gameState.listFirstRow;
                            }
                        }
                    }
                }
                // Only this path, where more than one unit was left, sets redraw.
                gameState.itemRemovedThisCommand = true;
                gameState.openMenuPage = 0;
                gameState.inventory.clampListCursors();
                gameState.painter.resetSelection();
                gameState.redraw = true;
                return;
            }
            // Last unit of the stack: the whole entry is removed first, so the shift and the
            // itemListSelection change happen before the linked item is consumed.
            for (int i = 0; i <= 120; i++) {
                if (gameState.inventoryTypes[gameState.itemListSelection] == i) {
                    itemId = i;
                    break;
                }
            }
            for (int j = 0; j <= gameState.inventorySize; j++) {
                tempBytes[j] = gameState.inventoryTypes[j];
                tempCounts[j] = gameState.inventoryCounts[j];
            }
            for (int k = gameState.itemListSelection; k < gameState.inventorySize - 1; k++) {
                gameState.inventoryTypes[k] = tempBytes[k + 1];
                gameState.inventoryCounts[k] = tempCounts[k + 1];
            } 
            gameState.inventorySize--;
            --gameState.itemListSelection;
            if (gameState.itemListSelection < 0) {
                gameState.itemListSelection = 0;
            } else if (gameState.listFirstRow > 0) {
                --gameState.listFirstRow;
            }
            if (gameState.requiredItemIds[itemId] == 3) {
                if (gameState.slingshotGame.wearCount < 5) {
                    gameState.slingshotGame.wearCount++;
                } else {
                    for (int m = 0; m < gameState.inventorySize; m++) {
                        if (gameState.inventoryTypes[m] == 3) {
                            typeIdx = m;
                            break;
                        }
                    } 
                    if (typeIdx != -1 && --gameState.inventoryCounts[typeIdx] == 0) {
                        for (int p = 0; p <= gameState.inventorySize; p++) {
                            tempBytes[p] = gameState.inventoryTypes[p];
                            tempCounts[p] = gameState.inventoryCounts[p];
                        }
                        for (int q = typeIdx; q < gameState.inventorySize - 1; q++) {
                            gameState.inventoryTypes[q] = tempBytes[q + 1];
                            gameState.inventoryCounts[q] = tempCounts[q + 1];
                        }
                        gameState.inventorySize--;
                        --gameState.itemListSelection;
                        if (gameState.itemListSelection < 0) {
                            gameState.itemListSelection = 0;
                        } else if (gameState.listFirstRow > 0) {
                            --gameState.listFirstRow;
                        }
                    }
                    gameState.slingshotGame.wearCount = 0;
                }
            } else if (gameState.requiredItemIds[itemId] != 0 && gameState.requiredItemIds[itemId] != -1 && gameState.requiredItemIds[itemId] != 3) {
                for (int m = 0; m < gameState.inventorySize; m++) {
                    if (gameState.inventoryTypes[m] == gameState.requiredItemIds[itemId]) {
                        linkedIdx = m;
                        notFound = false;
                        break;
                    }
                }
                if (!notFound) {
                    if (gameState.inventoryCounts[linkedIdx] > 1) {
                        int n = gameState.inventoryCounts[linkedIdx];
                        --n;
                        gameState.inventoryCounts[linkedIdx] = n;
                    } else {
                        for (int p = 0; p <= gameState.inventorySize; p++) {
                            tempBytes[p] = gameState.inventoryTypes[p];
                            tempCounts[p] = gameState.inventoryCounts[p];
                        }
                        for (int q = linkedIdx; q < gameState.inventorySize - 1; q++) {
                            gameState.inventoryTypes[q] = tempBytes[q + 1];
                            gameState.inventoryCounts[q] = tempCounts[q + 1];
                        }
                        gameState.inventorySize--;
                        --gameState.itemListSelection;
                        if (gameState.itemListSelection < 0) {
                            gameState.itemListSelection = 0;
                        } else if (gameState.listFirstRow > 0) {
                            --gameState.listFirstRow;
                        }
                    }
                }
            }
            gameState.itemRemovedThisCommand = true;
            gameState.openMenuPage = 0;
            gameState.inventory.clampListCursors();
            gameState.painter.resetSelection();
        }
    }
    
    public final void removeSelectedWearable() {
        if (!gameState.itemRemovedThisCommand) {
            // With more than one left, only the count drops and the cursor stays.
            if (gameState.slotNameAmounts[gameState.nameListCursor] > 1) {
                int n = gameState.slotNameAmounts[gameState.nameListCursor];
                --n;
                gameState.slotNameAmounts[gameState.nameListCursor] = n;
                gameState.nameListMode = 0;
                gameState.itemRemovedThisCommand = true;
                return;
            }
            
            // The entries after the removed one move down one place, names with their counts.
            for (int k = gameState.nameListCursor; k < gameState.slotNamesSize - 1; k++) {
                gameState.slotNames[k] = gameState.slotNames[k + 1];
                gameState.slotNameAmounts[k] = gameState.slotNameAmounts[k + 1];
            }
            gameState.itemRemovedThisCommand = true;
            // After removal the cursor returns to the first entry.
            gameState.nameListCursor = 0;
            gameState.slotNamesSize--;
            gameState.nameListMode = 0;
            gameState.inventory.clampListCursors();
            gameState.painter.resetSelection();
        }
    }

    /**
     * Matches the map object in the faced cell against each item definition's objectCodes and applies
     * its bonuses. When one changed, the object is taken off the map.
     */
    public final void useFacedObject() {
        int hungerPct = (int)(gameState.hungerWidth * 100.0F / gameState.fullMeterWidth);
        int thirstPct = (int)(gameState.thirstWidth * 100.0F / gameState.fullMeterWidth);
        int healthPct = (int)(gameState.healthWidth * 100.0F / gameState.fullMeterWidth);
        int driftYPct = (int)(gameState.driftY * 100.0F / gameState.fullMeterWidth);
        int driftXPct = (int)(gameState.driftX * 100.0F / gameState.fullMeterWidth);
        if (gameState.facingLeft) { 
            facedCell = gameState.cellUpLeftOfPlayer + 180;
        } else if (gameState.facingRight) {
            facedCell = gameState.cellUpLeftOfPlayer + 180 + 2;
        } else if (gameState.facingUp) {
            facedCell = gameState.cellUpLeftOfPlayer + 1;
        } else if (gameState.facingDown) {
            facedCell = gameState.cellUpLeftOfPlayer + 360 + 1;
        }
        // facedCell keeps its previous value when no direction flag is set, so the last faced
        // cell is checked again.
        for (int i = 0; i < 120; i++) {
            if (gameState.terrainOccupants[facedCell] == gameState.objectCodes[i]) {
                if (gameState.hungerBonuses[i] != -1) {
                    hungerPct += gameState.hungerBonuses[i];
                    if (hungerPct > 100) { hungerPct = 100; }
                    gameState.hungerWidth = hungerPct * gameState.fullMeterWidth / 100.0F;
                    // Only hungerBonuses, thirstBonuses and healthBonuses set statChanged. A definition that only changes
                    // driftY or driftX leaves the object on the map.
                    statChanged = true;
                }
                if (gameState.thirstBonuses[i] != -1) {
                    thirstPct += gameState.thirstBonuses[i];
                    if (thirstPct > 100) { thirstPct = 100; }
                    gameState.thirstWidth = thirstPct * gameState.fullMeterWidth / 100.0F;
                    statChanged = true;
                }
                if (gameState.healthBonuses[i] != 0) {
                    final int bonus = gameState.healthBonuses[i];
                    healthPct += bonus;
                    if (healthPct > 100) { healthPct = 100; }
                    // die() ends the method here, before the faced cell is cleared, and
                    // statChanged then carries into the next call.
                    if (healthPct <= 0) { die(); return; }
                    gameState.healthWidth = healthPct * gameState.fullMeterWidth / 100.0F;
                    statChanged = true;
                }
                if (gameState.requiredItemIds[i] != 0 || gameState.requiredItemIds[i] != -1) {
                    if (gameState.driftYBonuses[i] != 0) {
                        driftYPct += gameState.driftYBonuses[i];
                        if (driftYPct > 100) { driftYPct = 100; }
                        gameState.driftY = driftYPct * gameState.fullMeterWidth / 100.0F;
                    }
                    if (gameState.driftXBonuses[i] != 0) {
                        driftXPct += gameState.driftXBonuses[i];
                        if (driftXPct > 100) { driftXPct = 100; }
                        gameState.driftX = driftXPct * gameState.fullMeterWidth / 100.0F;
                    }
                }
                if (statChanged) {
                    gameState.gameController.addDriftSpeedProgress(gameState.hungerBonuses[i]);
                    if (gameState.facingLeft) {
                        gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180] = 0;
                    } else if (gameState.facingRight) {
                        gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180 + 2] = 0;
                    } else if (gameState.facingUp) {
                        gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 1] = 0;
                    } else if (gameState.facingDown) {
                        gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 360 + 1] = 0;
                    }
                    gameState.phase = 0;
                    gameState.inventory.clampListCursors();
                    // statChanged is a field, so it is reset here before the next definition is
                    // tested.
                    statChanged = false;
                    gameState.redraw = true;
                }
            }
        } 
    }
    
    /**
     * delta is in percentage points of fullMeterWidth. With fullMeterWidth 200, healthWidth 90 (45%) and delta 30,
     * healthWidth becomes 150. The result is capped at 100; at 0 or below die() runs, and the value is
     * still stored.
     */
    public final void adjustHealth(final int delta) {
        int newPct = (int)(gameState.healthWidth * 100.0F / gameState.fullMeterWidth) + delta;
        if (newPct > 100) { newPct = 100; }
        if (newPct <= 0) { die(); }
        gameState.healthWidth = newPct * gameState.fullMeterWidth / 100.0F;
    }
    
    /**
     * Selects the heldToolIds entry for recipeObject in the key-item list (selectedKeyItem), appending one with
     * count 1 when it is absent. An existing entry's count is left unchanged.
     */
    public final void selectByteItem() {
        itemMissing = true;
        int i = 0;
        while (i < gameState.heldToolCount) {
            if (gameState.heldToolIds[i] != gameState.recipeObject) {
                i++;
                continue;
            }
            itemMissing = false;
            gameState.selectedKeyItem = i;
            // Scrolls so the selected row is the last visible one. With i 7 and maxListRows 5,
            // listFirstRow is 3 and rows 3 to 7 show. Rows near the top clamp at 0.
            gameState.listFirstRow = i + 1 - gameState.maxListRows;
            if (gameState.listFirstRow < 0) { gameState.listFirstRow = 0; }
            break;
        }
        if (itemMissing) {
            gameState.heldToolIds[gameState.heldToolCount] = (byte)gameState.recipeObject;
            gameState.heldToolAmounts[gameState.heldToolCount] = 1;
            gameState.heldToolCount++;
            gameState.listFirstRow = gameState.heldToolCount - gameState.maxListRows;
            gameState.selectedKeyItem = gameState.heldToolCount - 1;
            if (gameState.listFirstRow < 0) { gameState.listFirstRow = 0; }
        }
        applyItemStats();
    }
    
    /**
     * Applies only the healthBonuses, driftYBonuses and driftXBonuses bonuses of recipeObject, in percentage points; hungerBonuses and
     * thirstBonuses are not used here.
     */
    public final void applyItemStats() {
        int healthPct = (int)(gameState.healthWidth * 100.0F / gameState.fullMeterWidth);
        int driftYPct = (int)(gameState.driftY * 100.0F / gameState.fullMeterWidth);
        int driftXPct = (int)(gameState.driftX * 100.0F / gameState.fullMeterWidth);
        if (gameState.healthBonuses[gameState.recipeObject] != 0) {
            final int bonus = gameState.healthBonuses[gameState.recipeObject];
            healthPct += bonus;
            if (healthPct > 100) {
                healthPct = 100;
            }
            if (healthPct <= 0) { die(); }
            gameState.healthWidth = healthPct * gameState.fullMeterWidth / 100.0F;
        }
        if (gameState.driftYBonuses[gameState.recipeObject] != 0) {
            driftYPct += gameState.driftYBonuses[gameState.recipeObject];
            if (driftYPct > 100) { driftYPct = 100; }
            gameState.driftY = driftYPct * gameState.fullMeterWidth / 100.0F;
        }
        if (gameState.driftXBonuses[gameState.recipeObject] != 0) {
            driftXPct += gameState.driftXBonuses[gameState.recipeObject];
            if (driftXPct > 100) { driftXPct = 100; }
            gameState.driftX = driftXPct * gameState.fullMeterWidth / 100.0F;
        }
    }
    
    /**
     * Matches names by content with equals, so slotNames entries below slotNamesSize must be
     * non-null. The entry found or appended becomes nameListCursor.
     */
    public final void selectStringItem() {
        itemMissing = true;
        int i = 0;
        while (i < gameState.slotNamesSize) {
            if (!gameState.slotNames[i].equals(gameState.objectNames[gameState.recipeObject])) {
                i++;
                continue;
            }
            itemMissing = false;
            gameState.nameListCursor = i;
            gameState.listFirstRow = i + 1 - gameState.maxListRows;
            if (gameState.listFirstRow < 0) { gameState.listFirstRow = 0; }
            break;
        }
        if (itemMissing) {
            gameState.slotNames[gameState.slotNamesSize] = gameState.objectNames[gameState.recipeObject];
            gameState.slotNameAmounts[gameState.slotNamesSize] = 1;
            gameState.slotNamesSize++;
            gameState.listFirstRow = gameState.slotNamesSize - gameState.maxListRows;
            gameState.nameListCursor = gameState.slotNamesSize - 1;
            if (gameState.listFirstRow < 0) { gameState.listFirstRow = 0; }
        }
        applyItemStats();
    }
    
    /**
     * Unlike selectByteItem, an existing entry's count goes up by one.
     */
    public final void addByteItem() {
        itemMissing = true;
        int i = 0;
        while (i < gameState.inventorySize) {
            if (gameState.inventoryTypes[i] != gameState.recipeObject) {
                i++;
                continue;
            }
            gameState.inventoryCounts[i]++;
            itemMissing = false;
            gameState.itemListSelection = i;
            gameState.listFirstRow = i + 1 - gameState.maxListRows;
            if (gameState.listFirstRow < 0) { gameState.listFirstRow = 0; }
            break;
        }
        if (itemMissing) {
            gameState.inventoryTypes[gameState.inventorySize] = (byte)gameState.recipeObject;
            gameState.inventoryCounts[gameState.inventorySize] = 1;
            gameState.inventorySize++;
            gameState.itemListSelection = gameState.inventorySize - 1;
            gameState.listFirstRow = gameState.inventorySize - gameState.maxListRows;
            if (gameState.listFirstRow < 0) { gameState.listFirstRow = 0; }
        }
        applyItemStats();
    }

    /**
     * name must be non-null. Names other than the four only apply stats, and wearable ids are
     * stored once, without a count.
     */
    public final void addWearableByName (String name) {
        if (name.equals("hat")) {
            itemMissing = true;
            for (int i = 0; i < gameState.ownedHatCount; i++) {
                if (gameState.hatIds[i] == gameState.recipeObject) {
                    itemMissing = false;
                }
            } 
            if (itemMissing) {
                gameState.hatIds[gameState.ownedHatCount] = gameState.recipeObject;
                gameState.ownedHatCount++;
            }
        } else if (name.equals("shirt")) {
            itemMissing = true;
            for (int i = 0; i < gameState.ownedShirtCount; i++) {
                if (gameState.shirtIds[i] == gameState.recipeObject) {
                    itemMissing = false;
                }
            }
            if (itemMissing) {
                gameState.shirtIds[gameState.ownedShirtCount] = gameState.recipeObject;
                gameState.ownedShirtCount++;
            }
        } else if (name.equals("trousers")) {
            itemMissing = true;
            for (int i = 0; i < gameState.ownedTrousersCount; i++) {
                if (gameState.trouserIds[i] == gameState.recipeObject) {
                    itemMissing = false;
                }
            }
            if (itemMissing) {
                gameState.trouserIds[gameState.ownedTrousersCount] = gameState.recipeObject;
                gameState.ownedTrousersCount++;
            }
        } else if (name.equals("shoes")) {
            itemMissing = true;
            for (int i = 0; i < gameState.ownedShoesCount; i++) {
                if (gameState.shoeIds[i] == gameState.recipeObject) {
                    itemMissing = false;
                }
            }
            if (itemMissing) {
                gameState.shoeIds[gameState.ownedShoesCount] = gameState.recipeObject;
                gameState.ownedShoesCount++;
            }
        }
        applyItemStats();
    }

    /**
     * lastIngredientSlot 1 to 6 is the number of ingredients taken. Ids come from recipeInputs columns 0, 2, 4, 6,
     * 8 and 10, and amounts from requiredAmount1 to requiredAmount6 in the same order. Any other lastIngredientSlot takes
     * nothing.
     */
    public final void consumeRecipeIngredients() {
        if (gameState.lastIngredientSlot == 1) {
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][0], gameState.inventory.requiredAmount1);
        } else if (gameState.lastIngredientSlot == 2) {
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][0], gameState.inventory.requiredAmount1);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][2], gameState.inventory.requiredAmount2);
        } else if (gameState.lastIngredientSlot == 3) {
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][0], gameState.inventory.requiredAmount1);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][2], gameState.inventory.requiredAmount2);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][4], gameState.inventory.requiredAmount3);
        } else if (gameState.lastIngredientSlot == 4) {
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][0], gameState.inventory.requiredAmount1);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][2], gameState.inventory.requiredAmount2);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][4], gameState.inventory.requiredAmount3);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][6], gameState.inventory.requiredAmount4);
        } else if (gameState.lastIngredientSlot == 5) {
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][0], gameState.inventory.requiredAmount1);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][2], gameState.inventory.requiredAmount2);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][4], gameState.inventory.requiredAmount3);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][6], gameState.inventory.requiredAmount4);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][8], gameState.inventory.requiredAmount5);
        } else if (gameState.lastIngredientSlot == 6) {
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][0], gameState.inventory.requiredAmount1);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][2], gameState.inventory.requiredAmount2);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][4], gameState.inventory.requiredAmount3);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][6], gameState.inventory.requiredAmount4);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][8], gameState.inventory.requiredAmount5);
            reduceItemCount(gameState.recipeInputs[gameState.recipeObject][10], gameState.inventory.requiredAmount6);
        }
    }
    
    /**
     * If itemId occurs more than once in the list, the last occurrence is used.
     */
    private void reduceItemCount(final byte itemId, final int amount) {
        int index = 0;
        for (int i = 0; i <= gameState.inventorySize; i++) {
            tempBytes[i] = gameState.inventoryTypes[i];
            tempCounts[i] = gameState.inventoryCounts[i];
        }
        for (int j = 0; j < gameState.inventorySize; j++) {
            if (gameState.inventoryTypes[j] == itemId) {
                index = j;
            }
        }
        // Count 5 with amount 2 leaves 3. Count 2 with amount 2 or more removes the entry, and the
        // excess is dropped.
        if (tempCounts[index] > amount) {
            int remaining;
            remaining = tempCounts[index];
            remaining -= amount;
            gameState.inventoryCounts[index] = remaining;
        } else {
            for (int k = index; k < gameState.inventorySize - 1; k++) {
                gameState.inventoryTypes[k] = tempBytes[k + 1];
                gameState.inventoryCounts[k] = tempCounts[k + 1];
            }
            gameState.inventorySize--;
            if (gameState.listFirstRow > 0) {
                --gameState.listFirstRow;
            }
            --gameState.itemListSelection;
            if (gameState.itemListSelection < 0) {
                gameState.itemListSelection = 0;
            }
        }
    }

    // Flips isHighTide whenever clockMinute moves into the other half of a 12-step cycle.
    public final void updateTide() {
        // Only clockMinute 0 to 59 is covered; outside it, isHighTide keeps its value. Each branch tests
        // isHighTide first, so it acts only on the change.
        if (gameState.clockMinute >= 0L && gameState.clockMinute <= 5L || gameState.clockMinute >= 12L && gameState.clockMinute <= 17L || gameState.clockMinute >= 24L && gameState.clockMinute <= 29L || gameState.clockMinute >= 36L && gameState.clockMinute <= 41L || gameState.clockMinute >= 48L && gameState.clockMinute <= 53L) {
            if (gameState.isHighTide) {
                gameState.tideHasChanged = true;
                // The first change after construction skips skipInputOnce. Later ones raise it only while
                // phase is 0.
                if (!firstTideChange) {
                    if (gameState.phase == 0) {
                        gameState.skipInputOnce = true;
                    }
                } else {
                    firstTideChange = false;
                }
                gameState.isHighTide = false;
                gameState.dialog.applyTide(gameState.isHighTide);
                movePlayerOffWater();
                moveSeaCreaturesToWater();
                moveWanderersOffWater(gameState.dialog.wanderers42, gameState.dialog.wandererCount42);
                moveWanderersOffWater(gameState.dialog.wanderers48, gameState.dialog.wandererCount48);
                moveWanderersOffWater(gameState.dialog.wanderers62, gameState.dialog.wandererCount62);
                gameState.noticeTimer = 0L;
            }
        } else if ((gameState.clockMinute >= 6L && gameState.clockMinute <= 11L || gameState.clockMinute >= 18L && gameState.clockMinute <= 23L || gameState.clockMinute >= 30L && gameState.clockMinute <= 35L || gameState.clockMinute >= 42L && gameState.clockMinute <= 47L || gameState.clockMinute >= 54L && gameState.clockMinute <= 59L) && !gameState.isHighTide) {
            gameState.tideHasChanged = true;
            if (!firstTideChange) {
                if (gameState.phase == 0) {
                    gameState.skipInputOnce = true;
                }
            } else {
                firstTideChange = false;
            }
            gameState.isHighTide = true;
            gameState.dialog.applyTide(gameState.isHighTide);
            movePlayerOffWater();
            moveSeaCreaturesToWater();
            moveWanderersOffWater(gameState.dialog.wanderers42, gameState.dialog.wandererCount42);
            moveWanderersOffWater(gameState.dialog.wanderers48, gameState.dialog.wandererCount48);
            moveWanderersOffWater(gameState.dialog.wanderers62, gameState.dialog.wandererCount62);
            // The shop is reset only when entering the isHighTide-true half.
            gameState.shop.cancelHarvest();
            gameState.noticeTimer = 0L;
        }
    }
    
    /**
     * Keeps the view origin inside the 180-wide map: with viewWidthCells 20, viewFirstCol stays between 0 and
     * 160.
     */
    public final void clampCameraOffsets() {
        if (gameState.viewFirstCol < 0) {
            gameState.viewFirstCol = 0;
        }
        if (gameState.viewFirstCol > 180 - gameState.viewWidthCells) {
            gameState.viewFirstCol = 180 - gameState.viewWidthCells;
        }
        if (gameState.viewFirstRow < 0) {
            gameState.viewFirstRow = 0;
        }
        if (gameState.viewFirstRow > 180 - gameState.viewHeightCells) {
            gameState.viewFirstRow = 180 - gameState.viewHeightCells - 1;
        }
    }

    // Moves the player to the nearest free tile of type 4 when standing on a tile of type 5 or 6.
    public final void movePlayerOffWater() {
        // && binds tighter than ||, so standing on type 6 always searches. Type 5 searches only
        // once pathSearched has been cleared by an earlier call that made no move.
        if (!pathSearched && gameState.dialog.tileTypeAt(gameState.playerCol, gameState.playerRow) == 5 || gameState.dialog.tileTypeAt(gameState.playerCol, gameState.playerRow) == 6) {
            boolean[][] visited = new boolean[31][31];
            for (int i = 0; i < 31; i++) {
                for (int j = 0; j < 31; j++) {
                    visited[i][j] = false;
                }
            }
            visited[15][15] = true;
            // Positions with playerCol 170 to 175 and playerRow 105 to 112 skip the search and move
            // straight to (166, 101), with the view centred there.
            if (gameState.playerCol > 169 && gameState.playerCol < 176 && gameState.playerRow > 104 && gameState.playerRow < 113) {
                gameState.offsetTileY = 0;
                gameState.playerRow = 101;
                gameState.offsetTileX = 0;
                gameState.playerCol = 166;
                gameState.viewFirstRow = gameState.playerRow - gameState.viewHeightCells / 2;
                gameState.viewFirstCol = gameState.playerCol - gameState.viewWidthCells / 2;
                return;
            }
            for (int radius = 1; radius < 15; radius++) {
                for (int y = gameState.playerRow - radius; y <= gameState.playerRow + radius; y++) {
                    if (y > -1 && y < 180) {
                        for (int x = gameState.playerCol - radius; x <= gameState.playerCol + radius; x++) {
                            if (x > -1 && x < 180) {
                                if (!visited[15 + (x - gameState.playerCol)][15 + (y - gameState.playerRow)]) {
                                    // A destination needs objectsBlockAt, charactersBlockAt and triggersBlockAt all 0
                                    // and tile type 4.
                                    if (gameState.dialog.objectsBlockAt(x, y) == 0 && gameState.dialog.charactersBlockAt(x, y) == 0 && gameState.dialog.triggersBlockAt(x, y) == 0) {
                                        if (gameState.dialog.tileTypeAt(x, y) == 4) {
                                            // On the top or bottom ring row, a hit left of the
                                            // player is replaced by the cell in the player's own
                                            // column on that row when that cell also qualifies.
                                            if (y == gameState.playerRow - radius || y == gameState.playerRow + radius) {
                                                if (x < gameState.playerCol) {
                                                    if (gameState.dialog.objectsBlockAt(gameState.playerCol, y) == 0) {
                                                        if (gameState.dialog.charactersBlockAt(gameState.playerCol, y) == 0 && gameState.dialog.triggersBlockAt(gameState.playerCol, y) == 0) {
                                                            if (gameState.dialog.tileTypeAt(gameState.playerCol, y) == 4) {
                                                                gameState.offsetTileY = 0;
                                                                gameState.playerRow = y;
                                                                gameState.offsetTileX = 0;
                                                                gameState.playerCol = gameState.playerCol;
                                                                if (gameState.playerRow > gameState.viewHeightCells / 2 && gameState.playerRow < 180 - gameState.viewHeightCells / 2) {
                                                                    gameState.viewFirstRow = gameState.playerRow - gameState.viewHeightCells / 2;
                                                                }
                                                                if (gameState.playerCol > gameState.viewWidthCells / 2 && gameState.playerCol < 180 - gameState.viewWidthCells / 2) {
                                                                    gameState.viewFirstCol = gameState.playerCol - gameState.viewWidthCells / 2;
                                                                }
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Likewise, on the left or right ring column, a hit
                                            // above the player is replaced by the cell in the
                                            // player's row when it qualifies.
                                            if (x == gameState.playerCol - radius || x == gameState.playerCol + radius) {
                                                if (y < gameState.playerRow) {
                                                    if (gameState.dialog.objectsBlockAt(x, gameState.playerRow) == 0 && gameState.dialog.charactersBlockAt(x, gameState.playerRow) == 0) {
                                                        if (gameState.dialog.triggersBlockAt(x, gameState.playerRow) == 0) {
                                                            if (gameState.dialog.tileTypeAt(x, gameState.playerRow) == 4) {
                                                                gameState.offsetTileY = 0;
                                                                gameState.playerRow = gameState.playerRow;
                                                                gameState.offsetTileX = 0;
                                                                gameState.playerCol = x;
                                                                if (gameState.playerRow > gameState.viewHeightCells / 2 && gameState.playerRow < 180 - gameState.viewHeightCells / 2) {
                                                                    gameState.viewFirstRow = gameState.playerRow - gameState.viewHeightCells / 2;
                                                                }
                                                                if (gameState.playerCol > gameState.viewWidthCells / 2 && gameState.playerCol < 180 - gameState.viewWidthCells / 2) {
                                                                    gameState.viewFirstCol = gameState.playerCol - gameState.viewWidthCells / 2;
                                                                }
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            gameState.offsetTileY = 0;
                                            gameState.playerRow = y;
                                            gameState.offsetTileX = 0;
                                            gameState.playerCol = x;
                                            // The view recentres only when the player is more than
                                            // half a view from each edge. Otherwise viewFirstRow or
                                            // viewFirstCol keep their values.
                                            if (gameState.playerRow > gameState.viewHeightCells / 2 && gameState.playerRow < 180 - gameState.viewHeightCells / 2) {
                                                gameState.viewFirstRow = gameState.playerRow - gameState.viewHeightCells / 2;
                                            }
                                            if (gameState.playerCol > gameState.viewWidthCells / 2 && gameState.playerCol < 180 - gameState.viewWidthCells / 2) {
                                                gameState.viewFirstCol = gameState.playerCol - gameState.viewWidthCells / 2;
                                            }
                                            return;
                                        }
                                    }
                                    // A cell is marked only after it fails the test, and each
                                    // radius rescans the whole square, so visited keeps inner
                                    // cells from being tested twice. The 31x31 grid centred on 15
                                    // covers offsets up to 15, beyond the largest radius of 14.
                                    visited[15 + (x - gameState.playerCol)][15 + (y - gameState.playerRow)] = true;
                                }
                            }
                        } 
                    }
                } 
            }
        }
        pathSearched = false;
    }
    
    /**
     * Entities on terrainTypes cells of type 5 or 6 have that map cell cleared and go back to their
     * start. Cells are indexed y * 180 + x.
     */
    private void moveWanderersOffWater (GhostWander[] entities, final int count) {
        for (int i = 0; i < count; i++) {
            if (gameState.terrainTypes[entities[i].tileY * 180 + entities[i].tileX] > 4) {
                if (gameState.terrainTypes[entities[i].tileY * 180 + entities[i].tileX] < 7) {
                    gameState.terrainOccupants[entities[i].tileY * 180 + entities[i].tileX] = 0;
                    entities[i].tileX = entities[i].startX;
                    entities[i].tileY = entities[i].startY;
                }
            }
        }
    }

    /**
     * Each water patrol standing on a cell below type 5 has that cell cleared. It moves to the first free
     * type 5 or 6 cell within 9 steps, and its code 56 is written there. If none is found, it keeps
     * its place and the cell stays cleared.
     */
    private void moveSeaCreaturesToWater() {
        for (int i = 0; i < gameState.dialog.waterPatrolCount; i++) {
            boolean moved = false;
            if (gameState.terrainTypes[gameState.dialog.waterPatrols[i].tileY * 180 + gameState.dialog.waterPatrols[i].tileX] < 5) {
                gameState.terrainOccupants[gameState.dialog.waterPatrols[i].tileY * 180 + gameState.dialog.waterPatrols[i].tileX] = 0;
                // Only up-left (-dx, -dy) and down-right (+dx, +dy) offsets are searched, up-left
                // first at each step. Row 0 and column 0 fail the > 0 tests.
                for (int dx = 0; dx < 10 && !moved; dx++) {
                    for (int dy = 0; dy < 10; dy++) {
                        if (gameState.dialog.waterPatrols[i].tileX - dx > 0) {
                            if (gameState.dialog.waterPatrols[i].tileX - dx < 180) {
                                if (gameState.dialog.waterPatrols[i].tileY - dy > 0) {
                                    if (gameState.dialog.waterPatrols[i].tileY - dy < 180) {
                                        if (gameState.terrainTypes[(gameState.dialog.waterPatrols[i].tileY - dy) * 180 + (gameState.dialog.waterPatrols[i].tileX - dx)] > 4) {
                                            if (gameState.terrainTypes[(gameState.dialog.waterPatrols[i].tileY - dy) * 180 + (gameState.dialog.waterPatrols[i].tileX - dx)] < 7) {
                                                if (gameState.dialog.objectsAllow((gameState.dialog.waterPatrols[i].tileY - dy) * 180 + (gameState.dialog.waterPatrols[i].tileX - dx), 1)) {
                                                    if (gameState.dialog.charactersAllow((gameState.dialog.waterPatrols[i].tileY - dy) * 180 + (gameState.dialog.waterPatrols[i].tileX - dx), 1)) {
                                                        if (gameState.dialog.triggersAllow((gameState.dialog.waterPatrols[i].tileY - dy) * 180 + (gameState.dialog.waterPatrols[i].tileX - dx), 1)) {
                                                            gameState.terrainOccupants[(gameState.dialog.waterPatrols[i].tileY - dy) * 180 + (gameState.dialog.waterPatrols[i].tileX - dx)] = 56;
                                                            gameState.dialog.waterPatrols[i].tileX -= dx;
                                                            gameState.dialog.waterPatrols[i].tileY -= dy;
                                                            moved = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The break leaves the dy loop, and the !moved condition then stops the dx
                        // loop.
                        if (moved) { break; }
                        if (gameState.dialog.waterPatrols[i].tileX + dx > 0) {
                            if (gameState.dialog.waterPatrols[i].tileX + dx < 180) {
                                if (gameState.dialog.waterPatrols[i].tileY + dy > 0) {
                                    if (gameState.dialog.waterPatrols[i].tileY + dy < 180) {
                                        if (gameState.terrainTypes[(gameState.dialog.waterPatrols[i].tileY + dy) * 180 + gameState.dialog.waterPatrols[i].tileX + dx] > 4) {
                                            if (gameState.terrainTypes[(gameState.dialog.waterPatrols[i].tileY + dy) * 180 + gameState.dialog.waterPatrols[i].tileX + dx] < 7) {
                                                if (gameState.dialog.objectsAllow((gameState.dialog.waterPatrols[i].tileY + dy) * 180 + gameState.dialog.waterPatrols[i].tileX + dx, 1)) {
                                                    if (gameState.dialog.charactersAllow((gameState.dialog.waterPatrols[i].tileY + dy) * 180 + gameState.dialog.waterPatrols[i].tileX + dx, 1)) {
                                                        if (gameState.dialog.triggersAllow((gameState.dialog.waterPatrols[i].tileY + dy) * 180 + gameState.dialog.waterPatrols[i].tileX + dx, 1)) {
                                                            gameState.terrainOccupants[(gameState.dialog.waterPatrols[i].tileY + dy) * 180 + gameState.dialog.waterPatrols[i].tileX + dx] = 56;
                                                            gameState.dialog.waterPatrols[i].tileX += dx;
                                                            gameState.dialog.waterPatrols[i].tileY += dy;
                                                            moved = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!moved) { continue; }
                        break;
                    } 
                } 
            } 
        } 
    }

    /**
     * Runs once each time clockHour becomes 4: it clears the short queue, saves terrainOccupants as
     * "BIGislandObjects", resets the shop and commits. dailySaveDone re-arms only after clockHour
     * leaves 4.
     */
    public final void checkDailyIslandSave() {
        if (gameState.clockHour == 4L) {
            if (!dailySaveDone) {
                clearShortChatQueue();
                gameState.dialog.stageRecord("BIGislandObjects", gameState.terrainOccupants);
                gameState.shop.cancelHarvest();
                gameState.dialog.commit();
                gameState.gameData.saveState();
                dailySaveDone = true;
            }
        }
        if (gameState.clockHour != 4L) {
            dailySaveDone = false;
        }
    }
    
    /**
     * The same save without clearing the chat queue; here the shop is reset after commit instead
     * of before.
     */
    public final void saveIslandAndReset() {
        gameState.dialog.stageRecord("BIGislandObjects", gameState.terrainOccupants);
        gameState.dialog.commit();
        gameState.shop.cancelHarvest();
    }
    
    /**
     * Clears the faced cell and shows frame 4 for that direction. It then sets facingLeft or facingRight
     * from objectSpriteIds[94], and carryingObject requests stopCarrying.
     */
    public final void startCarrying() {
        if (gameState.facingLeft) {
            gameState.upFrame = 4;
            gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180] = 0;
        } else if (gameState.facingRight) {
            gameState.downFrame = 4;
            gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180 + 2] = 0;
        } else if (gameState.facingUp) {
            gameState.leftFrame = 4;
            gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 1] = 0;
        } else if (gameState.facingDown) {
            gameState.rightFrame = 4;
            gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 360 + 1] = 0;
        }
        if (gameState.objectSpriteIds[94] == 393224) {
            gameState.facingLeft = true;
            gameState.facingRight = false;
        } else {
            gameState.facingLeft = false;
            gameState.facingRight = true;
        }
        gameState.carryingObject = true;
    }

    public final void stopCarrying() {
        gameState.carryingObject = false;
        // objectSpriteIds[94] and facingLeft stay in step: startCarrying reads the flags from this value, and
        // this writes the value back from facingLeft.
        if (gameState.facingLeft) {
            gameState.objectSpriteIds[94] = 393224;
        } else {
            gameState.objectSpriteIds[94] = 393225;
        }
        if (gameState.exitLeft) {
            // cellUpLeftOfPlayer + 181 is the centre cell. It gets object 95 whichever flag is set, and
            // its index is kept in carryDropCell.
            gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180 + 1] = 95;
            gameState.upFrame = 4;
            gameState.carryDropCell = gameState.cellUpLeftOfPlayer + 180 + 1;
        } else if (gameState.exitRight) {
            gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180 + 1] = 95;
            gameState.downFrame = 4;
            gameState.carryDropCell = gameState.cellUpLeftOfPlayer + 180 + 1;
        } else if (gameState.exitUp) {
            gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180 + 1] = 95;
            gameState.leftFrame = 4;
            gameState.carryDropCell = gameState.cellUpLeftOfPlayer + 180 + 1;
        } else if (gameState.exitDown) {
            gameState.terrainOccupants[gameState.cellUpLeftOfPlayer + 180 + 1] = 95;
            gameState.rightFrame = 4;
            gameState.carryDropCell = gameState.cellUpLeftOfPlayer + 180 + 1;
        }
    }

    /**
     * Brings the list views back in line with the held lists after an entry was added or removed
     * outside the per-frame code (a pick-up, a use, a drop): the main-list cursor itemListSelection and its
     * first visible row listFirstRow stay inside inventoryTypes[0..inventorySize), the name-list cursor
     * nameListCursor inside slotNames[0..slotNamesSize), and the screen is repainted.
     */
    public final void clampListCursors() {
        if (gameState.itemListSelection > gameState.inventorySize - 1) {
            gameState.itemListSelection = gameState.inventorySize - 1;
        }
        if (gameState.itemListSelection < 0) {
            gameState.itemListSelection = 0;
        }
        if (gameState.listFirstRow > gameState.itemListSelection) {
            gameState.listFirstRow = gameState.itemListSelection;
        }
        if (gameState.nameListCursor > gameState.slotNamesSize - 1) {
            gameState.nameListCursor = gameState.slotNamesSize - 1;
        }
        if (gameState.nameListCursor < 0) {
            gameState.nameListCursor = 0;
        }
        gameState.redraw = true;
    }

    /**
     * Session start (GameController transition step 0, new game and continue): this handler's own
     * carried state goes back to its values after construction, so nothing from the last session
     * (drain step, daily-save latch, first tide change, recipe amounts, the removal guard itemRemovedThisCommand)
     * leaks into the next one. The held lists are cleared by GameController.resetGame.
     */
    public final void resetInventory() {
        itemMissing = true;
        itemAdded = true;
        lastDrainTick = 0L;
        dailySaveDone = false;
        facedCell = 0;
        statChanged = false;
        firstTideChange = true;
        pathSearched = true;
        requiredAmount1 = 0;
        requiredAmount2 = 0;
        requiredAmount3 = 0;
        requiredAmount4 = 0;
        requiredAmount5 = 0;
        requiredAmount6 = 0;
        gameState.itemRemovedThisCommand = false;
    }
}
