/*
 * Shows a given title and text with a single back command, and returns to the main menu through
 * the parent's changeDisplay.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class HelpForm extends Form implements CommandListener{

  static final Command Back = new Command("Koniec", Command.BACK, 1);
  static Main parent;

  public HelpForm(Main m, String title, String text){
    super(title);
    append(text);
    addCommand(Back);
    setCommandListener(this);
    parent = m;
  }

  /**
   * The command is not checked, because Back is the only one added.
   */
  public void commandAction(Command c, Displayable s){
    parent.changeDisplay(true);
  }
}
