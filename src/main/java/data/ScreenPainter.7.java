package data;

/**
 * Paints the item-list screen and a message screen onto the canvas graphics. It reads and updates
 * list state stored on screen, which must be a Screen instance because every drawing call casts
 * it.
 */
public final class ScreenPainter {

    private MainCanvas screen;

    public int pageIndex;
    public int pageCount;

    public int rowIndex;
    public int rowCount;

    public int highlightedRow;
    public int focusIndex;

    public int hoverIndex;

    private boolean addPending;

    /**
     * A full repaint happens only while screen.redraw is set; the scroll arrows are painted on
     * every call. statusText is centred in the header bar.
     */
    public final void paintItems(StringBuffer statusText) {
        int selectionY;
        // selectionY is the y position of the down arrow, just below the last row. Rows start at
        // 52 with pointer events and at 40 without them. For example, barRowHeight 20 and
        // touchRange 5 with a pointer give 52 + 100 = 152.
        if (screen.hasPointerEvents()) {
            selectionY = 52 + (screen.barRowHeight * screen.touchRange);
        } else {
            selectionY = 40 + (screen.barRowHeight * screen.touchRange);
        }

        if (screen.redraw) {
            // Clearing the flag first means this branch runs once for each redraw request.
            screen.redraw = false;

            ((Screen) screen).graphics.setColor(0x3366);
            ((Screen) screen).graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

            for (int c = 0; c < screen.touchRange; c++) {
                if (c % 2 == 0) {
                    // Row c shows entry touchY + c, so the stripe colour depends on the parity of
                    // (c + touchY). Each entry keeps its colour when the list scrolls by one row.
                    if (screen.touchY % 2 == 0) {
                        ((Screen) screen).graphics.setColor(0x274D);
                    } else {
                        ((Screen) screen).graphics.setColor(0x1B35);
                    }
                } else {
                    if (screen.touchY % 2 == 0) {
                        ((Screen) screen).graphics.setColor(0x1B35);
                    } else {
                        ((Screen) screen).graphics.setColor(0x274D);
                    }
                }

                if (screen.hasPointerEvents()) {
                    ((Screen) screen).graphics.fillRect(0, 52 + (c * screen.barRowHeight), Screen.screenWidth(), screen.barRowHeight);
                } else {
                    ((Screen) screen).graphics.fillRect(0, 40 + (c * screen.barRowHeight), Screen.screenWidth(), screen.barRowHeight);
                }
            }

            // The header is a left cap at x 0, middle pieces every 2 pixels from x 2 up to
            // panelCenter * 2, and a right cap at width - 2.
            if (screen.hasPointerEvents()) {
                screen.resources.drawSprite(((Screen) screen).graphics, 655375, 0, 16);
                for (int c = 1; c < (screen.panelCenter + 1); c++) {
                    screen.resources.drawSprite(((Screen) screen).graphics, 655376, c * 2, 16);
                }
                screen.resources.drawSprite(((Screen) screen).graphics, 655377, Screen.screenWidth() - 2, 16);

                // This centres the text vertically in the 24-pixel pointer header that starts at y
                // 16. For example, a fontHeight of 12 gives y = 16 + 6 = 22. The key layout at
                // line 72 uses a 16-pixel header instead.
                screen.textRenderer.drawText(((Screen) screen).graphics, statusText, Screen.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 0x111, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                screen.resources.drawSprite(((Screen) screen).graphics, 655360, 0, 16);
                for (int c = 1; c < (screen.panelCenter + 1); c++) {
                    screen.resources.drawSprite(((Screen) screen).graphics, 655361, c * 2, 16);
                }
                screen.resources.drawSprite(((Screen) screen).graphics, 655362, Screen.screenWidth() - 2, 16);

                screen.textRenderer.drawText(((Screen) screen).graphics, statusText, Screen.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 0x111, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }

            // These counters are reset on every full repaint; nothing else in this method reads
            // them.
            pageIndex = 0;
            pageCount = 0;
            rowIndex = 0;
            rowCount = 0;
            highlightedRow = 0;
            focusIndex = 0;

            // The lists are rebuilt only while listsDirty is set. stringEnd, stringOffset and
            // stringTotal are not reset here, and the second pass below copies every candidate
            // again. Unless the counters start at 0, filteredNames and totalNames gain duplicate
            // entries.
            if (screen.listsDirty) {
                byte mode;

                // The mode is chosen by comparing the contents of name 17 with names 9 and 10.
                // Mode 1 accepts only group -1, mode 2 also accepts group 9, and mode 3 also
                // accepts groups 9 and 10.
                if (screen.itemNames[17].equals(screen.itemNames[9])) {
                    mode = 2;
                } else if (screen.itemNames[17].equals(screen.itemNames[10])) {
                    mode = 3;
                } else {
                    mode = 1;
                }

                // Collect names of items that combine with a held item and are not listed anywhere yet
                for (int c = 0; c < screen.heldItemCount; c++) {
                    // Items are indexed 0 to 119, so itemNames, itemComponents, itemGroups and
                    // itemKinds need at least 120 entries each.
                    for (int z = 0; z < 120; z++) {
                        // The slot advances by two, so only slots 0, 2, 4, 6, 8 and 10 are
                        // examined. itemComponents[z] therefore needs at least 11 entries, and a 0
                        // in a slot means it is empty.
                        for (int slot = 0; slot <= 10; slot++, slot++) {
                            if (screen.itemComponents[z][slot] != 0) {
                                if (screen.heldItemIds[c] == screen.itemComponents[z][slot]) {
                                    // Group -1 is accepted in every mode.
                                    if ((mode == 1) && (screen.itemGroups[z] == -1)) {
                                        // The flag starts true and any match in the scans below
                                        // clears it. Every scan runs to its own count, so a later
                                        // match cannot be undone.
                                        addPending = true;
                                        for (int i = 0; i < screen.stringCount; i++) {
                                            // z stays below 120, so the (byte) cast never wraps.
                                            if (screen.tileFlags[i] == (byte) z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.stringIndex; i++) {
                                            if (screen.inventoryNames[i] == screen.itemNames[z]) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.hpMax; i++) {
                                            if (screen.slotIds[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.hpNow; i++) {
                                            if (screen.hpValues[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.staminaMax; i++) {
                                            if (screen.slotAmounts[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.staminaNow; i++) {
                                            if (screen.slotTypes[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        // This scan also checks the names already collected. A
                                        // component shared by several held items or slots
                                        // therefore adds its name only once.
                                        for (int i = 0; i < screen.stringEnd; i++) {
                                            if (screen.candidateNames[i] == screen.itemNames[z]) {
                                                addPending = false;
                                            }
                                        }

                                        if (addPending) {
                                            // No bound is checked here. candidateNames must have
                                            // room for every distinct name found, or an
                                            // ArrayIndexOutOfBoundsException is thrown.
                                            screen.candidateNames[screen.stringEnd] = screen.itemNames[z];
                                            screen.stringEnd++;
                                        }
                                    }
                                    // The modes exclude each other, so at most one of the three
                                    // blocks runs for each matching slot.
                                    if ((mode == 2) && ((screen.itemGroups[z] == 9) || (screen.itemGroups[z] == -1))) {
                                        addPending = true;
                                        for (int i = 0; i < screen.stringCount; i++) {
                                            if (screen.tileFlags[i] == (byte) z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.stringIndex; i++) {
                                            if (screen.inventoryNames[i] == screen.itemNames[z]) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.hpMax; i++) {
                                            if (screen.slotIds[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.hpNow; i++) {
                                            if (screen.hpValues[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.staminaMax; i++) {
                                            if (screen.slotAmounts[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.staminaNow; i++) {
                                            if (screen.slotTypes[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.stringEnd; i++) {
                                            if (screen.candidateNames[i] == screen.itemNames[z]) {
                                                addPending = false;
                                            }
                                        }

                                        if (addPending) {
                                            screen.candidateNames[screen.stringEnd] = screen.itemNames[z];
                                            screen.stringEnd++;
                                        }
                                    }

                                    if ((mode == 3) && ((screen.itemGroups[z] == 9) || (screen.itemGroups[z] == 10) || (screen.itemGroups[z] == -1))) {
                                        addPending = true;
                                        for (int i = 0; i < screen.stringCount; i++) {
                                            if (screen.tileFlags[i] == (byte) z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.stringIndex; i++) {
                                            if (screen.inventoryNames[i] == screen.itemNames[z]) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.hpMax; i++) {
                                            if (screen.slotIds[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.hpNow; i++) {
                                            if (screen.hpValues[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.staminaMax; i++) {
                                            if (screen.slotAmounts[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.staminaNow; i++) {
                                            if (screen.slotTypes[i] == z) {
                                                addPending = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.stringEnd; i++) {
                                            if (screen.candidateNames[i] == screen.itemNames[z]) {
                                                addPending = false;
                                            }
                                        }

                                        if (addPending) {
                                            screen.candidateNames[screen.stringEnd] = screen.itemNames[z];
                                            screen.stringEnd++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Candidates of kind 2, 3 or 5 go to filteredNames, minus the names the mode
                // excludes. All other kinds go to totalNames, with no mode exclusions.
                for (int c = 0; c < screen.stringEnd; c++) {
                    for (int z = 0; z < 120; z++) {
                        if (screen.candidateNames[c] == screen.itemNames[z]) {
                            if ((screen.itemKinds[z] == 3) || (screen.itemKinds[z] == 5) || (screen.itemKinds[z] == 2)) {
                                // Name 17 is never added to filteredNames.
                                if ((mode == 1) && (!screen.candidateNames[c].equals(screen.itemNames[17]))) {
                                    screen.filteredNames[screen.stringOffset] = screen.candidateNames[c];
                                    screen.stringOffset++;
                                }
                                // In mode 2, names 17 and 9 are equal by content, so both checks
                                // drop the same text. Mode 3 works the same way with name 10.
                                if ((mode == 2) && (!screen.candidateNames[c].equals(screen.itemNames[17]))
                                        && (!screen.candidateNames[c].equals(screen.itemNames[9]))) {
                                    screen.filteredNames[screen.stringOffset] = screen.candidateNames[c];
                                    screen.stringOffset++;
                                }
                                if ((mode == 3) && (!screen.candidateNames[c].equals(screen.itemNames[17]))
                                        && (!screen.candidateNames[c].equals(screen.itemNames[9]))
                                        && (!screen.candidateNames[c].equals(screen.itemNames[10]))) {
                                    screen.filteredNames[screen.stringOffset] = screen.candidateNames[c];
                                    screen.stringOffset++;
                                }
                            } else {
                                screen.totalNames[screen.stringTotal] = screen.candidateNames[c];
                                screen.stringTotal++;
                            }
                        }
                    }
                }

                // The flag is cleared only after both passes finish.
                screen.listsDirty = false;
            }

            // touchX becomes the number of visible rows, min(list length, touchRange). For
            // example, with 12 entries and touchRange 5, entries touchY through touchY + 4 are
            // drawn. This requires touchY + touchX to stay within the list length.
            screen.touchX = 0;

            if (screen.showFiltered) {
                screen.touchX = screen.stringOffset;
                if (screen.touchX > screen.touchRange) {
                    screen.touchX = screen.touchRange;
                }

                for (int i = screen.touchY; i < (screen.touchX + screen.touchY); i++) {
                    // offsetX is the absolute list index of the selected entry. That entry is
                    // drawn in white and the others in 0x99ff.
                    if (i == screen.offsetX) {
                        hoverIndex = 0xffffff;
                    } else {
                        hoverIndex = 0x99ff;
                    }

                    StringBuffer line = new StringBuffer().append(screen.filteredNames[i]);

                    if (screen.hasPointerEvents()) {
                        // The text y is the row top plus half the row height plus 4, where the row
                        // top is 52 + barRowHeight * (i - touchY).
                        screen.textRenderer.drawText(((Screen) screen).graphics, line, Screen.screenWidth() >> 1, 52 + (screen.barRowHeight * (i - screen.touchY)) + (screen.barRowHeight / 2) + 4, hoverIndex, 0x41, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    } else {
                        screen.textRenderer.drawText(((Screen) screen).graphics, line, Screen.screenWidth() >> 1, 40 + (screen.barRowHeight * (i - screen.touchY)) + (screen.barRowHeight / 2) + 8, hoverIndex, 0x41, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    }

                }
            } else {
                screen.touchX = screen.stringTotal;
                if (screen.touchX > screen.touchRange) {
                    screen.touchX = screen.touchRange;
                }

                for (int i = screen.touchY; i < (screen.touchX + screen.touchY); i++) {
                    if (i == screen.offsetX) {
                        hoverIndex = 0xffffff;
                    } else {
                        hoverIndex = 0x99ff;
                    }

                    StringBuffer line = new StringBuffer(screen.totalNames[i]);

                    if (screen.hasPointerEvents()) {
                        screen.textRenderer.drawText(((Screen) screen).graphics, line, Screen.screenWidth() >> 1, 52 + (screen.barRowHeight * (i - screen.touchY)) + (screen.barRowHeight / 2) + 4, hoverIndex, 0x41, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    } else {
                        screen.textRenderer.drawText(((Screen) screen).graphics, line, Screen.screenWidth() >> 1, 40 + (screen.barRowHeight * (i - screen.touchY)) + (screen.barRowHeight / 2) + 4, hoverIndex, 0x41, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    }

                }
            }
        }
        // The arrows are redrawn on every call, not only on a full repaint. This lets a press or a
        // scroll change appear without redrawing the list. The pointer layout draws them at y 40,
        // 12 left of centre, and the key layout at y 32, 8 left of centre.
        if (screen.hasPointerEvents()) {
            if (screen.scrollUpPressed) {
                screen.resources.drawSprite(((Screen) screen).graphics, 655419, (Screen.screenWidth() >> 1) - 12, 40);
            } else if (screen.touchY > 0) {
                screen.resources.drawSprite(((Screen) screen).graphics, 655417, (Screen.screenWidth() >> 1) - 12, 40);
            } else {
                screen.resources.drawSprite(((Screen) screen).graphics, 655421, (Screen.screenWidth() >> 1) - 12, 40);
            }

            if (screen.scrollDownPressed) {
                screen.resources.drawSprite(((Screen) screen).graphics, 655420, (Screen.screenWidth() >> 1) - 12, selectionY);
            } else {
                if (screen.showFiltered) {
                    // The down arrow is active only when the list is longer than the visible rows
                    // and touchY has not reached length - touchRange, which is the last scroll
                    // position.
                    if ((screen.stringOffset > screen.touchRange) && (screen.touchY != (screen.stringOffset - screen.touchRange))) {
                        screen.resources.drawSprite(((Screen) screen).graphics, 655418, (Screen.screenWidth() >> 1) - 12, selectionY);
                    } else {
                        screen.resources.drawSprite(((Screen) screen).graphics, 655422, (Screen.screenWidth() >> 1) - 12, selectionY);
                    }
                } else {
                    if ((screen.stringTotal > screen.touchRange) && (screen.touchY != (screen.stringTotal - screen.touchRange))) {
                        screen.resources.drawSprite(((Screen) screen).graphics, 655418, (Screen.screenWidth() >> 1) - 12, selectionY);
                    } else {
                        screen.resources.drawSprite(((Screen) screen).graphics, 655422, (Screen.screenWidth() >> 1) - 12, selectionY);
                    }
                }
            }
        } else {
            if (screen.scrollUpPressed) {
                screen.resources.drawSprite(((Screen) screen).graphics, 655407, (Screen.screenWidth() >> 1) - 8, 32);
            } else if (screen.touchY > 0) {
                screen.resources.drawSprite(((Screen) screen).graphics, 655405, (Screen.screenWidth() >> 1) - 8, 32);
            } else {
                screen.resources.drawSprite(((Screen) screen).graphics, 655409, (Screen.screenWidth() >> 1) - 8, 32);
            }

            if (screen.scrollDownPressed) {
                screen.resources.drawSprite(((Screen) screen).graphics, 655408, (Screen.screenWidth() >> 1) - 8, selectionY);
            } else {
                if (screen.showFiltered) {
                    if ((screen.stringOffset > screen.touchRange) && (screen.touchY != (screen.stringOffset - screen.touchRange))) {
                        screen.resources.drawSprite(((Screen) screen).graphics, 655406, (Screen.screenWidth() >> 1) - 8, selectionY);
                    } else {
                        screen.resources.drawSprite(((Screen) screen).graphics, 655410, (Screen.screenWidth() >> 1) - 8, selectionY);
                    }
                } else {
                    if ((screen.stringTotal > screen.touchRange) && (screen.touchY != (screen.stringTotal - screen.touchRange))) {
                        screen.resources.drawSprite(((Screen) screen).graphics, 655406, (Screen.screenWidth() >> 1) - 8, selectionY);
                    } else {
                        screen.resources.drawSprite(((Screen) screen).graphics, 655410, (Screen.screenWidth() >> 1) - 8, selectionY);
                    }
                }
            }
        }

        // The pressed arrow sprites remain until elapsedHeat exceeds 500. Only then are the
        // pressed flags cleared, and the normal sprite is drawn on a later call.
        if (screen.elapsedHeat > 500L) {
            if (screen.scrollUpPressed) {
                screen.scrollUpPressed = false;
            }
            if (screen.scrollDownPressed) {
                screen.scrollDownPressed = false;
            }
        }
    }

    /**
     * Draws the stringId text centred at one third of the height, plus strings 115 and 116 at the
     * two button positions. Like paintItems, it draws only while redraw is set and clears that
     * flag.
     */
    public final void paintMessage(int stringId) {
        if (screen.redraw) {
            screen.redraw = false;

            ((Screen) screen).graphics.setColor(0x3366);
            ((Screen) screen).graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

            screen.textRenderer.drawText(((Screen) screen).graphics, screen.textRenderer.getString(stringId), Screen.screenWidth() / 2, Screen.screenHeight() / 3, 0xffffff, 0x41, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            screen.textRenderer.drawText(((Screen) screen).graphics, screen.textRenderer.getString(115), screen.buttonGap, screen.buttonH, 0xffffff, 0x40 | screen.buttonW | 0x100, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            screen.textRenderer.drawText(((Screen) screen).graphics, screen.textRenderer.getString(116), screen.rightEdge, screen.bottomEdge, 0xffffff, 0x148, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }
    }
}
