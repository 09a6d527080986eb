package data;

/**
 * Holds no drawing state of its own. Every position is read from the board at call time, so
 * changes to its offsets or cell size show up on the next draw without rebuilding this painter.
 */
public final class CellDecorPainter {
	private GameScreen board;
	
	/**
	 * The board is kept as given. A null board is not rejected here; it fails with a
	 * NullPointerException at the first draw call.
	 */
	public CellDecorPainter(GameScreen screen) {
		this.board = screen;
	}

	// Each method stacks a fixed set of sprites above the given grid cell.
	public final void drawDecorStack1(int col, int row) {
		// Every call in drawDecorStack1 to drawDecorStack7 repeats the same anchor inline, so any change to it must be
		// made in all of them. The anchor starts at the cell's left edge, mapViewLeft + tileSize*col,
		// shifts back two cells, moves by viewScrollX, then centres with tileSize/2. The y value is built
		// the same way from mapViewTop, row and viewScrollY, and only the trailing constant differs per
		// sprite. Example: with tileSize 16, col 3, mapViewLeft 10 and viewScrollX 0, x is 10+48-32+0+8 =
		// 34, and the +1 here gives 35. Column 2 lines up with mapViewLeft itself. Because tileSize/2
		// truncates, an odd cell size centres half a unit left.
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 23);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 35);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 4,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 45);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 6,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 55);
		// The closing sprite differs per method (index 46 here) and sits furthest up, 73 above the
		// anchor. Calls run from the smallest to the largest upward offset, so if sprites.draw paints
		// over earlier output, this sprite lands on top and reordering would change the overlap.
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[46],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 8,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY
						+ board.tileSize / 2 - 73);
	}

	/**
	 * Uses the same anchor as drawDecorStack1, but the x offsets grow to the right as the stack
	 * rises, ending at +10. The top sprite is index 45 rather than 46.
	 */
	public final void drawDecorStack2(int col, int row) {
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 19);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 27);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 37);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 46);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 9,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 52);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[45],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 10,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY
						+ board.tileSize / 2 - 65);
	}

	/**
	 * Only one index-19 sprite sits at the base, followed by four index-20 sprites that step left
	 * by up to 11. The top sprite, index 71, is offset 16 left and 47 up.
	 */
	public final void drawDecorStack3(int col, int row) {
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 9);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 20);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 4,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 28);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 7,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 33);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 11,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 40);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[71],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 16,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY
						+ board.tileSize / 2 - 47);
	}

	/**
	 * Nearly vertical: every x stays within 1 of the cell centre. The top sprite, index 46, is 80
	 * above the anchor, higher than in drawDecorStack1.
	 */
	public final void drawDecorStack4(int col, int row) {
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 23);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 35);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 47);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 61);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[46],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY
						+ board.tileSize / 2 - 80);
	}

	/**
	 * The tallest set, with nine sprites, reaches 100 above the anchor, so of drawDecorStack1 to
	 * drawDecorStack7 it reaches furthest above its cell. It leans left by up to 8 before drifting back to -4 for the
	 * top sprite, index 72.
	 */
	public final void drawDecorStack5(int col, int row) {
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 6);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 3,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 17);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 5,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 28);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 7,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 38);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 7,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 50);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 8,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 61);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 7,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 70);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 5,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 82);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[72],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 4,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY
						+ board.tileSize / 2 - 100);
	}

	/**
	 * Leans right like drawDecorStack2 but is shorter, ending 12 right and 53 up with index 45. The
	 * three index-20 sprites step right by 4 each time they rise 7 or 8.
	 */
	public final void drawDecorStack6(int col, int row) {
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 10);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 20);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 28);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 35);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 10,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 43);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[45],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 12,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY
						+ board.tileSize / 2 - 53);
	}

	/**
	 * The shortest set: three sprites, topped by index 71 at 2 left and 37 up.
	 */
	public final void drawDecorStack7(int col, int row) {
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[19],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 10);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[20],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 22);
		this.board.sprites.draw(this.board.graphics,
				board.decorSpriteIds[71],
				(board.mapViewLeft + board.tileSize * col) - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2,
				(board.mapViewTop + board.tileSize * row) - board.tileSize * 2 + board.viewScrollY
						+ board.tileSize / 2 - 37);
	}



