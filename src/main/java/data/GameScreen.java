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
	public int confirmKind = 1;
	public boolean hasCatalogUrl = false;
	public String catalogUrl;
	public int mainMenuRowCount = 5;
	public boolean saveFound = false;
	private boolean firstUpdate = true;
	public boolean hintShown = false;
	public int hintStep = 0;
	public boolean firstDayPending = true;
	public long startTime = 0L;
	public StringBuffer messageBuffer;
	public long pauseTime = 0L;
	public boolean fullRepaintPending = false;
	public long lastSaveTime = 0L;
	public long lastActionTime = 0L;
	public long elapsedScene = 0L;
	private long frameNow = 0L;
	public long frameDelta = 0L;
	private long frameLast = 0L;
	public long noticeTimer = 0L;
	public long elapsedTotal = 0L;
	private long elapsedSession = 0L;
	public long flashFrameTimer = 0L;
	public long elapsedTick = 0L;
	public long elapsedTickCopy = 0L;
	public long clockRefreshTimer = 60000L;
	public long commandArrowTimer = 0L;
	public long menuTabArrowTimer = 0L;
	public long scrollArrowTimer = 0L;
	public long wardrobeMapArrowTimer = 0L;
	public long storedTime = 0L;
	public long restTimer = 0L;
	private long elapsedThirst = 0L;
	private long elapsedFatigue = 0L;
	public long archeryTargetFrameTimer = 0L;
	private long elapsedMorale = 0L;
	public long markerBlinkTimer = 0L;
	public long stunPoseTimer = 0L;
	public long hookGameDelayTimer = 0L;
	public long miniGameDelayTimer = 0L;
	public long blinkTimer = 0L;
	public long slingshotMessageTimer = 0L;
	public long endMessageTimer = 0L;
	public long archeryResultTimer = 0L;
	public long archeryTargetRestTimer = 0L;
	public long moveStepTimer = 0L;
	public long elapsedDawn = 0L;
	public long archeryChargeTimer = 0L;
	public long animatedTileTimer = 0L;
	public long harvestTimer = 0L;
	public long shotFlightTimer = 0L;
	public long elapsedWait = 0L;
	public long lowMeterBlinkTimer = 0L;
	public boolean walking = false;
	public boolean running = false;
	public boolean sleeping = false;
	public boolean eating = false;
	public boolean drinking = false;
	public boolean swimming = false;
	public int menuIndex = 0;
	public int menuCount = 11;
	public Vector menuPageBreaks = new Vector(0, 1);
	public int menuPage = 0;
	public int menuNextPage = 1;
	public Vector eventList = new Vector(0, 1);
	public boolean listDirty = true;
	public int scrollX = 0;
	public int scrollY = 0;
	public boolean textLayoutPending = true;
	public boolean showMap = true;
	public boolean clockPaused = false;
	public long clockMinute = 0L;
	public long clockHour = 0L;
	public int phaseBeforeNotice = -1;
	private boolean changeAlertGiven = false;
	public boolean changeAlertShown = false;
	public boolean changeNoticeShown = false;
	public boolean noticeQueued = false;
	public boolean worldFrozen = false;
	public int startupStage;
	public int actionState = 1;
	public int phase = 0;
	public int phaseStep = 0;
	public int phaseTimer = 0;
	public int nameListMode = 0;
	public int miniGameKind = 3;
	public int mainMenuRow = 0;
	public int itemListKind = 0;
	public int restStep = 0;
	public int selectedItem = -1;
	public int selectedKeyItem = 0;
	public int nameListCursor = 0;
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
	public int[] hatIds = new int[5];
	public int[] shirtIds = new int[5];
	public int[] trouserIds = new int[5];
	public int[] shoeIds = new int[5];
	public boolean arrowsRedrawPending = true;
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
	public float hungerWidth;
	public float thirstWidth;
	public float healthWidth;
	public float fullMeterWidth;
	public float driftX = 0.0F;
	public float driftY = 0.0F;
	public float driftSpeed = 0.0F;
	public int mapX = 0;
	public int tileSize = 16;
	public int mapY = 0;
	public int viewWidthPixels = 0;
	public int viewHeightPixels = 0;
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
	public int wornHatIndex = 0;
	public int wornShirtIndex = 0;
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
	public int examinedObject = 0;
	public int maxListRows;
	public int listTop = 0;
	public int listCursor = 0;
	public boolean listVisible = true;
	/**
	 * The object, recipe and text arrays all hold 120 entries and are indexed in parallel by the
	 * same object index.
	 */
	public int[] objectSpriteIds = new int[120];
	public byte[] objectTypes = new byte[120];
	public int[] objectStates = new int[120];
	public int objectCount = 0;
	public String[] objectNames = new String[120];
	public int[] objectValues = new int[120];
	public int valueCount = 0;
	public int[] objectCodes = new int[120];
	public String[] objectDescriptions = new String[120];
	public String[] objectHints = new String[120];
	public byte[] miniGameItemIds = new byte[120];
	public byte[] requiredItemIds = new byte[120];
	public byte[] useRequiredItemIds = new byte[120];
	public int[] hungerBonuses = new int[120];
	public int[] thirstBonuses = new int[120];
	public int[] driftYBonuses = new int[120];
	public int[] healthBonuses = new int[120];
	public int[] driftXBonuses = new int[120];
	public byte[][] recipeInputs = new byte[120][12];
	public byte[][] recipeTools = new byte[120][12];
	public byte[] recipeListGroups = new byte[120];
	public byte[] objectKinds = new byte[120];
	public int[] animatedFrameIds = new int[22];
	public int[] decorSpriteIds = new int[87];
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
	public byte[] terrainDecorCodes = new byte[32400];
	public byte[] terrainHeight = new byte[32400];
	public byte[] terrainFlags = new byte[32400];
	public short[] terrainIds = new short[32400];
	public byte[] terrainTypes = new byte[32400];
	public byte[] terrainOccupants = new byte[32400];
	public String[] menuLabels = new String[15];
	public int menuLabelCount = 0;
	public byte[] inventoryTypes = new byte[120];
	public int[] inventoryCounts = new int[120];
	public int inventorySize = 0;
	public int[] longChatQueue = new int[70];
	public int longChatQueueIndex = 0;
	public int[] shortChatQueue = new int[20];
	public int shortChatQueueIndex = 0;
	public int[] achievementIds = new int[11];
	public int[] commandIconSprites = new int[21];
	public byte[] digitValues = new byte[10];
	public int textStyleSetting = 0;
	public int savedTextStyle = 0;
	public boolean dataLoaded = false;
	public boolean soundSetting = true;
	public boolean savedSoundSetting = true;
	public int touchCount = 0;
	public int[] touchPoints = null;
	public int touchIndex = -1;
	public StringBuffer clockText = null;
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
	public MoveController moveController = new MoveController(this);
	public MapObjectLoader mapObjectLoader = new MapObjectLoader(this);
	public GameController gameController = new GameController(this);
	public InputController inputController = new InputController(this);
	public DialogController dialog = new DialogController(this);
	public Animator animator = new Animator(this);
	public ScreenPainter painter = new ScreenPainter(this);
	public MenuRenderer menuRenderer = new MenuRenderer(this);
	public ArcherScene archerScene = new ArcherScene(this);
	public SlingshotGame slingshotGame = new SlingshotGame(this);
	public MiniGame miniGame = new MiniGame(this);
	public TouchHandler touch = new TouchHandler(this);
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
	public int listRowHeight = 16;
	public int fontHeight;
	public boolean paletteLoaded = false;
	public boolean keysLocked = false;
	public boolean screenActive = true;
	public int menuRowTileCount = 0;
	public int menuRowSpacing = 10;
	public int mapViewLeft = 0;
	public int menuPadding = 8;
	private int introStep = 0;
	/**
	 * Set while talking to someone, so the list screen shows the other header and talkCraftableNames.
	 */
	public boolean talkMode = false;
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
	public int menuRowHeight;
	public int menuRowOverlap;
	public int menuRowsShiftUp;
	public int sideWidth;
	public boolean softLeftPressed = false;
	public boolean softRightPressed = false;
	public boolean softLeftVisible = false;
	public boolean softRightVisible = false;
	public int panelScroll = 0;
	public int commandBarY = 0;
	public int headerTileCount = 0;
	public int leftSoftButtonX = 0;
	public int leftSoftButtonY = 0;
	public int rightSoftButtonX = 0;
	public int rightSoftButtonY = 0;
	public int leftSoftLabelAnchor = 0;
	public int leftSoftLabelX = 0;
	public int leftSoftLabelY = 0;
	public int rightSoftLabelX = 0;
	public int rightSoftLabelY = 0;
	public int leftSoftZoneLeft = 0;
	public int leftSoftZoneRight = 0;
	public int leftSoftZoneTop = 0;
	public int leftSoftZoneBottom = 0;
	public int rightSoftZoneLeft = 0;
	public int rightSoftZoneRight = 0;
	public int rightSoftZoneTop = 0;
	public int rightSoftZoneBottom = 0;

	public boolean inputConsumed = false;
	/**
	 * Index in trouserIds of the trousers being worn, where 0 is the empty entry. It is not a count.
	 */
	public int wornTrouserIndex = 0;
	/**
	 * Index in shoeIds of the shoes being worn, where 0 is the empty entry.
	 */
	public int wornShoeIndex = 0;
	/**
	 * Map cell index of the top-left corner of the three-by-three block around the player.
	 */
	public int cellUpLeftOfPlayer = 0;
	/**
	 * Number of objects found beside the player, at most five. miniGame.candidateIds holds their ids.
	 */
	public int candidateCount = 0;
	public boolean facingLeft = false;
	public boolean facingRight = false;
	public boolean facingUp = false;
	public boolean facingDown = true;
	/**
	 * Map column of the player, 0 to 179. playerRow below is the row.
	 */
	public int playerCol = 0;
	public int playerRow = 0;
	/**
	 * First map column shown in the map view. viewFirstRow below is the first row.
	 */
	public int viewFirstCol = 0;
	public int viewFirstRow = 0;
	/**
	 * Width of the map view in whole cells. viewHeightCells below is the height.
	 */
	public int viewWidthCells = 0;
	public int viewHeightCells = 0;
	/**
	 * Horizontal pixel offset of the map while the view is part way through scrolling a cell.
	 * viewScrollY below is the vertical one.
	 */
	public int viewScrollX = 0;
	public int viewScrollY = 0;
	/**
	 * Top edge of the map view on screen, in pixels. mapViewLeft is its left edge.
	 */
	public int mapViewTop = 0;
	/**
	 * Base of the creatures' speeds: higher levels divide it by smaller numbers. A new game sets it
	 * to tileSize.
	 */
	public int creatureSpeedBase = 0;
	/**
	 * Set when a creature has killed the player, so the end screen shows the death message.
	 */
	public boolean killedByCreature = false;
	/**
	 * True while the player carries an object. Creatures neither chase nor hurt the player
	 * meanwhile.
	 */
	public boolean carryingObject = false;
	/**
	 * True while the player rests. The rest ends after ten seconds or when a creature hits the
	 * player.
	 */
	public boolean isResting = false;
	/**
	 * True while a new or saved game is being set up, which freezes the main menu selection.
	 */
	public boolean busy = false;
	public boolean needsReset = false;
	public boolean flagX = false;
	public boolean flagY = false;
	public boolean flagZ = false;
	public boolean showGridOverlay = false;
	public boolean showCoordsOverlay = false;
	public boolean flagAj = false;
	public boolean flagAk = false;
	public boolean flagAl = false;
	public boolean flagAm = false;
	public boolean flagAn = false;
	public boolean flagAo = false;
	public boolean flagAp = false;
	public boolean flagAq = false;
	public boolean flagAr = false;
	public boolean flagAs = false;
	public boolean flagAt = false;
	public boolean flagAu = false;
	public int upFrame = 0;
	public boolean flagAv = false;
	public int downFrame = 0;
	/**
	 * Set when a new game starts, so that initTables sets up the object tables once and clears it.
	 */
	public boolean tablesNeedInit = true;
	public int leftFrame = 0;
	public int rightFrame = 0;
	public boolean flagAg = false;
	public boolean stunned = false;
	public boolean flagAz = false;
	public boolean collisionEnabled = true;
	public boolean movementPaused = false;
	public boolean flagD = false;
	public int[] gameFlags = new int[20];
	public int screenCol = 0;
	public boolean flagPa = false;
	public int screenRow = 0;
	/**
	 * Set when the command bar is built for an event object. Its answer command then opens answer
	 * entry.
	 */
	public boolean eventAnswerMode = false;
	/**
	 * Start offsets of the pages of the laid-out text. scrollPos is the index of the page shown.
	 */
	public Vector pages = new Vector();
	/**
	 * Set when the command bar is built for a gate. Its answer command then opens answer entry.
	 */
	public boolean gateAnswerMode = false;
	/**
	 * True while the faced object is being harvested, until the progress completes.
	 */
	public boolean isHarvesting = false;
	public int scrollPos = 0;
	public boolean leftArrowPressed = false;
	/**
	 * Sprite id of the harvest progress mark drawn on the faced object.
	 */
	public int harvestMarkSprite = 0;
	/**
	 * The page arrow just pressed: 1 for previous, 2 for next and 0 for none.
	 */
	public int pageDirection = 0;
	public boolean rightArrowPressed = false;
	/**
	 * Number of entries in hatIds, the hats the player has. Entry 0 is the empty choice.
	 */
	public int ownedHatCount = 1;
	public boolean upArrowPressed = false;
	/**
	 * Number of entries in shirtIds, the shirts the player has. Entry 0 is the empty choice.
	 */
	public int ownedShirtCount = 1;
	public boolean downArrowPressed = false;
	/**
	 * Set to make the walking screen skip its input for one frame, as after a sub-screen closes.
	 */
	public boolean skipInputOnce = false;
	/**
	 * Number of entries in trouserIds, the trousers the player has. Entry 0 is the empty choice.
	 */
	public int ownedTrousersCount = 1;
	public int settingsRow = 0;
	/**
	 * Set when the game is paused, so the next stat drain counts from the current minute.
	 */
	public boolean resyncStatDrain = false;
	/**
	 * Number of entries in shoeIds, the shoes the player has. Entry 0 is the empty choice.
	 */
	public int ownedShoesCount = 1;
	/**
	 * Time since a page arrow was pressed. The arrow shows as pressed for 500 ms.
	 */
	public long pageArrowTimer = 0L;
	public boolean hookGamePending = false;
	public StringBuffer textPageBody = null;
	/**
	 * True while the island map grid is open on the map page of the in-game menu.
	 */
	public boolean islandMapOpen = false;
	public int[] optionList = null;
	/**
	 * True while the clothing rows are open on the clothing page of the in-game menu.
	 */
	public boolean clothingRowsOpen = false;
	public StringBuffer subtitle = null;
	/**
	 * Progress points towards the next driftSpeed step. Every 50 points raise driftSpeed by one.
	 */
	public int driftSpeedProgress = 0;
	public boolean acceleratedClock = false;
	/**
	 * Index of the object whose recipe the recipe screen shows.
	 */
	public int recipeObject = 0;
	public long currentDay = 0L;
	/**
	 * On the recipe screen, the number of the last ingredient present in recipeInputs, 1 to 6, or 0
	 * if there is none.
	 */
	public int lastIngredientSlot = 0;
	/**
	 * Hour of the day at which the game was saved.
	 */
	public long savedAtHour = 0L;
	/**
	 * On the recipe screen, the number of the last tool present in recipeTools, 1 to 6, or 0 if
	 * there is none.
	 */
	public int lastToolSlot = 0;
	/**
	 * Minute of the hour at which the game was saved.
	 */
	public long savedAtMinute = 0L;
	/**
	 * On the recipe screen, true when enough of the first ingredient is held. hasIngredient2 to hasIngredient6 hold
	 * the same for the second to sixth.
	 */
	public boolean hasIngredient1 = false;
	public boolean restartRequested = false;
	public boolean hasIngredient2 = false;
	public boolean hasIngredient3 = false;
	public boolean hasIngredient4 = false;
	public boolean hasIngredient5 = false;
	public boolean hasIngredient6 = false;
	/**
	 * On the recipe screen, true when the first tool is held. hasTool2 to hasTool6 hold the same for
	 * the second to sixth.
	 */
	public boolean hasTool1 = false;
	public boolean hasTool2 = false;
	public int stepCounter = 0;
	public boolean hasTool3 = false;
	public boolean hasTool4 = false;
	public boolean hasTool5 = false;
	public boolean hasTool6 = false;
	/**
	 * Number of rows of the current list shown on screen, at most maxListRows.
	 */
	public int listVisibleRows = 0;
	/**
	 * Index of the first shown row of the current list.
	 */
	public int listFirstRow = 0;
	/**
	 * Index of the first shown row of the recipe screen.
	 */
	public int recipeFirstRow = 0;
	/**
	 * Index of the selected name on the list screen.
	 */
	public int nameListSelection = 0;
	public int slotNamesSize = 0;
	/**
	 * Selected tab of the in-game menu, 0 to 5.
	 */
	public int selectedMenuTab = 0;
	/**
	 * Sub-screen of the in-game menu that is open, 0 to 6.
	 */
	public int openMenuPage = 0;
	public int heldToolCount = 0;
	/**
	 * Sector of the island shown on the map page, 1 to 9 in a three-by-three grid.
	 */
	public int mapPageSector = 1;
	/**
	 * Ids of the held objects whose objectKinds value is 1, counted by heldToolCount.
	 * heldToolAmounts holds how many of each are held.
	 */
	public byte[] heldToolIds = new byte[120];
	/**
	 * Index of the selected entry in the item list of the in-game menu.
	 */
	public int itemListSelection = 0;
	public int craftableNameCount = 0;
	/**
	 * Left edge of the part of the island shown on the map page: column 0, 60 or 120.
	 */
	public int mapPageLeftCol = 0;
	public int talkCraftableNameCount = 0;
	/**
	 * Top edge of the part of the island shown on the map page: row 0, 60 or 120.
	 */
	public int mapPageTopRow = 0;
	public int otherCraftableNameCount = 0;
	public boolean gridPageEntered = false;
	/**
	 * Selected clothing row, 0 to 3, or -1 while the rows are closed.
	 */
	public int selectedClothingRow = 0;
	/**
	 * Selected answer, 0 or 1, on the two-way choice screen.
	 */
	public int twoWayChoice = 0;
	public int recipeRowCount = 0;
	public int[] heldToolAmounts = new int[120];
	/**
	 * Names of the held objects whose objectKinds value is 3 or 5, counted by slotNamesSize.
	 * slotNameAmounts holds how many of each are held.
	 */
	public String[] slotNames = new String[120];
	public int[] slotNameAmounts = new int[120];
	public String[] cachedStrings = new String[120];
	public int commandCount = 0;
	public int commandIndex = 0;
	/**
	 * Number of command-bar entries shown at once.
	 */
	public int visibleCommandCount = 0;
	public boolean summerTime = false;
	/**
	 * Day number of the first real-clock reading. dayCount counts the days from it.
	 */
	public long firstClockDay = 0L;
	public int dayCount = 0;
	public boolean progressDone = false;
	public boolean keyHeld = false;
	public int[] commands = new int[21];
	public boolean leftMoved = false;
	public boolean rightMoved = false;
	public boolean prevPressed = false;
	public boolean nextPressed = false;
	public int targetObject = 0;
	/**
	 * True in the second half of each twelve-step cycle of clockMinute.
	 */
	public boolean isHighTide = false;
	/**
	 * True while a pick-up takes the faced object off the map. It is cleared for objects that are
	 * harvested instead.
	 */
	public boolean pickupRemovesObject = false;
	/**
	 * Set once a command has removed an item, so further removals do nothing until the next
	 * command.
	 */
	public boolean itemRemovedThisCommand = false;
	public boolean tideHasChanged = false;
	public boolean alive = true;
	/**
	 * Cell index where the carried object was put down. It is not a timer.
	 */
	public int carryDropCell = 0;
	public boolean exitLeft = false;
	public boolean exitRight = false;
	public boolean exitUp = false;
	public boolean exitDown = false;
	/**
	 * Names of objects that use a held item as an ingredient and are not held yet, counted by
	 * craftableNameCount.
	 */
	public String[] craftableNames = new String[120];
	/**
	 * The craftableNames names whose objectKinds value is 2, 3 or 5, shown while talking and counted
	 * by talkCraftableNameCount.
	 */
	public String[] talkCraftableNames = new String[120];
	/**
	 * The other craftableNames names, shown when not talking and counted by otherCraftableNameCount.
	 */
	public String[] otherCraftableNames = new String[120];
	/**
	 * Set when the list screen opens, so its three name lists are rebuilt on the next paint.
	 */
	public boolean textReady = false;
	public boolean popupShown = false;
	public long popupTimer = 0L;
	public int doorState = 0;
	public long eventTimer = 0L;
	public byte[] eventTypeMap = new byte[32400];
	public byte[] eventParamMap = new byte[32400];
	public boolean commandsLocked = false;
	public boolean commandsReady = false;
	public boolean commandMenuOpen = false;
	public boolean itemMenuOpen = false;
	public boolean specialItemUsed = false;
	public boolean settingsConfirmed = false;
	public int stepPhase = 0;
	public boolean facingChanged = false;
	public int saveSlot = 0;
	public int pendingReward = 0;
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
	public final void restartGame() {
		postEvent(100);
	}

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
			frameLast = time;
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
			frameLast = time;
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
			startupStage = 1;
			frameLast = System.currentTimeMillis();
			// System face, bold, small. initLayout measures fontHeight from the same font, so the
			// two stay consistent.
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			soundSetting = settings.isSoundEnabled();
			savedSoundSetting = soundSetting;
			savedTextStyle = settings.getTextStyle();
			textStyleSetting = savedTextStyle;
			switch (savedTextStyle) {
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
			if (listRowHeight < lineHeight() + 2) {
				listRowHeight = lineHeight() + 2;
			}
		}
		// Resuming sets frameLast to the time of the resume, so the paused span is added to no
		// timer below.
		if (!paused) {
			frameNow = System.currentTimeMillis();
			frameDelta = frameNow - frameLast;
			frameLast = System.currentTimeMillis();
			elapsedScene += frameDelta;
			elapsedSession += frameDelta;
			// Both tick counters hold the same value after each frame.
			elapsedTickCopy = elapsedTick += frameDelta;
			flashFrameTimer += frameDelta;
			clockRefreshTimer += frameDelta;
			commandArrowTimer += frameDelta;
			popupTimer += frameDelta;
			menuTabArrowTimer += frameDelta;
			scrollArrowTimer += frameDelta;
			wardrobeMapArrowTimer += frameDelta;
			restTimer += frameDelta;
			elapsedThirst += frameDelta;
			elapsedFatigue += frameDelta;
			archeryTargetFrameTimer += frameDelta;
			elapsedMorale += frameDelta;
			markerBlinkTimer += frameDelta;
			stunPoseTimer += frameDelta;
			hookGameDelayTimer += frameDelta;
			miniGameDelayTimer += frameDelta;
			noticeTimer += frameDelta;
			blinkTimer += frameDelta;
			slingshotMessageTimer += frameDelta;
			endMessageTimer += frameDelta;
			archeryResultTimer += frameDelta;
			archeryTargetRestTimer += frameDelta;
			moveStepTimer += frameDelta;
			elapsedWait += frameDelta;
			shotFlightTimer += frameDelta;
			elapsedTotal += frameDelta;
			// The dawn timer runs only while actionState is 1. Every other timer runs in all
			// states.
			if (actionState == 1) {
				elapsedDawn += frameDelta;
			}
			archeryChargeTimer += frameDelta;
			animatedTileTimer += frameDelta;
			harvestTimer += frameDelta;
			lowMeterBlinkTimer += frameDelta;
			switch (startupStage) {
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
					menuRenderer.drawMessageBox(text.getString(50));
					break;

				case 6: // '\006'
					if (menuReset) {
						menuReset = false;
					}
					if (!clockPaused) {
						gameController.updateClock();
						// At minutes 5, 11, ... 59 the alert for the coming day/night change is shown,
						// and at 0, 6, ... 54 the notice of the change itself.
						if ((clockMinute == 5L || clockMinute == 11L || clockMinute == 17L || clockMinute == 23L
								|| clockMinute == 29L || clockMinute == 35L || clockMinute == 41L || clockMinute == 47L
								|| clockMinute == 53L || clockMinute == 59L) && !changeAlertGiven && phase != 10) {
							phaseBeforeNotice = phase;
							changeAlertGiven = true;
							noticeTimer = 0L;
							phase = 10;
							changeAlertShown = true;
							redraw = true;
						}
						if ((clockMinute == 0L || clockMinute == 6L || clockMinute == 12L || clockMinute == 18L
								|| clockMinute == 24L || clockMinute == 30L || clockMinute == 36L || clockMinute == 42L
								|| clockMinute == 48L || clockMinute == 54L) && changeAlertGiven && phase != 10) {
							phaseBeforeNotice = phase;
							changeAlertGiven = false;
							worldFrozen = false;
							noticeTimer = 0L;
							phase = 10;
							changeNoticeShown = true;
							redraw = true;
						}
						// The tide only updates while the world is not frozen. The change notice
						// above clears the freeze.
						if (!worldFrozen) {
							inventory.updateTide();
							if (firstUpdate) {
								firstUpdate = false;
							}
						}
					}
					switch (phase) {
					default:
						break;

					case 0: // '\0'
						gameController.drawWorldFrame();
						break;

					case 1: // '\001'
						painter.drawSelectedMenuTab();
						painter.drawStatusBars();
						break;

					case 2: // '\002'
						painter.drawCommandBar();
						break;

					case 3: // '\003'
						painter.drawItemPanel(text.getString(59), examinedObject);
						painter.drawStatusBars();
						break;

					case 4: // '\004'
						painter.drawTwoWayChoice(text.getString(61));
						painter.drawStatusBars();
						break;

					case 5: // '\005'
						if (talkMode) {
							painter.drawCraftableList(text.getString(63));
						} else {
							painter.drawCraftableList(text.getString(62));
						}
						painter.drawStatusBars();
						break;

					case 6: // '\006'
						// While the event popup is up it shows what the event gave.
						if (popupShown) {
							menuRenderer.drawResultPopup();
						} else {
							menuRenderer.drawRecipeMenu(text.getString(64));
						}
						painter.drawStatusBars();
						break;

					case 7: // '\007'
						switch (miniGameKind) {
						default:
							break;

						case 0: // '\0'
							miniGame.updateHookGame();
							painter.drawStatusBars();
							break;

						case 1: // '\001'
							miniGame.updateNetGame();
							painter.drawStatusBars();
							break;

						case 2: // '\002'
							slingshotGame.tick();
							painter.drawStatusBars();
							break;

						case 3: // '\003'
							archerScene.update();
							painter.drawStatusBars();
							break;
						}
						break;

					case 8: // '\b'
						switch (nameListMode) {
						default:
							break;

						case 0: // '\0'
							menuRenderer.drawNameList(text.getString(66));
							painter.drawStatusBars();
							break;

						case 1: // '\001'
							menuRenderer.drawNameList(text.getString(66));
							painter.drawCommandBar();
							painter.drawStatusBars();
							break;
						}
						break;

					case 9: // '\t'
						painter.drawInGameTextPage();
						painter.drawStatusBars();
						break;

					case 10: // '\n'
						if (changeAlertShown) {
							menuRenderer.drawDayNightAlert();
						}
						if (changeNoticeShown) {
							menuRenderer.drawDayNightNotice();
						}
						painter.drawStatusBars();
						break;
					}
					break;

				case 7: // '\007'
					// elapsedTotal restarts when the message is drawn, so the exit comes 8 seconds
					// after it is shown.
					if (redraw) {
						elapsedTotal = 0L;
					}
					if (elapsedTotal > 8000L) {
						midlet.destroyApp(true);
					} else {
						painter.drawMessage();
					}
					break;

				case 8: // '\b'
					gameController.drawGameOverScreen();
					painter.drawStatusBars();
					break;

				case 9: // '\t'
					gameController.drawLoading();
					painter.drawStatusBars();
					break;

				case 10: // '\n'
					StringBuffer title = null;
					int[] options = null;
					byte selected = -1;
					StringBuffer caption = null;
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
						options = new int[] { 3, 6, 5 };
						break;

					case 2: // '\002'
						if (hasPointerEvents()) {
							title = text.getString(7);
						} else {
							title = text.getString(6);
						}
						options = new int[] { 9, 7, 4 };
						selected = 9;
						break;

					case 3: // '\003'
						if (hasPointerEvents()) {
							title = text.getString(10);
						} else {
							title = text.getString(9);
						}
						options = new int[] { 9, 7, 4 };
						selected = 4;
						break;

					case 4: // '\004'
						if (hasPointerEvents()) {
							title = text.getString(13);
						} else {
							title = text.getString(12);
						}
						options = new int[] { 13 };
						selected = 13;
						break;

					case 5: // '\005'
						if (hasPointerEvents()) {
							title = text.getString(16);
						} else {
							title = text.getString(15);
						}
						options = new int[] { 12 };
						selected = 12;
						break;

					case 6: // '\006'
						if (hasPointerEvents()) {
							title = text.getString(19);
						} else {
							title = text.getString(18);
						}
						options = new int[] { 11 };
						selected = 11;
						break;

					case 7: // '\007'
						if (hasPointerEvents()) {
							title = text.getString(22);
						} else {
							title = text.getString(21);
						}
						options = new int[] { 14 };
						selected = 14;
						break;

					case 8: // '\b'
						if (hasPointerEvents()) {
							title = text.getString(25);
						} else {
							title = text.getString(24);
						}
						options = new int[] { 10, 9, 6 };
						selected = 9;
						break;

					case 9: // '\t'
						if (hasPointerEvents()) {
							title = text.getString(28);
						} else {
							title = text.getString(27);
						}
						options = new int[] { 9, 7, 4 };
						selected = 7;
						caption = text.getString(60);
						break;

					case 10: // '\n'
						if (hasPointerEvents()) {
							title = text.getString(32);
						} else {
							title = text.getString(31);
						}
						options = new int[] { 9, 7, 4 };
						selected = 7;
						caption = text.getString(68);
						break;

					default:
						break;
					}
					painter.drawMenuPage(53, title, options, selected, caption);
					break;

				case 11: // '\013'
					if (confirmKind == 1) {
						painter.drawConfirmPrompt(114);
					} else {
						painter.drawConfirmPrompt(113);
					}
					break;
				}
				// Runs after whichever main-state screen was drawn.
				gameController.stepState();
				if (showFps) {
					graphics.setColor(0xffffff);
					graphics.fillRect(3, 13, 50, 20);
					// Shows 1000 divided by the last frame time in milliseconds, so a 40 ms frame
					// shows 25.
					text.drawText(graphics, new StringBuffer("fps:" + 1000L / Math.max(frameDelta, 1L)), 5, 15, 0);
				}
				break;

			case 1: // '\001'
				// Intro loading: one batch of resources every few frames
				if (introStep == 0) {
					text.loadIntoFreeSlot(0);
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
					dialog.loadTerrainLayer();
				} else if (introStep == 70) {
					dialog.loadObjectLayer();
				} else if (introStep == 80) {
					dialog.loadCellDataLayers();
				} else if (introStep == 90) {
					// The MIDP call returns null when no record stores exist, so a null list
					// counts the same as a missing save.
					String[] storeNames = RecordStore.listRecordStores();
					saveFound = false;
					if (storeNames != null) {
						for (int i = 0; i < storeNames.length; i++) {
							if (storeNames[i].equals("RobinsonSave_1")) {
								saveFound = true;
								break;
							}
						}

					}
					if (!saveFound) {
						mainMenuRow = 1;
					}
				} else if (introStep == 100) {
					sprites.getSlot(10);
					sprites.getSlot(11);
					inputController.initCommandIds();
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
					startupStage = 2;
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
					startupStage = 0;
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
		showStartupImage(sprites.createSubImage(786432), screenWidth() / 2 - 67, screenHeight() / 3 - 18, 0, 0xffffff, 0, 0,
				0, 0, 0xffffff, 0xffffff);
		sprites.lazyLoad = true;
		text.lazyLoad = true;
		sprites.loadAllSheets();
		inputController.readCatalogUrl();
		fontHeight = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL).getHeight();
		// Integer division happens before the float store, so a 240-pixel width gives 240 / 3 - 16
		// = 64.
		hungerWidth = screenWidth() / 3 - 16;
		thirstWidth = hungerWidth;
		healthWidth = hungerWidth;
		fullMeterWidth = hungerWidth;
		// Integer steps truncate in order. A 240-pixel width gives 40 * 4 / 2 = 80, and 176 gives
		// 29 * 4 / 2 = 58.
		menuRowTileCount = screenWidth() / 6 * 4 / 2;
		// The map view fills the screen: its size in pixels and in whole cells.
		viewWidthPixels = screenWidth();
		viewHeightPixels = screenHeight();
		viewWidthCells = viewWidthPixels / tileSize;
		viewHeightCells = viewHeightPixels / tileSize;
		commandBarY = screenHeight() - 8;
		headerTileCount = screenWidth() / 2;
		// Height tiers are below 160, below 210, below 290, below 321, and the rest. A 320-pixel
		// screen uses the fourth tier.
		if (screenHeight() < 160) {
			if (hasPointerEvents()) {
				maxListRows = 2;
			} else {
				maxListRows = 3;
			}
			menuRowHeight = 16;
			menuRowOverlap = 4;
			menuRowsShiftUp = 10;
			menuRowSpacing = 5;
		} else if (screenHeight() < 210) {
			if (hasPointerEvents()) {
				maxListRows = 3;
			} else {
				maxListRows = 5;
			}
			menuRowHeight = 24;
			menuRowOverlap = 5;
			menuRowsShiftUp = 25;
			menuRowSpacing = 5;
		} else if (screenHeight() < 290) {
			if (hasPointerEvents()) {
				maxListRows = 7;
			} else {
				maxListRows = 8;
			}
			menuRowHeight = 24;
			menuRowOverlap = 0;
			menuRowsShiftUp = 25;
			menuRowSpacing = 5;
		} else if (screenHeight() < 321) {
			if (hasPointerEvents()) {
				maxListRows = 9;
			} else {
				maxListRows = 10;
			}
			menuRowHeight = 24;
			menuRowOverlap = 0;
			menuRowsShiftUp = 10;
			menuRowSpacing = 10;
		} else {
			if (hasPointerEvents()) {
				maxListRows = 11;
			} else {
				maxListRows = 13;
			}
			menuRowHeight = 24;
			menuRowOverlap = 0;
			menuRowsShiftUp = 10;
			menuRowSpacing = 10;
		}
		leftSoftButtonX = 0;
		leftSoftButtonY = screenHeight() - 20;
		rightSoftButtonX = screenWidth() - 23;
		rightSoftButtonY = screenHeight() - 20;
		leftSoftLabelAnchor = 4;
		leftSoftLabelX = 2;
		leftSoftLabelY = screenHeight() - 5;
		rightSoftLabelX = screenWidth() - 2;
		rightSoftLabelY = screenHeight() - 5;
		// Touch zones are set only on pointer devices. They are two 48-pixel corners and a
		// 20-pixel strip along the bottom edge. On other devices they stay 0.
		if (hasPointerEvents()) {
			leftSoftZoneLeft = 0;
			leftSoftZoneRight = 48;
			leftSoftZoneTop = screenHeight() - 20;
			leftSoftZoneBottom = screenHeight();
			rightSoftZoneLeft = screenWidth() - 48;
			rightSoftZoneRight = screenWidth();
			rightSoftZoneTop = screenHeight() - 20;
			rightSoftZoneBottom = screenHeight();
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
		colors = new int[] { 4128, 4101, 4100, 4102, 4097, 4112, 4098, 4105, 4104, 4106, 4096, 8192, 16, 128, 128,
				16384, 32768, 80, 4, 8, 1, 2, 16, 4, 8, 1, 2, 80, 16, 16, 16, 16, 16, 128, 256 };
	}

}
