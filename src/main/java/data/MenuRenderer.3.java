package data;

/**
 * Paints menu, message, list and grid screens into the shared game graphics. All state read and
 * changed here lives on the GameScreen.
 */
public final class MenuRenderer {

    private GameScreen game;

    public final void drawTitle() {
        // Clearing redraw before painting makes the screen paint once and then stay untouched
        // until something sets redraw again.
        if (this.game.redraw) {
            this.game.redraw = false;
            this.game.graphics.setColor(13158);
            this.game.graphics.fillRect(0, 0, Screen.getWidth(),
                                        Screen.getHeight());
            // mapLayer must be a valid index into barLabels. The title is that label followed by
            // text 76.
            this.game.textState.titleText = new StringBuffer().
                append(new StringBuffer().append(this.game.barLabels[this.game.
                                                     mapLayer]).append((Object)
                        this.game.textRenderer.getText(76)).
                       toString());
            this.game.textRenderer.drawText(this.game.graphics,
                                            this.game.textState.titleText,
                                            Screen.getWidth() >> 1,
                                            (Screen.getHeight() >> 1) + 4,
                                            16777215, 65, 0, 1, 8,
                                            this.game.fontHeight,
                                            Screen.getWidth(), Screen.getHeight(),
                                            0, 0);
            this.game.textState.flush();
        }
    }

    public final void drawNotice() {
        if (this.game.redraw) {
            this.game.redraw = false;
            this.game.graphics.setColor(13158);
            this.game.graphics.fillRect(0, 0, Screen.getWidth(),
                                        Screen.getHeight());
            this.game.textRenderer.drawText(this.game.graphics,
                                            this.game.textRenderer.getText(81),
                                            Screen.getWidth() >> 1,
                                            (Screen.getHeight() >> 1) - 10,
                                            16777215, 65, 0, 1, 8,
                                            this.game.fontHeight,
                                            Screen.getWidth(), Screen.getHeight(),
                                            0, 0);
        }
    }

    public final void drawWarning() {
        if (this.game.redraw) {
            this.game.redraw = false;
            this.game.graphics.setColor(13158);
            this.game.graphics.fillRect(0, 0, Screen.getWidth(),
                                        Screen.getHeight());
            this.game.textRenderer.drawText(this.game.graphics,
                                            this.game.textRenderer.getText(82),
                                            Screen.getWidth() >> 1,
                                            (Screen.getHeight() >> 1) - 10,
                                            16777215, 65, 0, 1, 8,
                                            this.game.fontHeight,
                                            Screen.getWidth() / 3 * 2,
                                            Screen.getHeight(), 0, 0);
        }
    }

