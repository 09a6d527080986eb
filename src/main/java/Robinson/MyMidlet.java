/*
 * Starts the game screen on its own thread as soon as the MIDlet is built, then makes that screen
 * current whenever startApp runs.
 */
package Robinson;

import com.mobiledistillery.celsius.CelsiusMIDlet;

import data.GameScreen;

import javax.microedition.lcdui.Display;

public class MyMidlet extends CelsiusMIDlet {
    
    private GameScreen gameCanvas = new GameScreen(this);
    
    /**
     * The thread starts before startApp, so the game runs before its screen is shown.
     */
    public MyMidlet() {
        
        (new Thread( gameCanvas )).start();
        
    }
    
    public final void startApp() {
        
        Display.getDisplay(this).setCurrent( gameCanvas );
        
    }
    
    public final void pauseApp() {
    }
    
    public final void destroyApp( boolean unconditional ) {
        
        notifyDestroyed();
        
    }    
    
}
