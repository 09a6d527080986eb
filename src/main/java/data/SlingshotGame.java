package data;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

// This class represents the "Slingshot" part of the game
public final class SlingshotGame
{
    private GameScreen game;
    
    // Plays counter; once it reaches 5, the current slot loses one round
    public int wearCount=0;

    // Greatest range of a slingshot shot
    private int radius;

    // Current ball location
    private int ballX;
    private int ballY;

    // 2nd degree coefficient of parabola equation
    private int curveCoeff=0;

    // Divisor of the 2nd degree term of parabola equation
    private int curveScale=0;

    // 1st degree coefficient of parabola equation
    private int curveSlope=0;

    // =true if the ball is moving
    private boolean launched=false;

    // =true while the next fire press is to be ignored
    private boolean ignoreNextShot=true;

    // Whether this level has been completed
    private boolean levelCleared=false;

    // Whether the failure message is being displayed
    private boolean retryPending=false;

    // Whether to display the introduction screen
    private boolean introActive=false;

    // Whether to welcome the player to this round of slingshot
    // shooting
    private boolean introPending=true;

    // Birds knocked down counter
    private int hits=0;

    // Shots fired counter
    private int shotCount;

    // Bird hopping-right-and-left counter
    private int swayOffset=0;

    // Bird hopping direction
    private int swayDir=0;

    // Amount of targets on the board
    private int targetCount;

    // Amount of birds on the board
    private int birdCount;

    // Target x coordinate
    private int[] targetX;

    // Target y coordinate
    private int[] targetY;

    // Target sprite
    private int[] targetSprite;

    // Bird x coordinate
    private int[] birdX;

    // Bird y coordinate
    private int[] birdY;

    // Bird state:
    // 0=sitting,
    // 1=squeaking,
    // 2=falling down,
    // 3=lying on the ground
    private int[] birdState;

    // Bird state timer (if a bird is squeaking, after this
    // timer expires, it returns to its initial statically
    // sitting state)
    private int[] birdTimer;

    // =1 if the bird has just been hit,
    // =0 otherwise
    private int[] birdHit;

    // =true if a target has already been used for a bird
    private boolean[] targetUsed;

    // Random numbers generator
    public Random random=new Random();

    // SlingshotGame constructor
    public SlingshotGame(GameScreen game)
    {
        this.game=game;
    }

