/*
 * Shows four pages of instruction images in the player's language. The up and down arrow keys step
 * between pages 1 and 4 without wrapping, and the right soft key returns to the main menu. Each
 * key press reloads the image for the current page before repainting.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InstructionsCanvas
    extends FullCanvas{

  private int page;
  private MSMidlet midlet;
  private Image img;
  private boolean isAr;

  public InstructionsCanvas(MSMidlet m){
    super();
    midlet = m;
    page = 1;

    // The language is read once, so the page set does not change while this screen is open.
    if(midlet.getLang() == 1)
      isAr = true;
    else
      isAr = false;

    if(isAr)
      setImageA();
    else
      setImage();
  }

  protected void keyPressed(int key){
    if(key == -1){
      if(page > 1)
        page--;
    }
    else if(key == -2){
      // Page 4 is the last one; further down presses leave it showing.
      if(page < 4)
        page++;
    }
    else if(key == -7){
      midlet.mainMenu();
    }
    // Runs for every key, including keys that leave the page unchanged.
    if(isAr)
      setImageA();
    else
      setImage();
    repaint();
  }

  public void setImage(){
    try{
      switch(page){
        case 1: img =
              Image.createImage("/screen/en/instructions1.png");
              break;
        case 2: img =
              Image.createImage("/screen/en/instructions2.png");
              break;
        case 3: img =
              Image.createImage("/screen/en/instructions3.png");
              break;
        case 4: img =
              Image.createImage("/screen/en/instructions4.png");
              break;
      }
    }catch(IOException e){
      // A missing page image ends the application.
      midlet.destroyApp(false);
    }
  }

  public void setImageA(){
    try{
      switch(page){
        case 1: img =
              Image.createImage("/screen/ar/instruction1.png");
              break;
        case 2: img =
              Image.createImage("/screen/ar/instruction2.png");
              break;
        case 3: img =
              Image.createImage("/screen/ar/instruction3.png");
              break;
        case 4: img =
              Image.createImage("/screen/ar/instruction4.png");
              break;
      }
    }catch(IOException e){
      midlet.destroyApp(false);
    }
  }

  protected void paint(Graphics g){
    g.drawImage(img, 0, 0, Graphics.LEFT|Graphics.TOP);
  }
}
