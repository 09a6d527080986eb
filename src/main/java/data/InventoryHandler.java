package data;

public final class InventoryHandler {
    private GameScreen gameState;
    private boolean itemFound = true;
    /**
     * Scratch copies for shifting list entries down, 120 long like the item-id loops.
     */
    private int[] tempCounts = new int[120];
    public boolean itemAdded = true;
    /**
     * Last dayCounter step handled by applyStatDrain.
     */
    private long lastDrainTick = 0L;
    private boolean resetDone = false;
    /**
     * Kept between calls of updateEquipState.
     */
    private int facingIndex = 0;
    private boolean statChanged = false;
    private byte[] tempBytes = new byte[120];
    /**
     * Cleared by the first flagR change, so that change does not raise flagKa.
     */
    private boolean firstPass = true;
    /**
     * Cleared at the end of every findPath call that makes no move.
     */
    private boolean pathSearched = true;
    /**
     * Required amounts of the recipe's ingredient sections 1..6 (recipeInputs columns 1, 3, ..., 11),
     * set by MenuRenderer.drawMenu and consumed by applyWearableStats.
     */
    public int amountA = 0;
    public int amountB = 0;
    public int amountC = 0;
    public int amountD = 0;
    public int amountE = 0;
    public int amountF = 0;

    public InventoryHandler(GameScreen game) { gameState = game; }

