/*
 * Runs the game screen of a scrolling shooting game: a full-screen canvas whose paint and key
 * callbacks share static state with a background thread started in the constructor.
 * startGame(byte) builds a scrolling text screen, and a key press there calls startGame(byte,
 * short, short), which parses a level resource into texture vectors and enemy and ship objects.
 * run() then moves gameState through loading, intro, play and a killed, won or pause phase, moving
 * objects each tick and calling repaint(), while paint() draws whichever phase is flagged. When a
 * level ends, run() calls clean() and hands level, energy and score to parent.endGame.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The key callbacks and paint run on the UI side, and run() runs on the scan thread; they share
 * the static fields with no locking, gameState alone being volatile. Both drawGame and the play
 * branch of run catch NullPointerException and index exceptions and drop that frame or tick.
 */
public class Engine extends FullCanvas implements Runnable
{
    //referencja na obiekt-rodzic
    static Main parent;

    //stany gry (bity gameState)
    static final byte WORKINGSTATE = 1;
    /**
     * Flags combine: the intro ends with LEVELSTATE and WORKINGSTATE set together, and drawGame
     * clears the banner bit while play goes on. Transitions toggle bits with XOR, which gives the
     * intended result only when the from-bit is set and the to-bit clear, e.g. INTROSTATE (4) ^ (4
     * | 2 | 1) = 3.
     */
    static final byte LEVELSTATE = 2;
    static final byte INTROSTATE = 4;
    static final byte KILLEDSTATE = 8;
    static final byte WONSTATE = 16;
    static final byte INFOSTATE = 32;
    static final byte PAUSESTATE = 64;
    /**
     * 128 does not fit a byte, so the cast makes it -128; tests such as (gameState & LOADINGSTATE)
     * == LOADINGSTATE still hold because both sides are sign-extended alike when promoted to int.
     */
    static final byte LOADINGSTATE = (byte) 128;
    /**
     * One of Main's states: ERROR, INTRO (the splash picture), MENU or GAME.
     */
    static byte midletState;

    /**
     * Bit set of the phase flags above, written by the key callbacks, by paint's callers through
     * startGame and by the scan thread; volatile so each thread sees the others' writes. At zero
     * no branch of run() matches until a startGame call sets a flag.
     */
    static volatile byte gameState = 0;

    //zmienna przechowywujaca aktualne wcisniete klawisze kierunkowe
    static byte keyFlag = 0;

    //obrazy
    static Image info = null;
    static Image shield = null;
    static Image blow = null;
    static Image background = null;
    static Image parachute = null;

    //Vector'y przetrzymujace tekstury i obiekty gry
    static final Vector GunTextures = new Vector();
    /**
     * EnemiesTextures and EnemiesShootingTextures are filled in pairs from one level-file line, so
     * an enemy's textureIndex picks its idle picture in the first and its shooting picture in the
     * second. All four texture vectors are appended to by startGame and emptied only by clean().
     */
    static final Vector EnemiesTextures = new Vector();
    static final Vector EnemiesShootingTextures = new Vector();
    static final Vector StaticObjectsTextures = new Vector();
    /*
     okielet, budynki, czolgi,
     samoloty, statki
     */

    //dzwieki
    static final Sound shoot = new Sound(287, 1);
    static final Sound gunShoot = new Sound(287, 1);
    static final Sound blowSound = new Sound(287, 1);

    //Poziom gry
    static byte level;
    /**
     * Appended to, not replaced, when a level loads; clean() deletes its contents so the next
     * level's name is not added after the old one.
     */
    static StringBuffer levelName = new StringBuffer();
    /**
     * Fill colour of the level intro screen, parsed as a decimal integer from the line after the
     * name in the level file.
     */
    static int bkgColor = 0xFFFFFF;
    /**
     * Counts painted play frames since the level loaded; drawGame increments it and drops
     * LEVELSTATE once it reaches LEVELINFOLENGTH.
     */
    static byte levelInfoIndex = 0;

    //wynik gracza
    static short score;

    //energia działa
    static short energy;

    //wspolzedne działa
    GunObject Gun = new GunObject();

    //wektor w ktorych przetrzymywane jest wrogi i
    static Vector Enemies = new Vector();
    /**
     * Scenery objects: run() moves and wraps them like idle enemies, but they are never hit-tested
     * or removed during play.
     */
    static Vector StaticObjects = new Vector();

    /**
     * Number of parachutes spawned in this level; run() stops spawning at Main.PARACHUTES and uses
     * this count to push each next spawn further out in time.
     */
    static byte parachuteAppear = 0;

    //pozycja przewijanej informacji / postep ladowania
    static short infoPos = 0;
    /**
     * The single parachute pickup, reused for every spawn. Its position[1] is kept in tenths of a
     * pixel (drawn at position[1] / 10), so a speed of 5 moves it half a pixel per tick; energy !=
     * 0 marks it as present.
     */
    GameObject Parachute = new GameObject((byte) 0);

    //czas próbkowania klawiatury
    static final short SCAN_INTERVAL = 10;
    /**
     * SCAN_INTERVAL is the sleep in ms after each play tick and also converts the parachute
     * schedule from seconds to ticks; INFO_INTERVAL is the sleep between one-pixel steps of the
     * scrolling info text.
     */
    static final short INFO_INTERVAL = 100;

    //oznaczenie predkosci dzial
    static byte GUN_SPEED = 3;

    //oznaczenie speedu celownika
    static final byte TARGET_SPEED = 4;

    //oznaczenie wielkosci markera celownika
    static final byte TARGET_WIDTH = 21;
    /**
     * Gun.position[1] is the top of the crosshair, so its centre line lies TARGET_HEIGHT / 2 = 13
     * pixels lower; the enemy hit test uses that centre.
     */
    static final byte TARGET_HEIGHT = 26;

    //dlugosc napisu
    static final byte LEVELINFOLENGTH = 15;

    //wspolzedne informacji o energii dzial
    static final byte ENERGYINFO_POS = 110;

    //wspolzedne radaru
    static final byte[] RADAR = {102, 105};

    //dlugosc intro (czekanie przed start poziomu)
    static final short INTROLENGTH = 150;

    //dlugosc "śmierci"
    static final short KILLEDLENGTH = 150;

    //dlugosc "wygranej"
    static short WONLENGTH = 100;

    //punktseria wybuchu
    static final byte[] BLOWTEXTURES = {0, 22, 54, 85, 110};

    //Stałe
    static final short[] LOAD_RECT = {25, 65, 78, 10};
    /**
     * Screen window (x, y, width, height) through which the info image is shown; paint clips to
     * it.
     */
    static final short[] INFO_RECT = {26, 75, 102, 53};
    /**
     * Scroll bounds for infoPos on the info screen: the image top moves between y 75 and y -20,
     * reversing at each bound.
     */
    static final short[] INFO_LIMITS = {75, -20};
    /**
     * Size of the off-screen info image. With the 53-pixel window, infoPos 75 shows image rows 0
     * to 53 and infoPos -20 shows rows 95 to 148.
     */
    static final short[] INFO_SIZE = {102, 148};
    static final int INFO_BKG_COLOR = 0x000000;
    /**
     * Number of equal-width glyph cells in alfabet.png; drawString divides the image width by it
     * to get one cell width.
     */
    static final byte CHARACTERS_IN_ALFABET = 43;

    //tablica katów poszczególnych punktów na obwodzie
    static byte[][] angs;

    //obsluga watku
    Thread scan = new Thread(this);

    /**
     * Loads the shield, explosion and parachute pictures and the /angs table, then starts the scan
     * thread. An IOException stops loading at the point it occurs and is ignored.
     */
    public Engine(Main parent, byte state)
    {
        Engine.parent = parent;
        midletState = state;
        try
        {
            shield = Image.createImage("/gfx/oslona.png");
            blow = Image.createImage("/gfx/wybuch.png");
            parachute = Image.createImage("/gfx/parachute.png");
            // Each of the 72 lines holds two three-digit decimal fields at columns 0-2 and 4-6; 72
            // entries give one per 5 degrees, matching the 5-degree rounding the radar in drawGame
            // uses. A missing resource leaves angs null.
            InputStream is = this.getClass().getResourceAsStream("/angs");
            if (is != null)
            {
                angs = new byte[72][2];
                byte[] t;
                for (short i = 0; i < angs.length; i++)
                {
                    t = parent.getLine(is);
                    // Digits become a number by subtracting '0' (48): "012" gives 0*100 + 1*10 + 2
                    // = 12. The cast to byte wraps values above 127, so "250" is stored as -6,
                    // which lets the file hold negative offsets.
                    angs[i][0] = (byte) ((t[0] - 48) * 100 + (t[1] - 48) * 10 + (t[2] - 48));
                    angs[i][1] = (byte) ((t[4] - 48) * 100 + (t[5] - 48) * 10 + (t[6] - 48));
                }
                is.close();
            }
        }
        catch (IOException e)
        {
        }
        // Started last, after the field initialisers have created Gun and Parachute, which run()
        // reads on every play tick.
        scan.start();
    }

