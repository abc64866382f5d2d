package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HudRenderer extends BaseLayer {
    public static int hudCounter = 0;

    public static void drawStageBanner(Graphics g) {
        // The three stage ranges below are disjoint, so at most one banner block draws per frame.
        // Each block restores its own translate before the next check.
        if (stage > 3 && stage < 18) {
            g.translate(-56, -40);
            // Nothing is shown while ActionInput.busy is set or no action is chosen. Actions 13,
            // 14, 15 and -1 cost 10 and every other action costs 15.
            if (ActionInput.actionId != 0 && !ActionInput.busy) {
                HudRenderer.drawFramedBox(g, 110, 110, 100, 35);
                g.setColor(15791541);
                if (ActionInput.actionId == 13 || ActionInput.actionId == 14 || ActionInput.actionId == 15 || ActionInput.actionId == -1) {
                    g.drawString("\u96c0\u9b42 -10", 160, 120, 17);
                } else
                    g.drawString("\u96c0\u9b42 -15", 160, 120, 17);
            }
            g.translate(56, 40);
        }
        if (stage >= 20 && stage < 35) {
            g.translate(-56, -40);
            HudRenderer.drawFramedBox(g, 96, 85, 128, 75);
            // The box is drawn even when bonusKind is outside 0 to 5. In that case it stays empty.
            switch (GameState.state.bonusKind) {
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
            // Cases 17 and 19 share text with 7 and 11. Any other actionId draws no box.
            switch (ActionInput.actionId) {
                default :
                    break;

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
            // The two translates cancel to a net shift of (-88, -48) for the extra line below.
            // That shift is undone before the block ends.
            g.translate(56, 40);
            g.translate(-88, -48);
            if (ActionInput.actionId == 11) {
                // The clip set here stays in effect after this method returns. Later draws must
                // set their own clip.
                g.setClip(160, 170, 60, 20);
                g.setColor(16421265);
                g.drawString("\u73a9\u5bb6\u6b8b\u5e9f\u751f\u547d\u53d8\u4e3a10000\u70b9", 160, 170, 0);
            }
            g.translate(88, 48);
        }
    }
    public static void drawBonusValues(Graphics g) {
        // Every drawing call in this method is shifted by (-56, -40). The shift is undone at the
        // end, even when nothing is drawn.
        g.translate(-56, -40);
        if (stage >= 40 && pendingBonus != 0) {
            // each pending bonus is shown for a 15-frame window
            if (stage > 40 + 15 * (bonusValues[0] - pendingBonus) && stage < 40 + 15 * (bonusValues[0] - pendingBonus) + 15) {
                // Slot ends up as the first of 1 to 4 with a nonzero value. If all four are zero,
                // slot is 5 and the switch below draws nothing.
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
                        if (ActionInput.bonusActive) {
                            HudRenderer.drawFramedBox(g, 110, 70, 100, 35);
                            g.setColor(11724495);
                            g.drawString("\u56db\u500d\u56db\u795e", 160, 78, 17);
                        }
                        break;

                    case 2 :
                        HudRenderer.drawFramedBox(g, 90, 110, 140, 35);
                        g.setColor(13280756);
                        g.drawString(new StringBuffer().append("\u767d\u864e\u503c +").append(bonusValues[2]).toString(), 160, 118, 17);
                        if (ActionInput.bonusActive) {
                            HudRenderer.drawFramedBox(g, 110, 70, 100, 35);
                            g.setColor(13280756);
                            g.drawString("\u56db\u500d\u56db\u795e", 160, 78, 17);
                        }
                        break;

                    case 3 :
                        HudRenderer.drawFramedBox(g, 90, 110, 140, 35);
                        g.setColor(13165177);
                        g.drawString(new StringBuffer().append("\u7384\u6b66\u503c +").append(bonusValues[3]).toString(), 160, 118, 17);
                        if (ActionInput.bonusActive) {
                            HudRenderer.drawFramedBox(g, 110, 70, 100, 35);
                            g.setColor(13165177);
                            g.drawString("\u56db\u500d\u56db\u795e", 160, 78, 17);
                        }
                        break;

                    case 4 :
                        HudRenderer.drawFramedBox(g, 90, 110, 140, 35);
                        g.setColor(16421265);
                        g.drawString(new StringBuffer().append("\u6731\u96c0\u503c +").append(bonusValues[4]).toString(), 160, 118, 17);
                        if (ActionInput.bonusActive) {
                            HudRenderer.drawFramedBox(g, 110, 70, 100, 35);
                            g.setColor(16421265);
                            g.drawString("\u56db\u500d\u56db\u795e", 160, 78, 17);
                        }
                        break;
                }
            } else if (stage == 40 + 15 * (bonusValues[0] - pendingBonus) + 15) {
                pendingBonus--;
                for (int i = 1; i < 5; i++) {
                    if (bonusValues[i] != 0) {
                        bonusValues[i] = 0;
                        break;
                    }
                }
            }
        }
        g.translate(56, 40);
    }
    /**
     * The transition runs for exactly 8 calls. The frame counter advances whether or not the
     * effect has finished.
     */
    public static void drawTransition(Graphics g) {
        if (!effect.isFinished()) {
            effect.advance();
            effect.draw(g, Anchor.x, Anchor.y);
        }
        transitionFrame++;
        // Resetting the counter and step here lets the next transition start from frame 0.
        if (transitionFrame == 8) {
            transitionActive = false;
            transitionFrame = 0;
            transitionStep = 0;
        }
    }
    /**
     * Each icon is drawn by clipping to one cell and then offsetting the whole sheet. Drawing the
     * image at (cell position - sheet offset) puts the wanted sub-image inside the clip.
     */
    public static void drawHealthIcons(Graphics g) {
        boolean drawnFire = false;
        boolean drawnBlade = false;
        boolean drawnPlate = false;
        // This column grows upward: icon i sits 11 pixels higher per step, starting at y = 145 -
        // 11.
        for (int i = iconCount; i > 0; i--) {
            g.setClip(195, 145 - i * 11, 9, 23);
            g.drawImage(iconSheet, 59, 145 - i * 11, 0);
        }
        for (int i = 0; i < iconCount; i++) {
            g.setClip(4, 2 + i * 11, 9, 23);
            g.drawImage(iconSheet, -123, 2 + i * 11, 0);
        }
        for (int i = 0; i < iconCount; i++) {
            g.setClip(176 - i * 13, 3, 13, 21);
            g.drawImage(iconSheet, 176 - i * 13 - 54, 3, 0);
        }
        // Hidden cards draw only the back frame at sheet offset 80. Face-up cards draw the frame
        // at offset 145 and then their symbol from cardOffsets.
        for (int i = 0; i < iconCount; i++) {
            if (hidden) {
                g.setClip(cardX + i * 13, cardY, 13, 21);
                g.drawImage(iconSheet, cardX + i * 13 - 80, cardY, 0);
            } else {
                g.setClip(cardX + i * 13, cardY, 13, 21);
                g.drawImage(iconSheet, cardX + i * 13 - 145, cardY, 0);
                g.setClip(cardX + i * 13, cardY + 4, 12, 15);
                g.drawImage(cardSheet, cardX + i * 13 - cardOffsets[cardIds[i]][0], cardY + 4 - cardOffsets[cardIds[i]][1], 0);
                // Each of the fire, blade and plate overlays is drawn at most once per call, on
                // the first matching card.
                if (cardIds[i] == 25 && GameState.state.hasFire && !drawnFire) {
                    g.setClip(cardX + i * 13 + 1, cardY + 8, 12, 15);
                    g.drawImage(cardSheet, cardX + i * 13 + 1, cardY + 8 - 80, 0);
                    drawnFire = true;
                }
                if (cardIds[i] == 5 && GameState.state.hasBlade && !drawnBlade) {
                    g.setClip(cardX + i * 13 + 1, cardY + 8, 12, 15);
                    g.drawImage(cardSheet, -12 + cardX + i * 13 + 1, cardY + 8 - 80, 0);
                    drawnBlade = true;
                }
                if (cardIds[i] == 15 && GameState.state.hasPlate && !drawnPlate) {
                    g.setClip(cardX + i * 13 + 1, cardY + 8, 12, 15);
                    g.drawImage(cardSheet, -32 + cardX + i * 13 + 1, cardY + 8 - 80, 0);
                    drawnPlate = true;
                }
            }
        }
    }
    /**
     * Drawing is shifted by (-50, -50) for the whole row and restored at the end.
     */
    public static void drawCardRow(Graphics g) {
        g.translate(-50, -50);
        if (cardRowActive && 30 == cardRowState && rowReady) {
            // A first entry of 38 means the set is empty. In that case the info strip and the left
            // hand are skipped.
            if (shopCards[cardSet][0] != 38) {
                g.setClip(-29, 134, 139, 15);
                POP.drawDigits(g, infoText, 0, 0, 139, 15, 21, 184, 3);
                g.setClip(160, 184, 139, 15);
                g.drawImage(infoText, 160, 184, 0);
                if (flipped) {
                    // Slide counts half-steps: slide >> 1 is the number of whole 13-pixel steps.
                    // An odd slide adds a 6-pixel half offset, from 160 to 154. For example, slide
                    // = 5 puts the hand at 154 - 26 - 52 = 76.
                    if (slide % 2 == 0) {
                        g.setClip(160 - 13 * (slide >> 1) - 52, 178, 37, 19);
                        g.drawImage(handImage, 160 - 13 * (slide >> 1) - 52, 178, 0);
                    } else {
                        g.setClip(154 - 13 * (slide >> 1) - 52, 178, 37, 19);
                        g.drawImage(handImage, 154 - 13 * (slide >> 1) - 52, 178, 0);
                    }
                } else if (slide % 2 == 0) {
                    g.setClip(160 - 13 * (slide >> 1) - 52, 178, 37, 19);
                    // The clip stays at y 178, but the image is drawn 20 pixels higher. This
                    // selects a different frame of handImage from the flipped case.
                    g.drawImage(handImage, 160 - 13 * (slide >> 1) - 52, 158, 0);
                } else {
                    g.setClip(154 - 13 * (slide >> 1) - 52, 178, 37, 19);
                    g.drawImage(handImage, 154 - 13 * (slide >> 1) - 52, 158, 0);
                }
            }
            // 38 marks the end of the card list
            for (int i = 0; i < 14; i++) {
                if (shopCards[cardSet][i] == 38) {
                    // The right-hand marker appears only when at least one card was drawn and one
                    // of the three items is held.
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
                int posX = 0;
                // Cards left of the split are shifted left by slide >> 1 steps. With an odd slide,
                // the card at the split sits alone at 154 and later cards start at 167. For
                // example, slide = 3 and i = 2 gives 167 + 13*(2 - 1 - 1) = 167.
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
                g.setClip(posX, 176, 13, 21);
                g.drawImage(iconSheet, posX - 145, 176, 0);
                g.setClip(posX, 181, 12, 15);
                g.drawImage(symbolSheet, posX - iconOffsets[shopCards[cardSet][i]][0], 181 - iconOffsets[shopCards[cardSet][i]][1], 0);
                // The cardFlags values behave as bit sets. Bit 0 and bit 1 pick one of two badges,
                // bit 2 adds a frame overlay, and bit 3 adds a top marker. For example, 13 = 1 + 4
                // + 8.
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
        g.translate(50, 50);
    }
    /**
     * Up to 4 groups of 3 item ids are listed, each row 11 pixels tall plus 3 pixels between
     * groups. The index i carries over between groups, so the inner loop resumes where the
     * previous group stopped.
     */
    public static void drawItemList(Graphics g) {
        int i = 0;
        int spriteStartY = -11;
        if (itemIds[0] != 38) {
            // items come in groups of three; 38 ends the list
            for (int group = 0; group < 4; group++) {
                if (itemIds[3 * group] == 38)
                    break;
                // A 38 inside a group ends only that group's loop. The outer check then stops at
                // the next group, whose first id is 38 as well only if the list is terminated
                // there.
                for (; i < 3 + group * 3; i++) {
                    if (itemIds[i] == 38)
                        break;
                    if (i == 0 || i == 3 || i == 6 || i == 9) {
                        spriteStartY += 11;
                        // Id 10 in the second position draws the sheet's alternate icon in place
                        // of a digit for this row.
                        if (itemIds[i + 1] == 10) {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 82, spriteStartY, 0);
                        } else if (itemIds[i] + 1 == itemIds[i + 1]) {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            POP.drawDigits(g, symbolSheet, iconOffsets[itemIds[i + 2]][0], iconOffsets[itemIds[i + 2]][1], 12, 15, 193, spriteStartY - 1, 6);
                        } else {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            POP.drawDigits(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1, 6);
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
                            POP.drawDigits(g, symbolSheet, iconOffsets[itemIds[i - 1]][0], iconOffsets[itemIds[i - 1]][1], 12, 15, 193, spriteStartY - 1, 6);
                        } else {
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            POP.drawDigits(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1, 6);
                        }
                    }
                    if (i == 2 || i == 5 || i == 8 || i == 11) {
                        // When the middle id is 10, the third id is drawn 6 pixels above the
                        // middle row. The net change to spriteStartY in this branch is -11, which
                        // keeps the next group aligned.
                        if (itemIds[i - 1] == 10) {
                            spriteStartY += 11;
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 82, spriteStartY, 0);
                            spriteStartY -= 11;
                            g.setClip(192, spriteStartY - 6, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY - 6, 0);
                            g.setClip(193, spriteStartY - 1 - 6, 15, 12);
                            POP.drawDigits(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1 - 6, 6);
                            spriteStartY -= 11;
                        } else if (itemIds[i] - 1 == itemIds[i - 1]) {
                            spriteStartY += 11;
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            POP.drawDigits(g, symbolSheet, iconOffsets[itemIds[i - 2]][0], iconOffsets[itemIds[i - 2]][1], 12, 15, 193, spriteStartY - 1, 6);
                        } else {
                            spriteStartY += 11;
                            g.setClip(192, spriteStartY, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY, 0);
                            g.setClip(193, spriteStartY - 1, 15, 12);
                            POP.drawDigits(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1, 6);
                        }
                        // A middle id of 0 also pulls the third id up into the middle row. Moving
                        // down 11 and back up 11 leaves spriteStartY unchanged after this step.
                        if (itemIds[i - 1] == 0) {
                            spriteStartY -= 11;
                            g.setClip(192, spriteStartY - 6, 17, 16);
                            g.drawImage(iconSheet, 99, spriteStartY - 6, 0);
                            g.setClip(193, spriteStartY - 1 - 6, 15, 12);
                            POP.drawDigits(g, symbolSheet, iconOffsets[itemIds[i]][0], iconOffsets[itemIds[i]][1], 12, 15, 193, spriteStartY - 1 - 6, 6);
                            spriteStartY += 11;
                        }
                    }
                }
                // This adds a 3-pixel gap between groups. spriteStartY starts at -11, so the first
                // row lands at y = 0.
                spriteStartY += 3;
            }
        }
    }

}
