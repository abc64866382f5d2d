package unnamed;

/**
 * One seat's profile and round flags: the player (GameState.player) and the three computer
 * players (GameState.opponents).
 */
public final class Player {
    /**
     * Riichi takes 1000 from this: 25000 becomes 24000, with one stick added to
     * BaseLayer.riichiSticks.
     */
    public int money = 25000;
    public int baseMoney = 25000;
    public int maxMoney = 0;
    public int earned = 0;
    public int experience = 0;
    /** 1 to 5, the perk chosen for the game; 0 for none. */
    public int perk = 0;
    /** The dealer. */
    public boolean doubled = false;
    public int bankerStreak = 0;
    /** Riichi declared. */
    public boolean ready = false;
    /**
     * Set when riichi is declared on the player's first draw; a later riichi leaves it false.
     */
    public boolean doubleRiichi = false;
    public boolean riichiTurn = false;
    /** The hand is locked after riichi and discards by itself. */
    public boolean busy = false;
    /** Out of money: the game ends. */
    public boolean locked = false;
    public boolean reversed = false;
    public boolean queuedHitA = false;
    public boolean queuedHitB = false;
    public boolean linked = false;
    public boolean hasTurn = false;
    public int threshold = 30;
    /** Red fives 25, 5 and 15 in the hand. */
    public boolean hasKeyA = false;
    public boolean hasKeyB = false;
    public boolean hasKeyC = false;
    /** Red fives 25, 5 and 15 inside the melds. */
    public boolean selA = false;
    public boolean selB = false;
    public boolean selC = false;
    public boolean hasCloak = false;
    public boolean hasCrown = false;
    public boolean hasRibbon = false;
    // The four gods' stats (0 to 100) and this game's gains.
    public int azureDragon = 0;
    public int azureDragonGain = 0;
    public int whiteTiger = 0;
    public int whiteTigerGain = 0;
    public int xuanwu = 0;
    public int xuanwuGain = 0;
    public int vermilion = 0;
    public int vermilionGain = 0;
    public int challengeWinsA = 0;
    public int challengeWinsB = 0;
    public int challengeWinsC = 0;
}
