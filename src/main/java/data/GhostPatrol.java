/*
 * Moves one enemy across a 180-column grid of cells in pixel steps, and draws it. update spends
 * the signed pixel distances pendingX and pendingY one speed step at a time, X first and then Y.
 * Inside a cell it only shifts the sub-cell offset. At a cell edge it crosses into the neighbour
 * only if terrainTypes and the three dialog checks allow it, and each crossing moves tileCode in
 * world.terrainOccupants. When both axes stop, chooseDirection draws fresh distances, and draw
 * picks its sprite set from the same pendingX and movingX state.
 */
package data;

import java.util.Random;

/**
 * Tile-grid enemy on the 180-column map. tileX/tileY give its cell, and offsetX/offsetY give its
 * pixel offset inside that cell, from 0 up to tileSize. pendingX/pendingY hold the signed pixel
 * distance still to travel on each axis. Its tileCode is mirrored in world.terrainOccupants at its
 * current cell.
 */
public final class GhostPatrol
{
    /**
     * Value written into world.terrainOccupants at the current cell, and cleared from the old cell
     * on each crossing.
     */
    public byte     tileCode;
    public int      tileX;
    public int      tileY;
    public int      offsetX;
    public int      offsetY;
    /**
     * Pixels moved per update on either axis, set once in the constructor. It stays 0 for a
     * difficulty outside 1 to 5, and then the offsets and cells never change.
     */
    public int      speed;
    /**
     * The constructor replaces both arrays with the ones passed in, and draw reads indexes 0 to 2
     * of each.
     */
    public int[]    swimLeftFrames        = new int[3];
    public int[]    swimRightFrames        = new int[3];
    /**
     * Animation counter advanced by each draw call and cycling through 0 to 5, so it does not
     * depend on update.
     */
    public int      frameIndex;
    /**
     * Pixels still to travel. A positive pendingX takes the rightward branch in update, while zero
     * or negative takes the leftward one; pendingY works the same way for down and up.
     */
    public int      pendingX;
    public int      pendingY;
    /**
     * update skips an axis while its flag is false. Both flags are set again together after
     * chooseDirection or when the player is near.
     */
    public boolean  movingX = true;
    public boolean  movingY = true;
    private Random  random = new Random();

    /**
     * Source of tile size, player cell, terrain and occupant arrays, dialog checks and the drawing
     * surface.
     */
    private GameScreen world;

    /**
     * Does not write tileCode into world.terrainOccupants; the first crossing clears the start
     * cell and marks the neighbour.
     */
    public GhostPatrol( GameScreen parent, byte tileCode, int x, int y, int difficulty, int[] swimLeftFrames, int[] swimRightFrames )
    {
        this.world = parent;
        this.tileCode = tileCode;
        this.tileX = x;
        this.tileY = y;
        // Starts centred in its cell; a tileSize of 16 gives offsets of 8.
        this.offsetX = this.world.tileSize >> 1;
        this.offsetY = this.world.tileSize >> 1;
        
        // Higher difficulty uses a smaller divisor and so a faster step. With creatureSpeedBase
        // 16, level 1 moves 2 pixels per update and level 5 moves 8. Any other value leaves speed at 0.
        switch( difficulty )
        {
            case 1:
                this.speed = this.world.creatureSpeedBase / 6;
                break;
            case 2:
                this.speed = this.world.creatureSpeedBase / 5;
                break;
            case 3:
                this.speed = this.world.creatureSpeedBase / 4;
                break;
            case 4:
                this.speed = this.world.creatureSpeedBase / 3;
                break;
            case 5:
                this.speed = this.world.creatureSpeedBase / 2;
                break;
            default:
                break;
        }
        
        this.swimLeftFrames = swimLeftFrames;
        this.swimRightFrames = swimRightFrames;
        this.frameIndex = 0;
        // Gives the first pendingX and pendingY, so the enemy can move on its first update.
        this.chooseDirection();
    }
    
