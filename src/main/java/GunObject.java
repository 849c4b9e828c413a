/**
 * A game object with texture index zero that adds a byte frequency/index pair, both starting at
 * zero.
 */
class GunObject extends GameObject{

  public byte frequency = 0;
  public byte freqIndex = 0;

  public GunObject(){
    super((byte)0);
  }
}