    // Process a game cycle when "Slingshot" game is active
    public final void tick()
    {
        // itemCount holds the round count of the last type-3 slot found by startLevel. Zero means there
        // is no such slot, so only the no-round message is shown.
        if (game.miniGame.itemCount==0)
        {
            if (game.redraw==true)
            {
                game.redraw=false;

                // Display pre-game splashed message
                game.miniGameDelayTimer=0L;
                drawNoRoundMessage();
                game.navigator.flushScreen();
            }

            if (game.miniGame.canTrigger==true)
            {
                // Check for user interaction and skip
                // the splashed message
                if ((game.pressedKeys&Screen.KEY_SOFT_LEFT)!=0 ||
                    (game.pressedKeys&Screen.KEY_SOFT_RIGHT)!=0 ||
                    (game.pressedKeys&Screen.KEY_FIRE)!=0 ||
                    game.touch.action==1 ||
                    game.touch.action==3)
                {
                    // Pushing the timer past the 2000 limit ends the message on this frame.
                    // inputConsumed makes handleInput drop the same press once.
                    game.miniGameDelayTimer=2001L;
                    game.inputConsumed=true;
                }
            }

            // Leave the splashed message after its timeout
            if (game.miniGameDelayTimer>2000L)
            {
                game.miniGame.roundLost=false;
                game.phase=0;
                game.navigator.popScreen();
            }

            game.miniGame.canTrigger=true;
        }
        else
        {
            // Clear the splashed message display area
            game.graphics.setColor(0x00003366);
            // Each frame clears only the area above the bottom 44-pixel strip. The counter strip
            // is repainted only while redraw is set.
            game.graphics.fillRect(0,0,Screen.screenWidth(),Screen.screenHeight()-44);
            if (game.redraw==true)
            {
                game.graphics.setColor(0x00003366);
                game.graphics.fillRect(0,Screen.screenHeight()-44,Screen.screenWidth(),Screen.screenHeight());
            }

            // startLevel sets introPending, so the introduction shows once per level. Clearing it
            // here keeps it from restarting every frame.
            if (introPending==true)
            {
                // Display the introduction screen
                game.slingshotMessageTimer=0L;
                introActive=true;
                introPending=false;
            }

            if (introActive==true)
            {
                if (game.miniGame.canTrigger==true)
                {
                    // Check for user interaction and force the
                    // display of the game
                    if ((game.pressedKeys&Screen.KEY_SOFT_LEFT)!=0 ||
                        (game.pressedKeys&Screen.KEY_SOFT_RIGHT)!=0 ||
                        (game.pressedKeys&Screen.KEY_FIRE)!=0 ||
                        game.touch.action==1 ||
                        game.touch.action==3)
                    {
                        // 8001 is just past the 8000 limit checked below, so the introduction ends
                        // on this frame.
                        game.slingshotMessageTimer=8001L;
                        game.inputConsumed=true;
                    }
                }

                // Schedule the removal of the introduction screen
                if (game.slingshotMessageTimer>8000L)
                    introActive=false;

                // Display the introduction screen
                game.graphics.setColor(0x00003366);
                game.graphics.fillRect(0,0,Screen.screenWidth(),Screen.screenHeight());

                game.sprites.draw(
                    game.graphics,
                    851985,
                    Screen.screenWidth()>>1,
                    Screen.screenHeight()/3);

                game.text.drawWrappedText(
                    game.graphics,
                    game.text.getString(90),
                    Screen.screenWidth()>>1,
                    (Screen.screenHeight()>>1)-6,
                    0x00ffffff,
                    Graphics.HCENTER|Graphics.BASELINE,
                    0,1,8,game.fontHeight,Screen.screenWidth(),Screen.screenHeight(),0,0);

                game.navigator.flushScreen();
            }
            else
            {
                // While a failure or success message is pending, the board, birds, ball and keypad
                // are neither drawn nor updated.
                if (levelCleared==false && retryPending==false)
                {
                    // Catapult launching curve
                    drawAimArc();

                    // Target board
                    drawTargetBoard();

                    if (game.redraw==true)
                    {
                        // Counters read as hits/5 and shots/10, matching the 5-hit clear and the
                        // 10-shot limit checked in updateBall.
                        String hitsStr=new StringBuffer().append((new Integer(hits)).toString()).append("/").append("5").toString();
                        String shotCountStr=new StringBuffer().append((new Integer(shotCount)).toString()).append("/").append("10").toString();

                        // Draw the birds knocked down counter
                        game.sprites.draw(
                            game.graphics,
                            851970,
                            Screen.screenWidth()/7,
                            Screen.screenHeight()-32);
                        
                        game.text.drawWrappedText(
                            game.graphics,
                            new StringBuffer(hitsStr),
                            Screen.screenWidth()/7+28,
                            Screen.screenHeight()-30,
                            0x00ffff00,
                            Graphics.HCENTER|Graphics.BASELINE,
                            0,1,8,game.fontHeight,Screen.screenWidth(),Screen.screenHeight(),0,0);

                        // Draw the shots fired counter
                        game.sprites.draw(
                            game.graphics,
                            851985,
                            Screen.screenWidth()/5*3+Screen.screenWidth()/5/2,
                            Screen.screenHeight()-32);
                        
                        game.text.drawWrappedText(
                            game.graphics,
                            new StringBuffer(shotCountStr),
                            Screen.screenWidth()/5*3+Screen.screenWidth()/5/2+28,
                            Screen.screenHeight()-30,
                            0x00ffff00,
                            Graphics.HCENTER|Graphics.BASELINE,
                            0,1,8,game.fontHeight,Screen.screenWidth(),Screen.screenHeight(),0,0);
                        // The counters are redrawn only on level start, after each shot and when a
                        // bird starts falling, because those set redraw.
                        game.redraw=false;
                    }

                    // Sitting, squeaking, and falling birds
                    updateBirds();

                    // Slingshot ball
                    updateBall();

                    // Bird hit checker
                    checkHits();

                    // Check if this device reports touch events
                    if (game.hasPointerEvents()==true)
                    {
                        // Draw on-screen keypad
                        game.sprites.draw(
                            game.graphics,
                            655417,
                            Screen.screenWidth()/2-12,
                            Screen.screenHeight()-2-12-2-24-12);

                        // Draw on-screen keypad
                        game.sprites.draw(
                            game.graphics,
                            655411,
                            Screen.screenWidth()/2-24-2,
                            Screen.screenHeight()-2-12-2-24);

                        // Draw on-screen keypad
                        game.sprites.draw(
                            game.graphics,
                            655412,
                            Screen.screenWidth()/2+12+2,
                            Screen.screenHeight()-2-12-2-24);

                        // Draw on-screen keypad
                        game.sprites.draw(
                            game.graphics,
                            655418,
                            Screen.screenWidth()/2-12,
                            Screen.screenHeight()-2-12);
                    }
                }

                // Set by updateBall when the tenth ball lands with fewer than 5 hits.
                if (retryPending==true)
                {
                    game.miniGame.messageShown=true;

                    // Display the failure splashed message
                    game.miniGame.showLossScreen(851985);

                    if (game.miniGame.canTrigger==true)
                    {
                        // Check for user interaction and force the
                        // removal of the splashed message
                        if ((game.pressedKeys&Screen.KEY_SOFT_LEFT)!=0 ||
                            (game.pressedKeys&Screen.KEY_SOFT_RIGHT)!=0 ||
                            (game.pressedKeys&Screen.KEY_FIRE)!=0 ||
                            game.touch.action==1 ||
                            game.touch.action==3)
                        {
                            game.slingshotMessageTimer=8001L;
                            game.inputConsumed=true;
                        }
                    }

                    // Schedule the message removal
                    if (game.slingshotMessageTimer>8000L)
                    {
                        retryPending=false;

                        // Consume one round of the current slot once
                        // wearCount reaches 5
                        if (wearCount>=5)
                        {
                            game.inventoryCounts[game.miniGame.itemIndex]--;
                            if (game.inventoryCounts[game.miniGame.itemIndex]==0)
                            {
                                // Remove the empty slot from the list
                                for (int i=game.miniGame.itemIndex;i<game.inventorySize-1;i++)
                                {
                                    game.inventoryTypes[i]=game.inventoryTypes[i+1];
                                    game.inventoryCounts[i]=game.inventoryCounts[i+1];
                                }
                                game.inventorySize--;
                            }
                            wearCount=0;
                        }
                        else
                            wearCount++;

                        // Apply the selected asset's effect to the
                        // player's energy
                        int effect=game.healthBonuses[3];
                        if (effect<0)
                        {
                            effect=-effect;

                            for (int j=0;j<effect;j++)
                            {
                                game.healthWidth-=game.fullMeterWidth/100.0f;
                                // Stepping one percent at a time lets the drain stop as soon as
                                // energy reaches zero. The remaining steps are then skipped.
                                if (game.healthWidth<=0.0f)
                                {
                                    game.inventory.die();
                                    break;
                                }
                            }
                        }
                        else
                        {
                            for (int j=0;j<game.healthBonuses[3];j++)
                            {
                                game.healthWidth+=game.fullMeterWidth/100.0f;
                                // Clamps at fullMeterWidth and stops adding further steps.
                                if (game.healthWidth>=game.fullMeterWidth)
                                {
                                    game.healthWidth=game.fullMeterWidth;
                                    break;
                                }
                            }
                        }

                        // Leave the slingshot game
                        game.phase=0;
                        game.navigator.popScreen();
                    }

                    game.miniGame.canTrigger=true;
                    game.navigator.flushScreen();
                }

                if (levelCleared==true)
                {
                    game.miniGame.messageShown=true;

                    // Display the success splashed message
                    drawClearedMessage();

                    if (game.miniGame.canTrigger==true)
                    {
                        // Check for user interaction and force
                        // the removal of the splashed message
                        if ((game.pressedKeys&Screen.KEY_SOFT_LEFT)!=0 ||
                            (game.pressedKeys&Screen.KEY_SOFT_RIGHT)!=0 ||
                            (game.pressedKeys&Screen.KEY_FIRE)!=0 ||
                            game.touch.action==1 ||
                            game.touch.action==3)
                        {
                            game.slingshotMessageTimer=8001L;
                            game.inputConsumed=true;
                        }
                    }

                    // Schedule the removal of the splashed
                    // message
                    if (game.slingshotMessageTimer>8000L)
                    {
                        levelCleared=false;
                        game.phase=0;

                        game.navigator.popScreen();

                        // Reward the player with an item of type 1
                        game.inventory.itemAdded=true;
                        for (int i=0;i<game.inventorySize;i++)
                            if (game.inventoryTypes[i]==1)
                            {
                                game.inventoryCounts[i]++;
                                game.inventory.itemAdded=false;
                            }

                        if (game.inventory.itemAdded==true)
                        {
                            // Appends a new type-1 slot holding one item. This needs the arrays to
                            // have room at index inventorySize. Because the slot goes at the end,
                            // miniGame.itemIndex still points to the same entry for the consume step
                            // below.
                            game.inventoryTypes[game.inventorySize]=1;
                            game.inventoryCounts[game.inventorySize]=1;
                            game.inventorySize++;
                        }

                        // Consume one round of the current slot once
                        // wearCount reaches 5
                        if (wearCount>=5)
                        {
                            game.inventoryCounts[game.miniGame.itemIndex]--;
                            if (game.inventoryCounts[game.miniGame.itemIndex]==0)
                            {
                                // Remove the empty slot from the list
                                for (int i=game.miniGame.itemIndex;i<game.inventorySize-1;i++)
                                {
                                    game.inventoryTypes[i]=game.inventoryTypes[i+1];
                                    game.inventoryCounts[i]=game.inventoryCounts[i+1];
                                }
                                game.inventorySize--;
                            }
                            // The success path restarts the counter at 1, not 0 as on failure.
                            // From 1, the fifth play after a clear consumes the next round.
                            wearCount=1;
                        }
                        else
                            wearCount++;
                        
                        // Apply the selected asset's effect to the
                        // player's energy
                        int effect=game.healthBonuses[3];
                        if (effect<0)
                        {
                            effect=-effect;

                            for (int j=0;j<effect;j++)
                            {
                                game.healthWidth-=game.fullMeterWidth/100.0f;
                                if (game.healthWidth<=0.0f)
                                {
                                    game.inventory.die();
                                    break;
                                }
                            }
                        }
                        else
                        {
                            for (int j=0;j<game.healthBonuses[3];j++)
                            {
                                game.healthWidth+=game.fullMeterWidth/100.0f;
                                if (game.healthWidth>=game.fullMeterWidth)
                                {
                                    game.healthWidth=game.fullMeterWidth;
                                    break;
                                }
                            }
                        }

                        // Move on to the next stage
                        game.miniGameKind=1;
                        // miniGameKind is set before startNetGame runs.
                        game.miniGame.startNetGame();
                    }

                    game.miniGame.canTrigger=true;
                    game.navigator.flushScreen();
                }
            }
        }
    }

