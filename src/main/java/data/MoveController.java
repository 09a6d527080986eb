/*
 * Moves and draws the player on a map whose rows hold 180 cells, keeping position, view, facing
 * and frame values in the shared GameScreen. Each update call reads arrow-key bits or a touch
 * action. It then either turns the player or tests the target cell through four dialog checks, and
 * calls one step method, which scrolls the view or shifts the player by moveSpeed pixels. The face
 * methods then advance the walk frame. draw or drawCarrying later layers sprites from that state,
 * setting drawX and drawY first for the outfit helpers they call.
 */
package data;

/**
 * Holds only step and animation bookkeeping of its own. Positions, view, facing flags, walk
 * frames, timers and the sprite drawer are all read and written through state, so other code that
 * changes those fields changes what this class does on its next call.
 */
public final class MoveController
{

    /**
     * Shared game state, stored by the constructor. Every method dereferences it, so it has to be
     * set before any of them runs.
     */
    private GameScreen state;
    /**
     * Set at the start of draw and drawCarrying and read by drawOutfit and drawCarriedOutfit.
     * Those two helpers therefore depend on one of the draw methods having already computed it in
     * the same frame.
     */
    private int drawX;
    private int drawY;
    /**
     * Per-frame shoe nudges for the up-facing walk, five entries for frames 0 to 4. The face
     * methods keep each walk frame inside that range, which makes every frame a valid index.
     */
    private int[] upOffsetX;
    private int[] upOffsetY;
    /**
     * Used by drawOutfit for left-facing shoes and, at indexes 0 and 1, by drawCarriedOutfit when
     * the player faces right while carrying.
     */
    private int[] leftOffsetX;
    private int[] leftOffsetY;
    /**
     * Used by drawOutfit for right-facing shoes and, at indexes 0 and 1, by drawCarriedOutfit when
     * the player faces left while carrying.
     */
    private int[] rightOffsetX;
    private int[] rightOffsetY;
    public int[] downOffsetX;
    public int[] downOffsetY;
    /**
     * Set by a step method while that direction's step is under way and cleared when the tile
     * completes or update finds the target blocked. While any of the four is true, update keeps
     * stepping that way instead of reading input.
     */
    private boolean movingLeft;
    private boolean movingRight;
    private boolean movingUp;
    private boolean movingDown;
    /**
     * Signed pixel count into the current tile, shared by all four directions and reset to 0 at
     * each tile end. Scrolling left or up and walking right or down count upward; the other four
     * cases count downward, so each completes at +tileSize or -tileSize.
     */
    private int stepProgress;
    private boolean stopLeft;
    private boolean stopRight;
    private boolean stopUp;
    private boolean stopDown;
    /**
     * True while no direction input is held. The face methods advance carryFrame only when it is
     * false, and update uses it to reset the walk frames just once when input stops.
     */
    private boolean idle;
    /**
     * Carry animation counter from 0 to 6, wrapping to 0 after 6. drawCarrying and
     * drawCarriedOutfit pick the first pose for 0 to 2 and the second for 3 to 6, so one cycle
     * shows three calls of one and four of the other.
     */
    private int carryFrame;
    private int blinkPhase;
    /**
     * Recomputed at the start of every update by checkShoreTile. draw uses it to choose between
     * drawing the marker overlay under the body or the blinking overlay on top.
     */
    private boolean onShoreTile;
    /**
     * Cycles 0, 1, 2 while stunned. The value 2 exists only until the next draw call turns it back
     * into 0, so frames 0 and 1 are the ones drawn.
     */
    private int stunPoseFrame;
    /**
     * Results of the latest target-cell checks, kept between calls. update skips the checks when
     * the cell index is at the map edge it tests, and then the values left from the earlier check
     * decide whether the step is taken.
     */
    private boolean terrainFree;
    private boolean objectsFree;
    private boolean charactersFree;
    private boolean triggersFree;

    /**
     * Starts at rest: no step under way, stepProgress 0, idle true and all four free flags true.
     * The offset tables are filled here because the shoe drawing indexes them by frame.
     */
    public MoveController(GameScreen gameScreen)
    {
        drawX = 0;
        drawY = 0;
        // Example: facing up on frame 1 draws the shoes at drawY - 1, and on frames 0, 2 and 4 at
        // drawY. The result is a one-pixel bob on alternate frames.
        upOffsetX = (new int[] {
            0, 0, 0, 0, 0
        });
        upOffsetY = (new int[] {
            0, -1, 0, -1, 0
        });
        // Frame 0 is the standing pose, so a left-facing player at rest has shoes drawn 3 pixels
        // right and 1 pixel up of drawX, drawY.
        leftOffsetX = (new int[] {
            3, 0, 0, 0, 0
        });
        leftOffsetY = (new int[] {
            -1, 0, -1, 0, -1
        });
        rightOffsetX = (new int[] {
            -3, 0, 0, 0, 0
        });
        rightOffsetY = (new int[] {
            -1, 0, -1, 0, -1
        });
        downOffsetX = (new int[] {
            0, 0, 0, 0, 0
        });
        downOffsetY = (new int[] {
            0, -1, 0, -1, 0
        });
        movingLeft = false;
        movingRight = false;
        movingUp = false;
        movingDown = false;
        stepProgress = 0;
        stopLeft = false;
        stopRight = false;
        stopUp = false;
        stopDown = false;
        idle = true;
        carryFrame = 0;
        blinkPhase = 0;
        onShoreTile = false;
        stunPoseFrame = 0;
        // Because these start true, a first step whose checks are skipped at the map edge is
        // allowed.
        terrainFree = true;
        objectsFree = true;
        charactersFree = true;
        triggersFree = true;
        state = gameScreen;
    }

