/*
 * Lets the player choose Easy, Medium or Hard, which map to 10, 15 and 20 bombs. The constructor
 * preselects the entry that matches the current count. Pressing Back writes the selected count to
 * the midlet and returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class DiffList
    extends List
    implements CommandListener{

  private MSMidlet midlet;
  private Command cmdBack;

  DiffList(MSMidlet m, int diff){
    super("Difficulty", List.EXCLUSIVE);
    midlet = m;
    cmdBack = new Command("Back",Command.BACK,1);

    append("Easy",null);
    append("Medium",null);
    append("Hard",null);

    addCommand(cmdBack);
    setCommandListener(this);
    switch(diff){
      case 10: setSelectedIndex(0,true);
               break;
      case 15: setSelectedIndex(1,true);
               break;
      case 20: setSelectedIndex(2,true);
               break;
    }
  }

  public void commandAction(Command c, Displayable s){
    if(c == cmdBack){
      // The selection is read only when Back is pressed, so moving between entries has no effect
      // until then.
      switch(this.getSelectedIndex()){
        case 0: midlet.setDiff(10);
                break;
        case 1: midlet.setDiff(15);
                break;
        case 2: midlet.setDiff(20);
                break;
      }
      midlet.mainMenu();
    }
  }
}
