package data;

// Draws groups of sprites placed at fixed offsets around a board cell given by its column and row.
public final class CellDecorPainter {
    /**
     * board supplies the graphics, the sprite table and every layout value, and all of them are
     * read again on each call, so a change to barMax or the offsets shows on the next draw.
     */
    private GameScreen board;

    /**
     * Each sprite's x is menuOffset + gaugeE + barMax*(col-2) + barMax/2 plus a fixed pixel
     * offset, and y follows the same rule with menuRows, gaugeF and row. So col 2, row 2 lands at
     * the origin. With barMax 40, col 3, menuOffset 0 and gaugeE 0, the anchor x is 40*3 - 80 + 20
     * = 60 before the offset. col and row are not range-checked, and values below 2 give anchors
     * left of or above the origin.
     */
    public final void drawCornerMarks(int col, int row) {
        // The added constants are plain pixels that do not scale with barMax, so a different
        // barMax moves the group but keeps its spread. barMax/2 truncates, so with barMax 41 the
        // anchor is 20 rather than 20.5.
        board.resources.drawSprite(board.currentGraphics(), board.intsP[84], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 6, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 12);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[50], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 17, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 15);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 14);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 28, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 54);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[85], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 14, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 47);
        // Calls run in listed order, and intsP[48] is drawn twice at different offsets. Where
        // sprites overlap, reordering lines can change which one shows on top.
        board.resources.drawSprite(board.currentGraphics(), board.intsP[48], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 7, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 73);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[48], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 4, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 44);
    }

    /**
     * This uses the same anchor rule as drawCornerMarks with four sprites; only the indices and
     * offsets differ.
     */
    public final void drawEdgeMarks(int col, int row) {
        board.resources.drawSprite(board.currentGraphics(), board.intsP[48], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 30);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[50], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 9, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 + 1);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[84], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 20, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 16);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 14, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 + 1);
    }

    /**
     * This uses the same anchor rule, drawing intsP[50], 84, 50, 51, 51, 51, 85, 48 in that order.
     */
    public final void drawCenterMarksA(int col, int row) {
        board.resources.drawSprite(board.currentGraphics(), board.intsP[50], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 10, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 15);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[84], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 18, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 21);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[50], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 1, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 14);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 23, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 40);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 7, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 + 1);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 7, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 19);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[85], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 16, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 70);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[48], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 3, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 46);
    }

    /**
     * This draws the same eight sprite indices in the same order as drawCenterMarksA. The two
     * variants differ only in their pixel offsets.
     */
    public final void drawCenterMarksB(int col, int row) {
        board.resources.drawSprite(board.currentGraphics(), board.intsP[50], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 14, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 54);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[84], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 9, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 33);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[50], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 15, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 13);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 6, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 2);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 16, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 29);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[51], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 17, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 44);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[85], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 6, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 29);
        board.resources.drawSprite(board.currentGraphics(), board.intsP[48], board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2, board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 60);
    }
}
