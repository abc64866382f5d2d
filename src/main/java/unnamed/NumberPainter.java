package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers: region blits, digit strips (the digits 0 to 9 side by side in one sheet),
 * framed boxes, text wrapping and random numbers.
 */
public class NumberPainter {
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /**
     * One shared generator for all random calls.
     */
    private static final Random random = new Random();

    /** Loads an image from the jar; null if it cannot be read. */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            System.out.println("missing image " + path);
            return null;
        }
    }

    /** Copies the w by h region at (sx, sy) of img to (dx, dy) under a Sprite transform. */
    public static void drawRegion(Graphics g, Image img, int sx, int sy, int w, int h, int dx, int dy, int transform) {
        if (img == null) {
            return;
        }
        // A region past the image's right or bottom edge is skipped silently, since
        // Graphics.drawRegion throws on it.
        if (sx + w > img.getWidth() || sy + h > img.getHeight()) {
            return;
        }
        g.drawRegion(img, sx, sy, w, h, transform, dx, dy, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawSprite(Graphics g, Image img, int sx, int sy, int w, int h, int dx, int dy, int transform) {
        drawRegion(g, img, sx, sy, w, h, dx, dy, transform);
    }

    public static void paintSprite(Graphics g, Image img, int sx, int sy, int w, int h, int dx, int dy, int transform) {
        drawRegion(g, img, sx, sy, w, h, dx, dy, transform);
    }

    /** Draws the last `digits` digits of value, ending at x. */
    public static void drawNumber(Graphics g, Image sheet, int x, int y, int cellW, int cellH, int digits, int value) {
        // Only the magnitude is drawn; no minus sign.
        if (value < 0) {
            value = -value;
        }
        for (int i = 0; i < digits; i++) {
            // The units digit takes the first cell left of x, and missing digits show as zeros.
            // With x 100, cellW 8, digits 3 and value 42, "2" is at 92, "4" at 84 and "0" at 76.
            int left = x - (i + 1) * cellW;
            // The clip is left on the last cell afterwards, so callers must reset it before
            // drawing elsewhere.
            g.setClip(left, y, cellW, cellH);
            if (sheet != null) {
                g.drawImage(sheet, left - (value % 10) * cellW, y, 0);
            }
            value /= 10;
        }
    }

    public static void drawLargeNumber(Graphics g, Image sheet, int x, int y, int cellW, int cellH, int digits, int value) {
        drawNumber(g, sheet, x, y, cellW, cellH, digits, value);
    }

    public static void paintNumber(Graphics g, Image sheet, int x, int y, int cellW, int cellH, int digits, int value) {
        drawNumber(g, sheet, x, y, cellW, cellH, digits, value);
    }

    /** The seat's money read from its side of the table: step is the pixels between digits. */
    public static void paintDigits(Graphics g, Image sheet, int x, int y, int cellW, int cellH, int digits, int value, int step) {
        paintDigitsTurned(g, sheet, x, y, cellW, cellH, digits, value, step, 0, false, false);
    }

    public static void paintDigitsUp(Graphics g, Image sheet, int x, int y, int cellW, int cellH, int digits, int value, int step) {
        paintDigitsTurned(g, sheet, x, y, cellW, cellH, digits, value, step, 3, false, true);
    }

    public static void paintDigitsRight(Graphics g, Image sheet, int x, int y, int cellW, int cellH, int digits, int value, int step) {
        paintDigitsTurned(g, sheet, x, y, cellW, cellH, digits, value, step, 6, true, true);
    }

    public static void paintDigitsDown(Graphics g, Image sheet, int x, int y, int cellW, int cellH, int digits, int value, int step) {
        paintDigitsTurned(g, sheet, x, y, cellW, cellH, digits, value, step, 5, true, false);
    }

    private static void paintDigitsTurned(Graphics g, Image sheet, int x, int y, int cellW, int cellH, int digits, int value,
            int step, int transform, boolean vertical, boolean reversed) {
        if (value < 0) {
            value = -value;
        }
        // The lowest digit comes last along the row, or first where the row reads backwards.
        for (int i = digits - 1; i >= 0; i--) {
            // With digits 3 and step 10, the units digit lands at offset 20, or at 0 when
            // reversed.
            int offset = (reversed ? digits - 1 - i : i) * step;
            int px = vertical ? x : x + offset;
            int py = vertical ? y + offset : y;
            // Transforms 5 and 6 turn the cell a quarter turn, so its width and height swap on
            // screen.
            g.setClip(px, py, vertical ? cellH : cellW, vertical ? cellW : cellH);
            drawRegion(g, sheet, (value % 10) * cellW, 0, cellW, cellH, px, py, transform);
            value /= 10;
        }
    }

    /** Draws the cell at row and col of img in the w by h box at (x, y), clipped to it. */
    public static void paintFrame(Graphics g, Image img, int row, int col, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
        if (img != null) {
            // The sheet is shifted so that cell (row, col) falls inside the clip. For example, row
            // 1 and col 2 draw the image at (x - 2w, y - h).
            g.drawImage(img, x - col * w, y - row * h, 0);
        }
    }

    /** Draws the index-th w by h cell of a horizontal strip. */
    public static void drawTile(Graphics g, Image img, int index, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
        if (img != null) {
            g.drawImage(img, x - index * w, y, 0);
        }
    }

    /** A box of three nested frames in c1 to c3, filled with c4. */
    public static void drawBox(Graphics g, int c1, int c2, int c3, int c4, int x, int y, int w, int h) {
        g.setColor(c4);
        g.fillRect(x, y, w, h);
        g.setColor(c1);
        // Width and height minus 1 keep the outline inside w by h; each inner frame is inset one
        // more pixel.
        g.drawRect(x, y, w - 1, h - 1);
        g.setColor(c2);
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
        g.setColor(c3);
        g.drawRect(x + 2, y + 2, w - 5, h - 5);
    }

    /** Appends the lines of text to out, each at most width pixels wide in font. */
    public static void wrapText(Vector out, String text, int width, int unused) {
        if (text == null) {
            return;
        }
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                // A newline ends the line and is not kept, so two newlines in a row give an empty
                // line.
                out.addElement(text.substring(start, i));
                start = i + 1;
            } else if (font.substringWidth(text, start, i - start + 1) > width) {
                // The character that overflows starts the next line.
                out.addElement(text.substring(start, i));
                start = i;
            }
        }
        // Text ending in a newline adds no trailing empty line.
        if (start < text.length()) {
            out.addElement(text.substring(start));
        }
    }

    /** A random number from min to max, both included. */
    public static int randomInRange(int min, int max) {
        // max must not be below min; for example, 3 to 5 gives 3 plus a number from 0 to 2.
        return min + randomBelow(max - min + 1);
    }

    public static int randomBelow(int n) {
        // Clearing the sign bit keeps the result from 0 to n - 1; n must be positive, and 0 throws
        // ArithmeticException.
        return (random.nextInt() & 0x7fffffff) % n;
    }
}