    // Display the catapult aiming curve
    private void drawAimArc()
    {
        // The aiming wedge is shown only while the ball is at rest.
        if (launched==false)
        {
            game.graphics.setColor(0x00006699);
            // The wedge radius is launchPower percent of half the playfield height. For example, a
            // screen 300 high gives a playfield of 250, and launchPower 40 gives 40*125/100=50
            // pixels. The 30-degree wedge starts at launchAngle.
            game.graphics.fillArc(
                        ballX-(game.miniGame.launchPower*((Screen.screenHeight()-50)>>1)/100),
                        ballY-(game.miniGame.launchPower*((Screen.screenHeight()-50)>>1)/100),
                        2*game.miniGame.launchPower*((Screen.screenHeight()-50)>>1)/100,
                        2*game.miniGame.launchPower*((Screen.screenHeight()-50)>>1)/100,
                        game.miniGame.launchAngle,
                        30);
        }
    }

    // Draw on-screen target board
    private void drawTargetBoard()
    {
        for (int i=0;i<targetCount;i++)
            game.sprites.draw(
                game.graphics,
                targetSprite[i],
                targetX[i],
                targetY[i]);
    }

    // Modify the state of each on-screen bird and draw it
    private void updateBirds()
    {
        for (int i=0;i<birdCount;i++)
            switch (birdState[i])
            {
                case 0:
                    // Bird is sitting still
                    game.sprites.draw(
                        game.graphics,
                        851970,
                        birdX[i],
                        birdY[i]);
                    break;

                case 1:
                    // Bird is squeaking
                    game.sprites.draw(
                        game.graphics,
                        851970,
                        birdX[i]+swayOffset,
                        birdY[i]);
                    // After a while the bird calms down and sits
                    // still again
                    if (birdTimer[i]>11000L)
                    {
                        birdState[i]=0;
                        birdTimer[i]=0;
                    }
                    else
                        birdTimer[i]+=game.frameDelta;
                    break;

                case 2:
                    // Bird is falling down
                    game.sprites.draw(
                        game.graphics,
                        851970,
                        birdX[i],
                        birdY[i]);
                    // Make it fall down within the screen area
                    if (birdY[i]<Screen.screenHeight()-50)
                        birdY[i]+=5;
                    // Bird has reached the ground
                    else
                    {
                        birdY[i]=Screen.screenHeight()-50;
                        birdState[i]=3;

                        // Player has knocked down enough birds
                        if (hits>=5)
                        {
                            levelCleared=true;
                            game.slingshotMessageTimer=0L;
                        }
                    }
                    break;

                case 3:
                    // Bird is lying on the ground
                    game.sprites.draw(
                        game.graphics,
                        851970,
                        birdX[i],
                        birdY[i]);
                    break;
            }

        // swayOffset swings through -1, 0 and 1, reversing at each end. It is shared by every
        // squeaking bird.
        if (swayOffset==1)
            swayDir=0;
        if (swayOffset==-1)
            swayDir=1;

        if (swayDir==0)
            swayOffset--;
        else
            swayOffset++;
    }

