package de.quatevio.timetracker;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

public class TimeTracker extends MIDlet {
	
	private final boolean debug = false;
	
	final static String VERSION = "V 1.0";
	
	Display display;
	
	ProjectStore projectStore;
	TimeEntryStore timeStore;
	
	private static String PROJECT_STORE_NAME = "TT_Projects";
	private static String SETTINGS_STORE_NAME = "TT_Settings";
	private static String TIMES_STORE_NAME = "TT_Times";
	
	/**
	 * Index into every UiStrings label array: 0 English, 1 German, 2 Spanish, 3 Czech, for a
	 * locale starting with "cs" or "cz".
	 */
	static int language;
	
	/** Constructor */
	public TimeTracker() {
		
		display = Display.getDisplay(this);
		
		String loc;
		try {
			 loc = System.getProperty("microedition.locale");
		} catch (Exception e) {
			loc = "en";
		}
		// the locale property may be missing on some devices
		if (loc == null) {
			loc = "en";
		}
		if (loc.startsWith("de")) {
			language = 1;
		} else if (loc.startsWith("es")) {
			language = 2;
		} else if (loc.startsWith("cs") || loc.startsWith("cz")) {
			language = 3;
		} else {
			language = 0;
		}
		
		// The stores must exist before the screens, because the ProjectList constructor reads
		// projectStore when it loads its items.
		projectStore = new ProjectStore(PROJECT_STORE_NAME, this);
		timeStore = new TimeEntryStore(TIMES_STORE_NAME);
		
		projectList = new ProjectList(this);
		projectForm = new ProjectForm(this);
		detailForm = new ProjectDetailForm(this);
		timerForm = new TimerForm(this);
	}
	
	ProjectList projectList;
	TimerForm timerForm;
	ProjectForm projectForm;
	ProjectDetailForm detailForm;
	AboutForm helpScreen;
	Alert alert;
	
	public void show(Displayable d) {
		// helpScreen stays null until first shown, so show(helpScreen) arrives here as show(null)
		// and creates the about screen lazily.
		if (d == helpScreen) {
			if (helpScreen == null) {
				helpScreen = new AboutForm(this);
			}
			display.setCurrent(helpScreen);
		} else if (d == projectList) {
			// The store is re-read only after something has set needsReload.
			if (projectList.needsReload) {
				projectList.reload();
			}
			display.setCurrent(projectList);
		} else {
			display.setCurrent(d);
		}
	}
	

	/**
	 * Start application
	 */
	public void startApp() {
		show(projectList);
	}
	
	/** Pause application */
	public void pauseApp() {
	}
	
	/** API-Method. Causes MIDlet to terminate. RecordStoreException and NullPointerException raised while closing the stores are ignored */
	public void destroyApp(boolean unconditional) {
		try {
			projectStore.closeStore();
			timeStore.closeStore();
		} catch (RecordStoreException e) {
		} catch (NullPointerException e) {
		}
		notifyDestroyed();
	}
} // end TimeTracker
