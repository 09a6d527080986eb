package data;

/**
 * Stateless apart from board, which must be set before any draw call; every method reads the
 * screen fields at call time, so sprites follow any change to offsets or barMax.
 */
public final class CellDecorPainter {
    private GameScreen board;

    // Each of these draws one cluster of sprites for the cell at (cellX, cellY). Positions are the
    // cell's pixel position (cell units plus the screen's offsets menuOffset/menuRows/gaugeE/gaugeF)
    // with a fixed per-sprite offset from the cell centre.
    public final void drawCellGroupA(int cellX, int cellY) {
        // Cell 2 lands on the screen's left offset, because two cells are subtracted. With barMax
        // 24, menuOffset 10, gaugeE 3 and cellX 5, ox = 10 + 120 - 48 + 3 = 85.
        int ox = this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE;
        // Same mapping as ox, built from menuRows and gaugeF. Cells 0 and 1 give positions left of
        // or above the offsets, possibly negative.
        int oy = this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF;
        // barMax / 2 is integer division, so an odd barMax puts the centre half a pixel left and
        // up. In the example, barMax / 2 = 12, so this sprite's x is 85 + 12 + 2 = 99. spriteIds
        // needs at least 77 entries across these methods (index 76 in group E), or the lookup
        // throws.
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 + 2, oy + this.board.barMax / 2 - 78);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2, oy + this.board.barMax / 2 - 11);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[3], ox + this.board.barMax / 2 - 1, oy + this.board.barMax / 2 - 24);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[4], ox + this.board.barMax / 2 - 3, oy + this.board.barMax / 2 - 35);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[75], ox + this.board.barMax / 2 + 12, oy + this.board.barMax / 2 - 31);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[74], ox + this.board.barMax / 2 + 18, oy + this.board.barMax / 2 - 56);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 - 8, oy + this.board.barMax / 2 - 61);
    }

    /**
     * Same cell-to-pixel mapping as group A; only the sprite choice and offsets differ. Any change
     * to the mapping must be made in all six methods to keep the groups aligned.
     */
    public final void drawCellGroupB(int cellX, int cellY) {
        int ox = this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE;
        int oy = this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF;
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 1, oy + this.board.barMax / 2 - 11);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 2, oy + this.board.barMax / 2 - 24);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 7, oy + this.board.barMax / 2 - 1);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[4], ox + this.board.barMax / 2 - 4, oy + this.board.barMax / 2 - 13);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[75], ox + this.board.barMax / 2 + 5, oy + this.board.barMax / 2 - 36);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[74], ox + this.board.barMax / 2 + 6, oy + this.board.barMax / 2 - 62);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 - 12, oy + this.board.barMax / 2 - 40);
    }

    public final void drawCellGroupC(int cellX, int cellY) {
        int ox = this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE;
        int oy = this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF;
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 1, oy + this.board.barMax / 2 - 11);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[75], ox + this.board.barMax / 2 + 4, oy + this.board.barMax / 2 - 23);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[4], ox + this.board.barMax / 2 - 7, oy + this.board.barMax / 2 - 15);
        // The y offset of 0 puts this sprite exactly on the cell centre row.
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[4], ox + this.board.barMax / 2 + 6, oy + this.board.barMax / 2);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 - 4, oy + this.board.barMax / 2 - 65);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 - 10, oy + this.board.barMax / 2 - 43);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[74], ox + this.board.barMax / 2 + 9, oy + this.board.barMax / 2 - 49);
    }

    public final void drawCellGroupD(int cellX, int cellY) {
        int ox = this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE;
        int oy = this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF;
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 1, oy + this.board.barMax / 2 - 11);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 2, oy + this.board.barMax / 2 - 25);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 3, oy + this.board.barMax / 2 - 37);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[3], ox + this.board.barMax / 2 + 3, oy + this.board.barMax / 2 - 50);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[4], ox + this.board.barMax / 2 - 8, oy + this.board.barMax / 2 - 2);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 - 12, oy + this.board.barMax / 2 - 29);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2, oy + this.board.barMax / 2 - 74);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[74], ox + this.board.barMax / 2 + 23, oy + this.board.barMax / 2 - 81);
    }

    public final void drawCellGroupE(int cellX, int cellY) {
        int ox = this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE;
        int oy = this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF;
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2, oy + this.board.barMax / 2 - 11);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 - 1, oy + this.board.barMax / 2 - 24);
        // Index 76 is used only here, which is the reason spriteIds needs 77 entries.
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[76], ox + this.board.barMax / 2 - 1, oy + this.board.barMax / 2 - 37);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[75], ox + this.board.barMax / 2 - 5, oy + this.board.barMax / 2);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[75], ox + this.board.barMax / 2 + 8, oy + this.board.barMax / 2 - 1);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 - 23, oy + this.board.barMax / 2 - 65);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[74], ox + this.board.barMax / 2, oy + this.board.barMax / 2 - 62);
    }

    public final void drawCellGroupF(int cellX, int cellY) {
        int ox = this.board.menuOffset + this.board.barMax * cellX - this.board.barMax * 2 + this.board.gaugeE;
        int oy = this.board.menuRows + this.board.barMax * cellY - this.board.barMax * 2 + this.board.gaugeF;
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 1, oy + this.board.barMax / 2 - 11);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[2], ox + this.board.barMax / 2 + 2, oy + this.board.barMax / 2 - 24);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[3], ox + this.board.barMax / 2 + 2, oy + this.board.barMax / 2 - 37);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[3], ox + this.board.barMax / 2 + 3, oy + this.board.barMax / 2 - 50);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 - 1, oy + this.board.barMax / 2 - 74);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[74], ox + this.board.barMax / 2 + 21, oy + this.board.barMax / 2 - 57);
        this.board.resources.drawImage(this.board.graphics(), this.board.spriteIds[43], ox + this.board.barMax / 2 - 15, oy + this.board.barMax / 2 - 57);
    }
}
