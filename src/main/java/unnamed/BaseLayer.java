package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Shared state of one game and the round logic: the state machines (BattleStateMachine,
 * GameStateMachine) and the painters (GameScreenRenderer through GameScreen, HudRenderer) all read
 * and write these statics. Tile codes: 1-9 characters, 11-19 circles, 21-29 bamboo, 31-37 the
 * winds and dragons; 5, 15 and 25 are the red fives, 38 marks an empty slot. Seats are 1 (the
 * player), 2 (right), 3 (top) and 4 (left). Arrays and images that the painters know under other
 * names share one instance with the field they stand for.
 */
public class BaseLayer {
    public static final int EMPTY = 38;

    // ---- flow ----
    /** The game state; 94 is the pause menu, 96 the dialog. */
    public static int state = 0;
    public static int frameCounter = 0;
    public static int activeSlot = 1;
    public static int lastActive = 0;
    public static int stage = 1;
    public static int stageEnd = 4;
    public static int countB = 0;
    public static int simId = -1;
    public static int menuReturnState = 0;
    public static int dialogReturnState = 0;
    public static boolean dialogActive = false;
    public static int scatterAnimDuration = 1;
    public static boolean resetRequested = false;
    public static boolean useBonus = false;
    public static int extraDelay = 0;
    public static int pickA = 0;
    public static int pickB = 0;
    public static boolean forceBonus = false;
    public static boolean busy = false;
    public static int roundResult = 0;
    public static int turnStep = 0;
    public static boolean turnDone = false;

    // ---- the wall ----
    public static int[] wall = new int[136];
    public static int wallIndex = 0;
    /** Tiles left to draw; 0 is the last tile. */
    public static int counter = 0;
    /** Dead wall: [0..1] unused, [2..6] the dora indicators, [7..13] replacement tiles. */
    public static int[] slotIds = new int[14];
    public static int[] handIndices = slotIds;
    public static int turns = 0;
    public static Random rng = new Random();

    // ---- hands, melds and rivers ----
    public static int[] board = new int[14];
    public static int[] handCodes = board;
    public static int[] tiles = board;
    public static int[] handIds = board;
    public static int[] cardIds = board;
    public static int[] patternA = new int[14];
    public static int[] patternB = new int[14];
    public static int[] patternC = new int[14];
    public static int[] rightTiles = patternA;
    public static int[] topTiles = patternB;
    public static int[] leftTiles = patternC;
    public static int[] savedBoard = new int[14];
    public static int[] prevBoard = new int[14];
    public static int[] handCards = prevBoard;
    public static int[] altTiles = prevBoard;
    public static int[] moveQueue = new int[14];
    /** Melds of seats 1 to 4, three codes each, 38 ends the list. */
    public static int[] rowA = new int[16];
    public static int[] rowB = new int[16];
    public static int[] rowC = new int[16];
    public static int[] rowD = new int[16];
    public static int[] discards1 = rowA;
    public static int[] discards2 = rowB;
    public static int[] discards3 = rowC;
    public static int[] discards4 = rowD;
    public static int[] bottomRow = rowA;
    public static int[] itemIds = rowB;
    public static int[] topRow = rowC;
    public static int[] leftColumn = rowD;
    public static int[] idleHand = rowA;
    public static int[] hand2 = rowB;
    public static int[] hand3 = rowC;
    public static int[] hand4 = rowD;
    /** The four rivers, by seat - 1; tileMap[mapRow][mapCol] is the last discard. */
    public static int[][] tileMap = new int[4][30];
    public static int[][] discardHistory = tileMap;
    public static int[][] cells = tileMap;
    public static int mapRow = 0;
    public static int mapCol = 0;
    public static int[] rightIds = tileMap[0];
    public static int[] bottomIds = tileMap[1];
    public static int[] topIds = tileMap[2];
    public static int[] leftIds = tileMap[3];
    public static int rightCount = 0;
    public static int bottomCount = 0;
    public static int topCount = 0;
    public static int leftCount = 0;
    /** 1 marks a river tile discarded as riichi. */
    public static int[] rightFlags = new int[30];
    public static int[] bottomFlags = new int[30];
    public static int[] topFlags = new int[30];
    public static int[] leftFlags = new int[30];
    public static int markerA = -1;
    public static int markerB = -1;
    public static int markerC = -1;
    public static int dealtCount = 0;
    public static boolean dealDone = false;
    public static int cursorIndex = 0;
    public static int searchIndex = 0;
    public static int lastHandIndex = 12;
    public static int drawnTileIndex = 13;
    public static int matchIndex = 0;
    public static int targetTile = 0;
    public static int pendingKind = 0;
    public static boolean tileSelected = false;
    public static boolean hasTrailing = false;
    public static boolean discardDone = false;
    public static boolean flagM = false;
    public static boolean flagN = false;
    public static boolean flagO = false;
    public static boolean waitingForInput = false;
    public static boolean skipFlag = false;