    /**
     * In Main.GAME the phase flags are tested in a fixed order and the first match is drawn, so
     * the info and loading screens take precedence over play.
     */
    public void paint(Graphics g)
    {
        switch (midletState)
        {
            case (Main.ERROR):
                {
                    // Centred on x 64 and raised one font height above y 64; every message in this
                    // method uses the same 64 centre.
                    g.drawString("ERROR !!!", 64 - g.getFont().stringWidth("ERROR !!!") / 2, 64 - g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
                    break;
                }
            // The splash picture, shown at start and as the first screen of a new game. There
            // startGame(byte) has already set INFOSTATE, so the next paint hands over to the
            // scrolling info text.
            case (Main.INTRO):
                {
                    try
                    {
                        // The splash is decoded from the resource on every paint and not kept; a
                        // load failure leaves it undrawn, and the System.gc() below lets the
                        // decoded picture be reclaimed.
                        g.drawImage(Image.createImage("/gfx/intro.png"), 0, 0, Graphics.LEFT | Graphics.TOP);
                    }
                    catch (IOException e)
                    {
                    }
                    System.gc();
                    if ((gameState & INFOSTATE) == INFOSTATE)
                        midletState = Main.GAME;
                    break;
                }
            case (Main.GAME):
                {
                    if ((gameState & INFOSTATE) == INFOSTATE)
                    {
                        // Clip to the window, draw the whole info image at vertical offset infoPos
                        // so only a 53-pixel band shows, then restore the full-screen clip so
                        // later drawing is not cut.
                        g.setClip(INFO_RECT[0], INFO_RECT[1], INFO_RECT[2], INFO_RECT[3]);
                        g.drawImage(info, INFO_RECT[0], infoPos, Graphics.LEFT | Graphics.TOP);
                        g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                        break;
                    }
                    if ((gameState & LOADINGSTATE) == LOADINGSTATE)
                    {
                        g.setColor(0xFF);
                        g.fillRect(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                        g.setColor(0x00FF00);
                        // paint, not run(), advances loading progress: each loading frame draws a
                        // bar infoPos * 78 / 100 pixels wide and then increments infoPos, so
                        // infoPos 50 draws a 39-pixel bar. run() watches for infoPos reaching 100
                        // to move on to the intro.
                        g.fillRect(LOAD_RECT[0], LOAD_RECT[1], ((infoPos++) * LOAD_RECT[2]) / 100, LOAD_RECT[3]);
                        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("ŁADUJĘ ...", LOAD_RECT[0] + 10, LOAD_RECT[1] - 12, Graphics.LEFT | Graphics.TOP);
                        // Levels after the first get two more lines above the loading label.
                        if (level > 1)
                        {
                            g.drawString("NASTĘPNY", LOAD_RECT[0] + 10, LOAD_RECT[1] - 32, Graphics.LEFT | Graphics.TOP);
                            g.drawString("POZIOM.", LOAD_RECT[0] + 10, LOAD_RECT[1] - 22, Graphics.LEFT | Graphics.TOP);
                        }
                        g.setColor(0);
                        break;
                    }
                    if ((gameState & INTROSTATE) == INTROSTATE)
                    {
                        g.setColor(bkgColor);
                        g.fillRect(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                        g.setColor(0x00);
                        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        // Each string is drawn twice: first in black one pixel down and right,
                        // then in red at the true spot, giving a shadow. The name sits 6 pixels
                        // above the centre and the score 6 below.
                        g.drawString(levelName.toString(), 64 - g.getFont().stringWidth(levelName.toString()) / 2 + 1, 64 - g.getFont().getHeight() / 2 + 1 - 6, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Punkty: " + String.valueOf(score), 64 - g.getFont().stringWidth("Punkty: " + String.valueOf(score)) / 2 + 1, 64 - g.getFont().getHeight() / 2 + 1 + 6, Graphics.LEFT | Graphics.TOP);
                        g.setColor(0xFF0000);
                        g.drawString(levelName.toString(), 64 - g.getFont().stringWidth(levelName.toString()) / 2, 64 - g.getFont().getHeight() / 2 - 6, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Punkty: " + String.valueOf(score), 64 - g.getFont().stringWidth("Punkty: " + String.valueOf(score)) / 2, 64 - g.getFont().getHeight() / 2 + 6, Graphics.LEFT | Graphics.TOP);
                        g.setColor(0x000000);
                        break;
                    }
                    // Checked after the intro, so while LEVELSTATE and WORKINGSTATE are both set
                    // the game is drawn and drawGame adds the level banner itself.
                    if ((gameState & WORKINGSTATE) == WORKINGSTATE)
                    {
                        drawGame(g);
                        break;
                    }
                    // Only the final level has a won screen; on other levels this branch is
                    // skipped and the remaining checks find no flag, so nothing new is drawn while
                    // run() counts down.
                    if ((gameState & WONSTATE) == WONSTATE && level == Main.NO_OF_LEVELS)
                    {
                        g.setColor(0);
                        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Gratulacje", 64 - g.getFont().stringWidth("Gratulacje") / 2 + 1, 64 - g.getFont().getHeight() + 1 - 20, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Zniszczyłeś Wroga", 64 - g.getFont().stringWidth("Zniszczyłeś Wroga") / 2 + 1, 64 - g.getFont().getHeight() + 1 - 6, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Koniec Gry", 64 - g.getFont().stringWidth("Koniec Gry") / 2 + 1, 64 - g.getFont().getHeight() + 1 + 9, Graphics.LEFT | Graphics.TOP);
                        g.setColor(0xFF0000);
                        g.drawString("Gratulacje", 64 - g.getFont().stringWidth("Gratulacje") / 2, 64 - g.getFont().getHeight() - 20, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Zniszczyłeś Wroga", 64 - g.getFont().stringWidth("Zniszczyłeś Wroga") / 2, 64 - g.getFont().getHeight() - 6, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Koniec Gry", 64 - g.getFont().stringWidth("Koniec Gry") / 2, 64 - g.getFont().getHeight() + 9, Graphics.LEFT | Graphics.TOP);
                        g.setColor(0);
                        // Painting the final screen cuts the wait run() counts before endGame from
                        // 100 to 50 ticks; startGame(byte) puts it back to 100.
                        WONLENGTH = 50;
                        break;
                    }
                    // Reached after the '*' key or when enemy fire drains energy to zero.
                    if ((gameState & KILLEDSTATE) == KILLEDSTATE)
                    {
                        g.setColor(0);
                        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Koniec Gry", 64 - g.getFont().stringWidth("Koniec Gry") / 2 + 1, 64 - g.getFont().getHeight() + 1, Graphics.LEFT | Graphics.TOP);
                        g.setColor(0xFF0000);
                        g.drawString("Koniec Gry", 64 - g.getFont().stringWidth("Koniec Gry") / 2, 64 - g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
                        g.setColor(0);
                        break;
                    }
                    // Pause is entered and left with '#'; run() keeps repainting while paused so
                    // this text stays up.
                    if ((gameState & PAUSESTATE) == PAUSESTATE)
                    {
                        g.setColor(0);
                        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Pauza", 64 - g.getFont().stringWidth("Pauza") / 2 + 1, 64 - g.getFont().getHeight() + 1, Graphics.LEFT | Graphics.TOP);
                        g.setColor(0xFF0000);
                        g.drawString("Pauza", 64 - g.getFont().stringWidth("Pauza") / 2, 64 - g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
                        g.setColor(0);
                        break;
                    }
                    break;
                }
        }
    }

    /**
     * Handles presses per phase: on the splash any key goes to the menu, on the info text any key
     * starts loading the level, and during play keys set keyFlag bits that run() reads each tick.
     */
    protected void keyPressed(int keyCode)
    {
        switch (midletState)
        {
            case (Main.INTRO):
                {
                    midletState = Main.MENU;
                    parent.changeDisplay(true);
                    break;
                }
            case (Main.GAME):
                {
                    // Drops the info image and clears the phase before startGame sets
                    // LOADINGSTATE, so run() leaves its info branch; the level then starts at
                    // Main.MAX_ENERGY and score 0.
                    if ((gameState & INFOSTATE) == INFOSTATE)
                    {
                        info = null;
                        System.gc();
                        gameState = 0;
                        startGame(level, Main.MAX_ENERGY, (short) 0);
                        break;
                    }
                    if ((gameState & WORKINGSTATE) == WORKINGSTATE)
                    {
                        // keyFlag is assigned, not OR-ed, so a press replaces whatever bits are
                        // held: holding fire and pressing a direction stops firing. Bit 1 ('2' or
                        // -1) moves the crosshair up, 4 ('8' or -2) down, 8 ('4' or -3) and 2 ('6'
                        // or -4) scroll the view, 16 ('5') fires.
                        switch (keyCode)
                        {
                            case -1:
                            case '2':
                                {
                                    keyFlag = 1;
                                    break;
                                }
                            case -2:
                            case '8':
                                {
                                    keyFlag = 4;
                                    break;
                                }
                            case -3:
                            case '4':
                                {
                                    keyFlag = 8;
                                    break;
                                }
                            case -4:
                            case '6':
                                {
                                    keyFlag = 2;
                                    break;
                                }
                            case '5':
                                {
                                    keyFlag = 16;
                                    break;
                                }
                            case ('#'):
                                {
                                    // XOR of both bits swaps WORKINGSTATE for PAUSESTATE; '#' in
                                    // the non-playing branch below swaps them back.
                                    gameState ^= (WORKINGSTATE | PAUSESTATE);
                                    break;
                                }
                            case ('*'):
                                {
                                    energy = 0;
                                    // Zeroing energy before switching to KILLEDSTATE makes the
                                    // energy later handed to parent.endGame 0.
                                    gameState ^= (WORKINGSTATE | KILLEDSTATE);
                                    break;
                                }
                        }
                        break;
                    }
                    // Outside play only '#' is handled, which resumes a paused game by flipping
                    // the same two bits.
                    if (keyCode == '#')
                        gameState ^= (WORKINGSTATE | PAUSESTATE);
                    break;
                }
        }
    }

    /**
     * Clears the bit of the released key; run() acts on keyFlag alone, so a bit left set keeps
     * moving or firing.
     */
    protected void keyReleased(int keyCode)
    {
        if (midletState == Main.GAME && (gameState & WORKINGSTATE) == WORKINGSTATE)
        {
            switch (keyCode)
            {
                case -1:
                case '2':
                    {
                        keyFlag &= ~1;
                        break;
                    }
                case -2:
                case '8':
                    {
                        keyFlag &= ~4;
                        break;
                    }
                case -3:
                case '4':
                    {
                        keyFlag &= ~8;
                        break;
                    }
                case -4:
                case '6':
                    {
                        keyFlag &= ~2;
                        break;
                    }
                case '5':
                    {
                        // Releasing fire also resets the rate counter to 0 and turns an odd
                        // (firing) gun picture back to its even partner, so the gun does not stay
                        // drawn mid-shot and the next press waits Gun.frequency ticks before its
                        // first shot.
                        if ((keyFlag & 16) == 16)
                            keyFlag ^= 16;
                        Gun.freqIndex = 0;
                        if (Gun.textureIndex % 2 != 0)
                            Gun.textureIndex -= 1;
                        break;
                    }
            }
        }
    }

    /**
     * The scan thread's loop: each pass handles the first phase flag found, in the order loading,
     * info, intro, play, killed, won, pause, then sleeps and starts over. The counters are locals
     * of this thread; the play branch resets them to 0 each tick so a later intro, killed or won
     * phase counts from 0.
     */
    public void run()
    {
        int introCounter = 0;
        int killedCounter = 0;
        int wonCounter = 0;
        long parachuteTimer = 0;
        // Direction of the info scroll, -1 or 1; starts at -1 so the text first moves up from
        // infoPos 75.
        int infoSinus = -1;
        while (true)
        {
            //stan ladowania poziomu
            if ((gameState & LOADINGSTATE) == LOADINGSTATE)
            {
                repaint();
                // Progress comes from paint incrementing infoPos, so this phase lasts about 100
                // painted frames; at 100 the state is replaced outright by INTROSTATE.
                if (infoPos >= 100)
                    gameState = INTROSTATE;
                try
                {
                    Thread.sleep(1);
                }
                catch (InterruptedException e)
                {
                }
                continue;
            }
            //stan pokazywania informacji
            if ((gameState & INFOSTATE) == INFOSTATE)
            {
                // One pixel per INFO_INTERVAL; at 75 the direction turns to -1 and at -20 to 1, so
                // the text travels 95 pixels each way.
                infoPos += infoSinus;
                if (infoPos >= INFO_LIMITS[0])
                    infoSinus = -1;
                else
                    if (infoPos <= INFO_LIMITS[1])
                        infoSinus = 1;
                repaint();
                try
                {
                    Thread.sleep(INFO_INTERVAL);
                }
                catch (InterruptedException e)
                {
                }
                continue;
            }
            if ((gameState & INTROSTATE) == INTROSTATE)
            {
                introCounter++;
                if (introCounter >= INTROLENGTH)
                {
                    introCounter = 0;
                    // INTROSTATE (4) XOR (4 | 2 | 1) leaves 3: the intro bit goes and LEVELSTATE
                    // and WORKINGSTATE come on together, so play starts with the level banner.
                    gameState ^= (INTROSTATE | LEVELSTATE | WORKINGSTATE);
                }
                // Held at 0 through the intro so parachute timing counts from the start of play in
                // each level.
                parachuteTimer = 0;
                try
                {
                    Thread.sleep(1);
                }
                catch (InterruptedException e)
                {
                }
                continue;
            }
            // One play tick: move the crosshair, fire, move enemies and scenery, advance the
            // parachute, then check for death and victory and pick the gun picture. A
            // NullPointerException or IndexOutOfBoundsException ends the tick early and skips the
            // sleep.
            if ((gameState & WORKINGSTATE) == WORKINGSTATE)
            {
                try
                {
                    boolean killed = false;
                    if ((keyFlag & 1) == 1)
                    {
                        Gun.position[1] -= TARGET_SPEED;
                        // The crosshair top is kept between -13 and 83 (TARGET_HEIGHT / 2 is 13),
                        // so its centre can reach y 0 at the top.
                        if (Gun.position[1] < -TARGET_HEIGHT / 2)
                            Gun.position[1] = -TARGET_HEIGHT / 2;
                    }
                    if ((keyFlag & 8) == 8)
                    {
                        Gun.position[0] += GUN_SPEED;
                        // Gun.position[0] is the background's x offset and stays in [-width, 0];
                        // stepping past 0 jumps to -width, which shows the same view because
                        // drawGame adds a second copy one width to the right.
                        if (Gun.position[0] > 0)
                            Gun.position[0] = (short) (-background.getWidth());
                    }
                    if ((keyFlag & 4) == 4)
                    {
                        Gun.position[1] += TARGET_SPEED;
                        if (Gun.position[1] > 83)
                            Gun.position[1] = 83;
                    }
                    if ((keyFlag & 2) == 2)
                    {
                        Gun.position[0] -= GUN_SPEED;
                        if (Gun.position[0] < -background.getWidth())
                            Gun.position[0] = 0;
                    }
                    if ((keyFlag & 16) == 16)
                    {
                        // Fires when freqIndex has reached Gun.frequency, then restarts the count;
                        // otherwise counts one tick. With frequency 3 a held key fires on one tick
                        // and counts 1, 2, 3 on the next three: one shot every 4 ticks.
                        if (Gun.freqIndex >= Gun.frequency)
                        {
                            Gun.freqIndex = 0;
                            // A shot flips the gun picture between an even and an odd index;
                            // drawGame plays the gun sound while it is odd.
                            if (Gun.textureIndex % 2 == 0)
                                Gun.textureIndex += 1;
                            else
                                Gun.textureIndex -= 1;
                            try
                            {
                                for (short i = 0; i < Enemies.size() && i <= Main.MAX_ENEMIES; i++)
                                    if (((EnemyObject) Enemies.elementAt(i)).shooting)
                                    {
                                        // Hit test in world coordinates: (64 - Gun.position[0]) %
                                        // width is the world x under the screen centre, e.g.
                                        // offset -100 on a 300-wide background gives 164. It must
                                        // lie within the picture's width from position[0], and the
                                        // crosshair centre within the picture's height above
                                        // position[1], since enemies are drawn bottom-anchored.
                                        // Enemies already hit are skipped.
                                        if (((64 - Gun.position[0]) % background.getWidth() >= ((EnemyObject) Enemies.elementAt(i)).position[0] &&
                                                ((64 - Gun.position[0]) % background.getWidth() <= ((EnemyObject) Enemies.elementAt(i)).position[0] + ((Image) EnemiesShootingTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex)).getWidth()) &&
                                                (Gun.position[1] + TARGET_HEIGHT / 2 >= ((EnemyObject) Enemies.elementAt(i)).position[1] - ((Image) EnemiesShootingTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex)).getHeight()) &&
                                                (Gun.position[1] + TARGET_HEIGHT / 2 <= ((EnemyObject) Enemies.elementAt(i)).position[1]) &&
                                                !((EnemyObject) Enemies.elementAt(i)).hit))
                                        {
                                            ((EnemyObject) Enemies.elementAt(i)).energy -= Gun.power;
                                            // Each shot subtracts Gun.power; the shot that takes
                                            // energy to 0 or below marks the enemy hit and adds
                                            // one point, after which drawGame plays its explosion
                                            // and removes it.
                                            if (((EnemyObject) Enemies.elementAt(i)).energy <= 0)
                                            {
                                                ((EnemyObject) Enemies.elementAt(i)).hit = true;
                                                score += 1;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Same test against the idle picture, whose size may
                                        // differ from the shooting one.
                                        if (((64 - Gun.position[0]) % background.getWidth() >= ((EnemyObject) Enemies.elementAt(i)).position[0] &&
                                                ((64 - Gun.position[0]) % background.getWidth() <= ((EnemyObject) Enemies.elementAt(i)).position[0] + ((Image) EnemiesTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex)).getWidth()) &&
                                                (Gun.position[1] + TARGET_HEIGHT / 2 >= ((EnemyObject) Enemies.elementAt(i)).position[1] - ((Image) EnemiesTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex)).getHeight()) &&
                                                (Gun.position[1] + TARGET_HEIGHT / 2 <= ((EnemyObject) Enemies.elementAt(i)).position[1]) &&
                                                !((EnemyObject) Enemies.elementAt(i)).hit))
                                        {
                                            ((EnemyObject) Enemies.elementAt(i)).energy -= Gun.power;
                                            if (((EnemyObject) Enemies.elementAt(i)).energy <= 0)
                                            {
                                                ((EnemyObject) Enemies.elementAt(i)).hit = true;
                                                score += 1;
                                            }
                                        }
                                    }
                            }
                            catch (ArrayIndexOutOfBoundsException e)
                            {
                            }
                            // The parachute test uses a crosshair point 10 pixels below its top
                            // and the parachute's pixel y (position[1] / 10); Parachute.energy !=
                            // 0 means one is falling.
                            if (((64 - Gun.position[0]) % background.getWidth() >= Parachute.position[0] &&
                                    ((64 - Gun.position[0]) % background.getWidth() <= Parachute.position[0] + parachute.getWidth()) &&
                                    (Gun.position[1] + 10 >= Parachute.position[1] / 10) &&
                                    (Gun.position[1] + 10 <= Parachute.position[1] / 10 + parachute.getHeight())) &&
                                    Parachute.energy != 0)
                            {
                                Parachute.energy = 0;
                                // A caught parachute is consumed at once and gives 1200 energy,
                                // capped at Main.MAX_ENERGY.
                                energy += 1200;
                                if (energy > Main.MAX_ENERGY)
                                    energy = Main.MAX_ENERGY;
                            }
                        }
                        else
                            Gun.freqIndex += 1;
                    }
                    try
                    {
                        // i runs up to Main.MAX_ENEMIES inclusive, so at most MAX_ENEMIES + 1
                        // enemies are moved; drawGame uses the same bound.
                        for (short i = 0; i < Enemies.size() && i <= Main.MAX_ENEMIES; i++)
                        {
                            if (((EnemyObject) Enemies.elementAt(i)).shooting == false)
                            {
                                ((EnemyObject) Enemies.elementAt(i)).position[0] += ((EnemyObject) Enemies.elementAt(i)).speed;
                                // Idle enemies move by speed and wrap between 0 and the background
                                // width, so a negative speed moves left.
                                if (((EnemyObject) Enemies.elementAt(i)).position[0] > background.getWidth())
                                    ((EnemyObject) Enemies.elementAt(i)).position[0] = 0;
                                else
                                    if (((EnemyObject) Enemies.elementAt(i)).position[0] < 0)
                                        ((EnemyObject) Enemies.elementAt(i)).position[0] = (short) (background.getWidth());
                            }
                            else
                            {
                                // A shooting enemy moves only if isShootingMoving: one pixel in
                                // the direction of its speed, plus a vertical bounce that reverses
                                // at y 83 and when its top would go above 0.
                                if (((EnemyObject) Enemies.elementAt(i)).isShootingMoving)
                                {
                                    ((EnemyObject) Enemies.elementAt(i)).position[0] += ((EnemyObject) Enemies.elementAt(i)).speed / Math.abs(((EnemyObject) Enemies.elementAt(i)).speed);
                                    if (((EnemyObject) Enemies.elementAt(i)).position[0] > background.getWidth())
                                        ((EnemyObject) Enemies.elementAt(i)).position[0] = 0;
                                    else
                                        if (((EnemyObject) Enemies.elementAt(i)).position[0] < 0)
                                            ((EnemyObject) Enemies.elementAt(i)).position[0] = (short) (background.getWidth());
                                    ((EnemyObject) Enemies.elementAt(i)).position[1] += ((EnemyObject) Enemies.elementAt(i)).shootingMove;
                                    if (((EnemyObject) Enemies.elementAt(i)).position[1] > 83)
                                    {
                                        ((EnemyObject) Enemies.elementAt(i)).position[1] = 83;
                                        ((EnemyObject) Enemies.elementAt(i)).shootingMove = -1;
                                    }
                                    else
                                        if (((EnemyObject) Enemies.elementAt(i)).position[1] - ((Image) EnemiesShootingTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex)).getHeight() < 0)
                                        {
                                            ((EnemyObject) Enemies.elementAt(i)).position[1] = (short) (((Image) EnemiesShootingTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex)).getHeight());
                                            ((EnemyObject) Enemies.elementAt(i)).shootingMove = 1;
                                        }
                                }
                                // Each tick an enemy spends shooting drains its power from the
                                // player's energy, wherever it is on the background; the first
                                // drain to 0 or below ends the loop and marks death.
                                energy -= ((EnemyObject) Enemies.elementAt(i)).power;
                                if (energy <= 0)
                                {
                                    killed = true;
                                    break;
                                }
                            }
                            ((EnemyObject) Enemies.elementAt(i)).freqIndex += 1;
                            // Shooting cycle: once freqIndex reaches frequency the enemy shoots,
                            // and each further tick counts shootFreqIndex; when that reaches
                            // shootFrequency both counters reset and shooting stops. A frequency
                            // of 0 keeps the enemy from shooting.
                            if (((EnemyObject) Enemies.elementAt(i)).freqIndex >= ((EnemyObject) Enemies.elementAt(i)).frequency && ((EnemyObject) Enemies.elementAt(i)).frequency > 0)
                            {
                                ((EnemyObject) Enemies.elementAt(i)).shooting = true;
                                ((EnemyObject) Enemies.elementAt(i)).shootFreqIndex += 1;
                                if (((EnemyObject) Enemies.elementAt(i)).shootFreqIndex >= ((EnemyObject) Enemies.elementAt(i)).shootFrequency)
                                {
                                    ((EnemyObject) Enemies.elementAt(i)).freqIndex = 0;
                                    ((EnemyObject) Enemies.elementAt(i)).shootFreqIndex = 0;
                                    ((EnemyObject) Enemies.elementAt(i)).shooting = false;
                                }
                            }
                        }
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {
                    }
                    // Scenery moves by speed and wraps exactly as idle enemies do.
                    for (short i = 0; i < StaticObjects.size(); i++)
                    {
                        ((GameObject) StaticObjects.elementAt(i)).position[0] += ((GameObject) StaticObjects.elementAt(i)).speed;
                        if (((GameObject) StaticObjects.elementAt(i)).position[0] > background.getWidth())
                            ((GameObject) StaticObjects.elementAt(i)).position[0] = 0;
                        else if (((GameObject) StaticObjects.elementAt(i)).position[0] < 0)
                            ((GameObject) StaticObjects.elementAt(i)).position[0] = (short) (background.getWidth());
                    }
                    if (Parachute.energy != 0)
                    {
                        Parachute.position[1] += Parachute.speed;
                        // The parachute falls 5 tenths of a pixel per tick and disappears once its
                        // pixel y passes 118.
                        if (Parachute.position[1] / 10 > 118)
                            Parachute.energy = 0;
                    }
                    else
                        if (parachuteAppear < Main.PARACHUTES)
                        {
                            // parachuteTimer counts only ticks with no parachute present and is
                            // not reset on a spawn, so thresholds are cumulative: (n + 1) * 8 *
                            // 1000 / 10 puts the first spawn after 800 such ticks, the second
                            // after 1600, up to Main.PARACHUTES spawns.
                            if (parachuteTimer++ >= (parachuteAppear + 1) * 8 * 1000 / SCAN_INTERVAL)
                            {
                                int k = new Random(System.currentTimeMillis()).nextInt();
                                parachuteAppear += 1;
                                // A random int is scaled into the background: k / 10000 lies
                                // within about ±214748, so multiplying by (width - picture width)
                                // and dividing by 214748 keeps it inside that span, and Math.abs
                                // makes it non-negative. With width 300, picture 20 and k =
                                // 1073741824: 107374 * 280 / 214748 = 139.
                                Parachute.position[0] = (short) Math.abs(k / 10000 * (background.getWidth() - parachute.getWidth()) / 214748);
                                if (Parachute.position[0] > background.getWidth())
                                    Parachute.position[0] %= background.getWidth();
                                if (Parachute.position[0] < 0)
                                    Parachute.position[0] = (short) (background.getWidth() - Parachute.position[0] % background.getWidth());
                                Parachute.position[1] = 0;
                                Parachute.energy = Main.MAX_ENERGY;
                                Parachute.speed = 5;
                            }
                        }
                    // When the parent's VIBRA switch is on, DeviceControl.startVibra runs the
                    // vibrator for 1000 ms; an IllegalStateException from it is ignored.
                    if (killed)
                    {
                        if (parent.VIBRA)
                            try
                            {
                                DeviceControl.startVibra(16, 1000);
                            }
                            catch (IllegalStateException e)
                            {
                            }
                        // Clears WORKINGSTATE and sets KILLEDSTATE; LEVELSTATE, if still set,
                        // stays on.
                        gameState ^= KILLEDSTATE | WORKINGSTATE;
                    }

                    // An empty enemy list wins the level; during play enemies leave the list only
                    // in drawGame, after their explosion has played.
                    if (Enemies.size() <= 0)
                        gameState ^= WONSTATE | WORKINGSTATE;

                    // Picks the gun picture for the crosshair height, keeping its parity so a
                    // firing frame stays odd: top below 22 uses 4/5 (files ending 30 and 31),
                    // below 57 uses 2/3, below 92 uses 0/1.
                    if (Gun.position[1] < 22)
                    {
                        if (Gun.textureIndex % 2 == 0)
                            Gun.textureIndex = 4;
                        else
                            Gun.textureIndex = 5;
                    }
                    else if (Gun.position[1] < 57)
                    {
                        if (Gun.textureIndex % 2 == 0)
                            Gun.textureIndex = 2;
                        else
                            Gun.textureIndex = 3;
                    }
                    else if (Gun.position[1] < 92)
                    {
                        if (Gun.textureIndex % 2 == 0)
                            Gun.textureIndex = 0;
                        else
                            Gun.textureIndex = 1;
                    }
                    introCounter = 0;
                    killedCounter = 0;
                    wonCounter = 0;
                    repaint();
                }
                catch (NullPointerException e)
                {
                    // A failed tick restarts the loop at once, without the SCAN_INTERVAL sleep.
                    continue;
                }
                catch (IndexOutOfBoundsException e)
                {
                    continue;
                }

                try
                {
                    Thread.sleep(SCAN_INTERVAL);
                }
                catch (InterruptedException e)
                {
                }
                continue;
            }
            if ((gameState & KILLEDSTATE) == KILLEDSTATE)
            {
                killedCounter += 1;
                if (killedCounter >= KILLEDLENGTH)
                {
                    // After KILLEDLENGTH passes, each sleeping about 1 ms, gameState is zeroed and
                    // clean() runs before parent.endGame, so the level data is released before any
                    // next startGame appends to it.
                    gameState = 0;
                    clean();
                    parent.endGame(level, energy, score);
                }
                try
                {
                    Thread.sleep(1);
                }
                catch (InterruptedException e)
                {
                }
                continue;
            }
            if ((gameState & WONSTATE) == WONSTATE)
            {
                // Only the final level repaints here, keeping its won screen up; on other levels
                // the last play frame stays while wonCounter runs to WONLENGTH.
                if (level == Main.NO_OF_LEVELS)
                    repaint();
                wonCounter += 1;
                if (wonCounter >= WONLENGTH)
                {
                    gameState = 0;
                    clean();
                    parent.endGame(level, energy, score);
                }
                try
                {
                    Thread.sleep(1);
                }
                catch (InterruptedException e)
                {
                }
                continue;
            }
            // Paused: only repaints, so positions and counters hold until '#' resumes play.
            if ((gameState & PAUSESTATE) == PAUSESTATE)
            {
                repaint();
                try
                {
                    Thread.sleep(1);
                }
                catch (InterruptedException e)
                {
                }
                continue;
            }
        }
    }

    /**
     * Sets up the pre-level info screen: renders the text into an off-screen image with
     * drawString, then sets INFOSTATE and shows the splash first. The INTRO branch of paint
     * switches to GAME once it sees INFOSTATE, after which run() scrolls the image. The level
     * number is only stored here; loading waits for a key press.
     */
    public void startGame(byte level)
    {
        midletState = Main.GAME;
        //ustawienie levela na podana wartosc
        Engine.level = level;
        // A 102 x 148 image filled with INFO_BKG_COLOR; the text rows below are 9 pixels apart
        // from y 20 to y 128.
        info = Image.createImage(INFO_SIZE[0], INFO_SIZE[1]);
        Graphics g = info.getGraphics();
        g.setColor(INFO_BKG_COLOR);
        g.fillRect(0, 0, info.getWidth(), info.getHeight());
        //WALCZYSZ NA FRONTACH II WOJNY ŚWIATOWEJ W ODDZIAŁACH ARTYLERYJSKICH. MUSISZ MIEĆ DOBRE OKO I SZYBKI REFLEKS, ŻEBY ZESTRZELIĆ WROGIE MYŚLIWCE, BOMBOWCE I CIĘŻKIE CZOŁGI.

        drawString(g, "WALCZYSZ NA", 1, 20);
        drawString(g, "FRONTACH", 1, 29);
        drawString(g, "II WOJNY", 1, 38);
        drawString(g, "ŚWIATOWEJ", 1, 47);
        drawString(g, "W ODDZIAŁACH", 1, 56);
        drawString(g, "ARTYLERYJSKICH.", 1, 65);
        drawString(g, "MUSISZ MIEĆ", 1, 74);
        drawString(g, "DOBRE OKO", 1, 83);
        drawString(g, "I SZYBKI REFLEKS,", 1, 92);
        drawString(g, "ŻEBY ZESTRZELIĆ", 1, 101);
        drawString(g, "WROGIE MYŚLIWCE,", 1, 110);
        drawString(g, "BOMBOWCE", 1, 119);
        drawString(g, "I CIĘŻKIE CZOŁGI.", 1, 128);


        g.setColor(0);
        // Assigned, not OR-ed, so any phase left from before is dropped; midletState goes back to
        // INTRO so the splash is drawn before the scrolling text.
        gameState = INFOSTATE;
        midletState = Main.INTRO;
        repaint();
        // The info image starts with its top level with the top of the window, the upper scroll
        // bound.
        infoPos = INFO_LIMITS[0];
        // Restores the normal won wait, which the final-level won screen shortens to 50.
        WONLENGTH = 100;
    }

    /**
     * Loads resource /level<n> and enters the loading phase. Sections are found in file order by
     * parent.findClause and read line by line with parent.getLine; numbers are fixed-width decimal
     * digits. Energy and score carry over from the caller, and the texture vectors and levelName
     * are appended to, so clean() must have run since the previous level.
     */
    public void startGame(byte level, short energy, short score)
    {
        midletState = Main.GAME;
        // Set before parsing so the loading bar is what shows from here on; infoPos 0 restarts the
        // bar.
        gameState = LOADINGSTATE;
        infoPos = 0;
        levelInfoIndex = 0;
        keyFlag = 0;
        Engine.level = level;
        InputStream is = this.getClass().getResourceAsStream("/level" + String.valueOf(level));
        Engine.energy = energy;
        Engine.score = score;
        parachuteAppear = 0;
        Parachute.energy = 0;
        byte[] t = {};
        if (is != null)
        {

            try
            {
                // <name> section: the level name line, then the intro background colour as a
                // decimal integer, e.g. 16777215 for white.
                if (parent.findClause(is, "<name>"))
                {
                    if (levelName != null)
                        levelName.append(new String(parent.getLine(is)));
                    t = parent.getLine(is);
                    bkgColor = Integer.parseInt(new String(t));
                }

                // The next line is a file name under /gfx/back/; the background's width is the
                // wrap length for all horizontal movement, hit tests and the radar.
                if (parent.findClause(is, "<background>"))
                {
                    background = Image.createImage("/gfx/back/" + new String(parent.getLine(is)));
                }

                // <gun> section: a base name for six pictures, then a two-digit fire interval and
                // a two-digit power. The crosshair starts at offset 0, top y 64, with picture 4.
                if (parent.findClause(is, "<gun>"))
                {
                    t = parent.getLine(is);
                    // Order matters: index = 2 * (first digit - 1) + second digit, so files 10 and
                    // 11 become 0 and 1 and files 30 and 31 become 4 and 5, the indices run()
                    // picks by crosshair height.
                    GunTextures.addElement(Image.createImage("/gfx/guns/" + new String(t) + "10.png"));
                    GunTextures.addElement(Image.createImage("/gfx/guns/" + new String(t) + "11.png"));
                    GunTextures.addElement(Image.createImage("/gfx/guns/" + new String(t) + "20.png"));
                    GunTextures.addElement(Image.createImage("/gfx/guns/" + new String(t) + "21.png"));
                    GunTextures.addElement(Image.createImage("/gfx/guns/" + new String(t) + "30.png"));
                    GunTextures.addElement(Image.createImage("/gfx/guns/" + new String(t) + "31.png"));
                    try
                    {
                        Gun.position[0] = 0;
                        Gun.position[1] = 64;
                        Gun.textureIndex = 4;
                        t = parent.getLine(is);
                        // Two digits, e.g. "05" gives 5. freqIndex starts equal to frequency, so
                        // the first press of fire shoots at once.
                        Gun.frequency = (byte) ((t[0] - 48) * 10 + (t[1] - 48));
                        Gun.freqIndex = Gun.frequency;
                        t = parent.getLine(is);
                        Gun.power = (byte) ((t[0] - 48) * 10 + (t[1] - 48));
                    }
                    catch (NullPointerException npEx)
                    {
                        // A NullPointerException while reading these lines switches to the error
                        // screen, but parsing of later sections goes on.
                        midletState = Main.ERROR;
                    }
                }

                // Each line until <enemies_textures_end> is a base name loading two pictures,
                // name0.png into EnemiesTextures and name1.png into EnemiesShootingTextures,
                // keeping the two vectors index-aligned.
                if (parent.findClause(is, "<enemies_textures_start>"))
                {
                    do
                    {
                        t = parent.getLine(is);
                        if ("<enemies_textures_end>".compareTo(new String(t)) == 0)
                            break;
                        EnemiesTextures.addElement(Image.createImage("/gfx/enemies/" + new String(t) + "0" + ".png"));
                        EnemiesShootingTextures.addElement(Image.createImage("/gfx/enemies/" + new String(t) + "1" + ".png"));
                    }
                    while (true);
                }

                // Each enemy takes six lines: texture index (one digit), energy, power, speed
                // (three digits each, speed followed at column 4 by '1' to move while shooting),
                // position as "xxx yyy" (y is the picture's bottom) and frequency. A seventh line
                // ends the list if it is <enemies_end> and is otherwise skipped.
                if (parent.findClause(is, "<enemies_start>"))
                {
                    do
                    {
                        t = parent.getLine(is);
                        Enemies.addElement(new EnemyObject((byte) (t[0] - 48)));
                        t = parent.getLine(is);
                        ((EnemyObject) Enemies.lastElement()).energy = (short) ((t[0] - 48) * 100 + (t[1] - 48) * 10 + (t[2] - 48));
                        t = parent.getLine(is);
                        ((EnemyObject) Enemies.lastElement()).power = (byte) ((t[0] - 48) * 100 + (t[1] - 48) * 10 + (t[2] - 48));
                        // The byte cast wraps values above 127, so "254" becomes -2: that is how a
                        // leftward speed is written. Power is cast to byte the same way.
                        t = parent.getLine(is);
                        ((EnemyObject) Enemies.lastElement()).speed = (byte) ((t[0] - 48) * 100 + (t[1] - 48) * 10 + (t[2] - 48));
                        if (t[4] == 49)
                            ((EnemyObject) Enemies.lastElement()).isShootingMoving = true;
                        t = parent.getLine(is);
                        ((EnemyObject) Enemies.lastElement()).position[0] = (short) ((t[0] - 48) * 100 + (t[1] - 48) * 10 + (t[2] - 48));
                        ((EnemyObject) Enemies.lastElement()).position[1] = (short) ((t[4] - 48) * 100 + (t[5] - 48) * 10 + (t[6] - 48));
                        t = parent.getLine(is);
                        ((EnemyObject) Enemies.lastElement()).frequency = (short) ((t[0] - 48) * 100 + (t[1] - 48) * 10 + (t[2] - 48));
                        ((EnemyObject) Enemies.lastElement()).freqIndex = 0;
                        t = parent.getLine(is);
                        if ("<enemies_end>".compareTo(new String(t)) == 0)
                            break;
                    }
                    while (true);
                }

                // Scenery pictures, one base name per line, loaded from /gfx/ships/ until
                // <ships_textures_end>.
                if (parent.findClause(is, "<ships_textures_start>"))
                {
                    do
                    {
                        t = parent.getLine(is);
                        if ("<ships_textures_end>".compareTo(new String(t)) == 0)
                            break;
                        StaticObjectsTextures.addElement(Image.createImage("/gfx/ships/" + new String(t) + ".png"));
                    }
                    while (true);
                }

                // Each ship: texture index digit, three-digit speed (byte-wrapped like enemy
                // speed), position "xxx yyy", then a line that ends the list if it is <ships_end>
                // and is otherwise skipped.
                if (parent.findClause(is, "<ships_start>"))
                {
                    do
                    {
                        t = parent.getLine(is);
                        StaticObjects.addElement(new GameObject((byte) (t[0] - 48)));
                        t = parent.getLine(is);
                        ((GameObject) StaticObjects.lastElement()).speed = (byte) ((t[0] - 48) * 100 + (t[1] - 48) * 10 + (t[2] - 48));
                        t = parent.getLine(is);
                        ((GameObject) StaticObjects.lastElement()).position[0] = (short) ((t[0] - 48) * 100 + (t[1] - 48) * 10 + (t[2] - 48));
                        ((GameObject) StaticObjects.lastElement()).position[1] = (short) ((t[4] - 48) * 100 + (t[5] - 48) * 10 + (t[6] - 48));
                        t = parent.getLine(is);
                        if ("<ships_end>".compareTo(new String(t)) == 0)
                            break;
                    }
                    while (true);
                }
                // predkosc celownika wyznaczana z najszybszego wroga i poziomu
                GUN_SPEED = (byte) Math.abs(((EnemyObject) Enemies.elementAt(0)).speed);
                // Worked example: enemy speeds 2 and "253" (-3) give 3; at level 4 the factor 1.5
                // makes (15 * 3) / 10 = 4, and from level 5 the factor 2 makes 6.
                // Enemies.elementAt(0) is read unconditionally, so a level needs at least one
                // enemy.
                for (byte i = 1; i < Enemies.size(); i++)
                {
                    if (Math.abs(((EnemyObject) Enemies.elementAt(i)).speed) > GUN_SPEED)
                    {
                        GUN_SPEED = (byte) Math.abs(((EnemyObject) Enemies.elementAt(i)).speed);
                    }
                }
                if (level >= 3 && level < 5)
                {
                    GUN_SPEED = (byte) ((15 * GUN_SPEED) / 10);
                }
                else if (level >= 5)
                {
                    GUN_SPEED = (byte) ((20 * GUN_SPEED) / 10);
                }

                is.close();
                is = null;
                t = null;
                System.gc();
                if (infoPos >= 100)
                    gameState = INTROSTATE;
            }
            catch (IOException ioEx)
            {
                midletState = Main.ERROR;
            }
        }
        else
        {
            // No resource for this level number: paint shows the error text.
            midletState = Main.ERROR;
        }
        repaint();
    }

    /**
     * Draws one play frame in screen space, where screen x = world x + Gun.position[0]:
     * background, scenery, enemies (idle, shooting or exploding), parachute, gun, shield,
     * crosshair, energy bar, radar and level banner. Near the background's right end objects are
     * drawn again one background width to the right so the wrap is seamless. Explosion steps and
     * removal of finished enemies happen here, so they advance once per painted frame.
     */
    void drawGame(Graphics g)
    {
        try
        {
            g.drawImage(background, Gun.position[0], 0, Graphics.LEFT | Graphics.TOP);
            // Example: width 300 and screen 128: offset -250 leaves x 50 to 128 uncovered, so a
            // second copy goes at x 50.
            if (Gun.position[0] < -background.getWidth() + Main.FULLSCREENWIDTH)
            {
                g.drawImage(background, Gun.position[0] + background.getWidth(), 0, Graphics.LEFT | Graphics.TOP);
            }
            for (short i = 0; i < StaticObjects.size(); i++)
            {
                // Drawn only when it overlaps the screen, i.e. its left edge lies between minus
                // its picture width and the screen width.
                if (((GameObject) StaticObjects.elementAt(i)).position[0] + Gun.position[0] >= -((Image) StaticObjectsTextures.elementAt(((GameObject) StaticObjects.elementAt(i)).textureIndex)).getWidth() &&
                        ((GameObject) StaticObjects.elementAt(i)).position[0] + Gun.position[0] <= Main.FULLSCREENWIDTH)
                    g.drawImage((Image) StaticObjectsTextures.elementAt(((GameObject) StaticObjects.elementAt(i)).textureIndex), ((GameObject) StaticObjects.elementAt(i)).position[0] + Gun.position[0], ((GameObject) StaticObjects.elementAt(i)).position[1], Graphics.BOTTOM | Graphics.LEFT);
                if (Gun.position[0] < -background.getWidth() + Main.FULLSCREENWIDTH)
                    if (((GameObject) StaticObjects.elementAt(i)).position[0] + Gun.position[0] + background.getWidth() >= -((Image) StaticObjectsTextures.elementAt(((GameObject) StaticObjects.elementAt(i)).textureIndex)).getWidth() &&
                            ((GameObject) StaticObjects.elementAt(i)).position[0] + Gun.position[0] + background.getWidth() <= Main.FULLSCREENWIDTH)
                        g.drawImage((Image) StaticObjectsTextures.elementAt(((GameObject) StaticObjects.elementAt(i)).textureIndex), ((GameObject) StaticObjects.elementAt(i)).position[0] + Gun.position[0] + background.getWidth(), ((GameObject) StaticObjects.elementAt(i)).position[1], Graphics.BOTTOM | Graphics.LEFT);
            }
            for (short i = 0; i < Enemies.size() && i <= Main.MAX_ENEMIES; i++)
            {
                // The enemy is handled when either its direct or its wrapped copy overlaps the
                // screen.
                if ((((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] + background.getWidth() >= -((Image) EnemiesTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex)).getWidth() &&
                        ((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] + background.getWidth() <= Main.FULLSCREENWIDTH) ||
                        (((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] >= -((Image) EnemiesTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex)).getWidth() &&
                        ((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] <= Main.FULLSCREENWIDTH))
                {
                    if (((EnemyObject) Enemies.elementAt(i)).hit)
                    {
                        // The explosion has four frames cut from one strip: BLOWTEXTURES holds
                        // each frame's start x, so frame 1 is 54 - 22 = 32 pixels wide. The clip
                        // shows one frame and the strip is shifted left by that start so the frame
                        // lands on the enemy, which sinks one pixel per frame.
                        if (((EnemyObject) Enemies.elementAt(i)).blowPos < 5 - 1)
                        {
                            g.setClip(((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0],
                                    ((EnemyObject) Enemies.elementAt(i)).position[1] - blow.getHeight(),
                                    BLOWTEXTURES[((EnemyObject) Enemies.elementAt(i)).blowPos + 1] - BLOWTEXTURES[((EnemyObject) Enemies.elementAt(i)).blowPos],
                                    blow.getHeight());
                            g.drawImage(blow, ((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] - BLOWTEXTURES[((EnemyObject) Enemies.elementAt(i)).blowPos], ((EnemyObject) Enemies.elementAt(i)).position[1], Graphics.BOTTOM | Graphics.LEFT);
                            if (Gun.position[0] < -background.getWidth() + Main.FULLSCREENWIDTH)
                            {
                                g.setClip(((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] + background.getWidth(),
                                        ((EnemyObject) Enemies.elementAt(i)).position[1] - blow.getHeight(),
                                        BLOWTEXTURES[((EnemyObject) Enemies.elementAt(i)).blowPos + 1] - BLOWTEXTURES[((EnemyObject) Enemies.elementAt(i)).blowPos],
                                        blow.getHeight());
                                g.drawImage(blow, ((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] + background.getWidth() - BLOWTEXTURES[((EnemyObject) Enemies.elementAt(i)).blowPos], ((EnemyObject) Enemies.elementAt(i)).position[1], Graphics.BOTTOM | Graphics.LEFT);
                            }
                            ((EnemyObject) Enemies.elementAt(i)).blowPos++;
                            ((EnemyObject) Enemies.elementAt(i)).position[1]++;
                            // Restores the full clip so later drawing is not cut to the explosion
                            // frame.
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                        }
                        else
                        {
                            ((EnemyObject) Enemies.elementAt(i)).clean();
                            // After the fourth frame the enemy is released and removed, which is
                            // what empties Enemies toward the win check in run().
                            Enemies.removeElementAt(i);
                        }
                    }
                    else if (((EnemyObject) Enemies.elementAt(i)).shooting)
                    {
                        g.drawImage((Image) EnemiesShootingTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex), ((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0], ((EnemyObject) Enemies.elementAt(i)).position[1], Graphics.BOTTOM | Graphics.LEFT);
                        if (Gun.position[0] < -background.getWidth() + Main.FULLSCREENWIDTH)
                            g.drawImage((Image) EnemiesShootingTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex), ((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] + background.getWidth(), ((EnemyObject) Enemies.elementAt(i)).position[1], Graphics.BOTTOM | Graphics.LEFT);
                        // Subject to the parent's SOUND and VIBRA switches, each frame that draws
                        // an enemy shooting plays the shot sound and a 2 ms vibration.
                        if (shoot != null && shoot.getState() != 0 && parent.SOUND)
                            shoot.play(1);
                        if (parent.VIBRA)
                            try
                            {
                                DeviceControl.startVibra(1, 2);
                            }
                            catch (IllegalStateException e)
                            {
                            }
                    }
                    else
                    {
                        g.drawImage((Image) EnemiesTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex), ((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0], ((EnemyObject) Enemies.elementAt(i)).position[1], Graphics.BOTTOM | Graphics.LEFT);
                        if (Gun.position[0] < -background.getWidth() + Main.FULLSCREENWIDTH)
                            g.drawImage((Image) EnemiesTextures.elementAt(((EnemyObject) Enemies.elementAt(i)).textureIndex), ((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] + background.getWidth(), ((EnemyObject) Enemies.elementAt(i)).position[1], Graphics.BOTTOM | Graphics.LEFT);
                    }
                }
            }
            if (Parachute.energy != 0)
            {
                // Parachute y is stored in tenths, hence / 10; unlike enemies and scenery it is
                // drawn top-anchored.
                g.drawImage(parachute, Parachute.position[0] + Gun.position[0], Parachute.position[1] / 10, Graphics.LEFT | Graphics.TOP);
                if (Gun.position[0] < -background.getWidth() + Main.FULLSCREENWIDTH)
                    if (Parachute.position[0] + Gun.position[0] + background.getWidth() >= -parachute.getWidth() &&
                            Parachute.position[0] + Gun.position[0] + background.getWidth() <= Main.FULLSCREENWIDTH)

                        g.drawImage(parachute, Parachute.position[0] + Gun.position[0] + background.getWidth(), Parachute.position[1] / 10, Graphics.LEFT | Graphics.TOP);
            }
            // The gun stays fixed at the screen centre with its bottom at Main.GUNPOS; only the
            // background and objects scroll under it.
            g.drawImage((Image) GunTextures.elementAt(Gun.textureIndex), 64 - ((Image) GunTextures.elementAt(Gun.textureIndex)).getWidth() / 2, Main.GUNPOS, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(shield, 64 - shield.getWidth() / 2, Main.FULLSCREENHEIGHT, Graphics.BOTTOM | Graphics.LEFT);
            // The gun sound plays on frames whose picture index is odd, which a shot in run()
            // sets.
            if ((Gun.textureIndex % 2) != 0 && gunShoot != null && gunShoot.getState() != 0 && parent.SOUND)
                gunShoot.play(1);
            // Crosshair: an ellipse 21 x 26 starting at x 53, with a vertical line at x 64 and a
            // horizontal line through its centre at position[1] + 13.
            g.drawRoundRect(53, Gun.position[1], TARGET_WIDTH, TARGET_HEIGHT, TARGET_WIDTH, TARGET_HEIGHT);
            g.drawLine(64, Gun.position[1], 64, Gun.position[1] + TARGET_HEIGHT);
            g.drawLine(53, Gun.position[1] + TARGET_HEIGHT / 2, 64 + TARGET_WIDTH / 2, Gun.position[1] + TARGET_HEIGHT / 2);
            g.setColor(0xFF0000);
            // Energy bar: a 118-pixel red track with a green fill energy * 118 / MAX_ENERGY wide
            // and the percentage above it; a quarter of MAX_ENERGY shows 25 % and a 29-pixel fill.
            g.fillRect(5, ENERGYINFO_POS + 10, 118, 3);
            g.setColor(0x48FE2A);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString(String.valueOf(energy * 100 / Main.MAX_ENERGY) + " %", 64 - g.getFont().stringWidth(String.valueOf(energy * 100 / Main.MAX_ENERGY) + " ") / 2, ENERGYINFO_POS, Graphics.LEFT | Graphics.TOP);
            g.fillRect(5, ENERGYINFO_POS + 10, energy * 118 / Main.MAX_ENERGY, 3);
            for (short i = 0; i < Enemies.size() && i <= Main.MAX_ENEMIES; i++)
            {
                // Radar: angle is the enemy's world x relative to the screen centre, wrapped once
                // into [0, width). With width 300, enemy x 200 and offset -100: 200 - 100 - 64 =
                // 36, and 36 * 360 / 300 = 43 degrees, rounded to 45 for index 9.
                short angle = (short) (((EnemyObject) Enemies.elementAt(i)).position[0] + Gun.position[0] - 64);
                if (angle < 0)
                    angle += background.getWidth();
                else if (angle >= background.getWidth())
                    angle -= background.getWidth();
                short a = (short) ((angle * 360 / background.getWidth()));
                // Rounds to the nearest multiple of 5 degrees (remainder 3 or 4 rounds up) and
                // divides by 5; 358 or 359 degrees give 72, which wraps to 0.
                a = (a % 5 < 3 ? (short) (a / 5) : (short) (a / 5 + 1));
                if (a >= angs.length)
                    a -= angs.length;
                else if (a < 0)
                    a = (short) (angs.length + a);
                // angs[a] holds the point's offset from RADAR, the radar origin; each enemy is one
                // pixel.
                g.fillRect(angs[a][0] + RADAR[0], angs[a][1] + RADAR[1], 1, 1);
            }
            if (Parachute.energy != 0)
            {
                // The parachute uses the same mapping and is marked by a red pixel inside a white
                // plus.
                short angle = (short) (Parachute.position[0] + Gun.position[0] - 64);
                if (angle < 0)
                    angle += background.getWidth();
                else if (angle >= background.getWidth())
                    angle -= background.getWidth();
                short a = (short) ((angle * 360 / background.getWidth()));
                a = (a % 5 < 3 ? (short) (a / 5) : (short) (a / 5 + 1));
                if (a >= angs.length)
                    a -= angs.length;
                else if (a < 0)
                    a = (short) (angs.length + a);
                g.setColor(0xFF0000);
                g.fillRect(angs[a][0] + RADAR[0], angs[a][1] + RADAR[1], 1, 1);
                g.setColor(0xFFFFFF);
                g.fillRect(angs[a][0] + RADAR[0] + 1, angs[a][1] + RADAR[1], 1, 1);
                g.fillRect(angs[a][0] + RADAR[0] - 1, angs[a][1] + RADAR[1], 1, 1);
                g.fillRect(angs[a][0] + RADAR[0], angs[a][1] + RADAR[1] + 1, 1, 1);
                g.fillRect(angs[a][0] + RADAR[0], angs[a][1] + RADAR[1] - 1, 1, 1);
            }
            g.setColor(0);
            if ((gameState & LEVELSTATE) == LEVELSTATE)
            {
                g.setColor(0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("Poziom " + String.valueOf(level), 64 - g.getFont().stringWidth("Poziom " + String.valueOf(level)) / 2 + 1, 64 - g.getFont().getHeight() + 1, Graphics.LEFT | Graphics.TOP);
                g.setColor(0xFF0000);
                g.drawString("Poziom " + String.valueOf(level), 64 - g.getFont().stringWidth("Poziom " + String.valueOf(level)) / 2, 64 - g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
                g.setColor(0);
            }
            levelInfoIndex++;
            // After LEVELINFOLENGTH (15) painted frames the banner goes; the other flags stay.
            if (levelInfoIndex >= LEVELINFOLENGTH)
                gameState &= ~LEVELSTATE;
        }
        catch (NullPointerException ne)
        {
        }
        catch (IndexOutOfBoundsException ie)
        {
        }
    }

    /**
     * Releases what a level loaded: the background, all four texture vectors, the level name and
     * each enemy and ship after calling its clean(). startGame appends into these, so this must
     * run between levels; run() calls it just before parent.endGame.
     */
    void clean()
    {
        background = null;
        GunTextures.removeAllElements();
        EnemiesTextures.removeAllElements();
        EnemiesShootingTextures.removeAllElements();
        StaticObjectsTextures.removeAllElements();
        levelName.delete(0, levelName.length());
        for (int i = 0; i < Enemies.size(); i++)
            ((EnemyObject) Enemies.elementAt(i)).clean();
        Enemies.removeAllElements();
        for (int i = 0; i < StaticObjects.size(); i++)
            ((GameObject) StaticObjects.elementAt(i)).clean();
        StaticObjects.removeAllElements();

        System.gc();
    }

    /**
     * Draws message in the bitmap font of alfabet.png: character i occupies cell i from x, and the
     * cell is clipped so only one glyph of the strip shows. The strip is shifted so glyph n lines
     * up with cell i, i.e. drawn at x + (i - n) * cell width. The image is loaded on each call and
     * dropped at the end; a load failure draws nothing.
     */
    void drawString(Graphics g, String message, int x, int y)
    {
        try
        {
            Image alfabetImg = Image.createImage("/gfx/alfabet.png");
            for (short i = 0; i < message.length(); i++)
            {
                switch (message.charAt(i))
                {
                    case 'A':
                    case 'B':
                    case 'C':
                    case 'D':
                    case 'E':
                    case 'F':
                    case 'G':
                    case 'H':
                    case 'I':
                    case 'J':
                    case 'K':
                    case 'L':
                    case 'M':
                    case 'N':
                    case 'O':
                    case 'P':
                    case 'Q':
                    case 'R':
                    case 'S':
                    case 'T':
                    case 'U':
                    case 'V':
                    case 'W':
                    case 'X':
                    case 'Y':
                    case 'Z':
                        {
                            // Letters A to Z are glyphs 0 to 25 (charAt - 65). With a 215-pixel
                            // strip (5-pixel cells), 'C' at i = 2 and x = 1 is clipped to x 11 to
                            // 16 and the strip drawn at x 1, which puts glyph 2 at x 11.
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - (message.charAt(i) - 65)) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    // Glyph numbers after the alphabet: Ą to Ź are 26 to 34, space 35, ',' 36, '.'
                    // 37, '?' 38, '!' 39, '[' 40, ']' 41, '-' 42.
                    case '[':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 40) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case ']':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 41) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case ',':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 36) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case '.':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 37) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case '?':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 38) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case '!':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 39) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case '-':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 42) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    // Space is drawn from its own glyph cell rather than skipped; a character with
                    // no case, such as a lower-case letter, draws nothing but still uses up its
                    // cell.
                    case ' ':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 35) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ą':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 26) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ć':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 27) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ę':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 28) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ł':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 29) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ń':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 30) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ó':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 31) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ś':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 32) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ż':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 33) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                    case 'Ź':
                        {
                            g.setClip(x + i * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, alfabetImg.getHeight());
                            g.drawImage(alfabetImg, x + (i - 34) * alfabetImg.getWidth() / CHARACTERS_IN_ALFABET, y, Graphics.LEFT | Graphics.TOP);
                            g.setClip(0, 0, Main.FULLSCREENWIDTH, Main.FULLSCREENHEIGHT);
                            break;
                        }
                }
            }
            // Drops the strip and asks for collection so the image is not kept alive between
            // calls.
            alfabetImg = null;
            System.gc();
        }
        catch (IOException e)
        {
        }
    }
}
