/*
 * Checks the board's rules directly on a fresh GameCanvas for each test, with its ten bombs moved
 * to column 5 so that columns 1 to 4 and 6 to 10 form separate safe regions. The tests call open
 * and keyPressed on the canvas without showing it. They read the outcome from the blocks and from
 * the private gameOver field, which these tests expect to be 0 while playing, -1 after a loss and
 * 1 after a win.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The board's rules, on a game of ten bombs laid out as a wall down column 5. */
public class GameCanvasTest{

  GameCanvas game;
  Block[][] block;

  @BeforeClass
  public static void start() throws Exception{
    Phone.start("en");
  }

  @Before
  public void newGame() throws Exception{
    game = new GameCanvas(Phone.midlet, 10);
    block = Phone.layout(game, Phone.WALL);
  }

  /**
   * Counts closed blocks over columns fromX to toX inclusive and rows 1 to 10; on a fresh wall
   * board closed(1, 4) is 40.
   */
  int closed(int fromX, int toX){
    int n = 0;
    for(int i = fromX; i <= toX; i++)
      for(int j = 1; j <= 10; j++)
        if(block[i][j].isClosed())
          n++;
    return n;
  }

  @Test
  public void aNumberedBlockOpensAloneAndAnEmptyOneItsRegionAndTheNumbersAround() throws Exception{
    game.open(4, 3);
    assertFalse(block[4][3].isClosed());
    assertEquals(39, closed(1, 4));
    game.open(2, 8);
    assertEquals(0, closed(1, 4));
    assertEquals(60, closed(5, 10));
  }

  @Test
  public void aClosedBombLosesAndOpensEveryUnflaggedBombButAFlaggedOneIsNotSetOff() throws Exception{
    // From the start block 1, 1, four presses of -4 move the cursor to 5, 1, the top bomb, which
    // then gets flagged so that 5 on it must leave it closed.
    game.keyPressed(-4);
    game.keyPressed(-4);
    game.keyPressed(-4);
    game.keyPressed(-4);
    game.keyPressed(Canvas.KEY_POUND);
    game.keyPressed(Canvas.KEY_NUM5);
    assertEquals(0, Phone.field(game, "gameOver"));
    assertTrue(block[5][1].isClosed());
    game.open(5, 6);
    assertEquals(-1, Phone.field(game, "gameOver"));
    assertEquals(1, closed(5, 5));
    // The flagged bomb is the only block left closed in column 5, and all 90 safe blocks stay
    // closed.
    assertEquals(90, closed(1, 4) + closed(6, 10));
  }

  @Test
  public void noMoreFlagsThanBombsAndUnflaggingGivesOneBack(){
    for(int i = 0; i < 10; i++){
      game.keyPressed(Canvas.KEY_POUND);
      game.keyPressed(-4);
    }
    // All ten flags now lie along row 1 and the cursor has wrapped back to 1, 1, so a flag at 1, 2
    // is refused until 1, 1 is unflagged.
    game.keyPressed(-2);
    game.keyPressed(Canvas.KEY_POUND);
    assertFalse(block[1][2].isFlagged());
    game.keyPressed(-1);
    game.keyPressed(Canvas.KEY_POUND);
    assertFalse(block[1][1].isFlagged());
    game.keyPressed(-2);
    game.keyPressed(Canvas.KEY_POUND);
    assertTrue(block[1][2].isFlagged());
  }

  @Test
  public void theCursorWrapsAtAllFourEdges(){
    int[] keys = {Canvas.KEY_NUM2, Canvas.KEY_NUM4, Canvas.KEY_NUM8, Canvas.KEY_NUM6};
    int[][] at = {{1,10}, {10,10}, {10,1}, {1,1}};
    for(int i = 0; i < 4; i++){
      game.keyPressed(keys[i]);
      game.keyPressed(Canvas.KEY_POUND);
      assertTrue(block[at[i][0]][at[i][1]].isFlagged());
    }
  }

  @Test
  public void theWinComesWithTheLastSafeBlock() throws Exception{
    game.open(1, 1);
    assertEquals(0, Phone.field(game, "gameOver"));
    // open(1, 1) cleared only the 40 safe blocks on the left; the 50 on the right complete the 90
    // and win.
    game.open(10, 10);
    assertEquals(1, Phone.field(game, "gameOver"));
  }

  @Test
  public void calcNeighborsCountsTheEightNeighboursAndAnOpenedEightIsDrawn() throws Exception{
    block = Phone.layout(game, new int[][]{{4,4},{5,4},{6,4},{4,5},{6,5},{4,6},{5,6},{6,6},{1,1},{10,10}});
    // A block laid out as safe has state 3 and calcNeighbors adds its bomb count, so 5, 5 ringed
    // by eight bombs gives 11.
    assertEquals(3 + 8, block[5][5].getState());
    assertEquals(3 + 1, block[2][2].getState());
    assertEquals(3, block[8][8].getState());
    game.open(5, 5);
    Image image = Image.createImage(128, 128);
    game.paint(image.getGraphics());
    assertEquals(0x808080, Phone.pixels(image)[(4*12+4+6) * 128 + 4*12+4+6]);
  }
}
