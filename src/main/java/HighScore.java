/*
 * Keeps up to five high-score records in the PacificStrike record store and lists them on this
 * form. addScore decides whether a finished score qualifies and, if it does, shows a name field.
 * OK then stores the padded name with the score as ASCII digits, re-sorts and lists the table.
 * Kasuj deletes and recreates the store, and OK on the plain table returns to the menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HighScore extends Form implements CommandListener{

  static Main parent;
  /**
   * The three-character limit keeps every record at 3 name bytes, 3 spaces and 4 digits, ten bytes
   * in total.
   */
  static final TextField addHS = new TextField("Podaj imie:", null, 3, TextField.ANY);
  static final Command OK      = new Command("OK", Command.SCREEN, 1);
  static final Command DEL    = new Command("Kasuj", Command.BACK, 1);
  static byte[]   score = new byte[4];
  static RecordStore store;

  public HighScore(Main m){
    super("Najlepsze wyniki");
    parent = m;
    addCommand(OK);
    setCommandListener(this);
    try{
      store = RecordStore.openRecordStore("PacificStrike",true);
    }
    catch(RecordStoreException rse){
    }
  }

  public boolean addScore(short addScore){
    byte[] tmpRec;
    int delIndex = size();
    for(int i = 0; i < delIndex; i++){
      delete(0);
    }
    try{
      if(store != null){
        try{
          // More than four records means the table is full, and the record count is used as the id
          // of the last record, which sortRecords leaves holding the lowest score.
          if(store.getNumRecords() > 4){
            tmpRec = store.getRecord(store.getNumRecords());
            // Parses the last four bytes as decimal digits and counts the upper three only when
            // they are '0' to '9', so a record ending in "0042" gives 2 + 40 = 42.
            short tmpScore = (short)(tmpRec[tmpRec.length - 1] - 48);
            if(tmpRec[tmpRec.length - 2] > 47 && tmpRec[tmpRec.length - 2] < 58) tmpScore += 10 * (tmpRec[tmpRec.length - 2] - 48);
            if(tmpRec[tmpRec.length - 3] > 47 && tmpRec[tmpRec.length - 3] < 58) tmpScore += 100 * (tmpRec[tmpRec.length - 3] - 48);
            if(tmpRec[tmpRec.length - 4] > 47 && tmpRec[tmpRec.length - 4] < 58) tmpScore += 1000 * (tmpRec[tmpRec.length - 4] - 48);
            if(addScore > tmpScore){
              append(addHS);
              // Splits the score into ASCII digits, so 1234 becomes '1','2','3','4'.
              score[0] = (byte)((addScore / 1000) + 48);
              score[1] = (byte)(((addScore % 1000) / 100)+ 48);
              score[2] = (byte)(((addScore % 100) / 10) + 48);
              score[3] = (byte)((addScore % 10)+ 48);
            }
            else{
              showHS();
            }
          }
          else{
            append(addHS);
            score[0] = (byte)((addScore / 1000) + 48);
            score[1] = (byte)(((addScore % 1000) / 100) + 48);
            score[2] = (byte)(((addScore % 100) / 10) + 48);
            score[3] = (byte)((addScore % 10) + 48);
          }
        }
        catch(ArrayIndexOutOfBoundsException aioobe){
        }
      }
      else append("Nie mozna odczytac danych.");
    }
    catch(RecordStoreException rse){
      return false;
    }
    return true;
  }

  public boolean showHS(){
    int delIndex = size();
    for(int i = 0; i < delIndex; i++){
      delete(0);
    }
    try{
      for(int i = 1; i <= store.getNumRecords(); i++){
        append(new String(store.getRecord(i)) + "\n");
      }
    }
    catch(RecordStoreException rse){
      return false;
    }
    append(" ");
    // Kasuj is added each time the table is listed and is removed when OK leaves the table.
    addCommand(DEL);
    return true;
  }

  public void commandAction(Command c, Displayable s){
    if(c == OK){
      // The name field at index 0 shows that addScore asked for a name; otherwise OK leaves the
      // table.
      if(size() > 0 && this.get(0) == addHS){
        try{
          if(store != null){
            StringBuffer nick = new StringBuffer(addHS.getString());
            // Pads the name to three characters so the digits always end a ten-byte record, so
            // "AB" with 1234 gives "AB    1234".
            if(nick.length() == 0) nick.append("   ");
            else if(nick.length() == 1) nick.append("  ");
            else if(nick.length() == 2) nick.append(" ");
            nick.append("   " + new String(score));
            byte[] tmp = nick.toString().getBytes();
            // Below five records a new one is added; otherwise the last, lowest entry is
            // overwritten before sorting.
            if(store.getNumRecords() < 5) store.addRecord(tmp, 0, tmp.length);
            else store.setRecord(store.getNumRecords(), tmp, 0, tmp.length);
            sortRecords(store);
          }
        }
        catch(RecordStoreException rse){
        }
        showHS();
      }
      else{
        System.gc();
        parent.changeDisplay(true);
        removeCommand(DEL);
      }
    }
    else if(c == DEL){
      try{
        if(store != null){
          // The store is closed first, because the record store API does not delete a store that
          // is still open.
          store.closeRecordStore();
          RecordStore.deleteRecordStore("PacificStrike");
          // start again with an empty, open store
          store = RecordStore.openRecordStore("PacificStrike", true);
          showHS();
        }
      }
      catch(RecordStoreException rse){
      }
    }
  }

  /**
   * Bubble sort by descending score over record ids 1 to n, swapping by rewriting both records
   * with ten bytes, the fixed record length. For example, 40 at id 1 and 90 at id 2 are swapped.
   */
  void sortRecords(RecordStore recStore) throws RecordStoreException{
    for(int i = 1; i <= recStore.getNumRecords(); i++){
      for(int j = 1; j < recStore.getNumRecords(); j++){
        try{
          byte[] tmp = recStore.getRecord(j);
          short score1 = (short)((tmp[tmp.length - 1] - 48) + (10 * (tmp[tmp.length - 2] - 48)) + (100 * (tmp[tmp.length - 3] - 48)) + (1000 * (tmp[tmp.length - 4] - 48)));
          tmp = recStore.getRecord(j + 1);
          short score2 = (short)((tmp[tmp.length - 1] - 48) + (10 * (tmp[tmp.length - 2] - 48)) + (100 * (tmp[tmp.length - 3] - 48)) + (1000 * (tmp[tmp.length - 4] - 48)));
          if(score2 > score1){
            tmp = recStore.getRecord(j);
            recStore.setRecord(j, recStore.getRecord(j + 1), 0, 10);
            recStore.setRecord(j + 1, tmp, 0, 10);
          }
        }
        catch(ArrayIndexOutOfBoundsException aioobe){
        }
      }
    }
  }
}