/**
 * Draws multi-sprite decorations anchored to one board cell. Every method reads board, so board
 * must be set before any draw call or the first call throws NullPointerException.
 */

    // Each sprite is placed relative to the centre of cell (x, y), offset by two cells and the board scroll.
    public final void drawDecorStack8(int x, int y) {
        // Worked example: tileSize 16, mapViewLeft 0, viewScrollX 0 and x 3 give 0 + 48 - 32 +
        // 0 + 8 + 1 = 25. Column or row 2 lands on the origin plus scroll, and smaller indices
        // fall below it. tileSize / 2 is integer division, so a tileSize of 15 centres at 7.
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 18);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 5, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 26);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 9, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 34);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 13, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 40);

        // decorSpriteIds[45] sits 10 further in x and 11 further in y than the top of the decorSpriteIds[20]
        // chain, which moves by +4 in x and -7 or -8 in y at each step. Moving the chain means
        // moving this one with it.
        board.sprites.draw(board.graphics, board.decorSpriteIds[45], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 23, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 51);
    }

    /**
     * Five decorSpriteIds[19] then three decorSpriteIds[20]. Their x drifts from +2 out to +6 and back to
     * -1, while y falls steadily from -7 to -82.
     */
    public final void drawDecorStack9(int x, int y) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 7);
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 17);
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 5, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 28);
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 38);
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 5, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 50);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 61);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 70);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 82);

        // 851970 is passed as a literal rather than through decorSpriteIds, so changing decorSpriteIds never
        // affects these two sprites. This one is called before the next although its y (-102) is
        // further from the centre than the next one's (-90). Call order, not position, decides
        // which is drawn later.
        board.sprites.draw(board.graphics, 851970, board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 10, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 102);
        board.sprites.draw(board.graphics, 851970, board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 3, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 90);
        // decorSpriteIds[46] is drawn last, after both literal-id sprites. It shares the second one's x
        // (-3) and sits 10 further in y.
        board.sprites.draw(board.graphics, board.decorSpriteIds[46], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 3, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 100);
    }

    /**
     * The first two calls match drawDecorStack11's exactly (+1,-11 and +1,-23), and the first also
     * matches drawDecorStack8's opening sprite. Changing these offsets here alone breaks that
     * match.
     */
    public final void drawDecorStack10(int x, int y) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 23);
        board.sprites.draw(board.graphics, board.decorSpriteIds[47], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 39);
    }

    /**
     * Same two-sprite base as drawDecorStack10. It then adds a decorSpriteIds[20] and a decorSpriteIds[73]
     * where drawDecorStack10 has a single decorSpriteIds[47].
     */
    public final void drawDecorStack11(int x, int y) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 23);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 35);
        board.sprites.draw(board.graphics, board.decorSpriteIds[73], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 52);
    }

    /**
     * Uses the same decorSpriteIds[19], [19], [20], [73] sequence as drawDecorStack11 but leans the other
     * way: x runs 0, -2, -3, -10 where drawDecorStack11 stays between +1 and +3.
     */
    public final void drawDecorStack12(int x, int y) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
        board.sprites.draw(board.graphics, board.decorSpriteIds[19], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 23);
        board.sprites.draw(board.graphics, board.decorSpriteIds[20], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 3, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 34);
        board.sprites.draw(board.graphics, board.decorSpriteIds[73], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 10, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 49);
    }

    /**
     * decorSpriteIds[47] also tops drawDecorStack10, but there at (-1, -39) rather than (0, -16).
     */
    public final void drawDecorStack13(int x, int y) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[47], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 16);
    }

    /**
     * Three decorSpriteIds[2] stack at y -11, -24 and -37 (steps of 13), topped by decorSpriteIds[3] at -50.
     * decorSpriteIds[4] is called after them at -35, back down the stack.
     */
    public final void drawDecorStack14(int x, int y) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[2], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
        board.sprites.draw(board.graphics, board.decorSpriteIds[2], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 24);
        board.sprites.draw(board.graphics, board.decorSpriteIds[2], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 3, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 37);
        board.sprites.draw(board.graphics, board.decorSpriteIds[3], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 4, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 50);
        board.sprites.draw(board.graphics, board.decorSpriteIds[4], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 35);

        // These two decorSpriteIds[43] sit 15 apart in x and 14 in y, above every other sprite of this
        // stack.
        board.sprites.draw(board.graphics, board.decorSpriteIds[43], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 7, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 72);
        board.sprites.draw(board.graphics, board.decorSpriteIds[43], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 8, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 58);
    }

    /**
     * Opens like drawDecorStack14, with three decorSpriteIds[2] and then [3] and [4]. Here the stack
     * steps by 12, and decorSpriteIds[74] is added before the pair of decorSpriteIds[43].
     */
    public final void drawDecorStack15(int x, int y) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[2], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
        board.sprites.draw(board.graphics, board.decorSpriteIds[2], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 23);
        board.sprites.draw(board.graphics, board.decorSpriteIds[2], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 35);
        // At y -1, decorSpriteIds[3] lands almost on the cell centre, below the decorSpriteIds[2] stack even
        // though it is called after it.
        board.sprites.draw(board.graphics, board.decorSpriteIds[3], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 1);
        board.sprites.draw(board.graphics, board.decorSpriteIds[4], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 9, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 32);
        board.sprites.draw(board.graphics, board.decorSpriteIds[74], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 5, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 68);

        // This decorSpriteIds[43] pair is spread wider than drawDecorStack14's: 21 apart in x and 32
        // in y.
        board.sprites.draw(board.graphics, board.decorSpriteIds[43], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 12, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 58);
        board.sprites.draw(board.graphics, board.decorSpriteIds[43], board.mapViewLeft + board.tileSize * x - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 9, board.mapViewTop + board.tileSize * y - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 26);
    }


