// Stand-in for the Nokia UI API's DeviceControl, which no registry serves: the phone's vibrator
// is not rebuilt, so each call writes one line to standard output saying what was asked.
package com.nokia.mid.ui;

public class DeviceControl {
  public static void startVibra(int freq, long duration) {
    System.out.println("vibra: strength " + freq + ", " + duration + " ms");
  }
}
