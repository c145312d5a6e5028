import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * MSMidlet in MicroEmulator's headless host, started once a test JVM with the phone's locale; keys
 * go in as the device sends them, and the screen is read off the current displayable.
 */
class Phone{

  static MSMidlet midlet;
  static int splashColour, menuColour; // the first two screens' colours at 0,0
  static long splashTime; // how long the first screen stayed, in ms

  static void start(String locale) throws Exception{
    System.setProperty("microedition.locale", locale);
    Headless.main(new String[]{"--appclassloader", "system", "MSMidlet"});
    midlet = (MSMidlet) MIDletBridge.getMIDletAccess().midlet;
    long t = System.currentTimeMillis();
    waitFor(SplashCanvas.class, 2000);
    splashColour = screen()[0];
    waitFor(MenuCanvas.class, 5000);
    splashTime = System.currentTimeMillis() - t;
    menuColour = screen()[0];
  }

  static DisplayAccess display(){
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  static void press(int... keys) throws Exception{
    for(int key : keys){
      display().keyPressed(key);
      display().keyReleased(key);
    }
    // twice: a key that changes the screen queues the change behind the first round
    for(int i = 0; i < 2; i++){
      CountDownLatch done = new CountDownLatch(1);
      Display.getDisplay(midlet).callSerially(done::countDown);
      done.await(5, TimeUnit.SECONDS);
    }
  }

  /** The main menu with the selector on its first option, new game. */
  static void menu() throws Exception{
    midlet.mainMenu();
    waitFor(MenuCanvas.class, 2000);
    press(-1, -1, -1, -1);
  }

  static <T> T waitFor(Class<T> type, long ms) throws Exception{
    long end = System.currentTimeMillis() + ms;
    while(!type.isInstance(display().getCurrent())){
      if(System.currentTimeMillis() > end)
        throw new AssertionError("no " + type.getName() + " but " + display().getCurrent());
      Thread.sleep(20);
    }
    return type.cast(display().getCurrent());
  }

  /** The 128x128 pixels the current screen paints, as 0xRRGGBB. */
  static int[] screen(){
    Image image = Image.createImage(128, 128);
    display().paint(image.getGraphics());
    return pixels(image);
  }

  static int[] pixels(Image image){
    int[] rgb = new int[128 * 128];
    image.getRGB(rgb, 0, 128, 0, 0, 128, 128);
    for(int i = 0; i < rgb.length; i++)
      rgb[i] &= 0xFFFFFF;
    return rgb;
  }

  static int pixel(int x, int y){
    return screen()[y * 128 + x];
  }

  /** What a result screen should show: its image and the play time drawn at x, y. */
  static int[] resultScreen(String path, String time, int x, int y, int anchor) throws Exception{
    Image image = Image.createImage(128, 128);
    Graphics g = image.getGraphics();
    g.drawImage(Image.createImage(path), 0, 0, Graphics.LEFT|Graphics.TOP);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    g.drawString(time, x, y, anchor|Graphics.TOP);
    return pixels(image);
  }

  static Object field(Object o, String name) throws Exception{
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  static void set(Object o, String name, Object value) throws Exception{
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    f.set(o, value);
  }

  /** Bombs down column 5: columns 1 to 3 and 7 to 10 are empty, 4 and 6 numbered. */
  static final int[][] WALL = {{5,1},{5,2},{5,3},{5,4},{5,5},{5,6},{5,7},{5,8},{5,9},{5,10}};

  /** Moves a new game's ten bombs to the given blocks, and returns the board. */
  static Block[][] layout(GameCanvas game, int[][] bombs) throws Exception{
    Block[][] block = (Block[][]) field(game, "block");
    int[][] at = (int[][]) field(game, "bombLocations");
    for(Block[] row : block)
      for(Block b : row)
        b.setState(3);
    for(int i = 0; i < bombs.length; i++){
      block[bombs[i][0]][bombs[i][1]].setState(2);
      at[i + 1] = bombs[i];
    }
    game.calcNeighbors();
    return block;
  }
}
