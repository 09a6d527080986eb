/*
 * Turns touch-screen pointer events into numeric key-style codes left in the public action field,
 * and writes any chosen row, tile or map sector straight into GameScreen fields. onPress and
 * onDrag store the point in pointerX and pointerY and call resolveAction. resolveAction first
 * tests the two soft-key zones, then picks a hit-test layout from gameView.actionState and, for
 * actionState 6, from gameView.phase and a per-phase sub-mode. The layouts are fixed pixel
 * rectangles, wedges and bands worked out from screen size and GameScreen layout fields.
 * dragActive, dragMoved and releaseArmed carry state from a press through drags to onRelease,
 * which clears the pointer and may fire a final action 5. In many layouts a touch that hits
 * nothing leaves action at its earlier value.
 */
package data;

import javax.microedition.lcdui.Graphics;

/**
 * Each handler reads from and writes to the one GameScreen given to the constructor, and results
 * leave only through public fields. Action 1 comes from the left soft zone and from many select
 * taps. Action 3 comes from the right soft zone and from tile-row misses. Action 5 comes from
 * confirm-style hits and the drag release. Actions 2, 4, 6 and 8 come from targets above, left of,
 * right of and below a reference point, or from up and down arrows.
 */
public final class TouchHandler {
    /**
     * Assigned once in the constructor and never replaced; onPress and onDrag dereference it on
     * every call, so a null screen makes the first touch throw.
     */
    private GameScreen gameView;
    /**
     * Scratch value for the help list in actionState 3: it is rewritten for each entry measured
     * and means something only inside that loop.
     */
    private int entryLineCount = 0;

    /**
     * Pixel centre of the map cursor. Only computePlayerScreenPos writes it, when a touch is
     * resolved in actionState 6 phase 0; at other times it keeps the last computed value, starting
     * at 0.
     */
    public int playerScreenX = 0;
    public int playerScreenY = 0;

    /**
     * -1 in both coordinates marks that no touch is down. onPress and onDrag set them only when
     * they accept the touch, and onRelease resets them.
     */
    public int pointerX = -1;
    public int pointerY = -1;
    /**
     * Set by resolveAction when a press lands on a direction target in phase 0 or in mini-games 0,
     * 2 and 3; only onRelease clears it. onDrag tracks movement only while it is set in phase 7
     * miniGameKind 0.
     */
    public boolean dragActive = false;
    /**
     * Starts at -1. This class only ever assigns it a new code and never resets it, so a reader
     * sees the last code until something else changes it.
     */
    public int action = -1;
    public boolean skipFirstRow = false;
    /**
     * Stays true from the first accepted drag until onRelease, so only the press that starts a
     * gesture can hit the soft-key zones.
     */
    private boolean dragMoved = false;
    /**
     * Set by InputController when a touch steps the help list up (actionState 3), cleared going
     * down; GameController reads and clears it to pick the page break to snap to.
     */
    public boolean movingUp = false;
    // set while dragging; the next release fires action 5
    private boolean releaseArmed = false;
    /**
     * Recomputed from listRowHeight and maxListRows just before each use, so its value between
     * touches does not matter.
     */
    private int downArrowY;

    // ----------------------------------------------------------------
    public TouchHandler(GameScreen gv) {
        gameView = gv;
    }

    // ----------------------------------------------------------------
    // screen position of the map cursor, clamped at the 180-cell map edges
    private void computePlayerScreenPos() {
        // Away from the edges the cursor stays in the middle visible column and the map scrolls
        // under it. Near an edge the map stops and the cursor moves off centre. With viewWidthCells 11 and
        // tileSize 16 the middle centre is (5+1)*16 - 8 = 88. At playerCol 2 it moves left by (5-2)*16
        // = 48 to 40, the centre of column 2.
        if (gameView.playerCol < gameView.viewWidthCells / 2) {
            // With viewWidthCells 11 the integer half is 5, so this branch covers playerCol 0 to
            // 4; playerCol 0 gives 88 - 80 = 8, the centre of column 0.
            playerScreenX = (gameView.viewWidthCells / 2 + 1) * gameView.tileSize - gameView.tileSize / 2 - (gameView.viewWidthCells / 2 - gameView.playerCol) * gameView.tileSize;
        } else if (gameView.playerCol > 179 - gameView.viewWidthCells / 2) {
            // Mirror of the left edge. With viewWidthCells 11 this branch starts at playerCol 175,
            // the first above 179 - 5 = 174. At playerCol 177 and tileSize 16 it gives 88 + 3 * 16
            // = 136, the centre of column 8. playerCol 179, the last map cell, gives 168, the
            // centre of column 10.
            playerScreenX = (gameView.viewWidthCells / 2 + 1) * gameView.tileSize - gameView.tileSize / 2 + (gameView.playerCol - (179 - gameView.viewWidthCells / 2)) * gameView.tileSize;
        } else {
            // Middle band, playerCol 5 to 174 with 11 columns: the map scrolls under the cursor
            // and its x stays the same.
            playerScreenX = (gameView.viewWidthCells / 2 + 1) * gameView.tileSize - gameView.tileSize / 2;
        }
        // The vertical formula adds half a cell where the horizontal one subtracts it, so the
        // centre sits one row lower. With viewHeightCells 9 and tileSize 16 it gives (4+1)*16 + 8 = 88, the
        // centre of row 5 rather than row 4.
        if (gameView.playerRow < gameView.viewHeightCells / 2) {
            // With viewHeightCells 9 and tileSize 16 this covers playerRow 0 to 3. Because of the
            // half-cell shift noted above, playerRow 0 gives 88 - 64 = 24, the centre of screen
            // row 1.
            playerScreenY = (gameView.viewHeightCells / 2 + 1) * gameView.tileSize + gameView.tileSize / 2 - (gameView.viewHeightCells / 2 - gameView.playerRow) * gameView.tileSize;
        } else if (gameView.playerRow > 179 - gameView.viewHeightCells / 2) {
            // With 9 rows this branch starts at playerRow 176, the first above 179 - 4 = 175;
            // playerRow 179 gives 88 + 4 * 16 = 152.
            playerScreenY = (gameView.viewHeightCells / 2 + 1) * gameView.tileSize + gameView.tileSize / 2 + (gameView.playerRow - (179 - gameView.viewHeightCells / 2)) * gameView.tileSize;
        } else {
            playerScreenY = (gameView.viewHeightCells / 2 + 1) * gameView.tileSize + gameView.tileSize / 2;
        }
    }

