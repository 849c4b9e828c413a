import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class HighScoreTest {
  /** Ends a game with the score; with a name, the name field must be shown and is saved. */
  static void endWith(int score, String name) {
    Main m = Phone.start();
    m.endGame((byte) 1, (short) 0, (short) score);
    Phone.waitUntil(() -> Phone.current() == m.GameHS);
    if (name != null) {
      assertSame(HighScore.addHS, m.GameHS.get(0));
      HighScore.addHS.setString(name);
      m.GameHS.commandAction(HighScore.OK, m.GameHS);
    }
  }

  static String[] table() throws Exception {
    RecordStore store = HighScore.store;
    String[] rows = new String[store.getNumRecords()];
    for (int i = 0; i < rows.length; i++) rows[i] = new String(store.getRecord(i + 1));
    return rows;
  }

  @Test
  public void entriesAreSavedPaddedAndSortedFiveAtMost() throws Exception {
    endWith(1234, "ABC");
    endWith(9000, "");
    endWith(3000, "X");
    endWith(1240, "QQ");
    endWith(5000, "Z9");
    String[] full = {"      9000", "Z9    5000", "X     3000", "QQ    1240", "ABC   1234"};
    assertEquals(String.join("|", full), String.join("|", table()));
    // a score no better than the lowest, read back from its digits, shows the table only
    endWith(1234, null);
    assertFalse(Phone.main.GameHS.get(0) == HighScore.addHS);
    assertEquals(full.length + 1, Phone.main.GameHS.size());
    endWith(2000, "NEW");
    String[] replaced = {"      9000", "Z9    5000", "X     3000", "NEW   2000", "QQ    1240"};
    assertEquals(String.join("|", replaced), String.join("|", table()));
  }
}
