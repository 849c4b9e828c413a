import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class PlayTest {
  static void hold(Engine e, int key, BooleanSupplier until) {
    Phone.press(key);
    Phone.waitUntil(until);
    Phone.release(key);
  }

  static int underCrosshair(Engine e) {
    return (64 - e.Gun.position[0]) % Engine.screen.getWidth();
  }

  @Test
  public void turnAimAndFireUntilTheTankExplodes() {
    Engine e = Phone.newGame();
    EnemyObject tank = (EnemyObject) Engine.Enemies.elementAt(0);
    // turn right past the tank and lower the crosshair, then aim back at it with the keys
    hold(e, '6', () -> underCrosshair(e) > 90);
    hold(e, '8', () -> e.Gun.position[1] == 83);
    hold(e, '4', () -> underCrosshair(e) <= 75);
    hold(e, '2', () -> e.Gun.position[1] + Engine.TARGET_HEIGHT / 2 <= 80);
    assertFalse(tank.hit);
    // the tank opens fire and is hit while shooting
    tank.freqIndex = tank.frequency;
    Phone.waitUntil(() -> tank.shooting);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      hold(e, '5', () -> tank.hit);
    } finally {
      System.setOut(stdout);
    }
    assertEquals(1, Engine.score);
    assertTrue(out.toString().contains("sound: tone 287 Hz"));
    Phone.waitUntil(() -> !Engine.Enemies.contains(tank));
    assertNull(tank.position);
    assertEquals(2, Engine.Enemies.size());
  }
}
