package data;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * This is one archery round: ten arrows are shot at candidateCount targets. The target loops also index
 * targetX and targetY, which hold 9 entries.
 */
public final class ArcherScene {

	/**
	 * Shared screen state: graphics, key and touch input, inventory arrays, health and stamina
	 * meters and the timers this round reads.
	 */
	private GameScreen game;
	/**
	 * Index of the target the landed arrow overlapped, set by checkHit; used to look up the caught
	 * id for the catch message, the inventory and the map clearing.
	 */
	private int targetIndex = 0;
	/**
	 * Set when an arrow is launched and cleared when it lands, except after the tenth. While it is
	 * true, handleInput ignores input and drawAim draws nothing.
	 */
	private boolean arrowInFlight = false;
	/**
	 * True once an arrow overlaps a target; it stops target movement, stops further hit tests and
	 * switches update to the catch screen.
	 */
	private boolean caught = false;
	/**
	 * Starts true in startLevel so that the first fire press of the round only clears it and does
	 * not shoot.
	 */
	private boolean ignoreNextArrow = true;
	/**
	 * Set when the round is lost, either by damage from a charge or by using the last arrow
	 * without hitting anything; update then shows the loss screen.
	 */
	private boolean roundFailed = false;
	private int archerX;
	private int archerY;
	/**
	 * The four arc values are recomputed in handleInput for each shot and read by drawArrow while
	 * that shot is in flight.
	 */
	private int arcHeight = 0;
	private int arcDivisor = 0;
	private int arcSlope = 0;
	private int arcEndX = 0;
	/**
	 * Arrow sprites indexed by arrowFrame; the shown code sets arrowFrame only to values from 0 to
	 * 4.
	 */
	private int[] arrowSprites = { 851993, 851995, 851991, 851996, 851994, 851992 };
	/**
	 * Arrow pose. handleInput picks it from the launch angle, drawArrow raises it step by step
	 * near the end of the flight, and checkHit resets it to 0.
	 */
	private int arrowFrame;
	/**
	 * Count of shots fired this round, shown in the bottom strip as "n/10".
	 */
	private int shotCount;
	/**
	 * Scale length for arc distance and flight time; startLevel sets it to the playfield height
	 * and computeRange then grows it.
	 */
	private int maxRange;
	/**
	 * Per-arrow slots. arrowState is 0 for ready, 1 for flying, 2 for landed and awaiting
	 * checkHit, and 3 for spent and drawn as a mark where it landed.
	 */
	private int[] arrowX = new int[10];
	private int[] arrowY = new int[10];
	private int[] arrowState = new int[10];
	/**
	 * Per-target flag set by initTargets for ids 42, 43, 48 and 49; once the tenth arrow lands,
	 * these targets charge the archer.
	 */
	private boolean[] hostile = new boolean[10];
	private int[] targetX = new int[9];
	private int[] targetY = new int[9];
	/**
	 * Per-target movement. distX and distY hold the signed distance still to walk, and stepX and
	 * stepY the pixels moved per frame. During a charge, distX/distY hold the offset to the archer
	 * and stepX/stepY the start position.
	 */
	private boolean[] movingY = new boolean[10];
	private boolean[] movingX = new boolean[10];
	private int[] stepY = new int[10];
	private int[] stepX = new int[10];
	private int[] distY = new int[10];
	private int[] distX = new int[10];
	/**
	 * Cleared on the caught target, so its movement steps no longer run.
	 */
	private boolean[] alive = new boolean[10];
	/**
	 * Two animation frames per direction for each target, filled by initTargets from its id.
	 */
	private int[][] spritesRight = new int[10][2];
	private int[][] spritesLeft = new int[10][2];
	private int[][] spritesIdle = new int[10][2];
	/**
	 * Hit box size; the box is centred on targetX and targetY.
	 */
	private int[] targetWidth = new int[10];
	private int[] targetHeight = new int[10];
	/**
	 * True while a target stands still and shows its idle frames. All targets start resting, and
	 * they stay resting until the first arrow lands.
	 */
	private boolean[] resting = new boolean[10];
	/**
	 * True once the tenth arrow has landed with no catch and at least one hostile target; from
	 * then on, drawWanderers moves the hostile targets toward the archer.
	 */
	private boolean attacking;
	/**
	 * Slot of the arrow currently ready or flying; checkHit advances it from 0 to 9.
	 */
	private int arrowIndex;
	/**
	 * Length of the current rest. There is one value for all targets, so each new rest overwrites
	 * it.
	 */
	private long restDuration;
	/**
	 * Keeps every target resting until checkHit handles the first arrow that misses.
	 */
	private boolean firstShotPending = true;
	/**
	 * Odds divisor for starting a rest; handleInput adds 4 per shot, so later rests become rarer.
	 */
	private int restChance;
	public Random random = new Random();

	public ArcherScene(GameScreen screen) {
		this.game = screen;
	}

