/*
 * Paints one frame of the table screen from static state in GameScreen, GameState and
 * ScreenManager, choosing its layers by the current screen id. paint fixes the stacking order:
 * table and panel, rivers and melds, the three opponent hands, the player's row, then indicators,
 * effects and overlays, each later layer drawn over the earlier ones. drawPlayerHand and
 * drawOpponentHands crop cells out of shared image sheets by setting a clip rectangle and then
 * drawing the whole sheet shifted so the wanted cell lands inside it. A shown flag is passed along
 * each row so each of the three key marks appears at most once per row. Of the shared state, this
 * class itself writes only count and slotIndex; everything else it reads.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds only static drawing routines; because it extends GameScreen, the unqualified state field
 * read below is resolved through that superclass chain.
 */
public final class GameScreenRenderer extends GameScreen {

    /**
     * Each call in this method paints over what came before it, so the order of the calls is the
     * stacking order on screen. Moving a call up or down changes which layer covers which, not
     * only whether it appears.
     */
    public static void paint(Graphics g) {
        // Read once so every test in this pass works on the same screen id, even if a layer called
        // below changes state.
        int screenId = state;
        // Set before any layer runs, so a layer that draws text without picking its own font gets
        // NumberPainter's font.
        g.setFont(NumberPainter.font);
        // Screens 40 and 71 skip the framed table entirely: 40 shows only the paintScene output,
        // and 71 returns without drawing anything in this method.
        if (screenId == 40 || screenId == 71) {
            if (screenId == 40) {
                HudRenderer.paintScene(g);
                return;
            }
            return;
        }
        // Every other screen starts from the table, and all later layers are drawn over it.
        HudRenderer.drawTable(g);
        // The panel is left out only on screen 90.
        if (screenId != 90) {
            HudRenderer.drawPanel(g);
        }
        // Seat winds appear only on screen 93 and are drawn right after the panel, so rivers,
        // melds and the remaining layers go over them.
        if (screenId == 93) {
            HudRenderer.drawSeatWinds(g);
        }
        // Rivers are left out on 91 and 95 and whenever ScreenManager.isBattle is set; the
        // right-side melds in the next test use the same two screen ids but still draw during
        // battle.
        if (screenId != 91 && screenId != 95 && !ScreenManager.isBattle) {
            HudRenderer.drawRivers(g);
        }
        if (screenId != 91 && screenId != 95) {
            HudRenderer.drawRightMelds(g);
        }
        // The opponents' hands and the player's hand use the same exclusion list. If a screen
        // is added to one list, add it to the other, or the hands will disagree.
        if (screenId != 80 && screenId != 90 && !ScreenManager.isBattle && screenId != 91 && screenId != 93 && screenId != 81 && screenId != 92 && screenId != 95) {
            // drawOpponentHands also draws the frame around the player's cursor slot, so on every
            // screen excluded here that frame disappears along with the opponent hands.
            drawOpponentHands(g);
        }
        // Screen 80 shows the dealt tiles in place of both hand layers, which its id excludes.
        if (screenId == 80) {
            HudRenderer.drawDealtTiles(g);
        }
        if (screenId != 91 && screenId != 95) {
            // Drawn after the opponent hands and before the player's row, so the row covers any
            // overlap with the meld area.
            HudRenderer.drawMelds(g);
        }
        if (screenId != 80 && screenId != 90 && !ScreenManager.isBattle && screenId != 91 && screenId != 93 && screenId != 81 && screenId != 92 && screenId != 95) {
            // Drawn after the cursor frame from drawOpponentHands, so the tiles of the row paint
            // over the bottom edge of that frame where the two overlap.
            drawPlayerHand(g);
        }
        // Dora indicators and the wall count are hidden on 90, 93, 92 and 95; screen 91 keeps them
        // although it drops the rivers, both meld layers and all hands.
        if (screenId != 90 && screenId != 93 && screenId != 92 && screenId != 95) {
            HudRenderer.drawDoraIndicators(g);
            HudRenderer.drawWallCount(g);
        }
        // Riichi effects, payer lamps and the waits are drawn on every framed screen.
        HudRenderer.drawRiichiEffects(g);
        // The option list and its pointer show only on screens 10 and 42; the pointer is drawn
        // second so it sits over the list, and both lie under the payer lamps and waits drawn
        // next.
        if (10 == screenId || 42 == screenId) {
            HudRenderer.drawOptions(g);
            HudRenderer.drawOptionPointer(g);
        }
        HudRenderer.drawPayerLamps(g);
        HudRenderer.drawWaits(g);
        // This layer depends on the effectActive flag rather than on the screen id, so it can
        // appear on any framed screen, above the lamps and waits.
        if (GameScreen.effectActive) {
            HudRenderer.drawCallEffect(g);
        }
        // Payments appear only on screen 60, over the call effect.
        if (screenId == 60) {
            HudRenderer.drawPayments(g);
        }
        // The indicator is drawn on every framed screen, after the payment layer.
        HudRenderer.drawIndicator(g);
        // Screens 99 and 96 both show the control hints; on 96 they are drawn before the battle
        // background below, so that background can cover them.
        if (screenId == 99 || screenId == 96) {
            HudRenderer.drawControls(g);
        }
        // Screens 90 and 92 each get their own banner layer, drawn over the indicator.
        if (90 == screenId) {
            HudRenderer.drawStageBanner(g);
        }
        if (screenId == 92) {
            HudRenderer.drawBanner(g);
        }
        // Screen 41 adds the exhaustive draw layer; its hand rows are handled inside the two hand
        // methods.
        if (screenId == 41) {
            HudRenderer.drawExhaustiveDraw(g);
        }
        // Screen 95 draws the ranking and then the stat gains; screen 91 further down draws the
        // stat gains alone.
        if (screenId == 95) {
            HudRenderer.drawRanking(g);
            HudRenderer.drawStatGains(g);
        }
        // Screen 81 calls drawTable a second time, after every layer above it. When exitRequested
        // is set, overlayImage follows; anchor 3 is HCENTER | VCENTER (1 | 2), so the image is
        // centred on the point (104, 88).
        if (screenId == 81) {
            HudRenderer.drawTable(g);
            if (ActionInput.exitRequested) {
                g.drawImage(GameScreen.overlayImage, 104, 88, 3);
            }
        }
        if (screenId == 91) {
            HudRenderer.drawStatGains(g);
        }
        // Screen 96 chooses a background by simId, but only when ScreenManager.isBattle is set;
        // after that exactly one of the three ScreenManager views is drawn on top.
        if (screenId == 96) {
            // simId 2 or 4 in battle shows the paintScene output.
            if ((GameScreen.simId == 2 || GameScreen.simId == 4) && ScreenManager.isBattle) {
                HudRenderer.paintScene(g);
            }
            // simId 3 in battle depends on ScreenManager.level: level 2 gives the table, level 3
            // and up give a black screen.
            if (GameScreen.simId == 3 && ScreenManager.isBattle) {
                if (ScreenManager.level >= 3) {
                    g.setColor(0);
                    // The clip is widened to the full 320 by 240 area first, because the earlier
                    // draws left a narrow clip behind and fillRect only paints inside the current
                    // clip.
                    g.setClip(0, 0, 320, 240);
                    g.fillRect(0, 0, 320, 240);
                } else {
                    HudRenderer.drawTable(g);
                }
            }
            // These simIds fall back to the plain table in battle.
            if ((GameScreen.simId == 9 || GameScreen.simId == 11 || GameScreen.simId == 15 || GameScreen.simId == 16 || GameScreen.simId == 18 || GameScreen.simId == 19 || GameScreen.simId == 20 || GameScreen.simId == 21 || GameScreen.simId == 22) && ScreenManager.isBattle) {
                HudRenderer.drawTable(g);
            }
            // For simId 22 at level 12 or more, the table from the test above is drawn first and
            // then covered by this black fill.
            if (GameScreen.simId == 22 && ScreenManager.isBattle && ScreenManager.level >= 12) {
                g.setColor(0);
                g.setClip(0, 0, 320, 240);
                g.fillRect(0, 0, 320, 240);
            }
            // showBanner takes precedence over showMenu; the main screen is drawn only when both
            // are clear.
            if (ScreenManager.showBanner) {
                ScreenManager.drawBannerScreen(g);
            } else if (ScreenManager.showMenu) {
                ScreenManager.drawMenuScreen(g);
            } else {
                ScreenManager.drawMainScreen(g);
            }
        }
        // The icon is skipped on 90, 94, 93, 92, 96 and 81 and drawn on every other framed screen.
        if (screenId != 90 && screenId != 94 && screenId != 93 && screenId != 92 && screenId != 96 && screenId != 81) {
            HudRenderer.drawIcon(g);
        }
        // The menu is painted last, so on screen 94 it sits over every other layer.
        if (screenId == 94) {
            GameMenu.paint(g);
        }
    }

