/*
 * An implicit list of six entries whose order fixes the indices Main.commandAction switches on;
 * Main itself is the command listener.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.List;

class MainMenu extends List{
  static Main parent;

  public MainMenu(Main m){
    super("Menu", Choice.IMPLICIT);
    this.append("Nowa Gra", null);
    this.append("Ustawienia", null);
    this.append("Instrukcja", null);
    this.append("Wyniki", null);
    this.append("Info", null);
    this.append("Wyjscie", null);
    parent = m;
    this.setCommandListener(parent);
  }
}
