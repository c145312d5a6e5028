/*
 * Starts the MIDlet once under the Arabic locale and drives one run by keys through the
 * instructions, the about screen, a won game and a lost game. Most screens are checked by the
 * colour of one sample pixel. The lost screen is compared pixel for pixel with the Arabic image
 * plus the play time, right-anchored at 63, 114.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

/** With the locale ar, the screens come from /screen/ar/ and the play time is right-aligned. */
public class ArabicTest{

  @BeforeClass
  public static void start() throws Exception{
    Phone.start("ar");
  }

  @Test
  public void arabicScreens() throws Exception{
    assertEquals(0xA06030, Phone.menuColour);
    Phone.press(-2, -2, Canvas.KEY_NUM5);
    Phone.waitFor(InstructionsCanvas.class, 0);
    assertEquals(0x705040, Phone.pixel(0, 0));
    Phone.press(-2);
    assertEquals(0x806050, Phone.pixel(0, 0));

    Phone.menu();
    Phone.press(-2, -2, -2, Canvas.KEY_NUM5);
    Phone.waitFor(AboutCanvas.class, 0);
    Thread.sleep(1200);
    assertEquals(0xC08040, Phone.pixel(5, 120));

    Phone.menu();
    Phone.press(Canvas.KEY_NUM5);
    Phone.layout(Phone.waitFor(GameCanvas.class, 0), Phone.WALL);
    // With the wall layout, 5 on the start block opens the whole left region. Then -3 wraps the
    // cursor to column 10 and 5 opens the right region, which wins. After that, 1 leads to the
    // result screen.
    Phone.press(Canvas.KEY_NUM5, -3, Canvas.KEY_NUM5, Canvas.KEY_NUM1);
    Phone.waitFor(SplashCanvas.class, 0);
    assertEquals(0x80A020, Phone.pixel(0, 0));
    Phone.waitFor(MenuCanvas.class, 3500);

    Phone.press(Canvas.KEY_NUM5);
    Phone.layout(Phone.waitFor(GameCanvas.class, 0), Phone.WALL);
    // Backdating the start by 9000 ms makes the lost screen read 0:09.
    Phone.set(Phone.midlet, "sTime", System.currentTimeMillis() - 9000);
    Phone.press(-4, -4, -4, -4, Canvas.KEY_NUM5, Canvas.KEY_NUM1);
    Phone.waitFor(SplashCanvas.class, 0);
    assertArrayEquals(Phone.resultScreen("/screen/ar/lost.png", "0:09", 63, 114, Graphics.RIGHT),
                      Phone.screen());
  }
}
