/*
 * Keeps every piece of one mahjong game in static fields and runs a hand from shuffle to
 * settlement. newGame resets the four seats, draws a first dealer and calls prepareRound, which
 * clears the table, then startRound, which shuffles and deals through dealFromWall. During a hand
 * the draw methods append to a packed hand, discardTile moves a tile into its seat's river,
 * updateWaits and the offer methods raise option flags, and performAction turns a chosen call into
 * a meld; Payout decides completeness and yaku. Many fields are second names for one array or
 * image, so a write through either name changes both.
 */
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
    /**
     * Sentinel for an empty slot; being larger than every tile code, sortTiles moves it behind the
     * tiles and handSize stops at the first one.
     */
    public static final int EMPTY = 38;

    // ---- flow ----
    /** The game state; 94 is the pause menu, 96 the dialog. */
    public static int state = 0;
    public static int frameCounter = 0;
    /**
     * Seat whose turn it is or who has just won: dealFromWall sets it to the dealer,
     * checkRonOnPlayer to the winning seat.
     */
    public static int activeSlot = 1;
    public static int lastActive = 0;
    /**
     * Dealer seat, 1 to 4; prepareRound moves it 1, 2, 3, 4, 1 and sets each seat's doubled flag
     * from it.
     */
    public static int stage = 1;
    /**
     * The seat before the first dealer: 4 for a first dealer of 1, otherwise stage - 1.
     */
    public static int stageEnd = 4;
    public static int roundIndex = 0;
    public static int simId = -1;
    public static int menuReturnState = 0;
    public static int dialogReturnState = 0;
    public static boolean dialogActive = false;
    public static int scatterAnimDuration = 1;
    public static boolean resetRequested = false;
    public static boolean useBonus = false;
    public static int extraDelay = 0;
    public static int riichiSeat = 0;
    public static int riichiWallCount = 0;
    public static boolean forceBonus = false;
    public static boolean busy = false;
    public static int roundResult = 0;
    public static int turnStep = 0;
    public static boolean turnDone = false;

    // ---- the wall ----
    public static int[] wall = new int[136];
    /**
     * Next live-wall tile; starts at 66, after the 52 dealt tiles and the 14 of the dead wall.
     */
    public static int wallIndex = 0;
    /** Tiles left to draw; 0 is the last tile. */
    public static int counter = 0;
    /** Dead wall: [2..6] the dora indicators, [9..13] the ura-dora indicators, [0, 1, 7, 8] the kan replacements. */
    public static int[] slotIds = new int[14];
    public static int[] handIndices = slotIds;
    public static int kanCount = 0;
    /**
     * One generator drives both the shuffle and the red-five rolls.
     */
    public static Random rng = new Random();

    // ---- hands, melds and rivers ----
    public static int[] board = new int[14];
    /**
     * board is the player's hand, seat 1, packed from slot 0 with 38 after the last tile;
     * handCodes, tiles, handIds and cardIds are the same array, not copies.
     */
    public static int[] handCodes = board;
    public static int[] tiles = board;
    public static int[] handIds = board;
    public static int[] cardIds = board;
    /**
     * patternA, patternB and patternC are the hands of seats 2, 3 and 4; seatOf tells the seat by
     * array identity, so a replacement array would read as seat 1.
     */
    public static int[] patternA = new int[14];
    public static int[] patternB = new int[14];
    public static int[] patternC = new int[14];
    /**
     * Second names for the three computer hands, in the same seat order.
     */
    public static int[] rightTiles = patternA;
    public static int[] topTiles = patternB;
    public static int[] leftTiles = patternC;
    public static int[] savedBoard = new int[14];
    /**
     * Receives a copy of a winning computer hand in updateStats; handCards and altTiles name the
     * same array.
     */
    public static int[] prevBoard = new int[14];
    public static int[] handCards = prevBoard;
    public static int[] altTiles = prevBoard;
    /**
     * Scratch row that resolveForced passes to updateWaits; its contents are overwritten there.
     */
    public static int[] moveQueue = new int[14];
    /** Melds of seats 1 to 4, three codes each, 38 ends the list. */
    public static int[] rowA = new int[16];
    public static int[] rowB = new int[16];
    public static int[] rowC = new int[16];
    public static int[] rowD = new int[16];
    /**
     * discards1 to discards4 and the names below them are further names for the four meld rows,
     * not for the rivers.
     */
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
    /** The four rivers, by seat - 1; tileMap[lastDiscarder][lastDiscardIndex] is the last discard. */
    public static int[][] tileMap = new int[4][30];
    /**
     * discardHistory and cells are the same 4 by 30 array.
     */
    public static int[][] discardHistory = tileMap;
    public static int[][] cells = tileMap;
    /**
     * Together these point at the latest discard; every call and ron check reads
     * tileMap[lastDiscarder][lastDiscardIndex].
     */
    public static int lastDiscarder = 0;
    public static int lastDiscardIndex = 0;
    /**
     * Fixed at class load: rightIds is seat 1's river, bottomIds seat 2's, topIds seat 3's,
     * leftIds seat 4's.
     */
    public static int[] rightIds = tileMap[0];
    public static int[] bottomIds = tileMap[1];
    public static int[] topIds = tileMap[2];
    public static int[] leftIds = tileMap[3];
    /**
     * River lengths in the same seat order, rightCount for seat 1 to leftCount for seat 4;
     * riverCount and setRiverCount map seats to them.
     */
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
    /**
     * drawForPlayer sets this to n - 1 and drawnTileIndex to n, the new tile's slot.
     */
    public static int lastHandIndex = 12;
    public static int drawnTileIndex = 13;
    public static int matchIndex = 0;
    public static int targetTile = 0;
    public static int pendingKind = 0;
    public static boolean tileSelected = false;
    public static boolean hasTrailing = false;
    public static boolean discardDone = false;
    public static boolean drawDiscard = false;
    public static boolean chowDiscard = false;
    public static boolean ponDiscard = false;
    public static boolean turnFinished = false;
    public static boolean skipFlag = false;

    // ---- waits and riichi ----
    /** handTiles[i] lists the waits left after discarding slot i; [i][0] == 38 means none. */
    public static int[][] handTiles = new int[14][14];
    /**
     * Second names for the wait table.
     */
    public static int[][] slotFlags = handTiles;
    public static int[][] shopCards = handTiles;
    public static int waitIndex = 0;
    public static int slide = 0;
    public static boolean hintVisible = false;
    public static boolean redrawRequested = false;
    public static boolean tenpaiBroken = false;
    /**
     * Riichi deposits on the table; drawForComputer adds one for each 1000 it takes.
     */
    public static int riichiSticks = 0;

    // ---- offers and options (codes: 0 chi, 1 pon, 2 kan, 3 riichi, 4 win, 5 pass) ----
    public static boolean button0Held = false;
    /**
     * The option flags follow the code order: button0Held chi, button1Held pon, button2Held kan,
     * tenpai the riichi offer, button4Held a win.
     */
    public static boolean button1Held = false;
    public static boolean button2Held = false;
    public static boolean tenpai = false;
    public static boolean button4Held = false;
    /**
     * Kan offers on the player's own turn, set by offerConcealedKan and offerAddedKan and cleared
     * once performAction carries one out.
     */
    public static boolean concealedKan = false;
    public static boolean addedKan = false;
    public static boolean pendingHitA = false;
    public static boolean pendingHitB = false;
    public static boolean pendingHitC = false;
    public static boolean pendingHitD = false;
    public static boolean earlyHit = false;
    public static boolean lateHit = false;
    public static boolean fireRequested = false;
    public static boolean choicePending = false;
    public static int choiceIndex = 0;
    public static int[] inputQueue = new int[6];
    /**
     * optionTypes and stackOrder are the six-entry inputQueue under other names; prepareRound
     * fills it with 38.
     */
    public static int[] optionTypes = inputQueue;
    public static int[] stackOrder = inputQueue;
    public static int queueSize = 0;
    public static int optionCount = 0;
    public static int optionIndex = 0;
    public static int currentCode = 0;
    public static boolean alternateMode = false;
    public static boolean endTurnFlag = false;
    public static boolean pendingAction = false;
    public static boolean pendingTurn = false;
    public static boolean pendingSwap = false;
    public static boolean pendingReset = false;
    public static boolean refreshNeeded = false;
    public static boolean ronDeclared = false;
    public static boolean selfDrawn = false;
    public static boolean forceLeft = false;
    public static boolean forceRight = false;
    public static boolean choosingChow = false;
    /**
     * The chi runs offered on the last discard, each held as its lowest tile; 38 means no such
     * run.
     */
    public static int chowCurrent = EMPTY;
    public static int chowFirst = EMPTY;
    public static int chowSecond = EMPTY;
    public static int chowThird = EMPTY;
    /**
     * Up to three chi runs: [row][0] holds 0, the chi code, and [row][1..3] the run's tiles in
     * ascending order; typeCodes is the same array.
     */
    public static int[][] chowChoices = new int[3][4];
    public static int[][] typeCodes = chowChoices;
    public static int rowIndex = 0;
    public static int colIndex = 0;

    // ---- animations ----
    public static Animation[] buttons = new Animation[6];
    /**
     * Six button animations; stackItems is the same array.
     */
    public static Animation[] stackItems = buttons;
    /**
     * reels, characters and handPieces are one four-entry array indexed by seat - 1;
     * drawForComputer restarts the riichi animation of that entry.
     */
    public static Animation[] reels = new Animation[4];
    public static Animation[] characters = reels;
    public static Animation[] handPieces = reels;
    public static Animation[] badges = new Animation[3];
    public static Animation[] handSlots = new Animation[4];
    /**
     * lampA and pieceA, lampB and pieceB are the same objects.
     */
    public static Animation lampA = new Animation(0, 0, 0);
    public static Animation lampB = new Animation(0, 0, 0);
    public static Animation pieceA = lampA;
    public static Animation pieceB = lampB;
    /**
     * effect is the same object; performAction sets its phase to 0 for chi, 1 for pon and 2 for
     * kan.
     */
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
    /**
     * Raised in updateStats when a computer dealer wins; newGame resets it.
     */
    public static int honbaCount = 0;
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
    /**
     * bonusValues is statCounts under another name.
     */
    public static int[] bonusValues = statCounts;
    public static int statSnapshot = 0;
    /**
     * newGame sets rankTable[0] to seats 1 to 4 in order.
     */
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
    public static int originX = 16;
    public static int originY = 152;
    public static int slotIndex = 0;
    public static int count = 0;
    /**
     * mirrorA, mirrorB and mirrorC mark that the tile just drawn is the red five of bamboo (25),
     * characters (5) or circles (15); discardTile clears them.
     */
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
    /**
     * Positions in the player's meld row of the red 25, 5 and 15, or -1; set by applyMelds.
     */
    public static int firstSelected = -1;
    public static int secondSelected = -1;
    public static int thirdSelected = -1;
    public static boolean flipped = false;
    public static int[] cardFlags = new int[14];
    public static int work = 0;
    public static boolean hideGauge = false;
    public static boolean forceShow = false;
    public static boolean cursorVisible = true;
    public static boolean blinkOn = false;
    public static int blinkTimer = 0;
    public static boolean hideHand = false;

    // ---- images ----
    public static Image slotBack;
    public static Image backCardImage;
    public static Image slotImage;
    public static Image slotFrame;
    public static Image tileSheet;
    public static Image cardSheet;
    /**
     * Top-left of each tile code in the tile sheet, indexed by code; loadImages fills codes 1 to
     * 37. cardOffsets and handOffsets are the same table.
     */
    public static int[][] tileOffsets = new int[39][2];
    public static int[][] cardOffsets = tileOffsets;
    public static int[][] handOffsets = tileOffsets;
    public static Image numberSheet;
    public static Image frontCardImage;
    public static Image symbolSheet;
    public static Image pieceImage;
    public static Image iconSheet;
    /**
     * The same numbers for the small-tile sheet, in a separate array.
     */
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

    // ==== a game and its hands ====

    /** Starts a game: every seat's money and flags back to the start, the first dealer drawn. */
    public static void newGame() {
        Player[] all = seats();
        for (int i = 0; i < 4; i++) {
            // Each seat starts at 25000; baseMoney below is taken after this loop, so it records
            // 25000.
            all[i].money = 25000;
            all[i].doubled = false;
            all[i].bankerStreak = 0;
            all[i].locked = false;
            all[i].reversed = false;
        }
        GameState.player.baseMoney = GameState.player.money;
        GameState.player.earned = 0;
        GameState.player.azureDragonGain = 0;
        GameState.player.whiteTigerGain = 0;
        GameState.player.xuanwuGain = 0;
        GameState.player.vermilionGain = 0;
        // statCounts aliases bonusValues, so both read zero afterwards.
        for (int i = 0; i < 5; i++) {
            statCounts[i] = 0;
        }
        statSnapshot = 0;
        rankTable[0][0] = 1;
        rankTable[0][1] = 2;
        rankTable[0][2] = 3;
        rankTable[0][3] = 4;
        roundIndex = 0;
        riichiSticks = 0;
        honbaCount = 0;
        bankerRetained = false;
        bonusKind = 0;
        extraDelay = 0;
        ScreenManager.reset();
        GameMenu.state = 2;
        // The first dealer is drawn at random; stageEnd then names the seat before it, so a first
        // dealer of 3 gives 2.
        stage = NumberPainter.randomInRange(1, 4);
        stageEnd = stage == 1 ? 4 : stage - 1;
        // prepareRound must come first: it sets each seat's dealer flag from stage, and
        // dealFromWall fills only slots 0 to 12 of each hand, relying on slot 13 already holding
        // 38.
        prepareRound();
        startRound();
        frameCounter = 0;
        state = 90;
    }

    /** The four seats' players, seat 1 first. */
    public static Player[] seats() {
        // Builds a new array on each call; GameState must already hold the player and three
        // opponents.
        return new Player[] {GameState.player, GameState.opponents[0], GameState.opponents[1], GameState.opponents[2]};
    }

    /** Clears the table for the next hand; the dealer passes on unless the last one was kept. */
    public static void prepareRound() {
        // Only state 91 passes the deal, 4 wrapping to 1, and a retained dealer keeps the seat.
        if (state == 91 && !bankerRetained) {
            stage = stage == 4 ? 1 : stage + 1;
        }
        Player[] all = seats();
        for (int i = 0; i < 4; i++) {
            // doubled marks the dealer: true only for the seat whose number equals stage.
            all[i].doubled = i + 1 == stage;
            all[i].ready = false;
            all[i].busy = false;
            all[i].doubleRiichi = false;
            all[i].riichiTurn = false;
            all[i].hasKeyA = false;
            all[i].hasKeyB = false;
            all[i].hasKeyC = false;
            all[i].selA = false;
            all[i].selB = false;
            all[i].selC = false;
            all[i].queuedHitA = false;
            all[i].queuedHitB = false;
        }
        for (int i = 0; i < 14; i++) {
            board[i] = EMPTY;
            patternA[i] = EMPTY;
            patternB[i] = EMPTY;
            patternC[i] = EMPTY;
            savedBoard[i] = EMPTY;
            prevBoard[i] = EMPTY;
            moveQueue[i] = EMPTY;
            // Only the first entry of each wait row is reset, since readers stop at the first 38.
            handTiles[i][0] = EMPTY;
        }
        for (int i = 0; i < rowA.length; i++) {
            rowA[i] = EMPTY;
            rowB[i] = EMPTY;
            rowC[i] = EMPTY;
            rowD[i] = EMPTY;
        }
        for (int seat = 0; seat < 4; seat++) {
            for (int i = 0; i < tileMap[seat].length; i++) {
                tileMap[seat][i] = EMPTY;
            }
        }
        for (int i = 0; i < 30; i++) {
            rightFlags[i] = 0;
            bottomFlags[i] = 0;
            topFlags[i] = 0;
            leftFlags[i] = 0;
        }
        for (int i = 0; i < 6; i++) {
            inputQueue[i] = EMPTY;
        }
        for (int i = 0; i < 10; i++) {
            slotItems[0][i] = 0;
            slotItems[1][i] = 0;
        }
        rightCount = 0;
        bottomCount = 0;
        topCount = 0;
        leftCount = 0;
        lastDiscarder = 0;
        lastDiscardIndex = 0;
        kanCount = 0;
        cursorIndex = 0;
        lastHandIndex = 12;
        drawnTileIndex = 13;
        dealtCount = 0;
        dealDone = false;
        optionCount = 0;
        queueSize = 0;
        optionIndex = 0;
        button0Held = button1Held = button2Held = tenpai = button4Held = false;
        concealedKan = addedKan = pendingHitA = pendingHitB = pendingHitC = pendingHitD = false;
        earlyHit = lateHit = fireRequested = choicePending = selfDrawn = ronDeclared = false;
        pendingAction = pendingTurn = pendingSwap = pendingReset = endTurnFlag = false;
        choosingChow = tileSelected = hasTrailing = discardDone = hintVisible = false;
        drawDiscard = chowDiscard = ponDiscard = turnFinished = skipFlag = redrawRequested = tenpaiBroken = false;
        settleNeeded = loopActive = scatterFlashVisible = effectActive = turnDone = false;
        chowCurrent = chowFirst = chowSecond = chowThird = EMPTY;
        mirrorA = mirrorB = mirrorC = false;
        payoutAmount = 0;
        flashCount = 0;
        roundResult = 0;
        lastActive = 0;
        Payout.reset();
    }

    /**
     * Builds and shuffles the wall (136 tiles, four of each; at most one five of each suit turns
     * red), deals 13 tiles to each seat, sets the dead wall with its dora indicator and gives the
     * dealer the first turn.
     */
    public static void startRound() {
        // Codes 1 to 37 without 10, 20 and 30 give 34 kinds; four of each fill all 136 slots.
        int n = 0;
        for (int code = 1; code <= 37; code++) {
            if (code % 10 != 0) {
                for (int k = 0; k < 4; k++) {
                    wall[n++] = code;
                }
            }
        }
        for (int i = wall.length - 1; i > 0; i--) {
            // Fisher-Yates shuffle: masking the sign bit keeps the value non-negative before the
            // modulo, so j lies in 0..i.
            int j = (rng.nextInt() & 0x7fffffff) % (i + 1);
            int t = wall[i];
            wall[i] = wall[j];
            wall[j] = t;
        }
        dealFromWall();
    }

    /** Deals the hands and the dead wall from the wall as it stands. */
    public static void dealFromWall() {
        // Seat 1 takes wall[0..12], seat 2 wall[13..25], seat 3 wall[26..38] and seat 4
        // wall[39..51].
        for (int i = 0; i < 13; i++) {
            board[i] = wall[i];
            patternA[i] = wall[13 + i];
            patternB[i] = wall[26 + i];
            patternC[i] = wall[39 + i];
        }
        for (int i = 0; i < 14; i++) {
            slotIds[i] = wall[52 + i];
        }
        wallIndex = 66;
        // 70 tiles are left to draw: 136 minus 52 dealt minus 14 in the dead wall.
        counter = 70;
        // A fresh array each deal, so each hand may produce new red fives.
        redSeen = new boolean[3];
        // Only the player's hand rolls for red fives here, and only the computer hands are sorted.
        markRedFives(board, 13);
        sortTiles(patternA, 13);
        sortTiles(patternB, 13);
        sortTiles(patternC, 13);
        // The dealer takes the first turn.
        activeSlot = stage;
        frameCounter = 0;
    }

    /**
     * At most one red five of each suit: a five the player receives turns red one time in four,
     * until one has.
     */
    private static boolean[] redSeen = new boolean[3];

    private static void markRedFives(int[] hand, int n) {
        for (int i = 0; i < n; i++) {
            markRedFive(hand[i]);
        }
    }

    private static void markRedFive(int tile) {
        // Only 5, 15 and 25 pass; 35 is a dragon and fails the tile > 30 test.
        if (tile % 10 != 5 || tile > 30) {
            return;
        }
        // suit is 0 for characters, 1 for circles, 2 for bamboo, the index into redSeen.
        int suit = tile / 10;
        // A one-in-four roll, tried for each five the player gets until the suit has its red one;
        // the red five is a flag on the player, not on a slot.
        if (!redSeen[suit] && (rng.nextInt() & 3) == 0) {
            redSeen[suit] = true;
            // 25 sets hasKeyA, 5 hasKeyB and 15 hasKeyC; the other methods use the same pairing.
            if (tile == 25) {
                GameState.player.hasKeyA = true;
            } else if (tile == 5) {
                GameState.player.hasKeyB = true;
            } else {
                GameState.player.hasKeyC = true;
            }
        }
    }

    /** The number of tiles in a hand: filled slots are packed from 0. */
    public static int handSize(int[] hand) {
        int n = 0;
        // A 38 in the middle hides every tile after it, so hands must stay packed.
        while (n < 14 && hand[n] != EMPTY) {
            n++;
        }
        return n;
    }

    private static int drawFromWall() {
        // Each live draw lowers counter and advances wallIndex; the draw methods check counter for
        // 0 before calling this.
        counter--;
        return wall[wallIndex++];
    }

    /** The replacement tile after a kan, from the dead wall; the live wall gives up one tile. */
    private static int drawReplacement() {
        int[] spare = {0, 1, 7, 8};
        // The slot comes from kanCount: 1 reads slotIds[0], 2 slotIds[1], 3 slotIds[7], 4
        // slotIds[8]. wallIndex does not move.
        int tile = slotIds[spare[(kanCount - 1) & 3]];
        counter--;
        return tile;
    }

    /** The player's draw into the hand, and the win flags it raises. */
    public static void drawForPlayer() {
        // With no tile left the hand ends in state 41 and the hand is left unchanged.
        if (counter == 0) {
            state = 41;
            frameCounter = 0;
            return;
        }
        int n = handSize(board);
        // skipFlag chooses the dead-wall replacement over a live draw.
        board[n] = skipFlag ? drawReplacement() : drawFromWall();
        markRedFive(board[n]);
        pendingKind = board[n];
        // The drawn five counts as red only when its suit's flag is set and no tile of that code
        // lies before it: drawing 25 into a hand with no other 25 and hasKeyA set raises mirrorA.
        mirrorA = board[n] == 25 && GameState.player.hasKeyA && count(board, 25, n) == 0;
        mirrorB = board[n] == 5 && GameState.player.hasKeyB && count(board, 5, n) == 0;
        mirrorC = board[n] == 15 && GameState.player.hasKeyC && count(board, 15, n) == 0;
        drawnTileIndex = n;
        lastHandIndex = n - 1;
        cursorIndex = n;
        hasTrailing = true;
        drawDiscard = true;
        tileSelected = false;
        // The player's turn begins: state 30 waits for the discard, whatever state 10 offers first.
        turnFinished = false;
        selfDrawn = false;
        lastActive = 0;
        // Offers tsumo when the hand with its drawn tile is complete.
        button4Held = Payout.isComplete(board, n + 1);
    }

    /** A computer player's draw: its tsumo, and the riichi that state 13 chose for it. */
    public static void drawForComputer(int[] hand) {
        if (counter == 0) {
            state = 41;
            frameCounter = 0;
            return;
        }
        // hand must be patternA, patternB or patternC; opponents[seat - 2] is that seat's player.
        int seat = seatOf(hand);
        int n = handSize(hand);
        hand[n] = skipFlag ? drawReplacement() : drawFromWall();
        selfDrawn = false;
        Player p = GameState.opponents[seat - 2];
        // A computer player needs both a complete hand and Payout.canWin with its melds to win;
        // ronDeclared copies the result.
        button4Held = Payout.isComplete(hand, n + 1) && Payout.canWin(hand, meldsOf(seat), seat, true);
        ronDeclared = button4Held;
        // Riichi needs no win this draw, no riichi yet, this seat as riichiSeat, riichiWallCount
        // or fewer tiles left, no melds and 1000 to pay.
        if (!button4Held && !p.ready && seat == riichiSeat && counter <= riichiWallCount && meldsOf(seat)[0] == EMPTY && p.money >= 1000) {
            p.ready = true;
            p.riichiTurn = true;
            p.money -= 1000;
            // The 1000 becomes a stick on the table; riichiTurn marks the next discard for its
            // river flag.
            riichiSticks++;
            reels[seat - 1].setPhase(0);
            state = 51;
        }
    }

    /** Which tile a computer player lets go: the drawn one under riichi, else its least useful. */
    public static int chooseDiscard(int[] hand) {
        int n = handSize(hand);
        if (GameState.opponents[seatOf(hand) - 2].ready) {
            // Under riichi the computer lets go of slot n - 1, the tile drawForComputer just
            // appended.
            return n - 1;
        }
        int best = n - 1;
        int bestValue = Integer.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            int t = hand[i];
            // Lower means less useful: each copy scores 6, each tile one away 3, each two away 1,
            // plus 1 for a suit tile other than 1 or 9; honours score copies only. A lone 31
            // scores 6, a lone 5 beside one 4 scores 6 + 3 + 1 = 10, so the 31 goes.
            int value = count(hand, t, n) * 6;
            if (t < 30) {
                value += 3 * (count(hand, t - 1, n) + count(hand, t + 1, n)) + count(hand, t - 2, n) + count(hand, t + 2, n);
                value += t % 10 == 1 || t % 10 == 9 ? 0 : 1;
            }
            // Strict less-than keeps the earliest slot among equal values.
            if (value < bestValue) {
                bestValue = value;
                best = i;
            }
        }
        return best;
    }

    /** Discards slot index of a hand into its seat's river; the last tile fills the gap. */
    public static void discardTile(int[] hand, int size, int index) {
        int seat = seatOf(hand);
        int n = handSize(hand);
        int tile = hand[index];
        if (seat == 1) {
            // Red flags are checked while index still points at the tile.
            dropRedFive(hand, index, tile);
        }
        // The last tile fills the gap and the first n - 1 slots are sorted, so the hand stays
        // packed.
        hand[index] = hand[n - 1];
        hand[n - 1] = EMPTY;
        sortTiles(hand, n - 1);
        lastDiscarder = seat - 1;
        // The discard goes at the river's current length, which then grows by one.
        lastDiscardIndex = riverCount(seat);
        tileMap[lastDiscarder][lastDiscardIndex] = tile;
        Player p = seat == 1 ? GameState.player : GameState.opponents[seat - 2];
        // Only the first discard after a riichi is flagged 1, since riichiTurn is cleared here.
        if (p.riichiTurn) {
            p.riichiTurn = false;
            riverFlags(seat)[lastDiscardIndex] = 1;
        }
        setRiverCount(seat, lastDiscardIndex + 1);
        discardDone = true;
        if (seat == 1) {
            // The turn a chi or pon gave is used: the next options wait for a choice again.
            pendingTurn = false;
            hasTrailing = false;
            tileSelected = false;
            hintVisible = false;
            mirrorA = mirrorB = mirrorC = false;
            // Without a riichi offer, a hand that still waits after this discard sets
            // redrawRequested.
            if (!tenpai) {
                redrawRequested = waitsOf(hand, n - 1, null) > 0;
            }
            // While the player's busy flag is set, each discard is checked for a computer win at
            // once.
            if (GameState.player.busy) {
                checkRonOnPlayer(tile);
            }
        }
    }

    /** Under riichi the hand discards by itself: a computer player that wins on it takes it. */
    private static void checkRonOnPlayer(int tile) {
        // Seats 2, 3, 4 are tried in turn and the first winner takes the discard; the tile is put
        // into a free slot for the test and removed, so each hand needs fewer than 14 tiles.
        int[][] hands = {patternA, patternB, patternC};
        for (int seat = 2; seat <= 4; seat++) {
            int[] hand = hands[seat - 2];
            int n = handSize(hand);
            hand[n] = tile;
            boolean wins = Payout.isComplete(hand, n + 1) && Payout.canWin(hand, meldsOf(seat), seat, false);
            hand[n] = EMPTY;
            if (wins) {
                button4Held = true;
                activeSlot = seat;
                lastActive = 1;
                selfDrawn = false;
                return;
            }
        }
    }

    private static void dropRedFive(int[] hand, int index, int tile) {
        // The discard counts as the red five only if no tile of that code lies in an earlier slot:
        // in 4, 5, 5, 6 discarding slot 1 clears hasKeyB, slot 2 does not.
        boolean first = count(hand, tile, index) == 0;
        if (tile == 25 && GameState.player.hasKeyA && first) {
            GameState.player.hasKeyA = false;
        } else if (tile == 5 && GameState.player.hasKeyB && first) {
            GameState.player.hasKeyB = false;
        } else if (tile == 15 && GameState.player.hasKeyC && first) {
            GameState.player.hasKeyC = false;
        }
    }

    /** Sorts the first n slots by code; empty slots (38) go last. */
    public static void sortTiles(int[] hand, int n) {
        // Insertion sort, ascending; 38 sorts above every tile, so 7, 38, 3 becomes 3, 7, 38.
        for (int i = 1; i < n; i++) {
            int t = hand[i];
            int j = i - 1;
            while (j >= 0 && hand[j] > t) {
                hand[j + 1] = hand[j];
                j--;
            }
            hand[j + 1] = t;
        }
    }

    public static int seatOf(int[] hand) {
        // Any other array, board included, reads as seat 1.
        return hand == patternA ? 2 : hand == patternB ? 3 : hand == patternC ? 4 : 1;
    }

    public static int[] meldsOf(int seat) {
        // rowA to rowD hold the melds of seats 1 to 4.
        return seat == 1 ? rowA : seat == 2 ? rowB : seat == 3 ? rowC : rowD;
    }

    private static int[] riverFlags(int seat) {
        // Same seat order as riverCount: rightFlags for seat 1 to leftFlags for seat 4.
        return seat == 1 ? rightFlags : seat == 2 ? bottomFlags : seat == 3 ? topFlags : leftFlags;
    }

    private static int riverCount(int seat) {
        return seat == 1 ? rightCount : seat == 2 ? bottomCount : seat == 3 ? topCount : leftCount;
    }

    private static void setRiverCount(int seat, int n) {
        if (seat == 1) {
            rightCount = n;
        } else if (seat == 2) {
            bottomCount = n;
        } else if (seat == 3) {
            topCount = n;
        } else {
            leftCount = n;
        }
    }

    /** How many of the first n slots hold tile. */
    public static int count(int[] hand, int tile, int n) {
        int c = 0;
        for (int i = 0; i < n; i++) {
            if (hand[i] == tile) {
                c++;
            }
        }
        return c;
    }

    /**
     * The tiles that complete the n-tile hand, into out (38 after the last) when out is given;
     * returns how many there are.
     */
    public static int waitsOf(int[] hand, int n, int[] out) {
        // trial holds 14 tiles, so n may be at most 13.
        int[] trial = new int[14];
        int found = 0;
        for (int i = 0; i < n; i++) {
            trial[i] = hand[i];
        }
        for (int code = 1; code <= 37; code++) {
            // 10, 20 and 30 are not tiles, and a code held four times cannot be drawn.
            if (code % 10 == 0 || count(hand, code, n) == 4) {
                continue;
            }
            trial[n] = code;
            if (Payout.isComplete(trial, n + 1)) {
                // out keeps at most out.length - 1 codes, then 38; the count returned includes
                // waits beyond that. A 14-entry wait row shows up to 13.
                if (out != null && found < out.length - 1) {
                    out[found] = code;
                }
                found++;
            }
        }
        if (out != null) {
            // The 38 goes after the last stored code, or into the final entry once out is full.
            out[Math.min(found, out.length - 1)] = EMPTY;
        }
        return found;
    }

    /**
     * The player's tenpai table: handTiles[i] lists the waits left after discarding slot i. A
     * closed hand with a wait, 1000 to pay and tiles left to draw is offered riichi.
     */
    public static void updateWaits(int[] scratch) {
        int n = handSize(board);
        boolean any = false;
        for (int i = 0; i < 14; i++) {
            handTiles[i][0] = EMPTY;
            // Slots past the hand keep only the 38 set above.
            if (i >= n) {
                continue;
            }
            int k = 0;
            // scratch receives the hand minus slot i and needs room for n - 1 tiles.
            for (int j = 0; j < n; j++) {
                if (j != i) {
                    scratch[k++] = board[j];
                }
            }
            if (waitsOf(scratch, n - 1, handTiles[i]) > 0) {
                any = true;
            }
        }
        boolean closed = true;
        // The hand stays closed only if every meld has 10 in its middle entry, the mark
        // performAction gives a concealed kan; pon, open kan and chi rows carry other values
        // there.
        for (int i = 0; rowA[i] != EMPTY; i += 3) {
            closed &= rowA[i + 1] == 10;
        }
        // Riichi also needs n to be 14 minus 3 per meld (11 with one concealed kan), 1000 to pay
        // and at least 4 tiles left.
        tenpai = any && closed && n == 14 - 3 * meldCount(rowA) && GameState.player.money >= 1000 && counter >= 4;
    }

    /** Works out the player's waits again from moveQueue; the hand is not read. */
    public static void resolveForced(int[] hand) {
        // moveQueue is only the scratch row; the waits are computed from board into handTiles.
        updateWaits(moveQueue);
    }

    public static int meldCount(int[] melds) {
        int m = 0;
        // Reads the first entry of each three-entry meld and stops at 38 or after four melds.
        while (m < 4 && melds[m * 3] != EMPTY) {
            m++;
        }
        return m;
    }

    /** Shows the waits of the selected tile. */
    public static void checkWaits() {
        hintVisible = true;
        slide = 0;
        // slide becomes the number of waits listed for the cursor's slot, at most 13.
        while (slide < 13 && handTiles[cursorIndex][slide] != EMPTY) {
            slide++;
        }
    }

    // ==== calls and wins ====

    /** Can the player take the last discard for a win. */
    public static void checkRon() {
        int tile = tileMap[lastDiscarder][lastDiscardIndex];
        int n = handSize(board);
        // The discard is tried in the free slot and taken out again, leaving board unchanged.
        board[n] = tile;
        boolean complete = Payout.isComplete(board, n + 1);
        board[n] = EMPTY;
        button4Held = complete;
        // fireRequested follows the ron offer; both hit flags are cleared each time.
        fireRequested = complete;
        earlyHit = false;
        lateHit = false;
    }

    /** The player's pon, kan and chi offers on the last discard; chi only from the left seat. */
    public static void offerCalls() {
        int tile = tileMap[lastDiscarder][lastDiscardIndex];
        int n = handSize(board);
        int same = count(board, tile, n);
        // With no tile left to draw, no call flag is changed.
        if (counter == 0) {
            return;
        }
        // Two copies allow pon, three an open kan.
        button1Held = same >= 2;
        button2Held = same >= 3;
        chowFirst = chowSecond = chowThird = EMPTY;
        // Chi is offered only when seat 4 discarded a suit tile.
        if (activeSlot == 4 && tile < 30) {
            int row = 0;
            for (int start = tile - 2; start <= tile; start++) {
                // Runs may start at tile - 2, tile - 1 or tile; a start with unit 0 or above 7
                // would leave its suit. For a discard of 13 with 11, 12 and 14 in hand, starts 11
                // and 12 pass and 13 fails without a 15, giving chowFirst 11 and chowSecond 12.
                if (start % 10 == 0 || start % 10 > 7 || start < 1) {
                    continue;
                }
                boolean ok = true;
                for (int k = start; k < start + 3; k++) {
                    // The discard stands for its own place in the run; the other two tiles must be
                    // in the hand.
                    ok &= k == tile || count(board, k, n) > 0;
                }
                if (ok) {
                    chowChoices[row][0] = 0;
                    chowChoices[row][1] = start;
                    chowChoices[row][2] = start + 1;
                    chowChoices[row][3] = start + 2;
                    if (row == 0) {
                        chowFirst = start;
                    } else if (row == 1) {
                        chowSecond = start;
                    } else {
                        chowThird = start;
                    }
                    row++;
                }
            }
            button0Held = row > 0;
        }
    }

    /** 1 pass, 2 open kan, 3 pon, 4 chi, 5 concealed kan, 6 added kan. */
    public static void performAction(int action) {
        int tile = tileMap[lastDiscarder][lastDiscardIndex];
        switch (action) {
            case 1:
                endTurnFlag = true;
                return;
            case 2:
                claim(tile, 3, 0);
                actionEffect.setPhase(2);
                effectActive = true;
                pendingAction = true;
                return;
            case 3:
                claim(tile, 2, tile);
                actionEffect.setPhase(1);
                effectActive = true;
                ponDiscard = true;
                pendingTurn = true;
                return;
            case 4:
                // With one run on offer it is made at once; otherwise choosingChow starts the
                // choice at the first run.
                if (chowSecond == EMPTY) {
                    applyChow(board, chowChoices[0][1], chowChoices[0][2], chowChoices[0][3]);
                    actionEffect.setPhase(0);
                    effectActive = true;
                } else {
                    choosingChow = true;
                    chowCurrent = chowFirst;
                    // targetTile is the run's first hand tile: its start, or start + 1 when the
                    // run begins with the discard.
                    targetTile = chowFirst == tile ? tile + 1 : chowFirst;
                }
                chowDiscard = true;
                pendingTurn = true;
                return;
            case 5:
            case 6:
                // The first qualifying tile in slot order is taken.
                int kan = kanTile(action == 5);
                int n = handSize(board);
                int[] melds = rowA;
                if (action == 5) {
                    removeTiles(board, kan, 4);
                    // 10 in the middle marks a concealed kan, which updateWaits reads as closed.
                    meld(kan, 10, kan);
                    pendingSwap = true;
                } else {
                    removeTiles(board, kan, 1);
                    // The matching pon (t, t, t) becomes (t, 0, t), the shape claim gives an open
                    // kan.
                    for (int i = 0; i < 12; i += 3) {
                        if (melds[i] == kan && melds[i + 1] == kan) {
                            melds[i + 1] = 0;
                        }
                    }
                    pendingReset = true;
                }
                // n was taken before the removal, so the sort covers the new 38s and packs the
                // hand.
                sortTiles(board, n);
                meldRedFives();
                concealedKan = false;
                addedKan = false;
                actionEffect.setPhase(2);
                effectActive = true;
                return;
            default:
        }
    }

    /** Takes the last discard with `from` tiles of the hand into a meld; middle marks the kan. */
    private static void claim(int tile, int from, int middle) {
        // n is counted before the removal so the sort pushes the emptied slots to the end.
        int n = handSize(board);
        removeTiles(board, tile, from);
        sortTiles(board, n);
        // A pon is stored as (t, t, t), an open kan as (t, 0, t).
        called(tile, middle, tile);
    }

    /** Adds the group a, b, c to the player's meld row. */
    private static void meld(int a, int b, int c) {
        int m = meldCount(rowA) * 3;
        rowA[m] = a;
        rowA[m + 1] = b;
        rowA[m + 2] = c;
    }

    /** The last discard went into the meld a, b, c: the player now owes a discard. */
    private static void called(int a, int b, int c) {
        meld(a, b, c);
        // The called tile leaves its river, and red-five marks move to the meld row.
        takeFromRiver();
        meldRedFives();
        lastHandIndex = handSize(board) - 1;
        drawnTileIndex = lastHandIndex;
        // The cursor goes to the last tile; the player must now discard from the smaller hand.
        cursorIndex = lastHandIndex;
        // State 30 waits for that discard.
        turnFinished = false;
    }

    /** A red five that left the hand for a meld is marked in the meld row. */
    private static void meldRedFives() {
        Player p = GameState.player;
        int n = handSize(board);
        // A red flag whose code no longer appears in the hand moves from its hasKey flag to the
        // matching sel flag.
        if (p.hasKeyA && count(board, 25, n) == 0) {
            p.hasKeyA = false;
            p.selA = true;
        }
        if (p.hasKeyB && count(board, 5, n) == 0) {
            p.hasKeyB = false;
            p.selB = true;
        }
        if (p.hasKeyC && count(board, 15, n) == 0) {
            p.hasKeyC = false;
            p.selC = true;
        }
        applyMelds(board, rowA);
    }

    private static void takeFromRiver() {
        // Setting the length back to the index drops the tile because it is the river's last
        // entry.
        tileMap[lastDiscarder][lastDiscardIndex] = EMPTY;
        setRiverCount(lastDiscarder + 1, lastDiscardIndex);
    }

    private static void removeTiles(int[] hand, int tile, int k) {
        // Clears up to k copies, earliest slots first, leaving gaps that callers close with
        // sortTiles.
        for (int i = 0; i < 14 && k > 0; i++) {
            if (hand[i] == tile) {
                hand[i] = EMPTY;
                k--;
            }
        }
    }

    /** The chow a, b, c with the last discard: the two other tiles leave the hand. */
    public static void applyChow(int[] hand, int a, int b, int c) {
        int tile = tileMap[lastDiscarder][lastDiscardIndex];
        int n = handSize(hand);
        // The discard is not in the hand, so only the two other run tiles are removed.
        if (a != tile) {
            removeTiles(hand, a, 1);
        }
        if (b != tile) {
            removeTiles(hand, b, 1);
        }
        if (c != tile) {
            removeTiles(hand, c, 1);
        }
        sortTiles(hand, n);
        called(a, b, c);
    }

    /** The tile of a concealed kan (four in the hand) or an added kan (a pon and the fourth). */
    private static int kanTile(boolean concealed) {
        int n = handSize(board);
        for (int i = 0; i < n; i++) {
            int t = board[i];
            // Concealed: the first code held four times. Added: the first hand tile matching a
            // meld whose first two entries equal it.
            if (concealed && count(board, t, n) == 4) {
                return t;
            }
            if (!concealed) {
                for (int j = 0; j < 12; j += 3) {
                    if (rowA[j] == t && rowA[j + 1] == t) {
                        return t;
                    }
                }
            }
        }
        return EMPTY;
    }

    /** Offers a concealed kan while a tile is four times in the hand. */
    public static void offerConcealedKan(int[] hand) {
        // Blocked while the player is in riichi or when no tile is left.
        concealedKan = counter > 0 && !GameState.player.ready && kanTile(true) != EMPTY;
    }

    /** Offers an added kan while the hand holds the fourth tile of a pon. */
    public static void offerAddedKan(int[] melds) {
        addedKan = counter > 0 && kanTile(false) != EMPTY;
    }

    /** Does the hand win with a yaku on this tile, drawn by the player. */
    public static boolean winsOnDraw(int tile) {
        // The drawn tile must already be in board, as drawForPlayer places it.
        return Payout.canWin(board, rowA, 1, true);
    }

    /** Does the hand win with a yaku on this discard. */
    public static boolean winsOnDiscard(int tile) {
        int n = handSize(board);
        // Tried in the free slot as in checkRon; board is restored before returning.
        board[n] = tile;
        boolean wins = Payout.canWin(board, rowA, 1, false);
        board[n] = EMPTY;
        return wins;
    }

    /** Nine different terminals and honours on the first draw: the player may abort the hand. */
    public static void checkNineTerminals(int[] hand) {
        int kinds = 0;
        // The 13 terminal and honour codes; each kind counts once however many copies the hand
        // holds.
        int[] orphans = {1, 9, 11, 19, 21, 29, 31, 32, 33, 34, 35, 36, 37};
        for (int i = 0; i < orphans.length; i++) {
            if (count(hand, orphans[i], 14) > 0) {
                kinds++;
            }
        }
        // Nine kinds or more raise the choice with its first option selected.
        if (kinds >= 9) {
            choicePending = true;
            choiceIndex = 0;
        }
    }

    /** While a choice is required, another tile than the required slot asks for the dialog first. */
    public static void prepareDiscard() {
        // A requiredChoice of -1 means no choice is required.
        ScreenManager.dialogPending = ScreenManager.requiredChoice != -1 && cursorIndex != ScreenManager.requiredChoice;
        if (ScreenManager.dialogPending) {
            dialogReturnState = state;
        }
    }

    // ==== the end of a hand and of the game ====

    /** The dealer passes on: the player's dealer streak ends. */
    public static void advanceTurn() {
        // Only the player's streak is reset here.
        GameState.player.bankerStreak = 0;
    }

    /** A sound cue of the round. */
    public static void playCue(int cue) {
        hudSound.play(cue);
    }

    /** Marks the red fives that sit in the winner's melds for the result screen. */
    public static void applyMelds(int[] hand, int[] melds) {
        Player p = GameState.player;
        // Each index is the first position of that code in the meld row, or -1 when the flag is
        // unset or the code absent.
        firstSelected = p.selA ? indexOf(melds, 25) : -1;
        secondSelected = p.selB ? indexOf(melds, 5) : -1;
        thirdSelected = p.selC ? indexOf(melds, 15) : -1;
    }

    private static int indexOf(int[] row, int tile) {
        for (int i = 0; i < row.length; i++) {
            if (row[i] == tile) {
                return i;
            }
        }
        return -1;
    }

    /** Scores a computer player's win, and keeps a winning dealer. */
    public static void updateStats() {
        // A win by the player is not handled here.
        if (activeSlot == 1) {
            return;
        }
        int[] hand = activeSlot == 2 ? patternA : activeSlot == 3 ? patternB : patternC;
        // On a ron the discard is added to the winner's hand, so the copy holds the full winning
        // hand.
        if (!selfDrawn) {
            hand[handSize(hand)] = tileMap[lastDiscarder][lastDiscardIndex];
        }
        for (int i = 0; i < 14; i++) {
            prevBoard[i] = hand[i];
        }
        Payout.showBoard(hand, meldsOf(activeSlot));
        // A winning dealer keeps the deal and honbaCount rises; otherwise advanceTurn runs.
        if (GameState.opponents[activeSlot - 2].doubled) {
            bankerRetained = true;
            honbaCount++;
        } else {
            advanceTurn();
        }
    }

    /** After the money has moved: a seat below zero is marked out (locked and reversed). */
    public static void markBust() {
        Player[] all = seats();
        for (int i = 0; i < 4; i++) {
            // Both flags are set from the money on each call, so a seat back at zero or above
            // clears them.
            all[i].reversed = all[i].money < 0;
            all[i].locked = all[i].money < 0;
        }
    }

    /** Clears the finished hand's result animations. */
    public static void updateBoard() {
        loopActive = false;
        loopCount = 0;
        flashCount = 0;
        scatterFlashVisible = false;
        // statSnapshot takes statCounts[0], the count of stat gains so far.
        statSnapshot = statCounts[0];
    }

    /** Marks the seats below zero again, as markBust does. */
    public static void updateScores() {
        markBust();
    }

    /** 0: the dealer stays, 1: the deal passes on. */
    public static void recordHandResult(int result) {
        // Passing the deal resets every seat's dealer streak; keeping it changes nothing here.
        if (result == 1) {
            Player[] all = seats();
            for (int i = 0; i < 4; i++) {
                all[i].bankerStreak = 0;
            }
        }
    }

    public static int randomPick(int a, int b, int c, int d) {
        int[] choice = {a, b, c, d};
        // Returns the argument at the index NumberPainter.randomBelow(4) gives.
        return choice[NumberPainter.randomBelow(4)];
    }

    /** The game is over: the dealer flags go. */
    public static void clearWins() {
        Player[] all = seats();
        for (int i = 0; i < 4; i++) {
            all[i].doubled = false;
        }
        bankerRetained = false;
    }

    /** Adds the game's experience and the four gods' gains to the profile. */
    public static void endRound() {
        Player p = GameState.player;
        // Each gain is added to its total and zeroed; earned is left for newGame to reset.
        p.experience += p.earned;
        p.azureDragon += p.azureDragonGain;
        p.whiteTiger += p.whiteTigerGain;
        p.xuanwu += p.xuanwuGain;
        p.vermilion += p.vermilionGain;
        p.azureDragonGain = 0;
        p.whiteTigerGain = 0;
        p.xuanwuGain = 0;
        p.vermilionGain = 0;
    }

    /** Adds the queued soul points to ActionInput.soulPoints. */
    public static void updateScoresFor() {
        ActionInput.soulPoints += ActionInput.queuedPoints;
        ActionInput.queuedPoints = 0;
    }

    /** Starts the game's music, looping. */
    public static void startMusic() {
        // The sound player is stopped before its file is changed and started again.
        GameConfig.soundPlayer.stop();
        GameConfig.soundPlayer.soundFile = "game.mid";
        GameConfig.soundPlayer.play(0, -1);
        GameConfig.soundPlayer.start();
    }

    /** Loads the table's images; names that stand for one image share it. */
    public static void loadImages() {
        slotBack = NumberPainter.loadImage("/game/frame.png");
        backCardImage = slotBack;
        slotImage = slotBack;
        tileSheet = NumberPainter.loadImage("/game/tiles.png");
        cardSheet = tileSheet;
        numberSheet = NumberPainter.loadImage("/game/small.png");
        frontCardImage = numberSheet;
        symbolSheet = numberSheet;
        pieceImage = numberSheet;
        iconSheet = numberSheet;
        for (int code = 1; code <= 37; code++) {
            // Tiles sit in 12 by 15 cells: x steps 12 per unit (honours by their offset from 31),
            // y one row per group of ten. Code 23 maps to (24, 30), 35 to (48, 45).
            tileOffsets[code][0] = code > 30 ? (code - 31) * 12 : (code % 10 - 1) * 12;
            tileOffsets[code][1] = code / 10 * 15;
            stripOffsets[code][0] = tileOffsets[code][0];
            stripOffsets[code][1] = tileOffsets[code][1];
        }
        slotFrame = NumberPainter.loadImage("/game/cursor.png");
        cursorImage = NumberPainter.loadImage("/game/shade.png");
        arrowsImage = NumberPainter.loadImage("/game/arrows.png");
        overlayImage = NumberPainter.loadImage("/game/overlay.png");
        controlsImage = NumberPainter.loadImage("/game/controls.png");
        controlsHighlightImage = NumberPainter.loadImage("/game/controlslight.png");
        indicatorImage = NumberPainter.loadImage("/game/indicator.png");
        panelImage = NumberPainter.loadImage("/game/panel.png");
        glyph = NumberPainter.loadImage("/game/glyph.png");
        icons = NumberPainter.loadImage("/game/winds.png");
        itemSheet = NumberPainter.loadImage("/game/items.png");
        digitSheet = NumberPainter.loadImage("/game/digits15.png");
        payDigitSheet = NumberPainter.loadImage("/game/digits10.png");
        moneyDigitSheet = NumberPainter.loadImage("/game/digits6.png");
        numberSheetAlt = NumberPainter.loadImage("/game/digits6red.png");
        counterSheet = NumberPainter.loadImage("/game/digits24.png");
        barTop = NumberPainter.loadImage("/game/bartop.png");
        barBottom = NumberPainter.loadImage("/game/barbottom.png");
        imgA = NumberPainter.loadImage("/game/tsumo.png");
        imgB = NumberPainter.loadImage("/game/ron.png");
        arrowSheet = NumberPainter.loadImage("/game/dora.png");
        lineImage = NumberPainter.loadImage("/game/line.png");
        badgeSheet = NumberPainter.loadImage("/game/limits.png");
        waitBadgeSheet = NumberPainter.loadImage("/game/waitmarks.png");
        handImage = NumberPainter.loadImage("/game/waits.png");
        infoText = NumberPainter.loadImage("/game/waitstext.png");
        gaugeValue = NumberPainter.loadImage("/game/pointer.png");
        gaugeImage = NumberPainter.loadImage("/game/stick.png");
        stackImage = NumberPainter.loadImage("/game/stack.png");
        backdrop = NumberPainter.loadImage("/game/backdrop.png");
        markerSheet = NumberPainter.loadImage("/game/marker.png");
        iconImage = NumberPainter.loadImage("/game/icon.png");
        badgeBack = NumberPainter.loadImage("/game/wallback.png");
        badgeFront = NumberPainter.loadImage("/game/walldigits.png");
        badgeAlt = NumberPainter.loadImage("/game/walldigitsred.png");
        panelFrame = NumberPainter.loadImage("/game/panelframe.png");
        badgeImage = NumberPainter.loadImage("/game/riichimark.png");
        flagImage = NumberPainter.loadImage("/game/flag.png");
        highlightImage = NumberPainter.loadImage("/game/highlight.png");
        Image buttonImage = NumberPainter.loadImage("/game/buttons.png");
        for (int i = 0; i < 6; i++) {
            // Each button frame is 35 by 21; phase 12 reads the row at y offset 12 × 21 = 252.
            buttons[i] = new Animation(35, 21, 12);
            buttons[i].image = buttonImage;
        }
        Image riichiImage = NumberPainter.loadImage("/game/riichi.png");
        for (int i = 0; i < 4; i++) {
            reels[i] = new Animation(40, 20, 0);
            reels[i].image = riichiImage;
            // handSlots reuse the winds image in 19 by 19 frames.
            handSlots[i] = new Animation(19, 19, 0);
            handSlots[i].image = icons;
        }
        for (int i = 0; i < 3; i++) {
            // The badges get sizes but no image here, so Animation.draw paints nothing for them
            // until one is set.
            badges[i] = new Animation(24, 24, 0);
        }
        actionEffect.image = NumberPainter.loadImage("/game/calls.png");
        actionEffect.width = 64;
        actionEffect.height = 32;
        // Starting on the last frame makes isReady true until performAction calls setPhase.
        actionEffect.frame = Animation.FRAMES - 1;
        banner.image = NumberPainter.loadImage("/game/banner.png");
        banner.width = 120;
        banner.height = 30;
        slotPainter.image = NumberPainter.loadImage("/game/yaku.png");
        slotPainter.width = 64;
        slotPainter.height = 15;
        progressBar.image = NumberPainter.loadImage("/game/draw.png");
        progressBar.width = 80;
        progressBar.height = 20;
        lampA.image = NumberPainter.loadImage("/game/lamp.png");
        lampA.width = 40;
        lampA.height = 40;
        // lampB shares lampA's image.
        lampB.image = lampA.image;
        lampB.width = 40;
        lampB.height = 40;
    }
}