    // Draw the on-screen slingshot ball and move it along its path
    private void updateBall()
    {
        game.sprites.draw(
            game.graphics,
            851985,
            ballX,
            ballY);

        if (launched==true)
        {
            // Catapult ball path curve
            ballY=(Screen.screenHeight()-50)-(-(curveCoeff*((ballX-10)*(ballX-10))/curveScale)+curveSlope*(ballX-10)/game.miniGame.cosTable[game.miniGame.angleIndex]);
            // x grows linearly with shotFlightTimer, scaled by the angle's cosTable entry,
            // launchPower percent and radius. It is then divided by flightDuration, which must be
            // nonzero. The arithmetic is done as long and then truncated to int.
            ballX=10+(int)(game.shotFlightTimer*2*game.miniGame.cosTable[game.miniGame.angleIndex]/100*game.miniGame.launchPower*radius/100/game.miniGame.flightDuration);

            // Ball has reached the ground
            if (ballY>(Screen.screenHeight()-50))
            {
                // Landing restores the default aim of speed 40 and angle 70. Clearing birdHit lets
                // each bird be struck once per shot.
                launched=false;
                ballX=10;
                ballY=(Screen.screenHeight()-50);
                game.miniGame.launchPower=40;
                game.miniGame.angleIndex=15;
                game.miniGame.launchAngle=70;
                for (int i=0;i<birdCount;i++)
                    birdHit[i]=0;

                // Slingshot ran out of ammo
                if (shotCount==10 && hits<5)
                {
                    // Penalize the player
                    retryPending=true;
                    game.slingshotMessageTimer=0L;
                }
            }
        }
    }

