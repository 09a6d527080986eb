/*
 * Runs the per-frame screen state machine of a GameScreen and the staged loading sequence that
 * starts or restores a game. stepState reads pressedKeys and touch.action each frame and moves
 * game.actionState, and inside actionState 6 game.phase, between the menus, the in-game
 * sub-screens, the mini-games and the end screens. drawWorldFrame paints the world layers in a
 * fixed order. animateTransition advances transitionStep by 2 and draws the progress bar.
 * runTransitionStep then does the work tied to that step, so animateTransition must run first on
 * each frame. resetGame returns to the main menu and empties the inventory, tool, name, chat and
 * clothing state. All shared state lives on the GameScreen except the transition bookkeeping and
 * the examine-return flags kept here.
 */
package data;

/**
 * Keeps only transition and return-route bookkeeping of its own. Every other value it reads or
 * writes belongs to the GameScreen given to the constructor.
 */
public final class GameController {

    /**
     * The single GameScreen every method works through. It is set once in the constructor and is
     * never checked for null.
     */
    private GameScreen game;

    /**
     * Read by drawWorldFrame to show the loading box and by phase 0, where it blocks movement and
     * lets a confirm press abandon to the main menu. This class only clears it, in resetGame.
     */
    public boolean transitioning = false;

    /**
     * -2 means idle. animateTransition adds 2 before using the value and puts it back to -2 once
     * it passes 100.
     */
    public int transitionStep = -2;

    /**
     * Private and read only by phase 3 to pick its return route. Phase 0 sets it again on every
     * frame it runs.
     */
    private boolean examineFromOutsideMenu = false;

    private boolean examineFromNameList = false;

    /**
     * Public. Within this class it is written only at step 100 of a save load, from clock.now(),
     * and read only as the baseline in adjustMetersForTimeAway.
     */
    public long startDay = 0;

    /**
     * firstRun and needsReset are cleared together at step 20 of the first transition; resetGame
     * (back to the main menu) sets needsReset again, so the next new game reopens the island.
     */
    private boolean firstRun = true;

    /**
     * This is separate from the GameScreen's own needsReset, which animateTransition reads when
     * the sequence ends.
     */
    private boolean needsReset = true;

    /**
     * Passed as the last argument of drawProgressBar in animateTransition. Nothing here changes
     * it.
     */
    private int progressBarColor = 39423;


    /**
     * Stores the screen and nothing else, so the fields start at their declared values:
     * transitionStep -2, transitioning false, and firstRun and needsReset true.
     */
    public GameController(final GameScreen screen) {
        game = screen;
    }


    /**
     * Paints one world frame, bottom to top, so each later call draws over the earlier ones. The
     * grid is drawn twice: once under the creatures and player, and once shifted after the top
     * bar. The loading box and the coordinate overlay come last so they sit above the rest.
     */
    public final void drawWorldFrame() {
        game.engine.drawWorldBase();
        // The text area is cleared before any text layer draws, so text from the last frame cannot
        // linger under this frame's text.
        game.dialog.clearText();
        // The three optional layers below each test their own flag, so any combination of them can
        // be drawn in the same frame.
        if (game.flagZ) {
            game.dialog.showText();
        }
        if (game.flagY) {
            game.dialog.updateText();
        }
        if (game.flagX) {
            game.shop.drawShop();
        }
        if (game.showGridOverlay) {
            game.menuRenderer.drawGrid();
        }
        // Creatures, player and the three animator updates run on every frame whatever the flags
        // are.
        game.dialog.drawAndUpdateCreatures();
        game.shop.drawPlayer();
        game.animator.updateSprites();
        game.animator.updateFlash();
        game.animator.updateBlink();
        // The top bar comes after every world layer and sprite, so nothing in the world covers it.
        game.navigator.drawTopBar();
        // The loading box is drawn only while a transition is running.
        if (transitioning) {
            game.menuRenderer.drawLoadingBox();
        }
        if (game.showGridOverlay) {
            game.menuRenderer.drawShiftedGrid();
        }
        // Drawn after everything else, including the loading box, so the coordinates stay readable
        // during a transition.
        if (game.showCoordsOverlay) {
            game.menuRenderer.drawCoordinates();
        }
    }