    // Scrolls the view while the player stays centred, otherwise moves the player on screen.
    public final void stepLeft(int steps)
    {
        // Scroll mode applies in two cases. Either the view is at its right limit (180 - viewWidthCells)
        // and the player is at or left of the column that would be centred there, or the view is
        // strictly between the limits. At viewFirstCol 0 the player walks instead, so the view never
        // scrolls below column 0. Example: viewWidthCells 11 gives a limit of 169, and scrolling applies
        // there while playerCol <= 174.
        if(state.viewFirstCol == 180 - state.viewWidthCells && state.playerCol <= 180 - state.viewWidthCells + state.viewWidthCells / 2 || state.viewFirstCol > 0 && state.viewFirstCol < 180 - state.viewWidthCells)
        {
            // Each call moves at most moveSpeed pixels, and only once moveStepTimer has reached 25;
            // the counter restarts on every move. A tile is done when stepProgress hits exactly
            // ±tileSize, so tileSize must be a multiple of moveSpeed. For example, tileSize 16 and
            // moveSpeed 4 take four moves.
            if(state.moveStepTimer >= 25L)
            {
                // Set on every advance so that update keeps routing calls here until the tile is
                // finished.
                movingLeft = true;
                // Scrolling left makes viewScrollX grow positive, so the map shifts right on
                // screen while the player sprite stays centred.
                state.viewScrollX += state.moveSpeed;
                state.moveStepTimer = 0L;
                stepProgress += state.moveSpeed;
                // The mode test reads only viewFirstCol and playerCol, and both change only when a
                // tile completes. A whole tile therefore runs in one mode and stepProgress keeps
                // one sign throughout it.
                if(stepProgress == state.tileSize)
                {
                    movingLeft = false;
                    stepProgress = 0;
                    // The view moves one column left, and the pixel scroll restarts from 0 for the
                    // next tile.
                    state.viewFirstCol--;
                    state.viewScrollX = 0;
                }
            }
            // In scroll mode the player column stays pinned to the view centre and changes only
            // when viewFirstCol does at the end of a tile. Example: viewFirstCol 50 and
            // viewWidthCells 11 give playerCol 55.
            state.playerCol = state.viewFirstCol + state.viewWidthCells / 2;
            if(stopLeft)
            {
                stopLeft = false;
                return;
            }
        } else
        if(state.moveStepTimer >= 25L)
        {
            // Walk mode is used at viewFirstCol 0, or at the right limit once the player is right
            // of the pinned column. With tileSize 16 and moveSpeed 4, offsetTileX runs -4, -8,
            // -12, -16, and the last value moves playerCol and screenCol left by one and clears
            // the offset.
            movingLeft = true;
            state.offsetTileX -= state.moveSpeed;
            state.moveStepTimer = 0L;
            stepProgress -= state.moveSpeed;
            if(stepProgress == -state.tileSize)
            {
                movingLeft = false;
                stepProgress = 0;
                state.playerCol--;
                // screenCol is kept in step with playerCol only in walk mode; scroll mode changes
                // neither value.
                state.screenCol--;
                state.offsetTileX = 0;
            }
        }
    }

    /**
     * Mirror of stepLeft. Scrolling applies when the view is at column 0 and playerCol is at or
     * right of the centre column, or when the view is strictly between 0 and 180 - viewWidthCells.
     * At that right limit the player walks, so the view never scrolls past it.
     */
    public final void stepRight(int steps)
    {
        // Example: viewWidthCells 11 gives a centre of 5, so at viewFirstCol 0 the view starts
        // scrolling once playerCol is 5 or more, and stops when viewFirstCol reaches 169.
        if(state.viewFirstCol == 0 && state.playerCol >= state.viewWidthCells / 2 || state.viewFirstCol > 0 && state.viewFirstCol < 180 - state.viewWidthCells)
        {
            if(state.moveStepTimer >= 25L)
            {
                movingRight = true;
                // Scrolling right makes viewScrollX go negative, shifting the map left under the
                // centred player.
                state.viewScrollX -= state.moveSpeed;
                state.moveStepTimer = 0L;
                stepProgress -= state.moveSpeed;
                // Completion is at exactly -tileSize, so moveSpeed has to divide tileSize just as
                // it does for stepLeft.
                if(stepProgress == -state.tileSize)
                {
                    movingRight = false;
                    stepProgress = 0;
                    state.viewFirstCol++;
                    state.viewScrollX = 0;
                }
            }
            // Re-pins the player column to the view centre on every call. Example: viewFirstCol 20
            // with viewWidthCells 11 gives playerCol 25.
            state.playerCol = state.viewFirstCol + state.viewWidthCells / 2;
            if(stopRight)
            {
                stopRight = false;
                return;
            }
        } else
        if(state.moveStepTimer >= 25L)
        {
            movingRight = true;
            // Walking right adds moveSpeed to offsetTileX; at tileSize the player column and
            // screen column each grow by one and the offset returns to 0.
            state.offsetTileX += state.moveSpeed;
            state.moveStepTimer = 0L;
            stepProgress += state.moveSpeed;
            if(stepProgress == state.tileSize)
            {
                movingRight = false;
                stepProgress = 0;
                state.playerCol++;
                state.screenCol++;
                state.offsetTileX = 0;
            }
        }
    }

    /**
     * Vertical counterpart of stepLeft. It uses viewFirstRow, viewHeightCells, viewScrollY and
     * offsetTileY, and waits on the same moveStepTimer threshold of 25.
     */
    public final void stepUp(int steps)
    {
        // The vertical scroll limit is 180 - viewHeightCells - 1, one less than the horizontal one;
        // viewHeightCells 9 gives 170. At that limit scrolling applies while playerRow <= 180 - viewHeightCells
        // - 1 + viewHeightCells / 2, the row pinned there, which is 174 for viewHeightCells 9.
        if(state.viewFirstRow == 180 - state.viewHeightCells - 1 && state.playerRow <= 180 - state.viewHeightCells - 1 + state.viewHeightCells / 2 || state.viewFirstRow > 0 && state.viewFirstRow < 180 - state.viewHeightCells - 1)
        {
            if(state.moveStepTimer >= 25L)
            {
                movingUp = true;
                // Scrolling up makes viewScrollY grow positive while the player stays on the
                // centre row.
                state.viewScrollY += state.moveSpeed;
                state.moveStepTimer = 0L;
                stepProgress += state.moveSpeed;
                if(stepProgress == state.tileSize)
                {
                    movingUp = false;
                    stepProgress = 0;
                    // The view moves up one row and the pixel scroll restarts from 0.
                    state.viewFirstRow--;
                    state.viewScrollY = 0;
                }
            }
            // Example: viewFirstRow 50 with viewHeightCells 9 pins playerRow to 54.
            state.playerRow = state.viewFirstRow + state.viewHeightCells / 2;
            if(stopUp)
            {
                stopUp = false;
                return;
            }
        } else
        if(state.moveStepTimer >= 25L)
        {
            movingUp = true;
            // Walking up subtracts moveSpeed from offsetTileY; at -tileSize playerRow and
            // screenRow drop by one.
            state.offsetTileY -= state.moveSpeed;
            state.moveStepTimer = 0L;
            stepProgress -= state.moveSpeed;
            if(stepProgress == -state.tileSize)
            {
                movingUp = false;
                stepProgress = 0;
                state.playerRow--;
                state.screenRow--;
                state.offsetTileY = 0;
            }
        }
    }

