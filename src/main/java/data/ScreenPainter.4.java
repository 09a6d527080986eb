package data;

import java.util.Date;

/**
 * Draws the clock text, the slot selector bar with its arrows, and the page arrows onto the shared
 * GameScreen, keeping a little selection state of its own.
 */
public final class ScreenPainter {
    private GameScreen screen;
    private int fontOffset;
    private Date currentDate;
    private long nowMillis = 0;
    private long nowHours = 0;
    private long hoursMillis = 0;
    private long millisOfHour = 0;
    private long shiftedHours = 0;
    private long dayNumber = 0;
    private long dayStartHours = 0;

    private boolean initialized;

    private StringBuffer[] labels;
    private int[] barTileIds;

    /**
     * Hours and days are counted from the epoch in UTC; the offset 17257200 is added to the hour
     * count before days are split out.
     */
    public final void updateTime() {
        currentDate = new Date();
        nowMillis = currentDate.getTime();
        nowHours = nowMillis / 1000L / 60L / 60L;
        hoursMillis = nowHours * 60L * 60L * 1000L;
        millisOfHour = nowMillis - hoursMillis;
        screen.dayCounter = millisOfHour / 1000L / 60L;
        // Shifting before the divide moves the day boundary, so dayNumber and the hour of day both
        // follow the shifted count.
        shiftedHours = 17257200L + nowHours;
        dayNumber = shiftedHours / 24L;
        dayStartHours = dayNumber * 24L;
        // The hour is not wrapped after adding 2 or 1, so dayStart runs 2..25 or 1..24.
        if (screen.summerTime) {
            screen.dayStart = (shiftedHours - dayStartHours) + 2L;
        } else {
            screen.dayStart = (shiftedHours - dayStartHours) + 1L;
        }
        // One-shot: the first call after soundOn is set records today as elapsedStart, so dayCount
        // starts at 1.
        if (screen.soundOn) {
            screen.soundOn = false;
            screen.elapsedStart = dayNumber;
        }
        screen.dayCount = (int) (dayNumber - screen.elapsedStart) + 1;
        // No zero padding, e.g. hour 14 and minute 5 give "14:5".
        screen.statusText = new StringBuffer().append((new StringBuffer()).append(screen.dayStart).append(":").append(screen.dayCounter).toString());
    }

