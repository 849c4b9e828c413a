/*
 * Checks that the engine's canvas is shown first and that a key press moves on to the menu with
 * its six item names in order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SplashMenuTest {
  @Test
  public void splashThenAKeyShowsTheMenu() {
    Main m = Phone.start();
    assertSame(m.GameEngine, Phone.current());
    Phone.press('5');
    Phone.waitUntil(() -> Phone.current() == m.GameMenu);
    String[] items = {"Nowa Gra", "Ustawienia", "Instrukcja", "Wyniki", "Info", "Wyjscie"};
    assertEquals(items.length, m.GameMenu.size());
    for (int i = 0; i < items.length; i++) assertEquals(items[i], m.GameMenu.getString(i));
  }
}
