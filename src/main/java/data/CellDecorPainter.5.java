package data;

/**
 * Draws the layered sprites that decorate a single board cell. Each sprite is placed
 * relative to the cell's centre, computed from the board origin, cell size and scroll offsets.
 */
public final class CellDecorPainter {
    /**
     * Every draw method reads this field, so it must be set before any of them runs or the first
     * call throws a NullPointerException. Nothing here assigns it or checks it for null.
     */
    private GameScreen board;

    /**
     * Draws fourteen sprites around one cell's anchor. intsP needs at least 81 entries (index 80
     * is read here), or this throws part-way, after the earlier sprites are already drawn.
     */
    public final void drawFlagOverlay(int cellX, int cellY) {
        // The anchor x is menuOffset + barMax*(cellX-2) + gaugeE + barMax/2, and y uses menuRows,
        // cellY and gaugeF the same way. For example, with barMax=32, menuOffset=8, gaugeE=-5 and
        // cellX=4, that gives 8+128-64-5+16 = 83, so this sprite lands at x=84. With menuRows=20,
        // gaugeF=0 and cellY=3, y is 20+96-64+16-11 = 57.
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 1, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -11);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 2, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -22);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 4, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -35);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 3, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -47);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 1, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -56);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -3, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -68);
        // This offset has no x term, so this sprite sits exactly on the anchor column.
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[7], (this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2) + this.board.gaugeE + (this.board.barMax / 2), (this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2) + this.board.gaugeF + (this.board.barMax / 2) + -76);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[8], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 13, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -7);
        // The calls run in source order. If drawSprite paints onto the shared graphics, moving a
        // call changes which overlapping sprite ends up on top.
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[79], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 8, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -53);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[80], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -6, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -6);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[11], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -17, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -80);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[12], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 18, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -67);
        // intsP[40] is drawn twice at separate positions, so these two calls are not duplicates.
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[40], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 1, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -38);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[40], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -11, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -70);
    }

    /**
     * Draws five sprites. The first two match the first two of drawFlagOverlay exactly (intsP[6]
     * at +1/-11 and +2/-22), so the two overlays share that base. The highest index read is 77.
     */
    public final void drawShadowOverlay(int cellX, int cellY) {
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 1, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -11);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 2, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -22);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[77], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -10, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -18);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[10], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 6, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -31);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[11], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 8, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -2);
    }

    /**
     * Draws nine sprites. Five copies of intsP[6] step up by 11 px each (-9 to -53), and each
     * moves 1 to 2 px further left (x offset -1 to -7). The highest index read is 40.
     */
    public final void drawCrestOverlay(int cellX, int cellY) {
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -1, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -9);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -3, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -20);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -4, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -31);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -5, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -42);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -7, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -53);
        // The intsP[40] calls that follow are not in y order (-71, -59, -25). Their order only
        // matters where the sprites overlap.
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[12], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 6, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -16);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[40], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -13, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -71);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[40], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 2, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -59);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[40], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -15, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -25);
    }

    /**
     * Draws eight sprites. The two intsP[6] copies use the same y offsets as drawFlagOverlay (-11,
     * -22) but x offsets of +2 and +4 instead of +1 and +2. The highest index read is 80.
     */
    public final void drawBannerOverlay(int cellX, int cellY) {
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 2, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -11);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[6], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 4, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -22);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[7], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 10, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -31);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[77], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -9, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -6);
        // Like the no-x-offset calls elsewhere, this places intsP[80] on the anchor column, 30 px
        // above the anchor.
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[80], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2), ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -30);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[40], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 7, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -72);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[40], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -7, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -62);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[40], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 14, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -53);
    }

    /**
     * Draws only two sprites, intsP[7] and intsP[10], both right of the anchor (+5 and +8) and
     * close above it (-7 and -15).
     */
    public final void drawTrimOverlay(int cellX, int cellY) {
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[7], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 5, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -7);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[10], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 8, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -15);
    }

    /**
     * Draws nine sprites. The highest index read is 39, so this needs the smallest intsP of the
     * methods that read past index 17.
     */
    public final void drawRimOverlay(int cellX, int cellY) {
        // The first four calls have no x offset and stack at y -12, -24, -36 and -48, an even 12
        // px step. The lower two use intsP[14] and the upper two use intsP[15].
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[14], (this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2) + this.board.gaugeE + (this.board.barMax / 2), ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -12);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[14], (this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2) + this.board.gaugeE + (this.board.barMax / 2), ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -24);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[15], (this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2) + this.board.gaugeE + (this.board.barMax / 2), ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -36);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[15], (this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2) + this.board.gaugeE + (this.board.barMax / 2), ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -48);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[16], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -10, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -25);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[17], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 9, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -17);
        // The three intsP[39] calls reach y -85, the highest offset in this class. On a cell whose
        // anchor is within 85 px of the top of the drawing area, this sprite starts above that
        // edge.
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[39], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -4, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -85);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[39], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + 4, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -62);
        this.board.resources.drawSprite(this.board.graphics(), this.board.intsP[39], ((this.board.menuOffset + (this.board.barMax * cellX)) - (this.board.barMax * 2)) + this.board.gaugeE + (this.board.barMax / 2) + -13, ((this.board.menuRows + (this.board.barMax * cellY)) - (this.board.barMax * 2)) + this.board.gaugeF + (this.board.barMax / 2) + -50);
    }
}
