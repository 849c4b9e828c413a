/*
 * Starts a game from the menu and follows it through the briefing, loading and intro states into
 * play. It then checks that level one has its name, three enemies, full energy and no score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class NewGameTest {
  @Test
  public void briefingThenAKeyLoadsLevelOneAndPlays() {
    Phone.menu(0);
    Phone.waitUntil(() -> Phone.current() == Phone.main.GameEngine);
    Phone.waitUntil(() -> Engine.midletState == Main.GAME && (Engine.gameState & Engine.INFOSTATE) != 0);
    assertNotNull(Engine.info);
    Phone.press('5');
    Set<Byte> seen = new HashSet<Byte>();
    // Every state seen while polling is recorded, so the short loading and intro states are caught
    // even though the loop only stops at the working state.
    Phone.waitUntil(() -> {
      seen.add(Engine.gameState);
      return (Engine.gameState & Engine.WORKINGSTATE) != 0;
    });
    assertTrue(seen.contains(Engine.LOADINGSTATE) && seen.contains(Engine.INTROSTATE));
    assertEquals(1, Engine.level);
    assertEquals("Pearl Harbor", Engine.levelName.toString());
    assertEquals(3, Engine.Enemies.size());
    assertEquals(8000, Engine.energy);
    assertEquals(0, Engine.score);
  }
}