    /**
     * Vertical counterpart of stepRight. The lower limit is 180 - viewHeightCells - 1, the same
     * one stepUp uses.
     */
    public final void stepDown(int steps)
    {
        // Example: viewHeightCells 9 gives a centre of 4, so at viewFirstRow 0 scrolling starts
        // once playerRow is 4 or more, and it ends when viewFirstRow reaches 170.
        if(state.viewFirstRow == 0 && state.playerRow >= state.viewHeightCells / 2 || state.viewFirstRow > 0 && state.viewFirstRow < 180 - state.viewHeightCells - 1)
        {
            if(state.moveStepTimer >= 25L)
            {
                movingDown = true;
                // Scrolling down makes viewScrollY negative; the tile finishes when stepProgress
                // reaches -tileSize.
                state.viewScrollY -= state.moveSpeed;
                state.moveStepTimer = 0L;
                stepProgress -= state.moveSpeed;
                if(stepProgress == -state.tileSize)
                {
                    movingDown = false;
                    stepProgress = 0;
                    state.viewFirstRow++;
                    state.viewScrollY = 0;
                }
            }
            // Pins the player row to the view centre, as stepUp does for the opposite direction.
            state.playerRow = state.viewFirstRow + state.viewHeightCells / 2;
            if(stopDown)
            {
                stopDown = false;
                return;
            }
        } else
        if(state.moveStepTimer >= 25L)
        {
            movingDown = true;
            // Walking down adds moveSpeed to offsetTileY; at tileSize playerRow and screenRow grow
            // by one.
            state.offsetTileY += state.moveSpeed;
            state.moveStepTimer = 0L;
            stepProgress += state.moveSpeed;
            if(stepProgress == state.tileSize)
            {
                movingDown = false;
                stepProgress = 0;
                state.playerRow++;
                state.screenRow++;
                state.offsetTileY = 0;
            }
        }
    }

    /**
     * Called by update after each stepDown call, so the walk frame advances once per update call
     * rather than once per pixel moved.
     */
    private void faceDown()
    {
        state.facingUp = false;
        state.facingDown = true;
        // While carrying, a left or right facing flag survives turning down. drawCarrying draws
        // only for those two flags, so this keeps the carried pose visible while moving
        // vertically.
        if(!state.carryingObject)
        {
            state.facingLeft = false;
            state.facingRight = false;
        }
        // The other walk frames are zeroed so a later turn starts that direction from its standing
        // frame.
        state.upFrame = 0;
        state.leftFrame = 0;
        state.rightFrame = 0;
        // Cycles 0→1→2→3→4→1, so frame 0 is reached only through the resets in update and the face
        // methods. Example: downFrame 4 becomes 1.
        if(state.downFrame < 4)
        {
            state.downFrame++;
        } else
        {
            state.downFrame = 1;
        }
        // carryFrame advances only while carrying and not idle. Standing still with a load freezes
        // the carry pose.
        if(state.carryingObject && !idle)
        {
            carryFrame++;
            // After 6 the counter wraps to 0, giving a seven-step cycle.
            if(carryFrame > 6)
            {
                carryFrame = 0;
            }
        }
    }

    /**
     * Same as faceDown with the up frame. It also keeps a side facing flag while carrying.
     */
    private void faceUp()
    {
        state.facingUp = true;
        state.facingDown = false;
        if(!state.carryingObject)
        {
            state.facingLeft = false;
            state.facingRight = false;
        }
        state.downFrame = 0;
        state.leftFrame = 0;
        state.rightFrame = 0;
        // Cycles the up frame 1 to 4, wrapping 4 back to 1.
        if(state.upFrame < 4)
        {
            state.upFrame++;
        } else
        {
            state.upFrame = 1;
        }
        if(state.carryingObject && !idle)
        {
            carryFrame++;
            if(carryFrame > 6)
            {
                carryFrame = 0;
            }
        }
    }

    /**
     * Unlike faceUp and faceDown, this clears the other three facing flags even while carrying.
     */
    private void faceLeft()
    {
        state.facingUp = false;
        state.facingDown = false;
        state.facingLeft = true;
        state.facingRight = false;
        state.upFrame = 0;
        state.downFrame = 0;
        state.rightFrame = 0;
        if(state.leftFrame < 4)
        {
            state.leftFrame++;
        } else
        {
            state.leftFrame = 1;
        }
        if(state.carryingObject && !idle)
        {
            carryFrame++;
            if(carryFrame > 6)
            {
                carryFrame = 0;
            }
        }
    }

    /**
     * Mirror of faceLeft for the right frame. It likewise clears every other facing flag
     * regardless of carrying.
     */
    private void faceRight()
    {
        state.facingUp = false;
        state.facingDown = false;
        state.facingLeft = false;
        state.facingRight = true;
        state.upFrame = 0;
        state.downFrame = 0;
        state.leftFrame = 0;
        // Cycles the right frame 1 to 4, so right-facing ids run from the base plus 1 to the base
        // plus 4 while walking.
        if(state.rightFrame < 4)
        {
            state.rightFrame++;
        } else
        {
            state.rightFrame = 1;
        }
        if(state.carryingObject && !idle)
        {
            carryFrame++;
            if(carryFrame > 6)
            {
                carryFrame = 0;
            }
        }
    }

    /**
     * Flips blinkPhase between 0 and 1 each time markerBlinkTimer passes 400, then restarts the timer.
     * It only runs while the marker overlay is drawn, so otherwise the phase holds.
     */
    private void updateBlink()
    {
        // The test is strictly greater than 400, so a timer of exactly 400 does not flip the phase
        // yet.
        if(state.markerBlinkTimer > 400L)
        {
            // Toggles between 0 and 1; any other value would be incremented instead of reset.
            if(blinkPhase == 1)
            {
                blinkPhase = 0;
            } else
            {
                blinkPhase++;
            }
            state.markerBlinkTimer = 0L;
        }
    }

