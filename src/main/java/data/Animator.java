/*
 * Advances three separate two- or four-step frame cycles for a GameScreen. Each cycle has a timer
 * field on the screen that is raised elsewhere; this class only resets a timer to 0 once it passes
 * its limit. updateSprites writes frame ids into the screen's animatedFrameIds, updateFlash writes
 * one entry of objectSpriteIds, and updateBlink writes index 0 of this class's own public arrays.
 * The step counters persist across calls, so each method is meant to be called repeatedly.
 */
package data;

public final class Animator {    

    private GameScreen canvas;
    
    /**
     * Step 0 to 3 of the sprite cycle; wraps from 3 back to 0.
     */
    private int spriteFrame = 0;
    /**
     * Alternates between 0 and 1.
     */
    private int flashFrame = 0;
    /**
     * Alternates between 0 and 1.
     */
    private int blinkFrame = 0;
    
    /**
     * These start at the case 0 values of updateBlink: 16384*24 + 6 = 393222 and 16384*24 + 4 =
     * 393220. Index 1 is never written here.
     */
    public int[] overlayBlinkFrames = {393222, 393223};
    public int[] frameIdsB = {393220, 393221};
    
    public Animator( GameScreen father ) {
        
        this.canvas = father;
        
    }    
    
    //  Методы анимации игровых элементов
    
    public final void updateSprites() {
        
        // The test is strictly greater than 400. The timer is set back to 0 rather than reduced by
        // 400, so any time over the limit is dropped.
        if (this.canvas.elapsedTick > 400) {
            if (spriteFrame == 3) spriteFrame = 0;
                else spriteFrame++;
            this.canvas.elapsedTick = 0;
        }
        
        // Четыре кадра анимации: вперёд и обратно
        switch (spriteFrame) {
            // Base is 16384*44 = 720896. Slots 4-6 each swing over offsets 0-2 with a different
            // phase across steps 0-3: slot 4 goes 0,1,2,1, slot 5 goes 1,2,1,0 and slot 6 goes
            // 2,1,0,1. Slots 16-18 do the same over offsets 3-5, and slots 19-21 over offsets 6-8.
            case 0:
                this.canvas.animatedFrameIds[4] = 16384 * 44;
                this.canvas.animatedFrameIds[5] = 16384 * 44 + 1;
                this.canvas.animatedFrameIds[6] = 16384 * 44 + 2;
                
                this.canvas.animatedFrameIds[16] = 16384 * 44 + 3;
                this.canvas.animatedFrameIds[17] = 16384 * 44 + 4;
                this.canvas.animatedFrameIds[18] = 16384 * 44 + 5;
                this.canvas.animatedFrameIds[19] = 16384 * 44 + 6;
                this.canvas.animatedFrameIds[20] = 16384 * 44 + 7;
                this.canvas.animatedFrameIds[21] = 16384 * 44 + 8;
                return;
            case 1:
                this.canvas.animatedFrameIds[4] = 16384 * 44 + 1;
                this.canvas.animatedFrameIds[5] = 16384 * 44 + 2;
                this.canvas.animatedFrameIds[6] = 16384 * 44 + 1;
                
                this.canvas.animatedFrameIds[16] = 16384 * 44 + 4;
                this.canvas.animatedFrameIds[17] = 16384 * 44 + 5;
                this.canvas.animatedFrameIds[18] = 16384 * 44 + 4;
                this.canvas.animatedFrameIds[19] = 16384 * 44 + 7;
                this.canvas.animatedFrameIds[20] = 16384 * 44 + 8;
                this.canvas.animatedFrameIds[21] = 16384 * 44 + 7;
                return;
            case 2:
                this.canvas.animatedFrameIds[4] = 16384 * 44 + 2;
                this.canvas.animatedFrameIds[5] = 16384 * 44 + 1;
                this.canvas.animatedFrameIds[6] = 16384 * 44;
                
                this.canvas.animatedFrameIds[16] = 16384 * 44 + 5;
                this.canvas.animatedFrameIds[17] = 16384 * 44 + 4;
                this.canvas.animatedFrameIds[18] = 16384 * 44 + 3;
                this.canvas.animatedFrameIds[19] = 16384 * 44 + 8;
                this.canvas.animatedFrameIds[20] = 16384 * 44 + 7;
                this.canvas.animatedFrameIds[21] = 16384 * 44 + 6;
                return;
            case 3:
                this.canvas.animatedFrameIds[4] = 16384 * 44 + 1;
                this.canvas.animatedFrameIds[5] = 16384 * 44;
                this.canvas.animatedFrameIds[6] = 16384 * 44 + 1;
                
                this.canvas.animatedFrameIds[16] = 16384 * 44 + 4;
                this.canvas.animatedFrameIds[17] = 16384 * 44 + 3;
                this.canvas.animatedFrameIds[18] = 16384 * 44 + 4;
                this.canvas.animatedFrameIds[19] = 16384 * 44 + 7;
                this.canvas.animatedFrameIds[20] = 16384 * 44 + 6;
                this.canvas.animatedFrameIds[21] = 16384 * 44 + 7;
                return;
        }
    }
    
    public final void updateFlash() {
        
        // Переключение между двумя кадрами
        if (this.canvas.flashFrameTimer > 100) {
            // The limit is 100. Only objectSpriteIds[16] toggles, between 16384 * 52 and the next id.
            if (flashFrame == 1) flashFrame = 0;
                else flashFrame++;
            this.canvas.flashFrameTimer = 0;
        }
        // The id is written on every call, even when the frame did not change, so it overwrites
        // any other value in that slot. Here 16384*52 = 851968.
        switch (flashFrame) {
            case 0:
                this.canvas.objectSpriteIds[16] = 16384 * 52;
                return;
            case 1:
                this.canvas.objectSpriteIds[16] = 16384 * 52 + 1;
                return;
        }
        
    }
    
    public final void updateBlink() {
        
        // Переключение между двумя кадрами
        if (this.canvas.blinkTimer > 300) {
            // Both arrays switch together, so overlay offset 6 always pairs with offset 4, and 7
            // with 5.
            if (blinkFrame == 1) blinkFrame = 0;
                else blinkFrame++;
            this.canvas.blinkTimer = 0;
        }
        switch (blinkFrame) {
            case 0:
                // Base is 16384*24 = 393216.
                this.overlayBlinkFrames[0] = 16384 * 24 + 6;
                this.frameIdsB[0] = 16384 * 24 + 4;
                return;
            case 1:
                this.overlayBlinkFrames[0] = 16384 * 24 + 7;
                this.frameIdsB[0] = 16384 * 24 + 5;
                return;
        }
        
    }
    
}
