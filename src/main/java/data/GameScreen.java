package data;

import Robinson.MyMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * Main game canvas. It owns the game state, runs the frame loop in drawFrame and hands drawing and
 * input to its helper objects.
 */
public final class GameScreen extends Screen implements Runnable {

	public MyMidlet midlet;
	private boolean paused = false;
	public SpriteCache sprites;
	public TextRenderer text;
	public int mode = 1;
	public boolean ready = false;
	public String title;
	public int level = 5;
	public boolean saveFound = false;
	private boolean firstUpdate = true;
	public boolean hintShown = false;
	public int hintStep = 0;
	public boolean soundOn = true;
	public long startTime = 0L;
	public StringBuffer messageBuffer;
	public long pauseTime = 0L;
	public boolean vibrateOn = false;
	public long lastSaveTime = 0L;
	public long lastActionTime = 0L;
	public long elapsedScene = 0L;
	private long frameNow = 0L;
	public long frameDelta = 0L;
	private long frameLast = 0L;
	public long elapsedMove = 0L;
	public long elapsedTotal = 0L;
	private long elapsedSession = 0L;
	public long elapsedHint = 0L;
	public long elapsedTick = 0L;
	public long elapsedTickCopy = 0L;
	public long timeLimit = 60000L;
	public long elapsedFood = 0L;
	public long elapsedWater = 0L;
	public long elapsedHeat = 0L;
	public long elapsedRain = 0L;
	public long storedTime = 0L;
	public long elapsedHunger = 0L;
	private long elapsedThirst = 0L;
	private long elapsedFatigue = 0L;
	public long elapsedHealth = 0L;
	private long elapsedMorale = 0L;
	public long elapsedBuild = 0L;
	public long elapsedGather = 0L;
	public long elapsedHunt = 0L;
	public long elapsedFish = 0L;
	public long elapsedCraft = 0L;
	public long elapsedTrade = 0L;
	public long elapsedRest = 0L;
	public long elapsedExplore = 0L;
	public long elapsedSignal = 0L;
	public long elapsedAlarm = 0L;
	public long elapsedDawn = 0L;
	public long elapsedDusk = 0L;
	public long elapsedLoad = 0L;
	public long elapsedSave = 0L;
	public long elapsedIdle = 0L;
	public long elapsedWait = 0L;
	public long elapsedEvent = 0L;
	public boolean walking = false;
	public boolean running = false;
	public boolean sleeping = false;
	public boolean eating = false;
	public boolean drinking = false;
	public boolean swimming = false;
	public int menuIndex = 0;
	public int menuCount = 11;
	public Vector itemList = new Vector(0, 1);
	public int itemIndex = 0;
	public int itemPage = 1;
	public Vector eventList = new Vector(0, 1);
	public boolean listDirty = true;
	public int scrollX = 0;
	public int scrollY = 0;
	public boolean showHud = true;
	public boolean showMap = true;
	public boolean gameOver = false;
	public long dayCounter = 0L;
	public long dayStart = 0L;
	public int previousMode = -1;
	private boolean inBattle = false;
	public boolean alertShown = false;
	public boolean warningShown = false;
	public boolean noticeQueued = false;
	public boolean worldFrozen = false;
	public int subState;
	public int actionState = 1;
	public int phase = 0;
	public int phaseStep = 0;
	public int phaseTimer = 0;
	public int weather = 0;
	public int season = 3;
	public int recordMissing = 0;
	public int stepCount = 0;
	public int restStep = 0;
	public int selectedItem = -1;
	public int cursorX = 0;
	public int cursorY = 0;
	public int cursorStep = 1;
	public int targetX = 0;
	public int targetY = 0;
	public int playerX = 0;
	public int playerY = 0;
	public int playerDir = 0;
	public int playerFrame = 0;
	public int health = 0;
	public int hunger = 0;
	public int thirst = 0;
	public int dayNumber = 1;
	public int toolLevel = 1;
	public int shelterLevel = 1;
	public int fireLevel = 1;
	public boolean hasFire = false;
	public boolean hasShelter = false;
	public boolean hasRaft = false;
	public int[] resourceCounts = new int[5];
	public int[] resourceLimits = new int[5];
	public int[] resourceX = new int[5];
	public int[] resourceY = new int[5];
	public boolean musicOn = true;
	public boolean effectsOn = true;
	public boolean hintsOn = true;
	public boolean autoSave = true;
	public boolean showTutorial = true;
	public boolean debugMode = false;
	public boolean cheatMode = false;
	public boolean slowMotion = false;
	public boolean showFps = false;
	public boolean godMode = false;
	private int progressColor = 39423;
	public boolean upPressed = false;
	public boolean downPressed = false;
	public boolean leftPressed = false;
	public boolean rightPressed = false;
	public boolean firePressed = false;
	public boolean leftSoftPressed = false;
	public boolean rightSoftPressed = false;
	public boolean starPressed = false;
	public boolean poundPressed = false;
	public boolean numPressed = false;
	public boolean backPressed = false;
	public boolean clearPressed = false;
	public float baseWidth;
	public float foodWidth;
	public float waterWidth;
	public float restWidth;
	public float driftX = 0.0F;
	public float driftY = 0.0F;
	public float driftSpeed = 0.0F;
	public int mapX = 0;
	public int tileSize = 16;
	public int mapY = 0;
	public int mapWidth = 0;
	public int mapHeight = 0;
	public int[] tileTypes = new int[16];
	public boolean mapLoaded = false;
	public int viewX = 0;
	public int viewY = 0;
	public int viewWidth = 0;
	public int viewHeight = 0;
	public int viewLeft = 0;
	public int viewTop = 0;
	public int viewRight = 0;
	public int viewBottom = 0;
	public int scrollSpeed = 0;
	public int scrollDelay = 0;
	public int animFrame = 0;
	public int animDelay = 0;
	public int animCount = 0;
	public boolean moveUp = false;
	public boolean moveDown = false;
	public boolean moveLeft = false;
	public boolean moveRight = false;
	public boolean moving = false;
	public boolean blocked = false;
	public boolean atWater = false;
	public boolean atTree = false;
	public boolean atRock = false;
	public boolean atCamp = false;
	public int tileX = 0;
	public int tileY = 0;
	public int nextTileX = 0;
	public int nextTileY = 0;
	public int moveFrame = 0;
	public int moveDir = 0;
	/**
	 * Computed once from tileSize at construction (16 / 2 = 8). It does not follow later changes
	 * to tileSize.
	 */
	public int halfTile = tileSize / 2;
	public int moveSpeed = 4;
	public int offsetTileX = 0;
	public int offsetTileY = 0;
	public int walkFrame = 0;
	public boolean canMove = true;
	public int pathLength = 0;
	public boolean pathActive = false;
	public int pathTarget = -1;
	public int pathIndex = 0;
	public int pendingIndex = 0;
	public int touchRange;
	public int listTop = 0;
	public int listCursor = 0;
	public boolean listVisible = true;
	/**
	 * The object, recipe and text arrays all hold 120 entries and are indexed in parallel by the
	 * same object index.
	 */
	public int[] objectIds = new int[120];
	public byte[] objectTypes = new byte[120];
	public int[] objectStates = new int[120];
	public int objectCount = 0;
	public String[] objectNames = new String[120];
	public int[] objectValues = new int[120];
	public int valueCount = 0;
	public int[] objectPrices = new int[120];
	public String[] objectDescriptions = new String[120];
	public String[] objectHints = new String[120];
	public byte[] objectFlags = new byte[120];
	public byte[] objectLevels = new byte[120];
	public byte[] objectAmounts = new byte[120];
	public int[] objectX = new int[120];
	public int[] objectY = new int[120];
	public int[] objectWidth = new int[120];
	public int[] objectHeight = new int[120];
	public int[] objectTimers = new int[120];
	public byte[][] recipeInputs = new byte[120][12];
	public byte[][] recipeAmounts = new byte[120][12];
	public byte[] recipeResults = new byte[120];
	public byte[] recipeCounts = new byte[120];
	public int[] toolSlots = new int[22];
	public int[] itemSlots = new int[87];
	public String[] dialogLines = new String[120];
	public int dialogCount = 0;
	public String[] journalLines = new String[120];
	public int journalCount = 0;
	public String[] noteLines = new String[120];
	public int noteCount = 0;
	/**
	 * All seven terrain arrays have the same length, so one cell index addresses every layer.
	 */
	public byte[] terrain = new byte[32400];
	public byte[] terrainObjects = new byte[32400];
	public byte[] terrainHeight = new byte[32400];
	public byte[] terrainFlags = new byte[32400];
	public short[] terrainIds = new short[32400];
	public byte[] terrainVisited = new byte[32400];
	public byte[] terrainDecor = new byte[32400];
	public String[] menuLabels = new String[15];
	public int menuLabelCount = 0;
	public byte[] inventoryTypes = new byte[120];
	public int[] inventoryCounts = new int[120];
	public int inventorySize = 0;
	public int[] buildQueue = new int[70];
	public int buildCount = 0;
	public int[] questIds = new int[20];
	public int questCount = 0;
	public int[] achievementIds = new int[11];
	public int[] statValues = new int[21];
	public byte[] saveHeader = new byte[10];
	public int currentMode = 0;
	public int startMode = 0;
	public boolean dataLoaded = false;
	public boolean inputReady = true;
	public boolean savedInputReady = true;
	public int touchCount = 0;
	public int[] touchPoints = null;
	public int touchIndex = -1;
	public StringBuffer statusText = null;
	public StringBuffer promptText = null;
	public boolean storyStarted = false;
	public boolean storyEnded = false;
	public boolean rescueSeen = false;
	public boolean shipSeen = false;
	public boolean fireLit = false;
	public boolean shelterBuilt = false;
	public boolean raftBuilt = false;
	public boolean toolsCrafted = false;
	public boolean islandExplored = false;
	public boolean caveFound = false;
	public boolean wreckFound = false;
	public boolean signalSent = false;
	public boolean endingShown = false;
	public InventoryHandler inventory = new InventoryHandler(this);
	/**
	 * Helpers get this during field initialization, which runs before the constructor body.
	 * midlet, sprites and text are still null while their constructors run.
	 */
	public MoveController pathfinder = new MoveController(this);
	public MapObjectLoader recipes = new MapObjectLoader(this);
	public GameController menu = new GameController(this);
	public InputController hud = new InputController(this);
	public DialogController dialog = new DialogController(this);
	public Animator animator = new Animator(this);
	public ScreenPainter painter = new ScreenPainter(this);
	public MenuRenderer crafting = new MenuRenderer(this);
	public ArcherScene tutorial = new ArcherScene(this);
	public SlingshotGame saver = new SlingshotGame(this);
	public MiniGame quest = new MiniGame(this);
	public InputController input = hud;
	public TouchHandler touch = new TouchHandler(this);
	public MiniGame miniGame = quest;
	public CellDecorPainter decor = new CellDecorPainter(this);
	public Navigator navigator = new Navigator(this);
	public Engine engine = new Engine(this);
	public Shop shop = new Shop(this);
	public Clock clock = new Clock(this);
	public Settings settings = new Settings(this);
	public Sounds sounds = new Sounds(this);
	public Menus menus = new Menus(this);
	public GameData gameData = new GameData(this);
	private boolean firstFrame = true;
	public boolean redraw = true;
	public boolean menuReset = false;
	public int barRowHeight = 16;
	public int fontHeight;
	public boolean paletteLoaded = false;
	public boolean keysLocked = false;
	public boolean screenActive = true;
	public int halfWidth = 0;
	public int menuStep = 10;
	public int menuOffset = 0;
	public int menuPadding = 8;
	private int introStep = 0;
	/** talking (objects 9, 10, 17): phase 5 lists altTextLines under header 63, command 655392 opens the name list (IC, GC, MR, SP) */
	public boolean useAltHeader = false;
	public boolean popupOpen = false;
	public boolean popupClosing = false;
	public boolean confirmOpen = false;
	public boolean confirmResult = false;
	public boolean helpOpen = false;
	public boolean mapOpen = false;
	public boolean journalOpen = false;
	public boolean craftOpen = false;
	public int popupIndex = 0;
	public boolean toastVisible = false;
	public boolean toastPending = false;
	public int bottomY;
	public int sideX;
	public int sideY;
	public int sideWidth;
	public boolean softLeftPressed = false;
	public boolean softRightPressed = false;
	public boolean softLeftVisible = false;
	public boolean softRightVisible = false;
	public int panelScroll = 0;
	public int panelY = 0;
	public int panelCenter = 0;
	public int panelX = 0;
	public int panelH = 0;
	public int buttonX = 0;
	public int buttonY = 0;
	public int buttonW = 0;
	public int buttonGap = 0;
	public int buttonH = 0;
	public int rightEdge = 0;
	public int bottomEdge = 0;
	public int touchLeft = 0;
	public int touchLeftW = 0;
	public int touchTop = 0;
	public int touchBottom = 0;
	public int touchRight = 0;
	public int touchRightEdge = 0;
	public int touchBottomTop = 0;
	public int touchBottomEdge = 0;

