/*
 * Paints game pages onto gameScreen.graphics: a recipe list with held counts and met or unmet
 * flags, a name-and-amount list, short text screens, coordinates, grid lines over the map view,
 * and a map window with a 3x3 sector grid. Seven methods repaint their static content only while
 * gameScreen.redraw is set, and they clear that flag themselves, so a caller sets redraw once and
 * keeps calling each frame for arrows and blink markers. drawRecipeMenu fills menuLabels, the
 * hasIngredient and hasTool flags, lastIngredientSlot and lastToolSlot. It then calls
 * setRecipeRowColor for each visible row, which reads those fields back and leaves its colour in
 * textColor.
 */
package data;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the list menu held by the GameScreen: a title bar, striped rows filled from recipeInputs and
 * recipeTools for the current recipeObject, and up and down scroll arrows. It reads and writes many
 * GameScreen fields directly.
 */
public final class MenuRenderer {

	/**
	 * The screen whose fields every method here reads and writes, graphics, sprites and text
	 * included. It is assigned once by the constructor, and a null screen makes any draw call
	 * throw a NullPointerException.
	 */
	private GameScreen gameScreen;

	// Scratch state of this painter.
	/** Row text colour, set by setRecipeRowColor (and drawNameList) and read right after. */
	private int textColor;
	/** Held count of recipe ingredient sections 1-6, shown in brackets (drawRecipeMenu). */
	private int heldIngredientCount1, heldIngredientCount2, heldIngredientCount3, heldIngredientCount4, heldIngredientCount5, heldIngredientCount6;
	/** Required count of recipe tool sections 1-6 (drawRecipeMenu). */
	private int requiredToolAmount1, requiredToolAmount2, requiredToolAmount3, requiredToolAmount4, requiredToolAmount5, requiredToolAmount6;
	/** Text buffers of drawResultPopup / drawCoordinates. */
	private StringBuffer titleText, xText, yText;
	/** Approximate pixel width of one character (drawLoadingBox). Nothing assigns it yet. */
	private int boxCharWidth;
	/** Map page (drawMapPage): colour of the current map pixel, cursor sector 1..9, highlight position and thumbnail id. */
	private int tileColor;
	/**
	 * Kept between calls. When the player lies outside 0..179 on either axis, no branch in
	 * drawMapPage assigns it, and the last sector found is still compared with mapPageSector.
	 */
	private int cursorSector;
	/**
	 * sectorIconX and sectorIconY are written in both blink phases. sectorImageId is written only
	 * in the phase at or below 300, where it selects which thumbnail is drawn at the icon spot.
	 */
	private int sectorIconX, sectorIconY, sectorImageId;

	/** Releases the scratch text buffers once a screen has been drawn. */
	private void flush() {
		// Called only by drawResultPopup and drawMessageBox. drawCoordinates fills xText and yText
		// without calling it, so those two buffers stay referenced until one of the two callers
		// runs.
		titleText = null;
		xText = null;
		yText = null;
	}

	/**
	 * Only stores the reference. Nothing is drawn and no GameScreen field is touched until one of
	 * the draw methods is called.
	 */
	public MenuRenderer(GameScreen screen) {
		this.gameScreen = screen;
	}

