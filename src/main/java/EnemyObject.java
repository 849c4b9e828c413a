/**
 * Adds hit and shooting flags, a blow position, a shooting move step and two frequency/index pairs
 * to the base state; the shooting pair starts at 50 and 0.
 */
class EnemyObject extends GameObject{

  public byte shootFrequency = 50;
  public byte shootFreqIndex = 0;
  public byte shootingMove = 1;
  public boolean isShootingMoving = false;

  public boolean hit;
  public boolean shooting;
  public byte blowPos;
  public short frequency;
  public short freqIndex;


  public EnemyObject(byte objType){
    super(objType);

    frequency = 0;
    freqIndex = 0;
    hit = false;
    shooting = false;
    isShootingMoving = false;
    blowPos = 0;
  }
}