    // Check for collisions between the birds and the ball
    private void checkHits()
    {
        // Box overlap between a bird box of half-size 7x5 and a ball box of half-size 4x4. Strict
        // comparisons mean edges that only touch do not count.
        for (int i=0;i<birdCount;i++)
            if ((birdHit[i]==0) &&
                (birdX[i]-7<ballX+4) &&
                (birdX[i]+7>ballX-4) &&
                (birdY[i]-5<ballY+4) &&
                (birdY[i]+5>ballY-4))
            {
                // Bird sitting still
                if (birdState[i]==0)
                {
                    // Player hit the bird a bit
                    birdState[i]=1;
                    // birdHit blocks the same shot from also knocking this bird down while it now
                    // squeaks.
                    birdTimer[i]=0;
                    birdHit[i]=1;
                }
                // Bird is squeaking
                else if (birdState[i]==1)
                {
                    // Player hit the bird hard enough: the bird is
                    // now falling down
                    hits++;
                    game.redraw=true;
                    birdState[i]=2;
                }
            }
    }

    // Initialize a new level of "Slingshot"
    public final void startLevel()
    {
        // Reset the available slingshot rounds
        game.miniGame.itemCount=0;

        // Identify the slot of the levels-to-play list
        game.miniGame.itemIndex=-1;
        for (int i=0;i<game.inventorySize;i++)
            if (game.inventoryTypes[i]==3)
            {
                game.miniGame.itemIndex=i;
                game.miniGame.itemCount=game.inventoryCounts[i];
            }

        if (game.miniGame.itemCount>0)
        {
            ballX=10;
            ballY=(Screen.screenHeight()-50);
            game.miniGame.launchPower=40;
            game.miniGame.launchAngle=70;
            hits=0;
            shotCount=0;
            radius=(Screen.screenHeight()-50);

            computeRadius();
            createTargets();
            placeBirds();
            game.miniGame.canTrigger=true;
            game.inputConsumed=false;
            launched=false;
            ignoreNextShot=true;
            levelCleared=false;
            retryPending=false;
            introPending=true;
            game.redraw=true;
        }
        else
            game.redraw=true;
    }

