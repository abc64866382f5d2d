package unnamed;

import javax.microedition.lcdui.Graphics;

/*
 * In-game HUD drawing: piece slots, hand markers, gauge, stack,
 * score panel, icon, timer badge and progress panels.
 */
public final class HudRenderer extends BaseLayer {
    public static int hudMode = 0;

    public static void drawPieceSlots(Graphics g) {
        // In wide layout, three seats are drawn, leaving out the one that matches stage. Otherwise
        // only the seat given by seat is drawn.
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
				// On screen 70, seat 1 uses pieceA while seats 2 to 4 use pieceB.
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

    public static void drawSlotMarkers(Graphics g) {
        // Each marker is drawn while its screen is active or while its hand piece is in the listed
        // state. If both are true, it is drawn twice.
        if (GameState.player.active) {
            if (screenId == 50) handPieces[0].draw(g, 89, 119);
			if (handPieces[0].state == 3) handPieces[0].draw(g, 89, 119);
        }
        if (GameState.opponents[0].active) {
            if (screenId == 51) handPieces[1].draw(g, 160, 63);
			if (handPieces[1].state == 5) handPieces[1].draw(g, 160, 63);
        }
        if (GameState.opponents[1].active) {
            if (screenId == 51) handPieces[2].draw(g, 79, 52);
			if (handPieces[2].state == 3) handPieces[2].draw(g, 79, 52);
        }
        if (GameState.opponents[2].active) {
            if (screenId == 51) handPieces[3].draw(g, 43, 73);
			if (handPieces[3].state == 5) handPieces[3].draw(g, 43, 73);
        }
    }

    public static void drawGauge(Graphics g) {
        // The offset is undone at the end of this method. The setClip and draw coordinates below
        // are given before the -100/-50 shift is applied.
        g.translate(-100, -50);
        // The clip stays set after returning, and the next drawer resets it.
        g.setClip(153, 110 - rowOffset * 25, 28, 14);
        // Both the clip and the sprite position drop 25 px per step of rowOffset, so the gauge
        // moves up one row for each step.
        NumberPainter.paintSprite(g, gaugeValue, 0, 0, 14, 28, 253, 160 - rowOffset * 25, 5);
		g.translate(100, 50);
    }

    public static void drawStack(Graphics g) {
        g.translate(-100, -50);
        g.setClip(223, 183, 35, 25);
        g.drawImage(stackImage, 188, 183, 0);
		// The stack cap sits one 25 px row above the topmost item. With count 1 it lands at y 137,
		// and with count 3 it lands at y 87.
		g.setClip(223, 137 - ((count - 1) * 25), 35, 21);
		g.drawImage(stackImage, 153, 137 - ((count - 1) * 25),  0);
		int i = 0;
		while (i < count) {
			// The value 38 in stackOrder ends the list early, so no item is drawn from that entry
			// or any after it.
			if(stackOrder[i] == 38) break;
			g.setClip(223, 158 - i * 25, 35, 25);
			g.drawImage(stackImage, 223, 158 - i * 25, 0);
			// stackOrder entries index stackItems, so every entry before the stop value must be a
			// valid index into that array.
			stackItems[stackOrder[i]].draw(g, 228, 157 - i * 25);
			i++;
		}
		g.translate(100, 50);
    }

    public static void drawPanel(Graphics g) {
        g.translate(1, 0);
		int dy = 0;
        int dx = 0;
		NumberPainter.paintFrame(g,backdrop,0,0,65,103,76,23);
        // Screens 92, 93 and 95 hide every phase icon and stage marker, but still show the slots
        // and numbers.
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
		// Each slot's frame is set right before it is drawn because the handSlots objects are
		// shared. The order slot, then icon, matches the overlap.
		handSlots[0].setFrame(1);
        handSlots[0].draw(g, 141, 73);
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
		handSlots[1].setFrame(0);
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
		handSlots[2].setFrame(2);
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
		
        if (screenId != 93 && screenId != 92 && screenId != 95) {
			// Stage 1 draws the marker unrotated. The other stages draw a rotated copy, so their
			// clips are 4x8 for the vertical ones.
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
		// Screens 91 with a level from 11 to 19 show the one shared counter on all four sides
		// instead of the per-player values.
		if (screenId == 91 && level > 10 && level < 20) {
            int digits = 1;
            int j = counter;
            // Counts the decimal digits of counter, with zero counting as one digit. For example,
            // 4207 gives 4. Integer division truncates toward zero, so a negative value counts
            // only its magnitude digits.
            while ((j /= 10) != 0) { digits++; }
            NumberPainter.paintDigits(g, numberSheet,130,109,6,8,digits,counter,5);
            // The rotated rows shift by 5 px for each digit short of six, which keeps the number
            // aligned at its fixed end. For example, 3 digits gives x = 105 - 15 = 90.
            NumberPainter.paintDigitsUp(g, numberSheet,105-5*(6-digits),60,6,8,digits,counter,5);
			NumberPainter.paintDigitsRight(g, numberSheet,149,90-5*(6-digits),6,8,digits,counter,5);
            NumberPainter.paintDigitsDown(g, numberSheet,49,115,6,8,digits,counter,5);
        } else {
            int i = 1;
			int j = GameState.player.value;
			while ((j /= 10) != 0) { i++; }
			// A reversed counter is drawn negated from the alternate sheet, with a bar marker
			// beside it. This is the only place fillMarker is used.
			if(GameState.player.reversed) {
				NumberPainter.paintDigits(g, numberSheetAlt,130,109,6,8,i,GameState.player.value*-1,5);
				fillMarker(g,99,112,0);
			}
			else NumberPainter.paintDigits(g, numberSheet,130,109,6,8,i,GameState.player.value,5);
			i = 1;
			j = GameState.opponents[1].value;
			while ((j /= 10) != 0) { i++; }
			if(GameState.opponents[1].reversed) {
				NumberPainter.paintDigitsUp(g, numberSheetAlt,105-5*(6-i),59,6,8,i,GameState.opponents[1].value*-1,5);
				fillMarker(g,102,62,0);
			}
			else NumberPainter.paintDigitsUp(g, numberSheet,105-5*(6-i),59,6,8,i,GameState.opponents[1].value,5);
			i = 1;
			j = GameState.opponents[0].value;
			while ((j /= 10) != 0) { i++; }
			if(GameState.opponents[0].reversed) {
				NumberPainter.paintDigitsRight(g, numberSheetAlt,149,90-5*(6-i),6,8,i,GameState.opponents[0].value*-1,5);
				fillMarker(g,152,87,1);
			}
			else NumberPainter.paintDigitsRight(g, numberSheet,149,90-5*(6-i),6,8,i,GameState.opponents[0].value,5);
			i=1;
			j = GameState.opponents[2].value;
			while ((j /= 10) != 0) { i++; }
			if(GameState.opponents[2].reversed) {
				NumberPainter.paintDigitsDown(g, numberSheetAlt,49,115,6,8,i,GameState.opponents[2].value*-1,5);
				fillMarker(g,51,83,1);
			}
			else NumberPainter.paintDigitsDown(g, numberSheet,49,115,6,8,i,GameState.opponents[2].value,5);
        }
        // This undoes the 1 px shift applied at the start of drawPanel.
        g.translate(-1, 0);
    }

    // Draws the small bar shown beside a negated counter; mode 0 is horizontal, otherwise vertical.
    private static void fillMarker(Graphics g, int x, int y, int mode) {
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

    /**
     * Draws the corner icon at the top right of the screen.
     */
    public static void drawIcon(Graphics g) {
        g.setClip(ScreenLayout.screenWidth - 2 - 16, 2, 16, 22);
		// The image is drawn right-aligned on the screen edge (anchor 24 is TOP | RIGHT). The clip
		// keeps only a 16x22 area ending 2 px from the edge.
		g.drawImage(iconImage, ScreenLayout.screenWidth, 2, 24);
    }

    public static void drawBadge(Graphics g) {
        g.translate(-76, -30);
		// Above 10 the badge uses the left half of badgeBack and the regular digits. At 10 or
		// below it draws badgeBack 22 px further left and uses badgeAlt.
		if(timer > 10) {
			g.setClip(196, 114, 22, 16);
			g.drawImage(badgeBack, 196, 114, 0);
			// On screens 80, 90, 92 and 93 only the badge background is shown, without the number.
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

    public static void drawProgress(Graphics g) {
        // The panels appear cumulatively as level rises: the bar above 2, then one more panel at
        // 15, 25, 35 and 45. Each nested block restores its own translate before the next one
        // starts.
        if(level > 2) {
			progressBar.draw(g, 108,88);
			if(level >= 15) {
				g.translate(-55, -67);
                g.setClip(128, 196, 65, 29);
				g.drawImage(panelFrame, 128, 196, 0);
				// The gauge image is shifted vertically by 20 px inside the same clip, which
				// selects between the two stacked states. forceShow overrides both hideGauge and
				// locked.
				if ((hideGauge || GameState.player.locked) && !forceShow) {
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
					if (GameState.opponents[0].active) {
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
						if (GameState.opponents[1].active) {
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
							if (GameState.opponents[2].active) {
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

}
