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
	public CellDecorPainter(GameScreen data) {
		this.board = data;
	}

	// Each method stacks a fixed set of sprites above the given grid cell.
	public final void drawPieceSetA(int col, int row) {
		// Every call in this class repeats the same anchor inline, so any change to it must be
		// made in all of them. The anchor starts at the cell's left edge, menuOffset + barMax*col,
		// shifts back two cells, moves by gaugeE, then centres with barMax/2. The y value is built
		// the same way from menuRows, row and gaugeF, and only the trailing constant differs per
		// sprite. Example: with barMax 16, col 3, menuOffset 10 and gaugeE 0, x is 10+48-32+0+8 =
		// 34, and the +1 here gives 35. Column 2 lines up with menuOffset itself. Because barMax/2
		// truncates, an odd cell size centres half a unit left.
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 11);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 23);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 35);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 4,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 45);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 6,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 55);
		// The closing sprite differs per method (index 46 here) and sits furthest up, 73 above the
		// anchor. Calls run from the smallest to the largest upward offset, so if drawPiece paints
		// over earlier output, this sprite lands on top and reordering would change the overlap.
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[46],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 8,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF
						+ board.barMax / 2 - 73);
	}

	/**
	 * Uses the same anchor as drawPieceSetA, but the x offsets grow to the right as the stack
	 * rises, ending at +10. The top sprite is index 45 rather than 46.
	 */
	public final void drawPieceSetB(int col, int row) {
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 11);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 3,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 19);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 4,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 27);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 6,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 37);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 6,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 46);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 9,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 52);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[45],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 10,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF
						+ board.barMax / 2 - 65);
	}

	/**
	 * Only one index-19 sprite sits at the base, followed by four index-20 sprites that step left
	 * by up to 11. The top sprite, index 71, is offset 16 left and 47 up.
	 */
	public final void drawPieceSetC(int col, int row) {
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 9);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 1,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 20);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 4,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 28);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 7,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 33);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 11,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 40);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[71],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 16,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF
						+ board.barMax / 2 - 47);
	}

	/**
	 * Nearly vertical: every x stays within 1 of the cell centre. The top sprite, index 46, is 80
	 * above the anchor, higher than in drawPieceSetA.
	 */
	public final void drawPieceSetD(int col, int row) {
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 11);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 23);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 35);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 47);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 61);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[46],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF
						+ board.barMax / 2 - 80);
	}

	/**
	 * The tallest set, with nine sprites, reaches 100 above the anchor, so it extends furthest
	 * above its cell of all the sets. It leans left by up to 8 before drifting back to -4 for the
	 * top sprite, index 72.
	 */
	public final void drawPieceSetE(int col, int row) {
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 1,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 6);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 3,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 17);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 5,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 28);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 7,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 38);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 7,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 50);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 8,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 61);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 7,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 70);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 5,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 82);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[72],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 4,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF
						+ board.barMax / 2 - 100);
	}

	/**
	 * Leans right like drawPieceSetB but is shorter, ending 12 right and 53 up with index 45. The
	 * three index-20 sprites step right by 4 each time they rise 7 or 8.
	 */
	public final void drawPieceSetF(int col, int row) {
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 10);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 20);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 28);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 6,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 35);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 10,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 43);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[45],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 12,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF
						+ board.barMax / 2 - 53);
	}

	/**
	 * The shortest set: three sprites, topped by index 71 at 2 left and 37 up.
	 */
	public final void drawPieceSetG(int col, int row) {
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[19],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 10);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[20],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 22);
		this.board.resources.drawPiece(this.board.graphics(),
				board.intsP[71],
				(board.menuOffset + board.barMax * col) - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2,
				(board.menuRows + board.barMax * row) - board.barMax * 2 + board.gaugeF
						+ board.barMax / 2 - 37);
	}

}