    /**
     * The chase check runs before any step, so a nearby player overrides the random distance for
     * this tick. The contact check runs last, after this tick's moves.
     */
    public final void update()
    {

        // Within two cells of playerCol/playerRow on both axes, the random distance is replaced by the
        // cell difference toward that cell, and both axes restart.
        if( Math.abs( tileX - world.playerCol ) <= 2 && Math.abs( tileY - world.playerRow ) <= 2 )
        {
            // This is a cell count, not pixels: a player two columns to the right gives 2, which
            // one step of speed 2 or more uses up, and X then stops.
            pendingX = world.playerCol - tileX;

            pendingY = world.playerRow - tileY;

            movingY = movingX = true;

        }

        if( movingX )
        {
            if( pendingX > 0 )
            {
                // Stays inside the cell while a full step still fits. With tileSize 16 and speed
                // 4, offsets below 12 step right, and 12 or more try to cross.
                if( offsetX < world.tileSize - speed )
                {
                    pendingX -= speed;
                    offsetX += speed;
                }
                else
                {
                    // Cleared first so that only the checks below can turn it back on. A refused
                    // crossing leaves the enemy at the cell edge with pendingX unchanged.
                    movingX = false;
                    // Crossing right needs a neighbour inside the row whose terrainTypes code is 5 or
                    // 6. All three dialog checks with direction 1 must also pass. The
                    // playerCol/playerRow cell itself is never entered.
                    if( tileX + 1 < 180 && world.terrainTypes[tileY * 180 + tileX + 1] >= 5 && world.terrainTypes[tileY * 180 + tileX + 1] <= 6 )
                    {
                        movingX = true;
                    }

                    // The dialog checks run only when the terrain test passed, and stop at the
                    // first refusal; direction code 1 marks a step to the right.
                    if( !movingX || !world.dialog.objectsAllow( tileY * 180 + tileX + 1, 1 ) )
                    {
                        movingX = false;
                    }
                    else if( !world.dialog.charactersAllow( tileY * 180 + tileX + 1, 1 ) )
                    {
                        movingX = false;
                    }
                    else if( !world.dialog.triggersAllow( tileY * 180 + tileX + 1, 1 ) )
                    {
                        movingX = false;
                    }
                    else if( tileX + 1 == world.playerCol && tileY == world.playerRow )
                    {
                        movingX = false;
                    }

                    if( movingX )
                    {
                        // The crossing step counts toward the distance like any step inside a
                        // cell.
                        pendingX -= speed;
                        // Carries the overshoot into the new cell: offset 12, speed 8 and tileSize
                        // 16 give 4.
                        offsetX = offsetX + speed - world.tileSize;

                        // The old cell is cleared before tileX changes and the new one is written
                        // after, so tileCode sits in exactly one terrainOccupants cell.
                        world.terrainOccupants[tileY * 180 + tileX] = 0;
                        // Keeps tileX within 0 to 179; the neighbour test above already needs
                        // tileX + 1 under 180.
                        if( tileX < 180 - 1 )
                        {
                            tileX++;
                        }
                        world.terrainOccupants[tileY * 180 + tileX] = tileCode;
                    }
                }

                // The target distance is reached or passed, so X stays off until chooseDirection
                // or the chase code restarts it.
                if( pendingX <= 0 )
                {
                    movingX = false;
                }
            }
            else
            {
                // A pendingX of 0 also lands here. One step makes it equal to speed, and the check
                // further down then stops X.
                if( offsetX > 0 )
                {
                    pendingX += speed;
                    // The offset can go below zero: offset 2 with speed 8 gives -6, and the next
                    // update crosses left with -6 - 8 + 16 = 2.
                    offsetX -= speed;
                }
                else
                {
                    movingX = false;
                    
                    // A left step needs tileX of at least 2.
                    if( tileX - 1 > 0 && world.terrainTypes[tileY * 180 + tileX - 1] >= 5 && world.terrainTypes[tileY * 180 + tileX - 1] <= 6 )
                    {
                        movingX = true;
                    }

                    // Direction code 0 marks the left neighbour.
                    if( !movingX || !world.dialog.objectsAllow( tileY * 180 + tileX - 1, 0 ) )
                    {
                        movingX = false;
                    }
                    else if( !world.dialog.charactersAllow( tileY * 180 + tileX - 1, 0 ) )
                    {
                        movingX = false;
                    }
                    else if( !world.dialog.triggersAllow( tileY * 180 + tileX - 1, 0 ) )
                    {
                        movingX = false;
                    }
                    else if( tileX - 1 == world.playerCol && tileY == world.playerRow )
                    {
                        movingX = false;
                    }

                    if( movingX )
                    {
                        pendingX += speed;
                        // Wraps the offset into the left neighbour: offset 0, speed 8 and tileSize
                        // 16 give 8.
                        offsetX = offsetX - speed + world.tileSize;
                        world.terrainOccupants[tileY * 180 + tileX] = 0;
                        if( tileX > 0 )
                        {
                            tileX--;
                        }
                        world.terrainOccupants[tileY * 180 + tileX] = tileCode;
                    }
                }

                // pendingX above zero means the leftward distance is used up.
                if( pendingX > 0 )
                {
                    movingX = false;
                }
            }

        }

        // Y runs after X in the same update, so a diagonal target moves both axes in one call. The
        // index for the cell below or above adds or subtracts one row of 180.
        if( movingY )
        {
            if( pendingY > 0 )
            {
                if( offsetY < world.tileSize - speed )
                {
                    pendingY -= speed;
                    offsetY += speed;
                }
                else
                {
                    movingY = false;
                    // Moving down needs a row index under 180 and a terrainTypes code of 5 or 6 in
                    // the cell below, with direction code 3 for the dialog checks.
                    if( tileY + 1 < 180 && world.terrainTypes[tileY * 180 + tileX + 180] >= 5 && world.terrainTypes[tileY * 180 + tileX + 180] <= 6 )
                    {
                        movingY = true;
                    }

                    if( !movingY || !world.dialog.objectsAllow( tileY * 180 + tileX + 180, 3 ) )
                    {
                        movingY = false;
                    }
                    else if( !world.dialog.charactersAllow( tileY * 180 + tileX + 180, 3 ) )
                    {
                        movingY = false;
                    }
                    else if( !world.dialog.triggersAllow( tileY * 180 + tileX + 180, 3 ) )
                    {
                        movingY = false;
                    }
                    else if( tileX == world.playerCol && tileY + 1 == world.playerRow )
                    {
                        movingY = false;
                    }

                    if( movingY )
                    {
                        pendingY -= speed;
                        offsetY = offsetY + speed - world.tileSize;
                        world.terrainOccupants[tileY * 180 + tileX] = 0;
                        if( tileY < 180 - 1 )
                        {
                            tileY++;
                        }
                        world.terrainOccupants[tileY * 180 + tileX] = tileCode;
                    }
                }

                if( pendingY <= 0 )
                {
                    movingY = false;
                }
            }
            else
            {
                if( offsetY > 0 )
                {
                    pendingY += speed;
                    offsetY -= speed;
                }
                else
                {
                    movingY = false;
                    
                    // Moving up needs tileY of at least 2, the same bound as a left step, with
                    // direction code 2.
                    if( tileY - 1 > 0 && world.terrainTypes[tileY * 180 + tileX - 180] >= 5 && world.terrainTypes[tileY * 180 + tileX - 180] <= 6 )
                    {
                        movingY = true;
                    }

                    if( !movingY || !world.dialog.objectsAllow( tileY * 180 + tileX - 180, 2 ) )
                    {
                        movingY = false;
                    }
                    else if( !world.dialog.charactersAllow( tileY * 180 + tileX - 180, 2 ) )
                    {
                        movingY = false;
                    }
                    else if( !world.dialog.triggersAllow( tileY * 180 + tileX - 180, 2 ) )
                    {
                        movingY = false;
                    }
                    else if( tileX == world.playerCol && tileY - 1 == world.playerRow )
                    {
                        movingY = false;
                    }

                    if( movingY )
                    {
                        pendingY += speed;
                        offsetY = offsetY - speed + world.tileSize;
                        world.terrainOccupants[tileY * 180 + tileX] = 0;
                        if( tileY > 0 )
                        {
                            tileY--;
                        }
                        world.terrainOccupants[tileY * 180 + tileX] = tileCode;
                    }
                }

                if( pendingY > 0 )
                {
                    movingY = false;
                }
            }

        }

        // Both axes finished or were refused. New random distances are drawn, and movement resumes
        // on the next update.
        if( !movingX && !movingY )
        {
            chooseDirection();
            movingY = movingX = true;
        }

        // Being within one cell of playerCol/playerRow on both axes, diagonals included, sets
        // healthWidth to 0 and killedByCreature. This repeats on every update while the condition holds.
        if( Math.abs( tileX - world.playerCol ) <= 1 && Math.abs( tileY - world.playerRow ) <= 1 )
        {
            world.healthWidth = 0f;
            world.killedByCreature = true;
        }

    }