    // ----------------------------------------------------------------
    public final void onPress(int px, int py) {
        // Touches are taken only in startupStage 2, or in startupStage 0 when
        // gameController.transitionStep is -2 and input is not locked. Otherwise the pointer stays
        // at -1 and action is left alone.
        if (gameView.startupStage == 2
                || (gameView.startupStage == 0 && gameView.gameController.transitionStep == -2 && !gameView.keysLocked)) {
            // resolveAction reads only pointerX and pointerY, never the parameters, so the
            // coordinates must be stored before it runs.
            pointerX = px;
            pointerY = py;
            // Its effects depend on the layout it picks: some layouts write action 3 or 1 on a
            // miss, while others leave action untouched.
            resolveAction();
        }
    }

    /**
     * Runs with no stage check, unlike onPress and onDrag, so a release clears the pointer and
     * both drag flags even while touches are being ignored.
     */
    public final void onRelease(int px, int py) {
        pointerX = -1;
        pointerY = -1;
        dragActive = false;
        dragMoved = false;
        // Action 5 fires only after at least one drag in phase 7 miniGameKind 0. If the state
        // changed during the drag, releaseArmed stays set until a later release in that state.
        if (releaseArmed && gameView.phase == 7 && gameView.miniGameKind == 0) {
            // This replaces the direction set by the last drag step, so a drag gesture ends with
            // code 5 rather than a direction.
            action = 5;
            releaseArmed = false;
        }
    }

    /**
     * Uses the same stage gate as onPress; outside it a drag changes nothing, not even the
     * pointer.
     */
    public final void onDrag(int px, int py) {
        if (gameView.startupStage == 2
                || (gameView.startupStage == 0 && gameView.gameController.transitionStep == -2 && !gameView.keysLocked)) {
            // Drags are followed only after a press in phase 7 miniGameKind 0 has set dragActive;
            // elsewhere a slide does not move the touch.
            if (dragActive && gameView.phase == 7 && gameView.miniGameKind == 0) {
                // dragMoved stops the corner zones in resolveAction from firing while the finger
                // slides across them.
                dragMoved = true;
                releaseArmed = true;
                pointerX = px;
                pointerY = py;
                // Each move re-runs the whole hit test while the soft-key zones are skipped, so
                // sliding across a wedge boundary switches action to the new direction.
                resolveAction();
            }
        }
    }