    public final void drawMenuList(StringBuffer text) {
        // Computed outside the redraw check because the arrows below are drawn on every call. It
        // is the y just past the last stripe. With touchRange 5, that is 52+80 = 132 in the
        // pointer layout or 40+80 = 120 otherwise.
        int arrowY = this.game.hasPointerEvents() ? 52 + this.game.touchRange * 16
                                        : 40 + this.game.touchRange * 16;
        if (this.game.redraw) {
            this.game.redraw = false;
            this.game.graphics.setColor(13158);
            this.game.graphics.fillRect(0, 0, Screen.getWidth(),
                                        Screen.getHeight());
            for (int row = 0; row < this.game.touchRange; row++) {
                // Stripe colour follows the parity of row XOR touchY. Scrolling touchY by one
                // swaps the two colours, so a given entry keeps the same stripe as the list moves.
                if (row % 2 == 0) {
                    if (this.game.touchY % 2 == 0)
                        this.game.graphics.setColor(10061);
                    else
                        this.game.graphics.setColor(6965);
                } else if (this.game.touchY % 2 == 0)
                    this.game.graphics.setColor(6965);
                else
                    this.game.graphics.setColor(10061);
                // Stripes are a fixed 16 pixels tall. They start 12 pixels lower in the pointer
                // layout (52 instead of 40).
                if (this.game.hasPointerEvents())
                    this.game.graphics.fillRect(0, 52 + row * 16,
                                                Screen.getWidth(), 16);
                else
                    this.game.graphics.fillRect(0, 40 + row * 16,
                                                Screen.getWidth(), 16);
            }
            if (this.game.hasPointerEvents()) {
                // Left cap at x=0, panelCenter middle pieces at x=2, 4, …, 2*panelCenter, and the
                // right cap at width-2.
                this.game.resources.drawSprite(this.game.graphics, 655375, 0,
                                               16);
                for (int i = 1; i < this.game.panelCenter + 1; i++)
                    this.game.resources.drawSprite(this.game.graphics, 655376,
                                                   2 * i, 16);
                this.game.resources.drawSprite(this.game.graphics, 655377,
                                               Screen.getWidth() - 2, 16);
                // Centres a fontHeight-tall line inside a band starting at y=16: 24 pixels high
                // with pointer events, 16 otherwise. With fontHeight 12 that puts the text at 22
                // or 18.
                this.game.textRenderer.drawText(this.game.graphics, text,
                                                Screen.getWidth() >> 1,
                                                16
                                                    + (24
                                                       - this.game.fontHeight)
                                                    / 2,
                                                16777215, 273, 0, 1, 8,
                                                this.game.fontHeight,
                                                Screen.getWidth(),
                                                Screen.getHeight(), 0, 0);
            } else {
                this.game.resources.drawSprite(this.game.graphics, 655360, 0,
                                               16);
                for (int i = 1; i < this.game.panelCenter + 1; i++)
                    this.game.resources.drawSprite(this.game.graphics, 655361,
                                                   2 * i, 16);
                this.game.resources.drawSprite(this.game.graphics, 655362,
                                               Screen.getWidth() - 2, 16);
                this.game.textRenderer.drawText(this.game.graphics, text,
                                                Screen.getWidth() >> 1,
                                                16
                                                    + (16
                                                       - this.game.fontHeight)
                                                    / 2,
                                                16777215, 273, 0, 1, 8,
                                                this.game.fontHeight,
                                                Screen.getWidth(),
                                                Screen.getHeight(), 0, 0);
            }
            this.game.touchX = 0;
            // touchX ends up as the number of entries actually drawn. The arrow logic below reads
            // it, including on calls where redraw is false and this block is skipped.
            this.game.touchX = this.game.stringIndex;
            // never list more entries than there are visible rows
            if (this.game.touchX > this.game.touchRange)
                this.game.touchX = this.game.touchRange;
            for (int item = 0; item < this.game.touchX; item++) {
                // Only the entry at cursorY gets the first colour; every other drawn entry uses
                // the second.
                if (item == this.game.cursorY)
                    this.game.textState.color = 16777215;
                else
                    this.game.textState.color = 39423;
                // labelStrings and stringIds must both hold at least touchX entries.
                StringBuffer line
                    = new StringBuffer().append(new StringBuffer()
                                                    .append(this.game
                                                                .labelStrings[item])
                                                    .append("..")
                                                    .append(this.game
                                                                .stringIds[item])
                                                    .toString());
                // Text baseline is 52 + barRowHeight*(item-touchY) + barRowHeight/2 + 4. touchY
                // acts as the scroll offset. With barRowHeight 16, touchY 0 and item 2, that gives
                // 52+32+8+4 = 96. Text only lines up with the 16-pixel stripes when barRowHeight
                // is 16.
                if (this.game.hasPointerEvents())
                    this.game.textRenderer.drawText(this.game.graphics,
                                                    line,
                                                    Screen.getWidth() >> 1,
                                                    52 + (this.game.barRowHeight
                                                          * (item
                                                             - this.game
                                                                   .touchY))
                                                        + (this.game
                                                           .barRowHeight) / 2
                                                        + 4,
                                                    this.game.textState.color,
                                                    65, 0, 1, 8,
                                                    this.game.fontHeight,
                                                    Screen.getWidth(),
                                                    Screen.getHeight(), 0, 0);
                else
                    this.game.textRenderer.drawText(this.game.graphics,
                                                    line,
                                                    Screen.getWidth() >> 1,
                                                    40 + (this.game.barRowHeight
                                                          * (item
                                                             - this.game
                                                                   .touchY))
                                                        + (this.game
                                                           .barRowHeight) / 2
                                                        + 4,
                                                    this.game.textState.color,
                                                    65, 0, 1, 8,
                                                    this.game.fontHeight,
                                                    Screen.getWidth(),
                                                    Screen.getHeight(), 0, 0);
            }
        }
        // Arrows are repainted on every call, not only when redraw is set. A change in upPressed
        // or downPressed therefore shows without a full repaint. Up uses the pressed sprite first,
        // then a second sprite when touchY exceeds touchRange, otherwise a third.
        if (this.game.hasPointerEvents()) {
            if (this.game.upPressed)
                this.game.resources.drawSprite(this.game.graphics, 655419,
                                               ((Screen.getWidth() >> 1)
                                                - 12),
                                               40);
            else if (this.game.touchY > this.game.touchRange)
                this.game.resources.drawSprite(this.game.graphics, 655417,
                                               ((Screen.getWidth() >> 1)
                                                - 12),
                                               40);
            else
                this.game.resources.drawSprite(this.game.graphics, 655421,
                                               ((Screen.getWidth() >> 1)
                                                - 12),
                                               40);
            if (this.game.downPressed)
                this.game.resources.drawSprite(this.game.graphics, 655420,
                                               ((Screen.getWidth() >> 1)
                                                - 12),
                                               arrowY);
            else if (this.game.touchX > this.game.touchRange
                     && this.game.touchY != this.game.touchX - 1)
                this.game.resources.drawSprite(this.game.graphics, 655418,
                                               ((Screen.getWidth() >> 1)
                                                - 12),
                                               arrowY);
            else
                this.game.resources.drawSprite(this.game.graphics, 655422,
                                               ((Screen.getWidth() >> 1)
                                                - 12),
                                               arrowY);
        } else {
            if (this.game.upPressed)
                this.game.resources.drawSprite(this.game.graphics, 655407,
                                               ((Screen.getWidth() >> 1) - 8),
                                               32);
            else if (this.game.touchY > this.game.touchRange)
                this.game.resources.drawSprite(this.game.graphics, 655405,
                                               ((Screen.getWidth() >> 1) - 8),
                                               32);
            else
                this.game.resources.drawSprite(this.game.graphics, 655409,
                                               ((Screen.getWidth() >> 1) - 8),
                                               32);
            if (this.game.downPressed)
                this.game.resources.drawSprite(this.game.graphics, 655408,
                                               ((Screen.getWidth() >> 1) - 8),
                                               arrowY);
            else if (this.game.touchX > this.game.touchRange
                     && this.game.touchY != this.game.touchX - 1)
                this.game.resources.drawSprite(this.game.graphics, 655406,
                                               ((Screen.getWidth() >> 1) - 8),
                                               arrowY);
            else
                this.game.resources.drawSprite(this.game.graphics, 655410,
                                               ((Screen.getWidth() >> 1) - 8),
                                               arrowY);
        }
        // Pressed flags stay set, and keep their pressed sprites, until elapsedHeat passes 500.
        // Clearing them here only takes effect on the next call, since this call's arrows are
        // already drawn.
        if (this.game.elapsedHeat > 500L) {
            if (this.game.upPressed)
                this.game.upPressed = false;
            if (this.game.downPressed)
                this.game.downPressed = false;
        }
    }

