package de.quatevio.timetracker;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * This screen is for timetracking on a certain project. It has commands to
 * stop the timer and to save or delete the tracked time.
 */
final class UITimer extends Form implements CommandListener
{
	/** Debug flag (unused). */
	private final boolean debug = false;
	/** Name of the project that is worked on */
	private StringItem name;
	/** Date of starting the work */
	private StringItem started;
	/** The time elapsed already */
	private StringItem elapsed;
	/** The TimeTracker class */
	TimeTracker tt;
	/** The project to work on */
	TTProject currentProject;
	/** The time worked in its current length */
	TTTime currentTime;

	/** Counter to track the elapsed time - seconds */
	private int counterSeconds;
	/** Counter to track the elapsed time - minutes */
	private int counterMinutes;
	/** Counter to track the elapsed time - hours */
	private int counterHours;
	/** Current seconds as a formatted string */
	private String cSStr;
	/** Current minutes as a formatted string */
	private String cMStr;
	/** Current hours as a formatted string */
	private String cHStr;
	/** Command: Stop the work on this project */
	private Command stopCommand;
	/** Command: Cancel the whole time */
	private Command cancelCommand;
	/** Command: Save the timestamps */
	private Command saveCommand;
	/** Timerupdater that increases the counter by one every second */
	private Updater updater;
	/** Timer to scheduale updates */
	private Timer timer;

	/**
	 * Default Constructor.
	 * 
	 * @param tt
	 *            The TimeTracker class for access to references
	 */
	public UITimer(TimeTracker tt)
	{
		super(TextBits.ti_title[TimeTracker.language]);
		this.tt = tt;

		name =
				new StringItem(TextBits.ep_name[TimeTracker.language], "");
		name.setLayout(Item.LAYOUT_NEWLINE_AFTER);
		started =
				new StringItem(TextBits.ti_started[TimeTracker.language], "");
		started.setLayout(Item.LAYOUT_NEWLINE_AFTER);
		elapsed =
				new StringItem(TextBits.ti_elapsed[TimeTracker.language], "");
		elapsed.setLayout(Item.LAYOUT_NEWLINE_AFTER);

		// stopCommand and saveCommand share type OK and priority 0. start, resume and stop keep
		// only one of them attached at a time.
		stopCommand =
				new Command(TextBits.ti_stop[TimeTracker.language], Command.OK,
						0);
		cancelCommand =
				new Command(TextBits.global_delete[TimeTracker.language],
						Command.CANCEL, 1);
		saveCommand =
				new Command(TextBits.global_save[TimeTracker.language],
						Command.OK, 0);

		this.append(name);
		this.append(started);
		this.append(elapsed);
		this.addCommand(stopCommand);
		// cancelCommand is attached until the first start or resume removes it. After that it
		// returns only with stop.
		this.addCommand(cancelCommand);

		this.setCommandListener(this);

		counterSeconds = 0;
		counterMinutes = 0;
		counterHours = 0;
		cSStr = "";
		cMStr = "";
		cHStr = "";

		// One Timer serves the whole lifetime of the screen. Each start or resume schedules a
		// fresh Updater on it.
		timer = new Timer();
	}

	/**
	 * Selects the right project to work on and sets up the screen.
	 * 
	 * @param project
	 *            The Project to work on
	 */
	void setProject(TTProject project)
	{
		if (project != null)
		{
			currentProject = project;
			name.setText(project.name);

			// This shows the time the project was chosen. resume overwrites it with the stored
			// start time.
			started.setText(getTime(System.currentTimeMillis(), false));
			elapsed.setText("00:00:00");
		}
	}

	/**
	 * Starts the timetracking on the project selected earlier by scheduling
	 * the Updater.
	 */
	void start()
	{
		// The counters only drive the on-screen display. The stored duration is taken from the
		// wall clock in stop.
		counterHours = 0;
		counterMinutes = 0;
		counterSeconds = 0;

		updater = new Updater(this);
		// The first tick fires after 990 ms, then one every 1000 ms. Fixed-rate scheduling catches
		// up after late ticks, so the count stays close to real seconds.
		timer.scheduleAtFixedRate(updater, 990, 1000);

		removeCommand(saveCommand);
		removeCommand(cancelCommand);
		addCommand(stopCommand);

		// currentProject must already be set by setProject, or this dereference throws.
		currentTime = new TTTime(currentProject.id);
	}

