package data;

public final class ScreenPainter {

    private GameCanvas game;

    /**
     * The screen is repainted only when redraw is set, but the message overlay is drawn on every
     * call.
     */
    public final void drawStats(StringBuffer title) {
        if (this.game.redraw) {
            this.game.redraw = false;
            this.game.graphics.setColor(13158 );
            this.game.graphics.fillRect(0, 0, Screen.getWidth(), Screen.getHeight());
            // With pointer events the title bar is 24 px tall, otherwise 16 px; the text is
            // centred vertically in whichever height is used.
            if (this.game.hasPointerEvents()) {
                this.game.resources.drawSprite(this.game.graphics, 655375 , 0, 16);

                // Middle tiles go every 2 px, between the left cap at 0 and the right cap 2 px
                // from the right edge.
                for(int i = 1; i < this.game.panelCenter + 1; ++i) {
                    this.game.resources.drawSprite(this.game.graphics, 655376 , 2 * i, 16);
                }

                this.game.resources.drawSprite(this.game.graphics, 655377 , Screen.getWidth() - 2, 16);
                this.game.textRenderer.drawWrappedText(this.game.graphics, title, Screen.getWidth() >> 1, 16 + (24 - this.game.fontHeight) / 2, 16777215 , 273 , 0, 1, 8, this.game.fontHeight, Screen.getWidth(), Screen.getHeight(), 0, 0);
            } else {
                this.game.resources.drawSprite(this.game.graphics, 655360 , 0, 16);

                for(int i = 1; i < this.game.panelCenter + 1; ++i) {
                    this.game.resources.drawSprite(this.game.graphics, 655361 , 2 * i, 16);
                }

                this.game.resources.drawSprite(this.game.graphics, 655362 , Screen.getWidth() - 2, 16);
                this.game.textRenderer.drawWrappedText(this.game.graphics, title, Screen.getWidth() >> 1, 16 + (16 - this.game.fontHeight) / 2, 16777215 , 273 , 0, 1, 8, this.game.fontHeight, Screen.getWidth(), Screen.getHeight(), 0, 0);
            }

            // the counter runs in phases of six steps; pick the phase label and the steps left in it
            if (this.game.dayCounter >= 0L && this.game.dayCounter <= 5L || this.game.dayCounter >= 12L && this.game.dayCounter <= 17L || this.game.dayCounter >= 24L && this.game.dayCounter <= 29L || this.game.dayCounter >= 36L && this.game.dayCounter <= 41L || this.game.dayCounter >= 48L && this.game.dayCounter <= 53L) {
                this.game.menuRenderer.label = this.game.textRenderer.getText(106 ).toString();
                if (this.game.dayCounter >= 0L && this.game.dayCounter <= 5L) {
                    // Within a phase, remaining counts down from 6 to 1. For example, counter 3
                    // gives 6 - 3 = 3. A counter outside 0 to 59 matches no branch and keeps the
                    // previous label and remaining.
                    this.game.menuRenderer.remaining = 6 - (int)this.game.dayCounter;
                } else if (this.game.dayCounter >= 12L && this.game.dayCounter <= 17L) {
                    this.game.menuRenderer.remaining = 18 - (int)this.game.dayCounter;
                } else if (this.game.dayCounter >= 24L && this.game.dayCounter <= 29L) {
                    this.game.menuRenderer.remaining = 30 - (int)this.game.dayCounter;
                } else if (this.game.dayCounter >= 36L && this.game.dayCounter <= 41L) {
                    this.game.menuRenderer.remaining = 42 - (int)this.game.dayCounter;
                } else if (this.game.dayCounter >= 48L && this.game.dayCounter <= 53L) {
                    this.game.menuRenderer.remaining = 54 - (int)this.game.dayCounter;
                }
            } else if (this.game.dayCounter >= 6L && this.game.dayCounter <= 11L || this.game.dayCounter >= 18L && this.game.dayCounter <= 23L || this.game.dayCounter >= 30L && this.game.dayCounter <= 35L || this.game.dayCounter >= 42L && this.game.dayCounter <= 47L || this.game.dayCounter >= 54L && this.game.dayCounter <= 59L) {
                this.game.menuRenderer.label = this.game.textRenderer.getText(107 ).toString();
                if (this.game.dayCounter >= 6L && this.game.dayCounter <= 11L) {
                    this.game.menuRenderer.remaining = 12 - (int)this.game.dayCounter;
                } else if (this.game.dayCounter >= 18L && this.game.dayCounter <= 23L) {
                    this.game.menuRenderer.remaining = 24 - (int)this.game.dayCounter;
                } else if (this.game.dayCounter >= 30L && this.game.dayCounter <= 35L) {
                    this.game.menuRenderer.remaining = 36 - (int)this.game.dayCounter;
                } else if (this.game.dayCounter >= 42L && this.game.dayCounter <= 47L) {
                    this.game.menuRenderer.remaining = 48 - (int)this.game.dayCounter;
                } else if (this.game.dayCounter >= 54L && this.game.dayCounter <= 59L) {
                    this.game.menuRenderer.remaining = 60 - (int)this.game.dayCounter;
                }
            }

            // The separators are the two characters backslash and n, not a newline character.
            String info = (new StringBuffer()).append(this.game.textRenderer.getText(101 ).toString()).append(" ").append(this.game.menuRenderer.label).append("\\n").append(this.game.textRenderer.getText(102 ).toString()).append(" ").append(this.game.menuRenderer.remaining).append(" ").append(this.game.textRenderer.getText(103 ).toString()).append("\\n").append(this.game.textRenderer.getText(104 ).toString()).append(" ").append(this.game.countG).append("\\n").append(this.game.textRenderer.getText(105 ).toString()).append(" ").append((Object) this.game.statusText).toString();
            this.game.textRenderer.drawWrappedText(this.game.graphics, new StringBuffer(info), Screen.getWidth() >> 1, (Screen.getHeight() >> 1) - 20, '\u99ff' , 65 , 0, 1, 8, this.game.fontHeight, Screen.getWidth(), Screen.getHeight(), 0, 0);
        }

        this.game.menuRenderer.drawMessage();
    }

