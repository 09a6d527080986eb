package data;

import javax.microedition.lcdui.Graphics;

// Draws the item panel and the slot panel with its selection arrows and slot icons,
// and clears the arrow highlight flags once elapsedRain is past 500.
public final class ScreenPainter {

	private GameScreen screen;
	public StringBuffer labelBuffer;

	public final void drawItemPanel(StringBuffer panelText, int index) {
		// The second block of slot strings (60..119) is loaded on first use.
		if (screen.slotStrings[index] == null && index > 59 && index < 120) {
			TextRenderer layout = screen.textRenderer;
			layout.findFreeSlot(3);

			// Fills slotStrings[60..119] from string ids 196608..196667; slot 3 is taken before
			// the loop and released after it.
			for (int i = 0; i < 60; i++)
				screen.slotStrings[i + 60] = layout.getString(196608 + i).toString();

			layout.releaseSlot(3);
			screen.restartGame();
		}

		// The text is kept in labelBuffer because the vibrateOn branch below draws this stored
		// buffer again on later calls, after showHud has been cleared.
		if (screen.showHud) {
			labelBuffer = new StringBuffer().append(screen.slotStrings[index]);
			// The text area is the screen height less 126; on a 320-pixel-high screen that is 194.
			screen.crafting.drawString(labelBuffer, Screen.getWidth() >> 1, 111, Screen.getWidth(), Screen.getHeight() - 106 - 20);// 85+26
			screen.showHud = false;
		}

		// One-shot repaint: the flag is cleared before drawing, so the full panel is drawn once
		// each time it is set.
		if (screen.vibrateOn) {
			screen.vibrateOn = false;
			Graphics g = ((Screen) screen).graphics;
			g.setColor(13158);
			g.fillRect(0, 0, Screen.getWidth(), Screen.getHeight());

			// With pointer events the header is 24 pixels high, otherwise 16, and the title is
			// centred in it. For fontHeight 14 that gives y = 16 + 5 = 21 here and 16 + 1 = 17 in
			// the other branch; odd gaps round down.
			if (screen.hasPointerEvents()) {
				screen.resources.drawIcon(g, 655375, 0, 16);

				// Middle tiles go at x = 2, 4, ..., 2 * panelCenter, between the end caps at 0 and
				// width - 2. For example, panelCenter 3 draws at 2, 4 and 6.
				for (int centerX = 1; centerX < screen.panelCenter + 1; centerX++)
					screen.resources.drawIcon(g, 655376, 2 * centerX, 16);

				screen.resources.drawIcon(g, 655377, Screen.getWidth() - 2, 16);
				screen.textRenderer.drawWrappedText(g, panelText, Screen.getWidth() >> 1,
						16 + (24 - screen.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, screen.fontHeight,
						Screen.getWidth(), Screen.getHeight(), 0, 0);// 16777215//0xffffff
			} else {
				screen.resources.drawIcon(g, 655360, 0, 16);

				for (int centerX = 1; centerX < screen.panelCenter + 1; centerX++)
					screen.resources.drawIcon(g, 655361, 2 * centerX, 16);

				screen.resources.drawIcon(g, 655362, Screen.getWidth() - 2, 16);
				screen.textRenderer.drawWrappedText(g, panelText, Screen.getWidth() >> 1,
						16 + (16 - screen.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, screen.fontHeight,
						Screen.getWidth(), Screen.getHeight(), 0, 0);// 16777215//0xffffff
			}

			StringBuffer label = new StringBuffer().append(screen.labels[index]);
			if (screen.hasPointerEvents()) {
				screen.textRenderer.drawWrappedText(g, label, Screen.getWidth() >> 1, 55, 0xFFFFFF, 65, 0, 1, 8, screen.fontHeight,
						Screen.getWidth(), Screen.getHeight(), 0, 0);// 16777215

				// No icon is drawn when tileIds holds -1, or for indices 9, 10, 17 and 18.
				if (screen.tileIds[index] != -1 && index != 18 && index != 9 && index != 10 && index != 17) {
					// These indices draw their icon 10 pixels lower than the rest.
					if (index == 4 || index == 43 || index == 44 || index == 51 || index == 52 || index == 53 || index == 62)
						screen.resources.drawIcon(g, screen.tileIds[index], Screen.getWidth() >> 1, 85);
					else
						screen.resources.drawIcon(g, screen.tileIds[index], Screen.getWidth() >> 1, 75);
				}

				// choices at scrollPos must hold an integer string. Otherwise parseInt throws, and
				// an out-of-range scrollPos makes elementAt throw.
				TextRenderer.setDrawOffset(Integer.parseInt(screen.choices.elementAt(screen.scrollPos).toString()));
				screen.textRenderer.drawWrappedText(g, labelBuffer, Screen.getWidth() >> 1, 107, 0xFFFFFF, 1089, 0, 1, 8,
						screen.fontHeight, Screen.getWidth(), Screen.getHeight() - 106 - 20, 0, 0);// 16777215//0xffffff
			} else {
				screen.textRenderer.drawWrappedText(g, label, Screen.getWidth() >> 1, 43, 0xFFFFFF, 65, 0, 1, 8, screen.fontHeight,
						Screen.getWidth(), Screen.getHeight(), 0, 0);// 16777215//0xffffff

				if (screen.tileIds[index] != -1 && index != 18 && index != 9 && index != 10 && index != 17) {
					if (index == 4 || index == 43 || index == 44 || index == 51 || index == 52 || index == 53 || index == 62)
						screen.resources.drawIcon(g, screen.tileIds[index], Screen.getWidth() >> 1, 73);
					else
						screen.resources.drawIcon(g, screen.tileIds[index], Screen.getWidth() >> 1, 63);
				}

				TextRenderer.setDrawOffset(Integer.parseInt(screen.choices.elementAt(screen.scrollPos).toString()));
				screen.textRenderer.drawWrappedText(g, labelBuffer, Screen.getWidth() >> 1, 107, 0xFFFFFF, 1089, 0, 1, 8,
						screen.fontHeight, Screen.getWidth(), Screen.getHeight() - 106 - 20, 0, 0);// 16777215//0xffffff
			}
		}

		// This runs on every call, not only when the panel is repainted.
		if (screen.musicOn)
			screen.crafting.drawMark((Screen.getWidth() >> 1) - 8, 86, Screen.getHeight() - 12 - 1);
	}

	private void drawSlotPanel(StringBuffer panelText) {
		Graphics g = ((Screen) screen).graphics;

		// One-shot repaint, like vibrateOn: background, header and slot box are drawn only when
		// redraw is set.
		if (screen.redraw) {
			screen.redraw = false;
			g.setColor(13158);
			g.fillRect(0, 0, Screen.getWidth(), Screen.getHeight());

			if (screen.hasPointerEvents()) {
				screen.resources.drawIcon(g, 655375, 0, 16);

				for (int centerX = 1; centerX < screen.panelCenter + 1; centerX++)
					screen.resources.drawIcon(g, 655376, 2 * centerX, 16);

				screen.resources.drawIcon(g, 655377, Screen.getWidth() - 2, 16);
				screen.textRenderer.drawWrappedText(g, panelText, Screen.getWidth() >> 1,
						16 + (24 - screen.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, screen.fontHeight,
						Screen.getWidth(), Screen.getHeight(), 0, 0);// 16777215
			} else {
				screen.resources.drawIcon(g, 655360, 0, 16);

				for (int centerX = 1; centerX < screen.panelCenter + 1; centerX++)
					screen.resources.drawIcon(g, 655361, 2 * centerX, 16);

				screen.resources.drawIcon(g, 655362, Screen.getWidth() - 2, 16);
				screen.textRenderer.drawWrappedText(g, panelText, Screen.getWidth() >> 1,
						16 + (16 - screen.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, screen.fontHeight,
						Screen.getWidth(), Screen.getHeight(), 0, 0);// 16777215
			}

			g.setColor(26265);
			// The box is centred in the area between the 32-pixel top and the 20-pixel bottom. For
			// height 320 it starts at y = 32 + 134 - 24 = 142, and the icons sit at 142 + 37 =
			// 179.
			g.fillRect((Screen.getWidth() >> 1) - 24, 32 + ((Screen.getHeight() - 32 - 20) >> 1) - 24, 48, 51);
			screen.resources.drawIcon(g, 196608, Screen.getWidth() >> 1,
					32 + ((Screen.getHeight() - 32 - 20) >> 1) - 24 + 37);
			// Each lookup gives an index into tileIds, and -1 means that layer is skipped. The
			// layers share one anchor, so later icons are drawn over earlier ones. The last one is
			// shifted by the first top and bottom pads.
			if (screen.slotTypes[screen.itemMax] != -1)
				screen.resources.drawIcon(g, screen.tileIds[screen.slotTypes[screen.itemMax]], Screen.getWidth() >> 1,
						32 + ((Screen.getHeight() - 32 - 20) >> 1) - 24 + 37);

			if (screen.slotAmounts[screen.itemCount] != -1)
				screen.resources.drawIcon(g, screen.tileIds[screen.slotAmounts[screen.itemCount]], Screen.getWidth() >> 1,
						32 + ((Screen.getHeight() - 32 - 20) >> 1) - 24 + 37);

			if (screen.slotGroups[screen.tileY] != -1)
				screen.resources.drawIcon(g, screen.tileIds[screen.slotGroups[screen.tileY]], Screen.getWidth() >> 1,
						32 + ((Screen.getHeight() - 32 - 20) >> 1) - 24 + 37);

			if (screen.slotIds[screen.tileX] != -1)
				screen.resources.drawIcon(g, screen.tileIds[screen.slotIds[screen.tileX]], Screen.getWidth() >> 1, 32
						+ ((Screen.getHeight() - 32 - 20) >> 1) - 24 + screen.layout.topPads[0] + 37 + screen.layout.bottomPads[0]);
		}

		// There are four arrow rows, offset -35, -17, +1 and +19 from the box centre line, 18
		// pixels apart. Only the row equal to lastChoice gets the active icons, whose variant
		// depends on flagT on the left and flagU on the right. Every other row gets the plain pair
		// 655403/655404.
		if (screen.flagV) {
			if (screen.lastChoice == 0) {
				if (screen.flagT)
					screen.resources.drawIcon(g, 655401, (Screen.getWidth() >> 1) - 19 - 21, 32
							+ ((Screen.getHeight() - 32 - 20) >> 1) - 32 - 3);
				else
					screen.resources.drawIcon(g, 655399, (Screen.getWidth() >> 1) - 19 - 21, 32
							+ ((Screen.getHeight() - 32 - 20) >> 1) - 32 - 3);
			} else {
				screen.resources.drawIcon(g, 655403, (Screen.getWidth() >> 1) - 19 - 21, 32
						+ ((Screen.getHeight() - 32 - 20) >> 1) - 32 - 3);
			}

			if (screen.lastChoice == 1) {
				if (screen.flagT)
					screen.resources.drawIcon(g, 655401, (Screen.getWidth() >> 1) - 19 - 21, 32
							+ ((Screen.getHeight() - 32 - 20) >> 1) - 16 - 1);
				else
					screen.resources.drawIcon(g, 655399, (Screen.getWidth() >> 1) - 19 - 21, 32
							+ ((Screen.getHeight() - 32 - 20) >> 1) - 16 - 1);
			} else {
				screen.resources.drawIcon(g, 655403, (Screen.getWidth() >> 1) - 19 - 21, 32
						+ ((Screen.getHeight() - 32 - 20) >> 1) - 16 - 1);
			}

			if (screen.lastChoice == 2) {
				if (screen.flagT)
					screen.resources.drawIcon(g, 655401, (Screen.getWidth() >> 1) - 19 - 21,
							32 + ((Screen.getHeight() - 32 - 20) >> 1) + 1);
				else
					screen.resources.drawIcon(g, 655399, (Screen.getWidth() >> 1) - 19 - 21,
							32 + ((Screen.getHeight() - 32 - 20) >> 1) + 1);
			} else {
				screen.resources.drawIcon(g, 655403, (Screen.getWidth() >> 1) - 19 - 21,
						32 + ((Screen.getHeight() - 32 - 20) >> 1) + 1);
			}

			if (screen.lastChoice == 3) {
				if (screen.flagT)
					screen.resources.drawIcon(g, 655401, (Screen.getWidth() >> 1) - 19 - 21,
							32 + ((Screen.getHeight() - 32 - 20) >> 1) + 16 + 3);
				else
					screen.resources.drawIcon(g, 655399, (Screen.getWidth() >> 1) - 19 - 21,
							32 + ((Screen.getHeight() - 32 - 20) >> 1) + 16 + 3);
			} else {
				screen.resources.drawIcon(g, 655403, (Screen.getWidth() >> 1) - 19 - 21,
						32 + ((Screen.getHeight() - 32 - 20) >> 1) + 16 + 3);
			}

			if (screen.lastChoice == 0) {
				if (screen.flagU)
					screen.resources.drawIcon(g, 655402, (Screen.getWidth() >> 1) + 19 + 14, 32
							+ ((Screen.getHeight() - 32 - 20) >> 1) - 32 - 3);
				else
					screen.resources.drawIcon(g, 655400, (Screen.getWidth() >> 1) + 19 + 14, 32
							+ ((Screen.getHeight() - 32 - 20) >> 1) - 32 - 3);
			} else {
				screen.resources.drawIcon(g, 655404, (Screen.getWidth() >> 1) + 19 + 14, 32
						+ ((Screen.getHeight() - 32 - 20) >> 1) - 32 - 3);
			}

			if (screen.lastChoice == 1) {
				if (screen.flagU)
					screen.resources.drawIcon(g, 655402, (Screen.getWidth() >> 1) + 19 + 14, 32
							+ ((Screen.getHeight() - 32 - 20) >> 1) - 16 - 1);
				else
					screen.resources.drawIcon(g, 655400, (Screen.getWidth() >> 1) + 19 + 14, 32
							+ ((Screen.getHeight() - 32 - 20) >> 1) - 16 - 1);
			} else {
				screen.resources.drawIcon(g, 655404, (Screen.getWidth() >> 1) + 19 + 14, 32
						+ ((Screen.getHeight() - 32 - 20) >> 1) - 16 - 1);
			}

			if (screen.lastChoice == 2) {
				if (screen.flagU)
					screen.resources.drawIcon(g, 655402, (Screen.getWidth() >> 1) + 19 + 14,
							32 + ((Screen.getHeight() - 32 - 20) >> 1) + 1);
				else
					screen.resources.drawIcon(g, 655400, (Screen.getWidth() >> 1) + 19 + 14,
							32 + ((Screen.getHeight() - 32 - 20) >> 1) + 1);
			} else {
				screen.resources.drawIcon(g, 655404, (Screen.getWidth() >> 1) + 19 + 14,
						32 + ((Screen.getHeight() - 32 - 20) >> 1) + 1);
			}

			if (screen.lastChoice == 3) {
				if (screen.flagU)
					screen.resources.drawIcon(g, 655402, (Screen.getWidth() >> 1) + 19 + 14,
							32 + ((Screen.getHeight() - 32 - 20) >> 1) + 16 + 3);
				else
					screen.resources.drawIcon(g, 655400, (Screen.getWidth() >> 1) + 19 + 14,
							32 + ((Screen.getHeight() - 32 - 20) >> 1) + 16 + 3);
			} else {
				screen.resources.drawIcon(g, 655404, (Screen.getWidth() >> 1) + 19 + 14,
						32 + ((Screen.getHeight() - 32 - 20) >> 1) + 16 + 3);
			}
		} else {
			screen.resources.drawIcon(g, 655403, (Screen.getWidth() >> 1) - 19 - 21,
					32 + ((Screen.getHeight() - 32 - 20) >> 1) - 32 - 3);
			screen.resources.drawIcon(g, 655403, (Screen.getWidth() >> 1) - 19 - 21, 32
					+ ((Screen.getHeight() - 32 - 20) >> 1) - 16 - 1);
			screen.resources.drawIcon(g, 655403, (Screen.getWidth() >> 1) - 19 - 21, 32
					+ ((Screen.getHeight() - 32 - 20) >> 1) + 1);
			screen.resources.drawIcon(g, 655403, (Screen.getWidth() >> 1) - 19 - 21, 32
					+ ((Screen.getHeight() - 32 - 20) >> 1) + 16 + 3);
			screen.resources.drawIcon(g, 655404, (Screen.getWidth() >> 1) + 19 + 14, 32
					+ ((Screen.getHeight() - 32 - 20) >> 1) - 32 - 3);
			screen.resources.drawIcon(g, 655404, (Screen.getWidth() >> 1) + 19 + 14, 32
					+ ((Screen.getHeight() - 32 - 20) >> 1) - 16 - 1);
			screen.resources.drawIcon(g, 655404, (Screen.getWidth() >> 1) + 19 + 14, 32
					+ ((Screen.getHeight() - 32 - 20) >> 1) + 1);
			screen.resources.drawIcon(g, 655404, (Screen.getWidth() >> 1) + 19 + 14, 32
					+ ((Screen.getHeight() - 32 - 20) >> 1) + 16 + 3);
		}

		// Once elapsedRain is past 500 (strictly greater), both highlight flags are dropped, so
		// the next draw of the selected row uses the other icon variant.
		if (screen.elapsedRain > 500L) {
			if (screen.flagT)
				screen.flagT = false;

			if (screen.flagU)
				screen.flagU = false;
		}

		paintArrows();
	}

}
