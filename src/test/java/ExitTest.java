/*
 * Picks the sixth menu item and waits until the MIDlet is no longer current.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
  @Test
  public void wyjscieEndsTheMidlet() {
    Main m = Phone.start();
    Phone.menu(5);
    Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != m);
  }
}