    /**
     * drawX is the horizontal centre and drawY the bottom edge of the player's tile on screen,
     * plus the walk offset. Example: playerCol 55, viewFirstCol 50, tileSize 16 and no offset give
     * drawX 88; playerRow 20 with viewFirstRow 16 gives drawY 80.
     */
    public final void draw()
    {
        // Computed fresh on every call and left in the fields for drawOutfit to read.
        drawX = (state.playerCol - state.viewFirstCol) * state.tileSize + state.tileSize / 2 + state.offsetTileX;
        drawY = (state.playerRow - state.viewFirstRow) * state.tileSize + state.tileSize + state.offsetTileY;
        // Drawn before the body so the body covers it. It shows when gameFlags[18] and
        // gameFlags[19] differ and the player is off the shore tile; on the shore tile the overlay
        // drawn after the outfit is used instead.
        if(state.gameFlags[18] != state.gameFlags[19] && !onShoreTile)
        {
            state.sprites.draw(state.graphics, 589827, drawX, drawY);
        }
        // While stunned only the two-frame pose is drawn, with no body or outfit. stunPoseFrame steps
        // each time stunPoseTimer passes 700, and 2 is wrapped back to 0 on the next call.
        if(state.stunned)
        {
            if(stunPoseFrame == 2)
            {
                stunPoseFrame = 0;
            }
            // Only frames 0 and 1 have sprites; the body and outfit are skipped entirely in this
            // branch.
            if(stunPoseFrame == 0)
            {
                state.sprites.draw(state.graphics, 589824, drawX, drawY);
            }
            if(stunPoseFrame == 1)
            {
                state.sprites.draw(state.graphics, 589825, drawX, drawY);
            }
            // The timer is checked after drawing, so a new pose frame first shows on the next
            // call.
            if(state.stunPoseTimer > 700L)
            {
                stunPoseFrame++;
                state.stunPoseTimer = 0L;
                return;
            }
        } else
        {
            // Resting replaces the walk body with two sprites. The outfit is still drawn over
            // them, since drawOutfit runs after this whole chain.
            if(state.isResting)
            {
                state.sprites.draw(state.graphics, 589828, drawX, drawY);
                state.sprites.draw(state.graphics, 589829, drawX, drawY);
            } else
            if(state.facingUp)
            {
                // The four body bases lie five apart, giving blocks 196608–196612 down,
                // 196613–196617 up, 196618–196622 left and 196623–196627 right. Example: facing up
                // on frame 2 draws 196615. Up is tested first, so when a carry keeps a side flag
                // set too, the vertical sprite wins.
                state.sprites.draw(state.graphics, 196613 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 196608 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 196618 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 196623 + state.rightFrame, drawX, drawY);
            }
            // Runs after the body so the clothing is layered over it, and uses the drawX, drawY
            // just computed.
            drawOutfit();
            // On the shore tile with the two flags different, the blink phase is advanced here and
            // one of two sprites is drawn on top of the outfit.
            if(state.gameFlags[18] != state.gameFlags[19] && onShoreTile)
            {
                updateBlink();
                // Phase 1 draws 589826 and phase 0 draws 589830. The same id is drawn whichever
                // way the player faces, and each branch ends the method.
                if(blinkPhase == 1)
                {
                    if(state.facingLeft)
                    {
                        state.sprites.draw(state.graphics, 589826, drawX, drawY);
                        return;
                    }
                    if(state.facingRight)
                    {
                        state.sprites.draw(state.graphics, 589826, drawX, drawY);
                        return;
                    } else
                    {
                        state.sprites.draw(state.graphics, 589826, drawX, drawY);
                        return;
                    }
                }
                if(state.facingLeft)
                {
                    state.sprites.draw(state.graphics, 589830, drawX, drawY);
                    return;
                }
                if(state.facingRight)
                {
                    state.sprites.draw(state.graphics, 589830, drawX, drawY);
                    return;
                } else
                {
                    state.sprites.draw(state.graphics, 589830, drawX, drawY);
                    return;
                }
            }
        }
    }

    // Draws the worn items over the walking body sprite.
    private void drawOutfit()
    {
        // Each slot looks up the id of the worn item, and an id matching no case draws nothing.
        // Slots are drawn hat, trousers, shirt, shoes, so later ones cover earlier ones. Example:
        // hat case 'k' facing down on frame 3 draws 327813.
        switch(state.hatIds[state.wornHatIndex])
        {
        case 107: // 'k'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327825 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327810 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327840 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327855 + state.rightFrame, drawX, drawY);
            }
            break;

        case 108: // 'l'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327875 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327860 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327890 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327905 + state.rightFrame, drawX, drawY);
            }
            break;

