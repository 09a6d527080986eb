package data;

/**
 * Screen switching helpers of the game canvas: showing the off-screen buffer at once, returning
 * from a sub-screen, and the last layer of the world frame (GameController.drawWorldFrame).
 */
public final class Navigator {

    private GameScreen game;

    public Navigator(GameScreen screen) {
        game = screen;
    }

    /**
     * Shows what was painted into the off-screen buffer now, without waiting for the end of the
     * frame. No state changes.
     */
    public final void flushScreen() {
        game.repaint();
        game.serviceRepaints();
    }

    /**
     * Called after a sub-screen closed and the caller chose the next phase: the next frame paints
     * that screen in full. The command bar selection is rebuilt as InputController does after a
     * scene command closes (painter.resetSelection after phase = 0). phase and openMenuPage are left
     * as the caller set them. skipInputOnce makes phase 0 skip its input for one frame, as when the
     * command bar closes: a mini-game ends inside drawFrame, and the key that closed it must not
     * also open the command bar or the pause screen in the same frame's stepState.
     */
    public final void popScreen() {
        game.painter.resetSelection();
        game.redraw = true;
        game.skipInputOnce = true;
    }

    /**
     * Transition step 40, before the level is prepared: puts the view window inside the 180 x 180
     * map and asks for a full repaint of the next screen.
     */
    public final void clampViewAndRedraw() {
        game.inventory.clampCameraOffsets();
        game.redraw = true;
    }

    /**
     * Last layer of every world frame: the top bar with the three meters (and the bottom button,
     * placed by ScreenPainter.drawSoftButtons, which has a case for actionState 6 phase 0). Phase 0
     * draws nothing else after the world, and drawWorldBase has painted over the whole screen.
     */
    public final void drawTopBar() {
        game.painter.drawStatusBars();
    }
}
