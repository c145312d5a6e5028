/*
 * Runs the MIDlet's jobs end to end in English, pressing key codes through the emulator's display
 * and reading results from the painted screen or from reflected fields. The five menu options, in
 * order new game, difficulty, instructions, about and exit, are reached by counting -2 presses
 * after Phone.menu puts the selector on the first option. Games use the wall layout, so a single 5
 * at the start block opens the whole left region. Result screens are checked after backdating the
 * midlet's sTime.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game's jobs, in English, through the keys as the phone sends them. */
public class JobsTest{

  static final int MENU = 0x3060A0, SELECTOR = 0xFFD700;

  @BeforeClass
  public static void start() throws Exception{
    Phone.start("en");
  }

  @Test
  public void startShowsTheSplashForThreeSecondsThenTheMenu() throws Exception{
    assertEquals(0x204080, Phone.splashColour);
    // The splash must last about three seconds; 2900 allows 100 ms below that.
    assertTrue(Phone.splashTime >= 2900);
    assertEquals(MENU, Phone.menuColour);
  }

  @Test
  public void menuSelectorStopsAtTheEndsAndRunsTheSelectedOption() throws Exception{
    Phone.menu();
    // The selector is checked at x 1 on rows 11 pixels apart: 63 for the first option, 85 for the
    // third and 107 for the fifth. Five downs from the first option still leave it on the fifth.
    assertEquals(SELECTOR, Phone.pixel(1, 63));
    Phone.press(-2, -2, -2, -2, -2);
    assertEquals(SELECTOR, Phone.pixel(1, 107));
    assertEquals(MENU, Phone.pixel(1, 63));
    Phone.press(-1, -1);
    assertEquals(SELECTOR, Phone.pixel(1, 85));
    // The -6 soft key runs the selected option, the third one, as 5 would.
    Phone.press(-6);
    Phone.waitFor(InstructionsCanvas.class, 0);
    Phone.menu();
    Phone.press(Canvas.KEY_NUM5);
    Phone.waitFor(GameCanvas.class, 0);
  }

  @Test
  public void newGameOpensFlagsAndLeaves() throws Exception{
    Phone.menu();
    Phone.press(Canvas.KEY_NUM5);
    GameCanvas game = Phone.waitFor(GameCanvas.class, 0);
    assertEquals(10, bombs(game));
    Block[][] block = Phone.layout(game, Phone.WALL);
    Phone.press(Canvas.KEY_NUM5);
    assertFalse(block[3][10].isClosed());
    assertFalse(block[4][5].isClosed());
    assertTrue(block[6][1].isClosed());
    // Five -4 presses move the cursor from 1, 1 to 6, 1, and -1 wraps the row from 1 to 10.
    Phone.press(-4, -4, -4, -4, -4, -1, Canvas.KEY_POUND);
    assertTrue(block[6][10].isFlagged());
    Phone.press(-7);
    Phone.waitFor(MenuCanvas.class, 0);
  }

  @Test
  public void losingShowsTheBombsThenTheLostScreenWithThePlayTime() throws Exception{
    Phone.menu();
    Phone.press(Canvas.KEY_NUM5);
    Block[][] block = Phone.layout(Phone.waitFor(GameCanvas.class, 0), Phone.WALL);
    Phone.press(-4, -4, -4, -4, Canvas.KEY_NUM5);
    for(int j = 1; j <= 10; j++)
      assertFalse(block[5][j].isClosed());
    // Backdating the start by 65000 ms, which is 65 seconds, makes the lost screen read 1:05.
    Phone.set(Phone.midlet, "sTime", System.currentTimeMillis() - 65000);
    Phone.press(Canvas.KEY_NUM1);
    Phone.waitFor(SplashCanvas.class, 0);
    assertArrayEquals(Phone.resultScreen("/screen/en/lost.png", "1:05", 82, 115, Graphics.LEFT),
                      Phone.screen());
    Phone.waitFor(MenuCanvas.class, 3500);
  }

  @Test
  public void openingTheLastSafeBlockWins() throws Exception{
    Phone.menu();
    Phone.press(Canvas.KEY_NUM5);
    Phone.layout(Phone.waitFor(GameCanvas.class, 0), Phone.WALL);
    Phone.press(Canvas.KEY_NUM5, -3, Canvas.KEY_NUM5);
    Phone.press(Canvas.KEY_NUM1);
    Phone.waitFor(SplashCanvas.class, 0);
    assertEquals(0x20A040, Phone.pixel(0, 0));
    Phone.waitFor(MenuCanvas.class, 3500);
  }

  @Test
  public void eachDifficultyIsSavedOnBackAndSetsTheNextGamesBombs() throws Exception{
    int[] bombs = {10, 15, 20};
    for(int i = 0; i < 3; i++){
      Phone.menu();
      Phone.press(-2, Canvas.KEY_NUM5);
      DiffList list = Phone.waitFor(DiffList.class, 0);
      // The saved index must match the choice made on the previous pass. So the first pass expects
      // index 0, and the third pass sets it back to 0.
      assertEquals(i, list.getSelectedIndex());
      list.setSelectedIndex((i + 1) % 3, true);
      Phone.display().commandAction((Command) Phone.field(list, "cmdBack"), list);
      // Going back saves the choice before the menu returns, hence the longer wait.
      Phone.waitFor(MenuCanvas.class, 2000);
      Phone.press(-1, Canvas.KEY_NUM5);
      assertEquals(bombs[(i + 1) % 3], bombs(Phone.waitFor(GameCanvas.class, 0)));
    }
  }

  @Test
  public void instructionPagesStopAtOneAndFourAndReturn() throws Exception{
    Phone.menu();
    Phone.press(-2, -2, Canvas.KEY_NUM5);
    Phone.waitFor(InstructionsCanvas.class, 0);
    // -1 on page 1 stays on page 1, and four -2 presses stop at page 4.
    Phone.press(-1);
    assertEquals(0x506070, Phone.pixel(0, 0));
    Phone.press(-2, -2, -2, -2);
    assertEquals(0x8090A0, Phone.pixel(0, 0));
    Phone.press(-1);
    assertEquals(0x708090, Phone.pixel(0, 0));
    Phone.press(-7);
    Phone.waitFor(MenuCanvas.class, 0);
  }

  @Test
  public void aboutScrollsAndReturnsOnAKeyOrAtTheEnd() throws Exception{
    Phone.menu();
    Phone.press(-2, -2, -2, Canvas.KEY_NUM5);
    Phone.waitFor(AboutCanvas.class, 0);
    Thread.sleep(1200);
    assertEquals(0x999999, Phone.pixel(5, 5));
    assertEquals(0x4080C0, Phone.pixel(5, 120));
    Phone.press(Canvas.KEY_NUM1);
    Phone.waitFor(MenuCanvas.class, 0);

    // The menu kept the selector on about, so 5 opens it again.
    Phone.press(Canvas.KEY_NUM5);
    Phone.waitFor(AboutCanvas.class, 0);
    // 129 + 128 ticks of 100 ms to scroll the image out
    Phone.waitFor(MenuCanvas.class, 30000);
  }

  /**
   * Counts bombs over the playable blocks, indices 1 to 10 both ways, of the private block array
   * read by reflection.
   */
  static int bombs(GameCanvas game) throws Exception{
    Block[][] block = (Block[][]) Phone.field(game, "block");
    int bombs = 0;
    for(int i = 1; i <= 10; i++)
      for(int j = 1; j <= 10; j++)
        if(block[i][j].isBomb())
          bombs++;
    return bombs;
  }
}
