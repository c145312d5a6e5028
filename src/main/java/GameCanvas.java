/*
 * Runs one minesweeper round on a 10 by 10 board. The constructor places bombs at random and then
 * stores each safe block's neighbour count. paint draws each block from its state, and keyPressed
 * moves a cursor, opens blocks and toggles flags. Opening an empty block floods outward through
 * openNeighbors, which also decrements openCount. The round is won when every safe block is open
 * and lost when an unflagged bomb is opened, and the next key press then hands the result to the
 * midlet.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas {

  private MSMidlet midlet;

  private final int BLOCK_COUNT = 10;
  /**
   * Bomb count for this round, taken from the chosen difficulty.
   */
  private int MAX_BOMBS;

  private int selX; // x offset (pixels)
  private int selY; // y offset (pixels)
  private int curX; // x offset (blocks)
  private int curY; // y offset (blocks)
  private int scale; // scaling factor for moving in pixels
  /**
   * Rows 1 to MAX_BOMBS hold each bomb's column and row, so showBombs can reveal them without
   * scanning the board.
   */
  private int[][] bombLocations;
  private Image[] image;
  /**
   * The board plus a ring of extra blocks on every side. The ring never holds a bomb and is never
   * opened, so neighbour checks at the edges need no bounds tests.
   */
  private Block[][] block;
  private int openCount;
  /**
   * 0 while playing, -1 after a loss, 1 after a win.
   */
  private int gameOver;
  /**
   * Flags still available. It starts at the bomb count, so no more flags than bombs can be placed.
   */
  private int flagCount;

  GameCanvas(MSMidlet m, int max){
    super();
    midlet = m;
    MAX_BOMBS = max;
    flagCount = MAX_BOMBS;

    selX = 4;
    selY = 4;
    curX = 1;
    curY = 1;
    scale = 12;
    gameOver = 0;
    openCount = 100 - MAX_BOMBS; // non-bomb blocks left to open

    bombLocations = new int[MAX_BOMBS+1][2];
    block = new Block[BLOCK_COUNT+2][BLOCK_COUNT+2];
    for(int i=0; i<BLOCK_COUNT+2; i++){
      for(int j=0; j<BLOCK_COUNT+2; j++){
        block[i][j] = new Block();
      }
    }
    image = new Image[12]; // 12 images for the block states
    initImages();
    // Bombs must be placed before neighbours are counted.
    generateBombs();
    calcNeighbors();
  }

  private void initImages(){
    try{
      image[0] = Image.createImage("/icons/block.png");
      image[1] = Image.createImage("/icons/flag.png");
      image[2] = Image.createImage("/icons/bomb.png");
      image[3] = Image.createImage("/icons/empty.png");
      image[4] = Image.createImage("/icons/n1.png");
      image[5] = Image.createImage("/icons/n2.png");
      image[6] = Image.createImage("/icons/n3.png");
      image[7] = Image.createImage("/icons/n4.png");
      image[8] = Image.createImage("/icons/n5.png");
      image[9] = Image.createImage("/icons/n6.png");
      image[10] = Image.createImage("/icons/n7.png");
      image[11] = Image.createImage("/icons/n8.png");
    }catch(IOException e){
    }
  }

  private void generateBombs(){
    Random r = new Random();
    int x, y;
    for(int i=1; i<=MAX_BOMBS; i++){
      // Picks a playable column and row in 1 to 10. The loop redraws until it lands on a block
      // that is not yet a bomb, so every bomb gets its own block.
      x = Math.abs(r.nextInt()) % BLOCK_COUNT + 1;
      y = Math.abs(r.nextInt()) % BLOCK_COUNT + 1;
      while(block[x][y].isBomb()){
        x = Math.abs(r.nextInt()) % BLOCK_COUNT + 1;
        y = Math.abs(r.nextInt()) % BLOCK_COUNT + 1;
      }
      block[x][y].setState(2);
      bombLocations[i][0] = x;
      bombLocations[i][1] = y;
    }
  }

  public void calcNeighbors(){
    int count;
    for(int i=1; i<=BLOCK_COUNT; i++){
      for(int j=1; j<=BLOCK_COUNT; j++){
        // Counts start at 3, so a safe block with two bombs around it ends at state 5 and draws
        // image 5, n2.png.
        count = 3;
        if(!block[i][j].isBomb()){
          // The 3 by 3 scan includes the block itself, which is safe here and adds nothing.
          for(int k=-1; k<=1; k++)
            for(int m=-1; m<=1; m++)
              if(block[i+k][j+m].isBomb())
                count++;
          block[i][j].setState(count);
        }
      }
    }
  }

  public void paint(Graphics g){
    g.setColor(0x00919191);
    g.fillRect(0,0,this.getWidth(),this.getHeight());

    for(int i=1; i<=BLOCK_COUNT; i++){
      for(int j=1; j<=BLOCK_COUNT; j++){
        // Board column i and row j land at pixel (i-1)*12+4, so column 10 starts at 112, the
        // cursor's far edge.
        g.drawImage(getImage(i, j), (i-1)*scale+4, (j-1)*scale+4,
                    Graphics.TOP|Graphics.LEFT);
      }
    }
    g.setColor(0x00FF0000);
    g.drawRect(selX,selY,scale,scale);
  }

  public Image getImage(int i, int j){
    // The flag and closed images take priority, so only an opened block shows its state image.
    if(block[i][j].isFlagged())
      return image[1];
    if(block[i][j].isClosed())
      return image[0];
    return image[block[i][j].getState()];
  }

  public void keyPressed(int key){
    // Once the round has ended, any key leaves for the result screen instead of acting on the
    // board.
    if(gameOver == -1)
      midlet.gameOver(false);
    else if(gameOver == 1)
      midlet.gameOver(true);
    else if(key == -7)
      midlet.mainMenu();
    else{
      // The cursor wraps at the edges. selX and selY must stay equal to (cur-1)*scale+4 so the
      // frame sits on the block paint draws.
      if(key == -1 || key == Canvas.KEY_NUM2){
        if(selY > 4){
          selY -= scale;
          curY--;
        }
        else{
          selY = 112;
          curY = BLOCK_COUNT;
        }
      }
      else if(key == -2 || key == Canvas.KEY_NUM8){
        if(selY < 112){
          selY += scale;
          curY++;
        }
        else{
          selY = 4;
          curY = 1;
        }
      }
      else if(key == -3 || key == Canvas.KEY_NUM4){
        if(selX > 4){
          selX -= scale;
          curX--;
        }
        else{
          selX = 112;
          curX = BLOCK_COUNT;
        }
      }
      else if(key == -4 || key == Canvas.KEY_NUM6){
        if(selX < 112){
          selX += scale;
          curX++;
        }
        else{
          selX = 4;
          curX = 1;
        }
      }
      else if(key == Canvas.KEY_NUM5){
        open(curX, curY);
      }
      else if(key == Canvas.KEY_POUND){
        // Placing a flag needs a closed, unflagged block and a flag in stock. Removing a flag puts
        // it back in stock.
        if(block[curX][curY].isClosed() && !block[curX][curY].isFlagged() &&
           flagCount > 0){
          block[curX][curY].flag();
          flagCount--;
        }
        else if(block[curX][curY].isFlagged()){
          block[curX][curY].flag();
          flagCount++;
        }
      }
    }
    repaint();
  }

  public void open(int x, int y){
    if(block[x][y].isClosed()){
      // A flagged bomb falls through to openNeighbors, which skips flagged blocks, so nothing
      // opens.
      if(block[x][y].isBomb() && !block[x][y].isFlagged()){
        showBombs();
        gameOver = -1;
      }
      else
        openNeighbors(x, y);
    }
    // Checked after every open, so opening the last safe block wins the round.
    if(openCount <= 0)
      gameOver = 1;
  }

  public void showBombs(){
    for(int i=1; i<=MAX_BOMBS; i++){
      block[bombLocations[i][0]][bombLocations[i][1]].open();
    }
  }

  public void openNeighbors(int x, int y){
    if(x >= 1 && x <= BLOCK_COUNT && y >= 1 && y <= BLOCK_COUNT && !block[x][y].isFlagged()){
      // An empty block opens and recurses into all eight neighbours. The closed check stops any
      // block from being visited twice.
      if(block[x][y].getState() == 3 && block[x][y].isClosed()){
        block[x][y].open();
        openCount--;
        openNeighbors(x - 1, y - 1);
        openNeighbors(x, y - 1);
        openNeighbors(x + 1, y - 1);
        openNeighbors(x - 1, y);
        openNeighbors(x + 1, y);
        openNeighbors(x - 1, y + 1);
        openNeighbors(x, y + 1);
        openNeighbors(x + 1, y + 1);
      }
      else if(block[x][y].getState() > 3 && block[x][y].isClosed()){
        block[x][y].open();
        openCount--;
      }
    }
  }
}