    public final void drawLoadingBox() {
        this.game.graphics.setColor(13158);
        // The box is as wide as the text length times textScale and is centred horizontally. With
        // length 10 and scale 6 it is 60 wide, starting at width/2-30. It is 20 tall, centred
        // vertically, and redrawn on every call with no redraw check.
        this.game.graphics.fillRect(((Screen.getWidth() >> 1)
                                     - (this.game.textRenderer.getText(79)
                                                    .length()
                                        * this.game.textState.textScale) / 2),
                                    (Screen.getHeight() >> 1) - 10,
                                    (this.game.textRenderer.getText(79).length()
                                     * this.game.textState.textScale),
                                    20);
        this.game.textRenderer.drawText(this.game.graphics,
                                        this.game.textRenderer.getText(79),
                                        Screen.getWidth() >> 1,
                                        (Screen.getHeight() >> 1) + 4,
                                        16777215, 65, 0, 1, 8,
                                        this.game.fontHeight, Screen.getWidth(),
                                        Screen.getHeight(), 0, 0);
    }

    /**
     * message stays null unless redraw is set. It joins texts 99 and 100 and is drawn centred
     * below the header band.
     */
    public final void drawMessageBox(StringBuffer text) {
        String message = null;
        if (this.game.redraw) {
            this.game.redraw = false;
            this.game.graphics.setColor(13158);
            this.game.graphics.fillRect(0, 0, Screen.getWidth(),
                                        Screen.getHeight());
            if (this.game.hasPointerEvents()) {
                this.game.resources.drawSprite(this.game.graphics, 655375, 0,
                                               16);
                for (int i = 1; i < this.game.panelCenter + 1; i++)
                    this.game.resources.drawSprite(this.game.graphics, 655376,
                                                   2 * i, 16);
                this.game.resources.drawSprite(this.game.graphics, 655377,
                                               Screen.getWidth() - 2, 16);
                this.game.textRenderer.drawText(this.game.graphics, text,
                                                Screen.getWidth() >> 1,
                                                16
                                                    + (24
                                                       - this.game.fontHeight)
                                                    / 2,
                                                16777215, 273, 0, 1, 8,
                                                this.game.fontHeight,
                                                Screen.getWidth(),
                                                Screen.getHeight(), 0, 0);
            } else {
                this.game.resources.drawSprite(this.game.graphics, 655360, 0,
                                               16);
                for (int i = 1; i < this.game.panelCenter + 1; i++)
                    this.game.resources.drawSprite(this.game.graphics, 655361,
                                                   2 * i, 16);
                this.game.resources.drawSprite(this.game.graphics, 655362,
                                               Screen.getWidth() - 2, 16);
                this.game.textRenderer.drawText(this.game.graphics, text,
                                                Screen.getWidth() >> 1,
                                                16
                                                    + (16
                                                       - this.game.fontHeight)
                                                    / 2,
                                                16777215, 273, 0, 1, 8,
                                                this.game.fontHeight,
                                                Screen.getWidth(),
                                                Screen.getHeight(), 0, 0);
            }
            // "\\n" in source is a backslash followed by n, two characters, not a newline
            // character.
            message = new StringBuffer().append(this.game.textRenderer.getText
                                                   (99).toString()).append
                         ("\\n").append(this.game.textRenderer.getText
                                            (100).toString())
                         .toString();
            this.game.textRenderer.drawText(this.game.graphics,
                                            new StringBuffer(message),
                                            Screen.getWidth() >> 1,
                                            Screen.getHeight() >> 1,
                                            16777215, 65, 0, 1, 8,
                                            this.game.fontHeight, Screen.getWidth(),
                                            Screen.getHeight(), 0, 0);
            this.game.textState.flush();
        }
    }