    /**
     * actionState chooses the screen. Inside state 6, phase chooses the in-game sub-screen. Every
     * phase except 0, 9 and 10 sets clockPaused, and only phase 0 clears it.
     */
    public final void stepState() {
        // Handles one frame of input. Touch actions pair with keys throughout: 1 goes with fire or
        // soft-left (confirm), 3 with soft-right (back), 2 with up and 8 with down. actionStates 0
        // and 7 do nothing, and a value not listed matches no case and is ignored.
        switch (game.actionState) {
            case 1:
                // While busy the cursor cannot move, but handleMainMenu still runs on the same
                // frame.
                if (!game.busy) {
                    // Without a save the lowest selectable row is 1. For example, with
                    // mainMenuRowCount 4 the bounds passed are 1 and 3 instead of 0 and 3.
                    if (game.saveFound) {
                        game.mainMenuRow = game.inputController.stepUpDown(game.mainMenuRow, 0, game.mainMenuRowCount - 1);
                    } else {
                        game.mainMenuRow = game.inputController.stepUpDown(game.mainMenuRow, 1, game.mainMenuRowCount - 1);
                    }
                }
                game.inputController.handleMainMenu();
                break;
            case 2:
                // The settings screen has two rows, 0 and 1.
                game.settingsRow = game.inputController.stepUpDown(game.settingsRow, 0, 1);
                game.inputController.handleSettings();
                break;
            case 4:
                // actionStates 4 and 10 share the same page handler.
                game.inputController.handlePages();
                break;
            case 10:
                game.inputController.handlePages();
                break;
            case 6:
                // engine.tick runs on every actionState 6 frame before the phase is examined,
                // including frames spent in paused sub-screens.
                game.engine.tick();
                switch (game.phase) {
                    case 0:
                        game.clockPaused = false;
                        game.flagAz = true;
                        // examineFromOutsideMenu and examineFromNameList record which screen led
                        // into phase 3, so that phase 3 can return there. examineFromOutsideMenu is
                        // set on every phase 0 frame and cleared by phase 1 entries 0 and 4.
                        examineFromOutsideMenu = true;
                        // skipInputOnce is set by sub-screens when they close and cleared at the end of
                        // this phase. This makes phase 0 skip its input handling for exactly one
                        // frame after returning.
                        if (!game.skipInputOnce && !game.specialItemUsed) {
                            // Walking needs three things: no transition running, no rest under way
                            // and no hook game waiting.
                            if (!transitioning) {
                                if (!game.isResting && !game.hookGamePending) {
                                    game.moveController.update();
                                }
                            }
                            // Resting and the pending hook game are checked separately, so both
                            // can advance in the same frame.
                            if (game.isResting) {
                                game.inventory.updateRest();
                            }
                            if (game.hookGamePending) {
                                game.inventory.startPendingHookGame();
                            }
                            // Back from the world leads to actionState 5. There, confirm resumes
                            // at actionState 6 and back saves and returns to the main menu.
                            if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                game.actionState = 5;
                                game.resyncStatDrain = true;
                                game.redraw = true;
                            }
                            // While a transition is running, the keys that would open the command
                            // bar instead stop the game. The clock is reset and stopped at
                            // currentDay before resetGame clears the rest.
                            if (transitioning && ((game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1)) {
                                game.hintStep = 0;
                                game.clock.reset();
                                game.clock.setStoppedDayCount(game.currentDay);
                                resetGame();
                                game.actionState = 1;
                            }
                            // A confirm press opens the phase 2 command bar only when no
                            // transition or rest is in progress.
                            if (!transitioning && !game.isResting) {
                                if ((game.pressedKeys & Screen.KEY_FIRE) != 0 || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || game.touch.action == 1) {
                                    game.phase = 2;
                                    // The bar opens with its selection in the middle: a use or eat
                                    // command returns to phase 0 without resetting it. The talk,
                                    // event and gate modes of a bar closed by back are dropped; the
                                    // new bar sets them again for the object it faces.
                                    game.painter.resetSelection();
                                    game.talkMode = false;
                                    game.eventAnswerMode = false;
                                    game.gateAnswerMode = false;
                                }
                            }
                        }
                        // This check runs even while skipInputOnce is set. After more than 8000 it moves
                        // to actionState 9, whose own timer starts from 0.
                        if (game.specialItemUsed && game.elapsedWait > 8000L) {
                            game.actionState = 9;
                            game.endMessageTimer = 0L;
                            game.redraw = true;
                        }
                        game.skipInputOnce = false;
                        break;
                    case 1:
                        // Tab stepping is suspended on openMenuPage 1 and while the islandMapOpen or clothingRowsOpen
                        // sub-modes are open.
                        if (game.openMenuPage != 1 && !game.islandMapOpen && !game.clothingRowsOpen) {
                            // The tab index stays within 0 to 5.
                            game.selectedMenuTab = game.inputController.stepLeftRight(game.selectedMenuTab, 0, 5);
                        }
                        // openMenuPage picks the in-menu page. On most pages back returns to phase
                        // 0, sets openMenuPage to 0 and pops one screen.
                        switch (game.openMenuPage) {
                            case 0:
                                // With this cleared, an examine opened from this list takes phase
                                // 3's return route back to phase 1 rather than to phase 0.
                                examineFromOutsideMenu = false;
                                // With an empty inventory the upper bound passed is -1.
                                game.itemListSelection = game.inputController.stepUpDown(game.itemListSelection, 0, game.inventorySize - 1);
                                game.inputController.scrollInventoryList();
                                // The argument matches this page's number. Entry 4 passes 4 in the
                                // same way.
                                game.inputController.openItemCommandBar(0);
                                // Back also puts the cursor and listFirstRow to 0, so the list
                                // reopens at its top. openMenuPage is already 0 on this page.
                                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    game.navigator.popScreen();
                                    game.itemListSelection = 0;
                                    game.listFirstRow = 0;
                                }
                                break;
                            case 1:
                                // Entry 1 is a command bar inside the menu and uses the same two
                                // handlers as phase 2 and phase 8 mode 1. Up and down close it as
                                // well as back.
                                game.inputController.handleCommandBar();
                                game.inputController.handleCommandSelect();
                                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_UP) != 0
                                        || (game.pressedKeys & Screen.KEY_DOWN) != 0 || game.touch.action == 3
                                        || game.touch.action == 2 || game.touch.action == 8) {
                                    // The sub-screen named by itemListKind is reopened, matching what
                                    // phase 3 does on exit.
                                    game.openMenuPage = game.itemListKind;
                                    game.redraw = true;
                                    // skipInputOnce stays set until phase 0, 7 or 10 clears it.
                                    // Phase 0 then ignores input for one frame.
                                    game.skipInputOnce = true;
                                }
                                break;
                            case 2:
                                // Entries 2 and 6 only wait for back.
                                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    game.openMenuPage = 0;
                                    game.navigator.popScreen();
                                }
                                break;
                            case 3:
                                // Back here has two levels: the first back closes the clothing
                                // rows, and only a back with the rows closed leaves the page. A
                                // selectedClothingRow of -1 marks the rows as closed, and opening
                                // them sets it to 0.
                                if (game.clothingRowsOpen) {
                                    // Four rows can be selected, 0 to 3.
                                    game.selectedClothingRow = game.inputController.stepUpDown(game.selectedClothingRow, 0, 3);
                                    game.inputController.cycleWornClothing();
                                    if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                        game.clothingRowsOpen = false;
                                        game.selectedClothingRow = -1;
                                        game.redraw = true;
                                    }
                                } else {
                                    // Confirm and back are tested in turn in the same frame. With
                                    // the rows closed, a confirm opens them, while a back leaves
                                    // the page.
                                    if ((game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1) {
                                        game.clothingRowsOpen = true;
                                        game.selectedClothingRow = 0;
                                        game.redraw = true;
                                    }
                                    if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                        game.phase = 0;
                                        game.openMenuPage = 0;
                                        game.navigator.popScreen();
                                    }
                                }
                                break;
                            case 4:
                                examineFromOutsideMenu = false;
                                game.selectedKeyItem = game.inputController.stepUpDown(game.selectedKeyItem, 0, game.heldToolCount - 1);
                                game.inputController.scrollKeyItemList();
                                game.inputController.openItemCommandBar(4);
                                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    game.openMenuPage = 0;
                                    game.navigator.popScreen();
                                    game.selectedKeyItem = 0;
                                    game.listFirstRow = 0;
                                }
                                break;
                            case 5:
                                // The map works like the clothing rows: confirm opens it, the
                                // first back closes it, and a back with the map closed leaves the
                                // page.
                                if (game.islandMapOpen) {
                                    if ((game.pressedKeys & Screen.KEY_UP) != 0) {
                                        // The gauges move by 60 and are held in 0 to 120 only
                                        // while they start at a multiple of 60. They change even
                                        // when mapPageSector is blocked at an edge.
                                        if (game.mapPageTopRow > 0) {
                                            game.mapPageTopRow -= 60;
                                        }
                                        game.redraw = true;
                                        game.wardrobeMapArrowTimer = 0L;
                                        game.upArrowPressed = true;
                                        // An up step moves one row of three. For example, 5 goes
                                        // to 2, but 2 stays 2 because 2 - 3 is not above 0.
                                        if (game.mapPageSector - 3 > 0) {
                                            game.mapPageSector -= 3;
                                        }
                                    }
                                    if ((game.pressedKeys & Screen.KEY_DOWN) != 0) {
                                        if (game.mapPageTopRow < 120) {
                                            game.mapPageTopRow += 60;
                                        }
                                        game.redraw = true;
                                        game.wardrobeMapArrowTimer = 0L;
                                        game.downArrowPressed = true;
                                        // A down step moves one row. For example, 5 goes to 8, but
                                        // 8 stays 8 because 11 is above 9.
                                        if (game.mapPageSector + 3 <= 9) {
                                            game.mapPageSector += 3;
                                        }
                                    }
                                    if ((game.pressedKeys & Screen.KEY_LEFT) != 0) {
                                        if (game.mapPageLeftCol > 0) {
                                            game.mapPageLeftCol -= 60;
                                        }
                                        game.redraw = true;
                                        game.wardrobeMapArrowTimer = 0L;
                                        game.leftArrowPressed = true;
                                        // mapPageSector moves on a 3-by-3 grid numbered 1 to 9, three
                                        // to a row. A left step is allowed only when the result is
                                        // 1, 2, 4, 5, 7 or 8, so it never leaves its row. For
                                        // example, 5 goes to 4, but 4 stays 4.
                                        if (game.mapPageSector - 1 == 2 || game.mapPageSector - 1 == 1
                                                || game.mapPageSector - 1 == 4 || game.mapPageSector - 1 == 5
                                                || game.mapPageSector - 1 == 7 || game.mapPageSector - 1 == 8) {
                                            game.mapPageSector--;
                                        }
                                    }
                                    if ((game.pressedKeys & Screen.KEY_RIGHT) != 0) {
                                        if (game.mapPageLeftCol < 120) {
                                            game.mapPageLeftCol += 60;
                                        }
                                        game.redraw = true;
                                        game.wardrobeMapArrowTimer = 0L;
                                        game.rightArrowPressed = true;
                                        // A right step is allowed only when the result is 2, 3, 5,
                                        // 6, 8 or 9, so it stays in its row. For example, 4 goes
                                        // to 5, but 6 stays 6.
                                        if (game.mapPageSector + 1 == 2 || game.mapPageSector + 1 == 3
                                                || game.mapPageSector + 1 == 5 || game.mapPageSector + 1 == 6
                                                || game.mapPageSector + 1 == 8 || game.mapPageSector + 1 == 9) {
                                            game.mapPageSector++;
                                        }
                                    }
                                    // Back here closes only the map. The page stays open.
                                    if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                        game.islandMapOpen = false;
                                        game.redraw = true;
                                    }
                                } else {
                                    if ((game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1) {
                                        game.islandMapOpen = true;
                                        game.redraw = true;
                                    }
                                    if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                        game.phase = 0;
                                        game.openMenuPage = 0;
                                        game.navigator.popScreen();
                                    }
                                }
                                break;
                            case 6:
                                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    game.openMenuPage = 0;
                                    game.navigator.popScreen();
                                }
                                break;
                        }
                        game.clockPaused = true;
                        break;
                    case 2:
                        // While harvesting, the command bar takes no input at all, but the clock
                        // is still paused below.
                        if (!game.isHarvesting) {
                            game.inputController.handleCommandBar();
                            game.inputController.handleCommandSelect();
                            if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_UP) != 0
                                    || (game.pressedKeys & Screen.KEY_DOWN) != 0 || game.touch.action == 3
                                    || game.touch.action == 2 || game.touch.action == 8) {
                                // The bar closes on back, up or down and returns to phase 0.
                                // skipInputOnce makes phase 0 ignore input on its next frame.
                                game.phase = 0;
                                game.navigator.popScreen();
                                game.skipInputOnce = true;
                                game.redraw = true;
                            }
                        }
                        game.clockPaused = true;
                        break;
                    case 3:
                        // Any confirm or back key leaves the examine screen. handlePages below
                        // still runs on every frame, including the frame of leaving.
                        if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0
                                || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || game.touch.action == 1
                                || game.touch.action == 3) {
                            // Return route: examineFromNameList means entry from the phase 8 list,
                            // so go back to it. examineFromOutsideMenu alone means entry from phase
                            // 0. Neither means entry from phase 1, so reopen the itemListKind entry.
                            if (examineFromOutsideMenu) {
                                if (examineFromNameList) {
                                    // Going back to the name list puts it in mode 0 with the
                                    // cursor at the top.
                                    game.nameListMode = 0;
                                    game.phase = 8;
                                    game.nameListCursor = 0;
                                    game.navigator.popScreen();
                                    examineFromNameList = false;
                                } else {
                                    // This return clears the talk, event and gate modes, as phase
                                    // 0 does when it opens the command bar.
                                    game.openMenuPage = 0;
                                    game.phase = 0;
                                    game.navigator.popScreen();
                                    game.talkMode = false;
                                    game.eventAnswerMode = false;
                                    game.gateAnswerMode = false;
                                }
                                examineFromOutsideMenu = false;
                            } else {
                                // The else route reopens phase 1 on the page given by
                                // itemListKind.
                                game.phase = 1;
                                game.openMenuPage = game.itemListKind;
                                if (game.itemListKind == 0) {
                                    game.selectedMenuTab = 0;
                                }
                                // itemListKind 0 and 4 also set selectedMenuTab to 0 and 5.
                                if (game.itemListKind == 4) {
                                    game.selectedMenuTab = 5;
                                }
                                game.navigator.popScreen();
                            }
                            game.redraw = true;
                            game.restartGame();
                        }
                        game.inputController.handlePages();
                        game.clockPaused = true;
                        break;
                    case 4:
                        // The choice has two values, 0 and 1, and confirmRestOrQuit reads it. Back
                        // returns to phase 0 without acting on the choice.
                        game.twoWayChoice = game.inputController.stepUpDown(game.twoWayChoice, 0, 1);
                        game.inputController.confirmRestOrQuit();
                        if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                            game.phase = 0;
                            game.navigator.popScreen();
                        }
                        game.clockPaused = true;
                        break;
                    case 5:
                        // talkMode picks which name count bounds the list cursor.
                        if (game.talkMode) {
                            game.nameListSelection = game.inputController.stepUpDown(game.nameListSelection, 0, game.talkCraftableNameCount - 1);
                        } else {
                            game.nameListSelection = game.inputController.stepUpDown(game.nameListSelection, 0, game.otherCraftableNameCount - 1);
                        }

                        game.inputController.scrollText();
                        game.inputController.openAnswer();
                        if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                            // Back resets the painter and pops one screen. phase itself is not
                            // changed here.
                            game.painter.reset();
                            game.navigator.popScreen();
                        }
                        game.clockPaused = true;
                        break;
                    case 6:
                        // The popup handler runs before the scroll keys and the back key are read.
                        game.inputController.handlePopup();
                        if ((game.pressedKeys & Screen.KEY_DOWN) != 0 || game.touch.action == 8) {
                            // Down raises recipeFirstRow while it is below recipeRowCount - maxListRows.
                            // Up lowers it to no lower than 0.
                            if (game.recipeFirstRow < game.recipeRowCount - game.maxListRows) {
                                // For example, with recipeRowCount 10 and maxListRows 6,
                                // recipeFirstRow can rise to 4 and no further.
                                game.recipeFirstRow++;
                            }
                            game.redraw = true;
                            game.scrollArrowTimer = 0L;
                            game.downPressed = true;
                            game.recipeRowCount = 0;
                        }
                        if ((game.pressedKeys & Screen.KEY_UP) != 0 || game.touch.action == 2) {
                            if (game.recipeFirstRow > 0) {
                                game.recipeFirstRow--;
                            }
                            game.redraw = true;
                            game.scrollArrowTimer = 0L;
                            game.upPressed = true;
                            game.recipeRowCount = 0;
                        }
                        // Back is read only after handlePopup has run, so a popup that closes this
                        // frame already lets back through.
                        if (!game.popupShown) {
                            if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                // Back leads to the phase 5 list unless eventAnswerMode or gateAnswerMode is set,
                                // in which case it leads to phase 0 and both flags are cleared.
                                // Back is ignored while popupShown is set.
                                if (!game.eventAnswerMode && !game.gateAnswerMode) {
                                    // Both routes put recipeFirstRow back to 0, so the recipe list
                                    // reopens at its top.
                                    game.phase = 5;
                                } else {
                                    game.phase = 0;
                                    game.gateAnswerMode = false;
                                    game.eventAnswerMode = false;
                                    game.navigator.popScreen();
                                }
                                game.redraw = true;
                                game.recipeFirstRow = 0;
                                game.navigator.popScreen();
                            }
                        }
                        game.clockPaused = true;
                        break;
                    case 7:
                        // Kinds 0 and 1 call miniGame's own handlers, while kinds 2 and 3 call
                        // slingshotGame and archerScene. Every kind still reads messageShown,
                        // itemCount and itemIndex from miniGame. Kind 0 closes on the soft keys
                        // and touch only, and the other kinds also accept fire.
                        switch (game.miniGameKind) {
                            case 0:
                                game.miniGame.handleHookInput();
                                // messageShown is cleared whether or not a key is held this frame.
                                if (game.miniGame.messageShown) {
                                    game.miniGame.messageShown = false;
                                    if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0
                                            || game.touch.action == 1 || game.touch.action == 3) {
                                        // One unit of the mini-game's item is used. When its count
                                        // reaches 0, later entries shift left and inventorySize
                                        // drops. For example, with size 4 and slot 1 emptied,
                                        // entries 2 and 3 move to 1 and 2. Index 3 keeps its old
                                        // values but lies beyond the size.
                                        if (game.miniGame.itemCount > 0) {
                                            // The guard tests miniGame.itemCount, but the unit
                                            // removed is the inventory count at itemIndex.
                                            game.inventoryCounts[game.miniGame.itemIndex]--;
                                            if (game.inventoryCounts[game.miniGame.itemIndex] == 0) {
                                                for (int i = game.miniGame.itemIndex; i < game.inventorySize - 1; i++) {
                                                    game.inventoryTypes[i] = game.inventoryTypes[i + 1];
                                                    game.inventoryCounts[i] = game.inventoryCounts[i + 1];
                                                }
                                                game.inventorySize--;
                                            }
                                        }
                                        game.phase = 0;
                                        game.navigator.popScreen();
                                    }
                                }
                                break;
                            case 1:
                                game.miniGame.handleNetInput();
                                if (game.miniGame.messageShown) {
                                    game.miniGame.messageShown = false;
                                    if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0
                                            || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1
                                            || game.touch.action == 3) {
                                        // Same consumption and list compaction as in kind 0.
                                        if (game.miniGame.itemCount > 0) {
                                            game.inventoryCounts[game.miniGame.itemIndex]--;
                                            if (game.inventoryCounts[game.miniGame.itemIndex] == 0) {
                                                for (int i = game.miniGame.itemIndex; i < game.inventorySize - 1; i++) {
                                                    game.inventoryTypes[i] = game.inventoryTypes[i + 1];
                                                    game.inventoryCounts[i] = game.inventoryCounts[i + 1];
                                                }
                                                game.inventorySize--;
                                            }
                                        }
                                        game.phase = 0;
                                        game.navigator.popScreen();
                                    }
                                }
                                 break;
                            case 2:
                                game.slingshotGame.handleInput();
                                if (game.miniGame.messageShown) {
                                    game.miniGame.messageShown = false;
                                    if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0
                                            || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1
                                            || game.touch.action == 3) {
                                        if (game.miniGame.itemCount > 0) {
                                            game.inventoryCounts[game.miniGame.itemIndex]--;
                                            if (game.inventoryCounts[game.miniGame.itemIndex] == 0) {
                                                for (int i = game.miniGame.itemIndex; i < game.inventorySize - 1; i++) {
                                                    game.inventoryTypes[i] = game.inventoryTypes[i + 1];
                                                    game.inventoryCounts[i] = game.inventoryCounts[i + 1];
                                                }
                                                game.inventorySize--;
                                            }
                                        }
                                        game.phase = 0;
                                        game.navigator.popScreen();
                                    }
                                }
                                break;
                            case 3:
                                game.archerScene.handleInput();
                                if (game.miniGame.messageShown) {
                                    game.miniGame.messageShown = false;
                                    if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0
                                            || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1
                                            || game.touch.action == 3) {
                                        if (game.miniGame.itemCount > 0) {
                                            game.inventoryCounts[game.miniGame.itemIndex]--;
                                            if (game.inventoryCounts[game.miniGame.itemIndex] == 0) {
                                                for (int i = game.miniGame.itemIndex; i < game.inventorySize - 1; i++) {
                                                    game.inventoryTypes[i] = game.inventoryTypes[i + 1];
                                                    game.inventoryCounts[i] = game.inventoryCounts[i + 1];
                                                }
                                                game.inventorySize--;
                                            }
                                        }
                                        game.phase = 0;
                                        game.navigator.popScreen();
                                    }
                                }
                                break;
                        }
                        // skipInputOnce is cleared on every mini-game frame. After a return to
                        // phase 0, input is therefore read again on the next frame.
                        game.clockPaused = true;
                        game.skipInputOnce = false;
                        break;
                    case 8:
                        // Mode 0 is the name list and mode 1 its command bar.
                        switch (game.nameListMode) {
                            case 0:
                                // Both flags are set on every list frame, so a phase 3 opened from
                                // here leads back to this list. Back clears them again.
                                examineFromNameList = true;
                                examineFromOutsideMenu = true;
                                // With slotNamesSize 0 the upper bound passed is -1.
                                game.nameListCursor = game.inputController.stepUpDown(game.nameListCursor, 0, game.slotNamesSize - 1);
                                game.inputController.openNameCommandBar();
                                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    examineFromNameList = false;
                                    examineFromOutsideMenu = false;
                                    game.talkMode = false;
                                    game.navigator.popScreen();
                                }
                                break;
                            case 1:
                                game.inputController.handleCommandBar();
                                game.inputController.handleCommandSelect();
                                // Closing the bar returns to the list and clears
                                // examineFromNameList. Mode 0 sets it again on its next frame.
                                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_UP) != 0
                                        || (game.pressedKeys & Screen.KEY_DOWN) != 0 || game.touch.action == 3
                                        || game.touch.action == 2 || game.touch.action == 8) {
                                    game.nameListMode = 0;
                                    examineFromNameList = false;
                                    game.redraw = true;
                                }
                                break;
                        }
                        game.clockPaused = true;
                        break;
                    case 9:
                        game.inputController.handlePages();
                         break;
                    case 10:
                        // The alert and the warning can both be up. The alert is handled first.
                        // Once it ends, it sets noticeTimer to 0, so the warning's 8000 wait
                        // starts over from 0.
                        if (game.changeAlertShown) {
                            game.redraw = true;
                            if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0
                                    || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || game.touch.action == 1
                                    || game.touch.action == 3) {
                                // Setting 4001 rather than clearing makes the check just below
                                // pass in this same frame.
                                game.noticeTimer = 4001L;
                            }
                            if (game.noticeTimer > 4000L) {
                                game.skipInputOnce = false;
                                game.noticeTimer = 0L;
                                game.changeAlertShown = false;
                                game.fullRepaintPending = true;
                                game.arrowsRedrawPending = true;
                                // Leaving the notice restores the phase that was active before it
                                // and clears skipInputOnce.
                                game.phase = game.phaseBeforeNotice;
                                game.resumeMode();
                            }
                        }
                        if (game.changeNoticeShown) {
                            game.redraw = true;
                            if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0
                                    || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || game.touch.action == 1
                                    || game.touch.action == 3) {
                                // The warning waits 8000 and shares noticeTimer with the alert. A
                                // key press skips the wait the same way.
                                game.noticeTimer = 8001L;
                            }
                            if (game.noticeTimer > 8000L) {
                                game.skipInputOnce = false;
                                game.noticeTimer = 0L;
                                game.changeNoticeShown = false;
                                game.fullRepaintPending = true;
                                game.arrowsRedrawPending = true;
                                game.phase = game.phaseBeforeNotice;
                                game.resumeMode();
                            }
                        }
                        break;
                }
                break;
            case 11:
                // confirmKind 1 confirms starting a new game. Any other kind confirms leaving the
                // application.
                if (game.confirmKind == 1) {
                    if ((game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1) {
                        // animateTransition runs before runTransitionStep, so transitionStep has
                        // moved from -2 to 0 and the step 0 work runs at once with fromSave false.
                        // The later steps are left to the transition frames.
                        game.restartRequested = true;
                        game.painter.drawStartingScreen(1);
                        game.gameData.prepareForMenuChoice(1);
                        animateTransition();
                        runTransitionStep(false);
                        game.actionState = 1;
                    } else if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                        game.actionState = 1;
                        game.redraw = true;
                    }
                    break;
                } else {
                    if ((game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1) {
                        // Outside confirmKind 1, confirming here ends the MIDlet through
                        // destroyApp(true).
                        game.midlet.destroyApp(true);
                    } else if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                        game.actionState = 1;
                        game.redraw = true;
                    }
                }
                break;
            case 7:
                break;
            case 9:
                // A confirm or back press sets the timer to 8001, so the check below ends the
                // screen in the same frame. Otherwise the screen waits until endMessageTimer
                // passes 8000. actionState 8 below behaves the same way.
                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0
                        || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || game.touch.action == 1
                        || game.touch.action == 3) {
                    game.endMessageTimer = 8001L;
                }
                if (game.endMessageTimer > 8000L) {
                    resetGame();
                }
                game.navigator.flushScreen();
                break;
            case 8:
                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0
                        || (game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || game.touch.action == 1
                        || game.touch.action == 3) {
                    game.endMessageTimer = 8001L;
                }
                if (game.endMessageTimer > 8000L) {
                    resetGame();
                }
                game.navigator.flushScreen();
                break;
            case 5:
                // Resume and quit are tested in turn. If both kinds of key are held in one frame,
                // the resume runs and then the quit path runs as well.
                if ((game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (game.pressedKeys & Screen.KEY_FIRE) != 0 || game.touch.action == 1) {
                    game.actionState = 6;
                    game.restartGame();
                }
                if ((game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || game.touch.action == 3) {
                    // The save runs before resetGame empties the inventory, tool, name and
                    // clothing fields.
                    game.engine.saveAndReleaseSheets();
                    game.clock.reset();
                    game.clock.setStoppedDayCount(game.currentDay);
                    resetGame();
                    game.actionState = 1;
                    game.navigator.flushScreen();
                    game.restartGame();
                    break;
                }
                break;
            case 0:
                break;
            case 3:
                // The cursor bounds are 0 to menuCount - 1.
                game.menuIndex = game.inputController.stepUpDown(game.menuIndex, 0, game.menuCount - 1);
                // Only on pointer devices: a menuIndex beyond the item count is replaced by a
                // menuPageBreaks element. menuPage is used after a press, which is consumed here,
                // and menuNextPage otherwise. Those elements must be Integer for the cast.
                if (game.hasPointerEvents()) {
                    if (game.menuIndex > game.menuCount - 1) {
                        if (game.touch.movingUp) {
                            game.menuIndex = (Integer) game.menuPageBreaks.elementAt(game.menuPage);
                            game.touch.movingUp = false;
                        } else {
                            game.menuIndex = (Integer) game.menuPageBreaks.elementAt(game.menuNextPage);
                        }
                    }
                }
                // The cursor-driven page turn runs before the pager key handler.
                game.inputController.turnPageWithCursor();
                game.inputController.handlePagerKeys();
        }
    }

    /**
     * Fills the screen, then draws two centred wrapped lines: string 94 sits 30 px above the
     * middle and one of strings 95, 110 or 96 at the middle.
     */
    public final void drawGameOverScreen() {
        // Unlike drawLoading, this does not clear redraw, so it repaints on every frame while
        // redraw stays set. killedByCreature takes priority over flagPa.
        if (game.redraw) {
            game.graphics.setColor(13158);
            game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            game.text.drawWrappedText(game.graphics, game.text.getString(94), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) - 30, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            if (game.killedByCreature) {
                game.text.drawWrappedText(game.graphics, game.text.getString(95), Screen.screenWidth() >> 1, Screen.screenHeight() >> 1, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else if (game.flagPa) {
                game.text.drawWrappedText(game.graphics, game.text.getString(110), Screen.screenWidth() >> 1, Screen.screenHeight() >> 1, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                game.text.drawWrappedText(game.graphics, game.text.getString(96), Screen.screenWidth() >> 1, Screen.screenHeight() >> 1, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
        }
    }

    /**
     * Draws once for each redraw request. Because it clears redraw first, later frames skip the
     * drawing until something asks again.
     */
    public final void drawLoading() {
        if (game.redraw) {
            game.redraw = false;
            game.graphics.setColor(13158);
            game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            // Both lines are centred horizontally. For example, a height of 320 puts them at y 80
            // and y 100.
            game.text.drawWrappedText(game.graphics, game.text.getString(97), Screen.screenWidth() >> 1, Screen.screenHeight() / 4, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            game.text.drawWrappedText(game.graphics, game.text.getString(98), Screen.screenWidth() >> 1, Screen.screenHeight() / 4 + 20, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }
    }

    /**
     * The step-specific work runs after the shared step, so for each step the shared work comes
     * first. A save load acts at steps 70 and 100, and a new game at 80 and 100.
     */
    public final void runTransitionStep(final boolean fromSave) {
        runSharedTransitionStep(fromSave);
        if (fromSave) {
            // At step 70 of loading a save the meters are adjusted by time away: a hintStep of
            // 0 shrinks them, and any other value grows them.
            if (transitionStep == 70) {
                // applyMeters runs before the time-away adjustment, which then works on the meter
                // widths it leaves.
                game.gameData.applyMeters();
                if (game.hintStep == 0) {
                    adjustMetersForTimeAway(false);
                } else {
                    adjustMetersForTimeAway(true);
                }
            } else if (transitionStep == 100) {
                // startDay must be taken as the clock starts, since adjustMetersForTimeAway measures elapsed
                // days from it.
                game.clock.start(true, true);
                startDay = game.clock.now();
                game.engine.loadAssets();
                game.painter.updateTime();
                game.engine.prepareLevel();
                game.gameData.applySavedState();
                game.engine.startMusic();
            }
        } else if (transitionStep == 80) {
            game.dialog.resetTextBox();
            game.shop.cancelHarvestForNewGame();
        } else if (transitionStep == 100) {
            // A new game always starts the player at column 8, row 148.
            game.playerCol = 8;
            game.playerRow = 148;
            // The view is centred on the player: its first column and row lie half the view's
            // width and height in cells before the player's.
            game.viewFirstCol = game.playerCol - game.viewWidthCells / 2;
            game.viewFirstRow = game.playerRow - game.viewHeightCells / 2;
            // Nothing of the last game's walk carries over: no step under way or cut short (its
            // pixel offsets), no carried object.
            game.viewScrollX = 0;
            game.viewScrollY = 0;
            game.offsetTileX = 0;
            game.offsetTileY = 0;
            // A new MoveController replaces the old one, so no movement state from the last game
            // survives.
            game.moveController = new MoveController(game);
            game.carryingObject = false;
            game.engine.loadAssets();
            game.flagD = true;
        }
    }

    /**
     * Runs on every transition step, but acts only at 0, 20, 40 and 60. Every other step only
     * clears changeAlertShown and sets busy. busy is cleared again at the end of animateTransition
     * when the GameScreen's needsReset is set, or by resetGame.
     */
    private void runSharedTransitionStep(final boolean fromSave) {
        game.changeAlertShown = false;
        game.busy = true;
        switch (transitionStep) {
            case 0:
                game.flagAj = false;
                game.flagAk = false;
                game.flagAl = false;
                game.flagAm = false;
                game.flagAn = false;
                game.flagAo = false;
                game.flagAp = false;
                game.flagAq = false;
                game.flagAr = false;
                game.flagAs = false;
                game.flagAt = false;
                game.flagAu = false;
                game.flagAv = false;
                game.restartGame();
                // A new game asks for its tables to be initialised. A save load skips this.
                if (!fromSave) {
                    game.tablesNeedInit = true;
                } else if (game.flagAg) {
                    // The string cache is dropped only when loading a save with flagAg set,
                    // before the shop reloads.
                    for (int i = 0; i < 120; i++) {
                        if (game.cachedStrings[i] != null) {
                            game.cachedStrings[i] = null;
                        }
                    }
                    game.shop.restoreCachedNames();
                }
                // After the first run, step 0 reads the named record into terrainOccupants. On the
                // first run the island is set up at step 20 instead.
                if (!firstRun) {
                    game.dialog.readRecord("BIGislandObjects", game.terrainOccupants);
                }
                game.inventory.resetInventory();
                game.shop.cancelHarvest();
                // Creature speed base: level n moves creatureSpeedBase / (7 - n) px per update, so a
                // cell (16 px) gives 2 to 8 px, level 3 the player's 4.
                game.creatureSpeedBase = game.tileSize;
                game.restartGame();
                return;
            case 20:
                // The first run sets up the island whether it is a new game or a save load. After
                // that, only a new game that follows resetGame sets it up again. A save load
                // leaves the island as step 0 read it.
                if (firstRun) {
                    game.dialog.setUpIsland();
                    firstRun = false;
                    needsReset = false;
                    game.restartGame();
                } else if (!fromSave && needsReset) {
                    needsReset = false;
                    // The dialog text state is zeroed before setUpIsland, so the island setup
                    // starts from a blank text box.
                    game.dialog.frame = 0;
                    game.dialog.pageIndex = 0;
                    game.dialog.lineIndex = 0;
                    game.dialog.charIndex = 0;
                    game.dialog.lineCount = 0;
                    game.dialog.pageCount = 0;
                    game.dialog.speedLevel = 0;
                    game.dialog.maxLines = 0;
                    game.dialog.textColor = 0;
                    game.dialog.textX = 0;
                    game.dialog.textY = 0;
                    game.dialog.alignment = 0;
                    game.dialog.direction = 0;
                    game.dialog.optionCount = 0;
                    game.dialog.selectedOption = 0;
                    game.dialog.answer = 0;
                    game.dialog.choice = 0;
                    game.dialog.scrollY = 0;
                    game.dialog.scrollMaxY = 0;
                    game.dialog.fontSize = 0;
                    game.dialog.lastKey = 0;
                    game.dialog.pressCount = 0;
                    game.dialog.timer = 0;
                    game.dialog.waitTicks = 0;
                    game.dialog.setUpIsland();
                    game.restartGame();
                }
                return;
            case 40:
                game.shop.cancelHarvestOnStart();
                game.navigator.popScreen();
                game.navigator.clampViewAndRedraw();
                game.restartGame();
                return;
            case 60:
                // For a new game, the clock text update and level preparation happen here. When
                // loading a save, runTransitionStep does them at step 100 instead.
                if (!fromSave) {
                    game.painter.updateTime();
                    game.engine.prepareLevel();
                }
                // Step 60 returns to the world with no sub-screen open.
                game.phase = 0;
                game.openMenuPage = 0;
                // Each meter starts at a third of the screen width minus 16. For example, a width
                // of 240 gives 64. Step 60 comes before step 70, so on a save load the saved
                // values applied at 70 are not overwritten by these defaults.
                game.hungerWidth = Screen.screenWidth() / 3 - 16;
                game.thirstWidth = game.hungerWidth;
                game.healthWidth = game.hungerWidth;
                // Drift values start at zero. addDriftSpeedProgress then builds driftSpeed up
                // again.
                game.driftX = 0.0F;
                game.driftY = 0.0F;
                game.driftSpeed = 0.0F;
                game.driftSpeedProgress = 0;
                game.restartGame();
        }
    }

    public final void animateTransition() {
        // transitionStep starts at -2, so the first call yields 0. Because it only ever moves in
        // steps of 2 from -2, it lands exactly on the even steps that runSharedTransitionStep and runTransitionStep
        // test (0, 20, 40, 60, 70, 80, 100). An odd step would skip them. The range 0 to 100 gives
        // 51 progress frames.
        transitionStep += 2;
        if (transitionStep <= 100) {
            // Rows 0 and 1 pick the starting screen variant. Any other row draws only the progress
            // bar over the previous frame.
            if (game.mainMenuRow == 0) {
                game.painter.drawStartingScreen(0);
            } else if (game.mainMenuRow == 1) {
                game.painter.drawStartingScreen(1);
            }
            // The y position is computed with integer division before doubling. For example, a
            // height of 320 gives 106 * 2 = 212, and a width of 240 gives a 200 px bar.
            game.drawProgressBar(game.graphics, 20, Screen.screenHeight() / 3 * 2, Screen.screenWidth() - 40, 12, transitionStep, 100, 0, progressBarColor);
        } else {
            // The call after step 100 ends the sequence. The GameScreen's needsReset decides the
            // result: when set, the screen stays as it is, asks for a redraw and clears busy.
            // Otherwise the game starts in actionState 6.
            transitionStep = -2;
            game.navigator.flushScreen();
            if (game.needsReset) {
                game.redraw = true;
                game.elapsedDawn = 0L;
                game.busy = false;
                game.needsReset = false;
            } else {
                game.actionState = 6;
            }
            game.restartGame();
        }
    }

    // Grows or shrinks the meters by an amount that depends on the hours passed since startDay.
    private void adjustMetersForTimeAway(boolean increase) {
        // Both values appear to count whole days, so "days" is the number of days since startDay.
        // A loaded save sets startDay to its day (GameData.prepareForMenuChoice), and
        // runTransitionStep stamps it again at step 100 when the clock starts.
        long days = game.currentDay - startDay;
        long hours = 0;
        byte amount = 0;
        // When clockHour is earlier than savedAtHour, the hour count wraps past midnight and borrows
        // one day. For example, savedAtHour 20 and clockHour 6 give hours 24 - 20 + 6 = 10 and one
        // day fewer. The day count is never taken below zero.
        if (game.clockHour < game.savedAtHour) {
            if (days > 0) {
                days--;
            }
            hours = ((24 - game.savedAtHour) + game.clockHour);
        } else {
            hours = (game.clockHour - game.savedAtHour);
        }
        // Works like a borrow on minutes: if clockMinute has not yet reached savedAtMinute, one hour
        // is taken back. The hour count is never taken below zero.
        if (game.clockMinute < game.savedAtMinute) {
            if (hours > 0) {
                hours--;
            }
        }
        // For example, days 1 and hours 10 give a total of 34, which falls in the 16 to 35 band,
        // so amount is 20. A total of 0 leaves amount at 0 and the meters unchanged.
        long total = days * 24 + hours;
        if (1 <= total && total <= 15) {
            amount = 10;
        } else if (16 <= total && total <= 35) {
            amount = 20;
        } else if (36 <= total && total <= 72) {
            amount = 30;
        } else if (73 <= total && total <= 119) {
            amount = 40;
        } else if (total > 119) {
            amount = 50;
        }
        // Each meter grows by amount percent of fullMeterWidth and is capped at fullMeterWidth. For example,
        // fullMeterWidth 60 and amount 30 add 18.
        if (increase) {
            game.hungerWidth += (game.fullMeterWidth / 100.0F) * amount;
            game.thirstWidth += (game.fullMeterWidth / 100.0F) * amount;
            game.healthWidth += (game.fullMeterWidth / 100.0F) * amount;

            if (game.hungerWidth >= game.fullMeterWidth) {
                game.hungerWidth = game.fullMeterWidth;
            }
            if (game.thirstWidth >= game.fullMeterWidth) {
                game.thirstWidth = game.fullMeterWidth;
            }
            if (game.healthWidth < game.fullMeterWidth) {
                return;
            }
            game.healthWidth = game.fullMeterWidth;
            return;
        }

        // When shrinking, each meter above 10 drops by amount percent of fullMeterWidth but stops
        // at 10. For example, fullMeterWidth 60 and amount 30 take 18, so a width of 20 becomes 2
        // and is then raised to 10. A meter already at 10 or below is left as it is.
        if (game.hungerWidth > 10.0F) {
            game.hungerWidth -= (game.fullMeterWidth / 100.0F) * amount;
            if (game.hungerWidth < 10.0F) {
                game.hungerWidth = 10.0F;
            }
        }
        if (game.thirstWidth > 10.0F) {
            game.thirstWidth -= (game.fullMeterWidth / 100.0F) * amount;
            if (game.thirstWidth < 10.0F) {
                game.thirstWidth = 10.0F;
            }
        }

        if (game.healthWidth > 10.0F) {
            game.healthWidth -= (game.fullMeterWidth / 100.0F) * amount;
            if (game.healthWidth < 10.0F) {
                game.healthWidth = 10.0F;
            }
        }
    }

    /**
     * Adds n to the progress. A negative n lowers driftSpeedProgress and leaves driftSpeed
     * unchanged.
     */
    public final void addDriftSpeedProgress(final int n) {
        game.driftSpeedProgress += n;
        // Only one block of 50 is taken per call, and the remainder carries over. For example, 40
        // plus 25 gives 15 and one more driftSpeed. A single n of 100 or more leaves
        // driftSpeedProgress at 50 or above until a later call. driftSpeed stops rising once it reaches fullMeterWidth.
        if (game.driftSpeedProgress >= 50) {
            game.driftSpeedProgress -= 50;
            if (game.driftSpeed < game.fullMeterWidth) {
                game.driftSpeed += 1.0F;
            }
        }
    }

    /**
     * Two modes. The normal mode rebuilds clockText once clockRefreshTimer reaches 60000. The
     * accelerated mode advances clockMinute by one after each 4000 of elapsedScene.
     */
    public final void updateClock() {
        if (!game.acceleratedClock) {
            // In normal mode the text is refreshed only after clockRefreshTimer reaches 60000, then
            // the counter restarts from 0.
            if (game.clockRefreshTimer >= 60000L) {
                game.painter.updateTime();
                if (game.clockMinute < 10) {
                    // Minutes are padded to two digits and hours are not. For example, hour 9 and
                    // minute 5 give "9:05".
                    game.clockText = new StringBuffer().append(game.clockHour).append(":0").append(game.clockMinute);
                } else {
                    game.clockText = new StringBuffer().append(game.clockHour).append(":").append(game.clockMinute);
                }
                // The timer restarts from 0 rather than dropping just 60000, so any overshoot past
                // 60000 is discarded.
                game.clockRefreshTimer = 0;
                game.redraw = true;
            }
        } else if (game.elapsedScene > 4000L) {
            // Minutes roll over at 60 into the hour, and hours roll over at 24. For example, 23:59
            // becomes 0:00.
            if (game.clockMinute < 60) {
                game.clockMinute += 1;
            }
            if (game.clockMinute == 60) {
                game.clockMinute = 0;
                game.clockHour += 1;
                if (game.clockHour == 24) {
                    game.clockHour = 0;
                }
            }
            // As in normal mode, the counter restarts from 0 and drops any time past 4000.
            game.elapsedScene = 0;
            game.redraw = true;
            if (game.clockMinute < 10) {
                game.clockText = new StringBuffer().append(game.clockHour).append(":0").append(game.clockMinute);
            } else {
                game.clockText = new StringBuffer().append(game.clockHour).append(":").append(game.clockMinute);
            }
        }
    }

    public final void resetGame() {
        game.sprites.getSlot(14);
        // Returns to the main menu and clears the per-game state. The four clothing arrays are
        // replaced below with new zero-filled arrays of 5.
        game.actionState = 1;
        game.stepCounter = 0;
        game.elapsedTotal = 0;
        // mainMenuRow below is also the lower bound for the actionState 1 menu and picks loading
        // the save (0) or a new game (1) during a transition. 0 means a save exists.
        game.killedByCreature = false;
        game.flagPa = false;
        if (game.saveFound) {
            game.mainMenuRow = 0;
        } else {
            game.mainMenuRow = 1;
        }
        // Clearing transitioning hides the loading box and lets phase 0 accept movement again.
        transitioning = false;
        // Back at the menu: a new game reopens the island's start layer at step 20, rather than
        // playing on the layer step 0 reads from the save.
        needsReset = true;
        // With specialItemUsed cleared, phase 0 no longer counts toward the switch to actionState
        // 9.
        game.specialItemUsed = false;
        game.busy = false;
        game.redraw = true;
        game.prevPressed = false;
        // Only the counts are cleared. inventoryTypes and heldToolIds keep their old values, which
        // lie beyond the new size of 0.
        game.inventorySize = 0;
        // These clearing loops run to the length of the first array. inventoryCounts,
        // heldToolAmounts and slotNameAmounts must be at least as long as inventoryTypes, heldToolIds and slotNames.
        for (int i = 0; i < game.inventoryTypes.length; i++) {
            game.inventoryCounts[i] = 0;
        }
        game.heldToolCount = 0;
        for (int i = 0; i < game.heldToolIds.length; i++) {
            game.heldToolAmounts[i] = 0;
        }
        game.slotNamesSize = 0;
        for (int i = 0; i < game.slotNames.length; i++) {
            game.slotNames[i] = null;
            game.slotNameAmounts[i] = 0;
        }
        // Both chat queues are zeroed and their indexes start again from 0.
        for (int i = 0; i < game.longChatQueue.length; i++) {
            game.longChatQueue[i] = 0;
        }
        game.longChatQueueIndex = 0;
        for (int i = 0; i < game.shortChatQueue.length; i++) {
            game.shortChatQueue[i] = 0;
        }
        game.shortChatQueueIndex = 0;
        // New arrays replace the old ones, so every worn and owned clothing id starts at 0.
        game.hatIds = new int[5];
        game.shirtIds = new int[5];
        game.trouserIds = new int[5];
        game.shoeIds = new int[5];
        // The owned counts restart at 1, not 0: entry 0 is the empty choice.
        game.ownedHatCount = 1;
        game.ownedShirtCount = 1;
        game.ownedTrousersCount = 1;
        game.ownedShoesCount = 1;
        game.wornHatIndex = 0;
        game.wornShirtIndex = 0;
        game.wornTrouserIndex = 0;
        game.wornShoeIndex = 0;
    }
}
