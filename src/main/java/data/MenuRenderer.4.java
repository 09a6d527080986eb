package data;

/**
 * Draws the sector map menu from the shared GameScreen state: a title bar, a 180x180 tile overview
 * seen through a 60x60 window, a 3x3 sector picker, a blinking cursor marker and, without pointer
 * input, the scroll arrows.
 */
public final class MenuRenderer {
    private GameScreen screen;

    /**
     * stringBuffer is the title text, drawn centered in the title bar. The static parts are
     * painted only on a redraw, and the animated parts on every call.
     */
    public final void drawMenu(final StringBuffer stringBuffer) {
        // The background, title bar, map and sector thumbnails are drawn only when redraw is set,
        // and the flag is cleared at once. The sector highlight, cursor marker and arrows below
        // are drawn on every call.
        if (screen.redraw) {
			screen.redraw = false;
            screen.graphics.setColor(13158);
            screen.graphics.fillRect(0, 0, AppCanvas.screenWidth(), AppCanvas.screenHeight());
            // hasPointerEvents picks one of two title bar image sets and the height of the band
            // the title is centered in.
            if (screen.hasPointerEvents()) {
                // The left cap is at x 0, then one segment every 2 pixels for panelCenter
                // segments, then the right cap 2 pixels from the right edge.
                screen.resources.drawImage(screen.graphics, 655375, 0, 16);
                for (int n = 1; n < screen.panelCenter + 1; ++n) {
                    screen.resources.drawImage(screen.graphics, 655376, 2 * n, 16);
                }
                screen.resources.drawImage(screen.graphics, 655377, AppCanvas.screenWidth() - 2, 16);
                // The text y centers fontHeight in a 24-row band starting at y 16, e.g. fontHeight
                // 12 gives 20. The other branch uses a 16-row band.
                screen.font.drawText(screen.graphics, stringBuffer, AppCanvas.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 16777215, 273, 0, 1, 8, screen.fontHeight, AppCanvas.screenWidth(), AppCanvas.screenHeight(), 0, 0);
            }
            else {
                screen.resources.drawImage(screen.graphics, 655360, 0, 16);
                for (int i = 1; i < screen.panelCenter + 1; ++i) {
                    screen.resources.drawImage(screen.graphics, 655361, 2 * i, 16);
                }
                screen.resources.drawImage(screen.graphics, 655362, AppCanvas.screenWidth() - 2, 16);
                screen.font.drawText(screen.graphics, stringBuffer, AppCanvas.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 16777215, 273, 0, 1, 8, screen.fontHeight, AppCanvas.screenWidth(), AppCanvas.screenHeight(), 0, 0);
            }
            int column = 0;
            int drawX = 0;
            int row = 0;
            int drawY = 0;
            // 180x180 map, one pixel per tile; only the 60x60 view window is drawn
            for (int j = 0; j < 32400; ++j) {
                // A tile value outside 0..15 sets no color, so that tile is drawn in the color of
                // the tile before it.
                if (screen.mapTiles[j] == 0) {
                    screen.input.color = 13421721;
                }
                else if (screen.mapTiles[j] == 1) {
                    screen.input.color = 6723891;
                }
                else if (screen.mapTiles[j] == 2) {
                    screen.input.color = 13395558;
                }
                else if (screen.mapTiles[j] == 3) {
                    screen.input.color = 6710835;
                }
                else if (screen.mapTiles[j] == 4) {
                    screen.input.color = 6750156;
                }
                else if (screen.mapTiles[j] == 5) {
                    screen.input.color = 3407871;
                }
                else if (screen.mapTiles[j] == 6) {
                    screen.input.color = 39372;
                }
                else if (screen.mapTiles[j] == 7) {
                    screen.input.color = 3355443;
                }
                else if (screen.mapTiles[j] == 8) {
                    screen.input.color = 13408563;
                }
                else if (screen.mapTiles[j] == 9) {
                    screen.input.color = 13056;
                }
                else if (screen.mapTiles[j] == 10) {
                    screen.input.color = 10053171;
                }
                else if (screen.mapTiles[j] == 11) {
                    screen.input.color = 6697779;
                }
                else if (screen.mapTiles[j] == 12) {
                    screen.input.color = 3355392;
                }
                else if (screen.mapTiles[j] == 13) {
                    screen.input.color = 13107;
                }
                else if (screen.mapTiles[j] == 14) {
                    screen.input.color = 3368499;
                }
                else if (screen.mapTiles[j] == 15) {
                    screen.input.color = 3342387;
                }
                // This fires at the first tile of every row, including j = 0, so row and drawY
                // count from 1, not 0, when they are compared with mapViewY below.
                if (j == 180 * row) {
                    column = 0;
                    drawX = 0;
                    ++row;
                    ++drawY;
                }
                // drawX counts only the tiles drawn in the current row, so it equals column minus
                // mapViewX. The 60-pixel window is centered by screenWidth() / 2 - 30, e.g. pixels
                // 90..149 on a 240-wide screen.
                if (column >= 0 + screen.mapViewX && column < 60 + screen.mapViewX && row >= 0 + screen.mapViewY && row < 60 + screen.mapViewY) {
                    screen.graphics.setColor(screen.input.color);
                    // The start and end points are the same, so each tile is one pixel.
                    screen.graphics.drawLine(AppCanvas.screenWidth() / 2 - 30 + drawX, 48 + drawY - screen.mapViewY - screen.input.scrollY, AppCanvas.screenWidth() / 2 - 30 + drawX, 48 + drawY - screen.mapViewY - screen.input.scrollY);
                    ++drawX;
                }
                ++column;
            }
            // Thumbnails sit 17 pixels apart, a 16-pixel step plus a 1-pixel gap, in a 3x3 grid
            // below the map. They shift up by baseY and scrollY.
            screen.resources.drawImage(screen.graphics, 655423, AppCanvas.screenWidth() / 2 - 16 - 1, 140 - screen.input.baseY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655424, AppCanvas.screenWidth() / 2, 140 - screen.input.baseY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655425, AppCanvas.screenWidth() / 2 + 16 + 1, 140 - screen.input.baseY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655426, AppCanvas.screenWidth() / 2 - 16 - 1, 157 - screen.input.baseY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655427, AppCanvas.screenWidth() / 2, 157 - screen.input.baseY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655428, AppCanvas.screenWidth() / 2 + 16 + 1, 157 - screen.input.baseY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655429, AppCanvas.screenWidth() / 2 - 16 - 1, 174 - screen.input.baseY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655430, AppCanvas.screenWidth() / 2, 174 - screen.input.baseY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655431, AppCanvas.screenWidth() / 2 + 16 + 1, 174 - screen.input.baseY - screen.input.scrollY);
            // The overlay marks the thumbnail of the current view. It appears only when mapViewX
            // and mapViewY are each exactly 0, 60 or 120.
            if (screen.mapViewX == 0 && screen.mapViewY == 0) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2 - 16 - 1, 140 - screen.input.baseY - screen.input.scrollY);
            }
            if (screen.mapViewX == 60 && screen.mapViewY == 0) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2, 140 - screen.input.baseY - screen.input.scrollY);
            }
            if (screen.mapViewX == 120 && screen.mapViewY == 0) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2 + 16 + 1, 140 - screen.input.baseY - screen.input.scrollY);
            }
            if (screen.mapViewX == 0 && screen.mapViewY == 60) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2 - 16 - 1, 157 - screen.input.baseY - screen.input.scrollY);
            }
            if (screen.mapViewX == 60 && screen.mapViewY == 60) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2, 157 - screen.input.baseY - screen.input.scrollY);
            }
            if (screen.mapViewX == 120 && screen.mapViewY == 60) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2 + 16 + 1, 157 - screen.input.baseY - screen.input.scrollY);
            }
            if (screen.mapViewX == 0 && screen.mapViewY == 120) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2 - 16 - 1, 174 - screen.input.baseY - screen.input.scrollY);
            }
            if (screen.mapViewX == 60 && screen.mapViewY == 120) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2, 174 - screen.input.baseY - screen.input.scrollY);
            }
            if (screen.mapViewX == 120 && screen.mapViewY == 120) {
                screen.resources.drawImage(screen.graphics, 655432, AppCanvas.screenWidth() / 2 + 16 + 1, 174 - screen.input.baseY - screen.input.scrollY);
            }
        }
        // Together with the reset below, elapsedCraft runs a 600-step blink cycle. Above 300,
        // image 655389 covers the thumbnail of the cursor's sector. cursorIndex numbers the
        // sectors 1..9 row by row, as (cursorMapY / 60) * 3 + cursorMapX / 60 + 1. For example,
        // cursorMapX 130 and cursorMapY 70 give 6.
        if (screen.elapsedCraft > 300L) {
            // If the cursor lies outside 0..179 on either axis, no branch matches. The icon
            // position and cursorIndex then keep their last values, and so does sectorImageId in
            // the branch below.
            if (screen.cursorMapX >= 0 && screen.cursorMapX < 60 && screen.cursorMapY >= 0 && screen.cursorMapY < 60) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 - 16 - 1;
                screen.sectorIconY = 140 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 1;
            }
            if (screen.cursorMapX >= 60 && screen.cursorMapX < 120 && screen.cursorMapY >= 0 && screen.cursorMapY < 60) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2;
                screen.sectorIconY = 140 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 2;
            }
            if (screen.cursorMapX >= 120 && screen.cursorMapX < 180 && screen.cursorMapY >= 0 && screen.cursorMapY < 60) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 + 16 + 1;
                screen.sectorIconY = 140 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 3;
            }
            if (screen.cursorMapX >= 0 && screen.cursorMapX < 60 && screen.cursorMapY >= 60 && screen.cursorMapY < 120) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 - 16 - 1;
                screen.sectorIconY = 157 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 4;
            }
            if (screen.cursorMapX >= 60 && screen.cursorMapX < 120 && screen.cursorMapY >= 60 && screen.cursorMapY < 120) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2;
                screen.sectorIconY = 157 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 5;
            }
            if (screen.cursorMapX >= 120 && screen.cursorMapX < 180 && screen.cursorMapY >= 60 && screen.cursorMapY < 120) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 + 16 + 1;
                screen.sectorIconY = 157 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 6;
            }
            if (screen.cursorMapX >= 0 && screen.cursorMapX < 60 && screen.cursorMapY >= 120 && screen.cursorMapY < 180) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 - 16 - 1;
                screen.sectorIconY = 174 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 7;
            }
            if (screen.cursorMapX >= 60 && screen.cursorMapX < 120 && screen.cursorMapY >= 120 && screen.cursorMapY < 180) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2;
                screen.sectorIconY = 174 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 8;
            }
            if (screen.cursorMapX >= 120 && screen.cursorMapX < 180 && screen.cursorMapY >= 120 && screen.cursorMapY < 180) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 + 16 + 1;
                screen.sectorIconY = 174 - screen.input.baseY - screen.input.scrollY;
                screen.input.cursorIndex = 9;
            }
			screen.resources.drawImage(screen.graphics, 655389, screen.sectorIconX, screen.sectorIconY);
        }
        else {
            // At or below 300, the sector's own thumbnail is drawn back over the highlight.
            // Thumbnails are repainted only when redraw is set, so without this the highlight
            // would stay on screen.
            if (screen.cursorMapX >= 0 && screen.cursorMapX < 60 && screen.cursorMapY >= 0 && screen.cursorMapY < 60) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 - 16 - 1;
                screen.sectorIconY = 140 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655423;
                screen.input.cursorIndex = 1;
            }
            if (screen.cursorMapX >= 60 && screen.cursorMapX < 120 && screen.cursorMapY >= 0 && screen.cursorMapY < 60) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2;
                screen.sectorIconY = 140 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655424;
                screen.input.cursorIndex = 2;
            }
            if (screen.cursorMapX >= 120 && screen.cursorMapX < 180 && screen.cursorMapY >= 0 && screen.cursorMapY < 60) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 + 16 + 1;
                screen.sectorIconY = 140 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655425;
                screen.input.cursorIndex = 3;
            }
            if (screen.cursorMapX >= 0 && screen.cursorMapX < 60 && screen.cursorMapY >= 60 && screen.cursorMapY < 120) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 - 16 - 1;
                screen.sectorIconY = 157 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655426;
                screen.input.cursorIndex = 4;
            }
            if (screen.cursorMapX >= 60 && screen.cursorMapX < 120 && screen.cursorMapY >= 60 && screen.cursorMapY < 120) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2;
                screen.sectorIconY = 157 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655427;
                screen.input.cursorIndex = 5;
            }
            if (screen.cursorMapX >= 120 && screen.cursorMapX < 180 && screen.cursorMapY >= 60 && screen.cursorMapY < 120) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 + 16 + 1;
                screen.sectorIconY = 157 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655428;
                screen.input.cursorIndex = 6;
            }
            if (screen.cursorMapX >= 0 && screen.cursorMapX < 60 && screen.cursorMapY >= 120 && screen.cursorMapY < 180) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 - 16 - 1;
                screen.sectorIconY = 174 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655429;
                screen.input.cursorIndex = 7;
            }
            if (screen.cursorMapX >= 60 && screen.cursorMapX < 120 && screen.cursorMapY >= 120 && screen.cursorMapY < 180) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2;
                screen.sectorIconY = 174 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655430;
                screen.input.cursorIndex = 8;
            }
            if (screen.cursorMapX >= 120 && screen.cursorMapX < 180 && screen.cursorMapY >= 120 && screen.cursorMapY < 180) {
                screen.sectorIconX = AppCanvas.screenWidth() / 2 + 16 + 1;
                screen.sectorIconY = 174 - screen.input.baseY - screen.input.scrollY;
                screen.sectorImageId = 655431;
                screen.input.cursorIndex = 9;
            }
            screen.resources.drawImage(screen.graphics, screen.sectorImageId, screen.sectorIconX, screen.sectorIconY);
        }
        // This must run after cursorIndex is set above, so that hintCount takes this frame's
        // sector. From then on, the marker is shown only while the cursor stays in that sector.
        if (screen.syncMarkerSector) {
            screen.hintCount = screen.input.cursorIndex;
            screen.syncMarkerSector = false;
        }
        if (screen.input.cursorIndex == screen.hintCount) {
            if (screen.elapsedCraft > 300L) {
                // The marker is a 2x2 block at the cursor's offset inside the view window. It
                // blinks yellow and black in step with the sector highlight. The map under it is
                // not redrawn, so the black phase paints over the yellow.
                screen.graphics.setColor(16776960);
                screen.graphics.drawLine(AppCanvas.screenWidth() / 2 - 30 + screen.cursorMapX - screen.mapViewX, 48 + screen.cursorMapY - screen.mapViewY - screen.input.scrollY, AppCanvas.screenWidth() / 2 - 30 + screen.cursorMapX - screen.mapViewX + 1, 48 + screen.cursorMapY - screen.mapViewY - screen.input.scrollY);
                screen.graphics.drawLine(AppCanvas.screenWidth() / 2 - 30 + screen.cursorMapX - screen.mapViewX, 48 + screen.cursorMapY - screen.mapViewY + 1 - screen.input.scrollY, AppCanvas.screenWidth() / 2 - 30 + screen.cursorMapX - screen.mapViewX + 1, 48 + screen.cursorMapY - screen.mapViewY + 1 - screen.input.scrollY);
            }
            else {
                screen.graphics.setColor(0);
                screen.graphics.drawLine(AppCanvas.screenWidth() / 2 - 30 + screen.cursorMapX - screen.mapViewX, 48 + screen.cursorMapY - screen.mapViewY - screen.input.scrollY, AppCanvas.screenWidth() / 2 - 30 + screen.cursorMapX - screen.mapViewX + 1, 48 + screen.cursorMapY - screen.mapViewY - screen.input.scrollY);
                screen.graphics.drawLine(AppCanvas.screenWidth() / 2 - 30 + screen.cursorMapX - screen.mapViewX, 48 + screen.cursorMapY - screen.mapViewY + 1 - screen.input.scrollY, AppCanvas.screenWidth() / 2 - 30 + screen.cursorMapX - screen.mapViewX + 1, 48 + screen.cursorMapY - screen.mapViewY + 1 - screen.input.scrollY);
            }
        }
        // The reset comes after every test of elapsedCraft in this call, so this frame still draws
        // the highlight phase.
        if (screen.elapsedCraft > 600L) {
			screen.elapsedCraft = 0L;
        }
        if (!screen.hasPointerEvents()) {
            // offsetX and offsetY move opposite arrows toward each other by the same amount. The
            // base images are drawn first so the lit or pressed variants below can cover them.
            screen.resources.drawImage(screen.graphics, 655403, AppCanvas.screenWidth() / 2 - 30 - 8 - 8 + screen.input.offsetX, 70 - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655404, AppCanvas.screenWidth() / 2 + 30 + 8 - screen.input.offsetX, 70 - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655409, AppCanvas.screenWidth() / 2 - 8, 32 + screen.input.offsetY - screen.input.scrollY);
            screen.resources.drawImage(screen.graphics, 655410, AppCanvas.screenWidth() / 2 - 8, 116 - screen.input.offsetY - screen.input.scrollY);
            if (screen.showArrows) {
                // An arrow is lit only when the view can still move that way. 120 is the last view
                // origin, 180 tiles minus the 60-tile window.
                if (screen.mapViewX > 0) {
                    if (screen.leftArrowPressed) {
                        screen.resources.drawImage(screen.graphics, 655401, AppCanvas.screenWidth() / 2 - 30 - 8 - 8 + screen.input.offsetX, 70 - screen.input.scrollY);
                    }
                    else {
                        screen.resources.drawImage(screen.graphics, 655399, AppCanvas.screenWidth() / 2 - 30 - 8 - 8 + screen.input.offsetX, 70 - screen.input.scrollY);
                    }
                }
                if (screen.mapViewX < 120) {
                    if (screen.rightArrowPressed) {
                        screen.resources.drawImage(screen.graphics, 655402, AppCanvas.screenWidth() / 2 + 30 + 8 - screen.input.offsetX, 70 - screen.input.scrollY);
                    }
                    else {
                        screen.resources.drawImage(screen.graphics, 655400, AppCanvas.screenWidth() / 2 + 30 + 8 - screen.input.offsetX, 70 - screen.input.scrollY);
                    }
                }
                if (screen.mapViewY > 0) {
                    if (screen.upArrowPressed) {
                        screen.resources.drawImage(screen.graphics, 655407, AppCanvas.screenWidth() / 2 - 8, 32 + screen.input.offsetY - screen.input.scrollY);
                    }
                    else {
                        screen.resources.drawImage(screen.graphics, 655405, AppCanvas.screenWidth() / 2 - 8, 32 + screen.input.offsetY - screen.input.scrollY);
                    }
                }
                if (screen.mapViewY < 120) {
                    if (screen.downArrowPressed) {
                        screen.resources.drawImage(screen.graphics, 655408, AppCanvas.screenWidth() / 2 - 8, 116 - screen.input.offsetY - screen.input.scrollY);
                    }
                    else {
                        screen.resources.drawImage(screen.graphics, 655406, AppCanvas.screenWidth() / 2 - 8, 116 - screen.input.offsetY - screen.input.scrollY);
                    }
                }
                // Pressed states are cleared once elapsedRain passes 1000. elapsedRain is not
                // reset here.
                if (screen.elapsedRain > 1000L) {
                    if (screen.leftArrowPressed) {
                        screen.leftArrowPressed = false;
                    }
                    if (screen.rightArrowPressed) {
                        screen.rightArrowPressed = false;
                    }
                    if (screen.upArrowPressed) {
                        screen.upArrowPressed = false;
                    }
                    if (screen.downArrowPressed) {
                        screen.downArrowPressed = false;
                    }
                }
            }
        }
		// This runs on every call, after drawing, whether or not anything was redrawn.
		screen.input.dispatchButtonInput();
    }
}
