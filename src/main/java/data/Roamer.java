/*
 * Roamer moves one creature on GameScreen's tile grid around a home cell, within range cells of
 * it, through a three-state machine run by update. State 0 walks toward a random pixel
 * displacement from pickNewTarget, checking each next cell through board.dialog and against the
 * player's cell. State 1 moves away from a player within two cells, or toward random targets,
 * without those checks. State 2 stands still for a timed pause. Position is a cell (col, row) plus
 * a pixel offset inside it. The creature's marker byte in board.terrainOccupants is written or
 * cleared as it enters and leaves cells. draw renders the current state's sprite pair and advances
 * the animation; isOnScreen tests the cell against the view window.
 */
package data;

import java.util.Random;

public final class Roamer {

	/**
	 * Uses the home cell as both start and current cell and stores the five sprite arrays by
	 * reference. draw reads indices 0 and 1 of each array, so each one needs at least two entries.
	 */
	public Roamer(GameScreen screen, byte markerValue, int homeCol, int homeRow, int homeRange, int speedLevel, int basePause, int walkLeftSprites[], int walkRightSprites[], int fleeLeftSprites[], int fleeRightSprites[], int restingSprites[]) {
		board = screen;
		marker = markerValue;
		startCol = homeCol;
		startRow = homeRow;
		col = homeCol;
		row = homeRow;
		// Half a tile puts the creature in the middle of its cell; tileSize 16 gives 8.
		offsetX = screen.tileSize >> 1;
		offsetY = screen.tileSize >> 1;
		range = homeRange;
		// Levels 1 to 5 set speed from creatureSpeedBase / 6 up to creatureSpeedBase / 2;
		// creatureSpeedBase 16 gives 2 to 8 per update. Any other level leaves speed at 0, and the offsets never change.
		switch (speedLevel) {
			case 1:
				speed = screen.creatureSpeedBase / 6;
				break;

			case 2:
				speed = screen.creatureSpeedBase / 5;
				break;

			case 3:
				speed = screen.creatureSpeedBase / 4;
				break;

			case 4:
				speed = screen.creatureSpeedBase / 3;
				break;

			case 5:
				speed = screen.creatureSpeedBase / 2;
				break;
		}
		pauseBase = basePause;
		walkLeftFrames = walkLeftSprites;
		walkRightFrames = walkRightSprites;
		fleeLeftFrames = fleeLeftSprites;
		fleeRightFrames = fleeRightSprites;
		restingFrames = restingSprites;
		frame = 0;
		elapsed = 0L;
		// Reads board, the start cell, the position and range, so it must come after them. range
		// must be at least 1, or pickNewTarget divides by zero.
		pickNewTarget();
		// movingX and movingY start true from their initialisers, so the first update walks toward
		// this target. No marker is written here: terrainOccupants first gets one when a state 0
		// step crosses into a new cell or when state 1 ends.
		state = 0;
	}

