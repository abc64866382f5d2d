/*
 * Draws the in-game table screen for a 320x240 canvas: the green board, four seats of tile rows
 * and groups of three, lines of tiles around the centre, payment numbers, timed prompt boxes and
 * small markers. Every method is static and reads shared fields such as frameCounter, stage,
 * activeSlot, state and the tile arrays, so the caller sets that state and then calls the draw
 * methods each frame. Most sprites are cut from sheets by clipping to one cell and drawing the
 * whole sheet shifted so that cell falls inside the clip. Tile lists end at 38 and are grouped in
 * threes, with 10 and 0 marking special entries. Methods that call translate undo it before
 * returning, so each starts from the same origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The fields used without qualification throughout (frameCounter, stage, the images and tile
 * arrays) are not declared in this file; they are reached as members of this class or of
 * BaseLayer. Every method here is static, so callers need no instance.
 */
public final class HudRenderer extends BaseLayer {

    /**
     * Vertical pixel offset for the item rows in drawHand. The row sprite is drawn that far down,
     * and the row's labels are translated by the same amount. It starts at 0, and this file only
     * reads it.
     */
    public static int animFrame = 0;

    /**
     * Sets a full-screen clip first, so the green fill covers the whole 320x240 area whatever clip
     * an earlier draw left. It then outlines, in dark green, rectangles centred on
     * GameConfig.centerX and centerY. For a centre of 160,120 the outer 176x124 frame starts at
     * 72,58.
     */
    public static void drawTable(Graphics g) {
        g.setClip(0, 0, 320, 240);
        g.setColor(0x157439);
        g.fillRect(0, 0, 320, 240);
        g.setColor(0x093218);
        // The inner frame shares the outer frame's centre and is inset 25 px left and right and 23
        // px top and bottom (88 - 63 and 62 - 39).
        g.drawRect(GameConfig.centerX - 88, GameConfig.centerY - 62, 176, 124);
        g.drawRect(GameConfig.centerX - 63, GameConfig.centerY - 39, 126, 78);
        g.drawRect(GameConfig.centerX - 88, GameConfig.centerY - 62, 25, 101);
        // The two strips are 25 px wide and 101 px tall. The left one runs from the outer frame's
        // top (-62) to the inner frame's bottom (+39). The right one runs from the inner frame's
        // top (-39) down to the outer frame's bottom (+62).
        g.drawRect(GameConfig.centerX + 63, GameConfig.centerY - 39, 25, 101);
    }

    /**
     * Draws the two-choice panel only while choicePending is set, with the choiceIndex choice lit.
     * The (-60,-37) translate shifts every coordinate below, so the panel drawn at 123,162 lands
     * at 63,125 on screen. It is undone at the end whether or not anything was drawn.
     */
    static public void drawControls(Graphics g) {
        boolean controlsVisible = choicePending;
        int controlSelection = choiceIndex;
        g.translate(-60, -37);
        if (controlsVisible) {
            g.setClip(123, 162, 65, 33);
            g.drawImage(controlsImage, 123, 162, 0);
            // Highlight the selected control through a clip window over the highlight image
            if (controlSelection == 0) g.setClip(123, 180, 31, 17);
            else g.setClip(157, 180, 31, 17);
            // The image origin differs per choice so the right cell falls inside the 31x17 clip.
            // Choice 0 shows the highlight image's top-left cell. Any other value shows the cell
            // 17 px lower (clip top 180 minus image y 163), placed 34 px to the right. Changing a
            // clip without its origin shows the wrong part of the image.
            g.drawImage(controlsHighlightImage, controlSelection == 0 ? 123 : 157, controlSelection == 0 ? 180 : 163, 0);
        }
        g.translate(60, 37);
    }

    /**
     * Draws only while indicatorVisible is set. The column steps 18 px per indicatorSlot: with
     * indicatorX 100, indicatorY 50 and slot 2, the 29x28 clip and the image both start at 131,45.
     * Because the clip and image origins match, the image's top-left 29x28 area is what shows.
     */
    public static void drawIndicator(Graphics g) {
        if (indicatorVisible) {
            g.setClip(indicatorX - 5 + indicatorSlot * 18, indicatorY - 5, 29, 28);
            g.drawImage(indicatorImage, indicatorX - 5 + indicatorSlot * 18, indicatorY - 5, 0);
        }
    }

    /**
     * HUD and overlay rendering helper.
     * It draws the sliding panel animations for up to four slots and the reward prompt boxes shown after them.
     */

