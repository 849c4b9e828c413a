/*
 * Plays all six levels by aiming the gun at the first enemy while fire is held, until each level
 * is won.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LevelsTest {
  /** Fires with the crosshair kept on the first enemy until every enemy is gone. */
  static void shootAll(Engine e) {
    Phone.hold('5', () -> {
      try {
        EnemyObject enemy = (EnemyObject) Engine.Enemies.elementAt(0);
        Image sprite = (Image) Engine.EnemiesTextures.elementAt(enemy.textureIndex);
        int x = 64 - enemy.position[0] - sprite.getWidth() / 2;
        // Positive offsets are moved down by one background width so the stored view stays at or
        // below zero. For example, an enemy at x 20 with a sprite 16 wide gives 64 - 20 - 8 = 36,
        // which is stored as 36 minus the background width.
        e.Gun.position[0] = (short) (x > 0 ? x - Engine.background.getWidth() : x);
        // Centres the target vertically on the sprite by taking off half the sprite's height and
        // half the target's height.
        e.Gun.position[1] = (short) (enemy.position[1] - sprite.getHeight() / 2 - Engine.TARGET_HEIGHT / 2);
      } catch (RuntimeException gone) {
        // the enemy went between the reads
      }
      return (Engine.gameState & Engine.WONSTATE) != 0;
    });
  }

  @Test
  public void eachLevelLoadsWithEndGamesEnergyAndTheSixthAddsTheBonus() {
    Engine e = Phone.newGame();
    Main m = Phone.main;
    short expected = 8000;
    for (int level = 1; level <= 6; level++) {
      int l = level;
      Phone.waitUntil(() -> Engine.level == l && (Engine.gameState & Engine.WORKINGSTATE) != 0);
      assertEquals(Main.GAME, Engine.midletState);
      assertEquals(expected, Engine.energy);
      // Every level starts at 4000 so that the check at the next level can tell a refill to 8000
      // from energy carried over.
      Engine.energy = 4000;
      shootAll(e);
      // energy is refilled after levels 2 and 4, else carried over
      expected = level % 2 == 0 ? 8000 : Engine.energy;
    }
    assertEquals(30, Engine.score);
    Phone.waitUntil(() -> Phone.current() == m.GameHS);
    assertSame(HighScore.addHS, m.GameHS.get(0));
    // Matches the game's energy bonus: for example, 4000 energy left gives 10 * 4000 / 8000 = 5,
    // so the stored score reads "0035".
    int bonus = 10 * Engine.energy / 8000;
    assertTrue(bonus > 0);
    assertEquals(String.format("%04d", 30 + bonus), new String(HighScore.score));
  }
}