    // ---- waits and riichi ----
    /** handTiles[i] lists the waits left after discarding slot i; [i][0] == 38 means none. */
    public static int[][] handTiles = new int[14][14];
    public static int[][] slotFlags = handTiles;
    public static int[][] shopCards = handTiles;
    public static int waitIndex = 0;
    public static int slide = 0;
    public static boolean hintVisible = false;
    public static boolean redrawRequested = false;
    public static boolean skipRedraw = false;
    public static int bonusScore = 0;

    // ---- offers and options (codes: 0 chi, 1 pon, 2 kan, 3 riichi, 4 win, 5 pass) ----
    public static boolean button0Held = false;
    public static boolean button1Held = false;
    public static boolean button2Held = false;
    public static boolean button3Held = false;
    public static boolean button4Held = false;
    public static boolean retreatQueued = false;
    public static boolean skipQueued = false;
    public static boolean pendingHitA = false;
    public static boolean pendingHitB = false;
    public static boolean pendingHitC = false;
    public static boolean pendingHitD = false;
    public static boolean earlyHit = false;
    public static boolean lateHit = false;
    public static boolean fireRequested = false;
    public static boolean gameOver = false;
    public static int choiceIndex = 0;
    public static int[] inputQueue = new int[6];
    public static int[] optionTypes = inputQueue;
    public static int[] stackOrder = inputQueue;
    public static int queueSize = 0;
    public static int optionCount = 0;
    public static int selectIndex = 0;
    public static int currentCode = 0;
    public static boolean alternateMode = false;
    public static boolean endTurnFlag = false;
    public static boolean pendingAction = false;
    public static boolean pendingTurn = false;
    public static boolean pendingSwap = false;
    public static boolean pendingReset = false;
    public static boolean refreshNeeded = false;
    public static boolean roundOver = false;
    public static boolean attackMode = false;
    public static boolean forceLeft = false;
    public static boolean forceRight = false;
    public static boolean choosingChow = false;
    public static int chowCurrent = 38;
    public static int chowFirst = 38;
    public static int chowSecond = 38;
    public static int chowThird = 38;
    public static int[][] chowChoices = new int[3][4];
    public static int[][] typeCodes = chowChoices;
    public static int rowIndex = 0;
    public static int colIndex = 0;

    // ---- animations ----
    public static Animation[] buttons = new Animation[6];
    public static Animation[] stackItems = buttons;
    public static Animation[] reels = new Animation[4];
    public static Animation[] characters = reels;
    public static Animation[] handPieces = reels;
    public static Animation[] badges = new Animation[3];
    public static Animation[] handSlots = new Animation[4];
    public static Animation lampA = new Animation(0, 0, 0);
    public static Animation lampB = new Animation(0, 0, 0);
    public static Animation pieceA = lampA;
    public static Animation pieceB = lampB;
    public static Animation actionEffect = new Animation(0, 0, 0);
    public static Animation effect = actionEffect;
    public static Animation banner = new Animation(0, 0, 0);
    public static Animation slotPainter = new Animation(0, 0, 0);
    public static Animation progressBar = new Animation(0, 0, 0);
    public static boolean effectActive = false;
    public static int transitionFrame = 0;
    public static int transitionStep = 0;
    public static int[] badgeBase = new int[3];
    public static SoundBank clickSound = new SoundBank("click");
    public static SoundBank hudSound = new SoundBank("hud");

    // ---- results and money ----
    public static int payoutAmount = 0;
    public static int capA = 0;
    public static int capB = 0;
    public static int capC = 0;
    public static int capD = 0;
    public static boolean bankerRetained = false;
    public static int completionFadeLevel = 0;
    public static boolean settleNeeded = false;
    public static boolean soundOn = false;
    public static boolean loopActive = false;
    public static int loopCount = 0;
    public static int flashCount = 0;
    public static boolean scatterFlashVisible = false;
    public static int randomRoll = 0;
    public static int bonusKind = 0;
    /** [0] count of stat gains, [1] azure dragon, [2] white tiger, [3] black tortoise, [4] vermilion bird. */
    public static int[] statCounts = new int[5];
    public static int[] bonusValues = statCounts;
    public static int statSnapshot = 0;
    public static int[][] rankTable = new int[2][4];
    public static int firstPlace = 1;
    public static int secondPlace = 2;
    public static int thirdPlace = 3;
    public static int fourthPlace = 4;
    public static boolean sendPending = false;
    public static boolean resumeRequested = false;
    public static boolean pendingAnimA = false;
    public static boolean pendingAnimB = false;
    public static boolean autoPlay = false;
    /** Yaku ids in [0], their han in [1]; 0 ends the list. */
    public static int[][] slotItems = new int[2][10];
    public static int itemCount = 0;
    public static int cycleIndex = 0;

