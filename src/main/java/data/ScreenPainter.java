/*
 * Paints the game's menus, dialogs, lists and status bars onto the GameScreen's Graphics, taking
 * tiles, arrows and icons from its sprite sheet and wrapped strings by id from its TextRenderer.
 * Most draw methods repaint only while a one-shot flag on the screen is set (redraw, or
 * fullRepaintPending raised by a layout pass) and then clear it, while arrows and buttons are
 * redrawn on every call or while arrowsRedrawPending holds. layoutText fills screen.pages with
 * each text page's start offset, which paged screens pass to TextRenderer.setDrawOffset by
 * scrollPos and drawScrollButtons reads. updateTime derives the clock fields, drawCommandBar
 * completes harvests, and drawCraftableList rebuilds the name lists that reset empties.
 */
package data;

import java.util.Date;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Reads and writes many public fields of its GameScreen directly, so most of the state it works
 * with lives on the screen. Its own state is limited to layout constants chosen in the
 * constructor, the blink and layout flags, and scratch values used while a single screen is
 * painted.
 */
public final class ScreenPainter {

    // Reference back to the owning screen
    private GameScreen screen;
    /**
     * Row spacing chosen by screen height in the constructor: 26 below 205 pixels and 28 from 205
     * pixels up.
     */
    public int lineHeight;
    /**
     * Always -3 after construction. drawCommandBar subtracts it from commandBarY - 20, so the
     * keypad command arrows end up at commandBarY - 17.
     */
    private int commandArrowShiftUp;
    /**
     * Sprite ids of the left cap, middle piece and right cap of a main menu row. Screens under 160
     * pixels high get 655360..655362 and all others 655375..655377; drawStartingScreen uses only
     * the middle piece.
     */
    public int rowLeftTile;
    public int rowMiddleTile;
    public int rowRightTile;
    /**
     * The constructor sets these four insets to 7 on screens under 205 pixels high and to 0
     * otherwise, except smallScreenOffsetY, which is 15 or 0. drawMessage adds smallScreenOffsetY
     * to its text y.
     */
    public int arrowInsetX = 0;
    public int smallScreenOffsetY = 0;
    public int arrowInsetY = 0;
    public int sectorGridShiftUp = 0;
    // body text area: height and top y
    public int textAreaHeight = 0;
    public int textAreaTop = 0;
    /**
     * Scratch colour of drawToggleMenu: white for the option at screen.settingsRow and 0x99FF for
     * the other one.
     */
    private int optionColor = 0;
    /**
     * Labels of drawToggleMenu's two options. Both are rebuilt as fresh buffers on each repaint,
     * so no text from an earlier screen carries over.
     */
    private StringBuffer optionText;
    private StringBuffer secondOptionText;
    // scratch space: text fed to renderers, current color, lines of the last measured entry
    public StringBuffer dialogText;
    /**
     * Holds the colour of the last list row drawn: white for the row at itemListSelection, 0x99ff otherwise.
     */
    public int textColor = 0;
    /**
     * Width of 'a' in the small bold system font.
     */
    public int charWidth = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL).charWidth('a');
    public boolean showExtraItem = true;
    public StringBuffer primaryBuffer;
    public StringBuffer secondaryBuffer;
    public int entryLineCount = 0;
    // blink state of the three status bars while their value is low
    private boolean bar1Idle = true;
    private boolean bar2Idle = true;
    private boolean bar3Idle = true;
    /**
     * Scratch values of updateTime, overwritten on every call. Only the results it copies into the
     * screen's clock fields are read outside that method.
     */
    private Date currentDate;
    private long nowMillis = 0L;
    private long nowHours = 0L;
    private long hoursMillis = 0L;
    private long millisOfHour = 0L;
    private long shiftedHours = 0L;
    private long dayNumber = 0L;
    private long dayStartHours = 0L;
    /**
     * True at construction and after resetSelection. drawCommandBar recomputes the visible command
     * window while it is set, and clears it only once commandCount is positive, so the layout
     * keeps being recomputed while there are no commands.
     */
    private boolean commandLayoutPending;
    /**
     * Filled by loadLabels and read by drawBars at row index k 0..5, so loadLabels must run before
     * the bar screen is drawn or drawBars passes null labels.
     */
    private StringBuffer[] barLabels;
    private int[] barTileIds;
    /**
     * Scratch colour of drawMainMenu: white for the highlighted row, 0x99FF for other rows, and
     * 0x444444 for row 1 when no save is found.
     */
    private int menuRowColor;
    /**
     * drawCraftableList sets these six values to 0 on each full repaint.
     */
    public int pageIndex;
    public int pageCount;
    public int rowIndex;
    public int rowCount;
    public int highlightedRow;
    public int focusIndex;
    /**
     * Colour of the row being drawn by drawCraftableList: white for the entry at nameListSelection
     * and 0x99FF otherwise.
     */
    public int itemRowColor;
    /**
     * Scratch flag of drawCraftableList's duplicate check. It is set true for each candidate, and
     * any match against an existing list or owned item clears it.
     */
    private boolean candidateIsNew;
    public int optionCount;
    public int optionX;
    public int optionY;
    public int panelWidth;
    public int panelHeight;
    public int soundVolume;
    public int selectedOption;
    public int toggleState;
    public int sliderValue;
    public int sliderMin;
    public int sliderMax;
    public int startX;
    public int startY;
    public StringBuffer messageBuffer;
    public String inputString;
    public int lastKey;
    public int lastTouch;
    public StringBuffer descriptionText;
    /** Paging scratch of layoutText: cleared once the last page is found, set back to true afterwards. */
    public boolean hasMore = true;
    /** drawTimePage scratch: day or night label and the steps left in that half. */
    public String dayNightLabel;
    public int minutesToChange;

    /**
     * Picks layout constants from Screen.screenHeight() in five bands: under 160, 160..204,
     * 205..289, 290..320 and 321 up. The first two share lineHeight 26 and the small insets but
     * use different row tile sprites, and both return early. The last three bands set identical
     * values: tiles 655375..655377, lineHeight 28, commandArrowShiftUp -3 and all insets 0.
     */
    public ScreenPainter(GameScreen canvas) {
        new StringBuffer().append("Collisions");
        new StringBuffer().append("Rocks");
        new StringBuffer().append("Borders");
        new StringBuffer().append("Decors");
        new StringBuffer().append("Objects");
        new StringBuffer().append("Tile Pos");
        new StringBuffer().append("Grid Display");
        new StringBuffer().append("Speed Up");
        new StringBuffer().append("FPS");
        new StringBuffer().append("Immortal");
        new StringBuffer().append("RobSpeed");
        new StringBuffer().append("MiniGame");
        new StringBuffer().append("on");
        new StringBuffer().append("off");
        this.commandLayoutPending = true;
        this.barLabels = new StringBuffer[6];
        this.barTileIds = new int[6];
        this.menuRowColor = 0;
        this.pageIndex = 0;
        this.pageCount = 0;
        this.rowIndex = 0;
        this.rowCount = 0;
        this.highlightedRow = 0;
        this.focusIndex = 0;
        this.itemRowColor = 0;
        this.candidateIsNew = true;
        this.optionCount = 0;
        this.optionX = 0;
        this.optionY = 0;
        this.panelWidth = 0;
        this.panelHeight = 0;
        this.soundVolume = 0;
        this.selectedOption = 0;
        this.toggleState = 0;
        this.sliderValue = 0;
        this.sliderMin = 0;
        this.sliderMax = 0;
        this.startX = 0;
        this.startY = 0;
        this.inputString = new String("");
        this.lastKey = 0;
        this.lastTouch = 0;

        // The screen reference is stored before the height bands because the two small-screen
        // bands return from the constructor early.
        this.screen = canvas;
        // Worked case: a screen 176 pixels high skips this band and takes the next one, which
        // gives tiles 655375..655377 with lineHeight 26 and insets 7.
        if (Screen.screenHeight() < 160) {
            this.rowLeftTile = 655360;
            this.rowMiddleTile = 655361;
            this.rowRightTile = 655362;
            this.lineHeight = 26;
            this.commandArrowShiftUp = -3;
            this.arrowInsetX = 7;
            this.smallScreenOffsetY = 15;
            this.arrowInsetY = 7;
            this.sectorGridShiftUp = 7;
            return;
        }
        // Screens 160..204 pixels high keep the small-screen insets and lineHeight, but switch to
        // the 655375..655377 row tiles.
        if (Screen.screenHeight() < 205) {
            this.rowLeftTile = 655375;
            this.rowMiddleTile = 655376;
            this.rowRightTile = 655377;
            this.lineHeight = 26;
            this.commandArrowShiftUp = -3;
            this.arrowInsetX = 7;
            this.smallScreenOffsetY = 15;
            this.arrowInsetY = 7;
            this.sectorGridShiftUp = 7;
            return;
        }
        // From 205 pixels up every band sets the same values, so the three remaining branches
        // produce identical layouts.
        if (Screen.screenHeight() < 290) {
            this.rowLeftTile = 655375;
            this.rowMiddleTile = 655376;
            this.rowRightTile = 655377;
            this.lineHeight = 28;
            this.commandArrowShiftUp = -3;
            this.arrowInsetX = 0;
            this.smallScreenOffsetY = 0;
            this.arrowInsetY = 0;
            this.sectorGridShiftUp = 0;
        } else if (Screen.screenHeight() < 321) {
            this.rowLeftTile = 655375;
            this.rowMiddleTile = 655376;
            this.rowRightTile = 655377;
            this.lineHeight = 28;
            this.commandArrowShiftUp = -3;
            this.arrowInsetX = 0;
            this.smallScreenOffsetY = 0;
            this.arrowInsetY = 0;
            this.sectorGridShiftUp = 0;
        } else {
            this.rowLeftTile = 655375;
            this.rowMiddleTile = 655376;
            this.rowRightTile = 655377;
            this.lineHeight = 28;
            this.commandArrowShiftUp = -3;
            this.arrowInsetX = 0;
            this.smallScreenOffsetY = 0;
            this.arrowInsetY = 0;
            this.sectorGridShiftUp = 0;
        }
    }

    /**
     * Runs only while screen.redraw is set and clears it, so one request paints the whole menu
     * once: background, sprite 0xe0000 at the top centre, mainMenuRowCount rows of tiles, the row
     * labels, the soft-key touch band and the two soft-key labels. Labels come from strings 50..54
     * for rows 1..5 and string 111 for row 6. The highlight follows screen.mainMenuRow, which
     * resetState sets.
     */
    public final void drawMainMenu() {
        if (this.screen.redraw) {
            // 0x003366 is the same backdrop colour that other screens pass as 13158 or 0x3366.
            this.screen.graphics.setColor(0x00003366);
            this.screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            this.screen.redraw = false;
            this.screen.sprites.draw(this.screen.graphics, 0xe0000, Screen.screenWidth() / 2, 0);
            // Rows run from 1 to mainMenuRowCount inclusive.
            for (int row = 1; row < this.screen.mainMenuRowCount + 1; row++) {
                // The +1 adds to the quotient, not to the divisor, so with height 320 and mainMenuRowCount 6
                // a row starts at 53 + 1 + (menuRowHeight + menuRowSpacing - menuRowOverlap) * row - menuRowsShiftUp; with a step
                // of 30 and menuRowsShiftUp 0, row 1 sits at y 84 and row 2 at y 114.
                this.screen.sprites.draw(this.screen.graphics, this.rowLeftTile, Screen.screenWidth() / 6, Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp));
                // Middle tiles step 2 pixels to the right of the left-hand tile, menuRowTileCount of
                // them, and the right-hand tile is mirrored at width - width / 6.
                for (int column = 1; column < this.screen.menuRowTileCount + 1; column++) {
                    // Worked numbers for width 240: the left cap is at x 40, middle pieces at 42,
                    // 44 and so on up to 40 + 2 * menuRowTileCount, and the right cap at x 200.
                    this.screen.sprites.draw(this.screen.graphics, this.rowMiddleTile, (Screen.screenWidth() / 6) + 2 * column, Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp));
                }
                this.screen.sprites.draw(this.screen.graphics, this.rowRightTile, Screen.screenWidth() - (Screen.screenWidth() / 6), Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp));
                // The highlighted row is the one whose 1-based index equals mainMenuRow + 1; it
                // is drawn white and every other row light blue.
                if (row == this.screen.mainMenuRow + 1) {
                    // 16777215 is 0xFFFFFF, white; the 39423 below is 0x99FF.
                    this.menuRowColor = 16777215;
                } else {
                    this.menuRowColor = 39423;
                }
                // Each label is drawn at the horizontal centre with the same y formula as its row
                // tiles plus the centring term, so a change to the row placement has to be made in
                // both the tile and label expressions.
                if (row == 1) {
                    // This check runs after the highlight colour is chosen, so when saveFound is
                    // false the first row is greyed even if it is the highlighted row.
                    if (!this.screen.saveFound) {
                        this.menuRowColor = 0x444444;
                    }
                    // Adding (menuRowHeight - fontHeight) / 2 centres the label in its band; with
                    // menuRowHeight 20 and fontHeight 14 that puts the text 3 pixels lower.
                    this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(50), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp) + ((this.screen.menuRowHeight - this.screen.fontHeight) / 2), this.menuRowColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                // Rows 2..5 draw strings 51..54 in menuRowColor with no extra condition; unlike
                // row 1 they are never greyed.
                if (row == 2) {
                    this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(51), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp) + ((this.screen.menuRowHeight - this.screen.fontHeight) / 2), this.menuRowColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                if (row == 3) {
                    this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(52), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp) + ((this.screen.menuRowHeight - this.screen.fontHeight) / 2), this.menuRowColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                if (row == 4) {
                    this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(53), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp) + ((this.screen.menuRowHeight - this.screen.fontHeight) / 2), this.menuRowColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                if (row == 5) {
                    this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(54), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp) + ((this.screen.menuRowHeight - this.screen.fontHeight) / 2), this.menuRowColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                // Row 6 is labelled only when hasCatalogUrl is set, and rows past 6 get their tiles
                // but no label.
                if (row == 6 && this.screen.hasCatalogUrl) {
                    this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(111), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.mainMenuRowCount + 1 + (((this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) * row) - this.screen.menuRowsShiftUp) + ((this.screen.menuRowHeight - this.screen.fontHeight) / 2), this.menuRowColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
            }
            // The 20-pixel touch band goes to the top of the screen when leftSoftButtonX is non-zero and to
            // the bottom otherwise; it is set before the soft key labels are drawn.
            if (this.screen.hasPointerEvents()) {
                if (this.screen.leftSoftButtonX != 0) {
                    this.screen.rightSoftZoneTop = 0;
                    this.screen.rightSoftZoneBottom = 20;
                } else {
                    this.screen.rightSoftZoneTop = Screen.screenHeight() - 20;
                    this.screen.rightSoftZoneBottom = Screen.screenHeight();
                }
            }
            // The left label draws string 55 at leftSoftLabelX and leftSoftLabelY in 0x99FF, with
            // leftSoftLabelAnchor ORed with Graphics.BASELINE (64) and 256. The right label,
            // string 56, passes 8 | 320, which holds Graphics.RIGHT and Graphics.BASELINE plus the
            // same 256 bit.
            this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(55), this.screen.leftSoftLabelX, this.screen.leftSoftLabelY, 39423, 64 | this.screen.leftSoftLabelAnchor | 256, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(56), this.screen.rightSoftLabelX, this.screen.rightSoftLabelY, 39423, 8 | 320, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }
    }

    /**
     * Paints a two-option settings screen once per redraw request. It draws the header bar with
     * the title, then option one (string 47 or 48 by soundSetting) baseline-anchored 2 *
     * fontHeight above the middle, then option two (string 49) top-anchored fontHeight below it,
     * then the soft buttons. With height 320 and fontHeight 14 the options sit at y 132 and y 174.
     */
    public final void drawToggleMenu(StringBuffer title) {
        if (screen.redraw) {
            screen.redraw = false;
            screen.graphics.setColor(0x00003366);
            screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            // Touch screens get a 24-pixel header made of tiles 655375..655377 and keypad screens
            // a 16-pixel one made of 655360..655362. The title's y, (barHeight - fontHeight) / 2,
            // centres it in the bar; for example (24 - 14) / 2 = 5.
            if (screen.hasPointerEvents()) {
                screen.sprites.draw(screen.graphics, 655375, 0, 0);
                // Header tiles step 2 pixels from x 2 up to 2 * headerTileCount, with the closing tile
                // placed at width - 2.
                for (int tile = 1; tile < screen.headerTileCount + 1; tile++) {
                    screen.sprites.draw(screen.graphics, 655376, 2 * tile, 0);
                }
                screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 0);
                screen.text.drawWrappedText(screen.graphics, title, Screen.screenWidth() >> 1, (24 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                screen.sprites.draw(screen.graphics, 655360, 0, 0);
                for (int tile = 1; tile < screen.headerTileCount + 1; tile++) {
                    screen.sprites.draw(screen.graphics, 655361, 2 * tile, 0);
                }
                screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 0);
                screen.text.drawWrappedText(screen.graphics, title, Screen.screenWidth() >> 1, (16 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
            // settingsRow selects the highlighted option: 0 whites the first line and 1 whites the
            // second.
            if (screen.settingsRow == 0) {
                optionColor = 16777215;
            } else {
                optionColor = 39423;
            }
            // The first option shows text 47 while soundSetting is set and text 48 otherwise; it is
            // rebuilt from scratch on each repaint.
            if (screen.soundSetting) {
                // The buffer is created anew here rather than appended to, so toggling
                // soundSetting swaps the whole label on the next repaint.
                optionText = (new StringBuffer()).append((Object) screen.text.getString(47));
            } else {
                optionText = (new StringBuffer()).append((Object) screen.text.getString(48));
            }
            screen.text.drawWrappedText(screen.graphics, optionText, Screen.screenWidth() >> 1, Screen.screenHeight() / 2 - screen.fontHeight * 2, optionColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            if (screen.settingsRow == 1) {
                optionColor = 16777215;
            } else {
                optionColor = 39423;
            }
            secondOptionText = (new StringBuffer()).append((Object) screen.text.getString(49));
            screen.text.drawWrappedText(screen.graphics, secondOptionText, Screen.screenWidth() >> 1, Screen.screenHeight() / 2 + screen.fontHeight, optionColor, Graphics.TOP | Graphics.HCENTER, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            // drawSoftButtons paints over the finished page, so it has to come after the
            // background fill and both options.
            drawSoftButtons();
        }
    }

    /**
     * Shows string textId as scrollable pages under a header holding titleId. Three independent
     * stages run in order on each call: a one-time layout while textLayoutPending is set, a full
     * repaint while fullRepaintPending is set, and the scroll arrows while arrowsRedrawPending is
     * set. layoutText raises the last two flags, so the first call after a layout request performs
     * all three stages.
     */
    public final void drawPagedDialog(int titleId, int textId) {
        // Clearing textLayoutPending means the text is fetched and laid out once, not every frame; a repaint
        // alone does not lay it out again.
        if (this.screen.textLayoutPending) {
            // dialogText is kept in a field because later repaints draw it again without fetching
            // the string.
            this.dialogText = this.screen.text.getString(textId);
            // Text is laid out once per textLayoutPending request into an area from y 32 whose height leaves
            // 20 + 5 pixels at the bottom; at height 320 that is 263 pixels.
            this.layoutText(this.dialogText, Screen.screenWidth() >> 1, 32, Screen.screenWidth(), (Screen.screenHeight() - 32) - 20 - 5);
            this.screen.textLayoutPending = false;
        }
        // The page is repainted only while fullRepaintPending is set, and the flag is cleared at once, so
        // one request gives one repaint.
        if (this.screen.fullRepaintPending) {
            this.screen.fullRepaintPending = false;
            this.screen.graphics.setColor(0x00003366);
            this.screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            if (this.screen.hasPointerEvents()) {
                this.screen.sprites.draw(this.screen.graphics, 655375, 0, 0);
                for (int tile = 1; tile < this.screen.headerTileCount + 1; tile++) {
                    this.screen.sprites.draw(this.screen.graphics, 655376, 2 * tile, 0);
                }
                this.screen.sprites.draw(this.screen.graphics, 655377, Screen.screenWidth() - 2, 0);
                this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(titleId), Screen.screenWidth() >> 1, (24 - this.screen.fontHeight) / 2, 39423, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                this.screen.sprites.draw(this.screen.graphics, 655360, 0, 0);
                for (int tile = 1; tile < this.screen.headerTileCount + 1; tile++) {
                    this.screen.sprites.draw(this.screen.graphics, 655361, 2 * tile, 0);
                }
                this.screen.sprites.draw(this.screen.graphics, 655362, Screen.screenWidth() - 2, 0);
                this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(titleId), Screen.screenWidth() >> 1, (16 - this.screen.fontHeight) / 2, 39423, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
            // pages holds Integer start offsets recorded by layoutText. The one at scrollPos tells
            // the renderer where the shown page begins, so scrollPos must stay below pages.size().
            TextRenderer.setDrawOffset(Integer.parseInt(this.screen.pages.elementAt(this.screen.scrollPos).toString()));
            // Touch screens draw the text at y 40 and keypad screens at y 32, while the layout
            // always used y 32. Both draws use the same width and height limit that layoutText was
            // given.
            if (this.screen.hasPointerEvents()) {
                this.screen.text.drawWrappedText(this.screen.graphics, this.dialogText, Screen.screenWidth() >> 1, 16 + 24, 16777215, 1 | 16 | 1024, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), (Screen.screenHeight() - 32) - 20 - 5, 0, 0);
            } else {
                this.screen.text.drawWrappedText(this.screen.graphics, this.dialogText, Screen.screenWidth() >> 1, 32, 16777215, 1 | 16 | 1024, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), (Screen.screenHeight() - 32) - 20 - 5, 0, 0);
            }
            // The soft buttons are part of the one-time repaint, so calls that only update the
            // arrows do not redraw them.
            drawSoftButtons();
        }
        // The scroll bar is drawn on every call while arrowsRedrawPending is set, whether or not the page
        // behind it was repainted this time.
        if (this.screen.arrowsRedrawPending) {
            if (this.screen.hasPointerEvents()) {
                // The arrows sit 12 pixels left of centre on touch screens and 8 on keypad
                // screens, with the top arrow at y 29 or 21 and the bottom one at height - 24 or
                // height - 16.
                this.drawScrollButtons((Screen.screenWidth() >> 1) - 12, 29, Screen.screenHeight() - 24);
            } else {
                this.drawScrollButtons((Screen.screenWidth() >> 1) - 8, 21, Screen.screenHeight() - 16);
            }
        }
    }

// Draws the paged text screen, the menu pages and the three status bars of the game screen
	/**
	 * Paints the paged entry screen for text ids 33 and up. On textLayoutPending it only splits the entries
	 * into pages, on redraw it paints the header and the current page, and otherwise it only
	 * updates the scroll arrows.
	 */
	public final void drawPager(int titleId) {
		// y-origins for the text and the scroll arrows
		int titleY, arrowY;
		if (screen.hasPointerEvents()) {
			titleY = 29; arrowY = Screen.screenHeight() - 24; // touch layout
		} else {
			titleY = 21; arrowY = Screen.screenHeight() - 16; // keypad layout
		}
		boolean isCustom = false;
		// usableH is height - 37 and pageH is 20 less. Worked: height 320 and fontHeight 14 give
		// pageH 263 and pageLines 263 / 19 = 13.
		int usableH = Screen.screenHeight() - 37, pageH = usableH - 20;
		// lines per page, derived from available height and font height
		int pageLines = pageH / (screen.fontHeight + 5);
		// text starts below the title bar
		int bodyY = titleY + 8 + 5;
		boolean chapterAdvance = false;

		// ----- Phase A: first-view text layout — paginate the entries into pages -----
		// index of the entry being laid out or drawn
		int entry = 0;
		// lines accumulated so far on the current page
		int linesOnPage = 0;
		// first entry of the shown page
		int firstEntry = 0;
		// entry after the last one of the shown page
		int endEntry = 0;
		// menuPageBreaks ends up holding 0 followed by the end entry of each page. Page p shows
		// entries from element p up to element p + 1, which is why the redraw branch reads
		// menuPage and menuNextPage.
		if (screen.textLayoutPending) {
			// the first page starts at entry 0 (a return from a topic lays the list out again)
			screen.menuPageBreaks.removeAllElements();
			// Entry indexes are boxed with new Integer; every reader casts the element back to
			// Integer.
			screen.menuPageBreaks.addElement(new Integer(entry));
			// Ends once entry stands at menuCount - 1, after the last entry has been
			// placed, so menuCount acts as the entry count.
			while (entry + 1 != screen.menuCount) {
				// The page-full test runs before an entry is added, so the last entry on a page
				// can push linesOnPage past pageLines. With pageLines 13, 12 lines already used
				// and a 3-line entry, the page ends holding 15 lines.
				while (linesOnPage < pageLines) {
					// measure the entry without drawing it
					int nextY = screen.text.drawWrappedText(null,
							screen.text.getString(33 + entry), 20, bodyY + 5, textColor, Graphics.TOP | Graphics.LEFT,
							0, 1, 8, screen.fontHeight, Screen.screenWidth() - 40, Screen.screenHeight(), 0, 0);
					// rows this text block is putting onto the page
					entryLineCount = (nextY - bodyY) / screen.fontHeight;
					linesOnPage += entryLineCount;
					// Each measurement starts where the previous entry ended, so bodyY moves down
					// the page in the same way the redraw loop below advances it.
					bodyY = nextY;
					entry++;
					// last entry reached
					if (entry == screen.menuCount) {
						break;
					}
				}
				// page full: record where the next one starts and reset the origin
				screen.menuPageBreaks.addElement(new Integer(entry));
				// The break is recorded after the entry that filled the page, then entry steps
				// back one so the next pass starts measuring from that entry again.
				entry--; linesOnPage = 0; bodyY = titleY + 8 + 5;
			}
			screen.textLayoutPending = false;
			// This pass draws nothing; the page is painted on a later call, once textLayoutPending is clear.
			return;
		}
		else if (screen.redraw) {
			// The header and page are painted only while redraw is set; the arrow phase below
			// still runs on every call.
			screen.redraw = false;
			// 13158 is 0x3366, the same backdrop colour as the other panels.
			screen.graphics.setColor(13158);
			screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
			// title bar: left cap, middle tiles, right cap
			if (screen.hasPointerEvents()) {
				screen.sprites.draw(screen.graphics, 655375, 0, 0);
				// Middle tiles step 2 px from x = 2, so headerTileCount decides how far they reach
				// toward the right cap at width - 2.
				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(screen.graphics, 655376, 2 * tile, 0);
				screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 0);
				// NAMING THE PANEL: centered title across the header
				screen.text.drawWrappedText(screen.graphics,
						screen.text.getString(titleId), Screen.screenWidth() >> 1,
						(24 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8,
						screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			} else {
				screen.sprites.draw(screen.graphics, 655360, 0, 0);
				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(screen.graphics, 655361, 2 * tile, 0);
				screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 0);
				// NAMING THE PANEL: centered title across the header
				screen.text.drawWrappedText(screen.graphics,
						screen.text.getString(titleId), Screen.screenWidth() >> 1,
						(16 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8,
						screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			}
			// entries of the current page
			firstEntry = (Integer)screen.menuPageBreaks.elementAt(screen.menuPage);
			// menuNextPage must index an element of menuPageBreaks, or elementAt throws; the
			// entries drawn run from the element at menuPage up to, but not including, this one.
			endEntry = (Integer)screen.menuPageBreaks.elementAt(screen.menuNextPage);
			bodyY = titleY + 8 + 5;
			// draw the page's entries; the selected one in white
			for (entry = firstEntry; entry < endEntry; entry++) {
				// menuIndex is an absolute entry index, so the highlight only appears on the page
				// whose range contains it.
				if (entry == screen.menuIndex) {
					textColor = 0xffffff;
				} else {
					// other entries in the normal blue
					textColor = 39423;
				}
				// Drawing uses the same x 20, width - 40 limit and y bodyY + 5 as the measuring
				// pass above, so each entry is placed with the same text box it was measured with.
				int curY = screen.text.drawWrappedText(screen.graphics,
						screen.text.getString(33 + entry), 20,
						bodyY + 5, textColor, Graphics.TOP | Graphics.LEFT, 0, 1, 8, screen.fontHeight,
						Screen.screenWidth() - 40, Screen.screenHeight(), 0, 0);
				// next entry starts below this one
				bodyY = curY;
			}
			drawSoftButtons();
		}
		// ----- Phase B: scroll-arrow indicators around the text band -----
		if (screen.menuCount > (Integer)screen.menuPageBreaks.elementAt(1)) {
			// The arrows are suppressed while openMenuPage is 1, unless phase is 2.
			if (screen.openMenuPage != 1 || screen.phase == 2) {
				// the pressed-arrow highlight ends after 500 ms
				if (screen.scrollArrowTimer > 500L) {
					if (screen.upPressed) screen.upPressed = false;
					if (screen.downPressed) screen.downPressed = false;
				}
				if (screen.hasPointerEvents()) {
					// Up shows the held sprite, the active one while menuPage > 0 (a page exists
					// before this one), otherwise a third sprite; down is active while the shown
					// page's end break is below menuCount.
					if (screen.upPressed)
						screen.sprites.draw(screen.graphics, 655419,
								(Screen.screenWidth() >> 1) - 12, titleY);
					else if (screen.menuPage > 0)
						screen.sprites.draw(screen.graphics, 655417,
								(Screen.screenWidth() >> 1) - 12, titleY);
					else
						screen.sprites.draw(screen.graphics, 655421,
								(Screen.screenWidth() >> 1) - 12, titleY);
					if (screen.downPressed)
						screen.sprites.draw(screen.graphics, 655420,
								(Screen.screenWidth() >> 1) - 12, arrowY);
					else if (((Integer)screen.menuPageBreaks.elementAt(screen.menuNextPage)).intValue() < screen.menuCount)
						screen.sprites.draw(screen.graphics, 655418,
								(Screen.screenWidth() >> 1) - 12, arrowY);
					else
						screen.sprites.draw(screen.graphics, 655422,
								(Screen.screenWidth() >> 1) - 12, arrowY);
				} else {
					// Keypad screens use sprites 655405..655410, 8 pixels left of centre, with the
					// same three-way choice between held, active and end sprites.
					if (screen.upPressed)
						screen.sprites.draw(screen.graphics, 655407,
								(Screen.screenWidth() >> 1) - 8, titleY);
					else if (screen.menuPage > 0)
						screen.sprites.draw(screen.graphics, 655405,
								(Screen.screenWidth() >> 1) - 8, titleY);
					else
						screen.sprites.draw(screen.graphics, 655409,
								(Screen.screenWidth() >> 1) - 8, titleY);
					if (screen.downPressed)
						screen.sprites.draw(screen.graphics, 655408,
								(Screen.screenWidth() >> 1) - 8, arrowY);
					else if (((Integer)screen.menuPageBreaks.elementAt(screen.menuNextPage)).intValue() < screen.menuCount)
						screen.sprites.draw(screen.graphics, 655406,
								(Screen.screenWidth() >> 1) - 8, arrowY);
					else
						screen.sprites.draw(screen.graphics, 655410,
								(Screen.screenWidth() >> 1) - 8, arrowY);
				}
			}
		}
	}

	/**
	 * Draws a menu page with title, optional icon row, optional sub-header and body text; the text
	 * area is computed once per textLayoutPending.
	 */
	public final void drawMenuPage(int titleId, StringBuffer bodyText,
			int[] icons, int barType, StringBuffer subHeader) {
		// Setup runs once per textLayoutPending request and then falls through to painting in the same call.
		if (screen.textLayoutPending) {
			// keep the body text for later redraws
			dialogText = bodyText;
			// the text area moves down under the icon row and the sub-header
			if (icons == null) {
				// In every case textAreaHeight is the screen height minus textAreaTop, minus the bar height
				// (24 touch, 16 keypad), minus 20.
				if (screen.hasPointerEvents()) { textAreaTop = 29; textAreaHeight = Screen.screenHeight() - 53 - 20; }
				else { textAreaTop = 21; textAreaHeight = Screen.screenHeight() - 37 - 20; }
			}
			else if (subHeader == null) {
				// With icons, the text top moves to 68 or 52, the y where the sub-header bar is
				// drawn; a sub-header pushes it 20 further, to 88 or 72. Worked: a touch screen
				// 320 high with icons and no sub-header gets textAreaHeight 320 - 92 - 20 = 208.
				if (screen.hasPointerEvents()) { textAreaTop = 68; textAreaHeight = Screen.screenHeight() - 92 - 20; }
				else { textAreaTop = 52; textAreaHeight = Screen.screenHeight() - 68 - 20; }
			}
			else {
				if (screen.hasPointerEvents()) { textAreaTop = 88; textAreaHeight = Screen.screenHeight() - 112 - 20; }
				else { textAreaTop = 72; textAreaHeight = Screen.screenHeight() - 88 - 20; }
			}
			// lay out the body text in its area
			if (screen.hasPointerEvents()) {
				// The layout uses textAreaTop + 16 on touch screens and + 24 on keypad screens,
				// while the repaint below draws at + 20 and + 16. The height limit is
				// textAreaHeight in both passes.
				layoutText(dialogText, Screen.screenWidth() >> 1, textAreaTop + 16, Screen.screenWidth(), textAreaHeight);
			} else {
				layoutText(dialogText, Screen.screenWidth() >> 1, textAreaTop + 24, Screen.screenWidth(), textAreaHeight);
			}
			// This is cleared after layoutText, which raises it again while it runs.
			screen.textLayoutPending = false;
		}
		// The full repaint runs only while fullRepaintPending is set and clears it, so it happens once per
		// request.
		if (screen.fullRepaintPending) {
			screen.fullRepaintPending = false;
			screen.graphics.setColor(13158);
			screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
			if (screen.hasPointerEvents()) {
				screen.sprites.draw(screen.graphics, 655375, 0, 0);
				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(screen.graphics, 655376, 2 * tile, 0);
				screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 0);
				// NAMING THE PANEL: centered title across the header
				screen.text.drawWrappedText(screen.graphics,
						screen.text.getString(titleId), Screen.screenWidth() >> 1,
						(24 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8,
						screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
				// Icons are 26 pixels apart and centred on the middle, with the first one (n - 1)
				// * 13 left of centre. Worked: 3 icons on a 240-wide screen go at x 94, 120 and
				// 146, at y 48 on touch screens and y 32 on keypad screens.
				if (icons != null)
					for (int icon = 0; icon < icons.length; icon++) {
						// Frame first, then the highlight on the entry equal to barType, then the
						// icon, so the icon stays on top; every value in icons must be a valid
						// commandIconSprites index.
						screen.sprites.draw(screen.graphics, screen.commandIconSprites[1],
								Screen.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + icon * 26, 48);
						if (icons[icon] == barType)
							screen.sprites.draw(screen.graphics, screen.commandIconSprites[0],
									Screen.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + icon * 26, 48);
						screen.sprites.draw(screen.graphics, screen.commandIconSprites[icons[icon]],
								Screen.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + icon * 26, 48);
					}
			} else {
				screen.sprites.draw(screen.graphics, 655360, 0, 0);
				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(screen.graphics, 655361, 2 * tile, 0);
				screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 0);
				// NAMING THE PANEL: centered title across the header
				screen.text.drawWrappedText(screen.graphics,
						screen.text.getString(titleId), Screen.screenWidth() >> 1,
						(16 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8,
						screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
				if (icons != null)
					for (int icon = 0; icon < icons.length; icon++) {
						screen.sprites.draw(screen.graphics, screen.commandIconSprites[1],
								Screen.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + icon * 26, 32);
						if (icons[icon] == barType)
							screen.sprites.draw(screen.graphics, screen.commandIconSprites[0],
									Screen.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + icon * 26, 32);
						screen.sprites.draw(screen.graphics, screen.commandIconSprites[icons[icon]],
								Screen.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + icon * 26, 32);
					}
			}
			// The sub-header bar is drawn only when subHeader is non-null: at y 68 with the
			// 24-pixel tiles on touch screens, or at y 52 with the 16-pixel tiles otherwise. Its
			// side arrow sprites go at x 12 and width - 24, or at 8 and width - 16.
			if (screen.hasPointerEvents()) {
				if (subHeader != null) {
					screen.sprites.draw(screen.graphics, 655375, 0, 68);
					for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
						screen.sprites.draw(screen.graphics, 655376, 2 * tile, 68);
					screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 68);
					// sub-header bar with its centered text and side arrows
					screen.text.drawWrappedText(screen.graphics,
							subHeader, Screen.screenWidth() >> 1, 68 + (24 - screen.fontHeight) / 2, 16777215, 273, 0, 1, 8,
							screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
					screen.sprites.draw(screen.graphics, 655411, 12, 68);
					screen.sprites.draw(screen.graphics, 655412, Screen.screenWidth() - 24, 68);
				}
			} else if (subHeader != null) {
				screen.sprites.draw(screen.graphics, 655360, 0, 52);
				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(screen.graphics, 655361, 2 * tile, 52);
				screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 52);
				// sub-header bar with its centered text and side arrows
				screen.text.drawWrappedText(screen.graphics,
						subHeader, Screen.screenWidth() >> 1, 52 + (16 - screen.fontHeight) / 2, 16777215, 273, 0, 1, 8,
						screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
				screen.sprites.draw(screen.graphics, 655399, 8, 52);
				screen.sprites.draw(screen.graphics, 655400, Screen.screenWidth() - 16, 52);
			}
			// setDrawOffset to the current label's entry; the body text is drawn unless that gives -1
			TextRenderer.setDrawOffset(Integer.parseInt(screen.pages.elementAt(screen.scrollPos).toString()));
			// A -1 read back skips only the body text; the soft buttons below are still drawn.
			if (TextRenderer.getDrawOffset() != -1) {
				if (screen.hasPointerEvents()) {
					screen.text.drawWrappedText(screen.graphics,
							dialogText, Screen.screenWidth() >> 1, textAreaTop + 12 + 8, 16777215, 1041, 0, 1, 8,
							screen.fontHeight, Screen.screenWidth(), textAreaHeight, 0, 0);
				} else {
					screen.text.drawWrappedText(screen.graphics,
							dialogText, Screen.screenWidth() >> 1, textAreaTop + 16, 16777215, 1041, 0, 1, 8,
							screen.fontHeight, Screen.screenWidth(), textAreaHeight, 0, 0);
				}
			}
			drawSoftButtons();
		}
		// Arrows are redrawn on every call while arrowsRedrawPending is set, outside the one-time repaint.
		if (screen.arrowsRedrawPending) {
			if (screen.hasPointerEvents())
				drawScrollButtons((Screen.screenWidth() >> 1) - 12, textAreaTop, Screen.screenHeight() - 24);
			else
				drawScrollButtons((Screen.screenWidth() >> 1) - 8, textAreaTop, Screen.screenHeight() - 16);
		}
	}

	/**
	 * Redraws the top strip and the three meters on every call, with no redraw flag. Each meter
	 * takes a third of the width: an icon, a black track width / 3 - 16 pixels long and 4 high,
	 * then one sprite per unit of hungerWidth, thirstWidth or healthWidth at 1-pixel steps.
	 * Worked: width 240 gives 64-pixel tracks starting at x 14, 94 and 174, with icons at x 2, 82
	 * and 162.
	 */
	public final void drawStatusBars() {
		// percentages of the three bar values against the maximum
		int hungerPct = (int)(screen.hungerWidth * 100.0F / screen.fullMeterWidth);
		int thirstPct = (int)(screen.thirstWidth * 100.0F / screen.fullMeterWidth);
		int healthPct = (int)(screen.healthWidth * 100.0F / screen.fullMeterWidth);
		// repaint the top bar backdrop, then the three bars
		screen.sprites.draw(screen.graphics, 655360, 0, 0);
		// The strip uses the keypad header tiles on every screen type and is repainted each call,
		// which also erases the previous frame's meters.
		for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
			screen.sprites.draw(screen.graphics, 655361, 2 * tile, 0);
		screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 0);
		// BAR_ONE: icon and black track; a low value blinks, otherwise the value is drawn pixel by pixel
		screen.graphics.setColor(0);
		// Each track is cleared to black before its units are drawn, so a shrinking meter leaves
		// no old units behind.
		screen.sprites.draw(screen.graphics, 655363, 2, 4);
		screen.graphics.fillRect(14, 6, Screen.screenWidth() / 3 - 16, 4);
		// All three bars add frameDelta to the same lowMeterBlinkTimer, so with two or three bars low it
		// runs two or three times as fast, and the first bar past 300 ms resets it for the others.
		if ((bar1Idle) && (hungerPct <= 10)) {
			screen.lowMeterBlinkTimer += screen.frameDelta;
			if (screen.lowMeterBlinkTimer > 300L) {
				bar1Idle = false;
				screen.graphics.setColor(16777215);
				screen.graphics.fillRect(14, 6, (Screen.screenWidth() / 3 - 16) * hungerPct / 100, 4);
				screen.lowMeterBlinkTimer = 0L;
			}
		} else {
			// This branch is taken both for a bar above 10 percent and for the call right after a
			// blink, which restores the unit sprites.
			bar1Idle = true;
			for (int unit = 0; unit < screen.hungerWidth; unit++)
				screen.sprites.draw(screen.graphics, 655366, 14 + 1 * unit, 6);
		}
		// BAR_TWO: the same pattern in the center third
		screen.graphics.setColor(0);
		screen.sprites.draw(screen.graphics, 655364, Screen.screenWidth() / 3 + 4 - 2, 4);
		screen.graphics.fillRect(Screen.screenWidth() / 3 + 16 - 2, 6, Screen.screenWidth() / 3 - 16, 4);
		if ((bar2Idle) && (thirstPct <= 10)) {
			screen.lowMeterBlinkTimer += screen.frameDelta;
			if (screen.lowMeterBlinkTimer > 300L) {
				bar2Idle = false;
				screen.graphics.setColor(16777215);
				screen.graphics.fillRect(Screen.screenWidth() / 3 + 16 - 2, 6, (Screen.screenWidth() / 3 - 16) * thirstPct / 100, 4);
				screen.lowMeterBlinkTimer = 0L;
			}
		} else {
			bar2Idle = true;
			for (int unit = 0; unit < screen.thirstWidth; unit++)
				screen.sprites.draw(screen.graphics, 655367, Screen.screenWidth() / 3 + 16 - 2 + 1 * unit, 6);
		}
		// BAR_THREE: the same pattern in the right third
		screen.graphics.setColor(0);
		screen.sprites.draw(screen.graphics, 655365, Screen.screenWidth() / 3 * 2 + 4 - 2, 4);
		screen.graphics.fillRect(Screen.screenWidth() / 3 * 2 + 16 - 2, 6, Screen.screenWidth() / 3 - 16, 4);
		if ((bar3Idle) && (healthPct <= 10)) {
			screen.lowMeterBlinkTimer += screen.frameDelta;
			if (screen.lowMeterBlinkTimer > 300L) {
				screen.graphics.setColor(16777215);
				screen.graphics.fillRect(Screen.screenWidth() / 3 * 2 + 16 - 2, 6, (Screen.screenWidth() / 3 - 16) * healthPct / 100, 4);
				bar3Idle = false;
				screen.lowMeterBlinkTimer = 0L;
			}
		} else {
			bar3Idle = true;
			for (int unit = 0; unit < screen.healthWidth; unit++)
				screen.sprites.draw(screen.graphics, 655368, Screen.screenWidth() / 3 * 2 + 16 - 2 + 1 * unit, 6);
		}
		// skipped in phase 7
		if (screen.phase != 7)
			drawSoftButtons();
	}

    // Draws image 655378 when the current selection is available and 655381 when it is not,
    // then sets the bottom button rows and draws image 655379 at the button position.
    public final void drawSoftButtons() {
        // In phase 6 the required flags grow along two separate ladders. lastIngredientSlot n requires the
        // first n of hasIngredient1..hasIngredient6, and lastToolSlot m in 1..6 also requires the first m of
        // hasTool1..hasTool6. For example, lastIngredientSlot 3 with lastToolSlot 2 needs hasIngredient1,
        // hasIngredient2, hasIngredient3, hasTool1 and hasTool2, and any one of them false gives 655381.
        if (this.screen.phase == 6) {
            // The combined lastIngredientSlot and lastToolSlot cases must stay ahead of the lastIngredientSlot-only cases
            // further down. Those test lastIngredientSlot alone and would otherwise catch every lastToolSlot.
            if (this.screen.lastIngredientSlot == 1 && this.screen.lastToolSlot == 1) {
                // Every branch draws at leftSoftButtonX and leftSoftButtonY, and only the sprite
                // differs: 655378 when all required flags are set and 655381 otherwise.
                if (this.screen.hasIngredient1 && this.screen.hasTool1) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 2 && this.screen.lastToolSlot == 1) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasTool1) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 3 && this.screen.lastToolSlot == 1) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasTool1) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 4 && this.screen.lastToolSlot == 1) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasTool1) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 5 && this.screen.lastToolSlot == 1) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasTool1) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 6 && this.screen.lastToolSlot == 1) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasIngredient6 && this.screen.hasTool1) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 1 && this.screen.lastToolSlot == 2) {
                if (this.screen.hasIngredient1 && this.screen.hasTool1 && this.screen.hasTool2) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 2 && this.screen.lastToolSlot == 2) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasTool1 && this.screen.hasTool2) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 3 && this.screen.lastToolSlot == 2) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasTool1 && this.screen.hasTool2) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 4 && this.screen.lastToolSlot == 2) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasTool1 && this.screen.hasTool2) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 5 && this.screen.lastToolSlot == 2) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasTool1 && this.screen.hasTool2) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 6 && this.screen.lastToolSlot == 2) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasIngredient6 && this.screen.hasTool1 && this.screen.hasTool2) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 1 && this.screen.lastToolSlot == 3) {
                if (this.screen.hasIngredient1 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 2 && this.screen.lastToolSlot == 3) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 3 && this.screen.lastToolSlot == 3) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 4 && this.screen.lastToolSlot == 3) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 5 && this.screen.lastToolSlot == 3) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 6 && this.screen.lastToolSlot == 3) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasIngredient6 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 1 && this.screen.lastToolSlot == 4) {
                if (this.screen.hasIngredient1 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 2 && this.screen.lastToolSlot == 4) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 3 && this.screen.lastToolSlot == 4) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 4 && this.screen.lastToolSlot == 4) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 5 && this.screen.lastToolSlot == 4) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 6 && this.screen.lastToolSlot == 4) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasIngredient6 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 1 && this.screen.lastToolSlot == 5) {
                if (this.screen.hasIngredient1 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 2 && this.screen.lastToolSlot == 5) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 3 && this.screen.lastToolSlot == 5) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 4 && this.screen.lastToolSlot == 5) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 5 && this.screen.lastToolSlot == 5) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 6 && this.screen.lastToolSlot == 5) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasIngredient6 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 1 && this.screen.lastToolSlot == 6) {
                if (this.screen.hasIngredient1 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5 && this.screen.hasTool6) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 2 && this.screen.lastToolSlot == 6) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5 && this.screen.hasTool6) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 3 && this.screen.lastToolSlot == 6) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5 && this.screen.hasTool6) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 4 && this.screen.lastToolSlot == 6) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5 && this.screen.hasTool6) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 5 && this.screen.lastToolSlot == 6) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5 && this.screen.hasTool6) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 6 && this.screen.lastToolSlot == 6) {
                // The largest combination requires all twelve flags, hasIngredient1..6 and hasTool1..6, to be true.
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasIngredient6 && this.screen.hasTool1 && this.screen.hasTool2 && this.screen.hasTool3 && this.screen.hasTool4 && this.screen.hasTool5 && this.screen.hasTool6) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 1) {
                if (this.screen.hasIngredient1) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 2) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 3) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 4) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 5) {
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            } else if (this.screen.lastIngredientSlot == 6) {
                // lastIngredientSlot 6 is the highest case handled. A phase 6 lastIngredientSlot of 0, a negative
                // value or 7 and above matches nothing, and no panel image is drawn at all.
                if (this.screen.hasIngredient1 && this.screen.hasIngredient2 && this.screen.hasIngredient3 && this.screen.hasIngredient4 && this.screen.hasIngredient5 && this.screen.hasIngredient6) {
                    this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
                }
            }
        } else if (this.screen.phase == 8) {
            // Any positive slotNamesSize draws 655378. Zero and negative values draw 655381.
            if (this.screen.slotNamesSize > 0) {
                this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            } else {
                this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            }
        } else if (this.screen.phase == 1 && this.screen.selectedMenuTab == 1) {
            // Tabs 1 and 4 always show 655381, whatever the screen state.
            this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
        } else if (this.screen.phase == 1 && this.screen.selectedMenuTab == 2) {
            // The test is inverted here. Slot 2 counts as available only while clothingRowsOpen is false.
            if (!this.screen.clothingRowsOpen) {
                this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            } else {
                this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            }
        } else if (this.screen.phase == 1 && this.screen.selectedMenuTab == 3) {
            // Slot 3 likewise counts as available only while islandMapOpen is false.
            if (!this.screen.islandMapOpen) {
                this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            } else {
                this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            }
        } else if (this.screen.phase == 1 && this.screen.selectedMenuTab == 4) {
            this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
        } else if (this.screen.phase == 1 && this.screen.selectedMenuTab == 0) {
            // Slot 0 depends on inventorySize being positive, so zero and negative counts both draw
            // 655381.
            if (this.screen.inventorySize > 0) {
                this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            } else {
                this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            }
        } else if (this.screen.phase == 1 && this.screen.selectedMenuTab == 5) {
            // Slot 5 depends on heldToolCount being positive, with the same treatment of zero and
            // negative values.
            if (this.screen.heldToolCount > 0) {
                this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            } else {
                this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            }
        } else if (this.screen.phase == 5) {
            // In phase 5 only a positive talkCraftableNameCount draws 655378.
            if (this.screen.talkCraftableNameCount > 0) {
                this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            } else {
                this.screen.sprites.draw(this.screen.graphics, 655381, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
            }
        } else {
            // Every other phase takes this default, including phase 1 with a selectedMenuTab outside
            // 0..5, and draws 655378 unconditionally.
            this.screen.sprites.draw(this.screen.graphics, 655378, this.screen.leftSoftButtonX, this.screen.leftSoftButtonY);
        }
        // leftSoftButtonX serves twice: it is the x passed to every panel draw above, and here zero
        // switches the button to the bottom edge of the screen instead of a fixed offset from the
        // top. The panel is drawn before this check, so a zero leftSoftButtonX still draws it at x 0.
        if (this.screen.leftSoftButtonX != 0) {
            // Every branch keeps rightSoftButtonY equal to rightSoftZoneTop and sets rightSoftZoneBottom 20 below
            // it, so the drawn button and its touch band stay aligned. Change all three together.
            // Screens with pointer events get offsets 8 pixels lower: 24 instead of 16, and 40
            // instead of 32.
            if (this.screen.startupStage == 0 && (this.screen.actionState == 2 || this.screen.actionState == 3 || this.screen.actionState == 4 || this.screen.actionState == 10)) {
                if (this.screen.hasPointerEvents()) {
                    this.screen.rightSoftButtonY = 24;
                    this.screen.rightSoftZoneTop = 24;
                    this.screen.rightSoftZoneBottom = 44;
                } else {
                    this.screen.rightSoftButtonY = 16;
                    this.screen.rightSoftZoneTop = 16;
                    this.screen.rightSoftZoneBottom = 36;
                }
            } else if (this.screen.startupStage == 0 && this.screen.actionState == 6 && (this.screen.phase == 3 || this.screen.phase == 4 || this.screen.phase == 5 || this.screen.phase == 8)) {
                if (this.screen.hasPointerEvents()) {
                    this.screen.rightSoftButtonY = 40;
                    this.screen.rightSoftZoneTop = 40;
                    this.screen.rightSoftZoneBottom = 60;
                } else {
                    this.screen.rightSoftButtonY = 32;
                    this.screen.rightSoftZoneTop = 32;
                    this.screen.rightSoftZoneBottom = 52;
                }
            } else if (this.screen.startupStage == 0 && this.screen.actionState == 6 && this.screen.phase == 6) {
                // popupShown is tested before the pointer check, so it forces offset 16 even on a
                // screen with pointer events.
                if (this.screen.popupShown) {
                    this.screen.rightSoftButtonY = 16;
                    this.screen.rightSoftZoneTop = 16;
                    this.screen.rightSoftZoneBottom = 36;
                } else if (this.screen.hasPointerEvents()) {
                    this.screen.rightSoftButtonY = 40;
                    this.screen.rightSoftZoneTop = 40;
                    this.screen.rightSoftZoneBottom = 60;
                } else {
                    this.screen.rightSoftButtonY = 32;
                    this.screen.rightSoftZoneTop = 32;
                    this.screen.rightSoftZoneBottom = 52;
                }
            } else if (this.screen.startupStage == 0 && this.screen.actionState == 5) {
                if (this.screen.hasPointerEvents()) {
                    this.screen.rightSoftButtonY = 40;
                    this.screen.rightSoftZoneTop = 40;
                    this.screen.rightSoftZoneBottom = 60;
                } else {
                    this.screen.rightSoftButtonY = 32;
                    this.screen.rightSoftZoneTop = 32;
                    this.screen.rightSoftZoneBottom = 52;
                }
            } else if (this.screen.startupStage == 0 && this.screen.actionState == 6 && this.screen.phase == 1) {
                if (this.screen.hasPointerEvents()) {
                    this.screen.rightSoftButtonY = 40;
                    this.screen.rightSoftZoneTop = 40;
                    this.screen.rightSoftZoneBottom = 60;
                } else {
                    this.screen.rightSoftButtonY = 32;
                    this.screen.rightSoftZoneTop = 32;
                    this.screen.rightSoftZoneBottom = 52;
                }
            } else if (this.screen.startupStage == 0 && this.screen.actionState == 6 && (this.screen.phase == 10 || this.screen.phase == 9 || this.screen.phase == 7 || this.screen.phase == 0)) {
                // Phases 10, 9, 7 and 0 in actionState 6 take offset 16 on both touch and keypad
                // screens. When leftSoftButtonX is non-zero but no condition matches, for example
                // with a non-zero startupStage, rightSoftButtonY and the touch band keep the
                // values from an earlier call.
                this.screen.rightSoftButtonY = 16;
                this.screen.rightSoftZoneTop = 16;
                this.screen.rightSoftZoneBottom = 36;
            }
        } else {
            // Worked: on a 320-high screen the button sits at y 300 and its touch band covers y
            // 300..320.
            this.screen.rightSoftButtonY = Screen.screenHeight() - 20;
            this.screen.rightSoftZoneTop = Screen.screenHeight() - 20;
            this.screen.rightSoftZoneBottom = Screen.screenHeight();
        }
        this.screen.sprites.draw(this.screen.graphics, 655379, this.screen.rightSoftButtonX, this.screen.rightSoftButtonY);
    }

    /**
     * Reads the system clock through java.util.Date and derives the screen's clock fields from
     * milliseconds since the epoch using integer division only, with no time zone lookup;
     * summerTime adds 2 hours instead of 1.
     */
    public final void updateTime() {
        currentDate = new Date();
        nowMillis = currentDate.getTime();
        nowHours = nowMillis / 1000L / 60L / 60L;
        hoursMillis = nowHours * 60L * 60L * 1000L;
        millisOfHour = nowMillis - hoursMillis;
        // clockMinute is the minute within the current hour, 0..59. Worked: 1,530,000 ms into the
        // hour gives 25.
        screen.clockMinute = millisOfHour / 1000L / 60L;
        // 17257200 is 719050 * 24, a whole number of days, so shiftedHours - dayStartHours equals
        // nowHours modulo 24.
        shiftedHours = 17257200L + nowHours;
        // dayNumber counts the whole 24-hour days in shiftedHours, and dayStartHours is the first
        // hour of that day.
        dayNumber = shiftedHours / 24L;
        dayStartHours = dayNumber * 24L;
        // The hour is not wrapped after adding 2 or 1, so clockHour runs 2..25 or 1..24.
        if (screen.summerTime) {
            screen.clockHour = (shiftedHours - dayStartHours) + 2L;
        } else {
            screen.clockHour = (shiftedHours - dayStartHours) + 1L;
        }
        // One-shot: the first call after firstDayPending is set records today as firstClockDay, so dayCount
        // starts at 1.
        if (screen.firstDayPending) {
            screen.firstDayPending = false;
            screen.firstClockDay = dayNumber;
        }
        // dayCount counts the days of the shifted clock since firstClockDay, so a session that
        // crosses a shifted-day boundary moves it from 1 to 2.
        screen.dayCount = (int) (dayNumber - screen.firstClockDay) + 1;
        // The hour and minute are not zero-padded: hour 14 and minute 5 give "14:5".
        screen.clockText = new StringBuffer().append((new StringBuffer()).append(screen.clockHour).append(":").append(screen.clockMinute).toString());
    }

    /**
     * Advances harvest progress, redraws the world frame when needed, then draws the command icon
     * strip centred at commandBarY and, on keypad screens, its side arrows. A finished harvest
     * removes the faced cell, sets phase 0, resets the selection and returns before anything else
     * is drawn.
     */
    public final void drawCommandBar() {
        // Progress thresholds on harvestTimer: below 333 and below 666 pick the first two tiles,
        // 666..998 the third, and 999 or more completes.
        if (screen.isHarvesting) {
            if (screen.harvestTimer < 333L) {
                screen.harvestMarkSprite = 852012;
            } else if (screen.harvestTimer < 666L) {
                screen.harvestMarkSprite = 852013;
            } else if (screen.harvestTimer >= 999L) {
                screen.progressDone = true;
                // progressDone is raised and isHarvesting lowered together, so the completion
                // block runs once per harvest.
                screen.isHarvesting = false;
                // The four offsets are the neighbours of cellUpLeftOfPlayer + 181 in a grid 180 cells wide,
                // so the removed cell follows the facing. The world tile and terrainOccupants are cleared
                // together to stay in step.
                if (screen.facingLeft) {
                    // The checks run left, right, up, down, so if more than one facing flag is set
                    // the first one wins. With none set, nothing is removed but the harvest still
                    // ends.
                    screen.dialog.removeObjectAt(screen.cellUpLeftOfPlayer + 180);
                    screen.terrainOccupants[screen.cellUpLeftOfPlayer + 180] = 0;
                } else if (screen.facingRight) {
                    screen.dialog.removeObjectAt(screen.cellUpLeftOfPlayer + 180 + 2);
                    screen.terrainOccupants[screen.cellUpLeftOfPlayer + 180 + 2] = 0;
                } else if (screen.facingUp) {
                    screen.dialog.removeObjectAt(screen.cellUpLeftOfPlayer + 1);
                    screen.terrainOccupants[screen.cellUpLeftOfPlayer + 1] = 0;
                } else if (screen.facingDown) {
                    screen.dialog.removeObjectAt(screen.cellUpLeftOfPlayer + 360 + 1);
                    screen.terrainOccupants[screen.cellUpLeftOfPlayer + 360 + 1] = 0;
                }
                // Phase 0, a fresh selection and a redraw request follow the removal, and the
                // return skips the strip drawing for this frame.
                screen.phase = 0;
                resetSelection();
                screen.redraw = true;
                return;
            } else {
                screen.harvestMarkSprite = 852014;
            }
        }
        // The world frame is redrawn before the strip, so the strip stays on top while held keys
        // scroll it or a harvest is running.
        if (((screen.leftPressed || screen.rightPressed) && screen.keyHeld) || screen.isHarvesting) {
            screen.gameController.drawWorldFrame();
        }
        // With a pointer every entry gets a column; otherwise at most 3 are shown. The selection
        // starts in the middle, e.g. 5 entries with a pointer give visibleCommandCount 5 and commandIndex 2.
        if (commandLayoutPending) {
            if (screen.commandCount > 3) {
                if (screen.hasPointerEvents()) {
                    screen.visibleCommandCount = screen.commandCount;
                } else {
                    screen.visibleCommandCount = 3;
                }
            } else {
                screen.visibleCommandCount = screen.commandCount;
            }
            // Worked: a keypad screen with 7 commands gets visibleCommandCount 3 and commandIndex
            // 3 / 2 = 1.
            screen.commandIndex = screen.visibleCommandCount / 2;
            if (screen.commandCount > 0) {
                commandLayoutPending = false;
            }
        }
        // Strip width is 20 pixels per visible icon plus 6 between icons. Worked: 3 visible icons
        // give 72, and on a 240-wide screen the strip spans x 84..156 with icon slots 26 pixels
        // apart.
        int blockWidth = (screen.visibleCommandCount * 20) + ((screen.visibleCommandCount - 1) * 6);
        int slot = 0;
        int firstCol = 0;
        int endCol = screen.visibleCommandCount;
        // With no commands nothing of the strip is drawn, and on keypad screens the side arrows
        // below are skipped as well.
        if (screen.commandCount > 0) {
            // Without a pointer only a window of three entries around the selection is shown
            if (!screen.hasPointerEvents() && screen.commandCount > 3) {
                // The window is commandIndex-1 to commandIndex+1, pushed inward at the ends: 5 entries with
                // commandIndex 4 show columns 2..4.
                firstCol = screen.commandIndex - 1;
                // endCol is exclusive, so firstCol..endCol - 1 is the three-entry window.
                endCol = screen.commandIndex + 2;
                if (screen.commandIndex == 0) {
                    firstCol = 0;
                    endCol = 3;
                }
                if (screen.commandIndex == screen.commandCount - 1) {
                    firstCol = screen.commandIndex - 2;
                    endCol = screen.commandIndex + 1;
                }
            }
            // slot counts from 0 for the first column in the window. Its x is the strip's left
            // edge + 26 * slot, shifted left by 26 * (commandIndex - endCol / 2), and a column is
            // drawn only when that x lies within the strip. Worked on a 240-wide keypad screen: 5
            // commands with commandIndex 2 give columns 1..3, a shift of 0, and x 84, 110 and 136.
            for (int col = firstCol; col < endCol; col++) {
                if (((Screen.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) - (26 * (screen.commandIndex - (endCol / 2))) <= (Screen.screenWidth() >> 1) + (blockWidth >> 1) && ((Screen.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) - (26 * (screen.commandIndex - (endCol / 2))) >= (Screen.screenWidth() >> 1) - (blockWidth >> 1)) {
                    // In phase 1 with openMenuPage other than 1, or in phase 8 with nameListMode
                    // other than 1, every column shows only the plain frame 655384 with no command
                    // icon.
                    if ((screen.openMenuPage != 1 && screen.phase == 1) || (screen.nameListMode != 1 && screen.phase == 8)) {
                        screen.sprites.draw(screen.graphics, 655384, (((Screen.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.commandIndex - (endCol / 2))), screen.commandBarY - 10);
                    } else {
                        // The selected column stacks 655383 and then 655382 and other columns take
                        // 655384; each then gets its command sprite from commands[col] on top, at
                        // x + 10 and commandBarY - 10.
                        if (col == screen.commandIndex) {
                            screen.sprites.draw(screen.graphics, 655383, (((Screen.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.commandIndex - (endCol / 2))), screen.commandBarY - 10);
                            screen.sprites.draw(screen.graphics, 655382, (((Screen.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.commandIndex - (endCol / 2))), screen.commandBarY - 10);
                        } else {
                            screen.sprites.draw(screen.graphics, 655384, (((Screen.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.commandIndex - (endCol / 2))), screen.commandBarY - 10);
                        }
                        screen.sprites.draw(screen.graphics, screen.commands[col], (((Screen.screenWidth() >> 1) - (blockWidth >> 1)) + (26 * slot) + 10) - (26 * (screen.commandIndex - (endCol / 2))), screen.commandBarY - 10);
                    }
                }
                // slot advances for every column in the window, drawn or not, so the spacing stays
                // the same when some columns are clipped.
                slot++;
            }
        }
        if (!screen.hasPointerEvents()) {
            if (screen.commandCount > 0) {
                // Keypad arrows go 11 pixels left of the strip and 5 pixels right of it, at
                // commandBarY - 17. In the same state that hides the icons, both show their end
                // sprites. Otherwise a held key shows the pressed sprite, an end of the list shows
                // the end sprite, and any other position the active one.
                if ((screen.openMenuPage != 1 && screen.phase == 1) || (screen.nameListMode != 1 && screen.phase == 8)) {
                    screen.sprites.draw(screen.graphics, 655403, ((Screen.screenWidth() >> 1) - (blockWidth >> 1)) - 3 - 8, (screen.commandBarY - 20) - commandArrowShiftUp);
                    screen.sprites.draw(screen.graphics, 655404, (Screen.screenWidth() >> 1) + (blockWidth >> 1) + 5, (screen.commandBarY - 20) - commandArrowShiftUp);
                } else {
                    if (screen.leftPressed) {
                        screen.sprites.draw(screen.graphics, 655401, ((Screen.screenWidth() >> 1) - (blockWidth >> 1)) - 3 - 8, (screen.commandBarY - 20) - commandArrowShiftUp);
                    } else if (screen.commandIndex == 0) {
                        screen.sprites.draw(screen.graphics, 655403, ((Screen.screenWidth() >> 1) - (blockWidth >> 1)) - 3 - 8, (screen.commandBarY - 20) - commandArrowShiftUp);
                    } else {
                        screen.sprites.draw(screen.graphics, 655399, ((Screen.screenWidth() >> 1) - (blockWidth >> 1)) - 3 - 8, (screen.commandBarY - 20) - commandArrowShiftUp);
                    }
                    if (screen.rightPressed) {
                        screen.sprites.draw(screen.graphics, 655402, (Screen.screenWidth() >> 1) + (blockWidth >> 1) + 5, (screen.commandBarY - 20) - commandArrowShiftUp);
                    } else if (screen.commandIndex == screen.commandCount - 1) {
                        screen.sprites.draw(screen.graphics, 655404, (Screen.screenWidth() >> 1) + (blockWidth >> 1) + 5, (screen.commandBarY - 20) - commandArrowShiftUp);
                    } else {
                        screen.sprites.draw(screen.graphics, 655400, (Screen.screenWidth() >> 1) + (blockWidth >> 1) + 5, (screen.commandBarY - 20) - commandArrowShiftUp);
                    }
                }
            }
            // A pressed arrow keeps its pressed sprite until commandArrowTimer passes 500.
            if (screen.commandArrowTimer > 500L) {
                if (screen.leftPressed) {
                    screen.leftPressed = false;
                }
                if (screen.rightPressed) {
                    screen.rightPressed = false;
                }
            }
        }
    }

    /**
     * Clearing commandCount and setting commandLayoutPending makes the next drawCommandBar recompute visibleCommandCount
     * and commandIndex.
     */
    public final void resetSelection() {
        screen.commandCount = 0;
        // commandIndex 1 holds only until the next drawCommandBar call that has commands, which
        // sets it to visibleCommandCount / 2.
        screen.commandIndex = 1;
        commandLayoutPending = true;
    }

    /**
     * Index k pairs a label with a tile, so row 3 of drawBars shows string 73 beside tiles 655372.
     */
    public final void loadLabels() {
        barLabels[0] = screen.text.getString(70);
        barLabels[1] = screen.text.getString(71);
        barLabels[2] = screen.text.getString(72);
        barLabels[3] = screen.text.getString(73);
        barLabels[4] = screen.text.getString(74);
        barLabels[5] = screen.text.getString(75);
        barTileIds[0] = 655369;
        barTileIds[1] = 655370;
        barTileIds[2] = 655371;
        barTileIds[3] = 655372;
        barTileIds[4] = 655373;
        barTileIds[5] = 655374;
    }

    /**
     * Row 1 of the main menu is greyed when no save exists, so the highlight then starts on row 2
     * (mainMenuRow 1). The method also rewinds the menu page, list scroll, list selection and
     * command index, and requests a repaint.
     */
    public final void resetState() {
        if (screen.saveFound) {
            screen.mainMenuRow = 0;
        } else {
            screen.mainMenuRow = 1;
        }
        screen.openMenuPage = 0;
        screen.listFirstRow = 0;
        screen.itemListSelection = 0;
        screen.commandIndex = 1;
        screen.redraw = true;
    }

    /**
     * Draws the left and right tab arrows at y 16 on every call: at x 8 and width - 20 on touch
     * screens, and at x 8 and width - 16 on keypad screens. A moved flag shows the pressed sprite
     * until menuTabArrowTimer passes 500; this method clears the flags but does not reset the
     * timer.
     */
    public final void drawTabArrows() {
        if (screen.hasPointerEvents()) {
            // Page arrows are hidden while openMenuPage is 1 outside phase 2, 3 with the popup up, or
            // 5 with the confirm up.
            if (((screen.openMenuPage != 1 || screen.phase == 2) && (screen.openMenuPage != 3 || !screen.clothingRowsOpen)) && (screen.openMenuPage != 5 || !screen.islandMapOpen)) {
                // leftMoved and rightMoved select the pressed sprites, 655413 and 655414 on touch
                // screens or 655401 and 655402 on keypad screens.
                if (screen.leftMoved) {
                    screen.sprites.draw(screen.graphics, 655413, 8, 16);
                } else {
                    screen.sprites.draw(screen.graphics, 655411, 8, 16);
                }
                if (screen.rightMoved) {
                    screen.sprites.draw(screen.graphics, 655414, (Screen.screenWidth() - 8) - 12, 16);
                } else {
                    screen.sprites.draw(screen.graphics, 655412, (Screen.screenWidth() - 8) - 12, 16);
                }
            }
        } else if (((screen.openMenuPage != 1 || screen.phase == 2) && (screen.openMenuPage != 3 || !screen.clothingRowsOpen)) && (screen.openMenuPage != 5 || !screen.islandMapOpen)) {
            if (screen.leftMoved) {
                screen.sprites.draw(screen.graphics, 655401, 8, 16);
            } else {
                screen.sprites.draw(screen.graphics, 655399, 8, 16);
            }
            if (screen.rightMoved) {
                screen.sprites.draw(screen.graphics, 655402, Screen.screenWidth() - 16, 16);
            } else {
                screen.sprites.draw(screen.graphics, 655400, Screen.screenWidth() - 16, 16);
            }
        }
        if (screen.menuTabArrowTimer > 500L) {
            if (screen.leftMoved) {
                screen.leftMoved = false;
            }
            if (screen.rightMoved) {
                screen.rightMoved = false;
            }
        }
    }

    public final void drawSelectedMenuTab() {
        // Only slots 0 and 5 draw the selector bar, and only while openMenuPage is 1; other indexes
        // draw nothing.
        if (screen.selectedMenuTab == 0) {
            // Tab 0 lists inventoryTypes under string 57 and, like tab 5, adds the command strip
            // only while openMenuPage is 1.
            drawInventoryList(screen.text.getString(57), screen.inventoryTypes);
            if (screen.openMenuPage == 1) {
                drawCommandBar();
            }
        } else if (screen.selectedMenuTab == 1) {
            drawBars(screen.text.getString(58));
        } else if (screen.selectedMenuTab == 2) {
            drawClothingPanel(screen.text.getString(60));
        } else if (screen.selectedMenuTab == 3) {
            // Tab 3 is painted by menuRenderer rather than by a method of this class.
            screen.menuRenderer.drawMapPage(screen.text.getString(67));
        } else if (screen.selectedMenuTab == 4) {
            drawTimePage(screen.text.getString(68));
        } else if (screen.selectedMenuTab == 5) {
            drawToolList(screen.text.getString(65));
            if (screen.openMenuPage == 1) {
                drawCommandBar();
            }
        }
    }

/**
 * Paints the list screen and the bar screen onto screen.graphics. Both repaint their body only
 * while screen.redraw is set, and always end with drawTabArrows.
 */

	private void	drawInventoryList(StringBuffer caption, byte items[])
	{
	    // Y of the bottom arrow, just below the last row. The list starts at 40, or 52 on pointer
	    // devices, and holds maxListRows rows of listRowHeight each.
	    int downArrowY = 40 + screen.listRowHeight * screen.maxListRows;
	    
	    // Worked: listRowHeight 20 and maxListRows 6 put the bottom arrow at y 160, or at 172 on
	    // touch screens.
	    if (screen.hasPointerEvents())
	        downArrowY += 12;
	    
	    // The background, stripes, caption and rows are painted only while redraw is set; the
	    // scroll arrows and tab arrows below are painted on every call.
	    if (screen.redraw == true)
	    {
                screen.redraw = false;
    
                screen.graphics.setColor(0x3366);
                screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
    
                //  Draw zebra lines
                for (int i = 0; i < screen.maxListRows; i++)
                {
                    if (i % 2 == 0)
                    {
                        // Stripe colour follows the parity of both the row and listFirstRow, so each
                        // item keeps its colour while the list scrolls. With listFirstRow 1, row 0 takes
                        // the colour item 1 had at listFirstRow 0.
                        if (screen.listFirstRow % 2 == 0)
                            screen.graphics.setColor(0x274D);
                        else
                            screen.graphics.setColor(0x1B35);
                    }
                    else
                    {
                        if (screen.listFirstRow % 2 == 0)
                            screen.graphics.setColor(0x1B35);
                        else
                            screen.graphics.setColor(0x274D);
                    }
                    
                    if (screen.hasPointerEvents())
                        screen.graphics.fillRect(0, 40 + 12 + screen.listRowHeight * i, Screen.screenWidth(), screen.listRowHeight);      //  Pointer devices get 12 extra pixels at the top
                    else
                        screen.graphics.fillRect(0, 40 + screen.listRowHeight * i, Screen.screenWidth(), screen.listRowHeight);
                }
                
                if (screen.hasPointerEvents())
                {
                    //  Draw caption
                    screen.sprites.draw(screen.graphics, 655375, 0, 16);
                    // Caption strip: a left cap at x 0, headerTileCount middle tiles at 2-pixel steps,
                    // and a right cap two pixels from the right edge.
                    for (int i = 1; i < screen.headerTileCount + 1; i++)
                    {
                        screen.sprites.draw(screen.graphics, 655376, 2 * i, 16);
                    }
                    screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 16);
                    //  Paints text
                    screen.text.drawWrappedText(screen.graphics, caption, Screen.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
                }
                else
                {
                    //  Draw caption
                    screen.sprites.draw( screen.graphics,655360, 0, 16);
                    for (int i = 1; i < screen.headerTileCount + 1; i++)
                    {
                        screen.sprites.draw( screen.graphics,655361, 2 * i, 16);
                    }
                    screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 16);
                    //  Paints text
                    screen.text.drawWrappedText(screen.graphics, caption, Screen.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
                }
    
                // listVisibleRows is the number of rows drawn this frame. It starts as the full item count
                // and is capped below when that exceeds maxListRows.
                screen.listVisibleRows = screen.inventorySize;
                
                // Keypad screens cap the count at maxListRows. Touch screens do so only on the
                // tab's own list (actionState 6 in phase 1 with openMenuPage 0) or with
                // openMenuPage 1, and otherwise keep the full count.
                if (screen.listVisibleRows > screen.maxListRows)
                {
                    if (screen.hasPointerEvents())
                    {
                        if ((screen.actionState == 6 && screen.phase == 1 && screen.openMenuPage == 0) || (screen.openMenuPage == 1))
                        {
                            // When fewer items remain after listFirstRow than there are rows, only the
                            // remainder is shown. With inventorySize 10, maxListRows 6 and listFirstRow 7,
                            // listVisibleRows becomes 3.
                            if (screen.listVisibleRows - screen.listFirstRow < screen.maxListRows)
                            {
                                screen.listVisibleRows = screen.inventorySize - screen.listFirstRow;
                            }
                            else
                            {
                                screen.listVisibleRows = screen.maxListRows;
                            }
                        }
                    }
                    else
                    {
                        // Keypad screens always cap at maxListRows, with no reduction for rows
                        // already scrolled past.
                        screen.listVisibleRows = screen.maxListRows;
                    }
                }
    
                //  Draw list
                for (int i = screen.listFirstRow; i < screen.listVisibleRows + screen.listFirstRow; i++)
                {
                    //  Mark selected
                    if (i == screen.itemListSelection)
                        textColor = 0xffffff;
                    else
                        textColor = 0x99ff;
    
                    //  Compose string with item and quantity
                    StringBuffer line = new StringBuffer().append(screen.objectNames[items[i]]).append(new StringBuffer().append("..").append(screen.inventoryCounts[i]).toString());
    
                    // items[i] is an index into objectNames and inventoryCounts[i] is that item's
                    // count, shown as name..count. The text baseline is the row top plus half the
                    // row height plus 4; with listRowHeight 20 on a keypad screen the first row's
                    // baseline is at y 54.
                    if (screen.hasPointerEvents())
                        screen.text.drawWrappedText(screen.graphics, line, Screen.screenWidth() >> 1, 40 + 12 + screen.listRowHeight * (i - screen.listFirstRow) + screen.listRowHeight / 2 + 4, textColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
                    else
                        screen.text.drawWrappedText(screen.graphics, line, Screen.screenWidth() >> 1, 40 + screen.listRowHeight * (i - screen.listFirstRow) + screen.listRowHeight / 2 + 4, textColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);                        
                }
	    }
	    
        // With openMenuPage 1 outside phase 2, both arrows show their end sprites whatever the
        // scroll position.
        if ((screen.openMenuPage == 1) && (screen.phase != 2))
        {
            if (screen.hasPointerEvents())
            {
                // Arrows sit 12 pixels left of centre on pointer devices and 8 otherwise. The top
                // arrow is at y 40 or 32, and the bottom arrow is at downArrowY.
                screen.sprites.draw(screen.graphics,  655421, (Screen.screenWidth() >> 1) - 12, 40);
                screen.sprites.draw(screen.graphics,  655422, (Screen.screenWidth() >> 1) - 12, downArrowY);
            }
            else
            {
                screen.sprites.draw( screen.graphics,655409, (Screen.screenWidth() >> 1) - 8, 32);
                screen.sprites.draw( screen.graphics,655410, (Screen.screenWidth() >> 1) - 8, downArrowY);
            }
        }
        else
        {
            if (screen.hasPointerEvents())
            {
                if (screen.upPressed == true)
                {
                    screen.sprites.draw(  screen.graphics, 655419, (Screen.screenWidth() >> 1) - 12, 40);
                }
                else if (screen.listFirstRow > 0)
                {
                    screen.sprites.draw( screen.graphics, 655417, (Screen.screenWidth() >> 1) - 12, 40);
                }
                else
                {
                    screen.sprites.draw( screen.graphics, 655421, (Screen.screenWidth() >> 1) - 12, 40);
                }
    
                if (screen.downPressed == true)
                {
                    screen.sprites.draw( screen.graphics, 655420, (Screen.screenWidth() >> 1) - 12, downArrowY);
                }
                else if (screen.inventorySize > screen.listVisibleRows && screen.listVisibleRows + screen.listFirstRow < screen.inventorySize)
                {
                    // Down is active only while rows remain below the visible window. Worked: 10
                    // items with 6 visible from row 2 give 8 < 10, so it is active.
                    screen.sprites.draw( screen.graphics, 655418, (Screen.screenWidth() >> 1) - 12, downArrowY);
                }
                else
                {
                    screen.sprites.draw( screen.graphics, 655422, (Screen.screenWidth() >> 1) - 12, downArrowY);
                }
            }
            else
            {
                if (screen.upPressed == true)
                {
                    screen.sprites.draw( screen.graphics, 655407, (Screen.screenWidth() >> 1) - 8, 32);
                }
                else if (screen.listFirstRow > 0)
                {
                    screen.sprites.draw( screen.graphics, 655405, (Screen.screenWidth() >> 1) - 8, 32);
                }
                else
                {
                    screen.sprites.draw( screen.graphics, 655409, (Screen.screenWidth() >> 1) - 8, 32);
                }
    
                if (screen.downPressed == true)
                {
                    screen.sprites.draw( screen.graphics, 655408, (Screen.screenWidth() >> 1) - 8, downArrowY);
                }
                else if (screen.inventorySize > screen.listVisibleRows && screen.listVisibleRows + screen.listFirstRow < screen.inventorySize)
                {
                    screen.sprites.draw( screen.graphics, 655406, (Screen.screenWidth() >> 1) - 8, downArrowY);
                }
                else
                {
                    screen.sprites.draw( screen.graphics, 655410, (Screen.screenWidth() >> 1) - 8, downArrowY);
                }
            }

            // upPressed and downPressed are cleared only once scrollArrowTimer exceeds 500, and only on this
            // branch, so their sprite variants stay until then.
            if (screen.scrollArrowTimer > 500L)
            {
                if (screen.upPressed == true)
                {
                    screen.upPressed = false;
                }
                
                if (screen.downPressed == true)
                {
                    screen.downPressed = false;
                }
            }
        }

        // The tab arrows are drawn last, over the list.
        this.drawTabArrows();
	}

	/**
	 * Paints the six-row bar screen under caption while redraw is set. Rows 0..2 are the hunger,
	 * thirst and health bars, which can take a low-value branch, and rows 3..5 are plain bars for
	 * driftX, driftY and driftSpeed; each row has its icon sprite and a label from loadLabels.
	 */
	private void drawBars(StringBuffer caption)
	{
        // Widths as integer percentages of fullMeterWidth. With hungerWidth 5 and fullMeterWidth 40, hungerPct is 12. A
        // value of 10 or less takes the low branches below.
        int hungerPct = (int)(screen.hungerWidth * 100 / screen.fullMeterWidth);
        int thirstPct = (int)(screen.thirstWidth * 100 / screen.fullMeterWidth);
        int healthPct = (int)(screen.healthWidth * 100 / screen.fullMeterWidth);

        if (screen.redraw == true)
        {
            screen.redraw = false;

            screen.graphics.setColor(0x3366);
            screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

            if (!screen.hasPointerEvents())
            {
	            //  Draw caption
	            screen.sprites.draw(screen.graphics, 655360, 0, 16);
	            for (int i = 1; i < screen.headerTileCount + 1; i++)
	            {
	                screen.sprites.draw(screen.graphics, 655361, 2 * i, 16);
	            }
	            screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 16);
	
	            //  Paints text
	            screen.text.drawWrappedText(screen.graphics, caption, Screen.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
            }
            else
            {
                //  Draw caption
                screen.sprites.draw(screen.graphics, 655375, 0, 16);
                for (int i = 1; i < screen.headerTileCount + 1; i++)
                {
                    screen.sprites.draw(screen.graphics, 655376, 2 * i, 16);
                }
                screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 16);

                //  Paints text
                screen.text.drawWrappedText(screen.graphics, caption, Screen.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
            }

            // rowsHeight is the height of the six rows, and barsTop centres them in the area below
            // y 32, leaving 20 pixels at the bottom. With menuRowSpacing 8 and a 240-pixel screen,
            // rowsHeight is 144 and barsTop is 54.
            int rowsHeight = 6 * (screen.menuRowSpacing * 3 / 2 + 12);
            int barsTop = 32 + (Screen.screenHeight() - 52 - rowsHeight) / 2;

            //  Draw Tablas
            screen.sprites.draw(screen.graphics, 655393, Screen.screenWidth() >> 3, barsTop + 6);
            // Icons step menuRowSpacing + 12 per row while the bars below step menuRowSpacing + 13
            // (6 + spacing + 7), so each lower icon sits one pixel closer to its bar. With spacing
            // 8 and barsTop 54, row 0 has its icon at y 60 and its bar at y 54, and row 2 has its
            // icon at y 100 and its bar at y 96.
            screen.sprites.draw(screen.graphics, 655394, Screen.screenWidth() >> 3, barsTop + (screen.menuRowSpacing + 12) * 1 + 6);
            screen.sprites.draw(screen.graphics, 655395, Screen.screenWidth() >> 3, barsTop + (screen.menuRowSpacing + 12) * 2 + 6);
            screen.sprites.draw(screen.graphics, 655396, Screen.screenWidth() >> 3, barsTop + (screen.menuRowSpacing + 12) * 3 + 6);
            screen.sprites.draw(screen.graphics, 655397, Screen.screenWidth() >> 3, barsTop + (screen.menuRowSpacing + 12) * 4 + 6);
            screen.sprites.draw(screen.graphics, 655398, Screen.screenWidth() >> 3, barsTop + (screen.menuRowSpacing + 12) * 5 + 6);

            // Every row first gets a black background of fullMeterWidth pixels. The label for row
            // k is drawn last at x width / 8 + 28 + fullMeterWidth + width / 17, 7 below the bar
            // top; width 240 and fullMeterWidth 40 put the labels at x 112.
            for (int k = 0; k < 6; k++)
            {
                screen.graphics.setColor(0x000000);
                // The black background spans the full fullMeterWidth in pixels and is 8 pixels high. The
                // bar over it is one tile per unit at 1-pixel steps, so its length in pixels
                // equals its value.
                screen.graphics.fillRect((Screen.screenWidth() >> 3) + 28, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k, 1 * (int)screen.fullMeterWidth, 8);

                if (k == 0)
                {
                    // drawBars never changes bar1Idle, bar2Idle or bar3Idle; drawStatusBars flips
                    // them, so which low branch runs here depends on the last status-bar blink.
                    if (hungerPct <= 10)
                    {
                        // Low values draw a white fill of fullMeterWidth * hungerPct / 100 pixels instead of
                        // tiles. Both low branches request another repaint, so the bar is redrawn
                        // on every call while it stays low.
                        if (bar1Idle == true && hungerPct <= 10)
                        {
                            screen.redraw = true;

                            screen.graphics.setColor(0xffffff);
                            // Worked: fullMeterWidth 40 and hungerPct 10 give a 4-pixel white bar.
                            screen.graphics.fillRect((Screen.screenWidth() >> 3) + 28, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k, 1 * (int)screen.fullMeterWidth * hungerPct / 100, 8);
                        }
                        else
                        {
                            screen.redraw = true;

                            for (int unit = 0; unit < screen.hungerWidth; unit++)
                            {
                                screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                            }
                        }
                    }
                    else
                    {
                        for (int unit = 0; unit < screen.hungerWidth; unit++)
                        {
                            screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                        }
                    }
                }
                else if (k == 1)
                {
                    if (thirstPct <= 10)
                    {
                        if (bar2Idle == true)
                        {
                            screen.redraw = true;

                            screen.graphics.setColor(0xffffff);
                            screen.graphics.fillRect((Screen.screenWidth() >> 3) + 28, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k, 1 * (int)screen.fullMeterWidth * thirstPct / 100, 8);
                        }
                        else
                        {
                            screen.redraw = true;

                            for (int unit = 0; unit < screen.thirstWidth; unit++)
                            {
                                screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                            }
                        }
                    }
                    else
                    {
                        for (int unit = 0; unit < screen.thirstWidth; unit++)
                        {
                            screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                        }
                    }

                }
                else if (k == 2)
                {
                    if (healthPct <= 10)
                    {
                        // Unlike bars 0 and 1, the white fill here is taken when bar3Idle is
                        // false.
                        if (bar3Idle == false)
                        {
                            screen.redraw = true;

                            screen.graphics.setColor(0xffffff);
                            screen.graphics.fillRect((Screen.screenWidth() >> 3) + 28, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k, 1 * (int)screen.fullMeterWidth * healthPct / 100, 8);
                        }
                        else
                        {
                            screen.redraw = true;

                            for (int unit = 0; unit < screen.healthWidth; unit++)
                            {
                                screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                            }
                        }
                    }
                    else
                    {
                        for (int unit = 0; unit < screen.healthWidth; unit++)
                        {
                            screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                        }
                    }
                }
                else if (k == 3)
                {
                    // Rows 3..5 have no low-value handling and never request a repaint; they draw
                    // one sprite per unit of driftX, driftY or driftSpeed.
                    for (int unit = 0; unit < screen.driftX; unit++)
                    {
                        screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                    }
                }
                else if (k == 4)
                {
                    for (int unit = 0; unit < screen.driftY; unit++)
                    {
                        screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                    }
                }
                else if (k == 5)
                {
                    for (int unit = 0; unit < screen.driftSpeed; unit++)
                    {
                        screen.sprites.draw(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + unit * 1, barsTop + (6 + screen.menuRowSpacing) * k + 7 * k);
                    }
                }

                screen.text.drawWrappedText(screen.graphics, barLabels[k], (Screen.screenWidth() >> 3) + 28 + 1 * (int)screen.fullMeterWidth + (Screen.screenWidth()) / 17, 7 + barsTop + (6 + screen.menuRowSpacing) * k + 7 * k, 0x99ff, Graphics.LEFT | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
            }
        }

        this.drawTabArrows();
	}
// Draws the item panel and the slot panel with its selection arrows and slot icons,
// and clears the arrow highlight flags once wardrobeMapArrowTimer is past 500.

	public final void drawItemPanel(StringBuffer panelText, int index) {
		// The second block of slot strings (60..119) is loaded on first use.
		if (screen.objectDescriptions[index] == null && index > 59 && index < 120) {
			// objectDescriptions[60..119] are filled in one pass from slot 3, after which the
			// entry at index is non-null and this block does not run again for that index.
			TextRenderer layout = screen.text;
			layout.loadIntoFreeSlot(3);

			// Fills objectDescriptions[60..119] from string ids 196608..196667; slot 3 is taken before
			// the loop and released after it.
			for (int i = 0; i < 60; i++)
				screen.objectDescriptions[i + 60] = layout.getString(196608 + i).toString();

			layout.releaseSlot(3);
			screen.restartGame();
		}

		// The text is kept in descriptionText because the fullRepaintPending branch below draws this stored
		// buffer again on later calls, after textLayoutPending has been cleared.
		if (screen.textLayoutPending) {
			// A null description would be appended as the text null, since StringBuffer.append
			// turns a null String into that word.
			descriptionText = new StringBuffer().append(screen.objectDescriptions[index]);
			// The layout starts at y 111 with height - 126, while the repaint draws at y 107 with
			// the same height limit; setDrawOffset below uses the page starts recorded here.
			layoutText(descriptionText, Screen.screenWidth() >> 1, 111, Screen.screenWidth(), Screen.screenHeight() - 106 - 20);// 85+26
			screen.textLayoutPending = false;
		}

		if (screen.fullRepaintPending) {
			screen.fullRepaintPending = false;
			Graphics g = screen.graphics;
			g.setColor(13158);
			g.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

			if (screen.hasPointerEvents()) {
				screen.sprites.draw(g, 655375, 0, 16);

				// Middle tiles go at x = 2, 4, ..., 2 * headerTileCount, between the end caps at 0 and
				// width - 2. For example, headerTileCount 3 draws at 2, 4 and 6.
				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(g, 655376, 2 * tile, 16);

				screen.sprites.draw(g, 655377, Screen.screenWidth() - 2, 16);
				screen.text.drawWrappedText(g, panelText, Screen.screenWidth() >> 1,
						16 + (24 - screen.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, screen.fontHeight,
						Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			} else {
				screen.sprites.draw(g, 655360, 0, 16);

				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(g, 655361, 2 * tile, 16);

				screen.sprites.draw(g, 655362, Screen.screenWidth() - 2, 16);
				screen.text.drawWrappedText(g, panelText, Screen.screenWidth() >> 1,
						16 + (16 - screen.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, screen.fontHeight,
						Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			}

			// The name line is baseline-anchored at y 55 on touch screens and at y 43 on keypad
			// screens.
			StringBuffer name = new StringBuffer().append(screen.objectNames[index]);
			if (screen.hasPointerEvents()) {
				screen.text.drawWrappedText(g, name, Screen.screenWidth() >> 1, 55, 0xFFFFFF, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight,
						Screen.screenWidth(), Screen.screenHeight(), 0, 0);

				// No icon is drawn when objectSpriteIds holds -1, or for indices 9, 10, 17 and 18.
				if (screen.objectSpriteIds[index] != -1 && index != 18 && index != 9 && index != 10 && index != 17) {
					// The listed indices draw their icon 10 pixels lower, at y 85 or 73 instead of
					// 75 or 63.
					if (index == 4 || index == 43 || index == 44 || index == 51 || index == 52 || index == 53 || index == 62)
						screen.sprites.draw(g, screen.objectSpriteIds[index], Screen.screenWidth() >> 1, 85);
					else
						screen.sprites.draw(g, screen.objectSpriteIds[index], Screen.screenWidth() >> 1, 75);
				}

				// pages at scrollPos must hold an integer string. Otherwise parseInt throws, and
				// an out-of-range scrollPos makes elementAt throw.
				TextRenderer.setDrawOffset(Integer.parseInt(screen.pages.elementAt(screen.scrollPos).toString()));
				screen.text.drawWrappedText(g, descriptionText, Screen.screenWidth() >> 1, 107, 0xFFFFFF, 1089, 0, 1, 8,
						screen.fontHeight, Screen.screenWidth(), Screen.screenHeight() - 106 - 20, 0, 0);
			} else {
				screen.text.drawWrappedText(g, name, Screen.screenWidth() >> 1, 43, 0xFFFFFF, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight,
						Screen.screenWidth(), Screen.screenHeight(), 0, 0);

				if (screen.objectSpriteIds[index] != -1 && index != 18 && index != 9 && index != 10 && index != 17) {
					if (index == 4 || index == 43 || index == 44 || index == 51 || index == 52 || index == 53 || index == 62)
						screen.sprites.draw(g, screen.objectSpriteIds[index], Screen.screenWidth() >> 1, 73);
					else
						screen.sprites.draw(g, screen.objectSpriteIds[index], Screen.screenWidth() >> 1, 63);
				}

				TextRenderer.setDrawOffset(Integer.parseInt(screen.pages.elementAt(screen.scrollPos).toString()));
				screen.text.drawWrappedText(g, descriptionText, Screen.screenWidth() >> 1, 107, 0xFFFFFF, 1089, 0, 1, 8,
						screen.fontHeight, Screen.screenWidth(), Screen.screenHeight() - 106 - 20, 0, 0);
			}
		}

		// The scroll arrows use the same x, 8 pixels left of centre, and the same y 86 and height
		// - 13 on both screen types.
		if (screen.arrowsRedrawPending)
			drawScrollButtons((Screen.screenWidth() >> 1) - 8, 86, Screen.screenHeight() - 12 - 1);
	}

	/**
	 * Shows the worn clothing layered over a base sprite in a 48 x 51 box, with four rows of left
	 * and right arrows. The box and layers repaint only on redraw; the arrows are drawn on every
	 * call, with the row at selectedClothingRow highlighted while clothingRowsOpen is set.
	 */
	private void drawClothingPanel(StringBuffer panelText) {
		Graphics g = screen.graphics;

		// One-shot repaint, like fullRepaintPending: background, header and slot box are drawn only when
		// redraw is set.
		if (screen.redraw) {
			screen.redraw = false;
			g.setColor(13158);
			g.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

			if (screen.hasPointerEvents()) {
				screen.sprites.draw(g, 655375, 0, 16);

				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(g, 655376, 2 * tile, 16);

				screen.sprites.draw(g, 655377, Screen.screenWidth() - 2, 16);
				screen.text.drawWrappedText(g, panelText, Screen.screenWidth() >> 1,
						16 + (24 - screen.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, screen.fontHeight,
						Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			} else {
				screen.sprites.draw(g, 655360, 0, 16);

				for (int tile = 1; tile < screen.headerTileCount + 1; tile++)
					screen.sprites.draw(g, 655361, 2 * tile, 16);

				screen.sprites.draw(g, 655362, Screen.screenWidth() - 2, 16);
				screen.text.drawWrappedText(g, panelText, Screen.screenWidth() >> 1,
						16 + (16 - screen.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, screen.fontHeight,
						Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			}

			// 26265 is 0x6699. The box is centred on centreY = 32 + (height - 52) / 2. Worked:
			// height 320 gives centreY 166, a box from y 142 and the layers anchored at y 179.
			g.setColor(26265);
			g.fillRect((Screen.screenWidth() >> 1) - 24, 32 + ((Screen.screenHeight() - 32 - 20) >> 1) - 24, 48, 51);
			// Sprite 196608 goes down first, under every clothing layer.
			screen.sprites.draw(g, 196608, Screen.screenWidth() >> 1,
					32 + ((Screen.screenHeight() - 32 - 20) >> 1) - 24 + 37);
			// Each lookup gives an index into objectSpriteIds, and -1 means that layer is skipped. The
			// layers share one anchor, so later icons are drawn over earlier ones. The last one is
			// shifted by the first top and bottom pads.
			if (screen.shoeIds[screen.wornShoeIndex] != -1)
				screen.sprites.draw(g, screen.objectSpriteIds[screen.shoeIds[screen.wornShoeIndex]], Screen.screenWidth() >> 1,
						32 + ((Screen.screenHeight() - 32 - 20) >> 1) - 24 + 37);

			// The order shoes, trousers, shirt, hat decides which layer covers which, and each
			// worn index must be valid in its id array.
			if (screen.trouserIds[screen.wornTrouserIndex] != -1)
				screen.sprites.draw(g, screen.objectSpriteIds[screen.trouserIds[screen.wornTrouserIndex]], Screen.screenWidth() >> 1,
						32 + ((Screen.screenHeight() - 32 - 20) >> 1) - 24 + 37);

			if (screen.shirtIds[screen.wornShirtIndex] != -1)
				screen.sprites.draw(g, screen.objectSpriteIds[screen.shirtIds[screen.wornShirtIndex]], Screen.screenWidth() >> 1,
						32 + ((Screen.screenHeight() - 32 - 20) >> 1) - 24 + 37);

			if (screen.hatIds[screen.wornHatIndex] != -1)
				screen.sprites.draw(g, screen.objectSpriteIds[screen.hatIds[screen.wornHatIndex]], Screen.screenWidth() >> 1, 32
						+ ((Screen.screenHeight() - 32 - 20) >> 1) - 24 + screen.moveController.downOffsetX[0] + 37 + screen.moveController.downOffsetY[0]);
		}

		// There are four arrow rows, offset -35, -17, +1 and +19 from the box centre line, 18
		// pixels apart. Only the row equal to selectedClothingRow gets the active icons, whose variant
		// depends on prevPressed on the left and nextPressed on the right. Every other row gets the plain pair
		// 655403/655404.
		if (screen.clothingRowsOpen) {
			// Left arrows sit at x width / 2 - 40 and right arrows at width / 2 + 33. Worked:
			// width 240 gives x 80 and 153, and with height 320 the rows are at y 131, 149, 167
			// and 185.
			if (screen.selectedClothingRow == 0) {
				if (screen.prevPressed)
					screen.sprites.draw(g, 655401, (Screen.screenWidth() >> 1) - 19 - 21, 32
							+ ((Screen.screenHeight() - 32 - 20) >> 1) - 32 - 3);
				else
					screen.sprites.draw(g, 655399, (Screen.screenWidth() >> 1) - 19 - 21, 32
							+ ((Screen.screenHeight() - 32 - 20) >> 1) - 32 - 3);
			} else {
				screen.sprites.draw(g, 655403, (Screen.screenWidth() >> 1) - 19 - 21, 32
						+ ((Screen.screenHeight() - 32 - 20) >> 1) - 32 - 3);
			}

			if (screen.selectedClothingRow == 1) {
				if (screen.prevPressed)
					screen.sprites.draw(g, 655401, (Screen.screenWidth() >> 1) - 19 - 21, 32
							+ ((Screen.screenHeight() - 32 - 20) >> 1) - 16 - 1);
				else
					screen.sprites.draw(g, 655399, (Screen.screenWidth() >> 1) - 19 - 21, 32
							+ ((Screen.screenHeight() - 32 - 20) >> 1) - 16 - 1);
			} else {
				screen.sprites.draw(g, 655403, (Screen.screenWidth() >> 1) - 19 - 21, 32
						+ ((Screen.screenHeight() - 32 - 20) >> 1) - 16 - 1);
			}

			if (screen.selectedClothingRow == 2) {
				if (screen.prevPressed)
					screen.sprites.draw(g, 655401, (Screen.screenWidth() >> 1) - 19 - 21,
							32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 1);
				else
					screen.sprites.draw(g, 655399, (Screen.screenWidth() >> 1) - 19 - 21,
							32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 1);
			} else {
				screen.sprites.draw(g, 655403, (Screen.screenWidth() >> 1) - 19 - 21,
						32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 1);
			}

			if (screen.selectedClothingRow == 3) {
				if (screen.prevPressed)
					screen.sprites.draw(g, 655401, (Screen.screenWidth() >> 1) - 19 - 21,
							32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 16 + 3);
				else
					screen.sprites.draw(g, 655399, (Screen.screenWidth() >> 1) - 19 - 21,
							32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 16 + 3);
			} else {
				screen.sprites.draw(g, 655403, (Screen.screenWidth() >> 1) - 19 - 21,
						32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 16 + 3);
			}

			if (screen.selectedClothingRow == 0) {
				if (screen.nextPressed)
					screen.sprites.draw(g, 655402, (Screen.screenWidth() >> 1) + 19 + 14, 32
							+ ((Screen.screenHeight() - 32 - 20) >> 1) - 32 - 3);
				else
					screen.sprites.draw(g, 655400, (Screen.screenWidth() >> 1) + 19 + 14, 32
							+ ((Screen.screenHeight() - 32 - 20) >> 1) - 32 - 3);
			} else {
				screen.sprites.draw(g, 655404, (Screen.screenWidth() >> 1) + 19 + 14, 32
						+ ((Screen.screenHeight() - 32 - 20) >> 1) - 32 - 3);
			}

			if (screen.selectedClothingRow == 1) {
				if (screen.nextPressed)
					screen.sprites.draw(g, 655402, (Screen.screenWidth() >> 1) + 19 + 14, 32
							+ ((Screen.screenHeight() - 32 - 20) >> 1) - 16 - 1);
				else
					screen.sprites.draw(g, 655400, (Screen.screenWidth() >> 1) + 19 + 14, 32
							+ ((Screen.screenHeight() - 32 - 20) >> 1) - 16 - 1);
			} else {
				screen.sprites.draw(g, 655404, (Screen.screenWidth() >> 1) + 19 + 14, 32
						+ ((Screen.screenHeight() - 32 - 20) >> 1) - 16 - 1);
			}

			if (screen.selectedClothingRow == 2) {
				if (screen.nextPressed)
					screen.sprites.draw(g, 655402, (Screen.screenWidth() >> 1) + 19 + 14,
							32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 1);
				else
					screen.sprites.draw(g, 655400, (Screen.screenWidth() >> 1) + 19 + 14,
							32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 1);
			} else {
				screen.sprites.draw(g, 655404, (Screen.screenWidth() >> 1) + 19 + 14,
						32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 1);
			}

			if (screen.selectedClothingRow == 3) {
				if (screen.nextPressed)
					screen.sprites.draw(g, 655402, (Screen.screenWidth() >> 1) + 19 + 14,
							32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 16 + 3);
				else
					screen.sprites.draw(g, 655400, (Screen.screenWidth() >> 1) + 19 + 14,
							32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 16 + 3);
			} else {
				screen.sprites.draw(g, 655404, (Screen.screenWidth() >> 1) + 19 + 14,
						32 + ((Screen.screenHeight() - 32 - 20) >> 1) + 16 + 3);
			}
		} else {
			// While the selector is closed, all four rows show the plain pair of arrows.
			screen.sprites.draw(g, 655403, (Screen.screenWidth() >> 1) - 19 - 21,
					32 + ((Screen.screenHeight() - 32 - 20) >> 1) - 32 - 3);
			screen.sprites.draw(g, 655403, (Screen.screenWidth() >> 1) - 19 - 21, 32
					+ ((Screen.screenHeight() - 32 - 20) >> 1) - 16 - 1);
			screen.sprites.draw(g, 655403, (Screen.screenWidth() >> 1) - 19 - 21, 32
					+ ((Screen.screenHeight() - 32 - 20) >> 1) + 1);
			screen.sprites.draw(g, 655403, (Screen.screenWidth() >> 1) - 19 - 21, 32
					+ ((Screen.screenHeight() - 32 - 20) >> 1) + 16 + 3);
			screen.sprites.draw(g, 655404, (Screen.screenWidth() >> 1) + 19 + 14, 32
					+ ((Screen.screenHeight() - 32 - 20) >> 1) - 32 - 3);
			screen.sprites.draw(g, 655404, (Screen.screenWidth() >> 1) + 19 + 14, 32
					+ ((Screen.screenHeight() - 32 - 20) >> 1) - 16 - 1);
			screen.sprites.draw(g, 655404, (Screen.screenWidth() >> 1) + 19 + 14, 32
					+ ((Screen.screenHeight() - 32 - 20) >> 1) + 1);
			screen.sprites.draw(g, 655404, (Screen.screenWidth() >> 1) + 19 + 14, 32
					+ ((Screen.screenHeight() - 32 - 20) >> 1) + 16 + 3);
		}

		// Once wardrobeMapArrowTimer is past 500 (strictly greater), both highlight flags are dropped, so
		// the next draw of the selected row uses the other icon variant.
		if (screen.wardrobeMapArrowTimer > 500L) {
			if (screen.prevPressed)
				screen.prevPressed = false;

			if (screen.nextPressed)
				screen.nextPressed = false;
		}

		drawTabArrows();
	}

/**
 * Paints the item-list screen and a message screen onto the canvas graphics. It reads and updates
 * list state stored on screen.
 */

    /**
     * A full repaint happens only while screen.redraw is set; the scroll arrows are painted on
     * every call. clockText is centred in the header bar.
     */
    public final void drawCraftableList(StringBuffer statusText) {
        int downArrowY;
        // downArrowY is the y position of the down arrow, just below the last row. Rows start at
        // 52 with pointer events and at 40 without them. For example, listRowHeight 20 and
        // maxListRows 5 with a pointer give 52 + 100 = 152.
        if (screen.hasPointerEvents()) {
            downArrowY = 52 + (screen.listRowHeight * screen.maxListRows);
        } else {
            downArrowY = 40 + (screen.listRowHeight * screen.maxListRows);
        }

        // Everything up to the list rows, including rebuilding the name lists, happens only on a
        // redraw request; the arrows below run on every call.
        if (screen.redraw) {
            screen.redraw = false;

            screen.graphics.setColor(0x3366);
            screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

            for (int c = 0; c < screen.maxListRows; c++) {
                if (c % 2 == 0) {
                    // Row c shows entry listFirstRow + c, so the stripe colour depends on the parity of
                    // (c + listFirstRow). Each entry keeps its colour when the list scrolls by one row.
                    if (screen.listFirstRow % 2 == 0) {
                        screen.graphics.setColor(0x274D);
                    } else {
                        screen.graphics.setColor(0x1B35);
                    }
                } else {
                    if (screen.listFirstRow % 2 == 0) {
                        screen.graphics.setColor(0x1B35);
                    } else {
                        screen.graphics.setColor(0x274D);
                    }
                }

                if (screen.hasPointerEvents()) {
                    screen.graphics.fillRect(0, 52 + (c * screen.listRowHeight), Screen.screenWidth(), screen.listRowHeight);
                } else {
                    screen.graphics.fillRect(0, 40 + (c * screen.listRowHeight), Screen.screenWidth(), screen.listRowHeight);
                }
            }

            // The header is a left cap at x 0, middle pieces every 2 pixels from x 2 up to
            // headerTileCount * 2, and a right cap at width - 2.
            if (screen.hasPointerEvents()) {
                screen.sprites.draw(screen.graphics, 655375, 0, 16);
                for (int c = 1; c < (screen.headerTileCount + 1); c++) {
                    screen.sprites.draw(screen.graphics, 655376, c * 2, 16);
                }
                screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 16);

                // This centres the text vertically in the 24-pixel pointer header that starts at y
                // 16. For example, a fontHeight of 12 gives y = 16 + 6 = 22. The key layout below
                // uses a 16-pixel header instead.
                screen.text.drawWrappedText(screen.graphics, statusText, Screen.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 0x111, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                screen.sprites.draw(screen.graphics, 655360, 0, 16);
                for (int c = 1; c < (screen.headerTileCount + 1); c++) {
                    screen.sprites.draw(screen.graphics, 655361, c * 2, 16);
                }
                screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 16);

                screen.text.drawWrappedText(screen.graphics, statusText, Screen.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 0x111, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }

            pageIndex = 0;
            pageCount = 0;
            rowIndex = 0;
            rowCount = 0;
            highlightedRow = 0;
            focusIndex = 0;

            // The lists are rebuilt only while textReady is set. craftableNameCount, talkCraftableNameCount and
            // otherCraftableNameCount are not reset here, and the second pass below copies every candidate
            // again. Unless the counters start at 0, talkCraftableNames and otherCraftableNames gain duplicate
            // entries.
            if (screen.textReady) {
                byte mode;

                // The mode follows which name objectNames[17] equals: name 9 gives mode 2, name 10
                // gives mode 3, and anything else gives mode 1. Mode 1 accepts only recipes in
                // group -1, mode 2 adds group 9, and mode 3 adds groups 9 and 10.
                if (screen.objectNames[17].equals(screen.objectNames[9])) {
                    mode = 2;
                } else if (screen.objectNames[17].equals(screen.objectNames[10])) {
                    mode = 3;
                } else {
                    mode = 1;
                }

                // Collect names of items that combine with a held item and are not listed anywhere yet
                for (int c = 0; c < screen.inventorySize; c++) {
                    // Items are indexed 0 to 119, so objectNames, recipeInputs, recipeListGroups and
                    // objectKinds need at least 120 entries each.
                    for (int z = 0; z < 120; z++) {
                        // The slot advances by two, so only slots 0, 2, 4, 6, 8 and 10 are
                        // examined. recipeInputs[z] therefore needs at least 11 entries, and a 0
                        // in a slot means it is empty.
                        for (int slot = 0; slot <= 10; slot++, slot++) {
                            // A recipe qualifies when any checked input slot equals one of the
                            // held inventory types. A recipe that matches several items or slots
                            // is tested each time, and the check against craftableNames stops it
                            // from being listed twice.
                            if (screen.recipeInputs[z][slot] != 0) {
                                if (screen.inventoryTypes[c] == screen.recipeInputs[z][slot]) {
                                    if ((mode == 1) && (screen.recipeListGroups[z] == -1)) {
                                        candidateIsNew = true;
                                        // A candidate is dropped if it is already a held tool, a
                                        // slot name, an owned hat, shirt, trousers or shoes, or
                                        // already listed. Names are compared with ==, so only the
                                        // same String object taken from objectNames counts as a
                                        // match.
                                        for (int i = 0; i < screen.heldToolCount; i++) {
                                            if (screen.heldToolIds[i] == (byte) z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.slotNamesSize; i++) {
                                            if (screen.slotNames[i] == screen.objectNames[z]) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedHatCount; i++) {
                                            if (screen.hatIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedShirtCount; i++) {
                                            if (screen.shirtIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedTrousersCount; i++) {
                                            if (screen.trouserIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedShoesCount; i++) {
                                            if (screen.shoeIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.craftableNameCount; i++) {
                                            if (screen.craftableNames[i] == screen.objectNames[z]) {
                                                candidateIsNew = false;
                                            }
                                        }

                                        if (candidateIsNew) {
                                            // No bound is checked here. craftableNames must have
                                            // room for every distinct name found, or an
                                            // ArrayIndexOutOfBoundsException is thrown.
                                            screen.craftableNames[screen.craftableNameCount] = screen.objectNames[z];
                                            screen.craftableNameCount++;
                                        }
                                    }
                                    if ((mode == 2) && ((screen.recipeListGroups[z] == 9) || (screen.recipeListGroups[z] == -1))) {
                                        candidateIsNew = true;
                                        for (int i = 0; i < screen.heldToolCount; i++) {
                                            if (screen.heldToolIds[i] == (byte) z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.slotNamesSize; i++) {
                                            if (screen.slotNames[i] == screen.objectNames[z]) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedHatCount; i++) {
                                            if (screen.hatIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedShirtCount; i++) {
                                            if (screen.shirtIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedTrousersCount; i++) {
                                            if (screen.trouserIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedShoesCount; i++) {
                                            if (screen.shoeIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.craftableNameCount; i++) {
                                            if (screen.craftableNames[i] == screen.objectNames[z]) {
                                                candidateIsNew = false;
                                            }
                                        }

                                        if (candidateIsNew) {
                                            screen.craftableNames[screen.craftableNameCount] = screen.objectNames[z];
                                            screen.craftableNameCount++;
                                        }
                                    }

                                    if ((mode == 3) && ((screen.recipeListGroups[z] == 9) || (screen.recipeListGroups[z] == 10) || (screen.recipeListGroups[z] == -1))) {
                                        candidateIsNew = true;
                                        for (int i = 0; i < screen.heldToolCount; i++) {
                                            if (screen.heldToolIds[i] == (byte) z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.slotNamesSize; i++) {
                                            if (screen.slotNames[i] == screen.objectNames[z]) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedHatCount; i++) {
                                            if (screen.hatIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedShirtCount; i++) {
                                            if (screen.shirtIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedTrousersCount; i++) {
                                            if (screen.trouserIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.ownedShoesCount; i++) {
                                            if (screen.shoeIds[i] == z) {
                                                candidateIsNew = false;
                                            }
                                        }
                                        for (int i = 0; i < screen.craftableNameCount; i++) {
                                            if (screen.craftableNames[i] == screen.objectNames[z]) {
                                                candidateIsNew = false;
                                            }
                                        }

                                        if (candidateIsNew) {
                                            screen.craftableNames[screen.craftableNameCount] = screen.objectNames[z];
                                            screen.craftableNameCount++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Candidates of kind 2, 3 or 5 go to talkCraftableNames, minus the names the mode
                // excludes. All other kinds go to otherCraftableNames, with no mode exclusions.
                for (int c = 0; c < screen.craftableNameCount; c++) {
                    // Each name is looked up by reference among all 120 object names, so a String
                    // object shared by two indexes is sorted once per index.
                    for (int z = 0; z < 120; z++) {
                        if (screen.craftableNames[c] == screen.objectNames[z]) {
                            if ((screen.objectKinds[z] == 3) || (screen.objectKinds[z] == 5) || (screen.objectKinds[z] == 2)) {
                                // Name 17 is never added to talkCraftableNames.
                                if ((mode == 1) && (!screen.craftableNames[c].equals(screen.objectNames[17]))) {
                                    screen.talkCraftableNames[screen.talkCraftableNameCount] = screen.craftableNames[c];
                                    screen.talkCraftableNameCount++;
                                }
                                if ((mode == 2) && (!screen.craftableNames[c].equals(screen.objectNames[17]))
                                        && (!screen.craftableNames[c].equals(screen.objectNames[9]))) {
                                    screen.talkCraftableNames[screen.talkCraftableNameCount] = screen.craftableNames[c];
                                    screen.talkCraftableNameCount++;
                                }
                                if ((mode == 3) && (!screen.craftableNames[c].equals(screen.objectNames[17]))
                                        && (!screen.craftableNames[c].equals(screen.objectNames[9]))
                                        && (!screen.craftableNames[c].equals(screen.objectNames[10]))) {
                                    screen.talkCraftableNames[screen.talkCraftableNameCount] = screen.craftableNames[c];
                                    screen.talkCraftableNameCount++;
                                }
                            } else {
                                // Names of other kinds are kept in every mode, with no name
                                // excluded.
                                screen.otherCraftableNames[screen.otherCraftableNameCount] = screen.craftableNames[c];
                                screen.otherCraftableNameCount++;
                            }
                        }
                    }
                }

                // Clearing textReady stops later redraws from rebuilding the lists.
                screen.textReady = false;
            }

            // listVisibleRows becomes the number of visible rows, min(list length, maxListRows). For
            // example, with 12 entries and maxListRows 5, entries listFirstRow through listFirstRow + 4 are
            // drawn. This requires listFirstRow + listVisibleRows to stay within the list length.
            screen.listVisibleRows = 0;

            // talkMode picks which list is shown and which count caps listVisibleRows.
            if (screen.talkMode) {
                screen.listVisibleRows = screen.talkCraftableNameCount;
                if (screen.listVisibleRows > screen.maxListRows) {
                    screen.listVisibleRows = screen.maxListRows;
                }

                for (int i = screen.listFirstRow; i < (screen.listVisibleRows + screen.listFirstRow); i++) {
                    // nameListSelection is the absolute list index of the selected entry. That entry is
                    // drawn in white and the others in 0x99ff.
                    if (i == screen.nameListSelection) {
                        itemRowColor = 0xffffff;
                    } else {
                        itemRowColor = 0x99ff;
                    }

                    StringBuffer line = new StringBuffer().append(screen.talkCraftableNames[i]);

                    if (screen.hasPointerEvents()) {
                        // The text y is the row top plus half the row height plus 4, where the row
                        // top is 52 + listRowHeight * (i - listFirstRow).
                        screen.text.drawWrappedText(screen.graphics, line, Screen.screenWidth() >> 1, 52 + (screen.listRowHeight * (i - screen.listFirstRow)) + (screen.listRowHeight / 2) + 4, itemRowColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    } else {
                        screen.text.drawWrappedText(screen.graphics, line, Screen.screenWidth() >> 1, 40 + (screen.listRowHeight * (i - screen.listFirstRow)) + (screen.listRowHeight / 2) + 4, itemRowColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    }

                }
            } else {
                screen.listVisibleRows = screen.otherCraftableNameCount;
                if (screen.listVisibleRows > screen.maxListRows) {
                    screen.listVisibleRows = screen.maxListRows;
                }

                for (int i = screen.listFirstRow; i < (screen.listVisibleRows + screen.listFirstRow); i++) {
                    if (i == screen.nameListSelection) {
                        itemRowColor = 0xffffff;
                    } else {
                        itemRowColor = 0x99ff;
                    }

                    // new StringBuffer(String) throws on null, where append would add the text
                    // null; reset fills both lists with empty strings, not null.
                    StringBuffer line = new StringBuffer(screen.otherCraftableNames[i]);

                    if (screen.hasPointerEvents()) {
                        screen.text.drawWrappedText(screen.graphics, line, Screen.screenWidth() >> 1, 52 + (screen.listRowHeight * (i - screen.listFirstRow)) + (screen.listRowHeight / 2) + 4, itemRowColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    } else {
                        screen.text.drawWrappedText(screen.graphics, line, Screen.screenWidth() >> 1, 40 + (screen.listRowHeight * (i - screen.listFirstRow)) + (screen.listRowHeight / 2) + 4, itemRowColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    }

                }
            }
        }
        // Touch arrows sit 12 pixels left of centre with the top one at y 40, and keypad arrows 8
        // pixels left of centre at y 32. Up is active whenever listFirstRow > 0.
        if (screen.hasPointerEvents()) {
            if (screen.upPressed) {
                screen.sprites.draw(screen.graphics, 655419, (Screen.screenWidth() >> 1) - 12, 40);
            } else if (screen.listFirstRow > 0) {
                screen.sprites.draw(screen.graphics, 655417, (Screen.screenWidth() >> 1) - 12, 40);
            } else {
                screen.sprites.draw(screen.graphics, 655421, (Screen.screenWidth() >> 1) - 12, 40);
            }

            if (screen.downPressed) {
                screen.sprites.draw(screen.graphics, 655420, (Screen.screenWidth() >> 1) - 12, downArrowY);
            } else {
                if (screen.talkMode) {
                    // The down arrow is active only when the list is longer than the visible rows
                    // and listFirstRow has not reached length - maxListRows, which is the last scroll
                    // position.
                    if ((screen.talkCraftableNameCount > screen.maxListRows) && (screen.listFirstRow != (screen.talkCraftableNameCount - screen.maxListRows))) {
                        screen.sprites.draw(screen.graphics, 655418, (Screen.screenWidth() >> 1) - 12, downArrowY);
                    } else {
                        screen.sprites.draw(screen.graphics, 655422, (Screen.screenWidth() >> 1) - 12, downArrowY);
                    }
                } else {
                    if ((screen.otherCraftableNameCount > screen.maxListRows) && (screen.listFirstRow != (screen.otherCraftableNameCount - screen.maxListRows))) {
                        screen.sprites.draw(screen.graphics, 655418, (Screen.screenWidth() >> 1) - 12, downArrowY);
                    } else {
                        screen.sprites.draw(screen.graphics, 655422, (Screen.screenWidth() >> 1) - 12, downArrowY);
                    }
                }
            }
        } else {
            if (screen.upPressed) {
                screen.sprites.draw(screen.graphics, 655407, (Screen.screenWidth() >> 1) - 8, 32);
            } else if (screen.listFirstRow > 0) {
                screen.sprites.draw(screen.graphics, 655405, (Screen.screenWidth() >> 1) - 8, 32);
            } else {
                screen.sprites.draw(screen.graphics, 655409, (Screen.screenWidth() >> 1) - 8, 32);
            }

            if (screen.downPressed) {
                screen.sprites.draw(screen.graphics, 655408, (Screen.screenWidth() >> 1) - 8, downArrowY);
            } else {
                if (screen.talkMode) {
                    if ((screen.talkCraftableNameCount > screen.maxListRows) && (screen.listFirstRow != (screen.talkCraftableNameCount - screen.maxListRows))) {
                        screen.sprites.draw(screen.graphics, 655406, (Screen.screenWidth() >> 1) - 8, downArrowY);
                    } else {
                        screen.sprites.draw(screen.graphics, 655410, (Screen.screenWidth() >> 1) - 8, downArrowY);
                    }
                } else {
                    if ((screen.otherCraftableNameCount > screen.maxListRows) && (screen.listFirstRow != (screen.otherCraftableNameCount - screen.maxListRows))) {
                        screen.sprites.draw(screen.graphics, 655406, (Screen.screenWidth() >> 1) - 8, downArrowY);
                    } else {
                        screen.sprites.draw(screen.graphics, 655410, (Screen.screenWidth() >> 1) - 8, downArrowY);
                    }
                }
            }
        }

        // The pressed arrow sprites remain until scrollArrowTimer exceeds 500. Only then are the
        // pressed flags cleared, and the normal sprite is drawn on a later call.
        if (screen.scrollArrowTimer > 500L) {
            if (screen.upPressed) {
                screen.upPressed = false;
            }
            if (screen.downPressed) {
                screen.downPressed = false;
            }
        }
    }

    /**
     * Draws the stringId text centred at one third of the height, plus strings 115 and 116 at the
     * two button positions. Like drawCraftableList, it draws only while redraw is set and clears that
     * flag.
     */
    public final void drawConfirmPrompt(int stringId) {
        if (screen.redraw) {
            screen.redraw = false;

            screen.graphics.setColor(0x3366);
            screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

            // Worked: a 240 x 320 screen puts the prompt's baseline at x 120, y 106.
            screen.text.drawWrappedText(screen.graphics, screen.text.getString(stringId), Screen.screenWidth() / 2, Screen.screenHeight() / 3, 0xffffff, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            // Both soft labels use the same anchors as the main menu's soft labels (0x148 equals 8
            // | 320), but in white instead of 0x99FF.
            screen.text.drawWrappedText(screen.graphics, screen.text.getString(115), screen.leftSoftLabelX, screen.leftSoftLabelY, 0xffffff, 0x40 | screen.leftSoftLabelAnchor | 0x100, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            screen.text.drawWrappedText(screen.graphics, screen.text.getString(116), screen.rightSoftLabelX, screen.rightSoftLabelY, 0xffffff, 0x148, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }
    }

    /**
     * Shows the phase label (string 106 or 107), the minutes until the next change, the day count
     * and the clock text under a header, using the clock fields that updateTime last wrote. It
     * repaints only on redraw and always draws the tab arrows.
     */
    public final void drawTimePage(StringBuffer title) {
        if (this.screen.redraw) {
            this.screen.redraw = false;
            this.screen.graphics.setColor(13158 );
            this.screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            if (this.screen.hasPointerEvents()) {
                this.screen.sprites.draw(this.screen.graphics, 655375 , 0, 16);

                for(int i = 1; i < this.screen.headerTileCount + 1; ++i) {
                    this.screen.sprites.draw(this.screen.graphics, 655376 , 2 * i, 16);
                }

                this.screen.sprites.draw(this.screen.graphics, 655377 , Screen.screenWidth() - 2, 16);
                this.screen.text.drawWrappedText(this.screen.graphics, title, Screen.screenWidth() >> 1, 16 + (24 - this.screen.fontHeight) / 2, 16777215 , 273 , 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                this.screen.sprites.draw(this.screen.graphics, 655360 , 0, 16);

                for(int i = 1; i < this.screen.headerTileCount + 1; ++i) {
                    this.screen.sprites.draw(this.screen.graphics, 655361 , 2 * i, 16);
                }

                this.screen.sprites.draw(this.screen.graphics, 655362 , Screen.screenWidth() - 2, 16);
                this.screen.text.drawWrappedText(this.screen.graphics, title, Screen.screenWidth() >> 1, 16 + (16 - this.screen.fontHeight) / 2, 16777215 , 273 , 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }

            // clockMinute runs in phases of six steps; pick the phase label and the steps left in it
            if (this.screen.clockMinute >= 0L && this.screen.clockMinute <= 5L || this.screen.clockMinute >= 12L && this.screen.clockMinute <= 17L || this.screen.clockMinute >= 24L && this.screen.clockMinute <= 29L || this.screen.clockMinute >= 36L && this.screen.clockMinute <= 41L || this.screen.clockMinute >= 48L && this.screen.clockMinute <= 53L) {
                // Worked: minute 0 gives string 106 and 6 minutes; minute 20 falls in 18..23, so
                // the label is string 107 and minutesToChange is 24 - 20 = 4.
                this.dayNightLabel = this.screen.text.getString(106 ).toString();
                if (this.screen.clockMinute >= 0L && this.screen.clockMinute <= 5L) {
                    // Within a phase, minutesToChange counts down from 6 to 1. For example, clockMinute 3
                    // gives 6 - 3 = 3. A clockMinute outside 0 to 59 matches no branch and keeps the
                    // previous dayNightLabel and minutesToChange.
                    this.minutesToChange = 6 - (int)this.screen.clockMinute;
                } else if (this.screen.clockMinute >= 12L && this.screen.clockMinute <= 17L) {
                    this.minutesToChange = 18 - (int)this.screen.clockMinute;
                } else if (this.screen.clockMinute >= 24L && this.screen.clockMinute <= 29L) {
                    this.minutesToChange = 30 - (int)this.screen.clockMinute;
                } else if (this.screen.clockMinute >= 36L && this.screen.clockMinute <= 41L) {
                    this.minutesToChange = 42 - (int)this.screen.clockMinute;
                } else if (this.screen.clockMinute >= 48L && this.screen.clockMinute <= 53L) {
                    this.minutesToChange = 54 - (int)this.screen.clockMinute;
                }
            } else if (this.screen.clockMinute >= 6L && this.screen.clockMinute <= 11L || this.screen.clockMinute >= 18L && this.screen.clockMinute <= 23L || this.screen.clockMinute >= 30L && this.screen.clockMinute <= 35L || this.screen.clockMinute >= 42L && this.screen.clockMinute <= 47L || this.screen.clockMinute >= 54L && this.screen.clockMinute <= 59L) {
                // The second group of ranges, 6..11, 18..23, 30..35, 42..47 and 54..59, takes
                // string 107 and counts down to the next multiple of 12.
                this.dayNightLabel = this.screen.text.getString(107 ).toString();
                if (this.screen.clockMinute >= 6L && this.screen.clockMinute <= 11L) {
                    this.minutesToChange = 12 - (int)this.screen.clockMinute;
                } else if (this.screen.clockMinute >= 18L && this.screen.clockMinute <= 23L) {
                    this.minutesToChange = 24 - (int)this.screen.clockMinute;
                } else if (this.screen.clockMinute >= 30L && this.screen.clockMinute <= 35L) {
                    this.minutesToChange = 36 - (int)this.screen.clockMinute;
                } else if (this.screen.clockMinute >= 42L && this.screen.clockMinute <= 47L) {
                    this.minutesToChange = 48 - (int)this.screen.clockMinute;
                } else if (this.screen.clockMinute >= 54L && this.screen.clockMinute <= 59L) {
                    this.minutesToChange = 60 - (int)this.screen.clockMinute;
                }
            }

            // The separators are written "\\n" in the source, which is the two characters
            // backslash and n; they are passed as they are to drawWrappedText. The lines read
            // string 101 and the label, string 102 with the minutes and string 103, string 104
            // with dayCount, and string 105 with clockText.
            String info = (new StringBuffer()).append(this.screen.text.getString(101 ).toString()).append(" ").append(this.dayNightLabel).append("\\n").append(this.screen.text.getString(102 ).toString()).append(" ").append(this.minutesToChange).append(" ").append(this.screen.text.getString(103 ).toString()).append("\\n").append(this.screen.text.getString(104 ).toString()).append(" ").append(this.screen.dayCount).append("\\n").append(this.screen.text.getString(105 ).toString()).append(" ").append((Object) this.screen.clockText).toString();
            // The block is baseline-anchored 20 pixels above the middle, in 0x99FF.
            this.screen.text.drawWrappedText(this.screen.graphics, new StringBuffer(info), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) - 20, 0x99ff , Graphics.HCENTER | Graphics.BASELINE , 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }

        // The tab arrows are drawn on every call, outside the redraw block.
        this.drawTabArrows();
    }

    /**
     * Same flow as drawMenuPage, but for screen.textPageBody, with screen.optionList as the icon
     * row, pathIndex as the marked option and screen.subtitle as the sub-header. The icons, the
     * sub-header and the arrows always use keypad positions and sprites, whatever the pointer
     * support.
     */
    public final void drawInGameTextPage() {
        if (this.screen.textLayoutPending) {
            // textPageBody is shared by reference, so layoutText and the repaint both read this
            // same buffer.
            this.dialogText = this.screen.textPageBody;
            if (this.screen.optionList == null) {
                // The text area starts 16 px below textAreaTop and ends 20 px above the bottom. Each
                // bottom limit is screen height minus (textAreaTop + 16) minus 20, so 21 gives 37, 52
                // gives 68 and 72 gives 88.
                this.textAreaTop = 21;
                this.textAreaHeight = Screen.screenHeight() - 37 - 20;
            } else if (this.screen.subtitle == null) {
                this.textAreaTop = 52;
                this.textAreaHeight = Screen.screenHeight() - 68 - 20;
            } else {
                this.textAreaTop = 72;
                this.textAreaHeight = Screen.screenHeight() - 88 - 20;
            }

            this.layoutText(this.dialogText, Screen.screenWidth() >> 1, this.textAreaTop + 16, Screen.screenWidth(), this.textAreaHeight);
            // This must follow layoutText, which sets textLayoutPending back to true; in the other order the
            // text would be paginated again on every frame.
            this.screen.textLayoutPending = false;
        }

        // fullRepaintPending is raised by layoutText, so a full repaint happens once per new layout.
        if (this.screen.fullRepaintPending) {
            this.screen.fullRepaintPending = false;
            this.screen.graphics.setColor(13158 );
            this.screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            int i;
            // Worked: 4 options on a 240-wide screen put the icons at x 81, 107, 133 and 159, all
            // at y 32.
            if (this.screen.optionList != null) {
                for(i = 0; i < this.screen.optionList.length; ++i) {
                    this.screen.sprites.draw(this.screen.graphics, this.screen.commandIconSprites[1], Screen.screenWidth() / 2 - ((this.screen.optionList.length - 1) * 10 + (this.screen.optionList.length - 1) * 3) + i * 26, 32);
                    // commandIconSprites[1] is every slot's background and commandIconSprites[0] marks the selected option;
                    // each option value is also used as an index into commandIconSprites for its own icon.
                    if (this.screen.optionList[i] == this.screen.pathIndex) {
                        this.screen.sprites.draw(this.screen.graphics, this.screen.commandIconSprites[0], Screen.screenWidth() / 2 - ((this.screen.optionList.length - 1) * 10 + (this.screen.optionList.length - 1) * 3) + i * 26, 32);
                    }

                    this.screen.sprites.draw(this.screen.graphics, this.screen.commandIconSprites[this.screen.optionList[i]], Screen.screenWidth() / 2 - ((this.screen.optionList.length - 1) * 10 + (this.screen.optionList.length - 1) * 3) + i * 26, 32);
                }
            }

            if (this.screen.subtitle != null) {
                this.screen.sprites.draw(this.screen.graphics, 655360 , 0, 52);

                for(i = 1; i < this.screen.headerTileCount + 1; ++i) {
                    this.screen.sprites.draw(this.screen.graphics, 655361 , 2 * i, 52);
                }

                this.screen.sprites.draw(this.screen.graphics, 655362 , Screen.screenWidth() - 2, 52);
                // The subtitle is top-anchored at 52 + (16 - fontHeight) / 2 in white, between the
                // arrow sprites at x 8 and width - 16.
                this.screen.text.drawWrappedText(this.screen.graphics, this.screen.subtitle, Screen.screenWidth() >> 1, 52 + (16 - this.screen.fontHeight) / 2, 16777215 , Graphics.HCENTER | Graphics.TOP , 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                this.screen.sprites.draw(this.screen.graphics, 655399 , 8, 52);
                this.screen.sprites.draw(this.screen.graphics, 655400 , Screen.screenWidth() - 16, 52);
            }

            // The page start at scrollPos is set before drawing, and a -1 read back skips the body
            // text.
            TextRenderer.setDrawOffset(Integer.parseInt(this.screen.pages.elementAt(this.screen.scrollPos).toString()));
            if (TextRenderer.getDrawOffset() != -1) {
                this.screen.text.drawWrappedText(this.screen.graphics, this.dialogText, Screen.screenWidth() >> 1, this.textAreaTop + 16, 16777215 , 1041 , 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), this.textAreaHeight, 0, 0);
            }

            this.drawSoftButtons();
        }

        // The arrows use keypad offsets: x 8 left of centre, the top one at textAreaTop and the
        // bottom one at height - 16.
        if (this.screen.arrowsRedrawPending) {
            this.drawScrollButtons((Screen.screenWidth() >> 1) - 8, this.textAreaTop, Screen.screenHeight() - 16);
        }

    }

    /**
     * Paints string 80 in white on the 0x3366 backdrop once per redraw. Its text y is
     * smallScreenOffsetY + 20, so small screens start 15 pixels lower, and the height limit is two
     * thirds of the screen.
     */
    public final void drawMessage() {
        if (this.screen.redraw) {
            this.screen.redraw = false;
            this.screen.graphics.setColor(13158 );
            this.screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            StringBuffer text = (new StringBuffer()).append((Object) this.screen.text.getString(80 ));
            this.screen.text.drawWrappedText(this.screen.graphics, text, Screen.screenWidth() >> 1, this.smallScreenOffsetY + 20, 16777215 , Graphics.HCENTER | Graphics.BASELINE , 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), 2 * Screen.screenHeight() / 3, 0, 0);
        }

    }

    /**
     * variant 0 shows text 50 and any other value shows text 51. The text is centred vertically in
     * a bar menuRowHeight px tall.
     */
    public final void drawStartingScreen(int variant) {
        // Runs on every call with no redraw flag: it fills the screen white, then draws only the
        // middle pieces of one menu row, without caps, at y height / 6 plus one row step.
        this.screen.graphics.setColor(16777215 );
        this.screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
        for(int i = 1; i < this.screen.menuRowTileCount + 1; ++i) {
            this.screen.sprites.draw(this.screen.graphics, this.rowMiddleTile, Screen.screenWidth() / 6 + 2 * i, Screen.screenHeight() / 6 + (this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) - this.screen.menuRowsShiftUp);
        }

        if (variant == 0) {
            // Worked: height 320, a row step of 30, menuRowsShiftUp 0, menuRowHeight 20 and
            // fontHeight 14 put the row at y 83 and the label at y 86.
            this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(50 ), Screen.screenWidth() >> 1, Screen.screenHeight() / 6 + (this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) - this.screen.menuRowsShiftUp + (this.screen.menuRowHeight - this.screen.fontHeight) / 2, 16777215 , 273 , 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        } else {
            this.screen.text.drawWrappedText(this.screen.graphics, this.screen.text.getString(51 ), Screen.screenWidth() >> 1, Screen.screenHeight() / 6 + (this.screen.menuRowHeight + this.screen.menuRowSpacing - this.screen.menuRowOverlap) - this.screen.menuRowsShiftUp + (this.screen.menuRowHeight - this.screen.fontHeight) / 2, 16777215 , 273 , 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }

    }

    /**
     * Splits text into pages for the paged screens. It draws the text repeatedly in the given box
     * and appends the draw offset read after each pass to screen.pages as the next page start. The
     * loop ends only when that offset comes back as 0, so the renderer must eventually report 0.
     */
    public final void layoutText(StringBuffer text, int x, int y, int width, int height) {
        // Resetting the offset, scrollPos and pageArrowTimer starts every layout on page 0 with no
        // arrow press in progress.
        this.screen.pages.removeAllElements();

        TextRenderer.setDrawOffset(0);
        // textLayoutPending is raised here, so each caller clears it only after this method
        // returns.
        this.screen.textLayoutPending = true;
        this.screen.scrollPos = 0;
        this.screen.pageArrowTimer = 0L;
        // Page 0 always starts at offset 0, which is added before the loop.
        this.screen.pages.addElement(new Integer(0));

        // record the start offset of every page until the whole text has been laid out
        while(this.hasMore) {
            // This pass draws with the real Graphics; the full repaint raised below paints the
            // background over it.
            this.screen.text.drawWrappedText(this.screen.graphics, text, x, y, 16777215 , 1089 , 0, 1, 8, this.screen.fontHeight, width, height, 0, 0);
            this.screen.pages.addElement(new Integer(TextRenderer.getDrawOffset()));
            if (TextRenderer.getDrawOffset() == 0) {
                this.hasMore = false;
            }
        }

        // The final 0 marks the end rather than a page, so it is removed. Worked: offsets 0, then
        // 340, 690 and 0 leave pages [0, 340, 690], three pages.
        this.screen.pages.removeElementAt(this.screen.pages.size() - 1);
        // Raising both flags makes the caller's next repaint stage and arrow stage run.
        this.screen.fullRepaintPending = true;
        this.screen.arrowsRedrawPending = true;
        // hasMore is set back to true so the next layout's loop runs.
        this.hasMore = true;
    }

    /**
     * Draws the up arrow at (x, topY) and the down arrow at (x, bottomY) from screen.pages and
     * scrollPos, choosing touch or keypad sprites by pointer support. With one page or fewer the
     * static arrows are skipped and arrowsRedrawPending is not cleared, so callers keep calling
     * this method each frame.
     */
    public final void drawScrollButtons(int x, int topY, int bottomY) {
        if (this.screen.hasPointerEvents()) {
            if (this.screen.pages.size() > 1) {
                if (this.screen.scrollPos == 0) {
                    this.screen.sprites.draw(this.screen.graphics, 655421 , x, topY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655417 , x, topY);
                }

                // Worked: 3 pages with scrollPos 2 show an active up arrow and the end-sprite down
                // arrow.
                if (this.screen.scrollPos == this.screen.pages.size() - 1) {
                    this.screen.sprites.draw(this.screen.graphics, 655422 , x, bottomY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655418 , x, bottomY);
                }

                // After both arrows are drawn they are not drawn again until arrowsRedrawPending is set once
                // more.
                this.screen.arrowsRedrawPending = false;
            }

            // A pageDirection of 1 or 2 shows the pressed top or bottom arrow. The press stays for 500
            // ms of summed frameDelta, and arrowsRedrawPending stays true so the arrow is redrawn each frame
            // until then.
            switch(this.screen.pageDirection) {
            // On expiry the timer and pageDirection are reset, and the end sprite is redrawn only
            // when the arrow now sits at its end of the list.
            case 1:
                this.screen.pageArrowTimer += this.screen.frameDelta;
                if (this.screen.pageArrowTimer < 500L) {
                    this.screen.sprites.draw(this.screen.graphics, 655419 , x, topY);
                    // arrowsRedrawPending stays true while the arrow is pressed, so the caller
                    // calls this method again next frame and the timer keeps adding frameDelta.
                    this.screen.arrowsRedrawPending = true;
                } else {
                    this.screen.pageArrowTimer = 0L;
                    this.screen.pageDirection = 0;
                    if (this.screen.scrollPos == 0) {
                        this.screen.sprites.draw(this.screen.graphics, 655421 , x, topY);
                    }

                    this.screen.arrowsRedrawPending = false;
                }
                break;
            case 2:
                this.screen.pageArrowTimer += this.screen.frameDelta;
                if (this.screen.pageArrowTimer < 500L) {
                    this.screen.sprites.draw(this.screen.graphics, 655420 , x, bottomY);
                    this.screen.arrowsRedrawPending = true;
                } else {
                    this.screen.pageArrowTimer = 0L;
                    this.screen.pageDirection = 0;
                    if (this.screen.scrollPos == this.screen.pages.size() - 1) {
                        this.screen.sprites.draw(this.screen.graphics, 655422 , x, bottomY);
                    }

                    this.screen.arrowsRedrawPending = false;
                }
                break;
            default:
                break;
            }
        } else {
            if (this.screen.pages.size() > 1) {
                if (this.screen.scrollPos == 0) {
                    this.screen.sprites.draw(this.screen.graphics, 655409 , x, topY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655405 , x, topY);
                }

                if (this.screen.scrollPos == this.screen.pages.size() - 1) {
                    this.screen.sprites.draw(this.screen.graphics, 655410 , x, bottomY);
                } else {
                    this.screen.sprites.draw(this.screen.graphics, 655406 , x, bottomY);
                }

                this.screen.arrowsRedrawPending = false;
            }

            switch(this.screen.pageDirection) {
            case 1:
                this.screen.pageArrowTimer += this.screen.frameDelta;
                if (this.screen.pageArrowTimer < 500L) {
                    this.screen.sprites.draw(this.screen.graphics, 655407 , x, topY);
                    this.screen.arrowsRedrawPending = true;
                } else {
                    this.screen.pageArrowTimer = 0L;
                    this.screen.pageDirection = 0;
                    if (this.screen.scrollPos == 0) {
                        this.screen.sprites.draw(this.screen.graphics, 655409 , x, topY);
                    }

                    this.screen.arrowsRedrawPending = false;
                }
                break;
            case 2:
                this.screen.pageArrowTimer += this.screen.frameDelta;
                if (this.screen.pageArrowTimer < 500L) {
                    this.screen.sprites.draw(this.screen.graphics, 655408 , x, bottomY);
                    this.screen.arrowsRedrawPending = true;
                } else {
                    this.screen.pageArrowTimer = 0L;
                    this.screen.pageDirection = 0;
                    if (this.screen.scrollPos == this.screen.pages.size() - 1) {
                        this.screen.sprites.draw(this.screen.graphics, 655410 , x, bottomY);
                    }

                    this.screen.arrowsRedrawPending = false;
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Paints a header and two choices, strings 77 and 78, at the same positions as drawToggleMenu,
     * once per redraw. The choice selected by twoWayChoice is white and the other is 0x6699; no
     * soft buttons are drawn.
     */
    public final void drawTwoWayChoice(StringBuffer title) {
        if (screen.redraw) {
            screen.redraw = false;
            screen.graphics.setColor(13158);
            screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

            if (screen.hasPointerEvents()) {
                screen.sprites.draw(screen.graphics, 655375, 0, 16);
                // Middle pieces are placed every 2 pixels from x=2 up to x = headerTileCount * 2,
                // between the end pieces at 0 and width - 2.
                for (int i = 1; i < screen.headerTileCount + 1; i++) {
                    screen.sprites.draw(screen.graphics, 655376, i * 2, 16);
                }
                screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 16);
                // 17 | 0x110 is 273, the same title anchor that the other headers pass.
                screen.text.drawWrappedText(screen.graphics, title, Screen.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 17 | 0x110, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                screen.sprites.draw(screen.graphics, 655360, 0, 16);
                for (int j = 1; j < screen.headerTileCount + 1; j++) {
                    screen.sprites.draw(screen.graphics, 655361, j * 2, 16);
                }
                screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 16);
                screen.text.drawWrappedText(screen.graphics, title, Screen.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 17 | 0x110, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }

            // Strings 77 and 78 are drawn white when selected by twoWayChoice (0 or 1) and in 0x6699
            // otherwise.
            if (screen.twoWayChoice == 0) {
                screen.text.drawWrappedText(screen.graphics, screen.text.getString(77), Screen.screenWidth() >> 1, Screen.screenHeight() / 2 - screen.fontHeight * 2, 0xffffff, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                screen.text.drawWrappedText(screen.graphics, screen.text.getString(77), Screen.screenWidth() >> 1, Screen.screenHeight() / 2 - screen.fontHeight * 2, 0x6699, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
            if (screen.twoWayChoice == 1) {
                screen.text.drawWrappedText(screen.graphics, screen.text.getString(78), Screen.screenWidth() >> 1, Screen.screenHeight() / 2 + screen.fontHeight, 0xffffff, Graphics.TOP | Graphics.HCENTER, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                // The early return skips the 0x6699 draw of string 78 below.
                return;
            }
            screen.text.drawWrappedText(screen.graphics, screen.text.getString(78), Screen.screenWidth() >> 1, Screen.screenHeight() / 2 + screen.fontHeight, 0x6699, Graphics.TOP | Graphics.HCENTER, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }
    }

    /**
     * Lists screen.heldToolIds by name under caption, with the same stripes, arrows and tab arrows
     * as drawInventoryList. The highlighted row follows selectedKeyItem.
     */
    private void drawToolList(StringBuffer caption) {
        int downArrowY;
        if (screen.hasPointerEvents()) {
            // Y of the down arrow, just below the last row. For example, listRowHeight 20 and
            // maxListRows 5 give 52 + 100 = 152 with pointer events, or 140 without.
            downArrowY = 52 + screen.listRowHeight * screen.maxListRows;
        } else {
            downArrowY = 40 + screen.listRowHeight * screen.maxListRows;
        }
        if (screen.redraw) {
            screen.redraw = false;
            screen.graphics.setColor(13158);
            screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            for (int j = 0; j < screen.maxListRows; j++) {
                if (j % 2 == 0) {
                    // Stripe colour follows the parity of the item index listFirstRow + j rather than
                    // the screen row, so each item keeps its colour when the list scrolls by one
                    // row.
                    if (screen.listFirstRow % 2 == 0) {
                        // 10061 and 6965 are 0x274D and 0x1B35, the inventory list's stripe
                        // colours.
                        screen.graphics.setColor(10061);
                    } else {
                        screen.graphics.setColor(6965);
                    }
                } else if (screen.listFirstRow % 2 == 0) {
                    screen.graphics.setColor(6965);
                } else {
                    screen.graphics.setColor(10061);
                }
                if (screen.hasPointerEvents()) {
                    screen.graphics.fillRect(0, 52 + j * screen.listRowHeight, Screen.screenWidth(), screen.listRowHeight);
                } else {
                    screen.graphics.fillRect(0, 40 + j * screen.listRowHeight, Screen.screenWidth(), screen.listRowHeight);
                }
            }

            if (screen.hasPointerEvents()) {
                screen.sprites.draw(screen.graphics, 655375, 0, 16);
                for (int tile = 1; tile < screen.headerTileCount + 1; tile++) {
                    screen.sprites.draw(screen.graphics, 655376, tile * 2, 16);
                }
                screen.sprites.draw(screen.graphics, 655377, Screen.screenWidth() - 2, 16);
                screen.text.drawWrappedText(screen.graphics, caption, Screen.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 17 | 0x110, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                screen.sprites.draw(screen.graphics, 655360, 0, 16);
                for (int tile = 1; tile < screen.headerTileCount + 1; tile++) {
                    screen.sprites.draw(screen.graphics, 655361, tile * 2, 16);
                }
                screen.sprites.draw(screen.graphics, 655362, Screen.screenWidth() - 2, 16);
                screen.text.drawWrappedText(screen.graphics, caption, Screen.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 17 | 0x110, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }

            // number of visible rows is capped by the rows that fit on screen
            screen.listVisibleRows = screen.heldToolCount;
            // The cap is the same on touch and keypad screens and does not depend on listFirstRow.
            if (screen.listVisibleRows > screen.maxListRows) {
                screen.listVisibleRows = screen.maxListRows;
            }

            // Draws items listFirstRow to listFirstRow + listVisibleRows - 1, so heldToolIds must hold at least listFirstRow +
            // listVisibleRows entries and each of them must index into objectNames.
            for (int i = screen.listFirstRow; i < screen.listVisibleRows + screen.listFirstRow; i++) {
                if (i == screen.selectedKeyItem) {
                    textColor = 0xffffff;
                } else {
                    textColor = 0x99ff;
                }
                // heldToolIds holds bytes that are used as objectNames indexes.
                StringBuffer line = new StringBuffer().append(screen.objectNames[screen.heldToolIds[i]]);
                if (screen.hasPointerEvents()) {
                    // Text is placed at the row top plus half of listRowHeight plus 4.
                    screen.text.drawWrappedText(screen.graphics, line, Screen.screenWidth() >> 1, 52 + screen.listRowHeight * (i - screen.listFirstRow) + screen.listRowHeight / 2 + 4, textColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                } else {
                    screen.text.drawWrappedText(screen.graphics, line, Screen.screenWidth() >> 1, 40 + screen.listRowHeight * (i - screen.listFirstRow) + screen.listRowHeight / 2 + 4, textColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
            }
        }

        // With openMenuPage 1 outside phase 2, both arrows show their end sprites, as in
        // drawInventoryList.
        if (screen.openMenuPage == 1 && screen.phase != 2) {
            if (screen.hasPointerEvents()) {
                screen.sprites.draw(screen.graphics, 655421, (Screen.screenWidth() >> 1) - 12, 40);
                screen.sprites.draw(screen.graphics, 655422, (Screen.screenWidth() >> 1) - 12, downArrowY);
            } else {
                screen.sprites.draw(screen.graphics, 655409, (Screen.screenWidth() >> 1) - 8, 32);
                screen.sprites.draw(screen.graphics, 655410, (Screen.screenWidth() >> 1) - 8, downArrowY);
            }
        } else {
            if (screen.hasPointerEvents()) {
                if (screen.upPressed) {
                    screen.sprites.draw(screen.graphics, 655419, (Screen.screenWidth() >> 1) - 12, 40);
                } else if (screen.listFirstRow > 0) {
                    screen.sprites.draw(screen.graphics, 655417, (Screen.screenWidth() >> 1) - 12, 40);
                } else {
                    screen.sprites.draw(screen.graphics, 655421, (Screen.screenWidth() >> 1) - 12, 40);
                }
                if (screen.downPressed) {
                    screen.sprites.draw(screen.graphics, 655420, (Screen.screenWidth() >> 1) - 12, downArrowY);
                } else if (screen.heldToolCount <= screen.listVisibleRows || screen.listVisibleRows + screen.listFirstRow >= screen.heldToolCount) {
                    // Down is inactive once the tool list fits or the window reaches its end.
                    // Worked: 8 tools with 5 visible from row 3 give 8 >= 8, so it shows the end
                    // sprite.
                    screen.sprites.draw(screen.graphics, 655422, (Screen.screenWidth() >> 1) - 12, downArrowY);
                } else {
                    screen.sprites.draw(screen.graphics, 655418, (Screen.screenWidth() >> 1) - 12, downArrowY);
                }
            } else {
                if (screen.upPressed) {
                    screen.sprites.draw(screen.graphics, 655407, (Screen.screenWidth() >> 1) - 8, 32);
                } else if (screen.listFirstRow > 0) {
                    screen.sprites.draw(screen.graphics, 655405, (Screen.screenWidth() >> 1) - 8, 32);
                } else {
                    screen.sprites.draw(screen.graphics, 655409, (Screen.screenWidth() >> 1) - 8, 32);
                }
                if (screen.downPressed) {
                    screen.sprites.draw(screen.graphics, 655408, (Screen.screenWidth() >> 1) - 8, downArrowY);
                } else if (screen.heldToolCount <= screen.listVisibleRows || screen.listVisibleRows + screen.listFirstRow >= screen.heldToolCount) {
                    screen.sprites.draw(screen.graphics, 655410, (Screen.screenWidth() >> 1) - 8, downArrowY);
                } else {
                    screen.sprites.draw(screen.graphics, 655406, (Screen.screenWidth() >> 1) - 8, downArrowY);
                }
            }
            // Pressed arrows are drawn first and cleared only after scrollArrowTimer exceeds 500, so
            // the pressed sprite stays on screen until then.
            if (screen.scrollArrowTimer > 500L) {
                if (screen.upPressed) {
                    screen.upPressed = false;
                }
                if (screen.downPressed) {
                    screen.downPressed = false;
                }
            }
        }
        drawTabArrows();
    }

    /**
     * Returns the list and craft state to its starting point: phase 0, the three modes off, all
     * name lists emptied, and the counters and selection that drawCraftableList appends to set to
     * zero, then resetState for the menu.
     */
    public final void reset() {
        screen.phase = 0;
        screen.talkMode = false;
        screen.eventAnswerMode = false;
        screen.gateAnswerMode = false;
        // craftableNames, talkCraftableNames and otherCraftableNames must each hold at least 120 entries. Every slot is set to
        // an empty string, not null.
        for (int i = 0; i < 120; i++) {
            screen.craftableNames[i] = "";
            screen.talkCraftableNames[i] = "";
            screen.otherCraftableNames[i] = "";
        }
        // Zeroing the counters makes drawCraftableList's next rebuild start from empty lists.
        screen.craftableNameCount = 0;
        screen.talkCraftableNameCount = 0;
        screen.otherCraftableNameCount = 0;
        screen.nameListSelection = 0;
        // resetState also raises redraw, so the next frame repaints.
        resetState();
    }
}
