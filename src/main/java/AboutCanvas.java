/*
 * Shows the about image for the current language and scrolls it up one pixel every 100 ms. It
 * returns to the main menu once the image has left the screen or when a key is pressed. A timer
 * task calls setFrame and repaint on each tick, and both exit paths cancel the timer before
 * switching screens.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutCanvas
    extends FullCanvas{

  private int yPos;
  private MSMidlet midlet;
  private Image img;
  private Timer timer;

  public AboutCanvas(MSMidlet m){
    super();
    midlet = m;
    timer = new Timer();
    try{
      if(midlet.getLang() == 1) // lang code 1 for arabic
        img = Image.createImage("/screen/ar/about.png");
      else
        img = Image.createImage("/screen/en/about.png");
    }catch(IOException e){
      midlet.destroyApp(false);
    }
  }

  protected void showNotify(){
    // Each time the canvas is shown the image restarts at y 129, so it scrolls in from below.
    yPos = 129;
    timer.schedule(new CountDown(this),100,100);
  }

  protected void keyPressed(int key){
    timer.cancel();
    midlet.mainMenu();
  }

  protected void paint(Graphics g){
    g.setColor(153,153,153);
    g.fillRect(0,0,127,127);
    g.drawImage(img,0,yPos,Graphics.LEFT|Graphics.TOP);
    g.setColor(0,0,0);
    g.drawRect(0,0,128,128);
  }

  public void setFrame(){
    yPos--;
    // Stops when the top edge reaches minus the image height, for example y -200 for a 200-pixel
    // image, the first frame with nothing left visible.
    if(yPos == -1 * img.getHeight()){
      timer.cancel();
      midlet.mainMenu();
    }
  }

  private static class CountDown extends TimerTask{

    private final AboutCanvas canvas;

    private CountDown(AboutCanvas c){
      canvas = c;
    }

    public void run(){
      canvas.setFrame();
      canvas.repaint();
    }
  }
}