/**
 * Stateless apart from board, which must be set before any draw call; every method reads the
 * screen fields at call time, so sprites follow any change to offsets or tileSize.
 */

    // Each of these draws one cluster of sprites for the cell at (cellX, cellY). Positions are the
    // cell's pixel position (cell units plus the screen's offsets mapViewLeft/mapViewTop/viewScrollX/viewScrollY)
    // with a fixed per-sprite offset from the cell centre.
    public final void drawDecorStack16(int cellX, int cellY) {
        // Cell 2 lands on the screen's left offset, because two cells are subtracted. With tileSize
        // 24, mapViewLeft 10, viewScrollX 3 and cellX 5, ox = 10 + 120 - 48 + 3 = 85.
        int ox = this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX;
        // Same mapping as ox, built from mapViewTop and viewScrollY. Cells 0 and 1 give positions left of
        // or above the offsets, possibly negative.
        int oy = this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY;
        // tileSize / 2 is integer division, so an odd tileSize puts the centre half a pixel left and
        // up. In the example, tileSize / 2 = 12, so this sprite's x is 85 + 12 + 2 = 99. decorSpriteIds
        // needs at least 77 entries across these methods (index 76 in drawDecorStack20), or the lookup
        // throws.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 + 2, oy + this.board.tileSize / 2 - 78);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2, oy + this.board.tileSize / 2 - 11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[3], ox + this.board.tileSize / 2 - 1, oy + this.board.tileSize / 2 - 24);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[4], ox + this.board.tileSize / 2 - 3, oy + this.board.tileSize / 2 - 35);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[75], ox + this.board.tileSize / 2 + 12, oy + this.board.tileSize / 2 - 31);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[74], ox + this.board.tileSize / 2 + 18, oy + this.board.tileSize / 2 - 56);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 - 8, oy + this.board.tileSize / 2 - 61);
    }

    /**
     * Same cell-to-pixel mapping as drawDecorStack16; only the sprite choice and offsets differ. Any change
     * to the mapping must be made in all six methods to keep the groups aligned.
     */
    public final void drawDecorStack17(int cellX, int cellY) {
        int ox = this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX;
        int oy = this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY;
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 1, oy + this.board.tileSize / 2 - 11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 2, oy + this.board.tileSize / 2 - 24);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 7, oy + this.board.tileSize / 2 - 1);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[4], ox + this.board.tileSize / 2 - 4, oy + this.board.tileSize / 2 - 13);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[75], ox + this.board.tileSize / 2 + 5, oy + this.board.tileSize / 2 - 36);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[74], ox + this.board.tileSize / 2 + 6, oy + this.board.tileSize / 2 - 62);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 - 12, oy + this.board.tileSize / 2 - 40);
    }

    public final void drawDecorStack18(int cellX, int cellY) {
        int ox = this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX;
        int oy = this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY;
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 1, oy + this.board.tileSize / 2 - 11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[75], ox + this.board.tileSize / 2 + 4, oy + this.board.tileSize / 2 - 23);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[4], ox + this.board.tileSize / 2 - 7, oy + this.board.tileSize / 2 - 15);
        // The y offset of 0 puts this sprite exactly on the cell centre row.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[4], ox + this.board.tileSize / 2 + 6, oy + this.board.tileSize / 2);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 - 4, oy + this.board.tileSize / 2 - 65);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 - 10, oy + this.board.tileSize / 2 - 43);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[74], ox + this.board.tileSize / 2 + 9, oy + this.board.tileSize / 2 - 49);
    }

    public final void drawDecorStack19(int cellX, int cellY) {
        int ox = this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX;
        int oy = this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY;
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 1, oy + this.board.tileSize / 2 - 11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 2, oy + this.board.tileSize / 2 - 25);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 3, oy + this.board.tileSize / 2 - 37);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[3], ox + this.board.tileSize / 2 + 3, oy + this.board.tileSize / 2 - 50);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[4], ox + this.board.tileSize / 2 - 8, oy + this.board.tileSize / 2 - 2);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 - 12, oy + this.board.tileSize / 2 - 29);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2, oy + this.board.tileSize / 2 - 74);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[74], ox + this.board.tileSize / 2 + 23, oy + this.board.tileSize / 2 - 81);
    }

    public final void drawDecorStack20(int cellX, int cellY) {
        int ox = this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX;
        int oy = this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY;
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2, oy + this.board.tileSize / 2 - 11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 - 1, oy + this.board.tileSize / 2 - 24);
        // Index 76 is used only here, which is the reason decorSpriteIds needs 77 entries.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[76], ox + this.board.tileSize / 2 - 1, oy + this.board.tileSize / 2 - 37);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[75], ox + this.board.tileSize / 2 - 5, oy + this.board.tileSize / 2);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[75], ox + this.board.tileSize / 2 + 8, oy + this.board.tileSize / 2 - 1);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 - 23, oy + this.board.tileSize / 2 - 65);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[74], ox + this.board.tileSize / 2, oy + this.board.tileSize / 2 - 62);
    }

    public final void drawDecorStack21(int cellX, int cellY) {
        int ox = this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX;
        int oy = this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY;
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 1, oy + this.board.tileSize / 2 - 11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[2], ox + this.board.tileSize / 2 + 2, oy + this.board.tileSize / 2 - 24);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[3], ox + this.board.tileSize / 2 + 2, oy + this.board.tileSize / 2 - 37);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[3], ox + this.board.tileSize / 2 + 3, oy + this.board.tileSize / 2 - 50);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 - 1, oy + this.board.tileSize / 2 - 74);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[74], ox + this.board.tileSize / 2 + 21, oy + this.board.tileSize / 2 - 57);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[43], ox + this.board.tileSize / 2 - 15, oy + this.board.tileSize / 2 - 57);
    }


