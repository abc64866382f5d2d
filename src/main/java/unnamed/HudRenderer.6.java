package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the HUD tile rows and their selection markers.
 */
public final class HudRenderer extends BaseLayer {

    public static int animFrame = 0;

    /**
     * Draws the bottom row, the left column and the top row in that order; each holds up to four
     * groups of three entries, read from index 0, and 38 in a group's first entry ends that row.
     */
    public static void drawTiles(Graphics g) {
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
                    // slot is not reset per group, so a break on 38 inside a group leaves slot
                    // short of 3 + i * 3 and the next group resumes from that index rather than
                    // its own start.
                    for (; slot < 3 + i * 3; slot++) {
                        // stop at the empty marker
                        if (bottomRow[slot] == 38) {
                            break loop_I;
                        }

                        // (1) first slot in each group
                        if (slot == 0 || slot == 3 || slot == 6 || slot == 9) {
                            bottomX -= 13; // slot width
                            // Reads one entry ahead, so every group needs at least two entries
                            // before the row's array ends.
                            if (bottomRow[slot + 1] == 10) {
                                // next entry is 10: frame only, no piece
                                g.setClip(bottomX, 151, 13, 21);
                                // The slot image is a strip of frames; subtracting 80 from x under
                                // a 13 px clip selects the frame at strip offset 80, and
                                // subtracting 67 selects the one at 67.
                                g.drawImage(slotImage, bottomX - 80, 151, Graphics.TOP | Graphics.LEFT);
                            } else {
                                // consecutive values: show the group's third piece here
                                if (bottomRow[slot] + 1 == bottomRow[slot + 1]) {

                                    g.setClip(bottomX, 151, 13, 21);
                                    g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                    g.setClip(bottomX, 151, 12, 15);
                                    // tileOffsets[v] holds the piece's x and y offset within
                                    // pieceImage; shifting the draw origin by it under a 12 x 15
                                    // clip shows only that piece, e.g. offsets (24, 15) draw at
                                    // bottomX - 24, 136.
                                    slotY = 151 - tileOffsets[bottomRow[slot + 2]][1];
                                    g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot + 2]][0], slotY, Graphics.TOP | Graphics.LEFT);


                                    // The marker is keyed to the entry index whose piece is shown,
                                    // slot + 2 here, not to the slot being drawn.
                                    if (firstSelected == slot + 2 && SelectionState.selection.hasFirst) {
                                     g.setClip(bottomX, 151, 12, 15);
                                        // The clip stays at y 151 while the image is drawn at y
                                        // 91, so the visible part is the image's rows 60 to 74;
                                        // the three markers differ only by 0, 12 or 24 px of x
                                        // shift.
                                        g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (secondSelected == slot + 2 && SelectionState.selection.hasSecond) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (thirdSelected == slot + 2 && SelectionState.selection.hasThird) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                } else {

                                    g.setClip(bottomX, 151, 13, 21);
                                    g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                    g.setClip(bottomX, 151, 12, 15);
                                    slotY = 151 - tileOffsets[bottomRow[slot]][1];
                                    g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot]][0], slotY, Graphics.TOP | Graphics.LEFT);