	/** one-shot skip swallow of the mini-games: set on a message skip, cleared by SlingshotGame/ArcherScene handleInput (MiniGame, SlingshotGame, ArcherScene) */
	public boolean inputConsumed = false;
	/** index of the worn trousers in resourceX (slotAmounts), 0 = none; Enemy/GC.resetGame/ScreenPainter/ArcherScene. NOT the inventory length (that is inventorySize) */
	public int itemCount = 0;
	/** index of the worn shoes in resourceY (slotTypes), 0 = none; Enemy/GC.resetGame/ScreenPainter/ArcherScene */
	public int itemMax = 0;
	/** map cell index (180 wide) of the top-left of the player 3x3; set by MoveController; = IC tileIndex, MOL/ScreenPainter/ArcherScene barDrop, IH facingBase */
	public int playerCell = 0;
	/** number of creatures found by IC scanNearby* (<=5), ids in quest.dataBuffer; = ArcherScene panelX */
	public int candidateCount = 0;
	/** player faces Left; set by MoveController, read by IC/ScreenPainter/ArcherScene */
	public boolean facingLeft = false;
	/** player faces Right; set by MoveController, read by IC/ScreenPainter/ArcherScene */
	public boolean facingRight = false;
	/** player faces Up; set by MoveController, read by IC/ScreenPainter/ArcherScene */
	public boolean facingUp = false;
	/** player faces Down; set by MoveController, read by IC/ScreenPainter/ArcherScene */
	public boolean facingDown = true;
	/** player column 0..179 (= MoveController playerCol; IH, TouchHandler, Enemy/GhostPatrol/GhostWander/Roamer) */
	public int gaugeJ = 0;
	/** player row 0..179 (= MoveController playerRow; IH, TouchHandler, creatures) */
	public int gaugeK = 0;
	/** view origin column, first map column on screen (= MoveController scrollCol, MenuRenderer scrollColumn; IH clampCameraOffsets, MOL drawObjects, Roamer.isOnScreen) */
	public int gaugeL = 0;
	/** view origin row (= MoveController scrollRow, MenuRenderer scrollRow; IH, MOL, Roamer) */
	public int gaugeM = 0;
	/** view width in cells (= MoveController viewCols; IH, MOL, MenuRenderer, TouchHandler, Roamer) */
	public int barNow = 0;
	/** view height in cells (= MoveController viewRows; IH, MOL, MenuRenderer, TouchHandler, Roamer) */
	public int barStep = 0;
	/** pixel scroll offset X of the map while the view scrolls (= MoveController scrollOffsetX; CellDecorPainter, MOL, creatures draw) */
	public int gaugeE = 0;
	/** pixel scroll offset Y of the map (= MoveController scrollOffsetY; CellDecorPainter, MOL, creatures draw) */
	public int gaugeF = 0;
	/** top y of the map view in px, partner of menuOffset (x); CellDecorPainter, MOL, MenuRenderer drawGrid, creatures draw */
	public int menuRows = 0;
	/** creature speed base: level n speed = centerX/(7-n) px per update (Enemy, GhostPatrol, GhostWander, Roamer constructors); set GC resetScreen step 0 = tileSize (2..8 px per update on 16 px cells) */
	public int centerX = 0;
	/** killed by a creature: Enemy/GhostPatrol set it at health 0, GC:714 shows text 95, GC:1051 clears */
	public boolean flagOa = false;
	/** carrying object 95 (IH toggleFacing sets, updateFacingSprite clears); Enemy ignores the player while set */
	public boolean flagTt = false;
	/** resting (IH resetIdleTimer sets, checkIdleTimeout clears; Enemy hit ends it; GC phase 0 reads) */
	public boolean flagUu = false;
	/** a new-game/continue transition is running (GC sets at step start, clears at end/resetGame; IC reads). Not Screen.screenBusy */
	public boolean busy = false;
	/** GC.animateTransition end: unblock input instead of entering actionState 6; nothing sets it true */
	public boolean needsReset = false;
	/** GC.updateAll gates (world draw parts); nothing sets true yet */
	public boolean flagX = false;
	/** GC.updateAll gates (world draw parts); nothing sets true yet */
	public boolean flagY = false;
	/** GC.updateAll gates (world draw parts); nothing sets true yet */
	public boolean flagZ = false;
	/** GC.updateAll gates (world draw parts); nothing sets true yet */
	public boolean flagBb = false;
	/** GC.updateAll gates (world draw parts); nothing sets true yet */
	public boolean flagCc = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAj = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAk = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAl = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAm = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAn = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAo = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAp = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAq = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAr = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAs = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAt = false;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAu = false;
	/** player walk frame 0..4 facing up (0 = standing); MoveController, target of IH sprite.setFrameUp(4) */
	public int upFrame = 0;
	/** cleared at transition step 0 (GC.resetScreen); no reader */
	public boolean flagAv = false;
	/** player walk frame 0..4 facing down; MoveController, IH sprite.setFrameDown(4) */
	public int downFrame = 0;
	/** new game: MOL.initTables() guard (GC sets at step 0, MOL clears) */
	public boolean flagAd = true;
	/** player walk frame 0..4 facing left; MoveController, IH sprite.setFrameLeft(4) */
	public int leftFrame = 0;
	/** player walk frame 0..4 facing right; MoveController, IH sprite.setFrameRight(4) */
	public int rightFrame = 0;
	/** GC step 0: drop cachedStrings before shop reload */
	public boolean flagAg = false;
	/** player stunned: MoveController.draw shows only the 2-frame pose 589824/589825 (nothing sets it yet) */
	public boolean stunned = false;
	/** GC phase 0 sets each world frame */
	public boolean flagAz = false;
	/** false lets the player walk through everything (MoveController:1134-1140; debug "Collisions" row, ScreenPainter ctor); must start true */
	public boolean collisionEnabled = true;
	/** blocks new player steps (MoveController:1106); nothing sets it yet */
	public boolean movementPaused = false;
	/** GC new-game step 100 sets */
	public boolean flagD = false;
	/** MoveController: player shadow 0x90003 drawn only when gameFlags[18] != gameFlags[19] (MC:461); nothing fills it */
	public int[] gameFlags = new int[20];
	/** GC's flagFa; GC reads specialItemUsed for it (the same flag: IC writes one, GC reads the other) */
	public boolean flagFa = false;
	/** player column on screen while the view is pinned at a map edge (MoveController, written only) */
	public int screenCol = 0;
	/** GC.drawMessage: text 110 variant */
	public boolean flagPa = false;
	/** player row on screen while the view is pinned at a map edge (MoveController, written only) */
	public int screenRow = 0;
	/** event mode (object 18): talk opens phase 6 for recipe 19 (IC, GC, MR) */
	public boolean flagCa = false;
	/** start offsets of the pages of the laid-out text (ScreenPainter.layoutText; IC handlePages); = SP pageOffsets/choices/labels */
	public Vector pages = new Vector();
	/** gate mode (object 84): talk opens phase 6 for recipe 94 (IC, GC, MR) */
	public boolean flagDa = false;
	/** harvest progress on the faced object: IH:179 sets, ScreenPainter:1199-1206 steps and clears, MOL:1043 draws sideW */
	public boolean flagMa = false;
	/** index of the page shown in pages (SP drawPagedDialog/drawMenuPage/drawItemPanel/drawMenu; = IC pageIndex) */
	public int scrollPos = 0;
	/** island-map grid arrow highlight (MenuRenderer; GC flagGa/Ha/Ia/Ja), cleared after elapsedRain > 1000 */
	public boolean leftArrowPressed = false;
	/** harvest progress sprite 852012..852014 (ScreenPainter:1201-1230), drawn by MOL.drawObjects on the faced object */
	public int sideW = 0;
	/** pressed page arrow: 1 previous, 2 next, 0 none (IC handlePages sets, SP drawScrollButtons clears after 500 ms) */
	public int pageDirection = 0;
	/** island-map grid arrow highlight (MenuRenderer; GC flagGa/Ha/Ia/Ja), cleared after elapsedRain > 1000 */
	public boolean rightArrowPressed = false;
	/** length of a worn list (hpMax hat=resourceCounts, hpNow shirt=resourceLimits, staminaMax trousers=resourceX, staminaNow shoes=resourceY); 1 = the -1 entry; GC.resetGame:1093-1096, IH:99-135, MOL.resetFlags */
	public int hpMax = 1;
	/** help topic list: entry index where each page starts (SP drawPager fills; = IC positions, TH itemOffsets, GC menuItems) */
	public Vector pageBreaks = new Vector();
	/** island-map grid arrow highlight (MenuRenderer; GC flagGa/Ha/Ia/Ja), cleared after elapsedRain > 1000 */
	public boolean upArrowPressed = false;
	/** length of a worn list (hpMax hat=resourceCounts, hpNow shirt=resourceLimits, staminaMax trousers=resourceX, staminaNow shoes=resourceY); 1 = the -1 entry; GC.resetGame:1093-1096, IH:99-135, MOL.resetFlags */
	public int hpNow = 1;
	/** help topic list: index of the shown page in pageBreaks (IC scrollByMode, SP drawPager) */
	public int messageIndex = 0;
	/** island-map grid arrow highlight (MenuRenderer; GC flagGa/Ha/Ia/Ja), cleared after elapsedRain > 1000 */
	public boolean downArrowPressed = false;
	/** help topic list: messageIndex + 1, index of the end break of the shown page (IC, SP drawPager) */
	public int dialogStep = 1;
	/** skip phase-0 input for one frame after a sub-screen closes (GC, IH) */
	public boolean flagKa = false;
	/** length of a worn list (hpMax hat=resourceCounts, hpNow shirt=resourceLimits, staminaMax trousers=resourceX, staminaNow shoes=resourceY); 1 = the -1 entry; GC.resetGame:1093-1096, IH:99-135, MOL.resetFlags */
	public int staminaMax = 1;
	/** settings screen (actionState 2) selected row 0/1 (IC handleSettings, SP drawToggleMenu; = GC menuIndex there, TH confirmChoice) */
	public int settingsRow = 0;
	/** GC pause entered (set with actionState 5), IH */
	public boolean flagLa = false;
	/** length of a worn list (hpMax hat=resourceCounts, hpNow shirt=resourceLimits, staminaMax trousers=resourceX, staminaNow shoes=resourceY); 1 = the -1 entry; GC.resetGame:1093-1096, IH:99-135, MOL.resetFlags */
	public int staminaNow = 1;
	/** press timer of the page arrows, advanced by frameDelta in SP drawScrollButtons */
	public long elapsedWind = 0L;
	/** GC phase 0: fishing prompt pending until IH.checkLogoutTimer (IH) */
	public boolean flagNa = false;
	/** phase 9 page body text (SP drawMenu); nothing writes it yet */
	public StringBuffer hudTitle = null;
	/** phase 1/5 island-map grid open (GC, ScreenPainter, TH gridVisible) */
	public boolean flagSs = false;
	/** phase 9 option icons (indices into statValues) (SP drawMenu); nothing writes it yet */
	public int[] optionList = null;
	/** phase 1/3 options open (GC, ScreenPainter, ScreenPainter, TH settingsVisible, IC popupShown? no: ScreenPainter popupShown) */
	public boolean flagV = false;
	/** phase 9 sub-header caption (SP drawMenu); nothing writes it yet */
	public StringBuffer subtitle = null;
	/** ScreenPainter left option arrow highlight; GC.resetGame clears */
	public boolean flagT = false;
	/** GC.addProgress accumulator (50 per driftSpeed step) */
	public int barLevel = 0;
	/** GC.updateClock debug fast clock (a minute per 4 s) */
	public boolean acceleratedClock = false;
	/** current recipe/item index 0..119, set by MenuRenderer.drawMenu (phase 6); read by InventoryHandler (menus) */
	public int mapLayer = 0;
	/** GC.updateMeter: day number now (vs startTime); restored by the save loader */
	public long currentDay = 0L;
	/** recipe: number of the last ingredient section present 0..6 (MenuRenderer.drawMenu sets; IH applyWearableStats, ScreenPainter craft button, MR applyIndexColor read; was also MR stepSize, NOT MoveController stepSize) (menus) */
	public int mapCell = 0;
	/** GC.updateMeter: saved hour (vs dayStart) */
	public long elapsedDay = 0L;
	/** recipe: number of the last tool section present 0..6 (MenuRenderer.drawMenu sets; ScreenPainter, MR applyIndexColor read) (menus) */
	public int mapCol = 0;
	/** GC.updateMeter: saved minute (vs dayCounter) */
	public long elapsedNight = 0L;
	/** recipe ingredient 1 held in enough quantity (MR.drawMenu sets; ScreenPainter craft button, MR row colour) (menus) */
	public boolean flagGg = false;
	/** GC aS 11 new-game confirm (= IC loading) */
	public boolean restartRequested = false;
	/** recipe ingredient 2 enough (menus) */
	public boolean flagHh = false;
	/** recipe screen (phase 6): number of the first kind of ingredient sections, 0..6 (MenuRenderer.drawMenu sets, SP updateLayout reads with flagGg..flagLl; = IC stepCount ladder). MoveController walking step is another thing */
	public int stepSize = 0;
	/** recipe ingredient 3 enough (menus) */
	public boolean flagIi = false;
	/** recipe ingredient 4 enough (menus) */
	public boolean flagJj = false;
	/** recipe ingredient 5 enough (menus) */
	public boolean flagKk = false;
	/** recipe ingredient 6 enough (menus) */
	public boolean flagLl = false;
	/** recipe tool 1 present (MR.drawMenu sets; ScreenPainter, MR row colour) (menus) */
	public boolean flagMm = false;
	/** recipe tool 2 present (menus) */
	public boolean flagNn = false;
	/** GC.resetGame zeroes */
	public int stepCounter = 0;
	/** recipe tool 3 present (menus) */
	public boolean flagOo = false;
	/** recipe tool 4 present (menus) */
	public boolean flagPp = false;
	/** recipe tool 5 present (menus) */
	public boolean flagQq = false;
	/** recipe tool 6 present (menus) */
	public boolean flagRr = false;
	/** visible row count of the current list = min(length, touchRange) (MR, ScreenPainter, ScreenPainter, LSP set; TouchHandler hit loops read) (menus) */
	public int touchX = 0;
	/** scroll offset of the current list (IC, IH, GC, SP, LSP, MR, TouchHandler) (menus) */
	public int touchY = 0;
	/** scroll offset of the phase-6 recipe list (GC:402/411/432 moves it, MenuRenderer.drawMenu reads) (menus) */
	public int colCount = 0;
	/** absolute index of the selected entry of the phase-5 item list (GC:383-385, ScreenPainter, LSP; MenuRenderer.drawMenu picks the recipe by it) (menus) */
	public int offsetX = 0;
	/** count of the slotNames list (kinds 3/5) (IH, GC, MenuRenderer, SP) */
	public int stringIndex = 0;
	/** in-game menu tab 0..5 (GC, IH, MR, SP paintByState; = IC menuTab) */
	public int slotIndex = 0;
	/** phase-1 sub-screen 0..6 (GC, IC, IH, MR, ScreenPainter, ScreenPainter, TH) */
	public int phaseNext = 0;
	/** count of the tileFlags list (IH, MOL, MR, SP; = GC tileCount) */
	public int stringCount = 0;
	/** map page: viewed sector 1..9 (GC:244-287, TouchHandler, MR.drawInfoText) (menus) */
	public int hintCount = 1;
	/** key item list, item ids (IH fills, counted by stringCount; SP paintList/paintItems) */
	public byte[] tileFlags = new byte[120];
	/** phase-1 item-list cursor (GC, IC, IH, MR, ScreenPainter/5; TH selectedEntry) */
	public int offsetY = 0;
	/** phase 5 candidate list count (SP paintItems, SP reset; = IC titleLineCount) */
	public int stringEnd = 0;
	/** map page: view origin x 0/60/120 in the 180x180 map (GC, TouchHandler set; MR.drawInfoText reads; = IC gridOffsetX, MenuRenderer mapViewX) (menus) */
	public int gaugeA = 0;
	/** phase 5 filtered list count (GC, SP; = IC altTextLineCount) */
	public int stringOffset = 0;
	/** map page: view origin y 0/60/120 (= IC gridOffsetY, MenuRenderer mapViewY) (menus) */
	public int gaugeB = 0;
	/** phase 5 other list count (GC, SP; = IC textLineCount) */
	public int stringTotal = 0;
	/** map page just entered: MR.drawInfoText syncs hintCount to the cursor sector and clears it (IC:149/174 sets; = MenuRenderer syncMarkerSector) (menus) */
	public boolean gridPageEntered = false;
	/** phase-1/3 option row 0..3, -1 closed (GC, IC, MR, ScreenPainter, TH) */
	public int lastChoice = 0;
	/** map page left arrow pressed (GC:264 sets with elapsedRain=0; MR.drawInfoText clears after 1000 ms) (menus) */
	public boolean flagGa = false;
	/** phase-4 two-way choice 0/1 (GC, TH, LSP; IC confirmIndex). IC popup slot-condition count is another thing (mapCol) */
	public int slotCount = 0;
	/** phase-6 row count (GC, MR; IC answerLength?) */
	public int nameCount = 0;
	/** key-item counts, parallel to tileFlags (IH, MR, GC) */
	public int[] tileMeta = new int[120];
	/** phase-8 name list (IH; GC stringSlots; IC listNames) */
	public String[] slotNames = new String[120];
	/** phase-8 name list counts, parallel to slotNames (IH, MenuRenderer, GC) */
	public int[] stringIds = new int[120];
	/** GC step 0 drops these before the shop reloads (flagAg); no other user found */
	public String[] cachedStrings = new String[120];
	/** command-bar entry count (IC; ScreenPainter/TH tileSize) */
	public int commandCount = 0;
	/** command-bar cursor (IC; ScreenPainter speed; TH tile-row cursorX) */
	public int commandIndex = 0;
	/** command-bar visible slots (ScreenPainter, TH) */
	public int lastCol = 0;
	/** daylight saving: the real-clock hour gets +2 instead of +1 (SP updateTime); nothing sets it yet */
	public boolean summerTime = false;
	/** day number of the first real-clock reading, recorded once while soundOn (SP updateTime) */
	public long elapsedStart = 0L;
	/** days since elapsedStart, 1 on the first day (SP updateTime writes, SP drawStats reads; = ScreenPainter countG) */
	public int dayCount = 0;
	/** set when the harvest progress (flagMa) completes (SP paintNavigation); nothing reads it */
	public boolean progressDone = false;
	/** a left/right key is held on the command bar (SP paintNavigation reads); no writer found */
	public boolean keyHeld = false;
	/** sprite ids of the current command bar (IC fills, SP paintNavigation draws; = ScreenPainter slotTiles); 21 = one per command icon id */
	public int[] commands = new int[21];
	/** tab arrow left pressed, cleared after elapsedWater > 500 (IC sets, SP paintArrows; = ScreenPainter pageLeftPressed) */
	public boolean leftMoved = false;
	/** tab arrow right pressed (IC sets, SP paintArrows; = ScreenPainter pageRightPressed) */
	public boolean rightMoved = false;
	/** clothing row left arrow pressed, cleared after elapsedRain > 500 (IC cycleOptions, SP drawSlotPanel; = ScreenPainter flagT, GC flagT) */
	public boolean prevPressed = false;
	/** clothing row right arrow pressed (IC cycleOptions, SP drawSlotPanel; = ScreenPainter flagU) */
	public boolean nextPressed = false;
	/** sprite id per object code (MOL initTables fills; IH, Animator, SP drawItemPanel/drawSlotPanel; = IC objectFrames) */
	public int[] tileIds = new int[120];
	/** item id 0..119 of the faced object the scene commands were built for (IC addObjectCommands sets; = IH mapRow, read by IH useInventoryItem) (inventory) */
	public int targetObject = 0;
	/** tide half of the 12-minute dayCounter cycle (IH togglePickWalk flips it; not GS inBattle, core 0.1) (inventory) */
	public boolean flagR = false;
	/** pickup takes the faced object off the map (IH useInventoryItem; cleared when shop.canUse) (inventory) */
	public boolean flagAf = false;
	/** an item was consumed this input: blocks further removals (IH removeSelectedItem/removeSelectedWearable set it; NOTE: nothing clears it yet) (inventory) */
	public boolean flagAy = false;
	/** set on the first tide change (IH togglePickWalk); written only (inventory) */
	public boolean hasStarted = false;
	/** player alive; IH die()/applyStatDrain set false (inventory) */
	public boolean alive = true;
	/** NOT a timer: cell index where the carried object 95 was put down (IH updateFacingSprite) (inventory) */
	public int elapsedPause = 0;
	/** put-down side found by IC checkExits (left); read by IH updateFacingSprite (= IH flagZz) (inventory) */
	public boolean exitLeft = false;
	/** put-down side right (IC checkExits; = IH flagAaa) (inventory) */
	public boolean exitRight = false;
	/** put-down side up (IC checkExits; = IH flagAbb) (inventory) */
	public boolean exitUp = false;
	/** put-down side down (IC checkExits; = IH flagAcc) (inventory) */
	public boolean exitDown = false;
	/** phase 5: names of recipe candidates (SP paintItems builds, counted by stringEnd; IC clears; = ScreenPainter candidateNames, LSP labelsA) */
	public String[] titleLines = new String[120];
	/** phase 5: candidates of kinds 2/3/5 (counted by stringOffset; = ScreenPainter filteredNames, LSP labelsB) */
	public String[] altTextLines = new String[120];
	/** phase 5: other candidates (counted by stringTotal; = ScreenPainter totalNames, LSP labelsC) */
	public String[] textLines = new String[120];
	/** phase 5 lists must be rebuilt (IC sets when phase 5 opens, SP paintItems clears; = ScreenPainter listsDirty) */
	public boolean textReady = false;
	/** phase-6 event popup is showing: drawn by MR.drawTitle, back is ignored (IC, GC, MR, SP) */
	public boolean popupShown = false;
	/** ms since the phase-6 popup opened; IC closes it after 8000 (must be advanced by frameDelta) */
	public long popupTimer = 0L;
	/** ms since the last player step (MoveController; IC moveTimer) */
	public long alarmMovement = 0L;
	/** gate opened (object 94 event) (IC) */
	public int doorState = 0;
	/** restarted after an event popup (IC) */
	public long eventTimer = 0L;
	/** event type per map cell, 18 = event (IC checkEvent*) */
	public byte[] eventTypeMap = new byte[32400];
	/** event parameter per map cell, 8 = slingshot (IC checkEvent*) */
	public byte[] eventParamMap = new byte[32400];
	/** suppresses the menu command 655389 in the default set (IC) */
	public boolean commandsLocked = false;
	/** scene command bar built (IC, written only) */
	public boolean commandsReady = false;
	/** command bar open (IC, written only) */
	public boolean commandMenuOpen = false;
	/** item list open (IC, written only) */
	public boolean itemMenuOpen = false;
	/** item 31 was used (IC sets; = GC's flagFa: GC phase 0 then takes no input and goes to actionState 9 (texts 97/98) once elapsedWait > 8000; resetGame clears) */
	public boolean specialItemUsed = false;
	/** settings stored with confirm (IC, written only) */
	public boolean settingsConfirmed = false;
	/** player walk frame, 0 standing (IC triggerEvent) */
	public int stepPhase = 0;
	/** player facing changed, redraw sprite (IC triggerEvent) */
	public boolean facingChanged = false;
	/** save slot to reload on phase-4 choice 1 (IC confirmStart) */
	public int saveSlot = 0;
	/** phase-6 popup reward (IC, written only) */
	public int pendingReward = 0;
	/** phase-6 popup reward state (IC, written only) */
	public int rewardState = 0;
	public static final int[] colors;

