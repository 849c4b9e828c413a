import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParachuteTest {
  static void shootParachute(Engine e, int energyBefore) {
    Engine.energy = (short) energyBefore;
    // a parachute under the crosshair, its y kept in tenths of a pixel
    e.Parachute.position[0] = 60;
    e.Parachute.position[1] = 650;
    e.Parachute.energy = 8000;
    Phone.hold('5', () -> e.Parachute.energy == 0);
  }

  @Test
  public void aParachuteShotGives1200EnergyUpTo8000() {
    Engine e = Phone.newGame();
    shootParachute(e, 5000);
    assertEquals(6200, Engine.energy);
    shootParachute(e, 7500);
    assertEquals(8000, Engine.energy);
  }
}
