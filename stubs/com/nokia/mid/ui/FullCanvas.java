// Stand-in for the phone's API: Nokia's UI API (com.nokia.mid.ui) is not served by any registry.
// A canvas that covers the whole screen, so that the soft keys reach keyPressed as -6 and -7.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas
    extends Canvas{

  protected FullCanvas(){
    setFullScreenMode(true);
  }
}
