/*
  2 = bomb block
  3 = no neighboring bombs
  4-11 = 3 plus the number of neighboring bombs */

public class Block{

  /**
   * Holds one of the codes listed above, and is also the index of the image drawn for an opened
   * block.
   */
  int state;
  boolean flagged;
  boolean closed;

  Block(){
    state = 3;
    flagged = false;
    closed = true;
  }

  public boolean isBomb(){
    return(state == 2);
  }

  public boolean isClosed(){
    return closed;
  }

  public boolean isFlagged(){
    return flagged;
  }

  /**
   * Only a closed block can gain or lose a flag.
   */
  public void flag(){
    if(closed)
      flagged = !flagged;
  }

  /**
   * A flagged block stays closed, so a flag protects it from being opened.
   */
  public void open(){
    if(!flagged)
      closed = false;
  }

  public void setState(int x){
    state = x;
  }

  public int getState(){
    return state;
  }
}
