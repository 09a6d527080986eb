package data;

/** Draws groups of sprites offset from a board cell's screen position. */
public final class CellDecorPainter {

    /**
     * Every position here is computed from board's menuOffset, menuRows, barMax, gaugeE and gaugeF
     * at the moment of the call. Nothing is cached, so a change to those fields moves all later
     * drawings.
     */
    private GameScreen board;

    /**
     * All six methods share one base point per cell. It is x = menuOffset + barMax * (col - 2) +
     * gaugeE + barMax / 2, and y is built the same way from menuRows, row and gaugeF. Each sprite
     * then adds its own fixed offset. For example, with menuOffset 8, barMax 16, gaugeE 0 and col
     * 5, the base is 8 + 48 + 8 = 64, so the first sprite here lands at x 63. Nine sprites are
     * drawn, with x offsets from -15 to +7 and y offsets from -1 to -73.
     */
    public final void drawOverlayA(int col, int row) {
        // The integer division barMax / 2 truncates, so an odd barMax such as 25 adds 12. With
        // positive barMax, a col or row below 2 moves the base back by whole barMax steps and can
        // give negative coordinates.
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 1, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 12);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 24);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 5, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 33);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 8, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 44);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[16], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 8, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 73);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[17], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 4, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 58);
        // The three intsP[39] sprites are spread around the group rather than stacked. Their
        // positions are independent, so moving one does not require moving the others.
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 15, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 61);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 7, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 47);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 5, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 1);
    }

    /**
     * Four sprites are drawn, with x offsets from -12 to +4 and y offsets from -8 to -32. The
     * first two calls match drawOverlayA's first two in sprite and y offset but differ in x.
     */
    public final void drawOverlayB(int col, int row) {
        // Calls run top to bottom, so wherever sprites overlap, the later call is painted over the
        // earlier one. Reordering lines changes what shows.
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 12);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 24);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[16], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 12, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 8);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[82], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 4, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 32);
    }

    /**
     * Ten sprites are drawn. The intsP[14] and intsP[15] calls climb from y -12 to -67 while
     * drifting right from x 0 to +8. The intsP[39] sprites reach up to y -72.
     */
    public final void drawOverlayC(int col, int row) {
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 12);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 24);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 35);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 5, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 47);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 8, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 67);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[86], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 12, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 25);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[17], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 11, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 3);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 3, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 72);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 19, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 57);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 6, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 47);
    }

    /**
     * Ten sprites are drawn, reaching the highest offset in this class at y -87. The intsP[14] and
     * intsP[15] calls climb to y -55 while drifting right from x +2 to +8.
     */
    public final void drawOverlayD(int col, int row) {
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 12);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 4, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 22);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 6, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 33);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 8, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 44);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 7, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 55);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[86], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 21, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 46);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[17], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 5, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 87);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 73);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 6, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 53);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 11, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 30);
    }

    /**
     * Eight sprites are drawn, with x offsets from -18 to +7 and y offsets from -12 to -74.
     */
    public final void drawOverlayE(int col, int row) {
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 12);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[14], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 4, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 23);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 8, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 32);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[16], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 7, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 19);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[17], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 40);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 8, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 74);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 3, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 63);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[39], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 18, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 47);
    }

    /**
     * Three sprites are drawn. Unlike the other methods, this one starts with intsP[15] and uses
     * no intsP[14].
     */
    public final void drawOverlayF(int col, int row) {
        // The offsets are fixed pixels and do not scale with barMax. A larger barMax spreads cells
        // apart but keeps each group the same size. Every y offset in this class is negative, so
        // each group sits above its base point.
        board.resources.drawSprite(board.currentGraphics(), board.intsP[15], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 11);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[16], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 13, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 4);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[17], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 9, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 18);
    }
}