	/**
	 * Resumes a time in progress from the database.
	 * 
	 * @param resumedTime
	 *            The time that was stored, with no elapsedTime, to be resumed
	 */
	void resume(TTTime resumedTime)
	{
		currentTime = resumedTime;

		updater = new Updater(this);
		timer.scheduleAtFixedRate(updater, 990, 1000);

		started.setText(getTime(resumedTime.startTime, false));
		// Seeds the counters from the stored start so the display continues from the real elapsed
		// time instead of zero.
		setCounterFrom(resumedTime.startTime);

		removeCommand(saveCommand);
		removeCommand(cancelCommand);
		addCommand(stopCommand);
	}

	/**
	 * Stops the actual timetracking, lets the updater end itself, switches the
	 * commands and stores the elapsed time.
	 */
	private void stop()
	{
		// The task is not cancelled here. Its next tick sees run == false and cancels itself.
		// Clearing updater also tells exitNow that nothing is running.
		updater.run = false;
		updater = null;

		removeCommand(stopCommand);
		addCommand(cancelCommand);
		addCommand(saveCommand);

		// The duration is computed from the clock, so the saved value is independent of how many
		// ticks actually fired.
		currentTime.elapsedTime =
				System.currentTimeMillis() - currentTime.startTime;
		elapsed.setText(getTimeElapsed(currentTime.elapsedTime, true));
	}

	/**
	 * Saves a non-yet stopped time on application exit
	 */
	void exitNow()
	{
		// updater is non-null only between start/resume and stop. Only a running time is saved,
		// with -1 marking it for UIShowProject.calcTime to resume.
		if (updater != null)
		{
			currentTime.elapsedTime = -1;
			tt.timeManager.saveTime(currentTime);
		}
	}

	/**
	 * Cancels the timetracking, deletes the time stored in the database and
	 * goes back to the projectscreen.
	 */
	private void cancel()
	{
		tt.timeManager.deleteTime(currentTime);
		// The delete comes first so the refreshed project view no longer lists this time.
		tt.showPrjScreen.setProject(currentProject);
		currentTime = null;

		tt.show(tt.showPrjScreen);
	}