	/**
	 * Per-frame driver. It has two modes: a "no arrows" message when startLevel found no stack,
	 * and otherwise the play field followed by the loss or catch screens.
	 */
	public final void update() {
		// itemCount is 0 when startLevel found no stack of type 45, or when that stack's count was
		// 0.
		if (this.game.miniGame.itemCount == 0) {
			// redraw was raised by startLevel, so the message is drawn only once, and the delay
			// timer restarts from 0 at that moment.
			if (this.game.redraw) {
				this.game.redraw = false;
				this.game.miniGameDelayTimer = 0L;
				this.drawNoArrowsMessage();
				this.game.navigator.flushScreen();
			}

			// canTrigger is set true at the end of every frame in this branch, so a press counts
			// only on a frame after canTrigger was already set.
			if (this.game.miniGame.canTrigger) {
				if ((this.game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (this.game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (this.game.pressedKeys & Screen.KEY_FIRE) != 0
						|| this.game.touch.action == 1 || this.game.touch.action == 3) {
					// 2001 puts the timer just past the 2000 threshold below, so the screen closes
					// on this same frame. inputConsumed makes handleInput drop the press instead
					// of treating it as a shot.
					this.game.miniGameDelayTimer = 2001L;
					this.game.inputConsumed = true;
				}
			}

			// The message closes on its own once the delay timer passes 2000.
			if (this.game.miniGameDelayTimer > 2000L) {
				this.game.miniGame.roundLost = false;
				this.game.phase = 0;
				this.game.navigator.popScreen();
			}

			this.game.miniGame.canTrigger = true;
		} else {
			// The play area above the bottom 44 pixels is cleared every frame. The bottom strip is
			// repainted only when redraw is set, so the shot counter drawn there persists between
			// redraws.
			this.game.graphics.setColor(13158);
			this.game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight() - 44);
			if (this.game.redraw) {
				this.game.graphics.setColor(13158);
				this.game.graphics.fillRect(0, Screen.screenHeight() - 44, Screen.screenWidth(), Screen.screenHeight());
			}

			if (!this.roundFailed) {
				this.drawAim();
				this.drawLabel();
				if (this.game.redraw) {
					// Example: after three shots, the counter reads "3/10".
					String shots = (new Integer(this.shotCount)).toString() + "/10";
					// On pointer devices, the counter moves to the left seventh of the width,
					// clear of the touch controls drawn in the middle of the bottom strip.
					if (this.game.hasPointerEvents()) {
						this.game.sprites.draw(this.game.graphics, 851991, Screen.screenWidth() / 7 - 16,
								Screen.screenHeight() - 32);
						this.game.text.drawWrappedText(this.game.graphics, new StringBuffer(shots),
								Screen.screenWidth() / 7 + 16, Screen.screenHeight() - 30,
								16776960, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, this.game.fontHeight, Screen.screenWidth(),
								Screen.screenHeight(), 0, 0);
					} else {
						this.game.sprites.draw(this.game.graphics, 851991, Screen.screenWidth() / 2 - 16,
								Screen.screenHeight() - 32);
						this.game.text.drawWrappedText(this.game.graphics, new StringBuffer(shots),
								Screen.screenWidth() / 2 + 16, Screen.screenHeight() - 30,
								16776960, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, this.game.fontHeight, Screen.screenWidth(),
								Screen.screenHeight(), 0, 0);
					}

					this.game.redraw = false;
				}

				// Marks, targets and arrow are drawn before checkHit, so the hit test uses the
				// positions shown on this frame.
				this.drawTargetMarks();
				this.drawWanderers();
				this.drawArrow();
				this.checkHit();
				// Touch controls are drawn as a cross around the horizontal centre: one sprite at
				// y = height-52, two at y = height-40 (x = width/2-26 and width/2+14), and one at
				// y = height-14.
				if (this.game.hasPointerEvents()) {
					this.game.sprites.draw(this.game.graphics, 655417, Screen.screenWidth() / 2 - 12,
							Screen.screenHeight() - 2 - 12 - 2 - 24 - 12);
					this.game.sprites.draw(this.game.graphics, 655411, Screen.screenWidth() / 2 - 24 - 2,
							Screen.screenHeight() - 2 - 12 - 2 - 24);
					this.game.sprites.draw(this.game.graphics, 655412, Screen.screenWidth() / 2 + 12 + 2,
							Screen.screenHeight() - 2 - 12 - 2 - 24);
					this.game.sprites.draw(this.game.graphics, 655418, Screen.screenWidth() / 2 - 12,
							Screen.screenHeight() - 2 - 12);
				}

				// hostile targets reached the archer: apply their damage
				if (this.attacking && this.game.archeryChargeTimer >= 1500L) {
					// Damage is a percentage of fullMeterWidth. It is halved when the indexed slot
					// entry is not -1. Example: fullMeterWidth 200 with target 42 costs 50, or 100 when
					// the slot is -1. Only the ids flagged hostile in initTargets can reach here.
					for (int i = 0; i < this.game.candidateCount; ++i) {
						if (this.hostile[i]) {
							switch (this.game.miniGame.candidateIds[i]) {
							case 42:
								if (this.game.trouserIds[this.game.wornTrouserIndex] != -1) {
									this.game.healthWidth -= this.game.fullMeterWidth / 100.0F * 25.0F;
								} else {
									this.game.healthWidth -= this.game.fullMeterWidth / 100.0F * 50.0F;
								}
								break;
							case 43:
								if (this.game.shirtIds[this.game.wornShirtIndex] != -1) {
									this.game.healthWidth -= this.game.fullMeterWidth / 100.0F * 25.0F;
								} else {
									this.game.healthWidth -= this.game.fullMeterWidth / 100.0F * 50.0F;
								}
								break;
							case 48:
								if (this.game.shoeIds[this.game.wornShoeIndex] != -1) {
									this.game.healthWidth -= this.game.fullMeterWidth / 100.0F * 5.0F;
								} else {
									this.game.healthWidth -= this.game.fullMeterWidth / 100.0F * 10.0F;
								}
								break;
							case 49:
								if (this.game.hatIds[this.game.wornHatIndex] != -1) {
									this.game.healthWidth -= this.game.fullMeterWidth / 100.0F * 10.0F;
								} else {
									this.game.healthWidth -= this.game.fullMeterWidth / 100.0F * 20.0F;
								}
								break;
							default:
								break;
							}
						}
					}

					// Health is held at 0, and killedByCreature is raised when it runs out, as a creature's
					// hit does (Enemy).
					if (this.game.healthWidth <= 0.0F) {
						this.game.healthWidth = 0.0F;
						this.game.killedByCreature = true;
					}

					// Setting roundFailed stops this whole block from running again, so the damage is
					// applied once per round.
					this.roundFailed = true;
					this.game.archeryResultTimer = 0L;
				}
			}

			// The loss screen repaints every frame until a key or touch, or until
			// archeryResultTimer passes 8000.
			if (this.roundFailed) {
				this.game.miniGame.messageShown = true;
				this.game.miniGame.showLossScreen(851990);
				if (this.game.miniGame.canTrigger) {
					if ((this.game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (this.game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0
							|| (this.game.pressedKeys & Screen.KEY_FIRE) != 0 || this.game.touch.action == 1
							|| this.game.touch.action == 3) {
						// 8001 moves the result timer past the 8000 threshold, so the closing step
						// below runs on this frame; inputConsumed stops handleInput from reading
						// the same press.
						this.game.archeryResultTimer = 8001L;
						this.game.inputConsumed = true;
					}
				}

				// Closing a lost round still spends one arrow from the stack at miniGame.itemIndex
				// and applies the index-81 bonuses.
				if (this.game.archeryResultTimer > 8000L) {
					this.roundFailed = false;
					this.game.phase = 0;
					this.game.navigator.popScreen();
					// When the stack count reaches 0, later entries shift down one place and
					// inventorySize drops, keeping their order. Example: types [A,45,B] with
					// counts [2,1,5] and itemIndex 1 become [A,B] with counts [2,5].
					--this.game.inventoryCounts[this.game.miniGame.itemIndex];
					if (this.game.inventoryCounts[this.game.miniGame.itemIndex] == 0) {
						for (int i = this.game.miniGame.itemIndex; i < this.game.inventorySize - 1; ++i) {
							this.game.inventoryTypes[i] = this.game.inventoryTypes[i + 1];
							this.game.inventoryCounts[i] = this.game.inventoryCounts[i + 1];
						}

						--this.game.inventorySize;
					}

					// Each bonus point adds 1% of fullMeterWidth to stamina, and the loop stops at the
					// cap. Example: bonus 5 and fullMeterWidth 200 add 10.
					for (int i = 0; i < this.game.hungerBonuses[81]; ++i) {
						this.game.hungerWidth += this.game.fullMeterWidth / 100.0F;
						if (this.game.hungerWidth >= this.game.fullMeterWidth) {
							this.game.hungerWidth = this.game.fullMeterWidth;
							break;
						}
					}

					int change;
					// A negative health bonus drains 1% of fullMeterWidth per point and calls
					// inventory.die as soon as health reaches 0. A positive one adds 1% per point,
					// capped at full. Example: -3 with fullMeterWidth 200 removes 6.
					if ((change = this.game.healthBonuses[81]) < 0) {
						change = -change;
						for (int i = 0; i < change; ++i) {
							this.game.healthWidth -= this.game.fullMeterWidth / 100.0F;
							if (this.game.healthWidth <= 0.0F) {
								this.game.inventory.die();
								break;
							}
						}
					} else {
						for (int i = 0; i < this.game.healthBonuses[81]; ++i) {
							this.game.healthWidth += this.game.fullMeterWidth / 100.0F;
							if (this.game.healthWidth >= this.game.fullMeterWidth) {
								this.game.healthWidth = this.game.fullMeterWidth;
								break;
							}
						}
					}
				}

				this.game.miniGame.canTrigger = true;
			}

			// The catch screen clears and redraws the whole display each frame through
			// drawCatchScreen.
			if (this.caught) {
				this.game.miniGame.messageShown = true;
				this.drawCatchScreen();
				if (this.game.miniGame.canTrigger) {
					if ((this.game.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (this.game.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0
							|| (this.game.pressedKeys & Screen.KEY_FIRE) != 0 || this.game.touch.action == 1
							|| this.game.touch.action == 3) {
						// As on the loss path, 8001 forces the close on this frame.
						this.game.archeryResultTimer = 8001L;
						this.game.inputConsumed = true;
					}
				}

				if (this.game.archeryResultTimer > 8000L) {
					this.caught = false;
					this.game.phase = 0;
					this.game.navigator.popScreen();
					// The loop below does not break, so every stack whose type matches the caught
					// id is incremented.
					this.game.inventory.itemAdded = true;

					// inventory.itemAdded is used here as a "not yet in inventory" flag. A matching
					// stack is incremented. Otherwise the id is appended with count 1, and the
					// byte cast means ids must fit in a byte.
					for (int i = 0; i < this.game.inventorySize; ++i) {
						if (this.game.inventoryTypes[i] == this.game.miniGame.candidateIds[this.targetIndex]) {
							++this.game.inventoryCounts[i];
							this.game.inventory.itemAdded = false;
						}
					}

					if (this.game.inventory.itemAdded) {
						this.game.inventoryTypes[this.game.inventorySize] = (byte) this.game.miniGame.candidateIds[this.targetIndex];
						this.game.inventoryCounts[this.game.inventorySize] = 1;
						++this.game.inventorySize;
					}

					// The facing flags are tested in this order, so only the first true one picks
					// which block of map cells is searched for the caught creature.
					if (this.game.facingLeft) {
						this.clearWest();
					} else if (this.game.facingRight) {
						this.clearEast();
					} else if (this.game.facingUp) {
						this.clearNorth();
					} else if (this.game.facingDown) {
						this.clearSouth();
					}

					// The catch was appended at the end, so miniGame.itemIndex still points at the arrow
					// stack.
					--this.game.inventoryCounts[this.game.miniGame.itemIndex];
					if (this.game.inventoryCounts[this.game.miniGame.itemIndex] == 0) {
						for (int i = this.game.miniGame.itemIndex; i < this.game.inventorySize - 1; ++i) {
							this.game.inventoryTypes[i] = this.game.inventoryTypes[i + 1];
							this.game.inventoryCounts[i] = this.game.inventoryCounts[i + 1];
						}

						--this.game.inventorySize;
					}

					// The same stamina and health bonus steps as on the loss path run after a
					// catch.
					for (int i = 0; i < this.game.hungerBonuses[81]; ++i) {
						this.game.hungerWidth += this.game.fullMeterWidth / 100.0F;
						if (this.game.hungerWidth >= this.game.fullMeterWidth) {
							this.game.hungerWidth = this.game.fullMeterWidth;
							break;
						}
					}

					int change;
					if ((change = this.game.healthBonuses[81]) < 0) {
						change = -change;

						for (int i = 0; i < change; ++i) {
							this.game.healthWidth -= this.game.fullMeterWidth / 100.0F;
							if (this.game.healthWidth <= 0.0F) {
								this.game.inventory.die();
								break;
							}
						}
					} else {
						for (int i = 0; i < this.game.healthBonuses[81]; ++i) {
							this.game.healthWidth += this.game.fullMeterWidth / 100.0F;
							if (this.game.healthWidth >= this.game.fullMeterWidth) {
								this.game.healthWidth = this.game.fullMeterWidth;
								break;
							}
						}
					}
				}

				this.game.miniGame.canTrigger = true;
			}
		}
	}

	/**
	 * Draws a 30-degree wedge from launchAngle, with radius launchPower*((height-50)>>1)/100,
	 * centred on the archer. The subtraction binds tighter than >>. Example: height 290 gives
	 * 240>>1 = 120, and power 40 gives radius 48, so the bounding square is 96 wide.
	 */
	private void drawAim() {
		if (!this.arrowInFlight) {
			this.game.graphics.setColor(26265);
			this.game.graphics.fillArc(
					this.archerX - this.game.miniGame.launchPower * (Screen.screenHeight() - 50 >> 1) / 100,
					this.archerY - this.game.miniGame.launchPower * (Screen.screenHeight() - 50 >> 1) / 100,
					2 * this.game.miniGame.launchPower * (Screen.screenHeight() - 50 >> 1) / 100,
					2 * this.game.miniGame.launchPower * (Screen.screenHeight() - 50 >> 1) / 100, this.game.miniGame.launchAngle, 30);
		}

	}

	/**
	 * Draws sprite 851990 at the archer's fixed spot (10, height-50).
	 */
	private void drawLabel() {
		this.game.sprites.draw(this.game.graphics, 851990, 10, Screen.screenHeight() - 50);
	}

	/**
	 * Skipped entirely once a target is caught, so the scene freezes behind the catch screen.
	 * Otherwise each target is either charging or wandering.
	 */
	private void drawWanderers() {
		for (int i = 0; i < this.game.candidateCount; ++i) {
			if (!this.caught) {
				if (this.attacking && this.hostile[i]) {
					// During the charge, stepX/stepY hold the start position, and the target moves
					// linearly to the archer over 1500 ms. Example: start x 200 and archerX 10 give x
					// 105 at 750 ms.
					this.targetX[i] = this.stepX[i]
							+ this.distX[i] * (int) this.game.archeryChargeTimer / 1500;
					this.targetY[i] = this.stepY[i]
							+ this.distY[i] * (int) this.game.archeryChargeTimer / 1500;
					// The sign of distX, the offset from the start to the archer, picks between
					// the right-facing and left-facing sprite pairs.
					if (this.distX[i] > 0) {
						// Walking and idle sprites alternate every 600 ms. archeryTargetFrameTimer is wound
						// back at 1200 ms, so the cycle repeats.
						if (this.game.archeryTargetFrameTimer < 600L) {
							this.game.sprites.draw(this.game.graphics, this.spritesRight[i][0], this.targetX[i],
									this.targetY[i]);
						} else {
							this.game.sprites.draw(this.game.graphics, this.spritesRight[i][1], this.targetX[i],
									this.targetY[i]);
						}

						if (this.game.archeryTargetFrameTimer >= 1200L) {
							this.game.archeryTargetFrameTimer = 0L;
						}
					} else {
						if (this.game.archeryTargetFrameTimer < 600L) {
							this.game.sprites.draw(this.game.graphics, this.spritesLeft[i][0], this.targetX[i],
									this.targetY[i]);
						} else {
							this.game.sprites.draw(this.game.graphics, this.spritesLeft[i][1], this.targetX[i],
									this.targetY[i]);
						}

						if (this.game.archeryTargetFrameTimer >= 1200L) {
							this.game.archeryTargetFrameTimer = 0L;
						}
					}
				} else {
					// The sign of distY gives the direction. The step is taken from the remaining
					// distance, and movement stops when that sign flips or an edge is hit. y is
					// kept within 45..Screen.screenHeight()/3.
					if (this.distY[i] >= 0) {
						if (this.movingY[i] && this.alive[i]) {
							this.targetY[i] += this.stepY[i];
							this.distY[i] -= this.stepY[i];
							if (this.distY[i] < 0 || this.targetY[i] > Screen.screenHeight() / 3) {
								this.movingY[i] = false;
							}

							if (this.targetY[i] > Screen.screenHeight() / 3) {
								this.targetY[i] = Screen.screenHeight() / 3;
							}
						}
					} else if (this.movingY[i] && this.alive[i]) {
						this.targetY[i] -= this.stepY[i];
						this.distY[i] += this.stepY[i];
						if (this.distY[i] >= 0 || this.targetY[i] <= 45) {
							this.movingY[i] = false;
						}

						if (this.targetY[i] <= 45) {
							this.targetY[i] = 45;
						}
					}

					// idle target either rests for a while or picks a new destination
					if (!this.movingX[i] && !this.movingY[i] && !this.resting[i]) {
						// restChance starts at 0 but is never used as a divisor before the first
						// shot. All targets start resting, and resting only ends once firstShotPending
						// is false, which checkHit sets after the first arrow lands, by which time
						// handleInput has raised restChance to 4. A target rests with odds of 1 in
						// restChance, so it rests less often with each shot.
						if (Math.abs(this.random.nextInt()) % this.restChance == 0) {
							this.resting[i] = true;
							// The rest lasts 2000..4900 ms in 100 ms steps. archeryTargetRestTimer is one
							// field shared by all targets.
							this.restDuration = (20
									+ Math.abs(this.random.nextInt()) % 30) * 100;
							this.game.archeryTargetRestTimer = 0L;
						} else {
							// New destination. distY falls in -(height/3-30) .. height/3-31 and
							// distX in -(2*width/3-20) .. 2*width/3-21. Example: width 240 gives
							// 280 possible values minus 140, so -140..139.
							this.distY[i] = Math.abs(this.random.nextInt()) % (2 * (Screen.screenHeight() / 3 - 30))
									- (Screen.screenHeight() / 3 - 30);
							this.distX[i] = Math.abs(this.random.nextInt()) % (4 * Screen.screenWidth() / 3 - 40)
									- (2 * Screen.screenWidth() / 3 - 20);
							this.movingX[i] = true;
							this.movingY[i] = true;
						}
					}

					if (this.resting[i]) {
						// While firstShotPending is true, every target keeps resting.
						if (!this.firstShotPending && this.game.archeryTargetRestTimer > this.restDuration) {
							this.resting[i] = false;
						}

						if (this.game.archeryTargetFrameTimer < 600L) {
							this.game.sprites.draw(this.game.graphics, this.spritesIdle[i][0], this.targetX[i],
									this.targetY[i]);
						} else {
							this.game.sprites.draw(this.game.graphics, this.spritesIdle[i][1], this.targetX[i],
									this.targetY[i]);
						}

						if (this.game.archeryTargetFrameTimer >= 1200L) {
							this.game.archeryTargetFrameTimer = 0L;
						}
					} else if (this.distX[i] >= 0) {
						// x is kept within 24..Screen.screenWidth()-24.
						if (this.movingX[i] && this.alive[i]) {
							this.targetX[i] += this.stepX[i];
							this.distX[i] -= this.stepX[i];
							if (this.distX[i] < 0 || this.targetX[i] >= Screen.screenWidth() - 24) {
								this.movingX[i] = false;
							}

							if (this.targetX[i] >= Screen.screenWidth() - 24) {
								this.targetX[i] = Screen.screenWidth() - 24;
							}

							// This resets the frame timer too, so the walking pair keeps cycling
							// even though the resting branch may not run.
							if (this.game.archeryTargetFrameTimer >= 1200L) {
								this.game.archeryTargetFrameTimer = 0L;
							}
						}

						if (this.game.archeryTargetFrameTimer < 600L) {
							this.game.sprites.draw(this.game.graphics, this.spritesRight[i][0], this.targetX[i],
									this.targetY[i]);
						} else {
							this.game.sprites.draw(this.game.graphics, this.spritesRight[i][1], this.targetX[i],
									this.targetY[i]);
						}
					} else {
						if (this.movingX[i] && this.alive[i]) {
							this.targetX[i] -= this.stepX[i];
							this.distX[i] += this.stepX[i];
							if (this.distX[i] >= 0 || this.targetX[i] < 24) {
								this.movingX[i] = false;
							}

							if (this.targetX[i] < 24) {
								this.targetX[i] = 24;
							}

							if (this.game.archeryTargetFrameTimer >= 1200L) {
								this.game.archeryTargetFrameTimer = 0L;
							}
						}

						if (this.game.archeryTargetFrameTimer < 600L) {
							this.game.sprites.draw(this.game.graphics, this.spritesLeft[i][0], this.targetX[i],
									this.targetY[i]);
						} else {
							this.game.sprites.draw(this.game.graphics, this.spritesLeft[i][1], this.targetX[i],
									this.targetY[i]);
						}
					}
				}
			}
		}

	}

	/**
	 * Spent arrows (state 3) stay drawn where they landed. The y-7 offset matches the landed
	 * sprite in drawArrow, so a mark does not jump when its arrow is retired.
	 */
	private void drawTargetMarks() {
		for (int i = 0; i < 10; ++i) {
			if (this.arrowState[i] == 3) {
				this.game.sprites.draw(this.game.graphics, 851992, this.arrowX[i], this.arrowY[i] - 7);
			}
		}

	}

	/**
	 * The offsets apply only on the frame where the pose changes, or to the ready arrow. All other
	 * frames draw at the plain position.
	 */
	private void drawArrow() {
		int offsetX = 0;
		int offsetY = 0;
		if (this.arrowState[this.arrowIndex] == 1) {
			// y follows a parabola in dx = x-10. Example with assumed entries sin 60 and cos 80:
			// arcHeight 93, arcDivisor 14200, arcSlope 120; at dx 100 the height is -65 + 150 = 85
			// pixels above height-50.
			if (this.arrowX[this.arrowIndex] < this.arcEndX) {
				// parabolic flight path
				this.arrowY[this.arrowIndex] = Screen.screenHeight() - 50
						- (-(this.arcHeight * (this.arrowX[this.arrowIndex] - 10)
								* (this.arrowX[this.arrowIndex] - 10) / this.arcDivisor)
								+ this.arcSlope * (this.arrowX[this.arrowIndex] - 10)
										/ this.game.miniGame.cosTable[this.game.miniGame.angleIndex]);
				// x grows with elapsed time instead of per frame. Example: cosTable entry 80, power 40,
				// maxRange 355, shotFlightTimer 100, flightDuration 100 gives 10 +
				// 100*2*80/100*40*355/100/100 = 10 + 227 = 237.
				this.arrowX[this.arrowIndex] = 10
						+ (int) (this.game.shotFlightTimer * 2L * this.game.miniGame.cosTable[this.game.miniGame.angleIndex] / 100L
								* this.game.miniGame.launchPower * this.maxRange / 100L / this.game.miniGame.flightDuration);
				// Near arcEndX the pose rises through 1..4 to tip the arrow down. Steep shots
				// (angle 65 or 70) use windows 1..4 pixels before the end, others 2..8. The
				// arrowFrame < n guards only ever raise it, one step per frame at most.
				if (this.game.miniGame.angleIndex > 12) {
					if (this.arrowX[this.arrowIndex] >= this.arcEndX - 1 && this.arrowFrame < 4) {
						this.arrowFrame = 4;
						offsetX = -4;
					} else if (this.arrowX[this.arrowIndex] >= this.arcEndX - 2 && this.arrowFrame < 3) {
						this.arrowFrame = 3;
						offsetX = -3;
					} else if (this.arrowX[this.arrowIndex] >= this.arcEndX - 3 && this.arrowFrame < 2) {
						this.arrowFrame = 2;
						offsetY = -4;
					} else if (this.arrowX[this.arrowIndex] >= this.arcEndX - 4 && this.arrowFrame < 1) {
						this.arrowFrame = 1;
						offsetY = -4;
					}
				} else if (this.arrowX[this.arrowIndex] >= this.arcEndX - 2 && this.arrowFrame < 4) {
					this.arrowFrame = 4;
					offsetX = -4;
				} else if (this.arrowX[this.arrowIndex] >= this.arcEndX - 4 && this.arrowFrame < 3) {
					this.arrowFrame = 3;
					offsetX = -3;
				} else if (this.arrowX[this.arrowIndex] >= this.arcEndX - 6 && this.arrowFrame < 2) {
					this.arrowFrame = 2;
					offsetY = -4;
				} else if (this.arrowX[this.arrowIndex] >= this.arcEndX - 8 && this.arrowFrame < 1) {
					this.arrowFrame = 1;
					offsetY = -4;
				}
			} else {
				// Once x reaches arcEndX, the arrow is marked landed, and checkHit runs on this
				// same frame.
				this.arrowState[this.arrowIndex] = 2;
			}
		}

		// A ready arrow sits at the archer with the pose handleInput chose from the angle. Frame 4
		// keeps offsets of 0.
		if (this.arrowState[this.arrowIndex] == 0) {
			switch (this.arrowFrame) {
			case 0:
				offsetX = -4;
				offsetY = 0;
				break;
			case 1:
				offsetX = -3;
				offsetY = 0;
				break;
			case 2:
				offsetX = 0;
				offsetY = 0;
				break;
			case 3:
				offsetX = 0;
				offsetY = 2;
				break;
			default:
				break;
			}

			this.game.sprites.draw(this.game.graphics, this.arrowSprites[this.arrowFrame], 10 + offsetX,
					Screen.screenHeight() - 50 + offsetY);
		} else {
			if (this.arrowState[this.arrowIndex] == 1) {
				this.game.sprites.draw(this.game.graphics, this.arrowSprites[this.arrowFrame],
						this.arrowX[this.arrowIndex] + offsetX, this.arrowY[this.arrowIndex] + offsetY);
			} else {
				this.game.sprites.draw(this.game.graphics, 851992, this.arrowX[this.arrowIndex],
						this.arrowY[this.arrowIndex] - 7);
			}

		}
	}

	/**
	 * Runs once per landed arrow (state 2). It does nothing after a catch or during a charge, and
	 * it ends by advancing to the next arrow or by deciding the round.
	 */
	private void checkHit() {
		if (!this.caught && !this.attacking && this.arrowState[this.arrowIndex] == 2) {
			for (int i = 0; i < this.game.candidateCount; ++i) {
				// Box overlap. The target spans targetX±width/2 and targetY±height/2; the arrow
				// spans x..x+8 and y-7..y+1. Example: a target at x 100 with width 24 covers
				// 88..112, so an arrow at x 85 (85..93) overlaps in x.
				if (this.targetX[i] - (this.targetWidth[i] >> 1) < this.arrowX[this.arrowIndex] + 8
						&& this.targetX[i] + (this.targetWidth[i] >> 1) > this.arrowX[this.arrowIndex]) {
					if (this.targetY[i] - (this.targetHeight[i] >> 1) < this.arrowY[this.arrowIndex] + 1
							&& this.targetY[i] + (this.targetHeight[i] >> 1) > this.arrowY[this.arrowIndex] - 7) {
						// The loop keeps going after a hit, so if several boxes overlap, the last
						// overlapping index becomes targetIndex.
						this.caught = true;
						this.targetIndex = i;
						this.alive[i] = false;
						this.game.archeryResultTimer = 0L;
					} else if (this.arrowIndex == 0) {
						this.distY[i] = Math.abs(this.random.nextInt()) % (2 * (Screen.screenHeight() / 3 - 30))
								- (Screen.screenHeight() / 3 - 30);
						this.distX[i] = Math.abs(this.random.nextInt()) % (4 * Screen.screenWidth() / 3)
								- 2 * Screen.screenWidth() / 3;
						this.movingY[i] = true;
						this.movingX[i] = true;
						this.firstShotPending = false;
					}
				} else if (this.arrowIndex == 0) {
					this.distY[i] = Math.abs(this.random.nextInt()) % (2 * (Screen.screenHeight() / 3 - 30))
							- (Screen.screenHeight() / 3 - 30);
					this.distX[i] = Math.abs(this.random.nextInt()) % (4 * Screen.screenWidth() / 3)
							- 2 * Screen.screenWidth() / 3;
					this.movingY[i] = true;
					this.movingX[i] = true;
					this.firstShotPending = false;
				}
			}

			// Slot 9 is never retired to state 3, and arrowInFlight stays true, so no further shot
			// can start.
			if (this.arrowIndex == 9) {
				// out of arrows: hostile targets charge the archer, unless this last arrow made a
				// catch, which ends the round by itself
				for (int i = 0; i < this.game.candidateCount; ++i) {
					// Each hostile target records its offset to the archer in distX/distY and its
					// current position in stepX/stepY, which drawWanderers then interpolates over
					// 1500 ms.
					if (this.hostile[i] && !this.caught) {
						this.attacking = true;
						this.game.archeryChargeTimer = 0L;
						this.distX[i] = this.archerX - this.targetX[i];
						this.distY[i] = this.archerY - this.targetY[i];
						this.stepX[i] = this.targetX[i];
						this.stepY[i] = this.targetY[i];
					}
				}

				// This branch is reached only when no target is hostile and nothing was caught, so
				// it always sets roundFailed to true.
				if (!this.attacking && !this.caught) {
					this.roundFailed = !this.caught;
					this.game.archeryResultTimer = 0L;
				}
			} else {
				// The arrow becomes a spent mark, the next slot is readied, and the aim returns to
				// angle 70 with power 40.
				this.arrowState[this.arrowIndex] = 3;
				++this.arrowIndex;
				this.arrowInFlight = false;
				this.game.miniGame.launchAngle = 70;
				this.game.miniGame.launchPower = 40;
			}

			this.arrowFrame = 0;
		}

	}

	/**
	 * Finds the stack of type 45; if several match, the last one sets itemIndex and itemCount.
	 * With no stack, or a count of 0, only redraw is raised, so update shows the "no arrows"
	 * message.
	 */
	public final void startLevel() {
		this.game.miniGame.itemCount = 0;
		this.game.miniGame.itemIndex = -1;

		for (int i = 0; i < this.game.inventorySize; ++i) {
			if (this.game.inventoryTypes[i] == 45) {
				this.game.miniGame.itemIndex = i;
				this.game.miniGame.itemCount = this.game.inventoryCounts[i];
			}
		}

		if (this.game.miniGame.itemCount <= 0) {
			this.game.redraw = true;
		} else {
			// The archer and all ten arrow slots start at (10, height-50) in the ready state.
			this.archerX = 10;
			this.archerY = Screen.screenHeight() - 50;

			for (int i = 0; i < 10; ++i) {
				this.arrowX[i] = 10;
				this.arrowY[i] = Screen.screenHeight() - 50;
				this.arrowState[i] = 0;
			}

			this.arrowFrame = 0;
			this.arrowIndex = 0;
			this.game.miniGame.launchPower = 40;
			this.game.miniGame.launchAngle = 70;
			this.shotCount = 0;
			this.attacking = false;
			this.restChance = 0;
			// maxRange must be set before computeRange, which only grows it.
			this.maxRange = Screen.screenHeight() - 50;
			this.computeRange();

			// All targets start resting and non-hostile; initTargets then marks the hostile ids.
			for (int i = 0; i < this.game.candidateCount; ++i) {
				this.alive[i] = true;
				this.movingY[i] = false;
				this.movingX[i] = false;
				this.resting[i] = true;
				this.hostile[i] = false;
			}

			// Setting redraw and the flags after initTargets means the first update repaints the
			// bottom strip and counter.
			this.initTargets();
			this.game.miniGame.canTrigger = true;
			this.game.inputConsumed = false;
			this.arrowInFlight = false;
			this.ignoreNextArrow = true;
			this.caught = false;
			this.roundFailed = false;
			this.game.redraw = true;
			this.firstShotPending = true;
		}

	}

	// grows maxRange until it covers the diagonal of the playfield
	public final void computeRange() {
		// Example: height 290 and width 240 give a height of 240 and a width of min(230, 240) =
		// 230. The diagonal squared is 57600 + 52900 = 110500, and maxRange stops at 333, since
		// 332² = 110224 is too small and 333² = 110889 is enough.
		int height = Screen.screenHeight() - 50;
		int width;
		if (Screen.screenWidth() - 10 <= height) {
			width = Screen.screenWidth() - 10;
		} else {
			width = height;
		}

		while (this.maxRange * this.maxRange < height * height + width * width) {
			++this.maxRange;
		}

	}

	/**
	 * Fills sprites, hit box and speed for each candidate from its id. Ids not listed leave that
	 * slot's values from earlier rounds. The hostile ids 42, 43, 48 and 49 match the damage switch
	 * in update.
	 */
	private void initTargets() {
		for (int i = 0; i < this.game.candidateCount; ++i) {
			switch (this.game.miniGame.candidateIds[i]) {
			case 4:
				this.spritesRight[i][0] = 131074;
				this.spritesRight[i][1] = 131075;
				this.spritesLeft[i][0] = 131072;
				this.spritesLeft[i][1] = 131073;
				this.spritesIdle[i][0] = 131076;
				this.spritesIdle[i][1] = 131077;
				this.targetWidth[i] = 24;
				this.targetHeight[i] = 20;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 41:
				this.spritesRight[i][0] = 131112;
				this.spritesRight[i][1] = 131113;
				this.spritesLeft[i][0] = 131112;
				this.spritesLeft[i][1] = 131113;
				this.spritesIdle[i][0] = 131112;
				this.spritesIdle[i][1] = 131113;
				this.targetWidth[i] = 16;
				this.targetHeight[i] = 15;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 42:
				this.spritesRight[i][0] = 131088;
				this.spritesRight[i][1] = 131089;
				this.spritesLeft[i][0] = 131086;
				this.spritesLeft[i][1] = 131087;
				this.spritesIdle[i][0] = 131088;
				this.spritesIdle[i][1] = 131089;
				this.targetWidth[i] = 48;
				this.targetHeight[i] = 14;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				this.hostile[i] = true;
				break;
			case 43:
				this.spritesRight[i][0] = 131160;
				this.spritesRight[i][1] = 131161;
				this.spritesLeft[i][0] = 131158;
				this.spritesLeft[i][1] = 131159;
				this.spritesIdle[i][0] = 131160;
				this.spritesIdle[i][1] = 131161;
				this.targetWidth[i] = 32;
				this.targetHeight[i] = 24;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				this.hostile[i] = true;
				break;
			case 44:
				this.spritesRight[i][0] = 131084;
				this.spritesRight[i][1] = 131085;
				this.spritesLeft[i][0] = 131082;
				this.spritesLeft[i][1] = 131083;
				this.spritesIdle[i][0] = 131084;
				this.spritesIdle[i][1] = 131085;
				this.targetWidth[i] = 24;
				this.targetHeight[i] = 18;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 46:
				this.spritesRight[i][0] = 131092;
				this.spritesRight[i][1] = 131093;
				this.spritesLeft[i][0] = 131090;
				this.spritesLeft[i][1] = 131091;
				this.spritesIdle[i][0] = 131092;
				this.spritesIdle[i][1] = 131093;
				this.targetWidth[i] = 20;
				this.targetHeight[i] = 12;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 47:
				this.spritesRight[i][0] = 131080;
				this.spritesRight[i][1] = 131081;
				this.spritesLeft[i][0] = 131078;
				this.spritesLeft[i][1] = 131079;
				this.spritesIdle[i][0] = 131080;
				this.spritesIdle[i][1] = 131080;
				this.targetWidth[i] = 20;
				this.targetHeight[i] = 16;
				// Id 47 walks 1 pixel per frame; every other listed id walks 2.
				this.stepY[i] = 1;
				this.stepX[i] = 1;
				break;
			case 48:
				this.spritesRight[i][0] = 131126;
				this.spritesRight[i][1] = 131127;
				this.spritesLeft[i][0] = 131124;
				this.spritesLeft[i][1] = 131125;
				this.spritesIdle[i][0] = 131128;
				this.spritesIdle[i][1] = 131129;
				this.targetWidth[i] = 24;
				this.targetHeight[i] = 7;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				this.hostile[i] = true;
				break;
			case 49:
				this.spritesRight[i][0] = 131120;
				this.spritesRight[i][1] = 131121;
				this.spritesLeft[i][0] = 131118;
				this.spritesLeft[i][1] = 131119;
				this.spritesIdle[i][0] = 131122;
				this.spritesIdle[i][1] = 131123;
				this.targetWidth[i] = 28;
				this.targetHeight[i] = 7;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				this.hostile[i] = true;
				break;
			case 51:
				this.spritesRight[i][0] = 131180;
				this.spritesRight[i][1] = 131181;
				this.spritesLeft[i][0] = 131178;
				this.spritesLeft[i][1] = 131179;
				this.spritesIdle[i][0] = 131174;
				this.spritesIdle[i][1] = 131175;
				this.targetWidth[i] = 19;
				this.targetHeight[i] = 16;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 52:
				this.spritesRight[i][0] = 131148;
				this.spritesRight[i][1] = 131149;
				this.spritesLeft[i][0] = 131146;
				this.spritesLeft[i][1] = 131147;
				this.spritesIdle[i][0] = 131142;
				this.spritesIdle[i][1] = 131143;
				this.targetWidth[i] = 19;
				this.targetHeight[i] = 19;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 53:
				this.spritesRight[i][0] = 131156;
				this.spritesRight[i][1] = 131157;
				this.spritesLeft[i][0] = 131154;
				this.spritesLeft[i][1] = 131155;
				this.spritesIdle[i][0] = 131150;
				this.spritesIdle[i][1] = 131151;
				this.targetWidth[i] = 24;
				this.targetHeight[i] = 21;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 61:
				this.spritesRight[i][0] = 131116;
				this.spritesRight[i][1] = 131117;
				this.spritesLeft[i][0] = 131114;
				this.spritesLeft[i][1] = 131115;
				this.spritesIdle[i][0] = 131116;
				this.spritesIdle[i][1] = 131116;
				this.targetWidth[i] = 32;
				this.targetHeight[i] = 11;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 62:
				this.spritesRight[i][0] = 131192;
				this.spritesRight[i][1] = 131193;
				this.spritesLeft[i][0] = 131190;
				this.spritesLeft[i][1] = 131191;
				this.spritesIdle[i][0] = 131190;
				this.spritesIdle[i][1] = 131191;
				this.targetWidth[i] = 20;
				this.targetHeight[i] = 20;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			case 63:
				this.spritesRight[i][0] = 131188;
				this.spritesRight[i][1] = 131189;
				this.spritesLeft[i][0] = 131186;
				this.spritesLeft[i][1] = 131187;
				this.spritesIdle[i][0] = 131184;
				this.spritesIdle[i][1] = 131185;
				this.targetWidth[i] = 20;
				this.targetHeight[i] = 30;
				this.stepY[i] = 2;
				this.stepX[i] = 2;
				break;
			default:
				break;
			}

			// Targets start at x in Screen.screenWidth()/2 .. Screen.screenWidth()-25 and y in 40 ..
			// Screen.screenHeight()/3 - 11.
			this.targetX[i] = (Screen.screenWidth() >> 1)
					+ Math.abs(this.random.nextInt()) % ((Screen.screenWidth() >> 1) - 24);
			this.targetY[i] = 40
					+ Math.abs(this.random.nextInt()) % (Screen.screenHeight() / 3 - 30 - 10);
		}

	}

	/**
	 * When input is blocked, only inputConsumed is cleared, so a consumed press is lost for just
	 * this one call.
	 */
	public final void handleInput() {
		if (this.arrowInFlight || this.caught || this.game.inputConsumed) {
			this.game.inputConsumed = false;
		} else {
			int value;
			// A shot starts on the fire key or on touch action 5.
			if ((this.game.pressedKeys & Screen.KEY_FIRE) != 0 || this.game.touch.action == 5) {
				// The first fire press after startLevel only clears ignoreNextArrow and does not shoot.
				if (!this.ignoreNextArrow) {
					this.arrowInFlight = true;
					// Maps the angle range 10..70, in steps of 5, to 2..14. Example: angle 10
					// gives 25/5 - 3 = 2 and angle 70 gives 17 - 3 = 14, so cosTable and sinTable need
					// entries up to index 14. angleIndex above 12 means angle 65 or 70.
					value = (this.game.miniGame.launchAngle + 15) / 5 - 3;
					this.game.miniGame.angleIndex = value;
					// arcHeight = sin*10000/cos², arcDivisor = power*maxRange and arcSlope = 2*sin
					// feed drawArrow's parabola. Example: assumed entries sin 60 and cos 80 give
					// 600000/6400 = 93.
					this.arcHeight = this.game.miniGame.sinTable[value]
							* 10000 / (this.game.miniGame.cosTable[value] * this.game.miniGame.cosTable[value]);
					this.arcDivisor = this.game.miniGame.launchPower * this.maxRange;
					this.arcSlope = 2 * this.game.miniGame.sinTable[value];
					// This is the x where the flight ends. Example: cosTable entry 80, power 40, maxRange
					// 355 gives 80*40*355/10000 + 10 = 113 + 10 = 123.
					this.arcEndX = this.game.miniGame.cosTable[value] * this.game.miniGame.launchPower
							* this.maxRange / 10000 + 10;
					// Flight time is a width term plus a height term, and the integer divisions
					// truncate early. Example: width 240, height 290, cos 80, sin 60, power 40,
					// maxRange 355 give 3000/240 = 12 → 9 → 360 → 1278, plus 2000/240 = 8 → 4 →
					// 160 → 568, for a total of 1846.
					this.game.miniGame.flightDuration = 3000 / Screen.screenWidth()
							* this.game.miniGame.cosTable[value] / 100 * this.game.miniGame.launchPower
							* this.maxRange / 100
							+ 2000 / (Screen.screenHeight() - 50) * this.game.miniGame.sinTable[value] / 100
									* this.game.miniGame.launchPower * this.maxRange / 100;
					this.game.shotFlightTimer = 0L;
					++this.shotCount;
					this.game.redraw = true;
					// Marking the slot as flying lets drawArrow begin moving it on the next
					// update.
					this.arrowState[this.arrowIndex] = 1;
					// restChance becomes 4 after the first shot and 8 after the second, lowering
					// each idle target's chance to rest.
					this.restChance += 4;
				} else {
					this.ignoreNextArrow = false;
				}
			}

			// Only one direction acts per call, with up winning. Up or touch 2 raises power by 2
			// up to 100; down or touch 8 lowers it by 2 down to 40. Left or touch 4 raises the
			// angle by 5 up to 70; right or touch 6 lowers it by 5 down to 10.
			if ((this.game.keyState & Screen.KEY_UP) == 0 && this.game.touch.action != 2) {
				if ((this.game.keyState & Screen.KEY_DOWN) == 0 && this.game.touch.action != 8) {
					if ((this.game.keyState & Screen.KEY_LEFT) == 0 && this.game.touch.action != 4) {
						if ((this.game.keyState & Screen.KEY_RIGHT) != 0 || this.game.touch.action == 6) {
							value = this.game.miniGame.launchAngle - 5;
							if (value >= 10) {
								this.game.miniGame.launchAngle = value;
							}
						}
					} else {
						value = this.game.miniGame.launchAngle + 5;
						if (value <= 70) {
							this.game.miniGame.launchAngle = value;
						}
					}
				} else if (this.game.miniGame.launchPower > 40) {
					--this.game.miniGame.launchPower;
					--this.game.miniGame.launchPower;
				}
			} else if (this.game.miniGame.launchPower < 100) {
				++this.game.miniGame.launchPower;
				++this.game.miniGame.launchPower;
			}

			// Pose from angle: 10..20 gives 3, 25..30 gives 2, 35..60 gives 1, and 65..70 gives 0.
			if (this.game.miniGame.launchAngle < 25) {
				this.arrowFrame = 3;
			} else if (this.game.miniGame.launchAngle < 35) {
				this.arrowFrame = 2;
			} else if (this.game.miniGame.launchAngle < 65) {
				this.arrowFrame = 1;
			} else {
				this.arrowFrame = 0;
			}
		}

	}

	/**
	 * Clears the full screen and shows string 93 followed by the caught id's name from
	 * objectNames, then flushes the screen each frame.
	 */
	private void drawCatchScreen() {
		this.game.graphics.setColor(13158);
		this.game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
		this.game.sprites.draw(this.game.graphics, 851990, Screen.screenWidth() >> 1, Screen.screenHeight() / 3);
		this.game.sprites.draw(this.game.graphics, 851991, Screen.screenWidth() >> 1, Screen.screenHeight() / 3);
		String title = this.game.text.getString(93).toString() + this.game.objectNames[this.game.miniGame.candidateIds[this.targetIndex]];
		this.game.text.drawWrappedText(this.game.graphics, new StringBuffer(title), Screen.screenWidth() >> 1,
				(Screen.screenHeight() >> 1) + 4, 16777215, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, this.game.fontHeight,
				Screen.screenWidth(), Screen.screenHeight(), 0, 0);
		this.game.navigator.flushScreen();
	}

	/**
	 * terrainOccupants holds id+1 for an occupied cell, and a step of 180 moves between rows. This
	 * checks columns 0, -1 and -2 from cellUpLeftOfPlayer across rows -1..+3, and clears only the
	 * first match.
	 */
	private void clearWest() {
		if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 - 1] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 - 1] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 - 1] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 - 1] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 - 1] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 - 1] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 - 1] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 - 1] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 - 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 - 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 - 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 - 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 - 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 - 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 - 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 - 2] = 0;
		}

	}

	/**
	 * Same search as clearWest, over columns +2, +3 and +4 from cellUpLeftOfPlayer across rows
	 * -1..+3; only the first matching cell is cleared.
	 */
	private void clearEast() {
		if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 + 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 + 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 + 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 + 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 + 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 + 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 + 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 + 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 + 3] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 + 3] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 + 3] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 + 3] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 + 3] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 + 3] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 + 3] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 + 3] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 + 4] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180 + 4] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 4] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 4] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 + 4] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 180 + 4] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 + 4] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360 + 4] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 + 4] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540 + 4] = 0;
		}

	}

	/**
	 * Searches columns -1..+3 in row 0, then row -1, then row -2 (steps of 180), and clears only
	 * the first cell holding id+1.
	 */
	private void clearNorth() {
		if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 - 180] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 - 180] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 180] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 - 180] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 - 180] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 - 180] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 - 180] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 - 180] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 - 180] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 - 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 - 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 - 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 - 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 - 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 - 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 - 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 - 360] = 0;
		}

	}

	/**
	 * Searches columns -1..+3 in rows +2, +3 and +4 (offsets 360, 540 and 720), and clears only
	 * the first cell holding id+1.
	 */
	private void clearSouth() {
		if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 + 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 + 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 + 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 + 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 + 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 + 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 + 360] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 + 360] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 + 540] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 + 540] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 540] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 + 540] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 + 540] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 + 540] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 + 540] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 + 540] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 + 540] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 + 720] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer - 1 + 720] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 720] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 720] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 + 720] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 1 + 720] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 + 720] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 2 + 720] = 0;
		} else if (this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 + 720] == this.game.miniGame.candidateIds[this.targetIndex] + 1) {
			this.game.terrainOccupants[this.game.cellUpLeftOfPlayer + 3 + 720] = 0;
		}

	}

	/**
	 * Clears the full screen and draws string 92 centred just below mid-height; update flushes it
	 * once, right after.
	 */
	private void drawNoArrowsMessage() {
		this.game.graphics.setColor(13158);
		this.game.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
		this.game.text.drawWrappedText(this.game.graphics, this.game.text.getString(92), Screen.screenWidth() >> 1,
				(Screen.screenHeight() >> 1) + 4, 16777215, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, this.game.fontHeight,
				Screen.screenWidth(), Screen.screenHeight(), 0, 0);
	}
}
