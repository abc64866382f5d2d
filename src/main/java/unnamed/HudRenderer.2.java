package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * HUD and overlay rendering helper.
 * It draws the sliding panel animations for up to four slots and the reward prompt boxes shown after them.
 */
public final class HudRenderer extends BaseLayer {
    public static int animFrame = 0;

    /**
     * Draws nothing until level reaches 10. Each further decade (10, 20, 30, 40) shows one more
     * slot, chosen by slot1 to slot4 in turn. A slot value outside 1 to 4 draws nothing for that
     * decade. Every case undoes its own translate before break, so the translation never carries
     * from one slot into the next.
     */
    public static void paintOverlay(Graphics g) {
        if (level >= 10) {
            switch (slot1) {
                case 1:
                    // Position 1 is shifted by (-59,-44) and undone by (59,44) below. The clip and
                    // draw coordinates are in this shifted space, so the shift and its undo must
                    // be changed together.
                    g.translate(-59, -44);
                    g.setClip(129, 149, 65, 29);
                    g.drawImage(panelImage, 129, 149, 0);
                    // The inner clip keeps both glyph copies inside a 39x20 window within the
                    // 65x29 panel. Outside that window the sliding copies do not show.
                    g.setClip(141, 154, 39, 20);
                    // Two copies of glyph slide toward each other by 13 px per level. At level 10
                    // one starts at x=101 and the other at 180. At level 13 they reach 140 and
                    // 141. Above 13 both rest at 141, the window's left edge. The y of 91 sits
                    // above the clip top of 154, so the row of glyph that shows depends on this
                    // offset.
                    if (level > 13) {
                        g.drawImage(glyph, 141, 91, 0);
                    } else {
                        // The step of 13 over levels 10 to 13 covers 39 px, the width of the clip
                        // window. Changing the step or the level range changes where the slide
                        // ends.
                        g.drawImage(glyph, 101 + 13 * (level - 10), 91, 0);
                    }
                    if (level > 13) {
                        g.drawImage(glyph, 141, 91, 0);
                    } else {
                        g.drawImage(glyph, 180 - 13 * (level - 10), 91, 0);
                    }
                    g.translate(59, 44);
                    break;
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
            // The second decade uses the same four positions as the first, with the level offset
            // by 20 and the glyph y moved down by 20 (91 becomes 111, -9 becomes 11, and so on).
            // The visible band of glyph then steps through the image one slot at a time.
            if (level >= 20) {
                switch (slot2) {
                    case 1:
                        // Position 1 again. The translate, clip and slide formulas match slot1
                        // apart from level-20 and the glyph row.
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
            // The slot3 and slot4 blocks sit inside this check. The slot4 block needs level >= 40,
            // which also implies >= 30.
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
                            // Position 3's slide starts at 103 here but at 104 in the other
                            // decades. At level 33 this copy lands at 142, while the resting x for
                            // level > 33 is 143.
                            g.drawImage(glyph, 103 + 13 * (level - 30), 34, 0);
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
                // In the fourth decade the glyph y equals the clip top. The image's top row is
                // then the part that shows.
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
            // The reward prompts are placed in a space shifted by (-55,-40), which the translate
            // at the end undoes. Box and text coordinates below are relative to that shift.
            g.translate(-55, -40);
            // The non-short-circuit & gives the same result as && here, because both sides are
            // plain comparisons. For levels 21 to 24 this branch wins, so the experience prompt
            // shows only from 25 to 39.
            if (level > 10 & level < 25) {
                // The +30 prompt shows for any pressed key except -1, 13, 14 and 15, and only
                // while input is not blocked.
                if (!ActionInput.blocked && ActionInput.pressedKey != -1 && ActionInput.pressedKey != 13 && ActionInput.pressedKey != 14 && ActionInput.pressedKey != 15) {
                    drawFramedBox(g, 110, 110, 100, 35);
                    g.setColor(0xF0F5B5);
                    g.drawString("雀魂 +30", 160, 118, Graphics.HCENTER | Graphics.TOP);
                }

                // The +40 and +20 prompts need slot4 == 1 and key 14 or 15. Keys -1 and 13 pass
                // this condition but draw nothing.
                if (slot4 == 1 && (ActionInput.pressedKey == -1 || ActionInput.pressedKey == 13 || ActionInput.pressedKey == 14 || ActionInput.pressedKey == 15)) {
                    if (ActionInput.pressedKey == 14) {
                        drawFramedBox(g, 110, 110, 100, 35);
                        g.setColor(0xF0F5B5);
                        g.drawString("雀魂 +40", 160, 118, Graphics.HCENTER | Graphics.TOP);
                    }
                    if (ActionInput.pressedKey == 15) {
                        drawFramedBox(g, 110, 110, 100, 35);
                        g.setColor(0xF0F5B5);
                        g.drawString("雀魂 +20", 160, 118, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            } else if (level > 20 && level < 40) {
                // The experience box is twice as wide as the reward box (200 vs 100) so it fits
                // the expGain number. Its text stays centred at x=160 like the other prompts.
                drawFramedBox(g, 60, 110, 200, 35);
                g.setColor(0xF0F5B5);
                g.drawString("经验 +" + GameState.stats.expGain, 160, 118, Graphics.HCENTER | Graphics.TOP);
                // The double-experience notice is drawn 40 px above the experience box, at y 70 vs
                // 110. It only adds a line and does not change the expGain shown.
                if (ActionInput.doubleExp) {
                    drawFramedBox(g, 80, 70, 160, 35);
                    g.setColor(0xF0F5B5);
                    g.drawString("双倍经验加成", 160, 78, Graphics.HCENTER | Graphics.TOP);
                }
            }

            // This restores the (-55,-40) prompt offset. The Graphics object then leaves this
            // method with its original translation, but the clip stays at whatever was last set.
            g.translate(55, 40);
        }
    }

}