	/**
	 * The full menu is rebuilt only while gameScreen.redraw is set, and that flag is cleared here.
	 * Later calls redraw only the arrows, unless popupShown is set. title is drawn centred in
	 * the header.
	 */
	public final void drawRecipeMenu(StringBuffer title)
	{
		// With pointer events the list starts at y 52, otherwise at 40. For example, a row height
		// of 20 and maxListRows of 5 put the lower arrow at 52 + 100 = 152.
		int downArrowY=0;
		// y position of the lower scroll arrow
		if(gameScreen.hasPointerEvents())
			downArrowY=52+gameScreen.listRowHeight*gameScreen.maxListRows;
		else
			downArrowY=40+gameScreen.listRowHeight*gameScreen.maxListRows;
		// When redraw is false the whole rebuild is skipped. recipeObject, menuLabels,
		// recipeRowCount, the flags, lastIngredientSlot and lastToolSlot then keep the values from
		// the last rebuild, and only the arrows below are repainted.
		if(gameScreen.redraw)
		{
			// recipeRowCount is reset before rows are appended, so menuLabels holds only this pass's
			// rows from index 0.
			gameScreen.recipeRowCount = 0;
			// Cleared before any drawing, so a frame that asks for one repaint gets exactly one
			// rebuild, even though the method is called every frame.
			gameScreen.redraw = false;
			// The full-screen clear comes first because stripes, header and rows are painted over
			// it, and nothing else removes the previous frame's content.
			gameScreen.graphics.setColor(0x3366);
			gameScreen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
			// Stripe colours alternate by row, and the parity of listFirstRow swaps which colour comes
			// first.
			for(int i = 0; i < gameScreen.maxListRows; i++)
			{
				// For example, with listFirstRow 3 the odd offset puts the second colour on stripe
				// 0 and the first colour on stripe 1, the reverse of listFirstRow 2.
				if(i % 2 == 0)
				{
					if(gameScreen.listFirstRow % 2 == 0)
						gameScreen.graphics.setColor(0x274d);
					else
						gameScreen.graphics.setColor(0x1b35);
				} else
				if(gameScreen.listFirstRow % 2 == 0)
					gameScreen.graphics.setColor(0x1b35);
				else
					gameScreen.graphics.setColor(0x274d);
				// Stripe i starts at the same y as text row i below. With listRowHeight 20, stripe
				// 2 covers y 92 to 111 in the pointer layout and y 80 to 99 in the key layout.
				if(gameScreen.hasPointerEvents())
					gameScreen.graphics.fillRect(0, 52 + i * gameScreen.listRowHeight, Screen.screenWidth(), gameScreen.listRowHeight);
				else
					gameScreen.graphics.fillRect(0, 40 + i * gameScreen.listRowHeight, Screen.screenWidth(), gameScreen.listRowHeight);
			}

			// The pointer layout moves the list 12 pixels down (52 instead of 40) and gives the
			// title a 24-pixel band instead of 16. This matches the other pages in this class that
			// draw the same header.
			if(gameScreen.hasPointerEvents())
			{
				gameScreen.sprites.draw(gameScreen.graphics, 0xa000f, 0, 16);
				// Middle header pieces are placed every 2 pixels from x 2 up to 2 * headerTileCount.
				// The right cap is drawn at the screen width minus 2.
				for(int n = 1; n < gameScreen.headerTileCount + 1; n++)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa0010, 2 * n, 16);
				// On a 240-wide screen the right cap lands at x 238, so a headerTileCount of 118
				// ends the middle pieces at x 236, just before the cap.
				gameScreen.sprites.draw(gameScreen.graphics, 0xa0011, Screen.screenWidth() - 2, 16);
				// With fontHeight 12 the title y is 16 + (24 - 12) / 2 = 22. The anchor argument
				// 273 differs from the HCENTER | BASELINE anchor used for the rows below.
				gameScreen.text.drawWrappedText(gameScreen.graphics, title, Screen.screenWidth() >> 1, 16 + (24 - gameScreen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, gameScreen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			} else
			{
				gameScreen.sprites.draw(gameScreen.graphics, 0xa0000, 0, 16);
				for(int n = 1; n < gameScreen.headerTileCount + 1; n++)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa0001, 2 * n, 16);

				gameScreen.sprites.draw(gameScreen.graphics, 0xa0002, Screen.screenWidth() - 2, 16);
				// In the key layout fontHeight 12 gives 16 + (16 - 12) / 2 = 18. A fontHeight
				// above 16 makes the offset negative: 18 gives 16 + (-2) / 2 = 15, lifting the
				// title above y 16.
				gameScreen.text.drawWrappedText(gameScreen.graphics, title, Screen.screenWidth() >> 1, 16 + (16 - gameScreen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, gameScreen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			}
			// All 120 entries are scanned and the last match wins. If nothing matches, recipeObject
			// keeps its previous value. eventAnswerMode forces layer 19 and gateAnswerMode forces layer 94, taking
			// priority in that order over the objectNames lookups.
			for(int n = 0; n < 120; n++)
				if(gameScreen.talkMode)
				{
					// Names are compared with ==, which in Java tests for the same String object,
					// so two equal texts held in different objects do not match. nameListSelection
					// must be a valid index into talkCraftableNames here, and into
					// otherCraftableNames in the last branch.
					if(gameScreen.talkCraftableNames[gameScreen.nameListSelection] == gameScreen.objectNames[n])
						gameScreen.recipeObject = n;
				} else
				if(gameScreen.eventAnswerMode)
				{
					// The mode tests sit inside the loop, so the same branch is taken on all 120
					// passes. n == 19 is reached once, and recipeObject ends at 19 whatever
					// nameListSelection holds.
					if(n == 19)
						gameScreen.recipeObject = n;
				} else
				if(gameScreen.gateAnswerMode)
				{
					if(n == 94)
						gameScreen.recipeObject = n;
				} else
				if(gameScreen.otherCraftableNames[gameScreen.nameListSelection] == gameScreen.objectNames[n])
					gameScreen.recipeObject = n;

			// Zeroed on each rebuild, so a section whose code matches no inventoryTypes entry
			// shows (0) in its row rather than a count left from an earlier recipe.
			heldIngredientCount1 = 0;
			heldIngredientCount2 = 0;
			heldIngredientCount3 = 0;
			heldIngredientCount4 = 0;
			heldIngredientCount5 = 0;
			heldIngredientCount6 = 0;
			// Both start at 0. A recipe with no sections present leaves both at 0, and
			// setRecipeRowColor then matches none of its blocks and leaves textColor unchanged.
			gameScreen.lastToolSlot = 0;
			gameScreen.lastIngredientSlot = 0;
			// recipeInputs rows hold pairs: even index 2k is a code (0 means absent) and 2k+1 is a
			// value. lastIngredientSlot ends as the number of the last section present, from 1 to
			// 6, or 0 if none is present.
			if(gameScreen.recipeInputs[gameScreen.recipeObject][0] != 0)
			{
				// Cleared only inside this branch. If the first section is absent, hasIngredient1
				// keeps whatever an earlier rebuild left in it.
				gameScreen.hasIngredient1 = false;
				gameScreen.lastIngredientSlot = 1;
				gameScreen.lastIngredientSlot = 1;
				// Among the entries whose inventoryTypes equals the code, the last one's inventoryCounts becomes
				// heldIngredientCount1. hasIngredient1 is set if any of them reaches requiredAmount1.
				for(int codePosition = 0; codePosition < gameScreen.inventorySize; codePosition++)
				{
					// Scans positions 0 to inventorySize - 1. inventoryTypes and inventoryCounts
					// are read at the same position, so both must hold at least inventorySize
					// entries.
					if(gameScreen.inventoryTypes[codePosition] == gameScreen.recipeInputs[gameScreen.recipeObject][0])
					{
						// Index 0 of digitValues is never matched. If no index matches, requiredAmount1
						// keeps the value it had from an earlier pass.
						for(int n = 1; n < gameScreen.digitValues.length; n++)
							if(gameScreen.recipeInputs[gameScreen.recipeObject][1] == gameScreen.digitValues[n])
								gameScreen.inventory.requiredAmount1 = n;

						// The test compares against the digitValues index found above, not against
						// the recipe value itself. For example, if the value equals
						// digitValues[3], requiredAmount1 is 3. A held count of 2 then leaves
						// hasIngredient1 false, and a count of 3 or more sets it.
						if(gameScreen.inventoryCounts[codePosition] >= gameScreen.inventory.requiredAmount1)
							gameScreen.hasIngredient1 = true;
						heldIngredientCount1 = gameScreen.inventoryCounts[codePosition];
					}
				}

				// The heading from text 108 appears only when the first recipeInputs section is
				// present.
				gameScreen.menuLabels[gameScreen.recipeRowCount] = gameScreen.text.getString(108).toString();
				// recipeRowCount always names the next free menuLabels slot. After the first
				// section, rows 0 and 1 hold the heading and the first ingredient, and
				// recipeRowCount is 2.
				gameScreen.recipeRowCount++;
				// Each row reads as the name of the code, "..", the value, and the found inventoryCounts in
				// brackets.
				gameScreen.menuLabels[gameScreen.recipeRowCount] = (new StringBuffer()).append(gameScreen.objectNames[gameScreen.recipeInputs[gameScreen.recipeObject][0]]).append("..").append(gameScreen.recipeInputs[gameScreen.recipeObject][1]).append(" (").append(heldIngredientCount1).append(")").toString();
				gameScreen.recipeRowCount++;
			}
			// Sections 2 to 6 add one row each and no heading. If the first section is absent,
			// these rows start at index 0 with no heading above them. objectNames is indexed by
			// each code, so every code present must be a valid objectNames index.
			if(gameScreen.recipeInputs[gameScreen.recipeObject][2] != 0)
			{
				// As with the first section, the flag is cleared only when this section is
				// present, so an absent section 2 keeps hasIngredient2 from an earlier rebuild.
				gameScreen.hasIngredient2 = false;
				gameScreen.lastIngredientSlot = 2;
				gameScreen.lastIngredientSlot = 2;
				// The same scan as the first section, keyed on the code at index 2, with the
				// amount taken from index 3. A match updates requiredAmount2, hasIngredient2 and
				// heldIngredientCount2.
				for(int codePosition = 0; codePosition < gameScreen.inventorySize; codePosition++)
					if(gameScreen.inventoryTypes[codePosition] == gameScreen.recipeInputs[gameScreen.recipeObject][2])
					{
						for(int n = 1; n < gameScreen.digitValues.length; n++)
							if(gameScreen.recipeInputs[gameScreen.recipeObject][3] == gameScreen.digitValues[n])
								gameScreen.inventory.requiredAmount2 = n;

						if(gameScreen.inventoryCounts[codePosition] >= gameScreen.inventory.requiredAmount2)
							gameScreen.hasIngredient2 = true;
						heldIngredientCount2 = gameScreen.inventoryCounts[codePosition];
					}

				// For a value of 4 and a held count of 2, the row ends in "..4 (2)". The row shows
				// the raw recipe value, while the flag test uses its digitValues index.
				gameScreen.menuLabels[gameScreen.recipeRowCount] = (new StringBuffer()).append(gameScreen.objectNames[gameScreen.recipeInputs[gameScreen.recipeObject][2]]).append("..").append(gameScreen.recipeInputs[gameScreen.recipeObject][3]).append(" (").append(heldIngredientCount2).append(")").toString();
				gameScreen.recipeRowCount++;
			}
			// Third section: code at index 4, value at index 5. From here on the scan uses
			// continue instead of a nested if, with the same effect as in the first two sections.
			if(gameScreen.recipeInputs[gameScreen.recipeObject][4] != 0)
			{
				gameScreen.hasIngredient3 = false;
				gameScreen.lastIngredientSlot = 3;
				gameScreen.lastIngredientSlot = 3;
				for(int codePosition = 0; codePosition < gameScreen.inventorySize; codePosition++)
				{
					// Positions holding another type are skipped at once, so only matches reach
					// the digitValues lookup and the count update.
					if(gameScreen.inventoryTypes[codePosition] != gameScreen.recipeInputs[gameScreen.recipeObject][4])
						continue;
					for(int n = 1; n < gameScreen.digitValues.length; n++)
						if(gameScreen.recipeInputs[gameScreen.recipeObject][5] == gameScreen.digitValues[n])
							gameScreen.inventory.requiredAmount3 = n;

					if(gameScreen.inventoryCounts[codePosition] >= gameScreen.inventory.requiredAmount3)
						gameScreen.hasIngredient3 = true;
					heldIngredientCount3 = gameScreen.inventoryCounts[codePosition];
				}

				// recipeRowCount now points one past this row, ready for the next section or for
				// the tool rows.
				gameScreen.menuLabels[gameScreen.recipeRowCount] = (new StringBuffer()).append(gameScreen.objectNames[gameScreen.recipeInputs[gameScreen.recipeObject][4]]).append("..").append(gameScreen.recipeInputs[gameScreen.recipeObject][5]).append(" (").append(heldIngredientCount3).append(")").toString();
				gameScreen.recipeRowCount++;
			}
			// Fourth section: code at index 6, value at index 7. lastIngredientSlot becomes 4 here
			// even when section 3 is absent.
			if(gameScreen.recipeInputs[gameScreen.recipeObject][6] != 0)
			{
				gameScreen.hasIngredient4 = false;
				gameScreen.lastIngredientSlot = 4;
				gameScreen.lastIngredientSlot = 4;
				for(int codePosition = 0; codePosition < gameScreen.inventorySize; codePosition++)
				{
					if(gameScreen.inventoryTypes[codePosition] != gameScreen.recipeInputs[gameScreen.recipeObject][6])
						continue;
					for(int n = 1; n < gameScreen.digitValues.length; n++)
						if(gameScreen.recipeInputs[gameScreen.recipeObject][7] == gameScreen.digitValues[n])
							gameScreen.inventory.requiredAmount4 = n;

					if(gameScreen.inventoryCounts[codePosition] >= gameScreen.inventory.requiredAmount4)
						gameScreen.hasIngredient4 = true;
					heldIngredientCount4 = gameScreen.inventoryCounts[codePosition];
				}

				gameScreen.menuLabels[gameScreen.recipeRowCount] = (new StringBuffer()).append(gameScreen.objectNames[gameScreen.recipeInputs[gameScreen.recipeObject][6]]).append("..").append(gameScreen.recipeInputs[gameScreen.recipeObject][7]).append(" (").append(heldIngredientCount4).append(")").toString();
				gameScreen.recipeRowCount++;
			}
			// Fifth section, indices 8 and 9. It sets requiredAmount5, hasIngredient5 and
			// heldIngredientCount5 the same way as the sections before it.
			if(gameScreen.recipeInputs[gameScreen.recipeObject][8] != 0)
			{
				gameScreen.hasIngredient5 = false;
				gameScreen.lastIngredientSlot = 5;
				gameScreen.lastIngredientSlot = 5;
				for(int codePosition = 0; codePosition < gameScreen.inventorySize; codePosition++)
				{
					if(gameScreen.inventoryTypes[codePosition] != gameScreen.recipeInputs[gameScreen.recipeObject][8])
						continue;
					for(int n = 1; n < gameScreen.digitValues.length; n++)
						if(gameScreen.recipeInputs[gameScreen.recipeObject][9] == gameScreen.digitValues[n])
							gameScreen.inventory.requiredAmount5 = n;

					if(gameScreen.inventoryCounts[codePosition] >= gameScreen.inventory.requiredAmount5)
						gameScreen.hasIngredient5 = true;
					heldIngredientCount5 = gameScreen.inventoryCounts[codePosition];
				}

				gameScreen.menuLabels[gameScreen.recipeRowCount] = (new StringBuffer()).append(gameScreen.objectNames[gameScreen.recipeInputs[gameScreen.recipeObject][8]]).append("..").append(gameScreen.recipeInputs[gameScreen.recipeObject][9]).append(" (").append(heldIngredientCount5).append(")").toString();
				gameScreen.recipeRowCount++;
			}
			// Sixth and last section, indices 10 and 11, so every recipeInputs row must hold at
			// least 12 entries.
			if(gameScreen.recipeInputs[gameScreen.recipeObject][10] != 0)
			{
				gameScreen.hasIngredient6 = false;
				gameScreen.lastIngredientSlot = 6;
				gameScreen.lastIngredientSlot = 6;
				for(int codePosition = 0; codePosition < gameScreen.inventorySize; codePosition++)
				{
					if(gameScreen.inventoryTypes[codePosition] != gameScreen.recipeInputs[gameScreen.recipeObject][10])
						continue;
					for(int n = 1; n < gameScreen.digitValues.length; n++)
						if(gameScreen.recipeInputs[gameScreen.recipeObject][11] == gameScreen.digitValues[n])
							gameScreen.inventory.requiredAmount6 = n;

					if(gameScreen.inventoryCounts[codePosition] >= gameScreen.inventory.requiredAmount6)
						gameScreen.hasIngredient6 = true;
					heldIngredientCount6 = gameScreen.inventoryCounts[codePosition];
				}

				gameScreen.menuLabels[gameScreen.recipeRowCount] = (new StringBuffer()).append(gameScreen.objectNames[gameScreen.recipeInputs[gameScreen.recipeObject][10]]).append("..").append(gameScreen.recipeInputs[gameScreen.recipeObject][11]).append(" (").append(heldIngredientCount6).append(")").toString();
				gameScreen.recipeRowCount++;
			}
			// Only this first recipeTools slot also treats -1 as absent. The later slots check only
			// for 0.
			if(gameScreen.recipeTools[gameScreen.recipeObject][0] != 0 && gameScreen.recipeTools[gameScreen.recipeObject][0] != -1)
			{
				// Cleared only when this slot is present. A recipe whose first tool code is 0 or
				// -1 keeps hasTool1 from an earlier rebuild.
				gameScreen.hasTool1 = false;
				// Like lastIngredientSlot, lastToolSlot ends as the highest present slot, because
				// each later present slot overwrites it.
				gameScreen.lastToolSlot = 1;
				// The recipeTools sections set only their flag and the matching digitValues index; no
				// inventoryCounts-style value is stored. Each flag is set if any heldToolIds match has
				// heldToolAmounts at or above that index.
				for(int codePosition = 0; codePosition < gameScreen.heldToolCount; codePosition++)
					if(gameScreen.heldToolIds[codePosition] == gameScreen.recipeTools[gameScreen.recipeObject][0])
					{
						// The lookup works as for the ingredients, but the index goes into this
						// painter's private requiredToolAmount fields rather than
						// gameScreen.inventory, so the tool requirement is kept only inside this
						// class.
						for(int n = 1; n < gameScreen.digitValues.length; n++)
							if(gameScreen.recipeTools[gameScreen.recipeObject][1] == gameScreen.digitValues[n])
								requiredToolAmount1 = n;

						// heldToolCount bounds the scan. heldToolIds and heldToolAmounts are read
						// at the same position, so both must hold at least heldToolCount entries.
						if(gameScreen.heldToolAmounts[codePosition] >= requiredToolAmount1)
							gameScreen.hasTool1 = true;
					}

				// A blank row and the heading from text 109 separate this group from the recipeInputs
				// rows. At most 7 + 8 = 15 rows are added, so menuLabels must hold at least 15.
				gameScreen.menuLabels[gameScreen.recipeRowCount] = "";
				// The blank row and the heading are written only in this branch, so they appear
				// only when the first tool slot is present.
				gameScreen.recipeRowCount++;
				gameScreen.menuLabels[gameScreen.recipeRowCount] = gameScreen.text.getString(109).toString();
				gameScreen.recipeRowCount++;
				// Tool rows show only the name, with no value and no held amount, unlike the
				// ingredient rows.
				gameScreen.menuLabels[gameScreen.recipeRowCount] = gameScreen.objectNames[gameScreen.recipeTools[gameScreen.recipeObject][0]];
				gameScreen.recipeRowCount++;
			}
			// Slots 2 to 6 each add one name row. If slot 1 is absent, these rows follow the
			// ingredient rows directly, with no blank row or heading between them.
			if(gameScreen.recipeTools[gameScreen.recipeObject][2] != 0)
			{
				// Same clearing rule as slot 1: hasTool2 is reset only when this slot is present.
				gameScreen.hasTool2 = false;
				gameScreen.lastToolSlot = 2;
				// Same scan as slot 1, keyed on the code at index 2, with the required amount
				// found from index 3 and stored in requiredToolAmount2.
				for(int codePosition = 0; codePosition < gameScreen.heldToolCount; codePosition++)
					if(gameScreen.heldToolIds[codePosition] == gameScreen.recipeTools[gameScreen.recipeObject][2])
					{
						for(int n = 1; n < gameScreen.digitValues.length; n++)
							if(gameScreen.recipeTools[gameScreen.recipeObject][3] == gameScreen.digitValues[n])
								requiredToolAmount2 = n;

						// If no digitValues entry matched during this rebuild, requiredToolAmount2
						// still holds the value from an earlier rebuild, and that value decides
						// the flag.
						if(gameScreen.heldToolAmounts[codePosition] >= requiredToolAmount2)
							gameScreen.hasTool2 = true;
					}

				gameScreen.menuLabels[gameScreen.recipeRowCount] = gameScreen.objectNames[gameScreen.recipeTools[gameScreen.recipeObject][2]];
				gameScreen.recipeRowCount++;
			}
			if(gameScreen.recipeTools[gameScreen.recipeObject][4] != 0)
			{
				// Third slot: code at index 4, amount at index 5.
				gameScreen.hasTool3 = false;
				gameScreen.lastToolSlot = 3;
				for(int codePosition = 0; codePosition < gameScreen.heldToolCount; codePosition++)
				{
					if(gameScreen.heldToolIds[codePosition] != gameScreen.recipeTools[gameScreen.recipeObject][4])
						continue;
					for(int n = 1; n < gameScreen.digitValues.length; n++)
						if(gameScreen.recipeTools[gameScreen.recipeObject][5] == gameScreen.digitValues[n])
							requiredToolAmount3 = n;

					if(gameScreen.heldToolAmounts[codePosition] >= requiredToolAmount3)
						gameScreen.hasTool3 = true;
				}

				gameScreen.menuLabels[gameScreen.recipeRowCount] = gameScreen.objectNames[gameScreen.recipeTools[gameScreen.recipeObject][4]];
				gameScreen.recipeRowCount++;
			}
			if(gameScreen.recipeTools[gameScreen.recipeObject][6] != 0)
			{
				// Fourth slot, indices 6 and 7.
				gameScreen.hasTool4 = false;
				gameScreen.lastToolSlot = 4;
				for(int codePosition = 0; codePosition < gameScreen.heldToolCount; codePosition++)
				{
					if(gameScreen.heldToolIds[codePosition] != gameScreen.recipeTools[gameScreen.recipeObject][6])
						continue;
					for(int n = 1; n < gameScreen.digitValues.length; n++)
						if(gameScreen.recipeTools[gameScreen.recipeObject][7] == gameScreen.digitValues[n])
							requiredToolAmount4 = n;

					if(gameScreen.heldToolAmounts[codePosition] >= requiredToolAmount4)
						gameScreen.hasTool4 = true;
				}

				gameScreen.menuLabels[gameScreen.recipeRowCount] = gameScreen.objectNames[gameScreen.recipeTools[gameScreen.recipeObject][6]];
				gameScreen.recipeRowCount++;
			}
			if(gameScreen.recipeTools[gameScreen.recipeObject][8] != 0)
			{
				// Fifth slot, indices 8 and 9.
				gameScreen.hasTool5 = false;
				gameScreen.lastToolSlot = 5;
				for(int codePosition = 0; codePosition < gameScreen.heldToolCount; codePosition++)
				{
					if(gameScreen.heldToolIds[codePosition] != gameScreen.recipeTools[gameScreen.recipeObject][8])
						continue;
					for(int n = 1; n < gameScreen.digitValues.length; n++)
						if(gameScreen.recipeTools[gameScreen.recipeObject][9] == gameScreen.digitValues[n])
							requiredToolAmount5 = n;

					if(gameScreen.heldToolAmounts[codePosition] >= requiredToolAmount5)
						gameScreen.hasTool5 = true;
				}

				gameScreen.menuLabels[gameScreen.recipeRowCount] = gameScreen.objectNames[gameScreen.recipeTools[gameScreen.recipeObject][8]];
				gameScreen.recipeRowCount++;
			}
			// Sixth and last slot, indices 10 and 11, so every recipeTools row must hold at least
			// 12 entries.
			if(gameScreen.recipeTools[gameScreen.recipeObject][10] != 0)
			{
				gameScreen.hasTool6 = false;
				gameScreen.lastToolSlot = 6;
				for(int codePosition = 0; codePosition < gameScreen.heldToolCount; codePosition++)
				{
					if(gameScreen.heldToolIds[codePosition] != gameScreen.recipeTools[gameScreen.recipeObject][10])
						continue;
					for(int n = 1; n < gameScreen.digitValues.length; n++)
						if(gameScreen.recipeTools[gameScreen.recipeObject][11] == gameScreen.digitValues[n])
							requiredToolAmount6 = n;

					if(gameScreen.heldToolAmounts[codePosition] >= requiredToolAmount6)
						gameScreen.hasTool6 = true;
				}

				gameScreen.menuLabels[gameScreen.recipeRowCount] = gameScreen.objectNames[gameScreen.recipeTools[gameScreen.recipeObject][10]];
				gameScreen.recipeRowCount++;
			}
			// listVisibleRows is the number of visible rows, min(recipeRowCount, maxListRows).
			gameScreen.listVisibleRows = gameScreen.recipeRowCount;
			// For example, 9 rows with maxListRows 5 give 5 visible rows. With 3 rows it is 3, and
			// stripes 3 and 4 stay empty.
			if(gameScreen.listVisibleRows > gameScreen.maxListRows)
				gameScreen.listVisibleRows = gameScreen.maxListRows;
			// i is the screen row and i + recipeFirstRow is the list index. With recipeFirstRow 2
			// and five visible rows, list rows 2 to 6 are drawn on screen rows 0 to 4.
			for(int i = 0; i < gameScreen.listVisibleRows; i++)
			{
				// recipeFirstRow is the scroll offset. It must stay within recipeRowCount - listVisibleRows so that
				// every index read here was filled in this pass.
				setRecipeRowColor(i + gameScreen.recipeFirstRow);
				// The setRecipeRowColor call just above must come first, because this row is drawn
				// with the textColor it leaves. That call receives the list index, so each colour
				// follows its entry rather than its screen position.
				StringBuffer rowText = (new StringBuffer()).append(gameScreen.menuLabels[i + gameScreen.recipeFirstRow]);
				// With listRowHeight 20, screen row 1 has its baseline at 52 + 20 + 10 + 4 = 86 in
				// the pointer layout and at 74 in the key layout.
				if(gameScreen.hasPointerEvents())
					gameScreen.text.drawWrappedText(gameScreen.graphics, rowText, Screen.screenWidth() >> 1, 52 + gameScreen.listRowHeight * i + gameScreen.listRowHeight / 2 + 4, textColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, gameScreen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
				else
					gameScreen.text.drawWrappedText(gameScreen.graphics, rowText, Screen.screenWidth() >> 1, 40 + gameScreen.listRowHeight * i + gameScreen.listRowHeight / 2 + 4, textColor, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, gameScreen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
			}

		}
		// popupShown suppresses only the arrows and the clearing of upPressed and downPressed. The
		// full rebuild above has already run whenever redraw was set.
		if(!gameScreen.popupShown)
		{
			// Pointer arrows are placed 12 left of centre, with the up arrow at y 40. Key arrows
			// are placed 8 left of centre, with the up arrow at y 32. In both layouts the down
			// arrow sits at downArrowY.
			if(gameScreen.hasPointerEvents())
			{
				// upPressed selects its own up sprite. Otherwise the sprite shows whether rows lie
				// above the offset (recipeFirstRow > 0).
				if(gameScreen.upPressed)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa003b, (Screen.screenWidth() >> 1) - 12, 40);
				else
				if(gameScreen.recipeFirstRow > 0)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa0039, (Screen.screenWidth() >> 1) - 12, 40);
				else
					gameScreen.sprites.draw(gameScreen.graphics, 0xa003d, (Screen.screenWidth() >> 1) - 12, 40);
				// The down arrow likewise depends on downPressed, then on whether rows remain below:
				// recipeFirstRow < recipeRowCount - maxListRows.
				if(gameScreen.downPressed)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa003c, (Screen.screenWidth() >> 1) - 12, downArrowY);
				else
				if(gameScreen.recipeFirstRow < gameScreen.recipeRowCount - gameScreen.maxListRows)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa003a, (Screen.screenWidth() >> 1) - 12, downArrowY);
				else
					gameScreen.sprites.draw(gameScreen.graphics, 0xa003e, (Screen.screenWidth() >> 1) - 12, downArrowY);
			} else
			{
				// The key layout has its own three up sprites, chosen by the same upPressed and
				// recipeFirstRow tests.
				if(gameScreen.upPressed)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa002f, (Screen.screenWidth() >> 1) - 8, 32);
				else
				if(gameScreen.recipeFirstRow > 0)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa002d, (Screen.screenWidth() >> 1) - 8, 32);
				else
					gameScreen.sprites.draw(gameScreen.graphics, 0xa0031, (Screen.screenWidth() >> 1) - 8, 32);
				// For example, 9 rows with maxListRows 5 light the down arrow while recipeFirstRow
				// is 0 to 3. At 4 the last row is on screen and the third sprite is shown. With 5
				// rows or fewer the bound is 0 or less, so the arrow is not lit for any offset of
				// 0 or more.
				if(gameScreen.downPressed)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa0030, (Screen.screenWidth() >> 1) - 8, downArrowY);
				else
				if(gameScreen.recipeFirstRow < gameScreen.recipeRowCount - gameScreen.maxListRows)
					gameScreen.sprites.draw(gameScreen.graphics, 0xa002e, (Screen.screenWidth() >> 1) - 8, downArrowY);
				else
					gameScreen.sprites.draw(gameScreen.graphics, 0xa0032, (Screen.screenWidth() >> 1) - 8, downArrowY);
			}
			// upPressed and downPressed are cleared only after their sprites have been drawn in this call,
			// once scrollArrowTimer passes 500.
			if(gameScreen.scrollArrowTimer > 500L)
			{
				// scrollArrowTimer is only read here, never reset. Once it is past 500, a new
				// press is cleared in the same call that first draws its pressed sprite.
				if(gameScreen.upPressed)
					gameScreen.upPressed = false;
				if(gameScreen.downPressed)
					gameScreen.downPressed = false;
			}
		}
	}



