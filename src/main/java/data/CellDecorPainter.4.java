package data;

/**
 * Paints four fixed decor layouts, each a list of sprites placed at pixel offsets from one cell
 * anchor. The board field must be set before any draw method runs. board.intsP must hold at least
 * 82 entries, because drawCellPartsD reads index 81. The class keeps no drawing state of its own;
 * every sprite goes through board.resources and board.getGraphics().
 */
public final class CellDecorPainter {

	// state
	private GameScreen board;

	/** draw cell decor parts A at given coordinates */
	public final void drawCellPartsA(int cellX, int cellY) {
		// Every sprite in this class shares one anchor. Its x is menuOffset + barMax*cellX -
		// barMax*2 + gaugeE + barMax/2, and its y is the same sum built from menuRows, cellY and
		// gaugeF. With barMax 24, cellX 3 and the other terms 0, x = 72 - 48 + 12 = 36. barMax/2
		// rounds down, so an odd barMax of 25 adds 12. cellX and cellY are not range-checked, and
		// any value below 2 puts the anchor before menuOffset + gaugeE.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 1,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 11);
		// Layout A stacks three intsP[6] sprites at (+1,-11), (+2,-22) and (+4,-34). Each step is
		// about 11 to 12 pixels in y and drifts slightly toward larger x.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 2,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 22);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 4,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 34);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[7],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 9,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 41);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[77],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 12,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 55);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[9],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 2,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 44);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[10],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 18,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 68);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[11],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 8,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 2);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[12],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 9,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 23);
		// The calls run in the listed order. Where two sprites overlap, the later one covers the
		// earlier, so both intsP[40] sprites here sit over anything drawn before them at the same
		// pixels.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 19,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 93);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 11,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 70);
	}

	/** draw cell decor parts B at given coordinates */
	public final void drawCellPartsB(int cellX, int cellY) {
		// Layout B stacks four intsP[6] sprites at (0,-9), (-1,-19), (-2,-30) and (-3,-41). The
		// column leans the other way from A, moving one pixel toward smaller x per step.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 9);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 1,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 19);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 2,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 30);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 3,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 41);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[78],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 9,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 74);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[9],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 13,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 88);
		// The y offset of - 0 puts this sprite on the anchor row itself. Every other y offset in
		// the class is negative, so this is the only sprite whose y equals the anchor's.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[10],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 8,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 0);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[12],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 11,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 17);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 3,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 71);
		// At 26 pixels toward smaller x and 111 toward smaller y, this sprite lies further from
		// the anchor than any other in the class. With barMax 24 that is more than four cells
		// away, so a layout can paint well outside its own cell.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 26,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 111);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 9,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 56);
	}

	/** draw cell decor parts C at given coordinates */
	public final void drawCellPartsC(int cellX, int cellY) {
		// Layout C starts at the same (+1,-11) offset as A. Its second intsP[6] keeps x at +1 for
		// a straight pair instead of drifting.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 1,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 11);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 1,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 23);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[78],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 5,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 32);
		// intsP[77] also appears in layout A, at (+12,-55). Each layout places the same sprite at
		// its own offset, so changing one layout does not move the others.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[77],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 11,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 13);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[9],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 9,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 48);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[10],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 4,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 34);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[11],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 22,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 61);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[12],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 10,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 2);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 11,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 59);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 6,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 39);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 26,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 88);
	}

	/** draw cell decor parts D at given coordinates */
	public final void drawCellPartsD(int cellX, int cellY) {
		// Layout D stacks four intsP[6] sprites at x +2, +4, +6, +8 and y -11, -23, -35, -46. It
		// leans two pixels per step, twice the drift of A's first steps.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 2,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 11);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 4,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 23);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 6,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 35);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[6],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 8,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 46);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[78],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 9,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 66);
		// intsP[79], intsP[80] and intsP[81] are read only by this layout. This is why the array
		// needs at least 82 entries even though the other layouts stop at index 78.
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[79],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 5,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 1);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[80],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 - 4,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 7);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[81],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 9,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 102);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 6,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 93);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 21,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 75);
		this.board.resources.drawSprite(this.board.getGraphics(), this.board.intsP[40],
				this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE
						+ this.board.barMax / 2 + 2,
				this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF
						+ this.board.barMax / 2 - 59);
	}
}
