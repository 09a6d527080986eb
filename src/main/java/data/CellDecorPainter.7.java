package data;

/**
 * Draws the decoration frames of a board cell, each at a fixed pixel offset
 * from the centre of the cell at (col, row).
 */
public final class CellDecorPainter {
   /**
    * Supplies all geometry fields, the frame table intsP, resources and the buffer graphics. It
    * must be non-null before any drawCellDecor method runs, or the first drawFrame call throws
    * NullPointerException.
    */
   private  GameScreen          board;

   /**
    * Every position in this class has the same shape: x = menuOffset + barMax * (col - 2) + gaugeE
    * + barMax / 2 + dx, and y = menuRows + barMax * (row - 2) + gaugeF + barMax / 2 + dy. Only the
    * frame index and the constant dx, dy differ from call to call.
    */
   public final void drawCellDecorA(final int col, final int row) {
      // Worked example with barMax 32, col 3, row 4, menuOffset 10, gaugeE 5, menuRows 20, gaugeF
      // 0. The centre x is 10 + 96 - 64 + 5 + 16 = 63, so dx +1 gives 64. The centre y is 20 + 128
      // - 64 + 0 + 16 = 100, so dy -12 gives 88.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[14],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 1),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 12));
      // This is the same frame as the call above, drawn again 12 pixels further from centre in y
      // and 1 pixel across. Repeating a frame index is how a method draws several copies of it.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[14],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 2),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 24));
      // The calls run in order on the same buffer graphics. Where frames overlap, the one drawn
      // later covers the earlier one, so reordering these calls can change the picture.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 2),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 36));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 4),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 47));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 8),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 34));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[17],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 17),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 42));
      // The dx and dy constants are plain pixels and do not scale with barMax. Changing the cell
      // size moves the centre but keeps each frame at the same pixel distance from it, so frames
      // can spread past a small cell.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[39],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 28),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 78));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[39],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 10),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 62));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[39],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 12),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 27));
   }

   /**
    * This method has the same structure as drawCellDecorA, with fewer frames and intsP[41] in
    * place of intsP[39].
    */
   public final void drawCellDecorB(final int col, final int row) {
      // A zero dx is written without the extra parentheses, but it still resolves to the cell
      // centre x.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[14],
            (this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2,
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 12));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            (this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2,
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 22));
      // Frame indices come straight from board.intsP with no bounds check. Each index used here
      // must be below intsP.length, or the call throws ArrayIndexOutOfBoundsException.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 10),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 65));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 5),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 40));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 10),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 52));
   }

   /**
    * col and row are not range-checked. A col of 0 or 1 puts the cell to the left of menuOffset +
    * gaugeE, because the formula subtracts two whole cells. For example, col 0 with barMax 32
    * lands 64 pixels left of that point.
    */
   public final void drawCellDecorC(final int col, final int row) {
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[14],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 1),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 13));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 3),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 24));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 8),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 37));
      // barMax / 2 is integer division, so an odd barMax rounds the centre down. A barMax of 33
      // gives 16, not 16.5, which shifts every frame in the cell by half a pixel.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 1),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 63));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 16),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 53));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 5),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 37));
   }

   /**
    * Methods A through E all begin by drawing intsP[14] at about 12 or 13 pixels from centre in y.
    * The later frames are what tell the variants apart.
    */
   public final void drawCellDecorD(final int col, final int row) {
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[14],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 1),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 13));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 9),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 23));
      // This is the only frame in the class with a positive dy (+1). Every other frame sits at or
      // toward smaller y than the cell centre.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[86],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 10),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 + 1));
      // intsP[82] appears only in this method.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[82],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 11),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 9));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 3),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 50));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 10),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 19));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 19),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 39));
   }

   /**
    * The first three frames sit at dx 0 and step 12 pixels at a time from centre (dy -12, -24,
    * -36). If any one of them moves, the gaps in that column change.
    */
   public final void drawCellDecorE(final int col, final int row) {
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[14],
            (this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2,
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 12));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[14],
            (this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2,
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 24));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            (this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2,
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 36));
      // The dy of -78 is far from centre. With barMax 32 that is 2.4 cells away, so the frame
      // falls inside the cell two rows over.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[15],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 1),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 78));
      // intsP[86] is also used in drawCellDecorD, but there it sits 1 pixel below centre. Here it
      // is 53 pixels above, so the same frame index does not imply the same placement.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[86],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 25),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 53));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[17],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 11),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 16));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 22),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 74));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 4),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 60));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 17),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 38));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 9),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 51));
      // At -96 this is the largest offset in the class. With barMax 32 it lands exactly three
      // cells from centre in y, so it overlaps whatever is drawn for the cell at row - 3.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[41],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 5),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 96));
   }

   /**
    * This is the only variant that does not start with intsP[14]. Its frames come from intsP[23],
    * [24], [25] and [42].
    */
   public final void drawCellDecorF(final int col, final int row) {
      // The first three frames form a regular run: each one moves 1 pixel in x and 16 pixels in y
      // (dx 2, 3, 4 with dy -29, -45, -61). Any new step that should continue the run needs dx 5
      // and dy -77.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[23],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 2),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 29));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[24],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 3),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 45));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[25],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 4),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 61));
      // intsP[25] is drawn a second time here, close to centre (dx 0, dy -13). Because this call
      // comes after the run above, it lands on top of any earlier frame it overlaps.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[25],
            (this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2,
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 13));
      // The three intsP[42] frames are the farthest out in this method, between 62 and 87 pixels
      // from centre in y. They are drawn last, so they cover anything drawn earlier here in the
      // same spot.
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[42],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 9),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 87));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[42],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 - 2),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 81));
      this.board.resources.drawFrame(
            this.board.getBufferGraphics(), this.board.intsP[42],
            ((this.board.menuOffset + this.board.barMax * col
                  - this.board.barMax * 2 + this.board.gaugeE)
                  + this.board.barMax / 2 + 18),
            (this.board.menuRows
                  + this.board.barMax * row
                  - this.board.barMax * 2
                  + this.board.gaugeF + this.board.barMax / 2 - 62));
   }
}
