import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet in MicroEmulator's headless mode, once a JVM (Surefire forks
 * one a test class), and drives it as the phone does.
 */
class Phone {
  static Main main;

  static Main start() {
    if (main == null) {
      Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Main"});
      waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof Main && current() != null);
      main = (Main) MIDletBridge.getCurrentMIDlet();
    }
    return main;
  }

  static Displayable current() {
    return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
  }

  static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** A key pressed on the phone: the event goes through the display's queue, like the keypad's. */
  static void press(int key) {
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
  }

  static void release(int key) {
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
  }

  /** Holds a key down until the condition holds. */
  static void hold(int key, BooleanSupplier until) {
    press(key);
    waitUntil(until);
    release(key);
  }

  /** What the run writes to standard output, where the speaker and vibrator stand-ins write. */
  static String printed(Runnable run) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      run.run();
    } finally {
      System.setOut(stdout);
    }
    return out.toString();
  }

  /** Picks a main menu item as the phone's select key does. */
  static void menu(int item) {
    Main m = start();
    if (current() != m.GameMenu) {
      press('5');
      waitUntil(() -> current() == m.GameMenu);
    }
    m.GameMenu.setSelectedIndex(item, true);
    m.commandAction(List.SELECT_COMMAND, m.GameMenu);
  }

  /** Nowa Gra, then a key on the briefing, then waits for level 1 to be played. */
  static Engine newGame() {
    menu(0);
    waitUntil(() -> Engine.midletState == Main.GAME && (Engine.gameState & Engine.INFOSTATE) != 0);
    press('5');
    waitUntil(() -> (Engine.gameState & Engine.WORKINGSTATE) != 0);
    return main.GameEngine;
  }
}
