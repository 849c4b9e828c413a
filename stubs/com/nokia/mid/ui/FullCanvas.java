// Stand-in for the Nokia UI API's FullCanvas, which no registry serves: a Canvas that puts itself
// in full-screen mode with MIDP 2.0's setFullScreenMode(true).
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
  protected FullCanvas() {
    setFullScreenMode(true);
  }
}
