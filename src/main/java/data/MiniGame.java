/*
 * Runs two small games on the owner screen, a hook game and a net game, through start, per-frame
 * input and per-frame update methods that share this one instance. A start method looks up the
 * required item in the owner's parallel inventory arrays and resets the game's fields, or leaves
 * itemCount at 0 so the update method shows a message and then closes. Each frame the input method
 * moves the player's gear and the update method draws, moves the targets and checks the end
 * conditions. Both games use owner.miniGameDelayTimer for their pauses, compared against 2000 or
 * 4000. When a game ends it consumes one start item, may add a reward, adjusts the hunger and
 * health meters, sets owner.phase to 0 and pops the screen.
 */
package data;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * One instance holds the state of both games, so flags such as roundLost, gameOver, itemCount,
 * itemIndex and canTrigger mean whatever the most recently started game set them to.
 */
public final class MiniGame {
    /**
     * Supplies the graphics context, sprites, text, input state, inventory arrays, meters, timer
     * and navigator that every method here reads or writes.
     */
    private GameScreen owner;

    /**
     * Set to true on each frame that an end screen is drawn. Nothing in this class sets it back to
     * false.
     */
    public boolean messageShown = false;
    /**
     * The start item's stack count from the start method. A value of 0 selects the no-item branch
     * of both update methods.
     */
    public int itemCount = 0;
    /**
     * The inventory slot of the start item, or -1 when none was found. The end-of-game code
     * decrements the count at this slot, so it must stay valid until then.
     */
    public int itemIndex;
    /**
     * Becomes true at the end of an update frame. Key presses can dismiss a screen only after
     * that, so a press must arrive in a later frame.
     */
    public boolean canTrigger = false;
    public int angleIndex;
    public int sinTable[] = {
        26, 34, 42, 50, 57, 64, 71, 77, 81, 87, 91, 94, 96, 98, 99, 100
    };
    public int cosTable[] = {
        97, 94, 91, 87, 81, 77, 71, 64, 57, 50, 42, 34, 26, 17, 9, 0
    };
    public int launchPower;
    public int launchAngle;
    /**
     * Loss flag for either game. While it is set, the update method draws the loss screen and,
     * after the pause, consumes the start item without a reward.
     */
    public boolean roundLost = false;
    /**
     * True while a fish is on the hook. During that time moveFish drags the hook and the rod
     * instead of the fish patrolling.
     */
    private boolean reeling = false;
    /**
     * Success flag for either game. It freezes the player's input and leads to the reward screen,
     * and it is cleared only when that screen closes.
     */
    private boolean gameOver = false;
    public int candidateIds[] = new int[9];
    public long flightDuration = 0L;
    /**
     * True from a net toss until the net has landed and its tally pause has ended.
     */
    private boolean tossing = false;
    /**
     * Lets updateNetGame start the title card exactly once after each startNetGame.
     */
    private boolean firstFrame = true;
    private boolean showingTitle = false;
    /**
     * Keeps the catch tally in updateNetDrop to one run per toss. It is re-armed on every frame
     * the net is still falling.
     */
    private boolean tallyPending = true;
    /**
     * Ensures the end-screen timer of the net game is reset only on the first end frame.
     */
    private boolean endTimerPending = true;
    /**
     * True during the pause after a toss is tallied. While set, input is ignored and free
     * obstacles flee the screen.
     */
    private boolean bonusActive = false;
    /**
     * Offset of the rod from the screen centre in pixels. Player input, the sway and the reeling
     * drift all move it.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * Offset of the hook from the screen centre. It is derived from the rod offset in
     * handleHookInput and is moved directly while reeling.
     */
    public int hookX;
    public int hookY;
    /**
     * Delay line of the last five rod x offsets, used by pushHistory.
     */
    private int pathHistory[] = new int[5];
    /**
     * Drives the hook animation: sprite 0xd000c is shown while the count is 0 to 2 and 0xd000d
     * while it is 3 to 5, a six-frame cycle.
     */
    private int frameCounter = 0;
    /**
     * Position of the fish relative to the screen centre. During the catch lift it tracks the rod
     * so that the fish rises with the line.
     */
    private int posX = 0;
    private int posY = 0;
    /**
     * The item id given for a successful hook catch, chosen by startHookGame.
     */
    private int itemId;
    /**
     * Three animation frames for each heading. They are copied into currentSprite when the fish
     * changes direction.
     */
    private int fishSpritesRight[] = new int[3];
    private int fishSpritesLeft[] = new int[3];
    /**
     * Size of the box around the fish that the hook must lie inside when fire is pressed.
     */
    private int hitWidth = 0;
    private int hitHeight = 0;
    /**
     * Step counters and headings for swayAndBob. They are not reset between rounds.
     */
    private int bobPhase = 0;
    private int swayPhase = 0;
    private boolean bobDown = true;
    private boolean swayRight = true;
    /**
     * swayAndBob runs when this reaches 3. The counter then restarts at 0 and is incremented
     * again, so after the first run it fires every third call.
     */
    private int tickCounter = 0;
    /**
     * Frames left before the fish picks a new vertical direction.
     */
    private int nextChangeTimer = 0;
    /**
     * A random value from 0 to 19. Values below 10 make the fish drift up, and the rest make it
     * drift down.
     */
    private int jitter = 0;
    /**
     * The three frames that moveFish cycles through by spriteFrame.
     */
    private int currentSprite[] = { 0x20063, 0, 0 };
    /**
     * False while the fish patrols to the right and true while it patrols to the left.
     */
    private boolean flipped = false;
    private int spriteFrame = 0;
    /**
     * Net position relative to the screen centre. Only the y offset changes while the game runs.
     */
    private int netOffsetX;
    private int netOffsetY;
    private int netSprite;
    private int netHeight;
    private int netWidth;
    /**
     * Tosses used so far. startNetGame resets it to 0, and the end checks push it to 6 to mark a
     * loss.
     */
    private int tossCount = 7;
    /**
     * Obstacles banked by the current toss, added to score when the net lands.
     */
    private int hitsThisRound = 0;
    private int score = 0;
    /**
     * The obstacle arrays below run in parallel and each has length obstacleCount. spawnObstacles
     * allocates them again, so indexes from an earlier wave are not kept.
     */
    private int obstacleCount;
    private int obstacleX[];
    private int obstacleY[];
    private int obstacleSpeed[];
    /**
     * Per-obstacle frame sets. The alternate set holds the frames for the other heading and is
     * copied in when a fleeing obstacle reverses.
     */
    private int obstacleFrames[][];
    private int obstacleFramesAlt[][];
    /**
     * A single animation frame index, 0 to 2, shared by all obstacles and advanced once per
     * moveObstacles call.
     */
    public int animFrame = 0;
    /**
     * Per-obstacle state: 0 is free, 1 is caught in the falling net, and 2 is banked and no longer
     * drawn.
     */
    private int obstacleState[];
    /**
     * Source for fish type, fish wander, obstacle layout and the net reward.
     */
    public Random random = new Random();

