package de.quatevio.timetracker;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class UIAbout extends Form implements CommandListener
{
  private final boolean debug = false;
  private TimeTracker tt;
  private final Command backCommand;
  private final StringItem aboutText;
  private ImageItem logo;
  
  public UIAbout(TimeTracker tt)
  {
    super(TextBits.about_title[TimeTracker.language]);
    
    this.tt = tt;
    try
    {
      // If the image resource cannot be read, logo stays null and only the text is shown.
      logo = new ImageItem(null,Image.createImage("/de/quatevio/timetracker/tt.png"),ImageItem.LAYOUT_CENTER,null);
    }
    catch(IOException iox)
    {
    }
    aboutText = new StringItem(null,"\n        " +  TextBits.about_text1[TimeTracker.language] + " " + TimeTracker.VERSION + "\n\n" + TextBits.about_text2[TimeTracker.language]);
    backCommand = new Command(TextBits.global_back[TimeTracker.language],Command.BACK,1);
    
    addCommand(backCommand);
    if(logo != null)
    {
      append(logo);
    }
    append(aboutText);
    setCommandListener(this);
  }
  
  public void commandAction(Command cmd, Displayable disp)
  {
    // Back is the only command added, so every command returns to the main screen.
    tt.show(tt.mainScreen);
  }
}
