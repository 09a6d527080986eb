package data;

import java.util.Date;

import javax.microedition.lcdui.Font;

/**
 * Draws the main menu, the two-option toggle screen and the paged text dialog onto the canvas
 * graphics, with tile and line sizes chosen once from the screen height.
 */
public final class ScreenPainter {

    private GameCanvas screen;
    public int lineHeight;
    private int fontOffset;
    public int topTile;
    public int midTile;
    public int bottomTile;
    public int padLeft = 0;
    public int padTop = 0;
    public int padRight = 0;
    public int selectedIndex = 0;
    public int rowY = 0;
    public int scrollOffset = 0;
    private int itemColor = 0;
    private StringBuffer optionText;
    private StringBuffer secondOptionText;
    public StringBuffer dialogText;
    public int textColor = 0;
    /**
     * Width of 'a' in the small bold system font, as given by the MIDP Font constants 0, 1 and 8.
     */
    public int charWidth = Font.getFont(0, 1, 8).charWidth('a');
    public boolean showExtraItem = true;
    public StringBuffer primaryBuffer;
    public StringBuffer secondaryBuffer;
    public int counter = 0;
    private boolean bar1Idle = true;
    private boolean bar2Idle = true;
    private boolean activeFlag = true;
    private Date currentDate;
    private long nowMillis = 0L;
    private long nowHours = 0L;
    private long hoursMillis = 0L;
    private long millisOfHour = 0L;
    private long shiftedHours = 0L;
    private long dayNumber = 0L;
    private long dayStartHours = 0L;
    private boolean firstDraw;
    private StringBuffer[] lineBuffers;
    private int[] barTileIds;
    private int pendingColor;
    public int pageIndex;
    public int pageCount;
    public int rowIndex;
    public int rowCount;
    public int highlightedRow;
    public int focusIndex;
    public int hoverIndex;
    private boolean addPending;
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

    /**
     * Picks header tiles, line height and padding from the screen height at construction; later
     * screen size changes are not picked up.
     */
    public ScreenPainter(GameCanvas canvas) {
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
        this.firstDraw = true;
        this.lineBuffers = new StringBuffer[6];
        this.barTileIds = new int[6];
        this.pendingColor = 0;
        this.pageIndex = 0;
        this.pageCount = 0;
        this.rowIndex = 0;
        this.rowCount = 0;
        this.highlightedRow = 0;
        this.focusIndex = 0;
        this.hoverIndex = 0;
        this.addPending = true;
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

        this.screen = canvas;
        // Screens under 160 pixels high use the tile ids from 655360 and 7-pixel padding; heights
        // up to 204 keep the padding but switch to the tiles from 655375.
        if (Screen.screenHeight() < 160) {
            this.topTile = 655360;
            this.midTile = 655361;
            this.bottomTile = 655362;
            this.lineHeight = 26;
            this.fontOffset = -3;
            this.padLeft = 7;
            this.padTop = 15;
            this.padRight = 7;
            this.selectedIndex = 7;
            return;
        }
        if (Screen.screenHeight() < 205) {
            this.topTile = 655375;
            this.midTile = 655376;
            this.bottomTile = 655377;
            this.lineHeight = 26;
            this.fontOffset = -3;
            this.padLeft = 7;
            this.padTop = 15;
            this.padRight = 7;
            this.selectedIndex = 7;
            return;
        }
        // From height 205 upwards every branch sets the same values, so all larger screens share
        // one layout with no padding and 28-pixel lines.
        if (Screen.screenHeight() < 290) {
            this.topTile = 655375;
            this.midTile = 655376;
            this.bottomTile = 655377;
            this.lineHeight = 28;
            this.fontOffset = -3;
            this.padLeft = 0;
            this.padTop = 0;
            this.padRight = 0;
            this.selectedIndex = 0;
        } else if (Screen.screenHeight() < 321) {
            this.topTile = 655375;
            this.midTile = 655376;
            this.bottomTile = 655377;
            this.lineHeight = 28;
            this.fontOffset = -3;
            this.padLeft = 0;
            this.padTop = 0;
            this.padRight = 0;
            this.selectedIndex = 0;
        } else {
            this.topTile = 655375;
            this.midTile = 655376;
            this.bottomTile = 655377;
            this.lineHeight = 28;
            this.fontOffset = -3;
            this.padLeft = 0;
            this.padTop = 0;
            this.padRight = 0;
            this.selectedIndex = 0;
        }
    }