    public final void drawMenu() {
        if (this.game.showHud) {
            this.game.menuRenderer.buffer = this.game.hudTitle;
            if (this.game.optionList == null) {
                // The text area starts 16 px below posY and ends 20 px above the bottom. Each
                // bottom limit is screen height minus (posY + 16) minus 20, so 21 gives 37, 52
                // gives 68 and 72 gives 88.
                this.game.menuRenderer.posY = 21;
                this.game.menuRenderer.bottomLimit = Screen.getHeight() - 37 - 20;
            } else if (this.game.subtitle == null) {
                this.game.menuRenderer.posY = 52;
                this.game.menuRenderer.bottomLimit = Screen.getHeight() - 68 - 20;
            } else {
                this.game.menuRenderer.posY = 72;
                this.game.menuRenderer.bottomLimit = Screen.getHeight() - 88 - 20;
            }

            this.layoutText(this.game.menuRenderer.buffer, Screen.getWidth() >> 1, this.game.menuRenderer.posY + 16, Screen.getWidth(), this.game.menuRenderer.bottomLimit);
            // This must follow layoutText, which sets showHud back to true; in the other order the
            // text would be paginated again on every frame.
            this.game.showHud = false;
        }

        // vibrateOn is raised by layoutText, so a full repaint happens once per new layout.
        if (this.game.vibrateOn) {
            this.game.vibrateOn = false;
            this.game.graphics.setColor(13158 );
            this.game.graphics.fillRect(0, 0, Screen.getWidth(), Screen.getHeight());
            int i;
            if (this.game.optionList != null) {
                for(i = 0; i < this.game.optionList.length; ++i) {
                    // This centres n icons spaced 26 px apart, starting (n - 1) * 13 px left of
                    // centre. For example, width 240 and n = 3 give x = 94, 120, 146.
                    this.game.resources.drawSprite(this.game.graphics, this.game.intsU[1], Screen.getWidth() / 2 - ((this.game.optionList.length - 1) * 10 + (this.game.optionList.length - 1) * 3) + i * 26, 32);
                    // intsU[1] is every slot's background and intsU[0] marks the selected option;
                    // each option value is also used as an index into intsU for its own icon.
                    if (this.game.optionList[i] == this.game.pathIndex) {
                        this.game.resources.drawSprite(this.game.graphics, this.game.intsU[0], Screen.getWidth() / 2 - ((this.game.optionList.length - 1) * 10 + (this.game.optionList.length - 1) * 3) + i * 26, 32);
                    }

                    this.game.resources.drawSprite(this.game.graphics, this.game.intsU[this.game.optionList[i]], Screen.getWidth() / 2 - ((this.game.optionList.length - 1) * 10 + (this.game.optionList.length - 1) * 3) + i * 26, 32);
                }
            }

            if (this.game.subtitle != null) {
                this.game.resources.drawSprite(this.game.graphics, 655360 , 0, 52);

                for(i = 1; i < this.game.panelCenter + 1; ++i) {
                    this.game.resources.drawSprite(this.game.graphics, 655361 , 2 * i, 52);
                }

                this.game.resources.drawSprite(this.game.graphics, 655362 , Screen.getWidth() - 2, 52);
                this.game.textRenderer.drawWrappedText(this.game.graphics, this.game.subtitle, Screen.getWidth() >> 1, 52 + (16 - this.game.fontHeight) / 2, 16777215 , 17 , 0, 1, 8, this.game.fontHeight, Screen.getWidth(), Screen.getHeight(), 0, 0);
                this.game.resources.drawSprite(this.game.graphics, 655399 , 8, 52);
                this.game.resources.drawSprite(this.game.graphics, 655400 , Screen.getWidth() - 16, 52);
            }

            // The page entries are stored as Integer, so the current page's start offset is read
            // back through toString and parseInt. The scrollPos value must index an existing page.
            TextRenderer.setDrawOffset(Integer.parseInt(this.game.pages.elementAt(this.game.scrollPos).toString()));
            if (TextRenderer.getDrawOffset() != -1) {
                this.game.textRenderer.drawWrappedText(this.game.graphics, this.game.menuRenderer.buffer, Screen.getWidth() >> 1, this.game.menuRenderer.posY + 16, 16777215 , 1041 , 0, 1, 8, this.game.fontHeight, Screen.getWidth(), this.game.menuRenderer.bottomLimit, 0, 0);
            }

            this.game.menuRenderer.drawWarning();
        }

        // The scroll arrows go at the top of the text area and 16 px above the screen bottom.
        if (this.game.musicOn) {
            this.drawScrollButtons((Screen.getWidth() >> 1) - 8, this.game.menuRenderer.posY, Screen.getHeight() - 16);
        }

    }

