package data;

/**
 * Draws the list menu held by the GameScreen: a title bar, striped rows filled from matrixA and
 * matrixB for the current mapLayer, and up and down scroll arrows. It reads and writes many
 * GameScreen fields directly.
 */
public final class MenuRenderer {

	private GameScreen gameScreen;

	public MenuRenderer(GameScreen instance) {
		this.gameScreen = instance;
	}

	/**
	 * The full menu is rebuilt only while gameScreen.redraw is set, and that flag is cleared here.
	 * Later calls redraw only the arrows, unless flagAe is set. s is the title drawn centred in
	 * the header.
	 */
	public final void drawMenu(StringBuffer s)
	{
		// With pointer events the list starts at y 52, otherwise at 40. For example, a row height
		// of 20 and touchRange of 5 put the lower arrow at 52 + 100 = 152.
		int j=0;
		// y position of the lower scroll arrow
		if(gameScreen.hasPointerEvents())
			j=52+gameScreen.barRowHeight*gameScreen.touchRange;
		else
			j=40+gameScreen.barRowHeight*gameScreen.touchRange;
		if(gameScreen.redraw)
		{
			// nameCount is reset before rows are appended, so rowLabels holds only this pass's
			// rows from index 0.
			gameScreen.nameCount = 0;
			gameScreen.redraw = false;
			gameScreen.graphics.setColor(0x3366);
			gameScreen.graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
			// Stripe colours alternate by row, and the parity of touchY swaps which colour comes
			// first.
			for(int i = 0; i < gameScreen.touchRange; i++)
			{
				if(i % 2 == 0)
				{
					if(gameScreen.touchY % 2 == 0)
						gameScreen.graphics.setColor(0x274d);
					else
						gameScreen.graphics.setColor(0x1b35);
				} else
				if(gameScreen.touchY % 2 == 0)
					gameScreen.graphics.setColor(0x1b35);
				else
					gameScreen.graphics.setColor(0x274d);
				if(gameScreen.hasPointerEvents())
					gameScreen.graphics.fillRect(0, 52 + i * gameScreen.barRowHeight, GameCanvas.getScreenWidth(), gameScreen.barRowHeight);
				else
					gameScreen.graphics.fillRect(0, 40 + i * gameScreen.barRowHeight, GameCanvas.getScreenWidth(), gameScreen.barRowHeight);
			}

			// The pointer header is 24 pixels tall and the key header is 16. The title is centred
			// in it vertically: with fontHeight 12 that is 16 + (24 - 12) / 2 = 22.
			if(gameScreen.hasPointerEvents())
			{
				gameScreen.resources.drawSprite(gameScreen.graphics, 0xa000f, 0, 16);
				// Middle header pieces are placed every 2 pixels from x 2 up to 2 * panelCenter.
				// The right cap is drawn at the screen width minus 2.
				for(int n = 1; n < gameScreen.panelCenter + 1; n++)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0010, 2 * n, 16);
				gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0011, GameCanvas.getScreenWidth() - 2, 16);
				gameScreen.textRenderer.drawText(gameScreen.graphics, s, GameCanvas.getScreenWidth() >> 1, 16 + (24 - gameScreen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, gameScreen.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
			} else
			{
				gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0000, 0, 16);
				for(int n = 1; n < gameScreen.panelCenter + 1; n++)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0001, 2 * n, 16);

				gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0002, GameCanvas.getScreenWidth() - 2, 16);
				gameScreen.textRenderer.drawText(gameScreen.graphics, s, GameCanvas.getScreenWidth() >> 1, 16 + (16 - gameScreen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, gameScreen.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
			}
			// All 120 entries are scanned and the last match wins. If nothing matches, mapLayer
			// keeps its previous value. flagCa forces layer 19 and flagDa forces layer 94, taking
			// priority in that order over the alphabet lookups.
			for(int n = 0; n < 120; n++)
				if(gameScreen.flagBa)
				{
					if(gameScreen.altCharsA[gameScreen.offsetX] == gameScreen.alphabet[n])
						gameScreen.mapLayer = n;
				} else
				if(gameScreen.flagCa)
				{
					if(n == 19)
						gameScreen.mapLayer = n;
				} else
				if(gameScreen.flagDa)
				{
					if(n == 94)
						gameScreen.mapLayer = n;
				} else
				if(gameScreen.altCharsB[gameScreen.offsetX] == gameScreen.alphabet[n])
					gameScreen.mapLayer = n;

			// These values are zeroed so that any section absent from this layer reads 0 instead
			// of a stale value.
			gameScreen.screen.phaseNext = 0;
			gameScreen.screen.stepCount = 0;
			gameScreen.screen.weather = 0;
			gameScreen.screen.season = 0;
			gameScreen.screen.recordMissing = 0;
			gameScreen.screen.slotIndex = 0;
			gameScreen.mapCol = 0;
			gameScreen.stepSize = 0;
			// matrixA rows hold pairs: even index 2k is a code (0 means absent) and 2k+1 is a
			// value. stepSize and mapCell end as the number of the last section present, from 1 to
			// 6, or 0 if none is present.
			if(gameScreen.matrixA[gameScreen.mapLayer][0] != 0)
			{
				gameScreen.flagGg = false;
				gameScreen.stepSize = 1;
				gameScreen.mapCell = 1;
				// Among the entries whose bytesM equals the code, the last one's intsQ becomes
				// phaseNext. flagGg is set if any of them reaches lastChoice.
				for(int codePosition = 0; codePosition < gameScreen.intCountB; codePosition++)
				{
					if(gameScreen.bytesM[codePosition] == gameScreen.matrixA[gameScreen.mapLayer][0])
					{
						// Index 0 of bytesN is never matched. If no index matches, lastChoice
						// keeps the value it had from an earlier pass.
						for(int n = 1; n < gameScreen.bytesN.length; n++)
							if(gameScreen.matrixA[gameScreen.mapLayer][1] == gameScreen.bytesN[n])
								gameScreen.screen.lastChoice = n;

						if(gameScreen.intsQ[codePosition] >= gameScreen.screen.lastChoice)
							gameScreen.flagGg = true;
						gameScreen.screen.phaseNext = gameScreen.intsQ[codePosition];
					}
				}

				// The heading from text 108 appears only when the first matrixA section is
				// present.
				gameScreen.rowLabels[gameScreen.nameCount] = gameScreen.textRenderer.getText(108).toString();
				gameScreen.nameCount++;
				// Each row reads as the name of the code, "..", the value, and the found intsQ in
				// brackets.
				gameScreen.rowLabels[gameScreen.nameCount] = (new StringBuffer()).append(gameScreen.alphabet[gameScreen.matrixA[gameScreen.mapLayer][0]]).append("..").append(gameScreen.matrixA[gameScreen.mapLayer][1]).append(" (").append(gameScreen.screen.phaseNext).append(")").toString();
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixA[gameScreen.mapLayer][2] != 0)
			{
				gameScreen.flagHh = false;
				gameScreen.stepSize = 2;
				gameScreen.mapCell = 2;
				for(int codePosition = 0; codePosition < gameScreen.intCountB; codePosition++)
					if(gameScreen.bytesM[codePosition] == gameScreen.matrixA[gameScreen.mapLayer][2])
					{
						for(int n = 1; n < gameScreen.bytesN.length; n++)
							if(gameScreen.matrixA[gameScreen.mapLayer][3] == gameScreen.bytesN[n])
								gameScreen.screen.cursorX = n;

						if(gameScreen.intsQ[codePosition] >= gameScreen.screen.cursorX)
							gameScreen.flagHh = true;
						gameScreen.screen.stepCount = gameScreen.intsQ[codePosition];
					}

				gameScreen.rowLabels[gameScreen.nameCount] = (new StringBuffer()).append(gameScreen.alphabet[gameScreen.matrixA[gameScreen.mapLayer][2]]).append("..").append(gameScreen.matrixA[gameScreen.mapLayer][3]).append(" (").append(gameScreen.screen.stepCount).append(")").toString();
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixA[gameScreen.mapLayer][4] != 0)
			{
				gameScreen.flagIi = false;
				gameScreen.stepSize = 3;
				gameScreen.mapCell = 3;
				for(int codePosition = 0; codePosition < gameScreen.intCountB; codePosition++)
				{
					if(gameScreen.bytesM[codePosition] != gameScreen.matrixA[gameScreen.mapLayer][4])
						continue;
					for(int n = 1; n < gameScreen.bytesN.length; n++)
						if(gameScreen.matrixA[gameScreen.mapLayer][5] == gameScreen.bytesN[n])
							gameScreen.screen.cursorY = n;

					if(gameScreen.intsQ[codePosition] >= gameScreen.screen.cursorY)
						gameScreen.flagIi = true;
					gameScreen.screen.weather = gameScreen.intsQ[codePosition];
				}

				gameScreen.rowLabels[gameScreen.nameCount] = (new StringBuffer()).append(gameScreen.alphabet[gameScreen.matrixA[gameScreen.mapLayer][4]]).append("..").append(gameScreen.matrixA[gameScreen.mapLayer][5]).append(" (").append(gameScreen.screen.weather).append(")").toString();
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixA[gameScreen.mapLayer][6] != 0)
			{
				gameScreen.flagJj = false;
				gameScreen.stepSize = 4;
				gameScreen.mapCell = 4;
				for(int codePosition = 0; codePosition < gameScreen.intCountB; codePosition++)
				{
					if(gameScreen.bytesM[codePosition] != gameScreen.matrixA[gameScreen.mapLayer][6])
						continue;
					for(int n = 1; n < gameScreen.bytesN.length; n++)
						if(gameScreen.matrixA[gameScreen.mapLayer][7] == gameScreen.bytesN[n])
							gameScreen.screen.speed = n;

					if(gameScreen.intsQ[codePosition] >= gameScreen.screen.speed)
						gameScreen.flagJj = true;
					gameScreen.screen.season = gameScreen.intsQ[codePosition];
				}

				gameScreen.rowLabels[gameScreen.nameCount] = (new StringBuffer()).append(gameScreen.alphabet[gameScreen.matrixA[gameScreen.mapLayer][6]]).append("..").append(gameScreen.matrixA[gameScreen.mapLayer][7]).append(" (").append(gameScreen.screen.season).append(")").toString();
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixA[gameScreen.mapLayer][8] != 0)
			{
				gameScreen.flagKk = false;
				gameScreen.stepSize = 5;
				gameScreen.mapCell = 5;
				for(int codePosition = 0; codePosition < gameScreen.intCountB; codePosition++)
				{
					if(gameScreen.bytesM[codePosition] != gameScreen.matrixA[gameScreen.mapLayer][8])
						continue;
					for(int n = 1; n < gameScreen.bytesN.length; n++)
						if(gameScreen.matrixA[gameScreen.mapLayer][9] == gameScreen.bytesN[n])
							gameScreen.screen.offsetX = n;

					if(gameScreen.intsQ[codePosition] >= gameScreen.screen.offsetX)
						gameScreen.flagKk = true;
					gameScreen.screen.recordMissing = gameScreen.intsQ[codePosition];
				}

				gameScreen.rowLabels[gameScreen.nameCount] = (new StringBuffer()).append(gameScreen.alphabet[gameScreen.matrixA[gameScreen.mapLayer][8]]).append("..").append(gameScreen.matrixA[gameScreen.mapLayer][9]).append(" (").append(gameScreen.screen.recordMissing).append(")").toString();
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixA[gameScreen.mapLayer][10] != 0)
			{
				gameScreen.flagLl = false;
				gameScreen.stepSize = 6;
				gameScreen.mapCell = 6;
				for(int codePosition = 0; codePosition < gameScreen.intCountB; codePosition++)
				{
					if(gameScreen.bytesM[codePosition] != gameScreen.matrixA[gameScreen.mapLayer][10])
						continue;
					for(int n = 1; n < gameScreen.bytesN.length; n++)
						if(gameScreen.matrixA[gameScreen.mapLayer][11] == gameScreen.bytesN[n])
							gameScreen.screen.offsetY = n;

					if(gameScreen.intsQ[codePosition] >= gameScreen.screen.offsetY)
						gameScreen.flagLl = true;
					gameScreen.screen.slotIndex = gameScreen.intsQ[codePosition];
				}

				gameScreen.rowLabels[gameScreen.nameCount] = (new StringBuffer()).append(gameScreen.alphabet[gameScreen.matrixA[gameScreen.mapLayer][10]]).append("..").append(gameScreen.matrixA[gameScreen.mapLayer][11]).append(" (").append(gameScreen.screen.slotIndex).append(")").toString();
				gameScreen.nameCount++;
			}
			// Only this first matrixB slot also treats -1 as absent. The later slots check only
			// for 0.
			if(gameScreen.matrixB[gameScreen.mapLayer][0] != 0 && gameScreen.matrixB[gameScreen.mapLayer][0] != -1)
			{
				gameScreen.flagMm = false;
				gameScreen.mapCol = 1;
				// The matrixB sections set only their flag and the matching bytesN index; no
				// intsQ-style value is stored. Each flag is set if any tileFlags match has
				// tileMeta at or above that index.
				for(int codePosition = 0; codePosition < gameScreen.stringCount; codePosition++)
					if(gameScreen.tileFlags[codePosition] == gameScreen.matrixB[gameScreen.mapLayer][0])
					{
						for(int n = 1; n < gameScreen.bytesN.length; n++)
							if(gameScreen.matrixB[gameScreen.mapLayer][1] == gameScreen.bytesN[n])
								gameScreen.screen.rowCount = n;

						if(gameScreen.tileMeta[codePosition] >= gameScreen.screen.rowCount)
							gameScreen.flagMm = true;
					}

				// A blank row and the heading from text 109 separate this group from the matrixA
				// rows. At most 7 + 8 = 15 rows are added, so rowLabels must hold at least 15.
				gameScreen.rowLabels[gameScreen.nameCount] = "";
				gameScreen.nameCount++;
				gameScreen.rowLabels[gameScreen.nameCount] = gameScreen.textRenderer.getText(109).toString();
				gameScreen.nameCount++;
				gameScreen.rowLabels[gameScreen.nameCount] = gameScreen.alphabet[gameScreen.matrixB[gameScreen.mapLayer][0]];
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixB[gameScreen.mapLayer][2] != 0)
			{
				gameScreen.flagNn = false;
				gameScreen.mapCol = 2;
				for(int codePosition = 0; codePosition < gameScreen.stringCount; codePosition++)
					if(gameScreen.tileFlags[codePosition] == gameScreen.matrixB[gameScreen.mapLayer][2])
					{
						for(int n = 1; n < gameScreen.bytesN.length; n++)
							if(gameScreen.matrixB[gameScreen.mapLayer][3] == gameScreen.bytesN[n])
								gameScreen.screen.colCount = n;

						if(gameScreen.tileMeta[codePosition] >= gameScreen.screen.colCount)
							gameScreen.flagNn = true;
					}

				gameScreen.rowLabels[gameScreen.nameCount] = gameScreen.alphabet[gameScreen.matrixB[gameScreen.mapLayer][2]];
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixB[gameScreen.mapLayer][4] != 0)
			{
				gameScreen.flagOo = false;
				gameScreen.mapCol = 3;
				for(int codePosition = 0; codePosition < gameScreen.stringCount; codePosition++)
				{
					if(gameScreen.tileFlags[codePosition] != gameScreen.matrixB[gameScreen.mapLayer][4])
						continue;
					for(int n = 1; n < gameScreen.bytesN.length; n++)
						if(gameScreen.matrixB[gameScreen.mapLayer][5] == gameScreen.bytesN[n])
							gameScreen.screen.tileX = n;

					if(gameScreen.tileMeta[codePosition] >= gameScreen.screen.tileX)
						gameScreen.flagOo = true;
				}

				gameScreen.rowLabels[gameScreen.nameCount] = gameScreen.alphabet[gameScreen.matrixB[gameScreen.mapLayer][4]];
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixB[gameScreen.mapLayer][6] != 0)
			{
				gameScreen.flagPp = false;
				gameScreen.mapCol = 4;
				for(int codePosition = 0; codePosition < gameScreen.stringCount; codePosition++)
				{
					if(gameScreen.tileFlags[codePosition] != gameScreen.matrixB[gameScreen.mapLayer][6])
						continue;
					for(int n = 1; n < gameScreen.bytesN.length; n++)
						if(gameScreen.matrixB[gameScreen.mapLayer][7] == gameScreen.bytesN[n])
							gameScreen.screen.tileY = n;

					if(gameScreen.tileMeta[codePosition] >= gameScreen.screen.tileY)
						gameScreen.flagPp = true;
				}

				gameScreen.rowLabels[gameScreen.nameCount] = gameScreen.alphabet[gameScreen.matrixB[gameScreen.mapLayer][6]];
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixB[gameScreen.mapLayer][8] != 0)
			{
				gameScreen.flagQq = false;
				gameScreen.mapCol = 5;
				for(int codePosition = 0; codePosition < gameScreen.stringCount; codePosition++)
				{
					if(gameScreen.tileFlags[codePosition] != gameScreen.matrixB[gameScreen.mapLayer][8])
						continue;
					for(int n = 1; n < gameScreen.bytesN.length; n++)
						if(gameScreen.matrixB[gameScreen.mapLayer][9] == gameScreen.bytesN[n])
							gameScreen.screen.itemCount = n;

					if(gameScreen.tileMeta[codePosition] >= gameScreen.screen.itemCount)
						gameScreen.flagQq = true;
				}

				gameScreen.rowLabels[gameScreen.nameCount] = gameScreen.alphabet[gameScreen.matrixB[gameScreen.mapLayer][8]];
				gameScreen.nameCount++;
			}
			if(gameScreen.matrixB[gameScreen.mapLayer][10] != 0)
			{
				gameScreen.flagRr = false;
				gameScreen.mapCol = 6;
				for(int codePosition = 0; codePosition < gameScreen.stringCount; codePosition++)
				{
					if(gameScreen.tileFlags[codePosition] != gameScreen.matrixB[gameScreen.mapLayer][10])
						continue;
					for(int n = 1; n < gameScreen.bytesN.length; n++)
						if(gameScreen.matrixB[gameScreen.mapLayer][11] == gameScreen.bytesN[n])
							gameScreen.screen.lastItem = n;

					if(gameScreen.tileMeta[codePosition] >= gameScreen.screen.lastItem)
						gameScreen.flagRr = true;
				}

				gameScreen.rowLabels[gameScreen.nameCount] = gameScreen.alphabet[gameScreen.matrixB[gameScreen.mapLayer][10]];
				gameScreen.nameCount++;
			}
			// touchX is the number of visible rows, min(nameCount, touchRange).
			gameScreen.touchX = gameScreen.nameCount;
			if(gameScreen.touchX > gameScreen.touchRange)
				gameScreen.touchX = gameScreen.touchRange;
			for(int i = 0; i < gameScreen.touchX; i++)
			{
				// colCount is the scroll offset. It must stay within nameCount - touchX so that
				// every index read here was filled in this pass.
				applyIndexColor(i + gameScreen.colCount);
				StringBuffer s1 = (new StringBuffer()).append(gameScreen.rowLabels[i + gameScreen.colCount]);
				// The text is placed half a row down plus 4. For example, with row height 20, row
				// 1 on a pointer screen is at 52 + 20 + 10 + 4 = 86.
				if(gameScreen.hasPointerEvents())
					gameScreen.textRenderer.drawText(gameScreen.graphics, s1, GameCanvas.getScreenWidth() >> 1, 52 + gameScreen.barRowHeight * i + gameScreen.barRowHeight / 2 + 4, gameScreen.screen.subState, 65, 0, 1, 8, gameScreen.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
				else
					gameScreen.textRenderer.drawText(gameScreen.graphics, s1, GameCanvas.getScreenWidth() >> 1, 40 + gameScreen.barRowHeight * i + gameScreen.barRowHeight / 2 + 4, gameScreen.screen.subState, 65, 0, 1, 8, gameScreen.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
			}

		}
		// The arrows are drawn on every call, outside the redraw block, so their state can change
		// without rebuilding the rows.
		if(!gameScreen.flagAe)
		{
			if(gameScreen.hasPointerEvents())
			{
				// flagH selects its own up sprite. Otherwise the sprite shows whether rows lie
				// above the offset (colCount > 0).
				if(gameScreen.flagH)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa003b, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
				else
				if(gameScreen.colCount > 0)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0039, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
				else
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa003d, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
				// The down arrow likewise depends on flagI, then on whether rows remain below:
				// colCount < nameCount - touchRange.
				if(gameScreen.flagI)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa003c, (GameCanvas.getScreenWidth() >> 1) - 12, j);
				else
				if(gameScreen.colCount < gameScreen.nameCount - gameScreen.touchRange)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa003a, (GameCanvas.getScreenWidth() >> 1) - 12, j);
				else
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa003e, (GameCanvas.getScreenWidth() >> 1) - 12, j);
			} else
			{
				if(gameScreen.flagH)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa002f, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
				else
				if(gameScreen.colCount > 0)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa002d, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
				else
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0031, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
				if(gameScreen.flagI)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0030, (GameCanvas.getScreenWidth() >> 1) - 8, j);
				else
				if(gameScreen.colCount < gameScreen.nameCount - gameScreen.touchRange)
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa002e, (GameCanvas.getScreenWidth() >> 1) - 8, j);
				else
					gameScreen.resources.drawSprite(gameScreen.graphics, 0xa0032, (GameCanvas.getScreenWidth() >> 1) - 8, j);
			}
			// flagH and flagI are cleared only after their sprites have been drawn in this call,
			// once elapsedHeat passes 500.
			if(gameScreen.elapsedHeat > 500L)
			{
				if(gameScreen.flagH)
					gameScreen.flagH = false;
				if(gameScreen.flagI)
					gameScreen.flagI = false;
			}
		}
	}

}
