// Stand-in for the phone's API: Nokia's UI API (com.nokia.mid.ui) is not served by any registry.
// The emulator has no backlight, so setting the lights does nothing.
package com.nokia.mid.ui;

public class DeviceControl{

  public static void setLights(int num, int level){
  }
}
