// Stand-in for the Nokia UI API's Sound, which no registry serves: the phone's speaker is not
// rebuilt, so play writes one line to standard output with the tone's frequency and length.
package com.nokia.mid.sound;

public class Sound {
  public static final int SOUND_PLAYING = 0;
  public static final int SOUND_STOPPED = 1;

  private final int freq;
  private final long duration;
  private long playingUntil;

  public Sound(int freq, long duration) {
    this.freq = freq;
    this.duration = duration;
  }

  public int getState() {
    return System.currentTimeMillis() < playingUntil ? SOUND_PLAYING : SOUND_STOPPED;
  }

  public void play(int loop) {
    playingUntil = System.currentTimeMillis() + duration * loop;
    System.out.println("sound: tone " + freq + " Hz, " + duration + " ms x " + loop);
  }
}
