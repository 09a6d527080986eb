package data;

// Draws the paged text screen, the menu pages and the three status bars of the game screen
public final class ScreenPainter {
	// body text area: height and top y
	public int rowY = 0;
	public int scrollOffset = 0;

	// scratch space: text fed to renderers, current color, lines of the last measured entry
	public StringBuffer pageText;
	public int textColor = 0;
	public int counter = 0;

	// blink state of the three status bars while their value is low
	private boolean bar1Idle = true;
	private boolean bar2Idle = true;
	private boolean activeFlag = true;

	// Reference back to the owning screen
	private GameScreen screen;

	/**
	 * Paints the paged entry screen for text ids 33 and up. On showHud it only splits the entries
	 * into pages, on redraw it paints the header and the current page, and otherwise it only
	 * updates the scroll arrows.
	 */
	public final void drawPager(int titleId) {
		// y-origins for the text and the scroll arrows
		int titleY, arrowY;
		if (screen.hasPointerEvents()) {
			titleY = 29; arrowY = Screen.getScreenHeight() - 24; // touch layout
		} else {
			titleY = 21; arrowY = Screen.getScreenHeight() - 16; // keypad layout
		}
		boolean isCustom = false;
		int usableH = Screen.getScreenHeight() - 37, pageH = usableH - 20;
		// lines per page, derived from available height and font height
		int pageLines = pageH / (screen.fontHeight + 5);
		// text starts below the title bar
		int bodyY = titleY + 8 + 5;
		boolean chapterAdvance = false;

		// ----- Phase A: first-view text layout — paginate the entries into pages -----
		// index of the entry being laid out or drawn
		int pageStart = 0;
		// lines accumulated so far on the current page
		int linesOnPage = 0;
		// first entry of the shown page
		int lineStart = 0;
		// entry after the last one of the shown page
		int lineEnd = 0;
		if (screen.showHud) {
			// the first page starts at entry 0
			screen.pageBreaks.addElement(new Integer(pageStart));
			// Ends once pageStart stands at selectedItem - 1, after the last entry has been
			// placed, so selectedItem acts as the entry count.
			while (pageStart + 1 != screen.selectedItem) {
				while (linesOnPage < pageLines) {
					// measure the entry without drawing it
					int nextY = screen.textRenderer.drawText(null,
							screen.textRenderer.getText(33 + pageStart), 20, bodyY + 5, textColor, 20,
							0, 1, 8, screen.fontHeight, Screen.getScreenWidth() - 40, Screen.getScreenHeight(), 0, 0);
					// rows this text block is putting onto the page
					counter = (nextY - bodyY) / screen.fontHeight;
					linesOnPage += counter;
					bodyY = nextY;
					pageStart++;
					// last entry reached
					if (pageStart == screen.selectedItem) {
						break;
					}
				}
				// page full: record where the next one starts and reset the origin
				screen.pageBreaks.addElement(new Integer(pageStart));
				// The break is recorded after the entry that filled the page, then pageStart steps
				// back one so the next pass starts measuring from that entry again.
				pageStart--; linesOnPage = 0; bodyY = titleY + 8 + 5;
			}
			screen.showHud = false;
			// This pass draws nothing; the page is painted on a later call, once showHud is clear.
			return;
		}
		else if (screen.redraw) {
			screen.redraw = false;
			((Screen)screen).graphics.setColor(13158);
			((Screen)screen).graphics.fillRect(0, 0, Screen.getScreenWidth(), Screen.getScreenHeight());
			// title bar: left cap, middle tiles, right cap
			if (screen.hasPointerEvents()) {
				// The header is 24 px tall on touch and 16 on keypad; title y (24 - fontHeight) /
				// 2 centers the text, for example 6 for a 12 px font.
				screen.resources.drawSprite(((Screen)screen).graphics, 655375, 0, 0);
				// Middle tiles step 2 px from x = 2, so panelCenter decides how far they reach
				// toward the right cap at width - 2.
				for (int u = 1; u < screen.panelCenter + 1; u++)
					screen.resources.drawSprite(((Screen)screen).graphics, 655376, 2 * u, 0);
				screen.resources.drawSprite(((Screen)screen).graphics, 655377, Screen.getScreenWidth() - 2, 0);
				// NAMING THE PANEL: centered title across the header
				screen.textRenderer.drawText(((Screen)screen).graphics,
						screen.textRenderer.getText(titleId), Screen.getScreenWidth() >> 1,
						(24 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8,
						screen.fontHeight, Screen.getScreenWidth(), Screen.getScreenHeight(), 0, 0);
			} else {
				screen.resources.drawSprite(((Screen)screen).graphics, 655360, 0, 0);
				for (int v2 = 1; v2 < screen.panelCenter + 1; v2++)
					screen.resources.drawSprite(((Screen)screen).graphics, 655361, 2 * v2, 0);
				screen.resources.drawSprite(((Screen)screen).graphics, 655362, Screen.getScreenWidth() - 2, 0);
				// NAMING THE PANEL: centered title across the header
				screen.textRenderer.drawText(((Screen)screen).graphics,
						screen.textRenderer.getText(titleId), Screen.getScreenWidth() >> 1,
						(16 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8,
						screen.fontHeight, Screen.getScreenWidth(), Screen.getScreenHeight(), 0, 0);
			}
			// entries of the current page
			lineStart = (Integer)screen.pageBreaks.elementAt(screen.menuIndex);
			lineEnd = (Integer)screen.pageBreaks.elementAt(screen.dialogStep);
			bodyY = titleY + 8 + 5;
			// draw the page's entries; the selected one in white
			for (pageStart = lineStart; pageStart < lineEnd; pageStart++) {
				if (pageStart == screen.scrollMax) {
					textColor = 0xffffff;
				} else {
					// other entries in the normal blue
					textColor = 39423;
				}
				int curY = screen.textRenderer.drawText(((Screen)screen).graphics,
						screen.textRenderer.getText(33 + pageStart), 20,
						bodyY + 5, textColor, 20, 0, 1, 8, screen.fontHeight,
						Screen.getScreenWidth() - 40, Screen.getScreenHeight(), 0, 0);
				// next entry starts below this one
				bodyY = curY;
			}
			endPaint();
		}
		// ----- Phase B: scroll-arrow indicators around the text band -----
		if (screen.selectedItem > (Integer)screen.pageBreaks.elementAt(1)) {
			if (screen.mode != 1 || screen.phase == 2) {
				// the pressed-arrow highlight ends after 500 ms
				if (screen.elapsedHeat > 500L) {
					if (screen.upArrowHeld) screen.upArrowHeld = false;
					if (screen.downArrowHeld) screen.downArrowHeld = false;
				}
				if (screen.hasPointerEvents()) {
					// Up shows the held sprite, the active one while menuIndex > 0 (a page exists
					// before this one), otherwise a third sprite; down is active while the shown
					// page's end break is below selectedItem.
					if (screen.upArrowHeld)
						screen.resources.drawSprite(((Screen)screen).graphics, 655419,
								(Screen.getScreenWidth() >> 1) - 12, titleY);
					else if (screen.menuIndex > 0)
						screen.resources.drawSprite(((Screen)screen).graphics, 655417,
								(Screen.getScreenWidth() >> 1) - 12, titleY);
					else
						screen.resources.drawSprite(((Screen)screen).graphics, 655421,
								(Screen.getScreenWidth() >> 1) - 12, titleY);
					if (screen.downArrowHeld)
						screen.resources.drawSprite(((Screen)screen).graphics, 655420,
								(Screen.getScreenWidth() >> 1) - 12, arrowY);
					else if (((Integer)screen.pageBreaks.elementAt(screen.dialogStep)).intValue() < screen.selectedItem)
						screen.resources.drawSprite(((Screen)screen).graphics, 655418,
								(Screen.getScreenWidth() >> 1) - 12, arrowY);
					else
						screen.resources.drawSprite(((Screen)screen).graphics, 655422,
								(Screen.getScreenWidth() >> 1) - 12, arrowY);
				} else {
					if (screen.upArrowHeld)
						screen.resources.drawSprite(((Screen)screen).graphics, 655407,
								(Screen.getScreenWidth() >> 1) - 8, titleY);
					else if (screen.menuIndex > 0)
						screen.resources.drawSprite(((Screen)screen).graphics, 655405,
								(Screen.getScreenWidth() >> 1) - 8, titleY);
					else
						screen.resources.drawSprite(((Screen)screen).graphics, 655409,
								(Screen.getScreenWidth() >> 1) - 8, titleY);
					if (screen.downArrowHeld)
						screen.resources.drawSprite(((Screen)screen).graphics, 655408,
								(Screen.getScreenWidth() >> 1) - 8, arrowY);
					else if (((Integer)screen.pageBreaks.elementAt(screen.dialogStep)).intValue() < screen.selectedItem)
						screen.resources.drawSprite(((Screen)screen).graphics, 655406,
								(Screen.getScreenWidth() >> 1) - 8, arrowY);
					else
						screen.resources.drawSprite(((Screen)screen).graphics, 655410,
								(Screen.getScreenWidth() >> 1) - 8, arrowY);
				}
			}
		}
	}

	/**
	 * Draws a menu page with title, optional icon row, optional sub-header and body text; the text
	 * area is computed once per showHud.
	 */
	public final void drawMenuPage(int titleId, StringBuffer bodyText,
			int[] icons, int barType, StringBuffer subHeader) {
		// Setup runs once per showHud request and then falls through to painting in the same call.
		if (screen.showHud) {
			// keep the body text for later redraws
			pageText = bodyText;
			// the text area moves down under the icon row and the sub-header
			if (icons == null) {
				// In every case rowY is the screen height minus scrollOffset, minus the bar height
				// (24 touch, 16 keypad), minus 20.
				if (screen.hasPointerEvents()) { scrollOffset = 29; rowY = Screen.getScreenHeight() - 53 - 20; }
				else { scrollOffset = 21; rowY = Screen.getScreenHeight() - 37 - 20; }
			}
			else if (subHeader == null) {
				if (screen.hasPointerEvents()) { scrollOffset = 68; rowY = Screen.getScreenHeight() - 92 - 20; }
				else { scrollOffset = 52; rowY = Screen.getScreenHeight() - 68 - 20; }
			}
			else {
				if (screen.hasPointerEvents()) { scrollOffset = 88; rowY = Screen.getScreenHeight() - 112 - 20; }
				else { scrollOffset = 72; rowY = Screen.getScreenHeight() - 88 - 20; }
			}
			// lay out the body text in its area
			if (screen.hasPointerEvents()) {
				screen.crafting.layout(pageText, Screen.getScreenWidth() >> 1, scrollOffset + 16, Screen.getScreenWidth(), rowY);
			} else {
				screen.crafting.layout(pageText, Screen.getScreenWidth() >> 1, scrollOffset + 24, Screen.getScreenWidth(), rowY);
			}
			screen.showHud = false;
		}
		// The full repaint runs only while vibrateOn is set and clears it, so it happens once per
		// request.
		if (screen.vibrateOn) {
			screen.vibrateOn = false;
			((Screen)screen).graphics.setColor(13158);
			((Screen)screen).graphics.fillRect(0, 0, Screen.getScreenWidth(), Screen.getScreenHeight());
			if (screen.hasPointerEvents()) {
				screen.resources.drawSprite(((Screen)screen).graphics, 655375, 0, 0);
				for (int u = 1; u < screen.panelCenter + 1; u++)
					screen.resources.drawSprite(((Screen)screen).graphics, 655376, 2 * u, 0);
				screen.resources.drawSprite(((Screen)screen).graphics, 655377, Screen.getScreenWidth() - 2, 0);
				// NAMING THE PANEL: centered title across the header
				screen.textRenderer.drawText(((Screen)screen).graphics,
						screen.textRenderer.getText(titleId), Screen.getScreenWidth() >> 1,
						(24 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8,
						screen.fontHeight, Screen.getScreenWidth(), Screen.getScreenHeight(), 0, 0);
				if (icons != null)
					for (int v2 = 0; v2 < icons.length; v2++) {
						// Frame first, then the highlight on the entry equal to barType, then the
						// icon, so the icon stays on top; every value in icons must be a valid
						// iconIds index.
						screen.resources.drawSprite(((Screen)screen).graphics, screen.iconIds[1],
								Screen.getScreenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + v2 * 26, 48);
						if (icons[v2] == barType)
							screen.resources.drawSprite(((Screen)screen).graphics, screen.iconIds[0],
									Screen.getScreenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + v2 * 26, 48);
						screen.resources.drawSprite(((Screen)screen).graphics, screen.iconIds[icons[v2]],
								Screen.getScreenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + v2 * 26, 48);
					}
			} else {
				screen.resources.drawSprite(((Screen)screen).graphics, 655360, 0, 0);
				for (int v3 = 1; v3 < screen.panelCenter + 1; v3++)
					screen.resources.drawSprite(((Screen)screen).graphics, 655361, 2 * v3, 0);
				screen.resources.drawSprite(((Screen)screen).graphics, 655362, Screen.getScreenWidth() - 2, 0);
				// NAMING THE PANEL: centered title across the header
				screen.textRenderer.drawText(((Screen)screen).graphics,
						screen.textRenderer.getText(titleId), Screen.getScreenWidth() >> 1,
						(16 - screen.fontHeight) / 2, 39423, 273, 0, 1, 8,
						screen.fontHeight, Screen.getScreenWidth(), Screen.getScreenHeight(), 0, 0);
				if (icons != null)
					for (int v4 = 0; v4 < icons.length; v4++) {
						screen.resources.drawSprite(((Screen)screen).graphics, screen.iconIds[1],
								Screen.getScreenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + v4 * 26, 32);
						if (icons[v4] == barType)
							screen.resources.drawSprite(((Screen)screen).graphics, screen.iconIds[0],
									Screen.getScreenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + v4 * 26, 32);
						screen.resources.drawSprite(((Screen)screen).graphics, screen.iconIds[icons[v4]],
								Screen.getScreenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + v4 * 26, 32);
					}
			}
			if (screen.hasPointerEvents()) {
				if (subHeader != null) {
					screen.resources.drawSprite(((Screen)screen).graphics, 655375, 0, 68);
					for (int w = 1; w < screen.panelCenter + 1; w++)
						screen.resources.drawSprite(((Screen)screen).graphics, 655376, 2 * w, 68);
					screen.resources.drawSprite(((Screen)screen).graphics, 655377, Screen.getScreenWidth() - 2, 68);
					// sub-header bar with its centered text and side arrows
					screen.textRenderer.drawText(((Screen)screen).graphics,
							subHeader, Screen.getScreenWidth() >> 1, 68 + (24 - screen.fontHeight) / 2, 16777215, 273, 0, 1, 8,
							screen.fontHeight, Screen.getScreenWidth(), Screen.getScreenHeight(), 0, 0);
					screen.resources.drawSprite(((Screen)screen).graphics, 655411, 12, 68);
					screen.resources.drawSprite(((Screen)screen).graphics, 655412, Screen.getScreenWidth() - 24, 68);
				}
			} else if (subHeader != null) {
				screen.resources.drawSprite(((Screen)screen).graphics, 655360, 0, 52);
				for (int x = 1; x < screen.panelCenter + 1; x++)
					screen.resources.drawSprite(((Screen)screen).graphics, 655361, 2 * x, 52);
				screen.resources.drawSprite(((Screen)screen).graphics, 655362, Screen.getScreenWidth() - 2, 52);
				// sub-header bar with its centered text and side arrows
				screen.textRenderer.drawText(((Screen)screen).graphics,
						subHeader, Screen.getScreenWidth() >> 1, 52 + (16 - screen.fontHeight) / 2, 16777215, 273, 0, 1, 8,
						screen.fontHeight, Screen.getScreenWidth(), Screen.getScreenHeight(), 0, 0);
				screen.resources.drawSprite(((Screen)screen).graphics, 655399, 8, 52);
				screen.resources.drawSprite(((Screen)screen).graphics, 655400, Screen.getScreenWidth() - 16, 52);
			}
			// select the current label's entry; the body text is drawn unless that gives -1
			TextRenderer.select(Integer.parseInt(screen.labels.elementAt(screen.scrollPos).toString()));
			if (TextRenderer.getSelected() != -1) {
				if (screen.hasPointerEvents()) {
					screen.textRenderer.drawText(((Screen)screen).graphics,
							pageText, Screen.getScreenWidth() >> 1, scrollOffset + 12 + 8, 16777215, 1041, 0, 1, 8,
							screen.fontHeight, Screen.getScreenWidth(), rowY, 0, 0);
				} else {
					screen.textRenderer.drawText(((Screen)screen).graphics,
							pageText, Screen.getScreenWidth() >> 1, scrollOffset + 16, 16777215, 1041, 0, 1, 8,
							screen.fontHeight, Screen.getScreenWidth(), rowY, 0, 0);
				}
			}
			endPaint();
		}
		// Arrows are redrawn on every call while musicOn is set, outside the one-time repaint.
		if (screen.musicOn) {
			if (screen.hasPointerEvents())
				screen.crafting.drawArrows((Screen.getScreenWidth() >> 1) - 12, scrollOffset, Screen.getScreenHeight() - 24);
			else
				screen.crafting.drawArrows((Screen.getScreenWidth() >> 1) - 8, scrollOffset, Screen.getScreenHeight() - 16);
		}
	}

	/**
	 * Redraws the top bar with three progress bars in the screen's thirds; a bar at 10 percent or
	 * below blinks.
	 */
	public final void drawProgressBars() {
		// percentages of the three bar values against the maximum
		int basePct = (int)(screen.baseWidth * 100.0F / screen.fullWidth);
		int iBasePct = (int)(screen.secondWidth * 100.0F / screen.fullWidth);
		int iCPct = (int)(screen.thirdWidth * 100.0F / screen.fullWidth);
		// repaint the top bar backdrop, then the three bars
		screen.resources.drawSprite(((Screen)screen).graphics, 655360, 0, 0);
		for (int u = 1; u < screen.panelCenter + 1; u++)
			screen.resources.drawSprite(((Screen)screen).graphics, 655361, 2 * u, 0);
		screen.resources.drawSprite(((Screen)screen).graphics, 655362, Screen.getScreenWidth() - 2, 0);
		// BAR_ONE: icon and black track; a low value blinks, otherwise the value is drawn pixel by pixel
		((Screen)screen).graphics.setColor(0);
		screen.resources.drawSprite(((Screen)screen).graphics, 655363, 2, 4);
		((Screen)screen).graphics.fillRect(14, 6, Screen.getScreenWidth() / 3 - 16, 4);
		// All three bars add frameDelta to the same elapsedEvent, so with two or three bars low it
		// runs two or three times as fast, and the first bar past 300 ms resets it for the others.
		if ((bar1Idle) && (basePct <= 10)) {
			// While low, each call shows only the black track until 300 ms pass; then one call
			// paints the white fill, and the next draws the normal pixels and rearms the flag.
			screen.elapsedEvent += screen.frameDelta;
			if (screen.elapsedEvent > 300L) {
				bar1Idle = false;
				((Screen)screen).graphics.setColor(16777215);
				((Screen)screen).graphics.fillRect(14, 6, (Screen.getScreenWidth() / 3 - 16) * basePct / 100, 4);
				screen.elapsedEvent = 0L;
			}
		} else {
			bar1Idle = true;
			for (int v = 0; v < screen.baseWidth; v++)
				screen.resources.drawSprite(((Screen)screen).graphics, 655366, 14 + 1 * v, 6);
		}
		// BAR_TWO: the same pattern in the center third
		((Screen)screen).graphics.setColor(0);
		// Bar two's icon sits at W/3 + 2 and its track at W/3 + 14; bar three uses (W/3) * 2, with
		// the division done first.
		screen.resources.drawSprite(((Screen)screen).graphics, 655364, Screen.getScreenWidth() / 3 + 4 - 2, 4);
		((Screen)screen).graphics.fillRect(Screen.getScreenWidth() / 3 + 16 - 2, 6, Screen.getScreenWidth() / 3 - 16, 4);
		if ((bar2Idle) && (iBasePct <= 10)) {
			screen.elapsedEvent += screen.frameDelta;
			if (screen.elapsedEvent > 300L) {
				bar2Idle = false;
				((Screen)screen).graphics.setColor(16777215);
				((Screen)screen).graphics.fillRect(Screen.getScreenWidth() / 3 + 16 - 2, 6, (Screen.getScreenWidth() / 3 - 16) * iBasePct / 100, 4);
				screen.elapsedEvent = 0L;
			}
		} else {
			bar2Idle = true;
			for (int w1 = 0; w1 < screen.secondWidth; w1++)
				screen.resources.drawSprite(((Screen)screen).graphics, 655367, Screen.getScreenWidth() / 3 + 16 - 2 + 1 * w1, 6);
		}
		// BAR_THREE: the same pattern in the right third
		((Screen)screen).graphics.setColor(0);
		screen.resources.drawSprite(((Screen)screen).graphics, 655365, Screen.getScreenWidth() / 3 * 2 + 4 - 2, 4);
		((Screen)screen).graphics.fillRect(Screen.getScreenWidth() / 3 * 2 + 16 - 2, 6, Screen.getScreenWidth() / 3 - 16, 4);
		if ((activeFlag) && (iCPct <= 10)) {
			screen.elapsedEvent += screen.frameDelta;
			if (screen.elapsedEvent > 300L) {
				((Screen)screen).graphics.setColor(16777215);
				((Screen)screen).graphics.fillRect(Screen.getScreenWidth() / 3 * 2 + 16 - 2, 6, (Screen.getScreenWidth() / 3 - 16) * iCPct / 100, 4);
				activeFlag = false;
				screen.elapsedEvent = 0L;
			}
		} else {
			activeFlag = true;
			for (int vC = 0; vC < screen.thirdWidth; vC++)
				screen.resources.drawSprite(((Screen)screen).graphics, 655368, Screen.getScreenWidth() / 3 * 2 + 16 - 2 + 1 * vC, 6);
		}
		// skipped in phase 7
		if (screen.phase != 7)
			endPaint();
	}
}
