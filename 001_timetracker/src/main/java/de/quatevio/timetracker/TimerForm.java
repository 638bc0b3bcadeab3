/*
 * Stopwatch screen for one session on a project. showProject sets the project and shows the start
 * clock. startTimer launches a Ticker thread that advances an on-screen hh:mm:ss counter once a
 * second. Stop swaps the commands and replaces the counter with the duration measured from the
 * system clock. Save then stores the entry and returns to the detail form, while cancel drops it.
 */
package de.quatevio.timetracker;

import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

final class TimerForm extends Form implements CommandListener {
	
	private final boolean debug = false;
	
	StringItem projectItem;
	StringItem startedItem;
	StringItem elapsedItem;
	TimeTracker app;
	TimeRecord project;
	TimeEntry entry;
	
	/**
	 * Counters changed only by tick and reset by stop or discard. They drive the display, not the
	 * stored duration.
	 */
	int seconds;
	int minutes;
	int hours;
	
	String secondsText;
	String minutesText;
	String hoursText;
	
	Command stopCommand;
	Command discardCommand;
	Command saveCommand;
	
	public TimerForm(TimeTracker app) {
		super(UiStrings.timerTitles[TimeTracker.language]);
		this.app = app;
		
		projectItem = new StringItem(UiStrings.nameLabels[TimeTracker.language], "");
		startedItem = new StringItem(UiStrings.startedLabels[TimeTracker.language], "");
		elapsedItem = new StringItem(UiStrings.elapsedLabels[TimeTracker.language], "");
		
		stopCommand = new Command(UiStrings.stopLabels[TimeTracker.language], Command.BACK, 0);
		discardCommand = new Command(UiStrings.cancelLabels[TimeTracker.language], Command.CANCEL, 1);
		saveCommand = new Command(UiStrings.saveLabels[TimeTracker.language], Command.OK, 0);
		
		append(projectItem);
		append(startedItem);
		append(elapsedItem);
		addCommand(stopCommand);
		addCommand(discardCommand);
		setCommandListener(this);
		
		seconds = 0;
		minutes = 0;
		hours = 0;
		secondsText = "";
		minutesText = "";
		hoursText = "";
	}
	
	void showProject(TimeRecord p) {
		if (p != null) {
			project = p;
			projectItem.setText(project.name);
			// The clock time of the start, hh:mm:ss in the default time zone, is the time elapsed
			// since midnight.
			Calendar now = Calendar.getInstance();
			// For 14:03:09 this passes ((14*60+3)*60+9)*1000 = 50589000 ms, which formatElapsed
			// turns back into "14:03:09".
			startedItem.setText(formatElapsed(((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) * 60 + now.get(Calendar.SECOND)) * 1000L));
			elapsedItem.setText("00:00:00");
		}
	}
	
	/**
	 * Requires showProject first, because the new entry takes project.recordId and starts at the
	 * current time.
	 */
	void startTimer() {
		ticker = new Ticker();
		new Thread(ticker).start();
		this.removeCommand(this.saveCommand);
		this.removeCommand(this.discardCommand);
		this.addCommand(stopCommand);
		entry = new TimeEntry(project.recordId);
	}

	void stopTimer() {
		ticker.running = false;
		this.removeCommand(stopCommand);
		this.addCommand(discardCommand);
		this.addCommand(saveCommand);
		// The stored duration comes from wall-clock time, not from tick counts, so a late tick
		// does not change it.
		entry.duration = System.currentTimeMillis() - entry.startTime;
		elapsedItem.setText(formatElapsed(entry.duration));
		hours = 0;
		minutes = 0;
		seconds = 0;
	}
	
	/**
	 * Stops the ticker and drops the unsaved entry. It then refreshes the detail form with the
	 * project before clearing the project.
	 */
	void discard() {
		ticker.running = false;
		hours = 0;
		minutes = 0;
		seconds = 0;
		entry = null;
		app.detailForm.showProject(project);
		project = null;
		app.show(app.detailForm);
	}

	/**
	 * Splits a duration in milliseconds into hours, minutes and seconds; e.g. 3725000 ms gives
	 * 01:02:05. Hours do not wrap at 24.
	 */
	String formatElapsed(long duration) {
		// Hours are not taken modulo 24, so 90000000 ms shows "25:00:00".
		int h = (int) (duration / 3600000);
		int m = (int) (duration / 60000 % 60);
		int s = (int) (duration / 1000 % 60);
		
		String hours = Integer.toString(h);
		String minutes = Integer.toString(m);
		String seconds = Integer.toString(s);
		
		if (h < 10) hours = new String("0" + hours);
		if (m < 10) minutes = new String("0" + minutes);
		if (s < 10) seconds = new String("0" + seconds);
		
		return new String(hours + ":" + minutes + ":" + seconds);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == stopCommand) {
			stopTimer();
		} else if (c == saveCommand) {
			// The entry already has its duration from stopTimer. save gives it an id because it
			// was created with -1, and the detail form is refreshed so the new entry shows.
			app.timeStore.save(entry);
			app.detailForm.showProject(project);
			app.show(app.detailForm);
		} else if (c == discardCommand) {
			discard();
		}
	}
	
	Ticker ticker;
	
	class Ticker implements Runnable {
		
		/**
		 * Marked volatile so that a false written by stopTimer or discard on the UI thread is seen
		 * by the ticker loop.
		 */
		volatile boolean running = true;
		
		Ticker() {
			super();
		}
		
		public void run() {
			while (running) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				// Checked again after sleeping, so a stop during the sleep produces no further
				// tick.
				if (running) tick();
			}
		}
	}
	
	void tick() {
		if (ticker.running) {
			seconds += 1;
			// Seconds roll into minutes at 60 and minutes into hours at 60. Hours grow without
			// limit, and a count of 100 or more shows three digits.
			if (seconds==60) {
				seconds = 0;
				minutes += 1;
				if (minutes==60) {
					hours += 1;
					minutes = 0;
				}
			}
			// Create output strings
			if (seconds < 10) {
				secondsText = "0" + Integer.toString(seconds);
			} else {
				secondsText = Integer.toString(seconds);
			}
			if (minutes < 10) {
				minutesText = "0" + Integer.toString(minutes);
			} else {
				minutesText = Integer.toString(minutes);
			}
			if (hours < 10) {
				hoursText = "0" + Integer.toString(hours);
			} else {
				hoursText = Integer.toString(hours);
			}
	
			// Add text to the stringitem on the Form
			elapsedItem.setText(hoursText + ":" + minutesText + ":" + secondsText);
		}
	}
	
}
