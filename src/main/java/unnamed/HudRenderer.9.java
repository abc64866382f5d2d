package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Static renderer for the framed box, the hand slots and the four rows of slots. Every method
 * reads shared state inherited from BaseLayer and leaves the clip set to whatever it drew last.
 */
public final class HudRenderer extends BaseLayer {

    public static int animFrame = 0;

    /**
     * Draws a black box with a six-pixel nested border and a 24x24 tile in each corner. The box
     * must be at least 48 pixels each way, or the corner tiles overlap.
     */
    private static void drawFramedBox(Graphics g, int x, int y, int w, int h) {
        // The clip is limited to the box first, so the corner tiles cannot spill outside it.
        g.setClip(x, y, w, h);

        g.setColor(0x000000);
        g.fillRect(x, y, w, h);

        // Each ring is inset one pixel and two pixels narrower. drawRect covers w+1 pixels, hence
        // w-1 for the outer ring. For w=48 the rings are 47, 45, 43, 41, 39 and 37 wide.
        g.setColor(0x000000); g.drawRect(x, y, w - 1, h - 1);
        g.setColor(0xBBB397); g.drawRect(x + 1, y + 1, w - 3, h - 3);
        g.setColor(0x622419); g.drawRect(x + 2, y + 2, w - 5, h - 5); g.drawRect(x + 3, y + 3, w - 7, h - 7);
        g.setColor(0xC49484); g.drawRect(x + 4, y + 4, w - 9, h - 9);
        g.setColor(0x000000); g.drawRect(x + 5, y + 5, w - 11, h - 11);

        // Corner tiles are drawn after the rings, so they cover the ring corners.
        DrawUtil.drawTile(g, GameMenu.borderImage, 0, x, y, 24, 24);
        DrawUtil.drawTile(g, GameMenu.borderImage, 1, x + w - 24, y, 24, 24);
        DrawUtil.drawTile(g, GameMenu.borderImage, 2, x, y + h - 24, 24, 24);
        DrawUtil.drawTile(g, GameMenu.borderImage, 3, x + w - 24, y + h - 24, 24, 24);

        // The clip is left on the box for the caller.
        g.setClip(x, y, w, h);
    }

    public static void drawFrame(Graphics g) {
        GameScreenRenderer.paint(g);
    }

    /**
     * Draws the back row and front row of hand slots, then up to five face-up icons. The whole
     * method is shifted by (-60,-28) and must end with the matching translate back.
     */
    public static void drawHand(Graphics g) {
        g.translate(-60, -28);

        // Back row: entries 7..13 of slotIds, raised 5 pixels. Slots 0 and 1 are never drawn, and
        // an id of 38 leaves the slot empty.
        for (int i = 0; i < 7; i++) {
            if (i >= 2 && slotIds[i + 7] != 38) {
                g.setClip(100 + i * 13, 106, 13, 21);
                // slotFrame is a strip. The 13x21 clip picks one frame from it, and the -80 offset
                // selects a different frame from the -67 used for face-up slots.
                g.drawImage(slotFrame, 100 + i * 13 - 80, 106, 0);
            }
        }

        for (int i = 0; i < 7; i++) {
            if (i >= 2 && slotIds[i] != 38) {
                g.setClip(100 + i * 13, 101, 13, 21);
                g.drawImage(slotFrame, 100 + i * 13 - 80, 101, 0);
            }
        }

        // Face-up slots 2..6 sit 13 pixels apart, from x=126 to x=178. Slot 2 is always drawn, and
        // each further slot needs visibleSlots to reach 1..4.
        int x0 = 126;

        g.setClip(x0, 101, 13, 21);
        g.drawImage(slotFrame, x0 - 67, 101, 0);

        // The icon window is 12x15, one pixel narrower than the frame so the frame edge stays
        // visible. iconOffsets gives the icon's position in iconSheet.
        g.setClip(x0, 101, 12, 15);
        g.drawImage(iconSheet, x0 - iconOffsets[slotIds[2]][0], 101 - iconOffsets[slotIds[2]][1], 0);

        // The cursor shows only in states 30, 20 and 0, while cursorVisible is set and the slot
        // holds the selected hand id.
        if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && slotIds[2] == handIds[handCursor]) {
            g.setClip(x0, 101, 13, 21);
            g.drawImage(cursorImage, x0, 101, 0);
        }

