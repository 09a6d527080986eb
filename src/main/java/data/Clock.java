package data;

/**
 * The game's day clock. While running, now() is the real calendar day number, so real time away
 * from the game counts; while stopped it holds the day count set by setStoppedDayCount.
 */
public final class Clock {

    /** Day count the clock was set to while stopped (setStoppedDayCount). */
    private long stoppedDayCount = 0L;

    private boolean running = false;

    public Clock(GameScreen screen) {
    }

    /**
     * The day number of a moment, counted as ScreenPainter.updateTime counts dayNumber (hours
     * since the epoch plus 17257200, divided by 24), so it matches the day count the game shows.
     */
    public static long dayOf(long millis) {
        return (17257200L + millis / 3600000L) / 24L;
    }

    /** Stops the clock and zeroes it. */
    public final void reset() {
        running = false;
        stoppedDayCount = 0L;
    }

    /** Stores the day count the stopped clock holds (GameController passes currentDay). */
    public final void setStoppedDayCount(long days) {
        stoppedDayCount = days;
    }

    /** Starts the clock on the real calendar when run is set (resume: a saved game goes on). */
    public final void start(boolean resume, boolean run) {
        running = run;
    }

    /** The current day number: the real day while running, else the stored day count. */
    public final long now() {
        if (running) {
            return dayOf(System.currentTimeMillis());
        }
        return stoppedDayCount;
    }
}
