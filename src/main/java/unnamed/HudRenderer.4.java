package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// HUD drawing code: the item rows, the hand, the card slots, the counters,
// the banner and the scene background. The hand to draw is chosen by mode.
public final class HudRenderer extends BaseLayer {

    public static int animFrame = 0;

    /**
     * Draws the whole HUD for one hand. The translate calls are unbalanced in places, so the net
     * shift of g on return is not zero. Any translate added or removed here moves everything drawn
     * after it.
     */
    private static void drawHand(Graphics g, int[] hand) {
        int keysDrawn4 = 0;
        int keysDrawn6 = 0;
        int keysDrawn8 = 0;
        int h = 0;
        int xPos = 0;
        int i = 0;
        int itemRow = 0;
        // cycleIndex wraps through 0..6, so it takes seven values and advances once per call.
        cycleIndex = cycleIndex == 6 ? 0 : cycleIndex + 1;
        while (true) {
            int idx = itemRow;
            // Item rows stop at the first 0 entry in slotItems[0], or after 10 rows, whichever
            // comes first. A 0 in the middle therefore hides every row after it.
            if (idx >= 10 || slotItems[0][idx] == 0) break;
            g.setClip(3, 60, 90, 55);
            slotPainter.setItem(slotItems[0][idx]);
            // animFrame moves each row vertically. The translate that follows applies the same
            // shift to the counts drawn next. It is undone before the fill rects, so the rects
            // stay put.
            slotPainter.paint(g, 3, 60 + idx * 15 + animFrame);
            g.translate(0, animFrame);
            if (slotItems[0][idx] == 1) {
                g.setClip(50, 60 + idx * 15, 8, 11);
                // The drawImage offsets are chosen so that one cell of the sheet lands inside the
                // clip set just above. Changing either the clip or the offset alone shows the
                // wrong cell.
                g.drawImage(itemSheet, -43, 90 + idx * 15, Graphics.LEFT | Graphics.TOP);
                // Counts below 10 are drawn with one digit and all others with two. A count of 100
                // or more would still get only two digit slots.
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
            g.translate(0, -animFrame);
            // These fills paint the background colour over the areas above and below the item
            // strip. This hides any row that scrolled out of place through animFrame. The colour
            // follows the same precedence as paintScene, so both must change together.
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
        // The hand block is drawn 10 pixels higher. The matching translate(0, 10) comes right
        // after the hand section.
        g.translate(0, -10);
        // handCards is read until the value 38 or 13 entries, whichever comes first. Index 13 is
        // drawn separately below, 2 pixels further right, so handCards needs at least 14 entries.
        while (i < 13 && handCards[i] != 38) {
            // This branch is never taken, because the loop condition already excludes 38.
            if (handCards[i] == 38) continue;
            g.setClip(3 + i * 13, 13, 13, 21);
            g.drawImage(backCardImage, 3 + i * 13 - 67, 13, Graphics.LEFT | Graphics.TOP);
            g.setClip(3 + i * 13, 13, 12, 15);
            g.drawImage(cardSheet, 3 + i * 13 - cardOffsets[handCards[i]][0], 13 - cardOffsets[handCards[i]][1], Graphics.LEFT | Graphics.TOP);
            // Each keysDrawn flag limits its overlay to the first matching card in the row.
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
        // xPos is the right edge of the row. For example, 5 cards give 3 + 5*13 = 68.
        xPos = 3 + i * 13;
        if (handCards[13] != 38) {
            g.setClip(xPos + 2, 13, 13, 21);
            g.drawImage(backCardImage, xPos + 2 - 67, 13, Graphics.LEFT | Graphics.TOP);
            g.setClip(xPos + 2, 13, 12, 15);
            g.drawImage(cardSheet, xPos + 2 - cardOffsets[handCards[13]][0], 13 - cardOffsets[handCards[13]][1], Graphics.LEFT | Graphics.TOP);
        }
        // hand is read as up to four groups of three, stopped by 38. Indices are checked up to 11
        // and read up to h+1, so hand needs at least 13 entries when every group is full.
        if (hand[0] != 38) {
            xPos += 8;
            // h is not reset between groups, so each inner loop continues where the previous one
            // stopped. When a group ends early on 38, the next group starts from that 38 and ends
            // at once.
            for (int sectionIndex2 = 0; sectionIndex2 < 4 && hand[sectionIndex2 * 3] != 38; sectionIndex2++) {
                for (; h < 3 + sectionIndex2 * 3 && hand[h] != 38; h++) {
                    // The first card of a group. If the second card is the value 10, this slot is
                    // drawn as a blank back, taken 80 pixels into the back sheet instead of 67.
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
                    if (h == 1 || h == 4 || h == 7 || h == 10) {
                        xPos += 13;
                        // A second card of 10 draws a blank back, and the selection overlays use
                        // the index of the first card. A second card of 0 repeats the face of the
                        // first card.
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
                    // The rest of the loop body only runs for the third card of each group.
                    if (h != 2 && h != 5 && h != 8 && h != 11) continue;
                    // After a blank second card, that blank slot is drawn again. The third card is
                    // then raised 5 pixels over the previous slot, and xPos is restored to the new
                    // slot.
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
                    // When the second card was 0, the third card is drawn again, raised 5 pixels
                    // one slot to the left, and xPos is then restored.
                    if (hand[h - 1] != 0) continue;
                    xPos -= 13;
                    g.setClip(xPos, 15, 13, 21);
                    g.drawImage(backCardImage, xPos - 67, 15, Graphics.LEFT | Graphics.TOP);
                    g.setClip(xPos, 15, 12, 15);
                    g.drawImage(frontCardImage, xPos - frontCardOffsets[hand[h]][0], 20 - frontCardOffsets[hand[h]][1] - 5, Graphics.LEFT | Graphics.TOP);
                    xPos += 13;
                }
                // Each group is separated from the next by 2 extra pixels.
                xPos += 2;
            }
        }
        g.translate(0, 10);
        g.translate(0, -20);
        g.setClip(0, 60, 320, 19);
        g.drawImage(barTop, 0, 60, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 68, 194, 3);
        g.drawImage(barBottom, 0, 68, Graphics.LEFT | Graphics.TOP);
        g.translate(-15, 0);
        if (flagA) {
            g.setClip(28, 52, 48, 25);
            g.drawImage(imgA, 28, 52, Graphics.LEFT | Graphics.TOP);
        } else {
            g.setClip(28, 52, 48, 25);
            g.drawImage(imgB, 28, 52, Graphics.LEFT | Graphics.TOP);
        }
        g.translate(15, 0);
        g.translate(-105, 0);
        int k = 0;
        // The inclusive bound draws extraCount + 1 columns, and the second loop pads with blanks
        // up to a total of 5 columns. extraCount is expected in 0..4, which reads handIndices up
        // to index 13 when flagC is set.
        while (k <= extraCount) {
            g.setClip(242 + k * 13, 49, 13, 21);
            g.drawImage(backCardImage, 242 + k * 13 - 67, 49, Graphics.LEFT | Graphics.TOP);
            g.setClip(242 + k * 13, 49, 12, 15);
            g.drawImage(frontCardImage, 242 + k * 13 - frontCardOffsets[handIndices[2 + k]][0], 49 - frontCardOffsets[handIndices[2 + k]][1], Graphics.LEFT | Graphics.TOP);
            // Without flagC the lower row shows blank backs instead of faces.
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
        for (int k2 = 0; k2 < 4 - extraCount; ++k2) {
            g.setClip(242 + k * 13, 49, 13, 21);
            g.drawImage(backCardImage, 242 + k * 13 - 80, 49, Graphics.LEFT | Graphics.TOP);
            g.setClip(242 + k * 13, 70, 13, 21);
            g.drawImage(backCardImage, 242 + k * 13 - 80, 70, Graphics.LEFT | Graphics.TOP);
            ++k;
        }
        g.setClip(219, 51, 15, 15);
        g.drawImage(arrowSheet, 219, 51, Graphics.LEFT | Graphics.TOP);
        g.setClip(219, 70, 15, 15);
        g.drawImage(arrowSheet, 204, 70, Graphics.LEFT | Graphics.TOP);
        g.translate(0, -30);
        g.translate(100, 0);
        g.setClip(0, 192, 301, 2);
        g.drawImage(lineImage, 0, 192, Graphics.LEFT | Graphics.TOP);
        g.translate(0, 50);
        g.translate(-86, -55);
        // count the decimal digits of the counter
        int n = counterValue;
        int digitCount = 1;
        while ((n /= 10) != 0) {
            ++digitCount;
        }
        NumberPainter.drawLargeNumber(g, counterSheet, 285, 202, 24, 29, digitCount, counterValue);
        g.setClip(280, 212, 20, 19);
        g.drawImage(counterSheet, 38, 202, Graphics.LEFT | Graphics.TOP);
        g.translate(91, 55);
        g.translate(-76, -60);
        // Levels 0 to 9 are drawn as one digit. Levels 10, 11 and 12 each have a fixed glyph
        // sequence. Levels 13 to 25 share one sequence, and 26 and above share another.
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
        // The tens digit appears only when the score is strictly between 10 and 100, so a score of
        // exactly 10 shows no tens digit.
        if (Payout.score > 10 && Payout.score < 100) {
            NumberPainter.drawNumber(g, digitSheet, 122, 216, 15, 15, 1, Payout.score / 10);
        }
        g.setClip(133, 216, 15, 15);
        g.drawImage(digitSheet, 133, 216, Graphics.LEFT | Graphics.TOP);
        g.setClip(144, 216, 15, 15);
        g.drawImage(digitSheet, -21, 216, Graphics.LEFT | Graphics.TOP);
        // Every badge uses the same clip row at y = 160. The image y offset selects which badge
        // strip shows there, and later badges draw over earlier ones.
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
        // This translate, together with the earlier ones, decides where g is left for the caller.
        // The net offset is nonzero.
        g.translate(116, 55);
    }

    // Fills the background and draws the hand chosen by the current view mode.
    public static void paintScene(Graphics g) {
        // The colour precedence is: mode 1 first, then flagA, then flagB == 1, otherwise grey. It
        // has to stay in step with the fills inside drawHand.
        if (viewMode == 1) {
            g.setColor(0x00000000);
        } else if (flagA) {
            g.setColor(0x320000);
        } else if (flagB == 1) {
            g.setColor(0x320000);
        } else {
            g.setColor(0x323232);
        }
        g.setClip(0, 0, Screen.width, Screen.height);
        g.fillRect(0, 0, Screen.width, Screen.height);
        // Modes outside 1..4 leave only the background fill.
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
}
