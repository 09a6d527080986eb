/*
 * Moves one enemy around its start cell on the same 180-column grid, switching between moving and
 * a timed pause. In mode 0, update steps pendingX and then pendingY as GhostPatrol does, but a
 * crossing needs all four dialog checks, terrainAllows included. When both axes stop, a
 * one-in-five draw starts a pause of random length, timed by adding world.frameDelta into
 * elapsedMs; otherwise chooseDirection picks new distances bounded by range. Mode 1 waits out the
 * pause and then extends it or returns to mode 0. draw chooses body frames from mode and
 * direction, and adds terrain-dependent sprites below or above the body.
 */
package data;

import java.util.Random;

/**
 * Enemy that roams near its start cell (startX/startY), alternating between moving (mode 0) and
 * pausing (mode 1). Like GhostPatrol, it keeps its tileCode in world.terrainOccupants at its current cell
 * and moves each axis by speed pixels within the cell.
 */
public final class GhostWander
{
    /**
     * Value kept in world.terrainOccupants at the current cell, and moved on each crossing.
     */
    public byte     tileCode;
    /**
     * Fixed centre of the roaming area; chooseDirection measures distance from startX and startY
     * here.
     */
    public int      startX;
    public int      startY;
    public int      tileX;
    public int      tileY;
    public int      offsetX;
    public int      offsetY;
    /**
     * Number of cells the enemy may stray from its start on each axis before chooseDirection pulls
     * it back; it must be positive.
     */
    public int      range;
    public int      speed;
    public int      frameIndex;
    /**
     * Fixed part of every pause, before the random part is added and the sum is scaled by 100 in
     * update.
     */
    public int      baseDelay;
    /**
     * Sum of world.frameDelta over updates. It is reset to 0 whenever a pause starts, so in mode 1
     * it counts time into the current pause.
     */
    public long     elapsedMs;
    /**
     * Pause length compared against elapsedMs, in the same units as frameDelta.
     */
    public long     pauseDuration;
    public int      pendingX;
    public int      pendingY;
    public boolean  movingX = true;
    public boolean  movingY = true;
    /**
     * 0 while moving, 1 while paused; update and draw both switch on it.
     */
    public int      mode;
    /**
     * The constructor replaces these arrays with the ones passed in, and draw reads only indexes 0
     * and 1.
     */
    public int[]    faceLeftFrames     = new int[2];
    public int[]    faceRightFrames     = new int[2];
    public int[]    waitFrames  = new int[2];
    private Random  random = new Random();

    private GameScreen world;

    public GhostWander( GameScreen parent, byte tileCode, int startX, int startY, int moveRange, int difficulty, int moveDelay, int[] leftSprites, int[] rightSprites, int[] waitSprites )
    {
        this.world = parent;
        this.tileCode = tileCode;
        this.startX = startX;
        this.startY = startY;
        this.tileX = startX;
        this.tileY = startY;
        // Starts at the cell centre, tileSize >> 1, as GhostPatrol does.
        offsetX = world.tileSize >> 1;
        offsetY = world.tileSize >> 1;
        range = moveRange;
        
        // Same divisors as GhostPatrol: creatureSpeedBase 16 gives 2 at difficulty 1 and 8 at 5,
        // and other values leave speed at 0.
        switch( difficulty )
        {
            case 1:
                speed = world.creatureSpeedBase / 6;
                break;
            case 2:
                speed = world.creatureSpeedBase / 5;
                break;
            case 3:
                speed = world.creatureSpeedBase / 4;
                break;
            case 4:
                speed = world.creatureSpeedBase / 3;
                break;
            case 5:
                speed = world.creatureSpeedBase / 2;
                break;
            default:
                break;
        }
        
        baseDelay = moveDelay;
        faceLeftFrames = leftSprites;
        faceRightFrames = rightSprites;
        waitFrames = waitSprites;
        frameIndex = 0;
        elapsedMs = 0L;
        // Runs while tileX equals startX and tileY equals startY, so the first distances use the
        // full range on both axes.
        chooseDirection();
        mode = 0;
    }
    