/**
 * Paints four fixed decor layouts, each a list of sprites placed at pixel offsets from one cell
 * anchor. The board field must be set before any draw method runs. board.decorSpriteIds must hold at least
 * 82 entries, because drawDecorStack25 reads index 81. The class keeps no drawing state of its own;
 * every sprite goes through board.sprites and board.graphics.
 */

	/** Draws decor layout A at the given cell. */
	public final void drawDecorStack22(int cellX, int cellY) {
		// Every sprite in drawDecorStack22 to drawDecorStack25 shares one anchor. Its x is mapViewLeft + tileSize*cellX -
		// tileSize*2 + viewScrollX + tileSize/2, and its y is the same sum built from mapViewTop, cellY and
		// viewScrollY. With tileSize 24, cellX 3 and the other terms 0, x = 72 - 48 + 12 = 36. tileSize/2
		// rounds down, so an odd tileSize of 25 adds 12. cellX and cellY are not range-checked, and
		// any value below 2 puts the anchor before mapViewLeft + viewScrollX.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 1,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 11);
		// Layout A stacks three decorSpriteIds[6] sprites at (+1,-11), (+2,-22) and (+4,-34). Each step is
		// about 11 to 12 pixels in y and drifts slightly toward larger x.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 2,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 22);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 4,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 34);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[7],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 9,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 41);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[77],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 12,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 55);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[9],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 2,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 44);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[10],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 18,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 68);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[11],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 8,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 2);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[12],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 9,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 23);
		// The calls run in the listed order. Where two sprites overlap, the later one covers the
		// earlier, so both decorSpriteIds[40] sprites here sit over anything drawn before them at the same
		// pixels.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 19,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 93);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 11,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 70);
	}

	/** Draws decor layout B at the given cell. */
	public final void drawDecorStack23(int cellX, int cellY) {
		// Layout B stacks four decorSpriteIds[6] sprites at (0,-9), (-1,-19), (-2,-30) and (-3,-41). The
		// column leans the other way from A, moving one pixel toward smaller x per step.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 9);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 1,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 19);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 2,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 30);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 3,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 41);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[78],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 9,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 74);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[9],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 13,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 88);
		// The y offset of - 0 puts this sprite on the anchor row itself. Every other y offset in
		// layouts A to D is negative, so this is the only sprite whose y equals the anchor's.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[10],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 8,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 0);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[12],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 11,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 17);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 3,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 71);
		// At 26 pixels toward smaller x and 111 toward smaller y, this sprite lies further from
		// the anchor than any other in layouts A to D. With tileSize 24 that is more than four cells
		// away, so a layout can paint well outside its own cell.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 26,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 111);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 9,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 56);
	}

	/** Draws decor layout C at the given cell. */
	public final void drawDecorStack24(int cellX, int cellY) {
		// Layout C starts at the same (+1,-11) offset as A. Its second decorSpriteIds[6] keeps x at +1 for
		// a straight pair instead of drifting.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 1,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 11);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 1,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 23);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[78],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 5,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 32);
		// decorSpriteIds[77] also appears in layout A, at (+12,-55). Each layout places the same sprite at
		// its own offset, so changing one layout does not move the others.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[77],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 11,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 13);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[9],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 9,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 48);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[10],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 4,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 34);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[11],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 22,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 61);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[12],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 10,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 2);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 11,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 59);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 6,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 39);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 26,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 88);
	}

	/** Draws decor layout D at the given cell. */
	public final void drawDecorStack25(int cellX, int cellY) {
		// Layout D stacks four decorSpriteIds[6] sprites at x +2, +4, +6, +8 and y -11, -23, -35, -46. It
		// leans two pixels per step, twice the drift of A's first steps.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 2,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 11);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 4,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 23);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 6,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 35);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 8,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 46);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[78],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 9,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 66);
		// decorSpriteIds[79], decorSpriteIds[80] and decorSpriteIds[81] are read only by this layout. This is why the array
		// needs at least 82 entries even though the other layouts stop at index 78.
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[79],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 5,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 1);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[80],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 - 4,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 7);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[81],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 9,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 102);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 6,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 93);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 21,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 75);
		this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40],
				this.board.mapViewLeft + this.board.tileSize * cellX - this.board.tileSize * 2 + this.board.viewScrollX
						+ this.board.tileSize / 2 + 2,
				this.board.mapViewTop + this.board.tileSize * cellY - this.board.tileSize * 2 + this.board.viewScrollY
						+ this.board.tileSize / 2 - 59);
	}


/**
 * Draws the layered sprites that decorate a single board cell. Each sprite is placed
 * relative to the cell's centre, computed from the board origin, cell size and scroll offsets.
 */
    /**
     * Every draw method reads board, which only the constructor sets. Nothing here checks it for
     * null, so a null board makes the first call throw a NullPointerException.
     */

    /**
     * Draws fourteen sprites around one cell's anchor. decorSpriteIds needs at least 81 entries (index 80
     * is read here), or this throws part-way, after the earlier sprites are already drawn.
     */
    public final void drawDecorStack26(int cellX, int cellY) {
        // The anchor x is mapViewLeft + tileSize*(cellX-2) + viewScrollX + tileSize/2, and y uses mapViewTop,
        // cellY and viewScrollY the same way. For example, with tileSize=32, mapViewLeft=8, viewScrollX=-5 and
        // cellX=4, that gives 8+128-64-5+16 = 83, so this sprite lands at x=84. With mapViewTop=20,
        // viewScrollY=0 and cellY=3, y is 20+96-64+16-11 = 57.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 1, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 2, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -22);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 4, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -35);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 3, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -47);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 1, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -56);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -3, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -68);
        // This offset has no x term, so this sprite sits exactly on the anchor column.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[7], (this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2) + this.board.viewScrollX + (this.board.tileSize / 2), (this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2) + this.board.viewScrollY + (this.board.tileSize / 2) + -76);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[8], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 13, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -7);
        // The calls run in source order. If sprites.draw paints onto the shared graphics, moving a
        // call changes which overlapping sprite ends up on top.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[79], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 8, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -53);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[80], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -6, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -6);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[11], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -17, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -80);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[12], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 18, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -67);
        // decorSpriteIds[40] is drawn twice at separate positions, so these two calls are not duplicates.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 1, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -38);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -11, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -70);
    }

    /**
     * Draws five sprites. The first two match the first two of drawDecorStack26 exactly (decorSpriteIds[6]
     * at +1/-11 and +2/-22), so the two overlays share that base. The highest index read is 77.
     */
    public final void drawDecorStack27(int cellX, int cellY) {
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 1, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 2, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -22);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[77], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -10, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -18);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[10], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 6, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -31);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[11], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 8, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -2);
    }

    /**
     * Draws nine sprites. Five copies of decorSpriteIds[6] step up by 11 px each (-9 to -53), and each
     * moves 1 to 2 px further left (x offset -1 to -7). The highest index read is 40.
     */
    public final void drawDecorStack28(int cellX, int cellY) {
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -1, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -9);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -3, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -20);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -4, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -31);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -5, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -42);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -7, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -53);
        // The decorSpriteIds[40] calls that follow are not in y order (-71, -59, -25). Their order only
        // matters where the sprites overlap.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[12], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 6, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -16);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -13, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -71);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 2, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -59);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -15, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -25);
    }

    /**
     * Draws eight sprites. The two decorSpriteIds[6] copies use the same y offsets as drawDecorStack26 (-11,
     * -22) but x offsets of +2 and +4 instead of +1 and +2. The highest index read is 80.
     */
    public final void drawDecorStack29(int cellX, int cellY) {
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 2, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -11);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[6], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 4, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -22);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[7], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 10, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -31);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[77], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -9, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -6);
        // Like the no-x-offset calls elsewhere, this places decorSpriteIds[80] on the anchor column, 30 px
        // above the anchor.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[80], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2), ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -30);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 7, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -72);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -7, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -62);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[40], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 14, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -53);
    }

    /**
     * Draws only two sprites, decorSpriteIds[7] and decorSpriteIds[10], both right of the anchor (+5 and +8) and
     * close above it (-7 and -15).
     */
    public final void drawDecorStack30(int cellX, int cellY) {
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[7], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 5, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -7);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[10], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 8, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -15);
    }

    /**
     * Draws nine sprites. The highest index read is 39, so this needs the smallest decorSpriteIds of the
     * methods that read past index 17.
     */
    public final void drawDecorStack31(int cellX, int cellY) {
        // The first four calls have no x offset and stack at y -12, -24, -36 and -48, an even 12
        // px step. The lower two use decorSpriteIds[14] and the upper two use decorSpriteIds[15].
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[14], (this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2) + this.board.viewScrollX + (this.board.tileSize / 2), ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -12);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[14], (this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2) + this.board.viewScrollX + (this.board.tileSize / 2), ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -24);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[15], (this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2) + this.board.viewScrollX + (this.board.tileSize / 2), ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -36);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[15], (this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2) + this.board.viewScrollX + (this.board.tileSize / 2), ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -48);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[16], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -10, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -25);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[17], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 9, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -17);
        // The three decorSpriteIds[39] calls reach y -85, the highest offset in drawDecorStack26 to drawDecorStack31. On a cell whose
        // anchor is within 85 px of the top of the drawing area, this sprite starts above that
        // edge.
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[39], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -4, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -85);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[39], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + 4, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -62);
        this.board.sprites.draw(this.board.graphics, this.board.decorSpriteIds[39], ((this.board.mapViewLeft + (this.board.tileSize * cellX)) - (this.board.tileSize * 2)) + this.board.viewScrollX + (this.board.tileSize / 2) + -13, ((this.board.mapViewTop + (this.board.tileSize * cellY)) - (this.board.tileSize * 2)) + this.board.viewScrollY + (this.board.tileSize / 2) + -50);
    }


