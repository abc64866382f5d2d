package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Static HUD painter for the four-slot counter screen; every input (slotA, slotB, pos, altMode,
 * altA..altD, hudOffset, work) is inherited shared state read at paint time, so callers must set
 * it before painting.
 */
public final class HudRenderer extends BaseLayer {

    /**
     * Not read by paintCounters.
     */
    public static int animFrame = 0;

    // Draws the number of each of the four slots, with the bonus and defence notes.
    public static void paintCounters(Graphics g) {
        // Anchor points for the four slot numbers, each shifted up and left by hudOffset; a larger
        // hudOffset moves every number toward the top-left corner together.
        final int sixtyX = 75 - hudOffset, sixtyY = 110 - hudOffset;
        final int oneSeventyX = 150 - hudOffset, oneSeventyY = 105 - hudOffset;
        final int askEndX = 125 - hudOffset, askEndY = 50 - hudOffset;
        final int lossX = 45 - hudOffset, lossY = 50 - hudOffset;
        // Digit count of the value being drawn, passed to NumberPainter.drawNumber so it knows how
        // many glyphs to lay out.
        int digits;

        // altMode paints from slotA with totals A/B; otherwise slotB drives totals C/D. Each
        // branch returns on its own, so only one set of counters is painted per call.
        if (altMode) {
            int tx, ty, tval;
            // Resets the clip to the full 320x240 screen so earlier clipping cannot cut off
            // numbers or boxes.
            g.setClip(0, 0, 320, 240);
            switch (slotA) {
                case 1: {
                    // Modes 2 and 5 show the bonus note in this slot; the translate is undone
                    // right after drawing so later coordinates stay unshifted.
                    if (GameState.current.mode == 2 || GameState.current.mode == 5) {
                        // Shifts the box and text drawn at (90,165)/(160,171) to appear 50 left
                        // and 40 up, at (40,125)/(110,131).
                        g.translate(-50, -40);
                        drawFramedBox(g, 90, 165, 140, 30);
                        g.setColor(0xCAA5F4);
                        g.drawString("自身白虎加成", 160, 171, Graphics.HCENTER | Graphics.TOP);
                        g.translate(50, 40);
                    }
                    // The slot that equals pos shows total A and every other slot shows total B;
                    // the same rule repeats for each slot below with its own pos value (1 to 4).
                    if (pos == 2) {
                        // Digit count by repeated division: 0 gives 1, 7 gives 1, 120 gives 3. A
                        // negative value counts its digits without the sign.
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
                    // The numbers 10 and 11 are passed identically on every call; changing them in
                    // one place only would make slots render inconsistently.
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    // Action codes 7, 17 and 8 switch the slot-3 counter from the payout totals to
                    // the alt values; this same check appears in every slot case and in the slotB
                    // path.
                    if (ActionInput.actionCode == 7 || ActionInput.actionCode == 17 || ActionInput.actionCode == 8) {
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
                    // Returns so the non-alt painting below never runs in alt mode.
                    return;
                }
                case 2: {
                    // Modes 3 and 5 replace the slot-1 number with an alt value and add the
                    // defence note; other modes show the plain payout total.
                    if (GameState.current.mode == 3 || GameState.current.mode == 5) {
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
                        // Undone by translate(50, 71) after drawing; the pair must stay balanced
                        // or every later draw is offset. This box lands at (40,125), the same
                        // place as the bonus box.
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
                    if (ActionInput.actionCode == 7 || ActionInput.actionCode == 17 || ActionInput.actionCode == 8) {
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
                    if (GameState.current.mode == 3 || GameState.current.mode == 5) {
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
                    // In case 3 the damage note uses the same box position and shift as the bonus
                    // note but a different colour.
                    if (ActionInput.actionCode == 1 || ActionInput.actionCode == 8) {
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
                    if (GameState.current.mode == 3 || GameState.current.mode == 5) {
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
                    if (ActionInput.actionCode == 7 || ActionInput.actionCode == 17 || ActionInput.actionCode == 8) {
                        if (pos == 3) { work = altA; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = altA; }
                        else          { work = altB; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = altB; }
                    } else {
                        if (pos == 3) { work = Payout.totalA; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = Payout.totalA; }
                        else          { work = Payout.totalB; digits = 1; while ((work /= 10) != 0) digits++; tx = askEndX; ty = askEndY; tval = Payout.totalB; }
                    }
                    NumberPainter.drawNumber(g, digitSheet, tx, ty, 10, 11, digits, tval);
                    return;
                }
                // Any slotA outside 1 to 4 paints nothing in alt mode, not even the non-alt
                // counters.
                default:
                    return;
            }
        }

        // Full-screen clip for the non-alt path, matching the alt path.
        g.setClip(0, 0, 320, 240);

        // The bonus note here depends on slotA and modes 1 or 5, while the number below depends on
        // slotB; both can appear in the same frame.
        if (slotA == 1 && (GameState.current.mode == 1 || GameState.current.mode == 5)) {
            g.translate(-50, -40);
            drawFramedBox(g, 90, 165, 140, 30);
            g.setColor(0xCAA5F4);
            g.drawString("自身白虎加成", 160, 171, Graphics.HCENTER | Graphics.TOP);
            g.translate(50, 40);
        }

        // Non-alt mode draws only the one counter belonging to slotB, using totals C and D.
        switch (slotB) {
            case 1: {
                if (GameState.current.mode == 3 || GameState.current.mode == 5) {
                    // Only digits is needed here; the value is picked again inline in the
                    // drawNumber call with the same pos test, so the two tests must stay in step.
                    if (pos == 1) { work = altC; digits = 1; while ((work /= 10) != 0) digits++; }
                    else          { work = altD; digits = 1; while ((work /= 10) != 0) digits++; }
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
                // With slotA at 1 the opponent defence note is added; it uses the same shifted
                // position as the own defence note.
                if (ActionInput.actionCode == 7 || ActionInput.actionCode == 17 || ActionInput.actionCode == 8) {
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
            // Any slotB outside 1 to 4 draws no counter, though the bonus note above may already
            // be painted.
            default:
                return;
        }
    }

}