        if (visibleSlots >= 1) {
            x0 = 139;
            g.setClip(x0, 101, 13, 21);
            g.drawImage(slotFrame, x0 - 67, 101, 0);

            g.setClip(x0, 101, 12, 15);
            g.drawImage(iconSheet, x0 - iconOffsets[slotIds[3]][0], 101 - iconOffsets[slotIds[3]][1], 0);

            if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && slotIds[3] == handIds[handCursor]) {
                g.setClip(x0, 101, 13, 21);
                g.drawImage(cursorImage, x0, 101, 0);
            }
        }

        if (visibleSlots >= 2) {
            x0 = 152;
            g.setClip(x0, 101, 13, 21);
            g.drawImage(slotFrame, x0 - 67, 101, 0);

            g.setClip(x0, 101, 12, 15);
            g.drawImage(iconSheet, x0 - iconOffsets[slotIds[4]][0], 101 - iconOffsets[slotIds[4]][1], 0);

            if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && slotIds[4] == handIds[handCursor]) {
                g.setClip(x0, 101, 13, 21);
                g.drawImage(cursorImage, x0, 101, 0);
            }
        }

        if (visibleSlots >= 3) {
            x0 = 165;
            g.setClip(x0, 101, 13, 21);
            g.drawImage(slotFrame, x0 - 67, 101, 0);

            g.setClip(x0, 101, 12, 15);
            g.drawImage(iconSheet, x0 - iconOffsets[slotIds[5]][0], 101 - iconOffsets[slotIds[5]][1], 0);

            if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && slotIds[5] == handIds[handCursor]) {
                g.setClip(x0, 101, 13, 21);
                g.drawImage(cursorImage, x0, 101, 0);
            }
        }

        // This test is for equality, not >=, so a visibleSlots above 4 hides slot 6.
        if (visibleSlots == 4) {
            x0 = 178;
            g.setClip(x0, 101, 13, 21);
            g.drawImage(slotFrame, x0 - 67, 101, 0);

            g.setClip(x0, 101, 12, 15);
            g.drawImage(iconSheet, x0 - iconOffsets[slotIds[6]][0], 101 - iconOffsets[slotIds[6]][1], 0);

            if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && slotIds[6] == handIds[handCursor]) {
                g.setClip(x0, 101, 13, 21);
                g.drawImage(cursorImage, x0, 101, 0);
            }
        }

        // Undoes the translate at the start of the method.
        g.translate(60, 28);
    }

    /**
     * Draws the four rows of slots around the table: top, bottom, left and right. Each row shows
     * only its last group of ten. With 23 entries only indices 20..22 are drawn, at group
     * positions 0..2.
     */
    public static void drawAllRows(Graphics g) {
        // This one-pixel shift is undone by the final translate.
        g.translate(1, 0);

        // toggles the blink state every fourth frame
        if (blinkOn) {
            if (++blinkTimer == 4) { blinkOn = false; blinkTimer = 0; }
        } else if (++blinkTimer == 4) { blinkOn = true; blinkTimer = 0; }

        int i, x0 = 155, y0 = 27;

        // The top row runs from right to left, starting at x=155. For i=22 in the third group, x =
        // 155 - 2*13 = 129. More than 30 entries are not wrapped again and would run past the row.
        if (topCount - 1 >= 20) {
            for (i = topCount - 1; i >= 20; i--) {
                g.setClip(x0 - (i - 20) * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 - (i - 20) * 13 - 67, y0, 0);
                g.setClip(x0 - (i - 20) * 13, y0, 12, 15);
                // The last argument sets the icon orientation and differs per side: 3 for the top,
                // 6 for the bottom, 5 for the left. The source region is still 12x15.
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[topIds[i]][0], iconOffsets[topIds[i]][1], 12, 15, x0 - (i - 20) * 13, y0, 3);

                if (topFlags[i] == 1) {
                    g.setClip(x0 - (i - 20) * 13, y0, 13, 21);
                    g.drawImage(badgeImage, x0 - (i - 20) * 13, y0, 0);
                }
                // Beyond the hand cursor rules, the top, bottom, left and right rows also hide the
                // cursor once hands are revealed.
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && topIds[i] == handIds[handCursor]) {
                    // The cursor over the top row sits 2 pixels higher than the slot.
                    g.setClip(x0 - (i - 20) * 13, y0 - 2, 13, 21);
                    g.drawImage(cursorImage, x0 - (i - 20) * 13, y0 - 2, 0);
                }
            }
        } else if (topCount - 1 >= 10) {
            for (i = topCount - 1; i >= 10; i--) {
                g.setClip(x0 - (i - 10) * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 - (i - 10) * 13 - 67, y0, 0);
                g.setClip(x0 - (i - 10) * 13, y0, 12, 15);
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[topIds[i]][0], iconOffsets[topIds[i]][1], 12, 15, x0 - (i - 10) * 13, y0, 3);

                if (topFlags[i] == 1) {
                    g.setClip(x0 - (i - 10) * 13, y0, 13, 21);
                    g.drawImage(badgeImage, x0 - (i - 10) * 13, y0, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && topIds[i] == handIds[handCursor]) {
                    g.setClip(x0 - (i - 10) * 13, y0 - 2, 13, 21);
                    g.drawImage(cursorImage, x0 - (i - 10) * 13, y0 - 2, 0);
                }
            }
        } else if (topCount - 1 >= 0) {
            for (i = topCount - 1; i >= 0; i--) {
                g.setClip(x0 - i * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 - i * 13 - 67, y0, 0);
                g.setClip(x0 - i * 13, y0, 12, 15);
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[topIds[i]][0], iconOffsets[topIds[i]][1], 12, 15, x0 - i * 13, y0, 3);

                if (topFlags[i] == 1) {
                    g.setClip(x0 - i * 13, y0, 13, 21);
                    g.drawImage(badgeImage, x0 - i * 13, y0, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && topIds[i] == handIds[handCursor]) {
                    g.setClip(x0 - i * 13, y0 - 2, 13, 21);
                    g.drawImage(cursorImage, x0 - i * 13, y0 - 2, 0);
                }
            }
        }

        x0 = 169;
        y0 = 134;

        // The bottom row is vertical and runs upward from y=134 with a 12-pixel step. Its frames
        // and clips are 17x16 to match the turned icons.
        if (bottomCount - 1 >= 20) {
            for (i = bottomCount - 1; i >= 20; i--) {
                g.setClip(x0, y0 - (i - 20) * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 - (i - 20) * 12, 0);
                // The 15x12 clip is the turned 12x15 icon.
                g.setClip(x0, y0 - (i - 20) * 12, 15, 12);
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[bottomIds[i]][0], iconOffsets[bottomIds[i]][1], 12, 15, x0, y0 - (i - 20) * 12, 6);

                if (bottomFlags[i] == 1) {
                    g.setClip(x0, y0 - (i - 20) * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 - (i - 20) * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && bottomIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 - (i - 20) * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 - (i - 20) * 12, 0);
                }
            }
        } else if (bottomCount - 1 >= 10) {
            for (i = bottomCount - 1; i >= 10; i--) {
                g.setClip(x0, y0 - (i - 10) * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 - (i - 10) * 12, 0);
                g.setClip(x0, y0 - (i - 10) * 12, 15, 12);
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[bottomIds[i]][0], iconOffsets[bottomIds[i]][1], 12, 15, x0, y0 - (i - 10) * 12, 6);

                if (bottomFlags[i] == 1) {
                    g.setClip(x0, y0 - (i - 10) * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 - (i - 10) * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && bottomIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 - (i - 10) * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 - (i - 10) * 12, 0);
                }
            }
        } else if (bottomCount - 1 >= 0) {
            for (i = bottomCount - 1; i >= 0; i--) {
                g.setClip(x0, y0 - i * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 - i * 12, 0);
                g.setClip(x0, y0 - i * 12, 15, 12);
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[bottomIds[i]][0], iconOffsets[bottomIds[i]][1], 12, 15, x0, y0 - i * 12, 6);

                if (bottomFlags[i] == 1) {
                    g.setClip(x0, y0 - i * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 - i * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && bottomIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 - i * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 - i * 12, 0);
                }
            }
        }

        // The left row is drawn in a frame shifted by (-5,-18), which is undone just below. It
        // runs downward from y=44.
        g.translate(-5, -18);
        x0 = 25;
        y0 = 44;

        if (leftCount - 1 >= 20) {
            for (i = 20; i <= leftCount - 1; i++) {
                g.setClip(x0, y0 + (i - 20) * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 + (i - 20) * 12, 0);
                // The left icon clip starts 4 pixels left of the slot and 18 pixels above it. The
                // icon is drawn 1 pixel right and 1 pixel up. Keep these three offsets in step
                // with each other.
                g.setClip(x0 - 4, y0 - 18 + (i - 20) * 12, 15, 12);
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[leftIds[i]][0], iconOffsets[leftIds[i]][1], 12, 15, x0 + 1, y0 - 1 + (i - 20) * 12, 5);

                if (leftFlags[i] == 1) {
                    g.setClip(x0, y0 + (i - 20) * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 + (i - 20) * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && leftIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 + (i - 20) * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 + (i - 20) * 12, 0);
                }
            }
        } else if (leftCount - 1 >= 10) {
            for (i = 10; i <= leftCount - 1; i++) {
                g.setClip(x0, y0 + (i - 10) * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 + (i - 10) * 12, 0);
                g.setClip(x0 - 4, y0 - 18 + (i - 10) * 12, 15, 12);
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[leftIds[i]][0], iconOffsets[leftIds[i]][1], 12, 15, x0 + 1, y0 - 1 + (i - 10) * 12, 5);

                if (leftFlags[i] == 1) {
                    g.setClip(x0, y0 + (i - 10) * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 + (i - 10) * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && leftIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 + (i - 10) * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 + (i - 10) * 12, 0);
                }
            }
        } else if (leftCount - 1 >= 0) {
            for (i = 0; i <= leftCount - 1; i++) {
                g.setClip(x0, y0 + i * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 + i * 12, 0);
                g.setClip(x0 - 4, y0 - 18 + i * 12, 15, 12);
                DrawUtil.drawRegion(g, iconSheet, iconOffsets[leftIds[i]][0], iconOffsets[leftIds[i]][1], 12, 15, x0 + 1, y0 - 1 + i * 12, 5);

                if (leftFlags[i] == 1) {
                    g.setClip(x0, y0 + i * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 + i * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && leftIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 + i * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 + i * 12, 0);
                }
            }
        }

        // This undoes the left row's shift. The right row runs left to right from x=38 in 13-pixel
        // steps.
        g.translate(5, 18);
        x0 = 38;
        y0 = 128;

        if (rightCount - 1 >= 20) {
            for (i = 20; i < rightCount; i++) {
                g.setClip(x0 + (i - 20) * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 + (i - 20) * 13 - 67, y0, 0);
                g.setClip(x0 + (i - 20) * 13, y0, 12, 15);
                // The right row draws icons upright with drawImage, unlike the other rows.
                g.drawImage(iconSheet, x0 + (i - 20) * 13 - iconOffsets[rightIds[i]][0], y0 - iconOffsets[rightIds[i]][1], 0);

                // When the index matches markerA, markerB or markerC, an overlay is drawn from
                // iconSheet at horizontal offset 0, 12 or 24 respectively. All three use a fixed y
                // of 68 rather than a value derived from y0.
                if (i == markerA) { g.setClip(x0 + (i - 20) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 20) * 13, 68, 0); }
                if (i == markerB) { g.setClip(x0 + (i - 20) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 20) * 13 - 12, 68, 0); }
                if (i == markerC) { g.setClip(x0 + (i - 20) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 20) * 13 - 24, 68, 0); }

                // The badge is drawn after the markers, so it covers them.
                if (rightFlags[i] == 1) { g.setClip(x0 + (i - 20) * 13, y0, 13, 21); g.drawImage(badgeImage, x0 + (i - 20) * 13, y0, 0); }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && rightIds[i] == handIds[handCursor]) {
                    g.setClip(x0 + (i - 20) * 13, y0, 13, 21);
                    g.drawImage(cursorImage, x0 + (i - 20) * 13, y0, 0);
                }
            }
        } else if (rightCount - 1 >= 10) {
            for (i = 10; i < rightCount; i++) {
                g.setClip(x0 + (i - 10) * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 + (i - 10) * 13 - 67, y0, 0);
                g.setClip(x0 + (i - 10) * 13, y0, 12, 15);
                g.drawImage(iconSheet, x0 + (i - 10) * 13 - iconOffsets[rightIds[i]][0], y0 - iconOffsets[rightIds[i]][1], 0);

                if (i == markerA) { g.setClip(x0 + (i - 10) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 10) * 13, 68, 0); }
                if (i == markerB) { g.setClip(x0 + (i - 10) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 10) * 13 - 12, 68, 0); }
                if (i == markerC) { g.setClip(x0 + (i - 10) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 10) * 13 - 24, 68, 0); }

                if (rightFlags[i] == 1) { g.setClip(x0 + (i - 10) * 13, y0, 13, 21); g.drawImage(badgeImage, x0 + (i - 10) * 13, y0, 0); }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && rightIds[i] == handIds[handCursor]) {
                    g.setClip(x0 + (i - 10) * 13, y0, 13, 21);
                    g.drawImage(cursorImage, x0 + (i - 10) * 13, y0, 0);
                }
            }
        } else if (rightCount - 1 >= 0) {
            for (i = 0; i < rightCount; i++) {
                g.setClip(x0 + i * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 + i * 13 - 67, y0, 0);
                g.setClip(x0 + i * 13, y0, 12, 15);
                g.drawImage(iconSheet, x0 + i * 13 - iconOffsets[rightIds[i]][0], y0 - iconOffsets[rightIds[i]][1], 0);

                if (i == markerA) { g.setClip(x0 + i * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + i * 13, 68, 0); }
                if (i == markerB) { g.setClip(x0 + i * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + i * 13 - 12, 68, 0); }
                if (i == markerC) { g.setClip(x0 + i * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + i * 13 - 24, 68, 0); }

                if (rightFlags[i] == 1) { g.setClip(x0 + i * 13, y0, 13, 21); g.drawImage(badgeImage, x0 + i * 13, y0, 0); }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.handsRevealed && rightIds[i] == handIds[handCursor]) {
                    g.setClip(x0 + i * 13, y0, 13, 21);
                    g.drawImage(cursorImage, x0 + i * 13, y0, 0);
                }
            }
        }

        // Undoes the one-pixel shift from the start, leaving the Graphics translation as it was on
        // entry.
        g.translate(-1, 0);
    }

    /**
     * Draws up to 14 hand slots from handX, handY, stopping at the first id of 38. Faces are shown
     * only when hideHand is set or hands are revealed. Otherwise the back frame at -80 is drawn
     * with no icon.
     */
    public static void drawTopRow(Graphics g) {
        for (int i = 0; i < 14; i++) {
            // 38 marks the end of the hand
            if (handIds[i] == 38) return;

            if (hideHand || GameState.current.handsRevealed) {
                g.setClip(handX + i * 13, handY, 13, 21);
                g.drawImage(slotFrame, handX + i * 13 - 67, handY, 0);
                g.setClip(handX + i * 13, handY, 12, 15);
                // Hand faces come from handImage and handOffsets, not from iconSheet.
                g.drawImage(handImage, handX + i * 13 - handOffsets[handIds[i]][0], handY - handOffsets[handIds[i]][1], 0);
            } else {
                g.setClip(handX + i * 13, handY, 13, 21);
                g.drawImage(slotFrame, handX + i * 13 - 80, handY, 0);
            }
        }
    }

    /**
     * Same layout as drawTopRow, but every slot shows its face with the -145 frame. The icon sits
     * 4 pixels lower.
     */
    public static void drawStripRow(Graphics g) {
        for (int i = 0; i < 14; i++) {
            if (handIds[i] == 38) return;

            g.setClip(handX + i * 13, handY, 13, 21);
            g.drawImage(slotFrame, handX + i * 13 - 145, handY, 0);
            g.setClip(handX + i * 13, handY + 4, 12, 15);
            g.drawImage(handImage, handX + i * 13 - handOffsets[handIds[i]][0], handY + 4 - handOffsets[handIds[i]][1], 0);
        }
    }
}
