/*
 * Draws the main menu with a selection bar over one of five entries. The up and down arrows move
 * the bar 11 pixels at a time between y 63 and 107, and option tracks the same entry. The left
 * soft key or 5 calls runCommand to open the chosen screen through the midlet.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas
    extends FullCanvas{
  // // // // // // // // // //
  // screen arrangement      //
  // 0 new game              //
  // 1 difficulty            //
  // 2 instructions          //
  // 3 about                 //
  // 4 exit                  //
  // // // // // // // // // //

  private int selY = 63;
  private MSMidlet midlet;
  private Image bg;
  private Image sel;
  private int option = 0;

  public MenuCanvas(MSMidlet m){
    super();
    midlet = m;
    try{
      if(midlet.getLang() == 0) // lang code 1 for arabic
        bg = Image.createImage("/screen/en/mainMenu.png");
      else
        bg = Image.createImage("/screen/ar/mainMenu.png");
      // The selection bar image is shared by both languages.
      sel = Image.createImage("/screen/en/menuSelect.png");
    }catch(IOException e){
      midlet.destroyApp(false);
    }
  }

  protected void keyPressed(int key){
    if(key == -1){
      // selY and option always change together, so selY equals 63 + 11 * option, and entry 4,
      // exit, sits at 107.
      if(selY > 63){
        selY -= 11;
        option--;
      }
    }
    else if(key == -2){
      // Stops at the last entry instead of wrapping.
      if(selY < 107){
        selY += 11;
        option++;
      }
    }
    else if (key == -6 || key == Canvas.KEY_NUM5){
      runCommand(option);
    }
    repaint();
  }

  protected void paint(Graphics g){
    g.drawImage(bg,0,0,Graphics.LEFT|Graphics.TOP);
    g.drawImage(sel,1,selY,Graphics.LEFT|Graphics.TOP);
  }

  public void runCommand(int x){
    switch(x){
      case 0: midlet.newGame();
              break;
      case 1: midlet.diffMenu();
              break;
      case 2: midlet.instructions();
              break;
      case 3: midlet.about();
              break;
      case 4: midlet.destroyApp(false);
              break;
    }
  }
}
