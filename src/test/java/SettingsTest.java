/*
 * Turns off the first setting, which is sound, and goes back to the menu. It then checks the flag,
 * the stored records and that a new Main reads the same values back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SettingsTest {
  @Test
  public void checkboxesAreSavedAndReadBackByANewMain() throws Exception {
    Main m = Phone.start();
    Phone.menu(1);
    Phone.waitUntil(() -> Phone.current() instanceof Settings);
    Settings s = (Settings) Phone.current();
    assertTrue(s.isSelected(0) && s.isSelected(1));
    s.setSelectedIndex(0, false);
    s.commandAction(Settings.Back, s);
    Phone.waitUntil(() -> Phone.current() == m.GameMenu);
    assertFalse(m.SOUND);
    RecordStore store = RecordStore.openRecordStore("PacificStrikeSettings", false);
    // Each record keeps its setting as an ASCII '0' or '1' in its first byte, with sound in record
    // 1 and vibration in record 2.
    assertEquals('0', store.getRecord(1)[0]);
    assertEquals('1', store.getRecord(2)[0]);
    store.closeRecordStore();
    Main again = new Main();
    assertFalse(again.SOUND);
    assertTrue(again.VIBRA);
  }
}
