package data;

/**
 * Picks the panel image for the current state of the screen and places the bottom button and its
 * touch band. It keeps no state of its own apart from the screen it paints.
 */
public final class ScreenPainter {
    /**
     * updateLayout reads and writes every value through this screen and never checks it for null,
     * so it must be set before the first call.
     */
    private GameScreen screen;

    // Draws image 655378 when the current selection is available and 655381 when it is not,
    // then sets the bottom button rows and draws image 655379 at the button position.
    public final void updateLayout() {
        // In phase 6 the required flags grow along two separate ladders. stepSize n requires the
        // first n of Gg, Hh, Ii, Jj, Kk, Ll, and mapCol m in 1..6 also requires the first m of Mm,
        // Nn, Oo, Pp, Qq, Rr. For example, stepSize 3 with mapCol 2 needs Gg, Hh, Ii, Mm and Nn,
        // and any one of them false gives 655381.
        if (this.screen.phase == 6) {
            // The combined stepSize and mapCol cases must stay ahead of the stepSize-only cases
            // further down. Those test stepSize alone and would otherwise catch every mapCol.
            if (this.screen.stepSize == 1 && this.screen.mapCol == 1) {
                if (this.screen.flagGg && this.screen.flagMm) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 2 && this.screen.mapCol == 1) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagMm) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 3 && this.screen.mapCol == 1) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagMm) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 4 && this.screen.mapCol == 1) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagMm) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 5 && this.screen.mapCol == 1) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagMm) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 6 && this.screen.mapCol == 1) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagLl && this.screen.flagMm) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 1 && this.screen.mapCol == 2) {
                if (this.screen.flagGg && this.screen.flagMm && this.screen.flagNn) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 2 && this.screen.mapCol == 2) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagMm && this.screen.flagNn) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 3 && this.screen.mapCol == 2) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagMm && this.screen.flagNn) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 4 && this.screen.mapCol == 2) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagMm && this.screen.flagNn) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 5 && this.screen.mapCol == 2) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagMm && this.screen.flagNn) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 6 && this.screen.mapCol == 2) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagLl && this.screen.flagMm && this.screen.flagNn) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 1 && this.screen.mapCol == 3) {
                if (this.screen.flagGg && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 2 && this.screen.mapCol == 3) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 3 && this.screen.mapCol == 3) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 4 && this.screen.mapCol == 3) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 5 && this.screen.mapCol == 3) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 6 && this.screen.mapCol == 3) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagLl && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 1 && this.screen.mapCol == 4) {
                if (this.screen.flagGg && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 2 && this.screen.mapCol == 4) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 3 && this.screen.mapCol == 4) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 4 && this.screen.mapCol == 4) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 5 && this.screen.mapCol == 4) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 6 && this.screen.mapCol == 4) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagLl && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 1 && this.screen.mapCol == 5) {
                if (this.screen.flagGg && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 2 && this.screen.mapCol == 5) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 3 && this.screen.mapCol == 5) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 4 && this.screen.mapCol == 5) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 5 && this.screen.mapCol == 5) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 6 && this.screen.mapCol == 5) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagLl && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 1 && this.screen.mapCol == 6) {
                if (this.screen.flagGg && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq && this.screen.flagRr) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 2 && this.screen.mapCol == 6) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq && this.screen.flagRr) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 3 && this.screen.mapCol == 6) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq && this.screen.flagRr) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 4 && this.screen.mapCol == 6) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq && this.screen.flagRr) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 5 && this.screen.mapCol == 6) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq && this.screen.flagRr) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 6 && this.screen.mapCol == 6) {
                // The largest combination requires all twelve flags from Gg through Rr to be true.
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagLl && this.screen.flagMm && this.screen.flagNn && this.screen.flagOo && this.screen.flagPp && this.screen.flagQq && this.screen.flagRr) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 1) {
                if (this.screen.flagGg) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 2) {
                if (this.screen.flagGg && this.screen.flagHh) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 3) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 4) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 5) {
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            } else if (this.screen.stepSize == 6) {
                // stepSize 6 is the highest case handled. A phase 6 stepSize of 0, a negative
                // value or 7 and above matches nothing, and no panel image is drawn at all.
                if (this.screen.flagGg && this.screen.flagHh && this.screen.flagIi && this.screen.flagJj && this.screen.flagKk && this.screen.flagLl) {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
                } else {
                    this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
                }
            }
        } else if (this.screen.phase == 8) {
            // Any positive stringIndex draws 655378. Zero and negative values draw 655381.
            if (this.screen.stringIndex > 0) {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
            } else {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
            }
        } else if (this.screen.phase == 1 && this.screen.slotIndex == 1) {
            // Slots 1 and 4 always draw 655381, whatever the flags and counters hold.
            this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
        } else if (this.screen.phase == 1 && this.screen.slotIndex == 2) {
            // The test is inverted here. Slot 2 counts as available only while flagV is false.
            if (!this.screen.flagV) {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
            } else {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
            }
        } else if (this.screen.phase == 1 && this.screen.slotIndex == 3) {
            // Slot 3 likewise counts as available only while flagSs is false.
            if (!this.screen.flagSs) {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
            } else {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
            }
        } else if (this.screen.phase == 1 && this.screen.slotIndex == 4) {
            this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
        } else if (this.screen.phase == 1 && this.screen.slotIndex == 0) {
            // Slot 0 depends on intCountB being positive, so zero and negative counts both draw
            // 655381.
            if (this.screen.intCountB > 0) {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
            } else {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
            }
        } else if (this.screen.phase == 1 && this.screen.slotIndex == 5) {
            // Slot 5 depends on stringCount being positive, with the same treatment of zero and
            // negative values.
            if (this.screen.stringCount > 0) {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
            } else {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
            }
        } else if (this.screen.phase == 5) {
            // In phase 5 only a positive stringOffset draws 655378.
            if (this.screen.stringOffset > 0) {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
            } else {
                this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655381, this.screen.panelW, this.screen.panelH);
            }
        } else {
            // Every other phase takes this default, including phase 1 with a slotIndex outside
            // 0..5, and draws 655378 unconditionally.
            this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655378, this.screen.panelW, this.screen.panelH);
        }
        // panelW serves twice: it is the x passed to every panel draw above, and here zero
        // switches the button to the bottom edge of the screen instead of a fixed offset from the
        // top. The panel is drawn before this check, so a zero panelW still draws it at x 0.
        if (this.screen.panelW != 0) {
            // Every branch keeps buttonY equal to touchBottomTop and sets touchBottomEdge 20 below
            // it, so the drawn button and its touch band stay aligned. Change all three together.
            // Screens with pointer events get offsets 8 pixels lower: 24 instead of 16, and 40
            // instead of 32.
            if (this.screen.subState == 0 && (this.screen.actionState == 2 || this.screen.actionState == 3 || this.screen.actionState == 4 || this.screen.actionState == 10)) {
                if (this.screen.hasPointerEvents()) {
                    this.screen.buttonY = 24;
                    this.screen.touchBottomTop = 24;
                    this.screen.touchBottomEdge = 44;
                } else {
                    this.screen.buttonY = 16;
                    this.screen.touchBottomTop = 16;
                    this.screen.touchBottomEdge = 36;
                }
            } else if (this.screen.subState == 0 && this.screen.actionState == 6 && (this.screen.phase == 3 || this.screen.phase == 4 || this.screen.phase == 5 || this.screen.phase == 8)) {
                if (this.screen.hasPointerEvents()) {
                    this.screen.buttonY = 40;
                    this.screen.touchBottomTop = 40;
                    this.screen.touchBottomEdge = 60;
                } else {
                    this.screen.buttonY = 32;
                    this.screen.touchBottomTop = 32;
                    this.screen.touchBottomEdge = 52;
                }
            } else if (this.screen.subState == 0 && this.screen.actionState == 6 && this.screen.phase == 6) {
                // flagAe is tested before the pointer check, so it forces offset 16 even on a
                // screen with pointer events.
                if (this.screen.flagAe) {
                    this.screen.buttonY = 16;
                    this.screen.touchBottomTop = 16;
                    this.screen.touchBottomEdge = 36;
                } else if (this.screen.hasPointerEvents()) {
                    this.screen.buttonY = 40;
                    this.screen.touchBottomTop = 40;
                    this.screen.touchBottomEdge = 60;
                } else {
                    this.screen.buttonY = 32;
                    this.screen.touchBottomTop = 32;
                    this.screen.touchBottomEdge = 52;
                }
            } else if (this.screen.subState == 0 && this.screen.actionState == 5) {
                // actionState 5 applies in every phase, unlike actionState 6, which depends on the
                // phase.
                if (this.screen.hasPointerEvents()) {
                    this.screen.buttonY = 40;
                    this.screen.touchBottomTop = 40;
                    this.screen.touchBottomEdge = 60;
                } else {
                    this.screen.buttonY = 32;
                    this.screen.touchBottomTop = 32;
                    this.screen.touchBottomEdge = 52;
                }
            } else if (this.screen.subState == 0 && this.screen.actionState == 6 && this.screen.phase == 1) {
                if (this.screen.hasPointerEvents()) {
                    this.screen.buttonY = 40;
                    this.screen.touchBottomTop = 40;
                    this.screen.touchBottomEdge = 60;
                } else {
                    this.screen.buttonY = 32;
                    this.screen.touchBottomTop = 32;
                    this.screen.touchBottomEdge = 52;
                }
            } else if (this.screen.subState == 0 && this.screen.actionState == 6 && (this.screen.phase == 10 || this.screen.phase == 9 || this.screen.phase == 7 || this.screen.phase == 0)) {
                // These phases use offset 16 with no pointer adjustment.
                this.screen.buttonY = 16;
                this.screen.touchBottomTop = 16;
                this.screen.touchBottomEdge = 36;
            }
        } else {
            // The band is anchored to the screen bottom. With a screen height of 320, the button
            // and the band top are at 300 and the band ends at 320.
            this.screen.buttonY = GameCanvas.screenHeight() - 20;
            this.screen.touchBottomTop = GameCanvas.screenHeight() - 20;
            this.screen.touchBottomEdge = GameCanvas.screenHeight();
        }
        // This is drawn last so it uses the position just computed. In the unmatched cases it uses
        // the position from an earlier call.
        this.screen.resources.draw(((GameCanvas) this.screen).graphics, 655379, this.screen.buttonX, this.screen.buttonY);
    }
}
