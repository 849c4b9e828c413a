/*
 * Shows that enemy fire can drain the player to death: energy is cut to 40, the first enemy is set
 * to fire, and the game must reach the killed state and vibrate before showing the name entry.
 */
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeathTest {
  @Test
  public void enemyFireDrainsTheEnergyToDeath() {
    Phone.newGame();
    Main m = Phone.main;
    Engine.energy = 40;
    EnemyObject tank = (EnemyObject) Engine.Enemies.elementAt(0);
    tank.freqIndex = (short) (tank.frequency - 1);
    // The output is captured only while waiting for the killed state, so the vibration line must
    // be printed by then.
    String printed = Phone.printed(() -> Phone.waitUntil(() -> (Engine.gameState & Engine.KILLEDSTATE) != 0));
    assertTrue(Engine.energy <= 0);
    assertTrue(printed.contains("vibra: strength 16, 1000 ms"));
    Phone.waitUntil(() -> Phone.current() == m.GameHS);
    assertSame(HighScore.addHS, m.GameHS.get(0));
  }
}
