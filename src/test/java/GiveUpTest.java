/*
 * Ends a game with the star key, which must leave energy at zero and open the name entry, then
 * returns to the menu and checks that a fresh game starts at level one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GiveUpTest {
  @Test
  public void starKillsThenAsksForANameAndANewGameStartsClean() {
    Phone.newGame();
    Main m = Phone.main;
    Phone.press('*');
    Phone.waitUntil(() -> (Engine.gameState & Engine.KILLEDSTATE) != 0);
    assertEquals(0, Engine.energy);
    Phone.waitUntil(() -> Phone.current() == m.GameHS);
    assertSame(HighScore.addHS, m.GameHS.get(0));
    // The first OK submits the name and the second leaves the table shown after it; both are
    // needed to reach the menu.
    m.GameHS.commandAction(HighScore.OK, m.GameHS);
    m.GameHS.commandAction(HighScore.OK, m.GameHS);
    Phone.waitUntil(() -> Phone.current() == m.GameMenu);
    Phone.newGame();
    assertEquals("Pearl Harbor", Engine.levelName.toString());
    assertEquals(3, Engine.Enemies.size());
  }
}