    public final void drawCoordinates() {
        // Rebuilt and drawn on every call with no redraw check. X goes at (10,20) and Y at
        // (10,30), so both lines track cellX and cellY each frame.
        this.game.textState.xText = (new StringBuffer().append
                                         (new StringBuffer().append("X:").
                                              append(this.game.cellX).
                                              toString()));
        this.game.textState.yText = new StringBuffer().append
                                        (new StringBuffer().append("Y:").append
                                             (this.game.cellY)
                                             .toString());
        this.game.textRenderer.drawText(this.game.graphics,
                                        this.game.textState.xText, 10, 20,
                                        16777215, 20, 0, 1, 8,
                                        this.game.fontHeight, Screen.getWidth(),
                                        Screen.getHeight(), 0, 0);
        this.game.textRenderer.drawText(this.game.graphics,
                                        this.game.textState.yText, 10, 30,
                                        16777215, 20, 0, 1, 8,
                                        this.game.fontHeight, Screen.getWidth(),
                                        Screen.getHeight(), 0, 0);
    }

    public final void drawGrid() {
        int column = 0;
        int row = 0;
        this.game.graphics.setColor(0);
        // This covers barStep+4 rows (scrollRow-1 through scrollRow+barStep+2) and barNow+4
        // columns. That adds a one-cell margin before the visible area and two cells after it.
        for (int y = this.game.scrollRow - 1;
             y <= this.game.scrollRow + this.game.barStep + 2; y++) {
            for (int x = this.game.scrollColumn - 1;
                 x <= this.game.scrollColumn + this.game.barNow + 2; x++) {
                // Cells with a negative row or column are skipped, but row and column still
                // advance below. The lines that are drawn therefore stay at their cell positions.
                if (y >= 0 && x >= 0) {
                    // The horizontal line for a row sits at menuRows + barMax*(row-1) +
                    // gridOffsetY. Row 0 is one cell above menuRows, so with barMax 16 it lands at
                    // menuRows-16+gridOffsetY.
                    this.game.graphics.drawLine((this.game.menuOffset + 0),
                                                (this.game.menuRows
                                                 + this.game.barMax * row
                                                 - this.game.barMax
                                                 + this.game.gridOffsetY),
                                                (this.game.menuOffset
                                                 + Screen.getWidth()),
                                                (this.game.menuRows
                                                 + this.game.barMax * row
                                                 - this.game.barMax
                                                 + this.game.gridOffsetY));
                    this.game.graphics.drawLine((this.game.menuOffset
                                                 + this.game.barMax * column
                                                 - this.game.barMax
                                                 + this.game.gridOffsetX),
                                                (this.game.menuRows),
                                                (this.game.menuOffset
                                                 + this.game.barMax * column
                                                 - this.game.barMax
                                                 + this.game.gridOffsetX),
                                                (this.game.menuRows
                                                 + Screen.getHeight()));
                }
                column++;
            }
            // The column counter restarts on every row, while row keeps counting across the whole
            // pass.
            column = 0;
            row++;
        }
    }

