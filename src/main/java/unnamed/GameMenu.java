/*
 * Runs the in-game pause menu as a small state machine held in static fields. State 0 slides a
 * 100-pixel panel in from the right edge, 6 shows the four-row menu, and 1 slides the panel out
 * and hands control back to GameScreen. State 3 shows scrolling help pages, 4 asks about music and
 * 5 asks whether to return to the main menu. update advances the timed states once per tick, paint
 * draws whichever state is current, and handleKey moves between states on key codes. idleCounter
 * is shared by the slides, the help scroll pause and the arrow blink, so the transitions reset it;
 * loadImages must run before paint draws the panel or help page 4.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameMenu {
    /**
     * Tick counter shared by several states: the slides end when it reaches 5, help text waits
     * until it passes 20 before scrolling, and the help arrows blink on its value mod 6.
     */
    public static int idleCounter = 0;
    /**
     * Selected menu row, 0 to 3; row 0 starts the slide-out, 1 opens help, 2 the music prompt and
     * 3 the main-menu prompt, and key handling wraps it at both ends.
     */
    public static int menuIndex = 0;

    /**
     * Wrapped lines of the current help page, drawn 20 pixels apart; rebuilt whenever the page or
     * the hand on page 4 changes.
     */
    public static Vector lines = new Vector();
    /**
     * Upward scroll of the help text in pixels; it climbs to 5 pixels past the text's full height
     * and then wraps back to 0.
     */
    public static int lineOffset = 0;
    /**
     * Help page shown in state 3, 0 to 5; page 4 is the hand list, which also steps through
     * itemIndex.
     */
    public static int pageIndex = 0;

    /**
     * Holds the four 24x24 corner tiles that drawPanel draws by index 0 to 3.
     */
    public static Image borderImage;
    /**
     * Only drawn on help page 4, where paint crops a 20x13 cell of it with the clip.
     */
    public static Image arrowImage;

    /**
     * Menu state: 0 slide-in, 1 slide-out, 2 nothing drawn and keys ignored, 3 help pages, 4 music
     * prompt, 5 return-to-main prompt, 6 menu shown.
     */
    public static int state = 0;
    /**
     * Hand shown on page 4, 0 to 41; its text is helpTexts[itemIndex + 41] and its title
     * handTitles[itemIndex].
     */
    public static int itemIndex = 0;

    /**
     * Loads the panel images; arrowImage stays unset when GameConfig.skipArrowImage is true.
     */
    public static void loadImages() {
        borderImage = NumberPainter.loadImage("/menu/border.png");
        NumberPainter.loadImage("/menu/block.png");
        if (!GameConfig.skipArrowImage)
            arrowImage = NumberPainter.loadImage("/menu/bigarrow.png");
    }

    /**
     * Starts the menu over at the slide-in; every other field keeps its value.
     */
    public static void reset() {
        state = 0;
    }

    /**
     * Advances the timed states by one tick. A state that finishes breaks out of the switch so the
     * shared counter is cleared at the bottom, while a state still waiting returns early and keeps
     * its count. For example, in state 0 the fifth call moves to state 6 and sets idleCounter back
     * to 0.
     */
    public static void update() {
        switch (state) {
            case 1:
                if (++idleCounter == 5) {
                    // Gives the screen back to the state GameScreen recorded as menuReturnState;
                    // this menu's own state stays 1.
                    GameScreen.state = GameScreen.menuReturnState;
                } else {
                    return;
                }
                break;
            case 0:
                if (++idleCounter == 5) {
                    state = 6;
                } else {
                    return;
                }
                break;
            case 2:
                return;
            case 3:
                // In help the counter only wraps here after 100000 ticks; paint resets it much
                // sooner each time a scroll cycle ends.
                if (++idleCounter <= 100000) {
                    return;
                }
                break;
            default:
                return;
        }
        idleCounter = 0;
    }

    /**
     * Draws the current state. States 0 to 2 return early and draw no soft keys, while states 3 to
     * 6 reach drawButtons at the end. Paint does not advance the slides, but in state 3 it does
     * advance lineOffset, so the help scroll speed follows how often paint is called.
     */
    public static void paint(Graphics g) {
        switch (state) {

            case 0:
                // Works out to screenWidth - 20 * idleCounter: at count 1 only 20 pixels show, at
                // count 4 the panel sits at screenWidth - 80, and state 6 then draws it fully open
                // at screenWidth - 100.
                drawPanel(g, GameConfig.screenWidth - 100 + 100 - 20 * idleCounter, 0, 100, GameConfig.screenHeight);
                return;

            case 1:
                // The reverse of the slide-in: count 1 puts the panel at screenWidth - 80 and
                // count 4 at screenWidth - 20.
                drawPanel(g, GameConfig.screenWidth - 100 + 20 * idleCounter, 0, 100, GameConfig.screenHeight);
                return;

            case 2:
                return;

            case 3:
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                g.setColor(0x000000);
                g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                g.setColor(0xFFFFFF);
                // Help coordinates are laid out for a 320-wide frame and shifted 56 left and 55 up
                // here; the matching translate at the end of this case must run, or every later
                // draw stays offset.
                g.translate(-56, -55);

                switch (pageIndex) {

                    case 1:
                        drawOutlinedText(g, "操作说明", 320 / 2, 60);
                        break;

                    case 2:
                        drawOutlinedText(g, "四神属性", 320 / 2, 60);
                        break;

                    case 3:
                        drawOutlinedText(g, "基本规则", 320 / 2, 60);
                        break;

                    case 4:
                        drawOutlinedText(g, "番型介绍", 320 / 2, 60);
                        // Page 4 also shows the current hand's title under the heading; anchor 17
                        // is HCENTER | TOP, centring it on x 160.
                        g.setColor(239, 162, 63);
                        g.drawString(ActionInput.handTitles[itemIndex], 320 / 2, 95, 17);
                        break;

                    case 5:
                        drawOutlinedText(g, "客户服务", 320 / 2, 60);
                        break;

                    case 0:
                        drawOutlinedText(g, "游戏介绍", 320 / 2, 60);
                        break;
                }
                g.setColor(0xFFFFFF);

                // scroll the text once it is taller than its clip area, then start over
                if (idleCounter > 20) {
                    // Page 4 has a 55-pixel text window and the others 105, and text only scrolls
                    // when its lines are taller than that. For example, 8 lines are 160 pixels,
                    // over 105, so lineOffset climbs to 165 and then drops to 0 with idleCounter,
                    // which restarts the 20-tick pause.
                    if (pageIndex == 4) {
                        if (lines.size() * 20 > 55) {
                            if (lineOffset == lines.size() * 20 + 5) {
                                lineOffset = 0;
                                idleCounter = 0;
                            }
                            lineOffset++;
                        }
                    } else if (lines.size() * 20 > 105) {
                        if (lineOffset == lines.size() * 20 + 5) {
                            lineOffset = 0;
                            idleCounter = 0;
                        }
                        lineOffset++;
                    }
                }
                // The clip keeps scrolled lines inside the window: y 85 to 190 on most pages, 115
                // to 170 on page 4 so the hand title above stays clear.
                if (pageIndex != 4) {
                    g.setClip(0, 85, 320, 105);
                    for (int i = 0; i < lines.size(); i++) {
                        g.drawString((String) lines.elementAt(i), 62, 85 + i * 20 - lineOffset, 0);
                    }
                } else {
                    g.setClip(0, 115, 320, 55);
                    for (int i = 0; i < lines.size(); i++) {
                        g.drawString((String) lines.elementAt(i), 62, 115 + i * 20 - lineOffset, 0);
                    }
                }

                // Left and right page arrows show when idleCounter mod 6 is 3, 4 or 5, that is
                // three ticks on and three off.
                if (idleCounter % 6 > 2) {
                    g.setClip(95, 63, 28, 14);
                    NumberPainter.drawRegion(g, GameScreen.arrowsImage, 0, 0, 14, 28, 95, 63, 5);
                    g.setClip(197, 63, 28, 14);
                    NumberPainter.drawRegion(g, GameScreen.arrowsImage, 0, 0, 14, 28, 197, 63, 6);
                    if (pageIndex == 4) {
                        g.setClip(147, 81, 20, 13);
                        // Each clip window selects a 20x13 cell of arrowImage; drawing at 165
                        // under a clip at 178 shows the image's rows 13 to 25 below the text
                        // window.
                        g.drawImage(arrowImage, 147, 81, 0);
                        g.setClip(147, 178, 20, 13);
                        g.drawImage(arrowImage, 147, 165, 0);
                    }
                } else if (pageIndex == 4) {
                    g.setClip(147, 81, 20, 13);
                    // In the other three ticks the image is drawn 20 pixels further left, so the
                    // same clips show its second 20-pixel column instead of hiding the arrows.
                    g.drawImage(arrowImage, 147 - 20, 81, 0);
                    g.setClip(147, 178, 20, 13);
                    g.drawImage(arrowImage, 147 - 20, 165, 0);
                }

                g.translate(56, 55);
                break;

            case 4:
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                g.setColor(0x000000);
                g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                g.setColor(0xFFFFFF);

                g.drawString("是否开启音乐", GameConfig.centerX, GameConfig.centerY - 10, 17);
                break;

            case 5:
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                g.setColor(0x000000);
                g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                g.setColor(0xFFFFFF);

                g.drawString("是否返回主菜单", GameConfig.centerX, GameConfig.centerY - 10, 17);

                break;

            case 6:
                // The open menu reuses the panel at its fully slid-in x, then draws frames, item
                // labels and round labels in that order so the labels sit on top of the frames.
                drawPanel(g, GameConfig.screenWidth - 100, 0, 100, GameConfig.screenHeight);
                drawSelectionFrames(g, GameConfig.screenWidth - 100);
                drawMenuItems(g);
                drawStageLabels(g);

                break;

            default:
                return;
        }

        drawButtons(g);
    }

    /**
     * Draws the confirm and back soft keys, each inside its own 63x33 clip at a screen corner.
     * Layout 0 puts confirm bottom-left and back bottom-right; any other layout puts back
     * top-right and confirm bottom-right.
     */
    private static void drawButtons(Graphics g) {

        if (GameConfig.softKeyLayout == 0) {
            g.setClip(0, GameConfig.screenHeight - 33, 63, 33);
            ActionInput.drawSoftKey(g, "确定", 5, GameConfig.screenHeight - 5, 0x320700, 0xEC834C, 0xF9D083, 36);
            g.setClip(GameConfig.screenWidth - 63, GameConfig.screenHeight - 33, 63, 33);
            ActionInput.drawSoftKey(g, "返回", GameConfig.screenWidth - 5, GameConfig.screenHeight - 5, 0x320700, 0xB9A45B, 0xEED89E, 40);
        } else {
            g.setClip(GameConfig.screenWidth - 63, 0, 63, 33);
            ActionInput.drawSoftKey(g, "返回", GameConfig.screenWidth - 5, 5, 0x320700, 0xB9A45B, 0xEED89E, 24);
            g.setClip(GameConfig.screenWidth - 63, GameConfig.screenHeight - 33, 63, 33);
            ActionInput.drawSoftKey(g, "确定", GameConfig.screenWidth - 5, GameConfig.screenHeight - 5, 0x320700, 0xEC834C, 0xF9D083, 40);
        }
    }

    /**
     * Labels the four rows 29 pixels apart from y 35, in step with the frames in
     * drawSelectionFrames; the selected row passes -1 as the last drawLabel argument and the
     * others 0xBDB49F.
     */
    private static void drawMenuItems(Graphics g) {
        if (menuIndex == 0) {
            ActionInput.drawLabel(g, "游戏继续", GameConfig.screenWidth - 50, 35, 0x441E00, -1);
        } else {
            ActionInput.drawLabel(g, "游戏继续", GameConfig.screenWidth - 50, 35, 0x441E00, 0xBDB49F);
        }

        if (menuIndex == 1) {
            ActionInput.drawLabel(g, "游戏帮助", GameConfig.screenWidth - 50, 64, 0x441E00, -1);
        } else {
            ActionInput.drawLabel(g, "游戏帮助", GameConfig.screenWidth - 50, 64, 0x441E00, 0xBDB49F);
        }

        if (menuIndex == 2) {
            ActionInput.drawLabel(g, "游戏设置", GameConfig.screenWidth - 50, 93, 0x441E00, -1);
        } else {
            ActionInput.drawLabel(g, "游戏设置", GameConfig.screenWidth - 50, 93, 0x441E00, 0xBDB49F);
        }

        if (menuIndex == 3) {
            ActionInput.drawLabel(g, "回主菜单", GameConfig.screenWidth - 50, 122, 0x441E00, -1);
        } else {
            ActionInput.drawLabel(g, "回主菜单", GameConfig.screenWidth - 50, 122, 0x441E00, 0xBDB49F);
        }
    }

    /**
     * Shows the round label for roundIndex 0 to 3 and then the field label; any other roundIndex
     * shows the field label alone.
     */
    private static void drawStageLabels(Graphics g) {
        switch (GameScreen.roundIndex) {
            case 2:
                ActionInput.drawLabel(g, "东三局", 270, 66, 0x5B4F3A, 0xE4D9C5);
                break;
            case 1:
                ActionInput.drawLabel(g, "东二局", 270, 66, 0x5B4F3A, 0xE4D9C5);
                break;
            case 0:
                ActionInput.drawLabel(g, "东一局", 270, 66, 0x5B4F3A, 0xE4D9C5);
                break;
            case 3:
                ActionInput.drawLabel(g, "最终局", 270, 66, 0x5B4F3A, 0xE4D9C5);
                break;
        }

        ActionInput.drawLabel(g, "东风场", 270, 30, 0x573810, 0xECE3BB);
    }

    /**
     * Acts on key code j according to state. Before that, one game condition closes the menu
     * whatever key arrives: gameMode 0, turnPhase 0, actionCode 66 and ScreenManager.pauseState 1
     * start the slide-out, move pauseState to 2 and set GameScreen.menuClosed. The slide states
     * and state 2 ignore keys.
     */
    public static void handleKey(int j) {
        if (ActionInput.gameMode == 0) {
            if (GameScreen.turnPhase == 0 && GameScreen.actionCode == 66) {
                if (ScreenManager.pauseState == 1) {
                    // The slide-out counts its five ticks from zero, even when the help pages
                    // had run the counter on.
                    idleCounter = 0;
                    state = 1;
                    ScreenManager.pauseState = 2;
                    GameScreen.menuClosed = true;
                    return;
                }
            }
        }
        switch (state) {
            case 0:
                return;

            case 1:
                return;

            case 2:
                return;

            case 4:
                switch (j) {
                    // -7 turns sound off and stops the player; -6 turns it on and calls startMusic
                    // only when it was off, so a second confirm does not call it again. Both go
                    // back to the menu, and any other key leaves the prompt open.
                    case -7:
                        GameConfig.soundEnabled = false;
                        GameConfig.soundPlayer.stop();
                        state = 6;
                        return;

                    case -6:
                        if (!GameConfig.soundEnabled) {
                            GameConfig.soundEnabled = true;
                            GameScreen.startMusic();
                        }
                        state = 6;
                        return;

                    default:
                        return;
                }

            case 5:
                switch (j) {
                    case -6:
                        // Confirming the return prompt settles the game before leaving: modes 16
                        // to 19 map to 5, 7, 9 and 10, then a saved mode may replace the result,
                        // then money is adjusted on the final mode.
                        GameState.nextPhase = 3;
                        ActionInput.modeStep = 0;

                        if (ActionInput.gameMode == 16) {
                            ActionInput.gameMode = 5;
                        }
                        if (ActionInput.gameMode == 17) {
                            ActionInput.gameMode = 7;
                        }
                        if (ActionInput.gameMode == 18) {
                            ActionInput.gameMode = 9;
                        }
                        if (ActionInput.gameMode == 19) {
                            ActionInput.gameMode = 10;
                        }
                        // Runs after the 16 to 19 mapping, so a saved mode and its turn phase win
                        // over it; hasSavedMode is cleared so the restore happens once.
                        if (ActionInput.hasSavedMode) {
                            ActionInput.gameMode = ActionInput.savedMode;
                            GameScreen.turnPhase = ActionInput.savedTurnPhase;
                            ActionInput.hasSavedMode = false;
                        }
                        // Perks 1 and 5 cost 20000, and the bonus below needs a final mode of 6 or
                        // 8, which the mapping above never produces. For example, a saved mode 6
                        // with bonusKind 3 and perk 1 changes baseMoney by -20000 + 30000 =
                        // +10000.
                        if (GameState.player.perk == 1 || GameState.player.perk == 5) {
                            GameState.player.baseMoney -= 20000;
                        }
                        if (ActionInput.gameMode == 6 || ActionInput.gameMode == 8) {
                            if (GameScreen.bonusKind == 1) {
                                GameState.player.baseMoney += 15000;
                            } else if (GameScreen.bonusKind == 3) {
                                GameState.player.baseMoney += 30000;
                            } else if (GameScreen.bonusKind == 2) {
                                GameState.player.baseMoney += 5000;
                            }
                        }
                        ScreenManager.returnToMainMenu();
                        break;

                    case -7:
                        state = 6;
                        break;

                    default:
                        return;
                }
                return;

            case 6:
                // -7 or choosing row 0 starts the slide-out; -6 and -5 act on the selected row; -4
                // and -3 step the selection with wrap-around, so -4 on row 0 selects row 3.
                switch (j) {
                    case -7:
                        state = 1;
                        break;

                    case -6:
                    case -5:
                        switch (menuIndex) {
                            case 0:
                                state = 1;
                                break;

                            case 1:
                                lines.removeAllElements();
                                itemIndex = 0;
                                lineOffset = 0;
                                // Opening help starts on page 4, the hand list, at its first item,
                                // with its text at helpTexts[41] and at the top of that text.
                                NumberPainter.wrapText(lines, ActionInput.helpTexts[itemIndex + 41], 200, 0);
                                state = 3;
                                pageIndex = 4;
                                break;

                            // Row 2 opens the music prompt and row 3 the main-menu prompt; neither
                            // clears idleCounter, which is not counted in those states.
                            case 2:
                                state = 4;
                                break;

                            case 3:
                                state = 5;
                                break;
                        }
                        break;

                    case -4:
                        if (menuIndex == 0)
                            menuIndex = 3;
                        else
                            menuIndex--;
                        break;

                    case -3:
                        if (menuIndex == 3)
                            menuIndex = 0;
                        else
                            menuIndex++;
                        break;

                }
                return;

            case 3:
                // -7 and -6 break out of the switch to leave help; -4 and -3 step through the 42
                // hands on page 4 only; -2 and -1 step through the six pages with wrap-around.
                switch (j) {
                    case -7:
                    case -6:
                        break;

                    case -4:
                        if (pageIndex != 4)
                            return;
                        // Wraps 0 to 41 and, below, 41 to 0, so helpTexts[41] to helpTexts[82] and
                        // handTitles[0] to handTitles[41] must all exist.
                        itemIndex = itemIndex == 0 ? 41 : itemIndex - 1;
                        lines.removeAllElements();
                        NumberPainter.wrapText(lines, ActionInput.helpTexts[itemIndex + 41], 200, 0);
                        // Clearing idleCounter and lineOffset shows the new hand's text from its
                        // top and restarts the pause before it scrolls.
                        idleCounter = 0;
                        lineOffset = 0;
                        return;

                    case -3:
                        if (pageIndex != 4) {
                            return;
                        }
                        itemIndex = itemIndex == 41 ? 0 : itemIndex + 1;
                        lines.removeAllElements();
                        NumberPainter.wrapText(lines, ActionInput.helpTexts[itemIndex + 41], 200, 0);
                        idleCounter = 0;
                        lineOffset = 0;
                        return;

                    case -2:
                        // Next page, wrapping 5 to 0. Each page rebuilds lines from its own texts:
                        // page 0 helpTexts[0], page 1 helpTexts[3] to [10], page 2 [11] to [30],
                        // page 3 [31] to [40], page 4 the first hand and page 5 both serviceTexts.
                        pageIndex = pageIndex == 5 ? 0 : pageIndex + 1;
                        idleCounter = 0;
                        lineOffset = 0;
                        switch (pageIndex) {
                            case 0:
                                lines.removeAllElements();
                                NumberPainter.wrapText(lines, ActionInput.helpTexts[0], 200, 0);
                                break;

                            case 1:
                                lines.removeAllElements();
                                // The texts are wrapped one after another into the same lines
                                // vector, cleared just before, so the page scrolls through them as
                                // one block.
                                for (int i = 3; i < 11; i++)
                                    NumberPainter.wrapText(lines, ActionInput.helpTexts[i], 200, 0);
                                break;

                            case 2:
                                lines.removeAllElements();
                                for (int i = 11; i < 31; i++)
                                    NumberPainter.wrapText(lines, ActionInput.helpTexts[i], 200, 0);
                                break;

                            case 3:
                                lines.removeAllElements();
                                for (int i = 31; i < 41; i++)
                                    NumberPainter.wrapText(lines, ActionInput.helpTexts[i], 200, 0);
                                break;

                            case 4:
                                lines.removeAllElements();
                                // Reaching page 4 from either direction always starts at the first
                                // hand.
                                itemIndex = 0;
                                NumberPainter.wrapText(lines, ActionInput.helpTexts[itemIndex + 41], 200, 0);
                                break;

                            case 5:
                                lines.removeAllElements();
                                NumberPainter.wrapText(lines, ActionInput.serviceTexts[0], 200, 0);
                                NumberPainter.wrapText(lines, ActionInput.serviceTexts[1], 200, 0);
                                break;
                        }
                        return;

                    case -1:
                        // Previous page, wrapping 0 to 5; each page is filled exactly as in the
                        // forward direction.
                        pageIndex = pageIndex == 0 ? 5 : pageIndex - 1;
                        idleCounter = 0;
                        lineOffset = 0;
                        switch (pageIndex) {
                            case 0:
                                lines.removeAllElements();
                                NumberPainter.wrapText(lines, ActionInput.helpTexts[0], 200, 0);
                                break;

                            case 1:
                                lines.removeAllElements();
                                for (int i = 3; i < 11; i++)
                                    NumberPainter.wrapText(lines, ActionInput.helpTexts[i], 200, 0);
                                break;

                            case 2:
                                lines.removeAllElements();
                                for (int i = 11; i < 31; i++)
                                    NumberPainter.wrapText(lines, ActionInput.helpTexts[i], 200, 0);
                                break;

                            case 3:
                                lines.removeAllElements();
                                for (int i = 31; i < 41; i++)
                                    NumberPainter.wrapText(lines, ActionInput.helpTexts[i], 200, 0);
                                break;

                            case 4:
                                lines.removeAllElements();
                                itemIndex = 0;
                                NumberPainter.wrapText(lines, ActionInput.helpTexts[itemIndex + 41], 200, 0);
                                break;

                            case 5:
                                lines.removeAllElements();
                                NumberPainter.wrapText(lines, ActionInput.serviceTexts[0], 200, 0);
                                NumberPainter.wrapText(lines, ActionInput.serviceTexts[1], 200, 0);
                                break;
                        }
                        return;

                    default:
                        return;
                }
                // soft keys leave the help pages and go back to the menu
                idleCounter = 0;
                state = 6;
                return;
        }
    }

    /**
     * Paints the panel as four bands that get lighter going down, from y 0, 78, 128 and 196, with
     * two 3-pixel stripes in the lower band's colour 4 and 9 pixels above each boundary. Six
     * nested one-pixel outlines and a corner tile from borderImage in each corner follow. The clip
     * is set first so a panel that is partly off the right edge during a slide draws nothing
     * outside its rectangle, and set again at the end for the drawing that follows.
     */
    private static void drawPanel(Graphics g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
        g.setColor(0x3E190F);
        g.fillRect(x, y, width, 78);
        g.setColor(0x4B1E12);
        g.fillRect(x, y + 78, width, 50);
        g.fillRect(x, y + 78 - 4, width, 3);
        g.fillRect(x, y + 78 - 9, width, 3);
        g.setColor(0x582315);
        g.fillRect(x, y + 128, width, 68);
        g.fillRect(x, y + 128 - 4, width, 3);
        g.fillRect(x, y + 128 - 9, width, 3);
        g.setColor(0x642818);
        // The bottom band fills height - 196 pixels, so a panel under 196 pixels tall gets no
        // bottom band.
        g.fillRect(x, y + 196, width, height - 196);
        g.fillRect(x, y + 196 - 4, width, 3);
        g.fillRect(x, y + 196 - 9, width, 3);
        g.setColor(0);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(0xBBB397);
        g.drawRect(x + 1, y + 1, width - 3, height - 3);
        g.setColor(0x622419);
        g.drawRect(x + 2, y + 2, width - 5, height - 5);
        g.drawRect(x + 3, y + 3, width - 7, height - 7);
        g.setColor(0xC49484);
        g.drawRect(x + 4, y + 4, width - 9, height - 9);
        g.setColor(0);
        g.drawRect(x + 5, y + 5, width - 11, height - 11);
        NumberPainter.drawTile(g, borderImage, 0, x, y, 24, 24);
        NumberPainter.drawTile(g, borderImage, 1, x + width - 24, y, 24, 24);
        NumberPainter.drawTile(g, borderImage, 2, x, y + height - 24, 24, 24);
        NumberPainter.drawTile(g, borderImage, 3, x + width - 24, y + height - 24, 24, 24);
        g.setClip(x, y, width, height);
    }

    /**
     * Draws one frame per menu row, 29 pixels apart from y 32: three nested outlines and a fill,
     * each in a brighter colour for the row equal to menuIndex. The fill starts one pixel inside
     * the innermost outline and covers its right and bottom edges.
     */
    private static void drawSelectionFrames(Graphics g, int x) {
        for (int row = 0; row < 4; row++) {
            if (menuIndex == row) {
                g.setColor(0xC2A45D);
            } else {
                g.setColor(0x71541A);
            }
            g.drawRect(x + 10, 32 + row * 29, 79, 24);
            if (menuIndex == row) {
                g.setColor(0x70411B);
            } else {
                g.setColor(0x3C1A02);
            }
            g.drawRect(x + 11, 33 + row * 29, 77, 22);
            if (menuIndex == row) {
                g.setColor(0xEED47C);
            } else {
                g.setColor(0x926B1E);
            }
            g.drawRect(x + 12, 34 + row * 29, 75, 20);

            if (menuIndex == row) {
                g.setColor(0xC2A45D);
            } else {
                g.setColor(0x71541A);
            }
            g.fillRect(x + 13, 35 + row * 29, 75, 20);
        }

    }

    /**
     * Gives text a one-pixel gold outline by drawing it at the eight neighbouring offsets, then in
     * black on top at (x, y); anchor 17 centres it on x with its top at y.
     */
    private static void drawOutlinedText(Graphics g, String text, int x, int y) {
        g.setColor(215, 182, 92);
        g.drawString(text, x - 1, y - 1, 17);
        g.drawString(text, x, y - 1, 17);
        g.drawString(text, x + 1, y - 1, 17);
        g.drawString(text, x - 1, y, 17);
        g.drawString(text, x + 1, y, 17);
        g.drawString(text, x - 1, y + 1, 17);
        g.drawString(text, x, y + 1, 17);
        g.drawString(text, x + 1, y + 1, 17);
        g.setColor(0, 0, 0);
        g.drawString(text, x, y, 17);
    }

    /**
     * Drops the help texts and borderImage, clears the wrapped lines and rewinds the menu row,
     * scroll and help page. state, itemIndex and arrowImage keep their values, and loadImages must
     * run again before drawPanel can use borderImage.
     */
    public static void destroy() {
        ActionInput.helpTexts = null;
        lines.removeAllElements();
        borderImage = null;
        menuIndex = 0;
        lineOffset = 0;
        pageIndex = 0;
        System.out.println("GameMenuSystem destroy is ok...................................");
    }

}
