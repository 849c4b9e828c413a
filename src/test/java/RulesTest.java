/*
 * Tests line reading, clause searching and level loading on their own, away from the menus.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class RulesTest {
  static InputStream stream(String text) {
    return new ByteArrayInputStream(text.getBytes());
  }

  @Test
  public void getLineDropsTheCrAndALastLineWithoutNewline() throws IOException {
    // The carriage returns are dropped, and the last line, which has no newline, comes back as
    // null rather than as "last".
    InputStream is = stream("<name>\r\nMidway\r\nlast");
    assertEquals("<name>", new String(Main.getLine(is)));
    assertEquals("Midway", new String(Main.getLine(is)));
    assertNull(Main.getLine(is));
  }

  @Test
  public void findClauseStopsAfterTheExactLineOrAtTheEnd() throws IOException {
    // "<gun>x" is not an exact match, so the search goes on to the bare "<gun>" line and leaves
    // the stream at the line after it. The second search then runs to the end and returns false.
    InputStream is = stream("<gun>x\r\n<gun>\r\ndzialo\r\n");
    assertTrue(Main.findClause(is, "<gun>"));
    assertEquals("dzialo", new String(Main.getLine(is)));
    assertFalse(Main.findClause(is, "<gun>"));
  }

  @Test
  public void aMissingLevelFileShowsTheErrorScreen() {
    // Asking for one level past the last finds no level file, so the engine is left in the error
    // state.
    Phone.start().GameEngine.startGame((byte) (Main.NO_OF_LEVELS + 1), (short) 8000, (short) 0);
    assertEquals(Main.ERROR, Engine.midletState);
  }
}