	/**
	 * Produces a formatted hh:mm(:ss) string of the time of day, optionally
	 * including seconds.
	 * 
	 * @param time
	 *            The time in milliseconds
	 * @param showSeconds
	 *            Show the seconds as well
	 * @return Formatted date string
	 */
	String getTime(long time, boolean showSeconds)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));

		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);

		String hourStr = Integer.toString(hours);
		String minuteStr = Integer.toString(minutes);
		String secondStr = Integer.toString(seconds);

		if (hours < 10)
			hourStr = "0" + hourStr;
		if (minutes < 10)
			minuteStr = "0" + minuteStr;
		if (seconds < 10)
			secondStr = "0" + secondStr;

		if (showSeconds)
			return new String(hourStr + ":" + minuteStr + ":" + secondStr);
		return new String(hourStr + ":" + minuteStr);
	}

	/**
	 * Calculates a formatted hh:mm(:ss) string from the supplied milliseconds
	 * for elapsed times.
	 * 
	 * @param time
	 *            The time in milliseconds to display
	 * @param showSeconds
	 *            Show the seconds as well
	 * @return Formatted elapsed time String.
	 */
	String getTimeElapsed(long time, boolean showSeconds)
	{
		// Example: 3,725,000 ms gives hours 1, minutes 62 - 60 = 2, seconds 3725 - 3600 - 120 = 5,
		// so "01:02:05". Hours are not capped, so 100 or more hours prints three digits.
		long hours = time / (3600 * 1000);
		long minutes = (time / (60 * 1000)) - hours * 60;
		long seconds =
				(time / 1000) - hours * 60 * 60 - minutes * 60;

		String hourStr = Long.toString(hours);
		String minuteStr = Long.toString(minutes);
		String secondStr = Long.toString(seconds);

		if (hours < 10)
			hourStr = "0" + hourStr;
		if (minutes < 10)
			minuteStr = "0" + minuteStr;
		if (seconds < 10)
			secondStr = "0" + secondStr;

		if (showSeconds)
			return new String(hourStr + ":" + minuteStr + ":" + secondStr);
		return new String(hourStr + ":" + minuteStr);
	}

	/**
	 * Handle some commands
	 */
	public void commandAction(Command cmd, Displayable disp)
	{
		if (cmd == stopCommand)
			stop();
		else if (cmd == saveCommand)
		{
			// The save happens before setProject so the recomputed totals include this time.
			tt.timeManager.saveTime(currentTime);
			tt.showPrjScreen.setProject(currentProject);
			tt.show(tt.showPrjScreen);
		}
		else if (cmd == cancelCommand)
			cancel();
	}

	/**
	 * Sets the counter up based on a absolute millisecond values and resumes
	 * calculation from that point.
	 * 
	 * @param time
	 *            The start time in milliseconds
	 */
	private void setCounterFrom(long time)
	{
		long diff = System.currentTimeMillis() - time;

		// This uses the same split as getTimeElapsed, narrowed to int for the per-second counters.
		counterHours = (int) (diff / (3600 * 1000));
		counterMinutes =
				(int) ((diff / (60 * 1000)) - counterHours * 60);
		counterSeconds =
				(int) ((diff / 1000) - counterHours * 60 * 60 - counterMinutes * 60);

		if (counterSeconds < 10)
			cSStr = "0" + Integer.toString(counterSeconds);
		else
			cSStr = Integer.toString(counterSeconds);

		if (counterMinutes < 10)
			cMStr = "0" + Integer.toString(counterMinutes);
		else
			cMStr = Integer.toString(counterMinutes);

		if (counterHours < 10)
			cHStr = "0" + Integer.toString(counterHours);
		else
			cHStr = Integer.toString(counterHours);

		elapsed.setText(cHStr + ":" + cMStr + ":" + cSStr);
	}

	/**
	 * Increases the counter about one second and checks for overflows.
	 */
	private void increaseCounter()
	{
		// A tick can still arrive after stop cleared run and updater. Such a tick changes nothing.
		Updater current = updater;
		if (current != null && current.run)
		{
			counterSeconds++;

			// Seconds carry into minutes and minutes into hours. Hours grow without limit.
			if (counterSeconds == 60)
			{
				counterSeconds = 0;
				counterMinutes++;

				if (counterMinutes == 60)
				{
					counterHours++;
					counterMinutes = 0;
				}
			}

			if (counterSeconds < 10)
				cSStr = "0" + Integer.toString(counterSeconds);
			else
				cSStr = Integer.toString(counterSeconds);

			if (counterMinutes < 10)
				cMStr = "0" + Integer.toString(counterMinutes);
			else
				cMStr = Integer.toString(counterMinutes);

			if (counterHours < 10)
				cHStr = "0" + Integer.toString(counterHours);
			else
				cHStr = Integer.toString(counterHours);

			elapsed.setText(cHStr + ":" + cMStr + ":" + cSStr);
		}
	}

	/**
	 * Updates the timer counter for the work on the current project once every
	 * second
	 */
	static class Updater extends TimerTask
	{
		/** Master class variable */
		private final UITimer owner;
		/**
		 * Set true on construction and cleared only by stop(), which is what ends the task.
		 */
		boolean run;

		/**
		 * Default Constructor.
		 * 
		 * @param owner
		 *            Backreference for master class
		 */
		Updater(UITimer owner)
		{
			super();
			this.owner = owner;
			run = true;
		}

		/**
		 * If the updater is allowed to run, invoke the counterincrease. Else
		 * quit the run-method and kill the timer task.
		 */
		public void run()
		{
			// cancel() ends only this task. The shared Timer keeps running for later Updaters.
			if (run)
				owner.increaseCounter();
			else
				cancel();
		}
	}
}
