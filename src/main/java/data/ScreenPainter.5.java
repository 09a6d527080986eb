package data;

/**
 * Paints the list screen and the bar screen onto screen.graphics. Both repaint their body only
 * while screen.redraw is set, and always end with paintArrows.
 */
public final class ScreenPainter
{
	private GameScreen screen;

	/**
	 * Holds the colour of the last list row drawn: white for the row at offsetY, 0x99ff otherwise.
	 */
	public int textColor = 0;

	private boolean bar1Idle = true, bar2Idle = true, activeFlag = true;

	private StringBuffer barLabels[];

	private int barTileIds[];

	private void	drawList(StringBuffer caption, byte items[])
	{
	    // Y of the bottom arrow, just below the last row. The list starts at 40, or 52 on pointer
	    // devices, and holds touchRange rows of barRowHeight each.
	    int h = 40 + screen.barRowHeight * screen.touchRange;
	    
	    if (screen.hasPointerEvents())
	        h += 12;
	    
	    if (screen.redraw == true)
	    {
                screen.redraw = false;
    
                screen.graphics.setColor(0x3366);
                screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());
    
                //  Draw zebra lines
                for (int i = 0; i < screen.touchRange; i++)
                {
                    if (i % 2 == 0)
                    {
                        // Stripe colour follows the parity of both the row and touchY, so each
                        // item keeps its colour while the list scrolls. With touchY 1, row 0 takes
                        // the colour item 1 had at touchY 0.
                        if (screen.touchY % 2 == 0)
                            screen.graphics.setColor(0x274D);
                        else
                            screen.graphics.setColor(0x1B35);
                    }
                    else
                    {
                        if (screen.touchY % 2 == 0)
                            screen.graphics.setColor(0x1B35);
                        else
                            screen.graphics.setColor(0x274D);
                    }
                    
                    if (screen.hasPointerEvents())
                        screen.graphics.fillRect(0, 40 + 12 + screen.barRowHeight * i, Screen.screenWidth(), screen.barRowHeight);      //  Pointer devices get 12 extra pixels at the top
                    else
                        screen.graphics.fillRect(0, 40 + screen.barRowHeight * i, Screen.screenWidth(), screen.barRowHeight);
                }
                
                // Pointer devices use a 24-pixel caption band instead of 16, and the text is
                // centred in it. With fontHeight 10 the pointer text is drawn at y 16 + 7 = 23.
                if (screen.hasPointerEvents())
                {
                    //  Draw caption
                    screen.resources.drawSprite(screen.graphics, 655375, 0, 16);
                    // Caption strip: a left cap at x 0, panelCenter middle tiles at 2-pixel steps,
                    // and a right cap two pixels from the right edge.
                    for (int i = 1; i < screen.panelCenter + 1; i++)
                    {
                        screen.resources.drawSprite(screen.graphics, 655376, 2 * i, 16);
                    }
                    screen.resources.drawSprite(screen.graphics, 655377, Screen.screenWidth() - 2, 16);
                    //  Paints text
                    screen.textRenderer.drawText(screen.graphics, caption, Screen.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
                }
                else
                {
                    //  Draw caption
                    screen.resources.drawSprite( screen.graphics,655360, 0, 16);
                    for (int i = 1; i < screen.panelCenter + 1; i++)
                    {
                        screen.resources.drawSprite( screen.graphics,655361, 2 * i, 16);
                    }
                    screen.resources.drawSprite(screen.graphics, 655362, Screen.screenWidth() - 2, 16);
                    //  Paints text
                    screen.textRenderer.drawText(screen.graphics, caption, Screen.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
                }
    
                // touchX is the number of rows drawn this frame. It starts as the full item count
                // and is capped below when that exceeds touchRange.
                screen.touchX = screen.intCountB;
                
                if (screen.touchX > screen.touchRange)
                {
                    if (screen.hasPointerEvents())
                    {
                        if ((screen.actionState == 6 && screen.phase == 1 && screen.phaseNext == 0) || (screen.phaseNext == 1))
                        {
                            // When fewer items remain after touchY than there are rows, only the
                            // remainder is shown. With intCountB 10, touchRange 6 and touchY 7,
                            // touchX becomes 3.
                            if (screen.touchX - screen.touchY < screen.touchRange)
                            {
                                screen.touchX = screen.intCountB - screen.touchY;
                            }
                            else
                            {
                                screen.touchX = screen.touchRange;
                            }
                        }
                    }
                    else
                    {
                        screen.touchX = screen.touchRange;
                    }
                }
    
                //  Draw list
                for (int i = screen.touchY; i < screen.touchX + screen.touchY; i++)
                {
                    //  Mark selected
                    if (i == screen.offsetY)
                        textColor = 0xffffff;
                    else
                        textColor = 0x99ff;
    
                    //  Compose string with item and quantity
                    StringBuffer tmp = new StringBuffer().append(screen.barNames[items[i]]).append(new StringBuffer().append("..").append(screen.intsQ[i]).toString());
    
                    if (screen.hasPointerEvents())
                        screen.textRenderer.drawText(screen.graphics, tmp, Screen.screenWidth() >> 1, 40 + 12 + screen.barRowHeight * (i - screen.touchY) + screen.barRowHeight / 2 + 4, textColor, 65, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
                    else
                        screen.textRenderer.drawText(screen.graphics, tmp, Screen.screenWidth() >> 1, 40 + screen.barRowHeight * (i - screen.touchY) + screen.barRowHeight / 2 + 4, textColor, 65, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);                        
                }
	    }
	    
        // Arrows are painted on every call, outside the redraw block, so they can change without
        // the list being repainted.
        if ((screen.phaseNext == 1) && (screen.phase != 2))
        {
            if (screen.hasPointerEvents())
            {
                // Arrows sit 12 pixels left of centre on pointer devices and 8 otherwise. The top
                // arrow is at y 40 or 32, and the bottom arrow is at h.
                screen.resources.drawSprite(screen.graphics,  655421, (Screen.screenWidth() >> 1) - 12, 40);
                screen.resources.drawSprite(screen.graphics,  655422, (Screen.screenWidth() >> 1) - 12, h);
            }
            else
            {
                screen.resources.drawSprite( screen.graphics,655409, (Screen.screenWidth() >> 1) - 8, 32);
                screen.resources.drawSprite( screen.graphics,655410, (Screen.screenWidth() >> 1) - 8, h);
            }
        }
        else
        {
            if (screen.hasPointerEvents())
            {
                if (screen.flagH == true)
                {
                    screen.resources.drawSprite(  screen.graphics, 655419, (Screen.screenWidth() >> 1) - 12, 40);
                }
                else if (screen.touchY > 0)
                {
                    screen.resources.drawSprite( screen.graphics, 655417, (Screen.screenWidth() >> 1) - 12, 40);
                }
                else
                {
                    screen.resources.drawSprite( screen.graphics, 655421, (Screen.screenWidth() >> 1) - 12, 40);
                }
    
                if (screen.flagI == true)
                {
                    screen.resources.drawSprite( screen.graphics, 655420, (Screen.screenWidth() >> 1) - 12, h);
                }
                else if (screen.intCountB > screen.touchX && screen.touchX + screen.touchY < screen.intCountB)
                {
                    screen.resources.drawSprite( screen.graphics, 655418, (Screen.screenWidth() >> 1) - 12, h);
                }
                else
                {
                    screen.resources.drawSprite( screen.graphics, 655422, (Screen.screenWidth() >> 1) - 12, h);
                }
            }
            else
            {
                if (screen.flagH == true)
                {
                    screen.resources.drawSprite( screen.graphics, 655407, (Screen.screenWidth() >> 1) - 8, 32);
                }
                else if (screen.touchY > 0)
                {
                    screen.resources.drawSprite( screen.graphics, 655405, (Screen.screenWidth() >> 1) - 8, 32);
                }
                else
                {
                    screen.resources.drawSprite( screen.graphics, 655409, (Screen.screenWidth() >> 1) - 8, 32);
                }
    
                if (screen.flagI == true)
                {
                    screen.resources.drawSprite( screen.graphics, 655408, (Screen.screenWidth() >> 1) - 8, h);
                }
                else if (screen.intCountB > screen.touchX && screen.touchX + screen.touchY < screen.intCountB)
                {
                    screen.resources.drawSprite( screen.graphics, 655406, (Screen.screenWidth() >> 1) - 8, h);
                }
                else
                {
                    screen.resources.drawSprite( screen.graphics, 655410, (Screen.screenWidth() >> 1) - 8, h);
                }
            }

            // flagH and flagI are cleared only once elapsedHeat exceeds 500, and only on this
            // branch, so their sprite variants stay until then.
            if (screen.elapsedHeat > 500L)
            {
                if (screen.flagH == true)
                {
                    screen.flagH = false;
                }
                
                if (screen.flagI == true)
                {
                    screen.flagI = false;
                }
            }
        }

        this.paintArrows();
	}

	private void drawBars(StringBuffer sb)
	{
        // Widths as integer percentages of widthD. With baseWidth 5 and widthD 40, a is 12. A
        // value of 10 or less takes the low branches below.
        int a = (int)(screen.baseWidth * 100 / screen.widthD);
        int b = (int)(screen.widthB * 100 / screen.widthD);
        int c = (int)(screen.widthC * 100 / screen.widthD);

        if (screen.redraw == true)
        {
            // Cleared before drawing rather than after, so the low-bar branches below can set it
            // again and force a full repaint on the next call.
            screen.redraw = false;

            screen.graphics.setColor(0x3366);
            screen.graphics.fillRect(0, 0, Screen.screenWidth(), Screen.screenHeight());

            if (!screen.hasPointerEvents())
            {
	            //  Draw caption
	            screen.resources.drawSprite(screen.graphics, 655360, 0, 16);
	            for (int i = 1; i < screen.panelCenter + 1; i++)
	            {
	                screen.resources.drawSprite(screen.graphics, 655361, 2 * i, 16);
	            }
	            screen.resources.drawSprite(screen.graphics, 655362, Screen.screenWidth() - 2, 16);
	
	            //  Paints text
	            screen.textRenderer.drawText(screen.graphics, sb, Screen.screenWidth() >> 1, 16 + (16 - screen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
            }
            else
            {
                //  Draw caption
                screen.resources.drawSprite(screen.graphics, 655375, 0, 16);
                for (int i = 1; i < screen.panelCenter + 1; i++)
                {
                    screen.resources.drawSprite(screen.graphics, 655376, 2 * i, 16);
                }
                screen.resources.drawSprite(screen.graphics, 655377, Screen.screenWidth() - 2, 16);

                //  Paints text
                screen.textRenderer.drawText(screen.graphics, sb, Screen.screenWidth() >> 1, 16 + (24 - screen.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
            }

            // d is the height of the six rows, and e centres them in the area below y 32, leaving
            // 20 pixels at the bottom. With menuStep 8 and a 240-pixel screen, d is 144 and e is
            // 54.
            int d = 6 * (screen.menuStep * 3 / 2 + 12);
            int e = 32 + (Screen.screenHeight() - 52 - d) / 2;

            //  Draw Tablas
            screen.resources.drawSprite(screen.graphics, 655393, Screen.screenWidth() >> 3, e + 6);
            screen.resources.drawSprite(screen.graphics, 655394, Screen.screenWidth() >> 3, e + (screen.menuStep + 12) * 1 + 6);
            screen.resources.drawSprite(screen.graphics, 655395, Screen.screenWidth() >> 3, e + (screen.menuStep + 12) * 2 + 6);
            screen.resources.drawSprite(screen.graphics, 655396, Screen.screenWidth() >> 3, e + (screen.menuStep + 12) * 3 + 6);
            screen.resources.drawSprite(screen.graphics, 655397, Screen.screenWidth() >> 3, e + (screen.menuStep + 12) * 4 + 6);
            screen.resources.drawSprite(screen.graphics, 655398, Screen.screenWidth() >> 3, e + (screen.menuStep + 12) * 5 + 6);

            // barTileIds and barLabels are indexed by k up to 5, so both need at least six
            // entries.
            for (int k = 0; k < 6; k++)
            {
                screen.graphics.setColor(0x000000);
                // The black background spans the full widthD in pixels and is 8 pixels high. The
                // bar over it is one tile per unit at 1-pixel steps, so its length in pixels
                // equals its value.
                screen.graphics.fillRect((Screen.screenWidth() >> 3) + 28, e + (6 + screen.menuStep) * k + 7 * k, 1 * (int)screen.widthD, 8);

                if (k == 0)
                {
                    if (a <= 10)
                    {
                        // Low values draw a white fill of widthD * a / 100 pixels instead of
                        // tiles. Both low branches request another repaint, so the bar is redrawn
                        // on every call while it stays low.
                        if (bar1Idle == true && a <= 10)
                        {
                            screen.redraw = true;

                            screen.graphics.setColor(0xffffff);
                            screen.graphics.fillRect((Screen.screenWidth() >> 3) + 28, e + (6 + screen.menuStep) * k + 7 * k, 1 * (int)screen.widthD * a / 100, 8);
                        }
                        else
                        {
                            screen.redraw = true;

                            for (int t2 = 0; t2 < screen.baseWidth; t2++)
                            {
                                screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                            }
                        }
                    }
                    else
                    {
                        for (int t2 = 0; t2 < screen.baseWidth; t2++)
                        {
                            screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                        }
                    }
                }
                else if (k == 1)
                {
                    if (b <= 10)
                    {
                        if (bar2Idle == true)
                        {
                            screen.redraw = true;

                            screen.graphics.setColor(0xffffff);
                            screen.graphics.fillRect((Screen.screenWidth() >> 3) + 28, e + (6 + screen.menuStep) * k + 7 * k, 1 * (int)screen.widthD * b / 100, 8);
                        }
                        else
                        {
                            screen.redraw = true;

                            for (int t2 = 0; t2 < screen.widthB; t2++)
                            {
                                screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                            }
                        }
                    }
                    else
                    {
                        for (int t2 = 0; t2 < screen.widthB; t2++)
                        {
                            screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                        }
                    }

                }
                else if (k == 2)
                {
                    if (c <= 10)
                    {
                        // Unlike bars 0 and 1, the white fill here is taken when activeFlag is
                        // false.
                        if (activeFlag == false)
                        {
                            screen.redraw = true;

                            screen.graphics.setColor(0xffffff);
                            screen.graphics.fillRect((Screen.screenWidth() >> 3) + 28, e + (6 + screen.menuStep) * k + 7 * k, 1 * (int)screen.widthD * c / 100, 8);
                        }
                        else
                        {
                            screen.redraw = true;

                            for (int t2 = 0; t2 < screen.widthC; t2++)
                            {
                                screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                            }
                        }
                    }
                    else
                    {
                        for (int t2 = 0; t2 < screen.widthC; t2++)
                        {
                            screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                        }
                    }
                }
                else if (k == 3)
                {
                    for (int t2 = 0; t2 < screen.scaleE; t2++)
                    {
                        screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                    }
                }
                else if (k == 4)
                {
                    for (int t2 = 0; t2 < screen.scaleF; t2++)
                    {
                        screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                    }
                }
                else if (k == 5)
                {
                    for (int t2 = 0; t2 < screen.scaleG; t2++)
                    {
                        screen.resources.drawSprite(screen.graphics, barTileIds[k], (Screen.screenWidth() >> 3) + 28 + t2 * 1, e + (6 + screen.menuStep) * k + 7 * k);
                    }
                }

                // The label sits right of the full bar width plus a gap of one seventeenth of the
                // screen width, 7 pixels below the bar top.
                screen.textRenderer.drawText(screen.graphics, barLabels[k], (Screen.screenWidth() >> 3) + 28 + 1 * (int)screen.widthD + (Screen.screenWidth()) / 17, 7 + e + (6 + screen.menuStep) * k + 7 * k, 0x99ff, 68, 0, 1, 8, screen.fontHeight, Screen.screenWidth(),Screen.screenHeight(), 0, 0);
            }
        }

        this.paintArrows();
	}
}