    /**
     * Unlike GhostPatrol, update makes no chase or contact check; the player cell only refuses a
     * crossing into it.
     */
    public final void update()
    {

        switch( mode )
        {
            case 0:
                if( movingX ){
                    if( pendingX > 0 ){
                        if( offsetX < world.tileSize - speed ){
                            pendingX -= speed;
                            offsetX += speed;
                        }
                        else{
                            // The step is assumed passable, then cancelled if any dialog check for
                            // direction 1 fails or the next cell is the playerCol/playerRow cell. No map
                            // bounds test is made here, so the dialog checks alone decide whether
                            // the cell is entered.
                            movingX = true;
                            if( !world.dialog.terrainAllows( tileY * 180 + tileX + 1, 1 ) || !world.dialog.objectsAllow( tileY * 180 + tileX + 1, 1 ) || !world.dialog.charactersAllow( tileY * 180 + tileX + 1, 1 ) || !world.dialog.triggersAllow( tileY * 180 + tileX + 1, 1 ) ){
                                movingX = false;
                            }
                            else if( tileX+1 == world.playerCol && tileY==world.playerRow ){
                                movingX = false;
                            }
                            if( movingX ){
                                pendingX -= speed;
                                offsetX = offsetX + speed - world.tileSize;
                                // Cleared before tileX changes and written after, so only one
                                // terrainOccupants cell holds tileCode.
                                world.terrainOccupants[tileY * 180 + tileX] = 0;
                                
                                tileX++;
                                world.terrainOccupants[tileY * 180 + tileX] = tileCode;
                            }
                        }
                        // A refused crossing has already turned movingX off; this check stops X
                        // when the distance is spent.
                        if( pendingX <= 0 ){
                            movingX = false;
                        }
                    }
                    else{
                        // A pendingX of 0 also comes here. One step makes it positive, and X then
                        // stops below.
                        if( offsetX > 0 ){
                            pendingX += speed;
                            offsetX -= speed;
                        }
                        else{
                            movingX = true;
                            if( !world.dialog.terrainAllows( tileY * 180 + tileX - 1, 0 ) || !world.dialog.objectsAllow( tileY * 180 + tileX - 1, 0 ) || !world.dialog.charactersAllow( tileY * 180 + tileX - 1, 0 ) || !world.dialog.triggersAllow( tileY * 180 + tileX - 1, 0 ) ){
                                movingX = false;
                            }
                            else if( tileX-1 == world.playerCol && tileY==world.playerRow ){
                                movingX = false;
                            }
                            if( movingX ){
                                pendingX += speed;
                                // Wraps into the left neighbour: offset -2, speed 4 and tileSize
                                // 16 give 10.
                                offsetX = offsetX - speed + world.tileSize;
                                world.terrainOccupants[tileY * 180 + tileX] = 0;
                                
                                tileX--;
                                world.terrainOccupants[tileY * 180 + tileX] = tileCode;
                            }
                        }
                        if( pendingX > 0 ){
                            movingX = false;
                        }
                    }
                }
                if( movingY ){
                    if( pendingY > 0 ){
                        if( offsetY < world.tileSize - speed ){
                            pendingY -= speed;
                            offsetY += speed;
                        }
                        else{
                            movingY = true;
                            // Down uses index + 180 with direction code 3, and up uses - 180 with
                            // code 2, the same codes GhostPatrol passes.
                            if( !world.dialog.terrainAllows( tileY * 180 + tileX + 180, 3 ) || !world.dialog.objectsAllow( tileY * 180 + tileX + 180, 3 ) || !world.dialog.charactersAllow( tileY * 180 + tileX + 180, 3 ) || !world.dialog.triggersAllow( tileY * 180 + tileX + 180, 3 ) ){
                                movingY = false;
                            }
                            else if( tileX==world.playerCol && tileY + 1 == world.playerRow ){
                                movingY = false;
                            }
                            if( movingY ){
                                pendingY -= speed;
                                offsetY = offsetY + speed - world.tileSize;
                                world.terrainOccupants[tileY * 180 + tileX] = 0;
                                
                                tileY++;
                                world.terrainOccupants[tileY * 180 + tileX] = tileCode;
                            }
                        }
                        if( pendingY <= 0 ){
                            movingY = false;
                        }
                    }
                    else{
                        if( offsetY > 0 ){
                            pendingY += speed;
                            offsetY -= speed;
                        }
                        else{
                            movingY = true;
                            if( !world.dialog.terrainAllows( tileY * 180 + tileX - 180, 2 ) || !world.dialog.objectsAllow( tileY * 180 + tileX - 180, 2 ) || !world.dialog.charactersAllow( tileY * 180 + tileX - 180, 2 ) || !world.dialog.triggersAllow( tileY * 180 + tileX - 180, 2 ) ){
                                movingY = false;
                            }
                            else if( tileX==world.playerCol && tileY - 1 == world.playerRow ){
                                movingY = false;
                            }
                            if( movingY ){
                                pendingY += speed;
                                offsetY = offsetY - speed + world.tileSize;
                                world.terrainOccupants[tileY * 180 + tileX] = 0;
                                
                                tileY--;
                                world.terrainOccupants[tileY * 180 + tileX] = tileCode;
                            }
                        }
                        if( pendingY > 0 ){
                            movingY = false;
                        }
                    }
                }
                // Both axes stopped: about one time in five a pause begins, and otherwise new
                // distances are drawn at once.
                if( !movingX && !movingY ){
                    if( Math.abs( random.nextInt() ) % 5 == 0 ){
                        // When tileCode is 48 and the current cell's terrainTypes equals
                        // tileTypes[4], the enemy never pauses there and picks a new distance
                        // instead.
                        if( tileCode == 48 && world.terrainTypes[tileY * 180 + tileX] == world.tileTypes[4] ){
                            chooseDirection();
                            movingX = (movingY = true);
                        }
                        else{
                            // The pause is (baseDelay + 0..49) * 100, so baseDelay 10 gives 1000
                            // to 5900.
                            pauseDuration = (baseDelay + Math.abs( random.nextInt() ) % 50) * 100;
                            elapsedMs = 0L;
                            mode = 1;
                        }
                    }
                    else{
                        chooseDirection();
                        movingX = (movingY = true);
                    }
                }
                
                break;
                
            case 1:
                // elapsedMs was reset when the pause began and grows at the end of every update,
                // so the pause ends on the first update after it exceeds pauseDuration.
                if( elapsedMs > pauseDuration ){
                    // One time in five the pause is extended with a fresh random length; otherwise
                    // movement resumes with new distances.
                    if( Math.abs( random.nextInt() ) % 5 == 0 ){
                        pauseDuration = (baseDelay + Math.abs( random.nextInt() ) % 50) * 100;
                        elapsedMs = 0L;
                    }
                    else{
                        chooseDirection();
                        movingX = ( movingY = true );
                        mode = 0;
                    }
                }
                break;
        }
        // Runs in both modes. Time counted while moving is discarded, because each pause resets
        // elapsedMs before it is compared.
        elapsedMs += world.frameDelta;
    }

