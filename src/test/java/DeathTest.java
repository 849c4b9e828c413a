import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DeathTest {
  @Test
  public void enemyFireDrainsTheEnergyToDeath() {
    Engine e = Phone.newGame();
    Main m = Phone.main;
    Engine.energy = 40;
    EnemyObject tank = (EnemyObject) Engine.Enemies.elementAt(0);
    tank.freqIndex = (short) (tank.frequency - 1);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      Phone.waitUntil(() -> (Engine.gameState & Engine.KILLEDSTATE) != 0);
    } finally {
      System.setOut(stdout);
    }
    assertTrue(Engine.energy <= 0);
    assertTrue(out.toString().contains("vibra: strength 16, 1000 ms"));
    Phone.waitUntil(() -> Phone.current() == m.GameHS);
    assertSame(HighScore.addHS, m.GameHS.get(0));
  }
}