    /**
     * Only stores the owner. A start method must run before the update and input methods, because
     * they rely on the fields it sets.
     */
    public MiniGame(GameScreen g) {
        owner = g;
    }

    /**
     * Per-frame driver of the hook game. It draws the scene, then runs moveFish and checkHit, and
     * it handles the loss and catch screens and their inventory effects once the pause ends.
     */
    public final void updateHookGame() {
        // No bait was found by startHookGame, so only the message screen is shown until the
        // timeout or a press.
        if (itemCount == 0) {
            // The message is drawn once, and the timer is reset at that moment, so the 2000
            // timeout counts from when the message first appears.
            if (owner.redraw) {
                owner.redraw = false;
                owner.miniGameDelayTimer = 0L;
                showHookNoItemMessage();
                owner.navigator.flushScreen();
            }
            // The soft keys, fire, and touch actions 1 or 3 all dismiss the screen.
            if (canTrigger && ((owner.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (owner.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 1 || owner.touch.action == 3))
            {
                // Forces the timeout check below to pass in this same frame. canTrigger is false
                // on the frame after startHookGame, so the press that opened the screen is not taken
                // as a dismissal.
                owner.miniGameDelayTimer = 2001L;
                owner.inputConsumed = true;
            }
            if (owner.miniGameDelayTimer > 2000L) {
                roundLost = false;
                owner.phase = 0;
                owner.navigator.popScreen();
            }
            canTrigger = true;
        } else {
            // The background is repainted only when redraw is set. moveFish sets redraw at the end
            // of every frame, so in practice this runs on each frame after the first.
            if (owner.redraw) {
                owner.redraw = false;
                owner.graphics.setColor(0x3366);
                owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
                owner.graphics.setColor(0x6699);
                owner.graphics.fillRect(20, Screen.screenHeight() / 11 + 30, Screen.screenWidth() - 40, Screen.screenHeight() - 60 - (Screen.screenHeight() / 11) * 2);
            }
            // The rod is drawn as three white segments from the float up to a fixed top point. The
            // joints move by 2/3 and 1/3 of the offset, so the rod bends toward the float. For
            // example, offsetX 30 moves the lower joint 20 px, the upper joint 10 px, and leaves
            // the top fixed. Integer division applies first, so offsetX 10 moves the lower joint
            // only 6 px.
            owner.graphics.setColor(0xffffff);
            owner.graphics.drawLine((Screen.screenWidth() >> 1) + offsetX, (Screen.screenHeight() >> 1) - 3 + offsetY, (Screen.screenWidth() >> 1) + 4 + (offsetX / 3) * 2, ((Screen.screenHeight() >> 1) - 3 + (offsetY / 3) * 2) - 20);
            owner.graphics.drawLine((Screen.screenWidth() >> 1) + 4 + (offsetX / 3) * 2, ((Screen.screenHeight() >> 1) - 3 - 20) + (offsetY / 3) * 2, ((Screen.screenWidth() >> 1) + 4 + 3) + offsetX / 3, ((Screen.screenHeight() >> 1) - 3 - 20 - 40) + offsetY / 3);
            owner.graphics.drawLine(((Screen.screenWidth() >> 1) + 4 + 3) + offsetX / 3, ((Screen.screenHeight() >> 1) - 3 - 20 - 40) + offsetY / 3, (Screen.screenWidth() >> 1) + 4 + 3 + 2, (Screen.screenHeight() >> 1) - 3 - 20 - 40 - 60 - 20);
            // The line to the hook uses hookX and hookY, which lag the rod, so it swings
            // behind the player's movement.
            owner.graphics.drawLine((Screen.screenWidth() >> 1) + offsetX, (Screen.screenHeight() >> 1) + 3 + offsetY, (Screen.screenWidth() >> 1) + hookX + 1, (Screen.screenHeight() >> 1) + hookY - 7);
            // The float sprite sits at the rod offset, and the hook sprite sits at the lagging
            // hook position.
            owner.sprites.draw(owner.graphics, 0xd000b, (Screen.screenWidth() >> 1) + offsetX, (Screen.screenHeight() >> 1) + offsetY);
            if (frameCounter < 3) {
                owner.sprites.draw(owner.graphics, 0xd000c, (Screen.screenWidth() >> 1) + hookX, (Screen.screenHeight() >> 1) + hookY);
                frameCounter++;
            } else {
                owner.sprites.draw(owner.graphics, 0xd000d, (Screen.screenWidth() >> 1) + hookX, (Screen.screenHeight() >> 1) + hookY);
                frameCounter++;
                if (frameCounter == 6) {
                    frameCounter = 0;
                }
            }
            // moveFish must run before checkHit because the hit test uses the fish position
            // moved this frame.
            moveFish();
            checkHit();
            // The loss screen is redrawn every frame until the timeout. It consumes one bait and
            // gives no catch.
            if (roundLost) {
                messageShown = true;
                showLossScreen(0xd0008);
                if (canTrigger && ((owner.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (owner.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 1 || owner.touch.action == 3))
                {
                    owner.miniGameDelayTimer = 2001L;
                    owner.inputConsumed = true;
                }
                // After the pause, one bait is removed from its stack. A stack that reaches 0 is
                // removed by shifting the later entries down one slot.
                if (owner.miniGameDelayTimer > 2000L) {
                    roundLost = false;
                    owner.inventoryCounts[itemIndex]--;
                    if (owner.inventoryCounts[itemIndex] == 0) {
                        for (int i = itemIndex; i < owner.inventorySize - 1; i++) {
                            owner.inventoryTypes[i] = owner.inventoryTypes[i + 1];
                            owner.inventoryCounts[i] = owner.inventoryCounts[i + 1];
                        }

                        owner.inventorySize--;
                    }
                    // Energy rises in steps of fullMeterWidth/100, one step per point of
                    // hungerBonuses[14], and stops at the first step that reaches fullMeterWidth. For
                    // example, fullMeterWidth 200 with 5 points adds 2 five times, to at most 200.
                    for (int j = 0; j < owner.hungerBonuses[14]; j++) {
                        owner.hungerWidth += owner.fullMeterWidth / 100F;
                        if (owner.hungerWidth >= owner.fullMeterWidth) {
                            owner.hungerWidth = owner.fullMeterWidth;
                            break;
                        }
                    }

                    int effect;
                    // A negative effect drains health step by step and calls inventory.die()
                    // once, at the first step that reaches zero. A positive one heals and is
                    // capped at fullMeterWidth.
                    if ((effect = owner.healthBonuses[14]) < 0) {
                        effect = -effect;
                        for (int k = 0; k < effect; k++) {
                            owner.healthWidth -= owner.fullMeterWidth / 100F;
                            if (owner.healthWidth <= 0.0F) {
                                owner.inventory.die();
                                break;
                            }
                        }

                    } else {
                        for (int i = 0; i < owner.healthBonuses[14]; i++) {
                            owner.healthWidth += owner.fullMeterWidth / 100F;
                            if (owner.healthWidth >= owner.fullMeterWidth) {
                                owner.healthWidth = owner.fullMeterWidth;
                                break;
                            }
                        }

                    }
                    // Setting phase to 0 and popping the screen returns control to the owner. Any
                    // later frame would run with roundLost already cleared.
                    owner.phase = 0;
                    owner.navigator.popScreen();
                }
                // canTrigger becomes true only after this frame's key check, so a press held from
                // the losing frame cannot also dismiss the screen.
                canTrigger = true;
                owner.navigator.flushScreen();
            }
            // On success, the catch screen is drawn each frame while the rod and the fish are
            // lifted off the screen.
            if (gameOver) {
                messageShown = true;
                showCatchScreen(0xd0008);
                // While the line is still below -width, it is lifted 12 px a frame with the catch
                // following it. miniGameDelayTimer is held at 0 during the lift, so the 2 s timeout
                // starts only once the lift is done, though a key press still skips it.
                if (offsetY > -Screen.screenWidth()) {
                    posX = offsetX;
                    posY = offsetY;
                    offsetY -= 12;
                    owner.miniGameDelayTimer = 0L;
                }
                if (canTrigger && ((owner.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (owner.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 1 || owner.touch.action == 3))
                {
                    owner.miniGameDelayTimer = 2001L;
                    owner.inputConsumed = true;
                }
                // The catch is added and the bait is consumed in the same step, and the meter
                // effects are the same as on a loss.
                if (owner.miniGameDelayTimer > 2000L) {
                    gameOver = false;
                    owner.phase = 0;
                    owner.navigator.popScreen();
                    owner.inventory.itemAdded = true;
                    for (int i = 0; i < owner.inventorySize; i++) {
                        if (owner.inventoryTypes[i] == itemId) {
                            owner.inventoryCounts[i]++;
                            owner.inventory.itemAdded = false;
                        }
                    }

                    if (owner.inventory.itemAdded) {
                        // inventory.itemAdded is reused here as a "not yet in inventory" flag: a match
                        // bumps that entry's count, otherwise the catch is appended. Appending at
                        // the end leaves itemIndex pointing at the bait entry, so the bait is
                        // consumed correctly below. This relies on inventoryTypes and inventoryCounts having a
                        // free slot at inventorySize.
                        owner.inventoryTypes[owner.inventorySize] = (byte) itemId;
                        owner.inventoryCounts[owner.inventorySize] = 1;
                        owner.inventorySize++;
                    }
                    owner.inventoryCounts[itemIndex]--;
                    if (owner.inventoryCounts[itemIndex] == 0) {
                        for (int i = itemIndex; i < owner.inventorySize - 1; i++) {
                            owner.inventoryTypes[i] = owner.inventoryTypes[i + 1];
                            owner.inventoryCounts[i] = owner.inventoryCounts[i + 1];
                        }

                        owner.inventorySize--;
                    }
                    // The hunger and health changes use the same entries at index 14 as on a loss,
                    // so the outcome affects only whether itemId is added.
                    for (int i = 0; i < owner.hungerBonuses[14]; i++) {
                        owner.hungerWidth += owner.fullMeterWidth / 100F;
                        if (owner.hungerWidth >= owner.fullMeterWidth) {
                            owner.hungerWidth = owner.fullMeterWidth;
                            break;
                        }
                    }

                    int effect;
                    if ((effect = owner.healthBonuses[14]) < 0) {
                        effect = -effect;
                        for (int i = 0; i < effect; i++) {
                            owner.healthWidth -= owner.fullMeterWidth / 100F;
                            if (owner.healthWidth <= 0.0F) {
                                owner.inventory.die();
                                break;
                            }
                        }

                    } else {
                        for (int i = 0; i < owner.healthBonuses[14]; i++) {
                            owner.healthWidth += owner.fullMeterWidth / 100F;
                            if (owner.healthWidth >= owner.fullMeterWidth) {
                                owner.healthWidth = owner.fullMeterWidth;
                                break;
                            }
                        }

                    }
                }
                canTrigger = true;
                owner.navigator.flushScreen();
            }
        }
    }

    /**
     * Per-frame input for the hook game. It moves the rod 3 px per call in at most one direction,
     * checked in the order left, right, up, down, and then recomputes the hook from the rod. Rod
     * movement stops once the catch succeeds, but the hook is still recomputed.
     */
    public final void handleHookInput() {
        if (!gameOver) {
            if ((owner.keyState & Screen.KEY_LEFT) != 0 || owner.touch.action == 4) {
                // The rod stays within 23 px of the screen edges. For example, on a screen 240 px
                // wide, offsetX stays between -97 and 97.
                if (offsetX > -(Screen.screenWidth() >> 1) + 23) {
                    offsetX -= 3;
                    owner.redraw = true;
                }
            } else if ((owner.keyState & Screen.KEY_RIGHT) != 0 || owner.touch.action == 6) {
                if (offsetX < (Screen.screenWidth() >> 1) - 23) {
                    offsetX += 3;
                    owner.redraw = true;
                }
            } else if ((owner.keyState & Screen.KEY_UP) != 0 || owner.touch.action == 2) {
                // The upward limit uses hookY from the previous call, so the hook can pass the top
                // limit by up to 3 px. While reeling there is no limit, which lets the player pull
                // the hook past the top to land the fish.
                if (!reeling) {
                    if (hookY > -((Screen.screenHeight() >> 1) - 37 - Screen.screenHeight() / 11)) {
                        offsetY -= 3;
                    }
                } else {
                    offsetY -= 3;
                }
                owner.redraw = true;
            } else if ((owner.keyState & Screen.KEY_DOWN) != 0 || owner.touch.action == 8) {
                // Pulling down is limited to the bottom of the water area, which mirrors the top
                // limit.
                if (hookY < (Screen.screenHeight() >> 1) - 37 - Screen.screenHeight() / 11) {
                    offsetY += 3;
                    owner.redraw = true;
                }
            }
            // The idle sway runs only while no fish is hooked, so a hooked fish alone moves the
            // line.
            if (!reeling) {
                if (tickCounter == 3) {
                    swayAndBob();
                    tickCounter = 0;
                }
                tickCounter++;
            }
        }
        // The hook hangs 20 px below the rod offset. startHookGame sets offsetY to -20 so that the
        // hook starts at the centre.
        hookY = offsetY + 3 + 17;
        // The hook trails the rod horizontally by four calls: pathHistory holds the last five
        // offsetX values and the oldest is returned. startHookGame fills all five with the start
        // offset so the hook does not jump on the first frame.
        hookX = pushHistory(offsetX);
        // While reeling, the fish is drawn at the hook, so both move together.
        if (reeling) {
            posX = hookX;
            posY = hookY;
            // The catch succeeds when the hook is pulled above the top limit while a fish is on.
            // gameOver then awards itemId in updateHookGame().
            if (hookY < -((Screen.screenHeight() >> 1) - 37 - Screen.screenHeight() / 11)) {
                gameOver = true;
                owner.miniGameDelayTimer = 0L;
                reeling = false;
            }
        }
    }

    /**
     * Pushes x into the five-entry history and returns the oldest entry. For example, starting
     * from all zeros and pushing 3 on each call returns 0, 0, 0, 0 and then 3 on the fifth call.
     */
    private int pushHistory(int x) {
        for (int i = 0; i < 4; i++) {
            pathHistory[i] = pathHistory[i + 1];
        }

        pathHistory[4] = x;
        return pathHistory[0];
    }

    /**
     * Draws the fish before moving it, so the sprite shows the position from the previous frame.
     * It then advances the reeling drag or the free patrol and the vertical wander.
     */
    private void moveFish() {
        owner.sprites.draw(owner.graphics, currentSprite[spriteFrame], (Screen.screenWidth() >> 1) + posX, (Screen.screenHeight() >> 1) + posY);
        // A hooked fish pulls 1 px per frame away from the centre on the side where the hook is.
        // It drags the hook and the rod along, and the round is lost if it reaches the side limit.
        if (reeling) {
            // A hook exactly at the centre, with hookX equal to 0, counts as the right side.
            if (hookX >= 0) {
                currentSprite[0] = fishSpritesRight[0];
                currentSprite[1] = fishSpritesRight[1];
                currentSprite[2] = fishSpritesRight[2];
                posX++;
                hookX = posX;
                offsetX++;
                if (posX >= (Screen.screenWidth() >> 1) - 23) {
                    roundLost = true;
                    owner.miniGameDelayTimer = 0L;
                    reeling = false;
                }
            } else {
                currentSprite[0] = fishSpritesLeft[0];
                currentSprite[1] = fishSpritesLeft[1];
                currentSprite[2] = fishSpritesLeft[2];
                posX--;
                hookX = posX;
                offsetX--;
                if (posX <= -((Screen.screenWidth() >> 1) - 23)) {
                    roundLost = true;
                    owner.miniGameDelayTimer = 0L;
                    reeling = false;
                }
            }
            // The fish also sinks 1 px per frame while the hook is at or below the top limit. It
            // keeps the rod 20 px above the hook, and the round is lost if the fish reaches the
            // bottom limit.
            if (hookY >= -((Screen.screenHeight() >> 1) - 37 - Screen.screenHeight() / 11)) {
                posY++;
                hookY = posY;
                offsetY = hookY - 3 - 17;
                if (posY >= (Screen.screenHeight() >> 1) - 37 - Screen.screenHeight() / 11) {
                    roundLost = true;
                    owner.miniGameDelayTimer = 0L;
                    reeling = false;
                }
            }
        }
        // Cycles the sprite frame through 0, 1 and 2, one step per call.
        if (spriteFrame == 2) {
            spriteFrame = 0;
        } else {
            spriteFrame++;
        }
        // The fish patrols horizontally between -w/2 and w/2 and turns on reaching either end
        // exactly, since it moves 1 px per step. After roundLost it darts off at 4 px a frame in
        // its current heading.
        if (!flipped) {
            if (!roundLost && !reeling) {
                currentSprite[0] = fishSpritesRight[0];
                currentSprite[1] = fishSpritesRight[1];
                currentSprite[2] = fishSpritesRight[2];
            }
            if (!roundLost) {
                if (!reeling) {
                    // After a successful catch, the patrol stops so that the fish follows only the
                    // lift in updateHookGame.
                    if (posX < (Screen.screenWidth() >> 1) && !gameOver) {
                        posX++;
                    }
                    if (posX == (Screen.screenWidth() >> 1)) {
                        flipped = true;
                    }
                }
            } else {
                posX += 4;
            }
        } else {
            if (!roundLost && !reeling) {
                currentSprite[0] = fishSpritesLeft[0];
                currentSprite[1] = fishSpritesLeft[1];
                currentSprite[2] = fishSpritesLeft[2];
            }
            if (!roundLost) {
                if (!reeling) {
                    if (posX > -(Screen.screenWidth() >> 1) && !gameOver) {
                        posX--;
                    }
                    if (posX == -(Screen.screenWidth() >> 1)) {
                        flipped = false;
                    }
                }
            } else {
                posX -= 4;
            }
        }
        // While free, the fish picks a new vertical direction after a random 5 to 5+w/10-1 frames.
        // For example, on a screen 240 px wide that is 5 to 28 frames. It moves 1 px per frame
        // within 50 px of the water bounds.
        if (!reeling) {
            if (nextChangeTimer == 0) {
                jitter = Math.abs(random.nextInt()) % 20;
                nextChangeTimer = 5 + Math.abs(random.nextInt()) % (Screen.screenWidth() / 10);
            }
            if (jitter < 10) {
                if (posY > -((Screen.screenHeight() >> 1) - 50 - Screen.screenHeight() / 11)) {
                    posY--;
                }
            } else if (posY < (Screen.screenHeight() >> 1) - 50 - Screen.screenHeight() / 11) {
                posY++;
            }
            nextChangeTimer--;
        }
        // Requests a full repaint for the next frame, which keeps the hook game repainting every
        // frame.
        owner.redraw = true;
    }

    /**
     * On the action input, the hook must lie strictly inside a hitWidth × hitHeight box centred on
     * the fish to start reeling. For example, a width of 16 means |dx| < 8. Any other press ends
     * the round. Once the fish is landed, the press only skips the catch screen, so the bait is
     * not used up a second time by a lost round.
     */
    private void checkHit() {
        // Only fire or touch action 5 counts here. The soft keys do not trigger a strike.
        if (!gameOver && ((owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 5))
        {
            if (hookX < posX + (hitWidth >> 1) && hookX > posX - (hitWidth >> 1)) {
                if (hookY < posY + (hitHeight >> 1) && hookY > posY - (hitHeight >> 1)) {
                    reeling = true;
                } else {
                    roundLost = true;
                    owner.miniGameDelayTimer = 0L;
                }
            } else {
                roundLost = true;
                owner.miniGameDelayTimer = 0L;
            }
        }
    }

    /**
     * Fills the screen, draws the given sprite one third of the way down, and draws text string 83
     * below it, then flushes. The second sprite is added only when the id is 0xd0016, and neither
     * game here passes that id.
     */
    public final void showLossScreen(int spriteId) {
        owner.graphics.setColor(0x3366);
        owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
        owner.sprites.draw(owner.graphics, spriteId, Screen.screenWidth() >> 1, Screen.screenHeight() / 3);
        if (spriteId == 0xd0016) {
            owner.sprites.draw(owner.graphics, 0xd0017, Screen.screenWidth() >> 1, Screen.screenHeight() / 3);
        }
        owner.text.drawWrappedText(owner.graphics, owner.text.getString(83), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) + 4, 0xffffff, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, owner.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
        owner.navigator.flushScreen();
    }

    /**
     * Draws message string 85 over a filled screen. The caller flushes it.
     */
    private void showHookNoItemMessage() {
        owner.graphics.setColor(0x3366);
        owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
        owner.text.drawWrappedText(owner.graphics, owner.text.getString(85), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) + 4, 0xffffff, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, owner.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
    }

    /**
     * Draws the sprite for a success without flushing. Both callers flush after it.
     */
    private void showCatchScreen(int spriteId) {
        owner.graphics.setColor(0x3366);
        owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
        owner.sprites.draw(owner.graphics, spriteId, Screen.screenWidth() >> 1, Screen.screenHeight() / 3);
        // Only miniGameKind 0 or 1 draws a text line. Any other value leaves just the sprite.
        switch (owner.miniGameKind) {
            case 0:
                owner.text.drawWrappedText(owner.graphics, owner.text.getString(84), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) + 4, 0xffffff, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, owner.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                break;

            case 1:
                owner.text.drawWrappedText(owner.graphics, owner.text.getString(86), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) + 4, 0xffffff, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, owner.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                break;
        }
    }

    /**
     * Moves the rod one step along a slow sway and bob. In steady state, the sway covers 6 px each
     * way with a one-step pause at each end, and the bob covers 4 px. The first half-cycles are
     * shorter, 5 px and 3 px, because the phases start at 0. So offsetX, starting at 0, swings
     * between +5 and -1, and offsetY, starting at -20, swings between -17 and -21.
     */
    private void swayAndBob() {
        if (swayRight) {
            if (swayPhase < 5) {
                offsetX++;
            }
            if (swayPhase == 5) {
                swayRight = false;
            }
            swayPhase++;
        } else {
            if (swayPhase > 0) {
                offsetX--;
            }
            if (swayPhase == 0) {
                swayRight = true;
            }
            swayPhase--;
        }
        if (bobDown) {
            if (bobPhase < 3) {
                offsetY++;
            }
            if (bobPhase == 3) {
                bobDown = false;
            }
            bobPhase++;
        } else {
            if (bobPhase > 0) {
                offsetY--;
            }
            if (bobPhase == 0) {
                bobDown = true;
            }
            bobPhase--;
        }
    }

    /**
     * Rounds of the hook game need an item with id 90. If there are several matching entries, the
     * last one wins. Without one, itemCount stays 0 and updateHookGame() shows only the intro text.
     */
    public final void startHookGame() {
        itemCount = 0;
        itemIndex = -1;
        for (int i = 0; i < owner.inventorySize; i++) {
            if (owner.inventoryTypes[i] == 90) { // item that starts this mini-game
                itemIndex = i;
                itemCount = owner.inventoryCounts[i];
            }
        }
        if (itemCount <= 0) {
            owner.redraw = true;
            canTrigger = false;
            return;
        }
        roundLost = false;
        owner.miniGameDelayTimer = 0L;
        reeling = false;
        // The fish starts 1 px inside the left edge of the centred coordinate range, at
        // mid-height.
        posX = -(Screen.screenWidth() / 2) + 1;
        posY = 0;
        hookX = 0;
        hookY = 0;
        offsetX = 0;
        // Placing the rod 20 px above the hook puts the hook at the centre to match the formula
        // used in handleHookInput.
        offsetY = hookY - 3 - 17;
        // One of four fish types is chosen. Each sets the item awarded, its frames for both
        // headings, and its hit box. The last type has the largest box, 20 × 14.
        switch (Math.abs(random.nextInt()) % 4) {
            case 0:
                itemId = 40;
                fishSpritesRight[0] = 0x2001f;
                fishSpritesRight[1] = 0x20020;
                fishSpritesRight[2] = 0x20021;
                fishSpritesLeft[0] = 0x2001c;
                fishSpritesLeft[1] = 0x2001d;
                fishSpritesLeft[2] = 0x2001e;
                hitWidth = 16;
                hitHeight = 10;
                break;

            case 1:
                itemId = 56;
                fishSpritesRight[0] = 0x20025;
                fishSpritesRight[1] = 0x20026;
                fishSpritesRight[2] = 0x20027;
                fishSpritesLeft[0] = 0x20022;
                fishSpritesLeft[1] = 0x20023;
                fishSpritesLeft[2] = 0x20024;
                hitWidth = 16;
                hitHeight = 9;
                break;

            case 2:
                itemId = 57;
                fishSpritesRight[0] = 0x20019;
                fishSpritesRight[1] = 0x2001a;
                fishSpritesRight[2] = 0x2001b;
                fishSpritesLeft[0] = 0x20016;
                fishSpritesLeft[1] = 0x20017;
                fishSpritesLeft[2] = 0x20018;
                hitWidth = 16;
                hitHeight = 12;
                break;

            case 3:
                itemId = 58;
                fishSpritesRight[0] = 0x20063;
                fishSpritesRight[1] = 0x20064;
                fishSpritesRight[2] = 0x20065;
                fishSpritesLeft[0] = 0x20060;
                fishSpritesLeft[1] = 0x20061;
                fishSpritesLeft[2] = 0x20062;
                hitWidth = 20;
                hitHeight = 14;
                break;
        }
        for (int j = 0; j < 5; j++) {
            pathHistory[j] = offsetX;
        }

        canTrigger = false;
    }

    /**
     * Frame driver for the net game, started by startNetGame. The bottom 44 px strip is the score
     * bar, repainted only when redraw is set.
     */
    public final void updateNetGame() {
        if (itemCount == 0) {
            if (owner.redraw) {
                owner.redraw = false;
                owner.miniGameDelayTimer = 0L;
                showNetNoItemMessage();
                owner.navigator.flushScreen();
            }
            if (canTrigger && ((owner.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (owner.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 1 || owner.touch.action == 3))
            {
                owner.miniGameDelayTimer = 2001L;
                owner.inputConsumed = true;
            }
            if (owner.miniGameDelayTimer > 2000L) {
                roundLost = false;
                owner.phase = 0;
                owner.navigator.popScreen();
            }
            canTrigger = true;
        } else {
            // The play area above the 44 px score bar is cleared every frame. A lighter lane the
            // width of the net runs from y 35 downward for h-80 px.
            owner.graphics.setColor(0x3366);
            owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight() - 44);
            owner.graphics.setColor(0x6699);
            owner.graphics.fillRect((Screen.screenWidth() >> 1) - (netWidth >> 1), 35, netWidth, Screen.screenHeight() - 80);
            // The first frame after startNetGame opens a title card that lasts 4 s or until a press.
            if (firstFrame) {
                owner.miniGameDelayTimer = 0L;
                showingTitle = true;
                firstFrame = false;
            }
            // The title card covers the whole screen and can be dismissed by a press once
            // canTrigger is true. startNetGame already sets canTrigger to true.
            if (showingTitle) {
                if (canTrigger && ((owner.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (owner.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 1 || owner.touch.action == 3))
                {
                    owner.miniGameDelayTimer = 4001L;
                    owner.inputConsumed = true;
                }
                if (owner.miniGameDelayTimer > 4000L) {
                    showingTitle = false;
                }
                owner.graphics.setColor(0x3366);
                owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
                owner.sprites.draw(owner.graphics, 0xd0012, Screen.screenWidth() >> 1, Screen.screenHeight() / 3);
                owner.text.drawWrappedText(owner.graphics, owner.text.getString(87), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) - 6, 0xffffff, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, owner.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                owner.navigator.flushScreen();
            } else {
                // Order matters here. Obstacles move first, then the net drops and is drawn, and
                // the catch test runs last on the positions after this frame's moves.
                moveObstacles();
                updateNetDrop();
                if (!bonusActive || owner.miniGameDelayTimer <= 2000L) {
                    owner.sprites.draw(owner.graphics, netSprite, (Screen.screenWidth() >> 1) + netOffsetX - 1, (Screen.screenHeight() >> 1) + netOffsetY - 1);
                }
                checkObstacleCatch();
                if (owner.redraw) {
                    owner.graphics.setColor(0x3366);
                    owner.graphics.fillRect(0, Screen.screenHeight() - 44, Screen.screenWidth(), 44);
                    // The score bar shows the score out of 10 and the tosses out of 5, each next
                    // to its sprite.
                    String scoreStr = (new Integer(score)).toString() + "/10";
                    String tossStr = (new Integer(tossCount)).toString() + "/5";
                    owner.sprites.draw(owner.graphics, 0x20063, Screen.screenWidth() / 5, Screen.screenHeight() - 28);
                    owner.text.drawWrappedText(owner.graphics, new StringBuffer(scoreStr), Screen.screenWidth() / 5 + 32, Screen.screenHeight() - 24, 0xffff00, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, owner.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    owner.sprites.draw(owner.graphics, 0xd0010, (Screen.screenWidth() / 5) * 3 + (Screen.screenWidth() / 5) / 2, Screen.screenHeight() - 28);
                    owner.text.drawWrappedText(owner.graphics, new StringBuffer(tossStr), (Screen.screenWidth() / 5) * 3 + (Screen.screenWidth() / 5) / 2 + 32, Screen.screenHeight() - 24, 0xffff00, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, owner.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
                    owner.redraw = false;
                }
                // End checks run only between tosses. Reaching 10 points wins. After the fifth
                // toss without 10 points, tossCount is pushed to 6, which stops moveObstacles, and the
                // game ends as roundLost.
                if (!tossing) {
                    if (tossCount == 5) {
                        owner.graphics.setColor(0x3366);
                        owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
                        if (score >= 10) {
                            gameOver = true;
                        } else {
                            tossCount++;
                            roundLost = true;
                        }
                    } else if (score >= 10) {
                        owner.graphics.setColor(0x3366);
                        owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
                        gameOver = true;
                    }
                }
            }
            // The net-game loss waits 4000 instead of 2000. It uses the meter entries at index 83
            // instead of 14.
            if (roundLost) {
                messageShown = true;
                showLossScreen(0xd0012);
                // Resets the timer once, on the first end-screen frame. startNetGame rearms
                // endTimerPending for the next game.
                if (endTimerPending) {
                    owner.miniGameDelayTimer = 0L;
                    endTimerPending = false;
                }
                if (canTrigger && ((owner.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (owner.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 1 || owner.touch.action == 3))
                {
                    owner.miniGameDelayTimer = 4001L;
                    owner.inputConsumed = true;
                }
                if (owner.miniGameDelayTimer > 4000L) {
                    roundLost = false;
                    // Consumes one net item, and removes the slot when the stack empties, as in
                    // the hook game.
                    owner.inventoryCounts[itemIndex]--;
                    if (owner.inventoryCounts[itemIndex] == 0) {
                        for (int j = itemIndex; j < owner.inventorySize - 1; j++) {
                            owner.inventoryTypes[j] = owner.inventoryTypes[j + 1];
                            owner.inventoryCounts[j] = owner.inventoryCounts[j + 1];
                        }

                        owner.inventorySize--;
                    }
                    for (int k = 0; k < owner.hungerBonuses[83]; k++) {
                        owner.hungerWidth += owner.fullMeterWidth / 100F;
                        if (owner.hungerWidth >= owner.fullMeterWidth) {
                            owner.hungerWidth = owner.fullMeterWidth;
                            break;
                        }
                    }

                    int effect;
                    if ((effect = owner.healthBonuses[83]) < 0) {
                        effect = -effect;
                        for (int i = 0; i < effect; i++) {
                            owner.healthWidth -= owner.fullMeterWidth / 100F;
                            if (owner.healthWidth <= 0.0F) {
                                owner.inventory.die();
                                break;
                            }
                        }

                    } else {
                        for (int i = 0; i < owner.healthBonuses[83]; i++) {
                            owner.healthWidth += owner.fullMeterWidth / 100F;
                            if (owner.healthWidth >= owner.fullMeterWidth) {
                                owner.healthWidth = owner.fullMeterWidth;
                                break;
                            }
                        }

                    }
                    owner.phase = 0;
                    owner.navigator.popScreen();
                }
                canTrigger = true;
                owner.navigator.flushScreen();
            }
            // The net-game win has no lift animation. Its timer is reset once through
            // endTimerPending and then runs to 2000.
            if (gameOver) {
                messageShown = true;
                showCatchScreen(0xd0012);
                if (endTimerPending) {
                    owner.miniGameDelayTimer = 0L;
                    endTimerPending = false;
                }
                if (canTrigger && ((owner.pressedKeys & Screen.KEY_SOFT_LEFT) != 0 || (owner.pressedKeys & Screen.KEY_SOFT_RIGHT) != 0 || (owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 1 || owner.touch.action == 3))
                {
                    owner.miniGameDelayTimer = 2001L;
                    owner.inputConsumed = true;
                }
                if (owner.miniGameDelayTimer > 2000L) {
                    gameOver = false;
                    owner.phase = 0;
                    owner.navigator.popScreen();
                    owner.inventory.itemAdded = true;
                    byte rewardId = 0;
                    // The reward is one of three item ids, picked at random. It is merged into an
                    // existing stack when one exists, and appended otherwise.
                    switch (Math.abs(random.nextInt()) % 3) {
                        case 0:
                            rewardId = 59;
                            break;

                        case 1:
                            rewardId = 60;
                            break;

                        case 2:
                            rewardId = 2;
                            break;
                    }
                    for (int i = 0; i < owner.inventorySize; i++) {
                        if (owner.inventoryTypes[i] == rewardId) {
                            owner.inventoryCounts[i]++;
                            owner.inventory.itemAdded = false;
                        }
                    }

                    if (owner.inventory.itemAdded) {
                        owner.inventoryTypes[owner.inventorySize] = rewardId;
                        owner.inventoryCounts[owner.inventorySize] = 1;
                        owner.inventorySize++;
                    }
                    // The start item is consumed after the reward is added. Appending the reward
                    // at the end does not move the slot at itemIndex.
                    owner.inventoryCounts[itemIndex]--;
                    if (owner.inventoryCounts[itemIndex] == 0) {
                        for (int i = itemIndex; i < owner.inventorySize - 1; i++) {
                            owner.inventoryTypes[i] = owner.inventoryTypes[i + 1];
                            owner.inventoryCounts[i] = owner.inventoryCounts[i + 1];
                        }

                        owner.inventorySize--;
                    }
                    for (int i = 0; i < owner.hungerBonuses[83]; i++) {
                        owner.hungerWidth += owner.fullMeterWidth / 100F;
                        if (owner.hungerWidth >= owner.fullMeterWidth) {
                            owner.hungerWidth = owner.fullMeterWidth;
                            break;
                        }
                    }

                    int effect;
                    if ((effect = owner.healthBonuses[83]) < 0) {
                        effect = -effect;
                        for (int i = 0; i < effect; i++) {
                            owner.healthWidth -= owner.fullMeterWidth / 100F;
                            if (owner.healthWidth <= 0.0F) {
                                owner.inventory.die();
                                break;
                            }
                        }

                    } else {
                        for (int i = 0; i < owner.healthBonuses[83]; i++) {
                            owner.healthWidth += owner.fullMeterWidth / 100F;
                            if (owner.healthWidth >= owner.fullMeterWidth) {
                                owner.healthWidth = owner.fullMeterWidth;
                                break;
                            }
                        }

                    }
                }
                owner.navigator.flushScreen();
            }
            // Set after every frame of the item branch, so from then on presses can dismiss the
            // title and end screens.
            canTrigger = true;
        }
    }

    /**
     * Each action press launches one toss and counts it in tossCount. Presses are ignored while input
     * is consumed, during a toss or its tally pause, and after a win. startNetGame sets
     * inputConsumed so that the press which opened the game does not toss at once; the flag is
     * cleared here, so that press is dropped only once.
     */
    public final void handleNetInput() {
        if (owner.inputConsumed || gameOver || tossing || bonusActive) {
            owner.inputConsumed = false;
            return;
        }
        if ((owner.pressedKeys & Screen.KEY_FIRE) != 0 || owner.touch.action == 5)
        {
            tossCount++;
            tossing = true;
            owner.redraw = true;
        }
    }

    /**
     * The net falls 5 px a frame until its lower edge reaches (h>>1)-45. tallyPending is cleared
     * on that first frame, so the tally runs once per toss. Obstacles in the net (state 1) are
     * banked as state 2 and added to score, and then a 2 s pause begins.
     */
    private void updateNetDrop() {
        if (!tossing) {
            return;
        }
        // The net has landed when its lower edge reaches (h>>1)-45. For example, with h 320 and
        // netHeight 16, it starts at offset -133, its lower edge is at -125, and it needs 48
        // frames of 5 px to reach 115.
        if (netOffsetY + (netHeight >> 1) >= (Screen.screenHeight() >> 1) - 45) {
            owner.redraw = true;
            if (tallyPending) {
                for (int i = 0; i < obstacleCount; i++) {
                    if (obstacleState[i] == 1) {
                        hitsThisRound++;
                        obstacleState[i] = 2;
                    }
                }

                score += hitsThisRound;
                owner.miniGameDelayTimer = 0L;
                bonusActive = true;
                tallyPending = false;
            }
            // During the pause the method returns early, so the net stays at the bottom. redraw is
            // held false so that the score bar is not repainted until the pause ends.
            if (bonusActive) {
                if (owner.miniGameDelayTimer > 2000L) {
                    bonusActive = false;
                    owner.redraw = true;
                } else if (owner.miniGameDelayTimer > 0L) {
                    owner.redraw = false;
                }
                return;
            }
            // After the pause the net returns to the top for the next toss. A new wave spawns only
            // while the game can still continue.
            netOffsetY = -(Screen.screenHeight() >> 1) + 35 - (netHeight >> 1);
            tossing = false;
            hitsThisRound = 0;
            if (score < 10 && tossCount < 5) {
                spawnObstacles();
            }
        } else {
            tallyPending = true;
            netOffsetY += 5;
        }
    }

    /**
     * Once the game is won, or tossCount has been pushed to 6, obstacles are no longer moved or
     * drawn.
     */
    private void moveObstacles() {
        if (score >= 10 || tossCount >= 6) {
            return;
        }
        for (int i = 0; i < obstacleCount; i++) {
            if (obstacleState[i] == 2) {
                continue;
            }
            owner.sprites.draw(owner.graphics, obstacleFrames[i][animFrame], obstacleX[i], obstacleY[i]);
            if (!bonusActive) {
                // A free obstacle swims at its speed and respawns when it would pass 70 px beyond
                // the far edge. The 8 px term accounts for half its sprite width.
                if (obstacleState[i] != 1) {
                    if (obstacleSpeed[i] > 0) {
                        if (obstacleX[i] + 8 + obstacleSpeed[i] >= Screen.screenWidth() + 70) {
                            spawnObstacle(i);
                        } else {
                            obstacleX[i] += obstacleSpeed[i];
                        }
                    } else if (obstacleX[i] - 8 + obstacleSpeed[i] <= -70) {
                        spawnObstacle(i);
                    } else {
                        obstacleX[i] += obstacleSpeed[i];
                    }
                } else if (tossing) {
                    obstacleY[i] += 5;
                }
            } else if (obstacleState[i] != 1) {
                if (obstacleX[i] > Screen.screenWidth() >> 1) {
                    if (obstacleSpeed[i] < 0) {
                        for (int j = 0; j < 3; j++) {
                            obstacleFrames[i][j] = obstacleFramesAlt[i][j];
                        }

                    }
                    obstacleSpeed[i] = 10;
                } else {
                    if (obstacleSpeed[i] > 0) {
                        for (int k = 0; k < 3; k++) {
                            obstacleFrames[i][k] = obstacleFramesAlt[i][k];
                        }

                    }
                    obstacleSpeed[i] = -10;
                }
                obstacleX[i] += obstacleSpeed[i];
            }
        }

        animFrame++;
        if (animFrame > 2) {
            animFrame = 0;
        }
    }

    /**
     * A free obstacle is netted when its point lies strictly inside a netWidth × netHeight box
     * centred on the net. With the startNetGame values, that box is 32 × 16. Obstacle positions are
     * absolute, while the net position is relative to the screen centre.
     */
    private void checkObstacleCatch() {
        for (int i = 0; i < obstacleCount; i++) {
            if (obstacleState[i] == 0 && obstacleX[i] > (Screen.screenWidth() >> 1) + netOffsetX - (netWidth >> 1) && obstacleX[i] < (Screen.screenWidth() >> 1) + netOffsetX + (netWidth >> 1) && obstacleY[i] > (Screen.screenHeight() >> 1) + netOffsetY - (netHeight >> 1) && obstacleY[i] < (Screen.screenHeight() >> 1) + netOffsetY + (netHeight >> 1)) {
                obstacleState[i] = 1;
            }
        }

    }

    /**
     * Starts the net game if item 26 is held, using the last matching entry. Otherwise itemCount
     * stays 0 and updateNetGame shows the start text.
     */
    public final void startNetGame() {
        itemCount = 0;
        itemIndex = -1;
        for (int i = 0; i < owner.inventorySize; i++) {
            if (owner.inventoryTypes[i] == 26) { // item that starts this mini-game
                itemIndex = i;
                itemCount = owner.inventoryCounts[i];
            }
        }
        if (itemCount <= 0) {
            owner.redraw = true;
            return;
        }
        roundLost = false;
        owner.miniGameDelayTimer = 0L;
        reeling = false;
        netSprite = 0xd0010;
        netHeight = 16;
        netWidth = 32;
        // A fresh wave is created for each game, so no obstacle keeps a state from the previous
        // game.
        spawnObstacles();
        netOffsetX = 0;
        netOffsetY = -(Screen.screenHeight() >> 1) + 35 - (netHeight >> 1);
        tossCount = 0;
        hitsThisRound = 0;
        score = 0;
        canTrigger = true;
        firstFrame = true;
        tallyPending = true;
        endTimerPending = true;
        tossing = false;
        owner.inputConsumed = true;
        bonusActive = false;
        // redraw is false here, so the first repaint of the score bar waits until input or a
        // landing sets it.
        owner.redraw = false;
    }

    /**
     * Picks 3 to 7 obstacles and spawns each one from scratch.
     */
    private void spawnObstacles() {
        obstacleCount = 3 + Math.abs(random.nextInt()) % 5;
        obstacleX = new int[obstacleCount];
        obstacleY = new int[obstacleCount];
        obstacleSpeed = new int[obstacleCount];
        obstacleState = new int[obstacleCount];
        obstacleFrames = new int[obstacleCount][3];
        obstacleFramesAlt = new int[obstacleCount][3];
        for (int i = 0; i < obstacleCount; i++) {
            spawnObstacle(i);
        }

    }

    private void spawnObstacle(int i) {
        int side;
        // side==0 places the obstacle left of the screen heading right. Otherwise it starts past the
        // right edge heading left, at a speed of 2..4 px a frame.
        if ((side = Math.abs(random.nextInt()) % 2) == 0) {
            // The obstacle starts 0 to 59 px left of the screen, or 0 to 59 px past its width on
            // the other side.
            obstacleX[i] = -Math.abs(random.nextInt()) % 60;
        } else {
            obstacleX[i] = Screen.screenWidth() + Math.abs(random.nextInt()) % 60;
        }
        // The y value runs from 42 to 42+(h-94)-1, which keeps it inside the lane. For example,
        // with h 320 the range is 42 to 267.
        obstacleY[i] = 42 + Math.abs(random.nextInt()) % (Screen.screenHeight() - 80 - 14);
        obstacleSpeed[i] = 2 + Math.abs(random.nextInt()) % 3;
        if (side != 0) {
            obstacleSpeed[i] = -obstacleSpeed[i];
        }
        obstacleState[i] = 0;
        int roll;
        // A roll of 0 to 99 picks one of five sprite sets, in bands of 45, 20, 10, 10 and 15
        // values. In each set, side chooses which heading is drawn first and which is kept as the
        // alternate.
        if ((roll = Math.abs(random.nextInt()) % 100) < 45) {
            if (side == 0) {
                obstacleFrames[i][0] = 0x2003d;
                obstacleFrames[i][1] = 0x2003e;
                obstacleFrames[i][2] = 0x2003f;
                obstacleFramesAlt[i][0] = 0x2003a;
                obstacleFramesAlt[i][1] = 0x2003b;
                obstacleFramesAlt[i][2] = 0x2003c;
            } else {
                obstacleFrames[i][0] = 0x2003a;
                obstacleFrames[i][1] = 0x2003b;
                obstacleFrames[i][2] = 0x2003c;
                obstacleFramesAlt[i][0] = 0x2003d;
                obstacleFramesAlt[i][1] = 0x2003e;
                obstacleFramesAlt[i][2] = 0x2003f;
            }
        } else if (roll < 65) {
            if (side == 0) {
                obstacleFrames[i][0] = 0x20043;
                obstacleFrames[i][1] = 0x20044;
                obstacleFrames[i][2] = 0x20045;
                obstacleFramesAlt[i][0] = 0x20040;
                obstacleFramesAlt[i][1] = 0x20041;
                obstacleFramesAlt[i][2] = 0x20042;
            } else {
                obstacleFrames[i][0] = 0x20040;
                obstacleFrames[i][1] = 0x20041;
                obstacleFrames[i][2] = 0x20042;
                obstacleFramesAlt[i][0] = 0x20043;
                obstacleFramesAlt[i][1] = 0x20044;
                obstacleFramesAlt[i][2] = 0x20045;
            }
        } else if (roll < 75) {
            if (side == 0) {
                obstacleFrames[i][0] = 0x20019;
                obstacleFrames[i][1] = 0x2001a;
                obstacleFrames[i][2] = 0x2001b;
                obstacleFramesAlt[i][0] = 0x20016;
                obstacleFramesAlt[i][1] = 0x20017;
                obstacleFramesAlt[i][2] = 0x20018;
            } else {
                obstacleFrames[i][0] = 0x20016;
                obstacleFrames[i][1] = 0x20017;
                obstacleFrames[i][2] = 0x20018;
                obstacleFramesAlt[i][0] = 0x20019;
                obstacleFramesAlt[i][1] = 0x2001a;
                obstacleFramesAlt[i][2] = 0x2001b;
            }
        } else if (roll < 85) {
            if (side == 0) {
                obstacleFrames[i][0] = 0x2001f;
                obstacleFrames[i][1] = 0x20020;
                obstacleFrames[i][2] = 0x20021;
                obstacleFramesAlt[i][0] = 0x2001c;
                obstacleFramesAlt[i][1] = 0x2001d;
                obstacleFramesAlt[i][2] = 0x2001e;
            } else {
                obstacleFrames[i][0] = 0x2001c;
                obstacleFrames[i][1] = 0x2001d;
                obstacleFrames[i][2] = 0x2001e;
                obstacleFramesAlt[i][0] = 0x2001f;
                obstacleFramesAlt[i][1] = 0x20020;
                obstacleFramesAlt[i][2] = 0x20021;
            }
        } else if (roll < 100) {
            if (side == 0) {
                obstacleFrames[i][0] = 0x20025;
                obstacleFrames[i][1] = 0x20026;
                obstacleFrames[i][2] = 0x20027;
                obstacleFramesAlt[i][0] = 0x20022;
                obstacleFramesAlt[i][1] = 0x20023;
                obstacleFramesAlt[i][2] = 0x20024;
            } else {
                obstacleFrames[i][0] = 0x20022;
                obstacleFrames[i][1] = 0x20023;
                obstacleFrames[i][2] = 0x20024;
                obstacleFramesAlt[i][0] = 0x20025;
                obstacleFramesAlt[i][1] = 0x20026;
                obstacleFramesAlt[i][2] = 0x20027;
            }
        }
    }

    /**
     * Draws message string 88 over a filled screen. updateNetGame flushes it.
     */
    private void showNetNoItemMessage() {
        owner.graphics.setColor(0x3366);
        owner.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
        owner.text.drawWrappedText(owner.graphics, owner.text.getString(88), Screen.screenWidth() >> 1, (Screen.screenHeight() >> 1) + 4, 0xffffff, Graphics.HCENTER | Graphics.BASELINE, 0, 1, 8, owner.fontHeight, Screen.screenWidth(), Screen.screenHeight(), 0, 0);
    }
}