        case 109: // 'm'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327880 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327865 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327895 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327910 + state.rightFrame, drawX, drawY);
            }
            break;

        case 110: // 'n'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327885 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327870 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327900 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327915 + state.rightFrame, drawX, drawY);
            }
            break;
        }
        // Trouser sprites follow the same base-plus-frame pattern. Example: case 'h' facing left
        // on frame 2 draws 327782.
        switch(state.trouserIds[state.wornTrouserIndex])
        {
        case 103: // 'g'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327760 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327745 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327775 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327790 + state.rightFrame, drawX, drawY);
            }
            break;

        case 104: // 'h'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327765 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327750 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327780 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327795 + state.rightFrame, drawX, drawY);
            }
            break;

        case 105: // 'i'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327815 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327800 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327830 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327845 + state.rightFrame, drawX, drawY);
            }
            break;

        case 106: // 'j'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327820 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327805 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327835 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327850 + state.rightFrame, drawX, drawY);
            }
            break;
        }
        // Shirt ids follow the same pattern. Example: case 'c' facing right on frame 4 draws
        // 327729.
        switch(state.shirtIds[state.wornShirtIndex])
        {
        case 99: // 'c'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327695 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327680 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327710 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327725 + state.rightFrame, drawX, drawY);
            }
            break;

        case 100: // 'd'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327700 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327685 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327715 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327730 + state.rightFrame, drawX, drawY);
            }
            break;

        case 101: // 'e'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327705 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327690 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327720 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327735 + state.rightFrame, drawX, drawY);
            }
            break;

        case 102: // 'f'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327755 + state.upFrame, drawX, drawY);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327740 + state.downFrame, drawX, drawY);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327770 + state.leftFrame, drawX, drawY);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327785 + state.rightFrame, drawX, drawY);
            }
            break;
        }
        // Each shoe item has one sprite per facing that does not change with the frame. The
        // per-frame offset tables shift it instead.
        switch(state.shoeIds[state.wornShoeIndex])
        {
        case 111: // 'o'
            if(state.facingUp)
            {
                // Example: case 'o' facing up on frame 1 draws 327921 at drawX + 0, drawY - 1.
                state.sprites.draw(state.graphics, 327921, drawX + upOffsetX[state.upFrame], drawY + upOffsetY[state.upFrame]);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327920, drawX + downOffsetX[state.downFrame], drawY + downOffsetY[state.downFrame]);
            } else
            if(state.facingLeft)
            {
                // Example: case 'o' facing left on frame 0 draws 327922 at drawX + 3, drawY - 1.
                state.sprites.draw(state.graphics, 327922, drawX + leftOffsetX[state.leftFrame], drawY + leftOffsetY[state.leftFrame]);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327923, drawX + rightOffsetX[state.rightFrame], drawY + rightOffsetY[state.rightFrame]);
            }
            break;

        case 112: // 'p'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327925, drawX + upOffsetX[state.upFrame], drawY + upOffsetY[state.upFrame]);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327924, drawX + downOffsetX[state.downFrame], drawY + downOffsetY[state.downFrame]);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327926, drawX + leftOffsetX[state.leftFrame], drawY + leftOffsetY[state.leftFrame]);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327927, drawX + rightOffsetX[state.rightFrame], drawY + rightOffsetY[state.rightFrame]);
            }
            break;

        case 113: // 'q'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327929, drawX + upOffsetX[state.upFrame], drawY + upOffsetY[state.upFrame]);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327928, drawX + downOffsetX[state.downFrame], drawY + downOffsetY[state.downFrame]);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327930, drawX + leftOffsetX[state.leftFrame], drawY + leftOffsetY[state.leftFrame]);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327931, drawX + rightOffsetX[state.rightFrame], drawY + rightOffsetY[state.rightFrame]);
            }
            break;

        case 114: // 'r'
            if(state.facingUp)
            {
                state.sprites.draw(state.graphics, 327933, drawX + upOffsetX[state.upFrame], drawY + upOffsetY[state.upFrame]);
            } else
            if(state.facingDown)
            {
                state.sprites.draw(state.graphics, 327932, drawX + downOffsetX[state.downFrame], drawY + downOffsetY[state.downFrame]);
            } else
            if(state.facingLeft)
            {
                state.sprites.draw(state.graphics, 327934, drawX + leftOffsetX[state.leftFrame], drawY + leftOffsetY[state.leftFrame]);
            } else
            if(state.facingRight)
            {
                state.sprites.draw(state.graphics, 327935, drawX + rightOffsetX[state.rightFrame], drawY + rightOffsetY[state.rightFrame]);
            }
            break;
        }
    }

    /**
     * Recomputes drawX and drawY with the same formula as draw, so it does not rely on draw having
     * run first. It draws something only when facingLeft or facingRight is set.
     */
    public final void drawCarrying()
    {
        drawX = (state.playerCol - state.viewFirstCol) * state.tileSize + state.tileSize / 2 + state.offsetTileX;
        drawY = (state.playerRow - state.viewFirstRow) * state.tileSize + state.tileSize + state.offsetTileY;
        // Layer order: one sprite before the body, then the body, then drawCarriedOutfit, then
        // three sprites on top. carryFrame below 3 selects the first of two poses.
        if(state.facingLeft)
        {
            if(carryFrame < 3)
            {
                state.sprites.draw(state.graphics, 393224, drawX, drawY);
                // Facing left takes its body from the right-walk block, 196623 for the first pose
                // and 196624 for the second. Facing right takes 196618 and 196619 from the
                // left-walk block.
                state.sprites.draw(state.graphics, 196623, drawX, drawY);
                drawCarriedOutfit();
                state.sprites.draw(state.graphics, 393226, drawX, drawY);
                // Of the three top sprites, only this middle one differs between the two poses:
                // 393230 or 393228 when facing left, and 393231 or 393229 when facing right.
                state.sprites.draw(state.graphics, 393230, drawX, drawY);
                state.sprites.draw(state.graphics, 393233, drawX, drawY);
            } else
            {
                state.sprites.draw(state.graphics, 393224, drawX, drawY);
                state.sprites.draw(state.graphics, 196624, drawX, drawY);
                drawCarriedOutfit();
                state.sprites.draw(state.graphics, 393226, drawX, drawY);
                state.sprites.draw(state.graphics, 393228, drawX, drawY);
                state.sprites.draw(state.graphics, 393233, drawX, drawY);
            }
        }
        // Tested after the left branch without an else. Both blocks would draw if both flags were
        // true, but the face methods never set them together.
        if(state.facingRight)
        {
            if(carryFrame < 3)
            {
                state.sprites.draw(state.graphics, 393225, drawX, drawY);
                state.sprites.draw(state.graphics, 196618, drawX, drawY);
                drawCarriedOutfit();
                state.sprites.draw(state.graphics, 393227, drawX, drawY);
                state.sprites.draw(state.graphics, 393231, drawX, drawY);
                state.sprites.draw(state.graphics, 393234, drawX, drawY);
                return;
            }
            state.sprites.draw(state.graphics, 393225, drawX, drawY);
            state.sprites.draw(state.graphics, 196619, drawX, drawY);
            drawCarriedOutfit();
            state.sprites.draw(state.graphics, 393227, drawX, drawY);
            state.sprites.draw(state.graphics, 393229, drawX, drawY);
            state.sprites.draw(state.graphics, 393234, drawX, drawY);
        }
    }

    /**
     * Draws only shirt and shoes over the carried body, using drawX, drawY from drawCarrying. Both
     * use the opposite direction's walk ids and offset table at index 0 for carryFrame below 3 and
     * index 1 otherwise, matching the body sprite chosen there.
     */
    private void drawCarriedOutfit()
    {
        if(state.facingLeft)
        {
            if(carryFrame < 3)
            {
                // Example: shirt case 'c' facing left on the first pose draws 327725, the
                // right-walk frame 0 id from drawOutfit.
                switch(state.shirtIds[state.wornShirtIndex])
                {
                case 99: // 'c'
                    state.sprites.draw(state.graphics, 327725, drawX, drawY);
                    break;

                case 100: // 'd'
                    state.sprites.draw(state.graphics, 327730, drawX, drawY);
                    break;

                case 101: // 'e'
                    state.sprites.draw(state.graphics, 327735, drawX, drawY);
                    break;

                case 102: // 'f'
                    state.sprites.draw(state.graphics, 327785, drawX, drawY);
                    break;
                }
                switch(state.shoeIds[state.wornShoeIndex])
                {
                case 111: // 'o'
                    // Example: rightOffsetX[0] is -3 and rightOffsetY[0] is -1, so this shoe is
                    // drawn 3 pixels left of and 1 pixel above drawX, drawY.
                    state.sprites.draw(state.graphics, 327923, drawX + rightOffsetX[0], drawY + rightOffsetY[0]);
                    break;

                case 112: // 'p'
                    state.sprites.draw(state.graphics, 327927, drawX + rightOffsetX[0], drawY + rightOffsetY[0]);
                    break;

                case 113: // 'q'
                    state.sprites.draw(state.graphics, 327931, drawX + rightOffsetX[0], drawY + rightOffsetY[0]);
                    break;

                case 114: // 'r'
                    state.sprites.draw(state.graphics, 327935, drawX + rightOffsetX[0], drawY + rightOffsetY[0]);
                    break;
                }
            } else
            {
                // Second pose: each shirt id is the first-pose id plus 1, and the shoes use offset
                // index 1, which is 0 in both tables.
                switch(state.shirtIds[state.wornShirtIndex])
                {
                case 99: // 'c'
                    state.sprites.draw(state.graphics, 327726, drawX, drawY);
                    break;

                case 100: // 'd'
                    state.sprites.draw(state.graphics, 327731, drawX, drawY);
                    break;

                case 101: // 'e'
                    state.sprites.draw(state.graphics, 327736, drawX, drawY);
                    break;

                case 102: // 'f'
                    state.sprites.draw(state.graphics, 327786, drawX, drawY);
                    break;
                }
                switch(state.shoeIds[state.wornShoeIndex])
                {
                case 111: // 'o'
                    state.sprites.draw(state.graphics, 327923, drawX + rightOffsetX[1], drawY + rightOffsetY[1]);
                    break;

                case 112: // 'p'
                    state.sprites.draw(state.graphics, 327927, drawX + rightOffsetX[1], drawY + rightOffsetY[1]);
                    break;

                case 113: // 'q'
                    state.sprites.draw(state.graphics, 327931, drawX + rightOffsetX[1], drawY + rightOffsetY[1]);
                    break;

                case 114: // 'r'
                    state.sprites.draw(state.graphics, 327935, drawX + rightOffsetX[1], drawY + rightOffsetY[1]);
                    break;
                }
            }
        }
        // Facing right draws from the left-walk ids. Example: shirt case 'd' on the first pose
        // draws 327715.
        if(state.facingRight)
        {
            if(carryFrame < 3)
            {
                switch(state.shirtIds[state.wornShirtIndex])
                {
                case 99: // 'c'
                    state.sprites.draw(state.graphics, 327710, drawX, drawY);
                    break;

                case 100: // 'd'
                    state.sprites.draw(state.graphics, 327715, drawX, drawY);
                    break;

                case 101: // 'e'
                    state.sprites.draw(state.graphics, 327720, drawX, drawY);
                    break;

                case 102: // 'f'
                    state.sprites.draw(state.graphics, 327770, drawX, drawY);
                    break;
                }
                switch(state.shoeIds[state.wornShoeIndex])
                {
                case 111: // 'o'
                    // leftOffsetX[0] is 3 and leftOffsetY[0] is -1, so the shoe sits 3 pixels
                    // right of and 1 pixel above drawX, drawY.
                    state.sprites.draw(state.graphics, 327922, drawX + leftOffsetX[0], drawY + leftOffsetY[0]);
                    break;

                case 112: // 'p'
                    state.sprites.draw(state.graphics, 327926, drawX + leftOffsetX[0], drawY + leftOffsetY[0]);
                    break;

                case 113: // 'q'
                    state.sprites.draw(state.graphics, 327930, drawX + leftOffsetX[0], drawY + leftOffsetY[0]);
                    break;

                case 114: // 'r'
                    state.sprites.draw(state.graphics, 327934, drawX + leftOffsetX[0], drawY + leftOffsetY[0]);
                    break;
                }
                return;
            }
            switch(state.shirtIds[state.wornShirtIndex])
            {
            case 99: // 'c'
                state.sprites.draw(state.graphics, 327711, drawX, drawY);
                break;

            case 100: // 'd'
                state.sprites.draw(state.graphics, 327716, drawX, drawY);
                break;

            case 101: // 'e'
                state.sprites.draw(state.graphics, 327721, drawX, drawY);
                break;

            case 102: // 'f'
                state.sprites.draw(state.graphics, 327771, drawX, drawY);
                break;
            }
            // Second right-facing pose: shirt ids are base plus 1 and the shoe offset uses index
            // 1.
            switch(state.shoeIds[state.wornShoeIndex])
            {
            case 111: // 'o'
                state.sprites.draw(state.graphics, 327922, drawX + leftOffsetX[1], drawY + leftOffsetY[1]);
                return;

            case 112: // 'p'
                state.sprites.draw(state.graphics, 327926, drawX + leftOffsetX[1], drawY + leftOffsetY[1]);
                return;

            case 113: // 'q'
                state.sprites.draw(state.graphics, 327930, drawX + leftOffsetX[1], drawY + leftOffsetY[1]);
                return;

            case 114: // 'r'
                state.sprites.draw(state.graphics, 327934, drawX + leftOffsetX[1], drawY + leftOffsetY[1]);
                break;
            }
        }
    }

    // Starts a step from the current input, or carries on with the step in progress.
    public final void update()
    {
        // cellUpLeftOfPlayer is the cell at (playerCol - 1, playerRow - 1). The offsets below treat cells
        // as row-major with 180 per row: +180 is the cell left of the player, +180 + 2 the one to
        // its right, +1 the one above, +360 + 1 the one below, and +180 + 1 the player's own cell.
        state.cellUpLeftOfPlayer = state.dialog.cellAt(state.playerCol - 1, state.playerRow - 1);
        // Refreshes the shore state from the player's own cell before any movement, so a draw in
        // the same frame sees the current value.
        checkShoreTile(state.cellUpLeftOfPlayer + 180 + 1);
        // New input is read only when no step is under way and movement is not paused. Otherwise
        // the else branch runs, and with no step under way it does nothing, so a pause blocks new
        // steps without stopping one already moving.
        if(!movingLeft && !movingRight && !movingDown && !movingUp && !state.movementPaused)
        {
            // Touch action 4 also counts as left. Left is tested before right, up and down, so it
            // wins when several are held.
            if((state.keyState & Screen.KEY_LEFT) != 0 || state.touch.action == 4)
            {
                idle = false;
                // Turn first, walk second: a key for a new direction only changes the facing and
                // zeroes that frame. Only a later call with the key still held and the facing
                // matching starts a step.
                if(state.facingLeft)
                {
                    // The cell is tested only when the index is above 0. The last argument passes
                    // direction code 0 to every check, and carrying swaps in
                    // terrainAllowsCarrying.
                    if(state.cellUpLeftOfPlayer > 0)
                    {
                        if(!state.carryingObject)
                        {
                            terrainFree = state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 180, 0);
                        } else
                        {
                            terrainFree = state.dialog.terrainAllowsCarrying(state.cellUpLeftOfPlayer + 180, 0);
                        }
                        objectsFree = state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 180, 0);
                        charactersFree = state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 180, 0);
                        triggersFree = state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 180, 0);
                    }
                    // With collision off, all four checks count as passed whatever they returned.
                    if(!state.collisionEnabled)
                    {
                        terrainFree = true;
                        objectsFree = true;
                        charactersFree = true;
                        triggersFree = true;
                    }
                    // All four checks have to pass. stepLeft sets movingLeft only when
                    // moveStepTimer has reached 25; otherwise this call moves nothing and the next
                    // one reads input again.
                    if(terrainFree && objectsFree && charactersFree && triggersFree)
                    {
                        stepLeft(4);
                        faceLeft();
                        // Called after each stepping call, every pixel advance included, not only
                        // when a tile is finished.
                        state.dialog.onPlayerStep();
                        return;
                    }
                    // Blocked: the player keeps facing left on the standing frame and no step flag
                    // is set.
                    state.leftFrame = 0;
                    return;
                }
                // Turning left clears every other facing flag, even while carrying.
                state.leftFrame = 0;
                state.facingUp = false;
                state.facingDown = false;
                state.facingLeft = true;
                state.facingRight = false;
                return;
            }
            // Touch action 6 counts as right. The checks use the cell two columns right of
            // cellUpLeftOfPlayer, with direction code 1.
            if((state.keyState & Screen.KEY_RIGHT) != 0 || state.touch.action == 6)
            {
                idle = false;
                if(state.facingRight)
                {
                    // 32400 is 180 × 180, the bound used here. At or above it the checks are
                    // skipped and the previous free flags apply.
                    if(state.cellUpLeftOfPlayer < 32400)
                    {
                        if(!state.carryingObject)
                        {
                            terrainFree = state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 180 + 2, 1);
                        } else
                        {
                            terrainFree = state.dialog.terrainAllowsCarrying(state.cellUpLeftOfPlayer + 180 + 2, 1);
                        }
                        objectsFree = state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 180 + 2, 1);
                        charactersFree = state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 180 + 2, 1);
                        triggersFree = state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 180 + 2, 1);
                    }
                    if(!state.collisionEnabled)
                    {
                        terrainFree = true;
                        objectsFree = true;
                        charactersFree = true;
                        triggersFree = true;
                    }
                    if(terrainFree && objectsFree && charactersFree && triggersFree)
                    {
                        stepRight(4);
                        faceRight();
                        state.dialog.onPlayerStep();
                        return;
                    }
                    state.rightFrame = 0;
                    return;
                }
                state.rightFrame = 0;
                state.facingUp = false;
                state.facingDown = false;
                state.facingLeft = false;
                state.facingRight = true;
                return;
            }
            // Up is tested before down, so up wins when both are held; touch actions 2 and 8 count
            // as up and down.
            if((state.keyState & Screen.KEY_UP) == 0 && state.touch.action != 2)
            {
                if((state.keyState & Screen.KEY_DOWN) == 0 && state.touch.action != 8)
                {
                    // The first call with no direction held zeroes all four walk frames and sets
                    // idle. Later idle calls change nothing.
                    if(!idle)
                    {
                        state.downFrame = state.upFrame = state.leftFrame = state.rightFrame = 0;
                        idle = true;
                        return;
                    }
                } else
                {
                    idle = false;
                    // Downward checks use the cell two rows below cellUpLeftOfPlayer with
                    // direction code 3, and the same upper bound as moving right.
                    if(state.facingDown)
                    {
                        if(state.cellUpLeftOfPlayer < 32400)
                        {
                            if(!state.carryingObject)
                            {
                                terrainFree = state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 360 + 1, 3);
                            } else
                            {
                                terrainFree = state.dialog.terrainAllowsCarrying(state.cellUpLeftOfPlayer + 360 + 1, 3);
                            }
                            objectsFree = state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 360 + 1, 3);
                            charactersFree = state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 360 + 1, 3);
                            triggersFree = state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 360 + 1, 3);
                        }
                        if(!state.collisionEnabled)
                        {
                            terrainFree = true;
                            objectsFree = true;
                            charactersFree = true;
                            triggersFree = true;
                        }
                        if(terrainFree && objectsFree && charactersFree && triggersFree)
                        {
                            stepDown(4);
                            faceDown();
                            state.dialog.onPlayerStep();
                            return;
                        }
                        state.downFrame = 0;
                        return;
                    }
                    // Turning down while carrying keeps a side facing flag, matching faceDown, so
                    // the carry pose stays drawable.
                    state.downFrame = 0;
                    state.facingUp = false;
                    state.facingDown = true;
                    if(!state.carryingObject)
                    {
                        state.facingLeft = false;
                        state.facingRight = false;
                        return;
                    }
                }
            } else
            {
                // Upward checks use the cell one row above the player with direction code 2, and
                // the same lower bound as moving left.
                idle = false;
                if(state.facingUp)
                {
                    if(state.cellUpLeftOfPlayer > 0)
                    {
                        if(!state.carryingObject)
                        {
                            terrainFree = state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 1, 2);
                        } else
                        {
                            terrainFree = state.dialog.terrainAllowsCarrying(state.cellUpLeftOfPlayer + 1, 2);
                        }
                        objectsFree = state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 1, 2);
                        charactersFree = state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 1, 2);
                        triggersFree = state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 1, 2);
                    }
                    if(!state.collisionEnabled)
                    {
                        terrainFree = true;
                        objectsFree = true;
                        charactersFree = true;
                        triggersFree = true;
                    }
                    if(terrainFree && objectsFree && charactersFree && triggersFree)
                    {
                        stepUp(4);
                        faceUp();
                        state.dialog.onPlayerStep();
                        return;
                    }
                    state.upFrame = 0;
                    return;
                }
                // Turning up zeroes upFrame; a side facing flag is cleared only when the player is
                // not carrying.
                state.upFrame = 0;
                state.facingUp = true;
                state.facingDown = false;
                if(!state.carryingObject)
                {
                    state.facingLeft = false;
                    state.facingRight = false;
                    return;
                }
            }
        } else
        {
            // A step under way re-tests its target cell on every call. The index stays the same
            // until the tile completes, because playerCol and playerRow change only then.
            if(movingLeft)
            {
                if(state.cellUpLeftOfPlayer > 0)
                {
                    if(!state.carryingObject)
                    {
                        terrainFree = state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 180, 0);
                    } else
                    {
                        terrainFree = state.dialog.terrainAllowsCarrying(state.cellUpLeftOfPlayer + 180, 0);
                    }
                    objectsFree = state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 180, 0);
                    charactersFree = state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 180, 0);
                    triggersFree = state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 180, 0);
                }
                // The collisionEnabled override is not applied in this branch, so the free flags
                // come straight from the four checks or from their earlier values.
                if(terrainFree && objectsFree && charactersFree && triggersFree)
                {
                    stepLeft(4);
                    faceLeft();
                    state.dialog.onPlayerStep();
                    return;
                }
                // Blocked mid-step: the flag is cleared so the next call goes back to reading
                // input, and the walk frame shows the standing pose.
                movingLeft = false;
                state.leftFrame = 0;
                return;
            }
            // Same continuation for a rightward step, using the cell and direction code from the
            // rightward input branch.
            if(movingRight)
            {
                if(state.cellUpLeftOfPlayer < 32400)
                {
                    if(!state.carryingObject)
                    {
                        terrainFree = state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 180 + 2, 1);
                    } else
                    {
                        terrainFree = state.dialog.terrainAllowsCarrying(state.cellUpLeftOfPlayer + 180 + 2, 1);
                    }
                    objectsFree = state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 180 + 2, 1);
                    charactersFree = state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 180 + 2, 1);
                    triggersFree = state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 180 + 2, 1);
                }
                if(terrainFree && objectsFree && charactersFree && triggersFree)
                {
                    stepRight(4);
                    faceRight();
                    state.dialog.onPlayerStep();
                    return;
                }
                movingRight = false;
                state.rightFrame = 0;
                return;
            }
            // Continuation for a downward step, using the cell two rows below cellUpLeftOfPlayer.
            if(movingDown)
            {
                if(state.cellUpLeftOfPlayer < 32400)
                {
                    if(!state.carryingObject)
                    {
                        terrainFree = state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 360 + 1, 3);
                    } else
                    {
                        terrainFree = state.dialog.terrainAllowsCarrying(state.cellUpLeftOfPlayer + 360 + 1, 3);
                    }
                    objectsFree = state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 360 + 1, 3);
                    charactersFree = state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 360 + 1, 3);
                    triggersFree = state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 360 + 1, 3);
                }
                if(terrainFree && objectsFree && charactersFree && triggersFree)
                {
                    stepDown(4);
                    faceDown();
                    state.dialog.onPlayerStep();
                    return;
                }
                movingDown = false;
                state.downFrame = 0;
                return;
            }
            // Continuation for an upward step. Unlike the other three branches, a block here falls
            // through to the end without an explicit return.
            if(movingUp)
            {
                if(state.cellUpLeftOfPlayer > 0)
                {
                    if(!state.carryingObject)
                    {
                        terrainFree = state.dialog.terrainAllows(state.cellUpLeftOfPlayer + 1, 2);
                    } else
                    {
                        terrainFree = state.dialog.terrainAllowsCarrying(state.cellUpLeftOfPlayer + 1, 2);
                    }
                    objectsFree = state.dialog.objectsAllow(state.cellUpLeftOfPlayer + 1, 2);
                    charactersFree = state.dialog.charactersAllow(state.cellUpLeftOfPlayer + 1, 2);
                    triggersFree = state.dialog.triggersAllow(state.cellUpLeftOfPlayer + 1, 2);
                }
                if(terrainFree && objectsFree && charactersFree && triggersFree)
                {
                    stepUp(4);
                    faceUp();
                    state.dialog.onPlayerStep();
                    return;
                }
                movingUp = false;
                state.upFrame = 0;
            }
        }
    }

    /**
     * Sets only facingRight and leaves the other facing flags as they are. Since draw tests up,
     * down and left before right, the right-facing body appears only when those three are false.
     */
    public final void setFacingRight()
    {
        state.facingRight = true;
    }

    /**
     * update passes the player's own cell. onShoreTile is set when that map entry equals
     * tileTypes[4].
     */
    private void checkShoreTile(int cell)
    {
        // The cell is the player's own, cellUpLeftOfPlayer + 181. The flag is recomputed from
        // scratch on every call, so leaving that tile clears it at the next update.
        if(state.terrainTypes[cell] == state.tileTypes[4])
        {
            onShoreTile = true;
        } else
        {
            onShoreTile = false;
        }
    }
}
