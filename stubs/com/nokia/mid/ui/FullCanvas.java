/*
 * Stand-in for the Nokia UI class com.nokia.mid.ui.FullCanvas, which no package registry serves.
 * It is a plain MIDP Canvas that asks for the whole screen; MainCanvas uses nothing else of it.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Unlike Nokia's class, this stub defines no key constants such as KEY_SOFTKEY1.
 */
public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