    public final void drawMainMenu() {
        // The whole menu is drawn only while redraw is set, and the flag is cleared here so later
        // frames skip drawing until it is set again.
        if (this.screen.redraw) {
            ((Screen) this.screen).graphics.setColor(0x00003366);
            ((Screen) this.screen).graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            this.screen.redraw = false;
            this.screen.resources.drawSprite(((Screen) this.screen).graphics, 0xe0000, Screen.screenWidth() / 2, 0);
            // Rows run from 1 to level inclusive.
            for (int row = 1; row < this.screen.level + 1; row++) {
                // The +1 adds to the quotient, not to the divisor, so with height 320 and level 6
                // a row starts at 53 + 1 + (bottomY + menuStep - sideX) * row - sideY; with a step
                // of 30 and sideY 0, row 1 sits at y 84 and row 2 at y 114.
                this.screen.resources.drawSprite(((Screen) this.screen).graphics, this.topTile, Screen.screenWidth() / 6, Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY));
                // Middle tiles step 2 pixels to the right of the left-hand tile, halfWidth of
                // them, and the right-hand tile is mirrored at width - width / 6.
                for (int column = 1; column < this.screen.halfWidth + 1; column++) {
                    this.screen.resources.drawSprite(((Screen) this.screen).graphics, this.midTile, (Screen.screenWidth() / 6) + 2 * column, Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY));
                }
                this.screen.resources.drawSprite(((Screen) this.screen).graphics, this.bottomTile, Screen.screenWidth() - (Screen.screenWidth() / 6), Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY));
                // The highlighted row is the one whose 1-based index equals recordMissing + 1; it
                // is drawn white and every other row light blue.
                if (row == this.screen.recordMissing + 1) {
                    this.pendingColor = 16777215;
                } else {
                    this.pendingColor = 39423;
                }
                if (row == 1) {
                    // This check runs after the highlight colour is chosen, so when bar1Idle is
                    // false the first row is greyed even if it is the highlighted row.
                    if (!this.screen.bar1Idle) {
                        this.pendingColor = 0x444444;
                    }
                    // Adding (bottomY - fontHeight) / 2 centres the label in its band; with
                    // bottomY 20 and fontHeight 14 that puts the text 3 pixels lower.
                    this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(50), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY) + ((this.screen.bottomY - this.screen.fontHeight) / 2), this.pendingColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                if (row == 2) {
                    this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(51), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY) + ((this.screen.bottomY - this.screen.fontHeight) / 2), this.pendingColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                if (row == 3) {
                    this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(52), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY) + ((this.screen.bottomY - this.screen.fontHeight) / 2), this.pendingColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                if (row == 4) {
                    this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(53), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY) + ((this.screen.bottomY - this.screen.fontHeight) / 2), this.pendingColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                if (row == 5) {
                    this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(54), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY) + ((this.screen.bottomY - this.screen.fontHeight) / 2), this.pendingColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
                // Row 6 is labelled only when the canvas is ready, and rows past 6 get their tiles
                // but no label.
                if (row == 6 && this.screen.ready) {
                    this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(111), Screen.screenWidth() >> 1, Screen.screenHeight() / this.screen.level + 1 + (((this.screen.bottomY + this.screen.menuStep - this.screen.sideX) * row) - this.screen.sideY) + ((this.screen.bottomY - this.screen.fontHeight) / 2), this.pendingColor, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                }
            }
            // The 20-pixel touch band goes to the top of the screen when panelW is non-zero and to
            // the bottom otherwise; it is set before the soft key labels are drawn.
            if (this.screen.hasPointerEvents()) {
                if (this.screen.panelW != 0) {
                    this.screen.touchBottomTop = 0;
                    this.screen.touchBottomEdge = 20;
                } else {
                    this.screen.touchBottomTop = Screen.screenHeight() - 20;
                    this.screen.touchBottomEdge = Screen.screenHeight();
                }
            }
            this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(55), this.screen.buttonGap, this.screen.buttonH, 39423, 64 | this.screen.buttonW | 256, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(56), this.screen.rightEdge, this.screen.bottomEdge, 39423, 8 | 320, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        }
    }

    public final void drawToggleMenu(StringBuffer title) {
        // The flag is cleared before drawing, so this repaints once per redraw request.
        if (screen.redraw) {
            screen.redraw = false;
            ((Screen) screen).graphics.setColor(0x00003366);
            ((Screen) screen).graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            // Pointer devices get the header tiles from 655375 and a 24-pixel title band; other
            // devices get the tiles from 655360 and a 16-pixel band.
            if (screen.hasPointerEvents()) {
                screen.resources.drawSprite(((Screen) screen).graphics, 655375, 0, 0);
                // Header tiles step 2 pixels from x 2 up to 2 * panelCenter, with the closing tile
                // placed at width - 2.
                for (int tile = 1; tile < screen.panelCenter + 1; tile++) {
                    screen.resources.drawSprite(((Screen) screen).graphics, 655376, 2 * tile, 0);
                }
                screen.resources.drawSprite(((Screen) screen).graphics, 655377, Screen.screenWidth() - 2, 0);
                // The title is centred in the 24-pixel band: with fontHeight 14 it starts at y 5.
                screen.textRenderer.drawWrappedText(((Screen) screen).graphics, title, Screen.screenWidth() >> 1, (24 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                screen.resources.drawSprite(((Screen) screen).graphics, 655360, 0, 0);
                for (int tile = 1; tile < screen.panelCenter + 1; tile++) {
                    screen.resources.drawSprite(((Screen) screen).graphics, 655361, 2 * tile, 0);
                }
                screen.resources.drawSprite(((Screen) screen).graphics, 655362, Screen.screenWidth() - 2, 0);
                screen.textRenderer.drawWrappedText(((Screen) screen).graphics, title, Screen.screenWidth() >> 1, (16 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
            // rowCount selects the highlighted option: 0 whites the first line and 1 whites the
            // second.
            if (screen.rowCount == 0) {
                itemColor = 16777215;
            } else {
                itemColor = 39423;
            }
            // The first option shows text 47 while toggleOn is set and text 48 otherwise; it is
            // rebuilt from scratch on each repaint.
            if (screen.toggleOn) {
                optionText = (new StringBuffer()).append((Object) screen.textRenderer.getText(47));
            } else {
                optionText = (new StringBuffer()).append((Object) screen.textRenderer.getText(48));
            }
            // The two options straddle the middle of the screen, the first two font heights above
            // it and the second one font height below.
            screen.textRenderer.drawWrappedText(((Screen) screen).graphics, optionText, Screen.screenWidth() >> 1, Screen.screenHeight() / 2 - screen.fontHeight * 2, itemColor, 1 | 64, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            if (screen.rowCount == 1) {
                itemColor = 16777215;
            } else {
                itemColor = 39423;
            }
            secondOptionText = (new StringBuffer()).append((Object) screen.textRenderer.getText(49));
            screen.textRenderer.drawWrappedText(((Screen) screen).graphics, secondOptionText, Screen.screenWidth() >> 1, Screen.screenHeight() / 2 + screen.fontHeight, itemColor, 16 | 1, 0, 1, 8, screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            // Called only after a repaint, never on a frame that skipped drawing.
            updateLayout();
        }
    }

    public final void drawPagedDialog(int titleId, int textId) {
        // Clearing showHud means the text is fetched and laid out once, not every frame; a repaint
        // alone does not lay it out again.
        if (this.screen.showHud) {
            this.dialogText = this.screen.textRenderer.getText(textId);
            // Text is laid out once per showHud request into an area from y 32 whose height leaves
            // 20 + 5 pixels at the bottom; at height 320 that is 263 pixels.
            this.screen.crafting.layoutText(this.dialogText, Screen.screenWidth() >> 1, 32, Screen.screenWidth(), (Screen.screenHeight() - 32) - 20 - 5);
            this.screen.showHud = false;
        }
        // The page is repainted only while vibrateOn is set, and the flag is cleared at once, so
        // one request gives one repaint.
        if (this.screen.vibrateOn) {
            this.screen.vibrateOn = false;
            ((Screen) this.screen).graphics.setColor(0x00003366);
            ((Screen) this.screen).graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            if (this.screen.hasPointerEvents()) {
                this.screen.resources.drawSprite(((Screen) this.screen).graphics, 655375, 0, 0);
                for (int tile = 1; tile < this.screen.panelCenter + 1; tile++) {
                    this.screen.resources.drawSprite(((Screen) this.screen).graphics, 655376, 2 * tile, 0);
                }
                this.screen.resources.drawSprite(((Screen) this.screen).graphics, 655377, Screen.screenWidth() - 2, 0);
                this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(titleId), Screen.screenWidth() >> 1, (24 - this.screen.fontHeight) / 2, 39423, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            } else {
                this.screen.resources.drawSprite(((Screen) this.screen).graphics, 655360, 0, 0);
                for (int tile = 1; tile < this.screen.panelCenter + 1; tile++) {
                    this.screen.resources.drawSprite(((Screen) this.screen).graphics, 655361, 2 * tile, 0);
                }
                this.screen.resources.drawSprite(((Screen) this.screen).graphics, 655362, Screen.screenWidth() - 2, 0);
                this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.screen.textRenderer.getText(titleId), Screen.screenWidth() >> 1, (16 - this.screen.fontHeight) / 2, 39423, 273, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
            // The entry at scrollPos is turned into text and parsed, so it must hold a plain
            // decimal int; otherwise Integer.parseInt throws NumberFormatException and this frame
            // is not drawn.
            TextRenderer.setDrawOffset(Integer.parseInt(this.screen.pageOffsets.elementAt(this.screen.scrollPos).toString()));
            if (this.screen.hasPointerEvents()) {
                // On pointer devices the body starts at y 40, below the 24-pixel header.
                this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.dialogText, Screen.screenWidth() >> 1, 16 + 24, 16777215, 1 | 16 | 1024, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), (Screen.screenHeight() - 32) - 20 - 5, 0, 0);
            } else {
                this.screen.textRenderer.drawWrappedText(((Screen) this.screen).graphics, this.dialogText, Screen.screenWidth() >> 1, 32, 16777215, 1 | 16 | 1024, 0, 1, 8, this.screen.fontHeight, Screen.screenWidth(), (Screen.screenHeight() - 32) - 20 - 5, 0, 0);
            }
            updateLayout();
        }
        // The scroll bar is drawn on every call while musicOn is set, whether or not the page
        // behind it was repainted this time.
        if (this.screen.musicOn) {
            if (this.screen.hasPointerEvents()) {
                this.screen.crafting.drawScrollBar((Screen.screenWidth() >> 1) - 12, 29, Screen.screenHeight() - 24);
            } else {
                this.screen.crafting.drawScrollBar((Screen.screenWidth() >> 1) - 8, 21, Screen.screenHeight() - 16);
            }
        }
    }
}