    public final void draw( int screenX, int screenY )
    {
        // Only the body frames depend on mode. The sprites tied to terrainTypes versus
        // tileTypes[4] are drawn in either mode.
        switch( mode )
        {
            case 0:
                // Sprite 589827 goes under the enemy on cells whose terrainTypes differs from
                // tileTypes[4]. It is drawn before the body so the enemy covers it.
                if( world.terrainTypes[tileY * 180 + tileX] != world.tileTypes[4] )
                {
                    world.sprites.draw( world.graphics, 589827, world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize* screenY - world.tileSize + world.viewScrollY + offsetY );
                }
                
                // Same frame-set rule as GhostPatrol: faceRightFrames while moving with positive
                // pendingX or stopped with pendingX at or below zero.
                if( pendingX > 0 && movingX || pendingX <= 0 && !movingX )
                {
                    // frameIndex 0 to 1 shows frame 0 and 2 to 3 shows frame 1, so each frame
                    // lasts two draws.
                    if( frameIndex < 2 )
                    {
                        world.sprites.draw( world.graphics, faceRightFrames[0], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
                    }
                    else
                    {
                        world.sprites.draw( world.graphics, faceRightFrames[1], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
                    }
                }
                else if( frameIndex < 2 )
                {
                    world.sprites.draw( world.graphics, faceLeftFrames[0], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
                }
                else
                {
                    world.sprites.draw( world.graphics, faceLeftFrames[1], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
                }
                
                break;
                
            case 1:
                if( world.terrainTypes[tileY * 180 + tileX] != world.tileTypes[4] )
                {
                    world.sprites.draw( world.graphics, 589827, world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
                }
                
                // The pause keeps the same two-draw frame timing, with no left or right choice.
                if( frameIndex < 2 )
                {
                    world.sprites.draw( world.graphics, waitFrames[0], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
                }
                else
                {
                    world.sprites.draw( world.graphics, waitFrames[1], world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
                }
                
                break;
        }
        
        // On cells matching tileTypes[4], this sprite is drawn after the body, so it lies over
        // the enemy.
        if( world.terrainTypes[tileY * 180 + tileX] == world.tileTypes[4] )
        {
            // Alternates between two sprites with the same two-draw timing as the body.
            if( frameIndex < 2 )
            {
                world.sprites.draw( world.graphics, 589826, world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            else
            {
                world.sprites.draw( world.graphics, 589830, world.mapViewLeft + world.tileSize * screenX - world.tileSize + world.viewScrollX + offsetX, world.mapViewTop + world.tileSize * screenY - world.tileSize + world.viewScrollY + offsetY );
            }
            
        }
        
        // Four-step cycle, advanced once per draw call rather than per update.
        if( ++frameIndex == 4 )
        {
            frameIndex = 0;
        }
        
    }

    // picks a random travel distance that keeps the ghost within range of its start tile
    public final void chooseDirection()
    {
        // Inside range, the distance is spread evenly over r = range minus the current distance
        // from start, in either direction. With tileSize 16, range 3 and one cell away, r is 2 and
        // the value runs from -32 to 31.
        if( Math.abs( startX - tileX ) < range )
        {
            // Math.abs keeps the divisor positive, and r is at least 1 here because this branch
            // needs a distance below range.
            pendingX = Math.abs( random.nextInt() ) % ( 2 * world.tileSize * Math.abs( range - Math.abs( startX - tileX ) ) ) - world.tileSize * Math.abs( range - Math.abs( startX - tileX ) );
        }
        else
        {
            // At or beyond range, the magnitude is 0 up to tileSize * range - 1, and the sign points
            // back toward the start. range must be positive: with 0 this is a modulus by zero and
            // throws ArithmeticException.
            pendingX = Math.abs( random.nextInt() ) % ( world.tileSize * range );
            // For example, with tileSize 16, range 3 and tileX four cells right of startX, the
            // value is 0 to 47 and is negated to -47 to 0, pointing back left.
            if( tileX > startX )
            {
                pendingX = -pendingX;
            }
        }
        // Y follows the same rule separately from X, so one axis can roam freely while the other
        // is pulled back toward its start.
        if( Math.abs( startY - tileY ) < range )
        {
            pendingY = Math.abs( random.nextInt() ) % ( 2 * world.tileSize * Math.abs( range - Math.abs( startY - tileY ) ) ) - world.tileSize * Math.abs( range - Math.abs( startY - tileY ) );
        }
        else
        {
            pendingY = Math.abs( random.nextInt() ) % ( world.tileSize * range );
            if( tileY > startY )
            {
                pendingY = -pendingY;
            }
        }
    }

}