    // Grow "radius" until it reaches the diagonal of a rectangle
    // whose sides are the playfield height and the smaller of the
    // playfield height and width. radius only ever grows, so once
    // the target is reached, repeated calls leave it unchanged.
    public final void computeRadius()
    {
        int min;

        // min is the smaller of the playfield height (screenHeight-50) and screenWidth-10.
        if ((Screen.screenHeight()-50)<=(Screen.screenWidth()-10))
            min=(Screen.screenHeight()-50); 
        else
            min=(Screen.screenWidth()-10);
            
        // startLevel seeds radius with the playfield height. For example, with a height of 250 and
        // min 230, the target is 62500+52900=115400, so the loop stops at 340 (339² is 114921).
        while (radius*radius<(Screen.screenHeight()-50)*(Screen.screenHeight()-50)+
                             (min*min))
            radius++;
    }

    // Compose the board of targets
    private void createTargets()
    {
        // Amount of cells on the target board
        int cellCount=(Screen.screenWidth()-15)/14*((Screen.screenHeight()/3-30)/5);

        // Random amount of targets
        targetCount=9+Math.abs(random.nextInt())%(Screen.screenWidth()/12);

        // Limit the amount of targets to the available cells
        if (targetCount>cellCount)
            targetCount=cellCount;

        targetX=new int[targetCount];
        targetY=new int[targetCount];
        targetSprite=new int[targetCount];

        // Save the "used" and "unused" status for each one of the
        // board cells
        boolean[] cellUsed=new boolean[cellCount];
        for (int i=0;i<cellCount;i++)
            cellUsed[i]=false;

        // Assign a definite (x,y) location and a definite sprite to
        // every target
        for (int i=0;i<targetCount;i++)
        {
            // This loop ends because targetCount never exceeds the cell count, so a free cell
            // always remains.
            int cell=Math.abs(random.nextInt())%cellCount;

            // Retry until a still-available position is picked up
            while (cellUsed[cell]==true)
                cell=Math.abs(random.nextInt())%cellCount;
            // Mark this still-available position as "now used"
            cellUsed[cell]=true;

            // Assign the target to the picked position on the board
            targetX[i]=(15+14*(cell%((Screen.screenWidth()-15)/14)));
            // Cell cell maps to column cell%cols and row cell/cols. Columns are 14 pixels apart from x=15,
            // and rows are 5 pixels apart from y=30.
            targetY[i]=(30+5*(cell/((Screen.screenWidth()-15)/14)));

            // Pick up a random type of board sprite
            switch (Math.abs(random.nextInt())%3)
            {
                case 0:
                    targetSprite[i]=458805;
                    break;
                case 1:
                    targetSprite[i]=458806;
                    break;
                case 2:
                    targetSprite[i]=458807;
                    break;
            }
        }
    }