/** Draws groups of sprites offset from a board cell's screen position. */

    /**
     * Every position here is computed from board's mapViewLeft, mapViewTop, tileSize, viewScrollX and viewScrollY
     * at the moment of the call. Nothing is cached, so a change to those fields moves all later
     * drawings.
     */

    /**
     * All six methods share one base point per cell. It is x = mapViewLeft + tileSize * (col - 2) +
     * viewScrollX + tileSize / 2, and y is built the same way from mapViewTop, row and viewScrollY. Each sprite
     * then adds its own fixed offset. For example, with mapViewLeft 8, tileSize 16, viewScrollX 0 and col
     * 5, the base is 8 + 48 + 8 = 64, so the first sprite here lands at x 63. Nine sprites are
     * drawn, with x offsets from -15 to +7 and y offsets from -1 to -73.
     */
    public final void drawDecorStack32(int col, int row) {
        // The integer division tileSize / 2 truncates, so an odd tileSize such as 25 adds 12. With
        // positive tileSize, a col or row below 2 moves the base back by whole tileSize steps and can
        // give negative coordinates.
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 12);
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 24);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 5, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 33);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 8, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 44);
        board.sprites.draw(board.graphics, board.decorSpriteIds[16], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 8, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 73);
        board.sprites.draw(board.graphics, board.decorSpriteIds[17], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 58);
        // The three decorSpriteIds[39] sprites are spread around the group rather than stacked. Their
        // positions are independent, so moving one does not require moving the others.
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 15, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 61);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 7, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 47);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 5, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 1);
    }

    /**
     * Four sprites are drawn, with x offsets from -12 to +4 and y offsets from -8 to -32. The
     * first two calls match drawDecorStack32's first two in sprite and y offset but differ in x.
     */
    public final void drawDecorStack33(int col, int row) {
        // Calls run top to bottom, so wherever sprites overlap, the later call is painted over the
        // earlier one. Reordering lines changes what shows.
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 12);
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 24);
        board.sprites.draw(board.graphics, board.decorSpriteIds[16], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 12, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 8);
        board.sprites.draw(board.graphics, board.decorSpriteIds[82], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 32);
    }

    /**
     * Ten sprites are drawn. The decorSpriteIds[14] and decorSpriteIds[15] calls climb from y -12 to -67 while
     * drifting right from x 0 to +8. The decorSpriteIds[39] sprites reach up to y -72.
     */
    public final void drawDecorStack34(int col, int row) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 12);
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 24);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 35);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 5, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 47);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 8, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 67);
        board.sprites.draw(board.graphics, board.decorSpriteIds[86], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 12, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 25);
        board.sprites.draw(board.graphics, board.decorSpriteIds[17], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 11, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 3);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 72);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 19, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 57);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 6, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 47);
    }

    /**
     * Ten sprites are drawn, reaching the highest offset in drawDecorStack32 to drawDecorStack37 at y -87. The decorSpriteIds[14] and
     * decorSpriteIds[15] calls climb to y -55 while drifting right from x +2 to +8.
     */
    public final void drawDecorStack35(int col, int row) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 12);
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 22);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 33);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 8, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 44);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 7, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 55);
        board.sprites.draw(board.graphics, board.decorSpriteIds[86], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 21, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 46);
        board.sprites.draw(board.graphics, board.decorSpriteIds[17], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 5, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 87);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 73);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 6, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 53);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 11, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 30);
    }

    /**
     * Eight sprites are drawn, with x offsets from -18 to +7 and y offsets from -12 to -74.
     */
    public final void drawDecorStack36(int col, int row) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 12);
        board.sprites.draw(board.graphics, board.decorSpriteIds[14], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 4, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 23);
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 8, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 32);
        board.sprites.draw(board.graphics, board.decorSpriteIds[16], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 7, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 19);
        board.sprites.draw(board.graphics, board.decorSpriteIds[17], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 40);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 8, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 74);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 3, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 63);
        board.sprites.draw(board.graphics, board.decorSpriteIds[39], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 18, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 47);
    }

    /**
     * Three sprites are drawn. Unlike the other methods, this one starts with decorSpriteIds[15] and uses
     * no decorSpriteIds[14].
     */
    public final void drawDecorStack37(int col, int row) {
        // The offsets are fixed pixels and do not scale with tileSize. A larger tileSize spreads cells
        // apart but keeps each group the same size. Every y offset in drawDecorStack32 to drawDecorStack37 is negative, so
        // each group sits above its base point.
        board.sprites.draw(board.graphics, board.decorSpriteIds[15], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 11);
        board.sprites.draw(board.graphics, board.decorSpriteIds[16], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 13, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 4);
        board.sprites.draw(board.graphics, board.decorSpriteIds[17], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 9, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 18);
    }


