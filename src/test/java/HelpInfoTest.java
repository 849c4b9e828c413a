/*
 * Opens two help screens from the menu and compares their text: one against the help resource, the
 * other for its version string.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class HelpInfoTest {
  /**
   * Opens the given menu item, checks the form's title, reads its first item's text, then goes
   * back so the next call starts from the menu.
   */
  static String shown(int item, String title) {
    Phone.menu(item);
    Phone.waitUntil(() -> Phone.current() instanceof HelpForm);
    HelpForm form = (HelpForm) Phone.current();
    assertEquals(title, form.getTitle());
    String text = ((StringItem) form.get(0)).getText();
    form.commandAction(HelpForm.Back, form);
    Phone.waitUntil(() -> Phone.current() == Phone.main.GameMenu);
    return text;
  }

  @Test
  public void instrukcjaShowsTheHelpFileAndInfoItsTextKoniecGoesBack() throws Exception {
    InputStream help = getClass().getResourceAsStream("/help");
    byte[] bytes = new byte[1024];
    // Only one read of at most 1024 bytes is made, so this matches the screen only while the help
    // file fits in that first read.
    String expected = new String(bytes, 0, help.read(bytes));
    assertEquals(expected, shown(2, "Instrukcje"));
    assertTrue(shown(4, "Info").contains("wersja 1.0"));
  }
}