    public final void useInventoryItem() {
        // Percentages truncate. With restWidth 250 and waterWidth 187, pctC is 74, not 74.8. Adding 10
        // gives 84, and waterWidth becomes 210, so each round trip can lose just under one point.
        int pctC = (int)(gameState.waterWidth * 100.0F / gameState.restWidth);
        int pctF = (int)(gameState.driftY * 100.0F / gameState.restWidth);
        int pctE = (int)(gameState.driftX * 100.0F / gameState.restWidth);
        gameState.flagAf = true;
        itemAdded = true;
        int idx;
        // recipeCounts[targetObject] picks the list. 1 uses tileFlags/tileMeta, counted by stringCount. 0, and
        // any value without its own branch, uses inventoryTypes/inventoryCounts, counted by inventorySize. 3 and 5 use
        // slotNames/stringIds, counted by stringIndex. 10, 7, 8 and 9 use the four wearable lists.
        if (gameState.recipeCounts[gameState.targetObject] == 1) {
            // The loop does not break, so every entry with this id is incremented. A new entry
            // with count 1 is appended at index stringCount only when none matched. The same
            // (byte) cast on both sides keeps stored and searched ids comparable.
            for (int i = 0; i < gameState.stringCount; i++) {
                if (gameState.tileFlags[i] == (byte)gameState.targetObject) {
                    gameState.tileMeta[i]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.tileFlags[gameState.stringCount] = (byte)gameState.targetObject;
                gameState.tileMeta[gameState.stringCount] = 1;
                gameState.stringCount++;
            }
        } else if (gameState.recipeCounts[gameState.targetObject] == 0) {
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
        } else if (gameState.recipeCounts[gameState.targetObject] == 3) {
            for (int i = 0; i < gameState.stringIndex; i++) {
                if (gameState.slotNames[i] == gameState.objectNames[gameState.targetObject]) {
                    gameState.stringIds[i]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.slotNames[gameState.stringIndex] = gameState.objectNames[gameState.targetObject];
                gameState.stringIds[gameState.stringIndex] = 1;
                gameState.stringIndex++;
            }
        } else if (gameState.recipeCounts[gameState.targetObject] == 5) {
            for (int i = 0; i < gameState.stringIndex; i++) {
                if (gameState.slotNames[i] == gameState.objectNames[gameState.targetObject]) {
                    gameState.stringIds[i]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.slotNames[gameState.stringIndex] = gameState.objectNames[gameState.targetObject];
                gameState.stringIds[gameState.stringIndex] = 1;
                gameState.stringIndex++;
            }
        } else if (gameState.recipeCounts[gameState.targetObject] == 10) { // hat
            // Wearable lists keep no count: an id already present is ignored, and otherwise it is
            // appended.
            for (int i = 0; i < gameState.hpMax; i++) {
                if (gameState.resourceCounts[i] == gameState.targetObject) {
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.resourceCounts[gameState.hpMax] = gameState.targetObject;
                gameState.hpMax++;
            }
        } else if (gameState.recipeCounts[gameState.targetObject] == 7) { // shirt
            for (int i = 0; i < gameState.hpNow; i++) {
                if (gameState.resourceLimits[i] == gameState.targetObject) {
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.resourceLimits[gameState.hpNow] = gameState.targetObject;
                gameState.hpNow++;
            }
        } else if (gameState.recipeCounts[gameState.targetObject] == 8) { // trousers
            for (int i = 0; i < gameState.staminaMax; i++) {
                if (gameState.resourceX[i] == gameState.targetObject) {
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.resourceX[gameState.staminaMax] = gameState.targetObject;
                gameState.staminaMax++;
            }
        } else if (gameState.recipeCounts[gameState.targetObject] == 9) { // shoes
            for (int i = 0; i < gameState.staminaNow; i++) {
                if (gameState.resourceY[i] == gameState.targetObject) {
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.resourceY[gameState.staminaNow] = gameState.targetObject;
                gameState.staminaNow++;
            }
        } else {
            for (idx = 0; idx < gameState.inventorySize; idx++) {
                if (gameState.inventoryTypes[idx] == (byte)gameState.targetObject) {
                    gameState.inventoryCounts[idx]++;
                    itemAdded = false;
                }
            }
            if (itemAdded) {
                gameState.inventoryTypes[gameState.inventorySize] = (byte)gameState.targetObject;
                gameState.inventoryCounts[gameState.inventorySize] = 1;
                gameState.inventorySize++;
            }
        }
        // Bonuses apply only when objectFlags is not -1 and objectLevels is -1. Each is in percentage points
        // of restWidth and capped at 100, with no lower cap. The one exception is health: at 0 or
        // below die() runs, and the value is still stored afterwards.
        if (gameState.objectFlags[gameState.targetObject] != -1) {
            if (gameState.objectLevels[gameState.targetObject] == -1) {
                if (gameState.objectWidth[gameState.targetObject] != 0) {
                    pctF += gameState.objectWidth[gameState.targetObject];
                    if (pctF > 100) { pctF = 100; }
                    gameState.driftY = pctF * gameState.restWidth / 100.0F;
                }
                if (gameState.objectTimers[gameState.targetObject] != 0) {
                    pctE += gameState.objectTimers[gameState.targetObject];
                    if (pctE > 100) { pctE = 100; }
                    gameState.driftX = pctE * gameState.restWidth / 100.0F;
                }
                if (gameState.objectHeight[gameState.targetObject] != 0) {
                    idx = gameState.objectHeight[gameState.targetObject];
                    pctC += idx;
                    if (pctC > 100) { pctC = 100; }
                    if (pctC <= 0) { die(); }
                    gameState.waterWidth = pctC * gameState.restWidth / 100.0F;
                }
            }
        }
        // When the shop accepts the item, flagAf is cleared, so the faced object stays and no chat
        // is queued. elapsedSave restarts and flagMa is raised.
        if (gameState.shop.canUse(gameState.targetObject)) {
            gameState.elapsedSave = 0L;
            gameState.flagMa = true;
            gameState.flagAf = false;
        }
        // With 180 cells per row, +1, +180, +182 and +361 are the cells above, left of, right of
        // and below playerCell + 181. The direction flag picks one, and the object there is
        // cleared.
        if (gameState.flagAf) {
            if (gameState.facingLeft) {
                if (gameState.recipeCounts[gameState.targetObject] == 0) {
                    // Type-0 items 93, 21 and 38 queue their text on the 70-entry long queue, and
                    // others on the 20-entry short queue. The text is the faced cell's terrainIds
                    // entry.
                    if (gameState.targetObject == 93 || gameState.targetObject == 21 || gameState.targetObject == 38) {
                        queueLongChat(gameState.playerCell + 180);
                    } else {
                        queueShortChat(gameState.playerCell + 180);
                    }
                }
                gameState.terrainDecor[gameState.playerCell + 180] = 0;
            } else if (gameState.facingRight) {
                if (gameState.recipeCounts[gameState.targetObject] == 0) {
                    if (gameState.targetObject == 93 || gameState.targetObject == 21 || gameState.targetObject == 38) {
                        queueLongChat(gameState.playerCell + 180 + 2);
                    } else {
                        queueShortChat(gameState.playerCell + 180 + 2);
                    }
                }
                gameState.terrainDecor[gameState.playerCell + 180 + 2] = 0;
            } else if (gameState.facingUp) {
                if (gameState.recipeCounts[gameState.targetObject] == 0) {
                    if (gameState.targetObject == 93 || gameState.targetObject == 21 || gameState.targetObject == 38) {
                        queueLongChat(gameState.playerCell + 1);
                    } else {
                        queueShortChat(gameState.playerCell + 1);
                    }
                }
                gameState.terrainDecor[gameState.playerCell + 1] = 0;
            } else if (gameState.facingDown) {
                if (gameState.recipeCounts[gameState.targetObject] == 0) {
                    if (gameState.targetObject == 93 || gameState.targetObject == 21 || gameState.targetObject == 38) {
                        queueLongChat(gameState.playerCell + 360 + 1);
                    } else {
                        queueShortChat(gameState.playerCell + 360 + 1);
                    }
                }
                gameState.terrainDecor[gameState.playerCell + 360 + 1] = 0;
            }
            // Runs only when the faced object was taken, so stats are recomputed once per pickup.
            gameState.phase = 0;
            gameState.inventory.updateStats();
            gameState.redraw = true;
        }
    }

    /**
     * Enters the dead state: actionState 8, alive false, elapsedRest restarted. recordMissing ends
     * as 1 only when saveFound is false.
     */
    public final void die() {
        gameState.actionState = 8;
        gameState.redraw = true;
        gameState.alive = false;
        gameState.elapsedRest = 0L;
        gameState.recordMissing = 0;
        if (gameState.saveFound) {
            gameState.recordMissing = 0;
        } else {
            gameState.recordMissing = 1;
        }
    }
    
    /**
     * Ring of 20: after the 20th entry the write index wraps to 0 and the oldest entries are
     * overwritten, so questIds must hold at least 20.
     */
    private void queueShortChat(int index) {
        gameState.questIds[gameState.questCount] = gameState.terrainIds[index];
        gameState.questCount++;
        if (gameState.questCount == 20) { gameState.questCount = 0; }
    }

    /**
     * Empties the whole short queue and rewinds its write index to 0.
     */
    private void clearShortChatQueue() {
        for (int i = 0; i < gameState.questIds.length; i++) {
            gameState.questIds[i] = 0;
        } 
        gameState.questCount = 0;
    }
    
    /**
     * The same kind of ring, with 70 entries in buildQueue, indexed by buildCount.
     */
    public final void queueLongChat(int index) {
        gameState.buildQueue[gameState.buildCount] = gameState.terrainIds[index];
        gameState.buildCount++;
        if (gameState.buildCount == 70) { gameState.buildCount = 0; }
    }
    
    /**
     * flagUu stays true until checkIdleTimeout fires after elapsedHunger passes 10000.
     */
    public final void resetIdleTimer() {
        gameState.flagUu = true;
        gameState.phase = 0;
        gameState.phaseNext = 0;
        gameState.elapsedHunger = 0L;
    }
    
    public final void checkIdleTimeout() {
        // Fires once per period: the timer restarts and waterWidth gains 30 percentage points through
        // adjustHealth, capped at 100.
        if (gameState.elapsedHunger > 10000L) {
            gameState.flagUu = false;
            gameState.elapsedHunger = 0L;
            adjustHealth(30);
        }
    }
    
    public final void checkLogoutTimer() {
        // The timer restarts here, so the quest reset, phase 7 and season 0 happen once per period
        // above 2000.
        if (gameState.elapsedHunt > 2000L) {
            gameState.flagNa = false;
            gameState.elapsedHunt = 0L;
            gameState.quest.resetRound();
            gameState.phase = 7;
            gameState.season = 0;
            gameState.redraw = true;
        }
    }
    
    public final void applyStatDrain() {
        // With godMode, nothing drains. Any call made while redraw is set refills all three values
        // to restWidth.
        if (gameState.godMode) {
            if (gameState.redraw) {
                gameState.baseWidth = gameState.restWidth;
                gameState.foodWidth = gameState.restWidth;
                gameState.waterWidth = gameState.restWidth;
            }
        } else {
            // Resynchronises to the current step, so the next drain comes one step later instead
            // of at once.
            if (gameState.flagLa) {
                lastDrainTick = gameState.dayCounter;
                gameState.flagLa = false;
            }
            // Drains only when dayCounter is exactly one step past lastDrainTick, 59 to 0 included
            // (dayCounter is the minute). With restWidth 200, that takes 20 from baseWidth, 28 from
            // foodWidth and 8 from waterWidth. A jump of two or more steps drains nothing.
            if (gameState.dayCounter == (lastDrainTick + 1L) % 60L) {
                gameState.baseWidth -= gameState.restWidth / 100.0F * 10.0F;
                gameState.foodWidth -= gameState.restWidth / 100.0F * 14.0F;
                gameState.waterWidth -= gameState.restWidth / 100.0F * 4.0F;
                if (gameState.baseWidth < 0.0F) {
                    gameState.baseWidth = 0.0F;
                }
                if (gameState.foodWidth < 0.0F) {
                    gameState.foodWidth = 0.0F;
                }
                if (gameState.waterWidth < 0.0F) {
                    gameState.waterWidth = 0.0F;
                }
            }
            // lastDrainTick follows every change of dayCounter, so the drain fires once per step
            // and goes on past the hour (lastDrainTick < dayCounter stopped it at 59 -> 0).
            if (lastDrainTick != gameState.dayCounter) {
                lastDrainTick = gameState.dayCounter;
            }
            // Exactly 0 in any value enters the dead state as die() does, except that
            // recordMissing stays 0 whatever saveFound is.
            if (gameState.baseWidth == 0.0F || gameState.foodWidth == 0.0F || gameState.waterWidth == 0.0F) {
                gameState.actionState = 8;
                gameState.redraw = true;
                gameState.alive = false;
                gameState.elapsedRest = 0L;
                gameState.recordMissing = 0;
                return;
            }
        }
    }
    
    /**
     * Applies the bonuses of the item in the selected inventoryTypes entry (offsetY) and consumes one unit
     * of it.
     */
    public final void applyEquipmentStats() {
        int pctA = (int)(gameState.baseWidth * 100.0F / gameState.restWidth);
        int pctB = (int)(gameState.foodWidth * 100.0F / gameState.restWidth);
        int pctC = (int)(gameState.waterWidth * 100.0F / gameState.restWidth);
        int pctF = (int)(gameState.driftY * 100.0F / gameState.restWidth);
        int pctE = (int)(gameState.driftX * 100.0F / gameState.restWidth);
        for (int i = 0; i < 120; i++) {
            // The first i that matches acts and ends the loop, so one item definition acts per
            // call, even after the removal has shifted the list.
            if (gameState.inventoryTypes[gameState.offsetY] == (byte)i) {
                // Items whose objectLevels is neither 0 nor -1 apply all their stats at once and remove
                // a single unit.
                if (gameState.objectLevels[i] != -1 && gameState.objectLevels[i] != 0) {
                    // -1 in objectX or objectY means no effect for that stat, as below.
                    if (gameState.objectX[i] != -1) {
                        gameState.menu.addProgress(gameState.objectX[i]);
                        pctA += gameState.objectX[i];
                        if (pctA > 100) { pctA = 100; }
                        gameState.baseWidth = pctA * gameState.restWidth / 100.0F;
                    }
                    if (gameState.objectY[i] != -1) {
                        pctB += gameState.objectY[i];
                        if (pctB > 100) { pctB = 100; }
                        gameState.foodWidth = pctB * gameState.restWidth / 100.0F;
                    }
                    final int bonus = gameState.objectHeight[i];
                    pctC += bonus;
                    if (pctC > 100) { pctC = 100; }
                    if (pctC <= 0) { die(); }
                    gameState.waterWidth = pctC * gameState.restWidth / 100.0F;
                    if (gameState.objectLevels[i] != 0 || gameState.objectLevels[i] != -1) {
                        if (gameState.objectWidth[i] != 0) {
                            pctF += gameState.objectWidth[i];
                            if (pctF > 100) { pctF = 100; }
                            gameState.driftY = pctF * gameState.restWidth / 100.0F;
                        }
                        if (gameState.objectTimers[i] != 0) {
                            pctE += gameState.objectTimers[i];
                            if (pctE > 100) { pctE = 100; }
                            gameState.driftX = pctE * gameState.restWidth / 100.0F;
                        }
                    }
                    removeSelectedItem();
                } else {
                    // -1 in objectX or objectY, and 0 in objectHeight, mean no effect for that stat.
                    if (gameState.objectX[i] != -1) {
                        gameState.menu.addProgress(gameState.objectX[i]);
                        pctA += gameState.objectX[i];
                        if (pctA > 100) { pctA = 100; }
                        gameState.baseWidth = pctA * gameState.restWidth / 100.0F;
                        removeSelectedItem();
                    }
                    if (gameState.objectY[i] != -1) {
                        pctB += gameState.objectY[i];
                        if (pctB > 100) { pctB = 100; }
                        gameState.foodWidth = pctB * gameState.restWidth / 100.0F;
                        removeSelectedItem();
                    }
                    if (gameState.objectHeight[i] != 0) {
                        final int bonus = gameState.objectHeight[i];
                        pctC += bonus;
                        if (pctC > 100) { pctC = 100; }
                        if (pctC <= 0) { die(); }
                        gameState.waterWidth = pctC * gameState.restWidth / 100.0F;
                        removeSelectedItem();
                    }
                }
                break;
            }
        }
    }
    
    /**
     * Consumes one unit of the selected inventoryTypes entry, plus any linked item named by objectLevels for its
     * id.
     */
    public final void removeSelectedItem() {
        boolean flag = false;
        int slotIndex = -1;
        int typeIdx = -1;
        int wrappedIdx = -1;
        boolean notFound = true;
        // flagAy is set by every call that gets past this test, so later calls do nothing until
        // flagAy is cleared. applyEquipmentStats relies on this when it calls removeSelectedItem
        // once per stat: only the first call removes anything.
        if (!gameState.flagAy) {
            if (gameState.inventoryCounts[gameState.offsetY] > 1) {
                int n = gameState.inventoryCounts[gameState.offsetY];
                --n;
                gameState.inventoryCounts[gameState.offsetY] = n;
                // slotIndex ends up equal to the item id held in the selected entry, and it
                // indexes per-item tables such as objectLevels.
                for (int i = 0; i <= 120; i++) {
                    if (gameState.inventoryTypes[gameState.offsetY] == i) {
                        slotIndex = i;
                        break;
                    }
                } 
                // A objectLevels value of 3 counts uses in saver.streak. Only when streak is already 5, on
                // the sixth use, does it take one unit of item 3 from the list (when the list holds
                // it), and then streak restarts at 0.
                if (gameState.objectLevels[slotIndex] == 3) {
                    if (gameState.saver.streak < 5) {
                        gameState.saver.streak++;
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
                            // The selection moves back one row. touchY, the first visible row,
                            // scrolls up only when offsetY did not have to be clamped at 0.
                            --gameState.offsetY;
                            if (gameState.offsetY < 0) {
                                gameState.offsetY = 0;
                            } else if (gameState.touchY > 0) {
                                --gameState.touchY;
                            }
                        }
                        gameState.saver.streak = 0;
                    }
                } else if (gameState.objectLevels[slotIndex] != 0 && gameState.objectLevels[slotIndex] != -1 && gameState.objectLevels[slotIndex] != 3) {
                    for (int j = 0; j < gameState.inventorySize; j++) {
                        if (gameState.inventoryTypes[j] == gameState.objectLevels[slotIndex]) {
                            wrappedIdx = j;
                            notFound = false;
                            break;
                        }
                    }
                    if (!notFound) {
                        if (gameState.inventoryCounts[wrappedIdx] > 1) {
                            n = gameState.inventoryCounts[wrappedIdx];
                            --n;
                            gameState.inventoryCounts[wrappedIdx] = n;
                        } else {
                            for (int k = 0; k <= gameState.inventorySize; k++) {
                                tempBytes[k] = gameState.inventoryTypes[k];
                                tempCounts[k] = gameState.inventoryCounts[k];
                            }
                            for (int m = wrappedIdx; m < gameState.inventorySize - 1; m++) {
                                gameState.inventoryTypes[m] = tempBytes[m + 1];
                                gameState.inventoryCounts[m] = tempCounts[m + 1];
                            }
                            gameState.inventorySize--;
                            --gameState.offsetY;
                            if (gameState.offsetY < 0) {
                                gameState.offsetY = 0;
                            } else if (gameState.touchY > 0) {
                                --gameState.touchY;
                            }
                        }
                    }
                }
                // Only this path, where more than one unit was left, sets redraw.
                gameState.flagAy = true;
                gameState.phaseNext = 0;
                gameState.inventory.updateStats();
                gameState.painter.resetSelection();
                gameState.redraw = true;
                return;
            }
            // Last unit of the stack: the whole entry is removed first, so the shift and the
            // offsetY change happen before the linked item is consumed.
            for (int i = 0; i <= 120; i++) {
                if (gameState.inventoryTypes[gameState.offsetY] == i) {
                    slotIndex = i;
                    break;
                }
            }
            for (int j = 0; j <= gameState.inventorySize; j++) {
                tempBytes[j] = gameState.inventoryTypes[j];
                tempCounts[j] = gameState.inventoryCounts[j];
            }
            for (int k = gameState.offsetY; k < gameState.inventorySize - 1; k++) {
                gameState.inventoryTypes[k] = tempBytes[k + 1];
                gameState.inventoryCounts[k] = tempCounts[k + 1];
            } 
            gameState.inventorySize--;
            --gameState.offsetY;
            if (gameState.offsetY < 0) {
                gameState.offsetY = 0;
            } else if (gameState.touchY > 0) {
                --gameState.touchY;
            }
            if (gameState.objectLevels[slotIndex] == 3) {
                if (gameState.saver.streak < 5) {
                    gameState.saver.streak++;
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
                        --gameState.offsetY;
                        if (gameState.offsetY < 0) {
                            gameState.offsetY = 0;
                        } else if (gameState.touchY > 0) {
                            --gameState.touchY;
                        }
                    }
                    gameState.saver.streak = 0;
                }
            } else if (gameState.objectLevels[slotIndex] != 0 && gameState.objectLevels[slotIndex] != -1 && gameState.objectLevels[slotIndex] != 3) {
                for (int m = 0; m < gameState.inventorySize; m++) {
                    if (gameState.inventoryTypes[m] == gameState.objectLevels[slotIndex]) {
                        wrappedIdx = m;
                        notFound = false;
                        break;
                    }
                }
                if (!notFound) {
                    if (gameState.inventoryCounts[wrappedIdx] > 1) {
                        int n = gameState.inventoryCounts[wrappedIdx];
                        --n;
                        gameState.inventoryCounts[wrappedIdx] = n;
                    } else {
                        for (int p = 0; p <= gameState.inventorySize; p++) {
                            tempBytes[p] = gameState.inventoryTypes[p];
                            tempCounts[p] = gameState.inventoryCounts[p];
                        }
                        for (int q = wrappedIdx; q < gameState.inventorySize - 1; q++) {
                            gameState.inventoryTypes[q] = tempBytes[q + 1];
                            gameState.inventoryCounts[q] = tempCounts[q + 1];
                        }
                        gameState.inventorySize--;
                        --gameState.offsetY;
                        if (gameState.offsetY < 0) {
                            gameState.offsetY = 0;
                        } else if (gameState.touchY > 0) {
                            --gameState.touchY;
                        }
                    }
                }
            }
            gameState.flagAy = true;
            gameState.phaseNext = 0;
            gameState.inventory.updateStats();
            gameState.painter.resetSelection();
        }
    }
    
    public final void removeSelectedWearable() {
        if (!gameState.flagAy) {
            // With more than one left, only the count drops and the cursor stays.
            if (gameState.stringIds[gameState.cursorY] > 1) {
                int n = gameState.stringIds[gameState.cursorY];
                --n;
                gameState.stringIds[gameState.cursorY] = n;
                gameState.weather = 0;
                gameState.flagAy = true;
                return;
            }
            
            // The entries after the removed one move down one place, names with their counts.
            for (int k = gameState.cursorY; k < gameState.stringIndex - 1; k++) {
                gameState.slotNames[k] = gameState.slotNames[k + 1];
                gameState.stringIds[k] = gameState.stringIds[k + 1];
            }
            gameState.flagAy = true;
            // After removal the cursor returns to the first entry.
            gameState.cursorY = 0;
            gameState.stringIndex--;
            gameState.weather = 0;
            gameState.inventory.updateStats();
            gameState.painter.resetSelection();
        }
    }

    /**
     * Matches the map object in the faced cell against each item definition's objectPrices and applies
     * its bonuses. When one changed, the object is taken off the map.
     */
    public final void updateEquipState() {
        int pctA = (int)(gameState.baseWidth * 100.0F / gameState.restWidth);
        int pctB = (int)(gameState.foodWidth * 100.0F / gameState.restWidth);
        int pctC = (int)(gameState.waterWidth * 100.0F / gameState.restWidth);
        int pctF = (int)(gameState.driftY * 100.0F / gameState.restWidth);
        int pctE = (int)(gameState.driftX * 100.0F / gameState.restWidth);
        if (gameState.facingLeft) { 
            facingIndex = gameState.playerCell + 180;
        } else if (gameState.facingRight) {
            facingIndex = gameState.playerCell + 180 + 2;
        } else if (gameState.facingUp) {
            facingIndex = gameState.playerCell + 1;
        } else if (gameState.facingDown) {
            facingIndex = gameState.playerCell + 360 + 1;
        }
        // facingIndex keeps its previous value when no direction flag is set, so the last faced
        // cell is checked again.
        for (int i = 0; i < 120; i++) {
            if (gameState.terrainDecor[facingIndex] == gameState.objectPrices[i]) {
                if (gameState.objectX[i] != -1) {
                    pctA += gameState.objectX[i];
                    if (pctA > 100) { pctA = 100; }
                    gameState.baseWidth = pctA * gameState.restWidth / 100.0F;
                    // Only objectX, objectY and objectHeight set statChanged. A definition that only changes
                    // driftY or driftX leaves the object on the map.
                    statChanged = true;
                }
                if (gameState.objectY[i] != -1) {
                    pctB += gameState.objectY[i];
                    if (pctB > 100) { pctB = 100; }
                    gameState.foodWidth = pctB * gameState.restWidth / 100.0F;
                    statChanged = true;
                }
                if (gameState.objectHeight[i] != 0) {
                    final int bonus = gameState.objectHeight[i];
                    pctC += bonus;
                    if (pctC > 100) { pctC = 100; }
                    // die() ends the method here, before the faced cell is cleared, and
                    // statChanged then carries into the next call.
                    if (pctC <= 0) { die(); return; }
                    gameState.waterWidth = pctC * gameState.restWidth / 100.0F;
                    statChanged = true;
                }
                if (gameState.objectLevels[i] != 0 || gameState.objectLevels[i] != -1) {
                    if (gameState.objectWidth[i] != 0) {
                        pctF += gameState.objectWidth[i];
                        if (pctF > 100) { pctF = 100; }
                        gameState.driftY = pctF * gameState.restWidth / 100.0F;
                    }
                    if (gameState.objectTimers[i] != 0) {
                        pctE += gameState.objectTimers[i];
                        if (pctE > 100) { pctE = 100; }
                        gameState.driftX = pctE * gameState.restWidth / 100.0F;
                    }
                }
                if (statChanged) {
                    gameState.menu.addProgress(gameState.objectX[i]);
                    if (gameState.facingLeft) {
                        gameState.terrainDecor[gameState.playerCell + 180] = 0;
                    } else if (gameState.facingRight) {
                        gameState.terrainDecor[gameState.playerCell + 180 + 2] = 0;
                    } else if (gameState.facingUp) {
                        gameState.terrainDecor[gameState.playerCell + 1] = 0;
                    } else if (gameState.facingDown) {
                        gameState.terrainDecor[gameState.playerCell + 360 + 1] = 0;
                    }
                    gameState.phase = 0;
                    gameState.inventory.updateStats();
                    // statChanged is a field, so it is reset here before the next definition is
                    // tested.
                    statChanged = false;
                    gameState.redraw = true;
                }
            }
        } 
    }
    
    /**
     * delta is in percentage points of restWidth. With restWidth 200, waterWidth 90 (45%) and delta 30,
     * waterWidth becomes 150. The result is capped at 100; at 0 or below die() runs, and the value is
     * still stored.
     */
    public final void adjustHealth(final int delta) {
        int newPct = (int)(gameState.waterWidth * 100.0F / gameState.restWidth) + delta;
        if (newPct > 100) { newPct = 100; }
        if (newPct <= 0) { die(); }
        gameState.waterWidth = newPct * gameState.restWidth / 100.0F;
    }
    
    /**
     * Selects the tileFlags entry for mapLayer in the key-item list (cursorX), appending one with
     * count 1 when it is absent. An existing entry's count is left unchanged.
     */
    public final void selectByteItem() {
        itemFound = true;
        int i = 0;
        while (i < gameState.stringCount) {
            if (gameState.tileFlags[i] != gameState.mapLayer) {
                i++;
                continue;
            }
            itemFound = false;
            gameState.cursorX = i;
            // Scrolls so the selected row is the last visible one. With i 7 and touchRange 5,
            // touchY is 3 and rows 3 to 7 show. Rows near the top clamp at 0.
            gameState.touchY = i + 1 - gameState.touchRange;
            if (gameState.touchY < 0) { gameState.touchY = 0; }
            break;
        }
        if (itemFound) {
            gameState.tileFlags[gameState.stringCount] = (byte)gameState.mapLayer;
            gameState.tileMeta[gameState.stringCount] = 1;
            gameState.stringCount++;
            gameState.touchY = gameState.stringCount - gameState.touchRange;
            gameState.cursorX = gameState.stringCount - 1;
            if (gameState.touchY < 0) { gameState.touchY = 0; }
        }
        applyItemStats();
    }
    
    /**
     * Applies only the objectHeight, objectWidth and objectTimers bonuses of mapLayer, in percentage points; objectX and
     * objectY are not used here.
     */
    public final void applyItemStats() {
        int pctC = (int)(gameState.waterWidth * 100.0F / gameState.restWidth);
        int pctF = (int)(gameState.driftY * 100.0F / gameState.restWidth);
        int pctE = (int)(gameState.driftX * 100.0F / gameState.restWidth);
        if (gameState.objectHeight[gameState.mapLayer] != 0) {
            final int bonus = gameState.objectHeight[gameState.mapLayer];
            pctC += bonus;
            if (pctC > 100) {
                pctC = 100;
            }
            if (pctC <= 0) { die(); }
            gameState.waterWidth = pctC * gameState.restWidth / 100.0F;
        }
        if (gameState.objectWidth[gameState.mapLayer] != 0) {
            pctF += gameState.objectWidth[gameState.mapLayer];
            if (pctF > 100) { pctF = 100; }
            gameState.driftY = pctF * gameState.restWidth / 100.0F;
        }
        if (gameState.objectTimers[gameState.mapLayer] != 0) {
            pctE += gameState.objectTimers[gameState.mapLayer];
            if (pctE > 100) { pctE = 100; }
            gameState.driftX = pctE * gameState.restWidth / 100.0F;
        }
    }
    
    /**
     * Matches names by content with equals, so slotNames entries below stringIndex must be
     * non-null. The entry found or appended becomes cursorY.
     */
    public final void selectStringItem() {
        itemFound = true;
        int i = 0;
        while (i < gameState.stringIndex) {
            if (!gameState.slotNames[i].equals(gameState.objectNames[gameState.mapLayer])) {
                i++;
                continue;
            }
            itemFound = false;
            gameState.cursorY = i;
            gameState.touchY = i + 1 - gameState.touchRange;
            if (gameState.touchY < 0) { gameState.touchY = 0; }
            break;
        }
        if (itemFound) {
            gameState.slotNames[gameState.stringIndex] = gameState.objectNames[gameState.mapLayer];
            gameState.stringIds[gameState.stringIndex] = 1;
            gameState.stringIndex++;
            gameState.touchY = gameState.stringIndex - gameState.touchRange;
            gameState.cursorY = gameState.stringIndex - 1;
            if (gameState.touchY < 0) { gameState.touchY = 0; }
        }
        applyItemStats();
    }
    
    /**
     * Unlike selectByteItem, an existing entry's count goes up by one.
     */
    public final void addByteItem() {
        itemFound = true;
        int i = 0;
        while (i < gameState.inventorySize) {
            if (gameState.inventoryTypes[i] != gameState.mapLayer) {
                i++;
                continue;
            }
            gameState.inventoryCounts[i]++;
            itemFound = false;
            gameState.offsetY = i;
            gameState.touchY = i + 1 - gameState.touchRange;
            if (gameState.touchY < 0) { gameState.touchY = 0; }
            break;
        }
        if (itemFound) {
            gameState.inventoryTypes[gameState.inventorySize] = (byte)gameState.mapLayer;
            gameState.inventoryCounts[gameState.inventorySize] = 1;
            gameState.inventorySize++;
            gameState.offsetY = gameState.inventorySize - 1;
            gameState.touchY = gameState.inventorySize - gameState.touchRange;
            if (gameState.touchY < 0) { gameState.touchY = 0; }
        }
        applyItemStats();
    }

    /**
     * name must be non-null. Names other than the four only apply stats, and wearable ids are
     * stored once, without a count.
     */
    public final void addWearableByName (String name) {
        if (name.equals("hat")) {
            itemFound = true;
            for (int i = 0; i < gameState.hpMax; i++) {
                if (gameState.resourceCounts[i] == gameState.mapLayer) {
                    itemFound = false;
                }
            } 
            if (itemFound) {
                gameState.resourceCounts[gameState.hpMax] = gameState.mapLayer;
                gameState.hpMax++;
            }
        } else if (name.equals("shirt")) {
            itemFound = true;
            for (int i = 0; i < gameState.hpNow; i++) {
                if (gameState.resourceLimits[i] == gameState.mapLayer) {
                    itemFound = false;
                }
            }
            if (itemFound) {
                gameState.resourceLimits[gameState.hpNow] = gameState.mapLayer;
                gameState.hpNow++;
            }
        } else if (name.equals("trousers")) {
            itemFound = true;
            for (int i = 0; i < gameState.staminaMax; i++) {
                if (gameState.resourceX[i] == gameState.mapLayer) {
                    itemFound = false;
                }
            }
            if (itemFound) {
                gameState.resourceX[gameState.staminaMax] = gameState.mapLayer;
                gameState.staminaMax++;
            }
        } else if (name.equals("shoes")) {
            itemFound = true;
            for (int i = 0; i < gameState.staminaNow; i++) {
                if (gameState.resourceY[i] == gameState.mapLayer) {
                    itemFound = false;
                }
            }
            if (itemFound) {
                gameState.resourceY[gameState.staminaNow] = gameState.mapLayer;
                gameState.staminaNow++;
            }
        }
        applyItemStats();
    }

    /**
     * mapCell 1 to 6 is the number of ingredients taken. Ids come from recipeInputs columns 0, 2, 4, 6,
     * 8 and 10, and amounts from amountA to amountF in the same order. Any other mapCell takes
     * nothing.
     */
    public final void applyWearableStats() {
        if (gameState.mapCell == 1) {
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][0], gameState.inventory.amountA);
        } else if (gameState.mapCell == 2) {
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][0], gameState.inventory.amountA);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][2], gameState.inventory.amountB);
        } else if (gameState.mapCell == 3) {
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][0], gameState.inventory.amountA);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][2], gameState.inventory.amountB);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][4], gameState.inventory.amountC);
        } else if (gameState.mapCell == 4) {
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][0], gameState.inventory.amountA);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][2], gameState.inventory.amountB);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][4], gameState.inventory.amountC);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][6], gameState.inventory.amountD);
        } else if (gameState.mapCell == 5) {
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][0], gameState.inventory.amountA);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][2], gameState.inventory.amountB);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][4], gameState.inventory.amountC);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][6], gameState.inventory.amountD);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][8], gameState.inventory.amountE);
        } else if (gameState.mapCell == 6) {
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][0], gameState.inventory.amountA);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][2], gameState.inventory.amountB);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][4], gameState.inventory.amountC);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][6], gameState.inventory.amountD);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][8], gameState.inventory.amountE);
            reduceItemCount(gameState.recipeInputs[gameState.mapLayer][10], gameState.inventory.amountF);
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
            if (gameState.touchY > 0) {
                --gameState.touchY;
            }
            --gameState.offsetY;
            if (gameState.offsetY < 0) {
                gameState.offsetY = 0;
            }
        }
    }

    // Flips flagR whenever dayCounter moves into the other half of a 12-step cycle.
    public final void togglePickWalk() {
        // Only dayCounter 0 to 59 is covered; outside it, flagR keeps its value. Each branch tests
        // flagR first, so it acts only on the change.
        if (gameState.dayCounter >= 0L && gameState.dayCounter <= 5L || gameState.dayCounter >= 12L && gameState.dayCounter <= 17L || gameState.dayCounter >= 24L && gameState.dayCounter <= 29L || gameState.dayCounter >= 36L && gameState.dayCounter <= 41L || gameState.dayCounter >= 48L && gameState.dayCounter <= 53L) {
            if (gameState.flagR) {
                gameState.hasStarted = true;
                // The first change after construction skips flagKa. Later ones raise it only while
                // phase is 0.
                if (!firstPass) {
                    if (gameState.phase == 0) {
                        gameState.flagKa = true;
                    }
                } else {
                    firstPass = false;
                }
                gameState.flagR = false;
                gameState.dialog.setActive(gameState.flagR);
                findPath();
                updateNearbyTiles();
                moveEntities(gameState.dialog.wanderersA, gameState.dialog.countA);
                moveEntities(gameState.dialog.wanderersB, gameState.dialog.countB);
                moveEntities(gameState.dialog.wanderersC, gameState.dialog.countC);
                gameState.elapsedMove = 0L;
            }
        } else if ((gameState.dayCounter >= 6L && gameState.dayCounter <= 11L || gameState.dayCounter >= 18L && gameState.dayCounter <= 23L || gameState.dayCounter >= 30L && gameState.dayCounter <= 35L || gameState.dayCounter >= 42L && gameState.dayCounter <= 47L || gameState.dayCounter >= 54L && gameState.dayCounter <= 59L) && !gameState.flagR) {
            gameState.hasStarted = true;
            if (!firstPass) {
                if (gameState.phase == 0) {
                    gameState.flagKa = true;
                }
            } else {
                firstPass = false;
            }
            gameState.flagR = true;
            gameState.dialog.setActive(gameState.flagR);
            findPath();
            updateNearbyTiles();
            moveEntities(gameState.dialog.wanderersA, gameState.dialog.countA);
            moveEntities(gameState.dialog.wanderersB, gameState.dialog.countB);
            moveEntities(gameState.dialog.wanderersC, gameState.dialog.countC);
            // The shop is reset only when entering the flagR-true half.
            gameState.shop.resetShop();
            gameState.elapsedMove = 0L;
        }
    }
    
    /**
     * Keeps the view origin inside the 180-wide map: with barNow 20, gaugeL stays between 0 and
     * 160.
     */
    public final void clampCameraOffsets() {
        if (gameState.gaugeL < 0) {
            gameState.gaugeL = 0;
        }
        if (gameState.gaugeL > 180 - gameState.barNow) {
            gameState.gaugeL = 180 - gameState.barNow;
        }
        if (gameState.gaugeM < 0) {
            gameState.gaugeM = 0;
        }
        if (gameState.gaugeM > 180 - gameState.barStep) {
            gameState.gaugeM = 180 - gameState.barStep - 1;
        }
    }

    // Moves the player to the nearest free tile of type 4 when standing on a tile of type 5 or 6.
    public final void findPath() {
        // && binds tighter than ||, so standing on type 6 always searches. Type 5 searches only
        // once pathSearched has been cleared by an earlier call that made no move.
        if (!pathSearched && gameState.dialog.tileTypeAt(gameState.gaugeJ, gameState.gaugeK) == 5 || gameState.dialog.tileTypeAt(gameState.gaugeJ, gameState.gaugeK) == 6) {
            boolean found = false;
            boolean[][] visited = new boolean[31][31];
            for (int i = 0; i < 31; i++) {
                for (int j = 0; j < 31; j++) {
                    visited[i][j] = false;
                }
            }
            boolean ok = false;
            visited[15][15] = true;
            // Positions with gaugeJ 170 to 175 and gaugeK 105 to 112 skip the search and move
            // straight to (166, 101), with the view centred there.
            if (gameState.gaugeJ > 169 && gameState.gaugeJ < 176 && gameState.gaugeK > 104 && gameState.gaugeK < 113) {
                gameState.offsetTileY = 0;
                gameState.gaugeK = 101;
                gameState.offsetTileX = 0;
                gameState.gaugeJ = 166;
                gameState.gaugeM = gameState.gaugeK - gameState.barStep / 2;
                gameState.gaugeL = gameState.gaugeJ - gameState.barNow / 2;
                return;
            }
            for (int radius = 1; radius < 15; radius++) {
                for (int y = gameState.gaugeK - radius; y <= gameState.gaugeK + radius; y++) {
                    if (y > -1 && y < 180) {
                        for (int x = gameState.gaugeJ - radius; x <= gameState.gaugeJ + radius; x++) {
                            if (x > -1 && x < 180) {
                                if (!visited[15 + (x - gameState.gaugeJ)][15 + (y - gameState.gaugeK)]) {
                                    // A destination needs tileFlagB, tileFlagC and tileFlagD all 0
                                    // and tile type 4.
                                    if (gameState.dialog.tileFlagB(x, y) == 0 && gameState.dialog.tileFlagC(x, y) == 0 && gameState.dialog.tileFlagD(x, y) == 0) {
                                        if (gameState.dialog.tileTypeAt(x, y) == 4) {
                                            // On the top or bottom ring row, a hit left of the
                                            // player is replaced by the cell in the player's own
                                            // column on that row when that cell also qualifies.
                                            if (y == gameState.gaugeK - radius || y == gameState.gaugeK + radius) {
                                                if (x < gameState.gaugeJ) {
                                                    if (gameState.dialog.tileFlagB(gameState.gaugeJ, y) == 0) {
                                                        if (gameState.dialog.tileFlagC(gameState.gaugeJ, y) == 0 && gameState.dialog.tileFlagD(gameState.gaugeJ, y) == 0) {
                                                            if (gameState.dialog.tileTypeAt(gameState.gaugeJ, y) == 4) {
                                                                gameState.offsetTileY = 0;
                                                                gameState.gaugeK = y;
                                                                gameState.offsetTileX = 0;
                                                                gameState.gaugeJ = gameState.gaugeJ;
                                                                if (gameState.gaugeK > gameState.barStep / 2 && gameState.gaugeK < 180 - gameState.barStep / 2) {
                                                                    gameState.gaugeM = gameState.gaugeK - gameState.barStep / 2;
                                                                }
                                                                if (gameState.gaugeJ > gameState.barNow / 2 && gameState.gaugeJ < 180 - gameState.barNow / 2) {
                                                                    gameState.gaugeL = gameState.gaugeJ - gameState.barNow / 2;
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
                                            if (x == gameState.gaugeJ - radius || x == gameState.gaugeJ + radius) {
                                                if (y < gameState.gaugeK) {
                                                    if (gameState.dialog.tileFlagB(x, gameState.gaugeK) == 0 && gameState.dialog.tileFlagC(x, gameState.gaugeK) == 0) {
                                                        if (gameState.dialog.tileFlagD(x, gameState.gaugeK) == 0) {
                                                            if (gameState.dialog.tileTypeAt(x, gameState.gaugeK) == 4) {
                                                                gameState.offsetTileY = 0;
                                                                gameState.gaugeK = gameState.gaugeK;
                                                                gameState.offsetTileX = 0;
                                                                gameState.gaugeJ = x;
                                                                if (gameState.gaugeK > gameState.barStep / 2 && gameState.gaugeK < 180 - gameState.barStep / 2) {
                                                                    gameState.gaugeM = gameState.gaugeK - gameState.barStep / 2;
                                                                }
                                                                if (gameState.gaugeJ > gameState.barNow / 2 && gameState.gaugeJ < 180 - gameState.barNow / 2) {
                                                                    gameState.gaugeL = gameState.gaugeJ - gameState.barNow / 2;
                                                                }
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            gameState.offsetTileY = 0;
                                            gameState.gaugeK = y;
                                            gameState.offsetTileX = 0;
                                            gameState.gaugeJ = x;
                                            // The view recentres only when the player is more than
                                            // half a view from each edge. Otherwise gaugeM or
                                            // gaugeL keep their values.
                                            if (gameState.gaugeK > gameState.barStep / 2 && gameState.gaugeK < 180 - gameState.barStep / 2) {
                                                gameState.gaugeM = gameState.gaugeK - gameState.barStep / 2;
                                            }
                                            if (gameState.gaugeJ > gameState.barNow / 2 && gameState.gaugeJ < 180 - gameState.barNow / 2) {
                                                gameState.gaugeL = gameState.gaugeJ - gameState.barNow / 2;
                                            }
                                            return;
                                        }
                                    }
                                    // A cell is marked only after it fails the test, and each
                                    // radius rescans the whole square, so visited keeps inner
                                    // cells from being tested twice. The 31x31 grid centred on 15
                                    // covers offsets up to 15, beyond the largest radius of 14.
                                    visited[15 + (x - gameState.gaugeJ)][15 + (y - gameState.gaugeK)] = true;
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
     * Entities on terrainVisited cells of type 5 or 6 have that map cell cleared and go back to their
     * start. Cells are indexed y * 180 + x.
     */
    private void moveEntities (GhostWander[] entities, final int count) {
        for (int i = 0; i < count; i++) {
            if (gameState.terrainVisited[entities[i].tileY * 180 + entities[i].tileX] > 4) {
                if (gameState.terrainVisited[entities[i].tileY * 180 + entities[i].tileX] < 7) {
                    gameState.terrainDecor[entities[i].tileY * 180 + entities[i].tileX] = 0;
                    entities[i].tileX = entities[i].startX;
                    entities[i].tileY = entities[i].startY;
                }
            }
        }
    }

    /**
     * Each node whose start cell is below type 5 has that cell cleared. It moves to the first free
     * type 5 or 6 cell within 9 steps, and object 56 is placed there. If none is found, it keeps
     * its place and the cell stays cleared.
     */
    private void updateNearbyTiles() {
        for (int i = 0; i < gameState.dialog.nodeCount; i++) {
            boolean moved = false;
            if (gameState.terrainVisited[gameState.dialog.nodes[i].tileY * 180 + gameState.dialog.nodes[i].tileX] < 5) {
                gameState.terrainDecor[gameState.dialog.nodes[i].tileY * 180 + gameState.dialog.nodes[i].tileX] = 0;
                // Only up-left (-dx, -dy) and down-right (+dx, +dy) offsets are searched, up-left
                // first at each step. Row 0 and column 0 fail the > 0 tests.
                for (int dx = 0; dx < 10 && !moved; dx++) {
                    for (int dy = 0; dy < 10; dy++) {
                        if (gameState.dialog.nodes[i].tileX - dx > 0) {
                            if (gameState.dialog.nodes[i].tileX - dx < 180) {
                                if (gameState.dialog.nodes[i].tileY - dy > 0) {
                                    if (gameState.dialog.nodes[i].tileY - dy < 180) {
                                        if (gameState.terrainVisited[(gameState.dialog.nodes[i].tileY - dy) * 180 + (gameState.dialog.nodes[i].tileX - dx)] > 4) {
                                            if (gameState.terrainVisited[(gameState.dialog.nodes[i].tileY - dy) * 180 + (gameState.dialog.nodes[i].tileX - dx)] < 7) {
                                                if (gameState.dialog.objectsAllow((gameState.dialog.nodes[i].tileY - dy) * 180 + (gameState.dialog.nodes[i].tileX - dx), 1)) {
                                                    if (gameState.dialog.charactersAllow((gameState.dialog.nodes[i].tileY - dy) * 180 + (gameState.dialog.nodes[i].tileX - dx), 1)) {
                                                        if (gameState.dialog.triggersAllow((gameState.dialog.nodes[i].tileY - dy) * 180 + (gameState.dialog.nodes[i].tileX - dx), 1)) {
                                                            gameState.terrainDecor[(gameState.dialog.nodes[i].tileY - dy) * 180 + (gameState.dialog.nodes[i].tileX - dx)] = 56;
                                                            gameState.dialog.nodes[i].tileX -= dx;
                                                            gameState.dialog.nodes[i].tileY -= dy;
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
                        if (gameState.dialog.nodes[i].tileX + dx > 0) {
                            if (gameState.dialog.nodes[i].tileX + dx < 180) {
                                if (gameState.dialog.nodes[i].tileY + dy > 0) {
                                    if (gameState.dialog.nodes[i].tileY + dy < 180) {
                                        if (gameState.terrainVisited[(gameState.dialog.nodes[i].tileY + dy) * 180 + gameState.dialog.nodes[i].tileX + dx] > 4) {
                                            if (gameState.terrainVisited[(gameState.dialog.nodes[i].tileY + dy) * 180 + gameState.dialog.nodes[i].tileX + dx] < 7) {
                                                if (gameState.dialog.objectsAllow((gameState.dialog.nodes[i].tileY + dy) * 180 + gameState.dialog.nodes[i].tileX + dx, 1)) {
                                                    if (gameState.dialog.charactersAllow((gameState.dialog.nodes[i].tileY + dy) * 180 + gameState.dialog.nodes[i].tileX + dx, 1)) {
                                                        if (gameState.dialog.triggersAllow((gameState.dialog.nodes[i].tileY + dy) * 180 + gameState.dialog.nodes[i].tileX + dx, 1)) {
                                                            gameState.terrainDecor[(gameState.dialog.nodes[i].tileY + dy) * 180 + gameState.dialog.nodes[i].tileX + dx] = 56;
                                                            gameState.dialog.nodes[i].tileX += dx;
                                                            gameState.dialog.nodes[i].tileY += dy;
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
     * Runs once each time dayStart becomes 4: it clears the short queue, saves terrainDecor as
     * "BIGislandObjects", resets the shop and commits. resetDone re-arms only after dayStart
     * leaves 4.
     */
    public final void handleIslandReset() {
        if (gameState.dayStart == 4L) {
            if (!resetDone) {
                clearShortChatQueue();
                gameState.dialog.saveArray("BIGislandObjects", gameState.terrainDecor);
                gameState.shop.resetShop();
                gameState.dialog.commit();
                gameState.gameData.saveState();
                resetDone = true;
            }
        }
        if (gameState.dayStart != 4L) {
            resetDone = false;
        }
    }
    
    /**
     * The same save without clearing the chat queue; here the shop is reset after commit instead
     * of before.
     */
    public final void saveIslandAndReset() {
        gameState.dialog.saveArray("BIGislandObjects", gameState.terrainDecor);
        gameState.dialog.commit();
        gameState.shop.resetShop();
    }
    
    /**
     * Clears the faced cell and shows frame 4 for that direction. It then sets facingLeft or facingRight
     * from objectIds[94], and flagTt requests updateFacingSprite.
     */
    public final void toggleFacing() {
        if (gameState.facingLeft) {
            gameState.upFrame = 4;
            gameState.terrainDecor[gameState.playerCell + 180] = 0;
        } else if (gameState.facingRight) {
            gameState.downFrame = 4;
            gameState.terrainDecor[gameState.playerCell + 180 + 2] = 0;
        } else if (gameState.facingUp) {
            gameState.leftFrame = 4;
            gameState.terrainDecor[gameState.playerCell + 1] = 0;
        } else if (gameState.facingDown) {
            gameState.rightFrame = 4;
            gameState.terrainDecor[gameState.playerCell + 360 + 1] = 0;
        }
        if (gameState.objectIds[94] == 393224) {
            gameState.facingLeft = true;
            gameState.facingRight = false;
        } else {
            gameState.facingLeft = false;
            gameState.facingRight = true;
        }
        gameState.flagTt = true;
    }

    public final void updateFacingSprite() {
        gameState.flagTt = false;
        // objectIds[94] and facingLeft stay in step: toggleFacing reads the flags from this value, and
        // this writes the value back from facingLeft.
        if (gameState.facingLeft) {
            gameState.objectIds[94] = 393224;
        } else {
            gameState.objectIds[94] = 393225;
        }
        if (gameState.exitLeft) {
            // playerCell + 181 is the centre cell. It gets object 95 whichever flag is set, and
            // its index is kept in elapsedPause.
            gameState.terrainDecor[gameState.playerCell + 180 + 1] = 95;
            gameState.upFrame = 4;
            gameState.elapsedPause = gameState.playerCell + 180 + 1;
        } else if (gameState.exitRight) {
            gameState.terrainDecor[gameState.playerCell + 180 + 1] = 95;
            gameState.downFrame = 4;
            gameState.elapsedPause = gameState.playerCell + 180 + 1;
        } else if (gameState.exitUp) {
            gameState.terrainDecor[gameState.playerCell + 180 + 1] = 95;
            gameState.leftFrame = 4;
            gameState.elapsedPause = gameState.playerCell + 180 + 1;
        } else if (gameState.exitDown) {
            gameState.terrainDecor[gameState.playerCell + 180 + 1] = 95;
            gameState.rightFrame = 4;
            gameState.elapsedPause = gameState.playerCell + 180 + 1;
        }
    }

    /**
     * Brings the list views back in line with the held lists after an entry was added or removed
     * outside the per-frame code (a pick-up, a use, a drop): the main-list cursor offsetY and its
     * first visible row touchY stay inside inventoryTypes[0..inventorySize), the name-list cursor
     * cursorY inside slotNames[0..stringIndex), and the screen is repainted.
     */
    public final void updateStats() {
        if (gameState.offsetY > gameState.inventorySize - 1) {
            gameState.offsetY = gameState.inventorySize - 1;
        }
        if (gameState.offsetY < 0) {
            gameState.offsetY = 0;
        }
        if (gameState.touchY > gameState.offsetY) {
            gameState.touchY = gameState.offsetY;
        }
        if (gameState.cursorY > gameState.stringIndex - 1) {
            gameState.cursorY = gameState.stringIndex - 1;
        }
        if (gameState.cursorY < 0) {
            gameState.cursorY = 0;
        }
        gameState.redraw = true;
    }

    /**
     * Session start (GameController transition step 0, new game and continue): this handler's own
     * carried state goes back to its values after construction, so nothing from the last session
     * (drain step, daily-save latch, first tide change, recipe amounts, the removal guard flagAy)
     * leaks into the next one. The held lists are cleared by GameController.resetGame.
     */
    public final void resetInventory() {
        itemFound = true;
        itemAdded = true;
        lastDrainTick = 0L;
        resetDone = false;
        facingIndex = 0;
        statChanged = false;
        firstPass = true;
        pathSearched = true;
        amountA = 0;
        amountB = 0;
        amountC = 0;
        amountD = 0;
        amountE = 0;
        amountF = 0;
        gameState.flagAy = false;
    }
}