    public final void drawMessage() {
        if (this.game.redraw) {
            this.game.redraw = false;
            this.game.graphics.setColor(13158 );
            this.game.graphics.fillRect(0, 0, Screen.getWidth(), Screen.getHeight());
            StringBuffer text = (new StringBuffer()).append((Object) this.game.textRenderer.getText(80 ));
            // The message is kept within the top two thirds of the screen.
            this.game.textRenderer.drawWrappedText(this.game.graphics, text, Screen.getWidth() >> 1, this.game.menuRenderer.top + 20, 16777215 , 65 , 0, 1, 8, this.game.fontHeight, Screen.getWidth(), 2 * Screen.getHeight() / 3, 0, 0);
        }

    }

    /**
     * variant 0 shows text 50 and any other value shows text 51. The text is centred vertically in
     * a bar bottomY px tall.
     */
    public final void drawOptions(int variant) {
        this.game.graphics.setColor(16777215 );
        this.game.graphics.fillRect(0, 0, Screen.getWidth(), Screen.getHeight());
        for(int i = 1; i < this.game.halfWidth + 1; ++i) {
            this.game.resources.drawSprite(this.game.graphics, this.game.menuRenderer.itemImage, Screen.getWidth() / 6 + 2 * i, Screen.getHeight() / 6 + (this.game.bottomY + this.game.menuStep - this.game.sideX) - this.game.sideY);
        }

        if (variant == 0) {
            this.game.textRenderer.drawWrappedText(this.game.graphics, this.game.textRenderer.getText(50 ), Screen.getWidth() >> 1, Screen.getHeight() / 6 + (this.game.bottomY + this.game.menuStep - this.game.sideX) - this.game.sideY + (this.game.bottomY - this.game.fontHeight) / 2, 16777215 , 273 , 0, 1, 8, this.game.fontHeight, Screen.getWidth(), Screen.getHeight(), 0, 0);
        } else {
            this.game.textRenderer.drawWrappedText(this.game.graphics, this.game.textRenderer.getText(51 ), Screen.getWidth() >> 1, Screen.getHeight() / 6 + (this.game.bottomY + this.game.menuStep - this.game.sideX) - this.game.sideY + (this.game.bottomY - this.game.fontHeight) / 2, 16777215 , 273 , 0, 1, 8, this.game.fontHeight, Screen.getWidth(), Screen.getHeight(), 0, 0);
        }

    }

    /**
     * This splits text into pages and stores each page's start offset in pages. It resets
     * scrolling and the press timer and requests a repaint.
     */
    public final void layoutText(StringBuffer text, int x, int y, int width, int height) {
        this.game.pages.removeAllElements();

        TextRenderer.setDrawOffset(0);
        this.game.showHud = true;
        this.game.scrollPos = 0;
        this.game.elapsedWind = 0L;
        this.game.pages.addElement(new Integer(0));

        // record the start offset of every page until the whole text has been laid out
        while(this.game.menuRenderer.hasMore) {
            this.game.textRenderer.drawWrappedText(this.game.graphics, text, x, y, 16777215 , 1089 , 0, 1, 8, this.game.fontHeight, width, height, 0, 0);
            this.game.pages.addElement(new Integer(TextRenderer.getDrawOffset()));
            if (TextRenderer.getDrawOffset() == 0) {
                this.game.menuRenderer.hasMore = false;
            }
        }

        // The loop always appends the end marker 0 as its last entry, so dropping it leaves one
        // start offset per page.
        this.game.pages.removeElementAt(this.game.pages.size() - 1);
        this.game.vibrateOn = true;
        this.game.musicOn = true;
        // The loop above only runs while hasMore is true, so it is restored here for the next
        // layout.
        this.game.menuRenderer.hasMore = true;
    }

