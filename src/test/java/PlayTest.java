import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
  static int underCrosshair(Engine e) {
    return (64 - e.Gun.position[0]) % Engine.background.getWidth();
  }

  @Test
  public void turnAimAndFireUntilTheTankExplodes() throws InterruptedException {
    Engine e = Phone.newGame();
    // a turn held while another direction is pressed stops once both keys are released
    Phone.press('6');
    Phone.hold('8', () -> e.Gun.position[1] > 64);
    Phone.release('6');
    Thread.sleep(100);
    short view = e.Gun.position[0];
    Thread.sleep(100);
    assertEquals(view, e.Gun.position[0]);
    EnemyObject tank = (EnemyObject) Engine.Enemies.elementAt(0);
    // turn right past the tank and lower the crosshair, then aim back at it with the keys
    Phone.hold('6', () -> underCrosshair(e) > 90);
    Phone.hold('8', () -> e.Gun.position[1] == 83);
    Phone.hold('4', () -> underCrosshair(e) <= 75);
    Phone.hold('2', () -> e.Gun.position[1] + Engine.TARGET_HEIGHT / 2 <= 80);
    assertFalse(tank.hit);
    // the tank opens fire and is hit while shooting
    tank.freqIndex = tank.frequency;
    Phone.waitUntil(() -> tank.shooting);
    String printed = Phone.printed(() -> Phone.hold('5', () -> tank.hit));
    assertEquals(1, Engine.score);
    assertTrue(printed.contains("sound: tone 287 Hz"));
    Phone.waitUntil(() -> !Engine.Enemies.contains(tank));
    assertNull(tank.position);
    assertEquals(2, Engine.Enemies.size());
  }
}