/**
 * Draws the decoration frames of a board cell, each at a fixed pixel offset
 * from the centre of the cell at (col, row).
 */
   /**
    * board supplies all geometry fields, the frame table decorSpriteIds, sprites and the buffer graphics. It
    * must be non-null before any of drawDecorStack38 to drawDecorStack43 runs, or the first sprites.draw call throws
    * NullPointerException.
    */

   /**
    * Every position in drawDecorStack38 to drawDecorStack43 has the same shape: x = mapViewLeft + tileSize * (col - 2) + viewScrollX
    * + tileSize / 2 + dx, and y = mapViewTop + tileSize * (row - 2) + viewScrollY + tileSize / 2 + dy. Only the
    * frame index and the constant dx, dy differ from call to call.
    */
   public final void drawDecorStack38(final int col, final int row) {
      // Worked example with tileSize 32, col 3, row 4, mapViewLeft 10, viewScrollX 5, mapViewTop 20, viewScrollY
      // 0. The centre x is 10 + 96 - 64 + 5 + 16 = 63, so dx +1 gives 64. The centre y is 20 + 128
      // - 64 + 0 + 16 = 100, so dy -12 gives 88.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[14],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 1),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 12));
      // This is the same frame as the call above, drawn again 12 pixels further from centre in y
      // and 1 pixel across. Repeating a frame index is how a method draws several copies of it.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[14],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 2),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 24));
      // The calls run in order on the same buffer graphics. Where frames overlap, the one drawn
      // later covers the earlier one, so reordering these calls can change the picture.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 2),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 36));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 4),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 47));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 8),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 34));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[17],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 17),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 42));
      // The dx and dy constants are plain pixels and do not scale with tileSize. Changing the cell
      // size moves the centre but keeps each frame at the same pixel distance from it, so frames
      // can spread past a small cell.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[39],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 28),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 78));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[39],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 10),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 62));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[39],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 12),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 27));
   }

   /**
    * This method has the same structure as drawDecorStack38, with fewer frames and decorSpriteIds[41] in
    * place of decorSpriteIds[39].
    */
   public final void drawDecorStack39(final int col, final int row) {
      // A zero dx is written without the extra parentheses, but it still resolves to the cell
      // centre x.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[14],
            (this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2,
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 12));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            (this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2,
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 22));
      // Frame indices come straight from board.decorSpriteIds with no bounds check. Each index used here
      // must be below decorSpriteIds.length, or the call throws ArrayIndexOutOfBoundsException.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 10),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 65));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 5),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 40));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 10),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 52));
   }

   /**
    * col and row are not range-checked. A col of 0 or 1 puts the cell to the left of mapViewLeft +
    * viewScrollX, because the formula subtracts two whole cells. For example, col 0 with tileSize 32
    * lands 64 pixels left of that point.
    */
   public final void drawDecorStack40(final int col, final int row) {
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[14],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 1),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 13));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 3),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 24));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 8),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 37));
      // tileSize / 2 is integer division, so an odd tileSize rounds the centre down. A tileSize of 33
      // gives 16, not 16.5, which shifts every frame in the cell by half a pixel.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 1),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 63));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 16),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 53));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 5),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 37));
   }

   /**
    * drawDecorStack38 through drawDecorStack42 all begin by drawing decorSpriteIds[14] at about 12 or 13 pixels from centre in y.
    * The later frames are what tell the variants apart.
    */
   public final void drawDecorStack41(final int col, final int row) {
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[14],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 1),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 13));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 9),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 23));
      // This is the only frame in drawDecorStack38 to drawDecorStack43 with a positive dy (+1). Every other frame sits at or
      // toward smaller y than the cell centre.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[86],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 10),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 + 1));
      // decorSpriteIds[82] appears only in this method.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[82],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 11),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 9));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 3),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 50));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 10),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 19));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 19),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 39));
   }

   /**
    * The first three frames sit at dx 0 and step 12 pixels at a time from centre (dy -12, -24,
    * -36). If any one of them moves, the gaps in that column change.
    */
   public final void drawDecorStack42(final int col, final int row) {
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[14],
            (this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2,
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 12));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[14],
            (this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2,
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 24));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            (this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2,
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 36));
      // The dy of -78 is far from centre. With tileSize 32 that is 2.4 cells away, so the frame
      // falls inside the cell two rows over.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[15],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 1),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 78));
      // decorSpriteIds[86] is also used in drawDecorStack41, but there it sits 1 pixel below centre. Here it
      // is 53 pixels above, so the same frame index does not imply the same placement.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[86],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 25),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 53));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[17],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 11),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 16));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 22),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 74));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 4),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 60));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 17),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 38));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 9),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 51));
      // At -96 this is the largest offset in drawDecorStack38 to drawDecorStack43. With tileSize 32 it lands exactly three
      // cells from centre in y, so it overlaps whatever is drawn for the cell at row - 3.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[41],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 5),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 96));
   }

   /**
    * This is the only variant that does not start with decorSpriteIds[14]. Its frames come from decorSpriteIds[23],
    * [24], [25] and [42].
    */
   public final void drawDecorStack43(final int col, final int row) {
      // The first three frames form a regular run: each one moves 1 pixel in x and 16 pixels in y
      // (dx 2, 3, 4 with dy -29, -45, -61). Any new step that should continue the run needs dx 5
      // and dy -77.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[23],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 2),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 29));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[24],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 3),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 45));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[25],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 4),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 61));
      // decorSpriteIds[25] is drawn a second time here, close to centre (dx 0, dy -13). Because this call
      // comes after the run above, it lands on top of any earlier frame it overlaps.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[25],
            (this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2,
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 13));
      // The three decorSpriteIds[42] frames are the farthest out in this method, between 62 and 87 pixels
      // from centre in y. They are drawn last, so they cover anything drawn earlier here in the
      // same spot.
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[42],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 9),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 87));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[42],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 - 2),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 81));
      this.board.sprites.draw(
            this.board.graphics, this.board.decorSpriteIds[42],
            ((this.board.mapViewLeft + this.board.tileSize * col
                  - this.board.tileSize * 2 + this.board.viewScrollX)
                  + this.board.tileSize / 2 + 18),
            (this.board.mapViewTop
                  + this.board.tileSize * row
                  - this.board.tileSize * 2
                  + this.board.viewScrollY + this.board.tileSize / 2 - 62));
   }


