/*
 * Runs the application: picks the UI language from the device locale, opens the project and time
 * stores, and builds the screens that share this instance. show switches screens, creating the
 * About screen on first use and refreshing the main list only when it is flagged as changed. On
 * start the user sees the project editor if no projects exist, otherwise the main list. On exit
 * the timer is stopped and both stores are closed.
 */
package de.quatevio.timetracker;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

public class TimeTracker extends MIDlet
{
  private final boolean debug = false;
  
  final static String VERSION = "V 1.2.1";
  Display display = null;
  
  ProjectDBManager projectManager;
  TimeDBManager timeManager;
  
  private static String projectsFileName = "TT_Projects";
  private static String settingsFileName = "TT_Settings";
  private static String timesFileName = "TT_Times";
  
  /**
   * Index into every TextBits array; it is set in the constructor before any screen is built,
   * since screens read their labels as they are constructed.
   */
  static int language = 0;
  
  // User Interface Components
  UIMain mainScreen;
  UITimer timerScreen;
  UIEditProject editPrjScreen;
  UIShowProject showPrjScreen;
  UIAbout aboutScreen;
  Alert flexAlert;
  
  public TimeTracker()
  {
    display = Display.getDisplay(this);
    String lang = "";
    try
    {
      lang = System.getProperty("microedition.locale");
    }
    catch(Exception x)
    {
      lang = "en";
    }
    // A missing property is treated as en, which leads to index 0.
    if(lang == null)
    {
      lang = "en";
    }
    // Matches on the prefix only, so a locale such as fr-FR or en-US falls through to 0.
    if(lang.startsWith("de")) // de-AT, de-CH
    {
      language = 1;
    }
    else if(lang.startsWith("es")) // es-NI, etc.
    {
      language = 2;
    }
    else
    {
      language = 0;
    }
    projectManager = new ProjectDBManager(projectsFileName,this);
    timeManager = new TimeDBManager(timesFileName);
    mainScreen = new UIMain(this);
    editPrjScreen = new UIEditProject(this);
    showPrjScreen = new UIShowProject(this);
    timerScreen = new UITimer(this);
  }
  
  public void show(Displayable d)
  {
    // Callers pass tt.aboutScreen, which is null until first use; null equals the still-null field
    // here, so the screen gets built.
    if(d == aboutScreen)
    {
      if(aboutScreen == null)
      {
        aboutScreen = new UIAbout(this);
      }
      display.setCurrent(aboutScreen);
    }
    else if(d == mainScreen)
    {
      // UIEditProject sets changed after a save, so the list is rebuilt only after the data has
      // changed.
      if (mainScreen.changed)
      {
        mainScreen.refresh();
      }
      display.setCurrent(mainScreen);
    }
    else
    {
      display.setCurrent(d);
    }
  }
  
  public void startApp()
  {
    if(projectManager.listProjects().size() == 0)
    {
      // Passing null makes the editor start a fresh, unsaved project.
      editPrjScreen.setProject(null);
      show(editPrjScreen);
    }
    else
    {
      show(mainScreen);
    }
  }
  
  public void pauseApp()
  {
  }
  
  public void destroyApp(boolean unconditional)
  {
    try
    {
      timerScreen.exitNow();
      // DBBase.close deletes a store that has ended up empty.
      projectManager.close();
      timeManager.close();
    }
    catch(RecordStoreException rsx)
    {
    }
    catch(NullPointerException npx)
    {
    }
    // Reached even when closing fails, since those exceptions are swallowed above.
    notifyDestroyed();
  }
}
