/*
 * Acts as the hub between screens. startApp picks the language from the device locale, builds the
 * main menu and shows a splash that hands over to it. The other screens call back here to open the
 * menu, a new game, the difficulty list, instructions or about. A finished game comes back through
 * gameOver, which shows a won or lost image with the time played.
 */
import com.nokia.mid.ui.DeviceControl;

import java.io.IOException;
import java.util.Date;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class MSMidlet
    extends MIDlet{

  /**
   * Bomb count passed to each new game; it stays 10 until the difficulty list changes it.
   */
  private int difficulty;
  private MenuCanvas menu;
  private SplashCanvas splash;
  private long sTime; // time when the game started
  private int lang; // lang code 1 for arabic

  public void startApp(){
    String locale = System.getProperty("microedition.locale");
    Image image = null;

    DeviceControl.setLights(0,100);
    
    // only works for arabic/english
    if(locale != null && locale.startsWith("ar"))
      lang = 1;
    else
      lang = 0;

    menu = new MenuCanvas(this);
    difficulty = 10;

    try{
      image = Image.createImage("/screen/en/splash.png");
    }catch(IOException e){
    }
    // A start time of 0 makes the splash show no elapsed time.
    splash = new SplashCanvas(Display.getDisplay(this), menu, image, 0, lang);
  }

  public void pauseApp(){
  }

  public void destroyApp(boolean unconditional){
    notifyDestroyed();
  }

  public void mainMenu(){
    System.gc();
    Display.getDisplay(this).setCurrent(menu);
  }

  public void newGame(){
    // Start time in milliseconds, read later by the result splash to show the play time.
    sTime = new Date().getTime();
    Display.getDisplay(this).setCurrent(new GameCanvas(this,difficulty));
  }

  public void diffMenu(){
    Display.getDisplay(this).setCurrent(new DiffList(this,difficulty));
  }

  public void setDiff(int diff){
    difficulty = diff;
  }

  public void about(){
    Display.getDisplay(this).setCurrent(new AboutCanvas(this));
  }

  public void instructions(){
    Display.getDisplay(this).setCurrent(new InstructionsCanvas(this));
  }

  public void gameOver(boolean won){
    Image image = null;
    try{
      if(won){
        if(lang == 0)
          image = Image.createImage("/screen/en/won.png");
        else
          image = Image.createImage("/screen/ar/won.png");
      }
      else{
        if(lang == 0)
          image = Image.createImage("/screen/en/lost.png");
        else
          image = Image.createImage("/screen/ar/lost.png");
      }
    }catch(IOException e){
    }
    // dereferencing splash so garbage collection cleans up the image
    splash = null;
    System.gc();
    // Passing sTime lets the result splash print the game's length before it returns to the menu.
    splash = new SplashCanvas(Display.getDisplay(this), menu, image, sTime, lang);
  }

  public int getLang(){
    return lang;
  }
}