/*
 * Draws fixed groups of sprites, each placed at an offset from the centre of a board cell.
 */
	/**
	 * board supplies the graphics, the sprite table and every layout value used below. Each call reads
	 * these fields again, so the methods hold no position state of their own.
	 */

	/**
	 * Draws five sprites for the cell at (col, row). drawDecorStack44 to drawDecorStack50 differ only in which decorSpriteIds
	 * entries they draw and in their fixed pixel offsets. The cell-centre part is the same in
	 * every call, so moving a whole group means changing that shared expression in each call of
	 * each method.
	 */
	public final void drawDecorStack44(int col, int row)
	{
		// Every position here uses one formula. The cell edge is offset + tileSize * (index - 2) +
		// scroll, and tileSize / 2 moves that edge to the cell centre before the per-sprite pixel
		// offset is added. For example, with tileSize 24, mapViewLeft and viewScrollX both 0, and col 3, x
		// is 72 - 48 + 12 - 2 = 34. So column and row 2 start exactly at the offset, and lower
		// indexes land before it. tileSize / 2 is integer division, so an odd tileSize of 25 gives 12,
		// placing the centre half a pixel up and to the left.
		board.sprites.draw(board.graphics, board.decorSpriteIds[24],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 13);
		board.sprites.draw(board.graphics, board.decorSpriteIds[25],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 29);

		// decorSpriteIds[42] is drawn three times in this method; only the offsets differ, so each copy sits
		// at its own spot above the centre.
		board.sprites.draw(board.graphics, board.decorSpriteIds[42],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 8,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 51);

		board.sprites.draw(board.graphics, board.decorSpriteIds[42],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 40);

		board.sprites.draw(board.graphics, board.decorSpriteIds[42],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 11,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 30);

	}

	/**
	 * Draws six sprites, with decorSpriteIds[26] twice. Every y offset in drawDecorStack44 to drawDecorStack50 is negative, so each
	 * sprite is anchored above the cell centre; here the highest sits 82 pixels up. Calls run in
	 * the listed order, so swapping two overlapping sprites changes which one is drawn last.
	 */
	public final void drawDecorStack45(int col, int row)
	{
		board.sprites.draw(board.graphics, board.decorSpriteIds[25],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 13);
		board.sprites.draw(board.graphics, board.decorSpriteIds[24],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 8,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 58);

		board.sprites.draw(board.graphics, board.decorSpriteIds[26],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 7,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 42);

		board.sprites.draw(board.graphics, board.decorSpriteIds[26],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 29);

		board.sprites.draw(board.graphics, board.decorSpriteIds[83],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 26,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 55);

		board.sprites.draw(board.graphics, board.decorSpriteIds[42],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 82);

	}

	/**
	 * Draws five sprites, one each of decorSpriteIds 24, 26, 83, 42 and 25. Horizontal offsets stay within
	 * 0 to 6 pixels of the centre.
	 */
	public final void drawDecorStack46(int col, int row)
	{
		board.sprites.draw(board.graphics, board.decorSpriteIds[24],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 12);

		board.sprites.draw(board.graphics, board.decorSpriteIds[26],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 43);

		board.sprites.draw(board.graphics, board.decorSpriteIds[83],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 75);

		board.sprites.draw(board.graphics, board.decorSpriteIds[42],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 65);

		board.sprites.draw(board.graphics, board.decorSpriteIds[25],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 28);

	}

	/**
	 * Draws eight sprites, the tallest of drawDecorStack44 to drawDecorStack50, reaching 96 pixels above the cell centre;
	 * decorSpriteIds[83] appears twice, on either side of the centre.
	 */
	public final void drawDecorStack47(int col, int row)
	{
		board.sprites.draw(board.graphics, board.decorSpriteIds[23],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 28);

		board.sprites.draw(board.graphics, board.decorSpriteIds[24],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 12);

		board.sprites.draw(board.graphics, board.decorSpriteIds[25],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 3,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 44);

		board.sprites.draw(board.graphics, board.decorSpriteIds[26],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 60);

		board.sprites.draw(board.graphics, board.decorSpriteIds[27],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 76);

		board.sprites.draw(board.graphics, board.decorSpriteIds[42],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 96);

		board.sprites.draw(board.graphics, board.decorSpriteIds[83],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 15,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 82);

		board.sprites.draw(board.graphics, board.decorSpriteIds[83],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 4,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 77);
	}

	/**
	 * Draws six sprites from the same entries as drawDecorStack44 to drawDecorStack46 plus decorSpriteIds[27]. x offsets run
	 * from 1 to 26, so this group leans right of the centre.
	 */
	public final void drawDecorStack48(int col, int row)
	{
		board.sprites.draw(board.graphics, board.decorSpriteIds[24],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 9,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 58);

		board.sprites.draw(board.graphics, board.decorSpriteIds[25],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 1,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 13);

		board.sprites.draw(board.graphics, board.decorSpriteIds[26],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 5,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 27);

		board.sprites.draw(board.graphics, board.decorSpriteIds[27],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 7,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 42);

		board.sprites.draw(board.graphics, board.decorSpriteIds[42],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 15,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 81);

		board.sprites.draw(board.graphics, board.decorSpriteIds[83],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 26,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 51);
	}

	/**
	 * Draws five sprites from a separate set of decorSpriteIds entries (48, 50, 51 and 84), with decorSpriteIds[51]
	 * placed twice.
	 */
	public final void drawDecorStack49(int col, int row)
	{
		board.sprites.draw(board.graphics, board.decorSpriteIds[48],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 62);

		board.sprites.draw(board.graphics, board.decorSpriteIds[50],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 14);

		board.sprites.draw(board.graphics, board.decorSpriteIds[84],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 16,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 31);

		board.sprites.draw(board.graphics, board.decorSpriteIds[51],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 30);

		board.sprites.draw(board.graphics, board.decorSpriteIds[51],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 13,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 34);
	}

	/**
	 * Draws nine sprites, the most of drawDecorStack44 to drawDecorStack50: decorSpriteIds[51] three times, and decorSpriteIds[48] and decorSpriteIds[50]
	 * twice each. x offsets span -23 to +15, so this group is the widest around the centre.
	 */
	public final void drawDecorStack50(int col, int row)
	{
		board.sprites.draw(board.graphics, board.decorSpriteIds[50],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 21,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 29);

		board.sprites.draw(board.graphics, board.decorSpriteIds[84],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 14,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 71);

		board.sprites.draw(board.graphics, board.decorSpriteIds[50],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 9,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 25);

		board.sprites.draw(board.graphics, board.decorSpriteIds[51],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 14);

		board.sprites.draw(board.graphics, board.decorSpriteIds[51],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 30);

		board.sprites.draw(board.graphics, board.decorSpriteIds[51],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 23,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 70);

		board.sprites.draw(board.graphics, board.decorSpriteIds[85],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 81);

		board.sprites.draw(board.graphics, board.decorSpriteIds[48],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 15,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 60);

		board.sprites.draw(board.graphics, board.decorSpriteIds[48],
				board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 15,
				board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 55);
	}


