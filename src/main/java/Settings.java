/*
 * A multiple-choice list for sound and vibration, pre-checked from the parent's flags. Any command
 * copies the checks back to Main, rewrites settings records 1 and 2 as '1' or '0', and returns to
 * the menu.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class Settings extends List implements CommandListener{
  static Main parent;
  static final Command Back = new Command("Powr\u00f3t", Command.BACK, 2);

  public Settings(Main m){
    super("Ustawienia", Choice.MULTIPLE);
    parent = m;
    append("Dzwiek", null);
    append("Wibracje", null);
    // The default select command is removed, so only Back is offered.
    removeCommand(SELECT_COMMAND);
    addCommand(Back);
    setCommandListener(this);
    if(parent.SOUND)this.setSelectedIndex(0, true);
    if(parent.VIBRA)this.setSelectedIndex(1, true);
  }

  public void commandAction(Command c, Displayable s){
    parent.SOUND = this.isSelected(0);
    parent.VIBRA = this.isSelected(1);
    try{
      RecordStore store = RecordStore.openRecordStore("PacificStrikeSettings", true);
      if(store != null){
        byte[] tmp = new byte[1];
        if(parent.SOUND) tmp[0] = '1';
        else tmp[0] = '0';
        // Main's constructor creates records 1 and 2 on first run, so setRecord finds them here.
        store.setRecord(1, tmp, 0, 1);
        if(parent.VIBRA) tmp[0] = '1';
        else tmp[0] = '0';
        store.setRecord(2, tmp, 0, 1);
        store.closeRecordStore();
      }
    }
    catch(RecordStoreException rse){
    }
    System.gc();
    parent.changeDisplay(true);
  }
}