	/**
	 * Runs one tick in order: the proximity check, which may switch to state 1, then the step for
	 * the current state, then elapsed grows by frameDelta. A pause set during this call therefore
	 * already counts this tick.
	 */
	public void update() {
		// the map is 180 tiles wide; tile index is row * 180 + col
		if (state != 1 && Math.abs(col - board.playerCol) <= 2 && Math.abs(row - board.playerRow) <= 2) {
			// The flee target is in whole cells away from the player and capped at startCol ±
			// range; the sum (col - playerCol) + (col - startCol) is where the creature would end
			// up, measured from start. Example: startCol 8, range 4, playerCol 9. At col 10 the
			// sum 3 < 4 gives dx = tileSize. At col 11 the sum 4 fails, so dx = (8 + 4 - 11) *
			// tileSize, also one cell, ending at col 12. Equal columns give dx 0.
			if (col > board.playerCol) {
				if (col - board.playerCol + col - startCol < range) {
					dx = (col - board.playerCol) * board.tileSize;
				} else {
					dx = (startCol + range - col) * board.tileSize;
				}
			} else if (col - board.playerCol + col - startCol > -range) {
				dx = (col - board.playerCol) * board.tileSize;
			} else {
				dx = (startCol - range - col) * board.tileSize;
			}
			if (row > board.playerRow) {
				if (row - board.playerRow + row - startRow < range) {
					dy = (row - board.playerRow) * board.tileSize;
				} else {
					dy = (startRow + range - row) * board.tileSize;
				}
			} else if (row - board.playerRow + row - startRow > -range) {
				dy = (row - board.playerRow) * board.tileSize;
			} else {
				dy = (startRow - range - row) * board.tileSize;
			}
			movingX = true;
			movingY = true;
			// The creature must stay in state 1 at least this long: 7000 to 11900 in frameDelta
			// units.
			pauseTime = (70 + Math.abs(random.nextInt()) % 50) * 100;
			elapsed = 0L;
			state = 1;
			// The cell is freed for the whole of state 1; state 1 writes the marker back only when
			// it ends.
			board.terrainOccupants[row * 180 + col] = 0;
		}
		switch (state) {
			case 0:
				if (movingX) {
					if (dx > 0) {
						// The creature moves inside the cell while one more step fits. Otherwise
						// the step crosses into col + 1, with direction code 1; the left, down and
						// up checks pass 0, 3 and 2.
						if (offsetX < board.tileSize - speed) {
							dx = dx - speed;
							offsetX += speed;
						} else {
							// A refusal sets movingX false and leaves dx unchanged, so a blocked
							// axis ends early and counts as arrival in the roll below.
							movingX = board.dialog.terrainAllows(row * 180 + col + 1, 1) && board.dialog.objectsAllow(row * 180 + col + 1, 1) && board.dialog.charactersAllow(row * 180 + col + 1, 1) && board.dialog.triggersAllow(row * 180 + col + 1, 1) && (col + 1 != board.playerCol || row != board.playerRow);
							if (movingX) {
								dx = dx - speed;
								// Wraps the offset into the new cell, keeping 0 <= offsetX <
								// tileSize while speed <= tileSize. Example: tileSize 16, speed 6,
								// offsetX 12 gives 12 + 6 - 16 = 2 in col + 1.
								offsetX = offsetX + speed - board.tileSize;
								// The old cell is zeroed before the new one gets marker, so the
								// marker follows the creature across cells.
								board.terrainOccupants[row * 180 + col] = 0;
								col++;
								board.terrainOccupants[row * 180 + col] = marker;
							}
						}
						// dx drops by speed per step and usually overshoots zero; dx 20 with speed
						// 6 ends after four steps at -4.
						if (dx <= 0) {
							movingX = false;
						}
					} else {
						// A leftward walk raises dx toward zero, and this axis ends once dx turns
						// positive.
						if (offsetX > 0) {
							dx += speed;
							offsetX -= speed;
						} else {
							movingX = board.dialog.terrainAllows(row * 180 + col - 1, 0) && board.dialog.objectsAllow(row * 180 + col - 1, 0) && board.dialog.charactersAllow(row * 180 + col - 1, 0) && board.dialog.triggersAllow(row * 180 + col - 1, 0) && (col - 1 != board.playerCol || row != board.playerRow);
							if (movingX) {
								dx += speed;
								// offsetX 0, speed 6 and tileSize 16 give 10 in col - 1.
								offsetX = offsetX - speed + board.tileSize;
								board.terrainOccupants[row * 180 + col] = 0;
								col--;
								board.terrainOccupants[row * 180 + col] = marker;
							}
						}
						if (dx > 0) {
							movingX = false;
						}
					}
				}
				// The vertical axis mirrors the horizontal one; the row below and the row above
				// are index + 180 and index - 180.
				if (movingY) {
					if (dy > 0) {
						if (offsetY < board.tileSize - speed) {
							dy = dy - speed;
							offsetY += speed;
						} else {
							movingY = board.dialog.terrainAllows(row * 180 + col + 180, 3) && board.dialog.objectsAllow(row * 180 + col + 180, 3) && board.dialog.charactersAllow(row * 180 + col + 180, 3) && board.dialog.triggersAllow(row * 180 + col + 180, 3) && (col != board.playerCol || row + 1 != board.playerRow);
							if (movingY) {
								dy = dy - speed;
								offsetY = offsetY + speed - board.tileSize;
								board.terrainOccupants[row * 180 + col] = 0;
								row++;
								board.terrainOccupants[row * 180 + col] = marker;
							}
						}
						if (dy <= 0) {
							movingY = false;
						}
					} else {
						if (offsetY > 0) {
							dy += speed;
							offsetY -= speed;
						} else {
							movingY = board.dialog.terrainAllows(row * 180 + col - 180, 2) && board.dialog.objectsAllow(row * 180 + col - 180, 2) && board.dialog.charactersAllow(row * 180 + col - 180, 2) && board.dialog.triggersAllow(row * 180 + col - 180, 2) && (col != board.playerCol || row - 1 != board.playerRow);
							if (movingY) {
								dy += speed;
								offsetY = offsetY - speed + board.tileSize;
								board.terrainOccupants[row * 180 + col] = 0;
								row--;
								board.terrainOccupants[row * 180 + col] = marker;
							}
						}
						if (dy > 0) {
							movingY = false;
						}
					}
				}
				// With both axes done, roll 0 (one time in five) pauses in state 2, roll 1 switches
				// to state 1, and the rest pick a new target.
				if (!movingX && !movingY) {
					int roll = Math.abs(random.nextInt()) % 5;
					if (roll == 0) {
						pauseTime = (pauseBase + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						state = 2;
					} else if (roll == 1) {
						pauseTime = (70 + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						state = 1;
						// Roll 1 frees the cell just as the proximity check does, but the new
						// target is random rather than away from the player.
						board.terrainOccupants[row * 180 + col] = 0;
						pickNewTarget();
						movingX = true;
						movingY = true;
					} else {
						pickNewTarget();
						movingX = true;
						movingY = true;
					}
				}
				break;

			// State 1 steps like state 0 without any cell checks or marker writes. col and row are
			// held in 0..179, so the grid is also taken as 180 rows.
			case 1:
				if (movingX) {
					if (dx > 0) {
						if (offsetX < board.tileSize - speed) {
							dx = dx - speed;
							offsetX += speed;
						} else {
							dx = dx - speed;
							offsetX = offsetX + speed - board.tileSize;
							// At the last column the creature does not step. dx is negated
							// instead, so a positive remainder turns negative and ends the axis
							// below, while offsetX has already wrapped.
							if (col < 179) {
								col++;
							} else {
								dx = -dx;
							}
						}
						if (dx <= 0) {
							movingX = false;
						}
					} else {
						if (offsetX > 0) {
							dx += speed;
							offsetX -= speed;
						} else {
							dx += speed;
							offsetX = offsetX - speed + board.tileSize;
							if (col > 0) {
								col--;
							} else {
								dx = -dx;
							}
						}
						if (dx > 0) {
							movingX = false;
						}
					}
				}
				if (movingY) {
					if (dy > 0) {
						if (offsetY < board.tileSize - speed) {
							dy = dy - speed;
							offsetY += speed;
						} else {
							dy = dy - speed;
							offsetY = offsetY + speed - board.tileSize;
							if (row < 179) {
								row++;
							} else {
								dy = -dy;
							}
						}
						if (dy <= 0) {
							movingY = false;
						}
					} else {
						if (offsetY > 0) {
							dy += speed;
							offsetY -= speed;
						} else {
							dy += speed;
							offsetY = offsetY - speed + board.tileSize;
							if (row > 0) {
								row--;
							} else {
								dy = -dy;
							}
						}
						if (dy > 0) {
							movingY = false;
						}
					}
				}
				// Reaching a target does not end state 1; another random target is drawn and
				// movement continues until the exit test below passes.
				if (!movingX && !movingY) {
					pickNewTarget();
					movingX = true;
					movingY = true;
				}
				// State 1 moves without the occupancy checks. It may leave only once the pause is
				// over and the cell it ended on passes all four checks and is not (playerCol,
				// playerRow). The marker is written back only then.
				if (elapsed > pauseTime && board.dialog.terrainAllows(row * 180 + col, 3) && board.dialog.objectsAllow(row * 180 + col, 3) && board.dialog.charactersAllow(row * 180 + col, 3) && board.dialog.triggersAllow(row * 180 + col, 3) && (col != board.playerCol || row != board.playerRow)) {
					int roll = Math.abs(random.nextInt()) % 5;
					if (roll == 0) {
						// With pauseBase 30 the rest lasts (30 + 0..49) * 100, that is 3000 to
						// 7900.
						pauseTime = (pauseBase + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						state = 2;
						board.terrainOccupants[row * 180 + col] = marker;
					} else if (roll == 1) {
						pauseTime = (70 + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						pickNewTarget();
						movingX = true;
						movingY = true;
					} else {
						pickNewTarget();
						movingX = true;
						movingY = true;
						state = 0;
						board.terrainOccupants[row * 180 + col] = marker;
					}
				}
				break;

			// Stands still and keeps its marker. On timeout, roll == 0 renews the pause, roll == 1
			// switches to state 1 and clears the marker, and otherwise it walks again in state 0.
			case 2:
				if (elapsed > pauseTime) {
					int roll = Math.abs(random.nextInt()) % 5;
					if (roll == 0) {
						pauseTime = (pauseBase + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
					} else if (roll == 1) {
						pauseTime = (70 + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						state = 1;
						pickNewTarget();
						movingX = true;
						movingY = true;
						board.terrainOccupants[row * 180 + col] = 0;
					} else {
						pickNewTarget();
						movingX = true;
						movingY = true;
						state = 0;
					}
				}
				break;
		}
		// The accumulation comes after the switch, so a timer reset inside it starts from one
		// frameDelta.
		elapsed += board.frameDelta;
	}

	/**
	 * Draws at the screen cell the caller passes, not at col and row. Each call advances frame, so
	 * draw, not update, drives the two-sprite animation.
	 */
	public void draw(int screenCol, int screenRow) {
		switch (state) {
			case 0:
				// When the cell's terrainTypes value matches tileTypes[4], [5] or [6], the fixed
				// sprite under the body is skipped and a second sprite is drawn over the body
				// afterwards, so the draw order matters.
				if (board.terrainTypes[row * 180 + col] != board.tileTypes[4] && board.terrainTypes[row * 180 + col] != board.tileTypes[5] && board.terrainTypes[row * 180 + col] != board.tileTypes[6]) {
					// screenCol 1 lands at mapViewLeft + viewScrollX + offsetX; each further column adds
					// tileSize.
					board.sprites.draw(board.graphics, 589827, (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
				}
				// A rightward walk ends with dx <= 0 and a leftward walk with dx > 0, so a
				// creature that stops on its target keeps facing the way it last walked.
				if (dx > 0 && movingX || dx <= 0 && !movingX) {
					if (frame < 2) {
						board.sprites.draw(board.graphics, walkRightFrames[0], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
					} else {
						board.sprites.draw(board.graphics, walkRightFrames[1], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
					}
				} else if (frame < 2) {
					board.sprites.draw(board.graphics, walkLeftFrames[0], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
				} else {
					board.sprites.draw(board.graphics, walkLeftFrames[1], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
				}
				// The overlay sprite alternates with the same frame counter as the body.
				if (board.terrainTypes[row * 180 + col] == board.tileTypes[4] || board.terrainTypes[row * 180 + col] == board.tileTypes[5] || board.terrainTypes[row * 180 + col] == board.tileTypes[6]) {
					if (frame < 2) {
						board.sprites.draw(board.graphics, 589826, (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
					} else {
						board.sprites.draw(board.graphics, 589830, (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
					}
				}
				break;

			// State 1 draws only its sprite pair, with no sprite under or over the body.
			case 1:
				if (dx > 0 && movingX || dx <= 0 && !movingX) {
					if (frame < 2) {
						board.sprites.draw(board.graphics, fleeRightFrames[0], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
					} else {
						board.sprites.draw(board.graphics, fleeRightFrames[1], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
					}
				} else if (frame < 2) {
					board.sprites.draw(board.graphics, fleeLeftFrames[0], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
				} else {
					board.sprites.draw(board.graphics, fleeLeftFrames[1], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
				}
				break;

			case 2:
				if (board.terrainTypes[row * 180 + col] != board.tileTypes[4] && board.terrainTypes[row * 180 + col] != board.tileTypes[5] && board.terrainTypes[row * 180 + col] != board.tileTypes[6]) {
					board.sprites.draw(board.graphics, 589827, (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
				}
				if (frame < 2) {
					board.sprites.draw(board.graphics, restingFrames[0], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
				} else {
					board.sprites.draw(board.graphics, restingFrames[1], (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
				}
				if (board.terrainTypes[row * 180 + col] == board.tileTypes[4] || board.terrainTypes[row * 180 + col] == board.tileTypes[5] || board.terrainTypes[row * 180 + col] == board.tileTypes[6]) {
					if (frame < 2) {
						board.sprites.draw(board.graphics, 589826, (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
					} else {
						board.sprites.draw(board.graphics, 589830, (board.mapViewLeft + board.tileSize * screenCol - board.tileSize) + board.viewScrollX + offsetX, (board.mapViewTop + board.tileSize * screenRow - board.tileSize) + board.viewScrollY + offsetY);
					}
				}
				break;
		}
		// frame cycles 0 to 3; values 0 and 1 show index 0 and values 2 and 3 show index 1, so
		// each sprite lasts two draw calls.
		frame++;
		if (frame == 4) {
			frame = 0;
		}
	}

	/**
	 * Only cells are compared; offsetX and offsetY are ignored.
	 */
	public boolean isOnScreen() {
		// Accepts one cell before and two past the span starting at viewFirstRow / viewFirstCol.
		return row >= board.viewFirstRow - 1 && row <= board.viewFirstRow + board.viewHeightCells + 2 && col >= board.viewFirstCol - 1 && col <= board.viewFirstCol + board.viewWidthCells + 2;
	}

	/**
	 * Picks a target displacement in pixels per axis. Inside range the value lies in [-tileSize *
	 * (range - d), tileSize * (range - d)), where d is the distance from start; tileSize 16, range 4
	 * and d 1 give -48 to 47. At or beyond range it lies in 0 to tileSize * range - 1, pointing back
	 * toward start.
	 */
	public void pickNewTarget() {
		// At or beyond range: range 4, tileSize 16 and col = startCol + 5 give 0 to 63, negated to
		// -63 to 0 because col lies right of start. Targets are in pixels, so they need not land
		// on a cell edge.
		if (Math.abs(startCol - col) < range) {
			dx = Math.abs(random.nextInt()) % (2 * board.tileSize * Math.abs(range - Math.abs(startCol - col))) - board.tileSize * Math.abs(range - Math.abs(startCol - col));
		} else {
			dx = Math.abs(random.nextInt()) % (board.tileSize * range);
			if (col > startCol) {
				dx = -dx;
			}
		}
		if (Math.abs(startRow - row) < range) {
			dy = Math.abs(random.nextInt()) % (2 * board.tileSize * Math.abs(range - Math.abs(startRow - row))) - board.tileSize * Math.abs(range - Math.abs(startRow - row));
		} else {
			dy = Math.abs(random.nextInt()) % (board.tileSize * range);
			if (row > startRow) {
				dy = -dy;
			}
		}
	}

	/**
	 * Byte written into terrainOccupants at the current cell while walking or resting, and zeroed
	 * while in state 1.
	 */
	public byte marker;
	public int startCol;
	public int startRow;
	public int col;
	public int row;
	/**
	 * Pixel offset within the current cell, wrapped by tileSize when a step crosses a cell edge.
	 */
	public int offsetX;
	public int offsetY;
	public int range;
	public int speed;
	public int walkLeftFrames[] = new int[2];
	public int walkRightFrames[] = new int[2];
	public int fleeLeftFrames[] = new int[2];
	public int fleeRightFrames[] = new int[2];
	public int restingFrames[] = new int[2];
	/**
	 * Animation counter, 0 to 3, advanced only by draw.
	 */
	public int frame;
	public int pauseBase;
	/**
	 * Time in the current pause, compared with pauseTime in the same units as board.frameDelta.
	 */
	public long elapsed;
	public long pauseTime;
	/**
	 * Remaining pixel displacement on each axis; the sign gives the direction, and an axis stops
	 * once its value crosses zero.
	 */
	public int dx;
	public int dy;
	/**
	 * False once the axis has arrived or been blocked; when both are false, the state picks its
	 * next move.
	 */
	public boolean movingX = true;
	public boolean movingY = true;
	/**
	 * 0 walks, 1 moves without occupancy checks and is drawn with the flee sprites, 2 rests in
	 * place.
	 */
	public int state;
	private Random random = new Random();
	private GameScreen board;
}
