/*
 * Runs a four-seat tile game's round as a per-frame state machine. Each call to updateState
 * performs one step of the phase held in the shared static state. A phase hands off by assigning a
 * new state value, often after counting frames in frameCounter. The usual flow is deal (80), setup
 * (13), turn (0) with slot 1 as the player and slots 2 to 4 as computer seats, discard timing (20,
 * 21, 30), option menus (10, 42), win settlement (43, 70, 60, 40), scoring (91), the next-hand
 * announcement (92, 93) and game end (95, 81). The phases share flags, boards and queues inherited
 * from BaseLayer, seat data in GameState, the Payout totals and the mode flags in ActionInput.
 */
package unnamed;

public final class BattleStateMachine extends BaseLayer {
    /* Runs one frame of the round flow; "state" selects the current phase. */
    public static void updateState() {
        // Each case handles one phase and returns. Phase values appear in both decimal and hex:
        // 0x14 is 20, 0x15 is 21, 0x1e is 30, 0x28 is 40, 0x29 is 41, 0x2a is 42, 0x2b is 43, 0x3c
        // is 60, 0x46 is 70, 0x5b is 91, 0x5d is 93 and 0x63 is 99. An unknown value reaches the
        // default case and changes nothing.
        switch (state) {
        case 0: {
            // activeSlot selects whose draw this is. Slot 1 runs the player's draw and choices.
            // Slots 2, 3 and 4 draw with patternA, patternB and patternC. Any other value leaves
            // the frame unchanged.
            switch (activeSlot) {
            case 1: {
                drawForPlayer();
                // drawForPlayer can move state to 0x29 (41). redrawRequested survives only in that
                // case, and every later step of this branch is skipped so the phase chosen by the
                // draw stands.
                if (redrawRequested && state != 0x29)
                    redrawRequested = false;
                if (state != 0x29) {
                    // On entry button4Held marks a possible win on the drawn tile. It is kept only
                    // if one of the four pending hit flags gets set or winsOnDraw accepts the tile
                    // at cursorIndex. Otherwise it is cleared before the next test reads it.
                    if (button4Held) {
                        // A counter of 0 flags pendingHitA. Otherwise a skipFlag left by state 10
                        // flags pendingHitB and is consumed here, so it counts for one draw only.
                        if (counter == 0)
                            pendingHitA = true;
                        else if (skipFlag) {
                            pendingHitB = true;
                            skipFlag = false;
                        }
                        // This condition holds only once counter reaches 0x42 and the first entry
                        // of all four rows is 0x26. The same test guards checkNineTerminals below and the
                        // late-hit checks in state 20.
                        if (counter >= 0x42 && rowA[0] == 0x26 && rowB[0] == 0x26 && rowC[0] == 0x26 && rowD[0] == 0x26) {
                            // The player's doubled flag decides which of the two hit flags records
                            // this case.
                            if (GameState.player.doubled)
                                pendingHitC = true;
                            else
                                pendingHitD = true;
                        }
                        if (!pendingHitA && !pendingHitB && !pendingHitC && !pendingHitD && !winsOnDraw(board[cursorIndex]))
                            button4Held = false;
                    }
                    // A surviving win candidate goes straight to the self-draw menu in state 0x2a
                    // (42) with optionIndex 1. Buttons 5 and 4 are parked in phase 12, and nothing
                    // else in this frame runs.
                    if (button4Held) {
                        optionIndex = 1;
                        selfDrawn = true;
                        buttons[5].setPhase(12);
                        buttons[4].setPhase(12);
                        state = 0x2a;
                        return;
                    }
                    if (GameState.player.ready)
                        GameState.player.hasTurn = false;
                    // skipFlag is cleared on every path that does not win, so a value left by
                    // state 10 never reaches a later turn.
                    if (skipFlag)
                        skipFlag = false;
                    if (counter >= 0x42 && rowA[0] == 0x26 && rowB[0] == 0x26 && rowC[0] == 0x26 && rowD[0] == 0x26)
                        checkNineTerminals(board);
                    // choicePending diverts to state 0x63 (99) before waits or kan offers are
                    // examined. That phase only redraws the screen.
                    if (choicePending) {
                        state = 0x63;
                        return;
                    }
                    // Waits are recomputed only while the player's busy flag is clear. When
                    // forceLeft or forceRight is set, resolveForced on the board runs instead of
                    // updateWaits.
                    if (!GameState.player.busy) {
                        if (!forceLeft && !forceRight)
                            updateWaits(moveQueue);
                        else
                            resolveForced(board);
                        // When button 3 is held and the player is not ready, control goes to state
                        // 10 with optionIndex 1. This is the reason offerConcealedKan is skipped below.
                        if (tenpai) {
                            button4Held = false;
                            if (!GameState.player.ready) {
                                buttons[3].setPhase(12);
                                buttons[5].setPhase(12);
                                state = 10;
                                optionIndex = 1;
                            }
                        }
                    }
                    // After moveQueue has been passed to updateWaits, it is refilled with 0x26,
                    // the value this class uses as an empty entry. Each turn therefore starts with
                    // an empty queue.
                    for (int i = 0; i < 14; i++)
                        moveQueue[i] = 0x26;
                    if (state != 10) {
                        if (!GameState.player.busy)
                            offerConcealedKan(board);
                        // The added-kan offer is also held back while pendingSwap is set, even
                        // when the player is free.
                        if (!pendingSwap && !GameState.player.busy)
                            offerAddedKan(rowA);
                    }
                    // A concealed and an added kan offer both lead to state 10 with optionIndex 0, and
                    // they are handled identically.
                    if (concealedKan) {
                        buttons[5].setPhase(12);
                        buttons[2].setPhase(12);
                        state = 10;
                        optionIndex = 0;
                        return;
                    }
                    if (addedKan) {
                        buttons[5].setPhase(12);
                        buttons[2].setPhase(12);
                        state = 10;
                        optionIndex = 0;
                        return;
                    }
                    // If nothing above moved the state and it is neither 41 nor 10, the turn goes
                    // on in state 0x1e (30) with turnFinished cleared. State 30 then does nothing
                    // until turnFinished or the player's busy flag is set.
                    if (0x29 != state && 10 != state) {
                        turnFinished = false;
                        state = 0x1e;
                    }
                }
                return;
            }
            case 2: {
                // A computer seat draws with its own pattern, and any pending skipFlag is dropped
                // at once.
                drawForComputer(patternA);
                if (skipFlag)
                    skipFlag = false;
                if (state != 0x29) {
                    // A win on a computer draw skips the menu. activeSlot records the winning
                    // seat, selfDrawn is set and state moves to 0x2b (43) for settlement.
                    if (button4Held) {
                        activeSlot = 2;
                        selfDrawn = true;
                        state = 0x2b;
                        return;
                    }
                    if (0x29 != state) {
                        // pendingKind is reset to 0 and the screen is redrawn. The move to state
                        // 0x14 (20), where the discard is timed, happens only if state is still 0
                        // after showScreen, because that call is the only step between that could
                        // change it.
                        pendingKind = 0;
                        ScreenManager.showScreen(simId);
                        if (state == 0)
                            state = 0x14;
                    }
                }
                return;
            }
            case 3: {
                // Same handling as slot 2, using patternB; a winning draw records seat 3.
                drawForComputer(patternB);
                if (skipFlag)
                    skipFlag = false;
                if (state != 0x29) {
                    if (button4Held) {
                        activeSlot = 3;
                        selfDrawn = true;
                        state = 0x2b;
                        return;
                    }
                    if (0x29 != state) {
                        pendingKind = 0;
                        ScreenManager.showScreen(simId);
                        if (state == 0)
                            state = 0x14;
                    }
                }
                return;
            }
            case 4: {
                // Same handling as slot 2, using patternC; a winning draw records seat 4.
                drawForComputer(patternC);
                if (skipFlag)
                    skipFlag = false;
                if (state != 0x29) {
                    if (button4Held) {
                        activeSlot = 4;
                        selfDrawn = true;
                        state = 0x2b;
                        return;
                    }
                    if (0x29 != state) {
                        pendingKind = 0;
                        ScreenManager.showScreen(simId);
                        if (state == 0)
                            state = 0x14;
                    }
                }
                return;
            }
            default:
                return;
            }
        }
        case 10: {
            // The screen is redrawn whenever counter differs from ScreenManager.screenId. Only
            // that call can make state differ from 10 at the next test, and a move to 96 ends the
            // frame.
            if (counter != ScreenManager.screenId)
                ScreenManager.showScreen(simId);
            if (state == 96)
                return;
            // Each frame rebuilds the option queue starting at queueSize. Code 5 goes first, then
            // 3, 4, 2, 0 and 1, then the kan variants, as their flags allow. Every push is undone
            // by a matching decrement further down, so the next frame overwrites the same slots.
            // For example, with queueSize 0, button4Held and button2Held, slots 0 to 2 hold 5, 4
            // and 2.
            inputQueue[queueSize++] = 5;
            // A button waits in phase 12 until isReady, then starts its own phase: 5 or 11 for
            // code 5 depending on alternateMode, 9 for code 3, 10 for code 4, 8 for code 2, 6 for
            // code 0 and 7 for code 1. tick runs on every frame regardless.
            if (alternateMode) {
                if (buttons[5].phase == 12 && buttons[5].isReady())
                    buttons[5].setPhase(5);
                buttons[5].tick();
            } else {
                if (buttons[5].phase == 12 && buttons[5].isReady())
                    buttons[5].setPhase(11);
                buttons[5].tick();
            }
            if (tenpai && !GameState.player.ready) {
                inputQueue[queueSize++] = 3;
                if (buttons[3].phase == 12 && buttons[3].isReady())
                    buttons[3].setPhase(9);
                buttons[3].tick();
            }
            if (button4Held) {
                inputQueue[queueSize++] = 4;
                if (buttons[4].phase == 12 && buttons[4].isReady())
                    buttons[4].setPhase(10);
                buttons[4].tick();
            }
            if (button2Held) {
                inputQueue[queueSize++] = 2;
                if (buttons[2].phase == 12 && buttons[2].isReady())
                    buttons[2].setPhase(8);
                buttons[2].tick();
            }
            if (button0Held) {
                inputQueue[queueSize++] = 0;
                if (buttons[0].phase == 12 && buttons[0].isReady())
                    buttons[0].setPhase(6);
                buttons[0].tick();
            }
            if (button1Held) {
                inputQueue[queueSize++] = 1;
                if (buttons[1].phase == 12 && buttons[1].isReady())
                    buttons[1].setPhase(7);
                buttons[1].tick();
            }
            // The concealed and added kan offers reuse the kan's code 2 and animation. They are only
            // added when the open kan has not already pushed it, which avoids a duplicate code.
            if (concealedKan && !button2Held) {
                inputQueue[queueSize++] = 2;
                if (buttons[2].phase == 12 && buttons[2].isReady())
                    buttons[2].setPhase(8);
                buttons[2].tick();
            }
            if (addedKan && !button2Held && !concealedKan) {
                inputQueue[queueSize++] = 2;
                if (buttons[2].phase == 12 && buttons[2].isReady())
                    buttons[2].setPhase(8);
                buttons[2].tick();
            }
            // These decrements mirror the pushes above under the same conditions, and no flag in
            // those conditions is assigned in between, so queueSize ends where it began.
            if (tenpai && !GameState.player.ready)
                queueSize--;
            if (button4Held)
                queueSize--;
            if (button2Held)
                queueSize--;
            if (button0Held)
                queueSize--;
            if (button1Held)
                queueSize--;
            if (concealedKan && !button2Held)
                queueSize--;
            if (addedKan && !button2Held && !concealedKan)
                queueSize--;
            // This last decrement undoes the unconditional code-5 push.
            queueSize--;
            // first free slot of the queue
            for (optionCount = 0; optionCount < 6; optionCount++) {
                // optionCount stops at the first 0x26 entry. With codes 5, 4 and 2 queued and slot
                // 3 empty it is 3. It reaches 6 only when all six slots are filled.
                if (inputQueue[optionCount] == 0x26)
                    break;
            }
            // While all five flags are clear the menu is idle, and only end-of-turn handling can
            // run. Once any of them is set, control skips this block and acts on the option picked
            // by optionIndex.
            if (!busy && !pendingAction && !pendingTurn && !pendingSwap && !pendingReset) {
                if (endTurnFlag) {
                    // Ending the turn resets all six queue slots to 0x26 and zeroes both counters,
                    // so the next menu starts empty.
                    for (int i = 0; i < 6; i++)
                        inputQueue[i] = 0x26;
                    optionCount = 0;
                    queueSize = 0;
                    // A concealed kan leaves activeSlot unchanged and goes to state 30. It skips
                    // the rotation and the button resets in the else branch.
                    if (concealedKan) {
                        state = 30;
                        concealedKan = false;
                        endTurnFlag = false;
                    } else {
                        // Rotation wraps after seat 4: 4 becomes 1, and 1, 2 and 3 become 2, 3 and
                        // 4.
                        activeSlot = 4 == activeSlot ? 1 : activeSlot + 1;
                        state = 0;
                        // A win candidate still held queues hit A or hit B on the player,
                        // depending on busy. The test against 2 reads the slot after rotation, so
                        // it is true exactly when slot 1 just ended its turn, and that case goes
                        // to state 30 instead of 0.
                        if (button4Held) {
                            button4Held = false;
                            if (!GameState.player.busy)
                                GameState.player.queuedHitA = true;
                            else
                                GameState.player.queuedHitB = true;
                            if (2 == activeSlot) {
                                state = 30;
                                turnFinished = false;
                            } else
                                state = 0;
                        }
                        // tenpai forces activeSlot back to 1 and state 30, overriding both the
                        // rotation and any state chosen just above. It also clears the player's
                        // linked flag.
                        if (tenpai) {
                            activeSlot = 1;
                            if (GameState.player.linked)
                                GameState.player.linked = false;
                            state = 30;
                            turnFinished = false;
                        }
                        // An added kan overrides the rotation above. It sends control back to
                        // slot 1 and to state 30, and clears both addedKan and endTurnFlag.
                        if (addedKan) {
                            activeSlot = 1;
                            state = 30;
                            addedKan = false;
                            endTurnFlag = false;
                        }
                        // These clears run on every rotation path, so no call button stays held
                        // into the next menu.
                        endTurnFlag = false;
                        button0Held = false;
                        button1Held = false;
                        button2Held = false;
                    }
                }
                // ronDeclared is checked after the end-turn handling, so it wins over any state set
                // there.
                if (ronDeclared) {
                    activeSlot = 1;
                    state = 0x2b;
                }
                return;
            }
            // optionIndex picks which queued code to act on. It is 0 or 1 depending on the path
            // that entered state 10.
            currentCode = inputQueue[optionIndex];
            // Only codes 0, 1 and 2 play a click: code 0 plays sound 1, code 1 plays sound 0 and
            // code 2 plays sound 2. Codes such as 4 or 5 play nothing here.
            switch (currentCode) {
            case 0: {
                if (!choosingChow)
                    clickSound.play(1);
                break;
            }
            case 1: {
                clickSound.play(0);
                break;
            }
            case 2: {
                clickSound.play(2);
                break;
            }
            default:
                break;
            }
            // When choosingChow is set the refresh, the slot reset and the code-0 sound are all
            // skipped, so the current slot keeps playing.
            if (!choosingChow)
                refreshNeeded = true;
            // The queue is emptied before the transition, so the next entry into state 10 rebuilds
            // it from slot 0.
            for (int i = 0; i < 6; i++)
                inputQueue[i] = 0x26;
            optionCount = 0;
            queueSize = 0;
            if (button4Held)
                button4Held = false;
            if (!choosingChow)
                activeSlot = 1;
            // A pending action, swap or reset increments kanCount and restarts the turn in state 0
            // with skipFlag set. In state 0 that flag turns a held button 4 with a nonzero counter
            // into pendingHitB, and it is cleared there.
            if (pendingAction || pendingSwap || pendingReset) {
                kanCount++;
                state = 0;
                pendingAction = false;
                pendingSwap = false;
                skipFlag = true;
                pendingReset = false;
            } else {
                if (choosingChow) {
                    // choosingChow looks up the first board index that holds targetTile.
                    // matchIndex keeps its previous value when none of the 14 tiles match.
                    for (int i = 0; i < 14; i++) {
                        if (board[i] == targetTile) {
                            matchIndex = i;
                            break;
                        }
                    }
                    turnFinished = false;
                    activeSlot = 1;
                }
                state = 30;
            }
            button0Held = false;
            button1Held = false;
            button2Held = false;
            return;
        }
        case 13: {
            // Setup normally starts the turn in state 0. A bankerStreak of exactly 8 instead sends
            // control to state 0x29 (41) with forceBonus set.
            state = 0;
            if (GameState.player.bankerStreak == 8) {
                state = 0x29;
                forceBonus = true;
            }
            // riichiSeat and riichiWallCount come from NumberPainter.randomInRange with bounds 2
            // and 4, and 0x19 and 0x3c (25 and 60). Each value is printed as a diagnostic line.
            riichiSeat = NumberPainter.randomInRange(2, 4);
            System.out.println("\u8fd9\u5c40\u662f\u8c01\uff1f " + riichiSeat);
            riichiWallCount = NumberPainter.randomInRange(0x19, 0x3c);
            System.out.println("\u5565\u524d\u7acb\u76f4 " + riichiWallCount);
            return;
        }
        case 20: {
            // frameCounter counts up to scatterAnimDuration. State 21 sets that duration to 1 so
            // the discard acts on the first frame. It is set to 2 here, so a later pass through
            // state 20 waits one extra frame.
            frameCounter++;
            if (frameCounter == scatterAnimDuration) {
                scatterAnimDuration = 2;
                switch (activeSlot) {
                case 2: {
                    // The computer discards the tile that chooseDiscard picks from its 14-tile
                    // pattern. checkRon runs only while redrawRequested is set.
                    discardTile(patternA, 14, chooseDiscard(patternA));
                    if (redrawRequested)
                        checkRon();
                    // A held button 4 is kept only if counter is 0, the late-hit test passes, or
                    // winsOnDiscard accepts the tile at tileMap[lastDiscarder][lastDiscardIndex].
                    // Only slot 2 adds the term counter > 70 - (threshold - 30). With threshold 40
                    // that needs counter > 60, which the 0x42 (66) minimum already meets. With
                    // threshold 20 it needs counter > 80.
                    if (button4Held) {
                        if (counter == 0)
                            earlyHit = true;
                        if (counter >= 0x42 && rowA[0] == 0x26 && rowB[0] == 0x26 && rowC[0] == 0x26 && rowD[0] == 0x26 && counter > 70 - (GameState.player.threshold - 30))
                            lateHit = true;
                        if (!earlyHit && !lateHit && !winsOnDiscard(tileMap[lastDiscarder][lastDiscardIndex]))
                            button4Held = false;
                    }
                    if (button4Held) {
                        // A ron offer checks the calls too and goes to state 10 with optionIndex
                        // 1, recording the discarding seat in lastActive. Without a ron offer the
                        // flow goes to 0x2b.
                        if (fireRequested) {
                            // Calls are offered alongside the win option while the player is not
                            // busy. Buttons 1 and 2 are parked in phase 12 when their flags are
                            // set.
                            if (!GameState.player.busy) {
                                offerCalls();
                                if (button1Held || button2Held) {
                                    if (button1Held)
                                        buttons[1].setPhase(12);
                                    if (button2Held)
                                        buttons[2].setPhase(12);
                                }
                            }
                            optionIndex = 1;
                            buttons[5].setPhase(12);
                            buttons[4].setPhase(12);
                            state = 0xa;
                            lastActive = activeSlot;
                            System.out.println("\u70b9\u70ae\u7684\u662f " + lastActive);
                        } else
                            state = 0x2b;
                    } else {
                        // Without a win candidate the player may call. If offerCalls sets
                        // button1Held or button2Held, the menu opens in state 10 with optionIndex
                        // 0. Otherwise, unless state has become 0x15 (21), the screen is redrawn
                        // and the turn passes to slot 3 in state 0.
                        if (!GameState.player.busy)
                            offerCalls();
                        if (button1Held || button2Held) {
                            if (button1Held)
                                buttons[1].setPhase(12);
                            if (button2Held)
                                buttons[2].setPhase(12);
                            buttons[5].setPhase(12);
                            state = 0xa;
                            optionIndex = 0;
                        } else {
                            if (0x15 != state) {
                                if (0x15 != state) {
                                    ScreenManager.showScreen(simId);
                                    // activeSlot is tested again after showScreen, and the turn
                                    // passes only if it is still 2.
                                    if (activeSlot == 2) {
                                        activeSlot = 3;
                                        state = 0;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    // Same steps as slot 2, except that the late-hit test has no threshold term
                    // and a passed turn goes to slot 4.
                    discardTile(patternB, 14, chooseDiscard(patternB));
                    if (redrawRequested)
                        checkRon();
                    if (button4Held) {
                        if (counter == 0)
                            earlyHit = true;
                        if (counter >= 0x42 && rowA[0] == 0x26 && rowB[0] == 0x26 && rowC[0] == 0x26 && rowD[0] == 0x26)
                            lateHit = true;
                        if (!earlyHit && !lateHit && !winsOnDiscard(tileMap[lastDiscarder][lastDiscardIndex]))
                            button4Held = false;
                    }
                    if (button4Held) {
                        if (fireRequested) {
                            if (!GameState.player.busy) {
                                offerCalls();
                                if (button1Held || button2Held) {
                                    if (button1Held)
                                        buttons[1].setPhase(12);
                                    if (button2Held)
                                        buttons[2].setPhase(12);
                                }
                            }
                            optionIndex = 1;
                            buttons[5].setPhase(12);
                            buttons[4].setPhase(12);
                            state = 10;
                            lastActive = activeSlot;
                            System.out.println("\u70b9\u70ae\u7684\u662f " + lastActive);
                        } else
                            state = 0x2b;
                    } else {
                        if (!GameState.player.busy)
                            offerCalls();
                        if (button1Held || button2Held) {
                            if (button1Held)
                                buttons[1].setPhase(12);
                            if (button2Held)
                                buttons[2].setPhase(12);
                            buttons[5].setPhase(12);
                            state = 0xa;
                            optionIndex = 0;
                        } else {
                            if (0x15 != state) {
                                if (0x15 != state) {
                                    ScreenManager.showScreen(simId);
                                    if (activeSlot == 3) {
                                        activeSlot = 4;
                                        state = 0;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 4: {
                    // Slot 4 also sets turnDone. It is the only slot whose call checks include
                    // button0Held, which parks button 0 in phase 12 alongside buttons 1 and 2.
                    // Without a win candidate, offerCalls is skipped once state is 0x15, and a
                    // passed turn returns to slot 1.
                    discardTile(patternC, 14, chooseDiscard(patternC));
                    turnDone = true;
                    if (redrawRequested)
                        checkRon();
                    if (button4Held) {
                        if (counter == 0)
                            earlyHit = true;
                        if (counter >= 0x42 && rowA[0] == 0x26 && rowB[0] == 0x26 && rowC[0] == 0x26 && rowD[0] == 0x26)
                            lateHit = true;
                        if (!earlyHit && !lateHit && !winsOnDiscard(tileMap[lastDiscarder][lastDiscardIndex]))
                            button4Held = false;
                    }
                    if (button4Held) {
                        if (fireRequested) {
                            if (!GameState.player.busy) {
                                offerCalls();
                                if (button0Held || button1Held || button2Held) {
                                    if (button1Held)
                                        buttons[1].setPhase(12);
                                    if (button2Held)
                                        buttons[2].setPhase(12);
                                    if (button0Held)
                                        buttons[0].setPhase(12);
                                }
                            }
                            optionIndex = 1;
                            buttons[5].setPhase(12);
                            buttons[4].setPhase(12);
                            state = 10;
                            lastActive = activeSlot;
                            System.out.println("\u70b9\u70ae\u7684\u662f " + lastActive);
                        } else
                            state = 0x2b;
                    } else {
                        if (0x15 != state) {
                            if (!GameState.player.busy)
                                offerCalls();
                            if (button0Held || button1Held || button2Held) {
                                if (button1Held)
                                    buttons[1].setPhase(12);
                                if (button2Held)
                                    buttons[2].setPhase(12);
                                if (button0Held)
                                    buttons[0].setPhase(12);
                                buttons[5].setPhase(12);
                                state = 10;
                                optionIndex = 0;
                            } else {
                                ScreenManager.showScreen(simId);
                                if (activeSlot == 4) {
                                    activeSlot = 1;
                                    state = 0;
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
                }
                // frameCounter restarts only after the timed step, so the next pass through state
                // 20 counts from zero.
                frameCounter = 0;
            }
            return;
        }
        case 21: {
            // After 6 frames, resumeRequested restarts the turn in state 0 with skipFlag set, and
            // either pending animation flag returns control to state 20. With neither set the
            // state stays 21 and the 6-frame wait repeats. The three flags and frameCounter are
            // reset in every case, and scatterAnimDuration goes back to 1.
            frameCounter++;
            if (frameCounter == 6) {
                if (resumeRequested) {
                    state = 0;
                    skipFlag = true;
                } else if (pendingAnimA || pendingAnimB)
                    state = 0x14;
                pendingAnimA = false;
                pendingAnimB = false;
                resumeRequested = false;
                frameCounter = 0;
                scatterAnimDuration = 1;
            }
            return;
        }
        case 30: {
            // Unlike states 10 and 42, forceRefresh here also triggers a redraw.
            if (ScreenManager.forceRefresh || counter != ScreenManager.screenId)
                ScreenManager.showScreen(simId);
            if (state == 96)
                return;
            // While the player is busy, the board is filled at the cursor and the three M/N/O
            // flags are cleared. turnFinished is then set so the block below runs on the same
            // frame.
            if (GameState.player.busy) {
                discardTile(board, 14, cursorIndex);
                if (drawDiscard)
                    drawDiscard = false;
                if (chowDiscard)
                    chowDiscard = false;
                if (ponDiscard)
                    ponDiscard = false;
                // Setting turnFinished lets the block below finish the turn in this same call.
                // redrawRequested is set and autoPlay is cleared.
                turnFinished = true;
                autoPlay = false;
                redrawRequested = true;
            }
            if (turnFinished) {
                // The three discard flags are cleared again, so a turnFinished set outside the
                // busy path also drops them.
                if (drawDiscard)
                    drawDiscard = false;
                if (chowDiscard)
                    chowDiscard = false;
                if (ponDiscard)
                    ponDiscard = false;
                // A tenpai player in riichi locks the hand (busy) and stays tenpai.
                if (tenpai && GameState.player.ready) {
                    tenpai = false;
                    redrawRequested = true;
                    GameState.player.busy = true;
                }
                // Without riichi, tenpaiBroken cancels redrawRequested once and then clears
                // itself.
                if (tenpai && !GameState.player.ready) {
                    tenpai = false;
                    if (tenpaiBroken) {
                        redrawRequested = false;
                        tenpaiBroken = false;
                    } else
                        redrawRequested = true;
                }
                // Without a win candidate the screen is redrawn and the next phase is chosen from
                // state, which differs from 30 only if showScreen changed it. States 70, 71 and 20
                // are kept. Anything else starts the next turn in state 0, moving slot 1 on to
                // slot 2, while other slots keep their activeSlot.
                if (!button4Held) {
                    if (0x15 != state) {
                        if (0x15 != state) {
                            ScreenManager.showScreen(simId);
                            switch (state) {
                            case 0x46:
                                break;
                            case 0x47:
                                return;
                            case 20:
                                return;
                            default:
                                if (activeSlot == 1)
                                    activeSlot = 2;
                                state = 0;
                            }
                        }
                    }
                } else {
                    // A button 4 still held after the discard sets ronDeclared and goes straight
                    // to settlement in state 0x2b (43).
                    ronDeclared = true;
                    state = 0x2b;
                }
            }
            return;
        }
        case 40: {
            // A 1000-frame hold, after which state 91 scores the hand with frameCounter reset for
            // that phase.
            frameCounter++;
            if (frameCounter == 1000) {
                frameCounter = 0;
                state = 91;
            }
            return;
        }
        case 41: {
            // Sound 5 plays on frame 2. On frame 60, settleNeeded makes state 91 apply fixed
            // transfers between ready seats instead of a hand payout, and honbaCount restarts at
            // 0.
            if (frameCounter == 2)
                clickSound.play(5);
            frameCounter++;
            if (frameCounter == 60) {
                frameCounter = 0;
                state = 0x5b;
                settleNeeded = true;
                honbaCount = 0;
                advanceTurn();
                // gameMode -1 means no stat gains are recorded for this round.
                if (ActionInput.gameMode != -1) {
                    if (GameState.player.xuanwu != 100) {
                        // Mode 0xd earns 2, or 8 in turbo mode. Other modes earn 1, or 4 in turbo
                        // mode. statCounts[0] counts the gains, and each stat's slot accumulates
                        // the amount.
                        if (ActionInput.gameMode == 0xd) {
                            if (ActionInput.turbo) {
                                GameState.player.xuanwuGain += 8;
                                statCounts[0]++;
                                statCounts[3] += 8;
                            } else {
                                GameState.player.xuanwuGain += 2;
                                statCounts[0]++;
                                statCounts[3] += 2;
                            }
                        } else if (ActionInput.turbo) {
                            GameState.player.xuanwuGain += 4;
                            statCounts[0]++;
                            statCounts[3] += 4;
                        } else {
                            GameState.player.xuanwuGain++;
                            statCounts[0]++;
                            statCounts[3] += 1;
                        }
                    }
                    // The total is capped at 100. With xuanwu 97 and a gain of 8, the gain is cut
                    // to 3. With xuanwu at 100, any non-negative gain becomes 0. The cap runs even
                    // when no gain was added this round.
                    if (GameState.player.xuanwu + GameState.player.xuanwuGain >= 100)
                        GameState.player.xuanwuGain = 100 - GameState.player.xuanwu;
                    System.out.println("\u7384\u6b66\u672c\u8f6e\u503c\u589e\u957f  \u73b0\u5728\u662f " + GameState.player.xuanwuGain);
                }
                // In mode 0x11, stage 3 marks an exit request for state 81.
                if (ActionInput.gameMode == 0x11 && stage == 3)
                    ActionInput.exitRequested = true;
                playCue(0x1e);
            }
            return;
        }
        case 42: {
            // Self-draw menu, entered from slot 1's draw in state 0 with optionIndex 1. It always
            // queues code 5 and then code 4 and undoes both pushes. With queueSize 0, slots 0 and
            // 1 hold 5 and 4, and optionCount becomes 2 if slot 2 is 0x26.
            if (counter != ScreenManager.screenId)
                ScreenManager.showScreen(simId);
            if (state == 96)
                return;
            inputQueue[queueSize++] = 5;
            if (alternateMode) {
                if (buttons[5].phase == 12 && buttons[5].isReady())
                    buttons[5].setPhase(5);
                buttons[5].tick();
            } else {
                if (buttons[5].phase == 12 && buttons[5].isReady())
                    buttons[5].setPhase(11);
                buttons[5].tick();
            }
            inputQueue[queueSize++] = 4;
            if (buttons[4].phase == 12 && buttons[4].isReady())
                buttons[4].setPhase(10);
            buttons[4].tick();
            queueSize--;
            queueSize--;
            // first free slot of the queue
            for (optionCount = 0; optionCount < 6; optionCount++) {
                if (inputQueue[optionCount] == 0x26)
                    break;
            }
            // ronDeclared takes priority and sends control to 0x2b with code 4 before any call is
            // queued.
            if (ronDeclared) {
                refreshNeeded = true;
                currentCode = 4;
                activeSlot = 1;
                state = 0x2b;
                return;
            }
            // Once button 4 is released without ronDeclared, the declined hit is queued on the
            // player according to busy, and the hit and selfDrawn flags are cleared. The turn then
            // proceeds like a plain draw: waits are recomputed, a tenpai player who is not ready
            // is offered riichi in state 10, and otherwise slot 1 goes to state 30. While
            // button4Held stays set, this menu repeats every frame.
            if (!button4Held) {
                if (GameState.player.busy)
                    GameState.player.queuedHitB = true;
                else
                    GameState.player.queuedHitA = true;
                if (pendingHitB)
                    pendingHitB = false;
                if (selfDrawn)
                    selfDrawn = false;
                if (pendingHitC)
                    pendingHitC = false;
                if (pendingHitD)
                    pendingHitD = false;
                if (!GameState.player.busy) {
                    updateWaits(moveQueue);
                    for (int i = 0; i < 14; i++)
                        moveQueue[i] = 0x26;
                    if (tenpai) {
                        button4Held = false;
                        if (!GameState.player.ready) {
                            buttons[3].setPhase(12);
                            buttons[5].setPhase(12);
                            state = 10;
                            optionIndex = 1;
                            return;
                        }
                        if (1 == activeSlot) {
                            turnFinished = false;
                            state = 0x1e;
                        }
                    } else if (1 == activeSlot) {
                        turnFinished = false;
                        state = 0x1e;
                    }
                } else if (1 == activeSlot) {
                    // While busy, waits are not recomputed, but moveQueue is still emptied before
                    // the discard phase.
                    for (int i = 0; i < 14; i++)
                        moveQueue[i] = 0x26;
                    turnFinished = false;
                    state = 0x1e;
                }
            }
            return;
        }
        case 43: {
            if (!selfDrawn) {
                // For a win on a discard by slot 1, the board is saved to savedBoard before the
                // discarded tile is placed at index 13. It is copied to prevBoard before sorting,
                // so prevBoard keeps the unsorted order.
                if (activeSlot == 1) {
                    for (int i = 0; i < 14; i++)
                        savedBoard[i] = board[i];
                    board[13] = tileMap[lastDiscarder][lastDiscardIndex];
                    for (int i = 0; i < 14; i++)
                        prevBoard[i] = board[i];
                    sortTiles(board, 14);
                    // A doubled player keeps the role, raising bankerRetained, bankerStreak and
                    // honbaCount. Otherwise advanceTurn runs. Only slot 1 reaches either branch,
                    // so for seats 2 to 4 no turn advance happens here.
                    if (GameState.player.doubled) {
                        System.out.println("\u8fde\u5e84\u4e86\uff01\uff01\uff01");
                        bankerRetained = true;
                        GameState.player.bankerStreak++;
                        honbaCount++;
                    } else
                        advanceTurn();
                }
                // pendingKind records the discarded tile whichever seat won.
                pendingKind = tileMap[lastDiscarder][lastDiscardIndex];
            } else {
                if (activeSlot == 1) {
                    // On a self-draw by slot 1, the tile in pendingKind moves to index 13 and the
                    // cursor position becomes 0x26, unless the cursor is already at 13. The board
                    // is then copied to both prevBoard and savedBoard without sorting.
                    if (cursorIndex != 13) {
                        board[13] = pendingKind;
                        board[cursorIndex] = 0x26;
                    }
                    for (int i = 0; i < 14; i++) {
                        prevBoard[i] = board[i];
                        savedBoard[i] = board[i];
                    }
                    if (GameState.player.doubled) {
                        bankerRetained = true;
                        GameState.player.bankerStreak++;
                        honbaCount++;
                    } else
                        advanceTurn();
                }
            }
            if (activeSlot == 1)
                applyMelds(board, rowA);
            // Payout.reset runs for every winner. applyMelds and showBoard run only for slot 1,
            // and soundOn then mirrors the player's ready flag.
            Payout.reset();
            if (activeSlot == 1) {
                Payout.showBoard(board, rowA);
                soundOn = GameState.player.ready;
            }
            updateStats();
            if (ActionInput.gameMode != -1) {
                // whiteTiger grows when payoutAmount is at least 8000, and vermilion grows when
                // counter is at least 40. Both use the same amount table and the same cap at 100
                // as xuanwu in state 41.
                if (payoutAmount >= 8000 && GameState.player.whiteTiger != 100) {
                    if (ActionInput.gameMode == 0xd) {
                        if (ActionInput.turbo) {
                            GameState.player.whiteTigerGain += 8;
                            statCounts[0]++;
                            statCounts[2] += 8;
                        } else {
                            GameState.player.whiteTigerGain += 2;
                            statCounts[0]++;
                            statCounts[2] += 2;
                        }
                    } else if (ActionInput.turbo) {
                        GameState.player.whiteTigerGain += 4;
                        statCounts[0]++;
                        statCounts[2] += 4;
                    } else {
                        GameState.player.whiteTigerGain++;
                        statCounts[0]++;
                        statCounts[2] += 1;
                    }
                }
                if (GameState.player.whiteTiger + GameState.player.whiteTigerGain >= 100)
                    GameState.player.whiteTigerGain = 100 - GameState.player.whiteTiger;
                System.out.println("\u767d\u864e\u503c\u672c\u8f6e\u589e\u957f " + GameState.player.whiteTigerGain);
                if (counter >= 40 && GameState.player.vermilion != 100) {
                    if (ActionInput.gameMode == 0xd) {
                        if (ActionInput.turbo) {
                            GameState.player.vermilionGain += 8;
                            statCounts[0]++;
                            statCounts[4] += 8;
                        } else {
                            GameState.player.vermilionGain += 2;
                            statCounts[0]++;
                            statCounts[4] += 2;
                        }
                    } else if (ActionInput.turbo) {
                        GameState.player.vermilionGain += 4;
                        statCounts[0]++;
                        statCounts[4] += 4;
                    } else {
                        GameState.player.vermilionGain++;
                        statCounts[0]++;
                        statCounts[4] += 1;
                    }
                }
                if (GameState.player.vermilion + GameState.player.vermilionGain >= 100)
                    GameState.player.vermilionGain = 100 - GameState.player.vermilion;
                System.out.println("\u6731\u96c0\u503c\u672c\u8f6e\u589e\u957f " + GameState.player.vermilionGain);
            }
            // Perks 2 and 5 raise the totals. Amounts below 4000 double and larger ones gain a
            // flat 4000, so 3000 becomes 6000 and 5000 becomes 9000. A self-draw changes totalA
            // and totalB, and a win on a discard changes totalC and totalD.
            if (GameState.player.perk == 2 || GameState.player.perk == 5) {
                if (selfDrawn) {
                    Payout.totalB = Payout.totalB >= 4000 ? Payout.totalB + 4000 : Payout.totalB * 2;
                    Payout.totalA = Payout.totalA >= 4000 ? Payout.totalA + 4000 : Payout.totalA * 2;
                } else {
                    Payout.totalD = Payout.totalD >= 4000 ? Payout.totalD + 4000 : Payout.totalD * 2;
                    Payout.totalC = Payout.totalC >= 4000 ? Payout.totalC + 4000 : Payout.totalC * 2;
                }
            }
            // The caps are taken crosswise from the Payout totals. State 91 charges capB or capD
            // to doubled seats and capA or capC to the others, so each cap stands in for exactly
            // the total the uncapped rule would charge.
            capA = Payout.totalB;
            capB = Payout.totalA;
            capC = Payout.totalD;
            capD = Payout.totalC;
            if (ActionInput.gameMode == 7 || ActionInput.gameMode == 0x11 || ActionInput.gameMode == 8) {
                if (selfDrawn) {
                    // For these modes the cap halves large amounts and subtracts 2000 from smaller
                    // ones, floored at 0. For example 20000 becomes 10000, 15000 becomes 13000,
                    // and 1500 becomes 0.
                    capA = capA >= 16000 ? capA / 2 : capA - 2000;
                    if (capA < 0)
                        capA = 0;
                    capB = capB >= 16000 ? capB / 2 : capB - 2000;
                    if (capB < 0)
                        capB = 0;
                } else {
                    capC = capC >= 16000 ? capC / 2 : capC - 2000;
                    if (capC < 0)
                        capC = 0;
                    capD = capD >= 16000 ? capD / 2 : capD - 2000;
                    if (capD < 0)
                        capD = 0;
                }
            }
            // A payout of 8000 or more turns on the flashing loop in states 70 and 60, with
            // loopCount setting how many state-60 frames it runs.
            if (payoutAmount >= 8000) {
                loopActive = true;
                loopCount = 5;
                if (payoutAmount >= 24000)
                    loopCount = 5;
            }
            // playCue(22) is called before state is overwritten with 0x46.
            playCue(22);
            state = 0x46;
            return;
        }
        case 50: {
            // Reel 0 steps through phases 0, 1, 2 and 3, advancing each time isReady reports the
            // current phase done. A ready phase 3 leaves for state 0x1e (30). The phase-0 test
            // runs last, so a reel started in this call cannot pass phase 1 before the next call.
            reels[0].tick();
            if (reels[0].phase == 1 && reels[0].isReady())
                reels[0].setPhase(2);
            if (reels[0].phase == 2 && reels[0].isReady())
                reels[0].setPhase(3);
            if (reels[0].phase == 3 && reels[0].isReady())
                state = 0x1e;
            if (reels[0].phase == 0 && reels[0].isReady())
                reels[0].setPhase(1);
            return;
        }
        case 51: {
            // Reel activeSlot - 1 animates. Slot 3 uses phases 1, 2 and 3 like state 50, while
            // other slots use 1, 4 and 5. Both routes end in state 0x14 (20). activeSlot must be
            // at least 1 here, or the index is negative.
            if (activeSlot == 3) {
                reels[activeSlot - 1].tick();
                if (reels[activeSlot - 1].phase == 1 && reels[activeSlot - 1].isReady())
                    reels[activeSlot - 1].setPhase(2);
                if (reels[activeSlot - 1].phase == 2 && reels[activeSlot - 1].isReady())
                    reels[activeSlot - 1].setPhase(3);
                if (reels[activeSlot - 1].phase == 3 && reels[activeSlot - 1].isReady())
                    state = 0x14;
                if (reels[activeSlot - 1].phase == 0 && reels[activeSlot - 1].isReady())
                    reels[activeSlot - 1].setPhase(1);
                return;
            }
            reels[activeSlot - 1].tick();
            if (reels[activeSlot - 1].phase == 1 && reels[activeSlot - 1].isReady())
                reels[activeSlot - 1].setPhase(4);
            if (reels[activeSlot - 1].phase == 4 && reels[activeSlot - 1].isReady())
                reels[activeSlot - 1].setPhase(5);
            if (reels[activeSlot - 1].phase == 5 && reels[activeSlot - 1].isReady())
                state = 0x14;
            if (reels[activeSlot - 1].phase == 0 && reels[activeSlot - 1].isReady())
                reels[activeSlot - 1].setPhase(1);
            return;
        }
        case 60: {
            // In the loop, lamps A and B restart in phases 1 and 2 whenever tick returns true,
            // scatterFlashVisible toggles each frame and frameCounter wraps from 4 to 0.
            // flashCount counts frames until it equals loopCount. The loop then ends in state 0x28
            // (40) with cue 0x18 when ronDeclared is set, and otherwise in state 0x1e (30).
            if (loopActive) {
                if (lampA.tick())
                    lampA.setPhase(1);
                if (lampB.tick())
                    lampB.setPhase(2);
                if (++frameCounter == 4)
                    frameCounter = 0;
                scatterFlashVisible = !scatterFlashVisible;
                flashCount++;
                if (flashCount == loopCount) {
                    frameCounter = 0;
                    if (ronDeclared) {
                        state = 0x28;
                        playCue(0x18);
                    } else
                        state = 0x1e;
                }
            } else {
                // Without the loop, this phase is a 6-frame pause before state 40 and cue 0x18.
                frameCounter++;
                if (frameCounter == 6) {
                    frameCounter = 0;
                    state = 0x28;
                    playCue(0x18);
                }
            }
            return;
        }
        case 70: {
            // With the loop on, lamp A restarts in phase 0 whenever tick returns true. After 5
            // frames it is set to phase 1 and state 0x3c (60) begins. Without the loop the move to
            // 60 is immediate.
            if (loopActive) {
                if (lampA.tick())
                    lampA.setPhase(0);
                if (++frameCounter == 5) {
                    state = 0x3c;
                    lampA.setPhase(1);
                    frameCounter = 0;
                }
                return;
            }
            state = 0x3c;
            return;
        }
        case 71: {
            // This phase does nothing. State 30 keeps it when showScreen leads there, and this
            // method never moves out of it.
            return;
        }
        case 80: {
            // resetRequested skips the deal animation: the first 13 board tiles are sorted and
            // setup starts at once in state 13.
            if (resetRequested) {
                dealDone = false;
                sortTiles(board, 13);
                state = 13;
                frameCounter = 0;
                resetRequested = false;
                return;
            }
            // dealtCount steps through 4, 8, 12 and 13 on frames 4, 8, 12 and 16, and dealDone
            // rises on frame 22. On frame 28 the deal finishes exactly as the reset path does.
            switch (frameCounter) {
            case 4:
                dealtCount = 4;
                break;
            case 8:
                dealtCount = 8;
                break;
            case 12:
                dealtCount = 12;
                break;
            case 16:
                dealtCount = 13;
                break;
            case 22:
                dealDone = true;
                break;
            default:
                break;
            }
            if (++frameCounter == 28) {
                dealDone = false;
                sortTiles(board, 13);
                state = 13;
                frameCounter = 0;
            }
            return;
        }
        case 81: {
            // While exit is requested, the next sim id is picked from gameMode after 20 frames.
            // Modes not listed leave simId unchanged.
            if (ActionInput.exitRequested) {
                frameCounter++;
                if (frameCounter == 20) {
                    frameCounter = 0;
                    ScreenManager.transitioning = false;
                    if (ActionInput.gameMode == 2)
                        simId = 5;
                    if (ActionInput.gameMode == 3)
                        simId = 9;
                    if (ActionInput.gameMode == 5)
                        simId = 13;
                    if (ActionInput.gameMode == 6)
                        simId = 14;
                    if (ActionInput.gameMode == 7)
                        simId = 15;
                    if (ActionInput.gameMode == 8)
                        simId = 16;
                    if (ActionInput.gameMode == 9)
                        simId = 18;
                    if (ActionInput.gameMode == 10)
                        simId = 29;
                    if (ActionInput.gameMode == 12)
                        simId = 21;
                    // nextPhase 3 is set after the 20-frame wait even for modes that have no simId
                    // mapping.
                    GameState.nextPhase = 3;
                }
                return;
            }
            // These sim ids redraw the screen. All other ids set gameMode from the id, where
            // listed, and move on to phase 3.
            if (simId == 3 || simId == 9 || simId == 11 || simId == 15 || simId == 16 || simId == 18 || simId == 19 || simId == 20 || simId == 21 || simId == 22) {
                ScreenManager.showScreen(simId);
            } else {
                if (simId == 2)
                    ActionInput.gameMode = 1;
                if (simId == 12 || simId == 13)
                    ActionInput.gameMode = 5;
                if (simId == 14)
                    ActionInput.gameMode = 6;
                GameState.nextPhase = 3;
            }
            return;
        }
        case 90: {
            // On frame 20, perks 1 and 5 add 20000 to both money and baseMoney. Because both move
            // together, the bonus cancels out of earned in state 95, which takes it back from
            // baseMoney only after computing earned.
            if (frameCounter == 20 && (GameState.player.perk == 1 || GameState.player.perk == 5)) {
                GameState.player.money += 20000;
                GameState.player.baseMoney += 20000;
            }
            if (frameCounter == 35) {
                // On frame 35 the listed modes add a 20-frame delay. extraDelay is assigned only
                // in this branch.
                if (ActionInput.gameMode == 1 || ActionInput.gameMode == 4 || ActionInput.gameMode == 6 || ActionInput.gameMode == 7 || ActionInput.gameMode == 8 || ActionInput.gameMode == 11 || ActionInput.gameMode == 12
                        || ActionInput.gameMode == 17 || ActionInput.gameMode == 19) {
                    extraDelay = 20;
                    if (ActionInput.gameMode == 6 || ActionInput.gameMode == 8) {
                        // The cost for modes 6 and 8 is tiered by money: 30000 at 60000 or more,
                        // 5000 below 20000, and 15000 in between. bonusKind records the tier so
                        // that state 95 can refund baseMoney.
                        if (GameState.player.money >= 60000) {
                            GameState.player.money -= 30000;
                            GameState.player.baseMoney -= 30000;
                            bonusKind = 3;
                        } else if (GameState.player.money < 20000) {
                            GameState.player.money -= 5000;
                            GameState.player.baseMoney -= 5000;
                            bonusKind = 2;
                        } else {
                            GameState.player.money -= 15000;
                            GameState.player.baseMoney -= 15000;
                            bonusKind = 1;
                        }
                    }
                    // Mode 11 sets money directly to 10000 without touching baseMoney.
                    if (ActionInput.gameMode == 11)
                        GameState.player.money = 10000;
                }
                // Perks 4 and 5 charge each opponent using the same money tiers as modes 6 and 8,
                // with no baseMoney change and no refund.
                if (GameState.player.perk == 4 || GameState.player.perk == 5) {
                    for (int i = 0; i < 3; i++) {
                        if (GameState.opponents[i].money >= 60000)
                            GameState.opponents[i].money -= 30000;
                        else if (GameState.opponents[i].money >= 20000)
                            GameState.opponents[i].money -= 15000;
                        else
                            GameState.opponents[i].money -= 5000;
                    }
                }
            }
            // Badges take phases from badgeBase plus 16, 24 and 8 on frame 35 + extraDelay, and
            // the phase ends 5 frames later in state 92. With extraDelay 20 that is frames 55 and
            // 60. resetRequested ends the phase at once.
            if (frameCounter == 35 + extraDelay) {
                badges[0].setPhase(badgeBase[0] + 16);
                badges[1].setPhase(badgeBase[1] + 24);
                badges[2].setPhase(badgeBase[2] + 8);
            }
            if (resetRequested) {
                frameCounter = 0;
                state = 92;
                resetRequested = false;
                return;
            }
            if (++frameCounter == 40 + extraDelay) {
                state = 92;
                frameCounter = 0;
            }
            return;
        }
        case 91: {
            // Frames 10 to 19 reroll randomRoll. nextInt % 10000 lies between -9999 and 9999, and
            // the sign flip maps it into 0..9999, so -4321 becomes 4321.
            if (frameCounter >= 10 && frameCounter < 20) {
                randomRoll = rng.nextInt() % 10000;
                if (randomRoll < 0)
                    randomRoll *= -1;
            }
            if (frameCounter == 20) {
                // Scoring happens once, on frame 20, and statSnapshot records the gain count at
                // that point.
                statSnapshot = statCounts[0];
                if (settleNeeded) {
                    // With settleNeeded, fixed transfers replace the hand payout. When neither
                    // redrawRequested nor the player's busy flag is set, each ready opponent takes
                    // 3000 and every other seat pays 1000. Otherwise the player first takes 3000,
                    // then each ready opponent gains 2500 while the player pays 1500 and the other
                    // two pay 500. With only opponent 0 ready that gives +1500, +1500, -1500 and
                    // -1500. Every case sums to zero.
                    if (!redrawRequested && !GameState.player.busy) {
                        if (GameState.opponents[0].ready) {
                            GameState.player.money -= 1000;
                            GameState.opponents[0].money += 3000;
                            GameState.opponents[1].money -= 1000;
                            GameState.opponents[2].money -= 1000;
                        }
                        if (GameState.opponents[1].ready) {
                            GameState.player.money -= 1000;
                            GameState.opponents[0].money -= 1000;
                            GameState.opponents[1].money += 3000;
                            GameState.opponents[2].money -= 1000;
                        }
                        if (GameState.opponents[2].ready) {
                            GameState.player.money -= 1000;
                            GameState.opponents[0].money -= 1000;
                            GameState.opponents[1].money -= 1000;
                            GameState.opponents[2].money += 3000;
                        }
                    } else {
                        GameState.player.money += 3000;
                        GameState.opponents[0].money -= 1000;
                        GameState.opponents[1].money -= 1000;
                        GameState.opponents[2].money -= 1000;
                        if (GameState.opponents[0].ready) {
                            GameState.player.money -= 1500;
                            GameState.opponents[0].money += 2500;
                            GameState.opponents[1].money -= 500;
                            GameState.opponents[2].money -= 500;
                        }
                        if (GameState.opponents[1].ready) {
                            GameState.player.money -= 1500;
                            GameState.opponents[0].money -= 500;
                            GameState.opponents[1].money += 2500;
                            GameState.opponents[2].money -= 500;
                        }
                        if (GameState.opponents[2].ready) {
                            GameState.player.money -= 1500;
                            GameState.opponents[0].money -= 500;
                            GameState.opponents[1].money -= 500;
                            GameState.opponents[2].money += 2500;
                        }
                    }
                    markBust();
                    settleNeeded = false;
                } else {
                    // Otherwise the winner in activeSlot collects payoutAmount plus 1000 per
                    // riichi stick. Opponent winners also collect 100 per honba, while for slot 1
                    // honbaCount is left untouched here.
                    switch (activeSlot) {
                    case 1:
                        GameState.player.money += payoutAmount;
                        if (riichiSticks != 0) {
                            GameState.player.money += riichiSticks * 1000;
                            riichiSticks = 0;
                        }
                        break;
                    case 2:
                        GameState.opponents[0].money += payoutAmount;
                        if (riichiSticks != 0) {
                            GameState.opponents[0].money += riichiSticks * 1000;
                            riichiSticks = 0;
                        }
                        if (honbaCount != 0) {
                            GameState.opponents[0].money += honbaCount * 100;
                            honbaCount = 0;
                        }
                        break;
                    case 3:
                        GameState.opponents[1].money += payoutAmount;
                        if (riichiSticks != 0) {
                            GameState.opponents[1].money += riichiSticks * 1000;
                            riichiSticks = 0;
                        }
                        if (honbaCount != 0) {
                            GameState.opponents[1].money += honbaCount * 100;
                            honbaCount = 0;
                        }
                        break;
                    case 4:
                        GameState.opponents[2].money += payoutAmount;
                        if (riichiSticks != 0) {
                            GameState.opponents[2].money += riichiSticks * 1000;
                            riichiSticks = 0;
                        }
                        if (honbaCount != 0) {
                            GameState.opponents[2].money += honbaCount * 100;
                            honbaCount = 0;
                        }
                        break;
                    default:
                        break;
                    }
                    // On a self-draw, each other seat pays totalA when doubled and totalB
                    // otherwise. Under perks 3 and 5 the player pays capB or capA instead. When
                    // slot 1 wins in modes 7, 0x11 and 8, opponent 1 pays the caps.
                    if (selfDrawn) {
                        switch (activeSlot) {
                        case 1:
                            if (GameState.opponents[0].doubled)
                                GameState.opponents[0].money -= Payout.totalA;
                            else
                                GameState.opponents[0].money -= Payout.totalB;
                            // With modes 7, 0x11 or 8, the reduced caps replace the Payout amounts
                            // for the second opponent when the player wins.
                            if (ActionInput.gameMode == 7 || ActionInput.gameMode == 0x11 || ActionInput.gameMode == 8) {
                                if (GameState.opponents[1].doubled)
                                    GameState.opponents[1].money -= capB;
                                else
                                    GameState.opponents[1].money -= capA;
                            } else if (GameState.opponents[1].doubled)
                                GameState.opponents[1].money -= Payout.totalA;
                            else
                                GameState.opponents[1].money -= Payout.totalB;
                            if (GameState.opponents[2].doubled)
                                GameState.opponents[2].money -= Payout.totalA;
                            else
                                GameState.opponents[2].money -= Payout.totalB;
                            break;
                        case 2:
                            if (GameState.player.perk == 3 || GameState.player.perk == 5) {
                                if (GameState.player.doubled)
                                    GameState.player.money -= capB;
                                else
                                    GameState.player.money -= capA;
                            } else if (GameState.player.doubled)
                                GameState.player.money -= Payout.totalA;
                            else
                                GameState.player.money -= Payout.totalB;
                            if (GameState.opponents[1].doubled)
                                GameState.opponents[1].money -= Payout.totalA;
                            else
                                GameState.opponents[1].money -= Payout.totalB;
                            if (GameState.opponents[2].doubled)
                                GameState.opponents[2].money -= Payout.totalA;
                            else
                                GameState.opponents[2].money -= Payout.totalB;
                            break;
                        case 3:
                            if (GameState.player.perk == 3 || GameState.player.perk == 5) {
                                if (GameState.player.doubled)
                                    GameState.player.money -= capB;
                                else
                                    GameState.player.money -= capA;
                            } else if (GameState.player.doubled)
                                GameState.player.money -= Payout.totalA;
                            else
                                GameState.player.money -= Payout.totalB;
                            if (GameState.opponents[0].doubled)
                                GameState.opponents[0].money -= Payout.totalA;
                            else
                                GameState.opponents[0].money -= Payout.totalB;
                            if (GameState.opponents[2].doubled)
                                GameState.opponents[2].money -= Payout.totalA;
                            else
                                GameState.opponents[2].money -= Payout.totalB;
                            break;
                        case 4:
                            if (GameState.player.perk == 3 || GameState.player.perk == 5) {
                                if (GameState.player.doubled)
                                    GameState.player.money -= capB;
                                else
                                    GameState.player.money -= capA;
                            } else if (GameState.player.doubled)
                                GameState.player.money -= Payout.totalA;
                            else
                                GameState.player.money -= Payout.totalB;
                            if (GameState.opponents[0].doubled)
                                GameState.opponents[0].money -= Payout.totalA;
                            else
                                GameState.opponents[0].money -= Payout.totalB;
                            if (GameState.opponents[1].doubled)
                                GameState.opponents[1].money -= Payout.totalA;
                            else
                                GameState.opponents[1].money -= Payout.totalB;
                            break;
                        default:
                            break;
                        }
                        markBust();
                    } else {
                        // On a win from a discard, only the seat in lastActive pays: totalC when
                        // doubled and totalD otherwise. The player pays capD or capC under perks 3
                        // and 5, and opponent 1 pays them in modes 7, 0x11 and 8.
                        switch (lastActive) {
                        case 1: {
                            if (GameState.player.perk == 3 || GameState.player.perk == 5) {
                                if (GameState.player.doubled) {
                                    GameState.player.money -= capD;
                                    break;
                                }
                                GameState.player.money -= capC;
                                break;
                            }
                            if (GameState.player.doubled) {
                                GameState.player.money -= Payout.totalC;
                                break;
                            }
                            GameState.player.money -= Payout.totalD;
                            break;
                        }
                        case 2: {
                            if (GameState.opponents[0].doubled) {
                                GameState.opponents[0].money -= Payout.totalC;
                                break;
                            }
                            GameState.opponents[0].money -= Payout.totalD;
                            break;
                        }
                        case 3: {
                            if (ActionInput.gameMode == 7 || ActionInput.gameMode == 0x11 || ActionInput.gameMode == 8) {
                                if (GameState.opponents[1].doubled) {
                                    GameState.opponents[1].money -= capD;
                                    break;
                                }
                                GameState.opponents[1].money -= capC;
                                break;
                            }
                            if (GameState.opponents[1].doubled) {
                                GameState.opponents[1].money -= Payout.totalC;
                                break;
                            }
                            GameState.opponents[1].money -= Payout.totalD;
                            break;
                        }
                        case 4: {
                            if (GameState.opponents[2].doubled) {
                                GameState.opponents[2].money -= Payout.totalC;
                                break;
                            }
                            GameState.opponents[2].money -= Payout.totalD;
                            break;
                        }
                        default:
                            break;
                        }
                        markBust();
                    }
                }
            }
            frameCounter++;
            // The scoring phase lasts 40 frames plus 15 for each stat gain counted in
            // statCounts[0]. With two gains it ends on frame 70.
            if (frameCounter == 40 + 15 * statCounts[0]) {
                frameCounter = 0;
                updateBoard();
                updateScores();
                Payout.settle();
                ScreenManager.reset();
                // With bankerRetained, result 0 is recorded and the winner in activeSlot is marked
                // doubled, which the payout rules above read on the next hand.
                if (bankerRetained) {
                    recordHandResult(0);
                    switch (activeSlot) {
                    case 1:
                        GameState.player.doubled = true;
                        break;
                    case 2:
                        GameState.opponents[0].doubled = true;
                        break;
                    case 3:
                        GameState.opponents[1].doubled = true;
                        break;
                    case 4:
                        GameState.opponents[2].doubled = true;
                        break;
                    default:
                        break;
                    }
                } else {
                    // Otherwise result 1 is recorded, roundIndex advances and simId moves on. Ids
                    // of 23 and above, or -1, are replaced by a random pick, which on stage 3
                    // comes from randomInRange(23, 25) when randomBelow(100) exceeds 50. Lower ids
                    // follow the table below, where 3 and 4 alternate, 10 repeats and 21 moves to
                    // 22 only on stage 1. Unlisted ids are kept.
                    recordHandResult(1);
                    roundIndex++;
                    if (simId >= 23 || simId == -1) {
                        if (stage == 3) {
                            if (NumberPainter.randomBelow(100) > 50)
                                simId = NumberPainter.randomInRange(23, 25);
                            else
                                simId = randomPick(32, 40, 29, 31);
                        } else
                            simId = randomPick(32, 40, 29, 31);
                        System.out.println("\u9009\u7684\u662f\u591a\u5c11\u53f7\u7684\u724c " + simId);
                    } else
                        switch (simId) {
                        case 0:
                            simId = 1;
                            break;
                        case 1:
                            simId = 2;
                            break;
                        case 2:
                            simId = 3;
                            break;
                        case 3:
                            simId = 4;
                            break;
                        case 4:
                            simId = 3;
                            break;
                        case 5:
                            simId = 6;
                            break;
                        case 6:
                            simId = 7;
                            break;
                        case 7:
                            simId = 8;
                            break;
                        case 8:
                            simId = 9;
                            break;
                        case 9:
                            simId = 10;
                            break;
                        case 10:
                            simId = 10;
                            break;
                        case 11:
                            simId = 12;
                            break;
                        case 12:
                            simId = 13;
                            break;
                        case 16:
                            simId = 17;
                            break;
                        case 21:
                            if (BaseLayer.stage == 1)
                                simId = 22;
                            break;
                        default:
                            break;
                        }
                    System.out.println("simID = " + simId);
                }
                // The game ends in state 95 when the last stage is reached without a retained
                // banker, or when any seat is locked, and the stage test comes first. Otherwise a
                // new hand starts in state 92 after prepareRound and before startRound.
                if (stage == stageEnd && !bankerRetained) {
                    System.out.println("\u6253\u4e00\u5708\u6b63\u5e38\u7ed3\u675f");
                    clearWins();
                    state = 95;
                    endRound();
                } else if (GameState.player.locked || GameState.opponents[0].locked || GameState.opponents[1].locked || GameState.opponents[2].locked) {
                    System.out.println("\u88ab\u6253\u98de\u7ed3\u675f");
                    clearWins();
                    state = 95;
                    endRound();
                } else {
                    // On stage 1 with roundIndex 3, a retained banker ends the game only if the
                    // player holds the most money, ties included. The diagnostic line prints
                    // either way.
                    if (roundIndex == 3 && stage == 1 && bankerRetained) {
                        if (GameState.player.money >= GameState.opponents[0].money && GameState.player.money >= GameState.opponents[1].money && GameState.player.money >= GameState.opponents[2].money) {
                            clearWins();
                            state = 95;
                            endRound();
                        }
                        System.out.println("\u6700\u7ec8\u5c40\u5e84\u5bb6\u7b2c\u4e00\u7ed3\u675f");
                    }
                    if (state != 95) {
                        prepareRound();
                        state = 92;
                        playCue(0x1b);
                        startRound();
                    }
                }
                // bankerRetained is cleared after every scoring, and cue 0x1d plays only when the
                // game is ending.
                if (bankerRetained)
                    bankerRetained = false;
                if (state == 95)
                    playCue(0x1d);
            }
            return;
        }
        case 92: {
            // resetRequested skips the announcement, going to 0x5d (93) when useBonus is set and
            // to the deal in state 80 otherwise.
            if (resetRequested) {
                state = useBonus ? 0x5d : 80;
                frameCounter = 0;
                resetRequested = false;
                return;
            }
            // Sounds are tied to frames: sound 0 on frame 5, a roundIndex sound on 11 (1, 2, 3 or
            // 8 for rounds 0 to 3), 8 + bankerStreak on 25 in stage 1, and 17 on 35. With
            // bankerStreak 0, frame 23 jumps the counter to 34, which the increment below makes
            // 35, so the streak sound is skipped and sound 17 plays on the next call.
            switch (frameCounter) {
            case 5:
                hudSound.play(0);
                break;
            case 11: {
                switch (roundIndex) {
                case 0:
                    hudSound.play(1);
                    break;
                case 1:
                    hudSound.play(2);
                    break;
                case 2:
                    hudSound.play(3);
                    break;
                case 3:
                    hudSound.play(8);
                    break;
                default:
                    break;
                }
                break;
            }
            case 23: {
                if (GameState.player.bankerStreak == 0)
                    frameCounter = 34;
                break;
            }
            case 25: {
                switch (stage) {
                case 1: {
                    hudSound.play(8 + GameState.player.bankerStreak);
                    break;
                }
                default:
                    break;
                }
                break;
            }
            case 35: {
                hudSound.play(17);
                break;
            }
            default:
                break;
            }
            frameCounter++;
            // After 42 frames the hand continues in 93 or 80, chosen by useBonus, and cue 21
            // plays.
            if (frameCounter == 42) {
                state = useBonus ? 0x5d : 80;
                frameCounter = 0;
                playCue(21);
            }
            return;
        }
        case 93: {
            if (resetRequested) {
                state = 80;
                frameCounter = 0;
                resetRequested = false;
                return;
            }
            // A 25-frame pause, skipped by resetRequested, before the deal in state 80.
            if (++frameCounter == 25) {
                state = 80;
                frameCounter = 0;
            }
            return;
        }
        case 94: {
            GameMenu.update();
            return;
        }
        case 95: {
            // Frame 5 ranks the four seats by money. rankTable[1] receives the money of the player
            // and of opponents 0 to 2. rankTable[0] is read as seat numbers, with entry k holding
            // k + 1, or 0 once that seat is ranked, because seat s is looked up at index s - 1.
            if (frameCounter == 5) {
                rankTable[1][0] = GameState.player.money;
                rankTable[1][1] = GameState.opponents[0].money;
                rankTable[1][2] = GameState.opponents[1].money;
                rankTable[1][3] = GameState.opponents[2].money;
                firstPlace = rankTable[0][0];
                // Each pass keeps its starting seat and replaces it only on strictly more money,
                // so ties go to the lower seat. Money of 30000, 40000, 40000 and 10000 ranks seats
                // 2, 3, 1 and 4.
                for (int i = 0; i < 3; i++) {
                    if (rankTable[0][i + 1] != 0) {
                        if (rankTable[1][firstPlace - 1] < rankTable[1][i + 1])
                            firstPlace = rankTable[0][i + 1];
                    }
                }
                rankTable[0][firstPlace - 1] = 0;
                // After one seat has been cleared, index 0 or index 1 is still nonzero, so
                // scanning two entries finds where the second pass starts.
                for (searchIndex = 0; searchIndex < 2; searchIndex++)
                    if (rankTable[0][searchIndex] != 0)
                        break;
                secondPlace = rankTable[0][searchIndex];
                for (int i = 0; i < 3; i++) {
                    // The test against 4 stops each pass at the end of the four entries.
                    if (i + searchIndex + 1 != 4) {
                        if (rankTable[0][i + searchIndex + 1] != 0) {
                            if (rankTable[1][secondPlace - 1] < rankTable[1][i + searchIndex + 1])
                                secondPlace = rankTable[0][i + searchIndex + 1];
                        }
                    } else
                        break;
                }
                rankTable[0][secondPlace - 1] = 0;
                for (searchIndex = 0; searchIndex < 4; searchIndex++)
                    if (rankTable[0][searchIndex] != 0)
                        break;
                thirdPlace = rankTable[0][searchIndex];
                for (int i = 0; i < 3; i++) {
                    if (i + searchIndex + 1 != 4) {
                        if (rankTable[0][i + searchIndex + 1] != 0) {
                            if (rankTable[1][thirdPlace - 1] < rankTable[1][i + searchIndex + 1])
                                thirdPlace = rankTable[0][i + searchIndex + 1];
                        }
                    } else
                        break;
                }
                rankTable[0][thirdPlace - 1] = 0;
                // Only one nonzero entry remains, and it is fourth place.
                for (searchIndex = 0; searchIndex < 4; searchIndex++)
                    if (rankTable[0][searchIndex] != 0)
                        break;
                fourthPlace = rankTable[0][searchIndex];
            }
            if (frameCounter == 10) {
                if (ActionInput.gameMode != -1) {
                    // When the player (seat 1) is first, modes 0xd, 0xe and 0xf each count their
                    // own win. Mode 0xe also raises a hint after its 1st, 10th and 30th win.
                    if (firstPlace == 1) {
                        if (ActionInput.gameMode == 0xd) {
                            GameState.player.challengeWinsA++;
                            updateScoresFor();
                        }
                        if (ActionInput.gameMode == 0xe) {
                            GameState.player.challengeWinsB++;
                            if (GameState.player.challengeWinsB == 1 || GameState.player.challengeWinsB == 10 || GameState.player.challengeWinsB == 30)
                                ActionInput.hintRequested = true;
                            ActionInput.queueKey(0x28);
                            updateScoresFor();
                        }
                        if (ActionInput.gameMode == 0xf) {
                            GameState.player.challengeWinsC++;
                            ActionInput.queueKey(0x14);
                            updateScoresFor();
                        }
                    }
                    if (simId == 3) {
                        ScreenManager.transitioning = true;
                        ActionInput.hintShown[0] = false;
                    }
                    if (simId == 9 || simId == 11 || simId == 15 || simId == 16 || simId == 18 || simId == 19 || simId == 20 || simId == 21 || simId == 22)
                        ScreenManager.transitioning = true;
                }
                // money and baseMoney moved together in state 90, so neither the perk bonus nor
                // the mode 6 or 8 fee counts in earned. baseMoney is restored only afterwards.
                GameState.player.earned = GameState.player.money - GameState.player.baseMoney;
                if (ActionInput.doubleXp) {
                    GameState.player.earned *= 2;
                    System.out.println("\u53cc\u500d\u7ecf\u9a8c");
                }
                // Negative earnings become 0. The 2000 bonus for mode 0xf is only added when
                // earnings are not negative.
                if (GameState.player.earned < 0)
                    GameState.player.earned = 0;
                else if (ActionInput.gameMode == 0xf)
                    GameState.player.earned += 2000;
                // Experience is capped at 1000000. Once this round's earned would reach the cap,
                // it only fills the remaining gap.
                if (GameState.player.experience + GameState.player.earned >= 1000000) {
                    // For example, experience 999500 with earned 2000 leaves earned 500.
                    GameState.player.earned = 1000000 - GameState.player.experience;
                }
                System.out.println("\u4e00\u5171\u5f97\u5230 " + GameState.player.earned);
                // maxMoney is tracked only in modes 0xd, 0xe, 0xf and -1.
                if (ActionInput.gameMode == 0xd || ActionInput.gameMode == 0xe || ActionInput.gameMode == 0xf || ActionInput.gameMode == -1) {
                    if (GameState.player.money > GameState.player.maxMoney)
                        GameState.player.maxMoney = GameState.player.money;
                }
                System.out.println("\u6700\u5927\u5f97\u94b1\u6570 " + GameState.player.maxMoney);
                if (simId == 2) {
                    ActionInput.hintShown[3] = false;
                    ActionInput.hintShown[4] = false;
                }
                if (simId == 11)
                    ActionInput.hintShown[5] = false;
                if (simId == 22)
                    ActionInput.hintShown[7] = false;
                endRound();
                // Modes other than -1, 0xd, 0xe and 0xf queue key 30 unless an exit is requested.
                if (!ActionInput.exitRequested && ActionInput.gameMode != -1 && ActionInput.gameMode != 0xd && ActionInput.gameMode != 0xe && ActionInput.gameMode != 0xf) {
                    ActionInput.queueKey(30);
                    updateScoresFor();
                }
                // This takes back the perk bonus added to baseMoney in state 90, and the mode 6
                // and 8 branch returns the fee recorded by bonusKind.
                if (GameState.player.perk == 1 || GameState.player.perk == 5)
                    GameState.player.baseMoney -= 20000;
                if (ActionInput.gameMode == 6 || ActionInput.gameMode == 8) {
                    if (bonusKind == 1)
                        GameState.player.baseMoney += 15000;
                    else if (bonusKind == 3)
                        GameState.player.baseMoney += 30000;
                    else if (bonusKind == 2)
                        GameState.player.baseMoney += 5000;
                }
            }
            // On frame 40 a first-placed player gains azureDragon with the same amount table and
            // 100 cap as the other stats. statSnapshot is then refreshed for every mode except -1.
            if (frameCounter == 40 && ActionInput.gameMode != -1) {
                if (firstPlace == 1) {
                    if (GameState.player.azureDragon != 100) {
                        if (ActionInput.gameMode == 0xd) {
                            if (ActionInput.turbo) {
                                GameState.player.azureDragonGain += 8;
                                statCounts[0]++;
                                statCounts[1] += 8;
                            } else {
                                GameState.player.azureDragonGain += 2;
                                statCounts[0]++;
                                statCounts[1] += 2;
                            }
                        } else if (ActionInput.turbo) {
                            GameState.player.azureDragonGain += 4;
                            statCounts[0]++;
                            statCounts[1] += 4;
                        } else {
                            GameState.player.azureDragonGain++;
                            statCounts[0]++;
                            statCounts[1] += 1;
                        }
                    }
                    if (GameState.player.azureDragon + GameState.player.azureDragonGain >= 100)
                        GameState.player.azureDragonGain = 100 - GameState.player.azureDragon;
                    System.out.println("\u9752\u9f99\u503c\u672c\u8f6e\u589e\u957f " + GameState.player.azureDragonGain);
                }
                statSnapshot = statCounts[0];
            }
            frameCounter++;
            // Frame 60 requests screen 23 and hands over to state 81 for exit handling.
            if (frameCounter == 60) {
                frameCounter = 0;
                ActionInput.pendingScreen = 23;
                System.out.println("moneyget " + GameState.player.earned);
                state = 81;
                System.out.println("simID\u662f\u591a\u5c11\u554a " + simId);
            }
            return;
        }
        case 96: {
            // An idle phase. A pending send redraws once, and frameCounter wraps to 0 after
            // passing 100000, so it stays bounded.
            if (sendPending) {
                sendPending = false;
                ScreenManager.showScreen(simId);
            }
            frameCounter++;
            if (frameCounter > 100000)
                frameCounter = 0;
            return;
        }
        case 99: {
            // This phase redraws only when counter and screenId differ. choicePending in state 0
            // leads here, and the phase never changes state itself.
            if (counter != ScreenManager.screenId)
                ScreenManager.showScreen(simId);
            if (state == 96)
                return;
            return;
        }
        default:
            return;
        }
    }

}