    public static void drawRanking(Graphics g) {
        // Reads the placing values once: fourthPlace appears at frame 10, thirdPlace at 20,
        // secondPlace at 30 and firstPlace at 40. Each value 1 to 4 picks one of four panel
        // positions, and any other value draws nothing for that round. A revealed round keeps
        // being drawn on later frames, so the caller only has to keep raising frameCounter.
        int level = frameCounter;
        int slot1 = fourthPlace;
        int slot2 = thirdPlace;
        int slot3 = secondPlace;
        int slot4 = firstPlace;
        // Nothing is drawn before frame 10, including the prompt boxes at the end of this block.
        if (level >= 10) {
            // Position 1: the (-59,-44) translate moves the 65x29 panel drawn at 129,149 to 70,105
            // on screen. Each case undoes its own translate before break, so the four position
            // cases never add their offsets together.
            switch (slot1) {
                case 1:
                    g.translate(-59, -44);
                    g.setClip(129, 149, 65, 29);
                    g.drawImage(panelImage, 129, 149, 0);
                    // The glyph is clipped to a 39x20 window inside the panel, and its y picks the
                    // sheet row. Clip top 154 minus glyph y 91 shows the row 63 px down. The later
                    // rounds use y 111, 134 and 154, which show rows 43, 20 and 0, so each round
                    // has its own row.
                    g.setClip(141, 154, 39, 20);
                    // Two copies slide in from opposite sides at 13 px per frame. At frame 10 they
                    // sit at 101 and 180, at 12 at 127 and 154, and at 13 at 140 and 141. From
                    // frame 14 both rest at 141. Anything outside the 39 px clip stays hidden
                    // while they move.
                    if (level > 13) {
                        g.drawImage(glyph, 141, 91, 0);
                    } else {
                        g.drawImage(glyph, 101 + 13 * (level - 10), 91, 0);
                    }
                    if (level > 13) {
                        g.drawImage(glyph, 141, 91, 0);
                    } else {
                        g.drawImage(glyph, 180 - 13 * (level - 10), 91, 0);
                    }
                    g.translate(59, 44);
                    break;
                // Position 3 uses a (-59,-2) translate, putting the panel at 70,46: the same
                // column as position 1 but higher. Its glyph copies start at 104 and 182 and rest
                // at 143.
                case 3:
                    g.translate(-59, -2);
                    g.setClip(129, 48, 65, 29);
                    g.drawImage(panelImage, 129, 48, 0);
                    g.setClip(143, 54, 39, 20);
                    if (level > 13) {
                        g.drawImage(glyph, 143, -9, 0);
                    } else {
                        g.drawImage(glyph, 104 + 13 * (level - 10), -9, 0);
                    }
                    if (level > 13) {
                        g.drawImage(glyph, 143, -9, 0);
                    } else {
                        g.drawImage(glyph, 182 - 13 * (level - 10), -9, 0);
                    }
                    g.translate(59, 2);
                    break;
                // Position 2 moves the panel from 227,103 to 130,75 with a (-97,-28) translate.
                // The glyph copies start at 202 and 281 and rest at 242.
                case 2:
                    g.translate(-97, -28);
                    g.setClip(227, 103, 65, 29);
                    g.drawImage(panelImage, 227, 103, 0);
                    g.setClip(242, 107, 39, 20);
                    if (level > 13) {
                        g.drawImage(glyph, 242, 44, 0);
                    } else {
                        g.drawImage(glyph, 202 + 13 * (level - 10), 44, 0);
                    }
                    if (level > 13) {
                        g.drawImage(glyph, 242, 44, 0);
                    } else {
                        g.drawImage(glyph, 281 - 13 * (level - 10), 44, 0);
                    }
                    g.translate(97, 28);
                    break;
                // Position 4 moves the panel from 26,101 to 16,75 with a (-10,-26) translate. The
                // glyph copies start at 0 and 78 and rest at 39.
                case 4:
                    g.translate(-10, -26);
                    g.setClip(26, 101, 65, 29);
                    g.drawImage(panelImage, 26, 101, 0);
                    g.setClip(39, 106, 39, 20);
                    if (level > 13) {
                        g.drawImage(glyph, 39, 43, 0);
                    } else {
                        g.drawImage(glyph, 0 + 13 * (level - 10), 43, 0);
                    }
                    if (level > 13) {
                        g.drawImage(glyph, 39, 43, 0);
                    } else {
                        g.drawImage(glyph, 78 - 13 * (level - 10), 43, 0);
                    }
                    g.translate(10, 26);
                    break;
            }
            // The second round repeats the four position layouts ten frames later. Only the frame
            // base (20) and the glyph sheet row change.
            if (level >= 20) {
                switch (slot2) {
                    case 1:
                        g.translate(-59, -44);
                        g.setClip(129, 149, 65, 29);
                        g.drawImage(panelImage, 129, 149, 0);
                        g.setClip(141, 154, 39, 20);
                        if (level > 23) {
                            g.drawImage(glyph, 141, 111, 0);
                        } else {
                            g.drawImage(glyph, 101 + 13 * (level - 20), 111, 0);
                        }
                        if (level > 23) {
                            g.drawImage(glyph, 141, 111, 0);
                        } else {
                            g.drawImage(glyph, 180 - 13 * (level - 20), 111, 0);
                        }
                        g.translate(59, 44);
                        break;
                    case 3:
                        g.translate(-59, -2);
                        g.setClip(129, 48, 65, 29);
                        g.drawImage(panelImage, 129, 48, 0);
                        g.setClip(143, 54, 39, 20);
                        if (level > 23) {
                            g.drawImage(glyph, 143, 11, 0);
                        } else {
                            g.drawImage(glyph, 104 + 13 * (level - 20), 11, 0);
                        }
                        if (level > 23) {
                            g.drawImage(glyph, 143, 11, 0);
                        } else {
                            g.drawImage(glyph, 182 - 13 * (level - 20), 11, 0);
                        }
                        g.translate(59, 2);
                        break;
                    case 2:
                        g.translate(-97, -28);
                        g.setClip(227, 103, 65, 29);
                        g.drawImage(panelImage, 227, 103, 0);
                        g.setClip(242, 107, 39, 20);
                        if (level > 23) {
                            g.drawImage(glyph, 242, 64, 0);
                        } else {
                            g.drawImage(glyph, 202 + 13 * (level - 20), 64, 0);
                        }
                        if (level > 23) {
                            g.drawImage(glyph, 242, 64, 0);
                        } else {
                            g.drawImage(glyph, 281 - 13 * (level - 20), 64, 0);
                        }
                        g.translate(97, 28);
                        break;
                    case 4:
                        g.translate(-10, -26);
                        g.setClip(26, 101, 65, 29);
                        g.drawImage(panelImage, 26, 101, 0);
                        g.setClip(39, 106, 39, 20);
                        if (level > 23) {
                            g.drawImage(glyph, 39, 63, 0);
                        } else {
                            g.drawImage(glyph, 0 + 13 * (level - 20), 63, 0);
                        }
                        if (level > 23) {
                            g.drawImage(glyph, 39, 63, 0);
                        } else {
                            g.drawImage(glyph, 78 - 13 * (level - 20), 63, 0);
                        }
                        g.translate(10, 26);
                        break;
                }
            }
            // Third round, base frame 30. The fourth round is nested in this block, which is
            // harmless because level >= 40 implies level >= 30.
            if (level >= 30) {
                switch (slot3) {
                    case 1:
                        g.translate(-59, -44);
                        g.setClip(129, 149, 65, 29);
                        g.drawImage(panelImage, 129, 149, 0);
                        g.setClip(141, 154, 39, 20);
                        if (level > 33) {
                            g.drawImage(glyph, 141, 134, 0);
                        } else {
                            g.drawImage(glyph, 101 + 13 * (level - 30), 134, 0);
                        }
                        if (level > 33) {
                            g.drawImage(glyph, 141, 134, 0);
                        } else {
                            g.drawImage(glyph, 180 - 13 * (level - 30), 134, 0);
                        }
                        g.translate(59, 44);
                        break;
                    case 3:
                        g.translate(-59, -2);
                        g.setClip(129, 48, 65, 29);
                        g.drawImage(panelImage, 129, 48, 0);
                        g.setClip(143, 54, 39, 20);
                        if (level > 33) {
                            g.drawImage(glyph, 143, 34, 0);
                        } else {
                            g.drawImage(glyph, 104 + 13 * (level - 30), 34, 0);
                        }
                        if (level > 33) {
                            g.drawImage(glyph, 143, 34, 0);
                        } else {
                            g.drawImage(glyph, 182 - 13 * (level - 30), 34, 0);
                        }
                        g.translate(59, 2);
                        break;
                    case 2:
                        g.translate(-97, -28);
                        g.setClip(227, 103, 65, 29);
                        g.drawImage(panelImage, 227, 103, 0);
                        g.setClip(242, 107, 39, 20);
                        if (level > 33) {
                            g.drawImage(glyph, 242, 87, 0);
                        } else {
                            g.drawImage(glyph, 202 + 13 * (level - 30), 87, 0);
                        }
                        if (level > 33) {
                            g.drawImage(glyph, 242, 87, 0);
                        } else {
                            g.drawImage(glyph, 281 - 13 * (level - 30), 87, 0);
                        }
                        g.translate(97, 28);
                        break;
                    case 4:
                        g.translate(-10, -26);
                        g.setClip(26, 101, 65, 29);
                        g.drawImage(panelImage, 26, 101, 0);
                        g.setClip(39, 106, 39, 20);
                        if (level > 33) {
                            g.drawImage(glyph, 39, 86, 0);
                        } else {
                            g.drawImage(glyph, 0 + 13 * (level - 30), 86, 0);
                        }
                        if (level > 33) {
                            g.drawImage(glyph, 39, 86, 0);
                        } else {
                            g.drawImage(glyph, 78 - 13 * (level - 30), 86, 0);
                        }
                        g.translate(10, 26);
                        break;
                }
                // Fourth round: each glyph y equals its clip top (154, 54, 107, 106), so the top
                // row of the glyph sheet shows.
                if (level >= 40) {
                    switch (slot4) {
                        case 1:
                            g.translate(-59, -44);
                            g.setClip(129, 149, 65, 29);
                            g.drawImage(panelImage, 129, 149, 0);
                            g.setClip(141, 154, 39, 20);
                            if (level > 43) {
                                g.drawImage(glyph, 141, 154, 0);
                            } else {
                                g.drawImage(glyph, 101 + 13 * (level - 40), 154, 0);
                            }
                            if (level > 43) {
                                g.drawImage(glyph, 141, 154, 0);
                            } else {
                                g.drawImage(glyph, 180 - 13 * (level - 40), 154, 0);
                            }
                            g.translate(59, 44);
                            break;
                        case 3:
                            g.translate(-59, -2);
                            g.setClip(129, 48, 65, 29);
                            g.drawImage(panelImage, 129, 48, 0);
                            g.setClip(143, 54, 39, 20);
                            if (level > 43) {
                                g.drawImage(glyph, 143, 54, 0);
                            } else {
                                g.drawImage(glyph, 104 + 13 * (level - 40), 54, 0);
                            }
                            if (level > 43) {
                                g.drawImage(glyph, 143, 54, 0);
                            } else {
                                g.drawImage(glyph, 182 - 13 * (level - 40), 54, 0);
                            }
                            g.translate(59, 2);
                            break;
                        case 2:
                            g.translate(-97, -28);
                            g.setClip(227, 103, 65, 29);
                            g.drawImage(panelImage, 227, 103, 0);
                            g.setClip(242, 107, 39, 20);
                            if (level > 43) {
                                g.drawImage(glyph, 242, 107, 0);
                            } else {
                                g.drawImage(glyph, 202 + 13 * (level - 40), 107, 0);
                            }
                            if (level > 43) {
                                g.drawImage(glyph, 242, 107, 0);
                            } else {
                                g.drawImage(glyph, 281 - 13 * (level - 40), 107, 0);
                            }
                            g.translate(97, 28);
                            break;
                        case 4:
                            g.translate(-10, -26);
                            g.setClip(26, 101, 65, 29);
                            g.drawImage(panelImage, 26, 101, 0);
                            g.setClip(39, 106, 39, 20);
                            if (level > 43) {
                                g.drawImage(glyph, 39, 106, 0);
                            } else {
                                g.drawImage(glyph, 0 + 13 * (level - 40), 106, 0);
                            }
                            if (level > 43) {
                                g.drawImage(glyph, 39, 106, 0);
                            } else {
                                g.drawImage(glyph, 78 - 13 * (level - 40), 106, 0);
                            }
                            g.translate(10, 26);
                            break;
                    }
                }
            }
            // Shifts the prompts by (-55,-40). A box at 110,110 appears at 55,70, and text centred
            // at x 160 lands on the box centre at screen x 105. The shift is undone at the end of
            // the level >= 10 block.
            g.translate(-55, -40);
            // The non-short-circuit & gives the same result as && here, because both sides are
            // plain comparisons. The reward prompts show from 11 to 20, the experience prompt
            // from 21 to 39.
            if (level > 10 & level < 21) {
                // The +30 prompt shows in any game mode but -1, 13, 14 and 15, and only
                // while input is not blocked.
                if (!ActionInput.exitRequested && ActionInput.gameMode != -1 && ActionInput.gameMode != 13 && ActionInput.gameMode != 14 && ActionInput.gameMode != 15) {
                    // drawFramedBox changes the colour and leaves the clip on the box. The text
                    // colour must therefore be set after it, and the string is cut at the box
                    // edges.
                    drawFramedBox(g, 110, 110, 100, 35);
                    g.setColor(0xF0F5B5);
                    g.drawString("雀魂 +30", 160, 118, Graphics.HCENTER | Graphics.TOP);
                }

                // The +40 and +20 prompts need slot4 == 1 and mode 14 or 15. Modes -1 and 13 pass
                // this condition but draw nothing.
                if (slot4 == 1 && (ActionInput.gameMode == -1 || ActionInput.gameMode == 13 || ActionInput.gameMode == 14 || ActionInput.gameMode == 15)) {
                    // Both checks run, but gameMode holds one value, so at most one of the +40 and
                    // +20 boxes is drawn per frame.
                    if (ActionInput.gameMode == 14) {
                        drawFramedBox(g, 110, 110, 100, 35);
                        g.setColor(0xF0F5B5);
                        g.drawString("雀魂 +40", 160, 118, Graphics.HCENTER | Graphics.TOP);
                    }
                    if (ActionInput.gameMode == 15) {
                        drawFramedBox(g, 110, 110, 100, 35);
                        g.setColor(0xF0F5B5);
                        g.drawString("雀魂 +20", 160, 118, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            } else if (level > 20 && level < 40) {
                // The experience box is twice as wide as the reward box (200 vs 100) so it fits
                // the earned number. Its text stays centred at x=160 like the other prompts.
                drawFramedBox(g, 60, 110, 200, 35);
                g.setColor(0xF0F5B5);
                // The earned value is read from GameState.stats on every call, so a change during
                // the window shows on the next frame. String concatenation prints a negative value
                // with its minus sign.
                g.drawString("经验 +" + GameState.stats.earned, 160, 118, Graphics.HCENTER | Graphics.TOP);
                // The double-experience notice is drawn 40 px above the experience box, at y 70 vs
                // 110. It only adds a line and does not change the earned amount shown.
                if (ActionInput.doubleXp) {
                    drawFramedBox(g, 80, 70, 160, 35);
                    g.setColor(0xF0F5B5);
                    g.drawString("双倍经验加成", 160, 78, Graphics.HCENTER | Graphics.TOP);
                }
            }

            // Undoes the (-55,-40) shift. It runs whenever level is at least 10, even when no
            // prompt was drawn.
            g.translate(55, 40);
        }
    }

    // Draws the HUD icon sets and the banner.

    public static void drawSeatWinds(Graphics g) {
        // Places up to four 19x19 icons around the table, one more every four frames: at
        // frameCounter above 0, 4, 8 and 12. The icons are the sheet columns at x 0, 19, 38 and
        // 57, in that order. stage (1 to 4) sets where the first icon goes. Each later icon goes
        // to the next spot in the cycle 67,105 → 145,104 → 120,52 → 42,52 → back to 67,105. Any
        // other stage draws nothing.
        int level = frameCounter;
        int state = stage;
        // Everything in this method is drawn 1 px to the right; the last line undoes the shift.
        g.translate(1, 0);
        if (level > 0) {
            switch (state) {
                case 1: {
                    g.setClip(67, 105, 19, 19);
                    // At 67,105 the icon is drawn untransformed by placing the whole sheet so the
                    // wanted column falls in the clip. Sheet x 67, 48, 29 and 10 show columns 0,
                    // 19, 38 and 57. The other three spots pass the column to
                    // NumberPainter.drawSprite with a fixed last argument per spot: 6, 3 and 5.
                    g.drawImage(HudRenderer.icons, 67, 105, 0);
                    break;
                }
                case 2: {
                    g.setClip(145, 104, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 0, 0, 19, 19, 145, 104, 6);
                    break;
                }
                case 3: {
                    g.setClip(120, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 0, 0, 19, 19, 120, 52, 3);
                    break;
                }
                case 4: {
                    g.setClip(42, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 0, 0, 19, 19, 42, 52, 5);
                    break;
                }
            }
        }
        // The second icon, column 19, appears from frame 5. With stage 4 it lands on 67,105, using
        // sheet x 48 (67 minus 19).
        if (level > 4) {
            switch (state) {
                case 1: {
                    g.setClip(145, 104, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 19, 0, 19, 19, 145, 104, 6);
                    break;
                }
                case 2: {
                    g.setClip(120, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 19, 0, 19, 19, 120, 52, 3);
                    break;
                }
                case 3: {
                    g.setClip(42, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 19, 0, 19, 19, 42, 52, 5);
                    break;
                }
                case 4: {
                    g.setClip(67, 105, 19, 19);
                    g.drawImage(HudRenderer.icons, 48, 105, 0);
                    break;
                }
            }
        }
        if (level > 8) {
            switch (state) {
                case 1: {
                    g.setClip(120, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 38, 0, 19, 19, 120, 52, 3);
                    break;
                }
                case 2: {
                    g.setClip(42, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 38, 0, 19, 19, 42, 52, 5);
                    break;
                }
                case 3: {
                    g.setClip(67, 105, 19, 19);
                    g.drawImage(HudRenderer.icons, 29, 105, 0);
                    break;
                }
                case 4: {
                    g.setClip(145, 104, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 38, 0, 19, 19, 145, 104, 6);
                    break;
                }
            }
        }
        if (level > 12) {
            switch (state) {
                case 1: {
                    g.setClip(42, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 57, 0, 19, 19, 42, 52, 5);
                    break;
                }
                case 2: {
                    g.setClip(67, 105, 19, 19);
                    g.drawImage(HudRenderer.icons, 10, 105, 0);
                    break;
                }
                case 3: {
                    g.setClip(145, 104, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 57, 0, 19, 19, 145, 104, 6);
                    break;
                }
                case 4: {
                    g.setClip(120, 52, 19, 19);
                    NumberPainter.drawSprite(g, HudRenderer.icons, 57, 0, 19, 19, 120, 52, 3);
                    break;
                }
            }
        }
        g.translate(-1, 0);
    }

    public static void drawBanner(Graphics g) {
        // The banner is only advanced and drawn for frameCounter 6 to 39. tick is called only
        // inside that window, so the banner moves on one step per call only on those frames.
        int level = frameCounter;
        if (level > 5 && level < 40) {
            banner.tick();
            banner.draw(g, 104, 88);
        }
    }

    // HUD drawing code: the item rows, the hand, the card slots, the counters,
    // the banner and the scene background. The hand to draw is chosen by mode.

    private static void drawHand(Graphics g, int[] hand) {
        // Draws the scoring view from top to bottom: up to 10 item rows, the concealed tiles, the
        // groups in the hand argument, a bar, two rows of five slots, a large counter, two small
        // numbers and the Payout badges. paintScene calls it after filling the background. The
        // translates add up to zero by the end. The sections between sit at the running offsets
        // (0,-10), (0,-20), (-105,-20), (-5,-50), (-91,-55), (-76,-60) and (-116,-55).
        int selectedA = firstSelected;
        int selectedB = secondSelected;
        int selectedC = thirdSelected;
        int viewMode = activeSlot;
        boolean flagA = selfDrawn;
        int flagB = lastActive;
        int counterValue = payoutAmount;
        int extraCount = kanCount;
        // Each of these three flags lets its overlay mark only the first hand tile with a matching
        // id, even when the same id appears more than once.
        int keysDrawn4 = 0;
        int keysDrawn6 = 0;
        int keysDrawn8 = 0;
        int h = 0;
        int xPos = 0;
        int i = 0;
        int itemRow = 0;
        // Steps cycleIndex through 0 to 6 once per call, wrapping from 6 back to 0. This method
        // only writes it.
        cycleIndex = cycleIndex == 6 ? 0 : cycleIndex + 1;
        // Item rows sit 15 px apart from y 60. The loop ends at row 10 or at the first row whose
        // kind in slotItems[0] is 0. The 90x55 clip at y 60 cuts off anything below y 115, so only
        // the first rows are visible.
        while (true) {
            int idx = itemRow;
            if (idx >= 10 || slotItems[0][idx] == 0) break;
            g.setClip(3, 60, 90, 55);
            slotPainter.setPhase(slotItems[0][idx]);
            // slotPainter draws the row shifted down by animFrame. The translate that follows
            // shifts the row's labels by the same amount until it is undone after them.
            slotPainter.draw(g, 3, 60 + idx * 15 + animFrame);
            g.translate(0, animFrame);
            // Kind 1 shows itemCount from the item sheet: one digit below 10 and two digits from
            // 10. Before the number, the clip at x 50 shows the fixed cell 93 px into the item
            // sheet (50 minus -43). Other kinds label the row with slotItems[1].
            if (slotItems[0][idx] == 1) {
                g.setClip(50, 60 + idx * 15, 8, 11);
                g.drawImage(itemSheet, -43, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
                if (itemCount < 10) {
                    NumberPainter.drawNumber(g, itemSheet, 70, 60 + idx * 15, 8, 11, 1, itemCount);
                } else {
                    NumberPainter.drawNumber(g, itemSheet, 70, 60 + idx * 15, 8, 11, 2, itemCount);
                }
            } else if (slotItems[1][idx] < 10) {
                NumberPainter.drawNumber(g, digitSheet, 70, 60 + idx * 15, 15, 15, 1, slotItems[1][idx]);
                g.setClip(80, 60 + idx * 15, 15, 15);
                g.drawImage(digitSheet, -70, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
            } else {
                // For 13, three cells 10 px apart come from sheet offsets 0, 45 and 150. For 26,
                // four cells come from offsets 30, 0, 90 and 150. Each offset is the clip x minus
                // the image x.
                if (slotItems[1][idx] == 13) {
                    g.setClip(70, 60 + idx * 15, 15, 15);
                    g.drawImage(digitSheet, 70, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
                    g.setClip(80, 60 + idx * 15, 15, 15);
                    g.drawImage(digitSheet, 35, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
                    g.setClip(90, 60 + idx * 15, 15, 15);
                    g.drawImage(digitSheet, -60, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
                }
                if (slotItems[1][idx] == 26) {
                    g.setClip(70, 60 + idx * 15, 15, 15);
                    g.drawImage(digitSheet, 40, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
                    g.setClip(80, 60 + idx * 15, 15, 15);
                    g.drawImage(digitSheet, 80, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
                    g.setClip(90, 60 + idx * 15, 15, 15);
                    g.drawImage(digitSheet, 0, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
                    g.setClip(100, 60 + idx * 15, 15, 15);
                    g.drawImage(digitSheet, -50, 60 + idx * 15, Graphics.LEFT | Graphics.TOP);
                }
            }
            // Once the row is drawn, the two fills repaint everything above y 60 and from y 105 to
            // 204 in the background colour. This hides whatever animFrame pushed outside the
            // visible band. The colour rule matches paintScene's, so the fills blend with the
            // background it painted.
            g.translate(0, -animFrame);
            g.setClip(0, 105, 115, 100);
            if (viewMode == 1) {
                g.setColor(0x00000000);
            } else if (flagA) {
                g.setColor(0x320000);
            } else if (flagB == 1) {
                g.setColor(0x320000);
            } else {
                g.setColor(0x323232);
            }
            g.fillRect(0, 105, 115, 100);
            g.setClip(0, 0, 115, 60);
            g.fillRect(0, 0, 115, 60);
            itemRow++;
        }
        // Concealed tiles are drawn 10 px higher than their coordinates say. The matching +10
        // comes after the groups.
        g.translate(0, -10);
        // Draws up to 13 tiles, 13 px apart from x 3, stopping at the first 38. Each tile is the
        // frame cell 67 px into backCardImage, with its face cut from cardSheet at the offsets
        // cardOffsets holds for its id.
        while (i < 13 && handCards[i] != 38) {
            if (handCards[i] == 38) continue;
            g.setClip(3 + i * 13, 13, 13, 21);
            g.drawImage(backCardImage, 3 + i * 13 - 67, 13, Graphics.LEFT | Graphics.TOP);
            g.setClip(3 + i * 13, 13, 12, 15);
            g.drawImage(cardSheet, 3 + i * 13 - cardOffsets[handCards[i]][0], 13 - cardOffsets[handCards[i]][1], Graphics.LEFT | Graphics.TOP);
            // The id 25 overlay needs GameState.instance.hasKeyA. It is the cardSheet cell in
            // column 0 of the row 80 px down (clip top 13 minus image y -67). Ids 5 and 15 use
            // columns 12 and 24 of the same row.
            if (handCards[i] == 25 && GameState.instance.hasKeyA && keysDrawn4 == 0) {
                g.setClip(3 + i * 13, 13, 12, 15);
                g.drawImage(cardSheet, 3 + i * 13, -67, Graphics.LEFT | Graphics.TOP);
                keysDrawn4 = 1;
            }
            if (handCards[i] == 5 && GameState.instance.hasKeyB && keysDrawn6 == 0) {
                g.setClip(3 + i * 13, 13, 12, 15);
                g.drawImage(cardSheet, 3 + i * 13 - 12, -67, Graphics.LEFT | Graphics.TOP);
                keysDrawn6 = 1;
            }
            if (handCards[i] == 15 && GameState.instance.hasKeyC && keysDrawn8 == 0) {
                g.setClip(3 + i * 13, 13, 12, 15);
                g.drawImage(cardSheet, 3 + i * 13 - 24, -67, Graphics.LEFT | Graphics.TOP);
                keysDrawn8 = 1;
            }
            i++;
        }
        // xPos is the x just past the last concealed tile. With 13 tiles it is 3 + 13*13 = 172.
        // handCards[13], when not 38, is drawn 2 px further at 174, whatever the loop stopped on.
        xPos = 3 + i * 13;
        if (handCards[13] != 38) {
            g.setClip(xPos + 2, 13, 13, 21);
            g.drawImage(backCardImage, xPos + 2 - 67, 13, Graphics.LEFT | Graphics.TOP);
            g.setClip(xPos + 2, 13, 12, 15);
            g.drawImage(cardSheet, xPos + 2 - cardOffsets[handCards[13]][0], 13 - cardOffsets[handCards[13]][1], Graphics.LEFT | Graphics.TOP);
        }
        // Groups: up to four groups of three entries, ended by 38. xPos gets 8 px before the first
        // group, 13 px per drawn position and 2 px after each group. h is not reset between
        // groups, so each inner loop continues from the first entry of the next group.
        if (hand[0] != 38) {
            xPos += 8;
            for (int sectionIndex2 = 0; sectionIndex2 < 4 && hand[sectionIndex2 * 3] != 38; sectionIndex2++) {
                for (; h < 3 + sectionIndex2 * 3 && hand[h] != 38; h++) {
                    // First entry of a group: if the next entry is 10, only a face-down back (the
                    // cell 80 px in) is drawn. Otherwise the tile face is drawn, with selection
                    // marks.
                    if (h == 0 || h == 3 || h == 6 || h == 9) {
                        xPos += 13;
                        if (hand[h + 1] == 10) {
                            g.setClip(xPos, 20, 13, 21);
                            g.drawImage(backCardImage, xPos - 80, 20, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.setClip(xPos, 20, 13, 21);
                            g.drawImage(backCardImage, xPos - 67, 20, Graphics.LEFT | Graphics.TOP);
                            g.setClip(xPos, 20, 12, 15);
                            g.drawImage(frontCardImage, xPos - frontCardOffsets[hand[h]][0], 20 - frontCardOffsets[hand[h]][1], Graphics.LEFT | Graphics.TOP);
                            // Marks show only when activeSlot is 1. Each mark needs its selected
                            // index to equal this entry and its GameState.instance flag to be set.
                            // The marks are frontCardImage cells 60 px down (20 minus -40), at
                            // columns 0, 12 and 24.
                            if (viewMode == 1) {
                                if (selectedA == h && GameState.instance.selA) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos, -40, Graphics.LEFT | Graphics.TOP);
                                }
                                if (selectedB == h && GameState.instance.selB) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos - 12, -40, Graphics.LEFT | Graphics.TOP);
                                }
                                if (selectedC == h && GameState.instance.selC) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos - 24, -40, Graphics.LEFT | Graphics.TOP);
                                }
                            }
                        }
                    }
                    // Second entry. A 10 draws a back whose marks are tested against the group's
                    // first entry (h - 1). A 0 repeats the first entry's face, with no marks. Any
                    // other value draws its own face and marks.
                    if (h == 1 || h == 4 || h == 7 || h == 10) {
                        xPos += 13;
                        if (hand[h] == 10) {
                            g.setClip(xPos, 20, 13, 21);
                            g.drawImage(backCardImage, xPos - 80, 20, Graphics.LEFT | Graphics.TOP);
                            if (viewMode == 1) {
                                if (selectedA == h - 1 && GameState.instance.selA) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos, -40, Graphics.LEFT | Graphics.TOP);
                                }
                                if (selectedB == h - 1 && GameState.instance.selB) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos - 12, -40, Graphics.LEFT | Graphics.TOP);
                                }
                                if (selectedC == h - 1 && GameState.instance.selC) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos - 24, -40, Graphics.LEFT | Graphics.TOP);
                                }
                            }
                        } else if (hand[h] == 0) {
                            g.setClip(xPos, 20, 13, 21);
                            g.drawImage(backCardImage, xPos - 67, 20, Graphics.LEFT | Graphics.TOP);
                            g.setClip(xPos, 20, 12, 15);
                            g.drawImage(frontCardImage, xPos - frontCardOffsets[hand[h - 1]][0], 20 - frontCardOffsets[hand[h - 1]][1], Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.setClip(xPos, 20, 13, 21);
                            g.drawImage(backCardImage, xPos - 67, 20, Graphics.LEFT | Graphics.TOP);
                            g.setClip(xPos, 20, 12, 15);
                            g.drawImage(frontCardImage, xPos - frontCardOffsets[hand[h]][0], 20 - frontCardOffsets[hand[h]][1], Graphics.LEFT | Graphics.TOP);
                            if (viewMode == 1) {
                                if (selectedA == h && GameState.instance.selA) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos, -40, Graphics.LEFT | Graphics.TOP);
                                }
                                if (selectedB == h && GameState.instance.selB) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos - 12, -40, Graphics.LEFT | Graphics.TOP);
                                }
                                if (selectedC == h && GameState.instance.selC) {
                                    g.setClip(xPos, 20, 12, 15);
                                    g.drawImage(frontCardImage, xPos - 24, -40, Graphics.LEFT | Graphics.TOP);
                                }
                            }
                        }
                    }
                    // Only third entries (indices 2, 5, 8 and 11) go past this point.
                    if (h != 2 && h != 5 && h != 8 && h != 11) continue;
                    // When the middle entry is 10, a back goes at the next position and this
                    // entry's face is drawn 5 px higher (y 15 instead of 20) over the middle
                    // position. xPos then returns to the back. Example: a group whose first
                    // position is 200 gets backs at 200, 213 and 226, and the raised face over
                    // 213.
                    if (hand[h - 1] == 10) {
                        xPos += 13;
                        g.setClip(xPos, 20, 13, 21);
                        g.drawImage(backCardImage, xPos - 80, 20, Graphics.LEFT | Graphics.TOP);
                        xPos -= 13;
                        g.setClip(xPos, 15, 13, 21);
                        g.drawImage(backCardImage, xPos - 67, 15, Graphics.LEFT | Graphics.TOP);
                        g.setClip(xPos, 15, 12, 15);
                        g.drawImage(frontCardImage, xPos - frontCardOffsets[hand[h]][0], 20 - frontCardOffsets[hand[h]][1] - 5, Graphics.LEFT | Graphics.TOP);
                        xPos += 13;
                    } else {
                        xPos += 13;
                        g.setClip(xPos, 20, 13, 21);
                        g.drawImage(backCardImage, xPos - 67, 20, Graphics.LEFT | Graphics.TOP);
                        g.setClip(xPos, 20, 12, 15);
                        g.drawImage(frontCardImage, xPos - frontCardOffsets[hand[h]][0], 20 - frontCardOffsets[hand[h]][1], Graphics.LEFT | Graphics.TOP);
                        if (viewMode == 1) {
                            if (selectedA == h && GameState.instance.selA) {
                                g.setClip(xPos, 20, 12, 15);
                                g.drawImage(frontCardImage, xPos, -40, Graphics.LEFT | Graphics.TOP);
                            }
                            if (selectedB == h && GameState.instance.selB) {
                                g.setClip(xPos, 20, 12, 15);
                                g.drawImage(frontCardImage, xPos - 12, -40, Graphics.LEFT | Graphics.TOP);
                            }
                            if (selectedC == h && GameState.instance.selC) {
                                g.setClip(xPos, 20, 12, 15);
                                g.drawImage(frontCardImage, xPos - 24, -40, Graphics.LEFT | Graphics.TOP);
                            }
                        }
                    }
                    // When the middle entry is 0, a second copy of this face is drawn 5 px higher
                    // over the middle position, after the normal tile. xPos then returns to this
                    // entry.
                    if (hand[h - 1] != 0) continue;
                    xPos -= 13;
                    g.setClip(xPos, 15, 13, 21);
                    g.drawImage(backCardImage, xPos - 67, 15, Graphics.LEFT | Graphics.TOP);
                    g.setClip(xPos, 15, 12, 15);
                    g.drawImage(frontCardImage, xPos - frontCardOffsets[hand[h]][0], 20 - frontCardOffsets[hand[h]][1] - 5, Graphics.LEFT | Graphics.TOP);
                    xPos += 13;
                }
                xPos += 2;
            }
        }
        // Ends the -10 shift used by the tiles and starts the -20 shift used by the bar and the
        // slot rows.
        g.translate(0, 10);
        g.translate(0, -20);
        g.setClip(0, 60, 320, 19);
        // The bar is two strips: the full-width, 19 px tall top, and a 194 px wide, 3 px tall
        // strip at y 68.
        g.drawImage(barTop, 0, 60, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 68, 194, 3);
        g.drawImage(barBottom, 0, 68, Graphics.LEFT | Graphics.TOP);
        g.translate(-15, 0);
        // selfDrawn picks which 48x25 label image is drawn. Under the -15 shift it appears at
        // screen x 13.
        if (flagA) {
            g.setClip(28, 52, 48, 25);
            g.drawImage(imgA, 28, 52, Graphics.LEFT | Graphics.TOP);
        } else {
            g.setClip(28, 52, 48, 25);
            g.drawImage(imgB, 28, 52, Graphics.LEFT | Graphics.TOP);
        }
        g.translate(15, 0);
        g.translate(-105, 0);
        // The upper row of five slots starts at screen x 137 (242 minus 105). The first extraCount
        // + 1 slots show handIndices from index 2. The lower row shows handIndices from index 9
        // when flagC is set, and backs otherwise. Even extraCount 0 reveals one slot. Example:
        // extraCount 1 reveals handIndices[2..3], plus [9..10] with flagC.
        int k = 0;
        while (k <= extraCount) {
            g.setClip(242 + k * 13, 49, 13, 21);
            g.drawImage(backCardImage, 242 + k * 13 - 67, 49, Graphics.LEFT | Graphics.TOP);
            g.setClip(242 + k * 13, 49, 12, 15);
            g.drawImage(frontCardImage, 242 + k * 13 - frontCardOffsets[handIndices[2 + k]][0], 49 - frontCardOffsets[handIndices[2 + k]][1], Graphics.LEFT | Graphics.TOP);
            if (flagC) {
                g.setClip(242 + k * 13, 70, 13, 21);
                g.drawImage(backCardImage, 242 + k * 13 - 67, 70, Graphics.LEFT | Graphics.TOP);
                g.setClip(242 + k * 13, 70, 12, 15);
                g.drawImage(frontCardImage, 242 + k * 13 - frontCardOffsets[handIndices[9 + k]][0], 70 - frontCardOffsets[handIndices[9 + k]][1], Graphics.LEFT | Graphics.TOP);
            } else {
                g.setClip(242 + k * 13, 70, 13, 21);
                g.drawImage(backCardImage, 242 + k * 13 - 80, 70, Graphics.LEFT | Graphics.TOP);
            }
            ++k;
        }
        // Fills the rest of the five columns with backs in both rows. k carries on from the first
        // loop, so with extraCount 1 columns 2, 3 and 4 are filled.
        for (int k2 = 0; k2 < 4 - extraCount; ++k2) {
            g.setClip(242 + k * 13, 49, 13, 21);
            g.drawImage(backCardImage, 242 + k * 13 - 80, 49, Graphics.LEFT | Graphics.TOP);
            g.setClip(242 + k * 13, 70, 13, 21);
            g.drawImage(backCardImage, 242 + k * 13 - 80, 70, Graphics.LEFT | Graphics.TOP);
            ++k;
        }
        // The two arrows are adjacent 15 px cells of arrowSheet: offset 0 beside the upper row and
        // offset 15 (219 minus 204) beside the lower row.
        g.setClip(219, 51, 15, 15);
        g.drawImage(arrowSheet, 219, 51, Graphics.LEFT | Graphics.TOP);
        g.setClip(219, 70, 15, 15);
        g.drawImage(arrowSheet, 204, 70, Graphics.LEFT | Graphics.TOP);
        g.translate(0, -30);
        g.translate(100, 0);
        // The 2 px line drawn at y 192 appears at y 142 under the running (-5,-50) shift.
        g.setClip(0, 192, 301, 2);
        g.drawImage(lineImage, 0, 192, Graphics.LEFT | Graphics.TOP);
        g.translate(0, 50);
        g.translate(-86, -55);
        // count the decimal digits of the counter
        int n = counterValue;
        int digitCount = 1;
        // Example: 0 gives 1 digit and 1234 gives 4. Integer division truncates toward zero, so
        // -45 counts as 2.
        while ((n /= 10) != 0) {
            ++digitCount;
        }
        // Under the (-91,-55) shift the counter's anchor lands at 194,147, and
        // NumberPainter.drawLargeNumber gets 24x29 cells and the digit count. The clip after it
        // shows the counterSheet cell 242 px in (280 minus 38) as a fixed suffix.
        NumberPainter.drawLargeNumber(g, counterSheet, 285, 202, 24, 29, digitCount, counterValue);
        g.setClip(280, 212, 20, 19);
        g.drawImage(counterSheet, 38, 202, Graphics.LEFT | Graphics.TOP);
        g.translate(91, 55);
        // Small numbers at (-76,-60). A Payout.level below 10 is one digit plus the suffix cell
        // 150 px into the digit sheet (111 minus -39), and every branch ends with that suffix. The
        // values 10, 11, 12, 13 to 25, and 26 upward each use a fixed set of cells. The sets with
        // more cells start further left, 11 px per cell.
        g.translate(-76, -60);
        if (Payout.level < 10) {
            NumberPainter.drawNumber(g, digitSheet, 100, 216, 15, 15, 1, Payout.level);
            g.setClip(111, 216, 15, 15);
            g.drawImage(digitSheet, -39, 216, Graphics.LEFT | Graphics.TOP);
        } else {
            if (Payout.level == 10) {
                g.setClip(100, 216, 15, 15);
                g.drawImage(digitSheet, 100, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(111, 216, 15, 15);
                g.drawImage(digitSheet, -39, 216, Graphics.LEFT | Graphics.TOP);
            }
            if (Payout.level == 11) {
                g.setClip(89, 216, 15, 15);
                g.drawImage(digitSheet, 89, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(100, 216, 15, 15);
                g.drawImage(digitSheet, 85, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(111, 216, 15, 15);
                g.drawImage(digitSheet, -39, 216, Graphics.LEFT | Graphics.TOP);
            }
            if (Payout.level == 12) {
                g.setClip(89, 216, 15, 15);
                g.drawImage(digitSheet, 89, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(100, 216, 15, 15);
                g.drawImage(digitSheet, 70, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(111, 216, 15, 15);
                g.drawImage(digitSheet, -39, 216, Graphics.LEFT | Graphics.TOP);
            }
            if (Payout.level >= 13 && Payout.level < 26) {
                g.setClip(89, 216, 15, 15);
                g.drawImage(digitSheet, 89, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(100, 216, 15, 15);
                g.drawImage(digitSheet, 55, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(111, 216, 15, 15);
                g.drawImage(digitSheet, -39, 216, Graphics.LEFT | Graphics.TOP);
            }
            if (Payout.level >= 26) {
                g.setClip(78, 216, 15, 15);
                g.drawImage(digitSheet, 48, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(89, 216, 15, 15);
                g.drawImage(digitSheet, 89, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(100, 216, 15, 15);
                g.drawImage(digitSheet, 10, 216, Graphics.LEFT | Graphics.TOP);
                g.setClip(111, 216, 15, 15);
                g.drawImage(digitSheet, -39, 216, Graphics.LEFT | Graphics.TOP);
            }
        }
        // The tens digit appears for a score from 10 to 99.
        if (Payout.score >= 10 && Payout.score < 100) {
            NumberPainter.drawNumber(g, digitSheet, 122, 216, 15, 15, 1, Payout.score / 10);
        }
        // The cells at 133 and 144 are drawn for every score: sheet offsets 0 and 165 (144 minus
        // -21).
        g.setClip(133, 216, 15, 15);
        g.drawImage(digitSheet, 133, 216, Graphics.LEFT | Graphics.TOP);
        g.setClip(144, 216, 15, 15);
        g.drawImage(digitSheet, -21, 216, Graphics.LEFT | Graphics.TOP);
        // Badges at (-116,-55). Each set flag shows one 28 px tall row of badgeSheet inside a clip
        // at y 160: A row 0, B 29, C 58, D 87, E 116, F 145. The first parts of G and H use row
        // 174. All flags are tested, so several badges can paint over one area, later ones on top.
        g.translate(-40, 5);
        if (Payout.badgeA) {
            g.setClip(252, 160, 57, 28);
            g.drawImage(badgeSheet, 252, 160, Graphics.LEFT | Graphics.TOP);
        }
        if (Payout.badgeB) {
            g.setClip(252, 160, 57, 28);
            g.drawImage(badgeSheet, 252, 131, Graphics.LEFT | Graphics.TOP);
        }
        if (Payout.badgeC) {
            g.setClip(252, 160, 57, 28);
            g.drawImage(badgeSheet, 252, 102, Graphics.LEFT | Graphics.TOP);
        }
        if (Payout.badgeD) {
            g.setClip(223, 160, 86, 28);
            g.drawImage(badgeSheet, 223, 73, Graphics.LEFT | Graphics.TOP);
        }
        if (Payout.badgeE) {
            g.setClip(252, 160, 57, 28);
            g.drawImage(badgeSheet, 252, 44, Graphics.LEFT | Graphics.TOP);
        }
        if (Payout.badgeF) {
            g.setClip(196, 160, 113, 28);
            g.drawImage(badgeSheet, 196, 15, Graphics.LEFT | Graphics.TOP);
        }
        if (Payout.badgeG) {
            g.setClip(196, 160, 57, 28);
            g.drawImage(badgeSheet, 196, -14, Graphics.LEFT | Graphics.TOP);
            g.setClip(252, 160, 57, 28);
            g.drawImage(badgeSheet, 252, 44, Graphics.LEFT | Graphics.TOP);
        }
        if (Payout.badgeH) {
            g.setClip(139, 160, 57, 28);
            g.drawImage(badgeSheet, 139, -14, Graphics.LEFT | Graphics.TOP);
            g.setClip(196, 160, 113, 28);
            g.drawImage(badgeSheet, 196, 15, Graphics.LEFT | Graphics.TOP);
        }
        // Undoes the running (-116,-55) shift, bringing the origin back to where the caller had
        // it.
        g.translate(116, 55);
    }

    // Fills the background and draws the hand chosen by the current view mode.
    public static void paintScene(Graphics g) {
        // Paints the full screen in one of three colours. activeSlot 1 gives black; selfDrawn set
        // or lastActive 1 gives dark red; anything else gives dark grey. For activeSlot 1 to 4 it
        // then draws the scoring view with idleHand, hand2, hand3 or hand4 as the group source.
        // drawHand repeats the same colour rule for its masking fills. Any other activeSlot leaves
        // only the fill.
        int viewMode = activeSlot;
        boolean flagA = selfDrawn;
        int flagB = lastActive;
        if (viewMode == 1) {
            g.setColor(0x00000000);
        } else if (flagA) {
            g.setColor(0x320000);
        } else if (flagB == 1) {
            g.setColor(0x320000);
        } else {
            g.setColor(0x323232);
        }
        // The clip must cover the whole screen before fillRect, because the previous draw call may
        // have left a small clip.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        switch (viewMode) {
            case 1:
                drawHand(g, idleHand);
                return;
            case 2:
                drawHand(g, hand2);
                return;
            case 3:
                drawHand(g, hand3);
                return;
            case 4:
                drawHand(g, hand4);
                return;
            default:
                return;
        }
    }

    public static int hudCounter = 0;

    public static void drawStageBanner(Graphics g) {
        // Three timed boxes driven by frameCounter: a cost prompt for frames 4 to 17, a box for
        // GameState.state.perk for frames 20 to 34, and a game-mode box for frames 37 to 52.
        // Frames 18, 19, 35 and 36 show nothing, so consecutive boxes never overlap. Each block
        // uses the same (-56,-40) shift, which puts a box at 110,110 on screen at 54,70.
        int stage = frameCounter;
        if (stage > 3 && stage < 18) {
            g.translate(-56, -40);
            // Nothing is shown while ActionInput.busy is set or the game mode is 0. Modes 13,
            // 14, 15 and -1 cost 10 and every other mode costs 15.
            if (ActionInput.gameMode != 0 && !ActionInput.busy) {
                HudRenderer.drawFramedBox(g, 110, 110, 100, 35);
                g.setColor(15791541);
                if (ActionInput.gameMode == 13 || ActionInput.gameMode == 14 || ActionInput.gameMode == 15 || ActionInput.gameMode == -1) {
                    // 15791541 is 0xF0F5B5, the text colour the other prompts use. Anchor 17 is
                    // HCENTER | TOP, so the text is centred on x 160 (screen x 104).
                    g.drawString("\u96c0\u9b42 -10", 160, 120, 17);
                } else
                    g.drawString("\u96c0\u9b42 -15", 160, 120, 17);
            }
            g.translate(56, 40);
        }
        if (stage >= 20 && stage < 35) {
            g.translate(-56, -40);
            // The perk box is 128x75, with two centred lines at y 100 and 125. Each perk sets its
            // own text colour before both lines.
            HudRenderer.drawFramedBox(g, 96, 85, 128, 75);
            // The box is drawn even when perk is outside 0 to 5. In that case it stays empty.
            switch (GameState.state.perk) {
                default :
                    break;

                case 0 :
                    g.setColor(14802909);
                    g.drawString("\u65e0\u56db\u795e\u52a0\u62a4", 160, 100, 17);
                    g.drawString("\u65e0\u9644\u52a0\u6548\u679c", 160, 125, 17);
                    break;

                case 1 :
                    g.setColor(11724495);
                    g.drawString("\u9752\u9f99\u52a0\u62a4", 160, 100, 17);
                    g.drawString("\u5df1\u65b9\u751f\u547d+20000", 160, 125, 17);
                    break;

                case 2 :
                    g.setColor(13280756);
                    g.drawString("\u767d\u864e\u52a0\u62a4", 160, 100, 17);
                    g.drawString("\u4f24\u5bb3\u63d0\u9ad8", 160, 125, 17);
                    break;

                case 3 :
                    g.setColor(13165177);
                    g.drawString("\u7384\u6b66\u52a0\u62a4", 160, 100, 17);
                    g.drawString("\u6240\u53d7\u4f24\u5bb3\u51cf\u5c11", 160, 125, 17);
                    break;

                case 4 :
                    g.setColor(16421265);
                    g.drawString("\u6731\u96c0\u52a0\u62a4", 160, 100, 17);
                    g.drawString("\u5bf9\u624b\u751f\u547d\u51cf\u5c11site. example", 160, 125, 17);
                    break;

                case 5 :
                    g.setColor(6929907);
                    g.drawString("\u56db\u795e\u52a0\u62a4", 160, 100, 17);
                    g.drawString("\u5c5e\u6027\u5168\u5f00", 160, 125, 17);
                    break;
            }
            g.translate(56, 40);
        }
        if (stage > 36 && stage < 53) {
            g.translate(-56, -40);
            // Cases 17 and 19 share text with 7 and 11. Any other game mode draws no box.
            switch (ActionInput.gameMode) {
                default :
                    break;

                // Every mode box is 160x75 at 80,85, wider than the perk box, with the same two
                // line positions.
                case 1 :
                    HudRenderer.drawFramedBox(g, 80, 85, 160, 75);
                    g.setColor(13280756);
                    g.drawString("\u79bb\u96ea\u743c\u767d\u864e\u4e4b\u529b", 160, 100, 17);
                    g.drawString("\u4f24\u5bb3\u63d0\u9ad8", 160, 125, 17);
                    break;

                case 4 :
                    HudRenderer.drawFramedBox(g, 80, 85, 160, 75);
                    g.setColor(11724495);
                    g.drawString("\u503e\u73d1\u9752\u9f99\u4e4b\u529b", 160, 100, 17);
                    g.drawString("\u751f\u547d+20000", 160, 125, 17);
                    break;

                case 6 :
                    HudRenderer.drawFramedBox(g, 80, 85, 160, 75);
                    g.setColor(16421265);
                    g.drawString("\u70e8\u6731\u96c0\u4e4b\u529b", 160, 100, 17);
                    g.drawString("\u751f\u547d\u51cf\u5c11", 160, 125, 17);
                    break;

                case 17 :
                case 7 :
                    HudRenderer.drawFramedBox(g, 80, 85, 160, 75);
                    g.setColor(13165177);
                    g.drawString("\u661f\u7487\u821e\u7384\u6b66\u4e4b\u529b", 160, 100, 17);
                    g.drawString("\u6240\u53d7\u4f24\u5bb3\u51cf\u5c11", 160, 125, 17);
                    break;

                case 8 :
                    HudRenderer.drawFramedBox(g, 80, 85, 160, 75);
                    g.setColor(6929907);
                    g.drawString("\u661f\u7487\u821e\u56db\u795e\u4e4b\u529b", 160, 100, 17);
                    g.drawString("\u5c5e\u6027\u5168\u5f00", 160, 125, 17);
                    break;

                case 19 :
                case 11 :
                    HudRenderer.drawFramedBox(g, 80, 85, 160, 75);
                    g.setColor(12368566);
                    g.drawString("\u96c0\u9f99\u4e4b\u529b", 160, 100, 17);
                    g.drawString("\u73a9\u5bb6\u751f\u547d10000\u70b9", 160, 125, 17);
                    break;

                case 12 :
                    HudRenderer.drawFramedBox(g, 80, 85, 160, 75);
                    g.setColor(12368566);
                    g.drawString("\u6253\u7834\u96c0\u9f99\u5c01\u5370", 160, 100, 17);
                    g.drawString("\u65e0\u6548\u679c", 160, 125, 17);
                    break;
            }
            g.translate(56, 40);
            // After the mode box the shift becomes (-88,-48). Mode 11 adds a left-anchored line
            // (anchor 0 means TOP | LEFT) inside a 60x20 clip, so only the part within 60 px of
            // screen 72,122 is visible.
            g.translate(-88, -48);
            if (ActionInput.gameMode == 11) {
                g.setClip(160, 170, 60, 20);
                g.setColor(16421265);
                g.drawString("\u73a9\u5bb6\u6b8b\u5e9f\u751f\u547d\u53d8\u4e3a10000\u70b9", 160, 170, 0);
            }
            g.translate(88, 48);
        }
    }
    public static void drawStatGains(Graphics g) {
        // Shows pending bonus boxes one after another, 15 frames each, from frame 40 while
        // statSnapshot is not 0. The window for the current box starts at 40 + 15*(bonusValues[0]
        // - statSnapshot). The (-56,-40) shift is applied on every call, whether or not a box is
        // drawn.
        int stage = frameCounter;
        g.translate(-56, -40);
        if (stage >= 40 && statSnapshot != 0) {
            // each pending bonus is shown for a 15-frame window
            if (stage > 40 + 15 * (bonusValues[0] - statSnapshot) && stage < 40 + 15 * (bonusValues[0] - statSnapshot) + 15) {
                // Picks the first of bonusValues[1..4] that is not 0. If all are 0, slot ends at 5
                // and the default case draws nothing.
                int slot = 1;
                for (; slot < 5; slot++) {
                    if (bonusValues[slot] != 0)
                        break;
                }
                switch (slot) {
                    default :
                        break;

                    case 1 :
                        HudRenderer.drawFramedBox(g, 90, 110, 140, 35);
                        g.setColor(11724495);
                        g.drawString(new StringBuffer().append("\u9752\u9f99\u503c +").append(bonusValues[1]).toString(), 160, 118, 17);
                        // ActionInput.turbo adds a second 100x35 box 40 px higher, at y 70, in the
                        // same colour as the bonus text.
                        if (ActionInput.turbo) {
                            HudRenderer.drawFramedBox(g, 110, 70, 100, 35);
                            g.setColor(11724495);
                            g.drawString("\u56db\u500d\u56db\u795e", 160, 78, 17);
                        }
                        break;

                    case 2 :
                        HudRenderer.drawFramedBox(g, 90, 110, 140, 35);
                        g.setColor(13280756);
                        g.drawString(new StringBuffer().append("\u767d\u864e\u503c +").append(bonusValues[2]).toString(), 160, 118, 17);
                        if (ActionInput.turbo) {
                            HudRenderer.drawFramedBox(g, 110, 70, 100, 35);
                            g.setColor(13280756);
                            g.drawString("\u56db\u500d\u56db\u795e", 160, 78, 17);
                        }
                        break;

                    case 3 :
                        HudRenderer.drawFramedBox(g, 90, 110, 140, 35);
                        g.setColor(13165177);
                        g.drawString(new StringBuffer().append("\u7384\u6b66\u503c +").append(bonusValues[3]).toString(), 160, 118, 17);
                        if (ActionInput.turbo) {
                            HudRenderer.drawFramedBox(g, 110, 70, 100, 35);
                            g.setColor(13165177);
                            g.drawString("\u56db\u500d\u56db\u795e", 160, 78, 17);
                        }
                        break;

                    case 4 :
                        HudRenderer.drawFramedBox(g, 90, 110, 140, 35);
                        g.setColor(16421265);
                        g.drawString(new StringBuffer().append("\u6731\u96c0\u503c +").append(bonusValues[4]).toString(), 160, 118, 17);
                        if (ActionInput.turbo) {
                            HudRenderer.drawFramedBox(g, 110, 70, 100, 35);
                            g.setColor(16421265);
                            g.drawString("\u56db\u500d\u56db\u795e", 160, 78, 17);
                        }
                        break;
                }
            } else if (stage == 40 + 15 * (bonusValues[0] - statSnapshot) + 15) {
                statSnapshot--;
                for (int i = 1; i < 5; i++) {
                    if (bonusValues[i] != 0) {
                        bonusValues[i] = 0;
                        break;
                    }
                }
            }
        }
        // Undoes the (-56,-40) shift on every call, including calls that drew nothing.
        g.translate(56, 40);
    }
    public static void drawCallEffect(Graphics g) {
        // While effect.isReady() is false, the effect advances one step and is drawn centred on
        // GameConfig.centerX, centerY.
        if (!effect.isReady()) {
            effect.tick();
            effect.draw(g, GameConfig.centerX, GameConfig.centerY);
        }
        // transitionFrame counts every call, whether or not the effect was drawn. The 8th call
        // after a reset clears effectActive and zeroes transitionFrame and transitionStep.
        // Example: from 0, calls 1 to 7 leave it at 1 to 7, and call 8 resets it.
        transitionFrame++;
        if (transitionFrame == 8) {
            effectActive = false;
            transitionFrame = 0;
            transitionStep = 0;
        }
    }
    public static void drawDealtTiles(Graphics g) {
        // Draws dealtCount tiles at each of four places: face-down stacks at three places, and the
        // row at originX, originY at the fourth. That row shows backs while dealDone is set and
        // faces otherwise. slotBack supplies every frame cell here.
        int cardX = originX;
        int cardY = originY;
        int iconCount = dealtCount;
        boolean hidden = dealDone;
        Image iconSheet = slotBack;
        boolean drawnFire = false;
        boolean drawnBlade = false;
        boolean drawnPlate = false;
        // The column at x 195 grows upward, 11 px per tile from y 145: with 3 tiles the tops are
        // at 112, 123 and 134. Its frame is the cell 136 px into the sheet (195 minus 59).
        for (int i = iconCount; i > 0; i--) {
            g.setClip(195, 145 - i * 11, 9, 23);
            g.drawImage(iconSheet, 59, 145 - i * 11, 0);
        }
        // The column at x 4 grows downward from y 2, 11 px per tile, using the cell 127 px in (4
        // plus 123).
        for (int i = 0; i < iconCount; i++) {
            g.setClip(4, 2 + i * 11, 9, 23);
            g.drawImage(iconSheet, -123, 2 + i * 11, 0);
        }
        // The row at y 3 grows leftward from x 176, 13 px per tile, using the cell 54 px in.
        for (int i = 0; i < iconCount; i++) {
            g.setClip(176 - i * 13, 3, 13, 21);
            g.drawImage(iconSheet, 176 - i * 13 - 54, 3, 0);
        }
        for (int i = 0; i < iconCount; i++) {
            // A back is the cell 80 px into the sheet. A face-up tile uses the frame cell 145 px
            // in, with its face from cardSheet at cardOffsets for its id, 4 px lower.
            if (hidden) {
                g.setClip(cardX + i * 13, cardY, 13, 21);
                g.drawImage(iconSheet, cardX + i * 13 - 80, cardY, 0);
            } else {
                g.setClip(cardX + i * 13, cardY, 13, 21);
                g.drawImage(iconSheet, cardX + i * 13 - 145, cardY, 0);
                g.setClip(cardX + i * 13, cardY + 4, 12, 15);
                g.drawImage(cardSheet, cardX + i * 13 - cardOffsets[cardIds[i]][0], cardY + 4 - cardOffsets[cardIds[i]][1], 0);
                // The overlays for ids 25, 5 and 15 read the GameState.state flags and mark only
                // the first match. They sit 1 px right of and 8 px below the tile top, cut from
                // the cardSheet row 80 px down.
                if (cardIds[i] == 25 && GameState.state.hasKeyA && !drawnFire) {
                    g.setClip(cardX + i * 13 + 1, cardY + 8, 12, 15);
                    g.drawImage(cardSheet, cardX + i * 13 + 1, cardY + 8 - 80, 0);
                    drawnFire = true;
                }
                if (cardIds[i] == 5 && GameState.state.hasKeyB && !drawnBlade) {
                    g.setClip(cardX + i * 13 + 1, cardY + 8, 12, 15);
                    g.drawImage(cardSheet, -12 + cardX + i * 13 + 1, cardY + 8 - 80, 0);
                    drawnBlade = true;
                }
                if (cardIds[i] == 15 && GameState.state.hasKeyC && !drawnPlate) {
                    g.setClip(cardX + i * 13 + 1, cardY + 8, 12, 15);
                    g.drawImage(cardSheet, -32 + cardX + i * 13 + 1, cardY + 8 - 80, 0);
                    drawnPlate = true;
                }
            }
        }
    }
    public static void drawWaits(Graphics g) {
        // Draws one row of up to 14 tiles from shopCards[waitIndex], with a label and a hand
        // marker. It only runs when hintVisible and tileSelected are set and state is 30, and
        // everything sits under a (-50,-50) shift. slide sets where the row starts: with half =
        // slide >> 1, an odd slide puts the row 6 px further left.
        boolean cardRowActive = hintVisible;
        boolean rowReady = tileSelected;
        int cardRowState = state;
        int cardSet = waitIndex;
        Image iconSheet = slotBack;
        Image badgeSheet = waitBadgeSheet;
        g.translate(-50, -50);
        if (cardRowActive && 30 == cardRowState && rowReady) {
            // The label and the leading marker appear only when the row has at least one tile. The
            // label is two 139 px halves meeting at x 160: the left half goes through
            // NumberPainter.drawRegion with argument 3, and the right half is drawn as is.
            if (shopCards[cardSet][0] != 38) {
                g.setClip(21, 184, 139, 15);
                NumberPainter.drawRegion(g, infoText, 0, 0, 139, 15, 21, 184, 3);
                g.setClip(160, 184, 139, 15);
                g.drawImage(infoText, 160, 184, 0);
                // The marker sits 52 px left of the row start. flipped selects the handImage row 0
                // (image y 178); otherwise the row 20 px down (image y 158) is used. Example:
                // slide 4 gives half 2, a row start of 134 and a marker x of 82.
                if (flipped) {
                    if (slide % 2 == 0) {
                        g.setClip(160 - 13 * (slide >> 1) - 52, 178, 37, 19);
                        g.drawImage(handImage, 160 - 13 * (slide >> 1) - 52, 178, 0);
                    } else {
                        g.setClip(154 - 13 * (slide >> 1) - 52, 178, 37, 19);
                        g.drawImage(handImage, 154 - 13 * (slide >> 1) - 52, 178, 0);
                    }
                } else if (slide % 2 == 0) {
                    g.setClip(160 - 13 * (slide >> 1) - 52, 178, 37, 19);
                    g.drawImage(handImage, 160 - 13 * (slide >> 1) - 52, 158, 0);
                } else {
                    g.setClip(154 - 13 * (slide >> 1) - 52, 178, 37, 19);
                    g.drawImage(handImage, 154 - 13 * (slide >> 1) - 52, 158, 0);
                }
            }
            // 38 marks the end of the card list
            for (int i = 0; i < 14; i++) {
                // At the end marker, if at least one tile was drawn and hasCloak, hasCrown or
                // hasRibbon is set, a trailing marker is drawn from the handImage row 39 px down
                // (178 minus 139). It sits 15 px past x 160 + 13*half for an even slide, or 167 +
                // 13*half for an odd one.
                if (shopCards[cardSet][i] == 38) {
                    if (i > 0 && (GameState.state.hasCloak || GameState.state.hasCrown || GameState.state.hasRibbon)) {
                        if (slide % 2 == 0) {
                            g.setClip(160 + 13 * (slide >> 1) + 15, 178, 37, 20);
                            g.drawImage(handImage, 160 + 13 * (slide >> 1) + 15, 139, 0);
                        } else {
                            g.setClip(167 + 13 * (slide >> 1) + 15, 178, 37, 20);
                            g.drawImage(handImage, 167 + 13 * (slide >> 1) + 15, 139, 0);
                        }
                    }
                    break;
                }
                // Tiles form one unbroken 13 px row starting at 160 - 13*half for an even slide
                // and 154 - 13*half for an odd one. Example: slide 5 gives half 2 and x 128, 141,
                // 154, 167; slide 4 gives 134, 147, 160, 173.
                int posX = 0;
                if (slide % 2 == 0) {
                    if (i < slide >> 1) {
                        posX = 160 - 13 * (slide >> 1) + 13 * i;
                    } else
                        posX = 160 + 13 * (i - (slide >> 1));
                } else if (i == slide >> 1) {
                    posX = 154;
                } else if (i < slide >> 1) {
                    posX = 154 - 13 * (slide >> 1) + 13 * i;
                } else
                    posX = 167 + 13 * (i - (slide >> 1) - 1);
                // The frame is the cell 145 px into slotBack. The face comes from symbolSheet at
                // iconOffsets for the id, 5 px lower.
                g.setClip(posX, 176, 13, 21);
                g.drawImage(iconSheet, posX - 145, 176, 0);
                g.setClip(posX, 181, 12, 15);
                g.drawImage(symbolSheet, posX - iconOffsets[shopCards[cardSet][i]][0], 181 - iconOffsets[shopCards[cardSet][i]][1], 0);
                // Only 1, 2, 5, 6, 9, 10, 13 and 14 draw anything. A low part of 1 or 2 picks the
                // badge under the tile (sheet offset 0 or 14). An added 4 puts the cell at offset
                // 38 over the tile, and an added 8 puts the cell at 26 above it. Example: 13
                // (8+4+1) draws three badges; 4 or 8 alone draw none.
                if (cardFlags[i] == 1 || cardFlags[i] == 5 || cardFlags[i] == 9 || cardFlags[i] == 13) {
                    g.setClip(posX - 1, 194, 12, 14);
                    g.drawImage(badgeSheet, posX - 1, 194, 0);
                }
                if (cardFlags[i] == 2 || cardFlags[i] == 6 || cardFlags[i] == 10 || cardFlags[i] == 14) {
                    g.setClip(posX, 194, 13, 13);
                    g.drawImage(badgeSheet, -14 + posX, 194, 0);
                }
                if (cardFlags[i] == 5 || cardFlags[i] == 6 || cardFlags[i] == 13 || cardFlags[i] == 14) {
                    g.setClip(posX - 1, 180, 14, 17);
                    g.drawImage(badgeSheet, -1 + posX - 38, 180, 0);
                }
                if (cardFlags[i] == 9 || cardFlags[i] == 10 || cardFlags[i] == 13 || cardFlags[i] == 14) {
                    g.setClip(posX, 169, 11, 10);
                    g.drawImage(badgeSheet, posX - 26, 169 - 7, 0);
                }
            }
        }
        // Undoes the (-50,-50) shift even when nothing was drawn.
        g.translate(50, 50);
    }
    public static void drawRightMelds(Graphics g) {
        // Draws the groups in itemIds as a vertical column at x 192. Positions run 11 px apart
        // starting at y 0, with 3 px extra between groups. Faces are turned by
        // NumberPainter.drawRegion with argument 6. A 10 means a back (the cell 110 px into
        // slotBack) and a 0 repeats the previous face. A third entry after a 10 or a 0 is drawn
        // raised 6 px over the middle position.
        Image iconSheet = slotBack;
        int i = 0;
        int spriteStartY = -11;
        if (itemIds[0] != 38) {
            // items come in groups of three; 38 ends the list
            for (int group = 0; group < 4; group++) {
                if (itemIds[3 * group] == 38)
                    break;
                for (; i < 3 + group * 3; i++) {
                    if (itemIds[i] == 38)
                        break;
                    if (i == 0 || i == 3 || i == 6 || i == 9) {
                        spriteStartY += 11;
                        if (itemIds[i + 1] == 10) {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 82, spriteStartY, 0);
                        } else if (itemIds[i] + 1 == itemIds[i + 1]) {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            NumberPainter.drawRegion(g, symbolSheet, iconOffsets[itemIds[i + 2]][0], iconOffsets[itemIds[i + 2]][1], 12, 15, 193, spriteStartY - 1, 6);
                        } else {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            NumberPainter.drawRegion(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1, 6);
                        }
                    }
                    if (i == 1 || i == 4 || i == 7 || i == 10) {
                        spriteStartY += 11;
                        if (itemIds[i] == 10) {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 82, spriteStartY, 0);
                        } else if (itemIds[i] == 0) {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            NumberPainter.drawRegion(g, symbolSheet, iconOffsets[itemIds[i - 1]][0], iconOffsets[itemIds[i - 1]][1], 12, 15, 193, spriteStartY - 1, 6);
                        } else {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            NumberPainter.drawRegion(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1, 6);
                        }
                    }
                    // Third entry after a 10: the back goes one position lower, and this face is
                    // drawn 6 px above the middle position, over a face-up frame (the cell 93 px
                    // in).
                    if (i == 2 || i == 5 || i == 8 || i == 11) {
                        if (itemIds[i - 1] == 10) {
                            spriteStartY += 11;
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 82, spriteStartY, 0);
                            spriteStartY -= 11;
                            g.setClip(192, spriteStartY - 6, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY - 6, 0);
                            g.setClip(193, spriteStartY - 1 - 6, 15, 12);
                            NumberPainter.drawRegion(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1 - 6, 6);
                            spriteStartY -= 11;
                        } else if (itemIds[i] - 1 == itemIds[i - 1]) {
                            spriteStartY += 11;
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            NumberPainter.drawRegion(g, symbolSheet, iconOffsets[itemIds[i - 2]][0], iconOffsets[itemIds[i - 2]][1], 12, 15, 193, spriteStartY - 1, 6);
                        } else {
                            spriteStartY += 11;
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            NumberPainter.drawRegion(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1, 6);
                        }
                        if (itemIds[i - 1] == 0) {
                            spriteStartY -= 11;
                            g.setClip(192, spriteStartY - 6, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY - 6, 0);
                            g.setClip(193, spriteStartY - 1 - 6, 15, 12);
                            NumberPainter.drawRegion(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1 - 6, 6);
                            spriteStartY += 11;
                        }
                    }
                }
                // Leaves a 3 px gap before the next group.
                spriteStartY += 3;
            }
        }
    }

    /**
     * Draws the HUD tile rows and their selection markers.
     */

    public static void drawMelds(Graphics g) {
        // Draws three areas that share one group encoding. bottomRow runs right to left at y 151
        // from x 195, with selection marks. leftColumn runs upward at x 0 from y 141. topRow runs
        // left to right at y 5 from x 14. The column's and top row's faces go through
        // NumberPainter.drawSprite with arguments 5 and 3. The passes share i, slot and pieceY,
        // and slot is reset before each.
        int[][] tileOffsets = stripOffsets;
        int i;
        int slot = 0;
        int bottomX = 208; // start x position for bottom row (right to left)
        int slotY = 0;  // y of the piece drawn in a slot
        int pieceY = 0;

        // ---------- Draw bottom row (groups of three, right -> left) if anything exists ----------
        if (bottomRow[0] != 38) {
         loop_J: {
            for ( i = 0; i < 4; i++) {
                // a group starting with the empty marker (38) ends the row
                if (bottomRow[i * 3] == 38) {
                    break loop_J;
                }
                // iterate slots within this group; the slot index carries on from the previous group
                loop_I: {
                    for (; slot < 3 + i * 3; slot++) {
                        // stop at the empty marker
                        if (bottomRow[slot] == 38) {
                            break loop_I;
                        }

                        // (1) first slot in each group
                        if (slot == 0 || slot == 3 || slot == 6 || slot == 9) {
                            bottomX -= 13; // slot width
                            if (bottomRow[slot + 1] == 10) {
                                // next entry is 10: frame only, no piece
                                g.setClip(bottomX, 151, 13, 21);
                                g.drawImage(slotImage, bottomX - 80, 151, Graphics.TOP | Graphics.LEFT);
                            } else {
                                // consecutive values: show the group's third piece here
                                if (bottomRow[slot] + 1 == bottomRow[slot + 1]) {

                                    g.setClip(bottomX, 151, 13, 21);
                                    g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                    g.setClip(bottomX, 151, 12, 15);
                                    // slotY shifts the sheet so the face at tileOffsets[id] falls
                                    // in the 12x15 clip. The same pattern draws every face in this
                                    // method.
                                    slotY = 151 - tileOffsets[bottomRow[slot + 2]][1];
                                    g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot + 2]][0], slotY, Graphics.TOP | Graphics.LEFT);

                                    // Selection marks use the pieceImage row 60 px down (151 minus
                                    // 91) at columns 0, 12 and 24, and each needs
                                    // GameState.player's matching flag. They are tested against
                                    // the index of the tile actually shown here, slot + 2.
                                    if (firstSelected == slot + 2 && GameState.player.selA) {
                                     g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (secondSelected == slot + 2 && GameState.player.selB) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (thirdSelected == slot + 2 && GameState.player.selC) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                } else {

                                    g.setClip(bottomX, 151, 13, 21);
                                    g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                    g.setClip(bottomX, 151, 12, 15);
                                    slotY = 151 - tileOffsets[bottomRow[slot]][1];
                                    g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot]][0], slotY, Graphics.TOP | Graphics.LEFT);

                                    if (firstSelected == slot && GameState.player.selA) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (secondSelected == slot && GameState.player.selB) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (thirdSelected == slot && GameState.player.selC) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                }
                            }
                        }

                        // (2) second slot in each group
                        if (slot == 1 || slot == 4 || slot == 7 || slot == 10) {
                            bottomX -= 13;
                            if (bottomRow[slot] == 10) {
                                // entry is 10: frame only, no piece
                                g.setClip(bottomX, 151, 13, 21);
                                g.drawImage(slotImage, bottomX - 80, 151, Graphics.TOP | Graphics.LEFT);
                            } else if (bottomRow[slot] == 0) {

                                // A 0 entry repeats the face of the group's first entry and gets
                                // no selection marks.
                                g.setClip(bottomX, 151, 13, 21);
                                g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                g.setClip(bottomX, 151, 12, 15);
                                slotY = 151 - tileOffsets[bottomRow[slot - 1]][1];
                                g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot - 1]][0], slotY, Graphics.TOP | Graphics.LEFT);

                            } else {

                                g.setClip(bottomX, 151, 13, 21);
                                g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                g.setClip(bottomX, 151, 12, 15);
                                slotY = 151 - tileOffsets[bottomRow[slot]][1];
                                g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot]][0], slotY, Graphics.TOP | Graphics.LEFT);

                                // selection markers for the second slot
                                if (firstSelected == slot && GameState.player.selA) {

                                    g.setClip(bottomX, 151, 12, 15);
                                    g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                }
                                if (secondSelected == slot && GameState.player.selB) {

                                    g.setClip(bottomX, 151, 12, 15);
                                    g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                }
                                if (thirdSelected == slot && GameState.player.selC) {

                                    g.setClip(bottomX, 151, 12, 15);
                                    g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                }
                            }
                        }

                        // (3) third slot in each group
                        if (slot == 2 || slot == 5 || slot == 8 || slot == 11) {
                            // previous entry is 10: frame there and a raised piece here
                            if (bottomRow[slot - 1] == 10) {
                                bottomX -= 13;
                                g.setClip(bottomX, 151, 13, 21);
                                g.drawImage(slotImage, bottomX - 80, 151, Graphics.TOP | Graphics.LEFT);

                                // draw the raised slot, 5 px higher
                                bottomX += 13;
                                g.setClip(bottomX, 146, 13, 21);
                                g.drawImage(slotImage, bottomX - 67, 146, Graphics.TOP | Graphics.LEFT);

                                // draw piece on the raised slot
                                pieceY = 146 - tileOffsets[bottomRow[slot]][1];
                                g.setClip(bottomX, 146, 12, 15);
                                g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot]][0], pieceY, Graphics.TOP | Graphics.LEFT);

                                // move bottomX back to the frame slot
                                bottomX -= 13;
                            } else {
                                bottomX -= 13;
                                if (bottomRow[slot] - 1 == bottomRow[slot - 1]) {
                                    // consecutive values: show the group's first piece here
                                    g.setClip(bottomX, 151, 13, 21);
                                    g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                    g.setClip(bottomX, 151, 12, 15);
                                    pieceY = 151 - tileOffsets[bottomRow[slot - 2]][1];
                                    g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot - 2]][0], pieceY, Graphics.TOP | Graphics.LEFT);

                                    if (firstSelected == slot - 2 && GameState.player.selA) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (secondSelected == slot - 2 && GameState.player.selB) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (thirdSelected == slot - 2 && GameState.player.selC) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                } else {

                                    g.setClip(bottomX, 151, 13, 21);
                                    g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                    g.setClip(bottomX, 151, 12, 15);
                                    pieceY = 151 - tileOffsets[bottomRow[slot]][1];
                                    g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot]][0], pieceY, Graphics.TOP | Graphics.LEFT);

                                    if (firstSelected == slot && GameState.player.selA) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (secondSelected == slot && GameState.player.selB) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (thirdSelected == slot && GameState.player.selC) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                }
                            }

                            // A 0 in the middle also adds a copy of this face raised 5 px (y 146)
                            // over the middle position, after the normal tile is drawn. bottomX
                            // then returns to this entry's position.
                            if (bottomRow[slot - 1] == 0) {
                                bottomX += 13;

                                g.setClip(bottomX, 146, 13, 21);
                                g.drawImage(slotImage, bottomX - 67, 146, Graphics.TOP | Graphics.LEFT);

                                g.setClip(bottomX, 146, 12, 15);
                                pieceY = 146 - tileOffsets[bottomRow[slot]][1];
                                g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot]][0], pieceY, Graphics.TOP | Graphics.LEFT);

                                bottomX -= 13;
                            }
                        }
                    } // end for slot within group
                } // end loop_I

                // small gap between groups
                bottomX -= 3;
            } // end for groups
         }

        } // end bottom row drawing

        // ---------- Left column (vertical) ----------
        slot = 0;
        // Left column: x stays 0 and positions move up. Each group's first entry moves 16 px and
        // keeps a 16 px tall clip. The other entries move 11 px and are clipped to 11 px, so each
        // shows only the strip down to the tile below. No extra gap is added between groups.
        int cursorX = 0;     // x pos for slot drawing
                int cursorY = 157; // y position start (bottom up)

        if (leftColumn[0] != 38) {
            loop_J2:
            for ( i = 0; i < 4; i++) {
                if (leftColumn[i * 3] == 38) {
                    break loop_J2;
                }
                loop_I2:
                for (; slot < 3 + i * 3; slot++) {
                    if (leftColumn[slot] == 38) {
                        break loop_I2;
                    }

                    if (slot == 0 || slot == 3 || slot == 6 || slot == 9) {
                        cursorY -= 16;

                        if (leftColumn[slot + 1] == 10) {
                            g.setClip(cursorX, cursorY, 17, 16);
                            // Backs in the column are the cell 110 px into slotImage and face-up
                            // frames the cell 93 px in. Faces sit 1 px right and 1 px up, inside a
                            // 15x12 clip.
                            g.drawImage(slotImage, cursorX - 110, cursorY, Graphics.TOP | Graphics.LEFT);
                        } else if (leftColumn[slot] + 1 == leftColumn[slot + 1]) {

                            g.setClip(cursorX, cursorY, 17, 16);
                            g.drawImage(slotImage, cursorX - 93, cursorY, Graphics.TOP | Graphics.LEFT);

                            pieceY = cursorY - 1;
                            g.setClip(cursorX + 1, pieceY, 15, 12);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[leftColumn[slot + 2]][0], tileOffsets[leftColumn[slot + 2]][1], 12, 15, cursorX + 1, pieceY, 5);
                        } else {
                     
                            g.setClip(cursorX, cursorY, 17, 16);
                            g.drawImage(slotImage, cursorX - 93, cursorY, Graphics.TOP | Graphics.LEFT);

                            pieceY = cursorY - 1;
                            g.setClip(cursorX + 1, pieceY, 15, 12);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[leftColumn[slot]][0], tileOffsets[leftColumn[slot]][1], 12, 15, cursorX + 1, pieceY, 5);
                        }
                    }

                    if (slot == 1 || slot == 4 || slot == 7 || slot == 10) {
                        cursorY -= 11;
                        if (leftColumn[slot] == 10) {

                            g.setClip(cursorX, cursorY, 17, 11);
                            g.drawImage(slotImage, cursorX - 110, cursorY, Graphics.TOP | Graphics.LEFT);
                        } else if (leftColumn[slot] == 0) {
                           
                            g.setClip(cursorX, cursorY, 17, 11);
                            g.drawImage(slotImage, cursorX - 93, cursorY, Graphics.TOP | Graphics.LEFT);

                            pieceY = cursorY - 1;
                            g.setClip(cursorX + 1, pieceY, 15, 12);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[leftColumn[slot - 1]][0], tileOffsets[leftColumn[slot - 1]][1], 12, 15, cursorX + 1, pieceY, 5);
                        } else {
                       
                            g.setClip(cursorX, cursorY, 17, 11);
                            g.drawImage(slotImage, cursorX - 93, cursorY, Graphics.TOP | Graphics.LEFT);

                            pieceY = cursorY - 1;
                            g.setClip(cursorX + 1, pieceY, 15, 12);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[leftColumn[slot]][0], tileOffsets[leftColumn[slot]][1], 12, 15, cursorX + 1, pieceY, 5);
                        }
                    }

                    if (slot == 2 || slot == 5 || slot == 8 || slot == 11) {
                        // Third entry after a 10: the back goes 11 px higher, and this face is
                        // drawn 6 px above the middle position in a 17 px tall clip. cursorY ends
                        // at the back's position.
                        if (leftColumn[slot - 1] == 10) {
                            cursorY -= 11;

                            g.setClip(cursorX, cursorY, 17, 11);
                            g.drawImage(slotImage, cursorX - 110, cursorY, Graphics.TOP | Graphics.LEFT);

                            cursorY += 11;
                            g.setClip(cursorX, cursorY - 6, 17, 17);
                            g.drawImage(slotImage, cursorX - 93, cursorY - 6, Graphics.TOP | Graphics.LEFT);

                            pieceY = cursorY - 1 - 6;
                            g.setClip(cursorX + 1, pieceY, 15, 12);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[leftColumn[slot]][0], tileOffsets[leftColumn[slot]][1], 12, 15, cursorX + 1, pieceY, 5);

                            cursorY -= 11;
                        } else {
                            cursorY -= 11;
                            if (leftColumn[slot] - 1 == leftColumn[slot - 1]) {
                             
                                g.setClip(cursorX, cursorY, 17, 11);
                                g.drawImage(slotImage, cursorX - 93, cursorY, Graphics.TOP | Graphics.LEFT);

                                pieceY = cursorY - 1;
                                g.setClip(cursorX + 1, pieceY, 15, 12);
                                NumberPainter.drawSprite(g, pieceImage, tileOffsets[leftColumn[slot - 2]][0], tileOffsets[leftColumn[slot - 2]][1], 12, 15, cursorX + 1, pieceY, 5);
                            } else {
                             
                                g.setClip(cursorX, cursorY, 17, 11);
                                g.drawImage(slotImage, cursorX - 93, cursorY, Graphics.TOP | Graphics.LEFT);

                                pieceY = cursorY - 1;
                                g.setClip(cursorX + 1, pieceY, 15, 12);
                                NumberPainter.drawSprite(g, pieceImage, tileOffsets[leftColumn[slot]][0], tileOffsets[leftColumn[slot]][1], 12, 15, cursorX + 1, pieceY, 5);
                            }
                        }

                        // A 0 in the middle adds a copy of this face 6 px above the middle
                        // position. cursorY then returns to this entry.
                        if (leftColumn[slot - 1] == 0) {
                       
                            cursorY += 11;
                            g.setClip(cursorX, cursorY - 6, 17, 17);
                            g.drawImage(slotImage, cursorX - 93, cursorY - 6, Graphics.TOP | Graphics.LEFT);

                            pieceY = cursorY - 1 - 6;
                            g.setClip(cursorX + 1, pieceY, 15, 12);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[leftColumn[slot]][0], tileOffsets[leftColumn[slot]][1], 12, 15, cursorX + 1, pieceY, 5);

                            cursorY -= 11;
                        }
                    }
                }
            }
        }

        // ---------- Top row (left -> right) ----------
        slot = 0;
        // Top row: x grows by 13 per position from 14, faces sit at y 5, and raised faces are
        // drawn at y 0, 5 px up. 3 px is added after each group.
        int topX = 1; 

        if (topRow[0] != 38) {
            for (i = 0; i < 4; i++) {
                if (topRow[i * 3] == 38) {
                    break;
                }
                loop_I3:
                for (; slot < 3 + i * 3; slot++) {
                    if (topRow[slot] == 38) {
                        break loop_I3;
                    }

                    if (slot == 0 || slot == 3 || slot == 6 || slot == 9) {
                        topX += 13;
                        if (topRow[slot + 1] == 10) {
                            g.setClip(topX, 5, 13, 21);
                            g.drawImage(slotImage, topX - 80, 5, Graphics.TOP | Graphics.LEFT);
                        } else if (topRow[slot] + 1 == topRow[slot + 1]) {

                            g.setClip(topX, 5, 13, 21);
                            g.drawImage(slotImage, topX - 67, 5, Graphics.TOP | Graphics.LEFT);

                            g.setClip(topX, 5, 12, 15);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[topRow[slot + 2]][0], tileOffsets[topRow[slot + 2]][1], 12, 15, topX, 5, 3);
                        } else {

                            g.setClip(topX, 5, 13, 21);
                            g.drawImage(slotImage, topX - 67, 5, Graphics.TOP | Graphics.LEFT);

                            g.setClip(topX, 5, 12, 15);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[topRow[slot]][0], tileOffsets[topRow[slot]][1], 12, 15, topX, 5, 3);
                        }
                    }

                    if (slot == 1 || slot == 4 || slot == 7 || slot == 10) {
                        topX += 13;
                        if (topRow[slot] == 10) {
                            g.setClip(topX, 5, 13, 21);
                            g.drawImage(slotImage, topX - 80, 5, Graphics.TOP | Graphics.LEFT);
                        } else if (topRow[slot] == 0) {

                            g.setClip(topX, 5, 13, 21);
                            g.drawImage(slotImage, topX - 67, 5, Graphics.TOP | Graphics.LEFT);

                            g.setClip(topX, 5, 12, 15);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[topRow[slot - 1]][0], tileOffsets[topRow[slot - 1]][1], 12, 15, topX, 5, 3);
                        } else {

                            g.setClip(topX, 5, 13, 21);
                            g.drawImage(slotImage, topX - 67, 5, Graphics.TOP | Graphics.LEFT);

                            g.setClip(topX, 5, 12, 15);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[topRow[slot]][0], tileOffsets[topRow[slot]][1], 12, 15, topX, 5, 3);
                        }
                    }

                    if (slot == 2 || slot == 5 || slot == 8 || slot == 11) {
                        // After a 10, the back goes one position right and this face is raised
                        // over the middle position. topX ends at the back.
                        if (topRow[slot - 1] == 10) {
                            topX += 13;

                            g.setClip(topX, 5, 13, 21);
                            g.drawImage(slotImage, topX - 80, 5, Graphics.TOP | Graphics.LEFT);

                            topX -= 13;
                            g.setClip(topX, 0, 13, 21);
                            g.drawImage(slotImage, topX - 67, 0, Graphics.TOP | Graphics.LEFT);

                            g.setClip(topX, 0, 12, 15);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[topRow[slot]][0], tileOffsets[topRow[slot]][1], 12, 15, topX, 0, 3);

                            topX += 13;
                        } else {
                            topX += 13;
                            if (topRow[slot] - 1 == topRow[slot - 1]) {
                                g.setClip(topX, 5, 13, 21);
                                g.drawImage(slotImage, topX - 67, 5, Graphics.TOP | Graphics.LEFT);

                                g.setClip(topX, 5, 12, 15);
                                NumberPainter.drawSprite(g, pieceImage, tileOffsets[topRow[slot - 2]][0], tileOffsets[topRow[slot - 2]][1], 12, 15, topX, 5, 3);
                            } else {
                                g.setClip(topX, 5, 13, 21);
                                g.drawImage(slotImage, topX - 67, 5, Graphics.TOP | Graphics.LEFT);

                                g.setClip(topX, 5, 12, 15);
                                NumberPainter.drawSprite(g, pieceImage, tileOffsets[topRow[slot]][0], tileOffsets[topRow[slot]][1], 12, 15, topX, 5, 3);
                            }
                        }

                        // A 0 in the middle adds a raised copy of this face over the middle
                        // position. topX then returns to this entry.
                        if (topRow[slot - 1] == 0) {

                            topX -= 13;
                            g.setClip(topX, 0, 13, 21);
                            g.drawImage(slotImage, topX - 67, 0, Graphics.TOP | Graphics.LEFT);

                            g.setClip(topX, 0, 12, 15);
                            NumberPainter.drawSprite(g, pieceImage, tileOffsets[topRow[slot]][0], tileOffsets[topRow[slot]][1], 12, 15, topX, 0, 3);

                            topX += 13;
                        }
                    }
                } 
                topX += 3; 
            } // end for groups
        } // end top row drawing
    } // end drawMelds


    // Draws the number of each of the four slots, with the bonus and defence notes.
    public static void drawPayments(Graphics g) {
        // Draws payment numbers at four seat spots in the 10x11 digits of payDigitSheet. With
        // selfDrawn set, activeSlot names the seat left blank and the other three are drawn.
        // Otherwise only lastActive's seat is drawn. The seat whose number equals stage shows the
        // first value of a pair (totalA or totalC); the others show the second (totalB or totalD).
        int hudOffset = frameCounter;
        boolean altMode = selfDrawn;
        int slotA = activeSlot;
        int slotB = lastActive;
        int pos = stage;
        int altA = capB;
        int altB = capA;
        int altC = capD;
        int altD = capC;
        Image digitSheet = payDigitSheet;
        // All four spots move up and left by frameCounter: seat 1 at 75,110, seat 2 at 150,105,
        // seat 3 at 125,50 and seat 4 at 45,50, each minus frameCounter. At frame 5, seat 1 is at
        // 70,105.
        final int sixtyX = 75 - hudOffset, sixtyY = 110 - hudOffset;
        final int oneSeventyX = 150 - hudOffset, oneSeventyY = 105 - hudOffset;
        final int askEndX = 125 - hudOffset, askEndY = 50 - hudOffset;
        final int lossX = 45 - hudOffset, lossY = 50 - hudOffset;
        int digits;

        if (altMode) {
            int tx, ty, tval;
            g.setClip(0, 0, 320, 240);
            switch (slotA) {
                case 1: {
                    // Seat 1 is blank in this case. With perk 2 or 5, a 140x30 box is drawn at
                    // 90,165 under a (-50,-40) shift, which is screen 40,125. Its text colour is
                    // set after the box because drawFramedBox sets its own colours.
                    if (GameState.current.perk == 2 || GameState.current.perk == 5) {
                        g.translate(-50, -40);
                        drawFramedBox(g, 90, 165, 140, 30);
                        g.setColor(0xCAA5F4);
                        g.drawString("自身白虎加成", 160, 171, Graphics.HCENTER | Graphics.TOP);
                        g.translate(50, 40);
                    }
                    if (pos == 2) {
                        // Digit count: work is divided by 10 until it reaches 0, so 0 gives 1,
                        // 1500 gives 4 and -45 gives 2. work is not a local, and every count
                        // leaves it at 0.
                        work = Payout.totalA; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = oneSeventyX; ty = oneSeventyY;
                        tval = Payout.totalA;
                    } else {
                        work = Payout.totalB; digits = 1;
                        while ((work /= 10) != 0) digits++;
						tx = oneSeventyX; ty = oneSeventyY;
						tval = Payout.totalB;
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    // In game modes 7, 17 and 8, seat 3 shows capB when it is the stage seat and
                    // capA otherwise, in place of the totals.
                    if (ActionInput.gameMode == 7 || ActionInput.gameMode == 17 || ActionInput.gameMode == 8) {
                        if (pos == 3) {
                            work = altA; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = askEndX; ty = askEndY;
                            tval = altA;
                        } else {
                            work = altB; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = askEndX; ty = askEndY;
							tval = altB;
                        }
                    } else {
                        if (pos == 3) {
                            work = Payout.totalA; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = askEndX; ty = askEndY;
                            tval = Payout.totalA;
                        } else {
                            work = Payout.totalB; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = askEndX; ty = askEndY;
							tval = Payout.totalB;
                        }
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    // Seat 4 always uses the totals here; stage 4 selects totalA.
                    if (pos == 4) {
                        work = Payout.totalA; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = lossX; ty = lossY;
                        tval = Payout.totalA;
                    } else {
                        work = Payout.totalB; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = lossX; ty = lossY;
						tval = Payout.totalB;
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    return;
                }
                case 2: {
                    // With perk 3 or 5, seat 1 shows capB or capA instead of the totals and gets a
                    // box at 90,196 under a (-50,-71) shift. That is screen 40,125, the same spot
                    // as the box in case 1.
                    if (GameState.current.perk == 3 || GameState.current.perk == 5) {
                        if (pos == 1) {
                            work = altA; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
                            tval = altA;
                        } else {
                            work = altB; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
							tval = altB;
                        }
                        NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                        g.translate(-50, -71);
                        drawFramedBox(g, 90, 196, 140, 30);
                        g.setColor(0xC8E279);
                        g.drawString("自身玄武抵挡", 160, 202, Graphics.HCENTER | Graphics.TOP);
                        g.translate(50, 71);
                    } else {
                        if (pos == 1) {
                            work = Payout.totalA; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
                            tval = Payout.totalA;
                        } else {
                            work = Payout.totalB; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
							tval = Payout.totalB;
                        }
                        NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    }
                    if (ActionInput.gameMode == 7 || ActionInput.gameMode == 17 || ActionInput.gameMode == 8) {
                        if (pos == 3) { work = altA; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = altA; }
                        else          { work = altB; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = altB; }
                    } else {
                        if (pos == 3) { work = Payout.totalA; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = Payout.totalA; }
                        else          { work = Payout.totalB; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = Payout.totalB; }
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    if (pos == 4) {
                        work = Payout.totalA; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = lossX; ty = lossY;
                        tval = Payout.totalA;
                    } else {
                        work = Payout.totalB; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = lossX; ty = lossY;
						tval = Payout.totalB;
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    return;
                }
                case 3: {
                    if (GameState.current.perk == 3 || GameState.current.perk == 5) {
                        if (pos == 1) {
                            work = altA; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
                            tval = altA;
                        } else {
                            work = altB; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
							tval = altB;
                        }
                        NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                        g.translate(-50, -71);
                        drawFramedBox(g, 90, 196, 140, 30);
                        g.setColor(0xC8E279);
                        g.drawString("自身玄武抵挡", 160, 202, Graphics.HCENTER | Graphics.TOP);
                        g.translate(50, 71);
                    } else {
                        if (pos == 1) {
                            work = Payout.totalA; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
                            tval = Payout.totalA;
                        } else {
                            work = Payout.totalB; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
							tval = Payout.totalB;
                        }
                        NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    }
                    // With seat 3 blank, modes 1 and 8 draw a box at the same screen spot, 40,125,
                    // before the seat-2 number.
                    if (ActionInput.gameMode == 1 || ActionInput.gameMode == 8) {
                        g.translate(-50, -40);
                        drawFramedBox(g, 90, 165, 140, 30);
                        g.setColor(0xE67181);
                        g.drawString("受白虎伤害", 160, 171, Graphics.HCENTER | Graphics.TOP);
                        g.translate(50, 40);
                    }
                    if (pos == 2) {
                        work = Payout.totalA; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = oneSeventyX; ty = oneSeventyY;
                        tval = Payout.totalA;
                    } else {
                        work = Payout.totalB; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = oneSeventyX; ty = oneSeventyY;
						tval = Payout.totalB;
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    if (pos == 4) {
                        work = Payout.totalA; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = lossX; ty = lossY;
                        tval = Payout.totalA;
                    } else {
                        work = Payout.totalB; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = lossX; ty = lossY;
						tval = Payout.totalB;
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    return;
                }
                case 4: {
                    if (GameState.current.perk == 3 || GameState.current.perk == 5) {
                        if (pos == 1) {
                            work = altA; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
                            tval = altA;
                        } else {
                            work = altB; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
							tval = altB;
                        }
                        NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                        g.translate(-50, -71);
                        drawFramedBox(g, 90, 196, 140, 30);
                        g.setColor(0xC8E279);
                        g.drawString("自身玄武抵挡", 160, 202, Graphics.HCENTER | Graphics.TOP);
                        g.translate(50, 71);
                    } else {
                        if (pos == 1) {
                            work = Payout.totalA; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
                            tval = Payout.totalA;
                        } else {
                            work = Payout.totalB; digits = 1;
                            while ((work /= 10) != 0) digits++;
                            tx = sixtyX; ty = sixtyY;
							tval = Payout.totalB;
                        }
                        NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    }
                    if (pos == 2) {
                        work = Payout.totalA; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = oneSeventyX; ty = oneSeventyY;
                        tval = Payout.totalA;
                    } else {
                        work = Payout.totalB; digits = 1;
                        while ((work /= 10) != 0) digits++;
                        tx = oneSeventyX; ty = oneSeventyY;
						tval = Payout.totalB;
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    if (ActionInput.gameMode == 7 || ActionInput.gameMode == 17 || ActionInput.gameMode == 8) {
                        if (pos == 3) { work = altA; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = altA; }
                        else          { work = altB; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = altB; }
                    } else {
                        if (pos == 3) { work = Payout.totalA; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = Payout.totalA; }
                        else          { work = Payout.totalB; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = Payout.totalB; }
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    return;
                }
                default:
                    return;
            }
        }

        // Single-seat layout. With activeSlot 1 and perk 1 or 5, a box is drawn first at screen
        // 40,125.
        g.setClip(0, 0, 320, 240);

        if (slotA == 1 && (GameState.current.perk == 1 || GameState.current.perk == 5)) {
            g.translate(-50, -40);
            drawFramedBox(g, 90, 165, 140, 30);
            g.setColor(0xCAA5F4);
            g.drawString("自身白虎加成", 160, 171, Graphics.HCENTER | Graphics.TOP);
            g.translate(50, 40);
        }

        // lastActive picks the only seat drawn; stage equal to that seat selects totalC, otherwise
        // totalD. Seat 1 with perk 3 or 5, and seat 3 in modes 7, 17 and 8, use capD and capC
        // instead. Seats 2 and 4 have no alternate values or boxes, and any other lastActive draws
        // no number.
        switch (slotB) {
            case 1: {
                if (GameState.current.perk == 3 || GameState.current.perk == 5) {
                    if (pos == 1) { work = altC; digits = 1; while ((work /= 10) != 0) digits++; }
                    else          { work = altD; digits = 1; while ((work /= 10) != 0) digits++; }
                    // The value passed is chosen by the same pos test as the digit count, so the
                    // width and the value always match.
                    NumberPainter.drawNumber(g, digitSheet, sixtyX, sixtyY, 10, 11, digits, pos == 1 ? altC : altD);
                    g.translate(-50, -71);
                    drawFramedBox(g, 90, 196, 140, 30);
                    g.setColor(0xC8E279);
                    g.drawString("自身玄武抵挡", 160, 202, Graphics.HCENTER | Graphics.TOP);
                    g.translate(50, 71);
                } else {
                    if (pos == 1) { work = Payout.totalC; digits = 1; while ((work /= 10) != 0) digits++; }
                    else          { work = Payout.totalD; digits = 1; while ((work /= 10) != 0) digits++; }
                    NumberPainter.drawNumber(g, digitSheet, sixtyX, sixtyY, 10, 11, digits, pos == 1 ? Payout.totalC : Payout.totalD);
                }
                return;
            }
            case 2: {
                if (pos == 2) { work = Payout.totalC; digits = 1; while ((work /= 10) != 0) digits++; }
                else          { work = Payout.totalD; digits = 1; while ((work /= 10) != 0) digits++; }
                NumberPainter.drawNumber(g, digitSheet, oneSeventyX, oneSeventyY, 10, 11, digits, pos == 2 ? Payout.totalC : Payout.totalD);
                return;
            }
            case 3: {
                if (ActionInput.gameMode == 7 || ActionInput.gameMode == 17 || ActionInput.gameMode == 8) {
                    // In these modes, activeSlot 1 also adds a box at screen 40,125 before the
                    // seat-3 number.
                    if (slotA == 1) {
                        g.translate(-50, -71);
                        drawFramedBox(g, 90, 196, 140, 30);
                        g.setColor(0xE67181);
                        g.drawString("对手玄武抵挡", 160, 202, Graphics.HCENTER | Graphics.TOP);
                        g.translate(50, 71);
                    }
                    if (pos == 3) { work = altC; digits = 1; while ((work /= 10) != 0) digits++; }
                    else          { work = altD; digits = 1; while ((work /= 10) != 0) digits++; }
                    NumberPainter.drawNumber(g, digitSheet, askEndX, askEndY, 10, 11, digits, pos == 3 ? altC : altD);
                } else {
                    if (pos == 3) { work = Payout.totalC; digits = 1; while ((work /= 10) != 0) digits++; }
                    else          { work = Payout.totalD; digits = 1; while ((work /= 10) != 0) digits++; }
                    NumberPainter.drawNumber(g, digitSheet, askEndX, askEndY, 10, 11, digits, pos == 3 ? Payout.totalC : Payout.totalD);
                }
                return;
            }
            case 4: {
                if (pos == 4) { work = Payout.totalC; digits = 1; while ((work /= 10) != 0) digits++; }
                else          { work = Payout.totalD; digits = 1; while ((work /= 10) != 0) digits++; }
                NumberPainter.drawNumber(g, digitSheet, lossX, lossY, 10, 11, digits, pos == 4 ? Payout.totalC : Payout.totalD);
                return;
            }
            default:
                return;
        }
    }

    /*
     * In-game HUD drawing: piece slots, hand markers, gauge, stack,
     * score panel, icon, timer badge and progress panels.
     */
    public static int hudMode = 0;

    public static void drawPayerLamps(Graphics g) {
        // Draws pieceA and pieceB markers at seat spots 1 (83,113), 2 (160,113), 3 (135,60) and 4
        // (57,60). With selfDrawn set, the three seats other than activeSlot get a marker;
        // otherwise only lastActive's seat does. State 60 needs scatterFlashVisible and loopActive
        // and draws both pieces per spot. State 70 needs loopActive only.
        int stage = activeSlot;
        int screenId = state;
        boolean playerVisible = scatterFlashVisible;
        boolean visible = loopActive;
        boolean wideLayout = selfDrawn;
        int seat = lastActive;
        if (screenId == 60 && playerVisible && visible) {
            if (wideLayout) {
				switch (stage) {
				case 1:
					pieceA.draw(g, 57, 60);
					pieceB.draw(g, 57, 60);
					pieceA.draw(g, 135, 60);
					pieceB.draw(g, 135, 60);
					pieceA.draw(g, 160, 113);
					pieceB.draw(g, 160, 113);
					break;
				case 2:
					pieceA.draw(g, 83, 113);
					pieceB.draw(g, 83, 113);
					pieceA.draw(g, 57, 60);
					pieceB.draw(g, 57, 60);
					pieceA.draw(g, 135, 60);
					pieceB.draw(g, 135, 60);
					break;
				case 3:
					pieceA.draw(g, 83, 113);
					pieceB.draw(g, 83, 113);
					pieceA.draw(g, 57, 60);
					pieceB.draw(g, 57, 60);
					pieceA.draw(g, 160, 113);
					pieceB.draw(g, 160, 113);
					break;
				case 4:
					pieceA.draw(g, 83, 113);
					pieceB.draw(g, 83, 113);
					pieceA.draw(g, 135, 60);
					pieceB.draw(g, 135, 60);
					pieceA.draw(g, 160, 113);
					pieceB.draw(g, 160, 113);
					break;
				}
            } else {
				switch (seat) {
				case 1:
					pieceA.draw(g, 83, 113);
					pieceB.draw(g, 83, 113);
					break;
				case 2:
					pieceA.draw(g, 160, 113);
					pieceB.draw(g, 160, 113);
					break;
				case 3:
					pieceA.draw(g, 135, 60);
					pieceB.draw(g, 135, 60);
					break;
				case 4:
					pieceA.draw(g, 57, 60);
					pieceB.draw(g, 57, 60);
					break;
				}
            }
        }
        if (screenId == 70 && visible) {
            if (wideLayout) {
				switch (stage) {
				case 1:
					pieceA.draw(g, 57, 60);
					pieceA.draw(g, 135, 60);
					pieceA.draw(g, 160, 113);
					break;
				case 2:
					pieceA.draw(g, 83, 113);
					pieceA.draw(g, 57, 60);
					pieceA.draw(g, 135, 60);
					break;
				case 3:
					pieceA.draw(g, 83, 113);
					pieceA.draw(g, 57, 60);
					pieceA.draw(g, 160, 113);
					break;
				case 4:
					pieceA.draw(g, 83, 113);
					pieceA.draw(g, 135, 60);
					pieceA.draw(g, 160, 113);
					break;
				}
            } else {
				// In state 70 without selfDrawn, seat 1 gets pieceA and seats 2 to 4 get pieceB.
				switch (seat) {
				case 1:
					pieceA.draw(g, 83, 113);
					break;
				case 2:
					pieceB.draw(g, 160, 113);
					break;
				case 3:
					pieceB.draw(g, 135, 60);
					break;
				case 4:
					pieceB.draw(g, 57, 60);
					break;
				}
            }
        }
    }

    public static void drawRiichiEffects(Graphics g) {
        // For each participant whose ready flag is set, its handPieces entry is drawn at its own
        // spot when state is 50 (player) or 51 (opponents). It is also drawn when its phase is 3
        // (player and opponents[1]) or 5 (opponents[0] and opponents[2]). handPieces[1] to [3]
        // pair with opponents[0] to [2].
        int screenId = state;
        if (GameState.player.ready) {
            if (screenId == 50) handPieces[0].draw(g, 89, 119);
			if (handPieces[0].phase == 3) handPieces[0].draw(g, 89, 119);
        }
        if (GameState.opponents[0].ready) {
            if (screenId == 51) handPieces[1].draw(g, 160, 63);
			if (handPieces[1].phase == 5) handPieces[1].draw(g, 160, 63);
        }
        if (GameState.opponents[1].ready) {
            if (screenId == 51) handPieces[2].draw(g, 79, 52);
			if (handPieces[2].phase == 3) handPieces[2].draw(g, 79, 52);
        }
        if (GameState.opponents[2].ready) {
            if (screenId == 51) handPieces[3].draw(g, 43, 73);
			if (handPieces[3].phase == 5) handPieces[3].draw(g, 43, 73);
        }
    }

    public static void drawOptionPointer(Graphics g) {
        // Puts the pointer beside option row optionIndex. Rows are 25 px apart going up, so under
        // the (-100,-50) shift row 0 is at screen 153,110 and row 2 at 153,60. gaugeValue is
        // passed to NumberPainter.paintSprite as the source with argument 5.
        int rowOffset = optionIndex;
        g.translate(-100, -50);
        g.setClip(253, 160 - rowOffset * 25, 28, 14);
        NumberPainter.paintSprite(g, gaugeValue, 0, 0, 14, 28, 253, 160 - rowOffset * 25, 5);
		g.translate(100, 50);
    }

    public static void drawOptions(Graphics g) {
        // Draws a stack for optionCount entries under a (-100,-50) shift: a bottom cap (the
        // stackImage cell 35 px in) at y 183, and a top cap (the cell 70 px in) at 137 - 25*(count
        // - 1). Each entry between them gets the background cell at offset 0 and the stackItems
        // element chosen through stackOrder. Example: count 3 puts the top cap at 87 and entries
        // at 158, 133 and 108, before the shift.
        int count = optionCount;
        g.translate(-100, -50);
        g.setClip(223, 183, 35, 25);
        g.drawImage(stackImage, 188, 183, 0);
		g.setClip(223, 137 - ((count - 1) * 25), 35, 21);
		g.drawImage(stackImage, 153, 137 - ((count - 1) * 25),  0);
		int i = 0;
		while (i < count) {
			if(stackOrder[i] == 38) break;
			g.setClip(223, 158 - i * 25, 35, 25);
			g.drawImage(stackImage, 223, 158 - i * 25, 0);
			stackItems[stackOrder[i]].draw(g, 228, 157 - i * 25);
			i++;
		}
		g.translate(100, 50);
    }

    public static void drawPanel(Graphics g) {
        // Draws the seat panel: a backdrop, three handSlots, the rotating seat icons, an
        // activeSlot marker and four money counters, all 1 px right. phase reads the field stage
        // on this line. The local named stage two lines below shadows that field from then on and
        // holds activeSlot.
        int phase = stage;
        int level = frameCounter;
        int counter = randomRoll;
        int stage = activeSlot;
        int screenId = state;
        Image iconSheet = icons;
        Image numberSheet = moneyDigitSheet;
        g.translate(1, 0);
		NumberPainter.paintFrame(g,backdrop,0,0,65,103,76,23);
        // Screens 92, 93 and 95 hide every icon and the activeSlot marker, while the backdrop,
        // slots and counters still draw. At 67,105 the icon goes through NumberPainter.paintFrame,
        // which receives 0, 3, 2 or 1 for phase 1 to 4.
        if (screenId != 93 && screenId != 92 && screenId != 95) {
			switch (phase) {
			case 1:
				NumberPainter.paintFrame(g,iconSheet,0,0,67,105,19,19);
				break;
			case 2:
				NumberPainter.paintFrame(g,iconSheet,0,3,67,105,19,19);
				break;
			case 3:
				NumberPainter.paintFrame(g,iconSheet,0,2,67,105,19,19);
				break;
			case 4:
				NumberPainter.paintFrame(g,iconSheet,0,1,67,105,19,19);
				break;
			}
        }
		handSlots[0].setPhase(1);
        handSlots[0].draw(g, 141, 73);
		// Phase 1 to 4 shows column 38, 19, 0 or 57 at 120,52. At 145,104 it is 19, 0, 57 or 38,
		// and at 42,52 it is 57, 38, 19 or 0. Each phase therefore turns the same four icons one
		// step around the seats.
		if (screenId != 93 && screenId != 92 && screenId != 95) {
			switch (phase) {
			case 1:
				g.setClip(120, 52, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,38,0,19,19,120,52,3);
				break;
			case 2:
				g.setClip(120, 52, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,19,0,19,19,120,52,3);
				break;
			case 3:
				g.setClip(120, 52, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,0,0,19,19,120,52,3);
				break;
			case 4:
				g.setClip(120, 52, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,57,0,19,19,120,52,3);
				break;
			}
        }
		handSlots[1].setPhase(0);
        handSlots[1].draw(g, 143, 125);
        if (screenId != 93 && screenId != 92 && screenId != 95) {
			switch (phase) {
			case 1:
				g.setClip(145, 104, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,19,0,19,19,145,104,6);
				break;
			case 2:
				g.setClip(145, 104, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,0,0,19,19,145,104,6);
				break;
			case 3:
				g.setClip(145, 104, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,57,0,19,19,145,104,6);
				break;
			case 4:
				g.setClip(145, 104, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,38,0,19,19,145,104,6);
				break;
			}
        }
		handSlots[2].setPhase(2);
        handSlots[2].draw(g, 63, 50);
		if (screenId != 93 && screenId != 92 && screenId != 95) {
			switch (phase) {
			case 1:
				g.setClip(42, 52, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,57,0,19,19,42,52,5);
				break;
			case 2:
				g.setClip(42, 52, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,38,0,19,19,42,52,5);
				break;
			case 3:
				g.setClip(42, 52, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,19,0,19,19,42,52,5);
				break;
			case 4:
				g.setClip(42, 52, 19, 19);
				NumberPainter.paintSprite(g,iconSheet,0,0,19,19,42,52,5);
				break;
			}
        }
		
        // The activeSlot marker is one 8x4 cell. It is drawn plain at 130,119 and turned through
        // paintSprite (arguments 6, 3 and 5) at the other seats. The two side seats get a 4x8
        // clip.
        if (screenId != 93 && screenId != 92 && screenId != 95) {
			switch (stage) {
			case 1:
				g.setClip(130,119,8,4);
				g.drawImage(markerSheet, 130,119,0);
				break;
			case 2:
				g.setClip(159,52,4,8);
				NumberPainter.paintSprite(g,markerSheet,0,0,8,4,159,52,6);
				break;
			case 3:
				g.setClip(68,53,8,4);
				NumberPainter.paintSprite(g,markerSheet,0,0,8,4,68,53,3);
				break;
			case 4:
				g.setClip(43,115,4,8);
				NumberPainter.paintSprite(g,markerSheet,0,0,8,4,43,115,5);
				break;
			}
        }
		// On screen 91, for frameCounter 11 to 19, all four counters show randomRoll; otherwise
		// each shows its participant's money. The top and right counters move 5 px per digit short
		// of six: 3 digits put the top one at x 90 and the right one at y 75.
		if (screenId == 91 && level > 10 && level < 20) {
            int digits = 1;
            int j = counter;
            while ((j /= 10) != 0) { digits++; }
            NumberPainter.paintDigits(g, numberSheet,130,109,6,8,digits,counter,5);
            NumberPainter.paintDigitsUp(g, numberSheet,105-5*(6-digits),60,6,8,digits,counter,5);
			NumberPainter.paintDigitsRight(g, numberSheet,149,90-5*(6-digits),6,8,digits,counter,5);
            NumberPainter.paintDigitsDown(g, numberSheet,49,115,6,8,digits,counter,5);
        } else {
            int i = 1;
			int j = GameState.player.money;
			while ((j /= 10) != 0) { i++; }
			// For a reversed participant, the digit count comes from the stored money, and integer
			// division counts -250 as 3 digits. The value is negated before it is drawn with
			// numberSheetAlt, and fillMarker adds a small bar beside it.
			if(GameState.player.reversed) {
				NumberPainter.paintDigits(g, numberSheetAlt,130,109,6,8,i,GameState.player.money*-1,5);
				fillMarker(g,99,112,0);
			}
			else NumberPainter.paintDigits(g, numberSheet,130,109,6,8,i,GameState.player.money,5);
			i = 1;
			j = GameState.opponents[1].money;
			while ((j /= 10) != 0) { i++; }
			if(GameState.opponents[1].reversed) {
				NumberPainter.paintDigitsUp(g, numberSheetAlt,105-5*(6-i),59,6,8,i,GameState.opponents[1].money*-1,5);
				fillMarker(g,102,62,0);
			}
			else NumberPainter.paintDigitsUp(g, numberSheet,105-5*(6-i),59,6,8,i,GameState.opponents[1].money,5);
			i = 1;
			j = GameState.opponents[0].money;
			while ((j /= 10) != 0) { i++; }
			if(GameState.opponents[0].reversed) {
				NumberPainter.paintDigitsRight(g, numberSheetAlt,149,90-5*(6-i),6,8,i,GameState.opponents[0].money*-1,5);
				fillMarker(g,152,87,1);
			}
			else NumberPainter.paintDigitsRight(g, numberSheet,149,90-5*(6-i),6,8,i,GameState.opponents[0].money,5);
			i=1;
			j = GameState.opponents[2].money;
			while ((j /= 10) != 0) { i++; }
			if(GameState.opponents[2].reversed) {
				NumberPainter.paintDigitsDown(g, numberSheetAlt,49,115,6,8,i,GameState.opponents[2].money*-1,5);
				fillMarker(g,51,83,1);
			}
			else NumberPainter.paintDigitsDown(g, numberSheet,49,115,6,8,i,GameState.opponents[2].money,5);
        }
        g.translate(-1, 0);
    }

    // Draws the small bar shown beside a negated counter; mode 0 is horizontal, otherwise vertical.
    private static void fillMarker(Graphics g, int x, int y, int mode) {
        // Mode 0 draws a dark 6x3 bar with a 4x1 light line inside; any other mode draws the
        // upright form, 3x6 with 1x4. Each fill sets its own clip first so an earlier clip cannot
        // cut it. The clip is left on the inner line afterwards.
        if (mode == 0) {
            g.setColor(64, 0, 32);
            g.setClip(x, y, 6 , 3);
            g.fillRect(x,y,6,3);
            g.setColor(224, 126, 119);
            g.setClip(x + 1, y + 1, 4, 1);
            g.fillRect(x + 1, y + 1, 4, 1);
        } else {
            g.setColor(64, 0, 32);
            g.setClip(x,y,3,6);
            g.fillRect(x,y,3,6);
            g.setColor(224, 126, 119);
            g.setClip(x + 1, y + 1, 1, 4);
            g.fillRect(x + 1, y + 1, 1, 4);
        }
    }

    public static void drawIcon(Graphics g) {
        // Anchor 24 is RIGHT | TOP, so the image's right edge sits at screenWidth. The 16x22 clip
        // ends 2 px short of that edge, hiding the image's last two columns. With a width of 320
        // the clip spans x 302 to 317.
        g.setClip(GameConfig.screenWidth - 2 - 16, 2, 16, 22);
		g.drawImage(iconImage, GameConfig.screenWidth, 2, 24);
    }

    public static void drawWallCount(Graphics g) {
        // Draws a 22x16 badge under a (-76,-30) shift (screen 120,84), with counter passed as two
        // digits. Above 10, the badge is the cell at offset 0 and the digits come from badgeFront.
        // At 10 or below, it is the cell 22 px in (196 minus 174), with badgeAlt digits. Screens
        // 80, 90, 92 and 93 show the badge without digits.
        int timer = counter;
        int screenId = state;
        g.translate(-76, -30);
		if(timer > 10) {
			g.setClip(196, 114, 22, 16);
			g.drawImage(badgeBack, 196, 114, 0);
			if (screenId != 80 && screenId != 90 && screenId != 92 && screenId != 93) {
				NumberPainter.paintNumber(g, badgeFront,202,118,5,8,2,timer);
			}
		} else {
			g.setClip(196, 114, 22, 16);
			g.drawImage(badgeBack, 174, 114, 0);
			if (screenId != 80 && screenId != 90 && screenId != 92 && screenId != 93) {
				NumberPainter.paintNumber(g, badgeAlt,202,118,5,8,2,timer);
			}
		}
		g.translate(76, 30);
    }

    public static void drawExhaustiveDraw(Graphics g) {
        // From frameCounter 3 the progress bar is drawn at 108,88. Four panels then appear at
        // frames 15, 25, 35 and 45, at screen 73,129, then 142,70, then 73,7, then 0,70. Each
        // check is nested in the previous one, and each panel's shift is undone before the next.
        int level = frameCounter;
        if(level > 2) {
			progressBar.draw(g, 108,88);
			if(level >= 15) {
				g.translate(-55, -67);
                g.setClip(128, 196, 65, 29);
				g.drawImage(panelFrame, 128, 196, 0);
				// Each panel shows one of two 37x20 gaugeImage rows, 59 px down or 79 px down
				// (clip top minus image y). The player gets the 59 px row when hideGauge or
				// player.busy is set and forceShow is not. Opponents get it when their ready flag
				// is set.
				if ((hideGauge || GameState.player.busy) && !forceShow) {
					g.setClip(140, 200, 37, 20);
                    g.drawImage(gaugeImage, 140, 141, 0);
                } else {
                    g.setClip(140, 200, 37, 20);
                    g.drawImage(gaugeImage, 140, 121, 0);
                }
				g.translate(55, 67);
				if(level >= 25) {
					g.translate(-103, -36);
					g.setClip(245, 106, 65, 29);
					g.drawImage(panelFrame, 245, 106, 0);
					if (GameState.opponents[0].ready) {
                        g.setClip(259, 110, 37, 20);
                        g.drawImage(gaugeImage, 259, 51, 0);
                    } else {
                        g.setClip(259, 110, 37, 20);
                        g.drawImage(gaugeImage, 259, 31, 0);
                    }
                    g.translate(103, 36);
					if(level >= 35) {
						g.translate(-55, -8);
						g.setClip(128, 15, 65, 29);
						g.drawImage(panelFrame, 128, 15, 0);
						if (GameState.opponents[1].ready) {
                            g.setClip(140, 19, 37, 20);
                            g.drawImage(gaugeImage, 140, -40, 0);
                        } else {
                            g.setClip(140, 19, 37, 20);
                            g.drawImage(gaugeImage, 140, -60, 0);
                        }
                        g.translate(55, 8);
						if(level >= 45) {
							g.translate(-10, -36);
							g.setClip(10, 106, 65, 29);
							g.drawImage(panelFrame, 10, 106, 0);
							if (GameState.opponents[2].ready) {
                                g.setClip(24, 110, 37, 20);
                                g.drawImage(gaugeImage, 24, 51, 0);
                            } else {
                                g.setClip(24, 110, 37, 20);
                                g.drawImage(gaugeImage, 24, 31, 0);
                            }
                            g.translate(10, 36);
						}
					}
				}
			}
		}
    }


    private static void drawFramedBox(Graphics g, int x, int y, int w, int h) {
        // Black fill, then six nested one-pixel outlines inset 0 to 5 px; drawRect with w-1 by h-1
        // covers exactly w x h. Four 24x24 corner tiles from GameMenu.borderImage follow. The
        // colour is changed here, so callers set their text colour afterwards. A box under 48 px
        // in either size would have overlapping corners.
        g.setClip(x, y, w, h);

        g.setColor(0x000000);
        g.fillRect(x, y, w, h);

        g.setColor(0x000000); g.drawRect(x, y, w - 1, h - 1);
        g.setColor(0xBBB397); g.drawRect(x + 1, y + 1, w - 3, h - 3);
        g.setColor(0x622419); g.drawRect(x + 2, y + 2, w - 5, h - 5); g.drawRect(x + 3, y + 3, w - 7, h - 7);
        g.setColor(0xC49484); g.drawRect(x + 4, y + 4, w - 9, h - 9);
        g.setColor(0x000000); g.drawRect(x + 5, y + 5, w - 11, h - 11);

        NumberPainter.drawTile(g, GameMenu.borderImage, 0, x, y, 24, 24);
        NumberPainter.drawTile(g, GameMenu.borderImage, 1, x + w - 24, y, 24, 24);
        NumberPainter.drawTile(g, GameMenu.borderImage, 2, x, y + h - 24, 24, 24);
        NumberPainter.drawTile(g, GameMenu.borderImage, 3, x + w - 24, y + h - 24, 24, 24);

        // Resets the clip to the box after the corner tiles. Whatever clip they leave, the
        // caller's text is then cut at the box edges.
        g.setClip(x, y, w, h);
    }

    public static void drawFrame(Graphics g) {
        GameScreenRenderer.paint(g);
    }

    public static void drawDoraIndicators(Graphics g) {
        // Under a (-60,-28) shift, draws a strip of seven columns 13 px apart from x 100. Columns
        // 2 to 6 get backs in two rows, y 106 from slotIds[i + 7] and y 101 from slotIds[i], where
        // the entry is not 38. Face-up tiles then cover the upper row: slotIds[2] always, and
        // slotIds[3] to [6] as kanCount reaches 1 to 4.
        int stateCode = state;
        int handCursor = cursorIndex;
        int visibleSlots = kanCount;
        Image slotFrame = slotBack;
        g.translate(-60, -28);

        for (int i = 0; i < 7; i++) {
            if (i >= 2 && slotIds[i + 7] != 38) {
                g.setClip(100 + i * 13, 106, 13, 21);
                g.drawImage(slotFrame, 100 + i * 13 - 80, 106, 0);
            }
        }

        for (int i = 0; i < 7; i++) {
            if (i >= 2 && slotIds[i] != 38) {
                g.setClip(100 + i * 13, 101, 13, 21);
                g.drawImage(slotFrame, 100 + i * 13 - 80, 101, 0);
            }
        }

        int x0 = 126;

        g.setClip(x0, 101, 13, 21);
        g.drawImage(slotFrame, x0 - 67, 101, 0);

        g.setClip(x0, 101, 12, 15);
        g.drawImage(iconSheet, x0 - iconOffsets[slotIds[2]][0], 101 - iconOffsets[slotIds[2]][1], 0);

        // The cursor frame marks a face-up tile when state is 30, 20 or 0, cursorVisible is set,
        // and its id equals the hand tile under cursorIndex. Every copy with a matching id is
        // marked.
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

        g.translate(60, 28);
    }

    public static void drawRivers(Graphics g) {
        // Draws four lines of tiles, one per seat, with flag badges and a cursor mark on tiles
        // matching the hand tile under the cursor. Only the latest row of 10 is shown: a count
        // over 20 draws from index 20, a count over 10 from index 10, otherwise from 0. Example:
        // topCount 23 draws indices 20 to 22.
        int stateCode = state;
        int handCursor = cursorIndex;
        Image slotFrame = slotBack;
        g.translate(1, 0);

        // toggles the blink state every fourth frame
        if (blinkOn) {
            // blinkOn stays set for four calls and clear for four, a cycle of eight. Only this
            // method touches it in this file.
            if (++blinkTimer == 4) { blinkOn = false; blinkTimer = 0; }
        } else if (++blinkTimer == 4) { blinkOn = true; blinkTimer = 0; }

        int i, x0 = 155, y0 = 27;

        // Top line: tiles run right to left from x 155 at y 27, 13 px apart, with the highest
        // index leftmost. Faces are turned with argument 3, and the cursor mark sits 2 px higher
        // than the tile.
        if (topCount - 1 >= 20) {
            for (i = topCount - 1; i >= 20; i--) {
                g.setClip(x0 - (i - 20) * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 - (i - 20) * 13 - 67, y0, 0);
                g.setClip(x0 - (i - 20) * 13, y0, 12, 15);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[topIds[i]][0], iconOffsets[topIds[i]][1], 12, 15, x0 - (i - 20) * 13, y0, 3);

                if (topFlags[i] == 1) {
                    g.setClip(x0 - (i - 20) * 13, y0, 13, 21);
                    g.drawImage(badgeImage, x0 - (i - 20) * 13, y0, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && topIds[i] == handIds[handCursor]) {
                    g.setClip(x0 - (i - 20) * 13, y0 - 2, 13, 21);
                    g.drawImage(cursorImage, x0 - (i - 20) * 13, y0 - 2, 0);
                }
            }
        } else if (topCount - 1 >= 10) {
            for (i = topCount - 1; i >= 10; i--) {
                g.setClip(x0 - (i - 10) * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 - (i - 10) * 13 - 67, y0, 0);
                g.setClip(x0 - (i - 10) * 13, y0, 12, 15);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[topIds[i]][0], iconOffsets[topIds[i]][1], 12, 15, x0 - (i - 10) * 13, y0, 3);

                if (topFlags[i] == 1) {
                    g.setClip(x0 - (i - 10) * 13, y0, 13, 21);
                    g.drawImage(badgeImage, x0 - (i - 10) * 13, y0, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && topIds[i] == handIds[handCursor]) {
                    g.setClip(x0 - (i - 10) * 13, y0 - 2, 13, 21);
                    g.drawImage(cursorImage, x0 - (i - 10) * 13, y0 - 2, 0);
                }
            }
        } else if (topCount - 1 >= 0) {
            for (i = topCount - 1; i >= 0; i--) {
                g.setClip(x0 - i * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 - i * 13 - 67, y0, 0);
                g.setClip(x0 - i * 13, y0, 12, 15);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[topIds[i]][0], iconOffsets[topIds[i]][1], 12, 15, x0 - i * 13, y0, 3);

                if (topFlags[i] == 1) {
                    g.setClip(x0 - i * 13, y0, 13, 21);
                    g.drawImage(badgeImage, x0 - i * 13, y0, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && topIds[i] == handIds[handCursor]) {
                    g.setClip(x0 - i * 13, y0 - 2, 13, 21);
                    g.drawImage(cursorImage, x0 - i * 13, y0 - 2, 0);
                }
            }
        }

        x0 = 169;
        y0 = 134;

        // Right-hand line: tiles go upward from y 134 at x 169, 12 px apart with 16 px tall
        // frames. Higher indices are drawn first, so each lower tile covers the bottom 4 px of the
        // tile above it.
        if (bottomCount - 1 >= 20) {
            for (i = bottomCount - 1; i >= 20; i--) {
                g.setClip(x0, y0 - (i - 20) * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 - (i - 20) * 12, 0);
                g.setClip(x0, y0 - (i - 20) * 12, 15, 12);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[bottomIds[i]][0], iconOffsets[bottomIds[i]][1], 12, 15, x0, y0 - (i - 20) * 12, 6);

                if (bottomFlags[i] == 1) {
                    g.setClip(x0, y0 - (i - 20) * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 - (i - 20) * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && bottomIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 - (i - 20) * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 - (i - 20) * 12, 0);
                }
            }
        } else if (bottomCount - 1 >= 10) {
            for (i = bottomCount - 1; i >= 10; i--) {
                g.setClip(x0, y0 - (i - 10) * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 - (i - 10) * 12, 0);
                g.setClip(x0, y0 - (i - 10) * 12, 15, 12);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[bottomIds[i]][0], iconOffsets[bottomIds[i]][1], 12, 15, x0, y0 - (i - 10) * 12, 6);

                if (bottomFlags[i] == 1) {
                    g.setClip(x0, y0 - (i - 10) * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 - (i - 10) * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && bottomIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 - (i - 10) * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 - (i - 10) * 12, 0);
                }
            }
        } else if (bottomCount - 1 >= 0) {
            for (i = bottomCount - 1; i >= 0; i--) {
                g.setClip(x0, y0 - i * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 - i * 12, 0);
                g.setClip(x0, y0 - i * 12, 15, 12);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[bottomIds[i]][0], iconOffsets[bottomIds[i]][1], 12, 15, x0, y0 - i * 12, 6);

                if (bottomFlags[i] == 1) {
                    g.setClip(x0, y0 - i * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 - i * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && bottomIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 - i * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 - i * 12, 0);
                }
            }
        }

        // Left line: the (-5,-18) shift puts it at x 20, running down from y 26. Indices are drawn
        // in rising order, so each new tile covers the bottom 4 px of the one above. Faces sit 1
        // px right and 1 px up and use argument 5.
        g.translate(-5, -18);
        x0 = 25;
        y0 = 44;

        if (leftCount - 1 >= 20) {
            for (i = 20; i <= leftCount - 1; i++) {
                g.setClip(x0, y0 + (i - 20) * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 + (i - 20) * 12, 0);
                // The left icon and its clip sit 1 pixel right of the slot and 1 pixel up.
                g.setClip(x0 + 1, y0 - 1 + (i - 20) * 12, 15, 12);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[leftIds[i]][0], iconOffsets[leftIds[i]][1], 12, 15, x0 + 1, y0 - 1 + (i - 20) * 12, 5);

                if (leftFlags[i] == 1) {
                    g.setClip(x0, y0 + (i - 20) * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 + (i - 20) * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && leftIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 + (i - 20) * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 + (i - 20) * 12, 0);
                }
            }
        } else if (leftCount - 1 >= 10) {
            for (i = 10; i <= leftCount - 1; i++) {
                g.setClip(x0, y0 + (i - 10) * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 + (i - 10) * 12, 0);
                g.setClip(x0 + 1, y0 - 1 + (i - 10) * 12, 15, 12);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[leftIds[i]][0], iconOffsets[leftIds[i]][1], 12, 15, x0 + 1, y0 - 1 + (i - 10) * 12, 5);

                if (leftFlags[i] == 1) {
                    g.setClip(x0, y0 + (i - 10) * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 + (i - 10) * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && leftIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 + (i - 10) * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 + (i - 10) * 12, 0);
                }
            }
        } else if (leftCount - 1 >= 0) {
            for (i = 0; i <= leftCount - 1; i++) {
                g.setClip(x0, y0 + i * 12, 17, 16);
                g.drawImage(slotFrame, x0 - 93, y0 + i * 12, 0);
                g.setClip(x0 + 1, y0 - 1 + i * 12, 15, 12);
                NumberPainter.drawRegion(g, iconSheet, iconOffsets[leftIds[i]][0], iconOffsets[leftIds[i]][1], 12, 15, x0 + 1, y0 - 1 + i * 12, 5);

                if (leftFlags[i] == 1) {
                    g.setClip(x0, y0 + i * 12, 17, 16);
                    g.drawImage(flagImage, x0, y0 + i * 12, 0);
                }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && leftIds[i] == handIds[handCursor]) {
                    g.setClip(x0, y0 + i * 12, 17, 16);
                    g.drawImage(highlightImage, x0, y0 + i * 12, 0);
                }
            }
        }

        g.translate(5, 18);
        // Bottom line: left to right from x 38 at y 128, with faces drawn untransformed. markerA,
        // markerB and markerC are compared with the array index, not the column. They pick the
        // iconSheet row 60 px down (128 minus 68) at columns 0, 12 and 24.
        x0 = 38;
        y0 = 128;

        if (rightCount - 1 >= 20) {
            for (i = 20; i < rightCount; i++) {
                g.setClip(x0 + (i - 20) * 13, y0, 13, 21);
                g.drawImage(slotFrame, x0 + (i - 20) * 13 - 67, y0, 0);
                g.setClip(x0 + (i - 20) * 13, y0, 12, 15);
                g.drawImage(iconSheet, x0 + (i - 20) * 13 - iconOffsets[rightIds[i]][0], y0 - iconOffsets[rightIds[i]][1], 0);

                if (i == markerA) { g.setClip(x0 + (i - 20) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 20) * 13, 68, 0); }
                if (i == markerB) { g.setClip(x0 + (i - 20) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 20) * 13 - 12, 68, 0); }
                if (i == markerC) { g.setClip(x0 + (i - 20) * 13, y0, 12, 15); g.drawImage(iconSheet, x0 + (i - 20) * 13 - 24, 68, 0); }

                if (rightFlags[i] == 1) { g.setClip(x0 + (i - 20) * 13, y0, 13, 21); g.drawImage(badgeImage, x0 + (i - 20) * 13, y0, 0); }
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && rightIds[i] == handIds[handCursor]) {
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
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && rightIds[i] == handIds[handCursor]) {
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
                if ((stateCode == 30 || stateCode == 20 || stateCode == 0) && cursorVisible && !GameState.current.busy && rightIds[i] == handIds[handCursor]) {
                    g.setClip(x0 + i * 13, y0, 13, 21);
                    g.drawImage(cursorImage, x0 + i * 13, y0, 0);
                }
            }
        }

        // Undoes the 1 px right shift from the start of the method.
        g.translate(-1, 0);
    }

    public static void drawTopRow(Graphics g) {
        // Draws up to 14 hand tiles at originX, originY, 13 px apart, stopping at the first 38.
        // When hideHand or GameState.current.busy is set, each tile shows the face-up frame (the
        // cell 67 px in) and its face from tileSheet at handOffsets. Otherwise only the back cell,
        // 80 px into slotBack, is drawn.
        int handX = originX;
        int handY = originY;
        Image slotFrame = slotBack;
        Image handImage = tileSheet;
        for (int i = 0; i < 14; i++) {
            // 38 marks the end of the hand
            if (handIds[i] == 38) return;

            if (hideHand || GameState.current.busy) {
                g.setClip(handX + i * 13, handY, 13, 21);
                g.drawImage(slotFrame, handX + i * 13 - 67, handY, 0);
                g.setClip(handX + i * 13, handY, 12, 15);
                g.drawImage(handImage, handX + i * 13 - handOffsets[handIds[i]][0], handY - handOffsets[handIds[i]][1], 0);
            } else {
                g.setClip(handX + i * 13, handY, 13, 21);
                g.drawImage(slotFrame, handX + i * 13 - 80, handY, 0);
            }
        }
    }

    public static void drawStripRow(Graphics g) {
        // Walks the hand like drawTopRow but always face-up, with the frame cell 145 px into
        // slotBack and the face 4 px lower. This is the same layout drawDealtTiles uses for
        // revealed tiles.
        int handX = originX;
        int handY = originY;
        Image slotFrame = slotBack;
        Image handImage = tileSheet;
        for (int i = 0; i < 14; i++) {
            if (handIds[i] == 38) return;

            g.setClip(handX + i * 13, handY, 13, 21);
            g.drawImage(slotFrame, handX + i * 13 - 145, handY, 0);
            g.setClip(handX + i * 13, handY + 4, 12, 15);
            g.drawImage(handImage, handX + i * 13 - handOffsets[handIds[i]][0], handY + 4 - handOffsets[handIds[i]][1], 0);
        }
    }
}