                                    if (firstSelected == slot && SelectionState.selection.hasFirst) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (secondSelected == slot && SelectionState.selection.hasSecond) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (thirdSelected == slot && SelectionState.selection.hasThird) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                }
                            }
                        }

                        // (2) second slot in each group
                        if (slot == 1 || slot == 4 || slot == 7 || slot == 10) {
                            bottomX -= 13;
                            // 10 in the second entry marks a frame-only slot and is also tested by
                            // the third slot to raise its piece.
                            if (bottomRow[slot] == 10) {
                                // entry is 10: frame only, no piece
                                g.setClip(bottomX, 151, 13, 21);
                                g.drawImage(slotImage, bottomX - 80, 151, Graphics.TOP | Graphics.LEFT);
                            } else if (bottomRow[slot] == 0) {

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
                                if (firstSelected == slot && SelectionState.selection.hasFirst) {

                                    g.setClip(bottomX, 151, 12, 15);
                                    g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                }
                                if (secondSelected == slot && SelectionState.selection.hasSecond) {

                                    g.setClip(bottomX, 151, 12, 15);
                                    g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                }
                                if (thirdSelected == slot && SelectionState.selection.hasThird) {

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
                                // Mirror of the first slot: with consecutive values the third slot
                                // shows the group's first entry.
                                if (bottomRow[slot] - 1 == bottomRow[slot - 1]) {
                                    // consecutive values: show the group's first piece here
                                    g.setClip(bottomX, 151, 13, 21);
                                    g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                    g.setClip(bottomX, 151, 12, 15);
                                    pieceY = 151 - tileOffsets[bottomRow[slot - 2]][1];
                                    g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot - 2]][0], pieceY, Graphics.TOP | Graphics.LEFT);

                                    if (firstSelected == slot - 2 && SelectionState.selection.hasFirst) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (secondSelected == slot - 2 && SelectionState.selection.hasSecond) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (thirdSelected == slot - 2 && SelectionState.selection.hasThird) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                } else {

                                    g.setClip(bottomX, 151, 13, 21);
                                    g.drawImage(slotImage, bottomX - 67, 151, Graphics.TOP | Graphics.LEFT);

                                    g.setClip(bottomX, 151, 12, 15);
                                    pieceY = 151 - tileOffsets[bottomRow[slot]][1];
                                    g.drawImage(pieceImage, bottomX - tileOffsets[bottomRow[slot]][0], pieceY, Graphics.TOP | Graphics.LEFT);

                                    if (firstSelected == slot && SelectionState.selection.hasFirst) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (secondSelected == slot && SelectionState.selection.hasSecond) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 12, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (thirdSelected == slot && SelectionState.selection.hasThird) {

                                        g.setClip(bottomX, 151, 12, 15);
                                        g.drawImage(pieceImage, bottomX - 24, 91, Graphics.TOP | Graphics.LEFT);
                                    }
                                }
                            }

                            // A 0 second entry adds a raised copy of the third piece over the
                            // second slot; this runs after the normal third-slot draw, so both are
                            // painted.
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
        // The column grows upward from y 157; first slots take 16 px of height, the others 11.
        int cursorX = 0;     // x pos for slot drawing
                int cursorY = 157; // y position start (bottom up)

        // Same entry rules as the bottom row, turned vertical; no selection markers are drawn in
        // this column.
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
                            // Frame x offsets 110 and 93 pick the vertical frame variants in the
                            // slot strip.
                            g.drawImage(slotImage, cursorX - 110, cursorY, Graphics.TOP | Graphics.LEFT);
                        } else if (leftColumn[slot] + 1 == leftColumn[slot + 1]) {

                            g.setClip(cursorX, cursorY, 17, 16);
                            g.drawImage(slotImage, cursorX - 93, cursorY, Graphics.TOP | Graphics.LEFT);

                            // The piece sits 1 px above and 1 px right of the slot's corner; its
                            // clip is 15 wide and 12 high, the piece's 12 x 15 cell turned on its
                            // side.
                            pieceY = cursorY - 1;
                            g.setClip(cursorX + 1, pieceY, 15, 12);
                            // Passes the piece's offsets and cell size 12 x 15 with transform code
                            // 5; pieces here are drawn through NumberPainter rather than by
                            // clipping the whole sheet.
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
                        if (leftColumn[slot - 1] == 10) {
                            cursorY -= 11;

                            g.setClip(cursorX, cursorY, 17, 11);
                            g.drawImage(slotImage, cursorX - 110, cursorY, Graphics.TOP | Graphics.LEFT);

                      
                            // The raised piece goes back to the lower slot's y and is lifted 6 px,
                            // with a 17 px tall frame clip; cursorY then returns to the upper
                            // slot.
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

                        // Runs after the third-slot draw, so a 0 second entry adds a second raised
                        // copy lifted 6 px.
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
        // Starts at 1 and moves right by 13 before each first draw, so the first slot lands at x
        // 14.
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
                            // Transform code 3 is used for this row, against 5 for the left
                            // column.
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
                        if (topRow[slot - 1] == 10) {
                            topX += 13;

                            g.setClip(topX, 5, 13, 21);
                            g.drawImage(slotImage, topX - 80, 5, Graphics.TOP | Graphics.LEFT);

                       
                            // The raised piece goes over the previous slot at y 0, 5 px above the
                            // row's y 5, and topX is then restored to the frame slot.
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

                        // Same as the bottom row: a 0 second entry adds a raised copy of the third
                        // piece over the second slot at y 0.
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
                // Group gap of 3 px, added after every group that was entered.
                topX += 3; 
            } // end for groups
        } // end top row drawing
    } // end drawTiles
}
