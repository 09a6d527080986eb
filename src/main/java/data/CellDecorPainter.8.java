package data;

/*
 * Draws fixed groups of sprites, each placed at an offset from the centre of a board cell.
 */
public final class CellDecorPainter
{
	/**
	 * Supplies the graphics, the sprite table and every layout value used below. Each call reads
	 * these fields again, so the methods hold no position state of their own.
	 */
	private GameScreen		board;

	/**
	 * Draws five sprites for the cell at (col, row). The pose methods differ only in which intsP
	 * entries they draw and in their fixed pixel offsets. The cell-centre part is the same in
	 * every call, so moving a whole group means changing that shared expression in each call of
	 * each method.
	 */
	public final void drawPoseOne(int col, int row)
	{
		// Every position here uses one formula. The cell edge is offset + barMax * (index - 2) +
		// gauge, and barMax / 2 moves that edge to the cell centre before the per-sprite pixel
		// offset is added. For example, with barMax 24, menuOffset and gaugeE both 0, and col 3, x
		// is 72 - 48 + 12 - 2 = 34. So column and row 2 start exactly at the offset, and lower
		// indexes land before it. barMax / 2 is integer division, so an odd barMax of 25 gives 12,
		// placing the centre half a pixel up and to the left.
		board.resources.drawSprite(board.getGraphics(), board.intsP[24],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 13);
		board.resources.drawSprite(board.getGraphics(), board.intsP[25],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 29);

		// intsP[42] is drawn three times in this pose; only the offsets differ, so each copy sits
		// at its own spot above the centre.
		board.resources.drawSprite(board.getGraphics(), board.intsP[42],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 8,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 51);

		board.resources.drawSprite(board.getGraphics(), board.intsP[42],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 6,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 40);

		board.resources.drawSprite(board.getGraphics(), board.intsP[42],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 11,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 30);

	}

	/**
	 * Draws six sprites, with intsP[26] twice. Every y offset in this class is negative, so each
	 * sprite is anchored above the cell centre; here the highest sits 82 pixels up. Calls run in
	 * the listed order, so swapping two overlapping sprites changes which one is drawn last.
	 */
	public final void drawPoseTwo(int col, int row)
	{
		board.resources.drawSprite(board.getGraphics(), board.intsP[25],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 13);
		board.resources.drawSprite(board.getGraphics(), board.intsP[24],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 8,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 58);

		board.resources.drawSprite(board.getGraphics(), board.intsP[26],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 7,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 42);

		board.resources.drawSprite(board.getGraphics(), board.intsP[26],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 3,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 29);

		board.resources.drawSprite(board.getGraphics(), board.intsP[83],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 26,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 55);

		board.resources.drawSprite(board.getGraphics(), board.intsP[42],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 3,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 82);

	}

	/**
	 * Draws five sprites, one each of intsP 24, 26, 83, 42 and 25. Horizontal offsets stay within
	 * 0 to 6 pixels of the centre.
	 */
	public final void drawPoseThree(int col, int row)
	{
		board.resources.drawSprite(board.getGraphics(), board.intsP[24],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 12);

		board.resources.drawSprite(board.getGraphics(), board.intsP[26],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 4,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 43);

		board.resources.drawSprite(board.getGraphics(), board.intsP[83],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 6,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 75);

		board.resources.drawSprite(board.getGraphics(), board.intsP[42],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 65);

		board.resources.drawSprite(board.getGraphics(), board.intsP[25],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 3,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 28);

	}

	/**
	 * Draws eight sprites, the tallest group here, reaching 96 pixels above the cell centre;
	 * intsP[83] appears twice, on either side of the centre.
	 */
	public final void drawPoseFour(int col, int row)
	{
		board.resources.drawSprite(board.getGraphics(), board.intsP[23],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 28);

		board.resources.drawSprite(board.getGraphics(), board.intsP[24],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 12);

		board.resources.drawSprite(board.getGraphics(), board.intsP[25],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 3,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 44);

		board.resources.drawSprite(board.getGraphics(), board.intsP[26],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 4,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 60);

		board.resources.drawSprite(board.getGraphics(), board.intsP[27],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 4,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 76);

		board.resources.drawSprite(board.getGraphics(), board.intsP[42],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 96);

		board.resources.drawSprite(board.getGraphics(), board.intsP[83],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 15,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 82);

		board.resources.drawSprite(board.getGraphics(), board.intsP[83],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 4,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 77);
	}

	/**
	 * Draws six sprites from the same entries as the first poses plus intsP[27]. x offsets run
	 * from 1 to 26, so this group leans right of the centre.
	 */
	public final void drawPoseFive(int col, int row)
	{
		board.resources.drawSprite(board.getGraphics(), board.intsP[24],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 9,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 58);

		board.resources.drawSprite(board.getGraphics(), board.intsP[25],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 1,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 13);

		board.resources.drawSprite(board.getGraphics(), board.intsP[26],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 5,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 27);

		board.resources.drawSprite(board.getGraphics(), board.intsP[27],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 7,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 42);

		board.resources.drawSprite(board.getGraphics(), board.intsP[42],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 15,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 81);

		board.resources.drawSprite(board.getGraphics(), board.intsP[83],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 26,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 51);
	}

	/**
	 * Draws five sprites from a separate set of intsP entries (48, 50, 51 and 84), with intsP[51]
	 * placed twice.
	 */
	public final void drawPoseSix(int col, int row)
	{
		board.resources.drawSprite(board.getGraphics(), board.intsP[48],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 62);

		board.resources.drawSprite(board.getGraphics(), board.intsP[50],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 14);

		board.resources.drawSprite(board.getGraphics(), board.intsP[84],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 16,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 31);

		board.resources.drawSprite(board.getGraphics(), board.intsP[51],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 30);

		board.resources.drawSprite(board.getGraphics(), board.intsP[51],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 13,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 34);
	}

	/**
	 * Draws nine sprites, the most of any pose: intsP[51] three times, and intsP[48] and intsP[50]
	 * twice each. x offsets span -23 to +15, so this group is the widest around the centre.
	 */
	public final void drawPoseSeven(int col, int row)
	{
		board.resources.drawSprite(board.getGraphics(), board.intsP[50],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 21,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 29);

		board.resources.drawSprite(board.getGraphics(), board.intsP[84],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 14,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 71);

		board.resources.drawSprite(board.getGraphics(), board.intsP[50],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 9,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 25);

		board.resources.drawSprite(board.getGraphics(), board.intsP[51],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 14);

		board.resources.drawSprite(board.getGraphics(), board.intsP[51],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 30);

		board.resources.drawSprite(board.getGraphics(), board.intsP[51],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 23,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 70);

		board.resources.drawSprite(board.getGraphics(), board.intsP[85],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 81);

		board.resources.drawSprite(board.getGraphics(), board.intsP[48],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 - 15,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 60);

		board.resources.drawSprite(board.getGraphics(), board.intsP[48],
				board.menuOffset + board.barMax * col - board.barMax * 2 + board.gaugeE + board.barMax / 2 + 15,
				board.menuRows + board.barMax * row - board.barMax * 2 + board.gaugeF + board.barMax / 2 - 55);
	}
}