// Draws groups of sprites placed at fixed offsets around a board cell given by its column and row.
    /**
     * board supplies the graphics, the sprite table and every layout value, and all of them are
     * read again on each call, so a change to tileSize or the offsets shows on the next draw.
     */

    /**
     * Each sprite's x is mapViewLeft + viewScrollX + tileSize*(col-2) + tileSize/2 plus a fixed pixel
     * offset, and y follows the same rule with mapViewTop, viewScrollY and row. So col 2, row 2 lands at
     * the origin. With tileSize 40, col 3, mapViewLeft 0 and viewScrollX 0, the anchor x is 40*3 - 80 + 20
     * = 60 before the offset. col and row are not range-checked, and values below 2 give anchors
     * left of or above the origin.
     */
    public final void drawDecorStack51(int col, int row) {
        // The added constants are plain pixels that do not scale with tileSize, so a different
        // tileSize moves the group but keeps its spread. tileSize/2 truncates, so with tileSize 41 the
        // anchor is 20 rather than 20.5.
        board.sprites.draw(board.graphics, board.decorSpriteIds[84], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 12);
        board.sprites.draw(board.graphics, board.decorSpriteIds[50], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 17, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 15);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 14);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 28, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 54);
        board.sprites.draw(board.graphics, board.decorSpriteIds[85], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 14, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 47);
        // Calls run in listed order, and decorSpriteIds[48] is drawn twice at different offsets. Where
        // sprites overlap, reordering lines can change which one shows on top.
        board.sprites.draw(board.graphics, board.decorSpriteIds[48], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 7, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 73);
        board.sprites.draw(board.graphics, board.decorSpriteIds[48], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 4, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 44);
    }

    /**
     * This uses the same anchor rule as drawDecorStack51 with four sprites; only the indices and
     * offsets differ.
     */
    public final void drawDecorStack52(int col, int row) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[48], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 30);
        board.sprites.draw(board.graphics, board.decorSpriteIds[50], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 9, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 + 1);
        board.sprites.draw(board.graphics, board.decorSpriteIds[84], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 20, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 16);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 14, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 + 1);
    }

    /**
     * This uses the same anchor rule, drawing decorSpriteIds[50], 84, 50, 51, 51, 51, 85, 48 in that order.
     */
    public final void drawDecorStack53(int col, int row) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[50], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 10, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 15);
        board.sprites.draw(board.graphics, board.decorSpriteIds[84], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 18, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 21);
        board.sprites.draw(board.graphics, board.decorSpriteIds[50], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 1, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 14);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 23, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 40);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 7, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 + 1);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 7, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 19);
        board.sprites.draw(board.graphics, board.decorSpriteIds[85], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 16, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 70);
        board.sprites.draw(board.graphics, board.decorSpriteIds[48], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 3, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 46);
    }

    /**
     * This draws the same eight sprite indices in the same order as drawDecorStack53. The two
     * variants differ only in their pixel offsets.
     */
    public final void drawDecorStack54(int col, int row) {
        board.sprites.draw(board.graphics, board.decorSpriteIds[50], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 14, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 54);
        board.sprites.draw(board.graphics, board.decorSpriteIds[84], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 9, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 33);
        board.sprites.draw(board.graphics, board.decorSpriteIds[50], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 15, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 13);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 6, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 2);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 + 16, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 29);
        board.sprites.draw(board.graphics, board.decorSpriteIds[51], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 17, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 44);
        board.sprites.draw(board.graphics, board.decorSpriteIds[85], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2 - 6, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 29);
        board.sprites.draw(board.graphics, board.decorSpriteIds[48], board.mapViewLeft + board.tileSize * col - board.tileSize * 2 + board.viewScrollX + board.tileSize / 2, board.mapViewTop + board.tileSize * row - board.tileSize * 2 + board.viewScrollY + board.tileSize / 2 - 60);
    }
}