    /**
     * Draws relative to screen cell screenX/screenY, shifted back one cell and by the
     * sub-cell offset. With tileSize 16, mapViewLeft 0, viewScrollX 0, screenX 3 and offsetX 8, x is 48
     * - 16 + 8 = 40.
     */
    public final void draw( int screenX ,int screenY )
    {
    	
        // swimRightFrames is used while moving with positive pendingX, or while stopped with
        // pendingX at or below zero. swimLeftFrames is used otherwise.
        if( pendingX > 0 && movingX || pendingX <= 0 && !movingX )
        {
        	
        	
            // frameIndex 0 to 1 shows frame 0, 2 to 3 shows frame 1 and 4 to 5 shows frame 2, so
            // each body frame lasts two draw calls.
            if( frameIndex < 2 )
            {
                world.sprites.draw( world.graphics, swimRightFrames[0], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            else if( frameIndex < 4 )
            {
                world.sprites.draw( world.graphics, swimRightFrames[1], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            else
            {
                world.sprites.draw( world.graphics, swimRightFrames[2], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            
            // A second sprite is drawn over the body at the same position, switching at frameIndex
            // 3, halfway through the six-step cycle.
            if( frameIndex < 3 )
            {
                world.sprites.draw( world.graphics, 589833, world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            else 
            {
                world.sprites.draw( world.graphics, 589834, world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
        }
        else
        {
            if( frameIndex < 2 )
            {
                world.sprites.draw( world.graphics, swimLeftFrames[0], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            else if( frameIndex < 4 )
            {
                world.sprites.draw( world.graphics, swimLeftFrames[1], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            else
            {
                world.sprites.draw( world.graphics, swimLeftFrames[2], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            
            if( frameIndex < 3 )
            {
                world.sprites.draw( world.graphics, 589831, world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            else  
            {
                world.sprites.draw( world.graphics, 589832, world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            
        }

        // Wraps after six draws; frameIndex advances per draw, not per update.
        if( ++frameIndex == 6 )
        {
            frameIndex = 0;
        }
    }

    // picks a random distance of roughly up to ten tiles either way on each axis
    public final void chooseDirection()
    {
        // Math.abs(nextInt()) % 20 gives k from 0 to 19, so pendingX is tileSize * (10 - k). With
        // tileSize 16 that runs from 160 down to -144 in steps of 16. k = 10 gives 0, which update
        // treats as leftward.
        pendingX = world.tileSize * 10 - world.tileSize * (Math.abs( random.nextInt() ) % 20);
        // Drawn separately from pendingX, so the two axes get unrelated distances.
        pendingY = world.tileSize * 10 - world.tileSize * (Math.abs( random.nextInt() ) % 20);
    }

}