    public final void drawShiftedGrid() {
        int column = 0;
        int row = 0;
        this.game.graphics.setColor(0);
        // Both loop bounds differ by exactly one, so each loop runs twice and row and column only
        // take 0 and 1. The loop variables only count passes and are never used in the
        // coordinates. Each horizontal line is drawn twice, once per inner pass.
        for (int x = (this.game.cellX - 1 - this.game.scrollColumn + 1
                          + this.game.barNow / 2);
             x <= (this.game.cellX - 1 - this.game.scrollColumn + 2
                       + this.game.barNow / 2);
             x++) {
            for (int y = (this.game.cellY - 1 - this.game.scrollRow + 1
                              + this.game.barNow / 2);
                 y <= (this.game.cellY - 1 - this.game.scrollRow + 2
                           + this.game.barNow / 2);
                 y++) {
                // Horizontal line y is menuRows + barMax*(row-1) + gridOffsetY +
                // (barNow/2+2)*barMax. With barMax 16 and barNow 8, row 0 gives
                // menuRows+gridOffsetY+80 and row 1 gives +96. The line runs from
                // menuOffset+gridOffsetX+48 to menuOffset+width+gridOffsetX-48.
                this.game.graphics.drawLine(((this.game.menuOffset + 0
                                              + (this.game.barNow / 2 - 1)
                                                    * this.game.barMax)
                                             + this.game.gridOffsetX),
                                            (this.game.menuRows
                                             + this.game.barMax * row
                                             - this.game.barMax
                                             + this.game.gridOffsetY
                                             + ((this.game.barNow / 2 + 2)
                                                * this.game.barMax)),
                                            (this.game.menuOffset
                                             + Screen.getWidth()
                                             - (this.game.barNow / 2 - 1)
                                                   * this.game.barMax
                                             + this.game.gridOffsetX),
                                            (this.game.menuRows
                                             + this.game.barMax * row
                                             - this.game.barMax
                                             + this.game.gridOffsetY
                                             + ((this.game.barNow / 2 + 2)
                                                * this.game.barMax)));
                // Vertical line x is menuOffset + barMax*(column-1) + gridOffsetX +
                // (barNow/2+1)*barMax. With barMax 16 and barNow 8, column 0 gives +64 and column
                // 1 gives +80. The line spans from menuRows+64+gridOffsetY to
                // menuRows+height+3-64+gridOffsetY.
                this.game.graphics.drawLine((this.game.menuOffset
                                             + this.game.barMax * column
                                             - this.game.barMax
                                             + this.game.gridOffsetX
                                             + ((this.game.barNow / 2 + 1)
                                                * this.game.barMax)),
                                            (this.game.menuRows
                                             + this.game.barNow / 2
                                                   * this.game.barMax
                                             + this.game.gridOffsetY),
                                            (this.game.menuOffset
                                             + this.game.barMax * column
                                             - this.game.barMax
                                             + this.game.gridOffsetX
                                             + ((this.game.barNow / 2 + 1)
                                                * this.game.barMax)),
                                            (this.game.menuRows
                                             + Screen.getHeight() + 3
                                             - this.game.barNow / 2
                                                   * this.game.barMax
                                             + this.game.gridOffsetY));
                column++;
            }
            column = 0;
            row++;
        }
    }
}
