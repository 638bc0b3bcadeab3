package de.quatevio.timetracker;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * The screen showing the selected project, including all timestamps pairs
 * worked on this project.
 */
final class UIShowProject extends Form implements CommandListener
{
	/** Debug flag (unused). */
	private final boolean debug = false;
	/** Name of the shown project */
	StringItem name;
	/** Description of the shown project */
	StringItem description;
	/** Total time of work on this project */
	StringItem totalTime;
	/** Displays the date of project creation */
	StringItem created;
	/** Displays the timestamps of worked on this project */
	StringItem timeDetails;
	/** Reference to the TimeTracker class */
	TimeTracker tt;
	/** The currently shown project */
	TTProject currentProject;
	/** Command: Start work for this project */
	private Command startCommand;
	/** Command: Return to the main screen */
	private Command backCommand;

	/**
	 * Default constructor.
	 * 
	 * @param tt
	 *            The reference to the TimeTracker class
	 */
	public UIShowProject(TimeTracker tt)
	{
		super(TextBits.ep_title[TimeTracker.language]);
		this.tt = tt;

		name =
				new StringItem(TextBits.ep_name[TimeTracker.language], "");
		name.setLayout(Item.LAYOUT_NEWLINE_AFTER);
		description =
				new StringItem(TextBits.ep_description[TimeTracker.language],
						"");
		description.setLayout(Item.LAYOUT_NEWLINE_AFTER);
		totalTime =
				new StringItem(TextBits.sp_time[TimeTracker.language], "");
		totalTime.setLayout(Item.LAYOUT_NEWLINE_AFTER);
		created =
				new StringItem(TextBits.sp_created[TimeTracker.language], "");
		created.setLayout(Item.LAYOUT_NEWLINE_AFTER);
		// timeDetails has no newline layout, so the leading "\n" in its label moves it onto its
		// own line below the others.
		timeDetails =
				new StringItem("\n" + TextBits.sp_worked[TimeTracker.language],
						"");

		startCommand =
				new Command(TextBits.global_start[TimeTracker.language],
						Command.OK, 0);
		backCommand =
				new Command(TextBits.global_back[TimeTracker.language],
						Command.BACK, 0);

		// The display order is set by this append order, not by the field order.
		this.append(name);
		this.append(created);
		this.append(totalTime);
		this.append(description);
		this.append(timeDetails);

		this.addCommand(startCommand);
		this.addCommand(backCommand);

		this.setCommandListener(this);
	}

	/**
	 * Choose the project to show.
	 * 
	 * @param project
	 *            The project to show
	 */
	void setProject(TTProject project)
	{
		// A null project is ignored and the previous project stays shown.
		if (project != null)
		{
			currentProject = project;
			name.setText(project.name);
			description.setText(project.description);
			// This placeholder stays visible only until calcTime replaces it. If a running time is
			// found, this screen is not shown at all.
			totalTime.setText(TextBits.sp_timecalc[TimeTracker.language]);
			// Verbosity 3 adds the year. Day and month are not zero-padded, while hour and minute
			// are: hour 9, minute 7 gives "09:07".
			created.setText(getDate(currentProject.date, 3));

			calcTime();
		}
	}

	/**
	 * Calculate the total time of work on the shown project, enumerate all
	 * worked times and display all relevant information.
	 */
	void calcTime()
	{
		Vector times = tt.timeManager.listTimes(currentProject.id);
		long countTime = 0;
		StringBuffer timesList = new StringBuffer("");

		for (int i = 0; i < times.size(); i++)
		{
			TTTime tempTime = (TTTime) times.elementAt(i);

			// An elapsedTime of -1 is written by UITimer.exitNow for a time still running at exit.
			// The first such entry is resumed on the timer screen and no totals are shown.
			if (tempTime.elapsedTime == -1) // not yet stopped
			{
				tt.timerScreen.setProject(currentProject);
				tt.timerScreen.resume(tempTime);
				tt.show(tt.timerScreen);
				return;
			}

			// Only stopped times reach this point, so the sum never includes -1.
			countTime += tempTime.elapsedTime;
			timesList.append(getDate(tempTime.startTime, 1) + "  "
					+ tt.timerScreen.getTimeElapsed(tempTime.elapsedTime, true)
					+ "\n");
		}

		totalTime.setText(tt.timerScreen.getTimeElapsed(countTime, false));
		timeDetails.setText(timesList.toString());

		// Showing happens here rather than in the callers, so setProject alone is enough to
		// display the project.
		tt.show(tt.showPrjScreen);
	}

	/**
	 * Produces a formatted time/date string.
	 * 
	 * @param msTime
	 *            Millisecond date to format
	 * @param verbosity
	 *            Degree of details
	 * @return The formatted date string
	 */
	private String getDate(long msTime, int verbosity)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(msTime));

		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// Calendar.MONTH is zero-based, so index 2 is printed as "3".
		month++;
		String hourStr = Integer.toString(hour);
		String minuteStr = Integer.toString(minute);

		if (hour < 10)
			hourStr = new String("0" + hourStr);
		if (minute < 10)
			minuteStr = new String("0" + minuteStr);

		switch (verbosity)
		{
		case 1:
			return new String(day + "." + month + ".");
		case 2:
			return new String(day + "." + month + ". " + hourStr + ":"
					+ minuteStr);
		case 3:
			return new String(day + "." + month + "." + year + " " + hourStr
					+ ":" + minuteStr);
		}
		// Any verbosity other than 1, 2 or 3 yields an empty string.
		return "";
	}

	/**
	 * Handle some commands.
	 */
	public void commandAction(Command cmd, Displayable disp)
	{
		if (cmd == startCommand)
		{
			tt.timerScreen.setProject(currentProject);
			tt.timerScreen.start();
			tt.show(tt.timerScreen);
		}
		else if (cmd == backCommand)
		{
			currentProject = null;
			tt.show(tt.mainScreen);
		}
	}
}