    /**
     * This draws the page-scroll arrows at topY and bottomY on column x, choosing the sprite set
     * by whether pointer events are available.
     */
    public final void drawScrollButtons(int x, int topY, int bottomY) {
        if (this.game.hasPointerEvents()) {
            // Arrows appear only when there is more than one page. The first page shows a dimmed
            // up arrow and the last page a dimmed down arrow.
            if (this.game.pages.size() > 1) {
                if (this.game.scrollPos == 0) {
                    this.game.resources.drawSprite(this.game.graphics, 655421 , x, topY);
                } else {
                    this.game.resources.drawSprite(this.game.graphics, 655417 , x, topY);
                }

                if (this.game.scrollPos == this.game.pages.size() - 1) {
                    this.game.resources.drawSprite(this.game.graphics, 655422 , x, bottomY);
                } else {
                    this.game.resources.drawSprite(this.game.graphics, 655418 , x, bottomY);
                }

                // After both arrows are drawn they are not drawn again until musicOn is set once
                // more.
                this.game.musicOn = false;
            }

            // A scrollMax of 1 or 2 shows the pressed top or bottom arrow. The press stays for 500
            // ms of summed frameDelta, and musicOn stays true so the arrow is redrawn each frame
            // until then.
            switch(this.game.scrollMax) {
            case 1:
                this.game.elapsedWind += this.game.frameDelta;
                if (this.game.elapsedWind < 500L) {
                    this.game.resources.drawSprite(this.game.graphics, 655419 , x, topY);
                    this.game.musicOn = true;
                } else {
                    // When the press expires, the dimmed end arrow is drawn again only if the view
                    // already sits on that end.
                    this.game.elapsedWind = 0L;
                    this.game.scrollMax = 0;
                    if (this.game.scrollPos == 0) {
                        this.game.resources.drawSprite(this.game.graphics, 655421 , x, topY);
                    }

                    this.game.musicOn = false;
                }
                break;
            case 2:
                this.game.elapsedWind += this.game.frameDelta;
                if (this.game.elapsedWind < 500L) {
                    this.game.resources.drawSprite(this.game.graphics, 655420 , x, bottomY);
                    this.game.musicOn = true;
                } else {
                    this.game.elapsedWind = 0L;
                    this.game.scrollMax = 0;
                    if (this.game.scrollPos == this.game.pages.size() - 1) {
                        this.game.resources.drawSprite(this.game.graphics, 655422 , x, bottomY);
                    }

                    this.game.musicOn = false;
                }
                break;
            default:
                break;
            }
        } else {
            // This uses the same logic as the pointer branch, but with the keypad sprite set.
            if (this.game.pages.size() > 1) {
                if (this.game.scrollPos == 0) {
                    this.game.resources.drawSprite(this.game.graphics, 655409 , x, topY);
                } else {
                    this.game.resources.drawSprite(this.game.graphics, 655405 , x, topY);
                }

                if (this.game.scrollPos == this.game.pages.size() - 1) {
                    this.game.resources.drawSprite(this.game.graphics, 655410 , x, bottomY);
                } else {
                    this.game.resources.drawSprite(this.game.graphics, 655406 , x, bottomY);
                }

                this.game.musicOn = false;
            }

            switch(this.game.scrollMax) {
            case 1:
                this.game.elapsedWind += this.game.frameDelta;
                if (this.game.elapsedWind < 500L) {
                    this.game.resources.drawSprite(this.game.graphics, 655407 , x, topY);
                    this.game.musicOn = true;
                } else {
                    this.game.elapsedWind = 0L;
                    this.game.scrollMax = 0;
                    if (this.game.scrollPos == 0) {
                        this.game.resources.drawSprite(this.game.graphics, 655409 , x, topY);
                    }

                    this.game.musicOn = false;
                }
                break;
            case 2:
                this.game.elapsedWind += this.game.frameDelta;
                if (this.game.elapsedWind < 500L) {
                    this.game.resources.drawSprite(this.game.graphics, 655408 , x, bottomY);
                    this.game.musicOn = true;
                } else {
                    this.game.elapsedWind = 0L;
                    this.game.scrollMax = 0;
                    if (this.game.scrollPos == this.game.pages.size() - 1) {
                        this.game.resources.drawSprite(this.game.graphics, 655410 , x, bottomY);
                    }

                    this.game.musicOn = false;
                }
                break;
            default:
                break;
            }
        }
    }
}
