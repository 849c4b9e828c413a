/*
 * Builds the menu, game engine and high-score form, loads help text and the sound and vibration
 * flags at construction, and switches screens. Menu selections are dispatched by index. endGame
 * takes each finished level and either starts the next level or hands the score to the high-score
 * form. findClause and getLine read newline-terminated lines from a stream.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Main extends MIDlet implements CommandListener {
  public static final byte ERROR     = 1;
  public static final byte INTRO     = 2;
  public static final byte MENU      = 3;
  public static final byte GAME      = 4;
  public static final byte HELP      = 5;
  public static final byte HIGHSCORE = 6;

  byte midletState = INTRO;
  final MainMenu     GameMenu   = new MainMenu(this);
  final Engine       GameEngine = new Engine(this, midletState);
  final HighScore    GameHS     = new HighScore(this);

  public static final short FULLSCREENWIDTH = 128;
  public static final short FULLSCREENHEIGHT = 128;
  public static final byte NO_OF_LEVELS = 6;
  public static final int GUNPOS = 118;

  public boolean SOUND = true;
  public boolean VIBRA = true;

  public static final short MAX_ENERGY = 8000;
  public static final byte MAX_ENEMIES = 5;
  public static final byte PARACHUTES = 6;

  static String helpText;

  public Main() {
    try{
      InputStream helpStream = getClass().getResourceAsStream("/help");
	  if (helpStream != null) {
	    byte[] tmp = new byte[1024];
	    // Only one read of up to 1024 bytes is made, so text beyond what that call returns is not
	    // shown.
	    int size = helpStream.read(tmp);
	    helpText = new String(tmp, 0, size);
	    helpStream.close();
	  }
      else helpText = "Nie znaleziono pliku pomocy.";
    }
    catch(IOException ioe){
      helpText = "Nie znaleziono pliku pomocy.";
    }
    try{
      RecordStore store = RecordStore.openRecordStore("PacificStrikeSettings", true);
      if(store != null){
        // Record 1 holds sound and record 2 holds vibration; a '0' byte means off and any other
        // byte means on.
        if(store.getNumRecords() > 0){
          if(store.getRecord(1)[0] == '0') SOUND = false;
          else SOUND = true;
          if(store.getRecord(2)[0] == '0') VIBRA = false;
          else VIBRA = true;
        }
        else{
          // On first run both current defaults are written in this order, so they get ids 1 and 2
          // for Settings to overwrite.
          byte[] tmp = new byte[1];
          if(SOUND) tmp[0] = '1';
          else tmp[0] = '0';
          store.addRecord(tmp, 0, 1);
          if(VIBRA) tmp[0] = '1';
          else tmp[0] = '0';
          store.addRecord(tmp, 0, 1);
        }
        store.closeRecordStore();
      }
    }
    catch(RecordStoreException rse){
    }

  }

  public void startApp() {
    changeDisplay(false);
  }

  public void pauseApp() {

  }

  public void destroyApp(boolean unconditional) {
    Display.getDisplay(this).setCurrent(null);
    notifyDestroyed();
  }

  public void commandAction(Command c, Displayable s){
    if(s == GameMenu){
      // The indices follow the order in which MainMenu appends its entries.
      switch(GameMenu.getSelectedIndex()){
        case 0:   GameEngine.startGame((byte)1);
                  changeDisplay(false);
                  break;
        case 1:   Display.getDisplay(this).setCurrent(new Settings(this));
                  break;
        case 2:   Display.getDisplay(this).setCurrent(new HelpForm(this, "Instrukcje", helpText));
                  break;
        case 3:   GameHS.showHS();
                  Display.getDisplay(this).setCurrent(GameHS);
                  break;
        case 4:   Display.getDisplay(this).setCurrent(new HelpForm(this, "Info", "PacificStrike\nwersja 1.0\nCopyright Studio Gier\nwww.studiogier.example"));
                  break;
        case 5:   destroyApp(true);
                  break;
      }
    }
  }

  public void changeDisplay(boolean menu){
    if(menu) Display.getDisplay(this).setCurrent(GameMenu);
    else     Display.getDisplay(this).setCurrent(GameEngine);
  }

  public void endGame(byte level, short energy, short score){
    // Levels continue while energy is left, and energy is refilled when entering an odd level. For
    // example, finishing level 2 gives level 3, and (3 - 1) % 2 == 0.
    if(energy > 0 && level < NO_OF_LEVELS){
      level++;
      if((level - 1) % 2 == 0) energy = Main.MAX_ENERGY;
      GameEngine.startGame(level, energy, score);
    }
    else{
      midletState = HIGHSCORE;
      // Clearing the last level adds up to 10 bonus points for remaining energy, so 4000 of 8000
      // adds 5.
      if(level == NO_OF_LEVELS){
        score += (10 * energy) / Main.MAX_ENERGY;
      }
      GameHS.addScore(score);
      Display.getDisplay(this).setCurrent(GameHS);
    }
  }

  public static boolean findClause(InputStream i, String clause) throws IOException{
    boolean found = false;
    byte[] dst;
    while((dst = getLine(i)) != null){
      // Lines must match exactly, and the stream is left just past the matching line, or at its
      // end if no line matches.
      if(clause.compareTo(new String(dst)) == 0){
        found = true;
        break;
      }
    }
    return found;
  }

  public static byte[] getLine(InputStream is) throws IOException{
    int c;
    StringBuffer line = new StringBuffer();
    // Reading stops at '\n'; if the stream ends before a newline, null is returned and any partial
    // line is dropped.
    while((c = is.read()) != '\n'){
      if(c == -1) return null;
      line.append((char)c);
    }
    // Drops the last character before the newline, so "abc\r\n" yields "abc".
    line.deleteCharAt(line.length() - 1);
    return line.toString().getBytes();
  }
}