    public final void paintNavigation() {
        // Progress thresholds on elapsedSave: below 333 and below 666 pick the first two tiles,
        // 666..998 the third, and 999 or more completes.
        if (screen.progressActive) {
            if (screen.elapsedSave < 333L) {
                screen.progressTile = 852012;
            } else if (screen.elapsedSave < 666L) {
                screen.progressTile = 852013;
            } else if (screen.elapsedSave >= 999L) {
                screen.progressDone = true;
                screen.progressActive = false;
                // The four offsets are the neighbours of barDrop + 181 in a grid 180 cells wide,
                // so the removed cell follows the facing. The world tile and mapCells are cleared
                // together to stay in step.
                if (screen.facingLeft) {
                    screen.world.removeTile(screen.barDrop + 180);
                    screen.mapCells[screen.barDrop + 180] = 0;
                } else if (screen.facingRight) {
                    screen.world.removeTile(screen.barDrop + 180 + 2);
                    screen.mapCells[screen.barDrop + 180 + 2] = 0;
                } else if (screen.facingUp) {
                    screen.world.removeTile(screen.barDrop + 1);
                    screen.mapCells[screen.barDrop + 1] = 0;
                } else if (screen.facingDown) {
                    screen.world.removeTile(screen.barDrop + 360 + 1);
                    screen.mapCells[screen.barDrop + 360 + 1] = 0;
                }
                screen.phase = 0;
                resetSelection();
                screen.redraw = true;
                // Returns before drawing, so nothing of the bar is painted on the completing
                // frame.
                return;
            } else {
                screen.progressTile = 852014;
            }
        }
        if (((screen.leftPressed || screen.rightPressed) && screen.keyHeld) || screen.progressActive) {
            screen.menu.tick();
        }
        // With a pointer every entry gets a column; otherwise at most 3 are shown. The selection
        // starts in the middle, e.g. 5 entries with a pointer give lastCol 5 and speed 2.
        if (initialized) {
            if (screen.tileSize > 3) {
                if (screen.hasPointerEvents()) {
                    screen.lastCol = screen.tileSize;
                } else {
                    screen.lastCol = 3;
                }
            } else {
                screen.lastCol = screen.tileSize;
            }
            screen.speed = screen.lastCol / 2;
            // The flag stays set while there are no entries, so this is recomputed each frame
            // until some appear.
            if (screen.tileSize > 0) {
                initialized = false;
            }
        }
        // Each slot is 20 px wide with 6 px gaps, hence the 26 px step below; 3 columns give 72
        // px.
        int blockWidth = (screen.lastCol * 20) + ((screen.lastCol - 1) * 6);
        int slot = 0;
        int firstCol = 0;
        int endCol = screen.lastCol;
        if (screen.tileSize > 0) {
            // Without a pointer only a window of three entries around the selection is shown
            if (!screen.hasPointerEvents() && screen.tileSize > 3) {
                // The window is speed-1 to speed+1, pushed inward at the ends: 5 entries with
                // speed 4 show columns 2..4.
                firstCol = screen.speed - 1;
                endCol = screen.speed + 2;
                if (screen.speed == 0) {
                    firstCol = 0;
                    endCol = 3;
                }
                if (screen.speed == screen.tileSize - 1) {
                    firstCol = screen.speed - 2;
                    endCol = screen.speed + 1;
                }
            }
            for (int col = firstCol; col < endCol; col++) {
                // The row is shifted by the selection, and any slot whose x falls outside the
                // centred block is skipped.
                if (((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) - (26 * (screen.speed - (endCol / 2))) <= (GameCanvas.screenWidth() >> 1) + (blockWidth >> 1) && ((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) - (26 * (screen.speed - (endCol / 2))) >= (GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) {
                    // In these phases every slot shows only the plain frame, with no highlight or
                    // icon.
                    if ((screen.phaseNext != 1 && screen.phase == 1) || (screen.tileCleared != 1 && screen.phase == 8)) {
                        screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655384, (((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.speed - (endCol / 2))), screen.panelY - 10);
                    } else {
                        if (col == screen.speed) {
                            // The selected slot layers two sprites before its icon.
                            screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655383, (((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.speed - (endCol / 2))), screen.panelY - 10);
                            screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655382, (((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.speed - (endCol / 2))), screen.panelY - 10);
                        } else {
                            screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655384, (((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.speed - (endCol / 2))), screen.panelY - 10);
                        }
                        screen.resources.drawSprite(((GameCanvas) (screen)).graphics, screen.slotTiles[col], (((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.speed - (endCol / 2))), screen.panelY - 10);
                    }
                }
                slot++;
            }
        }
        if (!screen.hasPointerEvents()) {
            if (screen.tileSize > 0) {
                if ((screen.phaseNext != 1 && screen.phase == 1) || (screen.tileCleared != 1 && screen.phase == 8)) {
                    screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655403, ((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) - 3 - 8, (screen.panelY - 20) - fontOffset);
                    screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655404, (GameCanvas.screenWidth() >> 1) + (blockWidth >> 1) + 5, (screen.panelY - 20) - fontOffset);
                } else {
                    if (screen.leftPressed) {
                        screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655401, ((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) - 3 - 8, (screen.panelY - 20) - fontOffset);
                    } else if (screen.speed == 0) {
                        screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655403, ((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) - 3 - 8, (screen.panelY - 20) - fontOffset);
                    } else {
                        screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655399, ((GameCanvas.screenWidth() >> 1) - (blockWidth >> 1)) - 3 - 8, (screen.panelY - 20) - fontOffset);
                    }
                    if (screen.rightPressed) {
                        screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655402, (GameCanvas.screenWidth() >> 1) + (blockWidth >> 1) + 5, (screen.panelY - 20) - fontOffset);
                    } else if (screen.speed == screen.tileSize - 1) {
                        screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655404, (GameCanvas.screenWidth() >> 1) + (blockWidth >> 1) + 5, (screen.panelY - 20) - fontOffset);
                    } else {
                        screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655400, (GameCanvas.screenWidth() >> 1) + (blockWidth >> 1) + 5, (screen.panelY - 20) - fontOffset);
                    }
                }
            }
            // A pressed arrow keeps its pressed sprite until elapsedFood passes 500.
            if (screen.elapsedFood > 500L) {
                if (screen.leftPressed) {
                    screen.leftPressed = false;
                }
                if (screen.rightPressed) {
                    screen.rightPressed = false;
                }
            }
        }
    }

    /**
     * Clearing tileSize and setting initialized makes the next paintNavigation recompute lastCol
     * and speed.
     */
    public final void resetSelection() {
        screen.tileSize = 0;
        screen.speed = 1;
        initialized = true;
    }

    /**
     * Text ids 70..75 pair by index with tiles 655369..655374, so both arrays must hold at least
     * six entries.
     */
    public final void loadLabels() {
        labels[0] = screen.crafting.getText(70);
        labels[1] = screen.crafting.getText(71);
        labels[2] = screen.crafting.getText(72);
        labels[3] = screen.crafting.getText(73);
        labels[4] = screen.crafting.getText(74);
        labels[5] = screen.crafting.getText(75);
        barTileIds[0] = 655369;
        barTileIds[1] = 655370;
        barTileIds[2] = 655371;
        barTileIds[3] = 655372;
        barTileIds[4] = 655373;
        barTileIds[5] = 655374;
    }

    public final void resetState() {
        if (screen.saveFound) {
            screen.recordMissing = 0;
        } else {
            screen.recordMissing = 1;
        }
        screen.phaseNext = 0;
        screen.touchY = 0;
        screen.offsetY = 0;
        screen.speed = 1;
        screen.redraw = true;
    }

    public final void paintArrows() {
        if (screen.hasPointerEvents()) {
            // Page arrows are hidden while phaseNext is 1 outside phase 2, 3 with the popup up, or
            // 5 with the confirm up.
            if (((screen.phaseNext != 1 || screen.phase == 2) && (screen.phaseNext != 3 || !screen.popupShown)) && (screen.phaseNext != 5 || !screen.confirmShown)) {
                if (screen.pageLeftPressed) {
                    screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655413, 8, 16);
                } else {
                    screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655411, 8, 16);
                }
                if (screen.pageRightPressed) {
                    screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655414, (GameCanvas.screenWidth() - 8) - 12, 16);
                } else {
                    screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655412, (GameCanvas.screenWidth() - 8) - 12, 16);
                }
            }
        } else if (((screen.phaseNext != 1 || screen.phase == 2) && (screen.phaseNext != 3 || !screen.popupShown)) && (screen.phaseNext != 5 || !screen.confirmShown)) {
            if (screen.pageLeftPressed) {
                screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655401, 8, 16);
            } else {
                screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655399, 8, 16);
            }
            if (screen.pageRightPressed) {
                screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655402, GameCanvas.screenWidth() - 16, 16);
            } else {
                screen.resources.drawSprite(((GameCanvas) (screen)).graphics, 655400, GameCanvas.screenWidth() - 16, 16);
            }
        }
        if (screen.elapsedWater > 500L) {
            if (screen.pageLeftPressed) {
                screen.pageLeftPressed = false;
            }
            if (screen.pageRightPressed) {
                screen.pageRightPressed = false;
            }
        }
    }

    public final void paintByState() {
        // Only slots 0 and 5 draw the selector bar, and only while phaseNext is 1; other indexes
        // draw nothing.
        if (screen.slotIndex == 0) {
            drawBytesText(screen.crafting.getText(57), screen.messageBytes);
            if (screen.phaseNext == 1) {
                paintNavigation();
            }
        } else if (screen.slotIndex == 1) {
            drawSlotText(screen.crafting.getText(58));
        } else if (screen.slotIndex == 2) {
            drawHintText(screen.crafting.getText(60));
        } else if (screen.slotIndex == 3) {
            screen.infoPanel.drawInfoText(screen.crafting.getText(67));
        } else if (screen.slotIndex == 4) {
            screen.infoPanel.drawHelpText(screen.crafting.getText(68));
        } else if (screen.slotIndex == 5) {
            drawStatusText(screen.crafting.getText(65));
            if (screen.phaseNext == 1) {
                paintNavigation();
            }
        }
    }

}