    // Place a random amount of birds on randomly chosen target
    // positions
    private void placeBirds()
    {
        // Amount of birds
        birdCount=5+Math.abs(random.nextInt())%3;

        // Only the targets after the first three can hold a bird, one each
        if (birdCount>targetCount-3)
            birdCount=targetCount-3;

        // There are 5 to 7 birds, fewer only when fewer targets can hold them.
        birdX=new int[birdCount];
        birdY=new int[birdCount];
        birdState=new int[birdCount];
        birdTimer=new int[birdCount];
        birdHit=new int[birdCount];

        // Save the usage status for each one of the targets
        targetUsed=new boolean[targetCount];
        for (int i=0;i<targetCount;i++)
            targetUsed[i]=false;

        // Assign a definite (x,y) location to every bird
        for (int i=0;i<birdCount;i++)
        {
            // The first three targets are never picked
            int target=3+Math.abs(random.nextInt())%(targetCount-3);

            // Retry while the target is used or too close to the
            // screen edges
            while ((targetUsed[target]==true) ||
                   (targetX[target]<15) ||
                   (targetX[target]>Screen.screenWidth()-7))
                target=3+Math.abs(random.nextInt())%(targetCount-3);
            
            // Mark this still-available position as "now used"
            targetUsed[target]=true;

            // Put the bird on the picked target position
            birdX[i]=targetX[target];
            birdY[i]=targetY[target];
            birdState[i]=0;
            birdTimer[i]=0;
            // Each bird starts sitting and unhit on its own distinct target.
            birdHit[i]=0;
        }
    }