/**
 * Colours menu rows whose layout depends on gameScreen.lastIngredientSlot and gameScreen.lastToolSlot. Nothing is returned.
 * The colour is written to textColor, so a caller has to read that field after each
 * call, before the next call overwrites it.
 */


	// Picks the colour of menu row "index": fixed rows get 0x99FF, flagged rows white when set, grey when not.
	private void setRecipeRowColor(int index){
      // For lastIngredientSlot s and lastToolSlot c, both 1 to 6, every block below follows one layout. Row 0 is
      // fixed. Rows 1..s take hasIngredient1, hasIngredient2, hasIngredient3, hasIngredient4, hasIngredient5, hasIngredient6 in that order. Rows
      // s+1 and s+2 are fixed. Rows s+3..s+2+c take hasTool1, hasTool2, hasTool3, hasTool4, hasTool5, hasTool6
      // in that order. That gives s+c+3 rows. An index outside 0..s+c+2 sets nothing, so textColor
      // keeps whatever the previous call left in it. This block is s=1, c=1: five rows, with
      // hasTool1 on row 4.
      if (gameScreen.lastIngredientSlot==1 && gameScreen.lastToolSlot==1){
        // Row 0 lines up with the heading row written from text 108 in drawRecipeMenu, so it takes
        // the fixed colour rather than a flag.
        if (index==0){
          textColor = 0x000099FF; 
        }
        // Row 1 is the first ingredient row. It takes the set colour when the inventory scan set
        // hasIngredient1, and the unset colour otherwise.
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        // The fixed pair always sits right after the last row of the first flag group, so its
        // position moves with lastIngredientSlot: rows 2-3 here, rows 7-8 when lastIngredientSlot is 6.
        if (index==2 || index==3){
          textColor = 0x000099FF; 
        }
        // Row 4 is the first tool name. In drawRecipeMenu's order, rows 0 and 1 are the heading
        // and the ingredient, row 2 the blank row, row 3 the text 109 heading, and then the tool.
        if (index==4){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        // Returning stops the lastIngredientSlot-only blocks at the end from running as well. Those blocks
        // set rows 0..s to the same values, so the result is the same today. Without the return,
        // any change made there would also leak into these cases.
        return;
      }
      // s=2, c=1, six rows: hasIngredient1 and hasIngredient2 on rows 1-2, fixed on 3-4, hasTool1 on 5.
      if (gameScreen.lastIngredientSlot==2 && gameScreen.lastToolSlot==1){
        // Example: with recipeFirstRow 1 and maxListRows 3, this block is asked for indices 1, 2
        // and 3. That gives the two ingredient flags and then the fixed colour of the blank row.
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        // Index 3 is the blank row and index 4 the text 109 heading in drawRecipeMenu's order,
        // both in the fixed colour.
        if (index==3 || index==4){
          textColor = 0x000099FF; 
        }
        if (index==5){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=3, c=1, seven rows: flags on 1-3, fixed on 4-5, hasTool1 on 6.
      if (gameScreen.lastIngredientSlot==3 && gameScreen.lastToolSlot==1){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        // Here the fixed pair is on 4 and 5, because three ingredient rows push the blank row and
        // the heading down by one from the s=2 case.
        if (index==4 || index==5){
          textColor = 0x000099FF; 
        }
        if (index==6){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=4, c=1, eight rows: flags on 1-4, fixed on 5-6, hasTool1 on 7.
      if (gameScreen.lastIngredientSlot==4 && gameScreen.lastToolSlot==1){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        // With s=4 the fixed pair is at 5 and 6, that is s + 1 and s + 2.
        if (index==5 || index==6){
          textColor = 0x000099FF; 
        }
        if (index==7){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=5, c=1, nine rows: flags on 1-5, fixed on 6-7, hasTool1 on 8.
      if (gameScreen.lastIngredientSlot==5 && gameScreen.lastToolSlot==1){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        // With s=5 the fixed pair is at 6 and 7, and hasTool1 falls on s + 3 = 8.
        if (index==6 || index==7){
          textColor = 0x000099FF; 
        }
        if (index==8){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=6, c=1, ten rows: hasIngredient1 to hasIngredient6 on 1-6, fixed on 7-8, hasTool1 on 9.
      if (gameScreen.lastIngredientSlot==6 && gameScreen.lastToolSlot==1){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasIngredient6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        // With s=6 the fixed pair is on 7 and 8, the lowest position it reaches among the c=1
        // blocks.
        if (index==7 || index==8){
          textColor = 0x000099FF; 
        }
        if (index==9){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // From lastToolSlot 2 on, hasTool2 follows hasTool1 on the next row. s=1, c=2, six rows: hasIngredient1 on 1,
      // fixed on 2-3, hasTool1 and hasTool2 on 4-5.
      if (gameScreen.lastIngredientSlot==1 && gameScreen.lastToolSlot==2){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2 || index==3){
          textColor = 0x000099FF; 
        }
        if (index==4){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        // hasTool2 is on index 5, the last row of this six-row layout. Index 6 or more leaves
        // textColor unchanged.
        if (index==5){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=2, c=2, seven rows: flags on 1-2, fixed on 3-4, hasTool1 and hasTool2 on 5-6.
      if (gameScreen.lastIngredientSlot==2 && gameScreen.lastToolSlot==2){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3 || index==4){
          textColor = 0x000099FF; 
        }
        if (index==5){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=3, c=2, eight rows: flags on 1-3, fixed on 4-5, second group on 6-7. Index 8 leaves
      // textColor unchanged.
      if (gameScreen.lastIngredientSlot==3 && gameScreen.lastToolSlot==2){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4 || index==5){
          textColor = 0x000099FF; 
        }
        if (index==6){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=4, c=2, nine rows: flags on 1-4, fixed on 5-6, hasTool1 and hasTool2 on 7-8. With
      // recipeFirstRow 4 and maxListRows 5, indices 4 to 8 give hasIngredient4, the blank row, the
      // text 109 heading and both tool flags.
      if (gameScreen.lastIngredientSlot==4 && gameScreen.lastToolSlot==2){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5 || index==6){
          textColor = 0x000099FF; 
        }
        if (index==7){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=5, c=2, ten rows: flags on 1-5, fixed on 6-7, hasTool1 and hasTool2 on 8-9. With every
      // section and slot up to these present, drawRecipeMenu wrote 1 + 5 + 2 + 2 = 10 labels, so
      // with maxListRows 5 the last fully filled offset is 5, showing indices 5 to 9.
      if (gameScreen.lastIngredientSlot==5 && gameScreen.lastToolSlot==2){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6 || index==7){
          textColor = 0x000099FF; 
        }
        if (index==8){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=6, c=2, eleven rows: hasIngredient1 to hasIngredient6 on 1-6, fixed on 7-8, hasTool1 and
      // hasTool2 on 9-10. With all of them present, index 10 is the last label drawRecipeMenu
      // wrote and recipeRowCount is 11.
      if (gameScreen.lastIngredientSlot==6 && gameScreen.lastToolSlot==2){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasIngredient6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7 || index==8){
          textColor = 0x000099FF; 
        }
        if (index==9){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // From lastToolSlot 3 on, hasTool3 joins the second group. s=1, c=3, seven rows: hasIngredient1 on 1, fixed
      // on 2-3, hasTool1 to hasTool3 on 4-6.
      if (gameScreen.lastIngredientSlot==1 && gameScreen.lastToolSlot==3){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2 || index==3){
          textColor = 0x000099FF; 
        }
        if (index==4){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=2, c=3, eight rows: flags on 1-2, fixed on 3-4, hasTool1 to hasTool3 on 5-7. With
      // maxListRows 5, the down arrow stays lit for recipeFirstRow 0 to 2, the offsets at which
      // index 7 is still off screen.
      if (gameScreen.lastIngredientSlot==2 && gameScreen.lastToolSlot==3){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3 || index==4){
          textColor = 0x000099FF; 
        }
        if (index==5){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=3, c=3, nine rows: flags on 1-3, fixed on 4-5, hasTool1 to hasTool3 on 6-8. The fixed
      // pair sits at s + 1 and s + 2, here 4 and 5, and the tools start at s + 3 = 6.
      if (gameScreen.lastIngredientSlot==3 && gameScreen.lastToolSlot==3){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4 || index==5){
          textColor = 0x000099FF; 
        }
        if (index==6){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=4, c=3, ten rows: flags on 1-4, fixed on 5-6, hasTool1 to hasTool3 on 7-9. Index 10 or
      // more matches nothing and leaves textColor as the previous call set it.
      if (gameScreen.lastIngredientSlot==4 && gameScreen.lastToolSlot==3){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5 || index==6){
          textColor = 0x000099FF; 
        }
        if (index==7){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=5, c=3, eleven rows: flags on 1-5, fixed on 6-7, hasTool1 to hasTool3 on 8-10. Example:
      // index 9 is s + 4, the second tool row, so it reads hasTool2.
      if (gameScreen.lastIngredientSlot==5 && gameScreen.lastToolSlot==3){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6 || index==7){
          textColor = 0x000099FF; 
        }
        if (index==8){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=6, c=3, twelve rows: flags on 1-6, fixed on 7-8, hasTool1 to hasTool3 on 9-11. With
      // maxListRows 5 and recipeFirstRow 7, the screen shows the fixed pair followed by all three
      // tool rows.
      if (gameScreen.lastIngredientSlot==6 && gameScreen.lastToolSlot==3){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasIngredient6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7 || index==8){
          textColor = 0x000099FF; 
        }
        if (index==9){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // From lastToolSlot 4 on, hasTool4 joins the second group. s=1, c=4, eight rows: hasIngredient1 on 1, fixed
      // on 2-3, hasTool1 to hasTool4 on 4-7.
      if (gameScreen.lastIngredientSlot==1 && gameScreen.lastToolSlot==4){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2 || index==3){
          textColor = 0x000099FF; 
        }
        if (index==4){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=2, c=4, nine rows: flags on 1-2, fixed on 3-4, hasTool1 to hasTool4 on 5-8. Tool k lands
      // on index s + 2 + k, so hasTool4 is on 2 + 2 + 4 = 8.
      if (gameScreen.lastIngredientSlot==2 && gameScreen.lastToolSlot==4){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3 || index==4){
          textColor = 0x000099FF; 
        }
        if (index==5){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=3, c=4, ten rows: flags on 1-3, fixed on 4-5, hasTool1 to hasTool4 on 6-9. With
      // recipeFirstRow 2 and maxListRows 5, indices 2 to 6 give hasIngredient2, hasIngredient3,
      // the fixed pair and hasTool1.
      if (gameScreen.lastIngredientSlot==3 && gameScreen.lastToolSlot==4){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4 || index==5){
          textColor = 0x000099FF; 
        }
        if (index==6){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=4, c=4, eleven rows: flags on 1-4, fixed on 5-6, hasTool1 to hasTool4 on 7-10. Index 9
      // is s + 2 + 3, the third tool row, and reads hasTool3.
      if (gameScreen.lastIngredientSlot==4 && gameScreen.lastToolSlot==4){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5 || index==6){
          textColor = 0x000099FF; 
        }
        if (index==7){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=5, c=4, twelve rows: flags on 1-5, fixed on 6-7, hasTool1 to hasTool4 on 8-11. With
      // every section and slot up to these present, drawRecipeMenu wrote 1 + 5 + 2 + 4 = 12
      // labels, matching the twelve indices handled here.
      if (gameScreen.lastIngredientSlot==5 && gameScreen.lastToolSlot==4){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6 || index==7){
          textColor = 0x000099FF; 
        }
        if (index==8){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=6, c=4, thirteen rows: flags on 1-6, fixed on 7-8, hasTool1 to hasTool4 on 9-12. With
      // maxListRows 5, the last scroll offset at which every visible index is coloured here is 13
      // - 5 = 8.
      if (gameScreen.lastIngredientSlot==6 && gameScreen.lastToolSlot==4){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasIngredient6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7 || index==8){
          textColor = 0x000099FF; 
        }
        if (index==9){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==12){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // From lastToolSlot 5 on, hasTool5 joins the second group. s=1, c=5, nine rows: hasIngredient1 on 1, fixed
      // on 2-3, hasTool1 to hasTool5 on 4-8.
      if (gameScreen.lastIngredientSlot==1 && gameScreen.lastToolSlot==5){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2 || index==3){
          textColor = 0x000099FF; 
        }
        if (index==4){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=2, c=5, ten rows: flags on 1-2, fixed on 3-4, hasTool1 to hasTool5 on 5-9. With
      // recipeFirstRow 5 and maxListRows 5, the screen shows only the five tool rows, 5 to 9.
      if (gameScreen.lastIngredientSlot==2 && gameScreen.lastToolSlot==5){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3 || index==4){
          textColor = 0x000099FF; 
        }
        if (index==5){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=3, c=5, eleven rows: flags on 1-3, fixed on 4-5, hasTool1 to hasTool5 on 6-10. Index 10
      // is s + 2 + 5, the last row this block colours.
      if (gameScreen.lastIngredientSlot==3 && gameScreen.lastToolSlot==5){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4 || index==5){
          textColor = 0x000099FF; 
        }
        if (index==6){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=4, c=5, twelve rows: flags on 1-4, fixed on 5-6, hasTool1 to hasTool5 on 7-11. With
      // recipeFirstRow 3 and maxListRows 5, indices 3 to 7 give hasIngredient3, hasIngredient4,
      // the fixed pair and hasTool1.
      if (gameScreen.lastIngredientSlot==4 && gameScreen.lastToolSlot==5){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5 || index==6){
          textColor = 0x000099FF; 
        }
        if (index==7){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=5, c=5, thirteen rows: flags on 1-5, fixed on 6-7, hasTool1 to hasTool5 on 8-12. The
      // fixed pair is at s + 1 = 6 and s + 2 = 7.
      if (gameScreen.lastIngredientSlot==5 && gameScreen.lastToolSlot==5){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6 || index==7){
          textColor = 0x000099FF; 
        }
        if (index==8){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==12){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=6, c=5, fourteen rows: flags on 1-6, fixed on 7-8, hasTool1 to hasTool5 on 9-13. Index
      // 14 matches nothing here; that index belongs only to the c=6 layout.
      if (gameScreen.lastIngredientSlot==6 && gameScreen.lastToolSlot==5){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasIngredient6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7 || index==8){
          textColor = 0x000099FF; 
        }
        if (index==9){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==12){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==13){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // lastToolSlot 6 adds hasTool6 as the last row. s=1, c=6, ten rows: hasIngredient1 on 1, fixed on 2-3,
      // hasTool1 to hasTool6 on 4-9.
      if (gameScreen.lastIngredientSlot==1 && gameScreen.lastToolSlot==6){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2 || index==3){
          textColor = 0x000099FF; 
        }
        if (index==4){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=2, c=6, eleven rows: flags on 1-2, fixed on 3-4, hasTool1 to hasTool6 on 5-10. hasTool6
      // is at s + 2 + 6 = 10.
      if (gameScreen.lastIngredientSlot==2 && gameScreen.lastToolSlot==6){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3 || index==4){
          textColor = 0x000099FF; 
        }
        if (index==5){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=3, c=6, twelve rows: flags on 1-3, fixed on 4-5, hasTool1 to hasTool6 on 6-11. With
      // recipeFirstRow 7 and maxListRows 5, indices 7 to 11 are hasTool2 to hasTool6.
      if (gameScreen.lastIngredientSlot==3 && gameScreen.lastToolSlot==6){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4 || index==5){
          textColor = 0x000099FF; 
        }
        if (index==6){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=4, c=6, thirteen rows: flags on 1-4, fixed on 5-6, hasTool1 to hasTool6 on 7-12. With
      // every section and slot up to these present, drawRecipeMenu wrote 1 + 4 + 2 + 6 = 13 labels
      // for this layout.
      if (gameScreen.lastIngredientSlot==4 && gameScreen.lastToolSlot==6){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5 || index==6){
          textColor = 0x000099FF; 
        }
        if (index==7){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==8){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==12){
          if(gameScreen.hasTool6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=5, c=6, fourteen rows: flags on 1-5, fixed on 6-7, hasTool1 to hasTool6 on 8-13. With
      // maxListRows 5, the down arrow in drawRecipeMenu is lit for recipeFirstRow 0 to 8.
      if (gameScreen.lastIngredientSlot==5 && gameScreen.lastToolSlot==6){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6 || index==7){
          textColor = 0x000099FF; 
        }
        if (index==8){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==9){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==12){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==13){
          if(gameScreen.hasTool6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // s=6, c=6 is the largest layout, fifteen rows: hasIngredient1 to hasIngredient6 on 1-6, fixed on 7-8,
      // hasTool1 to hasTool6 on 9-14. No index above 14 is ever coloured by this method.
      if (gameScreen.lastIngredientSlot==6 && gameScreen.lastToolSlot==6){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasIngredient6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==7 || index==8){
          textColor = 0x000099FF; 
        }
        if (index==9){
          if(gameScreen.hasTool1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==10){
          if(gameScreen.hasTool2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==11){
          if(gameScreen.hasTool3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==12){
          if(gameScreen.hasTool4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==13){
          if(gameScreen.hasTool5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==14){
          if(gameScreen.hasTool6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // Reached only when lastToolSlot is outside 1 to 6. These blocks test lastIngredientSlot alone, so they must
      // stay after every lastToolSlot block. Moved earlier, they would catch all lastToolSlot values, and rows
      // from s+1 on would never be coloured. In this case only rows 0..s exist: there is no fixed
      // pair and no second flag group. If lastIngredientSlot is outside 1 to 6, no block matches and
      // textColor is left unchanged for every index. This block covers rows 0 and 1.
      if (gameScreen.lastIngredientSlot==1){
        // lastToolSlot is 0 when drawRecipeMenu found no tool slot present, which sends the call
        // here. Rows 0 and 1 are then the heading and the single ingredient row.
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 2; any other index leaves textColor unchanged.
      if (gameScreen.lastIngredientSlot==2){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 3, with hasIngredient1, hasIngredient2 and hasIngredient3 on rows 1-3.
      if (gameScreen.lastIngredientSlot==3){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 4, with hasIngredient1 to hasIngredient4 on rows 1-4.
      if (gameScreen.lastIngredientSlot==4){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 5, with hasIngredient1 to hasIngredient5 on rows 1-5.
      if (gameScreen.lastIngredientSlot==5){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
      // Rows 0 to 6, with hasIngredient1 to hasIngredient6 on rows 1-6. A lastIngredientSlot above 6 falls past this block,
      // and the method returns having set nothing.
      if (gameScreen.lastIngredientSlot==6){
        if (index==0){
          textColor = 0x000099FF; 
        }
        if (index==1){
          if(gameScreen.hasIngredient1){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==2){
          if(gameScreen.hasIngredient2){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==3){
          if(gameScreen.hasIngredient3){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==4){
          if(gameScreen.hasIngredient4){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==5){
          if(gameScreen.hasIngredient5){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        if (index==6){
          if(gameScreen.hasIngredient6){textColor = 0x00FFFFFF;}else{textColor = 0x00949494; } 
        }
        return;
      }
    }





    /**
     * Shows the name of recipeObject followed by text 76 on a cleared screen, once per redraw
     * request. Calls made while redraw is false draw nothing and leave the previous frame on
     * screen.
     */
    public final void drawResultPopup() {
        if (this.gameScreen.redraw) {
            this.gameScreen.redraw = false;
            // 13158 is the same background value passed by drawDayNightAlert, drawDayNightNotice,
            // drawNameList, drawMessageBox, drawMapPage and the drawLoadingBox box.
            this.gameScreen.graphics.setColor(13158);
            this.gameScreen.graphics.fillRect(0, 0, Screen.screenWidth(),
                                        Screen.screenHeight());
            // recipeObject must be a valid index into objectNames. The title is that label followed by
            // text 76.
            this.titleText = new StringBuffer().
                append(new StringBuffer().append(this.gameScreen.objectNames[this.gameScreen.
                                                     recipeObject]).append((Object)
                        this.gameScreen.text.getString(76)).
                       toString());
            // Centred horizontally, with the baseline 4 below mid-height; on a 320-pixel-tall
            // screen that is y 164.
            this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                            this.titleText,
                                            Screen.screenWidth() >> 1,
                                            (Screen.screenHeight() >> 1) + 4,
                                            16777215, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8,
                                            this.gameScreen.fontHeight,
                                            Screen.screenWidth(), Screen.screenHeight(),
                                            0, 0);
            // titleText is released right after it is drawn, since nothing reads it between calls.
            this.flush();
        }
    }

    /**
     * Paints text 81 on a cleared screen, centred with its baseline 10 above mid-height, once per
     * redraw request. It builds no scratch buffer, so it does not call flush.
     */
    public final void drawDayNightAlert() {
        if (this.gameScreen.redraw) {
            this.gameScreen.redraw = false;
            this.gameScreen.graphics.setColor(13158);
            this.gameScreen.graphics.fillRect(0, 0, Screen.screenWidth(),
                                        Screen.screenHeight());
            this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                            this.gameScreen.text.getString(81),
                                            Screen.screenWidth() >> 1,
                                            (Screen.screenHeight() >> 1) - 10,
                                            16777215, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8,
                                            this.gameScreen.fontHeight,
                                            Screen.screenWidth(), Screen.screenHeight(),
                                            0, 0);
        }
    }

    /**
     * Like drawDayNightAlert, but with text 82, and it passes Screen.screenWidth() / 3 * 2 where
     * the other pages pass the full width. Division comes first: width 240 gives 160, and width
     * 100 gives 33 * 2 = 66.
     */
    public final void drawDayNightNotice() {
        if (this.gameScreen.redraw) {
            this.gameScreen.redraw = false;
            this.gameScreen.graphics.setColor(13158);
            this.gameScreen.graphics.fillRect(0, 0, Screen.screenWidth(),
                                        Screen.screenHeight());
            this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                            this.gameScreen.text.getString(82),
                                            Screen.screenWidth() >> 1,
                                            (Screen.screenHeight() >> 1) - 10,
                                            16777215, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8,
                                            this.gameScreen.fontHeight,
                                            Screen.screenWidth() / 3 * 2,
                                            Screen.screenHeight(), 0, 0);
        }
    }

    /**
     * Lists slotNames with their slotNameAmounts from listFirstRow on, and marks the entry at
     * nameListCursor. Stripes and arrowY use a fixed 16 pixels per row. Unlike drawRecipeMenu, the
     * arrows are drawn even when popupShown is set.
     */
    public final void drawNameList(StringBuffer text) {
        // Computed outside the redraw check because the arrows below are drawn on every call. It
        // is the y just past the last stripe. With maxListRows 5, that is 52+80 = 132 in the
        // pointer layout or 40+80 = 120 otherwise.
        int arrowY = this.gameScreen.hasPointerEvents() ? 52 + this.gameScreen.maxListRows * 16
                                        : 40 + this.gameScreen.maxListRows * 16;
        if (this.gameScreen.redraw) {
            // Cleared before drawing, so each repaint request rebuilds the stripes, header and
            // entries exactly once.
            this.gameScreen.redraw = false;
            this.gameScreen.graphics.setColor(13158);
            this.gameScreen.graphics.fillRect(0, 0, Screen.screenWidth(),
                                        Screen.screenHeight());
            // Stripes are painted for all maxListRows slots, even when slotNamesSize is smaller,
            // so empty rows still show the pattern.
            for (int row = 0; row < this.gameScreen.maxListRows; row++) {
                // Stripe colour follows the parity of row XOR listFirstRow. Scrolling listFirstRow by one
                // swaps the two colours, so a given entry keeps the same stripe as the list moves.
                if (row % 2 == 0) {
                    if (this.gameScreen.listFirstRow % 2 == 0)
                        this.gameScreen.graphics.setColor(10061);
                    else
                        this.gameScreen.graphics.setColor(6965);
                } else if (this.gameScreen.listFirstRow % 2 == 0)
                    this.gameScreen.graphics.setColor(6965);
                else
                    this.gameScreen.graphics.setColor(10061);
                // Stripes here are a fixed 16 pixels tall rather than listRowHeight. With
                // maxListRows 5 they cover y 52 to 131 in the pointer layout.
                if (this.gameScreen.hasPointerEvents())
                    this.gameScreen.graphics.fillRect(0, 52 + row * 16,
                                                Screen.screenWidth(), 16);
                else
                    this.gameScreen.graphics.fillRect(0, 40 + row * 16,
                                                Screen.screenWidth(), 16);
            }
            // The header uses the same sprite ids and title placement as drawMessageBox and
            // drawMapPage, so all three pages draw identical headers.
            if (this.gameScreen.hasPointerEvents()) {
                // Left cap at x=0, headerTileCount middle pieces at x=2, 4, …, 2*headerTileCount, and the
                // right cap at width-2.
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655375, 0,
                                               16);
                for (int i = 1; i < this.gameScreen.headerTileCount + 1; i++)
                    this.gameScreen.sprites.draw(this.gameScreen.graphics, 655376,
                                                   2 * i, 16);
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655377,
                                               Screen.screenWidth() - 2, 16);
                // With fontHeight 12 the title sits at y 22, centred in the 24-pixel band.
                this.gameScreen.text.drawWrappedText(this.gameScreen.graphics, text,
                                                Screen.screenWidth() >> 1,
                                                16
                                                    + (24
                                                       - this.gameScreen.fontHeight)
                                                    / 2,
                                                16777215, 273, 0, 1, 8,
                                                this.gameScreen.fontHeight,
                                                Screen.screenWidth(),
                                                Screen.screenHeight(), 0, 0);
            } else {
                // Key layout: the header for the 16-pixel band, with the title at 16 + (16 -
                // fontHeight) / 2, for example 18 for fontHeight 12.
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655360, 0,
                                               16);
                for (int i = 1; i < this.gameScreen.headerTileCount + 1; i++)
                    this.gameScreen.sprites.draw(this.gameScreen.graphics, 655361,
                                                   2 * i, 16);
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655362,
                                               Screen.screenWidth() - 2, 16);
                this.gameScreen.text.drawWrappedText(this.gameScreen.graphics, text,
                                                Screen.screenWidth() >> 1,
                                                16
                                                    + (16
                                                       - this.gameScreen.fontHeight)
                                                    / 2,
                                                16777215, 273, 0, 1, 8,
                                                this.gameScreen.fontHeight,
                                                Screen.screenWidth(),
                                                Screen.screenHeight(), 0, 0);
            }
            this.gameScreen.listVisibleRows = 0;
            // listVisibleRows ends up as the number of entries actually drawn, from entry listFirstRow on.
            this.gameScreen.listVisibleRows = this.gameScreen.slotNamesSize;
            // never list more entries than there are visible rows
            if (this.gameScreen.listVisibleRows > this.gameScreen.maxListRows)
                this.gameScreen.listVisibleRows = this.gameScreen.maxListRows;
            // The loop runs over list indices, and item - listFirstRow gives the screen row. With
            // 8 entries, maxListRows 5 and listFirstRow 3, items 3 to 7 are drawn on screen rows 0
            // to 4.
            for (int item = this.gameScreen.listFirstRow; item < this.gameScreen.listVisibleRows + this.gameScreen.listFirstRow; item++) {
                // Only the entry at nameListCursor gets the first colour; every other drawn entry uses
                // the second.
                if (item == this.gameScreen.nameListCursor)
                    this.textColor = 16777215;
                else
                    this.textColor = 39423;
                // slotNames and slotNameAmounts must both hold at least listFirstRow + listVisibleRows entries.
                StringBuffer line
                    = new StringBuffer().append(new StringBuffer()
                                                    .append(this.gameScreen
                                                                .slotNames[item])
                                                    .append("..")
                                                    .append(this.gameScreen
                                                                .slotNameAmounts[item])
                                                    .toString());
                // Text baseline is 52 + listRowHeight*(item-listFirstRow) + listRowHeight/2 + 4. listFirstRow
                // acts as the scroll offset. With listRowHeight 16, listFirstRow 0 and item 2, that gives
                // 52+32+8+4 = 96. Text only lines up with the 16-pixel stripes when listRowHeight
                // is 16.
                if (this.gameScreen.hasPointerEvents())
                    this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                                    line,
                                                    Screen.screenWidth() >> 1,
                                                    52 + (this.gameScreen.listRowHeight
                                                          * (item
                                                             - this.gameScreen
                                                                   .listFirstRow))
                                                        + (this.gameScreen
                                                           .listRowHeight) / 2
                                                        + 4,
                                                    this.textColor,
                                                    Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8,
                                                    this.gameScreen.fontHeight,
                                                    Screen.screenWidth(),
                                                    Screen.screenHeight(), 0, 0);
                else
                    this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                                    line,
                                                    Screen.screenWidth() >> 1,
                                                    40 + (this.gameScreen.listRowHeight
                                                          * (item
                                                             - this.gameScreen
                                                                   .listFirstRow))
                                                        + (this.gameScreen
                                                           .listRowHeight) / 2
                                                        + 4,
                                                    this.textColor,
                                                    Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8,
                                                    this.gameScreen.fontHeight,
                                                    Screen.screenWidth(),
                                                    Screen.screenHeight(), 0, 0);
            }
        }
        // Arrows are repainted on every call, not only when redraw is set. A change in upPressed
        // or downPressed therefore shows without a full repaint. Up uses the pressed sprite first,
        // then a second sprite when the list is scrolled (listFirstRow > 0), otherwise a third; down is
        // lit while entries lie below the last visible row, as in the other lists.
        if (this.gameScreen.hasPointerEvents()) {
            if (this.gameScreen.upPressed)
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655419,
                                               ((Screen.screenWidth() >> 1)
                                                - 12),
                                               40);
            else if (this.gameScreen.listFirstRow > 0)
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655417,
                                               ((Screen.screenWidth() >> 1)
                                                - 12),
                                               40);
            else
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655421,
                                               ((Screen.screenWidth() >> 1)
                                                - 12),
                                               40);
            // With 8 entries and 5 rows, the lit sprite shows for listFirstRow 0, 1 and 2. At 3,
            // equal to 8 - 5, the bottom entry is visible and the third sprite is used. With 5
            // entries or fewer the first test fails and the arrow is not lit.
            if (this.gameScreen.downPressed)
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655420,
                                               ((Screen.screenWidth() >> 1)
                                                - 12),
                                               arrowY);
            else if (this.gameScreen.slotNamesSize > this.gameScreen.maxListRows
                     && this.gameScreen.listFirstRow != this.gameScreen.slotNamesSize - this.gameScreen.maxListRows)
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655418,
                                               ((Screen.screenWidth() >> 1)
                                                - 12),
                                               arrowY);
            else
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655422,
                                               ((Screen.screenWidth() >> 1)
                                                - 12),
                                               arrowY);
        } else {
            // Key layout arrows sit 8 left of centre, with the up arrow at y 32 instead of 40.
            if (this.gameScreen.upPressed)
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655407,
                                               ((Screen.screenWidth() >> 1) - 8),
                                               32);
            else if (this.gameScreen.listFirstRow > 0)
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655405,
                                               ((Screen.screenWidth() >> 1) - 8),
                                               32);
            else
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655409,
                                               ((Screen.screenWidth() >> 1) - 8),
                                               32);
            if (this.gameScreen.downPressed)
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655408,
                                               ((Screen.screenWidth() >> 1) - 8),
                                               arrowY);
            else if (this.gameScreen.slotNamesSize > this.gameScreen.maxListRows
                     && this.gameScreen.listFirstRow != this.gameScreen.slotNamesSize - this.gameScreen.maxListRows)
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655406,
                                               ((Screen.screenWidth() >> 1) - 8),
                                               arrowY);
            else
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655410,
                                               ((Screen.screenWidth() >> 1) - 8),
                                               arrowY);
        }
        // Pressed flags stay set, and keep their pressed sprites, until scrollArrowTimer passes 500.
        // Clearing them here only takes effect on the next call, since this call's arrows are
        // already drawn.
        if (this.gameScreen.scrollArrowTimer > 500L) {
            // The timer is read here but not reset. Pressed flags set while it is already past 500
            // are cleared in the same call that first draws them.
            if (this.gameScreen.upPressed)
                this.gameScreen.upPressed = false;
            if (this.gameScreen.downPressed)
                this.gameScreen.downPressed = false;
        }
    }

    /**
     * Paints text 79 on a small filled box in the middle of the screen on every call. There is no
     * full-screen clear, so the rest of the previous frame stays visible around the box.
     */
    public final void drawLoadingBox() {
        this.gameScreen.graphics.setColor(13158);
        // The box is as wide as the text length times boxCharWidth and is centred horizontally. With
        // length 10 and boxCharWidth 6 it is 60 wide, starting at width/2-30. It is 20 tall, centred
        // vertically, and redrawn on every call with no redraw check.
        this.gameScreen.graphics.fillRect(((Screen.screenWidth() >> 1)
                                     - (this.gameScreen.text.getString(79)
                                                    .length()
                                        * this.boxCharWidth) / 2),
                                    (Screen.screenHeight() >> 1) - 10,
                                    (this.gameScreen.text.getString(79).length()
                                     * this.boxCharWidth),
                                    20);
        // The text baseline is 4 below mid-height, inside the box, which spans from 10 above
        // mid-height to 9 below it.
        this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                        this.gameScreen.text.getString(79),
                                        Screen.screenWidth() >> 1,
                                        (Screen.screenHeight() >> 1) + 4,
                                        16777215, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8,
                                        this.gameScreen.fontHeight, Screen.screenWidth(),
                                        Screen.screenHeight(), 0, 0);
    }

    /**
     * Draws the header with the given title and, under it, texts 99 and 100 joined into one
     * string, once per redraw request.
     */
    public final void drawMessageBox(StringBuffer text) {
        String message = null;
        if (this.gameScreen.redraw) {
            // Cleared before drawing, so this call rebuilds the whole page once per request.
            this.gameScreen.redraw = false;
            this.gameScreen.graphics.setColor(13158);
            this.gameScreen.graphics.fillRect(0, 0, Screen.screenWidth(),
                                        Screen.screenHeight());
            // The same header as drawNameList, chosen by the same pointer-events test.
            if (this.gameScreen.hasPointerEvents()) {
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655375, 0,
                                               16);
                for (int i = 1; i < this.gameScreen.headerTileCount + 1; i++)
                    this.gameScreen.sprites.draw(this.gameScreen.graphics, 655376,
                                                   2 * i, 16);
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655377,
                                               Screen.screenWidth() - 2, 16);
                this.gameScreen.text.drawWrappedText(this.gameScreen.graphics, text,
                                                Screen.screenWidth() >> 1,
                                                16
                                                    + (24
                                                       - this.gameScreen.fontHeight)
                                                    / 2,
                                                16777215, 273, 0, 1, 8,
                                                this.gameScreen.fontHeight,
                                                Screen.screenWidth(),
                                                Screen.screenHeight(), 0, 0);
            } else {
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655360, 0,
                                               16);
                for (int i = 1; i < this.gameScreen.headerTileCount + 1; i++)
                    this.gameScreen.sprites.draw(this.gameScreen.graphics, 655361,
                                                   2 * i, 16);
                this.gameScreen.sprites.draw(this.gameScreen.graphics, 655362,
                                               Screen.screenWidth() - 2, 16);
                this.gameScreen.text.drawWrappedText(this.gameScreen.graphics, text,
                                                Screen.screenWidth() >> 1,
                                                16
                                                    + (16
                                                       - this.gameScreen.fontHeight)
                                                    / 2,
                                                16777215, 273, 0, 1, 8,
                                                this.gameScreen.fontHeight,
                                                Screen.screenWidth(),
                                                Screen.screenHeight(), 0, 0);
            }
            // The Java literal "\\n" is two characters, a backslash and an n, not a newline
            // character. The joined text goes to drawWrappedText as one string.
            message = new StringBuffer().append(this.gameScreen.text.getString
                                                   (99).toString()).append
                         ("\\n").append(this.gameScreen.text.getString
                                            (100).toString())
                         .toString();
            // The baseline is at exactly mid-height, with no offset, unlike the popup pages, which
            // add 4 or subtract 10.
            this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                            new StringBuffer(message),
                                            Screen.screenWidth() >> 1,
                                            Screen.screenHeight() >> 1,
                                            16777215, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8,
                                            this.gameScreen.fontHeight, Screen.screenWidth(),
                                            Screen.screenHeight(), 0, 0);
            // Releases titleText, xText and yText. message is a local String and is dropped when
            // the method returns.
            this.flush();
        }
    }

    /**
     * An overlay that prints playerCol and playerRow at the top left on every call, without
     * clearing anything, so it has to be called after whatever it should appear over.
     */
    public final void drawCoordinates() {
        // Rebuilt and drawn on every call with no redraw check. X goes at (10,20) and Y at
        // (10,30), so both lines track playerCol and playerRow each frame.
        this.xText = (new StringBuffer().append
                                         (new StringBuffer().append("X:").
                                              append(this.gameScreen.playerCol).
                                              toString()));
        // xText and yText stay referenced after this call; only flush, called from other pages,
        // releases them.
        this.yText = new StringBuffer().append
                                        (new StringBuffer().append("Y:").append
                                             (this.gameScreen.playerRow)
                                             .toString());
        // TOP | LEFT anchors each line by its top-left corner, so x 10 is the left edge and the
        // two lines start 10 pixels apart vertically.
        this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                        this.xText, 10, 20,
                                        16777215, Graphics.TOP | Graphics.LEFT, 0, 1, 8,
                                        this.gameScreen.fontHeight, Screen.screenWidth(),
                                        Screen.screenHeight(), 0, 0);
        this.gameScreen.text.drawWrappedText(this.gameScreen.graphics,
                                        this.yText, 10, 30,
                                        16777215, Graphics.TOP | Graphics.LEFT, 0, 1, 8,
                                        this.gameScreen.fontHeight, Screen.screenWidth(),
                                        Screen.screenHeight(), 0, 0);
    }

    /**
     * Draws black lines over the map view. Each cell pass draws one horizontal line across the
     * screen width and one vertical line down the screen height, both shifted by viewScrollX and
     * viewScrollY.
     */
    public final void drawGrid() {
        // column and row count loop passes from 0. x and y are map cells and are used only to skip
        // negative ones.
        int column = 0;
        int row = 0;
        this.gameScreen.graphics.setColor(0);
        // This covers viewHeightCells+4 rows (viewFirstRow-1 through viewFirstRow+viewHeightCells+2) and viewWidthCells+4
        // columns. That adds a one-cell margin before the visible area and two cells after it.
        for (int y = this.gameScreen.viewFirstRow - 1;
             y <= this.gameScreen.viewFirstRow + this.gameScreen.viewHeightCells + 2; y++) {
            for (int x = this.gameScreen.viewFirstCol - 1;
                 x <= this.gameScreen.viewFirstCol + this.gameScreen.viewWidthCells + 2; x++) {
                // Passes with a negative cell draw nothing but still advance column and row. With
                // viewFirstRow 0, the y = -1 pass is skipped and y = 0 uses row 1, giving a line
                // at mapViewTop + viewScrollY.
                if (y >= 0 && x >= 0) {
                    // The horizontal line for a row sits at mapViewTop + tileSize*(row-1) +
                    // viewScrollY. Row 0 is one cell above mapViewTop, so with tileSize 16 it lands at
                    // mapViewTop-16+viewScrollY.
                    this.gameScreen.graphics.drawLine((this.gameScreen.mapViewLeft + 0),
                                                (this.gameScreen.mapViewTop
                                                 + this.gameScreen.tileSize * row
                                                 - this.gameScreen.tileSize
                                                 + this.gameScreen.viewScrollY),
                                                (this.gameScreen.mapViewLeft
                                                 + Screen.screenWidth()),
                                                (this.gameScreen.mapViewTop
                                                 + this.gameScreen.tileSize * row
                                                 - this.gameScreen.tileSize
                                                 + this.gameScreen.viewScrollY));
                    // Vertical line example: column 3 with tileSize 16 gives x = mapViewLeft + 32
                    // + viewScrollX, running from mapViewTop down to mapViewTop + screenHeight.
                    this.gameScreen.graphics.drawLine((this.gameScreen.mapViewLeft
                                                 + this.gameScreen.tileSize * column
                                                 - this.gameScreen.tileSize
                                                 + this.gameScreen.viewScrollX),
                                                (this.gameScreen.mapViewTop),
                                                (this.gameScreen.mapViewLeft
                                                 + this.gameScreen.tileSize * column
                                                 - this.gameScreen.tileSize
                                                 + this.gameScreen.viewScrollX),
                                                (this.gameScreen.mapViewTop
                                                 + Screen.screenHeight()));
                }
                column++;
            }
            // Reset at the end of each row pass, so every row starts its vertical lines from
            // column 0.
            column = 0;
            row++;
        }
    }

    /**
     * Draws a small black grid of four cell passes near the middle of the map view. The loop
     * bounds differ by exactly 1, so each loop makes two passes whatever playerCol, playerRow and
     * the view origin are. The line positions depend only on the pass counters.
     */
    public final void drawShiftedGrid() {
        int column = 0;
        int row = 0;
        // Here the outer loop advances row and the inner loop advances column, so each takes only
        // the values 0 and 1.
        this.gameScreen.graphics.setColor(0);
        for (int x = (this.gameScreen.playerCol - 1 - this.gameScreen.viewFirstCol + 1
                          + this.gameScreen.viewWidthCells / 2);
             x <= (this.gameScreen.playerCol - 1 - this.gameScreen.viewFirstCol + 2
                       + this.gameScreen.viewWidthCells / 2);
             x++) {
            // The inner bounds are also built from viewWidthCells and again differ by 1, giving
            // two inner passes.
            for (int y = (this.gameScreen.playerRow - 1 - this.gameScreen.viewFirstRow + 1
                              + this.gameScreen.viewWidthCells / 2);
                 y <= (this.gameScreen.playerRow - 1 - this.gameScreen.viewFirstRow + 2
                           + this.gameScreen.viewWidthCells / 2);
                 y++) {
                // Horizontal line y is mapViewTop + tileSize*(row-1) + viewScrollY +
                // (viewWidthCells/2+2)*tileSize. With tileSize 16 and viewWidthCells 8, row 0 gives
                // mapViewTop+viewScrollY+80 and row 1 gives +96. The line runs from
                // mapViewLeft+viewScrollX+48 to mapViewLeft+width+viewScrollX-48.
                this.gameScreen.graphics.drawLine(((this.gameScreen.mapViewLeft + 0
                                              + (this.gameScreen.viewWidthCells / 2 - 1)
                                                    * this.gameScreen.tileSize)
                                             + this.gameScreen.viewScrollX),
                                            (this.gameScreen.mapViewTop
                                             + this.gameScreen.tileSize * row
                                             - this.gameScreen.tileSize
                                             + this.gameScreen.viewScrollY
                                             + ((this.gameScreen.viewWidthCells / 2 + 2)
                                                * this.gameScreen.tileSize)),
                                            (this.gameScreen.mapViewLeft
                                             + Screen.screenWidth()
                                             - (this.gameScreen.viewWidthCells / 2 - 1)
                                                   * this.gameScreen.tileSize
                                             + this.gameScreen.viewScrollX),
                                            (this.gameScreen.mapViewTop
                                             + this.gameScreen.tileSize * row
                                             - this.gameScreen.tileSize
                                             + this.gameScreen.viewScrollY
                                             + ((this.gameScreen.viewWidthCells / 2 + 2)
                                                * this.gameScreen.tileSize)));
                // Vertical line x is mapViewLeft + tileSize*(column-1) + viewScrollX +
                // (viewWidthCells/2+1)*tileSize. With tileSize 16 and viewWidthCells 8, column 0 gives +64 and column
                // 1 gives +80. The line spans from mapViewTop+64+viewScrollY to
                // mapViewTop+height+3-64+viewScrollY.
                this.gameScreen.graphics.drawLine((this.gameScreen.mapViewLeft
                                             + this.gameScreen.tileSize * column
                                             - this.gameScreen.tileSize
                                             + this.gameScreen.viewScrollX
                                             + ((this.gameScreen.viewWidthCells / 2 + 1)
                                                * this.gameScreen.tileSize)),
                                            (this.gameScreen.mapViewTop
                                             + this.gameScreen.viewWidthCells / 2
                                                   * this.gameScreen.tileSize
                                             + this.gameScreen.viewScrollY),
                                            (this.gameScreen.mapViewLeft
                                             + this.gameScreen.tileSize * column
                                             - this.gameScreen.tileSize
                                             + this.gameScreen.viewScrollX
                                             + ((this.gameScreen.viewWidthCells / 2 + 1)
                                                * this.gameScreen.tileSize)),
                                            (this.gameScreen.mapViewTop
                                             + Screen.screenHeight() + 3
                                             - this.gameScreen.viewWidthCells / 2
                                                   * this.gameScreen.tileSize
                                             + this.gameScreen.viewScrollY));
                column++;
            }
            column = 0;
            row++;
        }
    }



    /**
     * title is the title text, drawn centered in the title bar. The static parts are
     * painted only on a redraw, and the animated parts on every call.
     */
    public final void drawMapPage(final StringBuffer title) {
        // The header, the map pixels and the thumbnail grid are painted only here. The blinking
        // sector icon, the position marker and the arrows below are painted over them on every
        // call.
        if (gameScreen.redraw) {
			gameScreen.redraw = false;
            gameScreen.graphics.setColor(13158);
            gameScreen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
            if (gameScreen.hasPointerEvents()) {
                // The left cap is at x 0, then one segment every 2 pixels for headerTileCount
                // segments, then the right cap 2 pixels from the right edge.
                gameScreen.sprites.draw(gameScreen.graphics, 655375, 0, 16);
                for (int n = 1; n < gameScreen.headerTileCount + 1; ++n) {
                    gameScreen.sprites.draw(gameScreen.graphics, 655376, 2 * n, 16);
                }
                gameScreen.sprites.draw(gameScreen.graphics, 655377, Screen.screenWidth() - 2, 16);
                // The text y centers fontHeight in a 24-row band starting at y 16, e.g. fontHeight
                // 12 gives 22. The other branch uses a 16-row band.
                gameScreen.text.drawWrappedText(gameScreen.graphics, title, Screen.screenWidth() >> 1, 16 + (24 - gameScreen.fontHeight) / 2, 16777215, 273, 0, 1, 8, gameScreen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
            else {
                gameScreen.sprites.draw(gameScreen.graphics, 655360, 0, 16);
                for (int i = 1; i < gameScreen.headerTileCount + 1; ++i) {
                    gameScreen.sprites.draw(gameScreen.graphics, 655361, 2 * i, 16);
                }
                gameScreen.sprites.draw(gameScreen.graphics, 655362, Screen.screenWidth() - 2, 16);
                gameScreen.text.drawWrappedText(gameScreen.graphics, title, Screen.screenWidth() >> 1, 16 + (16 - gameScreen.fontHeight) / 2, 16777215, 273, 0, 1, 8, gameScreen.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
            }
            // column and row track the map position of tile j. drawX and drawY track where the
            // next pixel goes inside the window.
            int column = 0;
            int drawX = 0;
            int row = 0;
            int drawY = 0;
            // 180x180 map, one pixel per tile; only the 60x60 view window is drawn
            for (int j = 0; j < 32400; ++j) {
                // Each terrain type 0 to 15 picks its own colour. A type outside that range keeps
                // tileColor from the previous tile, or from the last call for the very first tile.
                if (gameScreen.terrainTypes[j] == 0) {
                    tileColor = 13421721;
                }
                else if (gameScreen.terrainTypes[j] == 1) {
                    tileColor = 6723891;
                }
                else if (gameScreen.terrainTypes[j] == 2) {
                    tileColor = 13395558;
                }
                else if (gameScreen.terrainTypes[j] == 3) {
                    tileColor = 6710835;
                }
                else if (gameScreen.terrainTypes[j] == 4) {
                    tileColor = 6750156;
                }
                else if (gameScreen.terrainTypes[j] == 5) {
                    tileColor = 3407871;
                }
                else if (gameScreen.terrainTypes[j] == 6) {
                    tileColor = 39372;
                }
                else if (gameScreen.terrainTypes[j] == 7) {
                    tileColor = 3355443;
                }
                else if (gameScreen.terrainTypes[j] == 8) {
                    tileColor = 13408563;
                }
                else if (gameScreen.terrainTypes[j] == 9) {
                    tileColor = 13056;
                }
                else if (gameScreen.terrainTypes[j] == 10) {
                    tileColor = 10053171;
                }
                else if (gameScreen.terrainTypes[j] == 11) {
                    tileColor = 6697779;
                }
                else if (gameScreen.terrainTypes[j] == 12) {
                    tileColor = 3355392;
                }
                else if (gameScreen.terrainTypes[j] == 13) {
                    tileColor = 13107;
                }
                else if (gameScreen.terrainTypes[j] == 14) {
                    tileColor = 3368499;
                }
                else if (gameScreen.terrainTypes[j] == 15) {
                    tileColor = 3342387;
                }
                // This fires at the first tile of every row, including j = 0, so row and drawY
                // count from 1, not 0, when they are compared with mapPageTopRow below.
                if (j == 180 * row) {
                    // For j = 365 this test has fired at j 0, 180 and 360, so row is 3 and column
                    // is 5 when the window test runs.
                    column = 0;
                    drawX = 0;
                    ++row;
                    ++drawY;
                }
                // drawX counts only the tiles drawn in the current row, so it equals column minus
                // mapPageLeftCol. The 60-pixel window is centered by screenWidth() / 2 - 30, e.g. pixels
                // 90..149 on a 240-wide screen.
                if (column >= 0 + gameScreen.mapPageLeftCol && column < 60 + gameScreen.mapPageLeftCol && row >= 0 + gameScreen.mapPageTopRow && row < 60 + gameScreen.mapPageTopRow) {
                    // The colour is set for each pixel because neighbouring tiles can differ.
                    gameScreen.graphics.setColor(tileColor);
                    // A drawLine with equal endpoints plots a single pixel. The y is 48 + drawY -
                    // mapPageTopRow - smallScreenOffsetY, so each map row fills one screen line.
                    gameScreen.graphics.drawLine(Screen.screenWidth() / 2 - 30 + drawX, 48 + drawY - gameScreen.mapPageTopRow - gameScreen.painter.smallScreenOffsetY, Screen.screenWidth() / 2 - 30 + drawX, 48 + drawY - gameScreen.mapPageTopRow - gameScreen.painter.smallScreenOffsetY);
                    ++drawX;
                }
                ++column;
            }
            // Thumbnails sit 17 pixels apart, a 16-pixel step plus a 1-pixel gap, in a 3x3 grid
            // below the map. They shift up by sectorGridShiftUp and smallScreenOffsetY.
            gameScreen.sprites.draw(gameScreen.graphics, 655423, Screen.screenWidth() / 2 - 16 - 1, 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655424, Screen.screenWidth() / 2, 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655425, Screen.screenWidth() / 2 + 16 + 1, 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655426, Screen.screenWidth() / 2 - 16 - 1, 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655427, Screen.screenWidth() / 2, 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655428, Screen.screenWidth() / 2 + 16 + 1, 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655429, Screen.screenWidth() / 2 - 16 - 1, 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655430, Screen.screenWidth() / 2, 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655431, Screen.screenWidth() / 2 + 16 + 1, 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            // The overlay marks the thumbnail of the current view. It appears only when mapPageLeftCol
            // and mapPageTopRow are each exactly 0, 60 or 120.
            if (gameScreen.mapPageLeftCol == 0 && gameScreen.mapPageTopRow == 0) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2 - 16 - 1, 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
            if (gameScreen.mapPageLeftCol == 60 && gameScreen.mapPageTopRow == 0) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2, 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
            if (gameScreen.mapPageLeftCol == 120 && gameScreen.mapPageTopRow == 0) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2 + 16 + 1, 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
            // mapPageTopRow picks the thumbnail row (0, 60 and 120 give y 140, 157 and 174), and
            // mapPageLeftCol picks the column (0, 60 and 120 give x width/2 - 17, width/2 and
            // width/2 + 17).
            if (gameScreen.mapPageLeftCol == 0 && gameScreen.mapPageTopRow == 60) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2 - 16 - 1, 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
            if (gameScreen.mapPageLeftCol == 60 && gameScreen.mapPageTopRow == 60) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2, 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
            if (gameScreen.mapPageLeftCol == 120 && gameScreen.mapPageTopRow == 60) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2 + 16 + 1, 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
            if (gameScreen.mapPageLeftCol == 0 && gameScreen.mapPageTopRow == 120) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2 - 16 - 1, 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
            if (gameScreen.mapPageLeftCol == 60 && gameScreen.mapPageTopRow == 120) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2, 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
            if (gameScreen.mapPageLeftCol == 120 && gameScreen.mapPageTopRow == 120) {
                gameScreen.sprites.draw(gameScreen.graphics, 655432, Screen.screenWidth() / 2 + 16 + 1, 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY);
            }
        }
        // Together with the reset below, blinkTimer runs a 600-step blink cycle. Above 300,
        // image 655389 covers the thumbnail of the cursor's sector. cursorSector numbers the
        // sectors 1..9 row by row, as (playerRow / 60) * 3 + playerCol / 60 + 1. For example,
        // playerCol 130 and playerRow 70 give 6.
        if (gameScreen.blinkTimer > 300L) {
            // If the cursor lies outside 0..179 on either axis, no branch matches. The icon
            // position and cursorSector then keep their last values, and so does sectorImageId in
            // the branch below.
            if (gameScreen.playerCol >= 0 && gameScreen.playerCol < 60 && gameScreen.playerRow >= 0 && gameScreen.playerRow < 60) {
                // Each branch takes the thumbnail column from playerCol and the row from
                // playerRow, with the same offsets as the thumbnail grid above.
                sectorIconX = Screen.screenWidth() / 2 - 16 - 1;
                sectorIconY = 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 1;
            }
            // The nine tests use the half-open ranges 0-59, 60-119 and 120-179 on each axis, so at
            // most one of them matches a given position.
            if (gameScreen.playerCol >= 60 && gameScreen.playerCol < 120 && gameScreen.playerRow >= 0 && gameScreen.playerRow < 60) {
                sectorIconX = Screen.screenWidth() / 2;
                sectorIconY = 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 2;
            }
            if (gameScreen.playerCol >= 120 && gameScreen.playerCol < 180 && gameScreen.playerRow >= 0 && gameScreen.playerRow < 60) {
                sectorIconX = Screen.screenWidth() / 2 + 16 + 1;
                sectorIconY = 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 3;
            }
            if (gameScreen.playerCol >= 0 && gameScreen.playerCol < 60 && gameScreen.playerRow >= 60 && gameScreen.playerRow < 120) {
                sectorIconX = Screen.screenWidth() / 2 - 16 - 1;
                sectorIconY = 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 4;
            }
            if (gameScreen.playerCol >= 60 && gameScreen.playerCol < 120 && gameScreen.playerRow >= 60 && gameScreen.playerRow < 120) {
                sectorIconX = Screen.screenWidth() / 2;
                sectorIconY = 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 5;
            }
            if (gameScreen.playerCol >= 120 && gameScreen.playerCol < 180 && gameScreen.playerRow >= 60 && gameScreen.playerRow < 120) {
                sectorIconX = Screen.screenWidth() / 2 + 16 + 1;
                sectorIconY = 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 6;
            }
            if (gameScreen.playerCol >= 0 && gameScreen.playerCol < 60 && gameScreen.playerRow >= 120 && gameScreen.playerRow < 180) {
                sectorIconX = Screen.screenWidth() / 2 - 16 - 1;
                sectorIconY = 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 7;
            }
            if (gameScreen.playerCol >= 60 && gameScreen.playerCol < 120 && gameScreen.playerRow >= 120 && gameScreen.playerRow < 180) {
                sectorIconX = Screen.screenWidth() / 2;
                sectorIconY = 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 8;
            }
            if (gameScreen.playerCol >= 120 && gameScreen.playerCol < 180 && gameScreen.playerRow >= 120 && gameScreen.playerRow < 180) {
                sectorIconX = Screen.screenWidth() / 2 + 16 + 1;
                sectorIconY = 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                cursorSector = 9;
            }
			// Drawn after the branches even when none matched, at the position left by an earlier
			// call.
			gameScreen.sprites.draw(gameScreen.graphics, 655389, sectorIconX, sectorIconY);
        }
        else {
            // In this phase each branch also picks the sector's own thumbnail id, and that image
            // is drawn at the icon spot. The two phases therefore alternate between the highlight
            // image and the plain thumbnail.
            if (gameScreen.playerCol >= 0 && gameScreen.playerCol < 60 && gameScreen.playerRow >= 0 && gameScreen.playerRow < 60) {
                sectorIconX = Screen.screenWidth() / 2 - 16 - 1;
                sectorIconY = 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655423;
                cursorSector = 1;
            }
            if (gameScreen.playerCol >= 60 && gameScreen.playerCol < 120 && gameScreen.playerRow >= 0 && gameScreen.playerRow < 60) {
                sectorIconX = Screen.screenWidth() / 2;
                sectorIconY = 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655424;
                cursorSector = 2;
            }
            if (gameScreen.playerCol >= 120 && gameScreen.playerCol < 180 && gameScreen.playerRow >= 0 && gameScreen.playerRow < 60) {
                sectorIconX = Screen.screenWidth() / 2 + 16 + 1;
                sectorIconY = 140 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655425;
                cursorSector = 3;
            }
            if (gameScreen.playerCol >= 0 && gameScreen.playerCol < 60 && gameScreen.playerRow >= 60 && gameScreen.playerRow < 120) {
                sectorIconX = Screen.screenWidth() / 2 - 16 - 1;
                sectorIconY = 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655426;
                cursorSector = 4;
            }
            if (gameScreen.playerCol >= 60 && gameScreen.playerCol < 120 && gameScreen.playerRow >= 60 && gameScreen.playerRow < 120) {
                sectorIconX = Screen.screenWidth() / 2;
                sectorIconY = 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655427;
                cursorSector = 5;
            }
            if (gameScreen.playerCol >= 120 && gameScreen.playerCol < 180 && gameScreen.playerRow >= 60 && gameScreen.playerRow < 120) {
                sectorIconX = Screen.screenWidth() / 2 + 16 + 1;
                sectorIconY = 157 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655428;
                cursorSector = 6;
            }
            if (gameScreen.playerCol >= 0 && gameScreen.playerCol < 60 && gameScreen.playerRow >= 120 && gameScreen.playerRow < 180) {
                sectorIconX = Screen.screenWidth() / 2 - 16 - 1;
                sectorIconY = 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655429;
                cursorSector = 7;
            }
            if (gameScreen.playerCol >= 60 && gameScreen.playerCol < 120 && gameScreen.playerRow >= 120 && gameScreen.playerRow < 180) {
                sectorIconX = Screen.screenWidth() / 2;
                sectorIconY = 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655430;
                cursorSector = 8;
            }
            if (gameScreen.playerCol >= 120 && gameScreen.playerCol < 180 && gameScreen.playerRow >= 120 && gameScreen.playerRow < 180) {
                sectorIconX = Screen.screenWidth() / 2 + 16 + 1;
                sectorIconY = 174 - gameScreen.painter.sectorGridShiftUp - gameScreen.painter.smallScreenOffsetY;
                sectorImageId = 655431;
                cursorSector = 9;
            }
            gameScreen.sprites.draw(gameScreen.graphics, sectorImageId, sectorIconX, sectorIconY);
        }
        // This must run after cursorSector is set above, so that mapPageSector takes this frame's
        // sector. From then on, the marker is shown only while the cursor stays in that sector.
        if (gameScreen.gridPageEntered) {
            gameScreen.mapPageSector = cursorSector;
            gameScreen.gridPageEntered = false;
        }
        // The marker is two 2-pixel lines at the player position in the window. For example,
        // playerCol 130 with mapPageLeftCol 120 draws at x width/2 - 20 and width/2 - 19.
        if (cursorSector == gameScreen.mapPageSector) {
            if (gameScreen.blinkTimer > 300L) {
                // The highlight phase draws the marker in one colour and the other phase draws it
                // in black, on the same 300 threshold as the sector icon.
                gameScreen.graphics.setColor(16776960);
                gameScreen.graphics.drawLine(Screen.screenWidth() / 2 - 30 + gameScreen.playerCol - gameScreen.mapPageLeftCol, 48 + gameScreen.playerRow - gameScreen.mapPageTopRow - gameScreen.painter.smallScreenOffsetY, Screen.screenWidth() / 2 - 30 + gameScreen.playerCol - gameScreen.mapPageLeftCol + 1, 48 + gameScreen.playerRow - gameScreen.mapPageTopRow - gameScreen.painter.smallScreenOffsetY);
                gameScreen.graphics.drawLine(Screen.screenWidth() / 2 - 30 + gameScreen.playerCol - gameScreen.mapPageLeftCol, 48 + gameScreen.playerRow - gameScreen.mapPageTopRow + 1 - gameScreen.painter.smallScreenOffsetY, Screen.screenWidth() / 2 - 30 + gameScreen.playerCol - gameScreen.mapPageLeftCol + 1, 48 + gameScreen.playerRow - gameScreen.mapPageTopRow + 1 - gameScreen.painter.smallScreenOffsetY);
            }
            else {
                gameScreen.graphics.setColor(0);
                gameScreen.graphics.drawLine(Screen.screenWidth() / 2 - 30 + gameScreen.playerCol - gameScreen.mapPageLeftCol, 48 + gameScreen.playerRow - gameScreen.mapPageTopRow - gameScreen.painter.smallScreenOffsetY, Screen.screenWidth() / 2 - 30 + gameScreen.playerCol - gameScreen.mapPageLeftCol + 1, 48 + gameScreen.playerRow - gameScreen.mapPageTopRow - gameScreen.painter.smallScreenOffsetY);
                gameScreen.graphics.drawLine(Screen.screenWidth() / 2 - 30 + gameScreen.playerCol - gameScreen.mapPageLeftCol, 48 + gameScreen.playerRow - gameScreen.mapPageTopRow + 1 - gameScreen.painter.smallScreenOffsetY, Screen.screenWidth() / 2 - 30 + gameScreen.playerCol - gameScreen.mapPageLeftCol + 1, 48 + gameScreen.playerRow - gameScreen.mapPageTopRow + 1 - gameScreen.painter.smallScreenOffsetY);
            }
        }
        // The reset comes after every test of blinkTimer in this call, so this frame still draws
        // the highlight phase.
        if (gameScreen.blinkTimer > 600L) {
			// This class only reads and resets blinkTimer; it never advances it.
			gameScreen.blinkTimer = 0L;
        }
        // The four map arrows here are drawn only in the key layout. Both layouts then end in
        // drawTabArrows.
        if (!gameScreen.hasPointerEvents()) {
            // arrowInsetX and arrowInsetY move opposite arrows toward each other by the same amount. The
            // base images are drawn first so the lit or pressed variants below can cover them.
            gameScreen.sprites.draw(gameScreen.graphics, 655403, Screen.screenWidth() / 2 - 30 - 8 - 8 + gameScreen.painter.arrowInsetX, 70 - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655404, Screen.screenWidth() / 2 + 30 + 8 - gameScreen.painter.arrowInsetX, 70 - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655409, Screen.screenWidth() / 2 - 8, 32 + gameScreen.painter.arrowInsetY - gameScreen.painter.smallScreenOffsetY);
            gameScreen.sprites.draw(gameScreen.graphics, 655410, Screen.screenWidth() / 2 - 8, 116 - gameScreen.painter.arrowInsetY - gameScreen.painter.smallScreenOffsetY);
            // With islandMapOpen false, only the four base arrows are shown, and the pressed flags
            // are neither shown nor cleared.
            if (gameScreen.islandMapOpen) {
                // Left is lit while mapPageLeftCol > 0, and right while it is below 120, the last
                // of the three 60-column positions. At 60 both are lit.
                if (gameScreen.mapPageLeftCol > 0) {
                    if (gameScreen.leftArrowPressed) {
                        gameScreen.sprites.draw(gameScreen.graphics, 655401, Screen.screenWidth() / 2 - 30 - 8 - 8 + gameScreen.painter.arrowInsetX, 70 - gameScreen.painter.smallScreenOffsetY);
                    }
                    else {
                        gameScreen.sprites.draw(gameScreen.graphics, 655399, Screen.screenWidth() / 2 - 30 - 8 - 8 + gameScreen.painter.arrowInsetX, 70 - gameScreen.painter.smallScreenOffsetY);
                    }
                }
                if (gameScreen.mapPageLeftCol < 120) {
                    if (gameScreen.rightArrowPressed) {
                        gameScreen.sprites.draw(gameScreen.graphics, 655402, Screen.screenWidth() / 2 + 30 + 8 - gameScreen.painter.arrowInsetX, 70 - gameScreen.painter.smallScreenOffsetY);
                    }
                    else {
                        gameScreen.sprites.draw(gameScreen.graphics, 655400, Screen.screenWidth() / 2 + 30 + 8 - gameScreen.painter.arrowInsetX, 70 - gameScreen.painter.smallScreenOffsetY);
                    }
                }
                // Up and down follow the same rule on mapPageTopRow: up while it is above 0, down
                // while it is below 120.
                if (gameScreen.mapPageTopRow > 0) {
                    if (gameScreen.upArrowPressed) {
                        gameScreen.sprites.draw(gameScreen.graphics, 655407, Screen.screenWidth() / 2 - 8, 32 + gameScreen.painter.arrowInsetY - gameScreen.painter.smallScreenOffsetY);
                    }
                    else {
                        gameScreen.sprites.draw(gameScreen.graphics, 655405, Screen.screenWidth() / 2 - 8, 32 + gameScreen.painter.arrowInsetY - gameScreen.painter.smallScreenOffsetY);
                    }
                }
                if (gameScreen.mapPageTopRow < 120) {
                    if (gameScreen.downArrowPressed) {
                        gameScreen.sprites.draw(gameScreen.graphics, 655408, Screen.screenWidth() / 2 - 8, 116 - gameScreen.painter.arrowInsetY - gameScreen.painter.smallScreenOffsetY);
                    }
                    else {
                        gameScreen.sprites.draw(gameScreen.graphics, 655406, Screen.screenWidth() / 2 - 8, 116 - gameScreen.painter.arrowInsetY - gameScreen.painter.smallScreenOffsetY);
                    }
                }
                // Pressed states are cleared once wardrobeMapArrowTimer passes 1000. wardrobeMapArrowTimer is not
                // reset here.
                if (gameScreen.wardrobeMapArrowTimer > 1000L) {
                    // Once the timer is past 1000, a new press is cleared in the same call that
                    // first draws its pressed sprite.
                    if (gameScreen.leftArrowPressed) {
                        gameScreen.leftArrowPressed = false;
                    }
                    if (gameScreen.rightArrowPressed) {
                        gameScreen.rightArrowPressed = false;
                    }
                    if (gameScreen.upArrowPressed) {
                        gameScreen.upArrowPressed = false;
                    }
                    if (gameScreen.downArrowPressed) {
                        gameScreen.downArrowPressed = false;
                    }
                }
            }
        }
		// Called last on every call and in both layouts, so whatever it draws lands on top of the
		// map page.
		gameScreen.painter.drawTabArrows();
    }
}
