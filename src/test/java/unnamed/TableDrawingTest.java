/*
 * Tests that draw single pieces of the table and HUD into a fresh 208 x 176 image and read the
 * pixels back. Before each call, the sheet the drawer clips from is replaced with a blue image
 * that has one red cell, and the drawer's inputs are set directly in BaseLayer's static fields. A
 * red pixel at a checked point, or an exact count of red pixels, shows which part of the sheet was
 * copied and where. The game is started once first, and drawPlayerHand is reached by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The table and the HUD as they land in the back buffer: each sheet that a drawer clips from is
 * swapped for one with a red cell where the drawer's clip must show it, and the buffer is read.
 */
public class TableDrawingTest {
    static final int RED = 0xFF0000, BLUE = 0x0000FF;

    @BeforeClass
    public static void game() {
        Round.startGame();
    }

    /** A sheet of w x h in blue with the cell (x, y, cw, ch) in red. */
    static Image sheet(int w, int h, int x, int y, int cw, int ch) {
        // The blue fill comes first and the red cell is painted over it, so only the cell is red.
        Image image = Image.createImage(w, h);
        Graphics g = image.getGraphics();
        g.setColor(BLUE);
        g.fillRect(0, 0, w, h);
        g.setColor(RED);
        g.fillRect(x, y, cw, ch);
        return image;
    }

    static int pixel(Image buffer, int x, int y) {
        int[] rgb = new int[1];
        buffer.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The alpha byte is masked off so the result can be compared with the 0xRRGGBB constants.
        return rgb[0] & 0xFFFFFF;
    }

    static int count(Image buffer, int colour) {
        int[] rgb = new int[208 * 176];
        // The scan length of 208 equals the width, so each of the 176 rows is read in turn into
        // one array.
        buffer.getRGB(rgb, 0, 208, 0, 0, 208, 176);
        int n = 0;
        for (int p : rgb) {
            n += (p & 0xFFFFFF) == colour ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aRedFiveMarkShowsOnceInTheRowWhileAChowIsChosen() throws Exception {
        // The red cell is 16 x 20 at (0, 80) on a 108 x 100 sheet; a tile shows red only if its
        // clip uses that cell.
        BaseLayer.tileSheet = sheet(108, 100, 0, 80, 16, 20);
        Arrays.fill(BaseLayer.board, BaseLayer.EMPTY);
        BaseLayer.board[0] = BaseLayer.board[1] = BaseLayer.board[2] = 25;
        GameState.player.hasKeyA = true;
        BaseLayer.choosingChow = true;
        BaseLayer.chowCurrent = BaseLayer.chowFirst = 1;
        BaseLayer.chowSecond = 2;
        BaseLayer.chowThird = BaseLayer.EMPTY;
        BaseLayer.typeCodes[0][1] = 1;
        BaseLayer.typeCodes[0][2] = 2;
        BaseLayer.typeCodes[0][3] = 3;
        Image buffer = Image.createImage(208, 176);
        Method row = GameScreenRenderer.class.getDeclaredMethod("drawPlayerHand", Graphics.class);
        row.setAccessible(true);
        row.invoke(null, buffer.getGraphics());
        // BaseLayer's fields are static and shared by every test, so the chow flag is reset here.
        BaseLayer.choosingChow = false;
        // The three tiles sit 13 pixels apart (originX + 1, + 14, + 27); only the first should
        // show the red cell.
        int y = BaseLayer.originY + 4 + 1;
        assertEquals(RED, pixel(buffer, BaseLayer.originX + 1, y));
        assertEquals(BLUE, pixel(buffer, BaseLayer.originX + 13 + 1, y));
        assertEquals(BLUE, pixel(buffer, BaseLayer.originX + 26 + 1, y));
    }

    @Test
    public void theDoraRowOfTheResultShowsItsIcon() {
        BaseLayer.itemSheet = sheet(101, 11, 93, 0, 8, 11);
        BaseLayer.activeSlot = 1;
        Arrays.fill(BaseLayer.slotItems[0], 0);
        BaseLayer.slotItems[0][0] = Payout.DORA;
        BaseLayer.itemCount = 2;
        Image buffer = Image.createImage(208, 176);
        HudRenderer.paintScene(buffer.getGraphics());
        assertEquals(RED, pixel(buffer, 53, 65));
    }

    @Test
    public void theWaitsStripShowsBothHalvesOverASelectedTile() {
        // The whole sheet is red, so any part of the strip that gets drawn shows as red.
        BaseLayer.infoText = sheet(139, 15, 0, 0, 139, 15);
        BaseLayer.hintVisible = true;
        BaseLayer.tileSelected = true;
        BaseLayer.state = 30;
        BaseLayer.waitIndex = 0;
        BaseLayer.shopCards[0][0] = 1;
        BaseLayer.shopCards[0][1] = BaseLayer.EMPTY;
        Image buffer = Image.createImage(208, 176);
        HudRenderer.drawWaits(buffer.getGraphics());
        BaseLayer.hintVisible = false;
        assertEquals(RED, pixel(buffer, 20, 140));
        assertEquals(RED, pixel(buffer, 150, 140));
    }

    @Test
    public void thePointerShowsBesideTheChosenOption() {
        BaseLayer.gaugeValue = sheet(14, 28, 0, 0, 14, 28);
        BaseLayer.optionIndex = 1;
        Image buffer = Image.createImage(208, 176);
        HudRenderer.drawOptionPointer(buffer.getGraphics());
        // 28 x 14 = 392 red pixels means the whole sheet is drawn exactly once.
        assertEquals(28 * 14, count(buffer, RED));
        assertEquals(RED, pixel(buffer, 153, 110 - 25));
    }

    @Test
    public void theLeftSeatsDiscardsShowTheirTiles() {
        BaseLayer.iconSheet = sheet(108, 75, 0, 0, 108, 75);
        BaseLayer.topCount = BaseLayer.rightCount = BaseLayer.bottomCount = 0;
        for (int discards : new int[] {1, 11, 21}) {
            BaseLayer.leftCount = discards;
            Arrays.fill(BaseLayer.leftIds, 1);
            // A fresh buffer on each pass keeps the red count from carrying over; for 1, 11 and 21
            // discards it must stay 15 x 12 = 180.
            Image buffer = Image.createImage(208, 176);
            HudRenderer.drawRivers(buffer.getGraphics());
            assertEquals(15 * 12, count(buffer, RED));
        }
    }
}