    // ----------------------------------------------------------------
    // maps the touch point to a key action for the current screen
    private void resolveAction() {
        // Both zone tests use strict bounds, so a touch on a zone's edge misses it. The left zone
        // is tested first, so a point inside both zones gives 1. These tests run for every
        // actionState, including 0 and 5, which test nothing else.
        if (!dragMoved
                && pointerX > gameView.leftSoftZoneLeft && pointerX < gameView.leftSoftZoneRight
                && pointerY > gameView.leftSoftZoneTop && pointerY < gameView.leftSoftZoneBottom) {
            action = 1;
        } else if (!dragMoved
                && pointerX > gameView.rightSoftZoneLeft && pointerX < gameView.rightSoftZoneRight
                && pointerY > gameView.rightSoftZoneTop && pointerY < gameView.rightSoftZoneBottom) {
            action = 3;
        } else {
            // Shared scratch for the command tile rows; each use recomputes it from commandCount.
            int rowWidth;
            // No case has a catch-all default action. Outside its targets a touch leaves action as
            // it was, except in the layouts that write 1, 3 or 5 for a miss.
            switch (gameView.actionState) {
                case 0:
                    // actionState 0 responds to the soft-key zones only.
                    return;
                case 1: {
                    // Rows start at 2, or at 1 when the extra row is shown. mainMenuRow is stored
                    // as row - 1.
                    byte firstRow = 2;
                    // The menu column runs from screenWidth / 6 for 2 * menuRowTileCount pixels,
                    // both bounds excluded; touches outside it fall to the break below and set
                    // nothing.
                    if (pointerX > Screen.screenWidth() / 6
                            && pointerX < Screen.screenWidth() / 6 + 2 * gameView.menuRowTileCount) {
                        if (gameView.saveFound) {
                            // With saveFound the loop also tests row 1, which stores mainMenuRow
                            // 0.
                            firstRow = 1;
                        }
                        for (int row = firstRow; row < gameView.mainMenuRowCount + 1; row++) {
                            // Row tops are screenHeight / mainMenuRowCount plus one pixel, then
                            // one pitch (height + spacing - overlap) per row, less menuRowsShiftUp.
                            // mainMenuRowCount must be non-zero here or the division throws. The
                            // loop runs up to mainMenuRowCount inclusive.
                            if (pointerY > Screen.screenHeight() / gameView.mainMenuRowCount + 1
                                    + (gameView.menuRowHeight + gameView.menuRowSpacing - gameView.menuRowOverlap) * row
                                    - gameView.menuRowsShiftUp
                                    && pointerY < Screen.screenHeight() / gameView.mainMenuRowCount + 1
                                    + (gameView.menuRowHeight + gameView.menuRowSpacing - gameView.menuRowOverlap) * row
                                    - gameView.menuRowsShiftUp + gameView.menuRowHeight) {
                                // Take screenHeight 320, mainMenuRowCount 4, menuRowHeight 20,
                                // menuRowSpacing 4 and no overlap or shift. The base is 80 + 1 =
                                // 81 and row 2 starts at 81 + 48 = 129, so y 130 to 148 stores
                                // mainMenuRow 1.
                                gameView.mainMenuRow = row - 1;
                                action = 1;
                                return;
                            }
                        }
                        // Inside the column but between rows: the method returns with action
                        // unchanged.
                        return;
                    }
                    break;
                }
                case 2:
                    // Integer division sets the band: on a 240-pixel screen it is x 81 to 159,
                    // since 80 and 160 are excluded.
                    if (pointerX > Screen.screenWidth() / 3 && pointerX < Screen.screenWidth() / 3 * 2) {
                        if (pointerY < Screen.screenHeight() >> 1) {
                            gameView.settingsRow = 0;
                            // Settings rows give action 5, while the two-way choice in phase 4
                            // gives action 1 for the same halves.
                            action = 5;
                            return;
                        }
                        if (pointerY > Screen.screenHeight() >> 1) {
                            gameView.settingsRow = 1;
                            action = 5;
                            return;
                        }
                    }
                    break;
                case 3: {
                    // The top of the first help entry; each measured entry then moves y to that
                    // entry's bottom.
                    int y = 38;
                    // The arrow column is 48 pixels wide around the centre, bounds included. The
                    // up arrow spans y 21 to 45. The down arrow spans screenHeight - 20 to
                    // screenHeight + 4 and works only while menuNextPage is below the last index
                    // of menuPageBreaks.
                    if (pointerX >= (Screen.screenWidth() >> 1) - 24
                            && pointerX <= (Screen.screenWidth() >> 1) + 24) {
                        if (pointerY >= 21 && pointerY <= 45) {
                            // This does not return, so the entry test below still runs. It can
                            // replace action 2 with 1 when the point is also inside an entry band.
                            action = 2;
                        } else if (gameView.menuNextPage < gameView.menuPageBreaks.size() - 1
                                && pointerY >= Screen.screenHeight() - 20
                                && pointerY <= Screen.screenHeight() - 20 + 24) {
                            action = 8;
                        }
                    }
                    // x 21 to screenWidth - 41 counts as the text area. Inside it the method
                    // returns after the loop whether or not an entry was hit, so only taps outside
                    // it reach the break.
                    if (pointerX > 20 && pointerX < Screen.screenWidth() - 40) {
                        // Lines run from the offset at menuPage up to, but not including, the
                        // offset at menuNextPage.
                        for (int line = (Integer) gameView.menuPageBreaks.elementAt(gameView.menuPage);
                                line < ((Integer) gameView.menuPageBreaks.elementAt(gameView.menuNextPage)).intValue(); line++) {
                            // a null Graphics only measures the wrapped text and returns its bottom
                            int bottom = gameView.text.drawWrappedText(null,
                                    gameView.text.getString(33 + line), 20, y + 5, 0, Graphics.TOP | Graphics.LEFT, 0, 1, 8,
                                    gameView.fontHeight, Screen.screenWidth() - 40, Screen.screenHeight(), 0, 0);
                            // entryLineCount is the number of wrapped lines the entry took. Its hit
                            // band covers those lines, shifted down 2 pixels. With y at 38,
                            // fontHeight 12 and a returned bottom of 62, the entry has two lines
                            // and its band runs from 40 to 64.
                            entryLineCount = (bottom - y) / gameView.fontHeight;
                            if (pointerY >= bottom - gameView.fontHeight * entryLineCount - 2 + 4
                                    && pointerY <= bottom - 2 + 4) {
                                // menuIndex is an absolute line number, the same one used to fetch
                                // string 33 + line.
                                gameView.menuIndex = line;
                                action = 1;
                                return;
                            }
                            // The next entry is measured from this one's bottom, so entries stack
                            // with no gap between them.
                            y = bottom;
                        }
                        return;
                    }
                    break;
                }
                // A variant of the help layout. It uses the same 48-pixel column and an up band of
                // y 22 to 44 with bounds excluded. The down arrow has no page-count check, and
                // anything else leaves action unchanged.
                case 4:
                    if (pointerX >= (Screen.screenWidth() >> 1) - 24
                            && pointerX <= (Screen.screenWidth() >> 1) + 24) {
                        if (pointerY > 21 && pointerY < 45) {
                            action = 2;
                            return;
                        }
                        if (pointerY >= Screen.screenHeight() - 20
                                && pointerY <= Screen.screenHeight() - 20 + 24) {
                            action = 8;
                            return;
                        }
                    }
                    break;
                case 5:
                    // actionState 5 responds to the soft-key zones only.
                    return;
                case 6: {
                    // Phases other than 0 to 10 set nothing beyond the soft-key zones.
                    switch (gameView.phase) {
                        case 0:
                            // The cursor position is recomputed on each tap, so the hit test
                            // follows the cursor as the map scrolls.
                            computePlayerScreenPos();
                            // A tap within 1.5 cells of the cursor selects with action 1; with
                            // tileSize 16 that is 24 pixels each way. It is tested before the
                            // wedges, so taps near the cursor never scroll.
                            if (pointerX < playerScreenX + 3 * gameView.tileSize / 2
                                    && pointerX > playerScreenX - 3 * gameView.tileSize / 2
                                    && pointerY < playerScreenY + 3 * gameView.tileSize / 2
                                    && pointerY > playerScreenY - 3 * gameView.tileSize / 2) {
                                action = 1;
                                return;
                            }
                            // The four wedges split the plane along the cursor's diagonals, and
                            // the right wedge holds points with |dy| < dx. With the cursor at (88,
                            // 88), a tap at (130, 100) has dx 42 and dy 12 and gives 6. A tap at
                            // (100, 130) falls in the lower wedge and gives 8. Points exactly on a
                            // diagonal match no wedge and set nothing.
                            if (pointerX > playerScreenX
                                    && pointerY < playerScreenY + Math.abs(pointerX - playerScreenX)
                                    && pointerY > playerScreenY - Math.abs(pointerX - playerScreenX)) {
                                action = 6;
                                // dragActive is set here as well, but onDrag follows movement only
                                // in phase 7, so in this phase the flag just lasts until release.
                                dragActive = true;
                                return;
                            }
                            if (pointerX < playerScreenX
                                    && pointerY < playerScreenY + Math.abs(pointerX - playerScreenX)
                                    && pointerY > playerScreenY - Math.abs(pointerX - playerScreenX)) {
                                action = 4;
                                dragActive = true;
                                return;
                            }
                            // Screen y grows downward, so this lower wedge gives 8 for taps below
                            // the cursor.
                            if (pointerY > playerScreenY
                                    && pointerX < playerScreenX + Math.abs(pointerY - playerScreenY)
                                    && pointerX > playerScreenX - Math.abs(pointerY - playerScreenY)) {
                                action = 8;
                                dragActive = true;
                                return;
                            }
                            if (pointerY < playerScreenY
                                    && pointerX < playerScreenX + Math.abs(pointerY - playerScreenY)
                                    && pointerX > playerScreenX - Math.abs(pointerY - playerScreenY)) {
                                action = 2;
                                dragActive = true;
                                return;
                            }
                            break;
                        case 1: {
                            // These side taps do not return, so the openMenuPage layout below runs
                            // afterwards and may overwrite action.
                            if (!gameView.clothingRowsOpen && pointerY > 16 && pointerY < 40) {
                                // The side band is y 17 to 39: x under 20 gives 4 and x over
                                // screenWidth - 20 gives 6.
                                if (pointerX < 20) {
                                    action = 4;
                                } else if (pointerX > Screen.screenWidth() - 8 - 12) {
                                    action = 6;
                                }
                            }
                            // Layout for the open menu page; every page ends at the return after
                            // this switch.
                            switch (gameView.openMenuPage) {
                                // Item list: up arrow, down arrow and visible rows, all tested
                                // only inside the middle third of the screen width.
                                case 0:
                                    // downArrowY is the top of the down arrow, just below the
                                    // maxListRows visible rows.
                                    downArrowY = 52 + gameView.listRowHeight * gameView.maxListRows;
                                    if (pointerX > Screen.screenWidth() / 3 && pointerX < Screen.screenWidth() / 3 * 2) {
                                        // Up arrow: x within 16 of the centre with bounds
                                        // included, y 41 to 51.
                                        if (pointerX >= (Screen.screenWidth() >> 1) - 16
                                                && pointerX <= (Screen.screenWidth() >> 1) + 16
                                                && pointerY > 40 && pointerY < 52) {
                                            action = 2;
                                            // break leaves the openMenuPage switch and reaches the
                                            // return after it.
                                            break;
                                        }
                                        // The down arrow reaches 24 pixels right of centre but
                                        // only 16 left, and spans y downArrowY + 1 to downArrowY +
                                        // 11.
                                        if (pointerX >= (Screen.screenWidth() >> 1) - 16
                                                && pointerX <= (Screen.screenWidth() >> 1) + 24
                                                && pointerY > downArrowY && pointerY < downArrowY + 12) {
                                            action = 8;
                                            break;
                                        }
                                        // listFirstRow is the first visible index and listVisibleRows the number
                                        // of visible rows, and the stored index is absolute. With
                                        // listRowHeight 16 and listFirstRow 3, entry 5 is hit from y 88
                                        // for fontHeight pixels.
                                        for (int row = gameView.listFirstRow; row < gameView.listVisibleRows + gameView.listFirstRow; row++) {
                                            // Each row's band starts 4 pixels into its slot and is
                                            // fontHeight tall, so a touch in the rest of the slot
                                            // selects nothing.
                                            if (pointerY >= 52 + gameView.listRowHeight * (row - gameView.listFirstRow) + 4
                                                    && pointerY < 52 + gameView.listRowHeight * (row - gameView.listFirstRow) + 4 + gameView.fontHeight) {
                                                action = 1;
                                                // The stored selection is the absolute list index,
                                                // and redraw is set only on a hit.
                                                gameView.itemListSelection = row;
                                                gameView.redraw = true;
                                                return;
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    // Tiles are 20 pixels wide with 6-pixel gaps, a 26-pixel
                                    // pitch, so 3 tiles make a 72-pixel row. The row is centred,
                                    // then moved 26 pixels for each column the cursor sits from
                                    // visibleCommandCount / 2. Each tile's hit box reaches 10 pixels either
                                    // side of its centre. On a 240-pixel screen, with commandIndex
                                    // equal to visibleCommandCount / 2, the three centres are 94, 120 and 146.
                                    rowWidth = gameView.commandCount * 20 + (gameView.commandCount - 1) * 6;
                                    for (int i = 0; i < gameView.commandCount; i++) {
                                        if (pointerX > (Screen.screenWidth() >> 1) - (rowWidth >> 1) + 26 * i + 10 - 26 * (gameView.commandIndex - gameView.visibleCommandCount / 2) - 10
                                                && pointerX < (Screen.screenWidth() >> 1) - (rowWidth >> 1) + 26 * i + 10 - 26 * (gameView.commandIndex - gameView.visibleCommandCount / 2) + 10
                                                && pointerY > gameView.commandBarY - 10 - 10
                                                && pointerY < gameView.commandBarY - 10 + 10) {
                                            action = 5;
                                            gameView.commandIndex = i;
                                            // A hit stores the tile index in commandIndex and zeroes
                                            // commandCount. With commandCount 0 the loop does not run, so
                                            // the next tap gives action 3, as any miss does.
                                            gameView.commandCount = 0;
                                            return;
                                        }
                                    }
                                    // Any miss on the tile row gives 3. Every path on this page
                                    // ends with 5 or 3, so a side-tap 4 or 6 set above never
                                    // survives here.
                                    action = 3;
                                    break;
                                case 3:
                                    if (gameView.clothingRowsOpen) {
                                        // The four rows sit around 32 + ((screenHeight - 52) >>
                                        // 1), since subtraction binds tighter than the shift. With
                                        // screenHeight 320 that base is 166. Rows 0 to 3 then span
                                        // y 132 to 146, 150 to 164, 168 to 182 and 186 to 200.
                                        if (pointerY > 32 + (Screen.screenHeight() - 32 - 20 >> 1) - 32 - 3
                                                && pointerY < 32 + (Screen.screenHeight() - 32 - 20 >> 1) - 32 - 3 + 16) {
                                            // The row is stored in selectedClothingRow even when the tap
                                            // misses both arrows.
                                            gameView.selectedClothingRow = 0;
                                            // The left arrow spans x screenWidth / 2 - 55 to
                                            // screenWidth / 2 - 32, and the right arrow
                                            // screenWidth / 2 + 33 to screenWidth / 2 + 56, with
                                            // bounds excluded. On a 240-pixel screen that is 66 to
                                            // 87 and 154 to 175.
                                            if (pointerX > (Screen.screenWidth() >> 1) - 19 - 21 - 15
                                                    && pointerX < (Screen.screenWidth() >> 1) - 19 - 21 + 8) {
                                                action = 4;
                                                break;
                                            }
                                            if (pointerX > (Screen.screenWidth() >> 1) + 19 + 14
                                                    && pointerX < (Screen.screenWidth() >> 1) + 19 + 14 + 8 + 15) {
                                                action = 6;
                                            }
                                            break;
                                        }
                                        if (pointerY > 32 + (Screen.screenHeight() - 32 - 20 >> 1) - 16 - 1
                                                && pointerY < 32 + (Screen.screenHeight() - 32 - 20 >> 1) - 16 - 1 + 16) {
                                            gameView.selectedClothingRow = 1;
                                            if (pointerX > (Screen.screenWidth() >> 1) - 19 - 21 - 15
                                                    && pointerX < (Screen.screenWidth() >> 1) - 19 - 21 + 8) {
                                                action = 4;
                                                break;
                                            }
                                            if (pointerX > (Screen.screenWidth() >> 1) + 19 + 14
                                                    && pointerX < (Screen.screenWidth() >> 1) + 19 + 14 + 8 + 15) {
                                                action = 6;
                                            }
                                            break;
                                        }
                                        if (pointerY > 32 + (Screen.screenHeight() - 32 - 20 >> 1) + 1
                                                && pointerY < 32 + (Screen.screenHeight() - 32 - 20 >> 1) + 1 + 16) {
                                            gameView.selectedClothingRow = 2;
                                            if (pointerX > (Screen.screenWidth() >> 1) - 19 - 21 - 15
                                                    && pointerX < (Screen.screenWidth() >> 1) - 19 - 21 + 8) {
                                                action = 4;
                                                break;
                                            }
                                            if (pointerX > (Screen.screenWidth() >> 1) + 19 + 14
                                                    && pointerX < (Screen.screenWidth() >> 1) + 19 + 14 + 8 + 15) {
                                                action = 6;
                                            }
                                            break;
                                        }
                                        if (pointerY > 32 + (Screen.screenHeight() - 32 - 20 >> 1) + 16 + 3
                                                && pointerY < 32 + (Screen.screenHeight() - 32 - 20 >> 1) + 16 + 3 + 16) {
                                            gameView.selectedClothingRow = 3;
                                            if (pointerX > (Screen.screenWidth() >> 1) - 19 - 21 - 15
                                                    && pointerX < (Screen.screenWidth() >> 1) - 19 - 21 + 8) {
                                                action = 4;
                                                break;
                                            }
                                            if (pointerX > (Screen.screenWidth() >> 1) + 19 + 14
                                                    && pointerX < (Screen.screenWidth() >> 1) + 19 + 14 + 8 + 15) {
                                                action = 6;
                                            }
                                        }
                                        // A tap between or outside the four rows sets nothing and
                                        // leaves selectedClothingRow unchanged.
                                        break;
                                    }
                                    // With the rows closed, any tap from y 33 to screenHeight - 21
                                    // gives 1. This overlaps the side-tap band of y 17 to 39, so a
                                    // side tap at y 33 to 39 ends as 1.
                                    if (pointerY > 32 && pointerY < Screen.screenHeight() - 20) {
                                        action = 1;
                                    }
                                    break;
                                // Key-item list: the item-list layout with both arrows 24 pixels
                                // either side of centre, storing the row in selectedKeyItem.
                                case 4:
                                    downArrowY = 52 + gameView.listRowHeight * gameView.maxListRows;
                                    if (pointerX > Screen.screenWidth() / 3 && pointerX < Screen.screenWidth() / 3 * 2) {
                                        if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                                && pointerX <= (Screen.screenWidth() >> 1) + 24
                                                && pointerY > 40 && pointerY < 52) {
                                            action = 2;
                                            break;
                                        }
                                        if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                                && pointerX <= (Screen.screenWidth() >> 1) + 24
                                                && pointerY > downArrowY && pointerY < downArrowY + 12) {
                                            action = 8;
                                            break;
                                        }
                                        for (int row = gameView.listFirstRow; row < gameView.listVisibleRows + gameView.listFirstRow; row++) {
                                            if (pointerY >= 52 + gameView.listRowHeight * (row - gameView.listFirstRow) + 4
                                                    && pointerY < 52 + gameView.listRowHeight * (row - gameView.listFirstRow) + 4 + gameView.fontHeight) {
                                                action = 1;
                                                gameView.selectedKeyItem = row;
                                                gameView.redraw = true;
                                                return;
                                            }
                                        }
                                    }
                                    break;
                                case 5:
                                    // Inside the island map the sector grid is tested. On a closed
                                    // map, any tap in the body band gives 1, as on the closed
                                    // clothing page.
                                    if (gameView.islandMapOpen) {
                                        // Grid rows sit at 140, 157 and 174, and columns at W/2 -
                                        // 17, W/2 and W/2 + 17, each ±8 pixels. A row hit sets
                                        // mapPageTopRow to 0, 60 or 120 even if no column is hit. A
                                        // column hit sets mapPageLeftCol the same way, and mapPageSector
                                        // becomes 3 * row + column + 1, from 1 to 9. The grid sets
                                        // no action.
                                        if (pointerY > 140 - gameView.painter.smallScreenOffsetY - gameView.painter.sectorGridShiftUp - 8
                                                && pointerY < 140 - gameView.painter.smallScreenOffsetY - gameView.painter.sectorGridShiftUp + 8) {
                                            // With both painter shifts 0, this top row spans y 133
                                            // to 147. On a 240-pixel screen the three columns span
                                            // x 96 to 110, 113 to 127 and 130 to 144, with 2-pixel
                                            // gaps that hit no column.
                                            gameView.mapPageTopRow = 0;
                                            if (pointerX > Screen.screenWidth() / 2 - 16 - 1 - 8
                                                    && pointerX < Screen.screenWidth() / 2 - 16 - 1 + 8) {
                                                gameView.mapPageLeftCol = 0;
                                                gameView.mapPageSector = 1;
                                            } else if (pointerX > Screen.screenWidth() / 2 - 8
                                                    && pointerX < Screen.screenWidth() / 2 + 8) {
                                                gameView.mapPageLeftCol = 60;
                                                gameView.mapPageSector = 2;
                                            } else if (pointerX > Screen.screenWidth() / 2 + 16 + 1 - 8
                                                    && pointerX < Screen.screenWidth() / 2 + 16 + 1 + 8) {
                                                gameView.mapPageLeftCol = 120;
                                                gameView.mapPageSector = 3;
                                            }
                                        } else if (pointerY > 157 - gameView.painter.smallScreenOffsetY - gameView.painter.sectorGridShiftUp - 8
                                                && pointerY < 157 - gameView.painter.smallScreenOffsetY - gameView.painter.sectorGridShiftUp + 8) {
                                            gameView.mapPageTopRow = 60;
                                            if (pointerX > Screen.screenWidth() / 2 - 16 - 1 - 8
                                                    && pointerX < Screen.screenWidth() / 2 - 16 - 1 + 8) {
                                                gameView.mapPageLeftCol = 0;
                                                gameView.mapPageSector = 4;
                                            } else if (pointerX > Screen.screenWidth() / 2 - 8
                                                    && pointerX < Screen.screenWidth() / 2 + 8) {
                                                gameView.mapPageLeftCol = 60;
                                                gameView.mapPageSector = 5;
                                            } else if (pointerX > Screen.screenWidth() / 2 + 16 + 1 - 8
                                                    && pointerX < Screen.screenWidth() / 2 + 16 + 1 + 8) {
                                                gameView.mapPageLeftCol = 120;
                                                gameView.mapPageSector = 6;
                                            }
                                        } else if (pointerY > 174 - gameView.painter.smallScreenOffsetY - gameView.painter.sectorGridShiftUp - 8
                                                && pointerY < 174 - gameView.painter.smallScreenOffsetY - gameView.painter.sectorGridShiftUp + 8) {
                                            gameView.mapPageTopRow = 120;
                                            if (pointerX > Screen.screenWidth() / 2 - 16 - 1 - 8
                                                    && pointerX < Screen.screenWidth() / 2 - 16 - 1 + 8) {
                                                gameView.mapPageLeftCol = 0;
                                                gameView.mapPageSector = 7;
                                            } else if (pointerX > Screen.screenWidth() / 2 - 8
                                                    && pointerX < Screen.screenWidth() / 2 + 8) {
                                                gameView.mapPageLeftCol = 60;
                                                gameView.mapPageSector = 8;
                                            } else if (pointerX > Screen.screenWidth() / 2 + 16 + 1 - 8
                                                    && pointerX < Screen.screenWidth() / 2 + 16 + 1 + 8) {
                                                gameView.mapPageLeftCol = 120;
                                                gameView.mapPageSector = 9;
                                            }
                                        }
                                    } else if (pointerY > 32 && pointerY < Screen.screenHeight() - 20) {
                                        action = 1;
                                    }
                                    // redraw is set for every touch that reaches this page, hit or
                                    // miss.
                                    gameView.redraw = true;
                                    break;
                                default:
                                    break;
                            }
                            // Phase 1 ends here for every open page, so no later phase case sees
                            // its touches.
                            return;
                        }
                        case 2:
                            // rowWidth depends only on commandCount; with commandCount 0 the loop
                            // is skipped and every touch gives 3.
                            rowWidth = gameView.commandCount * 20 + (gameView.commandCount - 1) * 6;
                            for (int i = 0; i < gameView.commandCount; i++) {
                                // This is the tile row from openMenuPage 1 with no upper bound:
                                // anything below commandBarY - 20 in a tile's column hits.
                                if (pointerX > (Screen.screenWidth() >> 1) - (rowWidth >> 1) + 26 * i + 10 - 26 * (gameView.commandIndex - gameView.visibleCommandCount / 2) - 10
                                        && pointerX < (Screen.screenWidth() >> 1) - (rowWidth >> 1) + 26 * i + 10 - 26 * (gameView.commandIndex - gameView.visibleCommandCount / 2) + 10
                                        && pointerY > gameView.commandBarY - 20) {
                                    action = 5;
                                    gameView.commandIndex = i;
                                    gameView.commandCount = 0;
                                    return;
                                }
                            }
                            // Misses, including taps above commandBarY - 20, give 3.
                            action = 3;
                            return;
                        // The arrow column is 48 pixels wide around the centre, bounds included.
                        // The up arrow spans y 87 to 109 and the down arrow screenHeight - 28 to
                        // screenHeight - 6. Every other tap gives 3.
                        case 3:
                            if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                    && pointerX <= (Screen.screenWidth() >> 1) + 24) {
                                if (pointerY > 86 && pointerY < 110) {
                                    action = 2;
                                    return;
                                }
                                if (pointerY > Screen.screenHeight() - 20 - 9
                                        && pointerY < Screen.screenHeight() - 20 - 9 + 24) {
                                    action = 8;
                                    return;
                                }
                            }
                            action = 3;
                            return;
                        case 4:
                            // The upper half stores 0 in twoWayChoice and the lower half 1, both with
                            // action 1. The half-height line itself picks nothing.
                            if (pointerX > Screen.screenWidth() / 3 && pointerX < Screen.screenWidth() / 3 * 2) {
                                if (pointerY < Screen.screenHeight() >> 1) {
                                    gameView.twoWayChoice = 0;
                                    action = 1;
                                    return;
                                }
                                if (pointerY > Screen.screenHeight() >> 1) {
                                    gameView.twoWayChoice = 1;
                                    action = 1;
                                    return;
                                }
                            }
                            break;
                        case 5:
                            // Name-list layout with arrows 24 pixels either side of centre,
                            // storing rows in nameListSelection. Inside the middle third the
                            // method returns even on a miss, so only taps outside it reach the
                            // break.
                            downArrowY = 52 + gameView.listRowHeight * gameView.maxListRows;
                            if (pointerX > Screen.screenWidth() / 3 && pointerX < Screen.screenWidth() / 3 * 2) {
                                if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                        && pointerX <= (Screen.screenWidth() >> 1) + 24
                                        && pointerY > 40 && pointerY < 52) {
                                    action = 2;
                                    return;
                                }
                                if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                        && pointerX <= (Screen.screenWidth() >> 1) + 24
                                        && pointerY > downArrowY && pointerY < downArrowY + 12) {
                                    action = 8;
                                    return;
                                }
                                for (int row = gameView.listFirstRow; row < gameView.listVisibleRows + gameView.listFirstRow; row++) {
                                    if (pointerY >= 52 + gameView.listRowHeight * (row - gameView.listFirstRow) + 4
                                            && pointerY < 52 + gameView.listRowHeight * (row - gameView.listFirstRow) + 4 + gameView.fontHeight) {
                                        action = 1;
                                        gameView.nameListSelection = row;
                                        gameView.redraw = true;
                                        return;
                                    }
                                }
                                return;
                            }
                            break;
                        case 6:
                            // The same arrow layout with no rows: any other point in the middle
                            // third gives 5, and points outside it set nothing.
                            downArrowY = 52 + gameView.listRowHeight * gameView.maxListRows;
                            if (pointerX > Screen.screenWidth() / 3 && pointerX < Screen.screenWidth() / 3 * 2) {
                                if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                        && pointerX <= (Screen.screenWidth() >> 1) + 24
                                        && pointerY > 40 && pointerY < 52) {
                                    action = 2;
                                    return;
                                }
                                if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                        && pointerX <= (Screen.screenWidth() >> 1) + 24
                                        && pointerY > downArrowY && pointerY < downArrowY + 12) {
                                    action = 8;
                                    return;
                                }
                                action = 5;
                                return;
                            }
                            break;
                        case 7:
                            // Mini-game layouts, chosen by miniGameKind.
                            switch (gameView.miniGameKind) {
                                case 0:
                                    // The same four-wedge split as phase 0, centred on the screen
                                    // centre shifted by miniGame.offsetX and offsetY. There is no
                                    // centre select box, so the centre point and the diagonals set
                                    // nothing. Presses in this mini-game are the only ones onDrag
                                    // goes on to track.
                                    if (pointerX > (Screen.screenWidth() >> 1) + gameView.miniGame.offsetX
                                            && pointerY < (Screen.screenHeight() >> 1) + gameView.miniGame.offsetY
                                            + Math.abs(pointerX - ((Screen.screenWidth() >> 1) + gameView.miniGame.offsetX))
                                            && pointerY > (Screen.screenHeight() >> 1) + gameView.miniGame.offsetY
                                            - Math.abs(pointerX - ((Screen.screenWidth() >> 1) + gameView.miniGame.offsetX))) {
                                        action = 6;
                                        dragActive = true;
                                        break;
                                    }
                                    if (pointerX < (Screen.screenWidth() >> 1) + gameView.miniGame.offsetX
                                            && pointerY < (Screen.screenHeight() >> 1) + gameView.miniGame.offsetY
                                            + Math.abs(pointerX - ((Screen.screenWidth() >> 1) + gameView.miniGame.offsetX))
                                            && pointerY > (Screen.screenHeight() >> 1) + gameView.miniGame.offsetY
                                            - Math.abs(pointerX - ((Screen.screenWidth() >> 1) + gameView.miniGame.offsetX))) {
                                        action = 4;
                                        dragActive = true;
                                        break;
                                    }
                                    if (pointerY > (Screen.screenHeight() >> 1) + gameView.miniGame.offsetY
                                            && pointerX < (Screen.screenWidth() >> 1) + gameView.miniGame.offsetX
                                            + Math.abs(pointerY - ((Screen.screenHeight() >> 1) + gameView.miniGame.offsetY))
                                            && pointerX > (Screen.screenWidth() >> 1) + gameView.miniGame.offsetX
                                            - Math.abs(pointerY - ((Screen.screenHeight() >> 1) + gameView.miniGame.offsetY))) {
                                        action = 8;
                                        dragActive = true;
                                        break;
                                    }
                                    if (pointerY < (Screen.screenHeight() >> 1) + gameView.miniGame.offsetY
                                            && pointerX < (Screen.screenWidth() >> 1) + gameView.miniGame.offsetX
                                            + Math.abs(pointerY - ((Screen.screenHeight() >> 1) + gameView.miniGame.offsetY))
                                            && pointerX > (Screen.screenWidth() >> 1) + gameView.miniGame.offsetX
                                            - Math.abs(pointerY - ((Screen.screenHeight() >> 1) + gameView.miniGame.offsetY))) {
                                        action = 2;
                                        dragActive = true;
                                    }
                                    break;
                                case 1:
                                    // Any touch right of x 0 gives 5; a touch at x 0 sets nothing.
                                    if (pointerX > 0) {
                                        action = 5;
                                    }
                                    break;
                                case 2:
                                    // A d-pad at the bottom of the screen, all bounds included. A
                                    // centre column 24 pixels wide holds up at y screenHeight - 76
                                    // to screenHeight - 28 and down from screenHeight - 26. Left
                                    // and right count only from screenHeight - 64 down. Left spans
                                    // x screenWidth / 2 - 74 to screenWidth / 2 - 14, and right
                                    // screenWidth / 2 + 14 to screenWidth / 2 + 50.
                                    if (pointerX >= Screen.screenWidth() / 2 - 12 && pointerX <= Screen.screenWidth() / 2 + 12) {
                                        if (pointerY >= Screen.screenHeight() - 2 - 12 - 2 - 24 - 36
                                                && pointerY <= Screen.screenHeight() - 2 - 12 - 2 - 24 - 12 + 24) {
                                            action = 2;
                                            // dragActive is set, but onDrag follows movement only
                                            // for miniGameKind 0, so here the flag just lasts
                                            // until release.
                                            dragActive = true;
                                        } else if (pointerY >= Screen.screenHeight() - 2 - 24) {
                                            action = 8;
                                            dragActive = true;
                                        }
                                    } else if (pointerY >= Screen.screenHeight() - 2 - 12 - 2 - 48) {
                                        if (pointerX >= Screen.screenWidth() / 2 - 72 - 2
                                                && pointerX <= Screen.screenWidth() / 2 - 24 - 2 + 12) {
                                            action = 4;
                                            dragActive = true;
                                        } else if (pointerX >= Screen.screenWidth() / 2 + 12 + 2
                                                && pointerX <= Screen.screenWidth() / 2 + 12 + 2 + 36) {
                                            action = 6;
                                            dragActive = true;
                                        }
                                    }
                                    // This 28-pixel strip at the left edge spans y screenHeight -
                                    // 80 to screenHeight. It is tested after the d-pad, so it
                                    // overrides any direction set above with 5, and it does not
                                    // touch dragActive.
                                    if (pointerX >= 0 && pointerX <= 27 && pointerY >= Screen.screenHeight() - 32 - 48
                                            && pointerY <= Screen.screenHeight() - 32 + 32) {
                                        action = 5;
                                    }
                                    break;
                                case 3:
                                    // Same layout as miniGameKind 2.
                                    if (pointerX >= Screen.screenWidth() / 2 - 12 && pointerX <= Screen.screenWidth() / 2 + 12) {
                                        if (pointerY >= Screen.screenHeight() - 2 - 12 - 2 - 24 - 36
                                                && pointerY <= Screen.screenHeight() - 2 - 12 - 2 - 24 - 12 + 24) {
                                            action = 2;
                                            dragActive = true;
                                        } else if (pointerY >= Screen.screenHeight() - 2 - 24) {
                                            action = 8;
                                            dragActive = true;
                                        }
                                    } else if (pointerY >= Screen.screenHeight() - 2 - 12 - 2 - 48) {
                                        if (pointerX >= Screen.screenWidth() / 2 - 72 - 2
                                                && pointerX <= Screen.screenWidth() / 2 - 24 - 2 + 12) {
                                            action = 4;
                                            dragActive = true;
                                        } else if (pointerX >= Screen.screenWidth() / 2 + 12 + 2
                                                && pointerX <= Screen.screenWidth() / 2 + 12 + 2 + 36) {
                                            action = 6;
                                            dragActive = true;
                                        }
                                    }
                                    if (pointerX >= 0 && pointerX <= 27 && pointerY >= Screen.screenHeight() - 32 - 48
                                            && pointerY <= Screen.screenHeight() - 32 + 32) {
                                        action = 5;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return;
                        case 8:
                            switch (gameView.nameListMode) {
                                // nameListMode 0 uses the name-list layout again, storing the row
                                // in nameListCursor.
                                case 0:
                                    downArrowY = 52 + gameView.listRowHeight * gameView.maxListRows;
                                    if (pointerX > Screen.screenWidth() / 3 && pointerX < Screen.screenWidth() / 3 * 2) {
                                        if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                                && pointerX <= (Screen.screenWidth() >> 1) + 24
                                                && pointerY > 40 && pointerY < 52) {
                                            action = 2;
                                            break;
                                        }
                                        if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                                && pointerX <= (Screen.screenWidth() >> 1) + 24
                                                && pointerY > downArrowY && pointerY < downArrowY + 12) {
                                            action = 8;
                                            break;
                                        }
                                        for (int row = gameView.listFirstRow; row < gameView.listVisibleRows + gameView.listFirstRow; row++) {
                                            if (pointerY >= 52 + gameView.listRowHeight * (row - gameView.listFirstRow) + 4
                                                    && pointerY < 52 + gameView.listRowHeight * (row - gameView.listFirstRow) + 4 + gameView.fontHeight) {
                                                action = 1;
                                                gameView.nameListCursor = row;
                                                gameView.redraw = true;
                                                return;
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    // Same tile row as openMenuPage 1, but a hit keeps commandCount.
                                    rowWidth = gameView.commandCount * 20 + (gameView.commandCount - 1) * 6;
                                    for (int i = 0; i < gameView.commandCount; i++) {
                                        if (pointerX > (Screen.screenWidth() >> 1) - (rowWidth >> 1) + 26 * i + 10 - 26 * (gameView.commandIndex - gameView.visibleCommandCount / 2) - 10
                                                && pointerX < (Screen.screenWidth() >> 1) - (rowWidth >> 1) + 26 * i + 10 - 26 * (gameView.commandIndex - gameView.visibleCommandCount / 2) + 10
                                                && pointerY > gameView.commandBarY - 10 - 10
                                                && pointerY < gameView.commandBarY - 10 + 10) {
                                            action = 5;
                                            gameView.commandIndex = i;
                                            // commandCount is left unchanged, so the loop runs
                                            // again on the next tap and the tiles stay hittable.
                                            return;
                                        }
                                    }
                                    // A miss gives 3.
                                    action = 3;
                                    break;
                                default:
                                    break;
                            }
                            // Every touch that reaches this line sets clockPaused, including arrow
                            // taps, misses, action 3 and nameListMode values other than 0 and 1. Only a
                            // hit on a list row or a tile returns before it.
                            gameView.clockPaused = true;
                            return;
                        case 9:
                            // The arrow column is 48 pixels wide. The up arrow spans the 23 pixels
                            // below painter.textAreaTop with bounds excluded. The down arrow spans
                            // screenHeight - 20 to screenHeight + 4 with bounds included. Any
                            // other tap gives 1.
                            if (pointerX >= (Screen.screenWidth() >> 1) - 24
                                    && pointerX <= (Screen.screenWidth() >> 1) + 24) {
                                if (pointerY > gameView.painter.textAreaTop
                                        && pointerY < gameView.painter.textAreaTop + 24) {
                                    action = 2;
                                    return;
                                }
                                if (pointerY >= Screen.screenHeight() - 20
                                        && pointerY <= Screen.screenHeight() - 20 + 24) {
                                    action = 8;
                                    return;
                                }
                            }
                            action = 1;
                            return;
                        case 10:
                            // As in mini-game 1, any touch right of x 0 counts, here with action
                            // 1.
                            if (pointerX > 0) {
                                action = 1;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // actionState 10 has only up and down arrows, in a column from 21 pixels left of
                // centre to 29 right with bounds included; other taps set nothing.
                case 10:
                    if (pointerX >= (Screen.screenWidth() >> 1) - 16 - 5
                            && pointerX <= (Screen.screenWidth() >> 1) + 24 + 5) {
                        if (pointerY > gameView.painter.textAreaTop
                                && pointerY < gameView.painter.textAreaTop + 24) {
                            action = 2;
                            return;
                        }
                        if (pointerY >= Screen.screenHeight() - 20
                                && pointerY <= Screen.screenHeight() - 20 + 24) {
                            action = 8;
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
