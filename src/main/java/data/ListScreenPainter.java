package data;

/**
 * Paints the title and list screens through the fields of the shared GameScreen.
 */
public final class ListScreenPainter {
    private GameScreen screen;
    public int textColor = 0;

    public final void paintTitle(StringBuffer stringbuffer) {
        // Paints only when redraw is set. Clearing the flag makes later calls do nothing until it
        // is set again.
        if (screen.redraw) {
            screen.redraw = false;
            ((BaseCanvas) screen).graphics.setColor(13158);
            ((BaseCanvas) screen).graphics.fillRect(0, 0, BaseCanvas.width(), BaseCanvas.height());

            if (screen.hasPointerEvents()) {
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655375, 0, 16);
                // Middle pieces are placed every 2 pixels from x=2 up to x = panelCenter * 2,
                // between the end pieces at 0 and width - 2.
                for (int i = 1; i < screen.panelCenter + 1; i++) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655376, i * 2, 16);
                }
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655377, BaseCanvas.width() - 2, 16);
                // Centres the title in a 24-pixel band starting at y=16. With fontHeight 12 the
                // text top is 16 + 6 = 22.
                screen.textRenderer.drawText(((BaseCanvas) screen).graphics, stringbuffer, BaseCanvas.width() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 17 | 0x110, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
            } else {
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655360, 0, 16);
                for (int j = 1; j < screen.panelCenter + 1; j++) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655361, j * 2, 16);
                }
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655362, BaseCanvas.width() - 2, 16);
                // Same centring in a 16-pixel band. With fontHeight 12 this gives 18.
                screen.textRenderer.drawText(((BaseCanvas) screen).graphics, stringbuffer, BaseCanvas.width() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 17 | 0x110, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
            }

            // Strings 77 and 78 are drawn white when selected by slotCount (0 or 1) and in 0x6699
            // otherwise.
            if (screen.slotCount == 0) {
                screen.textRenderer.drawText(((BaseCanvas) screen).graphics, screen.textRenderer.getString(77), BaseCanvas.width() >> 1, BaseCanvas.height() / 2 - screen.fontHeight * 2, 0xffffff, 1 | 0x40, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
            } else {
                screen.textRenderer.drawText(((BaseCanvas) screen).graphics, screen.textRenderer.getString(77), BaseCanvas.width() >> 1, BaseCanvas.height() / 2 - screen.fontHeight * 2, 0x6699, 1 | 0x40, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
            }
            if (screen.slotCount == 1) {
                screen.textRenderer.drawText(((BaseCanvas) screen).graphics, screen.textRenderer.getString(78), BaseCanvas.width() >> 1, BaseCanvas.height() / 2 + screen.fontHeight, 0xffffff, 16 + 1, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
                // The return only skips drawing string 78 a second time in the unselected colour.
                return;
            }
            screen.textRenderer.drawText(((BaseCanvas) screen).graphics, screen.textRenderer.getString(78), BaseCanvas.width() >> 1, BaseCanvas.height() / 2 + screen.fontHeight, 0x6699, 16 + 1, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
        }
    }

    private void paintList(StringBuffer stringbuffer) {
        int i;
        if (screen.hasPointerEvents()) {
            // Y of the down arrow, just below the last row. For example, barRowHeight 20 and
            // touchRange 5 give 52 + 100 = 152 with pointer events, or 140 without.
            i = 52 + screen.barRowHeight * screen.touchRange;
        } else {
            i = 40 + screen.barRowHeight * screen.touchRange;
        }
        // The background, rows and labels are repainted only on redraw, but the arrows below are
        // drawn on every call.
        if (screen.redraw) {
            screen.redraw = false;
            ((BaseCanvas) screen).graphics.setColor(13158);
            ((BaseCanvas) screen).graphics.fillRect(0, 0, BaseCanvas.width(), BaseCanvas.height());
            for (int j = 0; j < screen.touchRange; j++) {
                if (j % 2 == 0) {
                    // Stripe colour follows the parity of the item index touchY + j rather than
                    // the screen row, so each item keeps its colour when the list scrolls by one
                    // row.
                    if (screen.touchY % 2 == 0) {
                        ((BaseCanvas) screen).graphics.setColor(10061);
                    } else {
                        ((BaseCanvas) screen).graphics.setColor(6965);
                    }
                } else if (screen.touchY % 2 == 0) {
                    ((BaseCanvas) screen).graphics.setColor(6965);
                } else {
                    ((BaseCanvas) screen).graphics.setColor(10061);
                }
                if (screen.hasPointerEvents()) {
                    ((BaseCanvas) screen).graphics.fillRect(0, 52 + j * screen.barRowHeight, BaseCanvas.width(), screen.barRowHeight);
                } else {
                    ((BaseCanvas) screen).graphics.fillRect(0, 40 + j * screen.barRowHeight, BaseCanvas.width(), screen.barRowHeight);
                }
            }

            if (screen.hasPointerEvents()) {
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655375, 0, 16);
                for (int l = 1; l < screen.panelCenter + 1; l++) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655376, l * 2, 16);
                }
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655377, BaseCanvas.width() - 2, 16);
                screen.textRenderer.drawText(((BaseCanvas) screen).graphics, stringbuffer, BaseCanvas.width() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 17 | 0x110, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
            } else {
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655360, 0, 16);
                for (int i1 = 1; i1 < screen.panelCenter + 1; i1++) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655361, i1 * 2, 16);
                }
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655362, BaseCanvas.width() - 2, 16);
                screen.textRenderer.drawText(((BaseCanvas) screen).graphics, stringbuffer, BaseCanvas.width() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 17 | 0x110, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
            }

            // number of visible rows is capped by the rows that fit on screen
            screen.touchX = screen.stringCount;
            if (screen.touchX > screen.touchRange) {
                screen.touchX = screen.touchRange;
            }

            // Draws items touchY to touchY + touchX - 1, so tileFlags must hold at least touchY +
            // touchX entries and each of them must index into strings.
            for (int j1 = screen.touchY; j1 < screen.touchX + screen.touchY; j1++) {
                if (j1 == screen.cursorX) {
                    textColor = 0xffffff;
                } else {
                    textColor = 0x99ff;
                }
                StringBuffer stringbuffer1 = new StringBuffer().append(screen.strings[screen.tileFlags[j1]]);
                if (screen.hasPointerEvents()) {
                    // Text is placed at the row top plus half of barRowHeight plus 4.
                    screen.textRenderer.drawText(((BaseCanvas) screen).graphics, stringbuffer1, BaseCanvas.width() >> 1, 52 + screen.barRowHeight * (j1 - screen.touchY) + screen.barRowHeight / 2 + 4, textColor, 1 | 0x40, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
                } else {
                    screen.textRenderer.drawText(((BaseCanvas) screen).graphics, stringbuffer1, BaseCanvas.width() >> 1, 40 + screen.barRowHeight * (j1 - screen.touchY) + screen.barRowHeight / 2 + 4, textColor, 1 | 0x40, 0, 1, 8, screen.fontHeight, BaseCanvas.width(), BaseCanvas.height(), 0, 0);
                }
            }
        }

        // In this state both arrows use the same sprites as the cannot-scroll case, whatever the
        // scroll position.
        if (screen.phaseNext == 1 && screen.phase != 2) {
            if (screen.hasPointerEvents()) {
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655421, (BaseCanvas.width() >> 1) - 12, 40);
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655422, (BaseCanvas.width() >> 1) - 12, i);
            } else {
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655409, (BaseCanvas.width() >> 1) - 8, 32);
                screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655410, (BaseCanvas.width() >> 1) - 8, i);
            }
        } else {
            if (screen.hasPointerEvents()) {
                if (screen.upArrowPressed) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655419, (BaseCanvas.width() >> 1) - 12, 40);
                } else if (screen.touchY > 0) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655417, (BaseCanvas.width() >> 1) - 12, 40);
                } else {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655421, (BaseCanvas.width() >> 1) - 12, 40);
                }
                if (screen.downArrowPressed) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655420, (BaseCanvas.width() >> 1) - 12, i);
                } else if (screen.stringCount <= screen.touchX || screen.touchX + screen.touchY >= screen.stringCount) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655422, (BaseCanvas.width() >> 1) - 12, i);
                } else {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655418, (BaseCanvas.width() >> 1) - 12, i);
                }
            } else {
                if (screen.upArrowPressed) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655407, (BaseCanvas.width() >> 1) - 8, 32);
                } else if (screen.touchY > 0) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655405, (BaseCanvas.width() >> 1) - 8, 32);
                } else {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655409, (BaseCanvas.width() >> 1) - 8, 32);
                }
                if (screen.downArrowPressed) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655408, (BaseCanvas.width() >> 1) - 8, i);
                } else if (screen.stringCount <= screen.touchX || screen.touchX + screen.touchY >= screen.stringCount) {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655410, (BaseCanvas.width() >> 1) - 8, i);
                } else {
                    screen.resources.drawSprite(((BaseCanvas) screen).graphics, 655406, (BaseCanvas.width() >> 1) - 8, i);
                }
            }
            // Pressed arrows are drawn first and cleared only after elapsedHeat exceeds 500, so
            // the pressed sprite stays on screen until then.
            if (screen.elapsedHeat > 500L) {
                if (screen.upArrowPressed) {
                    screen.upArrowPressed = false;
                }
                if (screen.downArrowPressed) {
                    screen.downArrowPressed = false;
                }
            }
        }
        paintArrows();
    }

    public final void reset() {
        screen.phase = 0;
        screen.flagBa = false;
        screen.flagCa = false;
        screen.flagDa = false;
        // labelsA, labelsB and labelsC must each hold at least 120 entries. Every slot is set to
        // an empty string, not null.
        for (int i = 0; i < 120; i++) {
            screen.labelsA[i] = "";
            screen.labelsB[i] = "";
            screen.labelsC[i] = "";
        }
        screen.stringEnd = 0;
        screen.stringOffset = 0;
        screen.stringTotal = 0;
        screen.offsetX = 0;
        // Called only after the phase, flags, labels and counters above have been zeroed.
        resetState();
    }
}
