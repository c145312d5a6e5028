import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** The menu's last option ends the MIDlet, and the emulator goes back to its launcher. */
public class ExitTest{

  @Test
  public void exitEndsTheMidlet() throws Exception{
    Phone.start("en");
    Phone.press(-2, -2, -2, -2);
    Phone.display().keyPressed(Canvas.KEY_NUM5);
    for(int i = 0; i < 100 && running(); i++)
      Thread.sleep(20);
    assertFalse(running());
  }

  /** Between the game and the launcher, the emulator has no MIDlet for a moment. */
  static boolean running(){
    MIDletAccess access = MIDletBridge.getMIDletAccess();
    return access != null && access.midlet == Phone.midlet;
  }
}
