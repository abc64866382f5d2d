package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Display;

import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.MutableImage;

/**
 * Starts the game as the host does, once per JVM: MicroEmulator's headless launcher with the
 * system class loader (so tests see the game's statics) on a 176x208 resizable device.
 * Headless.main returns once startApp has run (it does not block, and calls System.exit only for
 * --help or --quit); it is still run on a daemon thread with a bounded wait.
 * Surefire gives each test class its own JVM, so each class starts at the title screen.
 */
public final class Host {
    /**
     * The same codes Screen.handleKey compares.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5,
            LEFT_SOFT = -6, RIGHT_SOFT = -7;
    public static final String[] ARGS = {
        "--appclassloader", "system", "--resizableDevice", "176", "208", "controller.GameMIDlet"};
    /** A line that names a throwable, such as "java.lang.NullPointerException" or "...Error". */
    private static final Pattern PROBLEM = Pattern.compile("\\w(Exception|Error)\\b");

    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static final AtomicInteger paints = new AtomicInteger();
    private static MainCanvas canvas;
    private static MutableImage display;

    private Host() {
    }

    /** Starts the game once and returns its canvas when the title is current and painted. */
    public static synchronized MainCanvas start() {
        // Later calls reuse the running game: Headless is started only once per JVM.
        if (canvas != null) {
            return canvas;
        }
        // Teed before the emulator starts, so its start-up output lands in the log too.
        System.setOut(tee(System.out));
        System.setErr(tee(System.err));
        // An array so the starter thread can hand back its failure.
        final Throwable[] failure = new Throwable[1];
        Thread starter = new Thread(() -> {
            try {
                Headless.main(ARGS);
            } catch (Throwable t) {
                failure[0] = t;
                t.printStackTrace();
            }
        }, "headless-start");
        // Daemon, so a start that never returns cannot keep the JVM alive.
        starter.setDaemon(true);
        starter.start();
        waitUntil("the MIDlet's canvas is current", 10000,
                () -> failure[0] != null || currentDisplayable() instanceof MainCanvas);
        if (failure[0] != null) {
            throw new IllegalStateException("Headless start failed\n" + output(), failure[0]);
        }
        canvas = (MainCanvas) currentDisplayable();
        try {
            // The context is a private field read by reflection; renaming it in the emulator
            // breaks this.
            Field f = org.microemu.app.Common.class.getDeclaredField("emulatorContext");
            f.setAccessible(true);
            EmulatorContext context = (EmulatorContext) f.get(MIDletBridge.getMicroEmulator());
            // Keeps the latest display image and counts each paint, for screen() and paints().
            context.getDisplayComponent().addDisplayRepaintListener(image -> {
                display = image;
                paints.incrementAndGet();
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        waitFor(TitleScreen.class, 10000);
        int seen = paints.get();
        // Counted from after the title became current, so an earlier paint does not count.
        waitUntil("the title is painted", 10000, () -> paints.get() > seen);
        return canvas;
    }

    private static Object currentDisplayable() {
        javax.microedition.midlet.MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Presses and releases one key (Host.UP ... Host.RIGHT_SOFT) once the canvas takes keys, and
     * returns after the game loop has handed it to the screen and two more frames have run.
     */
    public static void press(int key) {
        start();
        // Waits until the previous key has been taken, so no key overwrites another.
        waitUntil("the canvas takes a key", 5000, () -> !MainCanvas.keyPending);
        canvas.keyPressed(key);
        // Press and release back to back: one key event, no repeat.
        canvas.keyReleased(key);
        waitUntil("the game loop takes key " + key, 5000, () -> !MainCanvas.keyPending);
        // Time for the frames after the key to run.
        sleep(200);
    }

    /** Waits until the current screen is of the given class and returns it. */
    public static <T extends Screen> T waitFor(Class<T> type, long millis) {
        waitUntil(type.getSimpleName() + " is current", millis,
                () -> type.isInstance(MainCanvas.currentScreen));
        return type.cast(MainCanvas.currentScreen);
    }

    /** Polls the condition every 10 ms; fails with the captured output after millis. */
    public static void waitUntil(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // Checked only after a failed poll, so a condition that already holds never times out.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + millis + " ms waiting until " + what
                        + "; current screen " + MainCanvas.currentScreen + "\n" + output());
            }
            sleep(10);
        }
    }

    /** How many times the emulator has painted the canvas onto its display. */
    public static int paints() {
        return paints.get();
    }

    /** The emulator's display as the player sees it: 176x208 ARGB pixels, row by row. */
    public static int[] screen() {
        MutableImage image = display;
        // Only valid after start, which waits for the first paint to set display.
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    /** Everything printed to System.out and System.err since start. */
    public static String output() {
        // Locked like the tee's writes, so no half-written line is read.
        synchronized (log) {
            return new String(log.toByteArray(), Charset.defaultCharset());
        }
    }

    /** The output lines that name an exception or error. */
    public static List<String> problems() {
        List<String> lines = new ArrayList<>();
        // \R splits on any line break.
        for (String line : output().split("\\R")) {
            if (PROBLEM.matcher(line).find()) {
                lines.add(line);
            }
        }
        return lines;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again before the exception leaves.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static PrintStream tee(PrintStream original) {
        return new PrintStream(new OutputStream() {
            public void write(int b) {
                // Only the log is locked; the original stream is written outside the lock.
                synchronized (log) {
                    log.write(b);
                }
                original.write(b);
            }

            public void write(byte[] b, int off, int len) {
                synchronized (log) {
                    log.write(b, off, len);
                }
                original.write(b, off, len);
            }

            public void flush() {
                original.flush();
            }
        }, true);
    }
}
