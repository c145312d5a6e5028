/*
 * Shows a full-screen image for three seconds and then switches to the given next screen. It
 * serves as the opening splash and as the result screen, where a start time lets it print how long
 * the game lasted.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas
    extends FullCanvas{

  private Display display;
  private Displayable next;
  private Timer timer = new Timer();
  private Image image;
  private long eTime;
  int lang; // lang code 1 for arabic

  public SplashCanvas(Display d, Displayable n, Image img, long sTime, int l){
    display = d;
    next = n;
    image = img;
    // Makes itself current on construction, so callers only need to create it.
    d.setCurrent(this);
    lang = l;

    // Elapsed time is kept in whole seconds, and a start time of 0 means no time is shown.
    if(sTime != 0)
      eTime = (new Date().getTime() - sTime)/1000;
    else
      eTime = 0;
  }

  /**
   * Keys are ignored, so the splash cannot be skipped.
   */
  protected void keyPressed(int key){

  }

  // draws the image and, after a game, the elapsed time as m:ss
  protected void paint(Graphics g){
    g.drawImage(image,0,0,Graphics.LEFT|Graphics.TOP);
    if(eTime != 0){
      // For 125 seconds this gives 2 and 5, and the zero padding below turns them into 2:05.
      Short min = new Short((short)(eTime / 60));
      Short sec = new Short((short)(eTime % 60));
      String time = min.toString().concat(":");
      if(sec.shortValue() < 10)
        time = time.concat("0");
      time = time.concat(sec.toString());
      g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
      if(lang == 0) // lang code 1 for arabic
        g.drawString(time,82,115,Graphics.LEFT|Graphics.TOP);
      else
        g.drawString(time,63,114,Graphics.RIGHT|Graphics.TOP);
    }
  }

  protected void showNotify(){
    // Runs once after 3000 ms. dismiss then cancels the timer and shows the next screen.
    timer.schedule(new CountDown(this), 3000);
  }

  private void dismiss(){
    timer.cancel();
    display.setCurrent(next);
  }

  private static class CountDown extends TimerTask{

    private final SplashCanvas canvas;

    private CountDown(SplashCanvas c){
      canvas = c;
    }

    public void run(){
      canvas.dismiss();
    }
  }
}
