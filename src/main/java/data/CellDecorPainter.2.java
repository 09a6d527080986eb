package data;

/**
 * Draws multi-sprite decorations anchored to one board cell. Every method reads board, so board
 * must be set before any draw call or the first call throws NullPointerException.
 */
public final class CellDecorPainter {
    private GameBoard board;

    // Each sprite is placed relative to the centre of cell (x, y), offset by two cells and the board scroll.
    public final void drawPanelFrame(int x, int y) {
        // Worked example: cellSize 16, boardOriginX 0, scrollOffsetX 0 and x 3 give 0 + 48 - 32 +
        // 0 + 8 + 1 = 25. Column or row 2 lands on the origin plus scroll, and smaller indices
        // fall below it. cellSize / 2 is integer division, so a cellSize of 15 centres at 7.
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 11);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 18);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 5, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 26);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 9, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 34);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 13, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 40);

        // spriteIds[45] sits 10 further in x and 11 further in y than the top of the spriteIds[20]
        // chain, which moves by +4 in x and -7 or -8 in y at each step. Moving the chain means
        // moving this one with it.
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[45], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 23, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 51);
    }

    /**
     * Five spriteIds[19] then three spriteIds[20]. Their x drifts from +2 out to +6 and back to
     * -1, while y falls steadily from -7 to -82.
     */
    public final void drawPanelDetails(int x, int y) {
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 2, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 7);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 4, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 17);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 5, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 28);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 6, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 38);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 5, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 50);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 4, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 61);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 2, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 70);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 82);

        // 851970 is passed as a literal rather than through spriteIds, so changing spriteIds never
        // affects these two sprites. This one is called before the next although its y (-102) is
        // further from the centre than the next one's (-90). Call order, not position, decides
        // which is drawn later.
        board.spriteRenderer.drawSprite(board.getGraphics(), 851970, board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 10, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 102);
        board.spriteRenderer.drawSprite(board.getGraphics(), 851970, board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 3, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 90);
        // spriteIds[46] is drawn last, after both literal-id sprites. It shares the second one's x
        // (-3) and sits 10 further in y.
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[46], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 3, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 100);
    }

    /**
     * The first two calls match drawFooterTrim's exactly (+1,-11 and +1,-23), and the first also
     * matches drawPanelFrame's opening sprite. Changing these offsets here alone breaks that
     * match.
     */
    public final void drawHeaderTrim(int x, int y) {
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 11);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 23);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[47], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 39);
    }

    /**
     * Same two-sprite base as drawHeaderTrim. It then adds a spriteIds[20] and a spriteIds[73]
     * where the header has a single spriteIds[47].
     */
    public final void drawFooterTrim(int x, int y) {
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 11);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 23);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 35);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[73], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 3, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 52);
    }

    /**
     * Uses the same spriteIds[19], [19], [20], [73] sequence as drawFooterTrim but leans the other
     * way: x runs 0, -2, -3, -10 where the footer stays between +1 and +3.
     */
    public final void drawLeftEdgeTrim(int x, int y) {
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 11);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[19], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 2, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 23);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[20], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 3, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 34);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[73], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 10, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 49);
    }

    /**
     * spriteIds[47] also tops drawHeaderTrim, but there at (-1, -39) rather than (0, -16).
     */
    public final void drawRightEdgeMark(int x, int y) {
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[47], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 16);
    }

    /**
     * Three spriteIds[2] stack at y -11, -24 and -37 (steps of 13), topped by spriteIds[3] at -50.
     * spriteIds[4] is called after them at -35, back down the stack.
     */
    public final void drawCrestOrnament(int x, int y) {
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[2], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 11);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[2], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 24);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[2], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 3, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 37);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[3], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 4, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 50);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[4], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 3, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 35);

        // These two spriteIds[43] sit 15 apart in x and 14 in y, above every other sprite of the
        // crest.
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[43], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 7, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 72);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[43], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 8, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 58);
    }

    /**
     * Opens like drawCrestOrnament, with three spriteIds[2] and then [3] and [4]. Here the stack
     * steps by 12, and spriteIds[74] is added before the pair of spriteIds[43].
     */
    public final void drawBannerOrnament(int x, int y) {
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[2], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 11);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[2], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 2, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 23);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[2], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 1, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 35);
        // At y -1, spriteIds[3] lands almost on the cell centre, below the spriteIds[2] stack even
        // though it is called after it.
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[3], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 3, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 1);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[4], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 9, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 32);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[74], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 5, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 68);

        // This spriteIds[43] pair is spread wider than drawCrestOrnament's: 21 apart in x and 32
        // in y.
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[43], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 - 12, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 58);
        board.spriteRenderer.drawSprite(board.getGraphics(), board.spriteIds[43], board.boardOriginX + board.cellSize * x - board.cellSize * 2 + board.scrollOffsetX + board.cellSize / 2 + 9, board.boardOriginY + board.cellSize * y - board.cellSize * 2 + board.scrollOffsetY + board.cellSize / 2 - 26);
    }
}