	public int skipFrames = 0;

	public GameScreen(MyMidlet midlet) {
		this.midlet = midlet;
		initLayout();
	}

	/**
	 * Queues event 100 instead of restarting directly.
	 */
	/**
	 * The event popup has just opened: the press that opened it must not close it as well.
	 */
	public final void startPopup() {
		clearInput();
		touch.action = 0;
	}

	/**
	 * The screen that was open before the day/night alert is back: it is painted in full, and the
	 * press that closed the alert does not act on it.
	 */
	public final void resumeMode() {
		clearInput();
		touch.action = 0;
		redraw = true;
	}

	public final void restartGame() {
		postEvent(100);
	}

	/**
	 * Events 0 and 2 only pause. Event 1 rebuilds the screen, resumes and forces a redraw. Event 3
	 * rebuilds without resuming, and event 4 resumes without rebuilding. Event 10 consumes one
	 * pending skip frame.
	 */
	public final void handleEvent(int event, long time) {
		switch (event) {
		case 0: //'\0'
			paused = true;
			return;

		case 1: //'\001'
			showGameScreen(super.graphics);
			paused = false;
			redraw = true;
			return;

		case 2: //'\002'
			paused = true;
			return;

		case 3: //'\003'
			showGameScreen(super.graphics);
			return;

		case 4: //'\004'
			paused = false;
			return;

		case 10: //'\n'
			if (skipFrames > 0) {
				skipFrames--;
				return;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Puts the screen into state 11 with the shared palette, marks it busy and clears it to white.
	 */
	private void showGameScreen(Graphics graphics) {
		setState(11);
		super.palette = colors;
		setBusy(true);
		clearScreen(graphics);
	}

	/**
	 * Runs the one-time setup on the first call, then advances every timer by the frame time and
	 * draws the current state. Nothing advances while paused.
	 */
	public final void drawFrame(Graphics graphics) {
		if (firstFrame) {
			subState = 1;
			frameLast = System.currentTimeMillis();
			// System face, bold, small. initLayout measures fontHeight from the same font, so the
			// two stay consistent.
			graphics.setFont(Font.getFont(0, 1, 8));
			inputReady = settings.isReady();
			savedInputReady = inputReady;
			startMode = settings.getMode();
			currentMode = startMode;
			switch (startMode) {
			default:
				break;

			case 0: // '\0'
				text.setStyle(0);
				break;

			case 1: // '\001'
				text.setStyle(1);
				break;

			case 2: // '\002'
				text.setStyle(2);
				break;

			case 3: // '\003'
				text.setStyle(3);
				break;

			case 4: // '\004'
				text.setStyle(4);
				break;
			}
			firstFrame = false;
			// The bar row only grows to fit one text line plus 2 pixels and never shrinks below
			// its default of 16.
			if (barRowHeight < lineHeight() + 2) {
				barRowHeight = lineHeight() + 2;
			}
		}
		// While paused, frameLast is not refreshed, so the first frame after resuming adds the
		// whole paused span to every timer below.
		if (!paused) {
			frameNow = System.currentTimeMillis();
			frameDelta = frameNow - frameLast;
			frameLast = System.currentTimeMillis();
			elapsedScene += frameDelta;
			elapsedSession += frameDelta;
			// Both tick counters hold the same value after each frame.
			elapsedTickCopy = elapsedTick += frameDelta;
			elapsedHint += frameDelta;
			timeLimit += frameDelta;
			elapsedFood += frameDelta;
			popupTimer += frameDelta;
			elapsedWater += frameDelta;
			elapsedHeat += frameDelta;
			elapsedRain += frameDelta;
			elapsedHunger += frameDelta;
			elapsedThirst += frameDelta;
			elapsedFatigue += frameDelta;
			elapsedHealth += frameDelta;
			elapsedMorale += frameDelta;
			elapsedBuild += frameDelta;
			elapsedGather += frameDelta;
			elapsedHunt += frameDelta;
			elapsedFish += frameDelta;
			elapsedMove += frameDelta;
			elapsedCraft += frameDelta;
			elapsedTrade += frameDelta;
			elapsedRest += frameDelta;
			elapsedExplore += frameDelta;
			elapsedSignal += frameDelta;
			elapsedAlarm += frameDelta;
			elapsedWait += frameDelta;
			elapsedIdle += frameDelta;
			elapsedTotal += frameDelta;
			// The dawn timer runs only while actionState is 1. Every other timer runs in all
			// states.
			if (actionState == 1) {
				elapsedDawn += frameDelta;
			}
			elapsedDusk += frameDelta;
			elapsedLoad += frameDelta;
			elapsedSave += frameDelta;
			elapsedEvent += frameDelta;
			switch (subState) {
			case 0: // '\0'
				switch (actionState) {
				default:
					break;

				case 1: // '\001'
					painter.drawMainMenu();
					break;

				case 2: // '\002'
					painter.drawToggleMenu(text.getString(52));
					break;

				case 3: // '\003'
					painter.drawPager(53);
					break;

				case 4: // '\004'
					painter.drawPagedDialog(54, 46);
					break;

				case 5: // '\005'
					crafting.drawMessageBox(text.getString(50));
					break;

				case 6: // '\006'
					if (menuReset) {
						menuReset = false;
					}
					if (!gameOver) {
						menu.updateClock();
						// Certain day counter values switch into or out of the battle state
						if ((dayCounter == 5L || dayCounter == 11L || dayCounter == 17L || dayCounter == 23L
								|| dayCounter == 29L || dayCounter == 35L || dayCounter == 41L || dayCounter == 47L
								|| dayCounter == 53L || dayCounter == 59L) && !inBattle && phase != 10) {
							previousMode = phase;
							inBattle = true;
							elapsedMove = 0L;
							phase = 10;
							alertShown = true;
							redraw = true;
						}
						if ((dayCounter == 0L || dayCounter == 6L || dayCounter == 12L || dayCounter == 18L
								|| dayCounter == 24L || dayCounter == 30L || dayCounter == 36L || dayCounter == 42L
								|| dayCounter == 48L || dayCounter == 54L) && inBattle && phase != 10) {
							previousMode = phase;
							inBattle = false;
							worldFrozen = false;
							elapsedMove = 0L;
							phase = 10;
							warningShown = true;
							redraw = true;
						}
						// Walking state only toggles while the world is not frozen. Leaving battle
						// above clears the freeze.
						if (!worldFrozen) {
							inventory.togglePickWalk();
							if (firstUpdate) {
								firstUpdate = false;
							}
						}
					}
					switch (phase) {
					default:
						break;

					case 0: // '\0'
						menu.updateAll();
						break;

					case 1: // '\001'
						painter.paintByState();
						painter.drawProgressBars();
						break;

					case 2: // '\002'
						painter.paintNavigation();
						break;

					case 3: // '\003'
						painter.drawItemPanel(text.getString(59), pendingIndex);
						painter.drawProgressBars();
						break;

					case 4: // '\004'
						painter.paintTitle(text.getString(61));
						painter.drawProgressBars();
						break;

					case 5: // '\005'
						if (useAltHeader) {
							painter.paintItems(text.getString(63));
						} else {
							painter.paintItems(text.getString(62));
						}
						painter.drawProgressBars();
						break;

					case 6: // '\006'
						// While the event popup is up it shows what the event gave (MR.drawTitle).
						if (popupShown) {
							crafting.drawTitle();
						} else {
							crafting.drawMenu(text.getString(64));
						}
						painter.drawProgressBars();
						break;

					case 7: // '\007'
						switch (season) {
						default:
							break;

						case 0: // '\0'
							quest.update();
							painter.drawProgressBars();
							break;

						case 1: // '\001'
							quest.updateGame();
							painter.drawProgressBars();
							break;

						case 2: // '\002'
							saver.tick();
							painter.drawProgressBars();
							break;

						case 3: // '\003'
							tutorial.update();
							painter.drawProgressBars();
							break;
						}
						break;

					case 8: // '\b'
						switch (weather) {
						default:
							break;

						case 0: // '\0'
							crafting.drawMenuList(text.getString(66));
							painter.drawProgressBars();
							break;

						case 1: // '\001'
							crafting.drawMenuList(text.getString(66));
							painter.paintNavigation();
							painter.drawProgressBars();
							break;
						}
						break;

					case 9: // '\t'
						painter.drawMenu();
						painter.drawProgressBars();
						break;

					case 10: // '\n'
						if (alertShown) {
							crafting.drawNotice();
						}
						if (warningShown) {
							crafting.drawWarning();
						}
						painter.drawProgressBars();
						break;
					}
					break;

				case 7: // '\007'
					// elapsedTotal is total unpaused frame time since the first frame, not time
					// spent in this state, so the exit can come sooner than 8 seconds after
					// entering it.
					if (elapsedTotal > 8000L) {
						midlet.destroyApp(true);
					} else {
						painter.drawMessage();
					}
					break;

				case 8: // '\b'
					menu.drawMessage();
					painter.drawProgressBars();
					break;

				case 9: // '\t'
					menu.drawLoading();
					painter.drawProgressBars();
					break;

				case 10: // '\n'
					StringBuffer title;
					int[] options;
					byte selected;
					StringBuffer caption;
					title = null;
					options = null;
					selected = -1;
					caption = null;
					// On pointer devices each title uses the next text id (for example 45 instead
					// of 44). selected stays -1 and caption stays null unless a case sets them.
					switch (menuIndex) {
					case 0: // '\0'
						if (hasPointerEvents()) {
							title = text.getString(45);
						} else {
							title = text.getString(44);
						}
						break;

					case 1: // '\001'
						if (hasPointerEvents()) {
							title = text.getString(4);
						} else {
							title = text.getString(3);
						}
						options = (new int[] { 3, 6, 5 });
						break;

					case 2: // '\002'
						if (hasPointerEvents()) {
							title = text.getString(7);
						} else {
							title = text.getString(6);
						}
						options = (new int[] { 9, 7, 4 });
						selected = 9;
						break;

					case 3: // '\003'
						if (hasPointerEvents()) {
							title = text.getString(10);
						} else {
							title = text.getString(9);
						}
						options = (new int[] { 9, 7, 4 });
						selected = 4;
						break;

					case 4: // '\004'
						if (hasPointerEvents()) {
							title = text.getString(13);
						} else {
							title = text.getString(12);
						}
						options = (new int[] { 13 });
						selected = 13;
						break;

					case 5: // '\005'
						if (hasPointerEvents()) {
							title = text.getString(16);
						} else {
							title = text.getString(15);
						}
						options = (new int[] { 12 });
						selected = 12;
						break;

					case 6: // '\006'
						if (hasPointerEvents()) {
							title = text.getString(19);
						} else {
							title = text.getString(18);
						}
						options = (new int[] { 11 });
						selected = 11;
						break;

					case 7: // '\007'
						if (hasPointerEvents()) {
							title = text.getString(22);
						} else {
							title = text.getString(21);
						}
						options = (new int[] { 14 });
						selected = 14;
						break;

					case 8: // '\b'
						if (hasPointerEvents()) {
							title = text.getString(25);
						} else {
							title = text.getString(24);
						}
						options = (new int[] { 10, 9, 6 });
						selected = 9;
						break;

					case 9: // '\t'
						if (hasPointerEvents()) {
							title = text.getString(28);
						} else {
							title = text.getString(27);
						}
						options = (new int[] { 9, 7, 4 });
						selected = 7;
						caption = text.getString(60);
						break;

					case 10: // '\n'
						if (hasPointerEvents()) {
							title = text.getString(32);
						} else {
							title = text.getString(31);
						}
						options = (new int[] { 9, 7, 4 });
						selected = 7;
						caption = text.getString(68);
						break;

					default:
						break;
					}
					painter.drawMenuPage(53, title, options, selected, caption);
					break;

				case 11: // '\013'
					if (mode == 1) {
						painter.paintMessage(114);
					} else {
						painter.paintMessage(113);
					}
					break;
				}
				// Runs after whichever main-state screen was drawn.
				menu.stepState();
				if (showFps) {
					graphics.setColor(0xffffff);
					graphics.fillRect(3, 13, 50, 20);
					// Shows 1000 divided by the last frame time in milliseconds, so a 40 ms frame
					// shows 25.
					text.drawText(graphics, new StringBuffer((new StringBuffer()).append("fps:")
							.append(1000L / frameDelta).toString()), 5, 15, 0);
				}
				break;

			case 1: // '\001'
				// Intro loading: one batch of resources every few frames
				if (introStep == 0) {
					text.findFreeSlot(0);
				} else if (introStep == 10) {
					sprites.getSlot(0);
				} else if (introStep == 20) {
					sprites.getSlot(1);
					sprites.getSlot(2);
				} else if (introStep == 30) {
					sprites.getSlot(3);
					sprites.getSlot(4);
					sprites.getSlot(5);
				} else if (introStep == 40) {
					sprites.getSlot(13);
					sprites.getSlot(6);
					sprites.getSlot(7);
					// Posting event 100 at this step starts the game while the remaining batches
					// are still loading.
					restartGame();
				} else if (introStep == 50) {
					sprites.getSlot(8);
					sprites.getSlot(9);
				} else if (introStep == 60) {
					dialog.openFirst();
				} else if (introStep == 70) {
					dialog.openSecond();
				} else if (introStep == 80) {
					dialog.openThird();
				} else if (introStep == 90) {
					// The MIDP call returns null when no record stores exist, so a null list
					// counts the same as a missing save.
					String s[] = RecordStore.listRecordStores();
					saveFound = false;
					if (s != null) {
						for (int i = 0; i < s.length; i++) {
							if (s[i].equals("RobinsonSave_1")) {
								saveFound = true;
								break;
							}
						}

					}
					if (!saveFound) {
						recordMissing = 1;
					}
				} else if (introStep == 100) {
					sprites.getSlot(10);
					sprites.getSlot(11);
					hud.initCommandIds();
				}
				// The step grows by 2 and batches sit on multiples of 10, so one batch loads every
				// 5 frames. Steps 0 to 100 take 51 frames, and the frame that loads the last batch
				// ends the intro.
				introStep += 2;
				if (introStep <= 100) {
					// Same position as the image drawn in initLayout, so the logo does not move
					// when the progress bar appears.
					sprites.drawImage(graphics, sprites.createSubImage(786432), screenWidth() / 2 - 67, screenHeight()
							/ 3 - 18);
					// The bar fills as introStep counts up to 100.
					drawProgressBar(graphics, 20, screenHeight() / 3 * 2, screenWidth() - 40, 12, introStep, 100, 0,
							progressColor);
				} else {
					// elapsedScene is zeroed here so the 5000 ms splash in state 2 is timed from
					// the end of loading, not from the first frame.
					introStep = 0;
					subState = 2;
					elapsedScene = 0L;
				}
				break;

			case 2: // '\002'
				graphics.setColor(0x3366);
				graphics.fillRect(0, 0, screenWidth(), screenHeight());
				sprites.draw(graphics, 0, screenWidth() / 2, 0);
				// Slots 0 and 12 are released once the splash is over. Slot 12 was taken in
				// initLayout.
				if (elapsedScene > 5000L) {
					sprites.releaseSlot(0);
					sprites.releaseSlot(12);
					sprites.getSlot(14);
					subState = 0;
				}
				if (hasPointerEvents() && touch.pointerX > 0) {
					// Pushing the timer past 5000 ms skips the splash. The check above has already
					// run, so the switch happens on the next frame.
					elapsedScene = 5001L;
				}
				if (super.keyState != 0) {
					elapsedScene = 5001L;
				}
				break;

			case 3: // '\003'
				super.graphics.setColor(0x3366);
				super.graphics.fillRect(0, 0, screenWidth(), screenHeight());
				text.drawWrappedText(super.graphics, text.getString(112), screenWidth() / 2, screenHeight() / 3, 0xffffff,
						273, 0, 1, 8, fontHeight, screenWidth(), screenHeight(), 0, 0);
				break;

			default:
				break;
			}
			// The touch action lasts only one frame unless a drag is in progress, so a tap is seen
			// once.
			if (hasPointerEvents() && !touch.dragActive) {
				touch.action = -1;
			}
		}
	}

	/**
	 * Derives layout sizes from the screen size. It runs once from the constructor.
	 */
	private void initLayout() {
		sprites = SpriteCache.getInstance();
		text = TextRenderer.getInstance();
		sprites.getSlot(12);
		drawImageRegion(sprites.createSubImage(786432), screenWidth() / 2 - 67, screenHeight() / 3 - 18, 0, 0xffffff, 0, 0,
				0, 0, 0xffffff, 0xffffff);
		sprites.lazyLoad = true;
		text.lazyLoad = true;
		sprites.loadAllSheets();
		hud.readCatalogUrl();
		fontHeight = Font.getFont(0, 1, 8).getHeight();
		// Integer division happens before the float store, so a 240-pixel width gives 240 / 3 - 16
		// = 64.
		baseWidth = (screenWidth() / 3 - 16) / 1;
		foodWidth = baseWidth;
		waterWidth = baseWidth;
		restWidth = baseWidth;
		// Integer steps truncate in order. A 240-pixel width gives 40 * 4 / 2 = 80, and 176 gives
		// 29 * 4 / 2 = 58.
		halfWidth = screenWidth() / 6 * 4 / 2;
		// The map view fills the screen: its size in pixels and in whole cells.
		mapWidth = screenWidth();
		mapHeight = screenHeight();
		barNow = mapWidth / tileSize;
		barStep = mapHeight / tileSize;
		panelY = screenHeight() - 8;
		panelCenter = screenWidth() / 2;
		// Height tiers are below 160, below 210, below 290, below 321, and the rest. A 320-pixel
		// screen uses the fourth tier.
		if (screenHeight() < 160) {
			if (hasPointerEvents()) {
				touchRange = 2;
			} else {
				touchRange = 3;
			}
			bottomY = 16;
			sideX = 4;
			sideY = 10;
			menuStep = 5;
		} else if (screenHeight() < 210) {
			if (hasPointerEvents()) {
				touchRange = 3;
			} else {
				touchRange = 5;
			}
			bottomY = 24;
			sideX = 5;
			sideY = 25;
			menuStep = 5;
		} else if (screenHeight() < 290) {
			if (hasPointerEvents()) {
				touchRange = 7;
			} else {
				touchRange = 8;
			}
			bottomY = 24;
			sideX = 0;
			sideY = 25;
			menuStep = 5;
		} else if (screenHeight() < 321) {
			if (hasPointerEvents()) {
				touchRange = 9;
			} else {
				touchRange = 10;
			}
			bottomY = 24;
			sideX = 0;
			sideY = 10;
			menuStep = 10;
		} else {
			if (hasPointerEvents()) {
				touchRange = 11;
			} else {
				touchRange = 13;
			}
			bottomY = 24;
			sideX = 0;
			sideY = 10;
			menuStep = 10;
		}
		panelX = 0;
		panelH = screenHeight() - 20;
		buttonX = screenWidth() - 23;
		buttonY = screenHeight() - 20;
		buttonW = 4;
		buttonGap = 2;
		buttonH = screenHeight() - 5;
		rightEdge = screenWidth() - 2;
		bottomEdge = screenHeight() - 5;
		// Touch zones are set only on pointer devices. They are two 48-pixel corners and a
		// 20-pixel strip along the bottom edge. On other devices they stay 0.
		if (hasPointerEvents()) {
			touchLeft = 0;
			touchLeftW = 48;
			touchTop = screenHeight() - 20;
			touchBottom = screenHeight();
			touchRight = screenWidth() - 48;
			touchRightEdge = screenWidth();
			touchBottomTop = screenHeight() - 20;
			touchBottomEdge = screenHeight();
		}
	}

	public final void pointerPressed(int x, int y) {
		touch.onPress(x, y);
	}

	public final void pointerReleased(int x, int y) {
		touch.onRelease(x, y);
	}

	public final void pointerDragged(int x, int y) {
		touch.onDrag(x, y);
	}

	private void clearScreen(Graphics graphics) {
		fillWhiteRect(graphics, 0, 0, screenWidth(), screenHeight());
	}

	private void fillWhiteRect(Graphics g, int x, int y, int width, int height) {
		g.setColor(0xffffff);
		g.fillRect(x, y, width, height);
	}

	static {
		// The palette handed to the base class in showGameScreen. Entries are read by index, so
		// order matters.
		colors = (new int[] { 4128, 4101, 4100, 4102, 4097, 4112, 4098, 4105, 4104, 4106, 4096, 8192, 16, 128, 128,
				16384, 32768, 80, 4, 8, 1, 2, 16, 4, 8, 1, 2, 80, 16, 16, 16, 16, 16, 128, 256 });
	}

}
