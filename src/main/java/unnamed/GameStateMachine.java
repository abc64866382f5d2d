/*
 * Routes one key to the handling for the current game state, held in the inherited state field. It
 * changes the cursor, option and chow-choice fields that the rest of BaseLayer reads when drawing
 * and running the turn. Code 38 marks an empty slot in hands and discards, and a missing chow
 * choice. States 0, 20 and 21 move a hand cursor; 10 and 42 pick from an option list; 30 moves the
 * cursor, picks a chow or discards; 40 waits on a frame counter; 99 is a two-way choice. A wrong
 * forced choice records the state in dialogReturnState before opening the dialog.
 */
package unnamed;

public final class GameStateMachine extends BaseLayer {
    /**
     * Sends a key to the handling for the current state, where 94 is the game menu and 96 is
     * the dialog; a state that does nothing ignores the key.
     */
    public static void handleKey(int key) {
        switch (state) {
            case 0:
            case 20:
            case 21:
                // While the player object reports busy, every key in these states is ignored,
                // including -7.
                if (GameState.player.busy) {
                    return;
                }

                // 方向键上下切换
                switch (key) {
                    case -1:
                        // Moving back from slot 0 wraps to lastHandIndex; with lastHandIndex 12
                        // the cursor goes from 0 to 12.
                        if (cursorIndex == 0) {
                            cursorIndex = lastHandIndex;
                        } else if (cursorIndex > 0) {
                            cursorIndex--;
                        }
                        break;
                    case -2:
                        // The drawn-tile slot is checked first, so the cursor leaves it straight
                        // back to 0. From lastHandIndex it also wraps to 0, so in these states the
                        // cursor never steps from the last hand slot onto the drawn tile.
                        if (cursorIndex == drawnTileIndex) {
                            cursorIndex = 0;
                        } else if (cursorIndex < lastHandIndex) {
                            cursorIndex++;
                        } else if (cursorIndex == lastHandIndex) {
                            cursorIndex = 0;
                        }
                        break;
                    case -7: {
                        // The current state goes into menuReturnState before state becomes 94;
                        // states 10, 30 and 42 enter the menu the same way.
                        menuReturnState = state;
                        state = 94;
                        GameMenu.reset();
                        break;
                    }
                }
                return;

            case 10:
                switch (key) {
                    case -3:
                        // Options wrap around: with optionCount 3, -3 from index 0 goes to 2, and
                        // -4 from index 2 goes to 0.
                        if (optionIndex == 0) {
                            optionIndex = optionCount - 1;
                        } else {
                            optionIndex--;
                        }
                        return;

                    case -4:
                        if (optionIndex == optionCount - 1) {
                            optionIndex = 0;
                        } else {
                            optionIndex++;
                        }
                        return;

                    case -5:
                        // A requiredChoice other than -1 forces one option. Picking any other
                        // option sets wrongChoice and opens the dialog state without acting on the
                        // option.
                        if (ScreenManager.requiredChoice != -1 && optionIndex != ScreenManager.requiredChoice) {
                            ScreenManager.wrongChoice = true;
                            dialogReturnState = state;
                            state = 96;
                            dialogActive = true;
                            return;
                        } else {
                            int action;
                            // The option type picks the code passed to performAction: type 0 gives
                            // 4, 1 gives 3, 5 gives 1, and 2 gives 5 when concealedKan is set,
                            // else 6 when addedKan is set, else 2. Types 3 and 4 are handled here
                            // and return without calling it, as does any other type.
                            switch (optionTypes[optionIndex]) {
                                case 0:
                                    action = 4;
                                    break;

                                case 1:
                                    action = 3;
                                    break;

                                case 2:
                                    if (concealedKan) {
                                        action = 5;
                                    } else if (addedKan) {
                                        action = 6;
                                    } else {
                                        action = 2;
                                    }
                                    break;

                                case 4:
                                    // Type 4 plays the effect at phase 4 and marks ronDeclared,
                                    // leaving the state at 10.
                                    actionEffect.setPhase(4);
                                    effectActive = true;
                                    ronDeclared = true;
                                    // The file name is set even when sound is off. The player is
                                    // stopped before play, so a running tune ends first.
                                    GameConfig.soundPlayer.soundFile = "ronn.mid";
                                    if (GameConfig.soundEnabled) {
                                        GameConfig.soundPlayer.stop();
                                        GameConfig.soundPlayer.play(0, -1);
                                        GameConfig.soundPlayer.start();
                                    }
                                    button4Held = false;
                                    return;

                                case 5:
                                    action = 1;
                                    break;

                                case 3:
                                    // Type 3 sets riichi: the state moves to 50, the option list
                                    // becomes six code-38 slots with count 0, and the queue is
                                    // emptied.
                                    state = 50;
                                    characters[0].setPhase(0);

                                    for (int slot = 0; slot < 6; slot++) {
                                        optionTypes[slot] = 38;
                                    }

                                    optionCount = 0;
                                    queueSize = 0;

                                    // A double riichi needs counter of 66 or more and an
                                    // empty first discard slot (code 38) for all four players.
                                    if (counter >= 66 && discards1[0] == 38) {
                                        if (discards2[0] == 38 && discards3[0] == 38 && discards4[0] == 38) {
                                            GameState.player.doubleRiichi = true;
                                        }
                                    }
                                    GameState.player.ready = true;
                                    GameState.player.riichiTurn = true;

                                    // The cursor moves to the first filled slot at or after it,
                                    // or, if every slot up to 13 is empty, to the last filled
                                    // slot. For example, cursor 12 with slots 12 and 13 empty and
                                    // slot 11 filled ends at 11.
                                    for (searchIndex = cursorIndex; searchIndex < 14 && handTiles[searchIndex][0] == 38; searchIndex++) {
                                    }

                                    if (searchIndex == 14) {
                                        for (searchIndex = 13; searchIndex >= 0 && handTiles[searchIndex][0] == 38; searchIndex--) {
                                        }
                                    }
                                    cursorIndex = searchIndex;

                                    // The riichi stake takes 1000 from money, floored at 0, and
                                    // always adds one stick; a player holding 600 ends at 0 but
                                    // still adds the stick.
                                    if (GameState.player.money < 1000) {
                                        GameState.player.money = 0;
                                    } else {
                                        GameState.player.money = GameState.player.money - 1000;
                                    }

                                    riichiSticks++;
                                    // concealedKan is cleared, so a later type-2 option is not
                                    // taken as a concealed kan.
                                    if (concealedKan) {
                                        concealedKan = false;
                                    }

                                    GameConfig.soundPlayer.soundFile = "li.mid";
                                    if (!GameConfig.soundEnabled) {
                                        return;
                                    }
                                    GameConfig.soundPlayer.stop();
                                    GameConfig.soundPlayer.play(0, -1);
                                    GameConfig.soundPlayer.start();
                                    return;

                                default:
                                    return;
                            }

                            performAction(action);
                            return;
                        }

                    case -7: {
                        menuReturnState = state;
                        state = 94;
                        GameMenu.reset();
                        break;
                    }
                }
                return;

            case 30:
                // This is the same busy guard as in states 0, 20 and 21.
                if (GameState.player.busy) {
                    return;
                }

                switch (key) {
                    case -1:
                        // Moving drops any tile selection, so the next -5 selects again instead of
                        // discarding; it also hides the hint.
                        tileSelected = false;
                        if (hintVisible) {
                            hintVisible = false;
                        }

                        // After riichi the cursor skips empty slots: it steps left to the nearest
                        // filled slot. From slot 0, or when nothing is filled to the left, it
                        // wraps to the last filled slot searched down from 13.
                        if (GameState.player.ready) {
                            if (cursorIndex - 1 < 0) {
                                for (searchIndex = 13; searchIndex >= 0 && handTiles[searchIndex][0] == 38; searchIndex--) {
                                }
                            } else {
                                for (searchIndex = cursorIndex - 1; searchIndex >= 0 && handTiles[searchIndex][0] == 38; ) {
                                    searchIndex--;
                                }

                                if (searchIndex == -1) {
                                    for (searchIndex = 13; searchIndex >= 0 && handTiles[searchIndex][0] == 38; searchIndex--) {
                                    }
                                }
                            }
                            cursorIndex = searchIndex;
                        } else if (choosingChow) {
                            // Going back cycles third to second to first, and first to third, or
                            // to second when there is no third (38).
                            if (chowCurrent != chowThird) {
                                if (chowCurrent == chowSecond) {
                                    chowCurrent = chowFirst;
                                } else if (chowCurrent == chowFirst) {
                                    chowCurrent = chowThird != 38 ? chowThird : chowSecond;
                                }
                            } else {
                                chowCurrent = chowSecond;
                            }

                            // The cursor goes to the first hand slot holding this chow's tile.
                            // That tile is one above chowCurrent for the third choice, and also
                            // for the second choice when chowSecond equals the last discard;
                            // otherwise it is chowCurrent itself. With no match the cursor stays
                            // put.
                            for (int slot = 0; slot < 14; slot++) {
                                if (chowCurrent == chowThird) {
                                    if (handCodes[slot] == chowCurrent + 1) {
                                        cursorIndex = slot;
                                        return;
                                    }
                                } else if (chowSecond == discardHistory[lastDiscarder][lastDiscardIndex] && chowCurrent == chowSecond) {
                                    if (handCodes[slot] == chowCurrent + 1) {
                                        cursorIndex = slot;
                                        return;
                                    }
                                } else if (handCodes[slot] == chowCurrent) {
                                    cursorIndex = slot;
                                    return;
                                }
                            }
                        } else if (cursorIndex == 0) {
                            cursorIndex = drawnTileIndex;
                        } else if (cursorIndex > 0) {
                            cursorIndex--;
                        }
                        return;

                    case -2:
                        tileSelected = false;
                        if (hintVisible) {
                            hintVisible = false;
                        }

                        if (GameState.player.ready) {
                            // This mirrors the backward search: the next filled slot after the
                            // cursor, else the first filled slot from 0.
                            for (searchIndex = cursorIndex + 1; searchIndex < 14 && handTiles[searchIndex][0] == 38; ) {
                                searchIndex++;
                            }

                            if (searchIndex == 14) {
                                for (searchIndex = 0; searchIndex < 14 && handTiles[searchIndex][0] == 38; searchIndex++) {
                                }
                            }
                            cursorIndex = searchIndex;
                        } else if (choosingChow) {
                            // Going forward cycles first to second to third, or second back to
                            // first when there is no third; any other value goes to first.
                            if (chowCurrent == chowFirst) {
                                chowCurrent = chowSecond;
                            } else if (chowCurrent == chowSecond) {
                                chowCurrent = 38 != chowThird ? chowThird : chowFirst;
                            } else {
                                chowCurrent = chowFirst;
                            }

                            for (int slot = 0; slot < 14; slot++) {
                                if (chowCurrent == chowThird) {
                                    if (handCodes[slot] == chowCurrent + 1) {
                                        cursorIndex = slot;
                                        return;
                                    }
                                } else if (chowSecond == discardHistory[lastDiscarder][lastDiscardIndex] && chowCurrent == chowSecond) {
                                    if (handCodes[slot] == chowCurrent + 1) {
                                        cursorIndex = slot;
                                        return;
                                    }
                                } else if (handCodes[slot] == chowCurrent) {
                                    cursorIndex = slot;
                                    return;
                                }
                            }
                        } else if (cursorIndex == lastHandIndex) {
                            if (lastHandIndex != drawnTileIndex) {
                                cursorIndex = drawnTileIndex;
                            } else {
                                cursorIndex = 0;
                            }
                        } else if (cursorIndex < drawnTileIndex) {
                            cursorIndex++;
                        } else if (cursorIndex == drawnTileIndex) {
                            cursorIndex = 0;
                        }
                        return;

                    case -5:
                        // Key -5 works in two presses. The first only marks the tile selected and,
                        // if the hand is tenpai and the slot is filled, runs checkWaits and
                        // records the slot in waitIndex; the second press discards.
                        if (!tileSelected && !choosingChow) {
                            tileSelected = true;

                            if (tenpai && handTiles[cursorIndex][0] != 38) {
                                checkWaits();
                                waitIndex = cursorIndex;
                            }
                            return;
                        } else if (choosingChow) {
                            // The chosen row is the one whose column 1 equals chowCurrent; its
                            // columns 1 to 3 are passed to applyChow.
                            for (rowIndex = 0; rowIndex < 3; rowIndex++) {
                                if (chowCurrent == chowChoices[rowIndex][1]) {
                                    break;
                                }
                            }

                            applyChow(handCodes, chowChoices[rowIndex][1], chowChoices[rowIndex][2], chowChoices[rowIndex][3]);

                            actionEffect.setPhase(1);
                            effectActive = true;
                            choosingChow = false;

                            // After the chow, the choice table resets to 0, the four chow values
                            // reset to 38, and turnStep becomes 1.
                            for (rowIndex = 0; rowIndex < 3; rowIndex++) {
                                for (colIndex = 0; colIndex < 4; colIndex++) {
                                    chowChoices[rowIndex][colIndex] = 0;
                                }
                            }
                            chowThird = 38;
                            chowSecond = 38;
                            chowFirst = 38;
                            chowCurrent = 38;
                            turnStep = 1;
                            return;

                        } else {
                            // A discard is tried only after a draw, chow or pon; otherwise this
                            // press does nothing.
                            if (drawDiscard || chowDiscard || ponDiscard) {
                                prepareDiscard();
                                // When prepareDiscard leaves a dialog pending, the dialog state
                                // opens instead of discarding.
                                if (ScreenManager.dialogPending) {
                                    state = 96;
                                    dialogActive = true;
                                    return;
                                } else {
                                    discardTile(handCodes, 14, cursorIndex);

                                    // If discardTile does not set discardDone, every flag stays as
                                    // it is and the tile remains selected for another try.
                                    if (discardDone) {
                                        // A discard after a chow or pon leaves the hand one tile
                                        // shorter, so lastHandIndex drops by one.
                                        if (chowDiscard || ponDiscard) {
                                            lastHandIndex--;
                                        }

                                        // The wait counts as broken when the hand was tenpai
                                        // without riichi and the chosen slot is empty after the
                                        // discard.
                                        if (tenpai && !GameState.player.ready
                                                && handTiles[cursorIndex][0] == 38) {
                                            tenpaiBroken = true;
                                            System.out.println("糟糕！！ 听被拆了");
                                        }

                                        // The remaining 13 codes are sorted and every per-turn
                                        // discard flag is cleared, which ends the turn.
                                        sortTiles(handCodes, 13);
                                        hasTrailing = false;
                                        turnFinished = true;

                                        drawDiscard = false;
                                        chowDiscard = false;
                                        ponDiscard = false;
                                        button4Held = false;
                                        ronDeclared = false;

                                        discardDone = false;
                                        tileSelected = false;
                                    }
                                }
                            }
                            return;
                        }

                    case -7: {
                        menuReturnState = state;
                        state = 94;
                        GameMenu.reset();
                        break;
                    }
                }
                return;

            case 40:
                // Stays in this state until frameCounter passes 20, whatever key is pressed.
                if (frameCounter > 20) {
                    frameCounter = 0;
                    state = 91;
                    // Only round results 2 and 4 mark a result pending and show it; any other
                    // result just moves to state 91.
                    if (roundResult == 2 || roundResult == 4) {
                        ScreenManager.resultPending = true;
                        ScreenManager.showResult(roundResult);
                        return;
                    }
                }
                return;


            case 42:
                switch (key) {
                    case -7: {
                        menuReturnState = state;
                        state = 94;
                        GameMenu.reset();
                        break;
                    }

                    case -5:
                        // This is the same forced-choice check as in state 10.
                        if (ScreenManager.requiredChoice != -1 && optionIndex != ScreenManager.requiredChoice) {
                            ScreenManager.wrongChoice = true;
                            dialogReturnState = state;
                            state = 96;
                            dialogActive = true;
                            return;
                        } else {
                            // Only types 4 and 5 act here, and both keep the state at 42. Type 4
                            // plays the effect at phase 3 and declares ron with the same sound as
                            // state 10; type 5 clears ronDeclared and button4Held.
                            switch (optionTypes[optionIndex]) {
                                case 4:
                                    actionEffect.setPhase(3);
                                    ronDeclared = true;
                                    GameConfig.soundPlayer.soundFile = "ronn.mid";
                                    if (GameConfig.soundEnabled) {
                                        GameConfig.soundPlayer.stop();
                                        GameConfig.soundPlayer.play(0, -1);
                                        GameConfig.soundPlayer.start();
                                    }
                                    button4Held = false;
                                    return;

                                case 5:
                                    button4Held = false;
                                    ronDeclared = false;
                                    return;

                                default:
                                    return;
                            }
                        }

                    case -3:
                        if (optionIndex == 0) {
                            optionIndex = optionCount - 1;
                        } else {
                            optionIndex--;
                        }
                        return;

                    case -4:
                        if (optionIndex == optionCount - 1) {
                            optionIndex = 0;
                        } else {
                            optionIndex++;
                        }
                        return;
                }
                return;

            case 99:
                switch (key) {
                    case -1:
                        // With two choices, -1 and -2 both simply toggle between 0 and 1.
                        if (choiceIndex == 0) {
                            choiceIndex = 1;
                        } else {
                            choiceIndex = 0;
                        }
                        return;

                    case -2:
                        if (choiceIndex == 0) {
                            choiceIndex = 1;
                        } else {
                            choiceIndex = 0;
                        }
                        return;

                    case -5:
                        // After a wrong forced choice, choicePending stays set. Otherwise choice 0
                        // returns to state 30 with turnFinished cleared, and choice 1 moves to
                        // state 41.
                        if (ScreenManager.requiredChoice != -1 && choiceIndex != ScreenManager.requiredChoice) {
                            ScreenManager.wrongChoice = true;
                            dialogReturnState = state;
                            state = 96;
                            dialogActive = true;
                            return;
                        } else if (choiceIndex == 0) {
                            turnFinished = false;
                            state = 30;
                        } else {
                            state = 41;
                        }

                        choicePending = false;
                        return;
                }
                return;

            case 94:
                GameMenu.handleKey(key);
                return;

            case 96:
                ScreenManager.handleKey(key);
                return;

            // State 41 and every unlisted state ignore keys.
            case 41:
            default:
        }
    }
}
