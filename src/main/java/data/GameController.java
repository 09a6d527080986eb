package data;

public final class GameController {

    private GameScreen game;

    public boolean transitioning = false;

    /**
     * -2 means idle. animateTransition advances it by 2 per frame, so the first frame is step 0.
     */
    public int transitionStep = -2;

    private boolean paused = false;

    private boolean busy = false;

    public long startTime = 0;

    /**
     * firstRun and needsReset are cleared together at step 20 of the first transition; resetGame
     * (back to the main menu) sets needsReset again, so the next new game reopens the island.
     */
    private boolean firstRun = true;

    private boolean needsReset = true;

    private int rangeLimit = 39423;


    public GameController(final GameScreen screen) {
        game = screen;
    }


    /**
     * The frame and dialog text are cleared first, so everything after this draws onto a blank
     * frame.
     */
    public final void updateAll() {
        game.engine.clearFrame();
        game.dialog.clearText();
        if (game.flagZ) {
            game.dialog.showText();
        }
        if (game.flagY) {
            game.dialog.updateText();
        }
        if (game.flagX) {
            game.shop.drawShop();
        }
        if (game.flagBb) {
            game.crafting.drawGrid();
        }
        game.dialog.updateSprites();
        game.shop.updateShop();
        game.animator.updateSprites();
        game.animator.updateFlash();
        game.animator.updateBlink();
        game.navigator.updateNav();
        // Crafting updates only while a transition is running.
        if (transitioning) {
            game.crafting.drawLoadingBox();
        }
        if (game.flagBb) {
            game.crafting.drawShiftedGrid();
        }
        if (game.flagCc) {
            game.crafting.drawCoordinates();
        }
    }

