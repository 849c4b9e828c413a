/*
 * Pauses a game with the hash key and checks that a moving enemy stays still, then resumes and
 * waits for the enemy to move again.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseTest {
  @Test
  public void hashPausesAndResumes() throws InterruptedException {
    Phone.newGame();
    EnemyObject fighter = (EnemyObject) Engine.Enemies.elementAt(1);
    Phone.press('#');
    // The mask needs the pause bit set and the working bit clear at the same time.
    Phone.waitUntil(() -> (Engine.gameState & (Engine.PAUSESTATE | Engine.WORKINGSTATE)) == Engine.PAUSESTATE);
    Thread.sleep(50);
    short x = fighter.position[0];
    Thread.sleep(200);
    assertEquals(x, fighter.position[0]);
    Phone.press('#');
    Phone.waitUntil(() -> (Engine.gameState & (Engine.PAUSESTATE | Engine.WORKINGSTATE)) == Engine.WORKINGSTATE);
    Phone.waitUntil(() -> fighter.position[0] != x);
  }
}
