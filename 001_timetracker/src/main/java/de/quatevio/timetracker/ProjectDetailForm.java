/*
 * Read-only view of one project: its name, description, creation time, total tracked time and one
 * line per stored time entry. showProject fills the fields and reloads the entries from the time
 * store. The start command hands the same project to the timer screen.
 */
package de.quatevio.timetracker;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

final class ProjectDetailForm extends Form implements CommandListener {
	
	private final boolean debug = false;
	
	StringItem nameItem;
	StringItem descriptionItem;
	StringItem totalItem;
	StringItem startItem;
	StringItem entriesItem;
	TimeTracker app;
	TimeRecord project;
	Command startCommand;
	Command backCommand;
	
	public ProjectDetailForm(TimeTracker app) {
		super(UiStrings.projectInfoTitles[TimeTracker.language]);
		
		this.app = app;
		
		nameItem = new StringItem(UiStrings.nameLabels[TimeTracker.language], "");
		descriptionItem = new StringItem(UiStrings.descriptionLabels[TimeTracker.language], "");
		totalItem = new StringItem(UiStrings.totalTimeLabels[TimeTracker.language], "");
		startItem = new StringItem(UiStrings.createdLabels[TimeTracker.language], "");
		entriesItem = new StringItem("\n" + UiStrings.timesWorkedLabels[TimeTracker.language], "");
		startCommand = new Command(UiStrings.startLabels[TimeTracker.language], Command.OK, 0);
		backCommand = new Command(UiStrings.backLabels[TimeTracker.language], Command.BACK, 0);
		
		append(nameItem);
		append(startItem);
		append(totalItem);
		append(descriptionItem);
		append(entriesItem);
		
		addCommand(startCommand);
		addCommand(backCommand);
		
		setCommandListener(this);
	}
	
	/**
	 * A null project leaves the form showing whatever it last held.
	 */
	void showProject(TimeRecord p) {
		if (p != null) {
			project = p;
			nameItem.setText(project.name);
			descriptionItem.setText(project.description);
			// Placeholder that refreshTotals, called below in the same method, overwrites.
			totalItem.setText(UiStrings.calculatingTexts[TimeTracker.language]);
			startItem.setText(formatDate(project.startTime, 3));
			refreshTotals();
		}
	}
	
	/**
	 * Adds up every entry's duration for the total and writes one line per entry with its day and
	 * month and its duration, e.g. "5.3.  01:02:05". Entries come in the store's sort order,
	 * newest start first.
	 */
	void refreshTotals() {
		Vector entries = app.timeStore.listEntries(project.recordId);
		long totalTime = 0;
		TimeEntry te;
		StringBuffer entryText = new StringBuffer("");
		for (int i=0; i<entries.size(); i++) {
			te = (TimeEntry) entries.elementAt(i);
			totalTime += te.duration;
			entryText.append(formatDate(te.startTime, 1) + "  " + app.timerForm.formatElapsed(te.duration) + "\n");
		}
		totalItem.setText(app.timerForm.formatElapsed(totalTime));
		entriesItem.setText(entryText.toString());
	}
	
	private String formatDate(long timestamp, int variant) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));
		
		String day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		// Calendar.MONTH counts from zero, so March is 2 and is shown as 3.
		String month = Integer.toString(calendar.get(Calendar.MONTH) + 1);
		String year = Integer.toString(calendar.get(Calendar.YEAR));
		
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		int m = calendar.get(Calendar.MINUTE);
		
		String hours = Integer.toString(h);
		String minutes = Integer.toString(m);
		
		// Hours and minutes are zero-padded to two digits but day and month are not, so 9:07 on
		// the 5th of March gives "5.3. 09:07" for variant 2.
		if (h < 10) hours = new String("0" + hours);
		if (m < 10) minutes = new String("0" + minutes);
		
		switch (variant) {
			case 1:
				return new String(day + "." + month + ".");
			case 2:
				return new String(day + "." + month + ". "+ hours + ":" + minutes);
			case 3:
			return new String(day + "." + month + "." + year + " " + hours + ":" + minutes);
			default:
		}
		// Any variant other than 1, 2 or 3 yields an empty string.
		return "";
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == startCommand) {
			// The timer needs the project before startTimer, which reads its record id to create
			// the new entry.
			app.timerForm.showProject(project);
			app.timerForm.startTimer();
			app.show(app.timerForm);
		} else if (c == backCommand) {
			this.project = null;
			app.show(app.projectList);
		}
	}
}