    /**
     * Draws the player's row of up to 14 slots, each 13 px wide starting at originX. A slot's back
     * is a 13 by 21 window at (originX + 13 * i, originY), and its face is a 12 by 15 window 4 px
     * lower. There are three modes: chow selection, the reveal layout for screens 40, 41 and 60,
     * and normal play. Each mode returns or ends on its own, so exactly one of them draws on each
     * call.
     */
    private static void drawPlayerHand(Graphics g) {
        int screenId = state;
        // Each flag turns true once its mark has been drawn and is passed on to the next slot.
        // That limits the row to one head, one tail and one crown mark, even when the matching
        // tile code occurs more than once.
        boolean headShown = false;
        boolean tailShown = false;
        boolean crownShown = false;
        // count the filled slots; 38 marks an empty slot
        GameScreen.count = 0;
        // The loop stops at the first 38 or after 14 slots, so count is the length of the leading
        // run of filled slots. Worked: tiles 7, 9, 38, 4 give count 2, and a 38 in slot 0 gives 0.
        while (GameScreen.count < 14 && GameScreen.tiles[GameScreen.count] != 38) {
            GameScreen.count++;
        }
        // The loop variable is the static GameScreen.slotIndex, so after this mode it is left at
        // 14 for any code that reads it later.
        if (GameScreen.choosingChow) {
            // tiles of the current type are drawn raised unless they continue a pair of the same tile
            for (GameScreen.slotIndex = 0; GameScreen.slotIndex < 14; GameScreen.slotIndex++) {
                // Empty slots are skipped one at a time instead of ending the loop, so tiles after
                // a gap still draw in this mode.
                if (GameScreen.tiles[GameScreen.slotIndex] != 38) {
                    // Only the block whose option equals chowCurrent draws a slot. Each of the
                    // three blocks tests one row of typeCodes (0, 1 or 2) and uses only entries 1
                    // to 3 of that row.
                    if (GameScreen.chowCurrent == GameScreen.chowFirst) {
                        // A tile qualifies when it equals one of the three codes and that code
                        // differs from the tile at cells[lastDiscarder][lastDiscardIndex]. The
                        // code that matches the last discard therefore never lifts a tile in the
                        // hand.
                        if ((GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[0][1] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[0][1]) || ((GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[0][2] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[0][2]) || (GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[0][3] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[0][3]))) {
                            // Slot 0 has no left neighbour to compare with, so a qualifying tile
                            // there is always raised.
                            if (GameScreen.slotIndex == 0) {
                                // Raised form: the back and the face are both 5 px higher and get
                                // no cursorImage overlay. The face window starts at originY - 5 +
                                // 4 = originY - 1, still 4 px inside the back.
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], ((GameScreen.originY - 5) + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                // The indicator helpers are given the face position, so any mark
                                // moves up together with a raised tile.
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, crownShown, GameScreen.slotIndex);
                            } else if ((GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[0][1] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[0][1]) || ((GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[0][2] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[0][2]) || (GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[0][3] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[0][3]))) {
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], (GameScreen.originY + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, crownShown, GameScreen.slotIndex);
                                // The clip is widened back to the full 13 by 21 back before the
                                // overlay, since the face window was only 12 by 15; drawn last,
                                // the overlay covers both the face and any mark.
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                                g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                            } else {
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], ((GameScreen.originY - 5) + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, crownShown, GameScreen.slotIndex);
                            }
                        } else {
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                            g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], (GameScreen.originY + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                            headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, headShown, GameScreen.slotIndex);
                            tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, tailShown, GameScreen.slotIndex);
                            crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, crownShown, GameScreen.slotIndex);
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                            g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                        }
                    }
                    // Same decision as the first block, using row 1 of typeCodes for the second
                    // option.
                    if (GameScreen.chowCurrent == GameScreen.chowSecond) {
                        // Again the code equal to the last discard is excluded, here among
                        // typeCodes[1][1..3].
                        if ((GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[1][1] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[1][1]) || ((GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[1][2] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[1][2]) || (GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[1][3] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[1][3]))) {
                            if (GameScreen.slotIndex == 0) {
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], ((GameScreen.originY - 5) + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, crownShown, GameScreen.slotIndex);
                            } else if ((GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[1][1] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[1][1]) || ((GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[1][2] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[1][2]) || (GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[1][3] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[1][3]))) {
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], (GameScreen.originY + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, crownShown, GameScreen.slotIndex);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                                g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                            } else {
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], ((GameScreen.originY - 5) + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, crownShown, GameScreen.slotIndex);
                            }
                        } else {
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                            g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], (GameScreen.originY + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                            headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, headShown, GameScreen.slotIndex);
                            tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, tailShown, GameScreen.slotIndex);
                            crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, crownShown, GameScreen.slotIndex);
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                            g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                        }
                    }
                    // Same decision again, using row 2 of typeCodes for the third option.
                    if (GameScreen.chowCurrent == GameScreen.chowThird) {
                        // The three codes of row 2 are each checked against the last discard
                        // before a tile can qualify.
                        if ((GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[2][1] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[2][1]) || ((GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[2][2] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[2][2]) || (GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[2][3] && GameScreen.cells[GameScreen.lastDiscarder][GameScreen.lastDiscardIndex] != GameScreen.typeCodes[2][3]))) {
                            if (GameScreen.slotIndex == 0) {
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], ((GameScreen.originY - 5) + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, crownShown, GameScreen.slotIndex);
                            } else if ((GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[2][1] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[2][1]) || ((GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[2][2] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[2][2]) || (GameScreen.tiles[GameScreen.slotIndex - 1] == GameScreen.typeCodes[2][3] && GameScreen.tiles[GameScreen.slotIndex] == GameScreen.typeCodes[2][3]))) {
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], (GameScreen.originY + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, crownShown, GameScreen.slotIndex);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                                g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                            } else {
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 13, 21);
                                g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY - 5, 0);
                                g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, 12, 15);
                                g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], ((GameScreen.originY - 5) + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                                headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, headShown, GameScreen.slotIndex);
                                tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, tailShown, GameScreen.slotIndex);
                                crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), (GameScreen.originY - 5) + 4, crownShown, GameScreen.slotIndex);
                            }
                        } else {
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                            g.drawImage(GameScreen.slotBack, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.slotIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][0], (GameScreen.originY + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.slotIndex]][1], 0);
                            headShown = drawHeadIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, headShown, GameScreen.slotIndex);
                            tailShown = drawTailIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, tailShown, GameScreen.slotIndex);
                            crownShown = drawCrownIndicator(g, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY + 4, crownShown, GameScreen.slotIndex);
                            g.setClip(GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 13, 21);
                            g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (GameScreen.slotIndex * 13), GameScreen.originY, 0);
                        }
                    }
                }
            }
            // Returning here keeps chow mode from falling through to the normal-play row further
            // down.
            return;
        } else if (40 == screenId || 41 == screenId || 60 == screenId) {
            // On screen 41 this method hands the row off completely: drawTopRow once frameCounter
            // exceeds 10, drawStripRow up to and including 10.
            if (screenId == 41) {
                if (GameScreen.frameCounter > 10) {
                    HudRenderer.drawTopRow(g);
                    return;
                } else {
                    HudRenderer.drawStripRow(g);
                    return;
                }
            } else if (GameScreen.activeSlot == 1) {
                for (int index = 0; index < 14; index++) {
                    if (GameScreen.altTiles[index] == 38) {
                        return;
                    }
                    // The window and the face share the same top edge here, so the face covers the
                    // top 15 rows of the back.
                    g.setClip(GameScreen.originX + (index * 13), GameScreen.originY - 0, 13, 21);
                    g.drawImage(GameScreen.slotBack, (GameScreen.originX + (index * 13)) - 67, GameScreen.originY - 0, 0);
                    g.setClip(GameScreen.originX + (index * 13), GameScreen.originY - 0, 12, 15);
                    g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - GameScreen.tileOffsets[GameScreen.altTiles[index]][0], (GameScreen.originY - 0) - GameScreen.tileOffsets[GameScreen.altTiles[index]][1], 0);
                    headShown = drawHeadIndicator(g, GameScreen.originX + (index * 13), GameScreen.originY - 0, headShown, index);
                    tailShown = drawTailIndicator(g, GameScreen.originX + (index * 13), GameScreen.originY - 0, tailShown, index);
                    crownShown = drawCrownIndicator(g, GameScreen.originX + (index * 13), GameScreen.originY - 0, crownShown, index);
                }
                return;
            } else {
                // In the remaining reveal case the tiles array is drawn with the usual back column
                // 145 and face offset of 4 px, and break stops at the first empty slot.
                for (int index = 0; index < 14; index++) {
                    if (GameScreen.tiles[index] == 38) {
                        break;
                    }
                    g.setClip(GameScreen.originX + (index * 13), GameScreen.originY - 0, 13, 21);
                    g.drawImage(GameScreen.slotBack, (GameScreen.originX + (index * 13)) - 145, GameScreen.originY - 0, 0);
                    g.setClip(GameScreen.originX + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                    g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - GameScreen.tileOffsets[GameScreen.tiles[index]][0], ((GameScreen.originY - 0) + 4) - GameScreen.tileOffsets[GameScreen.tiles[index]][1], 0);
                    // The helpers receive the face position originY + 4, matching the face drawn
                    // just above.
                    headShown = drawHeadIndicator(g, GameScreen.originX + (index * 13), ((GameScreen.originY - 0) + 4) - 0, headShown, index);
                    tailShown = drawTailIndicator(g, GameScreen.originX + (index * 13), ((GameScreen.originY - 0) + 4) - 0, tailShown, index);
                    crownShown = drawCrownIndicator(g, GameScreen.originX + (index * 13), ((GameScreen.originY - 0) + 4) - 0, crownShown, index);
                }
                return;
            }
        }
        // Normal play visits all 14 slots and skips empty ones individually, while count, set at
        // the top, decides which slot is the trailing one.
        for (int index = 0; index < 14; index++) {
            if (GameScreen.tiles[index] != 38) {
                // When hasTrailing is set, the last counted slot (count - 1) is moved 4 px right;
                // every other slot, and that slot when hasTrailing is clear, uses the plain
                // position. With count 0, count - 1 is -1, which no index equals.
                if (index != GameScreen.count - 1 || !GameScreen.hasTrailing) {
                    // A slot that is not under the cursor is drawn at rest.
                    if (index != GameScreen.cursorIndex) {
                        g.setClip(GameScreen.originX + (index * 13), GameScreen.originY - 0, 13, 21);
                        // Placing the sheet at originX - 145 + 13 * i puts sheet column 145 at the
                        // window's left edge. Worked: originX 10, index 2 gives a window at x 36
                        // and the image at -109, and 36 - (-109) = 145.
                        g.drawImage(GameScreen.slotBack, (GameScreen.originX - 145) + (index * 13), GameScreen.originY - 0, 0);
                        g.setClip(GameScreen.originX + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                        // tileOffsets[code] holds the top-left of that code's cell in tileSheet;
                        // subtracting it places the cell in the 12 by 15 face window. Worked:
                        // offsets (24, 30) put the sheet at (x - 24, y + 4 - 30).
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - GameScreen.tileOffsets[GameScreen.tiles[index]][0], ((GameScreen.originY - 0) + 4) - GameScreen.tileOffsets[GameScreen.tiles[index]][1], 0);
                        // The inline marks take a cell 60 px up at sheet columns 0, 12 and 24
                        // inside a 12 by 15 window, unlike the helpers, which use 80 px up,
                        // columns 0, 16 and 32 and a 16 by 20 window. On plain slots a mark also
                        // needs its mirror flag clear.
                        if (GameScreen.tiles[index] == 25 && GameState.player.hasKeyA && !headShown && !GameScreen.mirrorA) {
                            g.setClip(GameScreen.originX + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, GameScreen.originX + (index * 13), ((GameScreen.originY - 0) + 4) - 60, 0);
                            headShown = true;
                        }
                        // Tail mark for code 5 with hasKeyB, taken from 12 px further right in the
                        // sheet.
                        if (GameScreen.tiles[index] == 5 && GameState.player.hasKeyB && !tailShown && !GameScreen.mirrorB) {
                            g.setClip(GameScreen.originX + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - 12, ((GameScreen.originY - 0) + 4) - 60, 0);
                            tailShown = true;
                        }
                        // Crown mark for code 15 with hasKeyC, taken from 24 px to the right.
                        if (GameScreen.tiles[index] == 15 && GameState.player.hasKeyC && !crownShown && !GameScreen.mirrorC) {
                            g.setClip(GameScreen.originX + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - 24, ((GameScreen.originY - 0) + 4) - 60, 0);
                            crownShown = true;
                        }
                        // The overlay is added only when the player is ready and not busy,
                        // slotFlags[index][0] is 38, the screen is not 50, and neither isPaused
                        // nor isHidden is set. If any test fails, the tile stays plain.
                        if (GameState.player.ready && GameScreen.slotFlags[index][0] == 38 && !GameState.player.busy && 50 != screenId && !GameScreen.isPaused && !GameScreen.isHidden) {
                            g.setClip(GameScreen.originX + (index * 13), GameScreen.originY - 0, 13, 21);
                            g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (index * 13), GameScreen.originY - 0, 0);
                        }
                    } else if (GameScreen.tileSelected) {
                        g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), (GameScreen.originY - 0) - 5, 13, 21);
                        // Back column 145 again, now with the window 5 px higher.
                        g.drawImage(GameScreen.slotBack, ((GameScreen.originX - 145) + (GameScreen.cursorIndex * 13)) - 0, (GameScreen.originY - 0) - 5, 0);
                        g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), ((GameScreen.originY - 0) + 4) - 5, 12, 15);
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.cursorIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.cursorIndex]][0], (((GameScreen.originY - 0) + 4) - 5) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.cursorIndex]][1], 0);
                        // The marks follow the lifted face: a window at originY - 1 and a sheet
                        // row at originY - 1 - 60.
                        if (GameScreen.tiles[index] == 25 && GameState.player.hasKeyA && !headShown && !GameScreen.mirrorA) {
                            g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), ((GameScreen.originY - 0) + 4) - 5, 12, 15);
                            g.drawImage(GameScreen.tileSheet, GameScreen.originX + (index * 13), (((GameScreen.originY - 0) + 4) - 5) - 60, 0);
                            headShown = true;
                        }
                        if (GameScreen.tiles[index] == 5 && GameState.player.hasKeyB && !tailShown && !GameScreen.mirrorB) {
                            g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), ((GameScreen.originY - 0) + 4) - 5, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - 12, (((GameScreen.originY - 0) + 4) - 5) - 60, 0);
                            tailShown = true;
                        }
                        if (GameScreen.tiles[index] == 15 && GameState.player.hasKeyC && !crownShown && !GameScreen.mirrorC) {
                            g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), ((GameScreen.originY - 0) + 4) - 5, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - 24, (((GameScreen.originY - 0) + 4) - 5) - 60, 0);
                            crownShown = true;
                        }
                        // The overlay is placed at originY, not 5 px up, so it does not follow the
                        // lift.
                        if (GameState.player.ready && GameScreen.slotFlags[index][0] == 38 && !GameState.player.busy && 50 != screenId && !GameScreen.isPaused && !GameScreen.isHidden) {
                            g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 13, 21);
                            g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 0);
                        }
                    } else {
                        g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 13, 21);
                        g.drawImage(GameScreen.slotBack, ((GameScreen.originX - 145) + (GameScreen.cursorIndex * 13)) - 0, GameScreen.originY - 0, 0);
                        g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), ((GameScreen.originY - 0) + 4) - 0, 12, 15);
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (GameScreen.cursorIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.cursorIndex]][0], ((GameScreen.originY - 0) + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.cursorIndex]][1], 0);
                        if (GameScreen.tiles[index] == 25 && GameState.player.hasKeyA && !headShown && !GameScreen.mirrorA) {
                            g.setClip(GameScreen.originX + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, GameScreen.originX + (index * 13), ((GameScreen.originY - 0) + 4) - 60, 0);
                            headShown = true;
                        }
                        if (GameScreen.tiles[index] == 5 && GameState.player.hasKeyB && !tailShown && !GameScreen.mirrorB) {
                            g.setClip(GameScreen.originX + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - 12, ((GameScreen.originY - 0) + 4) - 60, 0);
                            tailShown = true;
                        }
                        if (GameScreen.tiles[index] == 15 && GameState.player.hasKeyC && !crownShown && !GameScreen.mirrorC) {
                            g.setClip(GameScreen.originX + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                            g.drawImage(GameScreen.tileSheet, (GameScreen.originX + (index * 13)) - 24, ((GameScreen.originY - 0) + 4) - 60, 0);
                            crownShown = true;
                        }
                        if (GameState.player.ready && GameScreen.slotFlags[index][0] == 38 && !GameState.player.busy && 50 != screenId && !GameScreen.isPaused && !GameScreen.isHidden) {
                            g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 13, 21);
                            g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 0);
                        }
                    }
                } else if (index != GameScreen.cursorIndex) {
                    g.setClip(GameScreen.originX + 4 + (index * 13), GameScreen.originY - 0, 13, 21);
                    g.drawImage(GameScreen.slotBack, (GameScreen.originX - 141) + (index * 13), GameScreen.originY - 0, 0);
                    g.setClip(GameScreen.originX + 4 + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                    g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (index * 13)) - GameScreen.tileOffsets[GameScreen.tiles[index]][0], ((GameScreen.originY - 0) + 4) - GameScreen.tileOffsets[GameScreen.tiles[index]][1], 0);
                    // On the trailing slot the marks require the mirror flag to be set, the
                    // reverse of plain slots. A set mirrorA therefore moves the head mark to this
                    // slot only.
                    if (GameScreen.tiles[index] == 25 && GameState.player.hasKeyA && !headShown && GameScreen.mirrorA) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                        g.drawImage(GameScreen.tileSheet, GameScreen.originX + 4 + (index * 13), ((GameScreen.originY - 0) + 4) - 60, 0);
                        headShown = true;
                    }
                    if (GameScreen.tiles[index] == 5 && GameState.player.hasKeyB && !tailShown && GameScreen.mirrorB) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (index * 13)) - 12, ((GameScreen.originY - 0) + 4) - 60, 0);
                        tailShown = true;
                    }
                    if (GameScreen.tiles[index] == 15 && GameState.player.hasKeyC && !crownShown && GameScreen.mirrorC) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (index * 13)) - 24, ((GameScreen.originY - 0) + 4) - 60, 0);
                        crownShown = true;
                    }
                    // The overlay conditions are the same as for plain slots; only the x position
                    // carries the 4 px shift.
                    if (GameState.player.ready && GameScreen.slotFlags[index][0] == 38 && !GameState.player.busy && 50 != screenId && !GameScreen.isPaused && !GameScreen.isHidden) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), GameScreen.originY - 0, 13, 21);
                        g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + 4 + (index * 13), GameScreen.originY - 0, 0);
                    }
                } else if (GameScreen.tileSelected) {
                    g.setClip(GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), (GameScreen.originY - 0) - 5, 13, 21);
                    g.drawImage(GameScreen.slotBack, ((GameScreen.originX - 141) + (GameScreen.cursorIndex * 13)) - 0, (GameScreen.originY - 0) - 5, 0);
                    g.setClip(GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), ((GameScreen.originY - 0) + 4) - 5, 12, 15);
                    g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (GameScreen.cursorIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.cursorIndex]][0], (((GameScreen.originY - 0) + 4) - 5) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.cursorIndex]][1], 0);
                    // Marks here still need the mirror flag set and follow the lifted face.
                    if (GameScreen.tiles[index] == 25 && GameState.player.hasKeyA && !headShown && GameScreen.mirrorA) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), ((GameScreen.originY - 0) + 4) - 5, 12, 15);
                        g.drawImage(GameScreen.tileSheet, GameScreen.originX + 4 + (index * 13), (((GameScreen.originY - 0) + 4) - 5) - 60, 0);
                        headShown = true;
                    }
                    if (GameScreen.tiles[index] == 5 && GameState.player.hasKeyB && !tailShown && GameScreen.mirrorB) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), ((GameScreen.originY - 0) + 4) - 5, 12, 15);
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (index * 13)) - 12, (((GameScreen.originY - 0) + 4) - 5) - 60, 0);
                        tailShown = true;
                    }
                    if (GameScreen.tiles[index] == 15 && GameState.player.hasKeyC && !crownShown && GameScreen.mirrorC) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), ((GameScreen.originY - 0) + 4) - 5, 12, 15);
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (index * 13)) - 24, (((GameScreen.originY - 0) + 4) - 5) - 60, 0);
                        crownShown = true;
                    }
                    if (GameState.player.ready && GameScreen.slotFlags[index][0] == 38 && !GameState.player.busy && 50 != screenId && !GameScreen.isPaused && !GameScreen.isHidden) {
                        g.setClip(GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 13, 21);
                        g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 0);
                    }
                } else {
                    g.setClip(GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 13, 21);
                    g.drawImage(GameScreen.slotBack, ((GameScreen.originX - 141) + (GameScreen.cursorIndex * 13)) - 0, GameScreen.originY - 0, 0);
                    g.setClip(GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), ((GameScreen.originY - 0) + 4) - 0, 12, 15);
                    g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (GameScreen.cursorIndex * 13)) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.cursorIndex]][0], ((GameScreen.originY - 0) + 4) - GameScreen.tileOffsets[GameScreen.tiles[GameScreen.cursorIndex]][1], 0);
                    if (GameScreen.tiles[index] == 25 && GameState.player.hasKeyA && !headShown && GameScreen.mirrorA) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                        g.drawImage(GameScreen.tileSheet, GameScreen.originX + 4 + (index * 13), ((GameScreen.originY - 0) + 4) - 60, 0);
                        headShown = true;
                    }
                    if (GameScreen.tiles[index] == 5 && GameState.player.hasKeyB && !tailShown && GameScreen.mirrorB) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (index * 13)) - 12, ((GameScreen.originY - 0) + 4) - 60, 0);
                        tailShown = true;
                    }
                    if (GameScreen.tiles[index] == 15 && GameState.player.hasKeyC && !crownShown && GameScreen.mirrorC) {
                        g.setClip(GameScreen.originX + 4 + (index * 13), (GameScreen.originY - 0) + 4, 12, 15);
                        g.drawImage(GameScreen.tileSheet, (GameScreen.originX + 4 + (index * 13)) - 24, ((GameScreen.originY - 0) + 4) - 60, 0);
                        crownShown = true;
                    }
                    if (GameState.player.ready && GameScreen.slotFlags[index][0] == 38 && !GameState.player.busy && 50 != screenId && !GameScreen.isPaused && !GameScreen.isHidden) {
                        g.setClip(GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 13, 21);
                        g.drawImage(GameScreenRenderer.cursorImage, GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), GameScreen.originY - 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Draws the right, left and top hands as backs, or as faces through NumberPainter.drawRegion
     * when revealed, and then the frame around the player's cursor slot. Screens 41 and 60 use
     * their own layout reached through translate; every other screen uses fixed coordinates.
     */
    private static void drawOpponentHands(Graphics g) {
        int screenId = state;
        // Clips and draws inside this block are in translated coordinates, and the translate at
        // the end must stay paired with this one, or every later layer in paint would be drawn
        // shifted by (-111, -35). Worked: window x 307 maps to device x 196 and y 170 - 11 * i to
        // 135 - 11 * i, next to the normal layout's 195 and 134 - 11 * i.
        if (screenId == 41 || 60 == screenId) {
            g.translate(-111, -35);
            if (screenId == 41) {
                // On screen 41 the hands open in stages: the right hand once frameCounter passes
                // 20, the top past 30, and the left past 40.
                if (GameScreen.frameCounter > 20) {
                    // Slot y falls by 11 per index while a back is 23 high, so tiles overlap;
                    // drawing from index 13 down to 0 leaves each lower tile over the one above
                    // it.
                    for (int index = 13; index >= 0; index--) {
                        if (GameScreen.rightTiles[index] != 38) {
                            // When players[0].ready is set, the slot shows a 17 by 16 back window
                            // from column 93 (298 - 205) and then the face from its stripOffsets
                            // cell, turned by Sprite.TRANS_ROT270. When it is not set, the same
                            // window takes column 110 (298 - 188).
                            if (GameState.players[0].ready) {
                                g.setClip(298, 170 - (index * 11), 17, 16);
                                g.drawImage(GameScreen.slotBack, 205, 170 - (index * 11), 0);
                                g.setClip(188, 135 - (index * 11), 12 + 3, 15 - 3);
                                NumberPainter.drawRegion(g, GameScreen.numberSheet, GameScreen.stripOffsets[GameScreen.rightTiles[index]][0], GameScreen.stripOffsets[GameScreen.rightTiles[index]][1], 12, 15, 299, 170 - (index * 11), Sprite.TRANS_ROT270);
                            } else {
                                g.setClip(298, 170 - (index * 11), 17, 16);
                                g.drawImage(GameScreen.slotBack, 188, 170 - (index * 11), 0);
                            }
                        }
                    }
                } else {
                    // Until the reveal, each slot is a 9 by 23 window at column 136 (307 - 171),
                    // the same column the normal layout uses (195 - 59).
                    for (int index = 13; index >= 0; index--) {
                        if (GameScreen.rightTiles[index] != 38) {
                            g.setClip(298 + 9, 170 - (index * 11), 9, 23);
                            g.drawImage(GameScreen.slotBack, 171, 170 - (index * 11), 0);
                        }
                    }
                }
            } else if (GameScreen.activeSlot == 2) {
                for (int index = 13; index >= 0; index--) {
                    if (GameScreen.rightTiles[index] != 38) {
                        g.setClip(298, 170 - (index * 11), 12 + 5, 15 + 1);
                        g.drawImage(GameScreen.slotBack, 205, 170 - (index * 11), 0);
                        g.setClip(188, 135 - (index * 11), 12 + 3, 15 - 3);
                        NumberPainter.drawRegion(g, GameScreen.numberSheet, GameScreen.stripOffsets[GameScreen.rightTiles[index]][0], GameScreen.stripOffsets[GameScreen.rightTiles[index]][1], 12, 15, 299, 170 - (index * 11), Sprite.TRANS_ROT270);
                    }
                }
            } else {
                for (int index = 13; index >= 0; index--) {
                    if (GameScreen.rightTiles[index] != 38) {
                        g.setClip(298 + 9, 170 - (index * 11), 9, 23);
                        g.drawImage(GameScreen.slotBack, 171, 170 - (index * 11), 0);
                    }
                }
            }
            // Undoes the translate from the start of this block.
            g.translate(111, 35);
        } else {
            // Normal right hand: 9 by 23 windows at x 195, 11 px apart, showing back column 136.
            for (int index = 13; index >= 0; index--) {
                if (GameScreen.rightTiles[index] != 38) {
                    g.setClip(195, 134 - (index * 11), 9, 23);
                    g.drawImage(GameScreen.slotBack, 59, 134 - (index * 11), 0);
                }
            }
        }
        // The translate by (-1, -40) maps window (5, 42 + 11 * i) to device (4, 2 + 11 * i), the
        // exact normal-layout position, so the two left layouts line up. The left hand has 13
        // slots, one fewer than the right and top loops.
        if (screenId == 41 || 60 == screenId) {
            g.translate(-1, -40);
            if (screenId == 41) {
                if (GameScreen.frameCounter > 40) {
                    // Ascending order with y growing by 11 makes each later, lower tile cover the
                    // bottom of the one above it.
                    for (int index = 0; index < 13; index++) {
                        if (GameScreen.leftTiles[index] != 38) {
                            // players[2].ready selects back column 93 (5 - (-88)) with the face
                            // turned by TRANS_ROT90; otherwise the back comes from column 110 (5 -
                            // (-105)).
                            if (GameState.players[2].ready) {
                                g.setClip(0 + 5, 42 + (index * 11), 12 + 5, 15 + 1);
                                g.drawImage(GameScreen.slotBack, -88, 42 + (index * 11), 0);
                                g.setClip(5 - 1, 2 + (index * 11), 12 + 3, 15 - 3);
                                NumberPainter.drawRegion(g, GameScreen.numberSheet, GameScreen.stripOffsets[GameScreen.leftTiles[index]][0], GameScreen.stripOffsets[GameScreen.leftTiles[index]][1], 12, 15, 5, 42 + (index * 11), Sprite.TRANS_ROT90);
                            } else {
                                g.setClip(0 + 5, 42 + (index * 11), 12 + 5, 15 + 1);
                                g.drawImage(GameScreen.slotBack, -105, 42 + (index * 11), 0);
                            }
                        }
                    }
                } else {
                    // Before the reveal, narrow 9 by 23 backs from column 127 (5 - (-122)).
                    for (int index = 0; index < 13; index++) {
                        if (GameScreen.leftTiles[index] != 38) {
                            g.setClip(0 + 5, 42 + (index * 11), 9, 23);
                            g.drawImage(GameScreen.slotBack, -122, 42 + (index * 11), 0);
                        }
                    }
                }
            } else if (GameScreen.activeSlot == 4) {
                for (int index = 0; index < 13; index++) {
                    if (GameScreen.leftTiles[index] != 38) {
                        g.setClip(0 + 5, 42 + (index * 11), 12 + 5, 15 + 1);
                        g.drawImage(GameScreen.slotBack, -88, 42 + (index * 11), 0);
                        g.setClip(5 - 1, 2 + (index * 11), 12 + 3, 15 - 3);
                        NumberPainter.drawRegion(g, GameScreen.numberSheet, GameScreen.stripOffsets[GameScreen.leftTiles[index]][0], GameScreen.stripOffsets[GameScreen.leftTiles[index]][1], 12, 15, 5, 42 + (index * 11), Sprite.TRANS_ROT90);
                    }
                }
            } else {
                for (int index = 0; index < 13; index++) {
                    if (GameScreen.leftTiles[index] != 38) {
                        g.setClip(0 + 5, 42 + (index * 11), 9, 23);
                        g.drawImage(GameScreen.slotBack, -122, 42 + (index * 11), 0);
                    }
                }
            }
            // Undoes the left-hand translate before the top row, which uses untranslated
            // coordinates.
            g.translate(1, 40);
        } else {
            // Normal left hand: window x 4 with the image at -123 shows column 127, the same as
            // the translated layout.
            for (int index = 0; index < 13; index++) {
                if (GameScreen.leftTiles[index] != 38) {
                    g.setClip(4, 2 + (index * 11), 9, 23);
                    g.drawImage(GameScreen.slotBack, -123, 2 + (index * 11), 0);
                }
            }
        }
        // Top hand on other screens: 13 by 21 windows at x 176 - 13 * i and y 3 showing back
        // column 54, so slot 13 sits at x 7 and slot 0 at x 176 with no overlap.
        if (screenId != 41 && 60 != screenId) {
            for (int index = 13; index >= 0; index--) {
                if (GameScreen.topTiles[index] != 38) {
                    g.setClip(176 - (index * 13), 3, 13, 21);
                    g.drawImage(GameScreen.slotBack, (176 - (index * 13)) - 54, 3, 0);
                }
            }
        } else if (screenId == 41) {
            // On screen 41 the top row moves to y 1. After the stage, players[1].ready gives back
            // column 67 and a face turned by TRANS_ROT180; otherwise column 80.
            if (GameScreen.frameCounter > 30) {
                for (int index = 13; index >= 0; index--) {
                    if (GameScreen.topTiles[index] != 38) {
                        if (GameState.players[1].ready) {
                            g.setClip(176 - (index * 13), 1, 13, 21);
                            g.drawImage(GameScreen.slotBack, (176 - (index * 13)) - 67, 1, 0);
                            g.setClip(176 - (index * 13), 1, 12, 15);
                            NumberPainter.drawRegion(g, GameScreen.numberSheet, GameScreen.stripOffsets[GameScreen.topTiles[index]][0], GameScreen.stripOffsets[GameScreen.topTiles[index]][1], 12, 15, 176 - (index * 13), 1, Sprite.TRANS_ROT180);
                        } else {
                            g.setClip(176 - (index * 13), 1, 13, 21);
                            g.drawImage(GameScreen.slotBack, (176 - (index * 13)) - 80, 1, 0);
                        }
                    }
                }
            } else {
                // Before the stage, the top row shows plain backs from column 54, as on ordinary
                // screens but 2 px higher.
                for (int index = 13; index >= 0; index--) {
                    if (GameScreen.topTiles[index] != 38) {
                        g.setClip(176 - (index * 13), 1, 13, 21);
                        g.drawImage(GameScreen.slotBack, (176 - (index * 13)) - 54, 1, 0);
                    }
                }
            }
        } else if (GameScreen.activeSlot == 3) {
            for (int index = 13; index >= 0; index--) {
                if (GameScreen.topTiles[index] != 38) {
                    g.setClip(176 - (index * 13), 1, 13, 21);
                    g.drawImage(GameScreen.slotBack, (176 - (index * 13)) - 67, 1, 0);
                    g.setClip(176 - (index * 13), 1, 12, 15);
                    NumberPainter.drawRegion(g, GameScreen.numberSheet, GameScreen.stripOffsets[GameScreen.topTiles[index]][0], GameScreen.stripOffsets[GameScreen.topTiles[index]][1], 12, 15, 176 - (index * 13), 1, Sprite.TRANS_ROT180);
                }
            }
        } else {
            for (int index = 13; index >= 0; index--) {
                if (GameScreen.topTiles[index] != 38) {
                    g.setClip(176 - (index * 13), 1, 13, 21);
                    g.drawImage(GameScreen.slotBack, (176 - (index * 13)) - 54, 1, 0);
                }
            }
        }
        // The player's cursor frame is drawn here, so it follows the hand exclusion list in paint,
        // and it is hidden while busy, paused or hidden, and on screens 41, 10 and 42.
        if (!GameState.player.busy && !GameScreen.isPaused && !GameScreen.isHidden && screenId != 41 && 10 != screenId && 42 != screenId) {
            // count is set in drawPlayerHand, which paint calls after this method, so the value
            // read here is whatever count held before this frame's hand pass. The trailing slot
            // uses the same 4 px shift as in the row, and return keeps the frame from being drawn
            // twice.
            if (GameScreen.cursorIndex == GameScreen.count - 1 && GameScreen.hasTrailing) {
                // The frame window is 14 by 28 from originY - 27, reaching 1 px into the top of a
                // tile resting at originY.
                g.setClip(GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), GameScreen.originY - 27, 12 + 2, 27 + 1);
                g.drawImage(GameScreen.slotFrame, GameScreen.originX + 4 + (GameScreen.cursorIndex * 13), GameScreen.originY - 27, 0);
                return;
            }
            // For any other cursor slot the frame sits at the plain slot position, originX + 13 *
            // cursorIndex.
            g.setClip(GameScreen.originX + (GameScreen.cursorIndex * 13), GameScreen.originY - 27, 12 + 2, 27 + 1);
            g.drawImage(GameScreen.slotFrame, GameScreen.originX + (GameScreen.cursorIndex * 13), GameScreen.originY - 27, 0);
        }
    }

    /**
     * Draws the key A mark from the tile sheet cell 80 px up for tile code 25, unless shown says
     * it is already in the row. Returns whether the row now holds the mark.
     */
    private static boolean drawHeadIndicator(Graphics graphics, int x, int y, boolean shown, int index) {
        // Unlike the inline marks in drawPlayerHand, this test ignores mirrorA, so the chow and
        // reveal modes mark a tile with code 25 whatever that flag holds.
        if (GameScreen.tiles[index] == 25 && GameState.player.hasKeyA && !shown) {
            // The 16 by 20 window starts at the face origin and is larger than the 12 by 15 face,
            // so the mark can reach 4 px right of the face and 5 px below it.
            graphics.setClip(x, y, 16, 20);
            graphics.drawImage(GameScreen.tileSheet, x, y - 80, 0);
            return true;
        }
        // Returning shown unchanged keeps an earlier true, so a mark drawn in an earlier slot
        // blocks the rest of the row.
        return shown;
    }

    /**
     * Works like drawHeadIndicator for code 5 and hasKeyB, without a mirror check, and returns the
     * flag the caller passes on to the next slot.
     */
    private static boolean drawTailIndicator(Graphics graphics, int x, int y, boolean shown, int index) {
        if (GameScreen.tiles[index] == 5 && GameState.player.hasKeyB && !shown) {
            graphics.setClip(x, y, 16, 20);
            // Shifting the sheet 16 px left brings column 16 of the mark row into the window.
            // Worked: x 50 places the image at 34.
            graphics.drawImage(GameScreen.tileSheet, x - 16, y - 80, 0);
            return true;
        }
        return shown;
    }

    /**
     * Works like drawHeadIndicator for code 15 and hasKeyC, also without a mirror check.
     */
    private static boolean drawCrownIndicator(Graphics graphics, int x, int y, boolean shown, int index) {
        if (GameScreen.tiles[index] == 15 && GameState.player.hasKeyC && !shown) {
            graphics.setClip(x, y, 16, 20);
            // The sheet is shifted 32 px, which puts the third mark cell of the row 80 px up at
            // the face position.
            graphics.drawImage(GameScreen.tileSheet, x - 32, y - 80, 0);
            return true;
        }
        return shown;
    }
}