    /**
     * actionState chooses the screen. Inside state 6, phase chooses the in-game sub-screen. Every
     * phase except 0, 9 and 10 sets gameOver, and only phase 0 clears it.
     */
    public final void stepState() {
        switch (game.actionState) {
            case 1:
                // While a transition holds busy, the selection is frozen but the menu is still
                // drawn. Without a save the first entry (index 0) cannot be chosen.
                if (!game.busy) {
                    if (game.saveFound) {
                        game.recordMissing = game.hud.applyPointerScroll(game.recordMissing, 0, game.level - 1);
                    } else {
                        game.recordMissing = game.hud.applyPointerScroll(game.recordMissing, 1, game.level - 1);
                    }
                }
                game.hud.runPendingAction();
                break;
            case 2:
                game.settingsRow = game.hud.applyPointerScroll(game.settingsRow, 0, 1);
                game.hud.handleSettings();
                break;
            case 4:
                game.hud.handlePages();
                break;
            case 10:
                game.hud.handlePages();
                break;
            case 6:
                game.engine.tick();
                switch (game.phase) {
                    case 0:
                        game.gameOver = false;
                        game.flagAz = true;
                        // paused and busy record which screen led into phase 3, so that phase 3
                        // can return there. paused is set on every phase 0 frame and cleared by
                        // phase 1 entries 0 and 4.
                        paused = true;
                        // flagKa is set by sub-screens when they close and cleared at the end of
                        // this phase. This makes phase 0 skip its input handling for exactly one
                        // frame after returning.
                        if (!game.flagKa && !game.specialItemUsed) {
                            if (!transitioning) {
                                if (!game.flagUu && !game.flagNa) {
                                    game.pathfinder.update();
                                }
                            }
                            if (game.flagUu) {
                                game.inventory.checkIdleTimeout();
                            }
                            if (game.flagNa) {
                                game.inventory.checkLogoutTimer();
                            }
                            if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                game.actionState = 5;
                                game.flagLa = true;
                                game.redraw = true;
                            }
                            // The clock is reset before resetGame, and actionState is set to 1
                            // after it. resetGame itself also sets actionState to 1.
                            if (transitioning && ((game.pressedKeys & 16384) != 0 || (game.pressedKeys & 16) != 0 || game.touch.action == 1)) {
                                game.hintStep = 0;
                                game.clock.reset();
                                game.clock.setDuration(game.currentDay);
                                resetGame();
                                game.actionState = 1;
                            }
                            if (!transitioning && !game.flagUu) {
                                if ((game.pressedKeys & 16) != 0 || (game.pressedKeys & 16384) != 0 || game.touch.action == 1) {
                                    game.phase = 2;
                                    // The bar opens with its selection in the middle: a use or eat
                                    // command returns to phase 0 without resetting it. The talk,
                                    // event and gate modes of a bar closed by back are dropped; the
                                    // new bar sets them again for the object it faces.
                                    game.painter.resetSelection();
                                    game.useAltHeader = false;
                                    game.flagCa = false;
                                    game.flagDa = false;
                                }
                            }
                        }
                        // This check runs even while flagKa is set. After more than 8000 it moves
                        // to actionState 9, whose own timer starts from 0.
                        if (game.specialItemUsed && game.elapsedWait > 8000L) {
                            game.actionState = 9;
                            game.elapsedRest = 0L;
                            game.redraw = true;
                        }
                        game.flagKa = false;
                        break;
                    case 1:
                        // Slot stepping is suspended on phaseNext 1 and while the flagSs or flagV
                        // sub-modes are open.
                        if (game.phaseNext != 1 && !game.flagSs && !game.flagV) {
                            game.slotIndex = game.hud.applyKeyMove(game.slotIndex, 0, 5);
                        }
                        switch (game.phaseNext) {
                            case 0:
                                paused = false;
                                game.offsetY = game.hud.applyPointerScroll(game.offsetY, 0, game.inventorySize - 1);
                                game.hud.scrollHorizontal();
                                game.hud.openItemList(0);
                                if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    game.navigator.popScreen();
                                    game.offsetY = 0;
                                    game.touchY = 0;
                                }
                                break;
                            case 1:
                                game.hud.handleCommandBar();
                                game.hud.handleCommandSelect();
                                if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 4) != 0
                                        || (game.pressedKeys & 8) != 0 || game.touch.action == 3
                                        || game.touch.action == 2 || game.touch.action == 8) {
                                    // The sub-screen named by stepCount is reopened, matching what
                                    // phase 3 does on exit.
                                    game.phaseNext = game.stepCount;
                                    game.redraw = true;
                                    game.flagKa = true;
                                }
                                break;
                            case 2:
                                if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    game.phaseNext = 0;
                                    game.navigator.popScreen();
                                }
                                break;
                            case 3:
                                if (game.flagV) {
                                    game.lastChoice = game.hud.applyPointerScroll(game.lastChoice, 0, 3);
                                    game.hud.cycleOptions();
                                    if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                        game.flagV = false;
                                        game.lastChoice = -1;
                                        game.redraw = true;
                                    }
                                } else {
                                    if ((game.pressedKeys & 16384) != 0 || (game.pressedKeys & 16) != 0 || game.touch.action == 1) {
                                        game.flagV = true;
                                        game.lastChoice = 0;
                                        game.redraw = true;
                                    }
                                    if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                        game.phase = 0;
                                        game.phaseNext = 0;
                                        game.navigator.popScreen();
                                    }
                                }
                                break;
                            case 4:
                                paused = false;
                                game.cursorX = game.hud.applyPointerScroll(game.cursorX, 0, game.stringCount - 1);
                                game.hud.scrollVertical();
                                game.hud.openItemList(4);
                                if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    game.phaseNext = 0;
                                    game.navigator.popScreen();
                                    game.cursorX = 0;
                                    game.touchY = 0;
                                }
                                break;
                            case 5:
                                if (game.flagSs) {
                                    if ((game.pressedKeys & 4) != 0) {
                                        // The gauges move by 60 and are held in 0 to 120 only
                                        // while they start at a multiple of 60. They change even
                                        // when hintCount is blocked at an edge.
                                        if (game.gaugeB > 0) {
                                            game.gaugeB -= 60;
                                        }
                                        game.redraw = true;
                                        game.elapsedRain = 0L;
                                        game.upArrowPressed = true;
                                        // An up or down step moves by a whole row (3) and is
                                        // skipped if it would leave 1 to 9. For example, 2 stays 2
                                        // on up, and 8 stays 8 on down.
                                        if (game.hintCount - 3 > 0) {
                                            game.hintCount -= 3;
                                        }
                                    }
                                    if ((game.pressedKeys & 8) != 0) {
                                        if (game.gaugeB < 120) {
                                            game.gaugeB += 60;
                                        }
                                        game.redraw = true;
                                        game.elapsedRain = 0L;
                                        game.downArrowPressed = true;
                                        if (game.hintCount + 3 <= 9) {
                                            game.hintCount += 3;
                                        }
                                    }
                                    if ((game.pressedKeys & 1) != 0) {
                                        if (game.gaugeA > 0) {
                                            game.gaugeA -= 60;
                                        }
                                        game.redraw = true;
                                        game.elapsedRain = 0L;
                                        game.leftArrowPressed = true;
                                        // hintCount moves on a 3-by-3 grid numbered 1 to 9, three
                                        // to a row. A left step is allowed only when the result is
                                        // 1, 2, 4, 5, 7 or 8, so it never leaves its row. For
                                        // example, 5 goes to 4, but 4 stays 4.
                                        if (game.hintCount - 1 == 2 || game.hintCount - 1 == 1
                                                || game.hintCount - 1 == 4 || game.hintCount - 1 == 5
                                                || game.hintCount - 1 == 7 || game.hintCount - 1 == 8) {
                                            game.hintCount--;
                                        }
                                    }
                                    if ((game.pressedKeys & 2) != 0) {
                                        if (game.gaugeA < 120) {
                                            game.gaugeA += 60;
                                        }
                                        game.redraw = true;
                                        game.elapsedRain = 0L;
                                        game.rightArrowPressed = true;
                                        // A right step is allowed only when the result is 2, 3, 5,
                                        // 6, 8 or 9, so 3, 6 and 9 stay put.
                                        if (game.hintCount + 1 == 2 || game.hintCount + 1 == 3
                                                || game.hintCount + 1 == 5 || game.hintCount + 1 == 6
                                                || game.hintCount + 1 == 8 || game.hintCount + 1 == 9) {
                                            game.hintCount++;
                                        }
                                    }
                                    if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                        game.flagSs = false;
                                        game.redraw = true;
                                    }
                                } else {
                                    if ((game.pressedKeys & 16384) != 0 || (game.pressedKeys & 16) != 0 || game.touch.action == 1) {
                                        game.flagSs = true;
                                        game.redraw = true;
                                    }
                                    if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                        game.phase = 0;
                                        game.phaseNext = 0;
                                        game.navigator.popScreen();
                                    }
                                }
                                break;
                            case 6:
                                if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    game.phaseNext = 0;
                                    game.navigator.popScreen();
                                }
                                break;
                        }
                        game.gameOver = true;
                        break;
                    case 2:
                        if (!game.flagMa) {
                            game.hud.handleCommandBar();
                            game.hud.handleCommandSelect();
                            if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 4) != 0
                                    || (game.pressedKeys & 8) != 0 || game.touch.action == 3
                                    || game.touch.action == 2 || game.touch.action == 8) {
                                game.phase = 0;
                                game.navigator.popScreen();
                                game.flagKa = true;
                                game.redraw = true;
                            }
                        }
                        game.gameOver = true;
                        break;
                    case 3:
                        if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16) != 0
                                || (game.pressedKeys & 16384) != 0 || game.touch.action == 1
                                || game.touch.action == 3) {
                            // Return route: busy means entry from the phase 8 list, so go back to
                            // it. paused alone means entry from phase 0. Neither means entry from
                            // phase 1, so reopen the stepCount entry.
                            if (paused) {
                                if (busy) {
                                    game.weather = 0;
                                    game.phase = 8;
                                    game.cursorY = 0;
                                    game.navigator.popScreen();
                                    busy = false;
                                } else {
                                    game.phaseNext = 0;
                                    game.phase = 0;
                                    game.navigator.popScreen();
                                    game.useAltHeader = false;
                                    game.flagCa = false;
                                    game.flagDa = false;
                                }
                                paused = false;
                            } else {
                                game.phase = 1;
                                game.phaseNext = game.stepCount;
                                if (game.stepCount == 0) {
                                    game.slotIndex = 0;
                                }
                                // stepCount 0 and 4 also set the slot cursor to 0 and 5.
                                if (game.stepCount == 4) {
                                    game.slotIndex = 5;
                                }
                                game.navigator.popScreen();
                            }
                            game.redraw = true;
                            game.restartGame();
                        }
                        game.hud.handlePages();
                        game.gameOver = true;
                        break;
                    case 4:
                        game.slotCount = game.hud.applyPointerScroll(game.slotCount, 0, 1);
                        game.hud.confirmStart();
                        if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                            game.phase = 0;
                            game.navigator.popScreen();
                        }
                        game.gameOver = true;
                        break;
                    case 5:
                        if (game.useAltHeader) {
                            game.offsetX = game.hud.applyPointerScroll(game.offsetX, 0, game.stringOffset - 1);
                        } else {
                            game.offsetX = game.hud.applyPointerScroll(game.offsetX, 0, game.stringTotal - 1);
                        }

                        game.hud.scrollText();
                        game.hud.openAnswer();
                        if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                            game.painter.reset();
                            game.navigator.popScreen();
                        }
                        game.gameOver = true;
                        break;
                    case 6:
                        game.hud.handlePopup();
                        if ((game.pressedKeys & 8) != 0 || game.touch.action == 8) {
                            // Right moves colCount up while it is below nameCount - touchRange.
                            // Left moves it down to no lower than 0.
                            if (game.colCount < game.nameCount - game.touchRange) {
                                game.colCount++;
                            }
                            game.redraw = true;
                            game.elapsedHeat = 0L;
                            game.downPressed = true;
                            game.nameCount = 0;
                        }
                        if ((game.pressedKeys & 4) != 0 || game.touch.action == 2) {
                            if (game.colCount > 0) {
                                game.colCount--;
                            }
                            game.redraw = true;
                            game.elapsedHeat = 0L;
                            game.upPressed = true;
                            game.nameCount = 0;
                        }
                        if (!game.popupShown) {
                            if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                // Back leads to the phase 5 list unless flagCa or flagDa is set,
                                // in which case it leads to phase 0 and both flags are cleared.
                                // Back is ignored while popupShown is set.
                                if (!game.flagCa && !game.flagDa) {
                                    game.phase = 5;
                                } else {
                                    game.phase = 0;
                                    game.flagDa = false;
                                    game.flagCa = false;
                                    game.navigator.popScreen();
                                }
                                game.redraw = true;
                                game.colCount = 0;
                                game.navigator.popScreen();
                            }
                        }
                        game.gameOver = true;
                        break;
                    case 7:
                        switch (game.season) {
                            case 0:
                                game.quest.moveCharacter();
                                // messageShown is cleared whether or not a key is held this frame.
                                if (game.quest.messageShown) {
                                    game.quest.messageShown = false;
                                    if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16384) != 0
                                            || game.touch.action == 1 || game.touch.action == 3) {
                                        // One unit of the quest item is used. When its count
                                        // reaches 0, later entries shift left and inventorySize
                                        // drops. For example, with size 4 and slot 1 emptied,
                                        // entries 2 and 3 move to 1 and 2. Index 3 keeps its old
                                        // values but lies beyond the size.
                                        if (game.quest.itemCount > 0) {
                                            game.inventoryCounts[game.quest.itemIndex]--;
                                            if (game.inventoryCounts[game.quest.itemIndex] == 0) {
                                                for (int i = game.quest.itemIndex; i < game.inventorySize - 1; i++) {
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
                                game.quest.startBonus();
                                if (game.quest.messageShown) {
                                    game.quest.messageShown = false;
                                    if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16384) != 0
                                            || (game.pressedKeys & 16) != 0 || game.touch.action == 1
                                            || game.touch.action == 3) {
                                        if (game.quest.itemCount > 0) {
                                            game.inventoryCounts[game.quest.itemIndex]--;
                                            if (game.inventoryCounts[game.quest.itemIndex] == 0) {
                                                for (int i = game.quest.itemIndex; i < game.inventorySize - 1; i++) {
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
                                game.saver.handleInput();
                                if (game.quest.messageShown) {
                                    game.quest.messageShown = false;
                                    if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16384) != 0
                                            || (game.pressedKeys & 16) != 0 || game.touch.action == 1
                                            || game.touch.action == 3) {
                                        if (game.quest.itemCount > 0) {
                                            game.inventoryCounts[game.quest.itemIndex]--;
                                            if (game.inventoryCounts[game.quest.itemIndex] == 0) {
                                                for (int i = game.quest.itemIndex; i < game.inventorySize - 1; i++) {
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
                                game.tutorial.handleInput();
                                if (game.quest.messageShown) {
                                    game.quest.messageShown = false;
                                    if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16384) != 0
                                            || (game.pressedKeys & 16) != 0 || game.touch.action == 1
                                            || game.touch.action == 3) {
                                        if (game.quest.itemCount > 0) {
                                            game.inventoryCounts[game.quest.itemIndex]--;
                                            if (game.inventoryCounts[game.quest.itemIndex] == 0) {
                                                for (int i = game.quest.itemIndex; i < game.inventorySize - 1; i++) {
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
                        game.gameOver = true;
                        game.flagKa = false;
                        break;
                    case 8:
                        switch (game.weather) {
                            case 0:
                                busy = true;
                                paused = true;
                                // Entering the list sets both flags so that leaving phase 3
                                // returns here.
                                game.cursorY = game.hud.applyPointerScroll(game.cursorY, 0, game.stringIndex - 1);
                                game.hud.openNameList();
                                if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                                    game.phase = 0;
                                    busy = false;
                                    paused = false;
                                    game.useAltHeader = false;
                                    game.navigator.popScreen();
                                }
                                break;
                            case 1:
                                game.hud.handleCommandBar();
                                game.hud.handleCommandSelect();
                                if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 4) != 0
                                        || (game.pressedKeys & 8) != 0 || game.touch.action == 3
                                        || game.touch.action == 2 || game.touch.action == 8) {
                                    game.weather = 0;
                                    busy = false;
                                    game.redraw = true;
                                }
                                break;
                        }
                        game.gameOver = true;
                        break;
                    case 9:
                        game.hud.handlePages();
                         break;
                    case 10:
                        if (game.alertShown) {
                            game.redraw = true;
                            if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16) != 0
                                    || (game.pressedKeys & 16384) != 0 || game.touch.action == 1
                                    || game.touch.action == 3) {
                                // A key press forces the timer past the 4000 limit so the alert
                                // closes on this same frame.
                                game.elapsedMove = 4001L;
                            }
                            if (game.elapsedMove > 4000L) {
                                game.flagKa = false;
                                game.elapsedMove = 0L;
                                game.alertShown = false;
                                game.vibrateOn = true;
                                game.musicOn = true;
                                // Sound and vibration are re-enabled, and the sub-screen that was
                                // active before the alert is restored.
                                game.phase = game.previousMode;
                                game.resumeMode();
                            }
                        }
                        if (game.warningShown) {
                            game.redraw = true;
                            if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16) != 0
                                    || (game.pressedKeys & 16384) != 0 || game.touch.action == 1
                                    || game.touch.action == 3) {
                                // The warning waits 8000 and shares elapsedMove with the alert. A
                                // key press skips the wait the same way.
                                game.elapsedMove = 8001L;
                            }
                            if (game.elapsedMove > 8000L) {
                                game.flagKa = false;
                                game.elapsedMove = 0L;
                                game.warningShown = false;
                                game.vibrateOn = true;
                                game.musicOn = true;
                                game.phase = game.previousMode;
                                game.resumeMode();
                            }
                        }
                        break;
                }
                break;
            case 11:
                if (game.mode == 1) {
                    if ((game.pressedKeys & 16384) != 0 || (game.pressedKeys & 16) != 0 || game.touch.action == 1) {
                        game.restartRequested = true;
                        game.painter.drawOptions(1);
                        game.gameData.init(1);
                        animateTransition();
                        changeScreen(false);
                        game.actionState = 1;
                    } else if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                        game.actionState = 1;
                        game.redraw = true;
                    }
                    break;
                } else {
                    if ((game.pressedKeys & 16384) != 0 || (game.pressedKeys & 16) != 0 || game.touch.action == 1) {
                        // Outside mode 1, confirming here ends the MIDlet through
                        // destroyApp(true).
                        game.midlet.destroyApp(true);
                    } else if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                        game.actionState = 1;
                        game.redraw = true;
                    }
                }
                break;
            case 7:
                break;
            case 9:
                if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16) != 0
                        || (game.pressedKeys & 16384) != 0 || game.touch.action == 1
                        || game.touch.action == 3) {
                    // As in phase 10, a key press skips the remaining wait.
                    game.elapsedRest = 8001L;
                }
                if (game.elapsedRest > 8000L) {
                    resetGame();
                }
                game.navigator.flushScreen();
                break;
            case 8:
                if ((game.pressedKeys & 32768) != 0 || (game.pressedKeys & 16) != 0
                        || (game.pressedKeys & 16384) != 0 || game.touch.action == 1
                        || game.touch.action == 3) {
                    game.elapsedRest = 8001L;
                }
                if (game.elapsedRest > 8000L) {
                    resetGame();
                }
                game.navigator.flushScreen();
                break;
            case 5:
                // Confirm resumes play in actionState 6. Back releases resources, resets the clock
                // and game, and returns to actionState 1.
                if ((game.pressedKeys & 16384) != 0 || (game.pressedKeys & 16) != 0 || game.touch.action == 1) {
                    game.actionState = 6;
                    game.restartGame();
                }
                if ((game.pressedKeys & 32768) != 0 || game.touch.action == 3) {
                    game.engine.releaseResources();
                    game.clock.reset();
                    game.clock.setDuration(game.currentDay);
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
                game.menuIndex = game.hud.applyPointerScroll(game.menuIndex, 0, game.menuCount - 1);
                // Only on pointer devices: a menuIndex beyond the item count is replaced by a
                // itemList element. itemIndex is used after a press, which is consumed here,
                // and itemPage otherwise. Those elements must be Integer for the cast.
                if (game.hasPointerEvents()) {
                    if (game.menuIndex > game.menuCount - 1) {
                        if (game.touch.movingUp) {
                            game.menuIndex = (Integer) game.itemList.elementAt(game.itemIndex);
                            game.touch.movingUp = false;
                        } else {
                            game.menuIndex = (Integer) game.itemList.elementAt(game.itemPage);
                        }
                    }
                }
                game.hud.scrollByMode();
                game.hud.handleConfirmKeys();
        }
    }

    public final void drawMessage() {
        // Unlike drawLoading, this does not clear redraw, so it repaints on every frame while
        // redraw stays set. flagOa takes priority over flagPa.
        if (game.redraw) {
            game.graphics.setColor(13158);
            game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            // The title sits 30 above the vertical centre and the message sits at the centre. For
            // example, a height of 320 puts them at 130 and 160.
            game.text.drawWrappedText(game.graphics, game.text.getString(94), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) - 30, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            if (game.flagOa) {
                game.text.drawWrappedText(game.graphics, game.text.getString(95), Screen.screenWidth() >> 1, Screen.screenHeight() >> 1, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else if (game.flagPa) {
                game.text.drawWrappedText(game.graphics, game.text.getString(110), Screen.screenWidth() >> 1, Screen.screenHeight() >> 1, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                game.text.drawWrappedText(game.graphics, game.text.getString(96), Screen.screenWidth() >> 1, Screen.screenHeight() >> 1, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
        }
    }

    public final void drawLoading() {
        if (game.redraw) {
            // redraw is cleared here so the loading text is painted once. With a height of 320 the
            // lines sit at 80 and 100.
            game.redraw = false;
            game.graphics.setColor(13158);
            game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            game.text.drawWrappedText(game.graphics, game.text.getString(97), Screen.screenWidth() >> 1, Screen.screenHeight() / 4, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            game.text.drawWrappedText(game.graphics, game.text.getString(98), Screen.screenWidth() >> 1, Screen.screenHeight() / 4 + 20, 16777215, 17, 0, 1, 8, game.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }
    }

    public final void changeScreen(final boolean dir) {
        resetScreen(dir);
        if (dir) {
            // At step 70 in the dir direction the meters are adjusted by time away: a hintStep of
            // 0 shrinks them, and any other value grows them.
            if (transitionStep == 70) {
                game.gameData.applyMeters();
                if (game.hintStep == 0) {
                    updateMeter(false);
                } else {
                    updateMeter(true);
                }
            } else if (transitionStep == 100) {
                // startTime must be taken as the clock starts, since updateMeter measures elapsed
                // days from it.
                game.clock.start(true, true);
                startTime = game.clock.now();
                game.engine.loadAssets();
                game.painter.updateTime();
                game.engine.prepareLevel();
                game.gameData.apply();
                game.engine.startMusic();
            }
        } else if (transitionStep == 80) {
            game.dialog.close();
            game.shop.closeShop();
        } else if (transitionStep == 100) {
            game.gaugeJ = 8;
            game.gaugeK = 148;
            // The stored position is the sprite centre, and left and top are offset by half its
            // size. For example, a width of 16 at x 8 gives left 0.
            game.gaugeL = game.gaugeJ - game.barNow / 2;
            game.gaugeM = game.gaugeK - game.barStep / 2;
            // Nothing of the last game's walk carries over: no step under way or cut short (its
            // pixel offsets), no carried object.
            game.gaugeE = 0;
            game.gaugeF = 0;
            game.offsetTileX = 0;
            game.offsetTileY = 0;
            game.pathfinder = new MoveController(game);
            game.flagTt = false;
            game.engine.loadAssets();
            game.flagD = true;
        }
    }

    private void resetScreen(final boolean dir) {
        game.alertShown = false;
        // busy stays set for the whole transition, which freezes menu selection in actionState 1.
        // It is cleared again only by resetGame or by the end of animateTransition.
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
                if (!dir) {
                    game.flagAd = true;
                } else if (game.flagAg) {
                    // The string cache is dropped only when entering in the dir direction with
                    // flagAg set, before the shop reloads.
                    for (int i = 0; i < 120; i++) {
                        if (game.cachedStrings[i] != null) {
                            game.cachedStrings[i] = null;
                        }
                    }
                    game.shop.loadShop();
                }
                // The object resource is skipped on the very first pass through step 0, because
                // firstRun is cleared only at step 20.
                if (!firstRun) {
                    game.dialog.readResource("BIGislandObjects", game.terrainDecor);
                }
                game.inventory.resetInventory();
                game.shop.resetShop();
                // Creature speed base: level n moves centerX / (7 - n) px per update, so a cell
                // (16 px) gives 2 to 8 px, level 3 the player's 4 (mapWidth / 2 gave 20 to 60).
                game.centerX = game.tileSize;
                game.restartGame();
                return;
            case 20:
                if (firstRun) {
                    game.dialog.open();
                    firstRun = false;
                    needsReset = false;
                    game.restartGame();
                } else if (!dir && needsReset) {
                    needsReset = false;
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
                    game.dialog.open();
                    game.restartGame();
                }
                return;
            case 40:
                game.shop.openShop();
                game.navigator.popScreen();
                game.navigator.swapScreen();
                game.restartGame();
                return;
            case 60:
                // Going the other way, the screen push and level preparation happen here. In the
                // dir direction changeScreen does them at step 100 instead.
                if (!dir) {
                    game.painter.updateTime();
                    game.engine.prepareLevel();
                }
                game.phase = 0;
                game.phaseNext = 0;
                // With a screen width of 240 this gives 240 / 3 - 16 = 64. All three meters start
                // at that same width.
                game.baseWidth = (Screen.screenWidth() / 3 - 16) / 1;
                game.foodWidth = game.baseWidth;
                game.waterWidth = game.baseWidth;
                game.driftX = 0.0F;
                game.driftY = 0.0F;
                game.driftSpeed = 0.0F;
                game.barLevel = 0;
                game.restartGame();
        }
    }

    public final void animateTransition() {
        // transitionStep starts at -2, so the first call yields 0. Because it only ever moves in
        // steps of 2 from -2, it lands exactly on the even steps that resetScreen and changeScreen
        // test (0, 20, 40, 60, 70, 80, 100). An odd step would skip them. The range 0 to 100 gives
        // 51 progress frames.
        transitionStep += 2;
        if (transitionStep <= 100) {
            if (game.recordMissing == 0) {
                game.painter.drawOptions(0);
            } else if (game.recordMissing == 1) {
                game.painter.drawOptions(1);
            }
            game.drawProgressBar(game.graphics, 20, Screen.screenHeight() / 3 * 2, Screen.screenWidth() - 40, 12, transitionStep, 100, 0, rangeLimit);
        } else {
            transitionStep = -2;
            game.navigator.flushScreen();
            // This reads the screen's needsReset, not this controller's own field. When it is set,
            // the finished transition unblocks input and clears it; otherwise play resumes in
            // actionState 6.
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

    // Grows or shrinks the meters by an amount that depends on the hours passed since startTime.
    private void updateMeter(boolean increase) {
        // Both values appear to count whole days, so "days" is the number of days since startTime.
        // startTime is stamped by changeScreen at step 100 when the clock starts.
        long days = game.currentDay - startTime;
        long hours = 0;
        byte amount = 0;
        // When dayStart is earlier than elapsedDay, the hour count wraps past midnight and borrows
        // one day. For example, elapsedDay 20 and dayStart 6 give hours 24 - 20 + 6 = 10 and one
        // day fewer. The day count is never taken below zero.
        if (game.dayStart < game.elapsedDay) {
            if (days > 0) {
                days--;
            }
            hours = ((24 - game.elapsedDay) + game.dayStart);
        } else {
            hours = (game.dayStart - game.elapsedDay);
        }
        // Works like a borrow on minutes: if dayCounter has not yet reached elapsedNight, one hour
        // is taken back. The hour count is never taken below zero.
        if (game.dayCounter < game.elapsedNight) {
            if (hours > 0) {
                hours--;
            }
        }
        long seconds = 0;
        long total;
        // Maps total hours to a step of 10 to 50 percent: 1-15 gives 10, 16-35 gives 20, 36-72
        // gives 30, 73-119 gives 40, above 119 gives 50. A total of zero or less leaves amount at
        // 0, so no meter changes. For example, 2 days and 3 hours give 51, so amount is 30.
        if (1 <= (total = days * 24 + hours) && total <= 15) {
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
        // Each meter grows by amount percent of restWidth and is capped at restWidth. For example,
        // restWidth 60 and amount 30 add 18.
        if (increase) {
            game.baseWidth += (game.restWidth / 100.0F) * amount;
            game.foodWidth += (game.restWidth / 100.0F) * amount;
            game.waterWidth += (game.restWidth / 100.0F) * amount;

            if (game.baseWidth >= game.restWidth) {
                game.baseWidth = game.restWidth;
            }
            if (game.foodWidth >= game.restWidth) {
                game.foodWidth = game.restWidth;
            }
            if (game.waterWidth < game.restWidth) {
                return;
            }
            game.waterWidth = game.restWidth;
            return;
        }

        // Shrinking applies only to a meter above 10 and then floors it at 10. A meter already at
        // or below 10 is left as it is.
        if (game.baseWidth > 10.0F) {
            game.baseWidth -= (game.restWidth / 100.0F) * amount;
            if (game.baseWidth < 10.0F) {
                game.baseWidth = 10.0F;
            }
        }
        if (game.foodWidth > 10.0F) {
            game.foodWidth -= (game.restWidth / 100.0F) * amount;
            if (game.foodWidth < 10.0F) {
                game.foodWidth = 10.0F;
            }
        }

        if (game.waterWidth > 10.0F) {
            game.waterWidth -= (game.restWidth / 100.0F) * amount;
            if (game.waterWidth < 10.0F) {
                game.waterWidth = 10.0F;
            }
        }
    }

    public final void addProgress(final int n) {
        game.barLevel += n;
        // Only one block of 50 is taken per call, and the remainder carries over. For example, 40
        // plus 25 gives 15 and one more driftSpeed. A single n of 100 or more leaves barLevel at 50 or
        // above until a later call. driftSpeed stops rising once it reaches restWidth.
        if (game.barLevel >= 50) {
            game.barLevel -= 50;
            if (game.driftSpeed < game.restWidth) {
                game.driftSpeed += 1.0F;
            }
        }
    }

    public final void updateClock() {
        if (!game.acceleratedClock) {
            // In normal mode the text is refreshed only after timeLimit reaches 60000, then the
            // counter restarts from 0.
            if (game.timeLimit >= 60000L) {
                game.painter.updateTime();
                if (game.dayCounter < 10) {
                    game.statusText = new StringBuffer().append(new StringBuffer().append(game.dayStart).append(":0").append(game.dayCounter).toString());
                } else {
                    game.statusText = new StringBuffer().append(new StringBuffer().append(game.dayStart).append(":").append(game.dayCounter).toString());
                }
                game.timeLimit = 0;
                game.redraw = true;
            }
        } else if (game.elapsedScene > 4000L) {
            if (game.dayCounter < 60) {
                game.dayCounter += 1;
            }
            if (game.dayCounter == 60) {
                game.dayCounter = 0;
                game.dayStart += 1;
                if (game.dayStart == 24) {
                    game.dayStart = 0;
                }
            }
            game.elapsedScene = 0;
            game.redraw = true;
            // The minute is zero-padded and the hour is not. For example, hour 9 and minute 5 give
            // "9:05".
            if (game.dayCounter < 10) {
                game.statusText = new StringBuffer().append(new StringBuffer().append(game.dayStart).append(":0").append(game.dayCounter).toString());
            } else {
                game.statusText = new StringBuffer().append(new StringBuffer().append(game.dayStart).append(":").append(game.dayCounter).toString());
            }
        }
    }

    public final void resetGame() {
        game.sprites.getSlot(14);
        game.actionState = 1;
        game.stepCounter = 0;
        game.elapsedTotal = 0;
        // recordMissing below is also the lower bound for the actionState 1 menu and picks recipe
        // 0 or 1 during a transition. 0 means a save exists.
        game.flagOa = false;
        game.flagPa = false;
        if (game.saveFound) {
            game.recordMissing = 0;
        } else {
            game.recordMissing = 1;
        }
        transitioning = false;
        // Back at the menu: a new game reopens the island's start layer at step 20, rather than
        // playing on the layer step 0 reads from the save.
        needsReset = true;
        game.specialItemUsed = false;
        game.busy = false;
        game.redraw = true;
        game.prevPressed = false;
        game.inventorySize = 0;
        // These clearing loops run to the length of the first array. inventoryCounts, tileMeta and
        // stringIds must be at least as long as inventoryTypes, tileFlags and slotNames.
        for (int i = 0; i < game.inventoryTypes.length; i++) {
            game.inventoryCounts[i] = 0;
        }
        game.stringCount = 0;
        for (int i = 0; i < game.tileFlags.length; i++) {
            game.tileMeta[i] = 0;
        }
        game.stringIndex = 0;
        for (int i = 0; i < game.slotNames.length; i++) {
            game.slotNames[i] = null;
            game.stringIds[i] = 0;
        }
        for (int i = 0; i < game.buildQueue.length; i++) {
            game.buildQueue[i] = 0;
        }
        game.buildCount = 0;
        for (int i = 0; i < game.questIds.length; i++) {
            game.questIds[i] = 0;
        }
        game.questCount = 0;
        // Fresh arrays are created rather than cleared, so any reference taken to the old slot
        // arrays keeps its old contents.
        game.resourceCounts = new int[5];
        game.resourceLimits = new int[5];
        game.resourceX = new int[5];
        game.resourceY = new int[5];
        // Maximum and current values restart at 1, not 0.
        game.hpMax = 1;
        game.hpNow = 1;
        game.staminaMax = 1;
        game.staminaNow = 1;
        game.tileX = 0;
        game.tileY = 0;
        game.itemCount = 0;
        game.itemMax = 0;
    }
}