    // Handle the user input
    public final void handleInput()
    {
        // Input is ignored while the ball flies or after a clear. A press already used to dismiss
        // a message is dropped here once, and the flag is reset.
        if (launched==true || levelCleared==true || game.inputConsumed==true)
            game.inputConsumed=false;
        else
        {
            // Shoot a stone
            if ((game.pressedKeys&Screen.KEY_FIRE)!=0 ||
                (game.touch.action==5))
            {
                // After level start, the first fire press only clears ignoreNextShot, so the press
                // that opened the game does not shoot.
                if (ignoreNextShot==false)
                {
                    launched=true;
                    // launchAngle runs from 10 to 70 in steps of 5, giving indices (10+15)/5-3=2 up
                    // to (70+15)/5-3=14 into sinTable and cosTable.
                    game.miniGame.angleIndex=(((game.miniGame.launchAngle+15)/5)-3);
                    // Scaling by 10000 keeps precision in the integer division.
                    curveCoeff=game.miniGame.sinTable[game.miniGame.angleIndex]*10000/(game.miniGame.cosTable[game.miniGame.angleIndex]*game.miniGame.cosTable[game.miniGame.angleIndex]);
                    curveScale=game.miniGame.launchPower*radius;
                    curveSlope=2*game.miniGame.sinTable[game.miniGame.angleIndex];
                    // Integer division truncates each term early. For example, 3000/240 gives 12
                    // before the other factors apply.
                    game.miniGame.flightDuration=3000/Screen.screenWidth()*game.miniGame.cosTable[game.miniGame.angleIndex]/100*game.miniGame.launchPower*radius/100+2000/(Screen.screenHeight()-50)*game.miniGame.sinTable[game.miniGame.angleIndex]/100*game.miniGame.launchPower*radius/100;
                    game.shotFlightTimer=0L;
                    shotCount++;
                    game.redraw=true;
                }
                else
                    ignoreNextShot=false;
            }

            // Augment the launch force
            if ((game.keyState&Screen.KEY_UP)!=0 ||
                (game.touch.action==2))
            {
                // launchPower starts at 40 and moves in steps of 2, so it stays even within 40 to
                // 100.
                if (game.miniGame.launchPower<100)
                    game.miniGame.launchPower+=2;
            }
            // Decrease the launch force
            else if ((game.keyState&Screen.KEY_DOWN)!=0 ||
                     (game.touch.action==8))
            {
                // The else-if chain allows only one force or angle change per frame. Fire is
                // checked separately and can combine with one of them.
                if (game.miniGame.launchPower>40)
                    game.miniGame.launchPower-=2;
            }
            // Rotate the slingshot counterclockwise
            else if ((game.keyState&Screen.KEY_LEFT)!=0 ||
                     (game.touch.action==4))
            {
                // launchAngle is kept between 10 and 70 in steps of 5.
                if (game.miniGame.launchAngle+5<=70)
                    game.miniGame.launchAngle+=5;
            }
            // Rotate the slingshot clockwise
            else if ((game.keyState&Screen.KEY_RIGHT)!=0 ||
                     (game.touch.action==6))
            {
                if (game.miniGame.launchAngle-5>=10)
                    game.miniGame.launchAngle-=5;
            }
        }
    }

    // Splashed message shown when the level is cleared
    private void drawClearedMessage()
    {
        // Clear the splashed message display area
        game.graphics.setColor(0x00003366);
        game.graphics.fillRect(0,0,Screen.screenWidth(),Screen.screenHeight());

        game.sprites.draw(
            game.graphics,
            851985,
            Screen.screenWidth()>>1,
            Screen.screenHeight()/3);

        game.text.drawWrappedText(
            game.graphics,
            game.text.getString(89),
            Screen.screenWidth()>>1,
            (Screen.screenHeight()>>1)+4,
            0x00ffffff,
            Graphics.HCENTER|Graphics.BASELINE,
            0,1,8,game.fontHeight,Screen.screenWidth(),Screen.screenHeight(),0,0);
    }

    // Splashed message shown when there is no slingshot round to play
    private void drawNoRoundMessage()
    {
        // Clear the splashed message display area
        game.graphics.setColor(0x00003366);
        game.graphics.fillRect(0,0,Screen.screenWidth(),Screen.screenHeight());

        game.text.drawWrappedText(
            game.graphics,
            game.text.getString(91),
            Screen.screenWidth()>>1,
            (Screen.screenHeight()>>1)+4,
            0x00ffffff,
            Graphics.HCENTER|Graphics.BASELINE,
            0,1,8,game.fontHeight,Screen.screenWidth(),Screen.screenHeight(),0,0);
    }
}