    // ---- painting ----
    public static int originX = 13;
    public static int originY = 150;
    public static int slotIndex = 0;
    public static int count = 0;
    public static boolean mirrorA = false;
    public static boolean mirrorB = false;
    public static boolean mirrorC = false;
    public static boolean isPaused = false;
    public static boolean isHidden = false;
    public static int turnPhase = 0;
    public static int actionCode = 0;
    public static boolean menuClosed = false;
    public static boolean indicatorVisible = false;
    public static int indicatorX = 0;
    public static int indicatorY = 0;
    public static int indicatorSlot = 0;
    public static boolean flagC = false;
    public static int selectedA = -1;
    public static int selectedB = -1;
    public static int selectedC = -1;
    public static int firstSelected = -1;
    public static int secondSelected = -1;
    public static int thirdSelected = -1;
    public static int cardX = 0;
    public static int cardY = 0;
    public static boolean cardRowActive = false;
    public static boolean rowReady = false;
    public static boolean flipped = false;
    public static int[] cardFlags = new int[14];
    public static int work = 0;
    public static boolean hideGauge = false;
    public static boolean forceShow = false;
    public static boolean cursorVisible = true;
    public static boolean blinkOn = false;
    public static int blinkTimer = 0;
    public static int handX = 13;
    public static int handY = 150;
    public static boolean hideHand = false;

    // ---- images (blank placeholders until the art is drawn) ----
    public static Image slotBack;
    public static Image backCardImage;
    public static Image slotImage;
    public static Image slotFrame;
    public static Image tileSheet;
    public static Image cardSheet;
    public static int[][] tileOffsets = new int[39][2];
    public static int[][] cardOffsets = tileOffsets;
    public static int[][] handOffsets = tileOffsets;
    public static Image numberSheet;
    public static Image frontCardImage;
    public static Image symbolSheet;
    public static Image pieceImage;
    public static Image iconSheet;
    public static int[][] stripOffsets = new int[39][2];
    public static int[][] frontCardOffsets = stripOffsets;
    public static int[][] iconOffsets = stripOffsets;
    public static Image cursorImage;
    public static Image overlayImage;
    public static Image arrowsImage;
    public static Image controlsImage;
    public static Image controlsHighlightImage;
    public static Image indicatorImage;
    public static Image panelImage;
    public static Image glyph;
    public static Image icons;
    public static Image itemSheet;
    public static Image digitSheet;
    public static Image payDigitSheet;
    public static Image barTop;
    public static Image barBottom;
    public static Image imgA;
    public static Image imgB;
    public static Image arrowSheet;
    public static Image lineImage;
    public static Image counterSheet;
    public static Image badgeSheet;
    public static Image waitBadgeSheet;
    public static Image handImage;
    public static Image infoText;
    public static Image gaugeValue;
    public static Image gaugeImage;
    public static Image stackImage;
    public static Image backdrop;
    public static Image markerSheet;
    public static Image moneyDigitSheet;
    public static Image numberSheetAlt;
    public static Image iconImage;
    public static Image badgeBack;
    public static Image badgeFront;
    public static Image badgeAlt;
    public static Image panelFrame;
    public static Image badgeImage;
    public static Image flagImage;
    public static Image highlightImage;

    // ==== round logic ====

    public static void newGame() {}
    public static void loadImages() {}
    public static void startMusic() {}
    public static void prepareRound() {}
    public static void startRound() {}
    public static void pollInput() {}
    public static void applyPattern(int[] hand) {}
    public static int scoreOf(int[] hand) { return 0; }
    public static void fillBoard(int[] hand, int size, int index) {}
    public static void sortTiles(int[] hand, int n) {}
    public static void processMoves(int[] scratch) {}
    public static void resolveForced(int[] hand) {}
    public static void checkWaits() {}
    public static void refreshBoard() {}
    public static void checkHits() {}
    public static void performAction(int action) {}
    public static void applyChow(int[] hand, int a, int b, int c) {}
    public static void checkBoard(int[] hand) {}
    public static void checkRow(int[] melds) {}
    public static boolean canPlace(int tile) { return false; }
    public static boolean isValidMove(int tile) { return false; }
    public static void clearRows(int[] hand) {}
    public static void prepareDiscard() {}
    public static void advanceTurn() {}
    public static void enterState(int cue) {}
    public static void applyMelds(int[] hand, int[] melds) {}
    public static void updateStats() {}
    public static void commitBets() {}
    public static void updateBoard() {}
    public static void updateScores() {}
    public static void recordHandResult(int result) {}
    public static int randomPick(int a, int b, int c, int d) { return a; }
    public static void clearWins() {}
    public static void endRound() {}
    public static void updateScoresFor() {}
}
