/**
 * Holds a new x,y position array, energy starting at Main.MAX_ENERGY, speed, power 10 and the type
 * byte as texture index; clean drops the position array.
 */
class GameObject{
  public short[] position = null;
  public short energy = Main.MAX_ENERGY;
  public byte speed;
  public byte power = 10;
  public byte textureIndex;

  public GameObject(byte objType){
    position = new short[2]; //x,y
    textureIndex = objType;
  }

  public void clean(){
    position = null;
  }
}
