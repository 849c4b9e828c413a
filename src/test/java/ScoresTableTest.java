/*
 * Saves a single score, then opens the scores table from the menu. It checks the entry, that
 * deleting empties the store while one item stays on the screen, and that OK returns to the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class ScoresTableTest {
  @Test
  public void wynikiShowsTheTableKasujEmptiesItOkGoesBack() throws Exception {
    HighScoreTest.endWith(1234, "ABC");
    Main m = Phone.main;
    m.GameHS.commandAction(HighScore.OK, m.GameHS);
    Phone.waitUntil(() -> Phone.current() == m.GameMenu);
    Phone.menu(3);
    Phone.waitUntil(() -> Phone.current() == m.GameHS);
    assertTrue(((StringItem) m.GameHS.get(0)).getText().startsWith("ABC   1234"));
    // After the delete, the form still holds one item even with no records left.
    m.GameHS.commandAction(HighScore.DEL, m.GameHS);
    assertEquals(0, HighScore.store.getNumRecords());
    assertEquals(1, m.GameHS.size());
    m.GameHS.commandAction(HighScore.OK, m.GameHS);
    Phone.waitUntil(() -> Phone.current() == m.GameMenu);
  }
}
