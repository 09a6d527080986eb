package data;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteCache {

	private static SpriteCache instance = null;
	
	// variables
	private byte slotBySheet[];
	private short srcXs[][];
	private short srcYs[][];
	private short widths[][];
	private short heights[][];
	private short offsetXs[][];
	private short offsetYs[][];

	private Image images[];
	private int frameCountBySheet[];
	// area to clip drawing while using animation frames
	private int clipX;
	private int clipY;
	private int clipWidth;
	private int clipHeight;
	
	/**
	 * Static, so the position in the cycle carries across calls.
	 */
	private static int checkIndex = 0;
	/**
	 * When true, unloaded sheets take a free slot from 1 to 14. Otherwise they always go to slot
	 * 0.
	 */
	public boolean lazyLoad = false;
	
	private SpriteCache() {
		init(0, 0, Screen.screenWidth(), Screen.screenHeight());
	}

	/**
	 * returns instance of this class
	 * 
	 * @return the shared instance
	 */
	public static final SpriteCache getInstance() {
		// The instance is created or returned only when Screen authorises it. Otherwise this
		// throws.
		if (Screen.isAuthorised()) {
			if (instance == null) {
				instance = new SpriteCache();
			}
			return instance;
		}
		throw new UnauthorisedException("Unauthorised operation");
	}

	public final int getSlotCount() {
		return 15;
	}
	
	// reloads one cached sheet per call; returns true after a full pass
	public final boolean verifyStep() {
		// loadSlot returns early when the image is still present, so only sheets whose image is
		// gone get reloaded.
		if (slotBySheet[checkIndex] >= 0) {
			loadSlot(checkIndex, slotBySheet[checkIndex], "");
		}
		checkIndex++;
		if (checkIndex == getSlotCount()) {
			checkIndex = 0;
			return true;
		}
		return false;
	}
	
	/** 
	 * Release Sheet Data for a particular Sprite
	 * @param sheet :: index of the sheet to unload
	 */
	public final void releaseSlot(int sheet) {
		int slot;
		if ((slot = slotBySheet[sheet]) >= 0) {
			images[slot] = null;
			srcXs[slot] = null;
			srcYs[slot] = null;
			widths[slot] = null;
			heights[slot] = null;
			offsetXs[slot] = null;
			offsetYs[slot] = null;
			// -1 marks the sheet unloaded so drawSprite loads it again.
			slotBySheet[sheet] = -1;
			System.gc();
		}
	}

	public final int getSlot(int sheet) {
		return getSlot(sheet, "");
	}
	public final int getSlot(int sheet, String skinBase64) {
		// Slot 0 is not treated as cached here, so a sheet held there goes through loadSlot again.
		// A sheet whose image was dropped is loaded again too.
		if (slotBySheet[sheet] > 0 && images[slotBySheet[sheet]] != null) {
			return slotBySheet[sheet];
		}
		// The search starts at 1 so slot 0 stays the fallback when slots 1 to 14 are full.
		for (int i = 1; i < getSlotCount(); i++) {
			if (images[i] == null) {
				return loadSlot(sheet, i, skinBase64);
			}
		}
		return loadSlot(sheet, 0, skinBase64);
	}

	private int loadSlot(int sheet, int slot, String skinBase64) {
		// Flag to ascertain if Image is Custom
		boolean isCustom = false;
		// return if it is already in memory
		if( slotBySheet[sheet] == (byte) slot && images[slot] != null) {
			return slot;
		}
		// The frame tables left in the slot are this sheet's only when the sheet is mapped to it.
		if (slotBySheet[sheet] != (byte) slot) {
			srcXs[slot] = null;
		}

		// Every pass leaves this loop: a failed load returns the slot with the sheet unmapped, so
		// the next request for the sheet tries it again.
		while (true) {
			// remove from other slots and load in this slot
			for (int i = 0; i < 15; i++) {
				// A slot holds one sheet at a time, so any sheet mapped to it becomes unloaded.
				if (slotBySheet[i] == slot) {
					slotBySheet[i] = -1;
				}
			}
			
			// Ids of 15 or more only evict the slot's owner and load nothing.
			if( sheet >= 15) return slot;
			InputStream is = null;
			try {
				// Slot 0 is the shared fallback, so its frame tables are always reread for the
				// incoming sheet.
				if (slot == 0 || srcXs[slot] == null) {
					is = getClass().getResourceAsStream("/data/D0");
					is.skip(0);
					int startPoint = 0;
					for(int i = 0; i < sheet; i++) {
						int width = is.read();
						// Values in D0 are two-byte little-endian: low byte first.
						width |= is.read() << 8;		// two-byte
						startPoint += width;
					}

					// Get Sprite Numbers
					int numSprites = is.read();
					numSprites |= is.read() << 8;	// two-byte
					frameCountBySheet[sheet] = numSprites;
					// Skips the count entries after this sheet, then the 12-byte records of all
					// earlier sheets. Example: sheet 2 with earlier counts 3 and 5 gives startPoint
					// 8, so the skip is 12*2 + 8*12 = 120 bytes.
					skipFully(is, ((15-sheet)-1)*2+(startPoint*12));
					// create in memory
					srcXs[slot] = new short[numSprites];
					srcYs[slot] = new short[numSprites];
					widths[slot] = new short[numSprites];
					heights[slot] = new short[numSprites];
					offsetXs[slot] = new short[numSprites];
					offsetYs[slot] = new short[numSprites];

					// Obtain Numbers for sprite loading
					for (int i = 0; i < numSprites; i++) {
						srcXs[slot][i] = (short) (is.read());
						srcXs[slot][i] |= (short) (is.read() << 8);

						srcYs[slot][i] = (short) (is.read());
						srcYs[slot][i] |= (short) (is.read() << 8);

						widths[slot][i] = (short) (is.read());
						widths[slot][i] |= (short) (is.read() << 8);

						heights[slot][i] = (short) (is.read());
						heights[slot][i] |= (short) (is.read() << 8);

						offsetXs[slot][i] = (short) (is.read());
						offsetXs[slot][i] |= (short) (is.read() << 8);

						offsetYs[slot][i] = (short) (is.read());
						offsetYs[slot][i] |= (short) (is.read() << 8);
					}

					is.close();
				}

				// load the sheet image, applying the skin if given
				if(!skinBase64.equals(""))	{
					Image inputImg = null;
					boolean usePathClip = false;

					byte[] pngData = new byte[readPngBytes(sheet, null)];
					int lengthData = readPngBytes(sheet, pngData);
					byte[] skinData = ResourceLoader.getInstance().decodeBase64(skinBase64);
					// copy the skin data after the PLTE chunk tag
					int indexPLTE;
					if ((indexPLTE = indexOfPlte(pngData)) != -1)	{
						// Moves past the four tag bytes.
						indexPLTE += 4;
						try {
							System.arraycopy(skinData, 0, pngData, indexPLTE, skinData.length);
							images[slot] = Image.createImage(pngData, 0, lengthData);
						} catch (Exception e) {
							images[slot] = Image.createImage("/data/BS" + sheet + ".png");
						}
					} else {
						images[slot] = Image.createImage("/data/BS" + sheet + ".png");
					}

				} else {
					images[slot] = Image.createImage("/data/BS" + sheet + ".png");
				}

				slotBySheet[sheet] = (byte) slot;
				return slot;
			} catch (Exception e) {
				// A missing or unreadable resource would fail again at once, so it is not retried
				// here. The frame table stream is closed in case the failure left it open.
				try {
					if (is != null) is.close();
				} catch (IOException ce) {
				}
				return slot;
			}
		}
	}
	/**
	 * Retrieves index of PLTE String in the PNG data array
	 * @param byteDatas - Data containing all bytes of a PNG file
	 * @return Index of "PLTE" String's P. -1 if not found
	 */
	public final static int indexOfPlte(byte[] byteDatas)	{
		int index = 0;
		boolean found = false;

		// scan for the PLTE chunk tag
		while (!found)	{
			if (byteDatas[index] == 'P' && byteDatas[index+1] == 'L' && byteDatas[index+2] == 'T' && byteDatas[index+3] == 'E')	{
				found = true;
			}
			
			index++;

			if (!found && index > (byteDatas.length-4))	{
				return -1;
			}
		}

		// index was incremented after the match, so this is the position of 'P'.
		return index-1;
	}

	// A stream may skip fewer bytes than asked (a buffered one stops at its buffer's end), so
	// skipping repeats until all are skipped or the stream ends.
	private static void skipFully(InputStream is, long n) throws IOException {
		while (n > 0) {
			long skipped = is.skip(n);
			if (skipped <= 0) {
				if (is.read() < 0) {
					return;
				}
				skipped = 1;
			}
			n -= skipped;
		}
	}

	// loads all sprites and keeps for fast drawing
	public final void loadAllSheets() {
		try {
			InputStream is = null;
			is = getClass().getResourceAsStream("/data/D0");
			is.skip(0);

			for (int i = 0; i < 15; i++) {
				frameCountBySheet[i] = is.read();
				frameCountBySheet[i] |= is.read() << 8;	// two-byte
			}

			int s = 0;
			// Records are read in file order, with sheet n going into slot n.
			for (int n = 0; n < 15; n++) {
				// The image stays null here and drawSprite loads it on first use.
				images[s] = null;
				int count = frameCountBySheet[s];
				srcXs[s] = new short[count];
				srcYs[s] = new short[count];
				widths[s] = new short[count];
				heights[s] = new short[count];
				offsetXs[s] = new short[count];
				offsetYs[s] = new short[count];
				for (int i = 0; i < count; i++) {
					srcXs[s][i] = (short) (is.read());
					srcXs[s][i] |= (short) (is.read() << 8);

					srcYs[s][i] = (short) (is.read());
					srcYs[s][i] |= (short) (is.read() << 8);

					widths[s][i] = (short) (is.read());
					widths[s][i] |= (short) (is.read() << 8);

					heights[s][i] = (short) (is.read());
					heights[s][i] |= (short) (is.read() << 8);

					offsetXs[s][i] = (short) (is.read());
					offsetXs[s][i] |= (short) (is.read() << 8);

					offsetYs[s][i] = (short) (is.read());
					offsetYs[s][i] |= (short) (is.read() << 8);
				}
				slotBySheet[n] = (byte) s;
				s++;
			}
			if (is != null) {
				is.close();
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Read from the JAR file and write it into a byte array
	 * @param sheet - Sheet index of the PNG to read
	 * @param byteData - Data to write onto, or null to only count the bytes
	 * @return Number of bytes in the PNG
	 */
	public final int readPngBytes(int sheet, byte[] byteData)	{
		int length = 0;
		InputStream inputStream = null;
		boolean convertObj = false;

		try {
			inputStream = getClass().getResourceAsStream("/data/BS" + sheet + ".png");

			if (byteData == null)	{
				// The buffer is sized from available() before reading.
				byteData = new byte[inputStream.available()];
			}

			int readInt = 0;
			int index = 0;
			readInt = inputStream.read();
			while (readInt >= 0)	{
				// available() may report less than the whole file, so bytes past the end of the
				// buffer are counted but not stored.
				if (index < byteData.length)	{
					byteData[index] = (byte) (readInt);
				}
				index++;
				readInt = inputStream.read();
			}

			length = index;

			if (inputStream != null)
				inputStream.close();
		} catch (Exception e)	{
			// Any failure reports zero bytes read.
			length = 0;
		}

		return length;
	}

	
	// set clip to draw sprites
	public final void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	// use this method to draw sprite
	public final void draw(Graphics g, int spriteId, int x, int y) {
		drawSprite(g, spriteId, x, y, -1);
	}


	// draws a sprite at x, y after applying specified transform
	// spriteId as spriteSheetIndex << 16 | frameIndex
	public final void drawSprite(Graphics g, int spriteId, int x, int y, int transform) {
		// upper 16 bits select the sheet
		int spriteSheetIndex = spriteId >> 16;
		// lower 16 bits select the frame
		int frameIndex = spriteId & 0x0000FFFF;
		// get slot sheet index
		int slot = slotBySheet[ spriteSheetIndex ];

		// Obtain Slot
		if( slot < 0) {
			// Lazy load image
			if( lazyLoad ) {
				slot = getSlot(spriteSheetIndex, "");
			} else {
				// otherwise load into slot 0
				slot = loadSlot( spriteSheetIndex, 0 , "");
			}
		} else {
			// reload a released sheet image
			if( images[slot] == null) {
				try {
					images[slot] = Image.createImage("/data/BS" + spriteSheetIndex + ".png");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Mirrored. Temporary flip horizontal
		int drawTransform = 0;						
		if( transform == -1 ) {		// use the frame's mirror flag
			// Bit 15 of the stored width flags a mirrored frame.
			if (((widths[slot][frameIndex]) & 0x8000) != 0) {
				drawTransform = Sprite.TRANS_MIRROR;
			}
		} else if( transform >= 0) {
			// Set transform to a new value
			drawTransform = transform;
		}
		// modify drawing  point with offset
		x -= offsetXs[slot][frameIndex];
		y -= offsetYs[slot][frameIndex];
		
		// get the remained clip and create new clip
		int regionToDraw_X = x;
		int regionToDraw_Y = y;
		// The mask drops the mirror flag from the size.
		int regionToDraw_Width = (widths[slot][frameIndex])&0x7fff;
		int regionToDraw_Height = (heights[slot][frameIndex])&0x7fff;
		
		int drawClipWidth = clipWidth;
		int drawClipHeight = clipHeight;
		if( transform == Sprite.TRANS_ROT90 || transform == Sprite.TRANS_ROT270 ||
				transform == Sprite.TRANS_MIRROR_ROT90 || transform == Sprite.TRANS_MIRROR_ROT270) {
			// The swap is made on copies, so it holds for this draw only and the clip fields
			// keep what setClip gave them.
			drawClipWidth = clipHeight;
			drawClipHeight = clipWidth;
		}
		
		// trim the right and bottom edges
		if( regionToDraw_X + regionToDraw_Width > (clipX + drawClipWidth) ) {
			regionToDraw_Width = (clipX + drawClipWidth) - (regionToDraw_X);
		}
		if( regionToDraw_Y + regionToDraw_Height > (clipY + drawClipHeight) ) { 
			regionToDraw_Height = ( clipY + drawClipHeight) - (regionToDraw_Y);
		}
		int clip_X = regionToDraw_X , clip_Y = regionToDraw_Y;
		// trim the left and top edges
		if( regionToDraw_X < clipX ) {
			// Modify size to draw and x
			regionToDraw_Width -= (clipX - regionToDraw_X);
			clip_X = clipX;
		}
		if( regionToDraw_Y < clipY ) {
			// Modify size to draw and y
			regionToDraw_Height -= (clipY - regionToDraw_Y);
			clip_Y = clipY;
		}
		// A frame entirely outside the clip draws nothing.
		if( regionToDraw_Width <= 0 || regionToDraw_Height <= 0) {
			return;
		}
			
		// draw
		if( drawTransform != 0) {			// transformed
			// A mirrored frame is read from the right end of its source, so a left trim on screen
			// removes source columns on the right. Example: srcX 100, width 40, left trim 10,
			// drawn width 30 gives source x 100 + 40 - 10 - 30 = 100.
			g.drawRegion(images[slot], (srcXs[slot][frameIndex]) + ((widths[slot][frameIndex])&0x7fff)-(clip_X-x)-regionToDraw_Width, srcYs[slot][frameIndex]+(clip_Y-y), regionToDraw_Width, regionToDraw_Height, drawTransform, clip_X, clip_Y, 0);
			return;
		} else {
			// Unmirrored, the source start moves right by the left trim.
			g.drawRegion(images[slot], (srcXs[slot][frameIndex])+(clip_X-x), srcYs[slot][frameIndex]+(clip_Y-y), regionToDraw_Width, regionToDraw_Height, drawTransform, clip_X, clip_Y, 0);
		}
	}

	// creates a standalone image of one frame, loading its sheet when needed
	public final Image createSubImage(int spriteId) {
		int spriteSheetIndex = spriteId >> 16;
		int slot = getSlot(spriteSheetIndex);
		
		int frameIndex = spriteId & 0x0000FFFF;
		Image image = null;
		if (images[slot] != null) {
			// The mask drops the mirror flag from the stored width.
			image = Image.createImage( images[slot], srcXs[slot][frameIndex], srcYs[slot][frameIndex], (widths[slot][frameIndex])&0x7fff, (heights[slot][frameIndex])&0x7fff, 0);
		}
		return image;
	}
	public final void drawImage(Graphics g, Image image, int x, int y) {
		if( g == null || image == null) return;
		drawImageTransformed(g, image, x, y, -1);
	}
	public final void drawImageTransformed(Graphics g, Image image, int x, int y, int transform) {
		int drawTransform = 0;
		if( transform >= 0) {
			// Set transform to a new value
			drawTransform = transform;
		}
		// A negative transform draws untransformed.
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), drawTransform, x, y, 0);
	}

	/**
	 * Sets the clip and reads the frame count of every sheet
	 * @param cx
	 * @param cy
	 * @param width
	 * @param height
	 */
	private void init(int cx, int cy, int width, int height) {
		setClip(cx, cy, width, height);
		// All tables have one entry per sheet, matching getSlotCount.
		slotBySheet = new byte[15];
		srcXs = new short[15][];
		srcYs = new short[15][];
		widths = new short[15][];
		heights = new short[15][];
		offsetXs = new short[15][];
		offsetYs = new short[15][];
		images = new Image[15];
		frameCountBySheet = new int[ 15 ];

		try {
			InputStream is = getClass().getResourceAsStream("/data/D0");
	    	is.skip(0);
	    	for( int index = 0; index < getSlotCount(); index++) {
	    		frameCountBySheet[ index ] = is.read();
	    		frameCountBySheet[ index ] |= is.read() << 8;
	    	}
	    	is.close();

		} catch (Exception e) {
		}
		
    	for (int i = 0; i < getSlotCount(); i++) {
			// -1 marks every sheet unloaded. The default 0 would read as slot 0.
			slotBySheet[i] = -1;
		}
	}

}
